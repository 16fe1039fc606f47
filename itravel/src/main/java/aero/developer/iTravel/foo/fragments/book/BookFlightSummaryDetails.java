/*
 * Shows the detail screen for one flight of a chosen booking option: a header with origin,
 * destination, date and stop count, one flight card with its stop over, and one row per passenger
 * in the booking session. The host calls setBookFlightSummaryDetailsInfo before the fragment is
 * shown, and onCreateView builds the whole layout from that option and the shared BookingSession.
 * The option, date and indices go into the saved state and are read back by restoreInstance, so a
 * recreated fragment can rebuild the same card. The header user button and each passenger row
 * replace the fragment in the container whose id comes from the arguments.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.ExpandableLayout;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.interfaces.TravellerInterface;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OptionObject;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Needs a host activity that implements both ActiveViewInterface and TravellerInterface, since
 * onCreateView casts getActivity() to each of them.
 */
public class BookFlightSummaryDetails extends Fragment {
	Activity act;
	Context context;
	View v;
	LinearLayout outboundoption_flights;
	TextView header_title;
	Button rightAction;
	Button leftAction;
	TextView flightFromAirport;
	TextView flightToAirport;
	TextView flightDate;

	/**
	 * The booking option whose flights and stop overs are drawn; it comes from the setter or is
	 * deserialized from saved state.
	 */
	OptionObject optionObject;
	/**
	 * Index into optionObject.getFlights() of the one flight this screen shows; it must be a valid
	 * index or the card build throws.
	 */
	int indexOf_SelectedOption;
	/**
	 * The denominator of the "n of m" page label on the flight card.
	 */
	int total;

	/**
	 * The host activity cast to TravellerInterface; it is kept in step with the session's selected
	 * travellers.
	 */
	TravellerInterface travellerCallback;
	/**
	 * Read from the UserProfile singleton, or a new empty session when the profile has none, so
	 * later user count calls always have an object.
	 */
	BookingSession bookingSession;

	/**
	 * Header titles: the left and center titles are loaded from resources and the right one
	 * becomes the session user count in setApplicationHeader.
	 */
	private String leftTitle = "";
	private String rightTitle = "1";
	private String centerTitle = "";
	/**
	 * True only when the passenger list holds at least one entry.
	 */
	boolean usersAvailable = false;

	/**
	 * Raw request date; setListHeader fills the route header only when it is non-null.
	 */
	String shopRequestDate;
	/**
	 * Passengers in booking order; row i shows entry i, and missing entries become "add user"
	 * rows.
	 */
	List<AdapterTravelerInfo> passengerList;

	/**
	 * Drops every view and data reference so the destroyed fragment holds nothing from the
	 * activity or session.
	 */
	@Override
	public void onDestroy() {
		System.out.println("onDestroy");
		act = null;
		v = null;
		context = null;
		outboundoption_flights = null;
		header_title = null;
		rightAction = null;
		leftAction = null;
		flightFromAirport = null;
		flightToAirport = null;
		flightDate = null;
		optionObject = null;
		travellerCallback = null;
		bookingSession = null;
		passengerList = null;
		// super is called last, after all fields are cleared.
		super.onDestroy();
	}

	/**
	 * Saves the option as a byte array via Serializer together with the date and the three
	 * indices, so restoreInstance can rebuild the same card after the process or fragment is
	 * recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		System.out
				.println("Jordan BookFlightSummaryDetails: Saving Lost data.");
		byte[] serializedOptionObject = Serializer
				.serializeObject(optionObject);
		savedInstanceState.putByteArray("optionObject", serializedOptionObject);
		savedInstanceState.putString("shopRequestDate", shopRequestDate);
		savedInstanceState.putInt("indexOf_SelectedOption",
				indexOf_SelectedOption);
		savedInstanceState.putInt("total", total);
		// totalOfOutBoundFlights is saved with the others so the page label offset comes back
		// after recreation.
		savedInstanceState.putInt("totalOfOutBoundFlights",
				totalOfOutBoundFlights);
		super.onSaveInstanceState(savedInstanceState);

	}

	/**
	 * Restores a second time after the activity exists; by then optionObject is usually set, so
	 * only the ints and session are read again.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		restoreInstance(savedInstanceState);

	}

	/**
	 * With a null bundle nothing happens. Otherwise the ints are always overwritten from the
	 * bundle, while the date and option are only filled when still null, so values passed through
	 * the setter win over saved ones.
	 */
	private void restoreInstance(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			System.out
					.println("Jordan BookFlightSummaryDetails: Restoring Lost data.");
			indexOf_SelectedOption = savedInstanceState.getInt(
					"indexOf_SelectedOption", 0);
			total = savedInstanceState.getInt("total", 0);
			totalOfOutBoundFlights = savedInstanceState.getInt(
					"totalOfOutBoundFlights", 0);

			if (shopRequestDate == null)
				shopRequestDate = savedInstanceState
						.getString("shopRequestDate");
			if (optionObject == null) {
				byte[] serializedOptionObject = savedInstanceState
						.getByteArray("optionObject");
				optionObject = (OptionObject) Serializer
						.deserializeObject(serializedOptionObject);

			}
			// The session is read again from the profile on each restore, because it lives in the
			// UserProfile singleton and not in the bundle.
			bookingSession = UserProfile.getInstance(
					getActivity().getApplicationContext()).getBookingSession();

			if (bookingSession == null) {
				bookingSession = new BookingSession();

			}
		}
	}

	/**
	 * Builds the view in this order: restore state, load the session, inflate, header, route
	 * header, passenger list, flight card. The header needs bookingSession for the user count, so
	 * the session must be loaded before setApplicationHeader runs.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((ActiveViewInterface) getActivity()).setActiveView(3);

		act = getActivity();
		// Clears the "fromCalendar" extra on the host's intent, so later reads of that intent see
		// false.
		act.getIntent().putExtra("fromCalendar", false);

		// Restored here as well as in onActivityCreated, because the layout below is built before
		// onActivityCreated runs and needs the option now.
		restoreInstance(savedInstanceState);

		// Reloaded even when restoreInstance already set it, since restoreInstance does nothing
		// for a null bundle.
		bookingSession = UserProfile.getInstance(
				getActivity().getApplicationContext()).getBookingSession();
		if (bookingSession == null)
			bookingSession = new BookingSession();

		travellerCallback = (TravellerInterface) getActivity();
		// Wraps the activity in AppBaseTheme so the inflated layout takes that theme whatever
		// theme the activity uses.
		context = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
		v = inflater.cloneInContext(context).inflate(
				R.layout.book_flight_summary_detail, container, false);
		setApplicationHeader(v);
		setListHeader(v);

		// Replaced by the session's selected traveller list on either branch below.
		passengerList = new ArrayList<AdapterTravelerInfo>();

		// When the host has no selection yet, the session's list is also pushed back to it, so
		// host and session refer to the same list.
		if (travellerCallback.getSelectedTravellers() != null) {

			passengerList = bookingSession.getSelectedTravelersInfo();
		} else {
			passengerList = bookingSession.getSelectedTravelersInfo();

			travellerCallback.SetSelectedTravellers(passengerList);
		}

		if (passengerList != null && passengerList.size() > 0)
			usersAvailable = true;
		else
			usersAvailable = false;

		// The flight card is only added when an option with a flight list exists; otherwise the
		// screen shows just the headers.
		if (optionObject != null && optionObject.getFlights() != null) {

			// A direct option never shows a stop over box under its card.
			boolean hasStopOvers = true;
			if (optionObject.isDirectFlight())
				hasStopOvers = false;
			outboundoption_flights = (LinearLayout) v
					.findViewById(R.id.book_search_outboundoption_flightsLayout);

			// total is passed as the list size for the "n of m" label.
			View tempFlightView = getFlightInfoDetailsLayout(indexOf_SelectedOption,
					total, hasStopOvers);

			if (tempFlightView != null) {
				outboundoption_flights.addView(tempFlightView);
			}
		}

		// This bottom button behaves like the header back button and pops the back stack.
		Button button_backToResults = (Button) v
				.findViewById(R.id.button_book_summary_details_back_to_summary);

		button_backToResults.setOnClickListener(leftActionOnClickListener);
		return v;
	}

	
    /**
     * Must be called before the fragment's view is created, because onCreateView reads these
     * fields. The last argument shifts the page number so that, for example, a return leg shows
     * after the outbound flights.
     */
    public void setBookFlightSummaryDetailsInfo(OptionObject obo, String shopRequestDate, int indexOf_SelectedOption, int total, int totalOfOutBoundFlights){
    	this.optionObject = obo;
    	this.shopRequestDate = shopRequestDate;
    	this.indexOf_SelectedOption = indexOf_SelectedOption;
    	this.total = total;
    	this.totalOfOutBoundFlights = totalOfOutBoundFlights;
    }
    /**
     * Count of flights that come before this option's flights in the page numbering, zero for an
     * outbound option.
     */
    int totalOfOutBoundFlights;
	/**
	 * Fills the route header from the first and last flight of the option: departure code of the
	 * first, arrival code of the last, and the first flight's scheduled date. The sort arrow is
	 * always hidden on this screen.
	 */
	public void setListHeader(View v) {
		TextView tv_book_result_header_fullfromto = (TextView) v
				.findViewById(R.id.tv_book_result_header_fullfromto);

		flightFromAirport = (TextView) v.findViewById(R.id.tv_from);

		flightToAirport = (TextView) v
				.findViewById(R.id.tv_book_result_header_airportTo);

		flightDate = (TextView) v
				.findViewById(R.id.tv_book_result_header_flightDate);

		View header_layout_sortArrow = v
				.findViewById(R.id.tv_book_result_header_sortArrow);
		header_layout_sortArrow.setVisibility(View.GONE);

		// Any of these being missing leaves the route texts as the layout defines them.
		if (shopRequestDate != null && optionObject != null
				&& optionObject.getFlights() != null
				&& optionObject.getFlights().size() > 0) {
			// For a two-flight option the header shows the first flight's departure code and the
			// second flight's arrival code, so the whole trip spans one line.
			String dep = optionObject.getFlights().get(0).getDepartureAirport()
					.getCode();
			flightFromAirport.setText(dep);
			String arr = optionObject.getFlights()
					.get((optionObject.getFlights().size() - 1))
					.getArrivalAirport().getCode();
			flightToAirport.setText(arr);
			String flightDateVal = optionObject.getFlights().get(0)
					.getDepScheduled();

			// The scheduled time is parsed with the ISO-like pattern with milliseconds and shown
			// as weekday, month, day and year.
			String formattedDate = Functions.formatDate(Functions.getDate(
					flightDateVal, "yyyy-MM-dd'T'HH:mm:ss.SSS"),
					"EEE, MMM d, yyyy");
			flightDate.setText(formattedDate);

			String depCountry = optionObject.getFlights().get(0)
					.getDepartureAirport().getCountry();
			String arrCountry = optionObject.getFlights()
					.get((optionObject.getFlights().size() - 1))
					.getArrivalAirport().getCountry();
			// The full "city to city" line is only shown when both country strings are longer than
			// three characters; otherwise that line is hidden.
			if (depCountry != null && arrCountry != null
					&& arrCountry.length() > 3 && depCountry.length() > 3) {
				String fullFromTo = "";
				fullFromTo += optionObject.getFlights().get(0)
						.getDepartureAirport().getCity();
				fullFromTo += " to "
						+ optionObject
								.getFlights()
								.get((optionObject.getFlights().size() - 1))
								.getArrivalAirport().getCity();
				tv_book_result_header_fullfromto.setText(fullFromTo);
				tv_book_result_header_fullfromto.setVisibility(View.VISIBLE);
			} else {
				tv_book_result_header_fullfromto.setVisibility(View.GONE);
			}

		}
		// The stop count shows as the number followed by the stop over string, for example "2 "
		// plus that string for two stop overs; it is hidden when there are none.
		TextView stopOvers_Header = (TextView) v
				.findViewById(R.id.tv_book_result_header_stopOversCount);
		if (optionObject != null && optionObject.getStopOvers() != null
				&& optionObject.getStopOvers().size() > 0) {
			stopOvers_Header.setVisibility(View.VISIBLE);
			String stopOver = "";
			stopOver += optionObject.getStopOvers().size();
			stopOver += " "
					+ getActivity().getResources().getString(
							R.string.book_search_result_Stopover);
			stopOvers_Header.setText(stopOver);

		} else
			stopOvers_Header.setVisibility(View.GONE);

	}

	/********************************************************************************************************************************
	 * *******************************************************************************************************************************
	 * ************************************Header
	 * Code*************************************************************
	 **********************************************************************************************************************************/

	View.OnClickListener rightActionOnClickListener = new View.OnClickListener() {

		// Opens the add passenger screen in the same container, marked as a new query, and keeps
		// this screen on the back stack so back returns here.
		@Override
		public void onClick(View v) {

			Fragment bookFlightAddPassengerFrag;
			BookFlightAddPassenger bookFlightAddPassenger = new BookFlightAddPassenger();

			bookFlightAddPassengerFrag = bookFlightAddPassenger;

			// The container id must be in this fragment's arguments under the fragment_layout_id
			// key; it is passed on so the next screen can navigate the same way.
			int _fragment_layout_id = getArguments().getInt(
					getString(R.string.fragment_layout_id));
			Bundle arg = new Bundle();
			arg.putBoolean("isSearchWithNewQuery", true);
			arg.putInt(getString(R.string.fragment_layout_id),
					_fragment_layout_id);

			bookFlightAddPassengerFrag.setArguments(arg);
			FragmentManager fm1 = getActivity().getSupportFragmentManager();
			FragmentTransaction ft1 = fm1.beginTransaction();
			ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);

			// The tag lets the new fragment be found by name in the fragment manager.
			ft1.replace(_fragment_layout_id, bookFlightAddPassengerFrag,
					"BookFlightAddPassenger");
			ft1.addToBackStack(null);
			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft1.commit();

		}

	};

	/**
	 * Shared by the header back button and the bottom button.
	 */
	View.OnClickListener leftActionOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Goes through the activity's back handling, which pops this fragment when it was
			// added to the back stack.
			getActivity().onBackPressed();
		}
	};

	/**
	 * Sets the center and left titles from resources and turns the right button into a user count
	 * badge.
	 */
	private void setApplicationHeader(View v) {
		centerTitle = getResources().getString(
				R.string.book_flight_summary_details_title);
		leftTitle = getResources().getString(
				R.string.book_flight_summary_details_back);

		// 10 dp converted to pixels for the screen density, for example 20 px at density 2.0, used
		// as all four margins of the badge.
		final int dp5 = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics()));// margins

		// register header actions onclick listener

		header_title = (TextView) v.findViewById(R.id.header_title);
		header_title.setText(centerTitle);

		// The badge text is the session's user count, for example "2" for two travellers; it
		// replaces the default "1".
		rightTitle = String.valueOf(bookingSession.getUserCount());
		rightAction = (Button) v.findViewById(R.id.header_rightAction);
		// The button is pinned to the right edge and centered vertically, with its text drawn at
		// the top right over the user background image.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightAction
				.getLayoutParams();
		lp.setMargins(dp5, dp5, dp5, dp5);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightAction.setLayoutParams(lp);
		rightAction.setGravity(Gravity.RIGHT | Gravity.TOP);

		// The badge text size in dp comes from the app's header spacing helper.
		int users_selected_badgeNumber = Functions
				.getHeaderSpacing(getActivity().getApplicationContext());
		rightAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				users_selected_badgeNumber);
		rightAction.setVisibility(View.VISIBLE);
		rightAction.setBackgroundResource(R.drawable.button_user);
		rightAction.setOnClickListener(rightActionOnClickListener);
		rightAction.setText(rightTitle);
		rightAction.setEnabled(true);

		// The left button is the back action labelled with the back title.
		leftAction = (Button) v.findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.VISIBLE);
		leftAction.setOnClickListener(leftActionOnClickListener);
		leftAction.setText(leftTitle);

	}

	/**
	 * Builds one flight card for the flight at flightIndex: route, times, duration, seats,
	 * aircraft, cabin, an optional stop over box, and a passenger list sized by the session user
	 * count.
	 */
	private View getFlightInfoDetailsLayout(int flightIndex, int flightsListSize,
			boolean hasStopOvers) {

		// Inflated without a parent; the caller adds it to the flights layout.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.book_flight_details_item, null);

		Flight flight = optionObject.getFlights().get(flightIndex);
		StopOver stopOver = null;

		// Stop overs are taken at the same index as flights, so stop over i is the connection
		// shown after flight i.
		int stopOverIndex = flightIndex;
		// Only read when the option has stop overs and the list is long enough; for the last
		// flight of an option there is usually no matching entry, and the box stays hidden.
		if (hasStopOvers && stopOverIndex >= 0
				&& optionObject.getStopOvers() != null
				&& optionObject.getStopOvers().size() > stopOverIndex)
			stopOver = optionObject.getStopOvers().get(stopOverIndex);

		TextView book_flight_details_operatedBy = (TextView) view
				.findViewById(R.id.tv_book_flight_details_operatedBy);
		// The "operated by" line comes from the flight comments and is hidden when none is found.
		String operatedBy = Functions.getOperatedByFromComments(flight
				.getComments());

		if (operatedBy != null) {
			book_flight_details_operatedBy.setText(operatedBy);
			book_flight_details_operatedBy.setVisibility(View.VISIBLE);
		} else {

			book_flight_details_operatedBy.setText("");
			book_flight_details_operatedBy.setVisibility(View.GONE);

		}
		// These fields hold the airport names, not the countries.
		String departs_airport_country = flight.getDepartureAirport().getName();
		String arrives_airport_country = flight.getArrivalAirport().getName();
		TextView departure_airport_country = (TextView) view
				.findViewById(R.id.tv_book_flight_details_departs_airport_country);
		departure_airport_country.setText(departs_airport_country);

		TextView arrival_airport_country = (TextView) view
				.findViewById(R.id.tv_book_flight_details_arrives_airport_country);
		arrival_airport_country.setText(arrives_airport_country);

		// nOfn change to reflect roundtrip flights
		TextView nOfn = (TextView) view
				.findViewById(R.id.tv_book_flight_details_pageIndexInfo);
		// The page number is offset by the outbound count. For example, the first return flight
		// with 2 outbound flights and a total of 4 reads "3 of 4".
		nOfn.setText((flightIndex + 1 + totalOfOutBoundFlights) + " of " + flightsListSize);

		TextView airportFrom = (TextView) view
				.findViewById(R.id.tv_book_flight_details_airportFrom);
		airportFrom.setText(flight.getDepartureAirport().getCode());

		TextView airportTo = (TextView) view
				.findViewById(R.id.tv_book_flight_details_airportTo);
		airportTo.setText(flight.getArrivalAirport().getCode());

		// tv_book_flight_details_stopver
		TextView stopOvertext = (TextView) view
				.findViewById(R.id.tv_book_flight_details_stopver);
		// Always set to the no stop over string; the stop over details are shown in the separate
		// box below.
		stopOvertext.setText(R.string.book_search_result_noStopover);

		TextView airlineNameAndNumber = (TextView) view
				.findViewById(R.id.tv_book_flight_details_airlineNameAndNumber);
		// Marketing airline and number joined with a space.
		airlineNameAndNumber.setText(flight.getMarketingAirline() + " "
				+ flight.getFlightNumber());

		TextView timeDeparture = (TextView) view
				.findViewById(R.id.tv_book_flight_details_timeDeparture);
		// Times are shown in 12-hour form with an AM/PM marker.
		String departureTime = flight.getReadableDepatureDateScheduled("hh:mm aa");
		timeDeparture.setText(departureTime);

		TextView timeArrival = (TextView) view
				.findViewById(R.id.tv_book_flight_details_timeArrival);
		String arrivalTime = flight.getReadableArrivalDateScheduled("hh:mm aa");
		timeArrival.setText(arrivalTime);

		TextView timeDiff = (TextView) view
				.findViewById(R.id.tv_book_flight_details_timeDiff);

		// Because stopOverIndex equals flightIndex, this compares the departure and arrival of the
		// same flight; a positive day count is shown as, for example, "(+1)" for an arrival on the
		// next day.
		if (stopOverIndex >= 0
				&& optionObject.getFlights().size() > stopOverIndex) {
			int diffTime = Functions.getTimeDiff_InDays(optionObject.getFlights()
					.get(stopOverIndex).getDepScheduled(),
					flight.getArrScheduled());
			if (diffTime > 0)
				timeDiff.setText("(+" + diffTime + ")");
			else
				timeDiff.setText("");
		} else
			timeDiff.setText("");

		View outboundoptionsStopOver = view
				.findViewById(R.id.book_search_outboundoption_stopOver);

		// The box shows the stop airport's name and then "Layover" with the stop's duration text
		// on a second line.
		if (hasStopOvers && stopOver != null) {
			outboundoptionsStopOver.setVisibility(View.VISIBLE);
			TextView stopOverText = (TextView) view
					.findViewById(R.id.book_search_outboundoption_stopOver_textview);
			stopOverText.setText(stopOver.getAirport().getName() + "\n"
					+ "Layover " + stopOver.getDurationAsString());

		} else
			outboundoptionsStopOver.setVisibility(View.GONE);

		TextView flightdurationvalue = (TextView) view
				.findViewById(R.id.tv_book_flight_details_duration_Value);
		// Flight minutes are turned into readable text by the helper.
		flightdurationvalue.setText(Functions.convertMinutesToDays(flight
				.getDurationMinutes()));

		// seats available are hidden for some API/app configurations
		TextView seatsAvailable = (TextView) view
				.findViewById(R.id.tv_book_flight_details_seatsAvailable_value);
		// Both strings are lower-cased with Locale.US, so the match does not depend on the device
		// language; when either matches, the seat label, value and end separator are all hidden.
		if (getResources().getString(R.string.api_URL).toLowerCase(Locale.US)
				.contains("mas")
				|| getResources().getString(R.string.app_name)
						.toLowerCase(Locale.US).contains("mhmobile")) {
			TextView seatsAvailableText = (TextView) view
					.findViewById(R.id.tv_book_flight_details_seatsAvailable_static);
			seatsAvailableText.setVisibility(View.GONE);
			seatsAvailable.setVisibility(View.GONE);
			view.findViewById(R.id.sep_end).setVisibility(View.GONE);
		} else
			seatsAvailable.setText(Integer.toString(flight.getSeatsAvailable()));

		TextView flightequipmentValue = (TextView) view
				.findViewById(R.id.tv_book_flight_details_equipmentValue);

		// The aircraft text is the friendly name from the AppConfig aircraft map when the
		// equipment code has an entry there; otherwise the raw code is shown.
		AppConfig ac = AppConfig.getInstance(getActivity()
				.getApplicationContext());
		String aircraftInfo = flight.getEquipment();
		if (ac != null && flight.getEquipment() != null
				&& ac.getAircrafts() != null
				&& ac.getAircrafts().get(flight.getEquipment()) != null)
			aircraftInfo = ac.getAircrafts().get(flight.getEquipment());

		flightequipmentValue.setText(aircraftInfo);

		TextView flightclassValue = (TextView) view
				.findViewById(R.id.tv_book_flight_details_classValue);
		flightclassValue.setText(flight.getCabin());

		// The number of passenger rows comes from the session, not from the passenger list.
		int userCount = bookingSession.getUserCount();

		ExpandableLayout expandableView = (ExpandableLayout) view
				.findViewById(R.id.expandable_book_flight_details_flightDetails);
		// The passenger section is fixed open: not collapsible, title row hidden, and expanded at
		// build time.
		expandableView.setCollapible(false);

		expandableView.setTitleRowVisiblilty(View.GONE);

		expandableView.expand();
		getString(R.string.passengerExpandable_Title_plural);
		String PassengerExpandable_Title;
		// More than one user gives the plural title with the count, for example the plural text
		// plus " (3)"; zero or one user gives the singular title.
		if (userCount > 1) {
			PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_plural);
			PassengerExpandable_Title += " (" + userCount + ")";

		} else
			PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_singular);

		expandableView.setMoreText(PassengerExpandable_Title);

		LinearLayout passengersViewContainer = (LinearLayout) view
				.findViewById(R.id.book_search_outboundOptions_list_Of_Passengers);
		// With a user count of 3 and a list of 1, the first row shows that traveller and the other
		// two are "add user" rows with a null traveller.
		for (int userIndex = 0; userIndex < userCount; userIndex++) {
			TravelerInfo traveler = null;
			if (passengerList != null && passengerList.size() > 0 && passengerList.size() > userIndex)
				traveler = passengerList.get(userIndex).getUser();
			View passengerView = getPassengerView(traveler, userIndex);
			passengersViewContainer.addView(passengerView);
		}

		return view;

	}

	/**
	 * 
	 * @param travelerInfo
	 *            - the traveller shown in the row, or null for an empty slot
	 * @param index
	 *            - 0 to userCount
	 * @return the passenger row view
	 */
	private View getPassengerView(TravelerInfo travelerInfo, int index) {
		// Builds one passenger row; a null traveller, missing name details, or an empty first or
		// last name all show the "add user" text.
		View passengersViewItem = getActivity()
				.getLayoutInflater()
				.inflate(
						R.layout.book_flight_search_outboundoptions_passengeritem,
						null, false);

		TextView userName = (TextView) passengersViewItem
				.findViewById(R.id.book_search_outboundoptions_userName);

		TextView classCabin = (TextView) passengersViewItem
				.findViewById(R.id.book_search_outboundoptions_ClassCabin);

		if (travelerInfo != null && travelerInfo.getNameDetails() != null) {
			// A false gender value swaps in the female picture; otherwise the layout's default
			// image stays.
			if (travelerInfo.getGender() == false) {
				ImageView passengerImage = (ImageView) passengersViewItem
						.findViewById(R.id.passenger_picture);
				passengerImage.setImageResource(R.drawable.female);
			}
			String fn = travelerInfo.getNameDetails().getFirstName();
			String mn = travelerInfo.getNameDetails().getMiddleName();
			String ln = travelerInfo.getNameDetails().getLastName();

			// Both first and last name must be non-empty for the name to be shown.
			if (fn == null || fn.length() <= 0 || ln == null
					|| ln.length() <= 0) {
				userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
				classCabin.setVisibility(View.GONE);
			} else {
				String fullName;
				// A middle name is shortened to its upper-cased first letter and a dot, for
				// example first "x", middle "lee", last "y" gives "x L. y".
				if (mn != null && mn.length() > 0) {
					fullName = fn + " " + mn.substring(0, 1).toUpperCase()
							+ ". "
							+ ln;
				} else
					fullName = fn + " " + ln;

				userName.setText(fullName);
				classCabin.setVisibility(View.GONE);
			}

		} else {
			userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
			classCabin.setVisibility(View.GONE);
		}

		// Every row, including empty ones, opens the passenger list screen in the same container
		// and keeps this screen on the back stack.
		passengersViewItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm1 = getActivity().getSupportFragmentManager();
				FragmentTransaction ft1 = fm1.beginTransaction();

				Listpassengers listpassengers = new Listpassengers();
				// Same container id contract as the header user button; it is forwarded so the
				// passenger list can navigate in turn.
				int _fragment_layout_id = getArguments().getInt(
						getString(R.string.fragment_layout_id));

				Bundle bb = new Bundle();
				bb.putInt(getString(R.string.fragment_layout_id),
						_fragment_layout_id);

				listpassengers.setArguments(bb);

				ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
				// This replace passes no tag, unlike the add passenger screen.
				ft1.replace(_fragment_layout_id, listpassengers);
				ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft1.addToBackStack(null);
				ft1.commit();

			}
		});

		// Returned without a parent; the caller adds it to the passengers container.
		return passengersViewItem;
	}

}
