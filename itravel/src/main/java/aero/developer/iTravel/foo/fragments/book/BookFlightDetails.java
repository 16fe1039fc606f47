/*
 * Shows one chosen flight option in the booking flow: a header with the route and date, one card
 * per flight leg with its passengers, and a fare footer with price, taxes, total and a locally
 * converted total. The caller stores the shop results, the option, the fare rule and the outbound
 * and return indexes through setBookFlightDetailsInfo before the view is built, and onCreateView
 * renders from those fields. Across recreation, fareRules and optionObject travel through the
 * saved-state bundle as serialized bytes, while shopFlights and the booking session are read back
 * from UserProfile. The select button either opens the return-flight search or runs
 * BackgroundTaskCheckForReprice, which writes repriced fares back into the shared shopFlights and
 * then opens the summary screen. An index of -1 means that leg has not been chosen.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.ExpandableLayout;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.interfaces.TravellerInterface;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.FareDetails;
import aero.developer.iTravel.foo.objects.FareRules;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OptionObject;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.PerPassengerFare;
import aero.developer.iTravel.foo.objects.PerPassengerTripTax;
import aero.developer.iTravel.foo.objects.RepriceObject;
import aero.developer.iTravel.foo.objects.ReturnOption;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class BookFlightDetails extends Fragment {

	/**
	 * Replaced in onCreateView by the search-flights label and used as the text of the header's
	 * left button.
	 */
	private String leftTitle = "";
	/**
	 * Overwritten in setApplicationHeader with the booking session's user count before it is
	 * shown.
	 */
	private String rightTitle = "1";

	/**
	 * Chosen in onCreateView from asReturnOption: the return-flights title or the flight-details
	 * title.
	 */
	private String centerTitle  = "";
	boolean usersAvailable = false;
	Activity act;
	Context context;
	View v;
	LinearLayout outboundoption_flights;
	TextView header_title;
	Button rightAction, leftAction;
	TextView flightFromAirport, flightToAirport,flightDate;
	Button sortImgButton;
	/**
	 * The option whose flights are drawn; on the return screen it is a return option, so its fare
	 * is added to the outbound fare in the footer.
	 */
	OptionObject optionObject;
	/**
	 * The single fare rule picked by prep; when null, the fare-rules row is hidden.
	 */
	FareRules fareRules;
	/**
	 * Passed on to the return search and the summary screen; setListHeader fills the route header
	 * only when it is non-null.
	 */
	String shopRequestDate;
	/**
	 * Read by index when building passenger rows; rows beyond its size show the add-user prompt.
	 */
	List<AdapterTravelerInfo> passengerList; 
	TravellerInterface travellerCallback;
	BookingSession bookingSession;
	ShopFlights shopFlights;
	Button button_selectFlight;
	/**
	 * True when this screen shows a return option; it drives the title, the footer visibility and
	 * the combined fare arithmetic.
	 */
	boolean asReturnOption = false;
	/**
	 * Position in shopFlights' outbound options; -1 means none, and the reprice task then sends
	 * nothing.
	 */
	int outboundOptionIndex = -1;
	/**
	 * Position inside the chosen outbound option's return list; -1 means an outbound-only reprice.
	 */
	int returnOptionIndex = -1;
	/**
	 * Held so onDestroy can cancel a reprice that is still running; each select click replaces it
	 * with a new task.
	 */
	BackgroundTaskCheckForReprice repriceTask;
	
	@Override
	public void onDestroy() {
		System.out.println("onDestroy");
		// Cancels a running reprice, then drops the activity and view references once the
		// fragment is destroyed.
		if (repriceTask != null) repriceTask.cancel(true);
		act = null;
		v = null;
		context = null;
		outboundoption_flights = null;
		header_title = null;
		rightAction = null;
		leftAction = null;
	    flightFromAirport= null;
		flightToAirport= null;
		flightDate= null;
		sortImgButton= null;
		optionObject= null;
		fareRules= null;
		passengerList= null; 
		travellerCallback= null;
		bookingSession= null;
		shopFlights= null;
		button_selectFlight= null;
		super.onDestroy();
	}
	
	/**
	 * Only fareRules and optionObject are serialized to byte arrays; shopFlights is not saved and
	 * restoreInstance reloads it from the UserProfile booking session instead.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		System.out.println("Alex BookFlightDetails: Saving Lost data.");
		byte[] serializedFareRules = Serializer.serializeObject(fareRules);
		byte[] serializedOptionObject = Serializer.serializeObject(optionObject);
		
	    savedInstanceState.putByteArray("fareRules", serializedFareRules);
	    savedInstanceState.putByteArray("optionObject", serializedOptionObject);
	    savedInstanceState.putBoolean("asReturnOption", asReturnOption);
	    savedInstanceState.putString("leftTitle", leftTitle);
	    savedInstanceState.putString("centerTitle", centerTitle);
	    savedInstanceState.putString("shopRequestDate", shopRequestDate);
	    savedInstanceState.putInt("outboundOptionIndex", outboundOptionIndex);
	    savedInstanceState.putInt("returnOptionIndex", returnOptionIndex);
	    super.onSaveInstanceState(savedInstanceState);


	}
	/**
	 * restoreInstance also runs from onCreateView, so this is the second pass; the null and -1
	 * guards keep values already set, while the titles and asReturnOption are read from the bundle
	 * again.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    restoreInstance(savedInstanceState);
	}
	/**
	 * Does nothing for a null bundle, as on a first creation, so values from
	 * setBookFlightDetailsInfo stay untouched.
	 */
	private void restoreInstance(Bundle savedInstanceState) {
		if(savedInstanceState!= null){
			System.out.println("Alex BookFlightDetails: Restoring Lost data.");
			
			// The -1 and null guards give precedence to values already set on this instance and
			// fall back to the bundle only when a field is still empty.
			if(returnOptionIndex == -1)
		    	returnOptionIndex = savedInstanceState.getInt("returnOptionIndex",-1);
		    if(outboundOptionIndex== -1)
		    	outboundOptionIndex = savedInstanceState.getInt("outboundOptionIndex",-1);
		    if(shopRequestDate == null)
		    	shopRequestDate = savedInstanceState.getString("shopRequestDate");
		    centerTitle = savedInstanceState.getString("centerTitle");
		    leftTitle = savedInstanceState.getString("leftTitle");
		    asReturnOption = savedInstanceState.getBoolean("asReturnOption");
		    
			if(shopFlights== null)
				shopFlights= UserProfile.getInstance(context).getBookingSession().getShopFlights();
		    if(fareRules == null){
		    	byte[] serializedFareRules = savedInstanceState.getByteArray("fareRules");
			    // Reverses the byte array written in onSaveInstanceState; the cast requires that
			    // the bytes came from a FareRules object.
			    fareRules = (FareRules)Serializer.deserializeObject (serializedFareRules);
		    }
		    if(optionObject == null){
		    	byte[] serializedOptionObject = savedInstanceState.getByteArray("optionObject");
			    optionObject = (OptionObject)Serializer.deserializeObject(serializedOptionObject);
		    }
		    // The booking session is always reread, so a missing session becomes an empty
		    // BookingSession rather than null.
		    bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();

			if(bookingSession == null)
				bookingSession = new BookingSession(); 
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Records the screen state for tracking before the framework's own onCreate runs.
		TrackingHelper.trackCustomAppState("Android|book|flight details");
		super.onCreate(savedInstanceState);
	}
	/**
	 * Builds the whole screen: restores state, picks titles, inflates a themed layout, then fills
	 * the header, route header, flight cards and footer in that order, because the footer and
	 * cards read fields set earlier.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host activity must implement ActiveViewInterface, and TravellerInterface below;
		// otherwise these casts throw ClassCastException.
		ActiveViewInterface avi = (ActiveViewInterface) getActivity();
		avi.setActiveView(1);
		
		act = getActivity();
		// Stores false under the fromCalendar extra of the activity's intent each time this view
		// is built.
		act.getIntent().putExtra("fromCalendar",false);
		restoreInstance(savedInstanceState);
		bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();

		if(bookingSession == null)
			bookingSession = new BookingSession(); 
		
		
		// Title choice depends on asReturnOption, which must already be set, either by
		// setBookFlightDetailsInfo or by the restore above.
		if (asReturnOption )
			centerTitle = this.getResources().getString(R.string.book_flight_details_returnFlights); 
		else
			centerTitle = this.getResources().getString(R.string.book_flight_details_title); 
		
		leftTitle = this.getResources().getString(R.string.book_flight_search_flights); 

		travellerCallback = (TravellerInterface) getActivity();
		
		// The themed context is kept in a field; the layout is inflated through it and it is later
		// passed to UserProfile and the API connector.
		context = new ContextThemeWrapper( getActivity(), R.style.AppBaseTheme);
		v = inflater.cloneInContext(context).inflate(R.layout.book_flight_details, container, false);
		 
		setApplicationHeader(v);
		setListHeader(v);
		passengerList = new ArrayList<AdapterTravelerInfo>();
		// Both branches take the session's selected travellers; only when the activity has none is
		// an empty list seeded with the profile's main traveller and pushed back to the activity.
		if (travellerCallback.getSelectedTravellers() != null)
			passengerList = bookingSession.getSelectedTravelersInfo();
		else {   
			passengerList = bookingSession.getSelectedTravelersInfo();
			if (passengerList.size() == 0)
			{
				TravelerInfo mainUser = UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo(); 
				if  (mainUser != null)
					passengerList.add(new AdapterTravelerInfo(mainUser, true, true, 0));
			}
			travellerCallback.SetSelectedTravellers(passengerList);
		}
			
		if (passengerList != null && passengerList.size() > 0) usersAvailable = true;
		else usersAvailable = false;
		
		// One card per flight; a direct option disables stop-over lookups for every card.
		if (optionObject != null && optionObject.getFlights() != null){
			boolean hasStopOvers = true;
			if (optionObject.isDirectFlight()) 
				hasStopOvers = false;
			int flightsListSize = optionObject.getFlights().size();
			for (int i=0; i< optionObject.getFlights().size(); i++)
			{
				// The same container is looked up on every pass, and each non-null card is
				// appended in flight order.
				outboundoption_flights =  (LinearLayout) v.findViewById(R.id.book_search_outboundoption_flightsLayout);
			
				View tempFlightView = getFlightInfoDetailsLayout(i,flightsListSize,hasStopOvers);
				if (tempFlightView != null)
					outboundoption_flights.addView(tempFlightView);
			}
		}
		// Runs after the cards so the footer reads the same optionObject and session state.
		setFooterDetails(v);
		return v;
	}

	/**
	 * Routes the select button: an outbound option that has return options leads to the return
	 * search, and anything else is repriced before moving on.
	 */
	OnClickListener selectFlightClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			

			if (optionObject.getReturnOptions()!=null && optionObject.getReturnOptions().size()>0 && !asReturnOption){
				FragmentManager fragmentManager;
				FragmentTransaction fragmentTransaction;
				fragmentManager  = getActivity().getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();

				BookFlightSearchFragment bookFlightSearch = new BookFlightSearchFragment();
				// Requires this fragment's arguments to carry the container id under
				// fragment_layout_id; the next screen reuses that same container.
				int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
				Bundle bundle = new Bundle();
				bundle.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
				bookFlightSearch.setArguments(bundle);
				List<TravelerInfo> listofTravelerInfo = new ArrayList<TravelerInfo>();
				listofTravelerInfo.add(UserProfile.getInstance(context).getTravelerInfo());
				// A local flag, passed as true so the search fragment lists return flights for the
				// chosen outbound index.
				boolean asReturnOption = true;
				bookFlightSearch.setShopFlightsAndDate(shopFlights, shopRequestDate, asReturnOption, outboundOptionIndex, returnOptionIndex);

				Fragment BookFlightSearchFrag = bookFlightSearch;
				fragmentTransaction.replace( fragmentLayoutId, BookFlightSearchFrag, "BookFlightSearchFragment");
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.commit();
			}
			else{
				// A fresh AsyncTask is created on each click because an AsyncTask instance can be
				// executed only once.
				repriceTask = new BackgroundTaskCheckForReprice();
				repriceTask.execute();
			}
		}
	};
	
	/**
	 * The header's passenger-count button opens the add-passenger screen in ContentArea with
	 * isSearchWithNewQuery set, sliding up and kept on the back stack.
	 */
	OnClickListener rightActionOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			BookFlightAddPassenger bookFlightAddPassenger = new BookFlightAddPassenger();
			Fragment bookFlightAddPassengerFrag = bookFlightAddPassenger;
			int fragmentLayoutId = R.id.ContentArea;
			Bundle arg = new Bundle();
			arg.putBoolean("isSearchWithNewQuery", true);
			arg.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId );
			bookFlightAddPassengerFrag.setArguments(arg);
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_up_dialog, 0);
			fragmentTransaction.replace(fragmentLayoutId ,bookFlightAddPassengerFrag, "BookFlightAddPassenger");
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN );
			fragmentTransaction.commit();
		}
	};

	/**
	 * Used both by the header's left button and by the back-to-results button, so both pop to the
	 * previous screen.
	 */
	OnClickListener leftActionOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			getActivity().onBackPressed();
		}
	};
	
	

	/**
	 * Fills the price footer from optionObject's fare details, converts the total, and wires the
	 * fare-rules row.
	 */
	private void setFooterDetails(View v) {
		v.findViewById(R.id.book_flight_bottom_layout).setVisibility(View.GONE);
		
		button_selectFlight = (Button)  v.findViewById(R.id.button_book_search_details_select_this_flight);
		button_selectFlight.setOnClickListener(selectFlightClickListener);
		
		// The outbound-option footer shows for an outbound option without return options or on the
		// return screen, and hides for an outbound option that still needs a return; with a null
		// optionObject outside the return screen, the layout's own visibility stays.
		if (!asReturnOption && optionObject!=null && (optionObject.getReturnOptions()== null || optionObject.getReturnOptions()!= null && optionObject.getReturnOptions().size() == 0 )){
			v.findViewById(R.id.book_search_outboundoption_footer).setVisibility(View.VISIBLE);
		}else if(!asReturnOption && optionObject!=null && (optionObject.getReturnOptions()!= null && optionObject.getReturnOptions().size() > 0 )){
			v.findViewById(R.id.book_search_outboundoption_footer).setVisibility(View.GONE);
		}else if(asReturnOption){
			v.findViewById(R.id.book_search_outboundoption_footer).setVisibility(View.VISIBLE);
		}
		
		
		
		Button button_backToResults = (Button) v.findViewById(R.id.button_book_search_details_back_to_results);
		button_backToResults.setOnClickListener(leftActionOnClickListener);

        TextView totalprice = (TextView) v.findViewById(R.id.tv_book_flight_details_totalprice);
		// The layout text holds an XXX placeholder that becomes the user count, with S appended
		// above one user; for example, 3 users give the count 3 followed by S.
		String totalpricetext = (String) totalprice.getText();
		int usersCount = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession().getUserCount();
		totalpricetext = totalpricetext.replace("XXX",  String.valueOf((usersCount)));
		if (usersCount >1)
			totalpricetext = totalpricetext + "S";
		totalprice.setText(totalpricetext);
		
		TextView priceCurrName = (TextView) v.findViewById(R.id.tv_book_flight_details_priceCurrencyName);
		TextView priceVal = (TextView) v.findViewById(R.id.tv_book_flight_details_priceValue);
		
		TextView taxCurrNameNCount = (TextView) v.findViewById(R.id.tv_book_flight_details_taxes);
		TextView taxCurrName = (TextView) v.findViewById(R.id.tv_book_flight_details_taxesCurrenyName);
		TextView texVal = (TextView) v.findViewById(R.id.tv_book_flight_details_taxesValue);
		TextView totalTripFareCurrency = (TextView) v.findViewById(R.id.tv_book_flight_details_totalTripFare_Currency);
		TextView totalTripFare = (TextView) v.findViewById(R.id.tv_book_flight_details_totalTripFare);
		
	
		if (optionObject != null && optionObject.getFareDetails() != null)
		{
			priceCurrName.setText(optionObject.getFareDetails().getFareCurrency());
			
			taxCurrName.setText(optionObject.getFareDetails().getFareCurrency());
			
			// The first passenger fare only gates whether a price is shown; it must be non-null
			// and neither empty nor nan, and the list must hold at least one entry.
			if (optionObject.getFareDetails().getPerPassengerJourneyFares().get(0).getFare() != null && 
					!optionObject.getFareDetails().getPerPassengerJourneyFares().get(0).getFare().equalsIgnoreCase("") 
					&& !optionObject.getFareDetails().getPerPassengerJourneyFares().get(0).getFare().equalsIgnoreCase("nan"))
			{
				String s_price = "0";
				// a return option shows the outbound and return journey fares together
				if (this.asReturnOption && outboundOptionIndex != -1) {
					double rojf = Double
							.valueOf(optionObject.getFareDetails().getJourneyFare());
					double objf = Double
							.valueOf(shopFlights.getOutboundOptions()
									.get(outboundOptionIndex).getFareDetails()
									.getJourneyFare());
					// With a return journey fare of 120.5 and an outbound fare of 200, this gives
					// 320.5, which the pattern below shows as 320.50.
					s_price = Double.toString(rojf + objf);
				} else {
					s_price = optionObject.getFareDetails().getJourneyFare();
				}
				
				// The pattern #.00 always prints two decimals and drops a leading zero, so 0.5
				// shows as .50; it uses the default locale's decimal separator.
				DecimalFormat df = new DecimalFormat("#.00");
				if (s_price != null && s_price.length() > 0) {
					double d_price = Double.valueOf(s_price);
					s_price = df.format(d_price);
				}
				priceVal.setText(s_price);
			}
			else {
				priceVal.setText("--");
			}
			
			String taxesCount = "";
		
			// Taxes are shown only when per-passenger trip taxes exist; otherwise the value is --.
			if (optionObject.getFareDetails().getPerPassengerTripTaxes()!=null && optionObject.getFareDetails().getPerPassengerTripTaxes().size()>0 ) {

				String s_tax;
				if (this.asReturnOption && outboundOptionIndex != -1) {
					double rojf = Double
							.valueOf(optionObject.getFareDetails().getJourneyFare());
					double objf = Double
							.valueOf(shopFlights.getOutboundOptions()
									.get(outboundOptionIndex).getFareDetails()
									.getJourneyFare());
					double returnTotalFare = optionObject.getFareDetails().getTotalTripFare();
					// On the return screen, tax is the return option's total trip fare minus both
					// journey fares; for example, 400 minus (120 plus 200) gives 80, shown as
					// 80.00.
					s_tax = Double.toString(returnTotalFare - (rojf + objf));
				} else {
					// The total trip fare is a double and the journey fare is a string, so one is
					// boxed and the other parsed before subtracting.
					s_tax = String
							.valueOf(Double.valueOf(
									optionObject.getFareDetails()
											.getTotalTripFare()).doubleValue()
									- Double.valueOf(
											optionObject.getFareDetails()
													.getJourneyFare())
											.doubleValue());
				}
				
				DecimalFormat df = new DecimalFormat("#.00");
				
				if (s_tax != null && s_tax.length() > 0) {
					double d_tax = Double.valueOf(s_tax);
					s_tax = df.format(d_tax);
				}
				
				texVal.setText(s_tax);
				// The count in brackets is the number of tax entries for the first passenger, for
				// example (3), appended to the taxes label.
				taxesCount = "(" + optionObject.getFareDetails()
				.getPerPassengerTripTaxes().get(0).getTaxes().size()
				+ ")";
				
			}
			else {
				texVal.setText("--");
			} 
			taxCurrNameNCount.setText(getResources().getString(R.string.book_search_result_taxes) + " "  + taxesCount); 
			
			// A NaN total shows -- with no currency; because that text contains a dash,
			// getCurrencyConversion skips the local price.
			if (Double.isNaN(optionObject.getFareDetails().getTotalTripFare())){
				totalTripFareCurrency.setText("");
				totalTripFare.setText("--");
			}
			else{
				double d_totalprice = optionObject.getFareDetails().getTotalTripFare();
				DecimalFormat df = new DecimalFormat("#.00");
				String s_totalprice = df.format(d_totalprice);
			
				totalTripFareCurrency.setText(optionObject.getFareDetails().getFareCurrency());
				totalTripFare.setText(s_totalprice);
			}
			// The conversion reads back the total text just written, so it must run after the
			// total is set.
			getCurrencyConversion(totalTripFareCurrency, totalTripFare, v);
			
			RelativeLayout fareRulesAndNotesRelativeLayout = (RelativeLayout) v.findViewById(R.id.book_search_details_fareRulesAndNotes_container);
			TextView textFareRulesAndNotes = (TextView) v.findViewById(R.id.book_search_details_fareRulesAndNotes_textview);
			textFareRulesAndNotes.setText(R.string.book_search_result_farerulesandnotes);
			
			// The row is clickable only when prep matched a fare rule; a tap opens
			// BookFlightFareRules as a dialog through show rather than a transaction.
			if (fareRules != null){
				fareRulesAndNotesRelativeLayout.setClickable(true);
				fareRulesAndNotesRelativeLayout.setOnClickListener(new OnClickListener() {
		            @Override
		            public void onClick(View v) {
		    			final FragmentManager fragmentManager;
		    			final FragmentTransaction fragmentTransaction;

		    			fragmentManager  = getActivity().getSupportFragmentManager();
		    			fragmentTransaction = fragmentManager.beginTransaction();
		    			
		    			BookFlightFareRules bookFlightFareRules = new BookFlightFareRules();
		    			bookFlightFareRules.setBookFlightFareRulesInfo(fareRules);
		    			bookFlightFareRules.show(fragmentManager, "BookFlightFareRules");
		            }
		        });
			}
			else {
				fareRulesAndNotesRelativeLayout.setVisibility(View.GONE);
			}

			
		} else {
			priceCurrName.setText("");
			priceVal.setText("");

			taxCurrNameNCount.setText("");
			taxCurrName.setText("");
			texVal.setText("");
		}

	}
	
	/*
	 * shows the total trip fare converted with the session's exchange rate,
	 * labelled with the currency code of the default locale
	 */
	
	private void getCurrencyConversion(TextView totalTripFareCurrency, TextView totalTripFare, View v) {
		if (totalTripFareCurrency != null && totalTripFare != null) {
			try {
				String totalTripPrice = (String) totalTripFare.getText();
				// Skips empty text and any text with a dash, which covers the -- placeholder and
				// negative amounts.
				if (totalTripPrice != null && totalTripPrice.length() > 0 && !totalTripPrice.contains("-")) {
					double price;
					// NumberFormatException extends IllegalArgumentException, so text that cannot
					// be parsed, for example one written with a comma decimal separator, ends in
					// the catch below.
					price = Double.valueOf(totalTripPrice);
					
					TextView totalTripFareCurrency_local = (TextView) v
							.findViewById(R.id.tv_book_flight_details_totalTripFare_Currency_local);
					TextView totalTripFare_local = (TextView) v
							.findViewById(R.id.tv_book_flight_details_totalTripFare_local);
					BookingSession bookingSession = UserProfile.getInstance(
							context).getBookingSession();
					CurrencyExchange currExchangeRate = bookingSession
							.getCurrencyExchange();
					// Without an exchange rate in the session, the local fields keep their layout
					// state.
					if (currExchangeRate != null) {
						double exRate = currExchangeRate.getRateOfExchange();
						// For example, a total of 320.50 at a rate of 3.2 gives 1025.6, shown as
						// 1025.60.
						double convertedPrice = price * exRate;
						DecimalFormat df = new DecimalFormat("#.00");
						String s_totalprice = df.format(convertedPrice);
						// Currency.getInstance throws IllegalArgumentException for a locale with
						// no country currency, which the catch below handles.
						Currency curr = Currency.getInstance(Locale.getDefault());

						totalTripFare_local.setText(s_totalprice);
						String convertedCurrCode = curr.getCurrencyCode();
						totalTripFareCurrency_local
								.setText(convertedCurrCode);

						// The int cast truncates, so a converted price under 1, such as 0.75, also
						// hides both local fields.
						if ((int) convertedPrice == 0) {
							totalTripFare_local.setVisibility(View.GONE);
							totalTripFareCurrency_local
									.setVisibility(View.GONE);
						} else {
							totalTripFare_local.setVisibility(View.VISIBLE);
							totalTripFareCurrency_local
									.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the card for flight i; i also indexes the stop-over list, so stop-over i shows on
	 * card i, and a card with no stop-over at its index shows none.
	 */
	private View getFlightInfoDetailsLayout(int i, int flightsListSize, boolean hasStopOvers) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.book_flight_details_item, null);

		Flight flight = optionObject.getFlights().get(i);
		StopOver stopOver =null;
		int stopOverIndex = i;
		
		if (hasStopOvers && stopOverIndex>=0 && optionObject.getStopOvers() != null && optionObject.getStopOvers().size() > stopOverIndex)
			stopOver =  optionObject.getStopOvers().get(stopOverIndex);
		
		String departs_airport_country = flight.getDepartureAirport().getName();
		String arrives_airport_country = flight.getArrivalAirport().getName();
		
		TextView departure_airport_country = (TextView) view.findViewById(R.id.tv_book_flight_details_departs_airport_country);
		
		TextView book_flight_details_operatedBy = (TextView) view.findViewById(R.id.tv_book_flight_details_operatedBy);
		// The operated-by line appears only when a value is extracted from the flight comments;
		// otherwise it is collapsed.
		String operatedBy = Functions.getOperatedByFromComments(flight.getComments());
		if (operatedBy!=null) {
			book_flight_details_operatedBy.setText(operatedBy);
			book_flight_details_operatedBy.setVisibility(View.VISIBLE);
		}
		else {
			book_flight_details_operatedBy.setText("");
			book_flight_details_operatedBy.setVisibility(View.GONE);
		}
		
		departure_airport_country.setText(departs_airport_country);

		TextView arrival_airport_country = (TextView) view.findViewById(R.id.tv_book_flight_details_arrives_airport_country);
		
		arrival_airport_country.setText(arrives_airport_country);

		TextView nOfn = (TextView) view.findViewById(R.id.tv_book_flight_details_pageIndexInfo);
		// Position among the option's legs, for example 2 of 3.
		nOfn.setText((i+1) + " of " + flightsListSize);
	
		TextView airportFrom = (TextView) view.findViewById(R.id.tv_book_flight_details_airportFrom);
		airportFrom.setText(flight.getDepartureAirport().getCode());
	
		TextView airportTo = (TextView) view.findViewById(R.id.tv_book_flight_details_airportTo);
		airportTo.setText(flight.getArrivalAirport().getCode());
		
		TextView stopOvertext = (TextView) view.findViewById(R.id.tv_book_flight_details_stopver);
		stopOvertext.setText(R.string.book_search_result_noStopover);
		
		TextView airlineNameAndNumber = (TextView) view.findViewById(R.id.tv_book_flight_details_airlineNameAndNumber);
		airlineNameAndNumber.setText(flight.getMarketingAirline() + " " + flight.getFlightNumber());
	
		TextView timeDeparture = (TextView) view.findViewById(R.id.tv_book_flight_details_timeDeparture);
		// hh:mm aa gives a 12-hour time with an AM or PM marker.
		String departureTime = flight.getReadableDepatureDateScheduled("hh:mm aa");
		timeDeparture.setText(departureTime);
	
		TextView timeArrival = (TextView) view.findViewById(R.id.tv_book_flight_details_timeArrival);
		String arrivalTime = flight.getReadableArrivalDateScheduled("hh:mm aa");
		timeArrival.setText(arrivalTime);
	
		TextView timeDiff = (TextView) view.findViewById(R.id.tv_book_flight_details_timeDiff);
		// day offset between scheduled departure and arrival, e.g. "(+1)"
		if (stopOverIndex>=0 && optionObject.getFlights().size() > stopOverIndex){
			// stopOverIndex equals i, so both times come from this same flight, and the guard
			// holds for any valid i.
			int diffTime = Functions.getTimeDiff_InDays(optionObject.getFlights().get(stopOverIndex).getDepScheduled(), flight.getArrScheduled());
			if (diffTime > 0){
				timeDiff.setText("(+" + diffTime + ")");
			}else{
				timeDiff.setText("");
			}
		}else{
			timeDiff.setText("");
		}
		
		View outboundoptionsStopOver = view.findViewById(R.id.book_search_outboundoption_stopOver);
		if (hasStopOvers && stopOver != null){
			outboundoptionsStopOver.setVisibility(View.VISIBLE);
			TextView stopOverText = (TextView) view.findViewById(R.id.book_search_outboundoption_stopOver_textview);
			// Shows the stop-over airport name, then on a new line Layover followed by the
			// duration text.
			stopOverText.setText(stopOver.getAirport().getName()+"\nLayover "+stopOver.getDurationAsString());
		}else{
			outboundoptionsStopOver.setVisibility(View.GONE);
		}
		
		TextView flightdurationvalue = (TextView) view.findViewById(R.id.tv_book_flight_details_duration_Value);
		flightdurationvalue.setText(Functions.convertMinutesToDays(flight.getDurationMinutes()));
		
		TextView seatsAvailable = (TextView) view.findViewById(R.id.tv_book_flight_details_seatsAvailable_value);
		// Seat counts are hidden when the API URL or the app name contains the markers checked
		// here; both are lower-cased with Locale.US so the device locale cannot change the match.
		if (!getResources().getString(R.string.api_URL).toLowerCase(Locale.US).contains("mas") && !getResources().getString(R.string.app_name).toLowerCase(Locale.US).contains("mhmobile")) {
			seatsAvailable.setText(Integer.toString(flight.getSeatsAvailable()));
		}
		else{ // seat availability is hidden for these builds
			TextView seatsAvailableText = (TextView)view.findViewById(R.id.tv_book_flight_details_seatsAvailable_static);
			seatsAvailableText.setVisibility(View.GONE);
			seatsAvailable.setVisibility(View.GONE);
			// The separator is hidden too, so no stray divider remains once the seat fields are
			// gone.
			view.findViewById(R.id.sep_end).setVisibility(View.GONE);
		}
		
		TextView flightequipmentValue = (TextView) view.findViewById(R.id.tv_book_flight_details_equipmentValue);
		
		AppConfig ac =  AppConfig.getInstance(getActivity().getApplicationContext());
		String aircraftInfo = flight.getEquipment();
		// An equipment code found in the AppConfig aircraft map is replaced by its mapped text;
		// otherwise the raw code is shown.
		if (ac != null &&  flight.getEquipment() != null && ac.getAircrafts() != null && ac.getAircrafts().get(flight.getEquipment()) != null)
			aircraftInfo =  ac.getAircrafts().get(flight.getEquipment());
		flightequipmentValue.setText(aircraftInfo);
		
		TextView flightclassValue = (TextView) view.findViewById(R.id.tv_book_flight_details_classValue);
		flightclassValue.setText(flight.getCabin());
		
		// Rows follow the session's user count, not the list size; with a count of 3 and one
		// traveller, the card shows one name and two add-user rows.
		int userCount = bookingSession.getUserCount();  
		ExpandableLayout expandableView = (ExpandableLayout) view.findViewById(R.id.book_search_outboundOptions_list_Of_Passengers_ExpandableLayout);
			// A count above one uses the plural title with the count, for example (3); otherwise
			// the singular title is used.
			String PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_plural);
			 if (userCount> 1){
		    	PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_plural);
		    	PassengerExpandable_Title += " (" + userCount + ")" ;
		    }else
		    	PassengerExpandable_Title = getString(R.string.passengerExpandable_Title_singular);
		          
		 expandableView.setMoreText(PassengerExpandable_Title);
		        
		LinearLayout passengersViewContainer = (LinearLayout) view.findViewById(R.id.book_search_outboundOptions_list_Of_Passengers) ;
		 for (int u=0; u<userCount; u++){ 
			 TravelerInfo t = null;
			 if (passengerList.size() > u)
				 t = passengerList.get(u).getUser();
			 
			 View vv = getPassengerView(t, u  );
			 passengersViewContainer.addView(vv);
		 }
		return view;
	}
	/**
	 * Builds one passenger row; a null traveller or missing name details gives the add-user prompt
	 * instead of a name.
	 */
	private View getPassengerView(TravelerInfo travelerInfo, int index) {
		
		View passengersViewItem = getActivity().getLayoutInflater().inflate(R.layout.book_flight_search_outboundoptions_passengeritem, null, false);
		TextView userName = (TextView) passengersViewItem.findViewById(R.id.book_search_outboundoptions_userName);
		
		TextView classCabin = (TextView) passengersViewItem.findViewById(R.id.book_search_outboundoptions_ClassCabin);
		
		if (travelerInfo != null && travelerInfo.getNameDetails()!= null)
		{
			// False gender switches the picture to the female drawable; otherwise the layout's
			// default image stays.
			if (travelerInfo.getGender() == false)
			{
				ImageView passengerPicture =  (ImageView) passengersViewItem.findViewById(R.id.passenger_picture);
				passengerPicture.setImageResource(R.drawable.female);
			}
			
			String fn = travelerInfo.getNameDetails().getFirstName() ;
			String mn =  travelerInfo.getNameDetails().getMiddleName();
			String ln =  travelerInfo.getNameDetails().getLastName();
			
			// A name is shown only when both first and last names are non-empty; the middle name
			// becomes one upper-case initial, so Ann, marie and Lee give Ann M. Lee.
			if (fn != null && fn.length() > 0 && ln != null && ln.length() > 0){
	
				String fullName = "";
				if (mn != null && mn.length() > 0){
					mn = mn.substring(0, 1).toUpperCase() + ".";
					fullName = fn + " " + mn + " " + ln;
				}
				else
					fullName = fn + " " + ln;
				userName.setText(fullName);
				classCabin.setVisibility(View.GONE);

			}else{
				userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
					classCabin.setVisibility(View.GONE);

			}

		}
		else{
		
			userName.setText(R.string.book_search_outboundoptions_flightdetails_adduser);
			classCabin.setVisibility(View.GONE);

		}
		
		// Every row, including placeholders, opens the passenger list in the container taken from
		// this fragment's arguments.
		passengersViewItem.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				
				//go to Listpassengers page
				
				FragmentManager fragmentManager;
				FragmentTransaction fragmentTransaction;

				fragmentManager  = getActivity().getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				Listpassengers listpassengers = new Listpassengers();
				int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));

				Bundle bundle = new Bundle();
				bundle.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
				listpassengers.setArguments(bundle);
				fragmentTransaction.setCustomAnimations(R.anim.slide_up_dialog,0);
				fragmentTransaction.replace(fragmentLayoutId, listpassengers);
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		});
		return passengersViewItem;
	}
 
	
	/**
	 * Must be called before the view is created, since onCreateView renders from these fields; the
	 * references are stored without copying them in this method.
	 */
	public void setBookFlightDetailsInfo(ShopFlights shopFlights, List<FareRules> fareRules, OptionObject obo, String shopRequestDate, boolean asReturnOption, int outboundOptionIndex,int returnOptionIndex, int indexposition){
		this.shopFlights = shopFlights;
		this.optionObject = obo;
		this.shopRequestDate = shopRequestDate;
		this.asReturnOption = asReturnOption;
		this.outboundOptionIndex = outboundOptionIndex;
		this.returnOptionIndex = returnOptionIndex;
		// prep then overwrites the index for the current leg with indexposition, replacing the
		// matching index argument just stored.
		prep(indexposition, fareRules, obo);
	}
	/**
	 * Keeps the last rule whose code matches the first flight's fare marketing type, ignoring
	 * case; with no match fareRules keeps its previous value, and an empty or null list sets it to
	 * null.
	 */
	private void prep(int indexposition, List<FareRules> fareRules, OptionObject obo){
		if (fareRules != null && fareRules.size() > 0){
			for (int i=0; i<fareRules.size(); i++){
				// The first flight's type is used for every rule, so obo must have at least one
				// flight whenever rules are given.
				String flight_fareMarketingType = obo.getFlights().get(0).getFareMarketingType();
				if (fareRules.get(i)!=null){
					String _fareMarketingType = fareRules.get(i).getCode();
					if (flight_fareMarketingType != null && _fareMarketingType != null && _fareMarketingType.toUpperCase().equalsIgnoreCase(flight_fareMarketingType.toUpperCase()))
					{
						this.fareRules = fareRules.get(i);
					}
				}
				
			}
		}else{
			this.fareRules = null;
		}
		// For example, on the return screen with indexposition 2, returnOptionIndex becomes 2 and
		// outboundOptionIndex keeps its argument.
		if (asReturnOption )
			returnOptionIndex = indexposition;
		else
			outboundOptionIndex = indexposition;
	
	
	}
	
	private void setApplicationHeader(View v) {
		// 10 dip converted to pixels for the current display and used for all four margins of the
		// right button.
		int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

		header_title  = (TextView) v.findViewById(R.id.header_title);
		header_title.setText(centerTitle);
		
		rightTitle = String.valueOf(UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession().getUserCount());
		rightAction  = (Button)v.findViewById(R.id.header_rightAction);
		// The right button is configured only when present in the layout, but the left button is
		// assumed to exist.
		if (rightAction != null){
			  RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rightAction.getLayoutParams();
				lp.setMargins(dp5, dp5, dp5, dp5);
			    lp.addRule(RelativeLayout.CENTER_IN_PARENT);  
			    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); 
			    rightAction.setLayoutParams(lp);
			    rightAction.setGravity(Gravity.TOP | Gravity.RIGHT);
			    // The button's text size in dip comes from Functions.getHeaderSpacing for this
			    // context.
			    int users_selected_badgeNumber = Functions.getHeaderSpacing(getActivity().getApplicationContext());
			    rightAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, users_selected_badgeNumber);
				rightAction.setVisibility(View.VISIBLE);
				rightAction.setBackgroundResource(R.drawable.button_user);
				rightAction.setOnClickListener(rightActionOnClickListener);
				rightAction.setText(rightTitle);

				rightAction.setText(String.valueOf(UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession().getUserCount()));
				rightAction.setEnabled(true);
		
		}

		leftAction = (Button)v.findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.VISIBLE);
		leftAction.setOnClickListener(leftActionOnClickListener);
		leftAction.setText(leftTitle);
	}

	/**
	 * Fills the route header from the first leg's departure and the last leg's arrival and hides
	 * the sort button; the stop-over count shows whenever stop-overs exist.
	 */
	public void setListHeader(View v){
	
		TextView tv_book_result_header_fullfromto= (TextView) v.findViewById(R.id.tv_book_result_header_fullfromto);
		
		flightFromAirport = (TextView) v.findViewById(R.id.tv_from);
		flightToAirport = (TextView) v.findViewById(R.id.tv_book_result_header_airportTo);
		flightDate = (TextView) v.findViewById(R.id.tv_book_result_header_flightDate);
		sortImgButton = (Button) v.findViewById(R.id.tv_book_result_header_sortArrow);
		sortImgButton.setVisibility(View.GONE);
		
		
		// The route, date and city line are filled only when shopRequestDate is set and the option
		// has at least one flight.
		if (shopRequestDate != null && optionObject != null 
				&& optionObject.getFlights() != null && optionObject.getFlights().size() > 0){
			
			String dep = optionObject.getFlights().get(0).getDepartureAirport().getCode();
			flightFromAirport.setText(dep );
			String arr = optionObject.getFlights().get(optionObject.getFlights().size()-1).getArrivalAirport().getCode();
			flightToAirport.setText(arr); 
			String flightDateVal = optionObject.getFlights().get(0).getDepScheduled();
			// The scheduled departure is parsed with the ISO-like pattern and shown as weekday,
			// month, day and year.
			String formattedDate = Functions.formatDate(Functions.getDate(flightDateVal, "yyyy-MM-dd'T'HH:mm:ss.SSS"), "EEE, MMM d, yyyy");
			flightDate.setText(formattedDate);
			
			String depCountry = optionObject.getFlights().get(0).getDepartureAirport().getCountry();
			String arrCountry = optionObject.getFlights().get(optionObject.getFlights().size()-1).getArrivalAirport().getCountry();
			// The city line appears only when both country strings are longer than three
			// characters.
			if(depCountry != null && arrCountry != null && arrCountry.length()>3 && depCountry.length()>3){
				String fullFromTo = "";
		        fullFromTo +=optionObject.getFlights().get(0).getDepartureAirport().getCity();
		        fullFromTo +=" to "+ optionObject.getFlights().get(optionObject.getFlights().size()-1).getArrivalAirport().getCity();
		        tv_book_result_header_fullfromto.setText(fullFromTo );
		        tv_book_result_header_fullfromto.setVisibility(View.VISIBLE);
			}else{
				tv_book_result_header_fullfromto.setVisibility(View.GONE);
			}
		}
		TextView stopOvers_Header = (TextView) v.findViewById(R.id.tv_book_result_header_stopOversCount);
		if (optionObject != null && optionObject.getStopOvers() != null && optionObject.getStopOvers().size() > 0 )
		{
			stopOvers_Header.setVisibility(View.VISIBLE);
			String stopOver = "";
			// The count comes first, then the stop-over label, for example 2 followed by the
			// label.
			stopOver += optionObject.getStopOvers().size();
			stopOver += " " + getActivity().getResources().getString(R.string.book_search_result_Stopover);
			stopOvers_Header.setText(stopOver);
		}
		else {
			stopOvers_Header.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the chosen option to the reprice service off the main thread, stores the returned fare
	 * back into shopFlights, and on success moves to the summary screen.
	 */
	class BackgroundTaskCheckForReprice extends AsyncTask <Void, Void, RepriceObject> {
		boolean connected;
		private ProgressDialog dialog = null;
		/**
		 * Set only when new fare details were written back; onPostExecute navigates on this flag
		 * rather than on the result.
		 */
		boolean dataUpdated = false;
		@Override
		protected RepriceObject doInBackground(Void...params) {
			boolean callReprice = false;
			OptionObject obo = null;
			
			
			// An outbound index alone reprices the outbound option, and both indexes reprice the
			// return option; with no outbound index nothing is sent and null is returned.
			if (returnOptionIndex == -1 && outboundOptionIndex > -1)
			{
				Log.e("REPRICEINDEX","outboundOptionIndex ONLY ");
				obo = shopFlights.getOutboundOptions().get(outboundOptionIndex);
				callReprice = true;
			}
			else if (returnOptionIndex > -1 && outboundOptionIndex > -1)
			{
				Log.e("REPRICEINDEX","returnOptionIndex AND outboundOptionIndex ");
				obo = shopFlights.getOutboundOptions().get(outboundOptionIndex).getReturnOptions().get(returnOptionIndex);
				callReprice = true;
			}
			
			if (callReprice){
				Gson gson = new GsonBuilder().disableHtmlEscaping().create();
				 // Without a connection nothing is sent and null is returned, so no message is
				 // shown.
				 connected = HttpRequest.isInternetAvailable(getActivity().getApplicationContext());
				 if (connected)
					{
						ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);
						System.out.println("DOUBLE IS ?NAN?: " + obo.getFareDetails().getTotalTripFare());
						// Gson rejects NaN doubles unless special floating-point values are
						// enabled, so a NaN total is set to 0 on the shared option before
						// serializing.
						if (Double.isNaN(obo.getFareDetails().getTotalTripFare())){
							obo.getFareDetails().setTotalTripFare(0);
							System.out.println("Nan Fixed");

						}
				
						try{
							String postJson = gson.toJson(obo);
							// The service expects the option wrapped under pricedAvailOption, for
							// example {"pricedAvailOption":{...}}.
							postJson = "{\"pricedAvailOption\":" + postJson +"}";							
							// String fields holding the text null become JSON null, so
							// "magicString":"null" becomes "magicString":null.
							postJson = postJson.replaceAll("\"null\"", "null");
							System.out.println("Reprice POST DATA: " + postJson);
							RepriceObject repriceObject  = Tapi.getRepriceFor(postJson );
							if (repriceObject != null){
								// Only a successful response with no errors updates data; a
								// response carrying errors is still returned so onPostExecute can
								// show them.
								if (repriceObject.isSuccess() && (repriceObject.getErrors() == null || (repriceObject.getErrors() != null && repriceObject.getErrors().size() == 0))){
									if (repriceObject.getPricedAvailOption() != null ){
										String magicString = repriceObject.getPricedAvailOption().getMagicString();
										FareDetails fareDetails = repriceObject.getPricedAvailOption().getFareDetails();
										// Writes the new magic string and fare details into the
										// same slot chosen above, so later screens read the
										// repriced values from shopFlights.
										if (returnOptionIndex == -1 && outboundOptionIndex > -1)
										{
											shopFlights.getOutboundOptions().get(outboundOptionIndex).setMagicString(magicString);
											shopFlights.getOutboundOptions().get(outboundOptionIndex).setFareDetails(fareDetails);
											dataUpdated = true;
										}
										else if (returnOptionIndex > -1 && outboundOptionIndex > -1)
										{
											shopFlights.getOutboundOptions().get(outboundOptionIndex).getReturnOptions().get(returnOptionIndex).setMagicString(magicString);
											shopFlights.getOutboundOptions().get(outboundOptionIndex).getReturnOptions().get(returnOptionIndex).setFareDetails(fareDetails);
											dataUpdated = true;
										}
										else {
											Log.e("Error","NO REPRICING HAPPENED");
										}
									}
								}
							}
							System.out.println("reprice object: " + repriceObject);
							System.out.println("reprice object fare detail: " + (repriceObject != null && repriceObject.getPricedAvailOption() != null ? repriceObject.getPricedAvailOption().getFareDetails() : null));
							return repriceObject;
						}
						catch (Exception e){
							e.printStackTrace();
						}	
					}
			}
			return null;
		
		}
		
		@Override
		protected void onPostExecute(RepriceObject result ) {
			// Closes the progress dialog first; navigation then depends on dataUpdated, and errors
			// are shown only when no update happened.
			dialog.dismiss();
			if(dataUpdated){
				int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
				Bundle bundle = new Bundle();
				bundle.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
				
				FragmentManager fragmentManager;
				FragmentTransaction fragmentTransaction;
	
				fragmentManager  = getActivity().getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				
				BookFlightSummary bookFlightSummary = new BookFlightSummary();
				// The summary receives the same shopFlights now holding the repriced fares, along
				// with both indexes.
				bookFlightSummary.setBookFlightSummaryInfo(fareRules,shopFlights,shopRequestDate,outboundOptionIndex, returnOptionIndex);
	
				Fragment bookFlightSummaryFrag = bookFlightSummary;
				bookFlightSummaryFrag.setArguments(bundle);
				fragmentTransaction.replace( fragmentLayoutId, bookFlightSummaryFrag, "BookFlightSummary");
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// commitAllowingStateLoss lets the transaction commit even if the activity saved
				// its state while the request was running.
				fragmentTransaction.commitAllowingStateLoss();
			}
			else if (result != null && result.getErrors() != null  && result.getErrors().size() > 0){
				String msg = Functions.getErrorFromList(result.getErrors(), getActivity().getApplicationContext());
				Toast toast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
				toast.show();
			}
		}
		@Override
		protected void onPreExecute() {
			// The dialog is indeterminate and cancelable; cancelling it cancels the task, and
			// AsyncTask then skips onPostExecute, so no navigation follows.
			dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.loading), true, true,
					    new DialogInterface.OnCancelListener() {
					        @Override
					        public void onCancel(DialogInterface dialog) {
					        	 // Cancel the Background Task
					            cancel(true);
					          
					        }
					    });
		super.onPreExecute();
		}
	}
}
