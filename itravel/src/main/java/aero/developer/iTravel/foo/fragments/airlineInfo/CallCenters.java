/*
 * Shows the configured call centers in a full-screen dialog as an expandable list whose groups all
 * start expanded and cannot be collapsed. newInstance stores a source type in the arguments, and
 * onCreate reads them into args. onCreateView uses the source type to choose the header title, and
 * onActivityCreated then anchors, animates and sizes the window.
 */
package aero.developer.iTravel.foo.fragments.airlineInfo;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CallCentersExpandableAdapter;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.CallCenter;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

public class CallCenters extends DialogFragment {
    private Context context;
    private ExpandableListView list;
    private int SourceType;
    private Bundle args;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it takes effect when the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);

        args = getArguments();

        // With no arguments, the source type read later defaults to 0.
        if (args == null) {
            args = new Bundle();

        }
		super.onCreate(savedInstanceState);
	}
    
    public static CallCenters  newInstance(int SourceType){
    	CallCenters f = new CallCenters();
     // Supply the source type as an argument.
        Bundle args = new Bundle();
        args.putInt("SourceType", SourceType);
        f.setArguments(args);

        return f;
    }

    // Calling getDialog().getWindow() in onCreate throws a null exception

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
       getDialog().getWindow().setGravity(Gravity.BOTTOM);
       getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
       getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());
    }



	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The source type is a string resource id used as the title; -2 instead selects the
        // translated "AirlineInfo" title.
        SourceType = args.getInt("SourceType");
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);

        LayoutInflater localInflater = inflater.cloneInContext(context);
		View Layout = localInflater.inflate(R.layout.callcenterslist, container, false);
		Button leftAction = (Button) Layout.findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.INVISIBLE);
		Button rightAction = (Button) Layout.findViewById(R.id.header_rightAction);
        rightAction.setVisibility(View.VISIBLE);
		rightAction.setText(Functions.GetTranslation(context, "Profile_done"));
		rightAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                dismiss();
			}
		});
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        if(SourceType == -2){
            header_title.setText(Functions.GetTranslation(context, "AirlineInfo"));
        }else {
            // Any value other than -2 must be a valid string resource id, or getString fails.
            header_title.setText(getString(SourceType));

        }
		
		list = (ExpandableListView) Layout.findViewById(R.id.list);
        final List<CallCenter> callcenters =  AppConfig.getInstance(context).getCallCenters();

        // The adapter also acts as the child-click listener, so taps on entries are handled inside
        // the adapter.
        final CallCentersExpandableAdapter adapter = new CallCentersExpandableAdapter(context, callcenters);
        list.setAdapter(adapter);
        list.setOnChildClickListener(adapter);
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the group click, so tapping a header never collapses its
                // group.
                return true;
            }
        });

        // Expands every group; the loop assumes the adapter makes one group per call-center entry.
        for(int i=0; i < callcenters.size(); i++) {
            list.expandGroup(i);
        }

		return Layout;
	}
}
