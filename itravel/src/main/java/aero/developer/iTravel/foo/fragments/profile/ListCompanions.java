/*
 * Shows the profile's companion travellers in a list and lets the user open, add or delete them.
 * onCreateView builds the header, loads the companion list from the UserProfile singleton into a
 * CompanionsAdapterSmall, and sends a row tap to MainProfileDetail and the add row to
 * QucikAddPassenger. Each of those screens replaces R.id.ProfileContent and goes on the back
 * stack. A long press calls ShowDeleteDialog, which records the row and shows one reusable confirm
 * dialog. Confirming removes that index from the profile's list, saves the list back, refreshes
 * the adapter and stores a new BookingSession.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CompanionsAdapterSmall;
import aero.developer.iTravel.foo.adapters.SpinnerAdapter;
import aero.developer.iTravel.foo.objects.BookingSession;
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

public class ListCompanions extends BaseFragment {
    private ListView TravellerList;
    /**
     * Built on the first long press and then reused. Its listeners read selectedPosition when
     * clicked, so they stay correct for rows chosen later.
     */
    private Dialog dialog;
    private CompanionsAdapterSmall adapter;
    private  Context context;
    // Index of the companion the delete dialog currently refers to
    private int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Wraps the activity in AppTheme. The wrapper inflates the layout and also serves the
        // adapter, the dialog and the UserProfile lookups, which is why it is kept in a field.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        View Layout = inflater.cloneInContext(context).inflate(R.layout.companions_list, container, false);
        Button back = (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PressBack(ListCompanions.this, context);
            }
        });

        Button right = (Button) Layout.findViewById(R.id.header_rightAction);
        right.setVisibility(View.INVISIBLE);

        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.Companions_Travellers));
        TravellerList = (ListView) Layout.findViewById(R.id.listView1);

        List<TravelerInfo> companions = UserProfile.getInstance(context).getCompanionList();
        // The profile may have no companion list. An empty local list keeps the adapter usable,
        // but that empty list is not saved back to the profile.
        if (companions == null) {
            companions = new ArrayList<>();
        }
        adapter = new CompanionsAdapterSmall(context, R.layout.book_flight_add_passengers_item, companions);
        TravellerList.setAdapter(adapter);
        TravellerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragOne = new MainProfileDetail();
                Bundle args = new Bundle();
                args.putBoolean("IsCompanion", true);
                args.putInt("CompanionIndex", position);
                args.putInt("FragmentHolder", R.id.ProfileContent);
                fragOne.setArguments(args);
                ft.replace(R.id.ProfileContent, fragOne);
                ft.addToBackStack(null);
                ft.commit();

            }
        });
        TravellerList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                ShowDeleteDialog(position);
                // Returning true consumes the long press, so the normal item click does not also
                // open the detail screen.
                return true;
            }
        });
        View AddPassPortView = Layout.findViewById(R.id.AddPassPortView);
        AddPassPortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragOne = new QucikAddPassenger();
                Bundle args = new Bundle();
                args.putBoolean("IsCompanion", true);
                fragOne.setArguments(args);
                ft.replace(R.id.ProfileContent, fragOne);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        return Layout;
    }

   public void ShowDeleteDialog(int position) {

        selectedPosition = position;
        // The dialog is set up only once; later calls only update selectedPosition and show it
        // again.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.CustomDialogTheme);
            dialog.setContentView(R.layout.dialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Makes the dialog as wide as the activity's decor view and as tall as its content,
            // anchored to the bottom.
            dialog.getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            String DialogTitle = getString(R.string.Profile_confirmDeleteCompanion);
            final EditText input_title = (EditText) dialog.findViewById(R.id.input_title);
            final EditText input_text = (EditText) dialog.findViewById(R.id.input_text);
            Spinner ItemType = (Spinner) dialog.findViewById(R.id.ItemType);
            String[] options = getResources().getStringArray(R.array.PhoneTypes);
            SpinnerAdapter adapter = new SpinnerAdapter(context,
                    android.R.layout.simple_spinner_item, options);
            ItemType.setAdapter(adapter);
            Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
           // The shared dialog layout is relabelled: SaveBtn becomes the Remove action and
           // RemoveBtn becomes Cancel.
           SaveBtn.setText(getString(R.string.Remove));
            Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
           RemoveBtn.setText(getString(R.string.Cancel));
            // Hides the spinner and both text fields, leaving only the title and the two buttons.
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
                    List<TravelerInfo> updatedList = UserProfile.getInstance(context).getCompanionList();
                    // remove(int) deletes by index and shifts later companions down by one. For
                    // example, deleting position 1 of three makes the old position 2 the new
                    // position 1.
                    updatedList.remove(selectedPosition);
                    UserProfile.getInstance(context).setCompanionList(updatedList);
                    // The qualified name is needed because the local variable named adapter in
                    // ShowDeleteDialog (the SpinnerAdapter) hides the field here.
                    ListCompanions.this.adapter.notifyDataSetChanged();
                    // Remove Selected Companions from BookingSession

                    BookingSession bookingSession = new BookingSession();
                    // The stored booking session is replaced wholesale with a fresh
                    // BookingSession, rather than having only the deleted companion taken out of
                    // it.
                    UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);

                    dialog.dismiss();
                }
            });
        }
        // Avoids calling show on a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


}
