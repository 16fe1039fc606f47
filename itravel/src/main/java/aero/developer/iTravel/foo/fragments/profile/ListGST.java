/*
 * Lists the GST company entries stored on the user profile and opens AddCompany to add or edit
 * one. onCreateView sets up the header, the add row and a CompanyAdapter over the fragment's own
 * companies list. It then calls init, which copies the profile's AppGST entries into that list and
 * wires row taps. The add row opens AddCompany with no arguments, while a row tap passes the row
 * position as "index". Both paths use the same animations, replace R.id.ProfileContent and go on
 * the back stack.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CompanyAdapter;
import aero.developer.iTravel.foo.objects.AppGST;
import aero.developer.iTravel.foo.objects.UserProfile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListGST extends BaseFragment {


    private Context context;
    private CompanyAdapter adapter;
    private ListView list;
    /**
     * The adapter holds this list, so init refills it in place instead of assigning a new list.
     */
    private List<AppGST> companies = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        View Layout = inflater.cloneInContext(context).inflate(R.layout.gst_list, container, false);


        Button right = (Button) Layout.findViewById(R.id.header_rightAction);
        right.setVisibility(View.INVISIBLE);

        Button back = (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PressBack(ListGST.this, context);
            }
        });

        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.Profile_GST_TITLE));


        LinearLayout AddGSTView = (LinearLayout) Layout.findViewById(R.id.AddGSTView);
        AddGSTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment gstRefundFragment =new AddCompany();
                // The arguments are enter, exit, pop-enter and pop-exit: the editor slides up over
                // a fade-out, and on back it slides down while this list fades in.
                ft.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_down);
                ft.replace(R.id.ProfileContent, gstRefundFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        list = (ListView) Layout.findViewById(R.id.list);
         adapter = new CompanyAdapter(context, companies);
        list.setAdapter(adapter);

        // Must run after the adapter is attached, because init notifies the adapter and sets the
        // list's click listener.
        init();

        return Layout;
    }


    private void init() {

        // If the profile has no GST entries, companies keeps whatever it already holds (empty on
        // first creation).
        if (UserProfile.getInstance(context).getAppGSTs() != null) {
            // Clearing first prevents duplicate rows when the view is recreated on return from
            // AddCompany, because the field outlives the view.
            companies.clear();
            companies.addAll(UserProfile.getInstance(context).getAppGSTs());
        }

        adapter.notifyDataSetChanged();


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Bundle b =new  Bundle();
                // The position indexes companies, which was copied in the profile's order, so
                // AddCompany can look up the same entry.
                b.putInt("index",position);
                Fragment gstRefundFragment =new AddCompany();
                gstRefundFragment.setArguments(b);
                ft.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_down);
                ft.replace(R.id.ProfileContent, gstRefundFragment);
                ft.addToBackStack(null);
                ft.commit();

            }
        });
    }


}
