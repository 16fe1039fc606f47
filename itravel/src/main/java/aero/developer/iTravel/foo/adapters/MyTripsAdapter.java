/*
 * Builds the rows of a list of saved flight bookings and handles the actions offered on each row.
 * getView picks the reservation's active flight and fills in route, date, passenger and stopover
 * text. It then walks a decision tree over cancellation, past status, check-in configuration,
 * route availability, ticketing and boarding passes to choose which status texts and buttons
 * appear. Labels, colours and check-in limits are read once in the constructor, while trip
 * boardings and bookings are read from the UserProfile singleton at each use. Clicks open a trip
 * detail fragment, contact dialogs or a background flight-status query, and remove drops a booking
 * from this adapter, the stored lists and the trip boardings, and cancels its notification alarms.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.NotificationAlarm;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.fragments.airlineInfo.CallCenters;
import aero.developer.iTravel.foo.fragments.airlineInfo.SalesOffices;
import aero.developer.iTravel.foo.fragments.mytrips.MyTripsDetail;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BoardingPass;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.TravelApiFlifo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Each row is one Book, but getItem hands back that Book's AirReservation. Code that needs
 * booking-level flags such as status, cancellation or ticketing therefore reads bookingList
 * directly by position.
 */
public class MyTripsAdapter extends BaseAdapter {

	/**
	 * Replaced by the caller's list in the constructor, so this is the caller's own list object
	 * and remove shrinks it for the caller as well.
	 */
	List<Book> bookingList = new ArrayList<Book>();
	/**
	 * 12-hour pattern for the departure time shown on the row; for example 14:05 is formatted as
	 * 02:05 with a PM marker.
	 */
	final String timeFormat = "hh:mm aa";
	
	private DisplayMetrics metrics_;
	FragmentActivity act;
	Fragment frag;
	private LayoutInflater mInflater;
	/**
	 * When true, the status indicator strip is hidden on every row whatever the booking's status
	 * is.
	 */
	final boolean upComingOnly;
	
	//CONSTANTS
	final String ONEWAY, ROUNDTRIP, STOPOVERS, PASSENGER, PASSENGERS,
		AIRPORT_CHECKIN_ONLY, BOARDING_IN_XHRS, BOARDING_PASS_TEXT,
		TRIP_EXPIRED, TAP_TO_DETELE_TRIP, TRIP_CANCELED,
		CALL_TO_PURCHASE, TIME_REMAINING, CHECK_AVAILABILITY,
		nOfnCheckedIn, CHECKIN_IN, FLIGHT_DEPARTS_IN, BOOKING_EXPIRED,
		CHECKIN_RETURN, CHECKIN;
	/**
	 * Indicator colours used by getView: neutral for status 0, upcoming for status 1 and past for
	 * status -1.
	 */
	final int color_Past, color_UpComing, color_Nutral;
	
	HashMap<String, Boolean> functionAvailable;
	/**
	 * Outermost switch for all online check-in UI in getView; when false every row that is neither
	 * cancelled nor past shows the airport-check-in-only notice.
	 */
	boolean showCheckin;
	CheckinConfig checkinConfig;
	boolean isCheckInEnabled;
	/**
	 * Check-in limits in minutes, copied from CheckinConfig once at construction, so later config
	 * changes only reach adapters created afterwards.
	 */
	int AllowCheckinMaxMinutesBeforeDeparture, AllowCheckinMinMinutesBeforeDeparture,
		AllowBPPDisplayMaxMinutesAfterDeparture;
	/**
	 * Overwritten by every getView call, so it holds the value for the row bound most recently,
	 * not for any particular booking.
	 */
	boolean isRouteAvailable;
	
	/**
	 * Resolves every label and colour once per adapter. The AppConfig singleton must already
	 * supply a check-in config and a function-available map.
	 */
	public MyTripsAdapter (Fragment frag, FragmentActivity act, List<Book> bookingList, boolean upComingOnly) {
		
		color_Past = act.getResources().getColor(R.color.triplist_past);
		color_UpComing = act.getResources().getColor(R.color.triplist_upcoming);
		color_Nutral = act.getResources().getColor(R.color.triplist_nutral);
		
		this.bookingList = bookingList;
		this.act = act;
		metrics_ = act.getResources().getDisplayMetrics();
		this.frag = frag;
		mInflater = this.act.getLayoutInflater();
		this.upComingOnly = upComingOnly;

		// Constants
		ONEWAY = act.getString(R.string.book_flight_one_way).toUpperCase();
		ROUNDTRIP = act.getString(R.string.book_flight_round_trip).toUpperCase();
		STOPOVERS = act.getString(R.string.book_search_result_Stopover).toUpperCase();
		
		PASSENGER = act.getString(R.string.passengerExpandable_Title_singular).toUpperCase();
		PASSENGERS = act.getString(R.string.passengerExpandable_Title_plural).toUpperCase();
		
		AIRPORT_CHECKIN_ONLY = act.getString(R.string.mytrips_checkin_airport_checkin_only).toUpperCase();
		BOARDING_IN_XHRS = act.getString(R.string.mytrips_buttonText_boarding_in_XHRS).toUpperCase();
		BOARDING_PASS_TEXT = act.getString(R.string.mytrips_buttonText_boardingPass).toUpperCase();
		
		TRIP_EXPIRED = act.getString(R.string.mytrips_Text_trip_expired).toUpperCase();
		TAP_TO_DETELE_TRIP = act.getString(R.string.mytrips_Text_trip_tap_to_delete_Trip).toUpperCase();
		TRIP_CANCELED = act.getString(R.string.mytrips_Text_trip_canceled).toUpperCase();
		
		CALL_TO_PURCHASE = act.getString(R.string.mytrips_buttonText_call_to_purchase).toUpperCase();
		TIME_REMAINING = act.getString(R.string.mytrips_buttonText_time_remaining).toUpperCase();
		CHECK_AVAILABILITY = act.getString(R.string.mytrips_buttonText_check_availability).toUpperCase();
		
		// This label and the ones after it keep their resource casing; getView replaces the X, Y
		// and (S) markers in this one and concatenates the others with durations.
		nOfnCheckedIn = act.getString(R.string.mytrips_Text_number_of_checkedIn_passengers);
		CHECKIN_IN = act.getString(R.string.mytrips_Text_number_of_checkIn_in_time);
		FLIGHT_DEPARTS_IN = act.getString(R.string.mytrips_Text_number_of_flight_departs_in);
		BOOKING_EXPIRED = act.getString(R.string.mytrips_Text_number_of_booking_expired);
		CHECKIN_RETURN = act.getString(R.string.mytrips_Text_number_of_checkIn_return);
		CHECKIN = act.getString(R.string.mytrips_buttonText_checkin);
		
		
		functionAvailable = AppConfig.getInstance(act.getApplicationContext()).getFunctionAvailable();
		// The map must contain the showCheckin key, because auto-unboxing a missing Boolean into
		// this primitive field throws a NullPointerException.
		showCheckin = functionAvailable.get(act.getResources().getString(R.string.functionAvailable_showCheckin));
		
		AppConfig appConfig = AppConfig.getInstance(act.getApplicationContext());
		checkinConfig = appConfig.getCheckinConfig();
		isCheckInEnabled = checkinConfig.isCheckInEnabled();
		AllowCheckinMaxMinutesBeforeDeparture = checkinConfig.getAllowCheckinMaxMinutesBeforeDeparture();
		AllowCheckinMinMinutesBeforeDeparture = checkinConfig.getAllowCheckinMinMinutesBeforeDeparture();
		AllowBPPDisplayMaxMinutesAfterDeparture = checkinConfig.getAllowBPPDisplayMaxMinutesAfterDeparture();
		
	}
	
	@Override
	public int getCount() {
		return bookingList.size();
	}

	@Override
	public AirReservation getItem(int parentIndex) {
		// Returns the reservation of the Book at this position, not the Book itself; getView and
		// the check-in listener both rely on this.
		return bookingList.get(parentIndex).getAirReservations();
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, which matches hasStableIds returning false: an id no longer
		// names the same booking once remove shifts the list.
		return position;
	}
	
	/**
	 * Scans the profile's trip boardings and returns the first non-null entry whose booking
	 * reference matches ignoring case. It returns null for a null reference, a null list or no
	 * match, and callers treat null as "no boarding data".
	 */
	private TripBoarding getTripBoarding(String bookref){
		List<TripBoarding> tripBoardings = UserProfile.getInstance(act.getApplicationContext())
				.getTripBoarding();
		if (bookref!=null && tripBoardings!=null) {
			for (int i=0; i<tripBoardings.size(); i++) {
				if (tripBoardings.get(i)!=null) {
					if(tripBoardings.get(i).getBookingRef().equalsIgnoreCase(bookref)){
						return tripBoardings.get(i);
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Binds one booking row. It first fills the route, time, reference, passenger and stopover
	 * views. It then computes check-in timing against the departure airport's clock and selects
	 * exactly one status layout through the nested branches below.
	 */
	@Override
	public View getView(final int groupPosition, View convertView, ViewGroup groupView){
		
		final AirReservation ar = getItem(groupPosition);
		
		GroupViewHolder holder;
		
		// Child views are looked up only when a new row is inflated; recycled rows reuse the
		// holder stored in the view's tag. Every branch below must therefore set visibility and
		// text explicitly rather than rely on layout defaults.
		if (convertView == null) {
			holder = new GroupViewHolder();
			// Inflating with a null parent means the layout's root layout_ attributes are not
			// applied to the row.
			convertView = mInflater.inflate(R.layout.mytrips_list_header_item_new, null);
			
			holder.tv_myTrips_tripTo_stopOver_text = (TextView) convertView.findViewById(R.id.tv_airportTo_stopOver);
			holder.iv_airplane_stopOver_image = convertView.findViewById(R.id.iv_airplane_stopOver);
			
			holder.tv_myTrips_tripTo_text = (TextView) convertView.findViewById(R.id.tv_airportTo);
			holder.tv_myTrips_tripTo_ondate = (TextView) convertView.findViewById(R.id.tv_myTrips_tripTo_ondate);
			holder.tv_myTrips_date_text = (TextView) convertView.findViewById(R.id.tv_myTrips_date_text);
			holder.tv_myTrips_bookref_text = (TextView) convertView.findViewById(R.id.tv_myTrips_bookref_text);
			holder.tv_myTrips_passengerCount = (TextView) convertView.findViewById(R.id.tv_myTrips_passengerCount);
			holder.tv_myTrips_stopOver_text= (TextView) convertView.findViewById(R.id.tv_myTrips_stops);
			
			holder.button_mytrips_list_callMakePayment = (Button) convertView.findViewById(R.id.button_mytrips_list_callMakePayment);
			holder.button_mytrips_list_checkAvailability = (Button) convertView.findViewById(R.id.button_mytrips_list_checkAvailability);
			
			holder.button_mytrips_list_checkin = (Button) convertView.findViewById(R.id.button_mytrips_list_checkin);
			holder.button_mytrips_list_salesOffices = (Button) convertView.findViewById(R.id.button_mytrips_list_salesOffices); 
			holder.button_mytrips_list_callToReBook = (Button) convertView.findViewById(R.id.button_mytrips_list_callToReBook);
			
			holder.textcontainer_mytrips_profile_texts = convertView.findViewById(R.id.trip_profile_texts);
			holder.tv_myTrips_list_text_1 = (TextView) convertView.findViewById(R.id.tv_myTrips_list_text_1);
			holder.tv_myTrips_list_text_2 = (TextView) convertView.findViewById(R.id.tv_myTrips_list_text_2);
			
			holder.tv_myTrips_codeShare = (TextView) convertView.findViewById(R.id.tv_myTrips_codeShare);
			
			
			// Storing the holder in the tag is what lets the else branch skip the findViewById
			// calls on recycled rows.
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		// A null reservation returns the view untouched, so a recycled row would keep the previous
		// row's content.
		if (ar != null) {
			
			System.out.println("================================================");
			System.out.println("isRepricable"+bookingList.get(groupPosition).isRepricable());
			System.out.println("================================================");
			
			// The active flight comes from Functions.getNextFlightAvailable; if that returns null,
			// the first flight of the first origin-destination option is used. Its city, departure
			// time, code share and check-in state drive the whole row.
			Flight flight = Functions.getNextFlightAvailable(ar.getOriginDestinationOptions());
			
			if(flight==null)
			flight= ar.getOriginDestinationOptions().get(0).getFlights().get(0);
			
			// The code-share line is shown only when the flight's comments yield a value;
			// otherwise it is cleared and collapsed, so the text from a recycled row does not
			// linger.
			final String CodeShare = Functions.getCodeShareFlightOperatedByFromComments(flight.getComments());
			if(CodeShare!=null){
				holder.tv_myTrips_codeShare.setText(CodeShare);
				holder.tv_myTrips_codeShare.setVisibility(View.VISIBLE);
			}
			else{
				holder.tv_myTrips_codeShare.setText("");
				holder.tv_myTrips_codeShare.setVisibility(View.GONE);
			}
			
			// ##### STATUS INDICATOR #####
			int stat = bookingList.get(groupPosition).getStatus();
			// Status 0, or any status while upComingOnly is set, hides the strip. Status 1 and -1
			// show it in the upcoming or past colour. Any other value leaves the strip as the
			// recycled view had it.
			if(stat == 0 || upComingOnly) {
				convertView.findViewById(R.id.statusIndicator).setBackgroundColor(
						color_Nutral);
				convertView.findViewById(R.id.statusIndicator).setVisibility(View.GONE);
			} else if(stat == 1) {
				convertView.findViewById(R.id.statusIndicator).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.statusIndicator).setBackgroundColor(
						color_UpComing);
			} else if(stat == -1) {
				convertView.findViewById(R.id.statusIndicator).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.statusIndicator).setBackgroundColor(
						color_Past);
			}
			
			String bookref = ar.getBookingReferenceID();
			// ##### GET TRIP TO #####
			String tripTo = null;
			String tripDate = null;
			String fullDate = null;
			String toCode = null;
			String fromCode = null;
			List<StopOver> stopOverList = new ArrayList<StopOver>();
			
			// Rows need at least one origin-destination option: tripTo, toCode and fromCode stay
			// null when the list is empty and are dereferenced after this block.
			int arODOSize = ar.getOriginDestinationOptions().size();
			if(arODOSize > 0){
				
				int indexOfDestinationOptions = arODOSize - 1;
				// Finds the index of the last flight of the last option. For options [A→B] and
				// [B→C, C→D], the size 2 becomes index 1, toCode is D and fromCode below is A.
				int lastFlight = ar.getOriginDestinationOptions().get(indexOfDestinationOptions).getFlights().size();
				if(lastFlight > 0)
					lastFlight = lastFlight - 1;
				
				// The city shown on the row is where the active flight lands, which can differ
				// from toCode, the trip's final arrival.
				tripTo = flight.getArrivalAirport().getCity();
				toCode = ar.getOriginDestinationOptions().get(indexOfDestinationOptions).
						getFlights().get(lastFlight).getArrivalAirport().getCode();
				
				fromCode = ar.getOriginDestinationOptions().get(0).
						getFlights().get(0).getDepartureAirport().getCode();
				
				if(fromCode.equalsIgnoreCase(toCode)){
				}
				
				String departureDate = flight.getDepScheduled();
								
				// The display date parses the departure string without a zone suffix, whereas the
				// check-in timing further down parses the same string with one.
				Date date_display = Functions.getDate(departureDate, "yyyy-MM-dd'T'HH:mm:ss.SSS");
				tripDate = Functions.formatDate(date_display, timeFormat);
				fullDate = Functions.formatDate(date_display, "EEE, MMM d, yyyy");
				
				String tempArrAirport = null;
				// The first option sets tempArrAirport to its first flight's arrival code, and
				// later options never change it. A later option whose first flight departs from
				// that airport, while the airport is neither the trip's origin nor its final
				// destination, adds that option's first-flight arrival airport as a stopover.
				for(int i=0 ; i<ar.getOriginDestinationOptions().size(); i++){
					
					Log.d("iTravelStopOversFlights",ar.getOriginDestinationOptions().get(i).getFlights().toString());
				
					if(tempArrAirport == null){
						tempArrAirport = ar.getOriginDestinationOptions().
								get(i).getFlights().get(0).getArrivalAirport().getCode();
					
					} else {
						String tempDepAirport = ar.getOriginDestinationOptions().
								get(i).getFlights().get(0).getDepartureAirport().getCode();
						if(tempArrAirport.equalsIgnoreCase(tempDepAirport) && !toCode.equalsIgnoreCase(tempArrAirport)
								&& !fromCode.equalsIgnoreCase(tempArrAirport)){
							stopOverList.add(
								new StopOver(
										ar.getOriginDestinationOptions().get(i).getFlights().get(0).getArrivalAirport(), 
										"", ""));
						
						}
					}
				}
			}
			
			
			holder.tv_myTrips_tripTo_text.setText(tripTo.toUpperCase());
			// Counts the characters of the destination city, and below also the stopover city, to
			// pick a text size that keeps the route on one line.
			int numberOfCharsOfAirports = 0;
			numberOfCharsOfAirports += tripTo.length();
			holder.tv_myTrips_date_text.setText(tripDate);
			holder.tv_myTrips_bookref_text.setText(bookref);
			holder.tv_myTrips_tripTo_ondate.setText(fullDate);
			
			boolean roundTrip = false;
			
			// A trip that ends where it started is labelled a round trip, and no stopover city or
			// airplane icon is shown even if stopovers were found.
			if(toCode.equalsIgnoreCase(fromCode)){
				roundTrip = true;
				holder.tv_myTrips_stopOver_text.setText(ROUNDTRIP);
				holder.iv_airplane_stopOver_image.setVisibility(View.GONE);
				holder.tv_myTrips_tripTo_stopOver_text.setText("");
				
				if(stopOverList != null && stopOverList.size() > 0){
				}
				
				
			} else {
				
				if(stopOverList != null && stopOverList.size() > 0){
					
					// Only the first stopover's city is displayed; the count label below still
					// reflects every stopover found.
					final String stopoverCity = stopOverList.get(0).getAirport().getCity();
					
					// Smaller text style when the city names get too long for one line
					int stopOverAirportLength = stopoverCity.length();
					numberOfCharsOfAirports += stopOverAirportLength;
					// For example, a 13-character destination city plus a 6-character stopover
					// city gives 19, which is over 16, so the smaller xmedium style is used; 22
					// would be over 20 and use the medium style.
					if(numberOfCharsOfAirports > MAX_CHARS_PER_LINE){
						
						Log.e("TEXT_STYLE", "SMALLER");
						
						int styleId = R.style.text_xmedium_darkgry;
						
						if(numberOfCharsOfAirports > MAX_CHARS_PER_LINE_2)
							styleId = R.style.text_medium_darkgry;
						
						holder.tv_myTrips_tripTo_stopOver_text.setTextAppearance(act.getApplicationContext(), 
								styleId);
						
						holder.tv_myTrips_tripTo_text.setTextAppearance(act.getApplicationContext(), 
								styleId);
						
					}
					
					holder.tv_myTrips_tripTo_stopOver_text.setText(stopoverCity.toUpperCase());
					holder.tv_myTrips_tripTo_stopOver_text.setVisibility(View.VISIBLE);
					holder.iv_airplane_stopOver_image.setVisibility(View.VISIBLE);
					// The plural is formed by appending S to the upper-cased label, so one
					// stopover gets the bare label and two or more get the label plus S.
					holder.tv_myTrips_stopOver_text.setText(stopOverList.size() + " " + STOPOVERS
							+ (stopOverList.size() == 1 ? "" : "S"));
					
				} else {
					
					holder.iv_airplane_stopOver_image.setVisibility(View.GONE);
					
					holder.tv_myTrips_stopOver_text.setText("NONSTOP");
					holder.tv_myTrips_tripTo_stopOver_text.setText("");
				}
				
			}
			
			// Only rows at or under 16 characters are reset to the large style here; longer rows
			// get a smaller style only in the stopover branch above.
			if(numberOfCharsOfAirports <= MAX_CHARS_PER_LINE){
				
				Log.e("TEXT_STYLE", "NORMAL");
				
				holder.tv_myTrips_tripTo_stopOver_text.setTextAppearance(act.getApplicationContext(), 
						R.style.text_xxxmedium_darkgry);

				holder.tv_myTrips_tripTo_text.setTextAppearance(act.getApplicationContext(), 
						R.style.text_xxxmedium_darkgry);
				
			}
			
			// The typeface is loaded from the app's assets on every bind and applied to both city
			// views, after any setTextAppearance call above.
			Typeface typeface = Typeface.createFromAsset(act.getApplicationContext().getAssets(), FONT_NAME_LOCATION);
			holder.tv_myTrips_tripTo_stopOver_text.setTypeface(typeface);
			holder.tv_myTrips_tripTo_text.setTypeface(typeface);
			// ##### CHECK-IN DETAILS #####
			
				final TripBoarding tripBoarding = getTripBoarding(bookref);
				
				final String f1 = flight.getDepScheduled();
				
				// The departure instant is parsed with its zone offset. "now" is taken in the
				// departure airport's time zone, so both values describe the airport's clock.
				Date dep_cal = Functions.getDate(f1, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				Date now = Functions.getNowInTimeZone(flight.getDepartureAirport().getTimezone());
			
				long depMilli = dep_cal.getTime();
				long nowMilli = now.getTime();
				
				// CHECKIN CALCULATIONS
				int ActminutesFromDep = Functions.getTimeDiffFromMilli_InMinutes(depMilli, nowMilli);
				boolean actualMinutesFromDepBetMinAndMaxAllowedCheckinTime = false;
				
				// Both bounds are strict. With a maximum of 1440 and a minimum of 60, a value of
				// 300 is inside the window, while exactly 60 or 1440 is not.
				if( ActminutesFromDep<AllowCheckinMaxMinutesBeforeDeparture
					&& ActminutesFromDep>AllowCheckinMinMinutesBeforeDeparture)
					actualMinutesFromDepBetMinAndMaxAllowedCheckinTime = true;
				
				
				// Minutes until check-in opens. With a maximum of 1440 and 2000 minutes to
				// departure this gives 560, which is shown as "check-in in" text; zero or negative
				// means the window has already opened.
				int checkinInMinutes = ActminutesFromDep - AllowCheckinMaxMinutesBeforeDeparture;
				String chkinTime = Functions.convertMinutesToDays(checkinInMinutes);
				
				int boardingPassesAvailable = 0;
				
				if (tripBoarding != null && tripBoarding.getBoardingPasses()!=null
						&& tripBoarding.getBoardingPasses().size()>0)
					{
					// The count is non-zero only when the trip boarding exists and holds at least
					// one boarding pass; it selects the boarding-pass branch further down.
					boardingPassesAvailable = tripBoarding.getBoardingPasses().size();
					}
				
				if (boardingPassesAvailable>0) {
					Log.e("BOARDINGPASSES", tripBoarding.getBoardingPasses().toString());
				}
				// ROUNDTRIP CONDITION
				int numberOfCheckedInPassengers = 0;
				
				boolean hideIfChildOrInfant = false;
				
				if(roundTrip){
					// On a round trip the final arrival equals the origin, so the active flight's
					// own arrival replaces it to make the code pair directional.
					toCode = flight.getArrivalAirport().getCode();
				}
				String activeFlightCityCodes = fromCode+","+toCode;
				if (tripBoarding!=null) {
					// Route key of the active flight, for example departure AAA and arrival BBB
					// give "AAABBB"; passenger flight entries are compared against it ignoring
					// case.
					String activeFromTo = flight.getDepartureAirport().getCode()
							+ flight.getArrivalAirport().getCode();
					
					List<Passenger> checkedInList = new ArrayList<Passenger>();
					
					// Each passenger flight entry that matches the active route and is checked in
					// adds one to the count, and the passenger is added to checkedInList. A
					// passenger with two matching entries is therefore counted twice.
					for (int i=0; i<tripBoarding.getPassengers().size(); i++) {
						Log.e("NUMBER_CHECKIN_PASS", "SIZE OF FLIGHTS: "+
								tripBoarding.getPassengers().get(i).getFlights().size()
								+" FOR PASS: "+tripBoarding.getPassengers().get(i).getFirstName());
						
						for (int j=0; j<tripBoarding.getPassengers().get(i).getFlights().size(); j++) {
							Flight tf = tripBoarding.getPassengers().get(i).getFlights().get(j);
							String tempFromTo = tf.getDepartureAirport().getCode()
									+ tf.getArrivalAirport().getCode();
						
							Log.e("NUMBER_CHECKIN_PASS", ""+activeFromTo + activeFromTo);
							if (activeFromTo.equalsIgnoreCase(tempFromTo)) {
								Log.e("NUMBER_CHECKIN_PASS", "ACTIVE FLIGHT TRUE: "+activeFromTo);
								// CHECK IF PASSENGER HAS BEEN CHECKED IN
								if(tf.isCheckedIn()){
									Log.e("NUMBER_CHECKIN_PASS", "PASSENG CHECKEDIN TRUE: "+
											tripBoarding.getPassengers().get(i).getFirstName()
											+tripBoarding.getPassengers().get(i).getLastName());
									checkedInList.add(tripBoarding.getPassengers().get(i));
									numberOfCheckedInPassengers++;
								}
								
								String t = tripBoarding.getPassengers().get(i).geteTicketNumber();
								
								// Once any passenger on the active route is a child or an infant,
								// this flag stays true for the rest of the loop.
								if(hideIfChildOrInfant == false){
									if(tripBoarding.getPassengers().get(i).isChild() || tripBoarding.getPassengers().get(i).isInfant()){
										hideIfChildOrInfant = true;
									} else {
										hideIfChildOrInfant = false;
									}
								}
									
								}
							}
					}
					
				}
				
				final int psize = ar.getPassengers().size();
				// With nobody checked in, the row shows the passenger total, using the plural
				// label for more than one passenger.
				if(numberOfCheckedInPassengers == 0){
					if(psize>1)
					holder.tv_myTrips_passengerCount.setText(ar.getPassengers().size()
							+ " " + PASSENGERS);
					else
						holder.tv_myTrips_passengerCount.setText(ar.getPassengers().size()
						+ " " + PASSENGER);
						
				} else {
					
					if(psize>1){
						// The resource template gets X as the checked-in count, Y as the total and
						// (S) as the plural suffix; for example, 2 of 3 passengers fills X with 2,
						// Y with 3 and turns (S) into S.
						String t = nOfnCheckedIn
								.replace("X", numberOfCheckedInPassengers+"")
								.replace("Y", ar.getPassengers().size()+"")
								.replace("(S)", "S");
						
						holder.tv_myTrips_passengerCount.setText(t);
						
					}
					 else {
						String t = nOfnCheckedIn
								.replace("X", numberOfCheckedInPassengers+"")
								.replace("Y", ar.getPassengers().size()+"")
								.replace("(S)", "");
						holder.tv_myTrips_passengerCount.setText(t);
					}
				}
				
				// DATE CALCULATIONS
				
				String dateTrip = ar.getOriginDestinationOptions().get(0).
						getFlights().get(0).getDepScheduled();
				
				
				// Falls back to the estimated departure when the scheduled one is null or empty;
				// this date is later embedded in the payment and availability button tags.
				if(dateTrip == null || dateTrip.length() == 0)
					dateTrip = ar.getOriginDestinationOptions().get(0).
					getFlights().get(0).getDepEstimated();
				
				// CHECK IF ROUTES ARE DISALLOWED
				isRouteAvailable = Functions.routesAvailable(
						ar.getOriginDestinationOptions(), 
						flight, 
						roundTrip,
						checkinConfig);
				
				Log.e("TRIPSADAPTER", "isRouteAvailable: "+isRouteAvailable+" - "
						+bookref+" FROM-TO: "+flight.getDepartureAirport().getCode()
						+"-"+flight.getArrivalAirport().getCode());
				
				// Cancellation takes precedence over every other state, including past trips, and
				// leaves only the cancelled notice with no buttons.
				if(bookingList.get(groupPosition).iscanceled()){
					
					holder.button_mytrips_list_checkin.setVisibility(View.GONE);
					holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
					holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
					holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
					holder.tv_myTrips_list_text_1.setText(TRIP_CANCELED);
					holder.button_mytrips_list_callMakePayment.setVisibility(View.GONE);
					hideAllOtherButtons(holder, null, null, null);
					hideText(holder, true, true, false);
					
					
				} 
				
				// PAST TRIP
				else if(stat == -1) {
					holder.button_mytrips_list_checkin.setVisibility(View.GONE);
					holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
					holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
					holder.tv_myTrips_list_text_2.setVisibility(View.VISIBLE);
					holder.tv_myTrips_list_text_1.setText(TRIP_EXPIRED);
					holder.tv_myTrips_list_text_2.setText(TAP_TO_DETELE_TRIP);
					holder.button_mytrips_list_callMakePayment.setVisibility(View.GONE);
					hideAllOtherButtons(holder, null, null, null);
					hideText(holder, true, true, true);
					
				} else if(showCheckin){
					
					// With check-in enabled, the route and ticketing state choose between payment
					// prompts, boarding-pass info and check-in timing.
					if(isCheckInEnabled){
					
						// ##### AVAILABLE ROUTES #####
						if(isRouteAvailable){

						// An unticketed booking shows payment state instead of check-in: expired,
						// time remaining, or just added.
						if(!bookingList.get(groupPosition).getPnrticketed()){ /* pnr is not ticketed*/
							
							holder.button_mytrips_list_checkin.setVisibility(View.GONE);
							holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
							holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
							
							// The ticket time limit decides the payment sub-state; when it is null
							// or empty, only the checkin button and the text visibilities above
							// are changed.
							String notFormattedTime = ar.getTicketing().getTicketTimeLimit();
							
							if(notFormattedTime!=null && notFormattedTime.length() > 0){
								
								// The formatted remaining time decides the layout: a minus sign
								// means the limit has passed, a real value is shown as time
								// remaining, and null, blank or the literal "null" falls through
								// to "ADDED NOW".
								String timeRemaining = Functions.getTimeDiffFromNowFormatted_HHMM(notFormattedTime);
								
								// HIDE TEXT 2
								holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
								
								if(timeRemaining!=null && timeRemaining.contains("-")){
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"timeRemaining != null && timeRemaining.contains('-')");
									
									String flightNumber = ar.getOriginDestinationOptions().get(0).getFlights().get(0).getFlightNumber();
									
									// The two tags use different separators, || and #; only the
									// availability tag is parsed, by its listener, which splits on
									// # into flight number and date.
									holder.button_mytrips_list_callMakePayment.setTag(flightNumber+"||"+dateTrip);
									holder.button_mytrips_list_checkAvailability.setTag(flightNumber+"#"+dateTrip);
									
									holder.button_mytrips_list_checkAvailability.setOnClickListener(checkAvailabilityActionOnClickListener);
									holder.button_mytrips_list_checkAvailability.setVisibility(View.VISIBLE);
									
									holder.button_mytrips_list_callToReBook.setOnClickListener(salesOfficeActionOnClickListener);
									holder.button_mytrips_list_callToReBook.setVisibility(View.VISIBLE);
									
									holder.tv_myTrips_list_text_1.setText(BOOKING_EXPIRED);
									
									hideAllOtherButtons(holder, holder.button_mytrips_list_callToReBook,
											holder.button_mytrips_list_checkAvailability, null);
									
									hideText(holder, true, true, false);
									
								} else if(timeRemaining!=null && timeRemaining.trim().length() > 0
										&& !timeRemaining.equalsIgnoreCase("null")){
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"ELSE timeRemaining != null && timeRemaining.trim().length() > 0");
									
									// Time is still left to pay, so the call-to-purchase and
									// sales-office buttons are shown with the remaining time.
									String flightNumber = ar.getOriginDestinationOptions().get(0).getFlights().get(0).getFlightNumber();
									
									holder.button_mytrips_list_callMakePayment.setTag(
																flightNumber+'#'+dateTrip);
									
									holder.button_mytrips_list_callMakePayment.setOnClickListener(
											makePaymentActionOnClickListener);
									holder.button_mytrips_list_callMakePayment.setVisibility(View.VISIBLE);
									
									holder.button_mytrips_list_salesOffices.setVisibility(View.VISIBLE);
									holder.button_mytrips_list_salesOffices.setOnClickListener(
											salesOfficeActionOnClickListener);
									
									holder.tv_myTrips_list_text_1.setText(TIME_REMAINING + " " + timeRemaining+"");
									
									hideAllOtherButtons(holder, holder.button_mytrips_list_salesOffices,
											holder.button_mytrips_list_callMakePayment, null);
									
									hideText(holder, true, true, false);
									
								} else {
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"ELSE timeRemaining != null && timeRemaining.trim().length() > 0");
									
									// Same buttons as the branch above, but the text reads "ADDED
									// NOW" because no usable remaining time was returned.
									String flightNumber = ar.getOriginDestinationOptions().get(0).getFlights().get(0).getFlightNumber();
									
									holder.button_mytrips_list_callMakePayment.setTag(
											flightNumber+'#'+dateTrip);
									
									holder.button_mytrips_list_callMakePayment.setOnClickListener(
											makePaymentActionOnClickListener);
									holder.button_mytrips_list_callMakePayment.setVisibility(View.VISIBLE);
									
									holder.button_mytrips_list_salesOffices.setVisibility(View.VISIBLE);
									holder.button_mytrips_list_salesOffices.setOnClickListener(
											salesOfficeActionOnClickListener);
									
									holder.tv_myTrips_list_text_1.setText("ADDED NOW");
									
									hideAllOtherButtons(holder, holder.button_mytrips_list_salesOffices,
											holder.button_mytrips_list_callMakePayment, null);
									
									hideText(holder, true, true, false);
								}
								
								
								
							}
							
						}
						// ##### TICKETED #####
						else {
							
							// SHOW CHECK-IN STUFF
						
							if(boardingPassesAvailable>0)
							{
									// Stays null unless the boarding time has to be rebuilt from
									// HH:mm below; when set, it is the clock that minutesIn is
									// measured against.
									Calendar nowInDiffTimeZone = null;
										
									// The boarding pass is matched by the active flight's number;
									// when none matches, this branch changes nothing on the row.
									BoardingPass bp = 
											getBoardingPassFromTripBoarding(tripBoarding, flight.getFlightNumber());
									
									if (bp!=null) {
									
										Date boardingDate = 
												Functions.getDate(bp.getBoardingDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
						
										// When the pass carries no parsable boarding date, the
										// boarding time is rebuilt from its HH:mm field on the
										// departure day, using the airport's local clock.
										if(boardingDate == null || bp.getBoardingDate() == null)
										{	
											// Shift the current time from the device time zone to the departure airport's time zone
											Calendar c = Calendar.getInstance();
									        TimeZone tz = c.getTimeZone(); // android default
									        
									        TimeZone tz2 = TimeZone.getTimeZone(flight.getDepartureAirport()
											.getTimezone());
									        c.setTimeZone(tz);
									        // For example, a device at UTC+2 and an airport at
									        // UTC-5, with no daylight saving in effect, moves the
									        // calendar by -2h and then -5h, so 12:00 on the device
									        // becomes 05:00.
									        c.add(Calendar.MILLISECOND, tz.getRawOffset()*-1);
									        if (tz.inDaylightTime(c.getTime())) {
									            c.add(Calendar.MILLISECOND, c.getTimeZone().getDSTSavings()*-1);
									        }
									        c.add(Calendar.MILLISECOND, tz2.getRawOffset());
									        if (tz2.inDaylightTime(c.getTime())) {
									            c.add(Calendar.MILLISECOND, tz2.getDSTSavings());
									        }
										
											// The HH:mm field is split on the colon; anything
											// other than exactly two parts leaves boardingDate
											// null and hits the fallback below.
											String arry[] = bp.getBoardingHHmm().split(":");
											
											// The shifted current time is copied before the date
											// and time fields are overwritten, so "now" and the
											// boarding time stay separate values.
											nowInDiffTimeZone = (Calendar)c.clone();
											
											if (arry!=null && arry.length==2) {
												Calendar tmp = Calendar.getInstance();
												tmp.setTime(flight.getDepDate());
												
												// Year, month and day of month come from the
												// departure date.
												c.set(Calendar.YEAR, tmp.get(Calendar.YEAR));
												c.set(Calendar.MONTH, tmp.get(Calendar.MONTH));
												c.set(Calendar.DAY_OF_MONTH, tmp.get(Calendar.DAY_OF_MONTH));
												// Integer.valueOf throws NumberFormatException if
												// either part is not a number; nothing in this
												// method catches it.
												c.set(Calendar.HOUR_OF_DAY, Integer.valueOf(arry[0]));
												c.set(Calendar.MINUTE, Integer.valueOf(arry[1]));
												boardingDate = c.getTime();
											}
											
											// When no boarding time can be built, the current
											// device time is used instead.
											if(boardingDate == null)
												boardingDate = new Date();
										}
										
										int minutesIn;
										
										// A rebuilt boarding time is compared with the shifted
										// clock; a parsed boarding date is compared with the
										// airport-zone now taken earlier.
										if(nowInDiffTimeZone!=null){
											minutesIn = Functions.getTimeDiffFromMilli_InMinutes(
													boardingDate.getTime(), 
													nowInDiffTimeZone.getTime().getTime());
											
										} else {
										
											minutesIn = Functions.getTimeDiffFromMilli_InMinutes(
													boardingDate.getTime(), 
													nowMilli);
										}
										
										System.out.println("minutesIn: " + groupPosition +
												" - " + minutesIn);
											
										String boardingIn = Functions.convertMinutesToDays(minutesIn);
										
										// Before boarding, the row shows the time until boarding;
										// after that, it shows the time until departure. The
										// boarding-pass label appears under both.
										if(minutesIn > 0){
											// The XHRS marker in the upper-cased resource is
											// replaced by the formatted duration.
											String boardingTime = BOARDING_IN_XHRS
													.replace("XHRS", boardingIn);
											
											holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
											holder.tv_myTrips_list_text_1.setText(boardingTime);
											holder.tv_myTrips_list_text_2.setText(BOARDING_PASS_TEXT);
											
											holder.tv_myTrips_list_text_2.setVisibility(View.VISIBLE);
											holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
										} else {
											String departsIn = Functions.convertMinutesToDays(ActminutesFromDep);
											
											holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
											holder.tv_myTrips_list_text_1.setText(
													FLIGHT_DEPARTS_IN + " " + departsIn);
											holder.tv_myTrips_list_text_2.setText(BOARDING_PASS_TEXT);
											
											holder.tv_myTrips_list_text_2.setVisibility(View.VISIBLE);
											holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
										}
										
										Log.e("TTTTTTTTTTTTTTTTT", "PassengersSize: "+ar.getPassengers().size());
										
										int infantsCount = getCountOfInfants(ar.getPassengers());
										
										Log.e("TTTTTTTTTTTTTTTTT","infantsCount: "+infantsCount);
										Log.e("TTTTTTTTTTTTTTTTT","boardingPassesAvailable: "+boardingPassesAvailable);
										
										// When the checked-in count equals the number of
										// passengers, no check-in button is offered. The count can
										// exceed the total when a passenger has two matching
										// flight entries, and then the button is still offered.
										if (numberOfCheckedInPassengers == ar.getPassengers().size()) {
											
											holder.button_mytrips_list_checkin.setVisibility(View.GONE);
											hideAllOtherButtons(holder, null, null, null);
											hideText(holder, true, true, true);
											
										} else {
											
											// The return leg is identified by the first flight
											// number of the last option; on a round trip, a match
											// with the active flight labels the button as return
											// check-in.
											String lastFlightNumber = 
													ar.getOriginDestinationOptions().get(ar.getOriginDestinationOptions().size() - 1)
													.getFlights().get(0).getFlightNumber(); 
											
											if (roundTrip && flight.getFlightNumber().equalsIgnoreCase(lastFlightNumber)) {
												holder.button_mytrips_list_checkin.setText(CHECKIN_RETURN);
											} else {
												Log.e("TESTTTT", groupPosition + " CHECKIN");
												holder.button_mytrips_list_checkin.setText(CHECKIN);
											}
											
											hideAllOtherButtons(holder, holder.button_mytrips_list_checkin, null, null);
											
											holder.button_mytrips_list_checkin.setVisibility(View.VISIBLE);
											// The row position stored as the tag is read back by
											// checkinActionOnClickListener to find the
											// reservation.
											holder.button_mytrips_list_checkin.setTag(groupPosition);
											holder.button_mytrips_list_checkin.setOnClickListener(checkinActionOnClickListener);
											
											hideText(holder, true, true, true);
										}
									}
							
							} else {	
									
									// A flight status of 2 is what allows the in-window check-in
									// button below; for any other value the row falls through to
									// the departs-in or check-in-in text.
									int dcsFlightStatus;
									if (flight!=null) {
										dcsFlightStatus = flight.getDcsFlightStatus();
									} else {
										dcsFlightStatus = 2;
									}
								
									boolean dcsFlightStatusEnabled = dcsFlightStatus == 2;
									
									// This needs all three: departure not yet passed, minutes to
									// departure strictly inside the configured window, and flight
									// status 2.
									if(!dep_cal.before(now) && actualMinutesFromDepBetMinAndMaxAllowedCheckinTime
											&& dcsFlightStatusEnabled){
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"dep_cal.before(now) == false" + "&&" +
											" actualMinutesFromDepBetMinAndMaxAllowedCheckinTime");
								
									// If anyone is already checked in, the label reads as a
									// boarding pass; otherwise it reads as check-in.
									if(numberOfCheckedInPassengers > 0){
										
										holder.button_mytrips_list_checkin.setText(
												BOARDING_PASS_TEXT);
										
									} else {
										
										Log.e("TESTTTT", groupPosition + " CHECKIN 1");
										holder.button_mytrips_list_checkin.setText(
												CHECKIN);
										
									}
									
									holder.button_mytrips_list_checkin.setVisibility(View.VISIBLE);
									
									holder.textcontainer_mytrips_profile_texts.setVisibility(View.GONE);
									holder.button_mytrips_list_checkin.setTag(groupPosition);
									
									// The button is shown but made non-clickable, and no listener
									// is attached in this branch.
									holder.button_mytrips_list_checkin.setClickable(false);
									
									hideAllOtherButtons(holder, holder.button_mytrips_list_checkin, null, null);
									
									// hideText with three false flags matches none of its
									// branches, so the text container stays hidden as set above.
									hideText(holder, false, false, false);
									
								}  else if (checkinInMinutes<=0 && ActminutesFromDep>0) {
									
									String departsIn = Functions.convertMinutesToDays(ActminutesFromDep);
									
									System.out.println("departsIn: "+departsIn);
									
									holder.button_mytrips_list_checkin.setVisibility(View.VISIBLE);
									holder.button_mytrips_list_checkin.setTag(groupPosition);
									holder.button_mytrips_list_checkin.setOnClickListener(checkinActionOnClickListener);
									
									holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
									holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
									holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
									holder.tv_myTrips_list_text_1.setText(
											FLIGHT_DEPARTS_IN + " " + departsIn);
									
									hideAllOtherButtons(holder, null, null, null);
									hideText(holder, true, true, false);
									
								} else{
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"ELSE dep_cal.before(now) == false" + "&&" +
											" actualMinutesFromDepBetMinAndMaxAllowedCheckinTime");
									
									// Check-in has not opened yet, or departure has passed; the
									// row shows the time until check-in, computed from
									// checkinInMinutes.
									holder.button_mytrips_list_checkin.setVisibility(View.GONE);
									holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
									holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
									holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
									holder.tv_myTrips_list_text_1.setText(CHECKIN_IN + " " + chkinTime);
									
									hideAllOtherButtons(holder, null, null, null);
									hideText(holder, true, true, false);
								}
								}
							}
							
							
						} else if(!bookingList.get(groupPosition).getPnrticketed()){ /* pnr is not ticketed*/
							
							// On a route without online check-in, an unticketed booking still gets
							// the same payment sub-states as the available-route branch above.
							holder.button_mytrips_list_checkin.setVisibility(View.GONE);
							holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
							holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
							
							String notFormattedTime = ar.getTicketing().getTicketTimeLimit();
							
							if(notFormattedTime!=null && notFormattedTime.length() > 0){
								
								String timeRemaining = Functions.getTimeDiffFromNowFormatted_HHMM(notFormattedTime);
								
								// HIDE TEXT 2
								holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
								
								if(timeRemaining!=null && timeRemaining.contains("-")){
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"timeRemaining != null && timeRemaining.contains('-')");
									
									String flightNumber = ar.getOriginDestinationOptions().get(0).getFlights().get(0).getFlightNumber();
									
									holder.button_mytrips_list_callMakePayment.setTag(flightNumber+"||"+dateTrip);
									holder.button_mytrips_list_checkAvailability.setTag(flightNumber+"#"+dateTrip);
									
									holder.button_mytrips_list_checkAvailability.setOnClickListener(checkAvailabilityActionOnClickListener);
									holder.button_mytrips_list_checkAvailability.setVisibility(View.VISIBLE);
									
									holder.button_mytrips_list_callToReBook.setOnClickListener(salesOfficeActionOnClickListener);
									holder.button_mytrips_list_callToReBook.setVisibility(View.VISIBLE);
									
									holder.tv_myTrips_list_text_1.setText(BOOKING_EXPIRED);
									
									hideAllOtherButtons(holder, holder.button_mytrips_list_callToReBook,
											holder.button_mytrips_list_checkAvailability, null);
									
									hideText(holder, true, true, false);
									
								} else if(timeRemaining!=null && timeRemaining.trim().length() > 0
										&& !timeRemaining.equalsIgnoreCase("null")){
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"ELSE timeRemaining != null && timeRemaining.trim().length() > 0");
									
									String flightNumber = ar.getOriginDestinationOptions().get(0).getFlights().get(0).getFlightNumber();
									
									holder.button_mytrips_list_callMakePayment.setTag(
																flightNumber+'#'+dateTrip);
									
									holder.button_mytrips_list_callMakePayment.setOnClickListener(
											makePaymentActionOnClickListener);
									holder.button_mytrips_list_callMakePayment.setVisibility(View.VISIBLE);
									
									holder.button_mytrips_list_salesOffices.setVisibility(View.VISIBLE);
									holder.button_mytrips_list_salesOffices.setOnClickListener(
											salesOfficeActionOnClickListener);
									
									holder.tv_myTrips_list_text_1.setText(TIME_REMAINING + " " + timeRemaining+"");
									
									hideAllOtherButtons(holder, holder.button_mytrips_list_salesOffices,
											holder.button_mytrips_list_callMakePayment, null);
									
									hideText(holder, true, true, false);
									
								} else {
									
									System.out.println("::LOG:: " + groupPosition + " || " +
											"ELSE timeRemaining != null && timeRemaining.trim().length() > 0");
									
									String flightNumber = ar.getOriginDestinationOptions().get(0).getFlights().get(0).getFlightNumber();
									
									holder.button_mytrips_list_callMakePayment.setTag(
											flightNumber+'#'+dateTrip);
									
									holder.button_mytrips_list_callMakePayment.setOnClickListener(
											makePaymentActionOnClickListener);
									holder.button_mytrips_list_callMakePayment.setVisibility(View.VISIBLE);
									
									holder.button_mytrips_list_salesOffices.setVisibility(View.VISIBLE);
									holder.button_mytrips_list_salesOffices.setOnClickListener(
											salesOfficeActionOnClickListener);
									
									holder.tv_myTrips_list_text_1.setText("ADDED NOW");
									
									hideAllOtherButtons(holder, holder.button_mytrips_list_salesOffices,
											holder.button_mytrips_list_callMakePayment, null);
									
									hideText(holder, true, true, false);
								}
								
							}
							
						} else {
							System.out.println("debuggg: pnr is not ticketed");
							// SHOW AIRPORT CHECK-IN ONLY
							
							holder.tv_myTrips_list_text_1.setText(AIRPORT_CHECKIN_ONLY);
							
							// Reached when check-in is enabled but the route is not available and
							// the booking is ticketed; only the airport check-in notice is shown.
							holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
							holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
							holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
							
							holder.button_mytrips_list_checkin.setVisibility(View.GONE);
							holder.button_mytrips_list_callMakePayment.setVisibility(View.GONE);
							
							hideAllOtherButtons(holder, null, null, null);
							hideText(holder, true, true, false);
						}
						
					} else{
						// With check-in disabled in the config, every non-cancelled, non-past row
						// shows the airport check-in notice.
						System.out.println("debuggg: Check in is not enabled");
						
						// SHOW AIRPORT CHECK-IN ONLY
						
						holder.tv_myTrips_list_text_1.setText(AIRPORT_CHECKIN_ONLY);
						
						holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
						holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
						holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
						
						holder.button_mytrips_list_checkin.setVisibility(View.GONE);
						holder.button_mytrips_list_callMakePayment.setVisibility(View.GONE);
						
						hideAllOtherButtons(holder, null, null, null);
						hideText(holder, true, true, false);
					}
					
				} else{
					// With the showCheckin feature off, the row gets the same airport-only layout
					// as when check-in is disabled.
					System.out.println("debuggg: show check in is false");
					
					// SHOW AIRPORT CHECK-IN ONLY
					
					holder.tv_myTrips_list_text_1.setText(AIRPORT_CHECKIN_ONLY);
					
					holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
					holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
					holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
					
					holder.button_mytrips_list_checkin.setVisibility(View.GONE);
					holder.button_mytrips_list_callMakePayment.setVisibility(View.GONE);
					
					hideAllOtherButtons(holder, null, null, null);
					hideText(holder, true, true, false);
				}
			
		}
		
		return convertView;
	}

	/**
	 * Counts passengers flagged as infants; a null list gives 0.
	 */
	final private int getCountOfInfants(List<ExtendedPassenger> list){
		int infantCount = 0;
		
		if(list != null){
			for(int i=0 ; i<list.size() ; i++){
				if(list.get(i).isInfant()){
					infantCount++;
				}
			}
		}
		
		return infantCount;
	}
	
	/**
	 * Returns the first boarding pass whose flight number equals the given one ignoring case;
	 * passes without a flight number are skipped, and no match gives null.
	 */
	final private BoardingPass getBoardingPassFromTripBoarding(final TripBoarding tripBoarding, final String flightNumber){
		if(tripBoarding != null && tripBoarding.getBoardingPasses()!= null){
			for(int i=0 ; i<tripBoarding.getBoardingPasses().size() ; i++) {
				BoardingPass pass = tripBoarding.getBoardingPasses().get(i);
				final String t = pass.getFlightNumber();
				if(t != null && flightNumber.equalsIgnoreCase(t)){
					return pass;
				}
			}
		}
		return null;
	}
	
	/**
	 * Collapses the four secondary buttons, then shows b1 and b2 when they are non-null. The
	 * check-in button is never changed here, so callers set it themselves.
	 */
	private void hideAllOtherButtons(GroupViewHolder holder, Button b1, Button b2, Button b3){
		holder.button_mytrips_list_callMakePayment.setVisibility(View.GONE);
		holder.button_mytrips_list_callToReBook.setVisibility(View.GONE);
		holder.button_mytrips_list_checkAvailability.setVisibility(View.GONE);
		holder.button_mytrips_list_salesOffices.setVisibility(View.GONE);
		if(b1!=null)b1.setVisibility(View.VISIBLE);
		if(b2!=null)b2.setVisibility(View.VISIBLE);
		if(b2!=null)b2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Asks the travel API for a flight's status off the UI thread and reports the result in a
	 * message dialog; the progress dialog is created in onPreExecute and dismissed in
	 * onPostExecute.
	 */
	private class BackgroundRequest extends AsyncTask<String, Void, TravelApiFlifo>{

		private ProgressDialog prog_dialog;
		
		@Override
		protected TravelApiFlifo doInBackground(String... params) {
			TravelApiFlifo apiFlifo = null;
			if(params !=null && params.length > 0){
				
				String yyy_MM_dd;
				String FlightNumber;
				// The single parameter must have the form date#flightNumber, as built by
				// checkAvailabilityActionOnClickListener; a value without # makes Sarray[1] throw.
				String[] Sarray = params[0].split("#");
				
				yyy_MM_dd = Sarray[0];
				FlightNumber = Sarray[1];
				
				new AppConfig(act.getApplicationContext());
				
				// The connector is built with the airline code and key from AppStatics and the
				// application context.
				ITravelApiConnector Tapi = new ITravelApiConnector(
						AppStatics.api_AIRLINE_CODE,
						AppStatics.api_KEY_VALUE,
						act.getApplicationContext());
				
				apiFlifo = Tapi.getApiFlifo(yyy_MM_dd, FlightNumber);
				
			}
			
			return apiFlifo;
		}
		
		@Override
		protected void onPostExecute(TravelApiFlifo result) {
			
			// The dialog is dismissed first so that any message dialog below is not shown behind
			// it.
			prog_dialog.dismiss();
			if(result != null){
				// API errors take priority: their text is shown and no status is read.
				if(result.getErrors() !=null && result.getErrors().size() > 0)
				{
					final String msg = 
							Functions.getErrorFromList(result.getErrors(), act.getApplicationContext());
					Functions.ShowMsgDialog(R.string.check_flight_status_failed, msg, null, act);
				} else{
					
					// Only the first leg of the first flight-info entry is read, so the response
					// must hold at least one of each.
					String fs = result.getFlightInfoDetails().get(0).getFlightLegInfos().get(0).getFlightStatus();
					
					if(fs!=null && fs.toLowerCase().contains("on") && fs.toLowerCase().contains("time")){
						
						// on time status
						Functions.ShowMsgDialog(R.string.check_flight_status_failed, 
								"Flight Status: " + 
								result.getFlightInfoDetails().get(0).getFlightLegInfos().get(0).getFlightStatus(), 
								null, act);
					} else {
						
						Functions.ShowMsgDialog(R.string.check_flight_status_failed, 
								"Flight Status: " + 
								result.getFlightInfoDetails().get(0).getFlightLegInfos().get(0).getFlightStatus(), 
								null, act);
					}
					
				}
				
			} else{
				// A null result is reported as a connection error.
				Functions.ShowMsgDialog(R.string.check_flight_status_failed, 
						act.getApplicationContext().getString(R.string.connection_error), 
						null, act);
			}
		}
		
		@Override
		protected void onPreExecute() {
			// The dialog is indeterminate and cancelable; cancelling it cancels the task with
			// interruption, and AsyncTask then skips onPostExecute.
			prog_dialog = 
					ProgressDialog.show(
							act, "", act.getString(R.string.searching_for_checkin_flight_loading),
			            true, // indeterminate
			            true, 
								new DialogInterface.OnCancelListener() {
				                    @Override
				                    public void onCancel(DialogInterface dialog) {
				                         cancel(true);
				                    }
			             });
			super.onPreExecute();
		}
		
	}
	
	// ONCLICK LISTENERS
	
	View.OnClickListener checkinActionOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			
			// The tag is the row position that getView stored on the check-in button.
			final int tag_POS = (Integer) arg0.getTag();
					
			final AirReservation ar = getItem(tag_POS);
			String bookref = ar.getBookingReferenceID();
			TripBoarding tripBoarding = getTripBoarding(bookref);
			
			List<Book> Bookings = UserProfile.getInstance(act.getApplicationContext()).getBookingsList();
			
				for (int i=0; i<Bookings.size(); i++) {
					String t_bookref = Bookings.get(i).getAirReservations().getBookingReferenceID();
					if(t_bookref.equalsIgnoreCase(bookref)){
						Book book = Bookings.get(i);
					}
				}
			
			// The trip boarding is serialized into the hosting activity's intent under
			// "TripBoarding", where the detail screen can read it.
			byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
			act.getIntent().putExtra("TripBoarding", baTripBoarding);
			
			FragmentManager fm1 = act.getSupportFragmentManager();
			FragmentTransaction ft1 = fm1.beginTransaction();
	        try {
	        	if(frag!=null){
	    			// The container id is read from this list fragment's own arguments, under the
	    			// key held in R.string.fragment_layout_id.
	    			int fragmentLayoutId = frag.getArguments().getInt(frag.getString(R.string.fragment_layout_id));
	    			// The list fragment's arguments Bundle itself is reused: the booking reference
	    			// is added to it and it is passed on to the detail fragment.
	    			Bundle b = frag.getArguments();
	    			b.putString("bookinref", bookref);
	    			MyTripsDetail myTripsDetail = new MyTripsDetail();
	    			myTripsDetail.setArguments(b);
	    			
	    			ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
	    			
	    			// The detail fragment replaces the list in the same container, slides up, and
	    			// is added to the back stack so Back returns to the list.
	    			ft1.replace(fragmentLayoutId, myTripsDetail);
	    			
	    			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
	    			ft1.addToBackStack(null);
	    			ft1.commit();
	    			
	        	}
	        } catch (Exception e) {
				// Any failure while building the transaction is only printed, and the click does
				// nothing visible.
				e.printStackTrace();
			}
			
		}
	};
	
	// CHECK AVAILABILITY LISTENER
	View.OnClickListener checkAvailabilityActionOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag is flightNumber#dateTrip as set in getView; the date part is reparsed and
			// reduced to a year-month-day value.
			String t = (String) v.getTag();
			if(t!=null){
				String[] ta = t.split("#");
				
				if(ta!=null && ta.length>0){
					String flightNumber = ta[0];
					String date_yyyy_MM_dd = Functions.formatDate(
							Functions.getDate(ta[1], "yyyy-MM-dd'T'HH:mm:ss.SSS"), "yyyy-MM-dd");
					
						if(!(date_yyyy_MM_dd == null || flightNumber == null)){
							
							BackgroundRequest Bgr = new BackgroundRequest();
							// The order is reversed to date#flightNumber here, which is the layout
							// that BackgroundRequest splits.
							String[] R = {(date_yyyy_MM_dd+"#"+flightNumber)};
							Bgr.execute(R);
						}
					
				}
			}
		}
	};
	
	// CALL TO PURCHASE LISTENER
	View.OnClickListener makePaymentActionOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Opens the call-centre dialog; the flight and date tag on the button is not read.
			FragmentManager fm = act.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			CallCenters
				.newInstance(DialogInterface.BUTTON_NEGATIVE)
					.show(ft, "callCenters");
		}
	};
	
	/**
	 * Opens the sales-offices dialog, passing the salesOffices string resource id as SourceType;
	 * it is shown under the tag "callCenters".
	 */
	View.OnClickListener salesOfficeActionOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			FragmentManager fm = act.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			
			Bundle args = new Bundle();
			args.putInt("SourceType", R.string.salesOffices);
			
			SalesOffices salesOffices = SalesOffices.newInstance(DialogInterface.BUTTON_NEGATIVE);
			salesOffices.setArguments(args);
			salesOffices.show(ft, "callCenters");
			
		}
	};
	
	/**
	 * Returns a clone of the first flight whose flight number plus departure and arrival airport
	 * strings equal the given key ignoring case. If cloning fails, a new Flight is checked for
	 * that entry instead.
	 */
	private Flight getFlightFromList(List<Flight> flights, String Flight_NumberFromTo){
		for (int j=0; j<flights.size(); j++) {
			Flight flight = new Flight();
			try {
				flight = (Flight) flights.get(j).clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			
			final String id = flight.getFlightNumber()+
					flight.getDepartureAirport()+
					flight.getArrivalAirport();
			
			if (id.equalsIgnoreCase(Flight_NumberFromTo))  {
				return flight;
			}
		}
		
		return null;
	}

	 /**
	  * True when Double.parseDouble accepts the value: "12.5" and "1e3" pass, while "12:30" fails.
	  */
	 public static boolean isNumeric(final String value) {
	        boolean result = false;
	        try {
	            Double.parseDouble(value);
	            result = true;
	        }catch (final NumberFormatException nfe) {}
	        return result;
	    }
	
	@Override
	public boolean hasStableIds() {
		// False because item ids are positions that shift when bookings are removed.
		return false;
	}
 
	// CONSTANTS
	private final String FONT_NAME_LOCATION = "font/AvenirNextLTPro-DemiCn.otf";
	/**
	 * Destination plus stopover city lengths above 16 characters switch to a smaller text style,
	 * and above 20 to a smaller one again.
	 */
	private final int MAX_CHARS_PER_LINE = 16;
	private final int MAX_CHARS_PER_LINE_2 = 20;
	
	/**
	 * Turns an HH:MM string into hours and minutes text: "01:30" gives "01HR 30MINS", "02:01"
	 * gives "02HRS 01MIN", and "02:00" gives "02HRS " because the trailing 00 is cut. A string
	 * without a colon gets HRS appended, and null or empty gives "MISSING TIME".
	 */
	private static String fixHHMM_HRSMIN(String HH2dotsMM){
		
		String s = "";
		 
			if(HH2dotsMM != null && HH2dotsMM.length()>0){
			
				
				int f = HH2dotsMM.indexOf(":");
				
				
				if(f!=-1){
					
					String part_1 = HH2dotsMM.substring(0, f);
					String part_2 = HH2dotsMM.substring(f+1, HH2dotsMM.length());
					
					
					if(part_1.equalsIgnoreCase("01")){
						HH2dotsMM = HH2dotsMM.replace(":", "HR ");
					} else {
						HH2dotsMM = HH2dotsMM.replace(":", "HRS ");
					
					}
					
					if(part_2.equalsIgnoreCase("00")){
						int j = HH2dotsMM.lastIndexOf("00");
						
						s = HH2dotsMM.substring(0, j);
					} else {
						if(part_2.equalsIgnoreCase("01"))
							s = HH2dotsMM + "MIN";
						else
							s = HH2dotsMM + "MINS";
					}
					
				} else {
					s = HH2dotsMM + "HRS";
				}
				
			} else {
				
				
				s = "MISSING TIME";
			}
			
		
		return s;
	}
	
	/**
	 * Cached child views of one row, stored as the row view's tag so recycled rows skip the
	 * findViewById calls.
	 */
	public static class GroupViewHolder{
		
		public TextView tv_myTrips_bookref_text;
		public TextView tv_myTrips_tripTo_text;
		public TextView tv_myTrips_tripTo_ondate;
		public TextView tv_myTrips_date_text;
		public TextView tv_myTrips_passengerCount;
		public TextView tv_myTrips_stopOver_text;
		public Button button_mytrips_list_checkin;
		
		public Button 
			button_mytrips_list_callMakePayment, button_mytrips_list_callToReBook,
			button_mytrips_list_checkAvailability, button_mytrips_list_salesOffices;
		
		public TextView tv_myTrips_tripTo_stopOver_text;
		public View iv_airplane_stopOver_image; 
		
		public View textcontainer_mytrips_profile_texts;
		public TextView tv_myTrips_list_text_1;
		public TextView tv_myTrips_list_text_2;

		public TextView tv_myTrips_codeShare;
	}

	
	/**
	 * Removes the booking with this reference. It first cancels each option's main and reminder
	 * notification alarms, then deletes it from the stored past or upcoming list, this adapter's
	 * list and the trip boardings. Only the first matching booking is removed.
	 */
	public void remove(String bookingref, Activity activity) {
		
		List<Book> bookingsListPast = UserProfile
				.getInstance(activity.getApplicationContext())
				.getBookingsListPast();
		for (int j = 0; j < (bookingList).size(); j++) 
			{
				if (!(bookingList).get(j).getAirReservations().getBookingReferenceID().equalsIgnoreCase(bookingref))
				continue;
				
				List<OriginDestinationOption> destinations = ((bookingList)).get(j).getAirReservations()
						.getOriginDestinationOptions();
			
			if (destinations!=null && destinations.size()>0) {
				
					// Cancel the scheduled check-in and reminder alarms of every flight in the booking
					for (int i = 0; i < destinations.size(); i++) {
					OriginDestinationOption item = destinations.get(i);
					// Alarms are keyed by the first flight of each option only.
					Flight flight = item.getFlights().get(0);
					
					String flightnum = (bookingList).get(j).getAirline().toUpperCase()
					+ flight.getFlightNumber();
					
					// The key is the upper-cased airline plus flight number, then _, the departure
					// code and the booking reference; for example airline ab, flight 123, airport
					// AAA and reference REF1 give AB123_AAAREF1. The suffix _Main or _Remind is
					// added for the lookup.
					String Notifcationkey = flightnum + "_"
					+ flight.getDepartureAirport().getCode()
					+ (bookingList).get(j).getAirReservations()
					.getBookingReferenceID();

					
					DatabaseOps ops = new DatabaseOps(act
					.getApplicationContext());
					System.out.println("Notifcationkey = " + Notifcationkey);
					
					// Looks up the stored alarm id in the FlightsNotifications table by its
					// t_flightId key; null or empty means no alarm was scheduled.
					String CheckinNotifcationID = ops
					.getNotificationStringObjectFromDb(
					"FlightsNotifications",
					"pa_notificationId",
					"t_flightId", Notifcationkey
					+ "_Main");
					
					if (CheckinNotifcationID != null
					&& CheckinNotifcationID.length() > 0) {
					
					AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
					
					Intent I = new Intent(act.getApplicationContext(),NotificationAlarm.class);
					
					// The id must be a numeric string. Cancelling works only if the request code
					// and an equivalent intent aimed at NotificationAlarm match the ones used to
					// schedule the alarm.
					PendingIntent P = PendingIntent.getBroadcast(act.getApplicationContext(), Integer.parseInt(CheckinNotifcationID), I, 0);
					am.cancel(P);
					
					P.cancel();
					
					// The table row is deleted after the alarm is cancelled.
					ops.DeleteNotificationStringObjectFromDb("FlightsNotifications",
					"pa_notificationId", CheckinNotifcationID + "");
					}
					
					String RemindNotifcationID = ops
					.getNotificationStringObjectFromDb(
					"FlightsNotifications",
					"pa_notificationId",
					"t_flightId", Notifcationkey + "_Remind");
					
					if (RemindNotifcationID != null
					&& RemindNotifcationID.length() > 0) {
					
					AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
					
					Intent I = new Intent(act.getApplicationContext(),NotificationAlarm.class);
					PendingIntent P = PendingIntent.getBroadcast(act.getApplicationContext(), Integer.parseInt(RemindNotifcationID), I, 0);
					am.cancel(P);
					P.cancel();
					ops.DeleteNotificationStringObjectFromDb("FlightsNotifications", "pa_notificationId", RemindNotifcationID+"");
					}
				}
				
			}
			
				// Past bookings with status -1 are removed from the stored past list, and all
				// others from the stored upcoming list.
				boolean removeFromPast = true;
				
				if(bookingList.get(j).getStatus() == -1)
				removeFromDBList(removeFromPast, bookingref, activity);
				else
				removeFromDBList(!removeFromPast, bookingref, activity);
				
				// The adapter row is removed only after the stored lists are updated, and
				// notifyDataSetChanged redraws the list without it.
				bookingList.remove(j);
				removeBoardingPassFromTripBoardings(bookingref);
			
				notifyDataSetChanged();
				break;
			}
	}

	
	/**
	 * Removes the first booking with this reference from the chosen stored list and writes the
	 * list back through the matching UserProfile setter, even when nothing matched.
	 */
	private void removeFromDBList(boolean past, String bookingref, Activity act) {
		Log.e("removeFromDBList", "START");
		
		List<Book> list;
		if(past){
			list = UserProfile.getInstance(act.getApplicationContext()).getBookingsListPast();
			Log.e("removeFromDBList", "GETTING PAST");
		} else {
			list = UserProfile.getInstance(act.getApplicationContext()).getBookingsList();
			Log.e("removeFromDBList", "GETTING UPCOMING");
		}
		
		boolean found = false;
		
		for (int j=0; list!=null && j<list.size(); j++) {
				
			if (list.get(j).getAirReservations().getBookingReferenceID()
					.equalsIgnoreCase(bookingref)) {
				list.remove(j);
				Log.e("removeFromDBList", "REMOVED AGAIN");
				
				found = true;
				break;
			}
		}
		
		Log.e("removeFromDBList", "found: " + found);
		
			if(past){
				UserProfile.getInstance(act.getApplicationContext()).setBookingsListPast(list);
				Log.e("removeFromDBList", "UPDATING PAST");
			} else {
				UserProfile.getInstance(act.getApplicationContext()).setBookingsList(list);
				Log.e("removeFromDBList", "UPDATING UPCOMING");
			}
		
		Log.e("removeFromDBList", "END");
		
	}

	
	/**
	 * Removes the first trip boarding with this reference and saves the list back to the profile.
	 * It returns false for a null reference, a missing list or no match.
	 */
	private boolean removeBoardingPassFromTripBoardings(String bookingref) {
		if(bookingref != null){
			List<TripBoarding> tripBoardings = UserProfile.getInstance(act.getApplicationContext())
					.getTripBoarding();
		if(tripBoardings!=null)
			{
			int removeIndex = -1;
			for (int i=0; i<tripBoardings.size(); i++) {
				if (tripBoardings.get(i)!=null) {
					if(tripBoardings.get(i).getBookingRef().equalsIgnoreCase(bookingref))
					{	
						removeIndex = i;
						break;
					}
				}
			}
			
			if(removeIndex!=-1)
			{
			TripBoarding t = tripBoardings.remove(removeIndex);
			
			if(t!=null){
				System.out.println(t.getBookingRef()+" TripBoarding was REMOVED n1");	
			}
			
			else
				System.out.println(bookingref+ " was REMOVED fail");
			
			UserProfile.getInstance(act.getApplicationContext()).setTripBoarding(tripBoardings);
			
			System.out.println(bookingref+" was REMOVED and TripBoarding List was UPDATED");
			return true;
			}
			
		}
	}
		return false;
		
	}
	
	/**
	 * A true flag here makes views visible. All three true shows the container and both texts;
	 * (true, true, false) shows the container and the first text and collapses the second; (true,
	 * false, true) collapses the first and shows the second; every other combination leaves the
	 * views unchanged.
	 */
	public void hideText(GroupViewHolder holder, boolean hide_all, boolean hide_t1, boolean hide_t2){
		
		if(hide_all && hide_t1 && hide_t2){
			holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
			holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
			holder.tv_myTrips_list_text_2.setVisibility(View.VISIBLE);
		} else if (hide_all && hide_t1 && !hide_t2) {
			holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
			holder.tv_myTrips_list_text_1.setVisibility(View.VISIBLE);
			holder.tv_myTrips_list_text_2.setVisibility(View.GONE);
		}
		
		else if (hide_all && !hide_t1 && hide_t2) {
			holder.textcontainer_mytrips_profile_texts.setVisibility(View.VISIBLE);
			holder.tv_myTrips_list_text_1.setVisibility(View.GONE);
			holder.tv_myTrips_list_text_2.setVisibility(View.VISIBLE);
		}
	}
	
	
}
