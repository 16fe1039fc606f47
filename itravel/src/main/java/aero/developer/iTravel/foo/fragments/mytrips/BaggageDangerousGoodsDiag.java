/*
 * A bottom-anchored, frameless dialog that shows the dangerous-goods rules. onCreate sets the
 * no-frame style before super.onCreate. onCreateView inflates the themed layout, hides both header
 * actions and labels the buttons. onActivityCreated, which runs once the dialog window exists,
 * sizes that window to the activity's decor view and sets its animation. Each of the two buttons
 * simply dismisses the dialog.
 */
package aero.developer.iTravel.foo.fragments.mytrips;

import aero.developer.iTravel.foo.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class BaggageDangerousGoodsDiag extends DialogFragment{
	private static String TAG = "BaggageDangerousGoods";
	private Context context;
	private View vOfData = null;
	
	boolean collectData = false;
	int apiRequired = -2;
	public BaggageDangerousGoodsDiag(){
		
	}
	
	public void setDataView(View vOfData,Fragment frag){
		this.vOfData = vOfData;
		
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		// The window can only be adjusted here, after the dialog has been created. Gravity BOTTOM
		// together with the DialogAnimation style controls where it appears and how it enters.
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;     
		
		// Width and height are copied from the activity's decor view, so the dialog covers the
		// whole activity area.
		getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);
		View Layout = localInflater.inflate(R.layout.baggage_dangerous_goods_fragment, container, false);
		
		TextView header_title = (TextView)Layout.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.dangerousGoods_rules_title));
		
		Button rightAction = (Button)Layout.findViewById(R.id.header_rightAction);
		// INVISIBLE hides the header buttons but keeps their space, so the title stays where the
		// layout puts it.
		rightAction.setVisibility(View.INVISIBLE);
		
		Button leftAction = (Button)Layout.findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.INVISIBLE);		
		
		Button proceed_btn = (Button)Layout.findViewById(R.id.proceed_btn);
        Button dismiss_btn = (Button) Layout.findViewById(R.id.dismiss_btn);
        proceed_btn.setText(getString(R.string.dangerousGoods_header_confirm));
        dismiss_btn.setText(getString(R.string.Dismiss));
        
        // GONE removes the confirm button from the layout entirely, which leaves only the dismiss
        // button for the user to press.
        proceed_btn.setVisibility(View.GONE);
        
        proceed_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});

		dismiss_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss(); 
			}
		});		
		return Layout;
	}
	
	@Override
	public void onCreate(Bundle saved) {
		// setStyle has to run before the dialog is created, which is why it comes before
		// super.onCreate.
		setStyle(STYLE_NO_FRAME, R.style.AppTheme);
		super.onCreate(saved);
		Log.w(TAG, "onCreate");
		
	}
}
