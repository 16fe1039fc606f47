/*
 * Shows the traveler's stored bag profiles in a list and routes the user to add, edit or delete
 * them. The profile data is read through UserProfile into travelerInfo and travelPref, and the bag
 * list from travelPref backs the BagsAdapter. A tap opens AddBag in edit mode for that row, and
 * the add row opens AddBag without an index. A long press records the row and opens a reusable
 * confirm dialog whose Remove action writes the shortened list back through TravelPreferences,
 * TravelerInfo and UserProfile before refreshing the adapter.
 */
package aero.developer.iTravel.foo.fragments.bags;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.BagsAdapter;
import aero.developer.iTravel.foo.adapters.SpinnerAdapter;
import aero.developer.iTravel.foo.objects.BagProfile;
import aero.developer.iTravel.foo.objects.TravelPreferences;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListBags extends BaseFragment {

    private BagsAdapter adapter;
    private ListView BagsList;
    private TravelerInfo travelerInfo;
    private TravelPreferences travelPref;
    private Context context;
    /**
     * Row chosen by the last long press. The Remove listener reads this field when it is clicked,
     * not when the dialog is built, so the one cached dialog removes the row that was pressed most
     * recently.
     */
    private int indexDeleteBag;
    private List<BagProfile> bags;
    /**
     * Built on the first delete request and kept for later ones, so the listeners are attached
     * only once.
     */
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This themed wrapper is used for inflation, for the UserProfile lookup and for the
        // dialog, so all three share AppTheme.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);

        View Layout = inflater.cloneInContext(context).inflate(R.layout.bags_list, container, false);
        travelerInfo = UserProfile.getInstance(context).getTravelerInfo();
        travelPref = travelerInfo.getTravelPreferences();

        bags = travelPref.getBagProfile();
        // A missing list becomes an empty one, so the adapter never receives null and the screen
        // shows no rows.
        if (bags == null)
            bags = new ArrayList<BagProfile>();
        /* Set the Back button */
        Button back = (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PressBack(ListBags.this, context);
            }
        });
        Button next = (Button) Layout.findViewById(R.id.header_rightAction);
        // INVISIBLE rather than GONE, so the hidden button still holds its space and the title
        // stays in place.
        next.setVisibility(View.INVISIBLE);
        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.Bags));

        BagsList = (ListView) Layout.findViewById(R.id.listView1);
        adapter = new BagsAdapter(getActivity(), bags);
        BagsList.setAdapter(adapter);
        BagsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> arg0,
                    View arg1,
                    int position,
                    long arg3
            ) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragOne = new AddBag();
                Bundle args = new Bundle();
                // The tapped row's position tells AddBag which bag to edit. For example, tapping
                // the first row sends BagIndex 0.
                args.putInt("BagIndex", position);
                ft.setCustomAnimations(R.anim.slide_up_dialog,
                    android.R.anim.fade_out, android.R.anim.fade_in,
                    R.anim.slide_out_down);
                args.putBoolean("EditMode", true);
                fragOne.setArguments(args);
                ft.replace(R.id.ProfileContent, fragOne);
                // Putting the transaction on the back stack lets Back return to this list after
                // AddBag closes.
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        BagsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int indx, long arg3) {

                indexDeleteBag = indx;
                System.out.println("delete indexDeleteBag = " + indexDeleteBag);
                ShowDeleteDialog();
                // Returning true consumes the long press, so the item click handler does not also
                // open the editor.
                return true;
            }
        });

        View AddPassPortView = Layout.findViewById(R.id.AddPassPortView);
        AddPassPortView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragOne = new AddBag();
                Bundle args = new Bundle();
                // The add row sends only IsCompanion and no BagIndex or EditMode, so AddBag is
                // opened to create a new entry.
                args.putBoolean("IsCompanion", true);
                ft.setCustomAnimations(R.anim.slide_up_dialog,
                    android.R.anim.fade_out, android.R.anim.fade_in,
                    R.anim.slide_out_down);
                fragOne.setArguments(args);
                ft.replace(R.id.ProfileContent, fragOne);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        return Layout;
    }


    public void ShowDeleteDialog() {

        if (dialog == null) {
            System.out.println("delete indexDeleteBag = " + indexDeleteBag);
            dialog = new Dialog(context, R.style.CustomDialogTheme);
            dialog.setContentView(R.layout.dialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Makes the bottom-anchored dialog as wide as the activity's decor view, with a height
            // that fits its content.
            dialog.getWindow().setLayout(
                getActivity().getWindow().peekDecorView().getWidth(),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

            String DialogTitle = getString(R.string.Profile_confirmbag);
            EditText input_title = (EditText) dialog.findViewById(R.id.input_title);
            EditText input_text = (EditText) dialog.findViewById(R.id.input_text);
            Spinner ItemType = (Spinner) dialog.findViewById(R.id.ItemType);
            String[] options = getResources().getStringArray(R.array.PhoneTypes);
            SpinnerAdapter adapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, options);
            ItemType.setAdapter(adapter);
            Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
            // The shared dialog layout is reused with swapped roles: SaveBtn becomes the
            // destructive Remove button and RemoveBtn becomes Cancel.
            SaveBtn.setText(getString(R.string.Remove));
            Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
            RemoveBtn.setText(getString(R.string.Cancel));
            // The spinner and the two text inputs belong to other uses of this layout and are
            // hidden, which leaves only the title and the two buttons.
            ItemType.setVisibility(View.GONE);
            input_title.setVisibility(View.GONE);
            input_text.setVisibility(View.GONE);
            dialog.setTitle(DialogTitle);
            RemoveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            SaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("delete indexDeleteBag = "
                            + indexDeleteBag);
                    List<BagProfile> updatedList = travelPref.getBagProfile();
                    // Removes by position, so later bags shift up. For example, with four bags,
                    // confirming on the row at index 2 leaves three, and the bag that was at index
                    // 3 moves to 2.
                    updatedList.remove(indexDeleteBag);

                    // Writes the change back through every level, from preferences to traveler
                    // info to UserProfile, so the deletion is kept beyond this fragment's fields.
                    travelPref.setBagProfile(updatedList);
                    travelerInfo.setTravelPreferences(travelPref);
                    UserProfile.getInstance(context).setTravelerInfo(
                            travelerInfo);
                    ListBags.this.adapter.notifyDataSetChanged();

                    dialog.dismiss();

                }
            });
        }
        // The guard keeps a second long press from calling show on a dialog that is already on
        // screen.
        if (!dialog.isShowing())
            dialog.show();
    }

    public void onResume() {
        super.onResume();
        System.out.println("resume called for bags");

        // Reads the preferences again on resume, so changes made in AddBag are picked up after
        // returning from the back stack.
        travelPref = travelerInfo.getTravelPreferences();

        bags = travelPref.getBagProfile();
        if (bags == null)
            bags = new ArrayList<BagProfile>();
        adapter.notifyDataSetChanged();

    }


}
