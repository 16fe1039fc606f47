/*
 * Hosts the flight search results: onCreate deserializes the ShopFlights extra, adds one
 * BookFlightSearchFragment and, if configured, a ribbon overlay. Fragments report the visible
 * screen through setActiveView and store traveler choices through the TravellerInterface setters,
 * and tab changes are forwarded to the search fragment. Back handling reads intent flags saying
 * where the screen was opened from. It then either consumes the press, returns to the map with its
 * calendar open, or trims the fragment back stack before the default back action.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.customViews.RibbonOverlay;
import aero.developer.iTravel.foo.fragments.book.BookFlightSearchFragment;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.interfaces.TabChangeListener;
import aero.developer.iTravel.foo.interfaces.TravellerInterface;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.List;

public class BookSearchResult extends FragmentActivity implements TabChangeListener, TravellerInterface, ActiveViewInterface
{
	
	final String TAG = "BookSearchResult";
	
	BookFlightSearchFragment mF;
	Context context;
	
	ShopFlights shopFlights;
	String shopRequestDate;
	
	/**
	 * Traveler data held for fragments: set by setTraveller and SetSelectedTravellers and read
	 * back by the getters.
	 */
	AdapterTravelerInfo traveler;
	int travelerindex;
	List<AdapterTravelerInfo> selectedtravelers;
	
	boolean fromCalendar = false;
	
	/**
	 * Active view code last reported through setActiveView; it starts at 0, and onBackPressed uses
	 * it to decide whether to trim the back stack.
	 */
	int avi = 0;
	
	/*
	 * ****************************
	 * Back Button Handler
	 ******************************/
	
	@Override
	public void onBackPressed() {
		
		fromCalendar = getIntent().getBooleanExtra("fromCalendar", false);
		boolean fromAddPassengers = getIntent().getBooleanExtra("fromAddPassengers", false);
		boolean fromMyTrips = getIntent().getBooleanExtra("fromMyTrips", false);
		boolean fromPassengerSeatMap = getIntent().getBooleanExtra("fromPassengerSeatMap", false);
		
		// Opened from my trips: the flag is cleared and this press is consumed, so the next press
		// falls through to the later branches.
		if(fromMyTrips){
			Log.e("BACKPRESSED", "fromMyTrips");
			getIntent().putExtra("fromMyTrips", false);
		}
		else if(fromAddPassengers){
			
			// Opened from adding passengers: the press is consumed and nothing else happens.
			Log.e("BACKPRESSED", "fromAddPassengers");
			
		}else if(fromPassengerSeatMap == false && fromCalendar){
			
			Log.e("BACKPRESSED", "FINISH SEARCH - RUN MAP ");
			// Opened from the calendar and not the seat map: this screen closes and the map opens
			// with OPEN_CALENDAR set.
			finish();
			
			Intent i = new Intent(getApplicationContext(), MapActivity.class);	          				
			i.putExtra("OPEN_CALENDAR", true);
			  
			startActivity(i); 
			
		}
		else {
			Log.e("BACKPRESSED", "fromPassengerSeatMap " + fromPassengerSeatMap);
			// Clearing the flags makes later presses skip the special branches.
			getIntent().putExtra("fromCalendar", false);
			getIntent().putExtra("fromPassengerSeatMap", false);
			
			if(avi == 0){
				
				Log.e("BACKPRESSED", "BOOKING_FLIGHT_LIST_INIT");
				
			}
			else if(avi == 7 || avi == 1 || avi == 2 ){
				
				Log.e("BACKPRESSED", "avi: "+ avi);
				// For views 7, 1 or 2 the back stack is cut to its bottom entry before the default
				// back action pops once more.
				removeAllFargs();
				
			}
			else if(avi == 5 || avi == 4 || avi == 6 || avi == 3 || avi == 8 || avi == 9 || avi == 10 ){
				
				Log.e("BACKPRESSED", "avi: "+ avi);
			}
			else{
				Log.e("BACKPRESSED", "ELSE");
			}
			
			
			super.onBackPressed(); //Call the default Back Behavior
		}
	}
	
	public void removeAllFargs(){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// popBackStack is asynchronous, so the count does not change during the loop; for example,
		// 4 entries queue 3 pops and leave the first.
		for (int i=1; i<fm.getBackStackEntryCount(); ++i)
		{
			fm.popBackStack();
		}
		
		ft.commitAllowingStateLoss();
		
	}
	
	public void removeCurrentFragment()
	{
		
		int fragmentLayoutId = R.id.ContentArea;
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Removes whatever fragment currently fills ContentArea; when there is none, an empty
		// transaction is committed.
		Fragment currentFrag = getSupportFragmentManager().findFragmentById(fragmentLayoutId);
		String fragName = "";
		
		if(currentFrag != null)
			fragName = currentFrag.getClass().getSimpleName();
		
		if(currentFrag != null)
			ft.remove(currentFrag);
		ft.commit();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The "shopFlights" extra holds serialized bytes; a null result leaves shopFlights null
		// and is only printed.
		Object t = Serializer.deserializeObject(getIntent().getByteArrayExtra("shopFlights"));
		fromCalendar = getIntent().getBooleanExtra("fromCalendar", false);
		shopRequestDate = getIntent().getStringExtra("shopRequestDate");
		
		if(t != null)
			shopFlights = (ShopFlights) t;
		else
			System.out.println("SHOPS FLIGHTS REACHED ACTIVITY WITH A NULL VALUE 'shopFlights' 0Bytes");

		setContentView(R.layout.book_search_result);
		
			// After re-creation the tagged fragment is restored by the framework, so it is added
			// only when absent; mF is set only on this path, and TabChanged forwards only when it
			// is set.
			if(getSupportFragmentManager().findFragmentByTag(TAG) == null)
			{
				/** Creating a fragment transaction */
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				/** Adding a fragment to the fragment transaction */
				Bundle b = new Bundle();
				
				int fragmentLayoutId = R.id.ContentArea;
				
				b.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
				
				mF = new BookFlightSearchFragment();
				mF.setArguments(b);
				
				// False with -1 segment and journey positions marks this list as the first leg,
				// not a return option.
				boolean asReturnOption = false; //ITS self as a first in the time line
			    int segmentPos = -1;
			    int journeyPos = -1;
				
				
				mF.setShopFlightsAndDate(shopFlights, shopRequestDate, asReturnOption, segmentPos, journeyPos);
				
				ft.add(fragmentLayoutId, mF, TAG);
				ft.commit();
			}	
			
			/////////////////////////////////////
			///// RIBBON OVERLAY ////////////////
			/////////////////////////////////////
			
			FrameLayout mainView = (FrameLayout) findViewById(R.id.mainView);
			
			// ADDING RIBBON OVERLAY TO MAIN VIEW
			if(getResources().getBoolean(R.bool.show_ribbon))
			{
				// The ribbon is added on top of the main view only when the show_ribbon bool
				// resource is true.
				RibbonOverlay ribbonOverlay = new RibbonOverlay(getApplicationContext());
				ribbonOverlay.Init();
				ribbonOverlay.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				mainView.addView(ribbonOverlay);
				Log.e("add ribbon", "ONCREATE");
			}
	}

	/**
	 * Always returns 0, whether or not the tab change was forwarded.
	 */
	@Override
	public int TabChanged(int Tabindex) {
		int t = 0;
		if(mF != null)
			mF.TabChanged(Tabindex);
		return t;
	}

	@Override
	public void setTraveller(AdapterTravelerInfo travellerinfo, int PassengerIndex) {
		traveler = travellerinfo;
		travelerindex = PassengerIndex;
	}
	
	@Override
	public int getPassengerIndex() {
		return travelerindex;
	}
	
	
	@Override
	public AdapterTravelerInfo getTraveller() {
		return traveler;
	}

	@Override
	public void SetSelectedTravellers(List<AdapterTravelerInfo> travelers) {
		selectedtravelers = travelers;
	}

	@Override
	public List<AdapterTravelerInfo> getSelectedTravellers() {
		return selectedtravelers;
	}


	@Override
	public void setActiveView(int activeView) {
		 avi = activeView;
		 Log.e("ACTIVE_VIEW", ""+avi);
	}
	
}
