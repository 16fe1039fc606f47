/*
 * Handles an incoming deep-link URI and routes it to the matching screen. onCreate first checks
 * that the app config has a native loyalty program and that a user profile exists for links that
 * need one. validateDeepLink then splits the path and runs the check for the case named by the
 * first segment, and openDeepLink builds a TaskStackBuilder back stack and starts background tasks
 * that show the target fragment inside this activity. The getBundleFor methods copy later segments
 * (dates, airport codes, flight numbers, loyalty numbers) into Bundles for those tasks and
 * fragments. The stackBuilder filled by openDeepLink is replayed by onBackPressed, and any failed
 * check sends the user to Splash.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.asyncTasks.DealsAndOffersBackground;
import aero.developer.iTravel.foo.fragments.airlineInfo.TimeTable;
import aero.developer.iTravel.foo.fragments.flightstatus.CheckFlightStatusList;
import aero.developer.iTravel.foo.fragments.profile.EnrichList;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.FlightPreferences;
import aero.developer.iTravel.foo.objects.TravelApiFlifo;
import aero.developer.iTravel.foo.objects.TravelPreferences;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class ParseDeepLinkActivity extends FragmentActivity{
	/**
	 * Application context used by the validators and the background tasks for config, profile and
	 * toast access.
	 */
	Context context = null;
	/**
	 * This activity, kept so the inner AsyncTasks can reach its views (the loader view) and pass
	 * it to BaseFragment.
	 */
	FragmentActivity fact = null;
	/**
	 * Back stack built by openDeepLink; onBackPressed starts it, so it must be created before back
	 * is pressed or a task fails.
	 */
	TaskStackBuilder stackBuilder ;
	/**
	 * Case ids returned by getCaseId for the first path segment; 0 stands for an unknown case and
	 * makes the link invalid.
	 */
	final int FLIFO = 1;
	final int DEALS = 2;
	final int TIMETABLE = 3;
	final int LOYALTY = 4;
	final int BOOKING = 5;
	/**
	 * Expected format of date segments, e.g. a flifo link carries its date as yyyy-MM-dd in the
	 * second segment.
	 */
	final String _DATEFORMAT = "yyyy-MM-dd";

	@Override
	public void onBackPressed() {		
		finish();			
		// Falls back to Splash so startActivities always has at least one intent to launch.
		if(stackBuilder.getIntentCount() == 0){
			stackBuilder.addNextIntent( new Intent(this, Splash.class));
		}
		stackBuilder.startActivities();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_launcher_main);
		context = getApplicationContext();
		fact = this;
		Intent intent = getIntent();
		// Only a launch that carries a data URI can be parsed; anything else closes straight away.
		if(intent != null && intent.getData()!= null){
			//Check for the initial app config if we need to do anything
			AllowedFFProgram NativeFFProg = Functions.getNativeFFProgram(AppConfig.getInstance(context));
			
			//check if we are logged in

			if(NativeFFProg == null || //ffprogram has to exist
					((!hasAnyUsers() && intent.getData().toString() != null && (intent.getData().toString().contains("loyalty") || intent.getData().toString().contains("deals"))) ||
						UserProfile.getInstance(context) == null && intent.getData().toString().contains("deals"))){ //a user profile has to exist
				 //RETURN TO SPLASH
				Log.e("DEEPLINK", "1111");
				 // Reached when no native program is configured, when a loyalty or deals link
				 // arrives with no named user, or when a deals link arrives with no profile;
				 // contains() tests the whole URI string, so "deals" anywhere in it counts.
				 Intent i = new Intent(getApplicationContext(), Splash.class);
				 startActivity(i);
				 this.finish();
			} else {
				Log.e("DEEPLINK", "2222");
				// validateDeepLink starts Splash and finishes on failure by itself, so only the
				// valid branch needs handling here.
				if (validateDeepLink(intent.getData())){
					//Call activitys for deep link
					openDeepLink(intent.getData());
				}
			}
		}else{
			finish();
		}
	}

	/**
	 * Matches the exact, case-sensitive segment text; "status" is an alias of "flifo", and e.g.
	 * "Deals" returns 0.
	 */
	private int getCaseId(String deeplink) {
		if(deeplink != null){
			if(deeplink.equals("flifo") || deeplink.equals("status")){
				return FLIFO;
			}
			if(deeplink.equals("deals")){
				return DEALS;
			}
			if(deeplink.equals("timetable")){
				return TIMETABLE;
			}
			if(deeplink.equals("loyalty")){
				return LOYALTY;
			}
			if(deeplink.equals("booking")){
				return BOOKING;
			}
		}
		return 0;
	}

	/**
	 * Splits the path and dispatches by case, e.g. "/timetable/XXX/YYY" gives
	 * ["timetable","XXX","YYY"], case TIMETABLE, then isTimeTableValid. Returns true only when
	 * that check passes.
	 */
	private boolean validateDeepLink(Uri deepLink) {
		boolean isValid = false;
		if(deepLink == null ){
			//do nothing
		}else{
			// validate segments you can get the path by getPath()
			String [] uriPathArray = uriPath(deepLink.getPath());
			//uriPathArray[0] - is the case
			if(uriPathArray != null && uriPathArray.length > 0 && uriPathArray[0] != null){
				// An unknown first segment gives 0, hits the default branch and leaves isValid
				// false.
				int CaseId = getCaseId(uriPathArray[0]); 
				
				Log.e("DPVALIDATION", "CASEID: " + CaseId + " == " + uriPathArray[0]);
				//check on the uri[0] wich one of them is, and validate using other function
				switch (CaseId) {
				case FLIFO:
					isValid = isFlifoValid(uriPathArray);
					break;
				case TIMETABLE:
					isValid = isTimeTableValid(uriPathArray);
					break;
				case DEALS:
					isValid = isDealsValid(uriPathArray);
					break;
				case BOOKING:
					isValid = isBookingValid(uriPathArray); 
					break;
				case LOYALTY:
					isValid = isLoyaltyValid(uriPathArray);
					break;
				default:
					break;
				}
			}
		}
		// On failure this method itself starts Splash and finishes the activity, so callers must
		// not go on to open the link.
		boolean result = false;
		if (isValid) {
			Log.e("DPVALIDATION", "VALIDDDDD");
			result = true;
		}else{
			Log.e("DPVALIDATION", "NOT VALIDDD");
			//RETURN TO SPLASH
			Intent i = new Intent(getApplicationContext(), Splash.class);
			startActivity(i);
			this.finish();
		}
		return result;
	}

	/**
	 * Only the first segment is checked; missing airports, counts or cabin class are tolerated
	 * later by getBundleForBooking.
	 */
	private boolean isBookingValid(String[] uriPathArray) {
		boolean valid = false;
		if(uriPathArray[0] != null && uriPathArray[0].equals("booking")){
			valid = true;
		}else{
			Log.e("DPVALDIATION",  "DP BOOKING VALIDATION FAILED 2");
		}
		
		// nothing to validate in this part of the definition o the deep link
		return valid;
	}

	/**
	 * Rejects a link only when a loyalty number is present, a program with prefix "MH" has a
	 * regexp, and the number does not fully match it (Pattern.matches needs the whole string to
	 * match). With no number segment, no program list or no such program, the link is accepted.
	 */
	private boolean isLoyaltyValid(String[] uriPathArray) {	
		if(uriPathArray[0] == null || !uriPathArray[0].equals("loyalty")){
			Log.e("DPVALDIATION", "LOYALTY - RETURN FALSE W/NO ENRICH");
			return false;
		}else{
			if(uriPathArray.length > 1){
				String enrichNumber = uriPathArray[1];
				if(enrichNumber != null && enrichNumber.trim().length() > 0){
					List<AllowedFFProgram> AllowedFFPrograms = AppConfig.getInstance(context).getAllowedFFPrograms();
					if(AllowedFFPrograms != null){
						String regex = null;
						// Takes the first program whose prefix equals "MH" ignoring case and stops
						// the search there.
						for (int i = 0; i < AllowedFFPrograms.size(); i++) {
							if(AllowedFFPrograms.get(i).getPrefix().equalsIgnoreCase("MH")){
								regex = AllowedFFPrograms.get(i).getRegExp();
								break;
							}
						}
						if (regex != null){
							if(Pattern.matches(regex,enrichNumber)){
								//regex check
								Log.e("DPVALDIATION", "LOYALTY - RETURN TRUE W/" + regex);
								return true;
							}else{
								Log.e("DPVALDIATION", "LOYALTY - RETURN FALSE W/" + regex);
								return false;
							}
						}
					}
				}
			}
			Log.e("DPVALDIATION", "LOYALTY - RETURN TRUE W/NO ENRICH");
			return true;
		}
	}

	/**
	 * The date is not in the link: getTimeTableDate supplies tomorrow, so the date check only
	 * fails if that string does not parse. Both airport segments must be three characters after
	 * trimming and be known airports in the app config.
	 */
	private boolean isTimeTableValid(String[] uriPathArray) {		
		if(uriPathArray[0] != null && uriPathArray[0].equals("timetable")){
			//timetable/FROM/TO, the date is always tomorrow
			if(uriPathArray.length >= 3){
				Date d = Functions.getDate(getTimeTableDate(), _DATEFORMAT);
				if(d != null){
					String fromAirpotCode = uriPathArray[1];
					if(fromAirpotCode != null && fromAirpotCode.trim().length() == 3 && validateAirport(fromAirpotCode)){
						String toAirpotCode = uriPathArray[2];
						if(toAirpotCode != null && toAirpotCode.trim().length() == 3 && validateAirport(toAirpotCode)){
							Log.e("DPVALDIATION", "TIMETABLE - RETURN TRUE W/" + fromAirpotCode + " - "+ toAirpotCode);
							return true;
						}
					}
				}
			}
		}
		Log.e("DPVALDIATION", "TIMETABLE - RETURN FALSE W/");
		return false;
	}	
	
	/**
	 * Exactly four segments need a known airport in the fourth one; exactly three segments pass
	 * without an airport; any other count fails. E.g. deals/menu/bye has three segments and is
	 * valid.
	 */
	private boolean isDealsValid(String[] uriPathArray) {
		//deals/menu/hi/SIN
		//deals/menu/bye
		if(uriPathArray[0] != null && uriPathArray[0].equals("deals")){
			if(uriPathArray.length == 4){
				String fromAirport = uriPathArray[3];
				if(fromAirport != null && fromAirport.trim().length() > 0 && 
						validateAirport(fromAirport)){
					Log.e("DPVALDIATION", "DEALS - RETURN TRUE W/" + fromAirport);
					return true;
				}
			}else if(uriPathArray.length == 3){
				Log.e("DPVALDIATION", "DEALS - RETURN TRUE W/WE DONT NEED FROMAIRPOT");
				return true;
			}
		}
		Log.e("DPVALDIATION", "DEALS - RETURN FALSE W/");
		return false;
	}

	/**
	 * Segment 1 must parse as yyyy-MM-dd. With three segments the third is a flight number longer
	 * than two characters; with four, segments 2 and 3 must both be three-character codes found in
	 * the airport list. Other counts fail.
	 */
	private boolean isFlifoValid(String[] uriPathArray) {	
		System.out.println("start uriPathArray.length = " +uriPathArray.length);
		if(uriPathArray[0] != null && (uriPathArray[0].equals("flifo") || uriPathArray[0].equals("status"))){
			//flifo/DATE/FROM/TO or flifo/DATE/FLIGHTNUM or status/DATE/FLIGHTNUM
			//check the date
			System.out.println("inside uriPathArray.length = " +uriPathArray.length);
			if(uriPathArray.length > 2){
				Date d = Functions.getDate(uriPathArray[1], _DATEFORMAT);
				System.out.println("uriPathArray.length = " +uriPathArray.length);
				if(d != null){
					//flifo/date/fliNum
					if(uriPathArray.length == 3){
						String flightNumber = uriPathArray[2];
						if(flightNumber != null && flightNumber.length() > 2 ){
							Log.e("DPVALDIATION", "FLIFO - RETURN TRUE W/FLIGHTNUMBE ONLY: " + flightNumber);
							return true;
						}
						// flifo/date/from/to
					}else if(uriPathArray.length == 4){
						String fromAirportCode = uriPathArray[2];
						String toAirportCode = uriPathArray[3];
						if((fromAirportCode != null && fromAirportCode.length() == 3) && (toAirportCode != null && toAirportCode.length() == 3)){
							// Check if the stations are known station
							AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
							boolean airportFrom = false;
							boolean airportTo = false;
							 List<Airport> aList = appConfig.getAirports();
							 // Scans the whole list without stopping, because both codes must be
							 // found and they may sit anywhere in it.
							 for (int i = 0; i < aList.size(); i++) {
								if(aList.get(i).getCode().equalsIgnoreCase(fromAirportCode)){
									airportFrom = true;
								}
								if(aList.get(i).getCode().equalsIgnoreCase(toAirportCode)){
									airportTo = true;
								}
							}
							 if(airportTo && airportFrom){
								Log.e("DPVALDIATION", "FLIFO - RETURN TRUE W/fromAirportCode/toAirportCode: " + fromAirportCode + " - "+ toAirportCode);
								return true;
							}
						}
					}
				}
			}
		}
		Log.e("DPVALDIATION", "FLIFO - RETURN FALSE W/fromAirportCode/toAirportCode ");
		return false;
	}

	private boolean isBetween(Date d, int initValue, int finalValue) {
		// hack to bypass the hour;
		Calendar first = Calendar.getInstance();
		first.add(Calendar.DAY_OF_MONTH, initValue);
		int _fyear = first.get(Calendar.YEAR);
		int _fmonth = first.get(Calendar.MONTH);
		int _fday = first.get(Calendar.DAY_OF_MONTH);

		Calendar second = Calendar.getInstance();
		second.add(Calendar.DAY_OF_MONTH, finalValue);;
		int _syear = second.get(Calendar.YEAR);
		int _smonth = second.get(Calendar.MONTH);
		int _sday = second.get(Calendar.DAY_OF_MONTH);

		Calendar dIn = Calendar.getInstance();
		dIn.setTime(d);
		int _dyear = dIn.get(Calendar.YEAR);
		int _dmonth = dIn.get(Calendar.MONTH);
		int _dday = dIn.get(Calendar.DAY_OF_MONTH);
		Log.e("DPVALIDATION", "DATE YEAR: " + _dyear+  " - "+ _fyear + " - " + _syear);
		Log.e("DPVALIDATION", "DATE MONTH: " +_dmonth+ " - "+ _fmonth + " - " + _smonth);
		Log.e("DPVALIDATION", "DATE DAY: " + _dday+  " - "+ _fday + " - "+ _sday);
		if( _dyear == _syear && _dyear == _fyear){
			Log.e("DPVALIDATION", "111");
			if( _dmonth == _smonth && _dmonth == _fmonth){
				Log.e("DPVALIDATION", "222");
				if( _dday >= _fday || _dday <= _sday){
					Log.e("DPVALIDATION", "SUCCESS");
					return true;
				}
			}
		}
		Log.e("DPVALIDATION", "FAILURE");
		return false;
	}

	/**
	 * Case-insensitive match against the configured airport codes; a missing config or airport
	 * list counts as not found.
	 */
	private boolean validateAirport(String airport) {
		AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
		if(appConfig != null){
			 List<Airport> aList = appConfig.getAirports();
			 if(aList != null){
				for (int i = 0; i < aList.size(); i++) {
					if(aList.get(i).getCode().equalsIgnoreCase(airport)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds the back stack with MainNavigation at the bottom, then walks every path segment. Only
	 * keyword segments add intents or start tasks; date, code and number segments match nothing
	 * and are skipped. E.g. "/booking/XXX/YYY/2/economy" adds only MapActivity, via the booking
	 * branch.
	 */
	private void openDeepLink(Uri data) {
		stackBuilder = TaskStackBuilder.create(this);
		boolean launchNow = false;
		List<String> segments = data.getPathSegments();
		if(segments != null) {
			Log.e("PARSEDEEPLINKING", "segments: " +segments.size());
			//set the Main home
			Intent i = new Intent(getApplicationContext(), MainNavigation.class);
			stackBuilder.addNextIntentWithParentStack(i);
			for(String segment : segments) {
				// Cleared each pass so a segment that is not a keyword adds no intent to the
				// stack.
				i = null;
				Log.e("PARSEDEEPLINKING", "segment");
				if("flifo".equals(segment) || "status".equals(segment)) {
					// The stacked LauncherActivity carries the link, while BackgroundCallFlifo
					// loads the status and shows it in this activity.
					i = new Intent(getApplicationContext(), LauncherActivity.class).setData(getIntent().getData());
					Bundle b = getBundleForFlifo(getIntent().getData());
					if(b != null){
						BackgroundCallFlifo bf = new BackgroundCallFlifo();
						bf.execute(b);
					}
				}else if("reservations".equals(segment)) {
					// Places MapActivity below LauncherActivity, so going back from the launcher
					// lands on the map.
					Intent j = new Intent(getApplicationContext(), MapActivity.class);
					stackBuilder.addNextIntentWithParentStack(j);
					i = new Intent(getApplicationContext(), LauncherActivity.class);
				}else if("checkin".equals(segment)) {
					i = new Intent(getApplicationContext(), LauncherActivity.class);
				}else if("shop".equals(segment)) {
					Intent j = new Intent(getApplicationContext(), MapActivity.class);
					stackBuilder.addNextIntentWithParentStack(j);
					i = new Intent(getApplicationContext(), LauncherActivity.class);
				}else if("timetable".equals(segment)) {
					i = new Intent(getApplicationContext(), LauncherActivity.class);
					i.setData(getIntent().getData());
					Bundle b = getBundleForSchedule(getIntent().getData());
					if(b != null){
						BackgroundCallSchedule bs = new BackgroundCallSchedule();
						bs.execute(b);
					}
				}else if("deals".equals(segment)) {
					// call the bck async to get the data before displaying it
					String dealsFor = getBundleForDealsNOffers(getIntent().getData());
					if(dealsFor != null){
						DealsAndOffersBackground d = new DealsAndOffersBackground(this, context, null, null,false, null);
						d.execute(dealsFor);
						System.out.println("Deals parse: " + dealsFor);
					}else{
						//if we dont have any deal we deliberately send the user to deals with the default info, either from the closest airport or from the user's preferred airport
						DealsAndOffersBackground d = new DealsAndOffersBackground(this, context, null, null,false, null);
						// The default is the nearest airport; a non-blank preferred local airport
						// in the user profile replaces it, and the code stays "" if neither
						// exists.
						Airport nearest = Functions.getClosetsAirport(context, AppConfig.getInstance(context).getAirports());
						String AirportCode = "";
						if(nearest != null){
							AirportCode = nearest.getCode();
						}
						UserProfile userprofile = UserProfile.getInstance(context);
						if(userprofile != null){
							TravelerInfo travelinfo = userprofile.getTravelerInfo();
							if(travelinfo != null){
								TravelPreferences travelpref = travelinfo.getTravelPreferences();
								if(travelpref != null){
									FlightPreferences fllightpref = travelpref.getFlightPreferencesList();
									if(fllightpref != null){
										String favairport = fllightpref.getPreferredLocalAirport(); 
										if(favairport != null && favairport.trim().length() > 0){
											AirportCode = favairport;
										}
									}
								}
							}
						}
						d.execute(AirportCode);
					}
				}else if("loyalty".equals(segment)) {
					// Handles loyalty links: the link's number and password, the logged user's
					// data, and whether they are the same user decide what EnrichBackground shows.
					Bundle enrichBundle = getBundleForEnrich(getIntent().getData());
					i = new Intent(getApplicationContext(), LauncherActivity.class);
					Bundle loggedUserData = getLoggedUserInfo();
					Uri MyUri = getIntent().getData();
					//when a user is logged in, mark the link so the login step is skipped
					if(loggedUserData != null){
						MyUri = Uri.parse(getIntent().getData().toString () + "/SKIP");
					}
					//check if the enrich user from the link is the same as the logged user

					if (enrichBundle != null && 
							((enrichBundle.getString("EnrichPassword") != null && enrichBundle.getString("EnrichPassword").trim().length() != 0) ||
							(enrichBundle.getString("EnrichNumber") != null && enrichBundle.getString("EnrichNumber").trim().length() != 0)) &&
							(!sameEnrichUser(enrichBundle, loggedUserData))) {
							// The link names someone other than the logged user, so the task runs
							// with no arguments, adds no fragment and goes back. The URI is left
							// without the SKIP marker so the launcher does not skip its login
							// step.
							Log.e("LOYALTY", "LOYALTY 2");
							EnrichBackground enrichexe = new EnrichBackground();
							enrichexe.execute();
							MyUri = getIntent().getData();
						} else {
							EnrichBackground enrichexe = new EnrichBackground();
							// enrichBundle may be null here; it then reaches doInBackground as a
							// single null argument, which is replaced with a bare DEEPLINK bundle.
							enrichexe.execute(enrichBundle);
							Log.e("LOYALTY", "LOYALTY 1");
						}
					i.setData(MyUri);
				}else if("booking".equals(segment)) {
					// A booking link with too few segments still opens the map with an empty
					// extras bundle.
					Bundle b = getBundleForBooking(getIntent().getData());
					if(b == null){
						 b = new Bundle();
					}
					i = new Intent(getApplicationContext(), MapActivity.class);
					i.setData(getIntent().getData());
					i.putExtras(b);
					// Booking is the one case that starts the stack at once instead of showing a
					// fragment here.
					launchNow = true;
				}
				if( i != null){
					stackBuilder.addNextIntentWithParentStack(i);
				}
			}
		}

		// Guarantees the stack has something to start, either now or later from onBackPressed.
		if(stackBuilder.getIntentCount() == 0){
			stackBuilder.addNextIntent( new Intent(this, Splash.class));
		}
		// Other cases keep this activity open showing their fragment; their stack runs only when
		// back is pressed or a task fails.
		if(launchNow){
			finish();
			stackBuilder.startActivities();
		}

	}

	/**
	 * True only when the link's number is non-blank and equals the logged user's number ignoring
	 * case; a missing logged user or number gives false.
	 */
	private boolean sameEnrichUser(Bundle enrichBundle, Bundle loggedUserData) {
		boolean same = false;
		Log.e("sameEnrichUser", "sameEnrichUser STARTED");
		if( enrichBundle == null|| enrichBundle.getString("EnrichNumber") == null || enrichBundle.getString("EnrichNumber").trim().length() == 0 ){
			Log.e("sameEnrichUser", "sameEnrichUser END 1 FALSE");
			//there is no Enrich User info
		} else if (loggedUserData == null || loggedUserData.getString("user_enrichNumber") == null || !enrichBundle.getString("EnrichNumber").equalsIgnoreCase(loggedUserData.getString("user_enrichNumber"))){
			//check the logged user with the enrich belonging to the browser
			Log.e("sameEnrichUser", "sameEnrichUser END 3 FALSE ");
		} else {
			Log.e("sameEnrichUser", "sameEnrichUser END 2 TRUE ");

			same = true;
		}
		return same;
	}

	/**
	 * Counts a user only when the profile holds traveler info with both a first and a last name.
	 */
	private boolean hasAnyUsers() {
		if(UserProfile.getInstance(getApplicationContext()) != null){
			TravelerInfo user = UserProfile.getInstance(getApplicationContext()).getTravelerInfo();
			if(user != null && user.getNameDetails() != null && user.getNameDetails().getFirstName() != null && user.getNameDetails().getLastName() != null){
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null unless a logged user with a password exists; the number key may still hold
	 * null.
	 */
	private Bundle getLoggedUserInfo() {
		if(UserProfile.getInstance(getApplicationContext()) != null &&
		UserProfile.getInstance(getApplicationContext()) .getTravelerInfo() != null &&
		UserProfile.getInstance(getApplicationContext()).getTravelerInfo().getLoggedUser() != null &&
		UserProfile.getInstance(getApplicationContext()).getTravelerInfo().getLoggedUser().getPassword()!= null ){
			Bundle b = new Bundle();
			b.putString("user_enrichPassword", new String(UserProfile.getInstance(getApplicationContext()).getTravelerInfo().getLoggedUser().getPassword()));
			b.putString("user_enrichNumber",  UserProfile.getInstance(getApplicationContext()).getTravelerInfo().getEnrichNumber());
			return b;
		}
		return null;
	}

	/**
	 * Host must equal the DEEP_LINKING_API_URI string resource ignoring case. E.g.
	 * "/booking/XXX/YYY/0/economy" with both airports known gives departure XXX, arrival YYY,
	 * count 1 (a parsed value of 0 or less becomes 1) and cabin "economy". Arrival is kept only
	 * when departure is valid too.
	 */
	public Bundle getBundleForBooking(Uri data) {
		//booking/airport/airport/#people/class
		Log.e("BOOKINGDP", "1");
		if(data != null){
			Log.e("BOOKINGDP", "2");
			if(data.getHost() != null && data.getPath() != null && getString(R.string.DEEP_LINKING_API_URI).equalsIgnoreCase(data.getHost())){
				Log.e("BOOKINGDP", "3");
				String [] uriPathArray = uriPath(data.getPath());
				if(uriPathArray != null && uriPathArray.length > 1){
					Log.e("BOOKINGDP", "4");
					if(uriPathArray[0] != null){
						Log.e("BOOKINGDP", "5");
						Bundle b = new Bundle();
						// validateAirport runs before the length check on the next line, which is
						// safe only because the outer test already requires more than one segment.
						boolean depAirValid = validateAirport(uriPathArray[1]);
						if(uriPathArray.length > 1 && uriPathArray[1] != null && depAirValid){
							b.putString("bdp_DepAirport", uriPathArray[1]);
						}
						if(uriPathArray.length > 2 && uriPathArray[2] != null && validateAirport(uriPathArray[2]) && depAirValid){
							b.putString("bdp_ArrAirport", uriPathArray[2]);
						}
						if(uriPathArray.length > 3 && uriPathArray[3] != null){
							int aCount = Functions.parseNumber(uriPathArray[3]);
							if(aCount <= 0){
								aCount = 1;
							}
							b.putInt("bdp_PassengerCount", aCount);
						}
						if(uriPathArray.length > 4 && uriPathArray[4] != null){
							b.putString("bdp_CabinClass", uriPathArray[4]);
						}
						b.putBoolean("DEEPLINK", true);
						Log.e("BOOKINGDP", "10");
						return b;
					}
					Log.e("BOOKINGDP", "9");
				}
				Log.e("BOOKINGDP", "8");
			}
			Log.e("BOOKINGDP", "7");
		}
		return null;
	}

	/**
	 * Requires the same host check and at least two segments; segment 1 becomes EnrichNumber and
	 * segment 2, when present, EnrichPassword.
	 */
	public Bundle getBundleForEnrich(Uri data) {
		//loyalty/ENRICHNUMBER/PASS
		//loyalty/ENRICHNUMBER
		if(data != null ){
			if(data.getHost() != null && data.getPath() != null && getString(R.string.DEEP_LINKING_API_URI).equalsIgnoreCase(data.getHost())){
				String [] uriPathArray = uriPath(data.getPath());
				if(uriPathArray !=null &&  uriPathArray.length > 1 && uriPathArray[0] != null){
					Bundle b = new Bundle();
					if(uriPathArray.length > 1 && uriPathArray[1] != null){
						b.putString("EnrichNumber", uriPathArray[1]);
					}
					if(uriPathArray.length > 2 && uriPathArray[2] != null){
						b.putString("EnrichPassword", uriPathArray[2]);
					}
					b.putString("DEEPLINK", "TRUE");
					return b;
				}
			}
		}
		return null;
	}

	public String getBundleForDealsNOffers(Uri data) {
		//deals/menu/to/to_airport: the airport is the 4th segment, as isDealsValid checks it
		//deals/menu/bye: no airport, null
		if(data != null ){
			// Returns the airport only for exactly four segments, the same shape isDealsValid
			// accepts with an airport.
			if(data.getHost() != null && data.getPath() != null && getString(R.string.DEEP_LINKING_API_URI).equalsIgnoreCase(data.getHost())){
				String [] uriPathArray = uriPath(data.getPath());
				if(uriPathArray !=null &&  uriPathArray.length == 4 && uriPathArray[0] != null && uriPathArray[3] != null){
					return uriPathArray[3];
				}
			}
		}
		return null;
	}

	/**
	 * Puts tomorrow's date as epoch milliseconds under "date"; airports are copied only when there
	 * are exactly three segments. Returns null on a host mismatch or fewer than three segments.
	 */
	public Bundle getBundleForSchedule(Uri data) {
		//timetable/airport/airport, the date is always tomorrow
		Bundle b = new Bundle();
		if(data != null ){
			if(data.getHost() != null && data.getPath() != null && getString(R.string.DEEP_LINKING_API_URI).equalsIgnoreCase(data.getHost())){
				String [] uriPathArray = uriPath(data.getPath());
				if(uriPathArray !=null && uriPathArray.length >=3 && uriPathArray[0] != null){
					Date d = Functions.getDate(getTimeTableDate(), _DATEFORMAT);
					if(d != null){
							b.putString("DEEPLINK", "TRUE");
							b.putLong("date", d.getTime());
							if(uriPathArray.length == 3){
								b.putString("fromAirport", uriPathArray[1]);
								b.putString("toAirport", uriPathArray[2]);
							}
							return b;
					}		
				}
			}
		}
		return null;
	}


	/**
	 * Stores the raw date text under DateSelection; the DEEPLINK flag tells BackgroundCallFlifo to
	 * use that date as it is, without converting it.
	 */
	public Bundle getBundleForFlifo(Uri data) {
		Bundle b = new Bundle();
		//flifo/yyyy-mm-dd/flightnumber or flifo/yyyy-mm-dd/from/to
		if(data != null ){
			if(data.getHost() != null && data.getPath() != null && getString(R.string.DEEP_LINKING_API_URI).equalsIgnoreCase(data.getHost())){
				String [] uriPathArray = uriPath(data.getPath());
				if(uriPathArray !=null && uriPathArray.length > 2 && uriPathArray[0] != null){
					b.putString("DEEPLINK", "TRUE");
					b.putString("DateSelection", uriPathArray[1]);
					// Four segments mean a route search and three mean a flight-number search,
					// matching the shapes isFlifoValid accepts.
					if(uriPathArray.length == 4){
						b.putString("fromSelecter", uriPathArray[2]);
						b.putString("toSelecter", uriPathArray[3]);
					}else if(uriPathArray.length == 3){
						b.putString("flightNumber", uriPathArray[2]);
					}
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Drops one leading slash so element 0 is the case, e.g. "/deals/menu/bye" gives
	 * ["deals","menu","bye"]. String.split drops trailing empty strings, so "/deals/" gives
	 * ["deals"], while an empty path gives [""].
	 */
	public String[] uriPath(String explode) {
		if(explode != null){
			if(explode.length() > 0 && explode.charAt(0) == '/'){
				explode = explode.replaceFirst("/", "");
			}
			String [] array = explode.split("/");
			return array;
		}
		return null;
	}

	/**
	 * Parses a date in the device's locale date format and reformats it as year-month-day; a
	 * ParseException leaves the result as "".
	 */
	public String getconvertdate1(String date)
	{
		java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
		java.text.SimpleDateFormat outputFormat = new java.text.SimpleDateFormat("yyy-MM-dd");
		Date dd = new Date();
		String outputText ="";
		try {
			dd = dateFormat.parse(date);
			outputText = outputFormat.format(dd);
		} catch (ParseException e) { }
		
		return outputText;
	}
	
	/**
	 * Tomorrow as yyyy-MM-dd; Calendar.add rolls past month and year ends, e.g. from the last day
	 * of a month to the first day of the next.
	 */
	private String getTimeTableDate() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}
	
	
	/**
	 * Checks connectivity, fetches flight status by flight number or by route through
	 * ITravelApiConnector and passes the result to the UI thread as serialized bytes.
	 * onPostExecute deserializes it and shows CheckFlightStatusList, or shows a toast and goes
	 * back.
	 */
	class BackgroundCallFlifo extends AsyncTask<Bundle,Void,byte[]>{

		private ProgressDialog prog_dialog;
		private boolean needInternet;
		private boolean connected;
		private Bundle infobundle;
		private String FromCityCode;
		private String ToCityCode;
		private String FlightNum;
		private String FlightDate;
		@Override
		protected byte[] doInBackground(Bundle... params) {
			needInternet = false;
			byte[] serializedShopFlights = null;
			connected = HttpRequest.isInternetAvailable(getApplicationContext());
			needInternet = true;
			
			if (connected) {
				ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE,
						AppStatics.api_KEY_VALUE, context);
				//Get searching info from home or any previous fragment
				infobundle = params[0]; // Get Dept info

				
				FromCityCode = infobundle.getString("fromSelecter");
				System.out.println("date before convert: "+infobundle.getString("DateSelection"));
				
				// Deep-link dates are already yyyy-MM-dd; other callers' dates go through
				// getconvertdate1 from the locale format.
				if(infobundle.getString("DEEPLINK") != null && infobundle.getString("DEEPLINK").equalsIgnoreCase("TRUE")){
					System.out.println("date No Convert "+FlightDate);
					FlightDate = infobundle.getString("DateSelection");
				}else{
				
				System.out.println("date after convert: "+FlightDate);
				FlightDate = getconvertdate1(infobundle.getString("DateSelection"));
				}
				
				ToCityCode = infobundle.getString("toSelecter");
				FlightNum = infobundle.getString("flightNumber");
				TravelApiFlifo travelapiflifo;
				// A non-blank flight number wins over the from and to codes when both are present.
				if (FlightNum != null && FlightNum.trim().length() > 0) {
					travelapiflifo = Tapi.getApiFlifo(FlightDate, FlightNum);
				} else {
					travelapiflifo = Tapi.getApiFlifo(FlightDate, FromCityCode, ToCityCode);
				}
				
				if (travelapiflifo != null) {
					serializedShopFlights = Serializer.serializeObject(travelapiflifo);
				}
			} else {
				serializedShopFlights = null;
			}
			
			
			return serializedShopFlights;
		}
		

		@Override
		protected void onPostExecute(byte[] result) {
			boolean success = false;
			if(fact.findViewById(R.id.loader_view) != null){
				fact.findViewById(R.id.loader_view).setVisibility(View.GONE);
			}
			// Branches: no connection, a usable result, or null or empty bytes (shown as no
			// result). Within a result, an error list whose message is "0" is shown as a
			// connection error and any other message as a failed search.
			if (!connected) {
				Toast.makeText(context, getString(R.string.connection_error),
						Toast.LENGTH_SHORT).show();
			} else if(result != null && result.length > 0){
				TravelApiFlifo travelApiFlifo = (TravelApiFlifo) Serializer.deserializeObject(result);
				if (travelApiFlifo != null && travelApiFlifo.getErrors() != null
						&& travelApiFlifo.getErrors().size() > 0) {
					String msg = Functions.getErrorFromList(travelApiFlifo.getErrors(),
							getApplicationContext());
					System.out.println("----------------1111-----------");
					if(msg != null && msg.trim().equalsIgnoreCase("0")){
						Toast.makeText(context, getString(R.string.connection_error),
								Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(context, getString(R.string.map_calendar_searching_failed),
								Toast.LENGTH_SHORT).show();
					}
					BaseFragment.HideLoadingDialog(fact);
				}else if(travelApiFlifo == null){
					Toast.makeText(context, getString(R.string.connection_error),
							Toast.LENGTH_SHORT).show();
					BaseFragment.HideLoadingDialog(fact);
				}else {
					success = true;
					// The serialized bytes, not the object, go into the bundle under
					// "travelapiflifo" for the fragment to read.
					infobundle.putByteArray("travelapiflifo", result);
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					
					Fragment frag = new CheckFlightStatusList();
					// Send the bundle to the fragment and take decition in
					// frament search or just data
					frag.setArguments(infobundle);
					ft.replace(R.id.ProfileContent, frag);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.commit();
				}
			}else {
				Toast.makeText(context, getString(R.string.checkFlightStatus_noResult),
						Toast.LENGTH_SHORT).show();
			}
			
			
			
			// Every path except a shown result leaves through onBackPressed, which finishes and
			// replays the deep-link back stack.
			if(!success){
				onBackPressed();
			}
			super.onPostExecute(result);
			
		}

		
		@Override
		protected void onPreExecute() {
			if(fact.findViewById(R.id.loader_view) != null){
				fact.findViewById(R.id.loader_view).setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}
		
		
		
	}
	
	/**
	 * Prepares a TimeTable fragment with the schedule bundle as its arguments; the transaction is
	 * built in doInBackground and committed in onPostExecute.
	 */
	class BackgroundCallSchedule extends AsyncTask<Bundle, Void, Bundle>{
		FragmentTransaction ft;
		
		@Override
		protected Bundle doInBackground(Bundle... params) {
			TimeTable timeTable = new TimeTable();
			Bundle b = params[0];
			timeTable.setArguments(b);
			
			FragmentManager fm = getSupportFragmentManager();
			ft = fm.beginTransaction();
			ft.add(R.id.ProfileContent, timeTable, "TIMETABLE");
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			Log.e("onPreExecute", "frag All set up timeTable");
			return null;
			
		}
		
		@Override
		protected void onPostExecute(Bundle result) {
			
			if(ft != null){
				Log.e("onPreExecute","frag Commiting");

				ft.commit();
			}			
			super.onPostExecute(result);
		}
		
		

		@Override
		protected void onPreExecute() {
			findViewById(R.id.loader_view).setVisibility(View.VISIBLE);
			Log.e("onPreExecute","INSERTING LOADING FRAGMENT");

			super.onPreExecute();
		}
		
		
		
		
		
	}

	/**
	 * Shows EnrichList only when a logged user with a password exists; otherwise onPostExecute
	 * goes back through onBackPressed.
	 */
	class EnrichBackground extends AsyncTask<Bundle, Void, Bundle>{
		boolean isLoggedIn = false;
		FragmentTransaction ft;
		@Override
		protected Bundle doInBackground(Bundle... params) {
			// The argument-free call from openDeepLink has an empty params array and skips this
			// block, leaving ft null.
			if(params != null && params.length > 0){
				//Take the user from the userprofile and check if he's logged, in enrich

				if(UserProfile.getInstance(getApplicationContext()) != null &&
				UserProfile.getInstance(getApplicationContext()) .getTravelerInfo() != null &&
				UserProfile.getInstance(getApplicationContext()).getTravelerInfo().getLoggedUser() != null &&
				UserProfile.getInstance(getApplicationContext()).getTravelerInfo().getLoggedUser().getPassword()!= null ){
					isLoggedIn = true;
				}else {
					isLoggedIn = false;
				}
				if(isLoggedIn){
					EnrichList enrichList = new EnrichList();
					Bundle b = params[0];
					// A null argument, which openDeepLink sends when the link carried no loyalty
					// data, becomes a bundle with only the DEEPLINK flag.
					if(b == null){
						b = new Bundle();
						b.putString("DEEPLINK", "TRUE");
					}
					enrichList.setArguments(b);
					FragmentManager fm = getSupportFragmentManager();
					ft = fm.beginTransaction();
					ft.add(R.id.ProfileContent, enrichList, "ENRICHLIST");
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					Log.e("onPreExecute", "frag All set up timeTable");
				}
			}
			return null;
		}
	

	@Override
	protected void onPostExecute(Bundle result) {
		// Commits only a transaction built for a logged user; in any other case the activity goes
		// back instead.
		if(ft != null && isLoggedIn){
			Log.e("onPreExecute","frag Commiting");
			ft.commit();
		}else{
			onBackPressed();
		}			
		super.onPostExecute(result);
	}
	
		@Override
	protected void onPreExecute() {
		findViewById(R.id.loader_view).setVisibility(View.VISIBLE);
		Log.e("onPreExecute","INSERTING LOADING FRAGMENT - - ENRICH LIST ");

		super.onPreExecute();
	}
		
	
}
	
}
