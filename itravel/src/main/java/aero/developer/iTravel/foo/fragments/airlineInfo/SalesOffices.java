/*
 * Shows the airline's sales offices in a full-screen dialog pinned to the bottom, as an expandable
 * list with one group per office whose children are the office and its telephones. onCreate
 * captures the arguments, onCreateView builds the header and the list, and onActivityCreated then
 * sizes and places the dialog window. The groups are built once into allitems, with an optional
 * nearby-office group placed ahead of the per-office groups. The filter watcher builds a new
 * adapter from allitems on each text change without altering it, so clearing the search restores
 * the full list.
 */
package aero.developer.iTravel.foo.fragments.airlineInfo;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.SalesOfficesAdapter;
import aero.developer.iTravel.foo.objects.AdapterOfficeItem;
import aero.developer.iTravel.foo.objects.AirlineOffice;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalesOffices extends DialogFragment {
    private EditText filterText;
    private ExpandableListView list;
    private SalesOfficesAdapter adapter;
    /**
     * Groups as built in onCreateView: the nearby group first when one was found, then one group
     * per office; the text filter reads this list but never changes it.
     */
    private List<AdapterOfficeItem> allitems = new ArrayList<>();
    /**
     * Used only by the filter, which compares its size with allitems to tell whether allitems
     * starts with the extra nearby group.
     */
    private List<AirlineOffice> originalList;
    private Bundle args;
    private Context context;

    /**
     * Either -2 or a string resource id; it is read from the arguments in onCreateView and used as
     * the header title.
     */
    private int sourceType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle must run before the dialog is created, so it is called here, ahead of
        // super.onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
        args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // This application context serves only until onCreateView replaces it with a themed
        // activity wrapper.
        context = getActivity().getApplicationContext();
        super.onCreate(savedInstanceState);
    }


    /**
     * Stores sourceType under the "SourceType" key, which onCreate picks up through getArguments
     * and onCreateView reads back.
     */
    public static SalesOffices newInstance(int sourceType) {
        SalesOffices fragment = new SalesOffices();
        Bundle args = new Bundle();
        args.putInt("SourceType", sourceType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Sizes the dialog window to the activity's current decor view width and height, so it
        // covers the whole activity window rather than wrapping its content.
        getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        sourceType = args.getInt("SourceType");
        // This themed wrapper is used for inflation, every translation and both adapters below, so
        // they all get AppTheme styling.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        View Layout = inflater.cloneInContext(context).inflate(R.layout.airlineofficeslist, container, false);



        originalList = AppConfig.getInstance(context).getAirlineOffices();
        System.out.println(originalList);
        filterText = (EditText) Layout.findViewById(R.id.search_box);
        filterText.addTextChangedListener(filterTextWatcher);

        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(Functions.GetTranslation(context, "AirlineInfo"));

        // -2 selects the generic offices title, otherwise sourceType is a string resource id
        if (sourceType == -2) {
            header_title.setText(Functions.GetTranslation(context, "airLineOffices"));
        } else {
            header_title.setText(getString(sourceType));
        }


        Button left = (Button) Layout.findViewById(R.id.header_leftAction);
        left.setVisibility(View.INVISIBLE);
        Button done = (Button) Layout.findViewById(R.id.header_rightAction);
        done.setVisibility(View.VISIBLE);
        done.setText(Functions.GetTranslation(context, "Profile_done"));

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                dismiss();
            }
        });


        list = (ExpandableListView) Layout.findViewById(R.id.list);
        List<AirlineOffice> airlineOffices = AppConfig.getInstance(context).getAirlineOffices();


        // The nearest office is picked from the same list, so when it is found that office appears
        // twice: once under the nearby header as group 0, and again among all offices.
        AdapterOfficeItem nearest = getClosetsOffice(airlineOffices);
        if (nearest != null) allitems.add(0, nearest);
        allitems.addAll(GenerateAdapterOfficeItems(airlineOffices));

        adapter = new SalesOfficesAdapter(context, allitems);
        list.setAdapter(adapter);
        list.setOnChildClickListener(adapter);
        // Returning true consumes group clicks, so the groups expanded below cannot be collapsed;
        // the listener sits on the list and so survives the adapter swaps the filter makes.
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


        // Each group is expanded so its office details and phones are visible from the start.
        for (int i = 0; i < allitems.size(); i++) {
            list.expandGroup(i);
        }



        return Layout;
    }


    // Builds one group per office; the first group carries the "All" header
    private List<AdapterOfficeItem> GenerateAdapterOfficeItems(List<AirlineOffice> airlineOffices) {

        List<AdapterOfficeItem> allitems = new ArrayList<>();

        // A null office list yields an empty result because the loop condition tests for null on
        // each pass; each group's children are the office itself followed by its telephones, in
        // that order.
        for (int i = 0; airlineOffices != null && i < airlineOffices.size(); i++) {
            ArrayList<Object> children = new ArrayList<>();
            children.add(airlineOffices.get(i));
            children.addAll(airlineOffices.get(i).getListTelephones());

            if (i == 0) {
                allitems.add(new AdapterOfficeItem(airlineOffices.get(i), children, Functions.GetTranslation(context, "All")));
            } else {
                allitems.add(new AdapterOfficeItem(airlineOffices.get(i), children, null));
            }
        }
        return (allitems);
    }


    /**
     * Returns a group with the "NearBy" header for the office closest to the device, or null when
     * there is no location, the list is null or empty, or the closest distance is above 500.
     */
    private AdapterOfficeItem getClosetsOffice(List<AirlineOffice> airlineOffices) {

        AdapterOfficeItem closestOffice = null;


        Location currentloc = Functions.getLocation(context);

        if (currentloc != null && airlineOffices != null) {
            double lon1 = currentloc.getLongitude();
            double lat1 = currentloc.getLatitude();

            for (int i = 0; i < airlineOffices.size(); i++) {
                // Distances are written onto the office objects themselves, so the passed-in
                // offices keep their distance from this location after the call.
                airlineOffices.get(i).setDistance(lat1, lon1);
            }

            // Sorting a copy leaves the order of the passed-in list unchanged, and that list still
            // feeds the per-office groups.
            List<AirlineOffice> SearchOffices = new ArrayList<>(airlineOffices);

            Collections.sort(SearchOffices, new Comparator<AirlineOffice>() {

                @Override
                public int compare(AirlineOffice lhs, AirlineOffice rhs) {
                    int result = 0;
                    // When either coordinate is exactly 0, every pair compares equal, so the
                    // stable sort keeps the original order and the first office in the list is the
                    // one tested against 500.
                    if (lon1 != 0 && lat1 != 0) {
                        double distance1 = lhs.getDistance();
                        double distance2 = rhs.getDistance();
                        if (distance1 < distance2) {
                            result = -1;
                        } else if (distance1 > distance2) {
                            result = 1;
                        }
                    }
                    return result;
                }
            });

            // Example: offices at distances 800 and 120 sort as 120, 800, and since 120 <= 500
            // that office becomes the nearby group; with distances 650 and 800, null is returned.
            if (!SearchOffices.isEmpty() && SearchOffices.get(0).getDistance() <= 500) {
                ArrayList<Object> children = new ArrayList<>();
                children.add(SearchOffices.get(0));
                children.addAll(SearchOffices.get(0).getListTelephones());
                closestOffice = new AdapterOfficeItem(SearchOffices.get(0), children, Functions.GetTranslation(context, "NearBy"));
            }
        }

        return closestOffice;
    }



    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {


        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A non-empty query builds a filtered list of the existing group objects; an empty one
            // binds the full allitems list again.
            if (!s.toString().equals("")) {
                List<AdapterOfficeItem> filteredTitles = new ArrayList<>();

                int i;
                // Starting at 1 skips the nearby group when allitems has more groups than there
                // are offices, e.g. 5 offices plus a nearby group give 6 items, so index 0 is left
                // out. The match is a case-insensitive substring test on the city or country name,
                // so "par" matches a city named "Paris".
                for (i = (originalList != null && allitems.size() > originalList.size()) ? 1 : 0; i < allitems.size(); i++)
                    if (allitems.get(i).getAirlineoffice().getCityName().toString().toLowerCase().contains(s.toString().toLowerCase())
                            || allitems.get(i).getAirlineoffice().getCountryName().toString().toLowerCase().contains(s.toString().toLowerCase()))
                        filteredTitles.add(allitems.get(i));


                // The same group objects are reused, so the first office's group, which carries
                // the "All" header, appears only when that office matches.
                SalesOfficesAdapter adapter = new SalesOfficesAdapter(context, filteredTitles);
                list.setAdapter(adapter);
                list.setOnChildClickListener(adapter);

                // The groups of the newly bound adapter are expanded to match the initial view.
                for (i = 0; i < filteredTitles.size(); i++) {
                    list.expandGroup(i);
                }
            } else {

                SalesOfficesAdapter adapter = new SalesOfficesAdapter(context, allitems);
                list.setAdapter(adapter);
                list.setOnChildClickListener(adapter);

                for (int i = 0; i < allitems.size(); i++) {
                    list.expandGroup(i);
                }
            }
        }
    };

}
