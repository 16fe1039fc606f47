/*
 * Lets the user pick which of their saved travellers (the profile's main user and companions) fly
 * on the current booking, with a checkable multi-select list. Each tap re-counts the checked rows
 * and updates local adult, child and infant tallies, then checks them against the booking
 * session's totals. When the picked mix doesn't fit, a bottom dialog offers to search flights
 * again with adjusted counts, and that search's Handler checks the row and saves the selection.
 * The Done button checks the count and that an adult is present, then writes the checked
 * travellers to the booking session and the host activity before going back.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CompanionsAdapter;
import aero.developer.iTravel.foo.asyncTasks.SearchForFlights;
import aero.developer.iTravel.foo.fragments.profile.QucikAddPassenger;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.interfaces.TravellerInterface;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Listpassengers extends BaseFragment {

	/**
	 * Themed wrapper built in onCreateView; used to inflate the layout, build the adapter and show
	 * toasts.
	 */
	private Context context;
	/**
	 * Number of checked rows; CheckCounter recomputes it from the ListView before each comparison,
	 * so it is only current right after that call.
	 */
	private int counter = 0;
	/**
	 * Guards against opening the add-companion screen twice from one view build; reset in
	 * onCreate.
	 */
	boolean OPENED_COMPANIONS = false;
	private ListView PassportsList;
	private Bundle bundle;
	/**
	 * Selection handed back by the host activity from an earlier visit; may be null, and onResume
	 * swaps null for an empty list.
	 */
	private List<AdapterTravelerInfo> SelectdtravelerInfo;
	TravellerInterface travellerCallback;

	List<AdapterTravelerInfo> All_Passengers;
	CompanionsAdapter adapter;
	/**
	 * True until the first restore pass in onCreateView has added the restored travellers to the
	 * type tallies.
	 */
	boolean didNotRun;
	/**
	 * Local tallies of selected travellers by type, using the codes 2 adult, 1 child, 0 infant
	 * that also appear as row tags.
	 */
	int adultCount, childCount, infantCount;
	/**
	 * Kept as a field so the dialog's button listeners can dismiss the same instance.
	 */
	private Dialog Editdialog;

	@Override
	public void onDestroy() {
		System.out.println("onDestroy");
		// Drops view, adapter and data references so the destroyed fragment no longer holds them.
		context = null;
		PassportsList= null;
		bundle = null;
		SelectdtravelerInfo = null;
		travellerCallback = null;
		All_Passengers = null;
		adapter = null;
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The host activity must implement ActiveViewInterface and TravellerInterface, or the
		// casts below throw ClassCastException.
		Log.e("LISTPASSENGERS", "onCreate");
		((ActiveViewInterface) getActivity()).setActiveView(6);
		OPENED_COMPANIONS = false;
		travellerCallback = (TravellerInterface) getActivity();
		SelectdtravelerInfo = travellerCallback.getSelectedTravellers();
		if (SelectdtravelerInfo != null)
			System.out.println("Listpassengers.java/onCreate(): "
					+ SelectdtravelerInfo.toString());
		else
			System.out.println("Listpassengers.java/onCreate(): NULL");

		// Set once per fragment instance, so restoring from the back stack, which calls
		// onCreateView again without onCreate, does not re-add the restored travellers to the
		// tallies.
		didNotRun = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating through a cloned inflater applies AppTheme to this layout whatever theme the
		// host activity has.
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);

		View Layout = localInflater.inflate(R.layout.book_passengers_list,
				container, false);

		Button Saveaction = (Button) Layout.findViewById(R.id.header_rightAction);
		Button Cancelaction = (Button) Layout.findViewById(R.id.header_leftAction);
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
		header_title.setText(R.string.book_flight_summary_passengers);
		Saveaction.setText(R.string.Profile_done);
		Cancelaction.setText(R.string.Cancel);
		Saveaction.setVisibility(View.VISIBLE);
		Cancelaction.setVisibility(View.VISIBLE);

		// Recomputes the session's per-type counts and stores the session back before any row is
		// compared with them.
		BookingSession bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();
		bookingSession.calculateCountOfUserTypes(getActivity().getApplicationContext(), "LISTPASS:onCreate");
		UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);

		PassportsList = (ListView) Layout.findViewById(R.id.listView1);
		LinearLayout AddActionView = (LinearLayout) Layout
				.findViewById(R.id.AddActionView);

		// Row order is the main user at position 0, only when it has a first name, then the
		// companions in list order; positions here match adapter and ListView positions.
		All_Passengers = new ArrayList<AdapterTravelerInfo>();
		UserProfile userprofile = UserProfile.getInstance(context);

		if (userprofile.getTravelerInfo() != null &&
                userprofile.getTravelerInfo().getNameDetails() != null &&
                userprofile.getTravelerInfo().getNameDetails().getFirstName() != null)
		{
			// check if traveler info has name object and first name
			// add traveler info to list
			All_Passengers.add(new AdapterTravelerInfo(userprofile.getTravelerInfo(), false, true, 0));
		}
		if (userprofile.getCompanionList() != null)
			// loop companion list and add to the All_Passengers list
			for (int i = 0; i < userprofile.getCompanionList().size(); i++) {
				All_Passengers.add(new AdapterTravelerInfo(userprofile
						.getCompanionList().get(i), false, false, i));
			}

		// if there are no passengers, show the fragment to add companions
		if (!OPENED_COMPANIONS
                && (All_Passengers == null || All_Passengers.size() == 0))
		{
			OPENED_COMPANIONS = true;

			// onCreateView runs on the UI thread, so runOnUiThread runs the transaction at once
			// rather than later.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					openAddCompanionFrag();
				}
			});
		}

		// bind
		adapter = new CompanionsAdapter(context,
				R.layout.customcheckable, All_Passengers, true);

		// Multiple choice mode makes the ListView keep the checked-position map that CheckCounter
		// and saveSelectedDataInfo read.
		PassportsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		PassportsList.setSelector (android.R.color.transparent); // no highlight on selection
		PassportsList.setAdapter(adapter);

		// By the time this runs, the ListView has already toggled the row's check state, so the
		// counter and the row's CheckedTextView show the state after the tap.
		PassportsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					// check the counter size
					CheckCounter();

					if (PassportsList != null) {
						// child views are indexed from the first visible row
						View v = PassportsList.getChildAt(arg2
								- PassportsList.getFirstVisiblePosition());
						CheckedTextView ctv = (CheckedTextView) v
								.findViewById(R.id.text1);
						// Remembered so action_Done_SetNewData can classify this traveller by age.
						selItem = (AdapterTravelerInfo) arg0.getAdapter().getItem(arg2);
						if (ctv != null) {
							// Row tag gives the traveller type: 2 adult, 1 child, 0 infant.
							int ctvTAG = (Integer) ctv.getTag();

							// Refreshes the session's per-type counts, then reads them as the
							// targets the local tallies are compared with.
							UserProfile.getInstance(getActivity()
									.getApplicationContext())
									.getBookingSession()
									.calculateCountOfUserTypes(getActivity().getApplicationContext(), "LISTPASS:onItemClick");
							int children = UserProfile
									.getInstance(
											getActivity()
													.getApplicationContext())
									.getBookingSession().getChildCount();
							int infants = UserProfile
									.getInstance(
											getActivity()
													.getApplicationContext())
									.getBookingSession().getInfantCount();
							int adults = UserProfile
									.getInstance(
											getActivity()
													.getApplicationContext())
									.getBookingSession().getAdultCount();

							// These decrements, unlike updateSelectionCounts, are not stopped at
							// zero.
							if (!ctv.isChecked())// if un-selecting
							{
								if (ctvTAG == 2)
									adultCount--;
								if (ctvTAG == 1)
									childCount--;
								if (ctvTAG == 0)
									infantCount--;

								// While the checked count is within the booking's traveller count
								// the row stays unchecked; otherwise the tap is turned back into a
								// check.
								if (counter <= UserProfile
										.getInstance(
												getActivity()
														.getApplicationContext())
										.getBookingSession().getUserCount())
									PassportsList.setItemChecked(arg2, false); // make sure it is still un-checked
								else
									PassportsList.setItemChecked(arg2, true); // make sure it is still checked
							} else // selecting
							{
								if (ctvTAG == 2)
									adultCount++;
								if (ctvTAG == 1)
									childCount++;
								if (ctvTAG == 0)
									infantCount++;

								// Example: the booking has 2 travellers and this tap makes a third
								// checked row, so counter is 3 and the row is unchecked again.
								if (counter > UserProfile
										.getInstance(
												getActivity()
														.getApplicationContext())
										.getBookingSession().getUserCount())// OVERFLOW
								{
									PassportsList.setItemChecked(arg2, false); // make sure it is un-checked

									int max = UserProfile
											.getInstance(
													getActivity()
															.getApplicationContext())
											.getBookingSession().getUserCount();

									// With max 2 the message shows 2 in place of "#", but only
									// when the tallies include an adult or have no children or
									// infants.
									if (canSearch() && counter > max) // only show search alert dialog if the selection can be searched
									{
										ShowMsgDialog(
												R.string.passenger_edit_Selection_title,
												getString(
														R.string.passenger_edit_Selection_msg_wrong_combo)
														.replace("#", "" + max),
												getString(R.string.book_flight_summary_buttonText_search_again),
												getActivity(), ctvTAG, arg2,
												true);
									}
									// Undoes the increment made above, since the row was forced
									// back to unchecked; the tally is not taken below zero.
									updateSelectionCounts(ctvTAG, false); // the row stays un-checked
								} else
								{
									int max = UserProfile
											.getInstance(
													getActivity()
															.getApplicationContext())
											.getBookingSession().getUserCount();

									// Example: the session expects 1 child; picking a second child
									// makes childCount 2 with tag 1, so this branch runs.
									if (adultCount != adults && ctvTAG == 2
											|| childCount != children && ctvTAG == 1
											|| infantCount != infants && ctvTAG == 0) // ERROR
									{
										PassportsList.setItemChecked(arg2, false); // make sure it is un-checked
										getAccess(ctvTAG, adults, children,
												infants);

										// The row ends up checked even though the mix differs from
										// the session; the dialog below offers a new search to
										// match it.
										PassportsList.setItemChecked(arg2, true); // make sure it is checked
										// SHOW MODAL DIALOG/SEARCH AGAIN
										// BUTTON
										if (canSearch() && (counter == max)) {
											ShowMsgDialog(
													R.string.passenger_edit_Selection_title,
													getString(R.string.passenger_edit_Selection_msg_wrong_combo),
													getString(R.string.book_flight_summary_buttonText_search_again),
													getActivity(), ctvTAG, arg2,
													true);
										}
									} else if (canSearch() && counter > max) // only show search alert dialog if the selection can be searched
									{
										ShowMsgDialog(
												R.string.passenger_edit_Selection_title,
												getString(R.string.passenger_edit_Selection_msg_wrong_combo),
												getString(R.string.book_flight_summary_buttonText_search_again),
												getActivity(), ctvTAG, arg2,
												true);
									}
								}
							}

						}
					}
				} catch (Exception e) {
				}

			}

		});

		// set the action to open the add passenger fragment
		AddActionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAddCompanionFrag();
			}
		});

		// Re-checks travellers from the earlier selection by matching identifiers without regard
		// to case; each pair of lists is compared in full.
		if (SelectdtravelerInfo != null) {
			for (int count = 0; count < SelectdtravelerInfo.size(); count++) {
				for (int i = 0; i < All_Passengers.size(); i++) {

					String id1 = SelectdtravelerInfo.get(count).getUser()
							.getIdentifier();
					String id2 = All_Passengers.get(i).getUser()
							.getIdentifier();

					if (id1.equalsIgnoreCase(id2)) {
						System.out.println("EQUALSSS");
						if (SelectdtravelerInfo.get(count).isSelected()) {
							All_Passengers.get(i).setSelected(true);
							All_Passengers.get(i).setMainUser(
									SelectdtravelerInfo.get(count)
											.isMainUser());
							System.out.println("count: " + count);
							System.out.println("i: " + i);
							System.out.println("id1: " + id1);
							System.out.println("id2: " + id2);
							System.out.println("setItemChecked: true");
							// Index i is also the ListView position, since the adapter is built
							// from All_Passengers in the same order.
							PassportsList.setItemChecked(i, true);

							int type = Functions.getUserType(All_Passengers
									.get(i));
							// Restored travellers count toward the tallies only on the first
							// build, per didNotRun.
							if (type == 2 && didNotRun) {
								adultCount = adultCount + 1;
								System.out
										.println("Added Selected User to Count of ADULT: "
												+ adultCount);
							} else if (type == 1 && didNotRun) {
								childCount = childCount + 1;
								System.out
										.println("Added Selected User to Count of CHILD: "
												+ childCount);
							} else if (type == 0 && didNotRun) {
								infantCount = infantCount + 1;
								System.out
										.println("Added Selected User to Count of INFANT: "
												+ infantCount);
							}
						}
					}
				}
			}

			// to make sure it doesn't re run the above code when coming back
			// from the back stack
			didNotRun = false;
		}

		// Done button: needs enough checked rows and at least one adult whenever children or
		// infants are present, according to the session's counts.
		Saveaction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				CheckCounter();

				// Example: the session expects 3 travellers but only 2 rows are checked, so the
				// toast asks to select 3 passengers.
				if (counter < UserProfile
						.getInstance(getActivity().getApplicationContext())
						.getBookingSession().getUserCount()) {
					Toast.makeText(
							context,
							"Please Select "
									+ UserProfile
											.getInstance(
													getActivity()
															.getApplicationContext())
											.getBookingSession().getUserCount()
									+ " Passengers", Toast.LENGTH_LONG).show();
				} else if (UserProfile
						.getInstance(getActivity().getApplicationContext())
						.getBookingSession().getAdultCount() == 0
						&& (UserProfile
								.getInstance(
										getActivity()
												.getApplicationContext())
								.getBookingSession().getChildCount() > 0 || UserProfile
								.getInstance(
										getActivity()
												.getApplicationContext())
								.getBookingSession().getInfantCount() > 0)) {
					// The adult check reads the session's counts, not the local tallies.
					Toast.makeText(context, "No Adults are selected.",
							Toast.LENGTH_LONG).show();
				} else {
					// save the selected users

					saveSelectedDataInfo();

					// Saving happens before going back, so the previous screen sees the new
					// selection.
					getActivity().onBackPressed();
				}
			}

		});

		// Cancel leaves through PressBack without saving the selection.
		Cancelaction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PressBack(Listpassengers.this, context);
			}
		});
		return Layout;

	}// end onCreateView

	/**
	 * Collects checked rows in list order, marks each as selected, and stores them as the
	 * session's traveller list; the session's traveller count becomes the number of checked rows
	 * and its per-type counts are recomputed from them.
	 */
	private void saveSelectedDataInfo()
	{
		List<AdapterTravelerInfo> templist = new ArrayList<AdapterTravelerInfo>();
		AdapterTravelerInfo item;
		int len = PassportsList.getCount();
		SparseBooleanArray checked = PassportsList.getCheckedItemPositions();
		// A position may be in the map with false after being unchecked, so each value is read,
		// not just its presence.
		for (int i = 0; i < len; i++)
			if (checked.get(i)) {
				item = All_Passengers.get(i);
				item.setSelected(true);

				templist.add(item);
				System.out.println("travellerCallback: selected: "
						+ item.toString());
			}

		UserProfile
				.getInstance(getActivity().getApplicationContext())
				.getBookingSession().setSelectedTravelersInfo(templist);
		UserProfile.getInstance(getActivity().getApplicationContext())
				.getBookingSession().setUserCount(templist.size());
		UserProfile.getInstance(getActivity().getApplicationContext())
				.getBookingSession().calculateCountOfUserTypes(
						getActivity().getApplicationContext(),
                    "LISTPASS:saveSelectedDataInfo");

		// The host activity gets the same list, and onCreate reads it back through
		// getSelectedTravellers.
		travellerCallback.SetSelectedTravellers(templist);
	}

	/**
	 * Returns "type#count" when the session's count for the tapped type equals the local tally,
	 * else "non"; e.g. tag 1, children 2, childCount 2 gives "1#2".
	 */
	private String getAccess(int ctvTAG, int adults, int children, int infants) // passing
																	// 2:Adult
																	// 1:Child
																	// 0:Infant
	{
		if (ctvTAG == 2) // trying to check for ADULT
		{
			if (adults == adultCount)
				return "2#" + adultCount;
		} else if (ctvTAG == 1) // trying to check for CHILD
		{
			if (children == childCount)
				return "1#" + childCount;
		} else if (ctvTAG == 0) // trying to check for INFANT
		{
			if (infants == infantCount) {
				return "0#" + infantCount;
			}
		}
		return "non";
	}

	/**
	 * A selection can be searched unless it has children or infants but no adult.
	 */
	private boolean canSearch() {
		if (adultCount == 0 && (childCount > 0 || infantCount > 0))
			return false;
		else
			return true;
	}

	// increase or decrease the count of the user selection
	private void updateSelectionCounts(int ctvTAG, boolean select) {
		// Removing stops at zero; adding has no upper bound; a tag other than 0, 1 or 2 changes
		// nothing.
		if (ctvTAG == 2) // ADULT
		{
			if (!select) {
				if (adultCount > 0)
					adultCount--;
			} else
				adultCount++;

		} else if (ctvTAG == 1) // CHILD
		{
			if (!select) {
				if (childCount > 0)
					childCount--;
			} else
				childCount++;

		} else if (ctvTAG == 0) // INFANT
		{
			if (!select) {
				if (infantCount > 0)
					infantCount--;
			} else
				infantCount++;
		}
	}

	/**
	 * Shows the quick add-passenger screen in this fragment's own container and pushes it on the
	 * back stack, so Back returns to this list and onCreateView rebuilds it with the new
	 * companion.
	 */
	private void openAddCompanionFrag() {
		Log.e("ADDPASSENGERFARG", "OPEN ADD PASSENGER FRAGMENT");
		FragmentManager fm1 = getActivity().getSupportFragmentManager();
		FragmentTransaction ft1 = fm1.beginTransaction();
		QucikAddPassenger listpassengers = new QucikAddPassenger();
		ft1.setCustomAnimations(R.anim.slide_up_dialog,
				R.anim.slide_out_down);
		// This fragment's arguments must carry the container id under this key; the same key and
		// id are passed on to the new fragment.
		int fragmentLayoutId = getArguments().getInt(
				getString(R.string.fragment_layout_id));

		Bundle bb = new Bundle();
		bb.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
		listpassengers.setArguments(bb);
		ft1.replace(fragmentLayoutId, listpassengers);
		ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		ft1.addToBackStack(null);
		ft1.commit();
	}

	/**
	 * Counts true entries in the checked-position map into counter.
	 */
	private void CheckCounter() {

		SparseBooleanArray positions = PassportsList
				.getCheckedItemPositions();
		counter = 0;

		if (positions != null) {
			int length = positions.size();

			for (int i = 0; i < length; i++) {
				// Unchecked rows can stay in the map with false, so the map's size alone would
				// overcount.
				if (positions.get(positions.keyAt(i))) {
					counter = counter + 1;
				}

			}
		}
	}

	@Override
	public void onPause() {
		Log.e("LISTPASSENGERS", "onPause");
		super.onPause();
	}

	/**
	 * When no earlier selection exists and the only traveller is the main user, that row is
	 * checked automatically.
	 */
	@Override
	public void onResume() {

		System.out.println("Resume for ListPassengers");

		int c = UserProfile
				.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getChildCount();
		int i = UserProfile
				.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getInfantCount();
		int a = UserProfile
				.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getAdultCount();

		System.out.println("before - Adults: " + a + "||| Children: " + c
				+ " ||| Infants: " + i);

		// The empty list set here means this branch also runs on later resumes, so the check at
		// the isItemChecked line prevents counting the main user twice.
		if (SelectdtravelerInfo == null || SelectdtravelerInfo.size() == 0) {
			// no info
			SelectdtravelerInfo = new ArrayList<AdapterTravelerInfo>();

			// select the main user
			if (All_Passengers != null && All_Passengers.size() == 1
					&& All_Passengers.get(0) != null
					&& All_Passengers.get(0).isMainUser()) {
				All_Passengers.get(0).setSelected(true);
				adapter.notifyDataSetChanged();
				// Counts the main user only when the row was not already checked.
				if (!PassportsList.isItemChecked(0))
					updateSelectionCounts(Functions.getUserType(All_Passengers.get(0)), true);
				PassportsList.setItemChecked(0, true);
				adapter.notifyDataSetChanged();

			}

		}



		c = UserProfile.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getChildCount();
		i = UserProfile.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getInfantCount();
		a = UserProfile.getInstance(getActivity().getApplicationContext())
				.getBookingSession().getAdultCount();

		System.out.println("after - Adults: " + a + "||| Children: " + c
				+ " ||| Infants: " + i);

		super.onResume();

	}

	@Override
	public void onStart() {
		System.out.println("onStart: ListPassnegers");
		super.onStart();

	}


	/**
	 * Builds a bottom dialog as wide as the activity's window; a null button text hides the
	 * confirm button, and confirming starts a new search for the tapped row.
	 */
	public void ShowMsgDialog(int TitleStringId, String msg,
			String showEditProfileButton, Activity act,
			View.OnClickListener confirmAction, View.OnClickListener cancelAction,
			final int cvTag, final int position, final boolean select) {
		Editdialog = new Dialog(act, R.style.CustomDialogTheme);

		Editdialog.setContentView(R.layout.msgdialog);
		Editdialog.getWindow().setGravity(Gravity.BOTTOM);
		// peekDecorView returns null if the window has no decor view yet, so the activity's window
		// must already be set up.
		Editdialog.getWindow().setLayout(
				act.getWindow().peekDecorView().getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		String EditdialogTitle = act.getString(TitleStringId);

		TextView text = (TextView) Editdialog.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());

		Button SaveBtn = (Button) Editdialog.findViewById(R.id.SaveBtn);

		// With no button text only the dismiss button remains, and no search can be started.
		if (showEditProfileButton != null) {
			// make visible and set button title
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else
			SaveBtn.setVisibility(View.GONE); // remove button from the screen

		Button RemoveBtn = (Button) Editdialog.findViewById(R.id.RemoveBtn);

		Editdialog.setTitle(EditdialogTitle);

		RemoveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Editdialog.dismiss();
			}
		});

		
		// Confirming starts the new search and closes the dialog right away, without waiting for
		// the search to finish.
		SaveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				action_Done_SetNewData(cvTag, position, select);
				Editdialog.dismiss();
			}

		});

		if (!Editdialog.isShowing()) {
			Editdialog.show();

		}

	}

	/**
	 * Works out the adult, child and infant counts the selection would have after this change and
	 * runs SearchForFlights with them; the Handler is passed along and does the row update and
	 * save.
	 */
	public void action_Done_SetNewData(final int cvTag, final int position,
			final boolean select) {
		// This Handler is bound to the looper of the creating thread, which is the UI thread for
		// click paths. When it receives a message it checks the row, adds one to that type if the
		// row was not already counted, and saves the selection.
		Handler h = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				boolean counted = PassportsList.isItemChecked(position);
				PassportsList.setItemChecked(position, select);

				if (!counted)
					updateSelectionCounts(cvTag, true); // update selection count
				saveSelectedDataInfo();

				super.handleMessage(msg);
			}
		};

		// Start from the current tallies and change only the type being added or removed.
		int tempCount_Adult = adultCount;
		int tempCount_Child = childCount;
		int tempCount_Infant = infantCount;

		BookingSession bookingSession = UserProfile
				.getInstance(getActivity()).getBookingSession();
		Calendar depDate = bookingSession.getDepDate();
		Calendar arrDate = bookingSession.getArrDate();

		Date _depDate = null;
		Date _retDate = null;

		if (depDate != null)
			_depDate = depDate.getTime();
		if (arrDate != null)
			_retDate = arrDate.getTime();

		// Age is taken against the trip dates: under 2 is an infant, 2 to 11 a child, 12 or more
		// an adult. Example: tallies 1:0:0, selecting a 5 year old gives 1:1:0. A negative age
		// changes nothing.
		if (selItem != null) {
			int tempUAge = Functions.getAge(selItem.getUser().getBirthDate(),
					_depDate, _retDate);
			if (tempUAge >= 0 && tempUAge < 2) {
				if (!select)
					tempCount_Infant = infantCount - 1;
				else
					tempCount_Infant = infantCount + 1;
			} else if (tempUAge >= 2 && tempUAge < 12) {
				if (!select)
					tempCount_Child = childCount - 1;
				else
					tempCount_Child = childCount + 1;
			} else if (tempUAge >= 12) {
				if (!select)
					tempCount_Adult = adultCount - 1;
				else
					tempCount_Adult = adultCount + 1;
			}
		} else {
			// Without a remembered traveller the row tag decides the type.
			if (cvTag == 2) // 2:Adult
			{
				if (!select)
					tempCount_Adult = adultCount - 1;
				else
					tempCount_Adult = adultCount + 1;
			} else if (cvTag == 1) // 1:Child
			{
				if (!select)
					tempCount_Child = childCount - 1;
				else
					tempCount_Child = childCount + 1;
			} else if (cvTag == 0) // 0:Infant
			{
				if (!select)
					tempCount_Infant = infantCount - 1;
				else
					tempCount_Infant = infantCount + 1;
			}
		}


		// search flights again with the adjusted passenger counts
		Log.e("FIXLOG", "ORIGINAL: A:C:I ::: " + adultCount + ":" + childCount
				+ ":" + infantCount + ":");
		Log.e("FIXLOG", "TAMPERED A:C:I ::: " + tempCount_Adult + ":"
				+ tempCount_Child + ":" + tempCount_Infant + ":");

		// The search uses the adjusted counts instead of the session's counts.
		SearchForFlights searchForFlights = new SearchForFlights(
				getActivity());
		searchForFlights.setCustomCountSearch(tempCount_Adult,
				tempCount_Child, tempCount_Infant);
		searchForFlights.setHandler(h);
		searchForFlights.execute();

	}


	/**
	 * Shortcut that passes no extra click listeners.
	 */
	public void ShowMsgDialog(int TitleStringId, String msg,
			String showEditProfileButton, Activity act, final int cvTag,
			final int position, final boolean select) {
		ShowMsgDialog(TitleStringId, msg, showEditProfileButton, act,
				null, null, cvTag, position, select);
	}

	/**
	 * Set on every row tap before the tag is read, and stays set after the row is unchecked.
	 */
	private AdapterTravelerInfo selItem = null; // last clicked passenger, used when searching again with new counts
}// end class
