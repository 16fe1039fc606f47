/*
 * Shows the result of a flight search as four swipeable pages, each holding the same set of
 * options sorted by price, duration, departure or arrival. The search data comes from
 * setShopFlightsAndDate, or else from the UserProfile booking session and the activity's
 * "shopRequestDate" intent extra. asReturnOption and outboundOptionIndex decide whether the pages
 * list outbound options or the return options of one chosen outbound option. onCreateView builds
 * the header, fills each page with prepareFlightList and starts a sortBGLoader per page, which
 * refreshes that page's adapter once its list is sorted. Tapping a row runs
 * BackgroundCall_FlightDetails_Currency, which makes sure an exchange rate is stored and then
 * swaps in BookFlightDetails; the header's right button swaps in BookFlightAddPassenger.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.FlightsAdapter;
import aero.developer.iTravel.foo.customView.pagerView.CustomPagerAdapter;
import aero.developer.iTravel.foo.customView.pagerView.ScrollingTabsAdapter;
import aero.developer.iTravel.foo.customView.pagerView.SortTabsView;
import aero.developer.iTravel.foo.customViews.ExpandableLayout;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.interfaces.BookCallbacks;
import aero.developer.iTravel.foo.interfaces.TabChangeListener;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OptionObject;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements TabChangeListener only to record the tab index, while the tab strip built in
 * onCreateView reports its changes to the hosting activity instead.
 */
public class BookFlightSearchFragment extends Fragment implements TabChangeListener{

	private BookCallbacks bookCallback;

	/**
	 * rightTitle starts as "1" but setApplicationHeader overwrites it with the booking session's
	 * user count; prepData fills leftTitle and centerTitle by direction.
	 */
	private String leftTitle = "", rightTitle = "1", centerTitle = "";
	TextView header_title;
	Button rightAction, leftAction;

	TextView flightFromAirport, flightToAirport, flightDate;
	Button sortImgButton;//Toggles the sort tab panel.
	
	ExpandableLayout expandableSortView;
	ShopFlights shopFlights;
	String shopRequestDate;
	/**
	 * Static, so every instance of this fragment shares one value; TabChanged is the only writer.
	 */
	static int activeTabIndex = 0;
	SortTabsView mSwipeyTabs;
	/**
	 * Counts the pages added in onCreateView and is used as the pager's offscreen limit, so all
	 * built pages stay alive; it stays 0 when there are no flights.
	 */
	int TabsLimit = 0;
	View noFlights,alert_user_message;
	/**
	 * These codes equal the sortVia values 0 to 3 that sortBGLoader switches on, so changing one
	 * needs the matching change there.
	 */
	final int _BY_PRICE =0;
	final int _BY_DURATION =1;
	final int _BY_DEPARTURE=2;
	final int _BY_ARRIVAL=3;
	/**
	 * Parallel lists: the page view and its tab title share the same index, and their order sets
	 * the tab order.
	 */
	List<View> shopFlightViews;
	List<String> shopFlightTabs;

	Activity act;
 	
	ViewPager mPager;
	
	/**
	 * When false and outboundOptionIndex is -1, the pages list outbound options; in every other
	 * case prepareFlightList lists the return options of the outbound option at
	 * outboundOptionIndex, so that index must then be valid.
	 */
	boolean asReturnOption = false;
	int outboundOptionIndex=-1, returnOptionIndex=-1;
	/**
	 * Set in onCreateView: true when the search result has errors, a null error list or no
	 * outbound option list.
	 */
	boolean noFlightsAvailable = false;
 
	Context context;
	View v;
    /**
     * Each sort order keeps its own list, adapter and ListView; each list is filled with addAll
     * into its own ArrayList, so sorting one list never reorders the others.
     */
    List<OptionObject> oboList_sortPrice ;
    FlightsAdapter flightAdapter_sortPrice;
    ListView flightList_sortPrice;
    
    List<OptionObject> oboList_sortDuration;
    FlightsAdapter flightAdapter_sortDuration;
    ListView flightList_sortDuration;
    
    List<OptionObject> oboList_sortDeparture;
    FlightsAdapter flightAdapter_sortDeparture;
    ListView flightList_sortDeparture;
    
    List<OptionObject> oboList_sortArrival;
    FlightsAdapter flightAdapter_sortArrival;
    ListView flightList_sortArrival;
    
    /**
     * Shared by all four lists. A tap on the list header gives a null item from the
     * header-wrapping adapter, so the null checks skip it, as they skip options without fare
     * details.
     */
    private AdapterView.OnItemClickListener outBoundListListener = new AdapterView.OnItemClickListener() {
		@Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			System.out.println("Position: " + position);
			if(parent != null && parent.getAdapter() != null && parent.getAdapter().getCount() > position && parent.getAdapter().getItem(position) != null && ((OptionObject)parent.getAdapter().getItem(position)).getFareDetails() != null){
				Bundle b = new Bundle();
				// fromCurrency is the tapped option's fare currency and conversionValue 1 is
				// passed with it to the exchange-rate request.
				b.putString("fromCurrency", ((OptionObject)parent.getAdapter().getItem(position)).getFareDetails().getFareCurrency());
				b.putDouble("conversionValue", 1);
				
				// The task shows a loading dialog, stores an exchange rate if the session has
				// none, then opens the details screen for this option.
				BackgroundCall_FlightDetails_Currency cec = new BackgroundCall_FlightDetails_Currency(getActivity(), (OptionObject)parent.getAdapter().getItem(position), b);
				cec.execute();
			}
        }
    };
 
	 /**
	  * Opens the passenger screen in the same container as this fragment. The container id is read
	  * from this fragment's arguments, so the fragment must have been given that argument or
	  * getArguments fails here.
	  */
	 View.OnClickListener rightActionOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fm1;
				FragmentTransaction ft1 ;
				BookFlightAddPassenger  bookFlightAddPassenger =new BookFlightAddPassenger();
				Fragment bookFlightAddPassengerFrag = bookFlightAddPassenger;
				int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
				Bundle arg = new Bundle();
				arg.putBoolean("isSearchWithNewQuery", true);
				arg.putInt(getString(R.string.fragment_layout_id),fragmentLayoutId);
				bookFlightAddPassengerFrag.setArguments(arg);
				fm1 = getActivity().getSupportFragmentManager();
				ft1 = fm1.beginTransaction();
				// Only the entering fragment animates; 0 leaves the outgoing one without an exit
				// animation.
				ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
				ft1.replace(fragmentLayoutId, bookFlightAddPassengerFrag,"BookFlightAddPassenger");
				// Kept on the back stack so Back returns to this result list.
				ft1.addToBackStack(null);
				ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft1.commit();
			}
		};
	
	 /**
	  * The left header button behaves exactly like the device Back key.
	  */
	 View.OnClickListener leftActionOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		};
 
     /**
      * A public no-argument constructor lets the framework re-create the fragment; the search data
      * then comes back through restoreInstance rather than setShopFlightsAndDate.
      */
     public BookFlightSearchFragment() {  
	}
    /**
     * Drops the references to views, adapters, lists, context and activity. A sortBGLoader that
     * finishes after this sees null fields, which is why its onPostExecute checks each one before
     * use.
     */
    @Override
	public void onDestroy() {
    	System.out.println("onDestroy");
    	this.header_title = null;
    	this.rightAction = null;
    	this.leftAction = null;
    	this.bookCallback = null;
    	this.flightFromAirport = null;
    	this.flightToAirport = null;
    	this.flightDate = null;
    	this.shopRequestDate = null;
    	this.sortImgButton = null;
    	this.shopFlights = null;
    	
    	this.flightList_sortPrice = null;
    	this.flightAdapter_sortPrice = null;
    	this.oboList_sortPrice  = null;
    	this.flightList_sortDuration = null;
    	this.flightAdapter_sortDuration = null;
    	this.oboList_sortDuration = null;
    	this.flightList_sortDeparture = null;
    	this.flightAdapter_sortDeparture = null;
    	this.oboList_sortDeparture = null;
    	this.flightList_sortArrival = null;
    	this.flightAdapter_sortArrival = null;
    	this.oboList_sortArrival = null;
    	
    	this.context = null;
    	
    	this.shopFlightViews =null;
    	this.shopFlightTabs = null;
    	this.act = null;
    	 
    	this.mSwipeyTabs = null;
    	this.mPager = null;
    	this.v = null;
    	this.expandableSortView = null;
    	this.noFlights = null;
    	super.onDestroy();
	}
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This retrieved data will be accessible from within onCreateView()
        // and later onActivityCreated()
    	System.out.println("Jordan BookFlightSearchFragment: Saving Lost data.");
    	// Only the direction, date and the two indexes are saved; shopFlights is not, and
    	// restoreInstance reloads it from the booking session.
    	savedInstanceState.putBoolean("asReturnOption", this.asReturnOption);
    	savedInstanceState.putString("shopRequestDate", this.shopRequestDate);
    	savedInstanceState.putInt("outboundOptionIndex", this.outboundOptionIndex);
    	savedInstanceState.putInt("returnOptionIndex", this.returnOptionIndex);


    	super.onSaveInstanceState(savedInstanceState);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already called restoreInstance with the same bundle; the null guards
        // there keep this second pass from replacing data that is already set.
        restoreInstance(savedInstanceState);

    }

    /**
     * Does nothing on a fresh start. Missing indexes fall back to -1, a date set earlier is kept,
     * and shopFlights is read from the booking session only if it is still null; prepData then
     * redoes the titles for the restored direction.
     */
    private void restoreInstance(Bundle savedInstanceState){
		 
    	 if( savedInstanceState != null){
    		 System.out.println("Jordan BookFlightSearchFragment: Restoring Lost data.");
    		 this.returnOptionIndex = savedInstanceState.getInt("returnOptionIndex", -1);
    		 this.outboundOptionIndex = savedInstanceState.getInt("outboundOptionIndex", -1);
    		 if(this.shopRequestDate == null)
    		 this.shopRequestDate = savedInstanceState.getString("shopRequestDate");
    		 this.asReturnOption = savedInstanceState.getBoolean("asReturnOption");
    		 if(shopFlights == null)
        	 shopFlights = UserProfile.getInstance(context).getBookingSession().getShopFlights();
    		 prepData();
        }
    }

	/**
	 * Must run before the fragment reaches onCreate for the tracking label to match the direction,
	 * and before onCreateView for the lists to use this data; if either shopFlights or the date is
	 * null, getShopRequestObject later reloads both.
	 */
	public void setShopFlightsAndDate(ShopFlights shopFlights,
			String shopRequestDate, boolean asReturnOption, int outboundOptionIndex,
			int returnOptionIndex) {
		this.shopFlights = shopFlights;
		this.shopRequestDate = shopRequestDate;
		this.asReturnOption = asReturnOption;
		this.returnOptionIndex= returnOptionIndex; 
		this.outboundOptionIndex= outboundOptionIndex;
	}

	/**
	 * Chooses the left button label and the centre title by direction. It reads resources, so the
	 * fragment has to be attached when it runs.
	 */
	private void prepData(){
		if (asReturnOption) {
			this.leftTitle = getResources().getString(
					R.string.book_flight_search_flights);
			this.centerTitle = getResources().getString(
					R.string.book_flight_search_result_return_title);
		} else {
			this.leftTitle = getResources().getString(
					R.string.book_flight_search_calendar);
			this.centerTitle = getResources().getString(
					R.string.book_flight_search_result_outbound_title);
		}
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
      // Runs before restoreInstance, so after a re-creation this sees only a value set through
      // setShopFlightsAndDate, not the saved one.
      Log.e("BOOKINGFLIGHTLIST", "asReturnOption: "+asReturnOption);
      if(asReturnOption){
			TrackingHelper.trackCustomAppState("Android|book|select return flight");
		}else{
			TrackingHelper.trackCustomAppState("Android|book|select departure flight");
		}
      super.onCreate(savedInstanceState);

}
	/**
	 * Returns true only when the departure or arrival airport code equals "DXB" or "DWC" ignoring
	 * case and at least one of the two dates falls strictly inside the window between cal1 and
	 * cal2. Null airports, codes and dates simply do not match; for example a "dwc" departure
	 * whose dates are both outside the window returns false.
	 */
	public boolean  showMsgFor_MH_DubiaAirport(Airport from, Airport to,
			Date d1,
			Date d2) {
		Log.e("DUBIA",from+ " - "+to+ " "+d1+" "+d2);

		boolean relatedToDubai = false;
		Log.e("DUBIA","4");

		if (from != null) {
			Log.e("DUBIA","5");
			String fromCode = from.getCode();
			if (fromCode != null) {
				if ((fromCode.equalsIgnoreCase("DXB")) || 
						fromCode.equalsIgnoreCase("DWC")) {
					relatedToDubai = true;
				}
			}
		}
		if (to != null ){
			Log.e("DUBIA","6");
			String toCode = to.getCode();
			if (toCode != null) {
				if ((toCode.equalsIgnoreCase("DXB")) || 
						toCode.equalsIgnoreCase("DWC")) {
					relatedToDubai = true;
				}
			}
		
		}
		
		
		Log.e("DUBIA","3");

		if (relatedToDubai) {
			// Period from 1st May 2014 to 20th July 2014
			Calendar cal1 = Calendar.getInstance();
			// Calendar.set changes only year, month and day, so each bound keeps the current time
			// of day taken from getInstance.
			cal1.set(2014, 4, 1);
			Calendar cal2 = Calendar.getInstance();
			cal2.set(2014, 6, 20);
			if (cal1 != null && cal2 != null) {
		
				
				
				// FLIGHT DEP
				if (d1 != null ){
					// after and before are strict, so a date exactly on a bound is outside the
					// window. The arrival date is checked only if the departure date did not
					// match.
					if (d1.after(cal1.getTime())
							&& (d1.before(cal2.getTime()))) {
						Log.e("DUBIA","1");
						return true;

					}
				}

				// FLIGHT ARR
				if (d2 != null) {
					if (d2.after(cal1.getTime())
							&& (d2.before(cal2.getTime()))) {
						Log.e("DUBIA","2");
						return true;
					}
				}
				
			}	
		}
		
		Log.e("DUBIA","10");
		return false;
	}

	
	/**
	 * Same airport and window test as the Date overload, but the times arrive as text and are
	 * parsed with the "yyyy-MM-dd'T'HH:mm:ss.SSSZ" pattern; a string that yields a null Date
	 * counts as outside the window.
	 */
	public boolean  showMsgFor_MH_DubiaAirport(Airport from, Airport to,
			String departureTime,
			String arrivalTime) {
		Log.e("DUBIA",from+ " - "+to+ " "+departureTime+" "+arrivalTime);

		boolean relatedToDubai = false;
		Log.e("DUBIA","4");

		if (from != null) {
			Log.e("DUBIA","5");
			String fromCode = from.getCode();
			if (fromCode != null) {
				if ((fromCode.equalsIgnoreCase("DXB")) || 
						fromCode.equalsIgnoreCase("DWC")) {
					relatedToDubai = true;
				}
			}
		}
		if (to != null ){
			Log.e("DUBIA","6");
			String toCode = to.getCode();
			if (toCode != null) {
				if ((toCode.equalsIgnoreCase("DXB")) || 
						toCode.equalsIgnoreCase("DWC")) {
					relatedToDubai = true;
				}
			}
		
		}
		
		
		Log.e("DUBIA","3");

		if (relatedToDubai) {
			// Period from 1st May 2014 to 20th July 2014
			Calendar cal1 = Calendar.getInstance();
			cal1.set(2014, 4, 1);
			Calendar cal2 = Calendar.getInstance();
			cal2.set(2014, 6, 20);
			if (cal1 != null && cal2 != null) {
		
				
				
				// FLIGHT DEP
				Date d1 = Functions.getDate(departureTime,
						"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				if (d1 != null && d1.after(cal1.getTime())
						&& (d1.before(cal2.getTime()))) {
					Log.e("DUBIA","1");
					return true;

				}

				// FLIGHT ARR
				Date d2 = Functions.getDate(arrivalTime,
						"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				if (d2 != null && d2.after(cal1.getTime())
						&& (d2.before(cal2.getTime()))) {
					Log.e("DUBIA","2");
					return true;
				}
				
			}	
		}
		
		Log.e("DUBIA","10");
		return false;
	}

	
	/**
	 * True only when every link down to the first flight of return option reBIndex under outbound
	 * option outBIndex exists and that flight has an arrival time. For example an outbound option
	 * with two return options and reBIndex 2 fails the size check and returns false.
	 */
	private boolean checkForReturnDateAvailability(int outBIndex, int reBIndex){
		boolean val;
		if (shopFlights != null
				&& shopFlights.getOutboundOptions() != null
				&& shopFlights.getOutboundOptions().size() > outBIndex
				&& shopFlights.getOutboundOptions().get(
						outBIndex).getReturnOptions() != null
				&& shopFlights.getOutboundOptions().get(
						outBIndex).getReturnOptions().size() > reBIndex
				&& shopFlights.getOutboundOptions().get(
						outBIndex).getReturnOptions().get(reBIndex) != null
				&& shopFlights
						.getOutboundOptions().get(outBIndex)
						.getReturnOptions().get(reBIndex).getFlights() != null
				&& shopFlights
						.getOutboundOptions().get(outBIndex)
						.getReturnOptions().get(reBIndex).getFlights().size() > 0
				&& shopFlights
						.getOutboundOptions().get(outBIndex)
						.getReturnOptions().get(reBIndex)
						.getFlights().get(0) != null
				&& shopFlights
						.getOutboundOptions().get(outBIndex)
						.getReturnOptions().get(reBIndex).getFlights()
						.get(0).getArrScheduled() != null) {
			Log.e("DUBIA", "RETURN FLIGHT DATE");
					val = true;
				} else {
					Log.e("DUBIA", "NOOOOOOOO RETURN DEPARTURE FLIGHT DATE");
					val = false;
				}
		return val;
	}
	
	/**
	 * True only when outbound option outBIndex exists, has at least one flight and its first
	 * flight has a departure time.
	 */
	private boolean checkForOutboundDateAvailability(int outBIndex){
		boolean val;
		if (shopFlights != null
				&& shopFlights.getOutboundOptions() != null
				&& shopFlights.getOutboundOptions().size() > outBIndex
				&& shopFlights.getOutboundOptions().get(outBIndex) != null
				&& shopFlights.getOutboundOptions().get(
						outBIndex).getFlights() != null
				&& shopFlights.getOutboundOptions().get(
						outBIndex).getFlights().size() > 0
				&& shopFlights.getOutboundOptions()
						.get(outBIndex).getFlights().get(0) != null
				&& shopFlights
						.getOutboundOptions().get(outBIndex)
						.getFlights().get(0).getDepScheduled() != null) {
			Log.e("DUBIA", "OUTBOUND FLIGHT DATE");
			val = true;
		} else {
			Log.e("DUBIA", "NOOOOOOOO OUTBOUND FLIGHT DATE");
			val = false;
		}
		return val;
	}
	
	/**
	 * Returns true at the first option whose first flight matches showMsgFor_MH_DubiaAirport,
	 * checking each outbound option and then that option's return options. Only the first flight
	 * of each option is tested. If outbound option 0 fails its check, nothing is scanned; return
	 * options are scanned only when their outbound option passed and return option 0 passes its
	 * check.
	 */
	public boolean getDubiaRelatedFlight(){
		boolean valOutbound = checkForOutboundDateAvailability(0);
		
		// OUTBOUND
			if (valOutbound){
				for (int outBIndex =0; outBIndex < shopFlights.getOutboundOptions().size(); outBIndex++) {
					boolean currVal = checkForOutboundDateAvailability(outBIndex);
					if (currVal){
						Flight f = shopFlights
								.getOutboundOptions().get(outBIndex)
								.getFlights().get(0);

						if (f != null) {
							Airport fromTemp = f.getDepartureAirport();
							Airport toTemp =  f.getArrivalAirport();
							String depTime = f.getDepScheduled();
							String arrTime = f.getArrScheduled();
							boolean showDubiaMessage = showMsgFor_MH_DubiaAirport(
									fromTemp, toTemp, depTime, arrTime);
							if (showDubiaMessage) {
								return true;
							}
						}
			
					boolean valReturn = checkForReturnDateAvailability(outBIndex,0);
					if (valReturn){
						for(int reBIndex =0; reBIndex < shopFlights
								.getOutboundOptions().get(outBIndex)
								.getReturnOptions().size(); reBIndex++){
							boolean currReturnVal = checkForReturnDateAvailability(outBIndex,reBIndex);
							if (currReturnVal){
								Flight  ff = shopFlights
										.getOutboundOptions().get(outBIndex)
										.getReturnOptions().get(reBIndex).getFlights().get(0);

								if (ff != null) {
									Airport fromTemp = ff.getDepartureAirport();
									Airport toTemp = ff.getArrivalAirport();
									String depTime = ff.getDepScheduled();
									String arrTime = ff.getArrScheduled();
									boolean showDubiaMessage = showMsgFor_MH_DubiaAirport(
											fromTemp, toTemp, depTime, arrTime);
									if (showDubiaMessage) {
										return true;
									}
								}
							}

						}
					}
					}
				}
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	// The host activity must implement ActiveViewInterface here and TabChangeListener further
    	// down, or the casts throw.
    	ActiveViewInterface avi = (ActiveViewInterface)getActivity();
		act = getActivity();
		// Inflating through a themed wrapper gives these views the AppBaseTheme styling whatever
		// theme the activity uses; the same context is later handed to the pager and tab adapters.
		context = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);
		
		// Inflate the layout for this fragment
		v = localInflater.inflate(R.layout.book_flight_search_pager,
				container, false);
		restoreInstance(savedInstanceState);
		prepData();
		// Reports view index 7 for the return list and 0 for the outbound list, and leaves a
		// "fromCalendar" flag on the activity's intent, where it outlives this fragment.
		if (asReturnOption) {
			avi.setActiveView(7);
			act.getIntent().putExtra("fromCalendar", false);
		} else {
			avi.setActiveView(0);
			act.getIntent().putExtra("fromCalendar", true);
		}
		// Must run before the header and lists are built, since both read shopFlights and
		// shopRequestDate.
		getShopRequestObject();
		setApplicationHeader(v);
		
		String app_name = getResources().getString(R.string.app_name);
		if(app_name == null)
				app_name = "";
		
		// The banner appears only when the app_name resource contains this marker in lower case
		// and at least one option qualifies in getDubiaRelatedFlight.
		if(app_name.toLowerCase().contains("mhmobile")){
			if (shopFlights != null && getDubiaRelatedFlight()) {
				alert_user_message = v.findViewById(R.id.ll_book_flight_alert_user_message);
				alert_user_message.setVisibility(View.VISIBLE);
			}
		}
		
		noFlights = v.findViewById(R.id.ll_book_flight_noflightsAvailable);
		expandableSortView = (ExpandableLayout) v
				.findViewById(R.id.expandable_book_flight_search_sort);
		shopFlightViews = new ArrayList<View>();
		shopFlightTabs = new ArrayList<String>();
		TabsLimit = 0;
		// An error list that is null counts the same as a list with errors: the no-flights panel
		// is shown and no pages are built.
		if (shopFlights != null && shopFlights.getErrors() != null &&
				shopFlights.getErrors().size() == 0 && shopFlights.getOutboundOptions() != null) {
			/***********************
			 * Currency Exchange API is called here.
			 **********************/
			if(shopFlights.getOutboundOptions().size() > 0){
			Bundle b = new Bundle();
			if(shopFlights.getOutboundOptions().get(0).getFareDetails() != null){
				b.putString("fromCurrency", shopFlights.getOutboundOptions().get(0).getFareDetails().getFareCurrency());
			}
			b.putDouble("conversionValue", 1);
			BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
			Currency curr = null;
			// Currency.getInstance throws IllegalArgumentException for a locale without a
			// supported country, leaving curr null.
			try{
				curr = Currency.getInstance(Locale.getDefault());
			}catch(IllegalArgumentException illegalE){
			}
			// Requests a rate when there is no session, no stored exchange, no stored local
			// currency, or the stored local currency differs from the device's. For example a
			// stored "USD" with a device currency of "EUR" triggers a new request, while a
			// matching code does not.
			if((curr != null && bookingSession != null && 
					bookingSession.getCurrencyExchange() == null)
				|| bookingSession == null
				|| bookingSession.getCurrencyExchange() == null
				|| bookingSession.getCurrencyExchange().getLocalCurrency() == null
				|| (curr != null && !bookingSession.getCurrencyExchange().getLocalCurrency().equalsIgnoreCase(curr.getCurrencyCode()))){
				CurrencyExchangeCallGet cecg = new CurrencyExchangeCallGet(getActivity(), shopFlights.getOutboundOptions().get(0), b);
				cecg.execute();
			}
		  }
			// Pages are added in the fixed order price, duration, departure, arrival, which sets
			// their tab positions. Each prepareFlightList call has already started an asynchronous
			// sort; its onPostExecute cannot run until this method returns on the main thread, so
			// the adapter set on the next line is in place by then.
			boolean sort = true;
			View prcView = prepareFlightList(_BY_PRICE, sort);
			flightList_sortPrice.setAdapter(flightAdapter_sortPrice);
			shopFlightViews.add(prcView);
			shopFlightTabs.add(getString(R.string.book_search_result_filter_price));
			TabsLimit++;
			
			View durView=prepareFlightList(_BY_DURATION, sort);
			flightList_sortDuration.setAdapter(flightAdapter_sortDuration);
			shopFlightViews.add(durView);
			shopFlightTabs.add(getString(R.string.book_search_result_filter_Duration));
			TabsLimit++;
			
			View depView=prepareFlightList(_BY_DEPARTURE, sort);
			flightList_sortDeparture.setAdapter(flightAdapter_sortDeparture);
			shopFlightViews.add(depView);
			shopFlightTabs.add(getString(R.string.book_search_result_filter_Departure));
			TabsLimit++;
			
			View arrView =prepareFlightList(_BY_ARRIVAL,sort);
			flightList_sortArrival.setAdapter(flightAdapter_sortArrival);
			shopFlightViews.add(arrView);
			shopFlightTabs.add(getString(R.string.book_search_result_filter_Arrival));
			TabsLimit++;
			
			noFlightsAvailable = false;
			expandableSortView.setVisibility(View.VISIBLE);
			noFlights.setVisibility(View.GONE);
		} else {
			noFlightsAvailable = true;
			expandableSortView.setVisibility(View.GONE);
			noFlights.setVisibility(View.VISIBLE);

		}
		// The pager gets the views from shopFlightViews, an empty list when there are no flights.
		mPager = (ViewPager) v.findViewById(R.id.pager_2);
		CustomPagerAdapter ProfilePagerAdapter = new CustomPagerAdapter(context, shopFlightViews);
		mPager.setAdapter(ProfilePagerAdapter);
		mPager.setOffscreenPageLimit(TabsLimit);
		// With four pages this opens on index 2, the departure-sorted list.
		mPager.setCurrentItem(2);
		mPager.setPageMargin(5);
		mSwipeyTabs = (SortTabsView) v.findViewById(R.id.swipey_tabs_2);
		// Tab changes go to the hosting activity, not to TabChanged in this fragment.
		mSwipeyTabs.setChangeListener((TabChangeListener)getActivity());
		
		ScrollingTabsAdapter mScrollTabsAdapter = new ScrollingTabsAdapter(context,shopFlightTabs);
		mSwipeyTabs.setAdapter(mScrollTabsAdapter);
		mSwipeyTabs.setViewPager(mPager);
		
		return v;
	}

	/**
	 * If either value is missing, both are reloaded, so a shopFlights passed in without a date is
	 * replaced by the booking session's copy.
	 */
	private void getShopRequestObject() {
		if (shopFlights == null || shopRequestDate == null) {
			shopFlights = UserProfile.getInstance(context).getBookingSession().getShopFlights();
			shopRequestDate = getActivity().getIntent().getStringExtra(
					"shopRequestDate");
		}
	}

	private void setApplicationHeader(View v) {
		// Despite the name, this holds 10 dp converted to pixels, used for all four margins of the
		// right button.
		int dp5 = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());

		header_title = (TextView) v.findViewById(R.id.header_title);
		header_title.setText(centerTitle);

		// The right button's text is the number of users stored in the booking session.
		rightTitle = String.valueOf(UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession().getUserCount());
		rightAction = (Button) v
				.findViewById(R.id.header_rightAction);
		// The cast requires the button's parent in the header layout to be a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightAction
				.getLayoutParams();
		lp.setMargins(dp5, dp5, dp5, dp5);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightAction.setLayoutParams(lp);
		rightAction.setGravity(Gravity.RIGHT
				| Gravity.TOP);
		int users_selected_badgeNumber = Functions.getHeaderSpacing(getActivity().getApplicationContext());
		rightAction.setTextSize(
				TypedValue.COMPLEX_UNIT_DIP,
				users_selected_badgeNumber);
		rightAction.setVisibility(View.VISIBLE);
		rightAction
				.setBackgroundResource(R.drawable.button_user);
		rightAction
				.setOnClickListener(rightActionOnClickListener);
		rightAction.setText(rightTitle);
		rightAction.setEnabled(true);

		leftAction = (Button) v
				.findViewById(R.id.header_leftAction);
		
		leftAction.setVisibility(View.VISIBLE);
		leftAction
				.setOnClickListener(leftActionOnClickListener);
		leftAction.setText(leftTitle);
	}

	/**
	 * Fills one list header; prepareFlightList calls it once per page with a new header, so
	 * flightFromAirport, flightToAirport, flightDate and sortImgButton end up pointing at the last
	 * header built.
	 */
	@SuppressLint("DefaultLocale") public void setListHeader(View v) {
		int dp10 = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		int dp5 = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		v.setPadding(dp10, dp10, dp10, dp5);
		TextView tv_book_result_header_fullfromto = (TextView) v.findViewById(R.id.tv_book_result_header_fullfromto);
		flightFromAirport = (TextView) v.findViewById(R.id.tv_from);
		flightToAirport = (TextView) v
				.findViewById(R.id.tv_book_result_header_airportTo);
		flightDate = (TextView) v
				.findViewById(R.id.tv_book_result_header_flightDate);
		sortImgButton = (Button) v
				.findViewById(R.id.tv_book_result_header_sortArrow);
		// The sort button stays hidden; if shown, any click calls toggle.
		sortImgButton.setVisibility(View.GONE);
		sortImgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v != null){
					if(isOpen){
						toggle();
					}else{
						toggle();
					}
				}
			}
		});
		String depAirportCode = "", arrAirportCode = "", depCountry = "";
		String arrCountry = "";
		String flightDateVal = "";
		String fullFromTo =""; 
		// Headers are left blank unless the search result is valid, the same test onCreateView
		// uses.
		if (shopFlights != null && shopFlights.getErrors() != null && 
				shopFlights.getErrors().size() == 0 &&  shopFlights.getOutboundOptions() != null) {
			if(shopFlights.getDepartureAirport() != null && shopFlights.getArrivalAirport() != null){
				depAirportCode = shopFlights.getDepartureAirport().getCode();
				arrAirportCode = shopFlights.getArrivalAirport().getCode();
				depCountry = shopFlights.getDepartureAirport().getCountry();
				arrCountry = shopFlights.getArrivalAirport().getCountry();
				flightDateVal = shopRequestDate;
				System.out.println("flightDateVal: "+flightDateVal);
				// The city line is built only when both country strings are longer than three
				// characters; for example a country of "US" leaves it empty and the line is
				// hidden.
				if(depCountry != null && arrCountry != null &&
						(arrCountry.length()>3 && depCountry.length()>3)){
					fullFromTo +=shopFlights.getDepartureAirport().getCity();
					fullFromTo +=" to "+shopFlights.getArrivalAirport().getCity();
				}
			}
			// For the return list, the date shown is the departure time of the first flight of
			// return option 0 under the chosen outbound option, parsed without a zone and
			// reformatted as "EEE, MMM d, yyyy"; the airports are swapped to show the inbound
			// direction.
			if(this.asReturnOption && this.outboundOptionIndex != -1){
				//SHOP FOR RETURN OPTION
				flightDateVal = shopFlights.getOutboundOptions().get(outboundOptionIndex)
									.getReturnOptions().get(0).getFlights().get(0).getDepScheduled(); 
				flightDateVal  = Functions.formatDate(Functions.getDate(flightDateVal, 
						"yyyy-MM-dd'T'HH:mm:ss.SSS"),"EEE, MMM d, yyyy");
				System.out.println("flightDateVal: "+flightDateVal);
				//IB direction
				
				flightFromAirport.setText(arrAirportCode);
				flightToAirport.setText(depAirportCode);
				flightDate.setText(flightDateVal);
				
				if(depCountry != null && arrCountry != null &&
						(arrCountry.length()>3 && depCountry.length()>3)){
					// Replaces the outbound city text built above with the reversed order.
					fullFromTo = shopFlights.getArrivalAirport().getCity();//from
					fullFromTo +=" to "+shopFlights.getDepartureAirport().getCity();//to
				}
				if(fullFromTo != null && fullFromTo.length()>0){
					tv_book_result_header_fullfromto.setText(fullFromTo);
					tv_book_result_header_fullfromto.setVisibility(View.VISIBLE);
				}else{
					tv_book_result_header_fullfromto.setVisibility(View.GONE);
				}
				
			}else{
				//OUTBOUND OPTION - DIRECT 
				flightFromAirport.setText(depAirportCode);
				flightToAirport.setText(arrAirportCode);
				flightDate.setText(flightDateVal);
				if(fullFromTo != null && fullFromTo.length()>0){
					tv_book_result_header_fullfromto.setText(fullFromTo);
					tv_book_result_header_fullfromto.setVisibility(View.VISIBLE);
				}else{
					tv_book_result_header_fullfromto.setVisibility(View.GONE);
				}
				
			}
		}
	}

	/**
	 * Builds one page: a fresh content view and header, the option list for this sort type
	 * refilled from scratch, an asynchronous sort started on it, and a new FlightsAdapter over it.
	 * The adapter receives outboundOptionIndex only for return lists and -1 otherwise. shopFlights
	 * must be non-null with outbound options, as onCreateView ensures before calling.
	 */
	private View prepareFlightList(int type, boolean sort) {
		View ContentView=getActivity().getLayoutInflater().inflate(R.layout.book_flight_search_list, null);
		View header= getActivity().getLayoutInflater().inflate(R.layout.book_flight_search_result_list_header,null );
		setListHeader(header);
		
		if(type ==_BY_PRICE)
		{
			if(oboList_sortPrice == null)
				oboList_sortPrice = new ArrayList<OptionObject>();
			// Cleared before refilling so rebuilding the view does not duplicate options.
			oboList_sortPrice.clear();
			if(!asReturnOption && outboundOptionIndex == -1)
				oboList_sortPrice .addAll(shopFlights.getOutboundOptions());
			else
				oboList_sortPrice.addAll(shopFlights.getOutboundOptions().get(outboundOptionIndex).getReturnOptions());
	 
			if(sort)
			sortAdapter(oboList_sortPrice,type);
			
			flightList_sortPrice =  (ListView) ContentView.findViewById(R.id.lv_searchresult);
			flightList_sortPrice.setDivider(null);
			flightList_sortPrice.setOnItemClickListener(outBoundListListener);
			flightAdapter_sortPrice = new FlightsAdapter(getActivity(), shopFlights,
					asReturnOption ? outboundOptionIndex : -1, oboList_sortPrice,
					asReturnOption);
			// The header is added before the caller calls setAdapter, which older Android versions
			// require; adding a header after setAdapter throws there.
			flightList_sortPrice.addHeaderView(header);
			
		}else if(type == _BY_DURATION){
			
			if(oboList_sortDuration == null)
				oboList_sortDuration = new ArrayList<OptionObject>();
			oboList_sortDuration.clear();
			if(!asReturnOption && outboundOptionIndex == -1)
				oboList_sortDuration.addAll(shopFlights.getOutboundOptions());
			else
				oboList_sortDuration.addAll(shopFlights.getOutboundOptions().get(outboundOptionIndex).getReturnOptions());
	 
			if(sort)
				sortAdapter(oboList_sortDuration,type);
			flightList_sortDuration = (ListView) ContentView.findViewById(R.id.lv_searchresult);
			flightList_sortDuration.setDivider(null);
			flightList_sortDuration.setOnItemClickListener(outBoundListListener);
			flightAdapter_sortDuration = new FlightsAdapter(getActivity(), shopFlights,
					asReturnOption ? outboundOptionIndex : -1, oboList_sortDuration,
					asReturnOption);
			
			flightList_sortDuration.addHeaderView(header);
		}else if(type == _BY_ARRIVAL){
			
			if(oboList_sortArrival == null)
				oboList_sortArrival = new ArrayList<OptionObject>();
			oboList_sortArrival.clear();
			if(!asReturnOption && outboundOptionIndex == -1)
				oboList_sortArrival.addAll(shopFlights.getOutboundOptions());
			else
				oboList_sortArrival.addAll(shopFlights.getOutboundOptions().get(outboundOptionIndex).getReturnOptions());
	 
			if(sort)
				sortAdapter(oboList_sortArrival,type);
			flightList_sortArrival = (ListView) ContentView.findViewById(R.id.lv_searchresult);
			flightList_sortArrival.setDivider(null);
			flightList_sortArrival.setOnItemClickListener(outBoundListListener);
			flightAdapter_sortArrival = new FlightsAdapter(getActivity(), shopFlights,
					asReturnOption ? outboundOptionIndex : -1, oboList_sortArrival,
					asReturnOption);
			flightList_sortArrival.addHeaderView(header);
			
		}else if (type ==_BY_DEPARTURE)
		{
			if(oboList_sortDeparture == null)
				oboList_sortDeparture = new ArrayList<OptionObject>();
			oboList_sortDeparture.clear();
			if(!asReturnOption && outboundOptionIndex == -1)
				oboList_sortDeparture.addAll(shopFlights.getOutboundOptions());
			else
				oboList_sortDeparture.addAll(shopFlights.getOutboundOptions().get(outboundOptionIndex).getReturnOptions());
	 
			if(sort)
				sortAdapter(oboList_sortDeparture,type);
			flightList_sortDeparture = (ListView) ContentView.findViewById(R.id.lv_searchresult);
			flightList_sortDeparture.setDivider(null);
			flightList_sortDeparture.setOnItemClickListener(outBoundListListener);
			flightAdapter_sortDeparture = new FlightsAdapter(getActivity(), shopFlights,
					asReturnOption ? outboundOptionIndex : -1, oboList_sortDeparture,
					asReturnOption);
			flightList_sortDeparture.addHeaderView(header);
			
			
		}
		
		return ContentView;

	}

	/**
	 * Starts a new sortBGLoader for each call, since an AsyncTask instance can run only once; the
	 * list is sorted in place off the main thread, then the matching adapter is notified.
	 */
	public void sortAdapter(List<OptionObject> listToSort, int sortVia){
		
		sortBGLoader sortLoader = new sortBGLoader(sortVia);
		sortLoader.execute(listToSort);
		
	}
	
	/**
	 * Param 10 requests all four sorts, handled in the order duration, arrival, departure, price;
	 * any other value handles only the matching sort code. Each sort is started through
	 * sortAdapter and then reported through publishProgress, whose handler attaches the adapter if
	 * needed and notifies it.
	 */
	private class UiBackgroudTask extends AsyncTask<Integer, Integer, String> {
		private final ReentrantLock lock = new ReentrantLock();
		 
		@Override
		protected String doInBackground(Integer... params) {
			try {
				// The lock is per instance and acquired interruptibly; an interruption skips all
				// sorting and only prints the trace.
				lock.lockInterruptibly();
				if (params != null) {
					// Lock Obtained.
					if (_BY_DURATION == params[0] || 10 == params[0]) {
						sortAdapter(oboList_sortDuration,_BY_DURATION);
						publishProgress(_BY_DURATION);
					}
					if (_BY_ARRIVAL == params[0] || 10 == params[0]) {
						sortAdapter(oboList_sortArrival,_BY_ARRIVAL);
						publishProgress(_BY_ARRIVAL);
					}
					if (_BY_DEPARTURE == params[0] || 10 == params[0]) {
						sortAdapter(oboList_sortDeparture,_BY_DEPARTURE);
						publishProgress(_BY_DEPARTURE);
					}

					if (params[0] == _BY_PRICE || 10 == params[0]) {
						sortAdapter(oboList_sortPrice,_BY_PRICE);
						publishProgress(_BY_PRICE);
					}
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			switch (values[0]) {
			case _BY_PRICE:
				if (flightList_sortPrice.getAdapter() == null)
					flightList_sortPrice.setAdapter(flightAdapter_sortPrice);
				flightAdapter_sortPrice.notifyDataSetChanged();
				break;
			case _BY_ARRIVAL:
				if (flightList_sortArrival.getAdapter() == null)
					flightList_sortArrival.setAdapter(flightAdapter_sortArrival);
				flightAdapter_sortArrival.notifyDataSetChanged();
				break;
			case _BY_DEPARTURE:
				if (flightList_sortDeparture.getAdapter() == null)
					flightList_sortDeparture.setAdapter(flightAdapter_sortDeparture);
				flightAdapter_sortDeparture.notifyDataSetChanged();
				break;
			case _BY_DURATION:
				if (flightList_sortDuration.getAdapter() == null)
					flightList_sortDuration.setAdapter(flightAdapter_sortDuration);
				flightAdapter_sortDuration.notifyDataSetChanged();
				break;
			}
		}

	}
	/**
	 * Sorts the list passed to execute in place by sortVia 0 to 3, all ascending; any other value
	 * leaves it untouched and onPostExecute does nothing. onPostExecute then runs on the main
	 * thread and refreshes the adapter for that sort code.
	 */
	public class sortBGLoader extends AsyncTask<List<OptionObject>, Void, Void> {
		List<OptionObject> listToSort;
		int sortVia;
		public sortBGLoader(int sortVia){
			this.sortVia = sortVia;
		}
		@Override
		protected Void doInBackground(List<OptionObject>... params) {
			listToSort = params[0];
			System.out.println("---SORTING WITH------sortVia----"+sortVia);
			if (sortVia == 0 && listToSort != null) {
				// sort by price
				Collections.sort(listToSort,new Comparator<OptionObject>() {
							@Override
							public int compare(OptionObject lhs, OptionObject rhs) {
								int _val = 0;
								// Options missing fare details compare as equal. When lhs has no
								// return options the two total trip fares are compared, otherwise
								// each side's getReturnLowestTotalFare; for example fares 120.0
								// and 95.5 give 1, so the cheaper option comes first.
								if (lhs.getFareDetails() != null  
									&&	rhs.getFareDetails() != null ) {
									if(lhs.getReturnOptions() == null || lhs.getReturnOptions().size() == 0) {
										//for a journey without return flight.
											double _lhs_totalTripFare = lhs
													.getFareDetails()
													.getTotalTripFare();
											double _rhs_totalTripFare = rhs
													.getFareDetails()
													.getTotalTripFare();
										if (_lhs_totalTripFare >= _rhs_totalTripFare) {
												if (_lhs_totalTripFare == _rhs_totalTripFare) {
													_val = 0;
												} else {
													_val = 1;
												}
											} else {
												_val = -1;
											}
									}else {
									//for a journey with return flight.
										double lhs_lowestReturn = lhs.getReturnLowestTotalFare();
										double rhs_lowestReturn = rhs.getReturnLowestTotalFare();
										if (lhs_lowestReturn >= rhs_lowestReturn) {
											if (lhs_lowestReturn == rhs_lowestReturn) {
												_val = 0;
											} else {
												_val = 1;
											}
										} else {
											_val = -1;
										}
									}
											
								}
								return _val;
							}
						});
			} else if (sortVia == 1) {
				// sort by duration
				Collections.sort(listToSort,new Comparator<OptionObject>() {
							@Override
							public int compare(OptionObject lhs, OptionObject rhs) {
								// Orders by getDurationMinutes ascending; for example 90 against
								// 135 gives -1.
								int f1 = lhs.getDurationMinutes();
								int f2 = rhs.getDurationMinutes();
								if (f1 >= f2) {
									if (f1 == f2) {
										return 0;
									} else {
										return 1;
									}
								} else {
									return -1;
								}
							}
						});

			} else if (sortVia == 2) {
				// sort by Departure
				Collections.sort(listToSort , new Comparator<OptionObject>() {
							@Override
							public int compare(OptionObject lhs, OptionObject rhs) {
								int val = 0;
								// Compares the departure time of each option's first flight; an
								// option with no flights or a missing time compares equal to the
								// other.
								if (lhs.getFlights().size() > 0 && rhs.getFlights().size() > 0) {
									String f1 = lhs.getFlights().get(0)
											.getDepScheduled();
									String f2 = rhs
											.getFlights()
											.get(0)
											.getDepScheduled();
									if (f1 != null && f2 != null) {

										Date dep_1 = Functions.getDate(f1,
												"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
										Date dep_2 = Functions.getDate(f2,
												"yyyy-MM-dd'T'HH:mm:ss.SSSZ");

										if (dep_1.before(dep_2)) {
											val = -1;
										} else if (dep_1.after(dep_2)) {
											val = 1;
										}
									} else {
										System.out
												.println("----- SORTING FAILED -----");
									}
								} else {
									System.out
											.println("----- NOT ENOUGH TO SORT -----");
								}
								return val;
							}
						});

			} else if (sortVia == 3) {
				// sort by Arrival
				Collections.sort(listToSort,
						new Comparator<OptionObject>() {
							@Override
							public int compare(OptionObject lhs, OptionObject rhs) {
								int val = 0;
								if (lhs.getFlights().size() > 0 && rhs.getFlights().size() > 0) {
									// Compares the arrival time of each option's last flight, so a
									// connecting itinerary is ordered by its final arrival.
									String f1 = lhs.getFlights().get(lhs.getFlights().size() - 1)
											.getArrScheduled();
									String f2 = rhs
											.getFlights()
											.get(rhs.getFlights().size() - 1)
											.getArrScheduled();
									if (f1 != null && f2 != null) {

										Date arr_1 = Functions.getDate(f1,
												"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
										Date arr_2 = Functions.getDate(f2,
												"yyyy-MM-dd'T'HH:mm:ss.SSSZ");

										if (arr_1.before(arr_2)) {
											val = -1;
										} else if (arr_1.after(arr_2)) {
											val = 1;
										}
									} else {
										System.out
												.println("----- SORTING FAILED -----");
									}
								} else {
									System.out
											.println("----- NOT ENOUGH TO SORT -----");
								}
								return val;
							}
						});

			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			switch (sortVia) {
			case 0:
				// Each case checks for null because onDestroy may have cleared these fields before
				// the sort finished.
				if (flightList_sortPrice != null && flightList_sortPrice.getAdapter() == null)
					flightList_sortPrice.setAdapter(flightAdapter_sortPrice);
				if (flightAdapter_sortPrice != null)
					flightAdapter_sortPrice.notifyDataSetChanged();
			break;
			case 1:	
				if (flightList_sortDuration != null && flightList_sortDuration.getAdapter() == null)
					flightList_sortDuration.setAdapter(flightAdapter_sortDuration);
				if (flightAdapter_sortDuration != null)
					flightAdapter_sortDuration.notifyDataSetChanged();
			break;
			case 2:
				if (flightList_sortDeparture != null && flightList_sortDeparture.getAdapter() == null)
					flightList_sortDeparture.setAdapter(flightAdapter_sortDeparture);
				if (flightAdapter_sortDeparture != null)
					flightAdapter_sortDeparture.notifyDataSetChanged();
			break;
			case 3:	
				if (flightList_sortArrival != null && flightList_sortArrival.getAdapter() == null)
					flightList_sortArrival.setAdapter(flightAdapter_sortArrival);
				if (flightAdapter_sortArrival != null)
					flightAdapter_sortArrival.notifyDataSetChanged();
			break;
			default:
			break;
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Loads an exchange rate if needed, then opens the details screen for one tapped option. The
	 * fragment transaction is prepared in doInBackground but committed in onPostExecute on the
	 * main thread, after which the loading dialog is closed.
	 */
	public class BackgroundCall_FlightDetails_Currency extends AsyncTask<Void, Void, Bundle>{
		private FragmentActivity activity; 
		private Context context;
		private OptionObject oo;
		private FragmentManager fm1;
		private FragmentTransaction ft1 ;
		private ProgressDialog dialog;
		private Bundle args;
		@Override
		protected void onPreExecute() {
			//Show ProgressDialog
			dialog = ProgressDialog.show(getActivity(),"", getActivity()
					.getResources().getString(R.string.loading),true, false);
			super.onPreExecute();
		}
		
		public BackgroundCall_FlightDetails_Currency(FragmentActivity activity, OptionObject oo, Bundle args){
			this.activity = activity;
			this.context = this.activity.getApplicationContext();
			this.oo = oo;
			this.args = args;
		}
		@Override
		protected Bundle doInBackground(Void... params) {
			BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
			ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,context);
			// A rate is fetched only when the session has none; an unsupported default locale
			// leaves the session as it was and navigation still goes ahead.
			if(bookingSession.getCurrencyExchange() == null){
				try{
					Currency curr = Currency.getInstance(Locale.getDefault());
					CurrencyExchange currExchangeRate = Tapi.getCurrencyExchangeRate(args,curr.getCurrencyCode());
					bookingSession.setCurrencyExchange(currExchangeRate);
					UserProfile.getInstance(context).setBookingSession(bookingSession);
				}catch(IllegalArgumentException illegalE){
					
				}
			}		

			fm1 = getActivity().getSupportFragmentManager();
			ft1 = fm1.beginTransaction();
			// The details screen gets the option's getOriginalIndex value together with the
			// result, fare rules, date, direction and both indexes.
			int optIndex = oo.getOriginalIndex();
			BookFlightDetails  bookFlightDetails =new BookFlightDetails();
			bookFlightDetails.setBookFlightDetailsInfo(shopFlights, shopFlights.getFareRules(), oo, shopRequestDate, asReturnOption, 
						outboundOptionIndex, returnOptionIndex, optIndex);
			Fragment bookFlightDetailsFrag = bookFlightDetails;
			// Reuses this fragment's container id so the details screen replaces this list in the
			// same place.
			int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
		
			
			Bundle b = new Bundle();
			b.putInt(getString(R.string.fragment_layout_id),fragmentLayoutId);
			bookFlightDetailsFrag.setArguments(b);
			
			ft1.replace(fragmentLayoutId, bookFlightDetailsFrag,"BookFlightDetails");
			ft1.addToBackStack(null);
			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			return b;
		}
		@Override
		protected void onPostExecute(Bundle result) {
			// Committed here on the main thread; the transaction was only prepared in the
			// background.
			ft1.commit();
			//Dismiss Progress Dialog
			dialog.dismiss();
			dialog = null;
			super.onPostExecute(result);
		}
	}	

	/**
	 * Starts true, and toggle flips it before acting, so the first toggle collapses the sort
	 * panel.
	 */
	boolean isOpen = true;



	/**
	 * Slides the tab strip from its own position up by its full height over 500 ms. Without
	 * setFillAfter the view is drawn back in place when the animation ends.
	 */
	public void SlideUp(){
		if(mSwipeyTabs != null) {
			TranslateAnimation an = new TranslateAnimation(
					    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.00f);
					
					an.setAnimationListener(new Animation.AnimationListener(){
					    @Override
					    public void onAnimationStart(Animation animation) {
					    }
					    @Override
					    public void onAnimationRepeat(Animation animation) {
					    }
					    @Override
					    public void onAnimationEnd(Animation animation) {
					    }
					});

					an.setDuration(500L); 

					
					mSwipeyTabs.startAnimation(an);}
	}
	/**
	 * Slides the tab strip from one full height above down into its normal place over 500 ms.
	 */
	public void SlideDown(){
		if(mSwipeyTabs != null) {
		TranslateAnimation an = new TranslateAnimation(
				    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				    Animation.RELATIVE_TO_SELF, -1.00f, Animation.RELATIVE_TO_SELF, 0.0f);
				
				an.setAnimationListener(new Animation.AnimationListener(){
				    @Override
				    public void onAnimationStart(Animation animation) {
				    }
				    @Override
				    public void onAnimationRepeat(Animation animation) {
				    }
				    @Override
				    public void onAnimationEnd(Animation animation) {
				    }
				});

				an.setDuration(500L); 

				
				mSwipeyTabs.startAnimation(an);}
	}
	
	 /**
	  * Flips isOpen, expands or collapses the sort panel, and invalidates the container and pager
	  * so they redraw at the new size. It needs onCreateView to have run, since v and mPager are
	  * used directly; it always returns true.
	  */
	 public boolean toggle(){
		 isOpen = !isOpen;
	        if(isOpen)
	           expandableSortView.expand();
	        else
	            expandableSortView.collapse();
	        v.findViewById(R.id.ll_book_flight_search).invalidate();
	        mPager.invalidate();
	        return true;
	    }
	
	 
	    // Set-up the expand listener
	    Animation.AnimationListener expandListener = new Animation.AnimationListener() {
	        @Override
	        public void onAnimationEnd(Animation animation) { }

	        @Override
	        public void onAnimationRepeat(Animation animation) { }

	        @Override
	        public void onAnimationStart(Animation animation) {
	        	mSwipeyTabs.setVisibility(View.VISIBLE);
	        }
	    };
	 
	    // Set-up the collapse listener
	    Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
	        @Override
	        public void onAnimationEnd(Animation animation) {
	        	mSwipeyTabs.setVisibility(View.GONE);
	        }

	        @Override
	        public void onAnimationRepeat(Animation animation) { }

	        @Override
	        public void onAnimationStart(Animation animation) { }
	    };
	    
	/**
	 * Always fetches a rate for the device's currency and stores it in the booking session, saving
	 * the session back through setBookingSession. An unsupported default locale skips the request
	 * and leaves the session unchanged.
	 */
	public class CurrencyExchangeCallGet extends AsyncTask<Void, Void, CurrencyExchange>{
		private FragmentActivity activity;
		private Context context;
		private OptionObject oo;
		private Bundle args;

		public CurrencyExchangeCallGet(FragmentActivity activity, OptionObject oo, Bundle args){
			this.activity = activity;
			this.context = activity.getApplicationContext();
			this.oo = oo;
			this.args = args;
		}
		@Override
		protected CurrencyExchange doInBackground(Void... params) {
			ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,context);
			try{
				Currency curr = Currency.getInstance(Locale.getDefault());
				CurrencyExchange currExchangeRate = Tapi.getCurrencyExchangeRate(args,curr.getCurrencyCode());
				BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
				bookingSession.setCurrencyExchange(currExchangeRate);
				UserProfile.getInstance(context).setBookingSession(bookingSession);
			}catch(IllegalArgumentException illegalE){
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(CurrencyExchange result){	
			if(result != null && result.isSuccess()== true && result.getErrors() != null 
				&& result.getErrors().size() == 0){
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Writes the static activeTabIndex, so the value is shared by every instance; always returns
	 * 0.
	 */
	@Override
	public int TabChanged (int Tabindex){
		this.activeTabIndex= Tabindex;
		return 0;
	}
}
