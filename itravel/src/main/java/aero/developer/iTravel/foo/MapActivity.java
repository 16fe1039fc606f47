/*
 * Shows configured airports as markers on a Google Map and lets the user pick a departure and then
 * an arrival airport, either from a filtered suggestion list under two text fields or by tapping a
 * marker's info window. Choosing a departure computes the reachable destinations, redraws white
 * route lines through a chain of AsyncTasks, and swaps the suggestion list to an arrival adapter.
 * Choosing an arrival locks both fields and runs BackgroundOpsOpenCalendar, which stores the route
 * in the user's booking session and replaces the calendar container with BookCalendar or
 * BookCalendarSimple. depAirport, arrAirport, validAirports, the adapter flags, drawnLines,
 * allCountryMarkers and one progress dialog are shared between the listeners and the tasks.
 * Deep-link and deals extras preselect airports, and the header buttons show a passenger badge and
 * a Home or Search back label.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.adapters.MapAirportsSearchAdapter;
import aero.developer.iTravel.foo.customViews.RibbonOverlay;
import aero.developer.iTravel.foo.fragments.airlineInfo.CallCenters;
import aero.developer.iTravel.foo.fragments.book.BookCalendar;
import aero.developer.iTravel.foo.fragments.book.BookCalendarSimple;
import aero.developer.iTravel.foo.fragments.book.BookFlightAddPassenger;
import aero.developer.iTravel.foo.interfaces.BookCallbacks;
import aero.developer.iTravel.foo.modules.calendar.CalendarAdapter;
import aero.developer.iTravel.foo.modules.calendar.CalendarCallbackListener;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.MyLocation;
import aero.developer.iTravel.foo.utils.TrackingHelper;
import aero.developer.iTravel.foo.utils.sharedPrefEditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapActivity extends FragmentActivity implements BookCallbacks, CalendarCallbackListener, OnMarkerClickListener, OnInfoWindowClickListener, InfoWindowAdapter {

	final int E6 = 1000000;// 1E6
	/**
	 * Current selections; depAirport drives route filtering, marker-click rules and info-window
	 * icons, and both are cleared in onDestroy.
	 */
	Airport depAirport, arrAirport;

	MapAirportsSearchAdapter arrAdapter, depAdapter;
	ListView lv_suggestionList;
	EditText et_dep, et_arr;
	InputMethodManager imm;

	/**
	 * isDepAdapter is true while lv_suggestionList shows depAdapter. isInitAdapter turns true once
	 * depAdapter has been rebuilt from the bookable airports on the first departure focus, and
	 * arrival suggestions are shown only after that.
	 */
	boolean isDepAdapter = true;
	boolean isInitAdapter = false;

	LinearLayout view_focushelper;
	/**
	 * Route polylines from the departure to each destination; BackgroundOpsDrawRoutes fills this
	 * list and BackgroundOpsRemoveRoutes clears the lines from the map.
	 */
	List<Polyline> drawnLines = null;
	GoogleMap gMap;
	/**
	 * One progress dialog shared by the route and calendar tasks, so whichever task finishes last
	 * sees the dialog the other created.
	 */
	private ProgressDialog dialog;
	Activity activity;
	/**
	 * Destinations reachable from depAirport, recomputed by departureSelected and read by
	 * onMarkerClick, isAirportValid and onInfoWindowClick.
	 */
	List<Airport> validAirports;
	/**
	 * Last fix delivered by the MyLocation callback; setUpMap centres on it when the map has no
	 * location of its own.
	 */
	Location mylocation = null;
	TextView header_title;
	/**
	 * Indexes into allCountryMarkers of the selected departure and arrival markers, or -1 when no
	 * marker carries that code.
	 */
	int depMarkerIn = -1;
	int arrMarkerIn = -1;

	private String leftTitle = "Back";
	private String rightTitle = "1";
	private String centerTitle = "BOOK A FLIGHT";
	Button rightAction;
	Button leftAction;
	List<Marker> allCountryMarkers = new ArrayList<Marker>();
	public BookCalendarSimple bookCalendarSimple;
	public BookCalendar bookCalendar;
	BookingSession bookingSession;
	final String TAG = "MEMORY";
	/**
	 * Set once the calendar task has finished; onBackPressed then restarts this activity instead
	 * of clearing the fields.
	 */
	public boolean calendarActive = false;

	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (gMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			SupportMapFragment mySupportMapFragment = ((SupportMapFragment)getSupportFragmentManager()
					.findFragmentById(R.id.map));

			// getMap returns null while the map is not yet available. In that case gMap stays
			// null, setUpMap is skipped, and onResume tries again.
			gMap = mySupportMapFragment.getMap();
			// Check if we were successful in obtaining the map.
			if (gMap == null) {
				System.out.println("- gMap is Null");
			} else {
				System.out.println("- gMap is Not Null");
			}
		}

		if (gMap != null) {
			setUpMap();

		}
	}

	/**
	 * Registers this activity as the marker-click, info-window-click and info-window adapter, so
	 * every marker popup comes from getInfoWindow. It then centres the camera, checks Play
	 * Services and adds the airport markers.
	 */
	private void setUpMap() {
		gMap.setMyLocationEnabled(true); // false to disable
		gMap.setOnInfoWindowClickListener(this);
		gMap.setOnMarkerClickListener(this);
		gMap.setInfoWindowAdapter(this);

		// getMyLocation can be null right after the location layer is enabled; the cached
		// mylocation from an earlier fix is the fallback.
		Location mLoc = gMap.getMyLocation();
		if (mLoc != null) {
			animateCameraTo(mLoc.getLatitude(), mLoc.getLongitude());

			CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(mLoc.getLatitude(), mLoc.getLongitude()));
			gMap.animateCamera(center);
		} else if (mylocation != null) {
			CameraUpdate myloc = CameraUpdateFactory.newLatLng(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()));
			gMap.animateCamera(myloc);
		}

		// When Play Services are missing or outdated, the library's error dialog is shown with
		// request code 10; marker drawing still proceeds below.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if (status != ConnectionResult.SUCCESS) { // Google Play Services are not
													// available
			final int requestCode = 10;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);

			dialog.show();

		} else {
			System.out.println("Google play service available");

		}

		// getLocation works asynchronously and may move the camera later, while drawAllAirports
		// adds the markers right away.
		getLocation();
		drawAllAirports();
	}

	/**
	 * Order matters here: the booking session is loaded before the deep-link handling that uses
	 * it, and setApplicationHeader wires rightAction before lauchFromDeepLink calls performClick
	 * on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmap);
		TrackingHelper.trackCustomAppState("Android|book|search flights");
		activity = this;
		centerTitle = getString(R.string.map_title);

		initializeBookingSession();

		setUpMapIfNeeded();
		// The calendar task and invokeOnBackPressed hide the map container, so it is shown again
		// whenever the activity is created.
		if (findViewById(R.id.mapContainer).getVisibility() == View.GONE)
			findViewById(R.id.mapContainer).setVisibility(View.VISIBLE);

		setApplicationHeader();

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		et_dep = (EditText) findViewById(R.id.et_dep);
		et_arr = (EditText) findViewById(R.id.et_arr);

		// Arrival input stays disabled until departureSelected finds at least one valid route and
		// enables it.
		et_arr.setEnabled(false);
		et_dep.setEnabled(true);

		// Mode 0 splits the two fields evenly; 1 widens departure to 0.6 and 2 widens arrival to
		// 0.6.
		toggleAutoCompleteWidthes(0);

		view_focushelper = (LinearLayout) findViewById(R.id.view_focushelper);
		// Parking focus on the helper view takes it off both fields, so tapping either one fires
		// its focus listener with a fresh gain.
		view_focushelper.requestFocus();

		lv_suggestionList = (ListView) findViewById(R.id.lv_suggestionList);
		lv_suggestionList.setVisibility(View.GONE);
		
		// Placeholders with empty lists; the real departure list is built on the first departure
		// focus because isInitAdapter starts false.
		depAdapter = new MapAirportsSearchAdapter(this, new ArrayList<Airport>());
		arrAdapter = new MapAirportsSearchAdapter(this, new ArrayList<Airport>());
		lv_suggestionList.setAdapter(depAdapter);

		isDepAdapter = true;
		isInitAdapter = false;
		// getItem reads from whichever adapter is attached at that moment, so the same handler
		// serves both departure and arrival suggestions.
		lv_suggestionList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				headerLeftTitles(false);
				Airport selectedVal = (Airport) arg0.getAdapter().getItem(arg2);
				// A null item or views already cleared by onDestroy only resets the header title.
				if(selectedVal==null||et_dep==null||et_arr==null)
				{

					setHeaderTitle(getResources().getString(R.string.BookAFlight));
					return;
				}
				
				String selectedAirport = selectedVal.getCode();

				// A pick counts as a departure only while departure is editable and arrival is
				// neither enabled nor focused; otherwise it fills the arrival if that field is
				// enabled.
				if (et_dep.isEnabled() && (!et_arr.isEnabled() && !et_arr.hasFocus())) {
					// setText triggers the departure TextWatcher, which shows the list again;
					// departureSelected runs afterwards and hides it, so this order keeps the list
					// closed.
					et_dep.setText(selectedAirport);
					departureSelected(selectedVal, false);
					setHeaderTitle(getResources().getString(R.string.book_map_autocomplete_arr_focus_title));

				} else if (et_arr.isEnabled()) {
					et_arr.setText(selectedAirport);
					arrivalSelected(selectedVal);
				}
			}
		});

		// Focusing departure restarts the search: arrival is cleared and disabled. The
		// bookable-airport adapter, ordered by Functions.getPrefferedAirport, is rebuilt only when
		// the list currently shows arrivals or has never been initialised.
		et_dep.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					toggleAutoCompleteWidthes(1);
					et_arr.setText("");
					et_arr.setEnabled(false);
					setHeaderTitle(getResources().getString(R.string.book_map_autocomplete_dep_focus_title));

					if (!isDepAdapter || !isInitAdapter) {
						List<Airport> allowedBookingAirports = getAllowedBooingAirportsOnly(AppConfig.getInstance(
								getApplicationContext()).getAirports());
						List<Airport> depList = Functions.getPrefferedAirport(allowedBookingAirports, getApplicationContext());
						depAdapter = new MapAirportsSearchAdapter(activity, depList);
						lv_suggestionList.setAdapter(depAdapter);
						isDepAdapter = true;
						isInitAdapter = true;
					}
					lv_suggestionList.setVisibility(View.VISIBLE);
					// An empty filter shows every entry of the adapter.
					depAdapter.getFilter().filter("");
					depAdapter.notifyDataSetChanged();

				} else {
					lv_suggestionList.setVisibility(View.GONE);
				}
			}
		});

		et_dep.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// count > 0 means characters were inserted, which switches the left button to
				// Search; deletions leave the label alone.
				if (count > 0) {
					headerLeftTitles(false);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This also fires for programmatic setText calls. The list is forced visible and
				// filtered by the field's whole text.
				if (depAdapter != null) {
					if (lv_suggestionList.getVisibility() == View.GONE)
						lv_suggestionList.setVisibility(View.VISIBLE);
					depAdapter.getFilter().filter(s);
					depAdapter.notifyDataSetChanged();
				}
			}
		});

		et_arr.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count > 0) {
					headerLeftTitles(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				if (arrAdapter != null) {
					if (lv_suggestionList.getVisibility() == View.GONE)
						lv_suggestionList.setVisibility(View.VISIBLE);
					arrAdapter.getFilter().filter(s);
					arrAdapter.notifyDataSetChanged();
					
				}
			}
		});

		et_arr.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// The arrival prompt title is set on any focus gain, but suggestions appear only
				// after the departure list was initialised.
				if (arg1) {
					setHeaderTitle(getResources().getString(R.string.book_map_autocomplete_arr_focus_title));
				}

				if (arg1 && isInitAdapter) {
					toggleAutoCompleteWidthes(2);
					// Swaps in arrAdapter when the departure adapter is still attached, for
					// example when departureSelected skipped the swap.
					if (isDepAdapter) {
						lv_suggestionList.setAdapter(arrAdapter);
						isDepAdapter = false;
					}
					lv_suggestionList.setVisibility(View.VISIBLE);

					arrAdapter.getFilter().filter("");
					arrAdapter.notifyDataSetChanged();
				}else{
					lv_suggestionList.setVisibility(View.GONE);
				}

			}
		});

		// check if came from deep link.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("DEEPLINK")) {
				// A deep link with DEEPLINK true runs the passenger and cabin path (type 0).
				// Clearing the flag on the activity's intent stops the same link from being
				// handled again when onCreate sees this intent later.
				Log.e("BOOKINGDP","11");
			lauchFromDeepLink(getIntent().getExtras(), 0);
			getIntent().putExtra("DEEPLINK", false);
		}
		else if (bookingSession != null) {
			Log.e("BOOKINGDP","12");
			// Deals-and-offers launches need both airport codes as extras; they then preselect the
			// route and open the calendar directly.
			if (getIntent().getBooleanExtra("fromDealsAndOffers",false) && getIntent().getStringExtra("fromAirport") != null
					&& getIntent().getStringExtra("toAirport") != null) {
				String tempFromCode = getIntent().getStringExtra("fromAirport");
				String tempToCode = getIntent().getStringExtra("toAirport");
				if (getIntent().getBooleanExtra("fromDealsAndOffers",false) || getIntent().getBooleanExtra("OPEN_CALENDAR",false)) {
					System.out.println("MapActivity fromAirport: " + tempFromCode);
					System.out.println("MapActivity toAirport: " + tempToCode);
					lauchFromDealsAndOffers(tempFromCode, tempToCode);
				}
			}
		}

		FrameLayout mainView = (FrameLayout) findViewById(R.id.mainView);
		// The ribbon overlay is added on top of mainView only when the show_ribbon resource flag
		// is true.
		if (getResources().getBoolean(R.bool.show_ribbon)) {
			RibbonOverlay ribbonOverlay = new RibbonOverlay(getApplicationContext());
			ribbonOverlay.Init();
			ribbonOverlay.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			mainView.addView(ribbonOverlay);
			Log.e("add ribbon", "MyTrips");
		}

	}

	/**
	 * Selecting Airports from Deep link.. Update user profile booking settings , Load calendar..
	 * 
	 * @param b
	 * @param OPEN_TYPE
	 *           0 (book flight), 1(calendar)
	 */
	public void lauchFromDeepLink(Bundle b, int OPEN_TYPE) {
		// Type 0 applies the passenger count and cabin class, saves the session if either changed,
		// and opens the passenger screen. Type 1 preselects both airports and opens the calendar.
		boolean saveBooking = false;
		if (bookingSession == null)
			bookingSession = new BookingSession();

		if (OPEN_TYPE == 0) {
			// Bundle.getInt returns 0 for a missing key, so only a positive count is applied.
			if (b.getInt("bdp_PassengerCount") > 0) {
				saveBooking = true;
				Log.e("BOOKINGDP","13");
				bookingSession.setUserCount(b.getInt("bdp_PassengerCount"));
				// Stored travellers are dropped when there are more of them than the new count;
				// for example, 3 saved travellers with a count of 2 leaves an empty list.
				if (bookingSession.getSelectedTravelersInfo() != null
						&& bookingSession.getSelectedTravelersInfo().size() > b.getInt("bdp_PassengerCount"))
					bookingSession.setSelectedTravelersInfo(new ArrayList<>());
				getIntent().putExtra("DEEPLINK_OPEN_CALENDAR", true);
			}

			List<String> cabins = AppConfig.getInstance(getApplicationContext()).getCabinClasses();
			// The requested cabin is mapped onto the configured cabin classes. It is saved only
			// when a class name and a non-negative index both result.
			String cabin = Functions.getValidCabinClass(b.getString("bdp_CabinClass"), cabins);
			int cabinIndex = Functions.getValidCabinClassIndex(cabin, cabins);

			if (cabin != null && cabinIndex >= 0) {
				saveBooking = true;
				Log.e("BOOKINGDP","14");
				bookingSession.setCabin(cabin);
				bookingSession.setCabinNumber(cabinIndex);
			}

			if (saveBooking)
				UserProfile.getInstance(getApplicationContext()).setBookingSession(bookingSession);

			// Runs rightActionOnClickListener, which opens BookFlightAddPassenger; rightAction
			// must already be set by setApplicationHeader.
			rightAction.performClick();

		} else if (OPEN_TYPE == 1) {
			// Both codes must match a configured airport (case-insensitive) before getAirport
			// resolves them.
			if (validateAirport(b.getString("bdp_DepAirport")) && validateAirport(b.getString("bdp_ArrAirport"))) {

				Airport selectedDepVal = getAirport(b.getString("bdp_DepAirport"));
				Airport selectedArrVal = getAirport(b.getString("bdp_ArrAirport"));

				et_dep.setText(b.getString("bdp_DepAirport"));
				departureSelected(selectedDepVal, false);

				et_arr.setText(b.getString("bdp_ArrAirport"));
				Log.e("BOOKINGDP","15");
				lv_suggestionList.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_arr.getWindowToken(), 0);
				et_arr.setEnabled(false);
				et_dep.setEnabled(false);
				view_focushelper.requestFocus();
				// The calendar opens directly here without arrivalSelected, so arrAirport is not
				// set on this path.
				BackgroundOpsOpenCalendar bgOpsCalendar = new BackgroundOpsOpenCalendar(selectedDepVal, selectedArrVal);
				bgOpsCalendar.execute();
			}
		}

	}

	/**
	 * Linear case-insensitive scan of the configured airports; a null code, config or list yields
	 * false.
	 */
	private boolean validateAirport(String airport) {
		boolean ret = false;

		AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
		if (appConfig != null) {
			List<Airport> aList = appConfig.getAirports();
			if (aList != null) {
				for (int i = 0; i < aList.size(); i++) {
					if (aList.get(i).getCode().equalsIgnoreCase(airport))
						return true;
				}
			}
		}
		return ret;
	}

	/**
	 * Airports are resolved with Functions.findAirport, and the codes are not checked against the
	 * config first. If the departure has no routes, departureSelected shows the no-route dialog,
	 * yet the calendar task still starts.
	 */
	private void lauchFromDealsAndOffers(String selectedDepAirport, String selectedAirAirport) {
		Airport selectedDepVal = Functions.findAirport(getBaseContext(), selectedDepAirport);
		Airport selectedArrVal = Functions.findAirport(getBaseContext(), selectedAirAirport);
		et_dep.setText(selectedDepAirport);

		departureSelected(selectedDepVal, false);

		et_arr.setText(selectedAirAirport);
		lv_suggestionList.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_arr.getWindowToken(), 0);
		et_arr.setEnabled(false);
		et_dep.setEnabled(false);
		view_focushelper.requestFocus();
		System.out.println("MapActivity selectedDepVal: " + selectedDepVal);
		System.out.println("MapActivity selectedArrVal: " + selectedArrVal);
		BackgroundOpsOpenCalendar bgOpsCalendar = new BackgroundOpsOpenCalendar(selectedDepVal, selectedArrVal);
		bgOpsCalendar.execute();

	}

	/**
	 * Fills both fields but runs only the departure selection; the arrival text just filters
	 * arrAdapter through its TextWatcher.
	 */
	private void selectBothAirportsBackFromSearch(String selectedDepAirport, String selectedAirAirport) {
		Airport selectedDepVal = getAirport(selectedDepAirport);
		et_dep.setText(selectedDepAirport);

		departureSelected(selectedDepVal, false);

		et_arr.setText(selectedAirAirport);
	}

	/**
	 * Refreshes the passenger badge from the profile's booking session. The cabin update goes to
	 * BookCalendarSimple when it exists, otherwise to BookCalendar.
	 */
	public void updatePageData() {
		if (rightAction == null)
			rightAction = (Button) findViewById(R.id.header_rightAction);

		if (rightAction != null)
			rightAction.setText(String.valueOf(UserProfile.getInstance(getApplicationContext()).getBookingSession().getUserCount()));
		if (bookCalendarSimple != null) {
			bookCalendarSimple.updateCabinClassType();

		} else if (bookCalendar != null)
			bookCalendar.updateCabinClassType();

	}

	@Override
	protected void onResume() {
		System.out.println("Activity Resume");
		super.onResume();
		// The map is re-obtained only when it was lost; setUpMapIfNeeded then also re-centres and
		// redraws the markers.
		if (gMap == null) {
			setUpMapIfNeeded();
			System.out.println("Activity Resume: Renew Map");
		}

		if (findViewById(R.id.mapContainer).getVisibility() == View.GONE)
			findViewById(R.id.mapContainer).setVisibility(View.VISIBLE);

		if (rightAction == null)
			rightAction = (Button) findViewById(R.id.header_rightAction);

		// The badge is re-read from the profile on every resume, so a count changed while paused
		// shows up here.
		if (rightAction != null)
			rightAction.setText(String.valueOf(UserProfile.getInstance(getApplicationContext()).getBookingSession().getUserCount()));
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("Activity Start");
		if (gMap == null)
			System.out.println("Map is Null");
		else
			System.out.println("Map is Not Null");
		// When GPS is off, asyncTask shows LocationSettingsDiag.
		if (!Functions.CheckIfGpsEnabled(getApplicationContext())) {
			asyncTask t = new asyncTask();
			t.execute();
		}

	}

	@Override
	protected void onStop() {
		System.out.println("Activity Stop");

		if (gMap == null) {
			System.out.println("Map is Null");
		} else
			System.out.println("Map is Not Null");
		super.onStop();
	}

	@Override
	public void onLowMemory() {
		System.out.println("IN onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void finish() {
		System.out.println("IN FINISH");
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// These extras are read from the activity's own intent, not from the returned data, and
		// are only logged.
		String fromBookingHold = getIntent().getStringExtra("fromBookingHold");
		String newVal = getIntent().getStringExtra("newVal");
		System.out.println("NEWMAP - onActivityResult: " + newVal + " - " + fromBookingHold);
	}

	@Override
	protected void onDestroy() {
		System.out.println("Activity Destroyed");

		if (gMap == null)
			System.out.println("Map is Null");
		else {
			System.out.println("Map is Not Null");
			// activity is cleared only in this branch, when a map existed.
			gMap = null;
			activity = null;
		}
		depAirport = null;
		arrAirport = null;
		arrAdapter = null;
		depAdapter = null;
		lv_suggestionList = null;
		et_dep = null;
		et_arr = null;
		imm = null;
		view_focushelper = null;
		drawnLines = null;
		mylocation = null;
		header_title = null;
		rightAction = null;
		leftAction = null;
		allCountryMarkers = null;
		super.onDestroy();
	}

	/**
	 * routes maps an upper-cased origin code to the list of destination codes. Bookable airports
	 * are kept when they differ from the origin and their code appears in that list. The contains
	 * check is case-sensitive, and a null origin yields an empty list. For example, routes {"DXB":
	 * ["LHR", "CDG"]} and origin "dxb" keep LHR and CDG if both are bookable.
	 */
	private List<Airport> getAllValidRoutesFor(Airport from) {

		java.util.HashMap<String, List<String>> routes = AppConfig.getInstance(getApplicationContext()).getMapValidRoutes();

		// get the airports that are valid for booking only
		List<Airport> vAirports = getAllowedBooingAirportsOnly(AppConfig.getInstance(getApplicationContext()).getAirports());

		// filter by FROM airport
		List<Airport> filteredAirports = new ArrayList<Airport>();
		if (from != null)
			for (int i = 0; i < vAirports.size(); i++) {
				Airport airport = vAirports.get(i);
				if (!airport.getCode().equalsIgnoreCase(from.getCode()) && routes != null && routes.get(from.getCode().toUpperCase()) != null
						&& routes.get(from.getCode().toUpperCase()).contains(airport.getCode()))
					filteredAirports.add(airport);
			}

		// sort the filtered airport list..
		Collections.sort(filteredAirports, new Comparator<Airport>() {
			@Override
			public int compare(Airport o1, Airport o2) {
				int value1 =o1.getPreferedText().compareToIgnoreCase(o2.getPreferedText());
				// Sorted by preferred text in descending order (the comparison is negated), with
				// ties ordered by name ascending. For texts "B" and "A", compareToIgnoreCase is
				// positive, the negation makes it negative, and "B" sorts first.
				return value1==0?   o1.getName().compareToIgnoreCase(o2.getName()) :  value1*-1 ;

			}
		});

		// Each call starts the remove-then-draw task chain, so the route lines always follow the
		// latest origin.
		BackgroundOpsRemoveRoutes bgOps = new BackgroundOpsRemoveRoutes(from, filteredAirports);
		bgOps.execute();

		return filteredAirports;
	}

	/**
	 * Coordinates are compared after flooring to 0.01 degree. A camera at 25.2531 and a target of
	 * 25.2589 both give 25.25, so no animation runs. Scrolling is disabled during the move;
	 * finishing re-enables scrolling and cancelling re-enables all gestures.
	 */
	public void animateCameraTo(double lat, double lng) {
		CameraPosition camPosition = gMap.getCameraPosition();

		// try animate camera only if moving to different latitude or longitude
		if (Math.floor(camPosition.target.latitude * 100.0) / 100.0 != Math.floor(lat * 100.0) / 100.0
				|| Math.floor(camPosition.target.longitude * 100.0) / 100.0 != Math.floor(lng * 100.0) / 100.0) {
			gMap.getUiSettings().setScrollGesturesEnabled(false);
			gMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)), new CancelableCallback() {
				@Override
				public void onFinish() {
					gMap.getUiSettings().setScrollGesturesEnabled(true);
				}

				@Override
				public void onCancel() {
					gMap.getUiSettings().setAllGesturesEnabled(true);
				}
			});
		}
	}

	/**
	 * Old markers are removed from the map before new ones are added. The info window opens on the
	 * airport Functions.getClosetsAirport returns.
	 */
	private void drawAllAirports() {
		System.out.println("drawAllAirports: " + System.currentTimeMillis());
		List<Airport> tempList = AppConfig.getInstance(getApplicationContext()).getAirports();
		Airport nearest = null;
		if (tempList != null && tempList.size() > 0)
			nearest = Functions.getClosetsAirport(getApplicationContext(), tempList);

		if (allCountryMarkers != null) {
			for (int i = 0; i < allCountryMarkers.size(); i++)
				allCountryMarkers.get(i).remove();
			allCountryMarkers.clear();
		}
		allCountryMarkers = new ArrayList<Marker>();

		// Any exception, such as a null airport list or an unparsable coordinate in
		// drawCountryMarker, stops the loop and is only logged; markers added before it stay in
		// allCountryMarkers.
		try {
			for (int i = 0; i < tempList.size(); i++) {
				Marker marker = drawCountryMarker(tempList.get(i));
				if (nearest != null && nearest.getCode().equalsIgnoreCase(tempList.get(i).getCode())) {
					marker.showInfoWindow();
				}
				allCountryMarkers.add(marker);

			}
		} catch (Exception e) {
			Log.e("MapActivity", "drawAllAirports: " + e.getMessage());
		}
	}

	// ======================================================
	// =================Callbacks for Calendar===============
	// ======================================================
	@Override
	public void setRightItemText(String t) {
		if (rightAction != null)
			rightAction.setText(t);
	}

	@Override
	public void setLeftItemText(String t) {
		if (leftAction != null)
			leftAction.setText(t);
	}

	@Override
	public void setCenterItemText(String t) {
		if (header_title == null || t == null)
			return;

		// The "-BookCalendarSimple" suffix marks text from the simple calendar. It is stripped and
		// the title gets no click action, while other texts get an info icon that opens
		// CalendarHelpView.
		boolean fromCalendarSimpleView = t.contains("-BookCalendarSimple");

		if (fromCalendarSimpleView) {
			String s1 = t.replace("-BookCalendarSimple", "");
			header_title.setText(s1);
			header_title.setOnClickListener(null);
		} else {
			header_title.setText(t);
			
			Drawable infoButton = getApplicationContext().getResources().getDrawable(R.drawable.info_button);
			// The cast requires info_button to be a bitmap resource.
			Bitmap bitmap = ((BitmapDrawable) infoButton).getBitmap();

			int imageSizeTo = 50;
			int imageSize = (int) Functions.convertDpToPixel(20, getApplicationContext());
			// Scale it to 50 x 50
			Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, imageSizeTo, imageSizeTo, true));

			int wd;
			// offset of the info icon, scaled per screen type below
			wd = (int) Functions.convertDpToPixel(15, getApplicationContext());
			
			// Negative left bounds pull the icon left of its slot. With wd = 30 px and imageSize =
			// 40 px on a phone, newWH = (int)(30 * 1.9) = 57 and the bounds are (-57, 0, -17, 40);
			// small screens use a square of side newWH, and tablets use a 25 dp icon with a 7.5x
			// offset.
			if (Functions.isTablet(getApplicationContext())) {
				imageSize = (int) Functions.convertDpToPixel(25, getApplicationContext());
				
				float scale=7.5f;
				int newWH = (int) (wd * scale);
				d.setBounds(-newWH, 0, -newWH + imageSize, imageSize);
				
			} else if (Functions.isSmallScreen_DP(getApplicationContext())) {
				float scale=0.5f;
				int newWH = (int) (wd * scale);
				d.setBounds(-newWH, 0, 0, newWH);
				
			} else {
				float scale=1.9f;
				int newWH = (int) (wd * scale);
				d.setBounds(-newWH, 0, -newWH + imageSize, imageSize);
			}
		
			header_title.setCompoundDrawables(null, null, d, null);

			header_title.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					FragmentManager fm_2 = getSupportFragmentManager();
					CalendarHelpView frag = new CalendarHelpView();
					frag.show(fm_2, "CalendarHelpView");

				}
			});
		}

	}

	@Override
	public void setActiveBookingFragment(String s) {

	}

	/**
	 * The marker title is the airport code, which onMarkerClick, onInfoWindowClick and the
	 * selection code match against. Latitude and longitude are parsed from strings, so a
	 * non-numeric value throws NumberFormatException.
	 */
	private Marker drawCountryMarker(Airport a) {
		double lng = Double.valueOf(a.getLng());
		double lat = Double.valueOf(a.getLat());
		LatLng tempCountry = new LatLng(lat, lng);
		return gMap.addMarker(new MarkerOptions().position(tempCountry).title(a.getCode())
				.snippet(a.getCity() + ", " + a.getCountry()).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_icon)));
	}
	
	@Override
	public void openCalendarFragment(Airport from, Airport to) {}


	@Override
	public void invokeOnBackPressed() {
		// Hides the map so the calendar fragment fills the screen.
		findViewById(R.id.mapContainer).setVisibility(View.GONE);
	}

	@Override
	public void updatefooterDetails(Calendar from, Calendar to) {
		// These calendar callbacks reach only BookCalendar; with BookCalendarSimple active they do
		// nothing.
		if (bookCalendar != null)
			bookCalendar.updatefooterDetails(from, to);
	}

	@Override
	public void prev(String currDate, Calendar dp) {
		if (bookCalendar != null)
			bookCalendar.prev(currDate, dp);
	}

	@Override
	public void next(String currDate, Calendar month) {
		if (bookCalendar != null)
			bookCalendar.next(currDate, month);
	}

	@Override
	public void updateInactiveAdapterSelectDepature(int adapterIndex, int selectedDepatureIndex) {
		if (bookCalendar != null)
			bookCalendar.updateInactiveAdapterSelectDepature(adapterIndex, selectedDepatureIndex);
	}

	@Override
	public void updateInactiveAdapterSelectArrival(int adapterIndex, int selectedArrivalIndex) {
		if (bookCalendar != null)
			bookCalendar.updateInactiveAdapterSelectArrival(adapterIndex, selectedArrivalIndex);
	}

	private void headerRightTitles() {
		if (rightAction == null)
			rightAction = (Button) findViewById(R.id.header_rightAction);

		if (rightAction != null)
			rightAction.setText(String.valueOf(UserProfile.getInstance(getApplicationContext()).getBookingSession().getUserCount()));
	}

	/**
	 * true labels the left button Home and false labels it Search, matching what onBackPressed
	 * will do: leave the screen, or clear the entered airports.
	 */
	public void headerLeftTitles(boolean home) {
		if (leftAction == null)
			leftAction = (Button) findViewById(R.id.header_leftAction);

		if (leftAction != null) {
			if (home) {
				Log.e("BACKTO", "HOME: "+getString(R.string.Home));
				leftAction.setText(getString(R.string.Home));
			}
			else{
				Log.e("BACKTO", "SEARCH: "+getString(R.string.Search));
				leftAction.setText(getString(R.string.Search));
			}
		}
	}

	@Override
	public void onBackPressed() {

		// Cases are checked in order: timetable return pops the fragment back stack, the passenger
		// screen leaves handling to it, and an active calendar restarts this activity. Otherwise
		// any text in either field is cleared instead of leaving.
		boolean fromTimeTable = getIntent().getBooleanExtra("fromTimeTable", false);

		if (fromTimeTable) {
			// Clearing the flag on the activity's intent makes the next back press take the normal
			// path.
			getIntent().putExtra("fromTimeTable", false);

			FragmentManager fm = getSupportFragmentManager();
			fm.popBackStackImmediate();
		} else {
			boolean fromAddPassengers = getIntent().getBooleanExtra("fromAddPassengers", false);

			headerRightTitles();
			if (fromAddPassengers) {
				// do nothing!
				// the parent activity should close the child's dialog fragment..
			} else {
				if(calendarActive==true){
					calendarActive = false;
					finish();
					// The fresh intent carries no extras, so the restarted map shows no deep-link
					// or deals preselection.
					Intent intent = new Intent(getApplicationContext(),MapActivity.class);
					startActivity(intent);
				} else if (et_dep == null && et_arr == null)
					super.onBackPressed();
				else {
					// For example, departure "DXB" with empty arrival sets doBack to false, so
					// both fields are cleared and departure becomes editable again.
					boolean doBack = true;
					if (et_arr != null && et_arr.getText() != null) {
						String s = et_arr.getText().toString();
						if (s != null && s.trim().length() > 0)
							doBack = false;
					}
					if (et_dep != null && et_dep.getText() != null) {
						String s = et_dep.getText().toString();
						if (s != null && s.trim().length() > 0)
							doBack = false;
					}
					if (doBack)
						super.onBackPressed();
					else {
						headerLeftTitles(true);
						et_dep.setText(null);
						et_arr.setText(null);
						et_arr.setEnabled(false);
						et_dep.setEnabled(true);
						view_focushelper.requestFocus();
					}
				}
			}
		}
	}

	/**
	 * Lets callers on other threads request the zoom; the camera change is posted to the UI
	 * thread.
	 */
	public void zoomInOnUi() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				zoomIn();

			}
		});
	}

	public void zoomIn() {
		if (gMap != null) {
			// The zoom level is parsed from a string resource, so a non-numeric value throws
			// NumberFormatException. An exact float match skips the animation.
			float ZOOMLEVEL = Float.valueOf(getResources().getString(R.string.map_zoom_level));
			if (ZOOMLEVEL != gMap.getCameraPosition().zoom) {
				CameraUpdate camUpdate = CameraUpdateFactory.zoomTo(ZOOMLEVEL);
				gMap.animateCamera(camUpdate);
			}
		}
	}

	public void getLocation() {
		try {
			// The callback may run off the UI thread, so the camera move is posted with
			// runOnUiThread. mylocation is stored even when a coordinate is 0.0, but such a fix
			// does not move the camera.
			MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
				@Override
				public void gotLocation(final Location location) {
					try {
						if (location != null) {
							mylocation = location;
							if (location.getLongitude() != 0.0 && location.getLatitude() != 0.0) {
								if (gMap != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											float ZOOMLEVEL = Float.valueOf(getResources().getString(R.string.map_zoom_level));
											Log.e("ZOOMLEVEL", "1-ZOOMLEVEL: " + ZOOMLEVEL);
											CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
													location.getLongitude()), ZOOMLEVEL);
											// Animates to the fix at the resource zoom level over
											// 1000 ms.
											gMap.animateCamera(center, 1000, null);
										}
									});
								} else
									System.out.println("gMap is NUll no location");
							} else
								System.out.println("location is NUll no location");
						}
					} catch (Exception e1) {
					}
				}
			};
			MyLocation myLocation = new MyLocation();
			myLocation.getLocation(activity, locationResult);
		} catch (Exception e) {
		}
	}

	/**
	 * onPreExecute shows the shared cancellable progress dialog. Cancelling cancels the task, so
	 * onPostExecute does not run: old lines stay and no redraw starts.
	 */
	private class BackgroundOpsRemoveRoutes extends AsyncTask<String, Integer, Boolean> {
		Airport depAirport;
		List<Airport> airports;

		public BackgroundOpsRemoveRoutes(Airport depAirport, List<Airport> airports) {
			this.depAirport = depAirport;
			this.airports = airports;
		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(activity, "", getResources().getString(R.string.loading), true, true, new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					BackgroundOpsRemoveRoutes.this.cancel(true);
				}
			});
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return true;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (values != null && drawnLines.size() > values[0]) {
				drawnLines.get(values[0]).remove();
			}
			super.onProgressUpdate(values);
		}

		/**
		 * Old lines must be removed before BackgroundOpsDrawRoutes replaces drawnLines with a new
		 * list, or their references would be lost while they stay on the map.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			if (drawnLines != null) {
				for (int i = 0; i < drawnLines.size(); i++) {
					drawnLines.get(i).remove();
				}
			}

			if (result) {
				BackgroundOpsDrawRoutes bgOps = new BackgroundOpsDrawRoutes(depAirport, airports);
				bgOps.execute();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * doInBackground only computes one destination LatLng per airport and publishes it.
	 * onProgressUpdate adds each polyline on the UI thread, where map objects are changed.
	 * fromLatLng is set before the first publish.
	 */
	private class BackgroundOpsDrawRoutes extends AsyncTask<String, LatLng, List<LatLng>> {
		Airport depAirport;
		List<Airport> airports;
		LatLng fromLatLng;

		public BackgroundOpsDrawRoutes(Airport depAirport, List<Airport> airports) {
			this.depAirport = depAirport;
			this.airports = airports;
		}

		@Override
		protected List<LatLng> doInBackground(String... params) {
			if (airports != null && depAirport != null){
				
				// The list is replaced before any progress update runs, so updates add to the new
				// list.
				drawnLines = new ArrayList<Polyline>();
				double fromLng = Double.valueOf(depAirport.getLng());
				double fromLat = Double.valueOf(depAirport.getLat());
				fromLatLng = new LatLng(fromLat, fromLng);
				if (gMap == null && activity != null)
				{
					SupportMapFragment mySupportMapFragment = ((SupportMapFragment)getSupportFragmentManager()
							.findFragmentById(R.id.map));

					gMap = mySupportMapFragment.getMap();
				}

				if (drawnLines == null)
					drawnLines = new ArrayList<Polyline>();

				for (int i = 0; i < airports.size(); i++) {
					double toLng = Double.valueOf(airports.get(i).getLng());
					double toLat = Double.valueOf(airports.get(i).getLat());

					publishProgress((new LatLng(toLat, toLng)));

				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(LatLng... values) {
			// Each line is 2 px wide, white and geodesic, so it follows the great-circle path
			// between the two airports.
			if (values != null && gMap != null && drawnLines != null)
				drawnLines.add(gMap.addPolyline(new PolylineOptions().add(fromLatLng, values[0]).width(2).color(Color.WHITE).geodesic(true)));
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(List<LatLng> result) {
			// Progress messages posted earlier are handled before onPostExecute, so the dialog
			// closes after all lines are added.
			if (dialog != null && dialog.isShowing()) {

				if (depAirport != null)
					depAirport.getCode();

				dialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}


	//=====================================================================
	//========================CALENDAR FRAGMENT ===========================
	//=====================================================================
	private class BackgroundOpsOpenCalendar extends AsyncTask<String, Integer, String> {
		FragmentTransaction ft;
		Airport from;
		Airport to;

		public BackgroundOpsOpenCalendar(Airport from, Airport to) {
			this.from = from;
			this.to = to;
		}

		@Override
		protected void onPreExecute() {

			// A new dialog is shown only when the shared dialog already exists and is hidden;
			// while dialog is still null, no dialog appears.
			if (dialog != null && !dialog.isShowing())
				dialog = ProgressDialog.show(activity, "", getResources().getString(R.string.loading), true, true, new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						BackgroundOpsOpenCalendar.this.cancel(true);
					}
				});
			super.onPreExecute();
		}

		/**
		 * Stores the selected route in the booking session of the user profile.
		 */
		private void saveFlightSearchPrefernces(String from, String to) {
			if (bookingSession == null)
				initializeBookingSession();

			if (bookingSession != null) {
				bookingSession.setBackToCalendar(true);
				bookingSession.setLastFromCountryCode(from);
				bookingSession.setLastToCountryCode(to);

				if (activity != null)
					UserProfile.getInstance(activity.getApplicationContext()).setBookingSession(bookingSession);
				else
					UserProfile.getInstance(getApplicationContext()).setBookingSession(bookingSession);

			}

		}

		@Override
		protected String doInBackground(String... arg0) {
			// A missing airport leaves ft null, so onPostExecute shows nothing but still sets
			// calendarActive.
			if (from != null && to != null) {
				saveFlightSearchPrefernces(from.getCode(), to.getCode());
				FragmentManager fm = getSupportFragmentManager();
				ft = fm.beginTransaction();
				Fragment BookCalendarFrag = null;

				// Small screens get BookCalendarSimple and others get BookCalendar; the instance
				// is kept in a public field so the calendar callbacks can reach it.
				if (Functions.isSmallScreen_DP(getApplicationContext())) {
					bookCalendarSimple = new BookCalendarSimple();
					bookCalendarSimple.setFromToAirports(from, to);
					BookCalendarFrag = bookCalendarSimple;
				} else {
					bookCalendar = new BookCalendar();
					bookCalendar.setFromToAirports(from, to);
					BookCalendarFrag = bookCalendar;
				}

				ft.setCustomAnimations(R.anim.slide_up_dialog, 0);
				// replace with addToBackStack lets a back-stack pop remove the calendar again.
				ft.replace(R.id.calendarContainer, BookCalendarFrag, "BookCalendar");
				ft.addToBackStack(null);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else
				ft = null;

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			if (ft != null) {
				sharedPrefEditor spf = new sharedPrefEditor(getApplicationContext());
				int temp = spf.getInt("CalendarHelpView");
				
				// The help view is shown once: the stored 0 becomes 100 on first display, and it
				// appears only when no simple calendar exists.
				if (temp == 0 && bookCalendarSimple==null) {
					spf.addInt("CalendarHelpView",  100);
					FragmentManager fm_2 = getSupportFragmentManager();
					CalendarHelpView frag = new CalendarHelpView();
					frag.show(fm_2, "CalendarHelpView");
				}

				ft.commit();
				toggleAutoCompleteWidthes(0);
				if (findViewById(R.id.mapContainer) != null)
					findViewById(R.id.mapContainer).setVisibility(View.GONE);
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			calendarActive = true;
			super.onPostExecute(result);
		}
	}

	// ====================================================================
	// ================MAP SEARCH AUTO COMPLETE HELPERS ===================
	// ====================================================================

	private void toggleAutoCompleteWidthes(int autoCompleteWeight) {
		if (autoCompleteWeight == 1) {
			LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			FromLayout.weight = 0.6f;
			et_dep.setLayoutParams(FromLayout);

			LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			ToLayout.weight = 0.4f;
			et_arr.setLayoutParams(ToLayout);
		} else if (autoCompleteWeight == 2) {
			LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			FromLayout.weight = 0.4f;
			et_dep.setLayoutParams(FromLayout);

			LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			ToLayout.weight = 0.6f;
			et_arr.setLayoutParams(ToLayout);
		} else if (autoCompleteWeight == 0) {
			LinearLayout.LayoutParams FromLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			FromLayout.weight = 0.5f;
			et_dep.setLayoutParams(FromLayout);

			LinearLayout.LayoutParams ToLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			ToLayout.weight = 0.5f;
			et_arr.setLayoutParams(ToLayout);
		}
	}

	/**
	 * A null code returns null; otherwise the index from AppConfig.getAirportIndex selects the
	 * airport from the configured list.
	 */
	private Airport getAirport(String airportCode) {
		Airport airport = null;
		if (airportCode != null) {
			List<Airport> airportList = AppConfig.getInstance(getApplicationContext()).getAirports();
			airport = airportList.get(AppConfig.getInstance(getApplicationContext()).getAirportIndex(airportCode));
		}
		return airport;
	}

	/**
	 * Returning false lets the map do its default (show the info window and move the camera),
	 * while true swallows the tap. Before a departure exists, or when tapping the departure, every
	 * tap passes. After that, only codes in validAirports pass: with departure DXB and valid
	 * [LHR], tapping CDG does nothing.
	 */
	@Override
	public boolean onMarkerClick(Marker arg0) {
		String selectedAirport = arg0.getTitle();
		
		if (depAirport == null || depAirport.getCode().equalsIgnoreCase(selectedAirport)) 
			return false;
		
		else if (isAirportValid( selectedAirport))
			return false;
		
		else {
			return true;
		}
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
	  
		if (arg0 == null)
			return;

		try {
			// The arrival path needs a 3-character departure text and a 3-character depAirport
			// code; otherwise the tapped marker becomes the new departure.
			if (et_arr != null && et_dep != null && et_dep.getText() != null && et_dep.getText().length()==3
					&& depAirport!= null && depAirport.getCode()!=null && depAirport.getCode().length()==3) {

				String selectedAirport = arg0.getTitle();
				boolean availableRoute = false;
				// check if selected airport is in valid airports stored while selecting departure airport
				if (validAirports == null || validAirports.size() == 0) {
					validAirports = new ArrayList<Airport>();
					validAirports = getAllValidRoutesFor(depAirport);
				}
				if (validAirports != null && validAirports.size() > 0) {
					for (int i = 0; i < validAirports.size(); i++) {
						if (selectedAirport.equalsIgnoreCase(validAirports.get(i).getCode())) {
							availableRoute = true;
							break;
						}
					}
				}

				// A tapped airport outside validAirports is ignored, so arrivals are limited to
				// routes from the departure.
				if (availableRoute) {
					et_arr.setText(selectedAirport);

					arrivalSelected(getAirport(selectedAirport));
				}
			} else if (et_dep != null) {
				String selectedAirport = arg0.getTitle();
				et_dep.setText(selectedAirport);
				departureSelected(getAirport(selectedAirport), true);

			}
		} catch (Exception e) {
			Log.e("MapActivity", "InfoWindowClick: " + e.getMessage());
		}
	}

	private boolean isAirportValid( String airportCode) {

		if (validAirports != null) {
			for (int i = 0; i < validAirports.size(); i++) {
				if (validAirports.get(i).getCode().equalsIgnoreCase(airportCode)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * depAirport is set before the route check and stays set even when no routes exist. With
	 * routes, and the departure adapter attached, the camera centres on the departure and the
	 * arrival adapter is built from the preferred-ordered destinations. The arrival field is then
	 * enabled and the keyboard hidden. Without routes, the call-centre dialog is shown and false
	 * returned.
	 */
	private boolean departureSelected(Airport selectedAirported, boolean fromInfoWindow) {
		boolean ret = true;
		depAirport = selectedAirported;
		validAirports = new ArrayList<Airport>();
		validAirports = getAllValidRoutesFor(depAirport);
		if (validAirports != null && validAirports.size() > 0) {
			if (isDepAdapter) {
				isDepAdapter = false;
				if(gMap!=null){
					CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.valueOf(depAirport.getLat()),Double.valueOf(depAirport.getLng())));
					
					gMap.animateCamera(center);
				}
				
				List<Airport> arrList = Functions.getPrefferedAirport(validAirports, getApplicationContext());
				
				arrAdapter = new MapAirportsSearchAdapter(activity, arrList);
				lv_suggestionList.setAdapter(arrAdapter);

				et_arr.setText("");
				et_arr.setEnabled(true);
				lv_suggestionList.setVisibility(View.GONE);
				toggleAutoCompleteWidthes(2);
				view_focushelper.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_arr.getWindowToken(), 0);
				
			}

			// ChooseMarker
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Marker marker = null;
					for (int i = 0; i < allCountryMarkers.size(); i++) {
						if (allCountryMarkers.get(i).getTitle().equalsIgnoreCase(depAirport.getCode())) {
							marker = allCountryMarkers.get(i);
							depMarkerIn = i;
							break;
						}

					}

					if (marker != null) {
						if (!marker.isInfoWindowShown())
							marker.showInfoWindow();
					} else
						depMarkerIn = -1;
				}
			});

		} else {

			showMsgNoValidRoutesDialog(R.string.attention, getResources().getString(R.string.book_map_route_not_valid),
					getResources().getString(R.string.callCenters), this);

			ret = false;
			headerLeftTitles(false);

		}

		return ret;
	}

	/**
	 * Bottom-aligned dialog as wide as the activity's decor view. The second button appears only
	 * with a non-null label and opens CallCenters with argument -2; the first button just
	 * dismisses.
	 */
	public void showMsgNoValidRoutesDialog(int TitleStringId, String msg, String showEditProfileButton, final FragmentActivity act) {

		final Dialog dialog = new Dialog(act, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.msgdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(act.getWindow().peekDecorView().getWidth(), LayoutParams.WRAP_CONTENT);
		String EditdialogTitle = act.getString(TitleStringId);

		TextView text = (TextView) dialog.findViewById(R.id.text);

		text.setVisibility(View.VISIBLE);

		text.setText(msg.trim());
		Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);

		} else {
			SaveBtn.setVisibility(View.GONE);
		}

		Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
		dialog.setTitle(EditdialogTitle);
		RemoveBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// opens the call centers list
		SaveBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				FragmentManager fm = act.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				CallCenters.newInstance(-2).show(ft, "callCenters");
				if (dialog.isShowing())
					dialog.dismiss();

			}
		});

		if (!dialog.isShowing())
			dialog.show();

	}

	/**
	 * Sets arrAirport, highlights its marker, locks both fields, and opens the calendar for
	 * depAirport and arrAirport. It always returns true.
	 */
	private boolean arrivalSelected(Airport selectedVal) {
	
		arrAirport = selectedVal;
		
		lv_suggestionList.setVisibility(View.GONE);

		// ChooseMarker
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Marker marker = null;
				// No break here, so when several markers share the code the last one wins and sets
				// arrMarkerIn.
				for (int i = 0; i < allCountryMarkers.size(); i++) {
					if (allCountryMarkers.get(i).getTitle().equalsIgnoreCase(arrAirport.getCode())) {
						marker = allCountryMarkers.get(i);
						arrMarkerIn = i;
					}
				}
				if (marker != null) {
					if (!marker.isInfoWindowShown())
						marker.showInfoWindow();
					
				} else
					arrMarkerIn = -1;
			}
		});

		// Hiding the keyboard and disabling both fields before the calendar opens stops further
		// edits firing the TextWatchers.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_arr.getWindowToken(), 0);

		et_arr.setEnabled(false);
		et_dep.setEnabled(false);
		view_focushelper.requestFocus();
		BackgroundOpsOpenCalendar bgOpsCalendar = new BackgroundOpsOpenCalendar(depAirport, arrAirport);
		bgOpsCalendar.execute();
		
		headerLeftTitles(false);
		
		return true;

	}

	@Override
	public View getInfoContents(Marker arg0) {

		// The map calls getInfoWindow first and uses this only when that returns null, which never
		// happens here.
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		// A fresh view is inflated per marker; the map renders it as a static image, so the icon
		// reflects the selection state at that moment.
		View v = getLayoutInflater().inflate(R.layout.map_infowindow, null);

		TextView tv1 = (TextView) v.findViewById(R.id.map_infowindow_line_one);
		TextView tv2 = (TextView) v.findViewById(R.id.map_infowindow_line_two);
		ImageView iv1 = (ImageView) v.findViewById(R.id.map_infowindow_img);
		String markerTitle = arg0.getTitle();

		tv1.setText(markerTitle);
		tv2.setText(arg0.getSnippet());

		// Arrival and departure markers get their own icons. Other markers show a down arrow once
		// a departure exists (a candidate destination) and an up arrow before that, on a black
		// placeholder.
		if (arrAirport != null && arg0.getTitle().equalsIgnoreCase(arrAirport.getCode()))
			iv1.setImageResource(R.drawable.map_select_country);
		else if (depAirport != null && arg0.getTitle().equalsIgnoreCase(depAirport.getCode()))
			iv1.setImageResource(R.drawable.map_select_dep_icon);
		else {

			if (depAirport != null)
				iv1.setImageResource(R.drawable.map_select_arrow_down);
			else
				iv1.setImageResource(R.drawable.map_select_arrow_up);
			v.findViewById(R.id.ll_image_placeholder).setBackgroundColor(Color.BLACK);

		}

		return v;
	}

	/**
	 * Creates LocationSettingsDiag and its transaction in doInBackground and shows it from
	 * onPostExecute on the UI thread.
	 */
	private class asyncTask extends AsyncTask<Void, Void, Void> {
		LocationSettingsDiag frag;
		FragmentTransaction ft;

		@Override
		protected Void doInBackground(Void... params) {
			frag = new LocationSettingsDiag();

			FragmentManager fm = getSupportFragmentManager();
			ft = fm.beginTransaction();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (ft != null && frag != null) {
				frag.show(ft, "LocationSettingsDiag");
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * A null title falls back to centerTitle, which onCreate sets from R.string.map_title.
	 */
	private void setHeaderTitle(String title) {
		if (header_title == null)
			header_title = (TextView) findViewById(R.id.header_title);
		if (header_title != null)
			if (title == null)
				header_title.setText(centerTitle);
			else
				header_title.setText(title);

	}

	private void setApplicationHeader() {

		if (getIntent() != null && getIntent().getExtras() != null) {
			// The badge defaults to 1 when the bookRequestCount extra is absent; onResume later
			// overwrites it with the profile's count.
			rightTitle = String.valueOf(getIntent().getExtras().getInt("bookRequestCount", 1));
		} else {

			rightTitle = "1";
		}

		// dp5 holds 10 dp converted to pixels and is used for all four margins of the badge
		// button.
		int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		header_title = (TextView) findViewById(R.id.header_title);
		header_title.setText(centerTitle);
		rightAction = (Button) findViewById(R.id.header_rightAction);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightAction.getLayoutParams();
		lp.setMargins(dp5, dp5, dp5, dp5);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightAction.setLayoutParams(lp);
		rightAction.setGravity(Gravity.TOP | Gravity.RIGHT);
		Functions.isSmallScreen_DP(getApplicationContext());
		int users_selected_badgeNumber = Functions.getHeaderSpacing(getApplicationContext());

		Log.e("DIMENS", "users_selected_badgeNumber: "+users_selected_badgeNumber);
		// The badge text size comes from Functions.getHeaderSpacing and is applied in dp units.
		rightAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, users_selected_badgeNumber);
		rightAction.setVisibility(View.VISIBLE);
		rightAction.setBackgroundResource(R.drawable.button_user);
		rightAction.setOnClickListener(rightActionOnClickListener);
		rightAction.setText(rightTitle);

		leftAction = (Button) findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.VISIBLE);
		leftAction.setOnClickListener(leftActionOnClickListener);

		leftTitle = getString(R.string.Home);
		headerLeftTitles(true);
	}

	/**
	 * Opens BookFlightAddPassenger over the map in mapOuterContainer. The container id is passed
	 * in the arguments under a key from a string resource, and the fragment is added to the back
	 * stack.
	 */
	OnClickListener rightActionOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Fragment bookFlightAddPassengerFrag;
			BookFlightAddPassenger bookFlightAddPassenger = new BookFlightAddPassenger();
			bookFlightAddPassengerFrag = bookFlightAddPassenger;
			Bundle arg = new Bundle();
			int fragmentLayoutId=R.id.mapOuterContainer;
			arg.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
			bookFlightAddPassengerFrag.setArguments(arg);

			FragmentManager fm1 = getSupportFragmentManager();
			FragmentTransaction ft1 = fm1.beginTransaction();
			ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
			ft1.replace(fragmentLayoutId, bookFlightAddPassengerFrag, "BookFlightAddPassenger");
			ft1.addToBackStack(null);
			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft1.commit();
		}
	};
	/**
	 * The left header button behaves exactly like the system back button.
	 */
	OnClickListener leftActionOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	private void initializeBookingSession() {
		bookingSession = UserProfile.getInstance(getApplicationContext()).getBookingSession();
		// A missing session, or one with a user count of 0, is replaced by a new BookingSession
		// and stored in the profile.
		if ((bookingSession != null && bookingSession.getUserCount() == 0) || bookingSession == null) {
			bookingSession = new BookingSession();
			UserProfile.getInstance(getApplicationContext()).setBookingSession(bookingSession);

		}

	}
	
	/**
	 * Keeps the airports with isAllowBooking in their original order; a null list gives an empty
	 * list.
	 */
	private List<Airport> getAllowedBooingAirportsOnly(List<Airport> airportList) {
		List<Airport> aList = new ArrayList<Airport>();

		if (airportList != null) {
			for (int i = 0; i < airportList.size(); i++) {
				if (airportList.get(i).isAllowBooking())
					aList.add(airportList.get(i));
			}
		}
		return aList;
	}

	@Override
	public void runOnUi(final CalendarAdapter adapter) {
		// Posts the adapter refresh to the UI thread, but only while a full BookCalendar exists.
		if (bookCalendar != null && adapter != null) {
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	adapter.notifyDataSetChanged();

                }
            });
	    }
	}

}
