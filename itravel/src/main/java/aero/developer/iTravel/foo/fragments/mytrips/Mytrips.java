/*
 * Shows the user's saved trips as a list, lets them filter upcoming versus all trips, add a
 * booking by reference or by flight details, and delete a trip. Booking data lives in the
 * UserProfile singleton: onCreateView reloads it, builds a TripBoarding per booking through
 * fixFlights, and filterFunction splits and sorts bookings by departure time before a
 * MyTripsAdapter is set on the list. Background tasks fetch data off the UI thread and, in
 * onPostExecute, write results back to the profile and refill the list in whichever mode
 * showUpComing records. updateMyTrips merges customer-journey bookings and asks before saving
 * them. BackgroundCallFlifo refreshes one booking and its check-in passengers, then opens
 * MyTripsDetail when arguments are present.
 */
package aero.developer.iTravel.foo.fragments.mytrips;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.AirPortsSpinnerAdapter;
import aero.developer.iTravel.foo.adapters.MyTripsAdapter;
import aero.developer.iTravel.foo.asyncTasks.CheckinPassengerUpdate;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.customViews.DatePickerDialogRange;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CallCenter;
import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.CheckinPassengers;
import aero.developer.iTravel.foo.objects.ContactDetails;
import aero.developer.iTravel.foo.objects.CustomerJourny;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.FlightLegInfo;
import aero.developer.iTravel.foo.objects.FlightPreferences;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.SSR;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.Telephone;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Filter, dialog and task methods read context, list, noFlights and MyTripsListHeader, which are
 * assigned only in onCreateView, so they expect the view to have been created first.
 */
public class Mytrips extends BaseFragment {

	/** if showupcoming = true, hide past trips, false-> show all */
	private boolean showUpComing = true;

	/**
	 * Static, so it is shared by every instance of this fragment; onCreateView assigns it, and
	 * both showHideNoFlightsIndicator and the delete dialog toggle it against the list header.
	 */
	static View noFlights;
	/**
	 * Mirrors the last result of showHideNoFlightsIndicator: true only when the filtered list was
	 * empty.
	 */
	boolean noFlightsAvailable = false;

	private Activity activity;
	/**
	 * Working copy of the booking list; prepData, filterFunction, the item click listener and
	 * BackgroundCall all reassign it from UserProfile or Functions.addTrip, so it holds whatever
	 * the last of them loaded.
	 */
	private List<Book> Bookings;
	public ListView list;
	/**
	 * Themed wrapper built in onCreateView; the profile and config lookups in the dialogs and
	 * background tasks pass this context.
	 */
	private Context context;
	private View kliaFooterView = null;
	/**
	 * Replaced with a new adapter on every filter call; the delete dialog receives it as a
	 * parameter and removes trips through it.
	 */
	private MyTripsAdapter adapter;
	/**
	 * Header row holding the check-in note; it is hidden whenever the no-flights view is shown,
	 * and shown otherwise.
	 */
	private View MyTripsListHeader;

	/**
	 * Kept so onDestroy can cancel the journey sync if the fragment is destroyed before it
	 * finishes.
	 */
	private updateMyTrips updateMyTrips;
	/**
	 * Created anew for each GDS search in BuildDialog and handed to CheckinPassengerUpdate; its
	 * handleMessage refills the list in the current mode.
	 */
	Handler updateViewForGDS;
	private FrameLayout mainView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		restoreInstance(savedInstanceState);
	}

	/**
	 * Reloads bookings only when the fragment is recreated with saved state; onCreateView loads
	 * them again in every case.
	 */
	private void restoreInstance(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			prepData();
		}
	}

	private void prepData() {
		// get latest booking list
		Bookings = UserProfile.getInstance(context).getBookingsList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		Context cont = getActivity().getApplicationContext();

		// DaysToMaxDepartDate comes from AppConfig and falls back to 330 days when the value is
		// zero or less; openDateDialog applies the same fallback.
		if (AppConfig.getInstance(context) != null)
			DaysToMaxDepartDate = AppConfig.getInstance(context)
					.getDaysToMaxDepartDate();

		if (DaysToMaxDepartDate <= 0)
			DaysToMaxDepartDate = 330;

		UserProfile profile = UserProfile.getInstance(cont);
		if (profile != null) {
			TravelerInfo travelinfo = profile.getTravelerInfo();
			if (travelinfo != null) {
				// The journey sync runs only when the profile has an enrich number that is not
				// blank after trimming, name details exist and the airline is configured for
				// customer journeys.
				if (travelinfo.getEnrichNumber() != null
						&& travelinfo.getEnrichNumber().trim().length() > 0) {

					NameDetails nameDetails = travelinfo.getNameDetails();
					if (nameDetails != null
							&& AppConfig.getInstance(cont)
									.isCustomerJourneyAirline()) {

						// The enrich number becomes params[0] and the last name params[1] of
						// updateMyTrips.doInBackground.
						String[] info = { travelinfo.getEnrichNumber(),
								nameDetails.getLastName() };

						updateMyTrips = new updateMyTrips();
						updateMyTrips.execute(info);
					}
				}
			}
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Every later profile lookup, config lookup and dialog in this fragment uses this themed
		// context, so it is set before anything else.
		context = new ContextThemeWrapper(getActivity(),
				R.style.AppTheme);

		// getBookingsListPast is expected to return a list here, since size() is called on it
		// directly.
		Log.e("MYTRIPS _ GETBOOKINGLIST_PAST",
				"PAST LIST SIZE: "
						+ UserProfile.getInstance(context)
								.getBookingsListPast().size());
		Log.e("MYTRIPS _ GETBOOKINGLIST_UPCOMING",
				"UPCOMING LIST SIZE: "
						+ UserProfile.getInstance(context).getBookingsList()
								.size());

		activity = getActivity();

		// Sets the boolean fromMyTrips extra on the hosting activity's intent, where any screen
		// that reads that intent will find it.
		activity.getIntent().putExtra("fromMyTrips", true);

		// Inflating through the cloned inflater applies the themed context to the main layout; the
		// header and footer below use the plain inflater.
		LayoutInflater localInflater = inflater.cloneInContext(context);
		prepData();

		if (UserProfile.getInstance(context) != null) {
			// Builds a TripBoarding for each upcoming and past booking that has none yet, before
			// the list is drawn.
			fixFlights(UserProfile.getInstance(context).getBookingsList());
			fixFlights(UserProfile.getInstance(context).getBookingsListPast());
		}

		final View Layout = localInflater.inflate(R.layout.mytrips_list,
				container, false);
		mainView = (FrameLayout) Layout.findViewById(R.id.mainView);

		Button rightAction = (Button) Layout
				.findViewById(R.id.header_rightAction);
		rightAction.setVisibility(View.VISIBLE);
		rightAction.setText("Add/Filter");
		rightAction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BuildDialog(false);
			}
		});

		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setText(getString(R.string.Home));
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		((TextView) Layout.findViewById(R.id.header_title))
				.setText(R.string.MyTrips_Header);

		noFlights = Layout
				.findViewById(R.id.ll_book_flight_noflightsAvailable);

		list = (ListView) Layout.findViewById(R.id.MyTripsList);

		// The header is added before any adapter is set, which older ListView versions require.
		MyTripsListHeader = inflater.inflate(R.layout.mytrips_checkin_header,
				null);

		// Passing false as isSelectable makes the header row unselectable.
		list.addHeaderView(MyTripsListHeader, null, false);

		kliaFooterView = showkliaekspresView(inflater);
		if (kliaFooterView != null)
			list.addFooterView(kliaFooterView, null, false);

		AppConfig appConfig = AppConfig.getInstance(getActivity()
				.getApplicationContext());

		// Check-in stays off unless both AppConfig and its CheckinConfig exist and the config
		// enables it.
		boolean isCheckInEnabled = false;

		CheckinConfig checkinConfig = null;
		if (appConfig != null) {
			checkinConfig = appConfig.getCheckinConfig();
			if (checkinConfig != null)
				isCheckInEnabled = checkinConfig.isCheckInEnabled();
		}

		String checkinNote = "";
		if (checkinConfig != null && isCheckInEnabled) {
			// The maximum window is shown in whole hours by integer division, e.g. 150 minutes
			// gives 2, while the minimum is passed in minutes unchanged; both fill the format
			// arguments of the openfrom string.
			int maxHours = checkinConfig
					.getAllowCheckinMaxMinutesBeforeDeparture() / 60;

			int minMintues = checkinConfig
					.getAllowCheckinMinMinutesBeforeDeparture();

			checkinNote += getString(R.string.cant_checkin_note_msg_openfrom,
					maxHours, minMintues);
		}

		// The general note is appended in every case, after the optional opening-hours text.
		checkinNote += getString(R.string.cant_checkin_note_msg);

		final CTextView mytrips_notes = (CTextView) MyTripsListHeader
				.findViewById(R.id.mytrips_notes);
		mytrips_notes.setText(checkinNote);

		// Long press offers to delete the pressed trip through ShowDeleteDialog, passing the
		// current adapter so the removal updates the visible list.
		list.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int pos, long id) {
				// pos is checked against the adapter's count before getItem, so positions past the
				// count never reach the cast to AirReservation.
				if (arg0 != null && arg0.getAdapter() != null
						&& arg0.getAdapter().getCount() > pos) {
					AirReservation ar = (AirReservation) arg0.getAdapter()
							.getItem(pos);
					String bookref = ar.getBookingReferenceID();

					ShowDeleteDialog(
							getString(R.string.mytrips_delete_trip_title),
							getString(R.string.mytrips_delete_trip_msg),
							getString(R.string.mytrips_delete_trip_confirm),
							getActivity(), adapter, bookref);

				} else if (arg0 != null) {

					System.out.println("arg0!=null");

					if (adapter != null) {
						adapter.notifyDataSetChanged();

						System.out.println("a!=null:: " + pos);

						if (arg0.getChildAt(pos) != null
								&& arg0.getChildAt(pos).getTag() != null) {

							MyTripsAdapter.GroupViewHolder holder = (MyTripsAdapter.GroupViewHolder) arg0
									.getChildAt(pos).getTag();

							System.out.println("ChildAt(pos)!=null");

							if (arg0.getAdapter() != null
									&& arg0.getAdapter().getCount() > pos) {

								System.out.println("getCount()>pos");

								AirReservation ar = (AirReservation) arg0
										.getAdapter().getItem(pos);
								String bookref = ar.getBookingReferenceID();

								System.out.println(ar.toString());

								ShowDeleteDialog(
										getString(R.string.mytrips_delete_trip_title),
										getString(R.string.mytrips_delete_trip_msg),
										getString(R.string.mytrips_delete_trip_confirm),
										getActivity(), adapter, bookref);
							}
							System.out.println("BookRef: "
									+ holder.tv_myTrips_bookref_text
											.getText());
						}
					}
				}
				Log.v("long clicked", "pos " + pos);
				// Returning true consumes the long press, so no regular item click follows it.
				return true;
			}
		});

		list.setOnItemClickListener(tripListItemClickListener);

		Functions.archivingTripsProcess(getActivity()
				.getApplicationContext());
		Functions.cleanPastTripsBoardingPasses(getActivity()
				.getApplicationContext());

		if (showUpComing){
		  filterUpComingOlny();
		}
		else{
		  filterAll();
		}

		return Layout;
	}

	/**
	 * Opens MyTripsDetail for the tapped booking. The booking reference reaches the detail screen
	 * as the bookref extra on the activity's intent, while the detail fragment receives this
	 * fragment's own arguments bundle.
	 */
	OnItemClickListener tripListItemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int groupIndex, long arg3) {
			if (arg0 != null && arg0.getAdapter() != null
					&& arg0.getAdapter().getCount() > groupIndex) {
				AirReservation ar = (AirReservation) arg0.getAdapter()
						.getItem(groupIndex);
				String bookref = ar.getBookingReferenceID();

				Book book = null;

				// Reloads the upcoming list and scans it for the same reference ignoring case;
				// when several match, the last one is kept.
				Bookings = UserProfile.getInstance(context).getBookingsList();

				for (int i = 0; i < Bookings.size(); i++) {
					String t_bookref = Bookings.get(i).getAirReservations()
							.getBookingReferenceID();
					if (t_bookref.equalsIgnoreCase(bookref)) {
						book = Bookings.get(i);
					}
				}

				// -1 survives only when reading the arguments throws, for example when
				// getArguments() returns null; in that case no transaction is made.
				int fragmentLayoutId = -1;
				try {
					fragmentLayoutId = getArguments().getInt(
							getString(R.string.fragment_layout_id));
				} catch (Exception e1) {

				}

				try {
					if (getActivity() != null && fragmentLayoutId != -1) {

						FragmentManager fm1 = getActivity()
								.getSupportFragmentManager();
						FragmentTransaction ft1 = fm1.beginTransaction();

						Bundle b = getArguments();

						getActivity().getIntent().putExtra("bookref", bookref);

						MyTripsDetail myTripsDetail = new MyTripsDetail();
						myTripsDetail.setArguments(b);

						// The custom animation is set before replace so it applies to the entering
						// fragment, and addToBackStack lets Back return to this list.
						ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);

						ft1.replace(fragmentLayoutId, myTripsDetail);

						ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

						ft1.addToBackStack(null);
						ft1.commit();

					}
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * Builds one sorted list. With upComing true it holds bookings from the profile's current list
	 * whose cut-off departure is now or later, each marked status 1; with false it starts with the
	 * whole past list and adds current bookings whose cut-off has passed, marked -1. Bookings
	 * whose first option has no flights are skipped.
	 */
	private List<Book> filterFunction(boolean upComing) {
		Date now = new Date();
		List<Book> BookingsUpComingOnly = new ArrayList<Book>();

		Bookings = UserProfile.getInstance(context).getBookingsList();

		// Past bookings are copied in without any date check and keep whatever status they already
		// had.
		if (!upComing && UserProfile.getInstance(context).getBookingsListPast() != null) {
			BookingsUpComingOnly.addAll(UserProfile.getInstance(context)
					.getBookingsListPast());
		}

		// Each booking needs at least one origin-destination option, since get(0) is read without
		// a check.
		for (int i = 0; Bookings != null && i < Bookings.size(); i++) {
			OriginDestinationOption lhs = Bookings.get(i).getAirReservations()
					.getOriginDestinationOptions().get(0);

			if (lhs.getFlights().size() > 0) {
				int flightsSize = Bookings
						.get(i)
						.getAirReservations()
						.getOriginDestinationOptions()
						.size();

				// For a round trip the cut-off is the first departure of the option at index
				// size/2, the return leg: with 2 options it reads index 1, with 4 options index 2.
				// So a round trip stays upcoming until its return flight leaves, even after the
				// outbound has flown.
				boolean isRoundTrip = Functions.isRoundTrip(Bookings.get(i)
						.getAirReservations().getOriginDestinationOptions());

				Date dep_1 = Functions.getDate(lhs.getFlights().get(0)
						.getDepScheduled(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

				long nowT = now.getTime();
				long depT = dep_1.getTime();

				if (isRoundTrip) {
					int half = flightsSize / 2;
					Date dep_2Return = Functions.getDate(Bookings.get(i)
							.getAirReservations().getOriginDestinationOptions()
							.get(half).getFlights().get(0).getDepScheduled(),
							"yyyy-MM-dd'T'HH:mm:ss.SSSZ");

					depT = dep_2Return.getTime();
				}

				// Equality counts as upcoming: a departure exactly at now passes nowT <= depT.
				if (upComing) {
					if (nowT <= depT) {
						Bookings.get(i).setStatus(1);
						BookingsUpComingOnly.add(Bookings.get(i));
					}
				} else {
					if (nowT > depT) {
						Bookings.get(i).setStatus(-1);
						BookingsUpComingOnly.add(Bookings.get(i));
					}
				}
			}
		}

		if (BookingsUpComingOnly.size() > 0) {
			// Sorting runs on the combined list, so in past mode the copied past bookings and the
			// newly past ones are ordered together.
			Collections.sort(BookingsUpComingOnly, new Comparator<Book>() {

				// Fallback key: the first flight of the first option. Ascending for upcoming; for
				// past the nested ternary gives -1 when lhs departs later, 0 when equal and 1 when
				// earlier, so the latest trip comes first. Returns 0 when either side has no
				// flights or no departure string.
				public int sortOnFirstFlight(Book lhss, Book rhss) {
					OriginDestinationOption lhs = lhss.getAirReservations()
							.getOriginDestinationOptions().get(0);

					OriginDestinationOption rhs = rhss.getAirReservations()
							.getOriginDestinationOptions().get(0);

					if (lhs.getFlights().size() > 0
							&& rhs.getFlights().size() > 0) {
						String f1 = lhs.getFlights().get(0).getDepScheduled();
						String f2 = rhs.getFlights().get(0).getDepScheduled();

						if (f1 != null && f2 != null) {
							Date dep_1 = Functions.getDate(f1,
									"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
							Date dep_2 = Functions.getDate(f2,
									"yyyy-MM-dd'T'HH:mm:ss.SSSZ");

							System.out.println("----- upSORTING  -----");
							Log.e("SORTING", "FROMTO1: "
									+ lhs.getFlights().get(0)
											.getDepartureAirport().getCode()
									+ lhs.getFlights().get(0)
											.getArrivalAirport().getCode());
							Log.e("SORTING", "FROMTO2: "
									+ rhs.getFlights().get(0)
											.getDepartureAirport().getCode()
									+ rhs.getFlights().get(0)
											.getArrivalAirport().getCode());

							if (upComing) {
								System.out.println("----- :UPSORTING:  upComing -----");
								return dep_1.before(dep_2) ? -1 : dep_1
										.after(dep_2) ? 1 : 0;
							}
							else {
								System.out.println("----- :UPSORTING:  NOT upComing -----");
								return !dep_1.before(dep_2) ? dep_1
										.after(dep_2) ? -1 : 0 : 1;
							}
						}
						else{
							System.out.println("----- upSORTING FAILED -----");
						}
					}
					else{
						System.out.println("----- NOT ENOUGH TO upSORT -----");
					}

					return 0;
				}

				// Primary key: the next flight still to depart as chosen by
				// Functions.getNextFlightAvailable, using the same direction rules as the
				// fallback. -2 is a sentinel that the real comparisons never produce, since they
				// return only -1, 0 or 1.
				public int sortOnActiveFlight(Book lhss, Book rhss) {
					Flight lhs = Functions.getNextFlightAvailable(lhss
							.getAirReservations().getOriginDestinationOptions());

					Flight rhs = Functions.getNextFlightAvailable(rhss
							.getAirReservations().getOriginDestinationOptions());

					if (lhs != null && rhs != null) {
						String f1 = lhs.getDepScheduled();
						String f2 = rhs.getDepScheduled();

						if (f1 != null && f2 != null) {
							Date dep_1 = Functions.getDate(f1,
									"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
							Date dep_2 = Functions.getDate(f2,
									"yyyy-MM-dd'T'HH:mm:ss.SSSZ");

							System.out.println("----- upSORTING  -----");
							Log.e("SORTING", "FROMTO1: "
									+ lhs.getDepartureAirport().getCode()
									+ lhs.getArrivalAirport().getCode());
							Log.e("SORTING", "FROMTO2: "
									+ rhs.getDepartureAirport().getCode()
									+ rhs.getArrivalAirport().getCode());

							if (upComing) {
								System.out.println("----- :UPSORTING:  upComing -----");
								return dep_1.before(dep_2) ? -1 : dep_1
										.after(dep_2) ? 1 : 0;
							}
							else {
								System.out.println("----- :UPSORTING:  NOT upComing -----");
								return !dep_1.before(dep_2) ? dep_1
										.after(dep_2) ? -1 : 0 : 1;
							}
						}
					}

					return -2;
				}

				// Example: if lhs has no next flight, sortOnActiveFlight returns -2 and both books
				// are compared by their first flight instead.
				@Override
				public int compare(Book lhss, Book rhss) {
					int ret = 0;

					ret = sortOnActiveFlight(lhss, rhss);

					if (ret == -2) // could't sort
						ret = sortOnFirstFlight(lhss, rhss);

					return ret;
				}

			});
		}

		return BookingsUpComingOnly;
	}

	/**
	 * Shows past trips and then upcoming ones as two blocks: filterFunction(false) is sorted
	 * latest first, filterFunction(true) earliest first, and the two are appended without a second
	 * sort. The adapter's last argument is false here and true in filterUpComingOlny.
	 */
	private void filterAll() {
		showUpComing = false;
		List<Book> BookingsUpComingOnly = new ArrayList<Book>();

		BookingsUpComingOnly.addAll(filterFunction(false));
		// This second call reassigns Bookings again and re-marks the upcoming bookings with status
		// 1.
		BookingsUpComingOnly.addAll(filterFunction(true));

		adapter = new MyTripsAdapter(this, getActivity(),
				BookingsUpComingOnly, false);
		showHideNoFlightsIndicator(BookingsUpComingOnly);

		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Upcoming-only mode shows a single filterFunction(true) result, earliest departure first;
	 * showUpComing records the mode so the refresh handlers redraw the same way.
	 */
	private void filterUpComingOlny() {
		showUpComing = true;
		List<Book> BookingsUpComingOnly = new ArrayList<Book>();

		BookingsUpComingOnly = filterFunction(true);

		adapter = new MyTripsAdapter(this, getActivity(),
				BookingsUpComingOnly, true);

		showHideNoFlightsIndicator(BookingsUpComingOnly);

		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only an empty, non-null list shows the no-flights view and hides the header; a null list is
	 * treated as having flights.
	 */
	private void showHideNoFlightsIndicator(List<Book> BookingsUpComingOnly) {
		if (BookingsUpComingOnly != null && BookingsUpComingOnly.size() == 0)
			noFlightsAvailable = true;
		else
			noFlightsAvailable = false;

		if (noFlightsAvailable) {
			noFlights.setVisibility(View.VISIBLE);
			MyTripsListHeader.setVisibility(View.GONE);
		} else {
			noFlights.setVisibility(View.GONE);
			MyTripsListHeader.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Number of days ahead the departure date picker allows; set in onCreate from AppConfig, with
	 * 330 as the default.
	 */
	int DaysToMaxDepartDate = 0;

	/**
	 * Bottom dialog for filtering the list and for adding a trip. A 5-character reference is
	 * searched directly through BackgroundCall; a longer reference is treated as GDS and also
	 * needs a departure date, airport and flight number. GDS_start true opens it with those extra
	 * fields already visible and turns off the length-driven toggling.
	 */
	public void BuildDialog(final boolean GDS_start) {
		final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.mytrips_dialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		final String DialogTitle = getString(R.string.mytrips_dialog_title);

		final EditText input_text_lastName_Search = (EditText) dialog
				.findViewById(R.id.input_text_lastName_Search);

		final EditText input_text_bookref_Search = (EditText) dialog
				.findViewById(R.id.input_text_bookref_Search);

		final EditText input_text_depDate = (EditText) dialog
				.findViewById(R.id.input_text_depDate);
		// A null key listener blocks typing, so the date can only come from openDateDialog, opened
		// on focus or click; its text is in the device's locale date format.
		input_text_depDate.setKeyListener(null);
		input_text_depDate.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					openDateDialog(input_text_depDate, getActivity());
				}
			}
		});

		input_text_depDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				openDateDialog(input_text_depDate, getActivity());

			}
		});

		final Spinner spinnerDepartureAirPort = (Spinner) dialog
				.findViewById(R.id.spinnerDepartureAirPort);
		List<Airport> airportList = AppConfig.getInstance(
				getActivity().getApplicationContext()).getAirports();
		// The spinner is filled only when AppConfig has airports; a preferred local airport code
		// of exactly three characters preselects its index.
		if (airportList != null && airportList.size() > 0) {
			AirPortsSpinnerAdapter autoCompleteTo_Adapter = new AirPortsSpinnerAdapter(
					getActivity(), airportList);
			spinnerDepartureAirPort.setAdapter(autoCompleteTo_Adapter);

			TravelerInfo travelinfo = UserProfile.getInstance(context)
					.getTravelerInfo();
			if (travelinfo != null) {
				// getTravelPreferences() is expected to be non-null once traveler info exists,
				// since it is dereferenced directly.
				FlightPreferences flightpreference = travelinfo
						.getTravelPreferences().getFlightPreferencesList();
				if (flightpreference != null) {
					String preferedAirport = flightpreference
							.getPreferredLocalAirport();
					if (preferedAirport != null
							&& preferedAirport.length() == 3) {
						int SelectedAirport = AppConfig.getInstance(context)
								.getAirportIndex(preferedAirport);
						spinnerDepartureAirPort.setSelection(SelectedAirport);
					}
				}
			}
		}

		final EditText input_text_flightNumber = (EditText) dialog
				.findViewById(R.id.input_text_flightNumber);

		final View ll_container_FNum_ACode = dialog
				.findViewById(R.id.ll_container_FNum_ACode);

		input_text_bookref_Search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String strBookRef = input_text_bookref_Search.getText()
						.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				int v1v = ll_container_FNum_ACode.getVisibility();
				int v2v = input_text_depDate.getVisibility();

				// Toggling depends on reference length: up to 5 characters hides the
				// flight-number/airport container and the date, more than 5 shows them. Example:
				// typing the sixth character of ABCDEF reveals both. It is skipped in GDS_start
				// mode, where the fields stay visible.
				if (!GDS_start) {
					if (s.length() < 5) {

						if (v1v == View.VISIBLE)
							ll_container_FNum_ACode.setVisibility(View.GONE);

						if (v2v == View.VISIBLE)
							input_text_depDate.setVisibility(View.GONE);

					} else if (s.length() == 5) {
						if (v1v == View.VISIBLE)
							ll_container_FNum_ACode.setVisibility(View.GONE);

						if (v2v == View.VISIBLE)
							input_text_depDate.setVisibility(View.GONE);
					} else if (s.length() > 5) {
						if (v1v == View.GONE)
							ll_container_FNum_ACode.setVisibility(View.VISIBLE);

						if (v2v == View.GONE)
							input_text_depDate.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		final Button cancel = (Button) dialog.findViewById(R.id.button_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		final Button button_allTrips = (Button) dialog
				.findViewById(R.id.button_allTrips);
		// The filter buttons rebuild the list and close the dialog; the chosen mode persists
		// through showUpComing.
		button_allTrips.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				filterAll();
				dialog.dismiss();
			}
		});

		final Button button_upcomingOnly = (Button) dialog
				.findViewById(R.id.button_upcomingOnly);
		button_upcomingOnly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				filterUpComingOlny();
				dialog.dismiss();
			}
		});

		final Button button_search_boofref = (Button) dialog
				.findViewById(R.id.button_search_boofref);
		button_search_boofref.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-empty last name is needed for either search; a reference shorter than 5
				// characters does nothing and leaves the dialog open.
				String bookref = input_text_bookref_Search.getText().toString();
				String lastName = input_text_lastName_Search.getText()
						.toString();

				if (bookref != null && lastName != null
						&& lastName.length() > 0) {
					if (bookref.length() == 5) {
						BackgroundCall bgc = new BackgroundCall();
						// Reference and last name are joined with a comma because BackgroundCall
						// splits params[0] on commas, e.g. ABC12 and SURNAME give ABC12,SURNAME; a
						// last name containing a comma yields three parts and is rejected as
						// invalid.
						String value = bookref + "," + lastName;

						bgc.execute(value);

						dialog.dismiss();
					} else if (bookref.length() > 5) { // GDS search
						Log.e("ASD", "1");

						CharSequence depDate = input_text_depDate.getText();

						Airport dAirpot = (Airport) spinnerDepartureAirPort
								.getSelectedItem();

						String depAirportCode = null;

						if (dAirpot != null)
							depAirportCode = dAirpot.getCode();

						CharSequence depFlightNumber = input_text_flightNumber
								.getText();

						if (depDate != null && depAirportCode != null
								&& depFlightNumber != null) {
							Log.e("ASD", "2");

							String dDate = depDate.toString().trim();
							String dAirCode = depAirportCode.toString().trim();
							String dFliNumber = depFlightNumber.toString()
									.trim();

							// The GDS fields must pass all three checks or nothing happens: a
							// trimmed date longer than 5 characters, a 3-character airport code,
							// and a 3- or 4-character flight number such as 123 or 1234.
							if (dDate.length() > 5 && dAirCode.length() == 3
									&& (dFliNumber.length() == 3 || dFliNumber
											.length() == 4)) {
								Log.e("ASD", "3");

								// These bundle keys are what CheckinPassengerUpdate receives; the
								// reference is upper-cased and nonSitaLocator is set true on this
								// path.
								Bundle b = new Bundle();

								b.putString("bookref", bookref.toUpperCase());

								b.putString("flightNumber", dFliNumber);

								Date fdate = null;

								// Parsing with the same locale date format that openDateDialog
								// writes turns the field back into a Date before it is reformatted
								// as yyyy-MM-dd; a parse failure is only printed and fdate stays
								// null.
								DateFormat dateFormat = android.text.format.DateFormat
										.getDateFormat(context);

								try {

									fdate = dateFormat.parse(dDate);
									System.out.println(fdate);

								} catch (ParseException e3) {
									e3.printStackTrace();
								}

								String yyyy_MM_dd = Functions.formatDate(fdate,
										"yyyy-MM-dd");

								b.putString("date_yyyy_MM_dd", yyyy_MM_dd);
								b.putString("airportCode", dAirCode);
								b.putBoolean("nonSitaLocator", true);

								b.putString("lastName", lastName);

								// A new handler per search refills the list in whichever mode
								// showUpComing holds when the message arrives.
								updateViewForGDS = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										Log.e("updateViewForGDS", "IS RUNNING");

										if(showUpComing)
                      filterUpComingOlny();
										else
                      filterAll();

										super.handleMessage(msg);
									}
								};

								CheckinPassengerUpdate cpuGDSTask = new CheckinPassengerUpdate(
										getActivity(), updateViewForGDS);

								// The dialog is closed before the task starts.
								dialog.dismiss();
								cpuGDSTask.execute(b);
							}
						}
					}
				}
			}
		});

		// In GDS_start mode the extra fields are shown from the start, because the text watcher
		// leaves them alone in that mode.
		if (GDS_start) {
			ll_container_FNum_ACode.setVisibility(View.VISIBLE);
			input_text_depDate.setVisibility(View.VISIBLE);
		}

		dialog.setTitle(DialogTitle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}

	/**
	 * Schedules a check-in notification for the first flight of every origin-destination option in
	 * the booking. The 240-minute defaults are overwritten at once from AppConfig's CheckinConfig,
	 * which therefore must exist.
	 */
	public void Add_FlightCalendar(Book result) {
		int allowCheckinMaxMinutesBeforeDeparture = 240,
				allowCheckinMinMinutesBeforeDeparture = 240;
		allowCheckinMaxMinutesBeforeDeparture = AppConfig.getInstance(context)
				.getCheckinConfig().getAllowCheckinMaxMinutesBeforeDeparture();
		allowCheckinMinMinutesBeforeDeparture = AppConfig.getInstance(context)
				.getCheckinConfig().getAllowCheckinMinMinutesBeforeDeparture();

		List<OriginDestinationOption> destinations = result.getAirReservations()
				.getOriginDestinationOptions();
		if (destinations != null && destinations.size() > 0) {
			for (int i = 0; i < destinations.size(); i++) {
				OriginDestinationOption item = destinations.get(i);
				Flight flight = item.getFlights().get(0);
				String departureDate = item.getFlights().get(0)
						.getDepScheduled();
				String ArrivalDate = item.getFlights().get(0).getArrScheduled();
				// flightnum joins the upper-cased airline with the flight number, e.g. xy and 123
				// give XY123.
				String flightnum = result.getAirline().toUpperCase()
						+ flight.getFlightNumber();
				Functions.formatDate(
						Functions.getDate(departureDate,
								"yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "MMM d, yyyy");
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				try {
					String title = getString(R.string.Calendar_CheckinTitle)
							.replace("$1", flightnum)
							.replace("$2", flight.getDepartureAirport().getCity())
							.replace("$3", flight.getArrivalAirport().getCity());

					String KeyCodes = flight.getDepartureAirport().getCode()
							+ "," + flight.getArrivalAirport().getCode();
					String Checkingdesc = "";

					Checkingdesc += getString(R.string.Calendar_BookingRef)
							+ ": "
							+ result.getAirReservations().getBookingReferenceID()
							+ "\n";

					if (result.getAirReservations().getSSRs() != null
							&& result.getAirReservations().getSSRs().size() > 0) {
						Checkingdesc += getString(R.string.Calendar_Eticketnum)
								+ ": "
								+ Functions.getEticketFixed(result
										.getAirReservations().getSSRs().get(0)
										.getRequest().toString()) + "\n\n";
					}
					// The check-in line is added only when the route key DEP,ARR is in the
					// enabled-routes map; the maximum window is shown in whole hours, e.g. 240
					// minutes as 4h.
					if (AppConfig.getInstance(context).getCheckinConfig() != null
							&& AppConfig.getInstance(context).getCheckinConfig() != null
							&& AppConfig.getInstance(context).getCheckinConfig()
									.getMapCheckInEnabledRoutes() != null
							&& AppConfig.getInstance(context).getCheckinConfig()
									.getMapCheckInEnabledRoutes().get(KeyCodes) != null)
						Checkingdesc += getString(
								R.string.Calendar_CheckinDescription)
								.replace("$1",
										(allowCheckinMaxMinutesBeforeDeparture / 60)
												+ "h");

					// Call-center titles and contact descriptions are looked up by the device
					// language in upper case, e.g. en becomes EN.
					List<CallCenter> callcenters = AppConfig.getInstance(
							context).getCallCenters();
					for (int indx = 0; indx < callcenters.size(); indx++) {
						Checkingdesc += "\n\n"
								+ callcenters
										.get(indx)
										.getTitles()
										.get(Locale.getDefault().getLanguage()
												.toUpperCase()) + "\n";
						for (int j = 0; j < callcenters.get(indx)
								.getContactDetails().size(); j++) {

							ContactDetails detailitem = callcenters.get(indx)
									.getContactDetails().get(j);

							Checkingdesc += detailitem.getDescriptions()
									.get(Locale.getDefault().getLanguage()
											.toUpperCase())
									+ ":"
									+ detailitem.getContact()
									+ "\n";
						}
					}

					// Departure and arrival are parsed with the full pattern including the zone; a
					// ParseException skips the rest of this option only, and the loop moves on to
					// the next.
					Date date1 = formatter.parse(departureDate);

					Calendar calendar1 = Calendar.getInstance();
					calendar1.setTime(date1);

					Date date2 = formatter.parse(ArrivalDate);

					Calendar calendar2 = Calendar.getInstance();
					calendar2.setTime(date2);

					// The notification key is flightnum, an underscore, the departure code and the
					// booking reference, e.g. XY123, AAA and ABCDE give XY123_AAAABCDE.
					String Notifcationkey = flightnum + "_"
							+ flight.getDepartureAirport().getCode()
							+ result.getAirReservations().getBookingReferenceID();

					String s2 = result.getAirline() + flightnum + " "
							+ flight.getDepartureAirport().getCode() + "-"
							+ flight.getArrivalAirport().getCode();

					CheckinConfig checkinConfig = AppConfig.getInstance(context)
							.getCheckinConfig();

					// Departure time in milliseconds and both check-in window bounds go to
					// Functions.SetFlightNotification together with the config and the flight.
					Functions.SetFlightNotification(getActivity(),
							checkinConfig, flight, Notifcationkey,
							date1.getTime(),
							allowCheckinMaxMinutesBeforeDeparture,
							allowCheckinMinMinutesBeforeDeparture);

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Confirmation dialog for removing one trip. SaveBtn carries the confirm label and is hidden
	 * when that label is null; RemoveBtn only closes the dialog.
	 */
	public void ShowDeleteDialog(String TitleString, String msg,
			String showEditProfileButton, final Activity act,
			final MyTripsAdapter a, final String bookref) {
		final Dialog Editdialog = new Dialog(act, R.style.CustomDialogTheme);
		Editdialog.setContentView(R.layout.msgdialog);
		Editdialog.getWindow().setGravity(Gravity.BOTTOM);
		// Width matches the activity's decor view, so the activity window must already have one.
		Editdialog.getWindow().setLayout(
				act.getWindow().peekDecorView().getWidth(),
				LayoutParams.WRAP_CONTENT);

		String EditdialogTitle = TitleString;
		TextView text = ((TextView) Editdialog.findViewById(R.id.text));
		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());
		Button SaveBtn = ((Button) Editdialog.findViewById(R.id.SaveBtn));
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else
			SaveBtn.setVisibility(View.GONE);

		Button RemoveBtn = ((Button) Editdialog.findViewById(R.id.RemoveBtn));
		Editdialog.setTitle(EditdialogTitle);
		// set values for custom dialog components - text, image and button
		RemoveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Editdialog.dismiss();
			}
		});

		SaveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// On confirm the trip is removed through the adapter passed in, and the no-flights
				// view and header are switched from the adapter's remaining count.
				Editdialog.dismiss();
				a.remove(bookref, act);

				System.out.println("a.getCount(): " + a.getCount());

				if (a.getCount() == 0) {
					noFlights.setVisibility(View.VISIBLE);
					MyTripsListHeader.setVisibility(View.GONE);
				} else {
					noFlights.setVisibility(View.GONE);
					MyTripsListHeader.setVisibility(View.VISIBLE);
				}
			}
		});
		if (!Editdialog.isShowing()) {
			Editdialog.show();
		}
	}

	@Override
	public void onDestroy() {

		// Cancelling with interrupt means the journey sync's onPostExecute, which opens a dialog,
		// does not run after the fragment is destroyed.
		if (updateMyTrips != null) {
			updateMyTrips.cancel(true);
		}

		super.onDestroy();
	}

	/**
	 * Asks before saving the merged journey list built by updateMyTrips; nothing is written if the
	 * user closes the dialog instead.
	 */
	public void ShowMsgConfrimDialog(int TitleStringId, String msg,
			String showEditProfileButton, final Activity act,
			final List<Book> CJBookinglist) {
		final Dialog dialog = new Dialog(act, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.msgdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(
				act.getWindow().peekDecorView().getWidth(),
				LayoutParams.WRAP_CONTENT);

		String EditdialogTitle = act.getString(TitleStringId);
		TextView text = ((TextView) dialog.findViewById(R.id.text));
		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());

		Button SaveBtn = ((Button) dialog.findViewById(R.id.SaveBtn));
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else
			SaveBtn.setVisibility(View.GONE);

		Button RemoveBtn = ((Button) dialog.findViewById(R.id.RemoveBtn));
		dialog.setTitle(EditdialogTitle);
		// set values for custom dialog components - text, image and button
		RemoveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		SaveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// Proceed replaces the whole booking list, archives and cleans past trips,
					// then redraws in the current mode; any exception is swallowed and the dialog
					// still closes.
					UserProfile.getInstance(context).setBookingsList(
							CJBookinglist);

					// to remove old trips
					Functions.archivingTripsProcess(context);

					Functions
							.cleanPastTripsBoardingPasses(AppController
									.getInstance().getApplicationContext());

					if(showUpComing)
						filterUpComingOlny();
					else
						filterAll();

				} catch (Exception e) {
				}

				dialog.dismiss();
			}
		});
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * The selectable range runs from today to today plus DaysToMaxDepartDate days, 330 days ahead
	 * by default, and the picker opens on today.
	 */
	private void openDateDialog(final EditText DateSelection,
			final FragmentActivity act) {
		if (DaysToMaxDepartDate <= 0)
			DaysToMaxDepartDate = 330;

		Calendar maxAllowedBooking = Calendar.getInstance();
		maxAllowedBooking.add(Calendar.DATE, DaysToMaxDepartDate);

		Calendar today = Calendar.getInstance();

		int c_year = today.get(Calendar.YEAR);
		int c_month = today.get(Calendar.MONTH);
		int c_day = today.get(Calendar.DAY_OF_MONTH);

		if (act != null) {
			final DatePickerDialogRange dateDlg = new DatePickerDialogRange(act,
					new OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							// Time.set takes day, month and year in that order with a zero-based
							// month, matching what DatePicker supplies; toMillis(true) ignores the
							// daylight-saving flag.
							Time chosenDate = new Time();
							chosenDate.set(dayOfMonth, monthOfYear, year);

							@SuppressWarnings("deprecation")
							long dtDob = chosenDate.toMillis(true);

							// The chosen date is written in the device's date format, which
							// BuildDialog parses back with the same formatter.
							DateFormat dateFormat = android.text.format.DateFormat
									.getDateFormat(act.getApplicationContext());
							CharSequence strDate = dateFormat.format(dtDob);
							DateSelection.setText(strDate);

						}

					}, c_year, c_month, c_day, today, maxAllowedBooking);
			dateDlg.setTitle("");
			dateDlg.show();

			if (!dateDlg.isShowing()) {
				dateDlg.show();
			}

		}

	}

	/**
	 * Merges bookings from the customer-journey service into a copy of the profile's upcoming list
	 * and counts additions and updates; the copy is saved only if the user confirms in
	 * ShowMsgConfrimDialog.
	 */
	class updateMyTrips extends AsyncTask<String, Void, Void> {

		private List<Book> CJBookinglist;
		/**
		 * toupdate can go below zero, since new journeys already known from old trips decrease it.
		 */
		private int toadd = 0, toupdate = 0;

		@Override
		protected Void doInBackground(String... params) {
			// Each run builds its own API connector from the static airline code and key.
			ITravelApiConnector Tapi;
			Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE,
					AppStatics.api_KEY_VALUE, context);

			String enrichNumber = params[0];
			String lastName = params[1];

			CustomerJourny journy = Tapi
					.getCustomerJourny(enrichNumber, lastName);
			Log.e("CJ", "journy: "
					+ ((journy != null) ? journy.toString() : " NULL"));
			// Copying into a new ArrayList lets entries be moved and added without reordering the
			// profile's own list.
			if (UserProfile.getInstance(context) != null
					&& UserProfile.getInstance(context).getBookingsList() != null)
				CJBookinglist = new ArrayList<Book>(UserProfile.getInstance(
						context).getBookingsList());
			else
				CJBookinglist = new ArrayList<Book>();

			List<Book> journies = null;

			if (journy != null)
				journies = journy.getJournyList();

			if (journies != null && journies.size() > 0) {
				for (int i = 0; i < journies.size(); i++) {
					boolean add = true;

					Book j_Item = journies.get(i);
					// Booking references are compared ignoring case; the first stored match takes
					// the journey's reservation and ticketed flag.
					for (int j = 0; j < CJBookinglist.size(); j++) {
						Book b_item = CJBookinglist.get(j);

						if (j_Item
								.getAirReservations()
								.getBookingReferenceID()
								.equalsIgnoreCase(
										b_item.getAirReservations()
												.getBookingReferenceID())) {
							add = false;
							b_item.setAirReservations(j_Item
									.getAirReservations());
							b_item.setPnrticketed(j_Item.getPnrticketed());
							CJBookinglist.remove(j);
							// A matched booking moves to the journey's index, clamped to the list
							// size after removal: with stored A,B and journeys B,C, B is removed
							// from index 1 and reinserted at 0, giving B,A, then C is appended.
							CJBookinglist.add(Math.min(i, CJBookinglist.size()), b_item);
							toupdate++;
							break;
						}
					}

					// Unmatched journeys are appended; they count as new unless
					// Functions.isFoundInOldTrip knows the reference, in which case toupdate is
					// decreased instead.
					if (add) {
						if (!Functions.isFoundInOldTrip(j_Item
								.getAirReservations().getBookingReferenceID()))
							toadd++;
						else
							toupdate--;

						CJBookinglist.add(j_Item);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			String msg = "";
			boolean showdialog = true;

			// Message choice: both counts positive gives the combined text with $add and $update
			// filled in; otherwise whichever count is positive; no dialog when neither is above
			// zero, e.g. toadd 0 and toupdate -1.
			if (toadd > 0 && toupdate > 0)
				msg = getString(R.string.myTrips_AddupdateJourny)
						.replace("$add", Integer.toString(toadd))
						.replace("$update", Integer.toString(toupdate));
			else if (toadd > 0)
				msg = getString(R.string.myTrips_AddJourny).replace("$add",
						Integer.toString(toadd));
			else if (toupdate > 0)
				msg = getString(R.string.myTrips_updateJourny).replace(
						"$update", Integer.toString(toupdate));
			else
				showdialog = false;

			if (showdialog)
				ShowMsgConfrimDialog(R.string.MyTrips_update, msg,
						getString(R.string.proceed), getActivity(),
						CJBookinglist);

			super.onPostExecute(result);
		}

	}

	/**
	 * Prompt whose proceed button reopens the search dialog in GDS mode, with the flight fields
	 * already visible.
	 */
	public void ShowMsgDialogGDS(String TitleString, String msg,
			String showEditProfileButton, final Activity act) {
		final Dialog Editdialog = new Dialog(act, R.style.CustomDialogTheme);
		Editdialog.setContentView(R.layout.msgdialog);
		Editdialog.getWindow().setGravity(Gravity.BOTTOM);
		Editdialog.getWindow().setLayout(
				act.getWindow().peekDecorView().getWidth(),
				LayoutParams.WRAP_CONTENT);

		String EditdialogTitle = TitleString;
		TextView text = ((TextView) Editdialog.findViewById(R.id.text));
		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());
		Button SaveBtn = ((Button) Editdialog.findViewById(R.id.SaveBtn));
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else
			SaveBtn.setVisibility(View.GONE);

		Button RemoveBtn = ((Button) Editdialog.findViewById(R.id.RemoveBtn));
		Editdialog.setTitle(EditdialogTitle);
		RemoveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Editdialog.dismiss();
			}
		});

		SaveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				BuildDialog(true);
				Editdialog.dismiss();
			}
		});
		if (!Editdialog.isShowing()) {
			Editdialog.show();
		}
	}

	/**
	 * Looks up one booking by reference for the 5-character search in BuildDialog. onPreExecute
	 * opens the progress dialog that onPostExecute closes, so the task must be started through
	 * execute.
	 */
	class BackgroundCall extends AsyncTask<String, Void, Book> {
		private boolean connected;
		private boolean invalidBookRef;
		private ProgressDialog dialog;
		/**
		 * Last name with spaces removed; onPostExecute matches it against the passenger surnames.
		 */
		private String lastName = null;

		@Override
		protected Book doInBackground(String... params) {
      Log.e("BackgroundCall", "doInBackground: started");
			String bookRef = null, lastName = null;

			if (params[0] != null) {
				// The input must split into exactly two parts; otherwise bookRef and lastName stay
				// null and the request is flagged invalid.
				String[] array = params[0].split(",");
				if (array.length == 2) {
					bookRef = array[0];
					lastName = array[1];

					this.lastName = lastName.replaceAll(" ", "");

					Log.e("BackgroundCall", "STRIPPED LASTNAME's SPACES: old:"
							+ lastName + " - new:" + this.lastName);
				}

			}

			connected = HttpRequest
					.isInternetAvailable(getActivity().getApplicationContext());
			invalidBookRef = false;

			// A reference under 5 characters or an empty name skips the network call and leads to
			// the invalid-reference message.
			if (bookRef == null || bookRef.length() < 5 || lastName == null
					|| lastName.length() == 0) {
				invalidBookRef = true;
			}

			Book bookingInformationByRefId = null;
			if (connected && !invalidBookRef) {
				ITravelApiConnector Tapi;
				Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE,
						AppStatics.api_KEY_VALUE, context);

				bookingInformationByRefId = Tapi.getBookingInformationByRefId(
						bookRef);
				if (bookingInformationByRefId != null) {
					System.out.println(bookingInformationByRefId.toString());
				}

			}
			return bookingInformationByRefId;
		}

		@Override
		protected void onPostExecute(Book result) {
      Log.e("BackgroundCall", "onPostExecute: started");
			dialog.dismiss();

			// lastNameFound stays true unless the booking came back successful and authorised;
			// only then is it assigned by the inner call, so the !lastNameFound branch means a
			// valid booking with no matching surname.
			boolean lastNameFound = true;
			if (!connected) {
				Functions.ShowMsgDialog(
						R.string.mytrips_failed_to_retrieve_booking,
						getString(R.string.connection_error), null,
						getActivity());
			} else if (invalidBookRef) {
				Functions.ShowMsgDialog(
						getString(R.string.mytrips_failed_to_retrieve_booking),
						getString(R.string.mytrips_invalid_book_Reference),
						null, getActivity());
			} else if (result != null && result.isSuccess()
					&& result.isAuthorisedAPI()
					&& (lastNameFound = lastNameFound(lastName, result))) {

				// Any stored copy of the same reference is removed before the fresh result is
				// added.
				if (UserProfile.getInstance(context).getBookingsList() != null)
					Functions.findAndRemove(result.getAirReservations()
							.getBookingReferenceID(), getActivity()
							.getApplicationContext());

				int eticketFound = 0;

				if (result.getAirReservations() != null
						&& result.getAirReservations().getSSRs() != null) {
					// Counts TKNE SSRs. With at least one, the trip is added, shown in the mode
					// matching its first departure, and a check-in notification is scheduled; with
					// none it is still added and shown, but no notification is set.
					for (int i = 0; i < result.getAirReservations().getSSRs()
							.size(); i++) {
						if (result.getAirReservations().getSSRs().get(i)
								.getSsrcode().equalsIgnoreCase("TKNE"))
							eticketFound++;
					}
				}

				if (eticketFound > 0) {// e-ticket found
					Bookings = Functions.addTrip(result, context);

					OriginDestinationOption lhs = result.getAirReservations()
							.getOriginDestinationOptions().get(0);

					if (lhs.getFlights().size() > 0) {
						Date dep_1 = Functions.getDate(lhs.getFlights().get(0)
								.getDepScheduled(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
						Date now = new Date();
						// A first departure already before now shows all trips so the added one is
						// visible; otherwise the upcoming list is shown.
						if (dep_1.before(now))// passed
							filterAll();
						else
							filterUpComingOlny();
					}

					Add_FlightCalendar(result);
					fixTrip(result);

					System.out.println("----------ADDED----------");
				} else {
					System.out.println("FAILED");

					// e-ticket not found, add the trip anyway
					Bookings = Functions.addTrip(result, context);
					fixTrip(result);

					OriginDestinationOption lhs = result.getAirReservations()
							.getOriginDestinationOptions().get(0);
					if (lhs.getFlights().size() > 0) {
						Date dep_1 = Functions.getDate(lhs.getFlights().get(0)
								.getDepScheduled(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
						Date now = new Date();
						if (dep_1.before(now))// passed
							filterAll();
						else
							filterUpComingOlny();
					}
				}
			} else if (!lastNameFound) {

				Functions
						.ShowMsgDialog(
								R.string.mytrips_failed_to_retrieve_booking,
								getString(R.string.mytrips_failed_to_retrieve_booking_passenger_not_associated),
								null, getActivity());
			} else if (result != null && result.getErrors() != null
					&& !result.isSuccess() && result.getErrors().size() > 0) {
				// Only the first error is shown. The message is cut from the marker phrase, or
				// failing that from the first colon, keeping the colon: E1: Not found becomes :
				// Not found. Codes -3 and -2 replace it with the service-unavailable and
				// connection-error strings.
				final String errorCode = result.getErrors().get(0).getCode(), errorMessage = result
						.getErrors().get(0).getMessage();

				String ShowMessage = null;

				int cropPart = -1;

				if (errorMessage != null) {
					cropPart = errorMessage
							.indexOf("Exception thrown calling this API:");
					if (cropPart == -1) {
						cropPart = errorMessage.indexOf(":");
					}

					if (cropPart != -1) {
						ShowMessage = errorMessage.substring(cropPart);
					}
					else{
						ShowMessage = errorMessage;
					}
				}

				if (errorCode != null && errorCode.equalsIgnoreCase("-3"))
					ShowMessage = getString(R.string.service_unavailable);
				else if (errorCode != null && errorCode.equalsIgnoreCase("-2"))
					ShowMessage = getString(R.string.connection_error);

				Functions.ShowMsgDialog(
						R.string.mytrips_failed_to_retrieve_booking,
						ShowMessage, null, getActivity());
			}

			super.onPostExecute(result);
		}

		/**
		 * Removes spaces, underscores, tildes and hyphens from both names and compares ignoring
		 * case, so AB-CD matches ab cd; one matching passenger is enough.
		 */
		private boolean lastNameFound(String lastName, Book result) {
			if (lastName != null && result != null) {
				int maxP = result.getAirReservations().getPassengers().size();
				for (int i = 0; i < maxP; i++) {
					String cb_lastName = result.getAirReservations()
							.getPassengers().get(i).getSurname()
							.replaceAll("[ _~-]", "");
					lastName = lastName.replaceAll("[ _~-]", "");

					if (cb_lastName != null
							&& cb_lastName.equalsIgnoreCase(lastName))
						return true;
				}
			}
			return false;

		}

		@Override
		protected void onPreExecute() {
			// The progress dialog is indeterminate and cannot be cancelled by the user.
			dialog = ProgressDialog
					.show(
							getActivity(),
							"",
							getResources()
									.getString(
											R.string.searching_for_bookref_loading),
							true, false);

			super.onPreExecute();
		}
	}

	/**
	 * Wraps a single booking in a list so fixFlights can build its TripBoarding.
	 */
	private void fixTrip(Book Booking) {
		List<Book> Bookings = new ArrayList<Book>();
		if (Booking != null) {
			Bookings.add(Booking);
			fixFlights(Bookings);
		}
	}

	/**
	 * Makes sure the profile holds a TripBoarding for each booking: an existing one with the same
	 * reference, ignoring case, is left untouched; otherwise one is built from the reservation's
	 * passengers, SSRs and the flights of all its options.
	 */
	private void fixFlights(List<Book> Bookings) {
		for (int j = 0; Bookings != null && j < Bookings.size(); j++) {
			// Each booking needs at least one origin-destination option, since get(0) is read
			// without a check.
			OriginDestinationOption option = Bookings.get(j)
					.getAirReservations().getOriginDestinationOptions().get(0);

			AirReservation ar = Bookings.get(j).getAirReservations();
			String bookref = ar.getBookingReferenceID();

			List<TripBoarding> tripBoardings = UserProfile.getInstance(context)
					.getTripBoarding();

			if (tripBoardings == null) {
				tripBoardings = new ArrayList<TripBoarding>();
			}

			boolean skipUpdatingForNow = false;

			int i;
			for (i = 0; i < tripBoardings.size(); i++) {
				if (tripBoardings.get(i) != null
						&& tripBoardings.get(i).getBookingRef()
								.equalsIgnoreCase(bookref)) {
					skipUpdatingForNow = true;
					System.out.println("Found... skipUpdatingForNow: "
							+ bookref);

					TripBoarding _b = tripBoardings.get(i);
					break;
				}
			}
			System.out.println("skipUpdatingForNow = " + skipUpdatingForNow);

			if (!skipUpdatingForNow) {
				List<ExtendedPassenger> p = ar.getPassengers();
				List<SSR> SSRs = ar.getSSRs();
				List<Flight> listOfFlights = new ArrayList<Flight>();
				for (i = 0; i < ar.getOriginDestinationOptions().size(); i++)
					listOfFlights.addAll(ar.getOriginDestinationOptions().get(i)
							.getFlights());

				UserProfile userProfile = UserProfile
						.getInstance(getActivity().getApplicationContext());

				List<TravelerInfo> travelers = new ArrayList<TravelerInfo>();

				for (i = 0; i < p.size(); i++) {
					ExtendedPassenger tep = p.get(i);

					// Travelers already in the profile get their e-ticket from the SSRs; others
					// get a new TravelerInfo built from the booking data.
					TravelerInfo t = userProfile.findPassenger(tep);

					if (t != null) {
						String travelerRefNumber = tep.getTravelerRefNumber();
						System.out.println("New:tep.isInfant(): "
								+ tep.isInfant());
						System.out.println("New:tep.getPassengerTypeCode(): "
								+ tep.getPassengerTypeCode());
						String eticket = geteTicketNumber(tep.isInfant(),
								tep.getPassengerTypeCode(), travelerRefNumber,
								SSRs);

						t.seteTicket(eticket);
					} else {
						String title = tep.getNamePrefix();
						// An empty prefix defaults to MR; MR and MSTR mark the traveler as male,
						// any other title as not male.
						if (title == null || title.length() == 0) {
							title = "MR";
						}

						/**
						 * true if male
						 * */
						boolean gender = false;

						if (title.equalsIgnoreCase("MR") || title.equalsIgnoreCase("MSTR"))
							gender = true;
						else
							gender = false;

						NameDetails nameDetails = new NameDetails(title,
								tep.getGivenName(), "", tep.getSurname(), false);

						List<PhoneNumber> phoneNumbes = new ArrayList<PhoneNumber>();
						for (int k = 0; tep.getTelephones() != null
								&& k < tep.getTelephones().size(); k++) {
							phoneNumbes.add(new PhoneNumber(tep.getTelephones()
									.get(k).getPhoneTechType(), "", tep
									.getTelephones().get(k).getPhoneNumber(),
									false));
						}

						t = new TravelerInfo(nameDetails, null, tep.getEmails(),
								phoneNumbes, null, null, null, gender);
					}
					travelers.add(t);

				}

				TripBoarding tripBoarding = new TripBoarding();
				tripBoarding.setBookingRef(bookref);
				tripBoarding.setSSRs(SSRs);
				tripBoarding.setTravelers(travelers);
				// Boarding passengers are built from the reservation's passengers, all flights and
				// SSRs, together with this booking.
				tripBoarding.setPassengers_ByExtendedPassengers(getActivity(),
						p, listOfFlights, SSRs, Bookings.get(j));

				for (i = 0; i < p.size(); i++) {
					Log.e("PSNGRS",
							"p:i" + i + ": " + p.get(i).toString());
					Log.e("PSNGRS",
							"NewP:i"
									+ i
									+ ": "
									+ tripBoarding.getPassengers().get(i)
											.toString());
				}

				tripBoardings.add(tripBoarding);
			}

			// The boarding list is written back after every booking, whether or not one was added
			// for it.
			UserProfile.getInstance(context).setTripBoarding(tripBoardings);
		}
	}

	/**
	 * Refreshes one reservation before opening its detail screen: ensures a TripBoarding exists,
	 * re-fetches the booking, then fetches check-in passengers for the next flight and merges
	 * them. Returns 1 for a cancelled booking, 2 for a failed check-in update, 3 when offline and
	 * 0 otherwise. setBook should be called first, as getBook() is passed on when a new boarding
	 * is built.
	 */
	public class BackgroundCallFlifo extends AsyncTask<AirReservation, Void, Integer> {
		private ProgressDialog dialog;
		private boolean connected;
		private boolean invalidFlightNumber;
		private Book book;
		/**
		 * Whole days between now and the next flight's departure, as an absolute value; 36 hours
		 * in either direction gives 1.
		 */
		private int daysDiff;

		public Book getBook() {
			return book;
		}

		public void setBook(Book book) {
			this.book = book;
		}

		@Override
		protected Integer doInBackground(AirReservation... params) {
			Log.e("BackgroundCallFlifo", "doInBackground: started");

			if (params != null && params[0] != null) {
				boolean bookingcanceled = false;

				AirReservation ar = params[0];
				String bookref = ar.getBookingReferenceID();

				// The reference goes on the activity's intent as bookref, the same extra the item
				// click listener sets.
				getActivity().getIntent().putExtra("bookref", bookref);

				List<TripBoarding> tripBoardings = UserProfile
						.getInstance(context).getTripBoarding();

				if (tripBoardings == null) {
					tripBoardings = new ArrayList<TripBoarding>();
				}

				TripBoarding tripBoarding = null;

				boolean skipUpdatingForNow = false;

				int i;
				for (i = 0; i < tripBoardings.size(); i++) {
					if (tripBoardings.get(i) != null
							&& tripBoardings.get(i).getBookingRef()
									.equalsIgnoreCase(bookref)) {
						skipUpdatingForNow = true;
						System.out.println("Found... skipUpdatingForNow: "
								+ bookref);

						tripBoarding = tripBoardings.get(i);
						break;
					}
				}

				if (!skipUpdatingForNow) {
					List<ExtendedPassenger> p = ar.getPassengers();
					List<SSR> SSRs = ar.getSSRs();
					List<Flight> listOfFlights = new ArrayList<Flight>();
					for (i = 0; i < ar.getOriginDestinationOptions().size(); i++)
						listOfFlights.addAll(ar.getOriginDestinationOptions()
								.get(i).getFlights());

					UserProfile userProfile = UserProfile
							.getInstance(getActivity().getApplicationContext());

					List<TravelerInfo> travelers = new ArrayList<TravelerInfo>();

					for (i = 0; i < p.size(); i++) {
						ExtendedPassenger tep = p.get(i);

						TravelerInfo t = userProfile.findPassenger(tep);
						if (t != null) {
							String travelerRefNumber = tep
									.getTravelerRefNumber();
							String eticket = geteTicketNumber(tep.isInfant(),
									tep.getPassengerTypeCode(),
									travelerRefNumber, SSRs);

							t.seteTicket(eticket);
						} else {
							String title = tep.getNamePrefix();
							if (title == null || title.length() == 0) {
								title = "MR";
							}

							/**
							 * true if male
							 * */
							boolean gender = false;

							if (title.equalsIgnoreCase("MR") || title.equalsIgnoreCase("MSTR"))
								gender = true;
							else
								gender = false;

							NameDetails nameDetails = new NameDetails(title,
									tep.getGivenName(), "", tep.getSurname(),
									false);

							List<PhoneNumber> phoneNumbes = new ArrayList<PhoneNumber>();
							for (int k = 0; tep.getTelephones() != null
									&& k < tep.getTelephones().size(); k++) {
								phoneNumbes.add(new PhoneNumber(tep
										.getTelephones().get(k)
										.getPhoneTechType(), "", tep
										.getTelephones().get(k).getPhoneNumber(),
										false));
							}

							t = new TravelerInfo(nameDetails, null,
									tep.getEmails(), phoneNumbes, null, null,
									null, gender);
						}
						travelers.add(t);
					}

					tripBoarding = new TripBoarding();
					tripBoarding.setBookingRef(bookref);
					tripBoarding.setSSRs(SSRs);
					tripBoarding.setTravelers(travelers);
					tripBoarding.setPassengers_ByExtendedPassengers(
							getActivity(), p, listOfFlights, SSRs, getBook());

					tripBoardings.add(tripBoarding);
				}

				// Connectivity is checked before the next flight is looked up, so an offline run
				// returns 3 even when no next flight exists.
				connected = HttpRequest
						.isInternetAvailable(getActivity()
								.getApplicationContext());

				// Uses this class's own getNextFlightAvailable; when it returns null no fetch
				// happens and the boarding list is not written back.
				Flight tf = getNextFlightAvailable(ar
						.getOriginDestinationOptions());

				boolean errorFound = false;

				if (tf != null) {
					String flightNumber = tf.getFlightNumber();
					String flightDepartureDate = tf.getDepScheduled();

					String lastName = null, firstName = null;
					boolean returnCodes = false;
					String eTicketNum = null;

					Date fdate = Functions.getDate(flightDepartureDate,
							"yyyy-MM-dd'T'HH:mm:ss.SSS");
					String yyyy_MM_dd = Functions
							.formatDate(fdate, "yyyy-MM-dd");

					long flightTime = fdate.getTime();
					long nowTime = new Date().getTime();
					long dif = flightTime - nowTime;

					if (dif < 0)
						dif = -dif;

					daysDiff = (int) TimeUnit.MILLISECONDS.toDays(dif);

					if (connected) {
						boolean roundTrip = Functions.isRoundTrip(ar
								.getOriginDestinationOptions());
						String fromCodeToCode = tf.getDepartureAirport().getCode()
								+ "," + tf.getArrivalAirport().getCode();

						boolean MobileCheckinAvailability = Functions
								.mobileCheckinAvailability(context, tf,
										ar.getOriginDestinationOptions(),
										roundTrip, tf, fromCodeToCode, true,
										bookref);

						ITravelApiConnector Tapi;
						Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE,
								AppStatics.api_KEY_VALUE, context);

						Log.e("UPDATING", "mobileCheckinAvailability::"
								+ MobileCheckinAvailability);

						Log.e("UPDATING", "BOOK UPDATE");

						// Both the upcoming and past lists are copied in, so the reference is
						// found wherever it is stored.
						List<Book> Bookings = new ArrayList<Book>();

						List<Book> upComing = UserProfile.getInstance(
								context).getBookingsList();

						if (upComing != null)
							Bookings.addAll(upComing);

						List<Book> past = UserProfile.getInstance(context)
								.getBookingsListPast();
						if (past != null)
							Bookings.addAll(past);

						i = 0;
						while (Bookings != null && i < Bookings.size()) {
							String t = Bookings.get(i)
									.getAirReservations()
									.getBookingReferenceID();

							if (t.equalsIgnoreCase(bookref)) {
								Date lastUpdate = Bookings.get(i)
										.getTimeOfLastUpdate();

								if (lastUpdate != null) {
									Functions.getTimeDiffFromMilli_InMinutes(
											new Date().getTime(),
											lastUpdate.getTime());
								}

								break;
							} else {
								i++;
							}
						}

						boolean update = true;

						if (update) {
							Book bObject = Tapi
									.getBookingInformationByRefId(bookref);

							// A successful reply without errors overwrites the stored booking's
							// reservation and its ticketed, repricable and refundable flags,
							// stamps the update time and saves it through Functions.addTrip.
							if (bObject != null
									&& bObject.isSuccess()
									&& (bObject.getErrors() == null || bObject
											.getErrors().size() == 0)) {
								if (Bookings != null) {
									for (i = 0; i < Bookings.size(); i++) {
										String t = Bookings.get(i)
												.getAirReservations()
												.getBookingReferenceID();

										if (t.equalsIgnoreCase(bObject
												.getAirReservations()
												.getBookingReferenceID())
												&& update) {
											Bookings.get(i)
													.setAirReservations(
															bObject.getAirReservations());
											Bookings.get(i)
													.setPnrticketed(
															bObject.getPnrticketed());
											Bookings.get(i).setRepricable(
													bObject.isRepricable());
											Bookings.get(i)
													.setRefundable(
															bObject.isRefundable());
											Bookings.get(i)
													.setTimeOfLastUpdate(
															new Date());

											Functions.addTrip(
													Bookings.get(i), context);
											break;
										}
									}
								}

							} else {
								// On errors, a message containing the cancelled-PNR phrase marks
								// the stored booking cancelled and saves it; Functions.findBooking
								// must find that booking, since its result is used directly.
								if (bObject != null
										&& bObject.getErrors() != null
										&& bObject.getErrors().size() > 0) {
									String eMsg = "THIS PNR WAS ENTIRELY canceled";

									for (aero.developer.iTravel.foo.objects.Error e3 : bObject
											.getErrors()) {
										String message = e3.getMessage();
										if (message != null
												&& message
														.contains(eMsg)) {

											Book oldbook = Functions
													.findBooking(
															bookref,
															getActivity()
																	.getApplicationContext());

											bookingcanceled = true;

											oldbook.setcanceled(bookingcanceled);
											Functions
													.saveBooking(
															oldbook,
															getActivity()
																	.getApplicationContext());
										}
									}
								}
							}
						} else {
							Log.e("UPDATING", "BOOK :: NO NEED TO UPDATE");
						}

						boolean nonSitaLocator = false;

						Log.e("UPDATING", "TRIP UPDATE mobileCheckinAvailability");

						String airportCode = tf.getDepartureAirport().getCode();

						// Check-in passengers are requested for the next flight's departure
						// airport, with no name, ticket number or return codes given.
						List<Object> list = getFunctionCheckinPassengers(Tapi,
								tripBoarding, tripBoardings, tf, yyyy_MM_dd,
								flightNumber, airportCode, bookref, lastName,
								firstName, returnCodes, eTicketNum,
								nonSitaLocator);

						// Unpacks the two-slot result: index 0 holds the boarding list, index 1
						// the error flag.
						tripBoardings = (List<TripBoarding>) list.get(0);
						errorFound = (Boolean) list.get(1);
					} else {
						List<aero.developer.iTravel.foo.objects.Error> e = new ArrayList<aero.developer.iTravel.foo.objects.Error>();
						e.add(new aero.developer.iTravel.foo.objects.Error("1", "1",
								"Connection Error", "-1"));
					}

					UserProfile.getInstance(context).setTripBoarding(
							tripBoardings);
					byte[] baTripBoarding = null;
					Log.e("UPDATINGGGGGGGGGGGGGGGGGGGG", "---------------");
					// The boarding for this reference is serialised onto the activity's intent as
					// the TripBoarding extra.
					baTripBoarding = Serializer.serializeObject(tripBoarding);

					getActivity().getIntent().putExtra("TripBoarding",
							baTripBoarding);
				}

				// Order matters: a cancellation takes precedence over a check-in error, and both
				// need a connection.
				if (bookingcanceled && connected) {
					return 1;
				} else if (errorFound && connected) {
					return 2;
				} else if (!connected) {
					return 3;
				}
			}

			return 0;

		}

		/**
		 * Fetches check-in passengers and merges them into the stored boarding for bookref.
		 * Returns a two-element list: [0] the boarding list, [1] a Boolean set true when the reply
		 * fails, carries errors or is rejected by arePassengerOnBoard.
		 */
		private List<Object> getFunctionCheckinPassengers(ITravelApiConnector Tapi,
				TripBoarding tripBoarding_, List<TripBoarding> tripBoardings,
				Flight tf, String yyyy_MM_dd, String flightNumber,
				String airportCode, String bookref, String lastName,
				String firstName, boolean returnCodes, String eTicketNum,
				boolean nonSitaLocator) {
			List<Object> ret = new ArrayList<Object>();

			boolean errorFound = false;

			// trip
			ret.add(0, tripBoardings);
			ret.add(1, errorFound);

			Log.e("UPDATING", "TRIP UPDATE");

			boolean update = true;

			TripBoarding __tripBoarding = null;

			int i = 0;
			// Finds the stored boarding for the reference, which is used when no boarding is
			// passed in.
			while (i < tripBoardings.size()) {
				if (tripBoardings.get(i) != null
						&& tripBoardings.get(i).getBookingRef()
								.equalsIgnoreCase(bookref)) {
					Date lastUpdate = tripBoardings.get(i)
							.getTimeOfLastUpdate();

					__tripBoarding = tripBoardings.get(i);

					if (lastUpdate != null) {
						Date now = new Date();
						int minutes = Functions
								.getTimeDiffFromMilli_InMinutes(now.getTime(),
										lastUpdate.getTime());

						Log.e("UPDATING", "Last update was from: " + minutes);

						if (minutes <= 30) {
							update = false;
						} else {
							update = true;
						}
					} else {
						Log.e("UPDATING",
								"lastUpdate=null, Should update and setLastUpdate to NOW");
					}
					Log.e("UPDATING", "update: " + update);
					break;
				}

				i++;
			}

			update = true;

			if (update) {
				// Uses the given connector, or creates a new one when Tapi is null.
				CheckinPassengers checkinPassen2gers = ((Tapi == null) ? new ITravelApiConnector(
						AppStatics.api_AIRLINE_CODE,
						AppStatics.api_KEY_VALUE, context)
						: Tapi).getCheckinPassengers(yyyy_MM_dd,
						flightNumber, airportCode, bookref, lastName,
						firstName, returnCodes, eTicketNum, nonSitaLocator);

				Log.e("UPDATING", yyyy_MM_dd + " - " + flightNumber + " - "
						+ airportCode + " - " + bookref + " - " + lastName
						+ " - " + firstName + " - " + returnCodes + " - "
						+ eTicketNum);

				TripBoarding boarding = (tripBoarding_ == null) ? __tripBoarding
						: tripBoarding_;

				if (checkinPassen2gers != null
						&& checkinPassen2gers.isSuccess()
						&& (checkinPassen2gers.getErrors() == null || checkinPassen2gers
								.getErrors().size() == 0)
						&& Functions.arePassengerOnBoard(
								boarding.getPassengers(),
								checkinPassen2gers.getPassengers())) {

					TripBoarding updateTrip = null;
					int indexOfUpdate = -1;
					// Takes the last stored boarding whose reference matches, ignoring case, and
					// keeps its index for the write-back.
					for (int j = 0; j < tripBoardings.size(); j++) {
						String br = tripBoardings.get(j).getBookingRef();
						if (br != null && br.equalsIgnoreCase(bookref)) {
							updateTrip = tripBoardings.get(j);
							indexOfUpdate = j;
						}
					}

					if (updateTrip != null) {
						updateTrip.getPassengers().get(0).getFlights().size(); // debug
						List<Passenger> origP = updateTrip.getPassengers();

						for (i = 0; origP != null && i < origP.size(); i++) {
							Passenger p = origP.get(i);
							// Stored and returned passengers are paired by e-ticket number, the
							// stored one first normalised with Functions.getEticketFixed, compared
							// ignoring case.
							String old_pid = (p.geteTicketNumber());
							old_pid = Functions.getEticketFixed(old_pid);

							List<Flight> origF = p.getFlights();

							for (int j = 0; origF != null && j < origF.size(); j++) {
								List<Passenger> newP = checkinPassen2gers
										.getPassengers();
								for (int k = 0; newP != null && k < newP.size(); k++) {
									Passenger np = newP.get(k);
									System.out.println("Updaing"
											+ np.getFlights().get(0)
													.isInhibitBarcode());

									String new_pid = np.geteTicketNumber();

									if (old_pid != null
											&& old_pid
													.equalsIgnoreCase(new_pid)) {

										// A match copies the check-in fields onto the stored
										// passenger, then applies leg info to the new flights and
										// merges them into the stored ones with updateFlight.
										updateTrip.getPassengers().get(i)
												.setInfant(np.isInfant());
										updateTrip.getPassengers().get(i)
												.setInfantOnLap(np.getInfantOnLap());
										updateTrip.getPassengers().get(i)
												.setChild(np.isChild());
										updateTrip.getPassengers().get(i)
												.setBagCount(np.getBagCount());
										updateTrip.getPassengers().get(i)
												.setFirstName(np.getFirstName());
										updateTrip.getPassengers().get(i)
												.setLastName(np.getLastName());
										updateTrip.getPassengers().get(i)
												.seteTicketNumber(np.geteTicketNumber());
										updateTrip.getPassengers().get(i)
												.setParentPassengerRPH(
														np.getParentPassengerRPH());
										updateTrip.getPassengers().get(i)
												.setPaxRPH(np.getPaxRPH());
										updateTrip.getPassengers().get(i)
												.setSSRs(np.getSSRs());
										updateTrip.getPassengers().get(i)
												.setIneligibleSSRs(
														np.isIneligibleSSRs());

										np.getFlights().size(); // debug
										p.getFlights().size(); // debug

										np = updateNewPassengerFlightsForLeginfo(
												np, checkinPassen2gers);

										System.out.println("Alex Updating flights "
												+ checkinPassen2gers
														.getFlightLegInfo()
														.get(0)
														.isInhibitBarcode());
										System.out.println("Alex Updating flights "
												+ np.getFlights().get(0)
														.isInhibitBarcode());

										List<Flight> newFlightList = updateFlight(
												p.getFlights(), np.getFlights());
										updateTrip.getPassengers().get(i)
												.setFlights(newFlightList);
									}

								}

							}

						}

						// The update time is stamped only after all passengers have been merged.
						updateTrip.setTimeOfLastUpdate(new Date());
						updateTrip.getPassengers().get(0).getFlights().size(); // debug
					}

					if (updateTrip != null) {
						tripBoardings.set(indexOfUpdate, updateTrip);
						// trip
						ret.set(0, tripBoardings);
					}

				} else {
					errorFound = true;
					ret.set(1, errorFound);
				}
			} else {
				Log.e("UPDATING", "TRIP :: NO NEED TO UPDATE");
			}
			return ret;
		}

		/**
		 * Copies the inhibit-barcode and mobile-boarding-pass flags from the matching leg info
		 * onto each of the passenger's flights in place, then sets those flights back as a new
		 * list; flights without a match keep their flags.
		 */
		private Passenger updateNewPassengerFlightsForLeginfo(Passenger p,
				CheckinPassengers checkinPassen2gers) {

			List<Flight> flights = new ArrayList<Flight>();

			if (p != null && p.getFlights() != null && p.getFlights().size() > 0) {

				List<Flight> old_flights = p.getFlights();
				for (Flight flight : old_flights) {

					FlightLegInfo flightLegInfo = getflightLegInfoForFlight(
							flight, checkinPassen2gers.getFlightLegInfo());

					if (flightLegInfo != null) {
						flight.setInhibitBarcode(flightLegInfo
								.isInhibitBarcode());
						flight.setMobileBPSupported(flightLegInfo
								.isMobileBPSupported());
					}
					flights.add(flight);

				}

			}

			p.setFlights(flights);

			return p;

		}

		/**
		 * Leg info matches when both the flight number and the departure airport code are equal
		 * ignoring case; the first match wins, and null is returned when none does.
		 */
		private FlightLegInfo getflightLegInfoForFlight(Flight flight,
				List<FlightLegInfo> flightLegInfos) {

			if (flight != null && flightLegInfos != null
					&& flightLegInfos.size() > 0) {
				for (FlightLegInfo flightLegInfo : flightLegInfos) {

					String leginfo_flightnumber = flightLegInfo
							.getFlightNumber();
					String flightnumber = flight.getFlightNumber();

					String leginfo_fromAirportCode = flightLegInfo
							.getDepartureAirport().getCode();
					String fromAirportCode = flight.getDepartureAirport()
							.getCode();

					if (leginfo_flightnumber.equalsIgnoreCase(flightnumber)
							&& leginfo_fromAirportCode
									.equalsIgnoreCase(fromAirportCode)) {
						return flightLegInfo;
					}

				}

			}

			return null;
		}

		/**
		 * With no new flights the old list is returned as is, and with no old flights the new list
		 * is. Otherwise each new flight replaces the old one on the same route or is appended: old
		 * AAA-BBB, BBB-CCC with new BBB-CCC gives AAA-BBB and the new BBB-CCC, and a new DDD-EEE
		 * would go at the end.
		 */
		private List<Flight> updateFlight(List<Flight> oldFlights,
				List<Flight> newFlights) {
			Log.e("UPDATEFLIGHTS", "Processing...");

			List<Flight> returnList = new ArrayList<Flight>();

			if (newFlights == null) {
				Log.e("UPDATEFLIGHTS", "NO UPDATE, RETURNED OLD FLIGHTs LIST,  newFlights=null, returned OldFlights: "+((oldFlights != null) ? (oldFlights.size()
						+ " - " + oldFlights.toString()) : " isNULL"));
				return oldFlights;
			} else if (oldFlights == null || oldFlights.size() == 0) {
				Log.e("UPDATEFLIGHTS",
						"THIS MIGHT BE A PROBLEM OLDFLIGHTS=null||0, returned newFLights: "
								+ newFlights.size() + " - "
								+ newFlights.toString());
				return newFlights;
			}

			returnList.addAll(oldFlights);
			Log.e("UPDATEFLIGHTS", "Add oldFlights to returnList: "
					+ returnList.size() + " - returnList: "
					+ returnList.toString());

			for (int i = 0; i < newFlights.size(); i++) {
				int flightFoundAt = findFlight(oldFlights, newFlights.get(i));
				String s = newFlights.get(i).getFlightNumber()
						+ newFlights.get(i).getDepartureAirport().getCode()
						+ newFlights.get(i).getArrivalAirport().getCode();

				if (flightFoundAt == -1)
					returnList.add(newFlights.get(i));
				else
					returnList.set(flightFoundAt, newFlights.get(i));
			}

			Log.e("UPDATEFLIGHTS", "Result");
			Log.e("UPDATEFLIGHTS", "newFlights: "
					+ ((newFlights != null) ? newFlights.toString() : "NULL"));
			Log.e("UPDATEFLIGHTS", "oldFlights: "
					+ ((oldFlights != null) ? oldFlights.toString() : "NULL"));
			Log.e("UPDATEFLIGHTS", "returnList: "
					+ ((returnList != null) ? returnList.toString() : "NULL"));
			Log.e("UPDATEFLIGHTS", "...Done Processing...");

			return returnList;
		}

		/**
		 * The route key is departure code plus arrival code, ignoring flight number and case; the
		 * index of the first old flight on that route is returned, or -1 when there is none or
		 * either argument is null.
		 */
		private int findFlight(List<Flight> oldFlights, Flight f) {
			if (f != null && oldFlights != null) {
				String fid = f.getDepartureAirport().getCode()
						+ f.getArrivalAirport().getCode();

				for (int i = 0; i < oldFlights.size(); i++) {
					Flight _f = oldFlights.get(i);

					String _fid = _f.getDepartureAirport().getCode()
							+ _f.getArrivalAirport().getCode();

					if ((_fid != null) & (fid != null)) {
						if (fid.equalsIgnoreCase(_fid)) {
							return i;
						}
					}

				}
			}

			return -1;
		}

		/**
		 * Closes the progress dialog, shows a message only for code 1, and then opens
		 * MyTripsDetail whenever arguments exist, for every result code.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			Log.e("BackgroundCallFlifo", "onPostExecute: started");
			dialog.dismiss();

			if (result == 1) {
				Functions
						.ShowMsgDialog(
								R.string.mytrips_failed_to_retrieve_booking,
								getString(R.string.mytrips_error_msg_trip_canceled),
								null, getActivity());
			} else if (result == 2) {

			} else if (result == 3) {

			}

			if (getArguments() != null) {
				int fragmentLayoutId = getArguments().getInt(
						getString(R.string.fragment_layout_id));

				if (getActivity() != null) {

					FragmentManager fm1 = getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft1 = fm1.beginTransaction();

					Bundle b = getArguments();

					MyTripsDetail myTripsDetail = new MyTripsDetail();
					myTripsDetail.setArguments(b);

					ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);

					ft1.replace(fragmentLayoutId, myTripsDetail);

					ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

					ft1.addToBackStack(null);
					ft1.commit();

				}
			}

		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(getActivity(), "",
					getResources()
							.getString(R.string.updating_flight_info_loading),
					true, false);
			super.onPreExecute();
		}

		/**
		 * Returns the first flight of the first option whose departure is not before now in the
		 * departure airport's timezone; an unparseable date counts as available. Options are
		 * walked in order, so on a round trip the outbound is returned until it has left.
		 */
		private Flight getNextFlightAvailable(List<OriginDestinationOption> obo) {
			if (obo != null) {
				for (int i = 0; i < obo.size(); i++) {
					Flight flight = obo.get(i).getFlights().get(0);
					String f1 = flight.getDepScheduled();

					Date now = Functions.getNowInTimeZone(flight
							.getDepartureAirport().getTimezone());
					Date depDate = Functions.getDate(f1,
							"yyyy-MM-dd'T'HH:mm:ss.SSSZ");

					if (depDate == null || !depDate.before(now))
						return flight;
					else
						Log.e("MyTripsAdapter",
								"DATE NOT FOUND in getNextFligthDepTime");
				}
			}
			return null;
		}
	}

	/**
	 * Finds the e-ticket SSR text for one traveler: an SSR counts when its code is TKNE, its
	 * traveler reference equals this one, and its request contains INF exactly when the passenger
	 * is an infant. The last matching SSR wins. A reference that is empty or not an integer
	 * returns null, e.g. 2 is accepted and A2 is not.
	 */
	private String geteTicketNumber(boolean infant, String paxTypeCode,
			String travelerReferenceId, List<SSR> SSRs) {
		String eTicket = null;

		if (travelerReferenceId != null && travelerReferenceId.length() != 0) {

			try {
				Integer.valueOf(travelerReferenceId);

				for (int i = 0; i < SSRs.size(); i++) {
					String ssrCode = SSRs.get(i).getSsrcode();
					String ssrTRefNumber = SSRs.get(i).getTravlerRefNbr();

					if (ssrCode != null
							&& ssrCode.equalsIgnoreCase("TKNE")
							&& ssrTRefNumber
									.equalsIgnoreCase(travelerReferenceId)) {
						if (!infant && !SSRs.get(i).getRequest().contains("INF")) {
							eTicket = SSRs.get(i).getRequest();
						} else if (infant
								&& SSRs.get(i).getRequest().contains("INF")) {
							eTicket = SSRs.get(i).getRequest();
						}
					}
				}
			} catch (NumberFormatException ne) {

			}
		}

		return eTicket;

	}

	/**
	 * True when any upcoming booking has a flight departing from or arriving at KUL, or a stopover
	 * there, compared ignoring case; it returns on the first hit. Going through
	 * filterFunction(true) also reassigns Bookings and marks upcoming bookings with status 1.
	 */
	private boolean isActiveTripsContainKUL() {
		boolean KULFound = false;
		List<Book> BookingsUpComingOnly = new ArrayList<Book>();

		BookingsUpComingOnly.addAll(filterFunction(true));

		for (Book book : BookingsUpComingOnly) {

			List<OriginDestinationOption> destinationOptions = book
					.getAirReservations().getOriginDestinationOptions();

			for (OriginDestinationOption originDestinationOption : destinationOptions) {
				List<Flight> flights = originDestinationOption.getFlights();

				for (Flight flight : flights) {
					if (flight.getDepartureAirport().getCode()
							.equalsIgnoreCase("KUL")
							|| flight.getArrivalAirport().getCode()
									.equalsIgnoreCase("KUL")) {
						KULFound = true;
						return KULFound;
					}

				}

				List<StopOver> stopOvers = originDestinationOption
						.getStopOvers();
				for (StopOver stopOver : stopOvers) {
					if (stopOver.getAirport().getCode()
							.equalsIgnoreCase("KUL")) {
						KULFound = true;
						return KULFound;
					}
				}

			}

		}

		return KULFound;

	}

	/**
	 * Builds the footer only when an upcoming trip touches KUL. Install state is checked once,
	 * when the footer is built; a tap then launches the installed app or opens its store page,
	 * falling back to the web store link when no market handler exists.
	 */
	private View showkliaekspresView(LayoutInflater inflater) {
		View kliaekspresView = null;

		final boolean iskliaekspres_instaled = Functions.appInstalledOrNot(context,
				"com.xchanging.erla");

		if (isActiveTripsContainKUL()) {
			kliaekspresView = inflater
					.inflate(R.layout.klia_mytrips_footerview, null);

			kliaekspresView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!iskliaekspres_instaled) {
						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.xchanging.erla")));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.xchanging.erla")));
						}
					} else {

						Intent LaunchIntent = getActivity()
								.getPackageManager()
								.getLaunchIntentForPackage("com.xchanging.erla");
						startActivity(LaunchIntent);

					}

				}
			});
		}
		// the footer is built but not handed back, so it is never shown
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
