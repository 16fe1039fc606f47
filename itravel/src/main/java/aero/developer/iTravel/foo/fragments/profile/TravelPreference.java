/*
 * Builds the travel-preferences screen of the profile: a header, the traveler's name, loyalty
 * number, miles, user type, gender icon and a list of preference categories. The category names
 * come from a string-array resource, pruned by two boolean resources, and that one pruned array
 * feeds both the adapter and the row click handler, so list positions line up. Tapping a row maps
 * its entry to a string resource id and swaps the matching child fragment into the profile
 * container with a back-stack entry. Traveler data is read from the UserProfile singleton each
 * time the view is built.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.ProfileMainAdapter;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.fragments.bags.ListBags;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class TravelPreference extends BaseFragment {

    /**
     * Traveler shown in the header; never null after onCreateView because an empty TravelerInfo is
     * used as a fallback.
     */
    private TravelerInfo travelinfo;
    /**
     * Category keys after filtering; the click listener indexes this by list position, so it must
     * stay the exact array given to the adapter.
     */
    private String[] TravelPrefItems;
    private Context context;

    /**
     * Copies the caller's Bundle into a new one so later changes to the caller's Bundle do not
     * reach this fragment; null args leave the fragment with no arguments.
     */
    static TravelPreference newInstance(Bundle args) {
        TravelPreference f = new TravelPreference();
        if (args != null) {
            Bundle b = new Bundle(args);
            f.setArguments(b);
        }
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fallback keeps the getNameDetails, getGender and loyalty checks below from failing
        // on a profile with no traveler info.
        travelinfo = UserProfile.getInstance(context).getTravelerInfo();
        if (travelinfo == null) {
            travelinfo = new TravelerInfo();
        }

        // Views are inflated through an AppTheme wrapper, and this same wrapper is kept for the
        // back handler, the adapter, translation lookups and analytics.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        View Layout = localInflater.inflate(R.layout.preference_list, container, false);
        Button back = (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                PressBack(TravelPreference.this, context);
            }
        });
        Button action = (Button) Layout.findViewById(R.id.header_rightAction);
        action.setVisibility(View.INVISIBLE);
        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.TravelPreferences));

        ListView MainProfileList = (ListView) Layout.findViewById(R.id.list);
        Resources res = getResources();
        // Entries are resource-name keys rather than display text: they are compared to
        // "SpecialServices" and "Bags" here and resolved to R.string ids on click.
        TravelPrefItems = res.getStringArray(R.array.Profile_TravelPreferencesList);
        Boolean enableSS1 = Boolean.valueOf(getResources().getBoolean(R.bool.FlightPreference_ShowSpecialServices));
        if (!enableSS1) {
            TravelPrefItems = RemoveItemfromArray(TravelPrefItems, "SpecialServices");
        }
        Boolean enableBags = Boolean.valueOf(getResources().getBoolean(R.bool.FlightPreference_ShowBags));
        if (!enableBags) {
            TravelPrefItems = RemoveItemfromArray(TravelPrefItems, "Bags");
        }
        // Built only after both removals, so hidden categories never get a row.
        ProfileMainAdapter adapter = new ProfileMainAdapter(context, R.layout.main_profile_list_item, TravelPrefItems);
        TextView userTitle = (TextView) Layout.findViewById(R.id.userprofilelistitemtitle);
        if (travelinfo.getNameDetails() != null) {
            userTitle.setText(travelinfo.getNameDetails().getFirstName() + " " + travelinfo.getNameDetails().getMiddleName() + " " + travelinfo.getNameDetails().getLastName());
        }

        CTextView loyalitynumber = (CTextView) Layout.findViewById(R.id.loyalitynumber);
        CTextView tv_numberofmiles = (CTextView) Layout.findViewById(R.id.numberofmiles);
        // The miles line is shown only when the logged user has a password stored; its text is
        // filled in further down only when the member id matches.
        if (UserProfile.getInstance(context) != null && UserProfile.getInstance(context).getTravelerInfo() != null
                && UserProfile.getInstance(context).getTravelerInfo().getLoggedUser() != null
                && UserProfile.getInstance(context).getTravelerInfo().getLoggedUser().getPassword() != null) {
            tv_numberofmiles.setVisibility(View.VISIBLE);
        } else tv_numberofmiles.setVisibility(View.GONE);
        if (travelinfo.getEnrichNumber() != null && travelinfo.getEnrichNumber().trim().length() > 0 && travelinfo.getAllowedFFProgram() != null && travelinfo.getAllowedFFProgram().getTitle() != null) {
            // Keeps only the text before the first '#' in the program title, e.g. title
            // "Gold#Club" with number "123" gives "Gold #123".
            String displayloyality = travelinfo.getAllowedFFProgram().getTitle().split("#")[0] + " #" + travelinfo.getEnrichNumber();
            // Tier and miles are added only when the logged user's member id equals the entered
            // number, ignoring case; the literal string "null" is treated as no tier.
            if (travelinfo.getLoggedUser() != null && travelinfo.getLoggedUser().getMemberId() != null && travelinfo.getLoggedUser().getMemberId().equalsIgnoreCase(travelinfo.getEnrichNumber())) {
                String tier = travelinfo.getLoggedUser().getTier();
                displayloyality += " " + (tier == null || tier.equalsIgnoreCase("null") ? "" : travelinfo.getLoggedUser().getTier());
                // The int cast drops any fraction of the balance, so 1234.9 would display as
                // "1234" followed by the Miles string.
                tv_numberofmiles.setText((int) travelinfo.getLoggedUser().getBalance() + " " + getString(R.string.Miles));
            }
            loyalitynumber.setText(displayloyality);
            loyalitynumber.setVisibility(View.VISIBLE);
        } else {
            loyalitynumber.setVisibility(View.GONE);
        }
        CTextView tv_UserType = (CTextView) Layout.findViewById(R.id.UserType);
        int userType = Functions.getUserType(travelinfo);
        // The translation key is built from the numeric type, e.g. type 2 looks up "userType_2".
        tv_UserType.setText(Functions.GetTranslation(context, "userType_" + userType));
        ImageView GenderImg = (ImageView) Layout.findViewById(R.id.GenderImg);
        // A false gender flag selects the female icon; true selects the male one.
        if (!travelinfo.getGender())
            GenderImg.setImageResource(R.drawable.female);
        else
            GenderImg.setImageResource(R.drawable.male);
        MainProfileList.setAdapter(adapter);
        MainProfileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // Position indexes the same filtered array the adapter shows, so the entry here is
                // the row that was tapped.
                int resid = Functions.get_resID(context, TravelPrefItems[position]);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The resource entry name of the tapped row is logged as the analytics event
                // before any navigation happens.
                FlurryAgent.logEvent(context.getResources().getResourceEntryName(resid));
                // Each known category gets the same slide-up and fade animations, replaces the
                // profile container and joins the back stack, so Back returns to this list; the
                // default case leaves the transaction uncommitted.
                switch (resid) {
                    case R.string.Flights:
                        Fragment frag2 = new AddFlightPreferences();
                        ft.setCustomAnimations(R.anim.slide_up_dialog,
                                android.R.anim.fade_out,
                                android.R.anim.fade_in,
                                R.anim.slide_out_down);
                        ft.replace(R.id.ProfileContent, frag2);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case R.string.SpecialServices:
                        Fragment fragOne = new SpecialServices();
                        ft.setCustomAnimations(R.anim.slide_up_dialog,
                                android.R.anim.fade_out,
                                android.R.anim.fade_in,
                                R.anim.slide_out_down);
                        ft.replace(R.id.ProfileContent, fragOne);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case R.string.Bags:
                        Fragment frag3 = new ListBags();
                        ft.setCustomAnimations(R.anim.slide_up_dialog,
                                android.R.anim.fade_out,
                                android.R.anim.fade_in,
                                R.anim.slide_out_down);
                        ft.replace(R.id.ProfileContent, frag3);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    default:
                        break;
                }
            }
        });

        return Layout;
    }

    /**
     * Returns a new array, in the original order, without every entry equal to stringToRemove;
     * matching slots in the input array are also set to null. For example
     * ["Flights","Bags","SpecialServices"] minus "Bags" returns ["Flights","SpecialServices"] and
     * leaves the input as ["Flights",null,"SpecialServices"].
     */
    private String[] RemoveItemfromArray(String[] myStringArray, String stringToRemove) {
        List<String> returnarray = new ArrayList<String>();
        int i = 0;
        int start = 0;
        int end = myStringArray.length;
        for (i = start; i < end; i++) {
            if (myStringArray[i].equals(stringToRemove)) {
                myStringArray[i] = null;
            } else {
                returnarray.add(myStringArray[i]);
            }
            start++;
        }
        // The result is sized exactly to the kept entries, so when nothing matches it is a
        // full-length copy of the input.
        return returnarray.toArray(new String[returnarray.size()]);
    }
}
