/*
 * Shows the profile's passports screen: a header with a back button, an empty list and an add row.
 * Tapping the add row opens AddPassportInfo in R.id.ProfileContent with a back-stack entry, so
 * pressing back returns here.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class ListPassports extends BaseFragment {
    private ListView PassportsList;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The themed wrapper inflates the layout and is passed to PressBack by the back button's
        // listener.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        View Layout = inflater.cloneInContext(context).inflate(R.layout.passports_list, container, false);
        Button back = (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PressBack(ListPassports.this, context);
            }
        });

        Button right = (Button) Layout.findViewById(R.id.header_rightAction);
        right.setVisibility(View.INVISIBLE);

        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.Profile_Passports));

        PassportsList = (ListView) Layout.findViewById(R.id.listView1);
        // With no adapter the list shows no rows; the add row is the only action on this screen.
        PassportsList.setAdapter(null);

        View AddPassPortView = Layout.findViewById(R.id.AddPassPortView);
        AddPassPortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragOne = new AddPassportInfo();
                // AddPassportInfo receives an arguments bundle with no keys, unlike the companion
                // flow, which sets IsCompanion.
                Bundle args = new Bundle();
                fragOne.setArguments(args);
                // Replacing the content and adding to the back stack lets back navigation return
                // to this list.
                ft.replace(R.id.ProfileContent, fragOne);
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        return Layout;
    }
}
