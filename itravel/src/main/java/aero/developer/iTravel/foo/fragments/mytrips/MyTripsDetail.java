/*
 * Shows one booking as a swipeable set of pages, one per flight and traveler pair, each either a
 * boarding pass or a flight card with check-in, seat, payment, resend-email and share actions.
 * onCreateView resolves the booking reference and TripBoarding through prepData, then builds every
 * page up front. It uses getFlightView, updateFields and getPassengerView for a flight card, or
 * BoardingPassView when getBoardingPassInfoBundle finds a matching pass. Buttons carry their
 * flight, traveler, passenger and indices as view tags, and the click listeners and seat callbacks
 * read those tags to start TrioBackgroundTask in a seat-map, check-in or boarding mode. The page
 * lists, tripBoarding and checkinConfig are fields shared by all these steps, and
 * onSaveInstanceState writes tripBoarding back into UserProfile. An optional wallet integration,
 * off by default, sends ticket intents and routes the replies through a broadcast receiver to the
 * matching page.
 */
package aero.developer.iTravel.foo.fragments.mytrips;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.asyncTasks.TrioBackgroundTask;
import aero.developer.iTravel.foo.customView.pagerView.CirclePageIndicator;
import aero.developer.iTravel.foo.customView.pagerView.CustomPagerAdapter;
import aero.developer.iTravel.foo.fragments.airlineInfo.CallCenters;
import aero.developer.iTravel.foo.fragments.airlineInfo.SalesOffices;
import aero.developer.iTravel.foo.fragments.profile.AddPassportInfo;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BoardingPass;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinBoardingPass;
import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.MapCheckInEnabledRoute;
import aero.developer.iTravel.foo.objects.OptionObject;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.SeatRequest;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Implements the SignalBack callback of TrioBackgroundTask plus the callbacks that the
 * dangerous-goods, passport and passport-selection screens use to resume seat picking; the
 * fragment passes itself as both frag and signal to every task it starts.
 */
public class MyTripsDetail extends BaseFragment implements TrioBackgroundTask.SignalBack,
		BaggageDangerousGoods.MyTripsDetailInterface, AddPassportInfo.PassportInterface,
		PassportSelection.MyTripsDetailInterface {

	/// member variables
	private final String dateFormat = "EEE, MMM d, yyyy";
	/**
	 * Count of pages built in onCreateView; it becomes the pager's offscreen limit, so every page
	 * stays alive while the user swipes.
	 */
	int TabsLimit = 0;
    /**
     * frag is set to this fragment in onCreateView and signal in onCreate; both are handed to each
     * TrioBackgroundTask started here.
     */
    Fragment frag;
    TrioBackgroundTask.SignalBack signal;
    /**
     * Themed wrapper built in onCreateView; the booking lookups read UserProfile through it, so
     * they must not run before onCreateView.
     */
    private Context context;
    private Activity activity;
    /**
     * Booking reference this screen shows; prepData fills it from the activity intent, then the
     * arguments' "bookinref", then the saved state, and the lookups compare it ignoring case.
     */
    private String bookref;
	/**
	 * Freshness window in seconds for shouldmakeUpdateCall; it is static, so once the check-in
	 * listener drops it from 30 to 0, every instance in the process sees 0.
	 */
	static int TIME_TO_UPDATE_IN_SECOND = 30;
	private ProgressDialog dialog;
	View v;
	CustomPagerAdapter ProfilePagerAdapter;
	ViewPager mPager;
	/**
	 * Indices of pages that show a flight card rather than a boarding pass; the page listener and
	 * the initial header check use it to choose the plain header or the boarding-pass header.
	 */
	List<Integer> indicesOfNoBoarding;
	/**
	 * Per-page key made of flight number plus departure and arrival codes, kept in the same order
	 * as listOfFlightViews; flight 123 from AAA to BBB gives "123AAABBB".
	 */
	List<String> idOfViews;
	/**
	 * Stays -1 until a page is selected, or until onActivityCreated finds pages and defaults it to
	 * 0; a seat-selection result is applied to this page.
	 */
	int indexOfActiveFlightView = -1;	
	/**
	 * Check-in state of the booking, shared with every TrioBackgroundTask started here and written
	 * back to UserProfile in onSaveInstanceState.
	 */
	TripBoarding tripBoarding;
	String timeRemainingToBuyTicket;
	/**
	 * Page views in pager order, flight-major: with 3 travelers, flight j and traveler k sit at
	 * index j*3+k.
	 */
	List<View> listOfFlightViews;
	List<Boolean> checkedInFlights;
	/**
	 * Check-in limits from AppConfig; several methods reload them when the field is null, and
	 * getFlightView reloads them before testing the check-in window.
	 */
	CheckinConfig checkinConfig;
	
	/**
	 * Runs on return from seat selection and reads the extras that flow stored in the activity
	 * intent. When a seat number is present, the active page's check-in button is tagged with the
	 * seat, the upper-deck flag and the chosen passport, and a SEATS_ONLY task then runs on that
	 * button.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		restoreInstance(savedInstanceState);

		// Without an intent or extras there is no seat result to apply, so nothing else runs.
		if ((getActivity().getIntent() == null) || (getActivity().getIntent().getExtras() == null))
        	return;
		
		boolean CONFIRM_BaggageDangerousGoods = getActivity().getIntent().getExtras().getBoolean("CONFIRM_BaggageDangerousGoods");
		
		TravelDocument tDoc = (TravelDocument)getActivity().getIntent().getExtras().get("tDoc");
		boolean apiRerquiredDataCollected = getActivity().getIntent().getExtras().getBoolean("apiRerquiredDataCollected");
		String SelectedSeatNumber = getActivity().getIntent().getExtras().getString(getString(R.string.Seat_Selection_SelectedSeatNumber));
		boolean hasUpperDeck = getActivity().getIntent().getExtras().getBoolean(getString(R.string.Seat_Selection_SelectedSeatNumber_hasUpperDeck));
		// Defaults the active page to the first one when the pager has content and no page has
		// been selected yet, so a seat result still lands on a page.
		if ((indexOfActiveFlightView == -1) && (mPager != null) && (mPager.getAdapter() != null) && (mPager.getAdapter().getCount() > 0))
			indexOfActiveFlightView = 0;
		
		// onCreate resets the seat-number extra to null, so this branch runs only after a later
		// flow has stored a non-empty seat number in the intent.
		if ((SelectedSeatNumber != null) && (SelectedSeatNumber.length() > 0) && (mPager != null) && (indexOfActiveFlightView != -1)){			
			// The tags go on the active page's check-in button because that same button is the
			// view handed to the task below.
			View v = listOfFlightViews.get(indexOfActiveFlightView).findViewById(R.id.button_book_flight_holdbook_call_us_to_make_payment);
			v.setTag(R.string.mytrips_view_flight_selectedSeat, SelectedSeatNumber);
			v.setTag(R.string.mytrips_view_flight_selectedSeat_hasUpperDeck, hasUpperDeck);
			v.setTag(R.string.mytrips_view_flight_PassportSelected, tDoc);
            TravelerInfo tag = (TravelerInfo) v.getTag(R.string.mytrips_view_user);
            boolean shouldUpdate = true;
			String edited_Email = null, edited_FQTV = null, edited_PhoneNumber= null;
			
			// Contact details edited during the flow are passed to the task as separate arguments;
			// each one stays null when its extra is absent.
			if (getActivity().getIntent().getExtras().getString("mytrips_view_flight_user_email_edited") != null){
				edited_Email = getActivity().getIntent().getExtras().getString("mytrips_view_flight_user_email_edited");
			}
			if (getActivity().getIntent().getExtras().getString("mytrips_view_flight_user_fqtv_edited") != null){
				edited_FQTV = getActivity().getIntent().getExtras().getString("mytrips_view_flight_user_fqtv_edited");
			}
			if (getActivity().getIntent().getExtras().getString("mytrips_view_flight_user_phoneNumber_edited") != null){
				edited_PhoneNumber = getActivity().getIntent().getExtras().getString("mytrips_view_flight_user_phoneNumber_edited");
			}
			
            // This value is passed to TrioBackgroundTask as its mode. Check-in uses SEATMAP_ONLY,
            // BOARDING_ONLY and CHECKIN_BOARDING elsewhere in this class.
            int loadOnly = TrioBackgroundTask.SEATS_ONLY;
			// The apiRerquiredDataCollected flag from the intent is forwarded as is, together with
			// the shared tripBoarding and the booking reference.
			TrioBackgroundTask trioTask = new TrioBackgroundTask(frag, signal, getActivity(), bookref, tripBoarding, loadOnly, false, shouldUpdate, apiRerquiredDataCollected, true, null, edited_Email, edited_FQTV, edited_PhoneNumber);
            trioTask.execute(new View[] { v });

		}
		
	}

	/**
	 * Calls prepData only when there is saved state. prepData fills bookref and tripBoarding only
	 * while they are still empty, so the second call from onCreateView keeps the first values.
	 */
	private void restoreInstance(Bundle savedInstanceState) {
		if (savedInstanceState != null){
			prepData(savedInstanceState);
		}
		
	}
	/**
	 * Resolves bookref and tripBoarding in priority order: the activity intent's "bookref", the
	 * fragment arguments' "bookinref", the matching entry in UserProfile's trip list, and finally
	 * the serialized copy in the bundle.
	 */
	private void prepData(Bundle b){
		// A missing intent or missing extras throws here; the exception is caught, and bookref is
		// left to the fallbacks below.
		try {
			if ((bookref == null) || (bookref.length() == 0))
			bookref = getActivity().getIntent().getExtras().getString("bookref");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("MYTRIPDETAILS", "bookref: " + bookref);
		// The parameter is replaced by the fragment arguments here, so the bundle reads below then
		// use the arguments rather than the saved state.
		if (bookref == null){
			b = getArguments();
			bookref = b.getString("bookinref");
		}
		Log.e("MYTRIPDETAILS", "bookref2: " + bookref);
		// Trips are matched by booking reference, ignoring case; null entries are skipped and the
		// first match ends the search.
		if (tripBoarding == null){		
			List<TripBoarding> tripBoardings = UserProfile.getInstance(getActivity().getApplicationContext()).getTripBoarding();
			if (tripBoardings != null){
				for (int i = 0; i < tripBoardings.size(); i++){
					if ((tripBoardings.get(i) != null) && (tripBoardings.get(i).getBookingRef().equalsIgnoreCase(bookref))){
						tripBoarding = tripBoardings.get(i);
						break;
					}
				}
			}

		}
		
		// The bundle is only a fallback for values still missing after the UserProfile search.
		if (b != null){
			if (tripBoarding == null)
				tripBoarding = (TripBoarding)Serializer.deserializeObject(b.getByteArray("tripBoarding"));
			if ((bookref == null) || (bookref.length() == 0))
				bookref = b.getString("bookref");
		}

        // The config is read on every call, so checkinConfig follows AppConfig's current values.
        AppConfig appConfig = AppConfig.getInstance(getActivity().getApplicationContext());
		checkinConfig = appConfig.getCheckinConfig();
		
	}
	
    /**
     * Replaces the UserProfile trip entry that has the same booking reference with this fragment's
     * tripBoarding, at the same index, and stores the list back. It also puts the serialized
     * tripBoarding and bookref into the bundle so prepData can restore them.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {	
		List<TripBoarding> tripBoardings = UserProfile.getInstance(getActivity().getApplicationContext()).getTripBoarding();
		// Only the first matching entry is replaced; when none matches, the list is stored
		// unchanged.
		for (int i = 0; i < tripBoardings.size(); i++){
			if((tripBoardings.get(i) != null) && (tripBoardings.get(i).getBookingRef().equalsIgnoreCase(bookref))){
				tripBoardings.remove(i);
				tripBoardings.add(i, tripBoarding);
				break;
			}
		}
		UserProfile.getInstance(getActivity().getApplicationContext()).setTripBoarding(tripBoardings);
        byte[] serializedTripBoarding = Serializer.serializeObject(tripBoarding);
        savedInstanceState.putByteArray("tripBoarding", serializedTripBoarding);
        savedInstanceState.putString("bookref", bookref);
        super.onSaveInstanceState(savedInstanceState);
    }	

	/**
	 * Before anything else, clears the seat-selection extras on the activity intent, so
	 * onActivityCreated does not act on a seat chosen during an earlier visit. It also registers
	 * the wallet receiver when that feature is on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		this.activity = this.getActivity();
		this.signal = this;
		String Seat_Selection_SelectedSeatNumber = null;
		this.getActivity().getIntent().putExtra(this.getString(R.string.Seat_Selection_SelectedSeatNumber), Seat_Selection_SelectedSeatNumber);
		this.getActivity().getIntent().putExtra(this.getString(R.string.Seat_Selection_SelectedSeatNumber_hasUpperDeck), false);
		initReceiver();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Decides whether a boarding pass may still be shown. The result is false for a missing flight
	 * or departure time and true when no check-in config exists. Otherwise it turns false once the
	 * negated minute difference reaches getAllowBPPDisplayMaxMinutesAfterDeparture: with a limit
	 * of 60, a difference of -60 or lower turns display off, while -59 keeps it on.
	 */
	private boolean allowBBPDisplayMaxMinutesAfterDepature(Flight flight, String caller) {
		boolean allowed = true;

		if ((flight == null) || (flight.getDepScheduled() == null))
			allowed = false;
		else {
			// The scheduled departure is parsed with its zone offset, and the difference to now is
			// taken in whole minutes.
			Date dep_1 = Functions.getDate(flight.getDepScheduled(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Date now = new Date();
			
			long depMilli = dep_1.getTime();
			long nowMilli = now.getTime();
			int ActminutesFromDep = Functions.getTimeDiffFromMilli_InMinutes(depMilli, nowMilli);
			if (checkinConfig ==  null) {
                AppConfig appConfig = AppConfig.getInstance(getActivity().getApplicationContext());
				checkinConfig = appConfig.getCheckinConfig();
			}
			if (checkinConfig != null){
				int AllowBPPDisplayMaxMinutesAfterDeparture = checkinConfig.getAllowBPPDisplayMaxMinutesAfterDeparture();
				if ((ActminutesFromDep * -1) >= AllowBPPDisplayMaxMinutesAfterDeparture)
					allowed = false;
			}
			
		}			
		
		return allowed;
	}

	/**
	 * Builds every page at once. It resolves the booking, walks flights in the outer loop and
	 * travelers in the inner loop, and picks a boarding-pass view or a flight card for each pair.
	 * It then wires the pager, its indicator, the back and share buttons and the header style.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		frag = this;
		activity = getActivity();
		activity.getIntent().putExtra("fromMyTrips", true);
		// This themed wrapper is also the context later passed to the booking lookups and to the
		// pager adapter.
		this.context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);
		v = localInflater.inflate(R.layout.mytrips_detail, container, false);
		indicesOfNoBoarding = new ArrayList<Integer>();
		idOfViews = new ArrayList<String>();
	
		UserProfile.getInstance(getActivity().getApplicationContext());
		listOfFlightViews = new ArrayList<View>();
		// prepData tolerates a null bundle: it then falls back to the intent and the fragment
		// arguments.
		restoreInstance(savedInstanceState);

		prepData(savedInstanceState);
		
		if (checkinConfig == null) {
			AppConfig appConfig = AppConfig.getInstance(this.context);
			checkinConfig = appConfig.getCheckinConfig();
		}

		int viewIndexCounter = 0;
		String eticket = null;
		List<Flight> flights = null;		
		// The first passenger's flights and eticket decide the flight list. Every other passenger
		// must hold the same flights in the same order, since the inner loop indexes each
		// passenger's flights by j.
		if ((tripBoarding != null) && (tripBoarding.getPassengers() != null) && (tripBoarding.getPassengers().size() > 0)){
			Passenger p = tripBoarding.getPassengers().get(0);
			flights = p.getFlights();
			eticket = p.geteTicketNumber();
		}
		
		// The booking must exist in the local current or past lists, because its update time and
		// round-trip flag are read from it directly.
		Book bookingInfo = getThisBookingFromLocalList(bookref);
		// _expiredTrip is true when the booking is in the past list; getFlightView then hides the
		// check-in note on every card.
		_expiredTrip = hasTripPassed(bookref);
		_lastUpdateDate = bookingInfo.getTimeOfLastUpdate();
		boolean roundTrip = Functions.isRoundTrip(bookingInfo.getAirReservations().getOriginDestinationOptions());
		

		// When the first passenger has no eticket, or tripBoarding has no passengers, the flights
		// come from the booking's origin-destination options. eticket is then still null, so
		// flights is never left null here.
		if ((eticket == null) || (eticket.length() == 0))
			flights = getListOfFlights(bookingInfo);
		
		for (int j = 0; j < flights.size(); j++) {
			new Flight();
			try {
				if ((tripBoarding != null) && (tripBoarding.getTravelers() != null)){
					// Travelers and passengers are paired by index k, so both lists must share one
					// order and the passenger list needs at least as many entries.
					for (int k = 0; k < tripBoarding.getTravelers().size(); k++){
						TravelerInfo t = tripBoarding.getTravelers().get(k);
						Passenger p = tripBoarding.getPassengers().get(k);
						if (p.getInfantOnLap() != null){
							
						}
						 eticket = p.geteTicketNumber();
						 			
						// The page works on a clone of this passenger's j-th flight rather than on
						// the stored Flight.
						Flight f = (Flight)tripBoarding.getPassengers().get(k).getFlights().get(j).clone();
						// Computed per passenger and flight and stored on the check-in button; a
						// false value makes a later tap show the out-of-sequence dialog instead of
						// checking in.
						boolean isCheckinSequence = isCheckinOutOfSequence(p,k,j, roundTrip);
						
						boolean showBoardingPass = allowBBPDisplayMaxMinutesAfterDepature(f, "showBoardingPass");

						// A non-null bundle means a matching boarding pass exists. It is used only
						// while allowBBPDisplayMaxMinutesAfterDepature still allows display;
						// otherwise a flight card is built.
						Bundle b = getBoardingPassInfoBundle(bookref, Functions.getEticketFixed(eticket), f, t, p);
						View tempFv = null;
						if ((b != null) && (showBoardingPass)){
							BoardingPassView bpView 	= new BoardingPassView(getActivity(), this, this, b, v, f, t , p.isInfant(), bookref, Functions.getEticketFixed(eticket), bookingInfo.iscanceled(), p);
							tempFv = bpView.getBoardingPassView();
						}
						else {		
							boolean setCheckinInfo = false;
							// Only the very first page (first flight, first traveler) gets
							// setCheckinInfo.
							if ((j == 0) && (k == 0)){
								setCheckinInfo = true;
							}
							
							tempFv = getFlightView(bookref, eticket, f, t, j, viewIndexCounter, v, k, p.isInfant(), p.isChild(), bookingInfo.iscanceled(), p, isCheckinSequence, setCheckinInfo);
							// Recording the page index here is how the header later tells flight
							// cards from boarding passes.
							indicesOfNoBoarding.add(viewIndexCounter);
						}
						// An id is added for both kinds of page, which keeps idOfViews aligned
						// with listOfFlightViews.
						idOfViews.add(f.getFlightNumber() + f.getDepartureAirport().getCode() + f.getArrivalAirport().getCode());
						viewIndexCounter++;
				        listOfFlightViews.add(tempFv);
				        TabsLimit++;
					}
				}
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		
		mPager = (ViewPager)v.findViewById(R.id.pager_2);
		ProfilePagerAdapter = new CustomPagerAdapter(context, listOfFlightViews);
		mPager.setAdapter(ProfilePagerAdapter);
		// With the offscreen limit equal to the page count, the pager keeps every page alive on
		// both sides of the current one.
		mPager.setOffscreenPageLimit(TabsLimit);
		mPager.setCurrentItem(0);
		mPager.setPageMargin(5);
		CirclePageIndicator mIndicator = (CirclePageIndicator)v.findViewById(R.id.indicator);
	    mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	    	public void onPageScrollStateChanged(int state) { }
	    	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
	    	// Tracks the current page and restyles the shared header. Pages outside
	    	// indicesOfNoBoarding get the purple header with the Boarding Pass title; flight cards
	    	// get the standard header with the trip title.
	    	public void onPageSelected(int i) {
							
	    		indexOfActiveFlightView = i;
	    		if (v != null){
    				if (!indicesOfNoBoarding.contains(Integer.valueOf(i)))
    				{
    					View parentHeader = v.findViewById(R.id.TopHeader);
    					parentHeader.setBackgroundResource(R.drawable.bg_header_boarding);
    					parentHeader.findViewById(R.id.header_leftAction).setBackgroundResource(R.drawable.button_purple);
    					parentHeader.findViewById(R.id.header_rightAction).setBackgroundResource(R.drawable.button_purple);
    					((TextView)parentHeader.findViewById(R.id.header_title)).setText(R.string.BoardingPass);
    				}
    				else{
    					View parentHeader = v.findViewById(R.id.TopHeader);
    					parentHeader.setBackgroundResource(R.drawable.bg_header);
    					parentHeader.findViewById(R.id.header_leftAction).setBackgroundResource(R.drawable.button);
    					parentHeader.findViewById(R.id.header_rightAction).setBackgroundResource(R.drawable.button);
    					((TextView)parentHeader.findViewById(R.id.header_title)).setText(R.string.MyTripsDetails);
    					if ((listOfFlightViews.get(i) != null)){
    						Button vTemp = (Button)listOfFlightViews.get(i).findViewById(R.id.button_book_flight_holdbook_call_us_to_make_payment);
    						if (vTemp != null){
    							int visible = vTemp.getVisibility();
    							String bText = (String) vTemp.getText();
    							try {
        							String passType = (String)vTemp.getTag(R.string.mytrips_view_flight_userType);
        							boolean isInfant = ((passType != null) && (passType.equalsIgnoreCase("INF")));
        							if (isInfant == false){
        								if (bText.equalsIgnoreCase("CHECKIN")){
        								}
        							}
		    					} catch (Exception e) {
								}
    							
    						}
    					}
    				}
    			}
	    	}			
		});
	    
	    mIndicator.setViewPager(mPager);
		
		Button back = (Button)v.findViewById(R.id.header_leftAction);
		back.setText(R.string.MyTrips_detail_back);
		// Back is handled by PressBack, given this fragment and its themed context.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
    		public void onClick(View v) {
				PressBack(MyTripsDetail.this, MyTripsDetail.this.context);
			}
		});
		
		
		TextView header_title = (TextView)v.findViewById(R.id.header_title);
		header_title.setText(R.string.MyTripsDetails);
	
    	Button rightAction = (Button)v.findViewById(R.id.header_rightAction);
		rightAction.setText(getString(R.string.button_share_header));
		rightAction.setVisibility(Button.VISIBLE);
		// The share button builds its message from the booking's origin-destination options only
		// when tapped.
		rightAction.setOnClickListener(shareItinraryActionOnClickListener);
	
		// The listener reacts to page changes only, so the boarding-pass header is set here when
		// page 0, shown first, is a boarding pass.
		if (!indicesOfNoBoarding.contains(0))
		{
			View parentHeader = v.findViewById(R.id.TopHeader);
			parentHeader.setBackgroundResource(R.drawable.bg_header_boarding);
			parentHeader.findViewById(R.id.header_leftAction).setBackgroundResource(R.drawable.button_purple);
			parentHeader.findViewById(R.id.header_rightAction).setBackgroundResource(R.drawable.button_purple);
			((TextView)parentHeader.findViewById(R.id.header_title)).setText(R.string.BoardingPass);
		}
		return v;
				
	}

	/**
	 * Returns true when passenger k may check in for flight j by order. The first flight is always
	 * allowed; any later flight needs every earlier flight checked in or boarded. For a round trip
	 * only earlier flights of the same half count: with 4 flights, j = 3 checks index 2 only and j
	 * = 2 checks none. With 3 flights the half is 1, so j = 2 checks index 1 only.
	 */
	private boolean isCheckinOutOfSequence(Passenger p, int k, int j, boolean isRoundTrip) {
		List<Flight> flist = tripBoarding.getPassengers().get(k).getFlights();
		
		boolean isPrevCheckedIn = true;
		
		if (j > 0){
			if (isRoundTrip){
				// only the flights of the same direction (first or second half) are checked
				int total = flist.size();
		        int half = total / 2;
		        int startIndex = 0;
		        if (j < half)
		        	startIndex = 0;
		        else
		        	startIndex = half;
		        
		        for (int i = startIndex ; i < j; i++){
			        boolean checkedin = tripBoarding.getPassengers().get(k).getFlights().get(i).isCheckedIn();
			        boolean boarded = tripBoarding.getPassengers().get(k).getFlights().get(i).isBoarded();
			        // A flight counts as done when it is checked in or boarded; the first flight
			        // that is neither ends the scan with false.
			        if (!checkedin && !boarded){
            			isPrevCheckedIn = false;
					}
			        if (!isPrevCheckedIn)
			        	return false;
			        
			        isPrevCheckedIn = true;
		        }
		        
		        return isPrevCheckedIn;				
			}
			
			// Trips that are not round trips check every earlier flight from index 0.
			for (int i = 0 ; i < j; i++){
		        boolean checkedin = tripBoarding.getPassengers().get(k).getFlights().get(i).isCheckedIn();
		        boolean boarded = tripBoarding.getPassengers().get(k).getFlights().get(i).isBoarded();
		        if (!checkedin && !boarded){
        			isPrevCheckedIn = false;
				}
		        if (!isPrevCheckedIn)
		        	return false;
		        isPrevCheckedIn = true;
	        }
	        
	        return isPrevCheckedIn;
		}
		else
			isPrevCheckedIn = j == 0 ? true : false;
		
		return isPrevCheckedIn;
	}

	/**
	 * Flattens the booking's origin-destination options into one list, keeping the options in
	 * stored order and each option's flights in order.
	 */
	private List<Flight> getListOfFlights(Book bookingInfo) {
		List<Flight> flights = new ArrayList<Flight>();
		
		int size = bookingInfo.getAirReservations().getOriginDestinationOptions().size();
	    for (int i = 0; i < size; i++){
	    	OriginDestinationOption obo = bookingInfo.getAirReservations().getOriginDestinationOptions().get(i);
	    	flights.addAll(obo.getFlights());
	    }
	    
		return flights;
	}

	/**
	 * Builds one flight card. It fills the check-in note, cabin class, frequent-flyer number,
	 * status, aircraft, fare and local-currency conversion. It then sets the check-in button's
	 * state, tags and listener, the held-booking variant, the resend-email button, the note's
	 * final visibility and the passenger row. The check-in listener and the seat callbacks depend
	 * on the tags set here.
	 */
	private View getFlightView(String bookref, String eticket, Flight flight, TravelerInfo travellerInfo, int indexOfFlight, int viewIndexCounter, View parentView, int indexOfPassneger, boolean isInfant, boolean isChild, boolean cancelled,
			Passenger p, boolean isCheckinSequence, boolean setCheckinInfo)
	{
		
		View v = getActivity().getLayoutInflater().inflate(R.layout.mytrips_detail_item, null);
        ImageView imgView = (ImageView)v.findViewById(R.id.imgView);
		final TextView tv_book_flight_holdbook_departs = (TextView) v.findViewById(R.id.tv_book_flight_holdbook_departs);
		String checkinNote = "";
		// Hours come from integer division: a maximum of 1450 minutes shows as 24. The minimum
		// stays in minutes.
		int maxHours = checkinConfig.getAllowCheckinMaxMinutesBeforeDeparture()/60;
		int minMintues = checkinConfig.getAllowCheckinMinMinutesBeforeDeparture();
		checkinNote += getString(R.string.cant_checkin_note_detail_item_footer_msg, maxHours, minMintues);
		TextView tv_checkinInfo = ((TextView)v.findViewById(R.id.ctv_checkinInfo));
		tv_checkinInfo.setText(checkinNote);

        Book bookingInfo = getThisBookingFromLocalList(bookref);
		OptionObject oo = null;
		String totaldue_currency = null;
		String totaldue_value = null;
        
        // Pricing and the cabin fallback use the return shopping object when present, otherwise
        // the outbound one.
        if (bookingInfo != null)
       		if (bookingInfo.getShoppingReturnObject() == null)
       			oo = bookingInfo.getShoppingOutboundObject();
       		else
       			oo = bookingInfo.getShoppingReturnObject();

		String cabinClass = null;
		
		// Cabin class is tried in this order: the settings entry for the first booking-class code,
		// the matching flight in the shopping object, then the flight's own cabin class name or
		// cabin.
		if ((flight != null) && (flight.getBookingClassAvails() != null) && (flight.getBookingClassAvails().size() > 0)){
			cabinClass = Functions.get_BookingClassFromSettingsByKey(getActivity().getApplicationContext(), flight.getBookingClassAvails().get(0).getCode());
		}
		
		if ((cabinClass == null) || (cabinClass.length() == 0)){
			if (oo != null){
				Flight f = findFlightInBooking_OO(bookingInfo, flight.getFlightNumber());
				
				
				if (f != null)
				cabinClass = f.getCabin();
			}
			else {
				cabinClass = flight.getCabinClassName();
				if (cabinClass == null)
					cabinClass = flight.getCabin();			
			}
		}
		
		String travelerRefNumber = null;
		String fqtv = null;
		if ((bookingInfo != null) && (bookingInfo.getAirReservations() != null)){
						
			List<ExtendedPassenger> pTemp = bookingInfo.getAirReservations().getPassengers();
			// The traveler is matched to a reservation passenger by comparing first name plus last
			// name with given name plus surname, joined without a separator and ignoring case. The
			// last matching passenger wins, and its ref number drives the frequent-flyer lookup in
			// the SSRs.
			String fn = travellerInfo.getNameDetails().getFirstName();
			String ln = travellerInfo.getNameDetails().getLastName();
			String n = fn + ln;
			if ( pTemp != null){
				for (int i = 0; i < pTemp.size(); i++){
					ExtendedPassenger tep = pTemp.get(i);
					String fullname = tep.getGivenName() + tep.getSurname();
					if ((fn != null) && (ln != null) && (fullname != null) && (n.equalsIgnoreCase(fullname))){
						travelerRefNumber = tep.getTravelerRefNumber();
					}
				}
				
				
			}
			fqtv = Functions.getFQTVNumber(travelerRefNumber, bookingInfo.getAirReservations().getSSRs());
		
		}
		
		String flightStatus = null;
		
		// The status text is read from the first flight of the booking's first option; with no
		// status, the scheduled text is shown.
		if (bookingInfo != null)
			flightStatus = bookingInfo.getAirReservations().getOriginDestinationOptions().get(0).getFlights().get(0).getFlightStatus(getActivity().getApplicationContext());
		
		if (flightStatus == null){
			tv_book_flight_holdbook_departs.setText(R.string.mytrips_flight_status_scheduled);
		}
		else{
			tv_book_flight_holdbook_departs.setText(flightStatus.toUpperCase());
		}
		
		String eticket_value = Functions.getEticketFixed(eticket);
		// An empty eticket hides the separator next to the booking reference.
		if ((eticket_value == null) || (eticket_value.trim().length() == 0)){
			View temp = v.findViewById(R.id.sep_bookref_holdbook);
			temp.setVisibility(View.GONE);
		}
			
		
		if ((flight != null) && (bookref != null)) {
			
			// Aircraft text maps the equipment code through AppConfig's aircraft table and keeps
			// the raw code when the table has no entry. With no equipment on this flight, the next
			// available flight's equipment is looked up instead.
			AppConfig ac = AppConfig.getInstance(getActivity().getApplicationContext());
			String aircraftInfo = flight.getEquipment();
			if ((ac != null) && (flight.getEquipment() != null)){
				if (ac.getAircrafts() != null && ac.getAircrafts().get(flight.getEquipment()) != null)
				aircraftInfo = ac.getAircrafts().get(flight.getEquipment());
			}
			else if (flight.getEquipment() == null){
				Flight tFlight = Functions.getNextFlightAvailable(bookingInfo.getAirReservations().getOriginDestinationOptions());
				if (tFlight != null){
					String equiment = tFlight.getEquipment();
					if ((ac.getAircrafts() != null) && (equiment != null)){
						aircraftInfo = ac.getAircrafts().get(equiment);
					}		
				}
				
			}
			if ((aircraftInfo != null) && (aircraftInfo.length() > 0)){
				v.findViewById(R.id.tv_book_flight_holdbook_flight_zone_text).setVisibility(View.VISIBLE);
				v.findViewById(R.id.tv_book_flight_holdbook_flight_zone_val).setVisibility(View.VISIBLE);
				setTextViewAndValue(v, R.id.tv_book_flight_holdbook_flight_zone_text, getString(R.string.book_search_result_equipment));
				setTextViewAndValue(v, R.id.tv_book_flight_holdbook_flight_zone_val, aircraftInfo);
			}
			else{
				v.findViewById(R.id.tv_book_flight_holdbook_flight_zone_text).setVisibility(View.INVISIBLE);
				v.findViewById(R.id.tv_book_flight_holdbook_flight_zone_val).setVisibility(View.INVISIBLE);
			}

			
			// The held-booking note and time-limit rows start hidden; setUpBookingHeld shows them
			// again for held bookings.
			v.findViewById(R.id.tv_book_flight_holdbook_note).setVisibility(View.GONE);
			v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeText).setVisibility(View.GONE);
			v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeValue).setVisibility(View.GONE);
			v.findViewById(R.id.tv_book_flight_holdbook_blue_container).setVisibility(View.VISIBLE);
			
			updateFields(v, flight);
			
	        String bookref_value = bookref;
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_bookref_value, bookref);
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_eticket_text, getResources().getString(R.string.mytrips_eticket_text));
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_eticket_value, eticket_value);
			boolean showPricing = false;
				// Pricing appears only when the shopping object has fare details with a currency.
				if ((oo != null) && (oo.getFareDetails() != null) && (oo.getFareDetails().getFareCurrency() != null))
					showPricing = true;
			if (showPricing){
				if (oo != null){
					totaldue_currency = oo.getFareDetails().getFareCurrency();
					// A NaN fare becomes an empty string, which skips the formatting below.
					totaldue_value = "" + (Double.isNaN(oo.getFareDetails().getTotalTripFare()) ? "" : oo.getFareDetails().getTotalTripFare());
					if (((totaldue_value == null) || (totaldue_value.equalsIgnoreCase(""))) && (oo != null) && (oo.getFareDetails() != null))
						totaldue_value =  (Double.isNaN(oo.getFareDetails().getTotalTripFare()) ? "" : oo.getFareDetails().getTotalTripFare()) + "";
				}
				// Positive amounts get two decimals, so 1234.5 becomes "1234.50". Zero keeps
				// Double's own text, "0.0".
				if ((totaldue_value != null) && (totaldue_value.length() > 0)){
					DecimalFormat df = new DecimalFormat("#.00");
					double d_price = Double.valueOf(totaldue_value);
					if (d_price > 0.0)
						totaldue_value = df.format(d_price);
				}
				setTextViewAndValue(v, R.id.tv_book_flight_holdbook_totaldue_currency, totaldue_currency);
				setTextViewAndValue(v, R.id.tv_book_flight_holdbook_totaldue_value_, totaldue_value);
				// The conversion reads back the values just written to these two text views, so it
				// must run after them.
				getCurrencyConversion(bookingInfo, (TextView) v.findViewById(R.id.tv_book_flight_holdbook_totaldue_currency), (TextView) v.findViewById(R.id.tv_book_flight_holdbook_totaldue_value_), v);
			}
			else{
				hideTextView(v, R.id.tv_book_flight_holdbook_totaldue_container, true);
			}

			//setting tags which are common to call us to buy or checkin buttons
			Button button_CheckIn = (Button)v.findViewById(R.id.button_book_flight_holdbook_call_us_to_make_payment);
			
			Button button_PickSeat = (Button)v.findViewById(R.id.button_book_flight_holdbook_pickASeat);

			String boardingDateTime = flight.getBoardingDateTime();
			if (boardingDateTime != null){
				
			}
			
			// When the departure cannot be parsed, it counts as 0 milliseconds in the minute
			// difference.
			String f1 = flight.getDepScheduled();
			Date dep_1 = Functions.getDate(f1, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Date now = new Date();
			long depMilli = 0;
			if (dep_1 != null)
				depMilli = dep_1.getTime();
			long nowMilli = now.getTime();
			int ActminutesFromDep = Functions.getTimeDiffFromMilli_InMinutes(depMilli, nowMilli);
			boolean mobileCheckinAvailability = false;
			
			// The "DEP,ARR" key, for example "AAA,BBB", selects the route's entry in the check-in
			// config and is also passed to the mobile check-in check.
			String fromCodeToCode = flight.getDepartureAirport().getCode() + "," + flight.getArrivalAirport().getCode();
			
			if (bookingInfo != null){
				boolean roundTrip = Functions.isRoundTrip(bookingInfo.getAirReservations().getOriginDestinationOptions());
				mobileCheckinAvailability = Functions.mobileCheckinAvailability(getActivity().getApplicationContext(), flight, bookingInfo.getAirReservations().getOriginDestinationOptions(), roundTrip, flight, fromCodeToCode, false, bookref);
			}
			System.out.println("mobileCheckinAvailability======" + mobileCheckinAvailability);
			System.out.println("getCheckedInStatus() = " + flight.getCheckedInStatus());

			// A checked-in status of 3 shows the button with its layout text. Any other status
			// hides it until a check below shows it again.
			if (flight.getCheckedInStatus() == 3) {
				button_CheckIn.setVisibility(View.VISIBLE);
				if (setCheckinInfo)
					v.findViewById(R.id.ctv_checkinInfo).setVisibility(View.GONE);
			}
			else {					
				button_CheckIn.setVisibility(View.GONE);
				if (isInfant)
					if (setCheckinInfo)
						v.findViewById(R.id.ctv_checkinInfo).setVisibility(View.GONE);
			}				
			
			int AllowBPPDisplayMaxMinutesAfterDeparture = checkinConfig.getAllowBPPDisplayMaxMinutesAfterDeparture();
			boolean isAllowBPPDisplayMaxMinutesAfterDeparture = allowBBPDisplayMaxMinutesAfterDepature(flight, "IN_VIEW");
			
			// A checked-in adult or child still inside the display window gets the boarding-pass
			// label. A checked-in infant gets a disabled button with the infant label.
			if ((flight.isCheckedIn()) && (!isInfant) && (isAllowBPPDisplayMaxMinutesAfterDeparture)) {
				button_CheckIn.setText(R.string.mytrips_buttonText_boardingPass);
				button_CheckIn.setVisibility(View.VISIBLE);
				if (setCheckinInfo)
					v.findViewById(R.id.ctv_checkinInfo).setVisibility(View.GONE);

			}
			else if ((flight.isCheckedIn()) && (isInfant)){
				button_CheckIn.setText(R.string.mytrips_buttonText_INFANT_CHECKED_IN);
				button_CheckIn.setVisibility(View.VISIBLE);
				button_CheckIn.setEnabled(false);
				if (setCheckinInfo)
					v.findViewById(R.id.ctv_checkinInfo).setVisibility(View.GONE);
			}
				
			// The route options are null when the route has no entry; the null is stored on the
			// button as is.
			MapCheckInEnabledRoute routeOptions = checkinConfig.getMapCheckInEnabledRoutes().get(fromCodeToCode);				

			// These tags travel with the button: the check-in listener reads the flight, the
			// passenger and the sequence flag, and the seat flow reads the traveler and indices
			// from the same view.
			button_CheckIn.setTag(R.string.mytrips_view_flight_user_fqtv, fqtv);
			button_CheckIn.setTag(R.string.mytrips_view_flight, flight);
			button_CheckIn.setTag(R.string.mytrips_view_user, travellerInfo);
			button_CheckIn.setTag(R.string.mytrips_view_eticket, eticket_value);
			button_CheckIn.setTag(R.string.mytrips_view_checkin_route_config, routeOptions);
			button_CheckIn.setTag(R.string.mytrips_view_flight_indexOfFlight, Integer.valueOf(indexOfFlight));
			button_CheckIn.setTag(R.string.mytrips_view_flight_indexOfUser, Integer.valueOf(indexOfPassneger));
			button_CheckIn.setTag(R.string.mytrips_view_flight_indexOfView, Integer.valueOf(viewIndexCounter));	
			button_CheckIn.setTag(R.string.mytrips_view_bookingRef, bookref);
			button_CheckIn.setTag(R.string.mytrips_view_flight_imageView_Bp, imgView);
			button_CheckIn.setTag(R.string.mytrips_view_flight_imageView_selected_passenger, p);
			button_CheckIn.setTag(R.string.mytrips_view_flight_imageView_selected_checkin_sequence, isCheckinSequence);
            // Passenger type tag: "INF" for infants, "CNN" for children and "ADT" otherwise; the
            // note logic below and the page listener test it for "INF".
            button_CheckIn.setTag(R.string.mytrips_view_flight_userType, (isInfant) ? "INF" : (isChild) ? "CNN" : "ADT");
			button_CheckIn.setOnClickListener(checkinActionOnClickListener);
			
			// A booking with no eticket and a five-character reference gets the held layout: the
			// time-limit rows and the stopover are filled, and the two buttons switch to calling
			// to pay and finding a sales office.
			if ((eticket_value == null || eticket_value.trim().length() == 0) && (bookref.length() == 5)){
				
				if (bookingInfo == null){
					bookingInfo = getThisBookingFromLocalList(bookref);
				}
				// The first flight of the first option and the first flight of the last option are
				// passed; with a single option, both are the same flight.
				Flight z0 = bookingInfo.getAirReservations().getOriginDestinationOptions().get(0).getFlights().get(0);
				int index = bookingInfo.getAirReservations().getOriginDestinationOptions().size() - 1;
				if (index < 0)
					index = 0;
				Flight zL = bookingInfo.getAirReservations().getOriginDestinationOptions().get(index).getFlights().get(0);
				setUpBookingHeld(z0, zL, v, bookingInfo);
				// setUpBookingHeld hides the check-in button, so it is made visible again after
				// that call.
				button_CheckIn.setVisibility(View.VISIBLE);
				button_PickSeat.setVisibility(View.VISIBLE);
				button_CheckIn.setOnClickListener(makePaymentActionOnClickListener);
				button_PickSeat.setOnClickListener(salesOfficeActionOnClickListener);
				button_CheckIn.setText(R.string.book_flight_holdbook_buttonText_call_us_to_make_payment);
				button_PickSeat.setText(R.string.book_flight_holdbook_buttonText_find_a_sales_office);
			}
			// A cancelled booking hides the check-in button at this point.
			if (cancelled)
				button_CheckIn.setVisibility(View.GONE);				
			

			Button button_ResendConfirmEmail = (Button)v.findViewById(R.id.button_book_flight_resend);	
			System.out.println("**********Entering bookedfromWeb**************");
			// Bookings made on the web get a resend-confirmation button. r_email and r_lastname
			// are reset for each card, so one card's values do not carry into the next.
			if(Functions.isbookedFromWeb(bookingInfo)){
				button_ResendConfirmEmail.setVisibility(View.VISIBLE);
				r_email = null;
				r_lastname = null;
				r_bookref = bookref_value;
				// The resend target is this passenger's first email. If there is none, it is the
				// first passenger in tripBoarding that has an email. The click listener keeps the
				// values taken for this page.
				if ((p.getEmails() != null) && (p.getEmails().size() > 0)){
					r_email = p.getEmails().get(0).getEmail();
					r_lastname = p.getLastName();
				}
				else {
					for (Passenger _p : tripBoarding.getPassengers()){
						if ((_p.getEmails() != null) && (_p.getEmails().size() > 0)){
							r_email = _p.getEmails().get(0).getEmail();
							r_lastname = _p.getLastName();
							break;
						}
					}
				}
		
				final String page_bookref = r_bookref, page_lastname = r_lastname, page_email = r_email;
				button_ResendConfirmEmail.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View view) {
	
						// Each tap creates a new ResendEmailTask, because an AsyncTask instance
						// can be executed only once.
						ResendEmailTask task = new ResendEmailTask(context, page_bookref, page_lastname, page_email);
						task.execute();
					}
				});
			}
			else
				button_ResendConfirmEmail.setVisibility(View.GONE);
			
			
			// Sets the note's final visibility: hidden for infants, or when the button reads
			// "CHECKIN" and is visible; shown otherwise; always hidden for an expired trip. This
			// overrides the setCheckinInfo hides made above.
			boolean changed = false;
			if (v != null){
				Button vTemp = (Button)v.findViewById(R.id.button_book_flight_holdbook_call_us_to_make_payment);
				if (vTemp != null){
					int visible = vTemp.getVisibility();
					String bText = (String) vTemp.getText();
					String passType = (String)vTemp.getTag(R.string.mytrips_view_flight_userType);
					boolean isInfantPassenger = ((passType != null) && (passType.equalsIgnoreCase("INF")));
					if ((isInfantPassenger == true)|| ((bText.equalsIgnoreCase("CHECKIN")) && (visible == View.VISIBLE))){
						v.findViewById(R.id.ctv_checkinInfo).setVisibility(View.GONE);	
						changed = true;
					}
					
				}
			}
			if (changed == false){
				v.findViewById(R.id.ctv_checkinInfo).setVisibility(View.VISIBLE);
			}
			
			
			if ((_expiredTrip == true)){
				v.findViewById(R.id.ctv_checkinInfo).setVisibility(View.GONE);
			}
			
			// Each card shows exactly one passenger row, for this card's traveler.
			LinearLayout passengersViewContainer = (LinearLayout)v.findViewById(R.id.book_search_outboundOptions_list_Of_Passengers);
			View vv = getPassengerView(travellerInfo, 0, cabinClass, fqtv);
			passengersViewContainer.addView(vv);	
			
			// A button that is still hidden is shown with the check-in listener when 0 < minutes
			// <= getAllowCheckinMaxMinutesBeforeDeparture. With a limit of 1440, 120 minutes shows
			// it, while 0 or 1500 does not. checkinConfig is reloaded from AppConfig first.
			if (button_CheckIn.getVisibility() == View.GONE){
				Flight nextFlight = Functions.getNextFlightAvailable(bookingInfo.getAirReservations().getOriginDestinationOptions());
				checkinConfig = AppConfig.getInstance(getActivity().getApplicationContext()).getCheckinConfig();
				boolean enabled = checkinConfig.isCheckInEnabled();
				int AllowCheckinMaxMinutesBeforeDeparture = checkinConfig.getAllowCheckinMaxMinutesBeforeDeparture();
				if ((ActminutesFromDep - AllowCheckinMaxMinutesBeforeDeparture) <= 0){
					if (ActminutesFromDep > 0){
						button_CheckIn.setVisibility(View.VISIBLE);	
						button_CheckIn.setOnClickListener(checkinActionOnClickListener);
					}	
				}
			}				
		}	
		
		return v;
	}
	
	/**
	 * Fills the held-booking parts of a card: the time left before the ticket time limit, the
	 * stopover count of the first option and the booking reference. It hides the check-in button,
	 * the eticket rows and the gate rows.
	 */
	private void setUpBookingHeld(Flight fZero, Flight fLast, View v , Book bookingInfo) {
		
		String timeRemaining = "";
		String notFormattedTime = bookingInfo.getAirReservations().getTicketing().getTicketTimeLimit();

		// With no time limit, timeRemaining stays empty and the rows are hidden through the second
		// branch.
		if (!((notFormattedTime == null) || (notFormattedTime.length() <= 0)))
        	timeRemaining = Functions.getTimeDiffFromNowFormatted_HHMM(notFormattedTime);
        
        // A result containing a minus sign hides the rows, just like an empty one; only a
        // non-empty result without "-" is shown.
        if ((timeRemaining == null) || (timeRemaining.contains("-"))){
        	v.findViewById(R.id.tv_book_flight_holdbook_note).setVisibility(View.GONE);
        	v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeText).setVisibility(View.GONE);
        	v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeValue).setVisibility(View.GONE);
        }
        else if ((timeRemaining == null) || (timeRemaining.trim().length() == 0)) {
        	v.findViewById(R.id.tv_book_flight_holdbook_note).setVisibility(View.GONE);
        	v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeText).setVisibility(View.GONE);
        	v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeValue).setVisibility(View.GONE);
		}
        else{
        	v.findViewById(R.id.tv_book_flight_holdbook_note).setVisibility(View.VISIBLE);
        	v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeText).setVisibility(View.VISIBLE);
        	v.findViewById(R.id.tv_book_flight_holdbook_remainingTimeValue).setVisibility(View.VISIBLE);
        	setTextViewAndValue(v, R.id.tv_book_flight_holdbook_remainingTimeValue, timeRemaining);		        	
        }	
		
		
		String s = fZero.getOperatingAirline() + " " + fZero.getFlightNumber();
		
		
		
		String cityTo, cityFrom, cityTemp;
		cityFrom = fZero.getDepartureAirport().getCode();
		cityTo = fLast.getArrivalAirport().getCode();	
		
		fZero.setReadableDepatureDateScheduled(null);
		cityTemp = fZero.getReadableDepatureDateScheduled(dateFormat);
		
		fZero.setReadableDepatureDateScheduled(null);
		String timeFrom = fZero.getReadableDepatureDateScheduled("hh:mm aa");
		fZero.setReadableArrivalDateScheduled(null);		
		String timeTo = fLast.getReadableArrivalDateScheduled("hh:mm aa");
		
		String arrivedInNextDay = "";
		int timeDifference = Functions.getTimeDiff_InDays(fZero.getDepScheduled(), fLast.getArrScheduled());
		if (timeDifference > 0)
			arrivedInNextDay = new StringBuilder().append("(+").append(timeDifference).append(")").toString();

		
		String stopOver = "NONSTOP";
		OriginDestinationOption obo = bookingInfo.getAirReservations().getOriginDestinationOptions().get(0);
		// The stop count comes from the first option only: a direct flight or no stopovers gives
		// "NONSTOP", and two stopovers give "2 STOP".
		if(obo.isDirectFlight() || ((obo.getStopOvers() == null) || obo.getStopOvers().size() == 0))
			stopOver = "NONSTOP";
		else 
			stopOver = obo.getStopOvers().size() + " STOP";
		
		
		String cityT, cityF;
		cityF = fZero.getDepartureAirport().getName();
		cityT = fLast.getArrivalAirport().getName();
		
		String UTC_TIME_Depart = "UTC" + Functions.getUTCTimeDifference(fZero.getDepScheduled());
		String UTC_TIME_Arrive = "UTC" + Functions.getUTCTimeDifference(fLast.getArrScheduled());
		
		String departs_GateNumber = "";
		if ((fZero.getDepartureAirport().getGate() != null) && (!(fZero.getDepartureAirport().getGate().length() == 0) && (!fZero.getDepartureAirport().getGate().equalsIgnoreCase("null")))){
			departs_GateNumber = fZero.getDepartureAirport().getGate();	
		}
		
		String arrive_GateNumber = "";
		if ((fLast.getDepartureAirport().getGate() != null) && (!(fLast.getDepartureAirport().getGate().length() == 0) && (!fLast.getDepartureAirport().getGate().equalsIgnoreCase("null")))){
			arrive_GateNumber = fLast.getDepartureAirport().getGate();	
		}
		
		String seatNumberTemp = fZero.getSeatNumber();	
		
		if ((seatNumberTemp == null) || (seatNumberTemp.length() == 0) || (seatNumberTemp.equalsIgnoreCase("null")))
			seatNumberTemp = null;
		
		if (seatNumberTemp == null){
			seatNumberTemp = getSeatnumberFromBooking(bookingInfo, fZero);
		}
		
		String seat_Number = "";
		if ((!(seatNumberTemp == null) && (!(seatNumberTemp.length() == 0) && (!seatNumberTemp.equalsIgnoreCase("null")))))
			seat_Number = seatNumberTemp;
		
		
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_stopver, stopOver);
		
		String bookref_value = bookingInfo.getAirReservations().getBookingReferenceID();
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_bookref_value, bookref_value);
		
		// The check-in button is hidden here; getFlightView makes it visible again right after
		// this call.
		Button button_CheckIn = (Button)v.findViewById(R.id.button_book_flight_holdbook_call_us_to_make_payment);
		button_CheckIn.setVisibility(View.GONE);
		
		v.findViewById(R.id.tv_book_flight_holdbook_eticket_text).setVisibility(View.GONE);
		v.findViewById(R.id.tv_book_flight_holdbook_eticket_value).setVisibility(View.GONE);
		
		v.findViewById(R.id.tv_book_flight_holdbook_arrive_gate).setVisibility(View.GONE);
		v.findViewById(R.id.tv_book_flight_holdbook_arrive_airport_code).setVisibility(View.GONE);
		v.findViewById(R.id.tv_book_flight_holdbook_arrive_gate_number).setVisibility(View.GONE);
		
		
		v.findViewById(R.id.tv_book_flight_holdbook_departs_gate).setVisibility(View.GONE);
		v.findViewById(R.id.tv_book_flight_holdbook_departs_airport_code).setVisibility(View.GONE);
		v.findViewById(R.id.tv_book_flight_holdbook_depart_gate_number).setVisibility(View.GONE);
		
		
		TextView seatTextView = (TextView) v.findViewById(R.id.tv_book_flight_holdbook_flight_seat_text);

		// The seat rows are shown only when the seat label already has text; no seat value is
		// written here.
		if ((seatTextView != null) && (seatTextView.getText() != null) && (seatTextView.getText().length() > 0)){
			v.findViewById(R.id.tv_book_flight_holdbook_seat_number_val).setVisibility(View.VISIBLE);
			v.findViewById(R.id.tv_book_flight_holdbook_flight_seat_text).setVisibility(View.VISIBLE);
		}
		else {
			v.findViewById(R.id.tv_book_flight_holdbook_seat_number_val).setVisibility(View.INVISIBLE);
			v.findViewById(R.id.tv_book_flight_holdbook_flight_seat_text).setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * Fills one flight card's fixed fields: airline and number, airports, dates and times, the day
	 * offset, stops, UTC offsets, duration, gates, seat and the time left until departure.
	 */
	private void updateFields(View v, Flight flight){
		String airlineNameAndNumber = flight.getOperatingAirline() + " " + flight.getFlightNumber();
		
		String airportFrom = flight.getDepartureAirport().getCode();
		String airportTo = flight.getArrivalAirport().getCode();	
		
		// The stored readable date is cleared before each call, so the getter works from the
		// pattern passed to it; the same is done before the time-only calls.
		flight.setReadableDepatureDateScheduled(null);
		String departureDate = flight.getReadableDepatureDateScheduled(dateFormat);
		
		flight.setReadableDepatureDateScheduled(null);
		String timeDeparture = flight.getReadableDepatureDateScheduled("hh:mm aa");
		flight.setReadableArrivalDateScheduled(null);		
		String timeArrival = flight.getReadableArrivalDateScheduled("hh:mm aa");
		
		String timeArrival_timeDiff = null;
		// A positive day difference adds a suffix such as "(+1)" for an arrival on the next day.
		int diffTime = Functions.getTimeDiff_InDays(flight.getDepScheduled(), flight.getArrScheduled());
		
		if (diffTime > 0)
			timeArrival_timeDiff = "(+" + String.valueOf(diffTime) + ")";
		
		boolean directFlight = false;
		// StopQuantity "0" gives "NONSTOP"; any other value gives the count followed by "STOPS"
		// with no space, as in "2STOPS"; a null count leaves the text empty.
		if ((flight.getStopQuantity() != null) && (flight.getStopQuantity().equalsIgnoreCase("0")))
			directFlight = true;
		
		String stopOver = "";
		if (directFlight)
			stopOver = "NONSTOP";
		else if ((flight.getStopQuantity() != null)){
			String STOPs = "STOP";
			if ((flight.getStopQuantity() != null) && !flight.getStopQuantity().equalsIgnoreCase("0"))
				STOPs = STOPs + "S";
			stopOver = flight.getStopQuantity() + STOPs;
		}
		
		String NA = getString(R.string.not_assigned_NA_);
		
		String city_countryFrom 			= flight.getDepartureAirport().getName();
		
		String city_countryTo 				= flight.getArrivalAirport().getName();
		String utcDeparture 				= "UTC" + Functions.getUTCTimeDifference(flight.getDepScheduled());
		
		String utcArrival 					= "UTC" + Functions.getUTCTimeDifference(flight.getArrScheduled());
		
		// The departure is parsed with a pattern that has no zone and compared with now shifted
		// into the departure airport's zone by getDateInTimeZone. Only a positive gap is formatted
		// as time remaining.
		String depTime = flight.getDepScheduled();
    	Date depDate1 = Functions.getDate(depTime, "yyyy-MM-dd'T'HH:mm:ss.SSS");
    	Date nowTZone = null;
    	long remainTime;
    	String durationhhmm 				= null;
    	remainTime = 0;
    	
    	if (depDate1 != null){
    		nowTZone = getDateInTimeZone(flight);
    		if (nowTZone != null){
    			remainTime = depDate1.getTime() - nowTZone.getTime();
        		if (remainTime > 0)
        			durationhhmm = Functions.convertMinutesToDays((int) TimeUnit.MILLISECONDS.toMinutes(remainTime));
    		}
    		
    		
    	}
    	
    	Book bookingInfo = getThisBookingFromLocalList(bookref);
    	// Duration prefers the shopping object's durationMinutes for the same flight number.
    	// Otherwise it uses arrival minus departure, both parsed with their zones, and the row is
    	// hidden when neither gives text.
    	Flight flightFromBooking = findFlightInBooking_OO(bookingInfo, flight.getFlightNumber());
		if (flightFromBooking != null && flightFromBooking.getDurationMinutes() > 0){
			
			String flightDuration = Functions.convertMinutesToDays(flightFromBooking.getDurationMinutes());
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_duration_val, flightDuration);
		}
		else{
		
			String deps = flight.getDepScheduled();
			String arrs = flight.getArrScheduled();
			
			Date depD = Functions.getDate(deps, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Date arrD = Functions.getDate(arrs, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			
			String duratrionInString = null;
			
			if((arrD != null) && (depD != null)){
				long durationFromTo = arrD.getTime() - depD.getTime();
				
				duratrionInString = Functions.convertMinutesToDays((int) TimeUnit.MILLISECONDS.toMinutes(durationFromTo));
			}
			if ((duratrionInString == null) || (duratrionInString.trim().length() == 0)){
				hideTextView(v, R.id.tv_book_flight_holdbook_duration_container, true);
			}
			else{
				Log.e("FLIGHTDURATION", "duratrionInString" + ": " + duratrionInString);	
				setTextViewAndValue(v, R.id.tv_book_flight_holdbook_duration_val, duratrionInString);	
			}
		}
		
		// A missing, empty or "null" gate shows the not-assigned text, so the gate rows stay
		// visible with that text unless the resource is empty.
		String departs_GateNumber = NA;
		if ((flight.getDepartureAirport().getGate() != null) && (!((flight.getDepartureAirport().getGate().length() == 0 ) || (flight.getDepartureAirport().getGate().equalsIgnoreCase("null"))))){
			departs_GateNumber = flight.getDepartureAirport().getGate();	
		}
		
		String arrive_GateNumber = NA;
		if ((flight.getArrivalAirport().getGate() != null) && (!((flight.getArrivalAirport().getGate().length() == 0) || (flight.getArrivalAirport().getGate().equalsIgnoreCase("null"))))){
			arrive_GateNumber = flight.getArrivalAirport().getGate();	
		}
		
		// Seat order: the flight's seat, then the booking's seat request for the same flight
		// number, then the not-assigned text.
		String seatNumberTemp = flight.getSeatNumber();
		
		if ((seatNumberTemp == null) || (seatNumberTemp.length() == 0) ||  (seatNumberTemp.equalsIgnoreCase("null")))
			seatNumberTemp = null;
		
		if (seatNumberTemp == null){
			seatNumberTemp = getSeatnumberFromBooking(bookingInfo, flight);
		}
		
		if ((seatNumberTemp == null) || (seatNumberTemp.length() == 0) ||  (seatNumberTemp.equalsIgnoreCase("null")))
			seatNumberTemp = NA;
		
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_airlineNameAndNumber, airlineNameAndNumber);
		
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_airportFrom, airportFrom);
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_airport_To, airportTo);
		
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_departureDate, departureDate);
		
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_timeDeparture, timeDeparture);
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_timeArrival, timeArrival);
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_timeArrival_timeDiff, timeArrival_timeDiff);
		
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_departs_airport_code, airportFrom);
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_arrive_airport_code, airportTo);
		

		if ((stopOver != null) && (stopOver.length() != 0))
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_stopver, stopOver);
		else
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_stopver, "");
		
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_countryFrom, city_countryFrom);
		setTextViewAndValue(v, R.id.tv_book_flight_holdbook_country_To, city_countryTo);
		
		if (utcDeparture == null || utcDeparture.trim().length() == 0 || utcDeparture.equalsIgnoreCase("null"))
			hideTextView(v, R.id.tv_book_flight_holdbook_depart_utc, true);
		else
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_depart_utc, utcDeparture);
		
		if (utcArrival == null || utcArrival.trim().length() == 0 || utcArrival.equalsIgnoreCase("null"))
			hideTextView(v, R.id.tv_book_flight_holdbook_arrive_utc, true);
		else
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_arrive_utc, utcArrival);
		
		if ((departs_GateNumber != null) && (departs_GateNumber.length() != 0)){
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_depart_gate_number, departs_GateNumber);
			v.findViewById(R.id.tv_book_flight_holdbook_departs_gate).setVisibility(View.VISIBLE);
			v.findViewById(R.id.tv_book_flight_holdbook_departs_airport_code).setVisibility(View.VISIBLE);
			v.findViewById(R.id.tv_book_flight_holdbook_depart_gate_number).setVisibility(View.VISIBLE);
		}
		else{
			v.findViewById(R.id.tv_book_flight_holdbook_departs_gate).setVisibility(View.GONE);
			v.findViewById(R.id.tv_book_flight_holdbook_departs_airport_code).setVisibility(View.GONE);
			v.findViewById(R.id.tv_book_flight_holdbook_depart_gate_number).setVisibility(View.GONE);
		}
		
		if ((arrive_GateNumber != null) &&  (arrive_GateNumber.length() != 0)){
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_arrive_gate_number, arrive_GateNumber);
			v.findViewById(R.id.tv_book_flight_holdbook_arrive_gate).setVisibility(View.VISIBLE);
			v.findViewById(R.id.tv_book_flight_holdbook_arrive_airport_code).setVisibility(View.VISIBLE);
			v.findViewById(R.id.tv_book_flight_holdbook_arrive_gate_number).setVisibility(View.VISIBLE);
		}
		else{
			v.findViewById(R.id.tv_book_flight_holdbook_arrive_gate).setVisibility(View.GONE);
			v.findViewById(R.id.tv_book_flight_holdbook_arrive_airport_code).setVisibility(View.GONE);
			v.findViewById(R.id.tv_book_flight_holdbook_arrive_gate_number).setVisibility(View.GONE);
		}

		if ((seatNumberTemp != null) && (seatNumberTemp.length() != 0)){
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_seat_number_val, seatNumberTemp);
			v.findViewById(R.id.tv_book_flight_holdbook_seat_number_val).setVisibility(View.VISIBLE);			
			v.findViewById(R.id.tv_book_flight_holdbook_flight_seat_text).setVisibility(View.VISIBLE);
		}
		else {
			v.findViewById(R.id.tv_book_flight_holdbook_seat_number_val).setVisibility(View.INVISIBLE);
			v.findViewById(R.id.tv_book_flight_holdbook_flight_seat_text).setVisibility(View.INVISIBLE);
		}
		

		
		// The remaining-time line shows the formatted gap while departure is still ahead.
		// Otherwise, a flight with a departure time gets the passed text.
		if (durationhhmm != null && remainTime > 0){
			String _timeRemainingText = getResources().getString(R.string.mytrips_timeRemaining_text) +  " " +
					durationhhmm;
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_duration, _timeRemainingText);
		}
		else if (flight != null && flight.getDepScheduled() != null){
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_duration, getResources().getString(R.string.mytrips_timeRemaining_passed_text));
		}
		// Without a departure time, both times show the not-assigned text.
		if ((v != null) && ((flight == null) || (flight.getDepScheduled() == null))){
			View tempV = v.findViewById(R.id.view_scheduled_duration_remaining);
			if (tempV != null){
			}
			tempV = v.findViewById(R.id.view_depart_arrival_gate);
			if (tempV != null){
			}
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_timeDeparture,  getString(R.string.not_assigned_NA_));
			setTextViewAndValue(v, R.id.tv_book_flight_holdbook_timeArrival, getString(R.string.not_assigned_NA_));
		}
		
	}
	
	/**
	 * This method gives the current date in the time zone of the flight's departure airport
	 * @param flight
	 */
	private Date getDateInTimeZone(Flight flight) {
		// Shifts now back by the device zone's raw and daylight offsets, then forward by the
		// airport zone's. With the device at UTC+2 and the airport at UTC-5, both without daylight
		// time, the result is 7 hours earlier. The returned Date holds the airport's clock reading
		// expressed as a device-zone instant; an unknown zone id gives GMT.
		Calendar calendar = Calendar.getInstance();
		
		TimeZone fromTimeZone = calendar.getTimeZone();
		TimeZone toTimeZone = TimeZone.getTimeZone(flight.getDepartureAirport().getTimezone());
		
		calendar.setTimeZone(fromTimeZone);
		calendar.add(Calendar.MILLISECOND, fromTimeZone.getRawOffset() * -1);
		if (fromTimeZone.inDaylightTime(calendar.getTime()))
		{
		    calendar.add(Calendar.MILLISECOND, calendar.getTimeZone().getDSTSavings() * -1);
		}

		calendar.add(Calendar.MILLISECOND, toTimeZone.getRawOffset());
		if (toTimeZone.inDaylightTime(calendar.getTime()))
		{
		    calendar.add(Calendar.MILLISECOND, toTimeZone.getDSTSavings());
		}
		
		
		
		// Date is now converted to the departure airport's time zone
		Date bp_boadingDate = calendar.getTime();
		if (bp_boadingDate == null)
			bp_boadingDate = new Date();
		
		return bp_boadingDate;
	}
	
	/**
	 * Returns the first flight with the given number, ignoring case, searching the return shopping
	 * object before the outbound one; null when neither has it. bookingInfo must not be null.
	 */
	private Flight findFlightInBooking_OO(Book bookingInfo, String fNumber){
		
		OptionObject oo = null;
		
		if (bookingInfo.getShoppingReturnObject() == null)
   			oo = bookingInfo.getShoppingOutboundObject();
   		else
   			oo = bookingInfo.getShoppingReturnObject();
		
		if (bookingInfo.getShoppingReturnObject() != null){
			for (int j = 0; j < bookingInfo.getShoppingReturnObject().getFlights().size(); j++){
				String t = bookingInfo.getShoppingReturnObject().getFlights().get(j).getFlightNumber();
				if ((t != null) && (t.equalsIgnoreCase(fNumber)))
					return bookingInfo.getShoppingReturnObject().getFlights().get(j);
			}
		}
		
		if (bookingInfo.getShoppingOutboundObject() != null){
			for (int j = 0; j < bookingInfo.getShoppingOutboundObject().getFlights().size(); j++){
				String t = bookingInfo.getShoppingOutboundObject().getFlights().get(j).getFlightNumber();
				if ((t != null) && (t.equalsIgnoreCase(fNumber)))
					return bookingInfo.getShoppingOutboundObject().getFlights().get(j);
			}
		}
		
		return null;
	}

	
	/**
	 * The id must exist in the given view; there is no null check here, unlike hideTextView.
	 */
	private void setTextViewAndValue(View view, int viewId, String value){
		TextView tempText = (TextView)view.findViewById(viewId);
		tempText.setText(value);
	}
	
	/**
	 * Does nothing when the id is not found in the view.
	 */
	private void hideTextView(View view, int viewId, boolean hide){
		View tempText = view.findViewById(viewId);
		if (tempText != null){
			if (hide){
				tempText.setVisibility(View.GONE);
			}
			else{
				tempText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Builds a read-only passenger row. The add/edit control is hidden, the frequent-flyer row
	 * appears only when there is a number, and the name and cabin class are filled in.
	 */
	private View getPassengerView(TravelerInfo travelerInfo, int index, String cabinClass, String fqtv)
	{
		View passengersViewItem = getActivity().getLayoutInflater().inflate(R.layout.book_flight_search_outboundoptions_passengeritem, null, false);
		
		passengersViewItem.findViewById(R.id.book_search_outboundoptions_addedit_passenger).setVisibility(View.GONE);
		
		if ((fqtv != null) && (fqtv.length() > 0)){
			passengersViewItem.findViewById(R.id.book_search_outboundoptions_passenger_fqtv_container).setVisibility(View.VISIBLE);
			TextView fqtv_tv = (TextView) passengersViewItem.findViewById(R.id.tv_book_flight_holdbook_fqtv_number_val);
			fqtv_tv.setText(fqtv);
		}
		
		TextView userName = (TextView) passengersViewItem.findViewById(R.id.book_search_outboundoptions_userName);
		TextView classCabin = (TextView) passengersViewItem.findViewById(R.id.book_search_outboundoptions_ClassCabin);		
		
		
		if ((travelerInfo != null) && (travelerInfo.getNameDetails() != null))
		{
			// A false gender swaps in the female picture; otherwise the layout's own picture
			// stays.
			if(travelerInfo.getGender() == false){
				ImageView tv = (ImageView)passengersViewItem.findViewById(R.id.passenger_picture); 
				tv.setImageResource(R.drawable.female);
			}
			String fn = travelerInfo.getNameDetails().getFirstName();
			String mn = travelerInfo.getNameDetails().getMiddleName();
			String ln = travelerInfo.getNameDetails().getLastName();
			
			// A full name needs both first and last names. A middle name shrinks to its
			// upper-cased first letter, so "Jo", "kim", "Day" gives "Jo K. Day". Without both
			// names, the row shows the add-user text.
			if (!((fn == null) || (fn.length() <= 0) || (ln == null) || (ln.length() <= 0))){
				String fullName = "";
				
				if ((mn != null) && (mn.length() > 0))
					fullName = fn + " " + mn.substring(0, 1).toUpperCase() + ". " + ln; 
				else
					fullName = fn + " " + ln;
				
				userName.setText(fullName);
				
				Log.e("CABINCLASS", "14 " + cabinClass);
				classCabin.setVisibility(View.GONE);
			}
	    	else{
	    		userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
				classCabin.setVisibility(View.GONE);
				Log.e("CABINCLASS", "13 " + cabinClass);
	    	}
		}
		else{
    		userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
			classCabin.setVisibility(View.GONE);
			Log.e("CABINCLASS", "12 " + cabinClass);
    	}
		
		Log.e("CABINCLASS", "11 " + cabinClass);
		// Cabin class is shown only when it is non-empty and not the text "null"; every branch
		// above has already hidden it.
		if ((cabinClass == null) || (cabinClass.trim().length() <= 0) ||  (cabinClass.equalsIgnoreCase("null")) == true)
		{
		}
		else{
			classCabin.setVisibility(View.VISIBLE);
			classCabin.setText(cabinClass);
			Log.e("CABINCLASS", "10 " + cabinClass);
		}
		
		return passengersViewItem;
	}
	
	/**
	 * Reads the check-in config afresh and returns true on the first passenger SSR code found in
	 * getIneligibleSSRCodesForCheckin. It returns false when there is no config, no passenger or
	 * no SSRs.
	 */
	private boolean isIneligibleSSRCodesForCheckin(Passenger p){
		
        AppConfig appConfig = AppConfig.getInstance(getActivity().getApplicationContext());
		CheckinConfig checkinConfig = appConfig.getCheckinConfig();
		if ((checkinConfig != null) && (p != null)){
			List<String> inEligibleSSRs = checkinConfig.getIneligibleSSRCodesForCheckin();

			for (int i = 0; ((p.getSSRs() != null) && (i < p.getSSRs().size())); i++){
				
				String ssrCode = p.getSSRs().get(i);
				
				Log.e("COMPARINGSSRS", "PassengerSSRCode: " + ssrCode);
				
				if ((ssrCode != null) && (inEligibleSSRs.contains(ssrCode))){
					Log.e("COMPARINGSSRS", "FOUND PassengerSSRCode: " + ssrCode);
					return true;
				}	
			}
		}		
		else{
			Log.e("COMPARINGSSRS", "p: " + p);
			Log.e("COMPARINGSSRS", "checkinConfig: " + checkinConfig);
		}
		
			
		return false;
	}

	/**
	 * Shows a bottom-anchored message dialog as wide as the activity's decor view; both buttons
	 * only dismiss it. The first button is hidden when its text is null, and the second falls back
	 * to Cancel.
	 */
	private void ShowMsgDialog(int TitleStringId, String msg, String button_one_text, String button_two_Text, FragmentActivity act) {
	  	final Dialog Editdialog = new Dialog(act, R.style.CustomDialogTheme);
	    Editdialog.setContentView(R.layout.msgdialog);
		Editdialog.getWindow().setGravity(Gravity.BOTTOM);
	    // peekDecorView returns null before the window's decor exists, so this needs an activity
	    // that is already showing.
	    Editdialog.getWindow().setLayout(act.getWindow().peekDecorView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
	
		String EditdialogTitle = act.getString(TitleStringId);
		TextView text = (TextView) Editdialog.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());
		
		Button SaveBtn = (Button) Editdialog.findViewById(R.id.SaveBtn);
		if (button_one_text != null){
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(button_one_text);
		}
		else{
			SaveBtn.setVisibility(View.GONE);
		}
		final Button RemoveBtn = (Button) Editdialog.findViewById(R.id.RemoveBtn);
		Editdialog.setTitle(EditdialogTitle);
		if ((button_two_Text != null) && (button_two_Text.length() != 0))
			RemoveBtn.setText(button_two_Text);
		else
			RemoveBtn.setText(R.string.Cancel);
		RemoveBtn.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
				Editdialog.dismiss();	  			
			}
		});
		SaveBtn.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
				Editdialog.dismiss();
			}
		});
		if (!Editdialog.isShowing()){
			Editdialog.show();
		}
	}	
	
	/**
	 * Returns false when secondsAgo is within TIME_TO_UPDATE_IN_SECOND, and true otherwise or when
	 * there is no update time. The time comes from the booking when the view has no eticket tag,
	 * otherwise from tripBoarding. With the window at 30, a secondsAgo of 20 gives false; once the
	 * window is 0, only values above 0 give true.
	 */
	private boolean shouldmakeUpdateCall(View v){
		boolean shouldUpdate = true;
		Book bookingInfo = getThisBookingFromLocalList(bookref);
		Date lastUpdated;		
		
		if (((String) v.getTag(R.string.mytrips_view_eticket)) == null)
			lastUpdated	= bookingInfo.getTimeOfLastUpdate();
        else
			lastUpdated	= tripBoarding.getTimeOfLastUpdate();
		
        if (lastUpdated != null){
        	Date now = new Date();
			
			int secondsAgo = Functions.getTimeDiffFromMilli_InSecond(now.getTime(), lastUpdated.getTime());
			Log.e("MyTripsDetail", "Last update was from: " + secondsAgo + " (in Seconds)");
			double checkForSeconds = TIME_TO_UPDATE_IN_SECOND;
			Log.e("LASTUPDATE", "secondsAgo: " + secondsAgo);
			Log.e("LASTUPDATE", "checkForSeconds: " + checkForSeconds);
			if (secondsAgo <= (int)(checkForSeconds)){
				Log.e("LASTUPDATE", "Will NOT UPDATE");
				shouldUpdate = false;
			}
			else{
				Log.e("LASTUPDATE", "Will UPDATE");
				shouldUpdate = true;
			}
			    				
			
		}
		
		
		
		Log.e("MyTripsDetail", "shouldUpdate: " + shouldUpdate);
		return shouldUpdate;
	}
	     
/**
 * Resends the confirmation email for a booking, last name and email. A cancelable progress dialog
 * shows while the API call runs off the main thread, and a toast reports the outcome.
 */
private class ResendEmailTask extends AsyncTask<Void, Void, String> {
		
		private ProgressDialog prog_dialog;
		Context context;
		boolean connected = false;
		String bookref, email, lastName;

		
		public ResendEmailTask(Context context, String bookref, String laseName, String email) {
			this.context = context;
			this.bookref = bookref;
			this.email = email;
			this.lastName = laseName;
		}
		
		@Override
		protected void onPreExecute(){
			
			// Cancelling the dialog cancels the task; AsyncTask then skips onPostExecute, so no
			// toast appears.
			prog_dialog = ProgressDialog.show(activity, "", 
					context.getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {
	                public void onCancel(DialogInterface dialog) {
	                	ResendEmailTask.this.cancel(true);
	                }
	            });

			super.onPreExecute();		
		}
		
		@Override
        protected String doInBackground(Void... params) {	
			// Without a connection no request is made and the result stays null; connected decides
			// which toast onPostExecute shows.
			connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
		    
		    ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);
		    String reponse = null;
		    
		    if (connected){
		    	reponse = Tapi.ResendConfirmationEmail(bookref, lastName, email);
		    }
		    
			return reponse;
			
		}
		@Override
        protected void onPostExecute(String result) {
			
			if(prog_dialog != null){
				prog_dialog.dismiss();
			}
			if (!connected){
				Toast.makeText(context, context.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
			}
			else{	
				// A null response while connected shows a fixed success text; any other response
				// is shown as returned.
				if (result == null)
					result = "Email has been Sent";
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
			
		}
		
	}


	/**
	 * TrioBackgroundTask callback; this screen takes no action on it and returns 0.
	 */
	@Override
	public int finished(int result, int viewIndex, int flightIndex, int passengerIndex, TripBoarding _tripBoarding) {
		return 0;
	}	

    
    /**
     * Held bookings use this listener to open the call-centre dialog.
     */
    View.OnClickListener makePaymentActionOnClickListener = new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View v) {
    	    	    	    	
    		FragmentManager fm = getActivity().getSupportFragmentManager();
    		FragmentTransaction ft = fm.beginTransaction();
    		CallCenters cc = CallCenters.newInstance(-2);
    		cc.show(ft, "callCenters");
    	}
    };
    
    
    /**
     * Opens the sales-office dialog with SourceType set to the salesOffices string id.
     */
    View.OnClickListener salesOfficeActionOnClickListener = new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View v) {
    		FragmentManager fm = getActivity().getSupportFragmentManager();
    		FragmentTransaction ft = fm.beginTransaction();
    		Bundle args = new Bundle();
    		args.putInt("SourceType", R.string.salesOffices);
    		SalesOffices cc = SalesOffices.newInstance(-2);
    		cc.setArguments(args);
    		cc.show(ft, "salesOffices");
    	}
    };
    

      
    /**
     * Decides what a tap on a check-in button does, using its tags. An ineligible SSR on a
     * passenger not yet checked in shows an error, and an out-of-sequence flight shows the
     * sequence error. Otherwise a TrioBackgroundTask starts in one of three modes.
     */
    View.OnClickListener checkinActionOnClickListener = new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View v) {
    		boolean isCheckinSequence = (Boolean) v.getTag(R.string.mytrips_view_flight_imageView_selected_checkin_sequence);
    		
            boolean shouldUpdate;
				// The first tap drops the static window from 30 to 0 for the rest of the process;
				// shouldUpdate is set to true either way.
				if (TIME_TO_UPDATE_IN_SECOND == 30)
					TIME_TO_UPDATE_IN_SECOND = 0;
			
				shouldUpdate = true;
			
			boolean configCanPickASeat = activity.getResources().getBoolean(R.bool.checkin_ability_to_pick_a_seat);
			
			TrioBackgroundTask trioTask;
			Flight f = (Flight) v.getTag(R.string.mytrips_view_flight);
			Passenger p = (Passenger) v.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
				
			boolean isCheckedIn = f.isCheckedIn();
			boolean isApiRequired = f.isApiRequired();
			boolean isIneligibleSSRCodesForCheckin = isIneligibleSSRCodesForCheckin(p);

			if(isIneligibleSSRCodesForCheckin && !isCheckedIn){
				ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error, MyTripsDetail.this.getActivity().getString(R.string.mytrips_error_srr_ineligible_msg), null, null, getActivity());
			}
			else 
			if (isCheckinSequence){
				// With seat picking enabled in resources and no check-in yet, the task opens the
				// seat map and shows the dangerous-goods declaration. A passenger already checked
				// in goes straight to BOARDING_ONLY; any other case runs CHECKIN_BOARDING. The
				// last two pass "IGNORE_API_COLLECTION".
				if (configCanPickASeat && !isCheckedIn){

					System.out.println("the first call");
		            boolean showDangerousGoodsDeclaration = true;
					trioTask = new TrioBackgroundTask(MyTripsDetail.this.frag, signal, MyTripsDetail.this.getActivity(), MyTripsDetail.this.bookref, tripBoarding, TrioBackgroundTask.SEATMAP_ONLY, showDangerousGoodsDeclaration, true, false, false,null, null, null, null);
		            trioTask.execute(new View[] { v });
				}
				else if (isCheckedIn){
					System.out.println("the second call");
					trioTask = new TrioBackgroundTask(MyTripsDetail.this.frag, signal, MyTripsDetail.this.getActivity(), MyTripsDetail.this.bookref, tripBoarding, TrioBackgroundTask.BOARDING_ONLY, false, shouldUpdate, false, true, "IGNORE_API_COLLECTION", null, null, null);
		            trioTask.execute(new View[] { v });						
				}
				else {
					System.out.println("then last call");
					trioTask = new TrioBackgroundTask(MyTripsDetail.this.frag, signal, MyTripsDetail.this.getActivity(), MyTripsDetail.this.bookref, tripBoarding, TrioBackgroundTask.CHECKIN_BOARDING, true, shouldUpdate, false, true, "IGNORE_API_COLLECTION", null, null, null);
		            trioTask.execute(new View[] { v });						
				}
			}
			else{
				ShowMsgDialog(R.string.mytrips_error_checkin_out_of_sequence_title, MyTripsDetail.this.getActivity().getString(R.string.mytrips_error_checkin_out_of_sequence_msg), null, null, getActivity());
			}
		}    		

    };
    
   /**
    * Reloads bookref from the intent when the booking or the reference is missing. It then builds
    * the general and the short shared messages from the booking's options and opens the
    * ShareIntent dialog.
    */
   View.OnClickListener shareItinraryActionOnClickListener = new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View v) {
    		Book bookingInfo = getThisBookingFromLocalList(bookref);
    		if ((bookingInfo == null) || (bookref == null)){
    			if (bookref == null || bookref.length() == 0)
        			bookref = getActivity().getIntent().getExtras().getString("bookref");
    			bookingInfo = getThisBookingFromLocalList(bookref);
    		}
    		
    		List<OriginDestinationOption> odo = bookingInfo.getAirReservations().getOriginDestinationOptions();
    		
    		String[] array  = Functions.getSharedMessage(getActivity().getApplicationContext(), odo);
    		String[] arrayTwitter = Functions.getTwitterSharedMessage(getActivity().getApplicationContext(), odo);
    		
    		ShareIntent sIntent = new ShareIntent();
    		sIntent.setDataView(odo, array, arrayTwitter);
        	
    		FragmentManager fm = getActivity().getSupportFragmentManager();
    		FragmentTransaction ft = fm.beginTransaction();
    		sIntent.show(ft, "ShareIntent");
}};

	/**
	 * Resend-email values for the card being built; getFlightView resets and fills them for each
	 * card.
	 */
	String r_bookref;
	String r_lastname;
	String r_email;
	/**
	 * Set in onCreateView from hasTripPassed; when true, every card's check-in note is hidden.
	 */
	boolean _expiredTrip;
	Date _lastUpdateDate;

	/**
	 * Finds the seat of the first seat request whose flight number equals this flight's as an
	 * integer, so "0123" matches "123". Both flight numbers must be numeric, or parsing throws
	 * NumberFormatException. The result is getSeatNumber followed by getSeatRow, or null when
	 * nothing matches.
	 */
	private String getSeatnumberFromBooking(Book book, Flight flight) {
		String seat = null;
		int flightNumber = Integer.valueOf(flight.getFlightNumber());
		
		if ((book != null) && (flight != null)){
			AirReservation airReservation = book.getAirReservations();
			if (airReservation != null){
				List<SeatRequest> seats = airReservation.getSeatRequest();
				if ((seats != null) && (seats.size() > 0)){
					for (SeatRequest seatRequest : seats) {
						
						if (seatRequest != null){
							
							int seat_flightNumber = Integer.parseInt(seatRequest.getFlightNumber());
							if (seat_flightNumber == flightNumber){
								seat = seatRequest.getSeatNumber() + seatRequest.getSeatRow();
								break;
							}
								
						}
					}		
				}
				
			}
		}
		
		return seat;
	}
	
	/**
	 * Called after the dangerous-goods step. It gathers the edited email, frequent-flyer and phone
	 * values from the button's tags and opens the seat map without the declaration, without
	 * forcing an update and with fqtvPosted false. A nationality tag marks the API data as
	 * collected, and nothing runs while the fragment is detached.
	 */
	@Override
	public void launchPickASeatFromDanGoods(View v) {

    	String edited_Email = null, edited_FQTV = null, edited_PhoneNumber= null;
		boolean apiRequiredDataCollected = false;
		
		if (v.getTag(R.string.mytrips_view_flight_user_email_edited) != null){
			edited_Email = (String) v.getTag(R.string.mytrips_view_flight_user_email_edited);
		}
		if (v.getTag(R.string.mytrips_view_flight_user_fqtv_edited) != null){
			edited_FQTV = (String)v.getTag(R.string.mytrips_view_flight_user_fqtv_edited);
		}
		if (v.getTag(R.string.mytrips_view_flight_user_phoneNumber_edited) != null){
			edited_PhoneNumber = (String)v.getTag(R.string.mytrips_view_flight_user_phoneNumber_edited);
		}
		
		if (v.getTag(R.string.mytrips_view_flight_nationalit_edited) != null)
			apiRequiredDataCollected = true;

		boolean shouldUpdate = false;
		boolean showDangerousGoods = false;
		boolean fqtvPosted = false;

		Log.e("MYTrips-launchPickASeatFromDanGoods-EMAIL_FQTV_PHONE", edited_Email + edited_FQTV + edited_PhoneNumber);

		TrioBackgroundTask trioTask;
		if (getActivity() != null && getActivity().getResources() != null){
            trioTask = new TrioBackgroundTask(MyTripsDetail.this.frag, MyTripsDetail.this.signal, MyTripsDetail.this.getActivity(), MyTripsDetail.this.bookref, tripBoarding, TrioBackgroundTask.SEATMAP_ONLY, showDangerousGoods, shouldUpdate, apiRequiredDataCollected, fqtvPosted, null, edited_Email, edited_FQTV, edited_PhoneNumber);
            trioTask.execute(new View[] { v });						
		}
	}
	

	/**
	 * Called after a passport is chosen; it works like launchPickASeatFromDanGoods but treats the
	 * API data as collected and sets fqtvPosted true. The button must carry a passport tag,
	 * because its toString is logged.
	 */
	@Override
	public void launchPickASeat(View btn) {
		Log.e("launchPickASeat", "Calling Trio");		
		
    	String edited_Email = null, edited_FQTV = null, edited_PhoneNumber= null;
		boolean apiRequiredDataCollected = true;
		
		if (btn.getTag(R.string.mytrips_view_flight_user_email_edited) != null){
			edited_Email = (String) btn.getTag(R.string.mytrips_view_flight_user_email_edited);
		}
		if (btn.getTag(R.string.mytrips_view_flight_user_fqtv_edited) != null){
			edited_FQTV = (String)btn.getTag(R.string.mytrips_view_flight_user_fqtv_edited);
		}
		if (btn.getTag(R.string.mytrips_view_flight_user_phoneNumber_edited) != null){
			edited_PhoneNumber = (String)btn.getTag(R.string.mytrips_view_flight_user_phoneNumber_edited);
		}
		
		boolean shouldUpdate = false;
		boolean showDangerousGoods = false;
		
		TravelDocument guestPassport = (TravelDocument) btn.getTag(R.string.mytrips_view_flight_PassportSelected);
		Log.e("launchPickASeat", "GuestPassport: " + guestPassport.toString());
		
		TrioBackgroundTask trioTask;
			Log.e("MYTrips-launchPickASeat-EMAIL_FQTV_PHONE", edited_Email + edited_FQTV + edited_PhoneNumber);
            trioTask = new TrioBackgroundTask(MyTripsDetail.this.frag, MyTripsDetail.this.signal, MyTripsDetail.this.getActivity(), MyTripsDetail.this.bookref, tripBoarding, TrioBackgroundTask.SEATMAP_ONLY, showDangerousGoods, shouldUpdate, apiRequiredDataCollected, true, null, edited_Email, edited_FQTV, edited_PhoneNumber);
            trioTask.execute(new View[] { btn });						
		}

	/**
	 * Compares the parentTravelerRefNumber to the tid in Passenger objects and returns the parent passenger
	 * @param pTravelerRefNumber	 parentTravelerRefNumber
	 * @return		Parent traveler if found or null
	 */
	private Passenger getParentByParentTravelerRefNumber(TripBoarding tripBoarding, int pTravelerRefNumber) {
		// Linear scan; the first passenger with that ref number wins.
		for (int k = 0; k < tripBoarding.getPassengers().size(); k++){
			Passenger passenger = tripBoarding.getPassengers().get(k);
			if (pTravelerRefNumber == passenger.getTravelerRefNumber()){
				Log.e("COMPARING", "SUCCESS tid: " + passenger.getFirstName() + " is the parent");
				return passenger;
			}
		}
		return null;
	}
	
	/**
	 * Returns the data a BoardingPassView needs, or null when no pass exists for this flight. An
	 * infant uses the parent's eticket, so the parent ref number must resolve to a passenger. A
	 * pass found by Functions.isBoardingPassFound is accepted only when its flight number plus
	 * departure and arrival codes equal the flight's, such as "123AAABBB" on both sides, ignoring
	 * case.
	 */
	private Bundle getBoardingPassInfoBundle(String bookingRef, String eticket, Flight flight, TravelerInfo travellerInfo, Passenger p) {
		Bundle infoB = new Bundle();
		
		Log.e("FROMTO", flight.getDepartureAirport().getCode() + flight.getArrivalAirport().getCode());
		
		List<BoardingPass> boardingPasses = tripBoarding.getBoardingPasses();
		
		if (p.isInfant()){
			int pTravelerRefNumber = p.getParentTravelerRefNumber();
			String pEticket = Functions.getEticketFixed(getParentByParentTravelerRefNumber(tripBoarding, pTravelerRefNumber).geteTicketNumber());
			eticket = pEticket;
		}
        int foundIndex = Functions.isBoardingPassFound(boardingPasses, eticket, flight);

		Log.e("Finding_Bp", "looking for: " + bookingRef + "-" + eticket);
		Log.e("Finding_Bp", "Fount at: " + foundIndex);
		
		
		
		infoB.putString("bookingRef", bookingRef);
			infoB.putString("eticket", eticket);
		
		byte[] serializedFlight = Serializer.serializeObject(flight);
        byte[] serializedTravellerInfo = Serializer.serializeObject(travellerInfo);
        infoB.putByteArray("travellerInfo", serializedTravellerInfo);
        infoB.putByteArray("flight", serializedFlight);
		
		Log.e("BP_LOADING", "??found??");
		
		if ((foundIndex >= 0) && (boardingPasses != null)){
			Log.e("BP_LOADING", "found size: " + boardingPasses.size());
			BoardingPass bp = boardingPasses.get(foundIndex);
			String bpID = bp.getFlightNumber() + bp.getDepAirport() + bp.getArrivalAirport();
			String fID = flight.getFlightNumber() + flight.getDepartureAirport().getCode() + flight.getArrivalAirport().getCode();
			Log.e("BP_LOADING", "bpID: " + bpID);
			Log.e("BP_LOADING", "fID: " + fID);
			if ((bpID != null) && (bpID.equalsIgnoreCase(fID))){
				
				if (boardingPasses != null){
					Log.e("BP_LOADING", "boardingPasses: " + boardingPasses.toString());
				}
				// The bundle carries the whole boarding-pass list wrapped in a
				// CheckinBoardingPass, not just the matched pass.
				CheckinBoardingPass cbp = new CheckinBoardingPass(0, true, true, "", null, null, boardingPasses, null);
				byte[] serializedCheckinBoardingPass = Serializer.serializeObject(cbp);
				infoB.putByteArray("checkinBoardingPass", serializedCheckinBoardingPass);
			
			}
			else{
				infoB = null;
			}	
		}
		else {
			Log.e("BP_LOADING", "not found");
			infoB = null;
		}	
		
		return infoB;
	}

	/**
	 * True when the reference appears in UserProfile's past bookings list, ignoring case; an empty
	 * reference in that list never matches.
	 */
	private boolean hasTripPassed(String bookRef) {
	    boolean passed = true;
	    int i;
	    List<Book> bookingsPast = UserProfile.getInstance(context).getBookingsListPast();
	    
		for (i = 0; i < bookingsPast.size(); i++){
	    	String tempBookRef = bookingsPast.get(i).getAirReservations().getBookingReferenceID();
	        if ((tempBookRef != null) && (tempBookRef.length() > 0) & (tempBookRef.equalsIgnoreCase(bookRef)))
	            return passed;
		}
		
		return !passed;
	}

   /**
    * Searches current bookings and then past bookings for the bookref field, ignoring case, and
    * returns the first match or null. It reads UserProfile through the themed context, so
    * onCreateView must have run first.
    */
   private Book getThisBookingFromLocalList(String BookRef){
    	List<Book> bookings = UserProfile.getInstance(context).getBookingsList();
    	int i;
    	for (i = 0; i < bookings.size(); i++){
    		String tempBookRef = bookings.get(i).getAirReservations().getBookingReferenceID();
    		if ((tempBookRef != null) && (tempBookRef.length() > 0) & (tempBookRef.equalsIgnoreCase(bookref)))
    			return bookings.get(i);
    	}
    	List<Book> bookingsPast = UserProfile.getInstance(context).getBookingsListPast();
    	for (i = 0; i < bookingsPast.size(); i++){
    		String tempBookRef = bookingsPast.get(i).getAirReservations().getBookingReferenceID();
    		if ((tempBookRef != null) && (tempBookRef.length() > 0) & (tempBookRef.equalsIgnoreCase(bookref)))
    			return bookingsPast.get(i);
    	}
    	return null;
    }
   
   /**
    * Shows the fare in the device locale's currency. When the booking has an exchange rate and the
    * fare currency differs, price times rate is shown with two decimals: 100.00 at a rate of 3.5
    * gives "350.00". A missing rate or a matching currency hides the local rows. Parse errors, and
    * a locale whose country has no currency, leave the rows untouched.
    */
   private void getCurrencyConversion(Book bookingInfo, TextView totalTripFareCurrency, TextView totalTripFare, View v){
	   try {
		   	Currency curr = Currency.getInstance(Locale.getDefault());
			if (!((totalTripFareCurrency == null) || (totalTripFare == null))){
				String totalTripPrice = (String) totalTripFare.getText();
				String currencyCode = (String) totalTripFareCurrency.getText();
				if (!((totalTripPrice == null) || (totalTripPrice.length() <= 0))){
					double price = new DecimalFormat("#.00").parse(totalTripPrice).doubleValue();
					
					TextView totalTripFareCurrency_local = (TextView) v.findViewById(R.id.tv_book_flight_details_totalTripFare_Currency_local);
					TextView totalTripFare_local = (TextView) v.findViewById(R.id.tv_book_flight_details_totalTripFare_local);
					
					CurrencyExchange currExchangeRate = bookingInfo.getCurrencyExchange();
		    		if ((currExchangeRate != null) && (!curr.getCurrencyCode().equalsIgnoreCase(currencyCode))){
		    			double exRate = currExchangeRate.getRateOfExchange();			
		    			double convertedPrice = price * exRate;
		    			DecimalFormat df = new DecimalFormat("#.00");
		    			String s_totalprice = df.format(convertedPrice);   			
		    			
		    			totalTripFare_local.setText(s_totalprice);
		    			String convertedCurrCode = curr.getCurrencyCode();
		    			totalTripFareCurrency_local.setText(convertedCurrCode);
		    			
		    			// The int cast truncates, so 0.99 counts as zero and the local rows are
		    			// hidden.
		    			if (((int) convertedPrice) == 0){
		    				totalTripFare_local.setVisibility(View.GONE);
		    				totalTripFareCurrency_local.setVisibility(View.GONE);
		    			}
		    			else{
		    				totalTripFare_local.setVisibility(View.VISIBLE);
		    				totalTripFareCurrency_local.setVisibility(View.VISIBLE);
		    			}
		    		}
		    		else{
		    			totalTripFare_local.setVisibility(View.GONE);
				    	totalTripFareCurrency_local.setVisibility(View.GONE);
		    		}
				}
			}
	   }catch(NumberFormatException nfe){
		   
	   }
	   catch(IllegalArgumentException iae){
		   
	   }
	   catch(ParseException pe){
		   
	   }
   }
   

	/**
	 * Unregisters the wallet receiver, but only when it was registered and the feature flag is
	 * still on.
	 */
	@Override
	public void onDestroyView() {

		if ((m_oreceiver != null) && (receiverRegistered) && (SAMSUNG_WALLET_ENABLED)){
			getActivity().unregisterReceiver(m_oreceiver);
			receiverRegistered = false;
		}
		
		super.onDestroyView();
	}

	/**
	 * Registers m_oreceiver for the three result actions, once, and only while the wallet flag is
	 * on.
	 */
	private void initReceiver() {
		if (SAMSUNG_WALLET_ENABLED){
	        IntentFilter filter = new IntentFilter();
	        filter.addAction(msCheckTicketResultAction);
	        filter.addAction(msDownloadTicketResultAction);
	        filter.addAction(msViewTicketResultAction);
	        
			if (receiverRegistered == false && (SAMSUNG_WALLET_ENABLED == true)){
				getActivity().registerReceiver(m_oreceiver, filter);
				receiverRegistered = true;
			}
		}
	}

	/**
	 * Actions the receiver listens for. The same strings go out in RESULT_ACTION and BOUNCE_ID, so
	 * each reply can be tied to its request.
	 */
	final String msViewTicketResultAction = "aero.developer.iTravel.foo.fragments.mytrips.action.VIEW_TICKET_RESULT";
	final String msCheckTicketResultAction = "aero.developer.iTravel.foo.fragments.mytrips.action.CHECK_TICKET_RESULT";
	final String msDownloadTicketResultAction = "aero.developer.iTravel.foo.fragments.mytrips.action.DOWNLOAD_TICKET_RESULT";
	boolean receiverRegistered = false;
	public static final String RESULT_ACTION = "RESULT_ACTION";
	public static final String TICKET_ID = "TICKET_ID";
	public static final String BOUNCE_ID = "BOUNCE_ID";
	public static final String RESULT_CODE = "RESULT_CODE";
	/**
	 * Off by default; while false, no receiver is registered and the three intent methods do
	 * nothing.
	 */
	public static boolean SAMSUNG_WALLET_ENABLED = false;
	
	/**
	 * Reads RESULT_CODE, RESULT_ACTION, TICKET_ID and BOUNCE_ID from a reply and finds the page
	 * whose own view tag equals the ticket id. It tags that page's updateView with "code,action"
	 * and clicks it, so the page handles the result.
	 */
	BroadcastReceiver m_oreceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
				if (SAMSUNG_WALLET_ENABLED == true) {
					if (null != intent) {
						Log.e("mBroadcastReceiver", "intent not null ");
						Bundle bundle = intent.getExtras();
						if (null != bundle) {
	
							String result_code = null;
							String action = null;
							boolean ticketInWalletResult = false;
							
							String tid = null;
							for (String key : bundle.keySet()) {
								Log.e("mBroadcastReceiver", "Key: " + key + " - " + bundle.get(key));
								
								if (RESULT_CODE.equalsIgnoreCase(key)){
									String val = "" + (bundle.get(key));
									result_code = val;
									// A RESULT_CODE of "100" sets ticketInWalletResult; values are
									// compared as text.
									if ("100".equalsIgnoreCase(val)){
										ticketInWalletResult = true;	
									}
									
									Log.e("mBroadcastReceiver", RESULT_CODE + ": " + val);
								}
								
								if (RESULT_ACTION.equalsIgnoreCase(key)){
									action = "" + (bundle.get(key));
									Log.e("mBroadcastReceiver", RESULT_ACTION + ": " + action);
								}
								
								if (TICKET_ID.equalsIgnoreCase(key)){
									tid = "" + (bundle.get(key));
									Log.e("mBroadcastReceiver", TICKET_ID + ": " + tid);
								}
								if (TICKET_ID.equalsIgnoreCase(key)){
									tid = "" + (bundle.get(key));
									Log.e("mBroadcastReceiver", TICKET_ID + ": " + tid);
								}
								// BOUNCE_ID holds "ticketId,action", as built by the intent
								// methods below; when this key comes later in the iteration, it
								// overrides the tid and action read from the other keys.
								if (BOUNCE_ID.equalsIgnoreCase(key)){
									String val = (String) bundle.get(key);
									String[] splits = val.split(",");
									tid = splits[0];
									action = splits[1];
									Log.e("mBroadcastReceiver", BOUNCE_ID + ": " + tid + " - " + action);
								}
							}
							
							View updateView = null;
							
							if((listOfFlightViews != null) && (listOfFlightViews.size() > 0)){
								Log.e("listOfFlightViews", "Size: " + listOfFlightViews.size());
								
								for (int i = 0; i < listOfFlightViews.size(); i++){
									// Page roots are matched by a String tag equal to the ticket
									// id; the first match wins.
									String stid = (String) (listOfFlightViews.get(i).getTag());
									Log.e("listOfFlightViews", "i: " + i + " - stid: " + stid + " - tid: " + tid);
	
									if ((stid != null) && (tid != null) && ((tid.equalsIgnoreCase(stid) == true))){
										Log.e("listOfFlightViews", "Found");
										updateView = listOfFlightViews.get(i).findViewById(R.id.updateView);
										updateView.setSoundEffectsEnabled(false);
										break;
									}
								}	
							}
							else{
								Log.e("listOfFlightViews", "NULL");
							}
								
							Log.e("mBroadcastReceiver", RESULT_CODE + ": " + result_code);
							Log.e("mBroadcastReceiver", "resultAction" + ": " + action);
							
							// The tag is set only when code, action and page are all known; the
							// page is still clicked without it.
							if ((result_code != null) && (action != null) && (updateView != null))
								updateView.setTag((result_code + ",") + action);
							
							if (msCheckTicketResultAction.equalsIgnoreCase(action)){
								
								if (ticketInWalletResult == true){
						        	Log.e("mBroadcastReceiver", "FOUND");
									Log.e("RECIEVER", "NO handler.post 1");
								}
								else{
									Log.e("mBroadcastReceiver", "NOT FOUND");
								}
							}
							
							
							if (updateView != null)
								updateView.performClick();
							else
								Log.e("mBroadcastReceiver", "updateView is NULL");
						}
					}	
				}
	    }
	};
	
	/**
	 * Opens the wallet app's ticket-detail screen for bpstid through an explicit component,
	 * tagging the request with the view-result action in both BOUNCE_ID and RESULT_ACTION.
	 */
	public void openTicketIntent(Context context, String bpstid)
	{
		if (SAMSUNG_WALLET_ENABLED == true) {
			Intent intent = new Intent();
			intent.setComponent(
					new ComponentName("com.sec.android.wallet",
							"com.sec.android.wallet.ui.activity.ticket.ExternalTicketDetailViewActivity"));
			intent.putExtra(TICKET_ID, bpstid);
			intent.putExtra(BOUNCE_ID, bpstid + "," + msViewTicketResultAction);
			intent.putExtra(RESULT_ACTION, msViewTicketResultAction);
			startActivity(intent);
			Log.e("openTicketIntent", "openTicketIntent Done");
		}
	}
	
	/**
	 * Same pattern with the download screen and the download-result action; updateSuccess is only
	 * logged.
	 */
	public void downloadTicketIntent(String bpstid, boolean updateSuccess)
	{
		if (SAMSUNG_WALLET_ENABLED == true) {
	
			Intent msDownloadTicketIntent = new Intent();
	
			msDownloadTicketIntent.setComponent(
					new ComponentName("com.sec.android.wallet", "com.sec.android.wallet.ui.activity.ticket.ExternalTicketDownloadActivity"));
			msDownloadTicketIntent.putExtra(TICKET_ID, bpstid);
			msDownloadTicketIntent.putExtra(BOUNCE_ID, bpstid + "," + msDownloadTicketResultAction);
			msDownloadTicketIntent.putExtra(RESULT_ACTION, msDownloadTicketResultAction);
			startActivity(msDownloadTicketIntent);
			Log.e("downloadTicketIntent", "downloadTicketIntent bpstid: " + bpstid + " - upadteBpass :" + updateSuccess);
		}
	}
	
	/**
	 * Asks for a ticket check through a broadcast rather than an activity; the receiver listens
	 * for msCheckTicketResultAction, which is where ticketInWalletResult is evaluated.
	 */
	public void requestTicketCheckActivity(String bpstid)
	{
		if (SAMSUNG_WALLET_ENABLED == true) {
			Intent intent = new Intent();
			intent.setAction("com.sec.android.wallet.action.CHECK_TICKET");
			intent.putExtra(TICKET_ID, bpstid);
			intent.putExtra(BOUNCE_ID, bpstid + "," + msCheckTicketResultAction);
			intent.putExtra(RESULT_ACTION, msCheckTicketResultAction);
			getActivity().sendBroadcast(intent);
		}
	}

}
