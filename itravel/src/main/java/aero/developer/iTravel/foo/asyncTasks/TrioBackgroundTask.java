/*
 * Runs one stage of the check-in flow for a single passenger and flight on a worker thread, then
 * reacts on the main thread by showing dialogs, opening screens or starting a follow-up
 * TrioBackgroundTask. All inputs come from tags on the first View passed to execute, such as the
 * flight, traveler, passenger, e-ticket, indexes and edited values. Results flow back through the
 * stored TripBoarding in UserProfile and the activity's intent extra "TripBoarding".
 * doInBackground returns a PHASE_ code for one of these stages: refreshing booking data, stopping
 * for the dangerous-goods dialog, posting or deleting an FQTV, collecting or posting passport
 * data, or running the seat, check-in and boarding-pass calls chosen by loadOnly. A typical chain
 * is a refresh run, then a run with shouldUpdate false that does the actual work, with dialogs in
 * between starting further runs that carry forward the flags already satisfied.
 */
package aero.developer.iTravel.foo.asyncTasks;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.fragments.checkin.PassengerSeatMap;
import aero.developer.iTravel.foo.fragments.mytrips.BaggageDangerousGoods;
import aero.developer.iTravel.foo.fragments.mytrips.MyTripsDetail;
import aero.developer.iTravel.foo.fragments.mytrips.PassportSelection;
import aero.developer.iTravel.foo.fragments.profile.AddPassportInfo;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AdvancedCheckinAddress;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BoardingPass;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinAdvanced;
import aero.developer.iTravel.foo.objects.CheckinBoardingPass;
import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.CheckinPassengers;
import aero.developer.iTravel.foo.objects.CheckinSeat;
import aero.developer.iTravel.foo.objects.Document;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.FlightLegInfo;
import aero.developer.iTravel.foo.objects.FqtvPost;
import aero.developer.iTravel.foo.objects.MapCheckInEnabledRoute;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.SeatMaps;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * AsyncTask allows each instance to be executed only once. Every retry or next stage therefore
 * builds a new TrioBackgroundTask, passing along bookref, tripBoarding, the edited values and the
 * flags that record finished stages (shouldUpdate, apiRerquiredDataCollected, fqtvPosted).
 */
public class TrioBackgroundTask extends AsyncTask<View, Void, Integer> {
	/**
	 * Check-in response of the current run, set by doCheckIn and read by isCheckedIn. It stays
	 * null when check-in was skipped, refused because of the time limit, or returned nothing.
	 */
	CheckinPassengers cpObject;
	/**
	 * Seat assignment response from doPickASeat. The seat step counts as done only if this is
	 * non-null, reports success and carries no errors.
	 */
	CheckinSeat csObject;
	/**
	 * Boarding-pass response rebuilt from the bytes in the bundle returned by doBoarding. Success
	 * needs isSuccess and an empty or null error list.
	 */
	CheckinBoardingPass checkinBoardingPass;
	private FragmentActivity activity;
	/**
	 * Callback handed unchanged into each follow-up instance created here.
	 */
	private SignalBack signal;
	/**
	 * Seat-map transaction built by getSeatMap on the worker thread but left uncommitted.
	 * onPostExecute commits it on the main thread only when callSuccess_SeatMap is true.
	 */
	FragmentTransaction ft;
	/**
	 * Host fragment. Its arguments supply the container id used when MyTripsDetail or
	 * PassengerSeatMap replaces the current screen, and it is passed to the dialogs opened from
	 * here.
	 */
	Fragment frag;
	private int indexOfFlight;
	private int indexOfPassneger;
	/**
	 * Progress dialog from onPreExecute. It is null for a run with showDangerousGoodsDeclaration
	 * true and shouldUpdate false, because onPreExecute creates it in every other case.
	 */
	private ProgressDialog dialog;
	 /**
	  * Set only by doPickASeat, to the flight and traveler it used. The main flow of
	  * doInBackground resets both to null and then works with a local flight of its own.
	  */
	 Flight f;
	TravelerInfo t;
	/**
	 * Cached result of the internet check. updateTripOrBooking, doBoarding and doPickASeat refresh
	 * it, while putAdvancedPassnegersInfo and doCheckIn re-check only when it is false.
	 */
	private boolean connected;
	
	/**
	 * loadOnly values
	 * if loadOnly = 1 then seatSelect -> checkin -> boarding
	 * if loadOnly = 2 then seatSelect
	 * if loadOnly = 3 then checkin -> boarding
	 * if loadOnly = 4 then boarding
	 */
	public static final int ALL = 1;// seatSelect -> checkin -> boarding
	/**
	 * A SEATS_ONLY run becomes ALL once its seat step runs, so a successful seat assignment is
	 * followed by check-in and boarding in the same run.
	 */
	public static final int SEATS_ONLY = 2;// seatSelect
	public static final int CHECKIN_BOARDING = 3;// checkin -> boarding
	public static final int BOARDING_ONLY = 4;// boarding
	/**
	 * The R_ codes are dialog statuses for ShowMsgDialog. Its button handlers compare the status
	 * only against R_SEAT_FAILED, R_CHECKIN_FAILED, R_BOARDING_FAILED and R_GETSEATMAP_FAILED;
	 * other callers pass loadOnly or a PHASE_ value through the same parameter.
	 */
	public static final int R_BOARDING_FAILED = 5;// show alert
	public static final int R_CHECKIN_FAILED = 6;// show alert and repeat
													// checkin and
													// boarding
	public static final int R_SEAT_FAILED = 7;// show alert and call checkin and
												// boarding
	public static final int R_SHOW_DANGEROUSGOODS = 8;
	/**
	 * Mode that fetches the seat map and opens PassengerSeatMap. It is also the mode of the run
	 * chained after a DELETE_FQTV run.
	 */
	public static final int SEATMAP_ONLY = 9;
	public static final int R_GETSEATMAP_FAILED =10;// show alert
	public static final int UPDATE_AND_CHECK_API =11;
	/**
	 * Mode that skips every other stage. doInBackground only calls deleteFQTV and returns
	 * PHASE_FQTVPOSTDELETE, and the handler for that phase starts a SEATMAP_ONLY run.
	 */
	public static final int DELETE_FQTV=12;
	
	//flight time remaining for departure
	int ActminutesFromDep;
	/**
	 * Minimum minutes before departure at which check-in is still allowed, read once in the
	 * constructor. doCheckIn and doPickASeat compare ActminutesFromDep against it, and set
	 * checkinTimeClosed when the limit is not reached while online.
	 */
	int AllowCheckinMinMinutesBeforeDeparture;// configurations
	private static final int TIMER_INTERVAL = 1000;
	/**
	 * v is the first view passed to execute and holds every input tag. va is the whole array; it
	 * is passed to runs started from dialog buttons so they read the same tags.
	 */
	View v;
	View[] va;
	/**
	 * Route options and the view index are read from tags only when the route config tag is
	 * present; otherwise viewIndex stays -1.
	 */
	private MapCheckInEnabledRoute routeOptions;
	int viewIndex = -1;
	boolean seatReservationCall = false;
	/**
	 * Last check-in passengers response from the refresh in getCheckinPassengers. It is kept even
	 * when it failed, so onPostExecute can show its errors after a failed update.
	 */
	CheckinPassengers cpObjectforErrorChecking = null;
	/**
	 * Set during the refresh when the matched passenger's selected flight is already checked in.
	 * onPostExecute then switches the follow-up run to BOARDING_ONLY.
	 */
	boolean isCurrentFlightCheckedIn=false;
	// Set on the worker thread when check-in or the seat call is past its time; onPostExecute
	// shows the closed check-in message.
	boolean checkinTimeClosed = false;
	/**
	 * Raw e-ticket from the view tag. doInBackground assigns it before getInfantAttachedWithParent
	 * and doPickASeat read this field; neither helper reads the tag itself.
	 */
	String eTicket;
	/**
	 * Seat chosen on screen, read from a tag. doPickASeat replaces it with the old assigned seat
	 * when it is blank or the text null.
	 */
	String seatNumber;
	/**
	 * Working copy of the stored trip. It is loaded from UserProfile when null, changed by the
	 * refresh, check-in, seat and boarding steps, and written back through
	 * Functions.addToTripBoarding_Overwrite.
	 */
	TripBoarding tripBoarding;
	String bookref;
	/**
	 * Stays false unless the upper-deck tag is present, and is sent with the seat assignment.
	 */
	boolean hasUpperDeck;

	/**
	 * Outcome of each step: -1 not attempted, 1 success, 0 failure, -2 no booking reference.
	 * updateResult and the branches of onPostExecute read these values.
	 */
	int result_seat = -1;
	int result_check = -1;
	int result_board = -1;
	int result = -1;
	/**
	 * Requested mode. doInBackground may rewrite it to ALL before the seat step, and onPostExecute
	 * may rewrite it to BOARDING_ONLY before chaining, so later branches see the rewritten value.
	 */
	int loadOnly = ALL;
	
	/**
	 * When false, neither the seat map nor the seat assignment runs, and ALL goes straight to
	 * check-in with result_seat left at -1.
	 */
	boolean configCanPickASeat = false;
	/**
	 * Read by the Cancel handler of the failure dialogs to decide whether to reopen MyTripsDetail.
	 * callSuccess_Checkin is also set when the boarding pass succeeds.
	 */
	boolean callSuccess_Seat = false;
	boolean callSuccess_Checkin = false;
	boolean callSuccess_Boarding = false;
	boolean callSuccess_SeatMap =false;
	boolean callSuccess_FQTVPost =false;
	
	/**
	 * Flags that describe what earlier runs finished. They are copied into every follow-up
	 * instance so finished stages are not repeated.
	 */
	boolean showDangerousGoodsDeclaration = false;
	boolean shouldUpdate = true;
	boolean apiRerquiredTest = false;
	boolean fqtvPosted = false;
	boolean apiRerquiredDataCollected = false;
	boolean API_success = false;
	boolean updated = false;
	/**
	 * Values: -2 before the passport stage runs; -1 when the flight is not found in the stored
	 * trip; 0 when passport data is not needed or the mode skips it; 1 when data must be collected
	 * first. The seat gates open on a value of 0 or when apiRerquiredDataCollected is set.
	 */
	int apiRequired = -2;
	private boolean isAPIRequired;
	
	/**
	 * Values returned by doInBackground and dispatched in onPostExecute. PHASE_FQTVPOST and
	 * R_BOARDING_FAILED are both 5, which decides how the buttons of the FQTV error dialog behave.
	 */
	final int PHASE_UNKNOWN = 0;
	final int PHASE_UPDATING = 1;
	final int PHASE_DANGGOODS = 2;
	final int PHASE_COLLECTDATA = 3;
	final int PHASE_APIFAIL = 4;
	final int PHASE_FQTVPOST = 5;
	final int PHASE_FQTVPOSTDELETE = 6;
	
	/**
	 * Carries the three step results, the combined result and the trip boarding. The instance is
	 * forwarded to each follow-up built here.
	 */
	public interface SignalBack {
		int finished(int seatResult, int checkinResult, int boardingResult,
				int result, TripBoarding tBoarding);
	}
	
	/**
	 * Edited contact and FQTV values. They are forwarded to follow-up runs and to the seat-map
	 * arguments, and doCheckIn sends the email and phone exactly as held here, including null.
	 */
	String edited_Email;
	String edited_FQTV;
	String edited_PhoneNumber;
	/**
	 * Forwarded unchanged, except that it is cleared before a BOARDING_ONLY follow-up and after an
	 * FQTV delete.
	 */
	String extra;
	
	/**
	 * Stores the run's mode and the flags carried over from earlier runs. It then reads the
	 * seat-pick switch and the minimum minutes before departure from configuration; both stay
	 * fixed for this instance.
	 */
	public TrioBackgroundTask(Fragment frag, SignalBack signal,
			FragmentActivity activity, String bookref,
			TripBoarding tripBoarding, int loadOnly,boolean showDangerousGoodsDeclaration,
			boolean shouldUpdate,boolean apiRerquiredDataCollected,
			boolean fqtvPosted,String extra,String edited_Email,String edited_FQTV,String edited_PhoneNumber) {
		System.out.println("TrioBackgroundTask-EMAIL_FQTV_PHONE"+edited_Email+" - "+edited_FQTV+" - "+edited_PhoneNumber);
		cpObjectforErrorChecking = null;
		this.bookref = bookref;
		this.tripBoarding = tripBoarding;
		this.activity = activity;
		this.loadOnly = loadOnly;
		this.configCanPickASeat = activity.getResources().getBoolean(R.bool.checkin_ability_to_pick_a_seat);
		this.signal = signal;
		this.frag = frag;
		this.showDangerousGoodsDeclaration = showDangerousGoodsDeclaration;
		this.shouldUpdate=shouldUpdate;
		this.apiRerquiredDataCollected= apiRerquiredDataCollected;
		this.fqtvPosted =  fqtvPosted;
		this.extra=extra;
		this.edited_Email=edited_Email;
		this.edited_FQTV=edited_FQTV;
		this.edited_PhoneNumber  =edited_PhoneNumber;
		
		AppConfig appConfig = AppConfig.getInstance(activity.getApplicationContext());
		CheckinConfig checkinConfig = appConfig.getCheckinConfig();
		AllowCheckinMinMinutesBeforeDeparture = checkinConfig
				.getAllowCheckinMinMinutesBeforeDeparture();
		
	}

	/**
	 * Parses the scheduled departure together with its offset and takes the current time in the
	 * departure airport's timezone. It stores the minute difference computed by Functions in
	 * ActminutesFromDep; doCheckIn and doPickASeat call it right before their time checks.
	 */
	public void updateTimeRemainingForDep(Flight flight) {
		Date dep_cal = Functions.getDate(flight.getDepScheduled(),
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		Date now = Functions.getNowInTimeZone(flight.getDepartureAirport()
				.getTimezone());
		long depMilli = dep_cal.getTime();
		long nowMilli = now.getTime();
		ActminutesFromDep = Functions.getTimeDiffFromMilli_InMinutes(depMilli,
				nowMilli);

	}

	/**
	 * Runs on the worker thread and returns at the first stage that needs the main thread or
	 * fails. Order: DELETE_FQTV, refresh when shouldUpdate is set, dangerous goods, FQTV post,
	 * passport data, then either the seat map or seat, check-in and boarding. Result fields and
	 * flags set here are read by onPostExecute of the same instance.
	 */
	@Override
	protected Integer doInBackground(View... v) {
		// Only v[0] is read for data; the array is kept for the runs started from dialog buttons.
		this.v = v[0];
		va = v;
		Log.e("DOINBACK", "START");
		Log.e("DOINBACK", "======================================");
		Log.e("_TRIOSTART_", "apiRerquiredDataCollected: "+apiRerquiredDataCollected);
		Log.e("_TRIOSTART_", "loadOnly: "+loadOnly);
		// The result of deleteFQTV is not checked, so the SEATMAP_ONLY follow-up starts after
		// either outcome.
		if(loadOnly==DELETE_FQTV){
			deleteFQTV(this.v);
			return PHASE_FQTVPOSTDELETE;
		}else{
			System.out.println("Morgan: "+shouldUpdate);
			// A refresh run does no seat, check-in or boarding work. onPostExecute inspects the
			// refreshed data and starts a new run with shouldUpdate false.
			if(shouldUpdate){
				Log.e("TRIO", "shouldUpdate is TRUE");
				updated = updateTripOrBooking(v);
				Log.e("TRIO", "updated: "+updated);
				Log.e("DOINBACK", "END");
				Log.e("DOINBACK", "============PHASE_UPDATING==========================");
				return PHASE_UPDATING;
			}else if(showDangerousGoodsDeclaration){
				Log.e("TRIO", "showDangerousGoodsDeclaration "+showDangerousGoodsDeclaration);
				Log.e("DOINBACK", "END");
				Log.e("DOINBACK", "============PHASE_DANGGOODS==========================");
				return PHASE_DANGGOODS;
			}else if(!showDangerousGoodsDeclaration){
				Log.e("TRIO", "updated: "+updated+" ||shouldUpdate: "+shouldUpdate);
				// This point is reached only with shouldUpdate false, so the test holds on every
				// run that gets here.
				if(updated||(!shouldUpdate)){
					shouldUpdate=false;

					// These three modes skip the FQTV post and the passport stage. Setting
					// apiRequired to 0 lets SEATS_ONLY pass the seat gate below.
					if(loadOnly==BOARDING_ONLY||loadOnly==CHECKIN_BOARDING||loadOnly==SEATS_ONLY){
						apiRequired=0;
						Log.e("TRIO", "apiRequired = 0");
						Log.e("TRIO", "FQTV posting SKIPPED and API Collection SKIPPED");
					}else{
						
						// fqtvPosted keeps later runs from posting again. postFQTV treats a
						// missing or blank edited FQTV as success, and a failed post stops the run
						// with PHASE_FQTVPOST.
						if(!fqtvPosted){
							fqtvPosted = postFQTV(v[0]);
							if(!fqtvPosted){
								Log.e("DOINBACK", "END");
								Log.e("DOINBACK", "============PHASE_FQTVPOST==========================");
								return PHASE_FQTVPOST;
							}
						}
					
						// Looks up the matching flight in the stored trip by passenger name and
						// route. That flight's API flag and the nationality rule decide the
						// passport stage.
						Flight newTemp = isApiRequiredv2_Flight(v);
						// Example: with ALL and no matching flight, all three results stay -1.
						// onPostExecute then reaches its seat-failure branch, because result_seat
						// is not 1 and loadOnly is ALL. With SEATMAP_ONLY it shows the seat-map
						// error instead.
						if(newTemp==null){
							apiRequired = -1;
							Log.e("DOINBACK", "PROBLEM WITH FIND DATA OF FLIGHT for APIREQUIRED information");
							Log.e("DOINBACK", "============PHASE_UNKNOWN 10==========================");	
							return PHASE_UNKNOWN;
						}
						
						
						isAPIRequired=newTemp.isApiRequired();
						activity.getResources().getBoolean(R.bool.always_ask_for_passport_info);
						boolean nationalityRequired = Functions.getnationalityRequired(activity,newTemp);
						Log.e("DOINBACK", "isAPIRequired = "+isAPIRequired);
						Log.e("DOINBACK", "nationalityRequired = "+nationalityRequired);
						// Collection is requested when nationality or API data is
						// required, and only while nothing has been collected yet. The follow-up
						// task after the passport dialogs is expected to arrive with
						// apiRerquiredDataCollected set, which skips this return.
						if((nationalityRequired||isAPIRequired)&&!apiRerquiredDataCollected){
							// apiRequired 1 stops the run before any seat or check-in call, and
							// onPostExecute opens the passport screens.
							apiRequired = 1;
							Log.e("DOINBACK", "Robin Entered Document getting Data");
							Log.e("TRIO", "COLLECT API DATA: IS REQUIRED");
							Log.e("DOINBACK", "END");
							Log.e("DOINBACK", "============PHASE_COLLECTDATA=====================");	
							return PHASE_COLLECTDATA;
						}
						// Taken together, the two posting branches run whenever either flag is set
						// and the data has been collected; they differ only in logging. A failed
						// put stops the run with PHASE_APIFAIL before any seat or check-in call.
						if(((!nationalityRequired&&isAPIRequired)||(nationalityRequired&&isAPIRequired))&&apiRerquiredDataCollected){
							Log.e("DOINBACK", "Robin Entered Document Posting Data");
							TravelDocument tag = (TravelDocument)v[0].getTag(R.string.mytrips_view_flight_PassportSelected);
							API_success = putAdvancedPassnegersInfo(v);
							if(!API_success){
								Log.e("DOINBACK", "END");
								Log.e("DOINBACK", "============PHASE_APIFAIL==========================");	
								return PHASE_APIFAIL;
							}
						}else if(nationalityRequired&&!isAPIRequired&&apiRerquiredDataCollected){
							Log.e("DOINBACK", "Robin Entered Document Posting Nationality");
							API_success = putAdvancedPassnegersInfo(v);
							if(!API_success){
								Log.e("DOINBACK", "END");
								Log.e("DOINBACK", "============PHASE_APIFAIL FOR NATIONALITY COLLECTED BEFORE ================");	
								return PHASE_APIFAIL;
							}
						}else{
							//DO CONTINUE TO CHECK-IN
							apiRequired = 0;
							Log.e("TRIO", "COLLECT API DATA: NOT REQUIRED - CONTINUE NORMALLY");
						}
					}
					
					// Without a booking reference, all three results become -2 and no call is
					// sent.
					if (bookref == null) {
						setResultBoarding(-2);
						setResultCheck(-2);
						setResultSeat(-2);
						Log.e("DOINBACK", "END");
						Log.e("DOINBACK", "============PHASE_UNKNOWN 1==========================");
						return PHASE_UNKNOWN;
					}

					// Loaded from UserProfile only when the caller passed no trip.
					if (tripBoarding == null) {
						tripBoarding = getTripBoarding(bookref);
					}
					
					f = null;
					t = null;
					Functions.println("Start");
					eTicket = (String) v[0]
							.getTag(R.string.mytrips_view_eticket);

					seatNumber = (String) v[0]
							.getTag(R.string.mytrips_view_flight_selectedSeat);
					// The upper-deck flag is read only when its tag exists, because unboxing a
					// null tag throws.
					if (v[0].getTag(R.string.mytrips_view_flight_selectedSeat_hasUpperDeck) != null)
						hasUpperDeck = (boolean) v[0]
								.getTag(R.string.mytrips_view_flight_selectedSeat_hasUpperDeck);

					// Both index tags must hold Integer values; casting a missing tag to int
					// throws NullPointerException.
					indexOfFlight = (int) v[0]
							.getTag(R.string.mytrips_view_flight_indexOfFlight);
					indexOfPassneger = (int) v[0]
							.getTag(R.string.mytrips_view_flight_indexOfUser);
					TravelerInfo _t = (TravelerInfo) v[0]
							.getTag(R.string.mytrips_view_user);
					// This local shadows the field f, so the rest of this method does not use the
					// field that doPickASeat sets.
					Flight f = (Flight) v[0]
							.getTag(R.string.mytrips_view_flight);
					
					String oldAssignedSeatNumber=null;
					Passenger infantOnLap = null;
					boolean allowedToChangeSeat = true;
					boolean hasSeat=false; 
					boolean hasInfant=false;
					boolean isChild = false;
					Passenger passenger = (Passenger) v[0]
							.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
					Log.e("CHILD", "BEFORE");
					// A passenger counts as a child if the passenger flag says so. Otherwise the
					// checks run in order: type code CHD or CNN, then the userType view tag, then
					// the traveler's type on the departure date. The first match stops the
					// cascade; for example, a null type code and a tag of CNN give isChild true.
					if(f!=null && passenger!=null){
						Log.e("TRIO_MAIN-passenger", passenger.toString());
						Log.e("TRIO_MAIN-flight", f.toString());
						// determine whether the passenger is a child
						Log.e("CHILD", "START");
						if (passenger.isChild()){
							isChild = true;
							Log.e("CHILD", "passenger.isChild()");
						}else{
							String ptypeCode = passenger.getPassengerTypeCode();
							if(ptypeCode!=null&&(ptypeCode.equalsIgnoreCase("CHD")||ptypeCode.equalsIgnoreCase("CNN"))){
								isChild = true;
								Log.e("CHILD", "ptypeCode");
							}else{
								// The userType tag must be present here, because equalsIgnoreCase
								// is called on it directly.
								String passengerType=(String)v[0].getTag(R.string.mytrips_view_flight_userType);
								if(passengerType.equalsIgnoreCase("CHD")||passengerType.equalsIgnoreCase("CNN")){
									isChild = true;
									Log.e("CHILD", "passengerType");
								}else{
									String ptype = _t.getUserType(f.getDepDate(),null);
									if(ptype!=null&&(ptype.equalsIgnoreCase("CHD")||ptype.equalsIgnoreCase("CNN"))){
										isChild = true;
										Log.e("CHILD", "ptype");
									}
								}
							}
							Log.e("CHILD", "END");
						}
						Log.e("CHILD", "AFTER");
						
						// The old seat is taken first from the stored trip and then from the
						// flight on the view. Both sources are normalized, so a blank value or the
						// text null becomes null.
						oldAssignedSeatNumber = getSeatFromUpdatedPassengerAndFlight(f, passenger,bookref);
						oldAssignedSeatNumber=checkIfNUllString(oldAssignedSeatNumber);

						Log.e("oldAssignedSeatNumber", "updated getSeatFromUpdatedPassengerAndFlight: "+oldAssignedSeatNumber);
						if(oldAssignedSeatNumber==null){
							oldAssignedSeatNumber = f.getSeatNumber();
							oldAssignedSeatNumber=checkIfNUllString(oldAssignedSeatNumber);
						}
						Log.e("oldAssignedSeatNumber", "after oldAssignedSeatNumber: "+oldAssignedSeatNumber);
						// If the passenger carries no lap infant, the trip is searched for an
						// infant linked to this parent and not yet checked in on this flight. The
						// search is keyed by flight number and by the departure plus arrival
						// codes.
						infantOnLap = passenger.getInfantOnLap();
						Log.e("TRIO_MAIN-Infant-1", ((infantOnLap!=null)?infantOnLap.toString():"Infant: null"));
						if(infantOnLap==null){
							infantOnLap = 
									getInfantAttachedWithParent (passenger.getFirstName(), passenger.getLastName(),(f.getFlightNumber()),
											f.getDepartureAirport().getCode()+f.getArrivalAirport().getCode());
							Log.e("TRIO_MAIN-Infant-2", ((infantOnLap!=null)?infantOnLap.toString():"Infant: null"));
						}
					}
			
					// hasSeat and hasInfant are set only when both an old seat and an infant
					// exist, so a passenger without a lap infant keeps hasSeat false. Example:
					// seat 12A and an infant with a first name give both true; an infant whose
					// first name is null gives hasSeat true and hasInfant false.
					if(oldAssignedSeatNumber!=null&&infantOnLap!=null){
						if (oldAssignedSeatNumber.trim().length() > 0) {
							hasSeat = true;
						}
	
						if (!hasSeat || infantOnLap == null) {
							hasInfant = false;
						}else{
							if (infantOnLap.getFirstName() != null)
								hasInfant = true;
							else
								hasInfant = false;
						}
					}
					Log.e("TRIO_MAIN", "oldAssignedSeatNumber: " +oldAssignedSeatNumber+" - allowedToChangeSeat: "+ allowedToChangeSeat+" - hasSeat: "+hasSeat);
					Log.e("TRIO_MAIN_NEW", "loadOnly: " +loadOnly+" =?= "+SEATMAP_ONLY+" - apiRequired=?0== "+apiRequired+" - apiRerquiredDataCollected: "
							+apiRerquiredDataCollected+" - configCanPickASeat: "+configCanPickASeat);
					
					// The seat map opens only in SEATMAP_ONLY mode with seat picking enabled, and
					// only once passport data is either not needed or already collected.
					// getSeatMap also prepares the transaction stored in ft.
					if (allowedToChangeSeat&&configCanPickASeat&&loadOnly == SEATMAP_ONLY	&&(apiRequired==0||apiRerquiredDataCollected)) {
						Log.e("TRIO_MAIN_NEW", "OPEN SEAT MAP");
						callSuccess_SeatMap = getSeatMap(v[0], oldAssignedSeatNumber,isChild, hasInfant);
					} else {
						Log.e("TRIO_MAIN_NEW", "SKIP SEAT MAP");
						// Because hasSeat needs a lap infant, this switch applies only to a seated
						// adult with an infant. Any mode except BOARDING_ONLY becomes ALL, so the
						// held seat is sent again before check-in.
						if (hasSeat && oldAssignedSeatNumber!=null && loadOnly!=BOARDING_ONLY) {
							if (!allowedToChangeSeat) {
								loadOnly = CHECKIN_BOARDING;
								Log.e("TRIO_MAIN_NEW", "loadOnly = CHECKIN_BOARDING; INCASE ADULT WITH INFANT AND YOU CAN NOT CHANGE");
							}else{
								loadOnly = ALL;
								Log.e("TRIO_MAIN_NEW", "loadOnly = ALL; allowedToChangeSeat==true");
							}
						}
						
						// Example: SEATS_ONLY with apiRequired 0 becomes ALL here, so a successful
						// seat is followed by check-in and boarding. With seat picking disabled, a
						// SEATS_ONLY run attempts no step and onPostExecute reports a seat
						// failure.
						if (configCanPickASeat&&(loadOnly == ALL ||(loadOnly == SEATS_ONLY&&(apiRequired==0||apiRerquiredDataCollected)))) {
							loadOnly = ALL;
							Log.e("TRIO_MAIN_NEW", " PICK A SEAT");
							csObject = doPickASeat(v, oldAssignedSeatNumber);
							
							// A failed seat stops the run before check-in. result_seat 0 later
							// selects the seat-failure dialog, whose button offers check-in
							// without a seat.
							if (csObject != null && csObject.isSuccess()
									&& (csObject.getErrors() == null || csObject
											.getErrors().size() == 0)) {
								Log.e("DOINBACK", "SEAT SUCCESS");
								callSuccess_Seat = true;
								setResultSeat(1);
							} else {
								Log.e("DOINBACK", "PICK A SEAT FAILED");
								setResultSeat(0);
								Log.e("DOINBACK", "END");
								Log.e("DOINBACK", "============PHASE_UNKNOWN 2==========================");
								return PHASE_UNKNOWN; // seat failed, stop here
							}
						}

						if (loadOnly == ALL || loadOnly == CHECKIN_BOARDING) {
							Log.e("TRIO_MAIN_NEW", " DO CHECK-IN");
							// Cleared first, so isCheckedIn sees only the response of this call.
							cpObject = null;
							cpObject = doCheckIn(v);
							if (isCheckedIn()) {
								Log.e("DOINBACK", "CHECK-IN SUCCESS");
								callSuccess_Checkin = true;
								setResultCheck(1);
							} else {
								Log.e("DOINBACK", "CHECKIN FAILED");
								setResultCheck(0);
							}
						}

						// Boarding follows a successful check-in in ALL and CHECKIN_BOARDING, and
						// runs without that condition in BOARDING_ONLY.
						boolean is_YetCheckedIn = isCheckedIn();

						if ((is_YetCheckedIn && (loadOnly == ALL || loadOnly == CHECKIN_BOARDING)) || loadOnly == BOARDING_ONLY) {
							Log.e("TRIO_MAIN_NEW", " NOW BOARDINGPASS");
							
							Bundle boardignBundle = doBoarding(v);
							boolean boardingSuccess = false;
							Log.e("DOINBACK", "BOARDINGONLY || CHECKINBOADING 3 || 4 is_YetCheckedIn:"+is_YetCheckedIn);
							// doBoarding always returns a bundle. The pass bytes are present only
							// when a stored pass was found or the server returned a non-empty
							// list.
							if (boardignBundle!=null) {
								Log.e("DOINBACK", "boardignBundle!=null");
								checkinBoardingPass = null;
								checkinBoardingPass = (CheckinBoardingPass) Serializer
										.deserializeObject(boardignBundle
												.getByteArray("checkinBoardingPass"));
								if (checkinBoardingPass != null
										&& checkinBoardingPass.isSuccess()
										&& (checkinBoardingPass.getErrors() == null || checkinBoardingPass
												.getErrors().size() == 0)) {
									boardingSuccess = true;
									Log.e("DOINBACK", "BOARDING SUCESS");
									// Boarding success also marks check-in as done for the dialog
									// handlers.
									callSuccess_Checkin = true;
									setResultBoarding(1);
								} 
							}
							if(!boardingSuccess){
								Log.e("DOINBACK", "BOARDING FAIL");
								setResultBoarding(0);
							}
						}
						Functions.println("End");
						
					}
				}
					
			}
			
		}
		Log.e("DOINBACK", "END");
		Log.e("DOINBACK", "============UNKNOWN==========================");
		return PHASE_UNKNOWN;
	}

	/**
	 * Re-reads the stored trip instead of using the view's objects. It matches the passenger by
	 * normalized e-ticket and the flight by number and route, and returns that flight's seat, or
	 * null when either match fails.
	 */
	private String getSeatFromUpdatedPassengerAndFlight(Flight f, Passenger p, String bookingRef) {
		Log.e("getSeatFromUpdatedPassengerAndFlight","getSeatFromUpdatedPassengerAndFlight START");
		TripBoarding tb = getTripBoarding(bookingRef);
		int pindex = findPassenger(p,tb);
		if(pindex>-1){
			Passenger newp = tb.getPassengers().get(pindex);
			List<Flight> flights = (newp!=null)? newp.getFlights():null;
			int findex = findFlight(flights,f);
			Log.e("getSeatFromUpdatedPassengerAndFlight","found PASSENGER");
			if(findex>-1){
				Log.e("getSeatFromUpdatedPassengerAndFlight","found FLIGHT");
				Flight updatedFlight = newp.getFlights().get(findex);
				String newSeat = (updatedFlight!=null)?updatedFlight.getSeatNumber():null;
				Log.e("getSeatFromUpdatedPassengerAndFlight","getSeatFromUpdatedPassengerAndFlight newSeat: "+newSeat);
				return newSeat;
			}
		}
		
		Log.e("getSeatFromUpdatedPassengerAndFlight","getSeatFromUpdatedPassengerAndFlight newSeat: null");
		return null;
	}
	
	/**
	 * Flights match on flight number plus departure and arrival codes, ignoring case; for example,
	 * 123, AAA and BBB give the key 123AAABBB. Returns the first matching index, or -1 for a null
	 * list or flight.
	 */
	private int findFlight(List<Flight> listf, Flight f) {
		if(listf!=null&&f!=null){
			String oldId = f.getFlightNumber()+f.getDepartureAirport().getCode()+f.getArrivalAirport().getCode();
			for (int i = 0; i < listf.size(); i++) {
				Flight newf = listf.get(i);
				String newId = newf.getFlightNumber()+newf.getDepartureAirport().getCode()+newf.getArrivalAirport().getCode();
				Log.e("findFlight","found?? "+oldId+" - "+newId);
				if(newId.equalsIgnoreCase(oldId)){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Matches on e-tickets normalized by Functions.getEticketFixed. A passenger whose normalized
	 * e-ticket is null never matches, and -1 is returned when no passenger matches.
	 */
	private int findPassenger(Passenger p, TripBoarding tb) {
		if(p!=null&&tb!=null&&tb.getPassengers()!=null){
			for (int i = 0; i < tb.getPassengers().size(); i++) {
				Passenger newp = tb.getPassengers().get(i);
				String e = Functions.getEticketFixed(p.geteTicketNumber());
				String e1 = Functions.getEticketFixed(newp.geteTicketNumber());
				Log.e("findPassenger","found?? "+e1+" - "+e);
				if(e1!=null&&e!=null&&e1.equalsIgnoreCase(e)){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Turns blank text and the word null, in any case and with surrounding spaces, into null;
	 * other values, and null itself, pass through. Example: ' NULL ' becomes null, while 12A stays
	 * 12A.
	 */
	private String checkIfNUllString(String s) {
		return (s!=null&&(s.trim().length()==0||s.trim().equalsIgnoreCase("null")))?null:s;
	}

	/**
	 * Posts only the edited FQTV from the view tag; with none, or a blank one, it reports success
	 * without a call. Names come from the passenger and fall back to the traveler's name when
	 * missing, blank or the text null. The date sent is the scheduled departure reformatted as
	 * yyyy-MM-dd.
	 */
	private boolean postFQTV(View v) {
		String fqtv = null;
		boolean isSuccess = false;
		String fqtv_new=(String)v.getTag(R.string.mytrips_view_flight_user_fqtv_edited);
		if(fqtv_new!=null&&fqtv_new.trim().length()>0)
			fqtv=fqtv_new;
		
		if(fqtv==null){
			Log.e("FQTVPOSTER", "SINCE FQTV IS NOT NEEDED DOES NOT EXIST - SUCCEEDED");
			isSuccess = true;
		}else{
			TravelerInfo t = (TravelerInfo)v.getTag(R.string.mytrips_view_user);
			Passenger passenger = (Passenger)v.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
			String eTicket = (String)v.getTag(R.string.mytrips_view_eticket);
			Flight f =  (Flight)v.getTag(R.string.mytrips_view_flight);
			String flightNumber = f.getFlightNumber();
			String depDate = f.getDepScheduled();
			Date dep_1 = Functions.getDate(depDate, "yyyy-MM-dd'T'HH:mm:ss.SSS");
			String date_yyyy_MM_dd = Functions.formatDate(dep_1, "yyyy-MM-dd");
			String airportCode = f.getDepartureAirport().getCode();
			
			String firstName = null;
			String lastName = null;

			if ((passenger != null) && (passenger.getFirstName() != null))
				firstName = passenger.getFirstName();
			if ((passenger != null) && (passenger.getLastName() != null))
				lastName = passenger.getLastName();

			if (firstName == null || firstName.trim().length() == 0
					|| firstName.trim().equalsIgnoreCase("null"))
				firstName = t.getNameDetails().getFirstName();
			if (lastName == null || lastName.trim().length() == 0
					|| lastName.trim().equalsIgnoreCase("null"))
				lastName = t.getNameDetails().getLastName();
			
			ITravelApiConnector Tapi = new ITravelApiConnector(
					AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());
			
			// Success requires a non-null response that reports success; the response's error list
			// is not consulted.
			FqtvPost fqtvObecjt = Tapi.postFQTV(firstName, lastName, airportCode, date_yyyy_MM_dd, flightNumber, eTicket, fqtv);
			if(fqtvObecjt!=null&&fqtvObecjt.isSuccess()){
				Log.e("FQTVPOSTER", "SUCCEEDED: "+fqtv);
				isSuccess = true;
			}else{
				Log.e("FQTVPOSTER", "FAILED: "+fqtv);
				isSuccess = false;
			}
		}
		return isSuccess;
	}
	
	/**
	 * Mirror of postFQTV that removes the edited FQTV instead. The same name and date rules apply,
	 * and a missing or blank value counts as success without a call.
	 */
	private boolean deleteFQTV(View v) {
		String fqtv = null;
		boolean isSuccess = false;
		String fqtv_new=(String)v.getTag(R.string.mytrips_view_flight_user_fqtv_edited);
		if(fqtv_new!=null&&fqtv_new.trim().length()>0)
			fqtv=fqtv_new;
		
		if(fqtv==null){
			Log.e("FQTVDELETER", "SINCE FQTV IS NOT NEEDED DOES NOT EXIST - SUCCEEDED");
			isSuccess = true;
		}else{
			TravelerInfo t = (TravelerInfo)v.getTag(R.string.mytrips_view_user);
			Passenger passenger = (Passenger)v.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
			String eTicket = (String)v.getTag(R.string.mytrips_view_eticket);
			Flight f =  (Flight)v.getTag(R.string.mytrips_view_flight);
			String flightNumber = f.getFlightNumber();
			String depDate = f.getDepScheduled();
			Date dep_1 = Functions.getDate(depDate, "yyyy-MM-dd'T'HH:mm:ss.SSS");
			String date_yyyy_MM_dd = Functions.formatDate(dep_1, "yyyy-MM-dd");
			String airportCode = f.getDepartureAirport().getCode();
			
			String firstName = null;
			String lastName = null;

			if ((passenger != null) && (passenger.getFirstName() != null))
				firstName = passenger.getFirstName();
			if ((passenger != null) && (passenger.getLastName() != null))
				lastName = passenger.getLastName();

			if (firstName == null || firstName.trim().length() == 0
					|| firstName.trim().equalsIgnoreCase("null"))
				firstName = t.getNameDetails().getFirstName();
			if (lastName == null || lastName.trim().length() == 0
					|| lastName.trim().equalsIgnoreCase("null"))
				lastName = t.getNameDetails().getLastName();
			
			ITravelApiConnector Tapi = new ITravelApiConnector(
					AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());
			FqtvPost fqtvObecjt = Tapi.deleteFQTV(firstName, lastName, airportCode, date_yyyy_MM_dd, flightNumber, eTicket, fqtv);
			if(fqtvObecjt!=null&&fqtvObecjt.isSuccess()){
				Log.e("FQTVDELETER", "SUCCEEDED: "+fqtv);
				isSuccess = true;
			}else{
				Log.e("FQTVDELETER", "FAILED: "+fqtv);
				isSuccess = false;
			}
		}
		return isSuccess;
	}

	/**
	 * Runs on the main thread and dispatches on the phase code. The final fallback branch handles
	 * the seat map, seat, check-in and boarding outcomes in a fixed order, and the progress dialog
	 * is dismissed at the end whichever branch ran.
	 */
	@Override
	protected void onPostExecute(Integer results) {
		Log.e("TRIO", "STARTED POST EXECUTE");
		Log.e("TRIO", "------------------------------------------------------");
		
		Log.e("POSTEXE", "ONPOSTEXECUTE-RESULT: "+results+" - CHECK WHICH PHASE IS THIS.");
		Log.e("POSTEXE", "ONPOSTEXECUTE-LOADONLY: "+loadOnly+" - CHECK WHICH LOADONLY-VAL IS THIS.");
		Log.e("POSTEXE", "ONPOSTEXECUTE:: result_seat :: result_board :: result_check :: "+result_seat+" - "+result_board+" - "+result_check);
		Log.e("TRIO", "----------");			
		 // The API-failure dialog has only a Cancel button. Its status is loadOnly, which in the
		 // load modes matches none of the R_ codes Cancel checks, so Cancel only dismisses the
		 // dialog.
		 if(results==PHASE_APIFAIL){
			Log.e("POSTEXE", "PHASE_APIFAIL ");	
			ShowMsgDialog(
					R.string.Seat_Selection_Dialog_Title_error,
					activity.getString(R.string.Seat_Selection_Dialog_Question_error_general),
					
					null, activity.getString(R.string.Cancel),
					activity, loadOnly,null);
		} else if(results==PHASE_UPDATING&&shouldUpdate){
			// The progress dialog exists here because shouldUpdate was true when onPreExecute ran.
			dialog.dismiss();
			Log.e("POSTEXE", "PHASE_UPDATING: "+updated+" - "+shouldUpdate);
			if (updated) {
				boolean hasIneligibleSSRs = false;
				String eTicket = (String) v
						.getTag(R.string.mytrips_view_eticket);
				// check for SSR Codes
				
				for (int i = 0; i < tripBoarding.getPassengers().size(); i++) {
					String e_ticket = tripBoarding.getPassengers().get(i)
							.geteTicketNumber();
					Log.e("TRIOSSR", "e_ticket: " + e_ticket + " - "
							+ "eTicket: " + eTicket);
					if (eTicket != null&&e_ticket!=null) {
						Log.e("TRIOSSR", "1");
						e_ticket=Functions.getEticketFixed(e_ticket);
						eTicket=Functions.getEticketFixed(eTicket);
						Log.e("TRIOSSR", "2" + "e_ticket: " + e_ticket + " - "
								+ "2" + "eTicket: " + eTicket);
						if (e_ticket.equalsIgnoreCase(eTicket)) {
							Log.e("TRIOSSR", "2");
							hasIneligibleSSRs = isIneligibleSSRCodesForCheckin(tripBoarding
									.getPassengers().get(i));
						}
					}
				}
				Log.e("POSTEXE", "UPDATE_SUCCESS");
        		
				// An already checked-in flight needs only its boarding pass. The trip is reloaded,
				// the FQTV, passport and dangerous-goods flags are cleared along with extra, the
				// edited FQTV and the phone, and the next run is BOARDING_ONLY.
				if(isCurrentFlightCheckedIn){
					Log.e("TRIO_TASK_UPDATED", "SETTING ALL TO BOARDINGONLY  was loadOnly: "+loadOnly+" new: 4 isCurrentFlightCheckedIn: "+isCurrentFlightCheckedIn);
					this.tripBoarding = getTripBoarding(bookref);
					showDangerousGoodsDeclaration=false;
					apiRerquiredDataCollected=false;
					fqtvPosted=false;
					extra=null;
					edited_FQTV=null;
					edited_PhoneNumber=null;
					loadOnly=BOARDING_ONLY;
				}else if(hasIneligibleSSRs){
					Log.e("TRIO_TASK_UPDATED", "CAN NOT CONINUE CHECKIN HAS  IneligibleSSRs");
				}else{
					Log.e("TRIO_TASK_UPDATED", "KEEPING it as it was loadOnly: "+loadOnly);
				}
				Log.e("TRIOSSR", "3hasIneligibleSSRs: "+hasIneligibleSSRs);
				// The follow-up runs with shouldUpdate false, so it goes straight to the work
				// stages. Ineligible SSRs stop the flow with an error unless the flight is already
				// checked in; for example, a checked-in passenger with an ineligible SSR still
				// gets a BOARDING_ONLY run.
				if(loadOnly==BOARDING_ONLY||!hasIneligibleSSRs){
					System.out.println("Result: "+results);
			    	TrioBackgroundTask trioTask = new TrioBackgroundTask(frag, signal, activity, bookref, tripBoarding, loadOnly ,showDangerousGoodsDeclaration,false,apiRerquiredDataCollected,fqtvPosted,extra,edited_Email,edited_FQTV,edited_PhoneNumber);
					trioTask.execute(v);
					
				} else {
					if(hasIneligibleSSRs){
						ShowMsgDialog(
								R.string.Seat_Selection_Dialog_Title_error,
								activity.getString(R.string.mytrips_error_srr_ineligible_msg),
								null, activity.getString(R.string.Cancel),
								activity,loadOnly,null);
					}
				}

			} else {
				Log.e("POSTEXE", "UPDATE_FAIL");
				String msg = activity.getString(R.string.Seat_Selection_Dialog_Question_error_general);
				// The refresh response's errors, when present, replace the generic message.
				if (cpObjectforErrorChecking!=null
						&& cpObjectforErrorChecking.getErrors() != null
						&& cpObjectforErrorChecking.getErrors().size() > 0) {
					msg = Functions.getErrorFromList(cpObjectforErrorChecking.getErrors(), activity);
				}
				Log.e("POSTEXE", "UPDATE_FAIL");
				ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error, msg,
						null, activity.getString(R.string.Cancel), activity,loadOnly,null);
			}
							
		} else if (results==PHASE_DANGGOODS) {
			Log.e("POSTEXE", "PHASE_DANGGOODS");
			// Opens the dangerous-goods dialog with emptyFFQTV true; no follow-up run is started
			// here.
			openBaggageFragDiag(v, true);
		} else if (results==PHASE_FQTVPOST) {
			Log.e("POSTEXE", "PHASE_FQTVPOST");
			// The status passed is PHASE_FQTVPOST, which equals R_BOARDING_FAILED. The confirm
			// button therefore starts a DELETE_FQTV run with fqtvPosted true, and that run chains
			// to SEATMAP_ONLY. Cancel reopens trip details only after a seat or check-in success,
			// and this run reached neither.
			String errMsg = activity.getString(R.string.mytrips_checkin_BaggageDangerousGoods_ffqtv_api_msg);
			ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,errMsg,activity.getString(R.string.mytrips_delete_trip_confirm), 
						activity.getString(R.string.Cancel),activity, PHASE_FQTVPOST,null);
		}else if (results==PHASE_FQTVPOSTDELETE) {
			// After an FQTV delete, a SEATMAP_ONLY run starts with extra cleared and the other
			// flags unchanged. Because fqtvPosted is true, that run skips the FQTV post.
			TrioBackgroundTask trioTask = new TrioBackgroundTask(frag, signal,
					activity, bookref, tripBoarding, SEATMAP_ONLY,showDangerousGoodsDeclaration,shouldUpdate,apiRerquiredDataCollected,fqtvPosted,null,edited_Email,edited_FQTV,edited_PhoneNumber);
			trioTask.execute(v);
			
		}else if (results == PHASE_COLLECTDATA){
			Log.e("POSTEXE", "PHASE_COLLECTDATA");
			// Opens passport entry or passport selection; no follow-up run starts here.
			launchAdvancedPassengerInfo(v);
		}else if (updated||(!shouldUpdate)) {
			// Every other phase lands here, mainly PHASE_UNKNOWN from the work stages. Priority
			// order: the closed-time message, then the seat-map outcome for SEATMAP_ONLY, then
			// boarding success, then the first failed step.
			Log.e("POSTEXE", "PHASE_UPDATED: updated:"+updated+" || shouldUpdate:"+shouldUpdate);
			updateResult();
			Log.e("POSTEXE", "FIRST :: result_seat :: result_board :: result_check :: "+result_seat+" - "+result_board+" - "+result_check);
			
			if (checkinTimeClosed) {
				ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,
						activity.getString(R.string.checkin_time_closed),
						null, activity.getString(R.string.Cancel), activity, loadOnly, null);
			} else if (loadOnly == SEATMAP_ONLY) {
				Log.e("POSTEXE", "SEATMAP_ONLY");
				// Commits the transaction that getSeatMap prepared on the worker thread, so the
				// fragment change happens on the main thread.
				if(callSuccess_SeatMap&&ft!=null){
				Log.e("POSTEXE", "OPEN SEAT MAP");
				ft.commit();
				}else{
				Log.e("POSTEXE", "SEAT MAP CALL SUCCESS: callSuccess_SeatMap:"+
				callSuccess_SeatMap);

				ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,
						activity.getString(R.string.Seat_Selection_Dialog_Question_error_general),
						null, activity.getString(R.string.Cancel),
						activity,R_GETSEATMAP_FAILED,null);
				}
			} else if (result_seat == 1 && result_board==1&& result_check == 1 || result_board==1) {
				Log.e("POSTEXE", "SECOND :: result_seat :: result_board :: result_check :: "+result_seat+" - "+result_board+" - "+result_check);
				TripBoarding tripBoarding = getTripBoarding(bookref);
				Log.e("BP_OPEN", "bpList: "+tripBoarding.getBoardingPasses().size());
				byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
				activity.getIntent().putExtra("TripBoarding", baTripBoarding);

				FragmentManager fm1 = activity.getSupportFragmentManager();
				FragmentTransaction ft1 = fm1.beginTransaction();
				try {
					int fragmentLayoutId = frag.getArguments().getInt(
							frag.getString(R.string.fragment_layout_id));
					Bundle b = frag.getArguments();
					MyTripsDetail myTripsDetail = new MyTripsDetail();
					
					// Both branches make the same call, so any boarding success arms the rating
					// prompt.
					if(result_check == 1){
						Log.e("CHECKIN_APPRATER", "CHECKIN_SUCCESSFUL_APP_RATER");
						setDataForAppRater(activity);
					}else{
						Log.e("CHECKIN_APPRATER", "OTHER_SUCCESSFUL_APP_RATER");
						setDataForAppRater(activity);
					}
					
					myTripsDetail.setArguments(b);
					ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
					ft1.replace(fragmentLayoutId, myTripsDetail);
					ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft1.addToBackStack(null);
					fm1.popBackStackImmediate();
					ft1.commit();
				} catch (Exception e10) {

				}
				dialog.dismiss();
			} else if (result_seat != 1&& (loadOnly == ALL|| loadOnly == SEATS_ONLY)) {
				Log.e("POSTEXE", "THIRD :: 'result_seat' :: result_board :: result_check :: '"+result_seat+"' - "+result_board+" - "+result_check+" LOADONLY: "+loadOnly);
				Log.e("POSTEXE", "result_seat != 1  failed");
				Functions.println("SEAT FAILED");
				dialog.dismiss();
				ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,
						activity.getString(R.string.Seat_Selection_Dialog_Question_error),
						null,
						activity.getString(R.string.Seat_Selection_Dialog_buton_checkin),activity,R_SEAT_FAILED,null);
			} else if (result_check != 1 && 
					((loadOnly == ALL && result_seat == 1) || loadOnly == CHECKIN_BOARDING)) {

				// Check-in failure, either after a good seat in ALL or in CHECKIN_BOARDING. Only
				// Cancel is shown, and it reopens trip details only when the seat step succeeded.
				Log.e("POSTEXE", "FOURTH :: result_seat :: result_board :: 'result_check' :: "+result_seat+" - "+result_board+" - '"+result_check+"' LOADONLY: "+loadOnly);
				Log.e("POSTEXE", "FOURTH result_check != 1  failed");

				Log.e("POSTEXE", "FOURTH : CHECKIN FAILED");
				dialog.dismiss();
				ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,
						activity.getString(R.string.Seat_Selection_Dialog_Question_error_checkin), null,
						null,activity,R_CHECKIN_FAILED,null);

			} else if (result_board != 1 &&
					((loadOnly == ALL && result_check == 1 && result_seat == 1) || 
							(loadOnly == CHECKIN_BOARDING && result_check == 1)||
							loadOnly == BOARDING_ONLY)) {
				// Boarding failure, either after the earlier steps succeeded or in BOARDING_ONLY.
				// Cancel reopens trip details when the seat step or check-in succeeded.
				Log.e("POSTEXE", "FIFTH BOARDING FAILED");
				Log.e("POSTEXE", "FIFTH :: result_seat :: 'result_board' :: result_check :: "+result_seat+" - '"+result_board+"' - "+result_check+" LOADONLY: "+loadOnly);
				dialog.dismiss();
				ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,
						activity.getString(R.string.Seat_Selection_Dialog_Question_error_boarding),
						null, null, activity,R_BOARDING_FAILED,null);
			} else{
				// Example: a run in mode UPDATE_AND_CHECK_API, whose passenger has no seat with a
				// lap infant, attempts no step. It keeps all three results at -1 and ends here
				// without a dialog.
				Log.e("TRIO", "WHY HERE?");
			}
		}
		// Final guard: whichever branch ran, a progress dialog that is still showing is closed.
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
		Log.e("TRIO", "----------");			
		Log.e("POSTEXE", "ONPOSTEXECUTE-RESULT: "+results+" - CHECK WHICH PHASE IS THIS.");
		Log.e("POSTEXE", "ONPOSTEXECUTE-LOADONLY: "+results+" - CHECK WHICH LOADONLY-VAL IS THIS.");
		Log.e("POSTEXE", "ONPOSTEXECUTE:: result_seat :: result_board :: result_check :: "+result_seat+" - "+result_board+" - "+result_check);
		Log.e("TRIO", "DONE POST EXECUTE");
		Log.e("TRIO", "------------------------------------------------------");			
		super.onPostExecute(results);
	}

	/**
	 * Arms the rating prompt for the next launch only when the version name saved with the last
	 * prompt differs from the installed one. It then records the current version and time, so
	 * later successes in the same version change nothing.
	 */
	private void setDataForAppRater(FragmentActivity activity) {
		String PACKAGE_CODE = "";
	    try {
	    	PACKAGE_CODE = activity.getPackageManager().getPackageInfo(
	        		activity.getPackageName(), 0).versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
		SharedPreferences prefs = activity.getSharedPreferences(
				"apprater", 0);
		SharedPreferences.Editor editor = prefs.edit();
		String savedAppVersionForLastRating = prefs.getString("version","");
		if(savedAppVersionForLastRating!=null&&!savedAppVersionForLastRating.equalsIgnoreCase(PACKAGE_CODE)){
			if (editor != null) {
				Log.e("APPRATER", "APPRATER: READING FOR NEXT LAUNCH ");
				editor.putBoolean("openapprater", true);
				editor.putString("version", PACKAGE_CODE);
				editor.putLong("timeofrating", new Date().getTime());
				editor.commit();
			}
		}
		
	}
	
	
	/**
	 * Finds the selected flight in the stored trip. The passenger must match the view's passenger
	 * (or the traveler fallback) on first and last name joined together, ignoring case. The flight
	 * is that passenger's first one with the same departure plus arrival codes. Returns null when
	 * the booking reference, the stored trip or a match is missing.
	 */
	private Flight isApiRequiredv2_Flight(View[] v) {
		TripBoarding tempTB;
		if(bookref!=null){
			tempTB = getTripBoarding(bookref);
			if(tempTB==null){
				System.out.println("tempTB: Null");
			}else{
				System.out.println("tempTB: "+tempTB.toString());
			}
			if(tempTB!=null){
				Flight f = (Flight)v[0].getTag(R.string.mytrips_view_flight);
				// The route key is the departure code followed by the arrival code, for example
				// AAA and BBB give AAABBB; the flight number is not part of it.
				String fromTo = f.getDepartureAirport().getCode()+f.getArrivalAirport().getCode();
				TravelerInfo t = (TravelerInfo)v[0].getTag(R.string.mytrips_view_user);
				Passenger passenger = (Passenger)v[0].getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
				String firstName = null;
				String lastName = null;

				if ((passenger != null) && (passenger.getFirstName() != null))
					firstName = passenger.getFirstName();
				if ((passenger != null) && (passenger.getLastName() != null))
					lastName = passenger.getLastName();

				if (firstName == null || firstName.trim().length() == 0
						|| firstName.trim().equalsIgnoreCase("null"))
					firstName = t.getNameDetails().getFirstName();
				if (lastName == null || lastName.trim().length() == 0
						|| lastName.trim().equalsIgnoreCase("null"))
					lastName = t.getNameDetails().getLastName();
				
				// identify the flight by passenger name and from/to airports
				String firstLast = firstName+lastName;
				if(tempTB.getPassengers()!=null){
					System.out.println("tempTB.getPassengers: "+tempTB.getPassengers().toString());
					for (int i = 0; i < tempTB.getPassengers().size(); i++) {
						Passenger tp = tempTB.getPassengers().get(i);
						String _firstLast = tp.getFirstName()+tp.getLastName();
						if(firstLast.equalsIgnoreCase(_firstLast)){
							for (int j = 0; j < tempTB.getPassengers().get(i).getFlights().size(); j++) {
								Flight flight = tempTB.getPassengers().get(i).getFlights().get(j);
								String _fromTo = flight.getDepartureAirport().getCode()+flight.getArrivalAirport().getCode();
								if(fromTo.equalsIgnoreCase(_fromTo)){
									return flight;
								}
							}	
						}
					}	
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		// The progress dialog is skipped only for a dangerous-goods run that does not refresh,
		// because that run goes straight to the declaration dialog.
		if(!showDangerousGoodsDeclaration||shouldUpdate){
			dialog = ProgressDialog.show(activity,
					"", activity.getResources().getString(R.string.loading), true, false);
		}
		super.onPreExecute();
	}

	/**
	 * True only for a successful response without errors whose first passenger's first flight is
	 * checked in. The first passenger and first flight must exist whenever the response reports
	 * success.
	 */
	boolean isCheckedIn() {
		if (cpObject != null
				&& cpObject.isSuccess()
				&& (cpObject.getErrors() == null || cpObject.getErrors().size() == 0)
				&& cpObject.getPassengers().get(0).getFlights().get(0)
						.isCheckedIn())
			return true;
		return false;
	}
	
	/**
	 * Refreshes live data for the selected flight. It first fetches check-in passenger data
	 * through getCheckinPassengers, which updates tripBoarding and isCurrentFlightCheckedIn, then
	 * fetches the full booking if mobile check-in is available. Returns true only when online, the
	 * booking is stored locally, check-in is available and the booking fetch succeeds without
	 * errors.
	 */
	private boolean updateTripOrBooking(View[] v) {
		Book bookingInfo = null;
		Log.e("TRIO", "updateTripOrBooking");
		Log.e("TRIO", "updateTripOrBooking: started");

		// When offline the method returns false, and onPostExecute shows the update-failure
		// dialog.
		connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
		if (connected) {
			boolean a_Flight_Was_Updated = false;
			ITravelApiConnector Tapi = new ITravelApiConnector(
					AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());

			Flight f = (Flight) v[0].getTag(R.string.mytrips_view_flight);

			bookingInfo = getBooking(bookref);
			if (bookingInfo != null) {
				boolean isRoundTrip = Functions.isRoundTrip((bookingInfo.getAirReservations()
						.getOriginDestinationOptions()));

				String fromCodeToCode = f.getDepartureAirport().getCode()
						+ ","
						+ f.getArrivalAirport().getCode();
				boolean nonSitaLocator = false;
				// References longer than five characters set the locator flag sent with the
				// check-in query; six characters give true, five give false.
				if (bookref.length() > 5){
					nonSitaLocator = true;
				}
					
				// Runs before the availability test, so tripBoarding, the flight tag and
				// isCurrentFlightCheckedIn are up to date even when this method later returns
				// false.
				getCheckinPassengers(v,a_Flight_Was_Updated,Tapi,nonSitaLocator);
				
				boolean mobileCheckinAvailability = Functions
						.mobileCheckinAvailability(activity.getApplicationContext(), f,bookingInfo.getAirReservations()
						.getOriginDestinationOptions(), isRoundTrip, f, fromCodeToCode,
						false,bookref);
				
				if (mobileCheckinAvailability) {
					Book bObject = Tapi.getBookingInformationByRefId(bookref);
					if(bObject!=null){
						System.out.println("book Obje error: "+(bObject.getErrors()!=null?bObject.getErrors().size():0));
						System.out.println("book Obje success: "+bObject.isSuccess());
					}
					if(bObject!=null&&bObject.isSuccess()&&(bObject.getErrors()==null||bObject.getErrors().size()==0)){
						Functions.println(bObject.toString());
						
						// The fresh booking replaces the reservation of the first stored booking
						// with the same reference, searching upcoming bookings before past ones,
						// and is saved with Functions.addTrip. True is returned even when no
						// stored booking matches.
						List<Book> Bookings=new ArrayList<Book>();
						List<Book> upComing = UserProfile.getInstance(activity.getApplicationContext()).getBookingsList();
						if(upComing!=null)
							Bookings.addAll(upComing);
						List<Book> past = UserProfile.getInstance(activity.getApplicationContext()).getBookingsListPast();
						if(past!=null)
							Bookings.addAll(past);
						if(Bookings!=null){
							for(int i=0;i<Bookings.size();i++){
								String t = Bookings.get(i).getAirReservations().getBookingReferenceID();
								if(t.equalsIgnoreCase(bObject.getAirReservations().getBookingReferenceID())){
									Bookings.get(i).setAirReservations(bObject.getAirReservations());
									Bookings.get(i).setPnrticketed(bObject.getPnrticketed());
									Bookings.get(i).setTimeOfLastUpdate(new Date());
									Functions.addTrip(Bookings.get(i), activity.getApplicationContext());
									return true;
								}
							}
						}
						return true;
					}else if(bObject!=null&&bObject.isSuccess()){ 
						
					}
				}
			}
		}
		Log.e("TRIO", "updateTripOrBooking: ended:false");
		return false;
	}
	
	/**
	 * Fetches check-in passengers for the selected flight and merges them into tripBoarding.
	 * Passengers joined by normalized e-ticket take the fresh names, API status, RPH values, SSRs
	 * and infant, and flights with the same number are replaced by the fresh ones. The merged trip
	 * is saved to UserProfile and the view's flight tag is refreshed. Returns true only when a
	 * flight was replaced.
	 */
	private boolean getCheckinPassengers(View[] v,
			boolean a_Flight_Was_Updated,ITravelApiConnector Tapi,boolean nonSitaLocator) {
		Flight f = (Flight) v[0].getTag(R.string.mytrips_view_flight);
		Log.e("TRIO", "getCheckinPassengers: started");
		Log.e("TRIO", "nonSitaLocator: "+nonSitaLocator);
		CheckinPassengers checkinPassengers;
		
		TravelerInfo t = (TravelerInfo) v[0].getTag(R.string.mytrips_view_user);
		Passenger passenger = (Passenger) v[0].getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
		String eTicket = (String) v[0].getTag(R.string.mytrips_view_eticket);
		String flightNumber = f.getFlightNumber();
		String depDate = f.getDepScheduled();
		Date dep_1 = Functions.getDate(depDate, "yyyy-MM-dd'T'HH:mm:ss.SSS");
		String date_yyyy_MM_dd = Functions.formatDate(dep_1, "yyyy-MM-dd");
		
		String airportCode = f.getDepartureAirport().getCode();
		String bookref = this.bookref;
		boolean returnCodes=false;
		String firstName = null;
		String lastName = null;

		if ((passenger != null) && (passenger.getFirstName() != null))
			firstName = passenger.getFirstName();
		if ((passenger != null) && (passenger.getLastName() != null))
			lastName = passenger.getLastName();

		if (firstName == null || firstName.trim().length() == 0
				|| firstName.trim().equalsIgnoreCase("null"))
			firstName = t.getNameDetails().getFirstName();
		if (lastName == null || lastName.trim().length() == 0
				|| lastName.trim().equalsIgnoreCase("null"))
			lastName = t.getNameDetails().getLastName();
		
		String arrAirportCode = f.getArrivalAirport().getCode();
		String flight_NumDepArrAir = flightNumber+airportCode+arrAirportCode;
		checkinPassengers = Tapi.getCheckinPassengers(date_yyyy_MM_dd, flightNumber, airportCode,
				bookref, lastName, firstName, returnCodes,eTicket, nonSitaLocator);
		
		System.out.println("Robin Start Getting");
		// Stored before validation, so the errors of a failed response reach the update-failure
		// dialog.
		cpObjectforErrorChecking = checkinPassengers;
		// The response is accepted only when the call succeeded without errors and Functions finds
		// the last name among the returned passengers.
		if(checkinPassengers!=null&&checkinPassengers.isSuccess()&&(checkinPassengers.getErrors()==null||checkinPassengers.getErrors().size()==0)
				&&Functions.isPassengerOnBoard_LastName(lastName, checkinPassengers.getPassengers())){

			List<Passenger> passengers = checkinPassengers.getPassengers();
			if(checkinPassengers!=null&&passengers!=null&&passengers.size()>0){
				// The API info tag is set from each returned passenger whose first and last names
				// match the selected passenger, ignoring case, so the last match wins. The
				// selected passenger must not be null here.
				for(Passenger checkin_Passenger : passengers){
					if(checkin_Passenger.getFirstName().equalsIgnoreCase(passenger.getFirstName())&&
							checkin_Passenger.getLastName().equalsIgnoreCase(passenger.getLastName())){
						this.v.setTag(R.id.CheckinAdvanced_apiInfo, checkin_Passenger.getApiInfo());
					}
				}
			}
				for (int o = 0; o < checkinPassengers.getPassengers().size(); o++) {

					Passenger pIn = checkinPassengers.getPassengers().get(o);
					String piId = pIn.geteTicketNumber();
					piId = Functions.getEticketFixed(piId);
					for (int i = 0; i < tripBoarding.getPassengers().size(); i++) {

						Passenger psOUT = tripBoarding.getPassengers().get(i);
						String psId = psOUT.geteTicketNumber();
						psId = Functions.getEticketFixed(psId);
						Log.e("UPDATING", "psId: " + psId + " |piId: " + piId);

						if (piId != null
								&& psId != null
								&& psId.equalsIgnoreCase(piId)) {
							tripBoarding.getPassengers().get(i)
									.setFirstName(pIn.getFirstName());
							tripBoarding.getPassengers().get(i)
									.setLastName(pIn.getLastName());
							tripBoarding.getPassengers().get(i)
							.setApistatus(pIn.getApistatus());
							System.out.println("APISTATUS CHECKIN"+pIn.getApistatus());
							tripBoarding.getPassengers().get(i)
							.setParentPassengerRPH(pIn.getParentPassengerRPH());
							
							tripBoarding.getPassengers().get(i)
							.setPaxRPH(pIn.getPaxRPH());
							
							tripBoarding.getPassengers().get(i)
							.setSSRs(pIn.getSSRs());
							
							tripBoarding.getPassengers().get(i)
							.setIneligibleSSRs(pIn.isIneligibleSSRs());
							
							tripBoarding.getPassengers().get(i).setInfantOnLap(pIn.getInfantOnLap());
							
							
							// Applies leg info to the flights of every returned passenger.
							// Removing and reinserting at the same index keeps the list order.
							for(int p=0;p<checkinPassengers.getPassengers().size();p++){
								Passenger __passenger= checkinPassengers.getPassengers().get(p);
								Passenger newPassenger = updateNewPassengerFlightsForLeginfo(__passenger,checkinPassengers);
								
								checkinPassengers.getPassengers().remove(p);
								checkinPassengers.getPassengers().add(p, newPassenger);
							}
							
							
							// Flights are paired by flight number only, not by route.
							for (int a = 0; a < checkinPassengers
									.getPassengers().get(o).getFlights().size(); a++) {
								for (int k = 0; k < tripBoarding
										.getPassengers().get(i).getFlights()
										.size(); k++) {

										String fiId = checkinPassengers
												.getPassengers().get(o)
												.getFlights().get(a)
												.getFlightNumber();
										String fsId = tripBoarding.getPassengers()
												.get(i).getFlights().get(k)
												.getFlightNumber();
										Log.e("UPDATING", "fsId: " + fsId
												+ " |fiId: " + fiId);
										System.out.println("tripBoarding: "+tripBoarding.toString());

										if (fiId != null
												&& fsId != null
												&& fsId.equalsIgnoreCase(fiId)) {
											a_Flight_Was_Updated = true;

											// this.v is v[0], so replacing the flight tag lets the
											// later steps of this run, and any follow-up run, read
											// the refreshed flight.
											if (f.getFlightNumber()
													.equalsIgnoreCase(
															checkinPassengers
																	.getPassengers()
																	.get(o)
																	.getFlights()
																	.get(a)
																	.getFlightNumber())) {
												this.v.setTag(R.string.mytrips_view_flight, checkinPassengers.getPassengers().get(o).getFlights().get(a));
											}
											tripBoarding.getPassengers().get(i).getFlights().set(
													k,
													checkinPassengers
															.getPassengers()
															.get(o).getFlights()
															.get(a));
										
											String temp_FN = checkinPassengers
													.getPassengers().get(o)
													.getFirstName();
											String temp_LN = checkinPassengers
													.getPassengers().get(o)
													.getLastName();
											
											String flight_ID = checkinPassengers
													.getPassengers().get(o)
													.getFlights().get(a).getFlightNumber()+checkinPassengers
													.getPassengers().get(o)
													.getFlights().get(a).getDepartureAirport().getCode()+checkinPassengers
													.getPassengers().get(o)
													.getFlights().get(a).getArrivalAirport().getCode();

											// The returned passenger is treated as the same person
											// when the view's e-ticket equals the normalized
											// returned one, or when both names match ignoring
											// case.
											if ((eTicket != null
													&& piId != null && eTicket
														.equalsIgnoreCase(piId))
													|| (firstName != null
															&& lastName != null
															&& temp_LN != null
															&& temp_FN != null
															&& firstName
																	.toLowerCase().equalsIgnoreCase(
																			temp_FN.toLowerCase())
															&& lastName
																	.toLowerCase().equalsIgnoreCase(
																			temp_LN.toLowerCase()))
											) {
												// Only the flight whose number, departure code and
												// arrival code match the selected one updates
												// isCurrentFlightCheckedIn.
												if(flight_NumDepArrAir!=null&&flight_ID!=null&&flight_ID.equalsIgnoreCase(flight_NumDepArrAir)){
													isCurrentFlightCheckedIn = checkinPassengers .getPassengers().get(o).getFlights().get(a).isCheckedIn();
													Log.e("TRIO_TASK", "updating  isCurrentFlightCheckedIn: "+
																			isCurrentFlightCheckedIn+" FOR: "+temp_LN+" - "+temp_FN);
												}else{
													Log.e("TRIO_TASK", "DID NOT UPDATE isCurrentFlightCheckedIn: DIFFEREN FLIGHT");
													Log.e("TRIO_TASK", "flight_NumDepArrAir::flight_ID:: "+flight_NumDepArrAir+"::"+flight_ID);
													
												}	
											}else{
												Log.e("TRIO_TASK", "DID NOT UPDATE isCurrentFlightCheckedIn: DIFFERENT PASSENGER");
												Log.e("TRIO_TASK", "firstName::temp_FN:: "+firstName+"::"+temp_FN);
												Log.e("TRIO_TASK", "firstName::temp_FN:: "+lastName+"::"+temp_LN);
											}
											
											tripBoarding.setTimeOfLastUpdate(new Date());

											Log.e("UPDATED", "flight updated");
										} else {
											System.out.println("error here");
										}
								}
							}
						}
					}
				}
				
				// The merged trip overwrites its stored copy even when no flight matched.
				List<TripBoarding> tripBoardings = UserProfile
						.getInstance(activity.getApplicationContext()).getTripBoarding();
				tripBoardings = Functions.addToTripBoarding_Overwrite(tripBoardings, tripBoarding);
				UserProfile
						.getInstance(activity.getApplicationContext()).setTripBoarding(
								tripBoardings);

			Log.e("TRIO", "getCheckinPassengers: a_Flight_Was_Updated: "+a_Flight_Was_Updated);

			
			if (a_Flight_Was_Updated) {
				Log.e("TRIO", "getCheckinPassengers: ended true");
				return true;
			}
		} else {
			Log.e("TRIO", "getCheckinPassengers: conditions to update: ");
		}
		Log.e("TRIO", "getCheckinPassengers: ended false");
		return false;
		
	}

	/**
	 * Builds the bundle that doInBackground reads. A stored boarding pass for this e-ticket and
	 * flight is reused without a call; otherwise, when online and a booking reference is known,
	 * passes are fetched and merged into the stored trip. The bundle always holds the booking
	 * reference, e-ticket, flight and traveler, and holds the pass bytes only when passes were
	 * found.
	 */
	private Bundle doBoarding(View[] v) {

		Log.e("TRIO", "doBoarding");
		List<BoardingPass> boardingPasses = tripBoarding.getBoardingPasses();
		String eticket = (String) v[0].getTag(R.string.mytrips_view_eticket);
		Flight flight = (Flight) v[0].getTag(R.string.mytrips_view_flight);
		int foundIndex = Functions.isBoardingPassFound(boardingPasses,eticket,flight);
		System.out.println("foundIndex = " + foundIndex);
		connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
		TravelerInfo travellerInfo = (TravelerInfo) v[0].getTag(R.string.mytrips_view_user);

		Passenger passenger = (Passenger) v[0].getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
		String bookingRefOrg =(String)v[0].getTag(R.string.mytrips_view_bookingRef);
		// The passenger's own booking reference is preferred for the fetch. The view's reference
		// is the fallback, and it is the one placed in the bundle.
		String bookingRef= passenger.getBookingReference();
		if(bookingRef==null){
			bookingRef=bookingRefOrg;
		}
		
		System.out.println("----------------Boarding Pass----------------");
		System.out.println("passenger data = " + passenger.toString());
		
		CheckinBoardingPass cbp = null;
		Bundle infoB = new Bundle();
		infoB.putString("bookingRef", bookingRefOrg);
		infoB.putString("eticket", eticket);

		byte[] serializedFlight = Serializer
				.serializeObject(flight);
		byte[] serializedTravellerInfo = Serializer
				.serializeObject(travellerInfo);

		infoB.putByteArray("travellerInfo",
				serializedTravellerInfo);
		infoB.putByteArray("flight", serializedFlight);

		// A found index wraps all stored passes of the trip, not only the matching one.
		if (foundIndex >= 0) {
			Log.e("bp_getting", "FOUND: size"+boardingPasses.size());
			cbp = new CheckinBoardingPass(0, true, true,
					"", null, null, boardingPasses, null);

			byte[] serializedCheckinBoardingPass = Serializer
					.serializeObject(cbp);
			infoB.putByteArray("checkinBoardingPass",
					serializedCheckinBoardingPass);

		} else {
			if (connected) {
				Log.e("bp_getting", "NOT FOUND");

				if (bookingRef != null) {
					ITravelApiConnector Tapi = new ITravelApiConnector(
							AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());
					
					String date_yyyy_MM_dd = Functions.formatDate(
							flight.getDepDate(), "yyyy-MM-dd");
					
					CheckinBoardingPass checkinBoardingPass = Tapi
							.getBoardingPass(bookingRef, eticket,
									date_yyyy_MM_dd,
									flight.getFlightNumber(),
									flight.getDepartureAirport().getCode(),

									passenger.getLastName(),
									passenger.getFirstName());

					if (checkinBoardingPass != null
							&& checkinBoardingPass.getBoardingPassList() != null
							&& checkinBoardingPass.getBoardingPassList()
									.size() > 0) {
						Functions.println("checkinBoardingPass: "
								+ checkinBoardingPass.toString());
						byte[] serializedCheckinBoardingPass = Serializer
								.serializeObject(checkinBoardingPass);
						infoB.putByteArray("checkinBoardingPass", serializedCheckinBoardingPass);
						
						List<BoardingPass> newbp = checkinBoardingPass.getBoardingPassList();
								if(tripBoarding==null){
									tripBoarding = getTripBoarding(bookref);
								}
								if(tripBoarding!=null){
									List<BoardingPass> localbp = tripBoarding.getBoardingPasses();
									if(newbp!=null){
										Log.e("BP_UPDATE", "Started");
										// An empty or missing stored list is replaced by a copy of
										// all fresh passes.
										if(localbp==null||localbp.size()==0){
											Log.e("BP_UPDATE", "All");
											localbp =new ArrayList<BoardingPass>();
											localbp.addAll(newbp);
										}else{
											Log.e("BP_UPDATE", "Partial");
											Log.e("BP_UPDATE", "new Size: "+newbp.size());
											Log.e("BP_UPDATE", "local Size: "+localbp.size());	
											List<BoardingPass> newBpsList = new ArrayList<>();
											for(int i=0;i<newbp.size();i++){
												// Passes are keyed by bpId, departure, arrival and
												// e-ticket, so a matching local entry is replaced in
												// place by the fresh pass; a pass no local entry
												// matches is added once.
												String id = newbp.get(i).getBpId()+newbp.get(i).getDepAirport()+newbp.get(i).getArrivalAirport()+newbp.get(i).geteTicket();
												Log.e("BP_UPDATE", "-----------------");
												Log.e("BP_UPDATE", "id: "+id);
												Log.e("BP_UPDATE", "-----------------");
												boolean found = false;
												for(int j=0;j<localbp.size();j++){
													String _id = localbp.get(j).getBpId()+localbp.get(j).getDepAirport()+localbp.get(j).getArrivalAirport()+localbp.get(j).geteTicket();
													Log.e("BP_UPDATE", "_id: "+_id);
													if(id!=null&&_id!=null&&id.equalsIgnoreCase(_id)){
														localbp.set(j,newbp.get(i));
														found = true;
														Log.e("BP_UPDATE", "Updating Boarding Passes for: "+_id);
													}else{
														Log.e("BP_UPDATE", "Updating Boarding Passes FAIELD: not equal: "+id+" - "+_id);
													}
												}
												if(!found){
													newBpsList.add(newbp.get(i));
												}
											}
											// Unmatched fresh passes are appended only after the
											// scan, so they are never compared with the fresh
											// passes that follow them.
											if(localbp!=null&&newBpsList!=null){
												boolean added = localbp.addAll(newBpsList);
												Log.e("ADDITIONAL BOARDINGPASSES", "added: "+added);
											}else{
												Log.e("ADDITIONAL BOARDINGPASSES", "localbp || newBpsList is null");
											}
										}
										// The merged list is saved to UserProfile and to the
										// intent extra TripBoarding.
										tripBoarding.setBoardingPasses(localbp);
										List<TripBoarding> tripBoardings = UserProfile
												.getInstance(activity.getApplicationContext()).getTripBoarding();
										tripBoardings = Functions.addToTripBoarding_Overwrite(tripBoardings, tripBoarding);
										Log.e("BP_UPDATE", "SAVING 3: "+tripBoardings.toString());
										UserProfile
												.getInstance(activity.getApplicationContext()).setTripBoarding(tripBoardings);
										Log.e("BP_UPDATE", "SAVING 4");
										byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
										try {
											activity.getIntent().putExtra("TripBoarding", baTripBoarding);
										} catch (OutOfMemoryError e) {
											
										} catch (Exception e) {
											
										}
										
								}
							}

					}else{
						Functions.println("checkinBoardingPass: NULLL");
					}
				}

			}

		}
		return infoB;

	}

	/**
	 * Sends passport and nationality data for the selected passenger. If the passenger has a lap
	 * infant with a first name, it repeats the put for the infant. Returns true only when the main
	 * put succeeds without errors and, where an infant exists, the infant put also succeeds;
	 * returns false when offline.
	 */
	private boolean putAdvancedPassnegersInfo(View[] v) {
		boolean success = false;
		if (v[0].getTag(R.string.mytrips_view_checkin_route_config) != null) {
			Log.e("TRIO", "doCheckIn: mytrips_view_checkin_route_config NOT NULL");
			routeOptions = (MapCheckInEnabledRoute) v[0]
					.getTag(R.string.mytrips_view_checkin_route_config);
			viewIndex = (int) v[0]
					.getTag(R.string.mytrips_view_flight_indexOfView);
		}

		if (!connected) {
			connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
		}
		if (connected) {
			Log.e("TRIO", "doCheckIn: 2");
			ITravelApiConnector Tapi = new ITravelApiConnector(
					AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());

			Flight f = (Flight) v[0].getTag(R.string.mytrips_view_flight);
			TravelerInfo t = (TravelerInfo) v[0]
					.getTag(R.string.mytrips_view_user);
			Passenger passenger = (Passenger) v[0]
					.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
			String eTicket = (String) v[0]
					.getTag(R.string.mytrips_view_eticket);
			indexOfFlight = (int) v[0]
					.getTag(R.string.mytrips_view_flight_indexOfFlight);

			String f1 = f.getDepScheduled();
			Date dep_1 = Functions.getDate(f1, "yyyy-MM-dd'T'HH:mm:ss.SSS");
			String date_yyyy_MM_dd = Functions.formatDate(dep_1, "yyyy-MM-dd");

			String flightNumber = f.getFlightNumber();
			String fromCityCode = f.getDepartureAirport().getCode();
			String bookref = this.bookref;
			String firstName = null;
			String lastName = null;

			if ((passenger != null) && (passenger.getFirstName() != null))
				firstName = passenger.getFirstName();
			if ((passenger != null) && (passenger.getLastName() != null))
				lastName = passenger.getLastName();

			if (firstName == null || firstName.trim().length() == 0
					|| firstName.trim().equalsIgnoreCase("null"))
				firstName = t.getNameDetails().getFirstName();
			if (lastName == null || lastName.trim().length() == 0
					|| lastName.trim().equalsIgnoreCase("null"))
				lastName = t.getNameDetails().getLastName();

			if (firstName != null && firstName.length() > 0) {
				firstName = firstName.toUpperCase();
			}

			if (lastName != null && lastName.length() > 0) {
				lastName = lastName.toUpperCase();
			}
			// The gender letter is M or F from the traveler, and is replaced by C for any
			// non-empty type other than ADT. Type INT also marks the request as an infant.
			char gender;
			if (t.getGender())
				gender = 'M';
			else
				gender = 'F';

			String userType = t.getUserType(null, null);
			boolean isInfant = false;
			if (userType != null && userType.length() > 0
					&& !userType.equalsIgnoreCase("ADT")) {
				gender = 'C';
				if (userType.equalsIgnoreCase("INT"))
					isInfant = true;
			}
			
			String nationality = (String)v[0].getTag(R.string.mytrips_view_flight_nationalit_edited);
			TravelDocument tdoc = (TravelDocument)v[0].getTag(R.string.mytrips_view_flight_PassportSelected);
			CheckinAdvanced checkinAdvanced = new CheckinAdvanced();
			checkinAdvanced.setInfant(isInfant);
			// An edited nationality is sent as the only country code. Otherwise the passport
			// country's upper-cased ISO3 code is used when present; if there is none, the address
			// carries an empty list.
			if(nationality!=null){
				AdvancedCheckinAddress address = new AdvancedCheckinAddress();
				List<String> nationalites = new ArrayList<String>();
				nationalites.add(nationality);
				address.setCountryCodes(nationalites);
				List<AdvancedCheckinAddress> addresses = new ArrayList<AdvancedCheckinAddress>();
				addresses.add(address);
				checkinAdvanced.setAddresses(addresses);
			}else{
				AdvancedCheckinAddress address = new AdvancedCheckinAddress();
				List<String> nationalites = new ArrayList<String>();
				if(tdoc.getCountry()!=null&&tdoc.getCountry().getAbbreviation_iso3()!=null)
					nationalites.add(tdoc.getCountry().getAbbreviation_iso3().toUpperCase());
				address.setCountryCodes(nationalites);
				List<AdvancedCheckinAddress> addresses = new ArrayList<AdvancedCheckinAddress>();
				addresses.add(address);
				checkinAdvanced.setAddresses(addresses);
			}
			
			// The passport document takes the passport's birth date, falling back to the
			// traveler's. Missing gender, given name and surname are filled from the derived
			// gender letter and the upper-cased passenger names.
			if(tdoc!=null){
				String expireDate_yyyy_MM_dd = Functions.formatDate(
						tdoc.getExpireDate(), "yyyy-MM-dd");
				Date dob = tdoc.getDob();
				if(dob==null){
					dob= t.getBirthDate();
				}
				String birthdate = Functions.formatDate(dob, "yyyy-MM-dd");
				Document document_Passport = new Document();
				document_Passport.setDocId(tdoc.getPassportNumber());
				document_Passport.setDocType(2);// passport
				document_Passport.setExpireDate(expireDate_yyyy_MM_dd);
				document_Passport.setNationality(tdoc.getCountry().getAbbreviation_iso3());
				List<String> countryIssues = new ArrayList<String>(); 
				if(tdoc.getCountryOfIssue()!=null){
					countryIssues.add(tdoc.getCountryOfIssue().getAbbreviation_iso3());
					document_Passport.setDocIssueCountryCodes(countryIssues);
					document_Passport.setDocIssueLocation(tdoc.getCountryOfIssue().getAbbreviation_iso3());
				}
				document_Passport.setGender(tdoc.getGender());
				document_Passport.setGivenName(tdoc.getFirstName());
				document_Passport.setSurname(tdoc.getLastName());
				if(document_Passport.getGender()==null&&gender!=' '){
					document_Passport.setGender(String.valueOf(gender));
				}
				document_Passport.setBirthDate(birthdate);
				if(document_Passport.getGivenName()==null){
					document_Passport.setGivenName(firstName);
				}
				if(document_Passport.getSurname()==null){
					document_Passport.setSurname(lastName);
				}
				
				List<Document> documents = new ArrayList<Document>();
				documents.add(document_Passport);
				checkinAdvanced.setDocuments(documents);
			}
			
			// Names are sent upper-cased and the e-ticket raw, as read from the tag.
			CheckinPassengers cpObject = Tapi
					.checkinAPIAdvancedPut(date_yyyy_MM_dd, flightNumber, fromCityCode, lastName, firstName,
							false, eTicket, checkinAdvanced);
		
			if(cpObject==null){
				System.out.println("Passport Callback Response: NULL");
			}else{
				System.out.println("Passport Callback Response: success="+cpObject.isSuccess());
				if(cpObject.isSuccess()&&(cpObject.getErrors()==null||cpObject.getErrors().size()==0)){
					// The infant put reuses the same CheckinAdvanced object with its infant flag
					// set, and sends the infant's names and normalized e-ticket. Its result
					// decides the overall result.
					if(passenger!=null&&passenger.getInfantOnLap()!=null&&passenger.getInfantOnLap().getFirstName()!=null){
						Passenger infant_passenger= passenger.getInfantOnLap();
						CheckinAdvanced InfantcheckinAdvanced = checkinAdvanced;
						InfantcheckinAdvanced.setInfant(true);
						String infantEticket = Functions.getEticketFixed(infant_passenger.geteTicketNumber());
						CheckinPassengers InfantcpObject = Tapi
								.checkinAPIAdvancedPut(date_yyyy_MM_dd, flightNumber, fromCityCode, infant_passenger.getLastName(), infant_passenger.getFirstName(),
										 false, infantEticket, InfantcheckinAdvanced);
						
						if(InfantcpObject!=null)
							InfantcpObject.setDscCodes(null);
						if(InfantcpObject!=null&&InfantcpObject.isSuccess()&&(InfantcpObject.getErrors()==null||InfantcpObject.getErrors().size()==0)){
							System.out.println("POSTING Advanced checking SUCCESS for infant");
							success=true;
						}else{
							System.out.println("POSTING Advanced checking FAILED for infant");
						}
					}else{
						System.out.println("POSTING SUCCESS for Main Passenger");
						success=true;
					}
				}else
					System.out.println("POSTING FAILED");
			}	
		}	
		return success;
	}
	
	/**
	 * Checks in the selected passenger after the time check, including a lap infant for adults.
	 * Returns the raw response, or null when offline, too late, or when the parent is missing from
	 * the stored trip. When the response shows the passenger checked in, the trip is joined with
	 * the returned passengers and saved.
	 */
	@SuppressLint("DefaultLocale")
	private CheckinPassengers doCheckIn(View[] v) {

		Log.e("TRIO", "doCheckIn");
		CheckinPassengers cpObject = null;
		if (v[0].getTag(R.string.mytrips_view_checkin_route_config) != null) {
			Log.e("TRIO", "doCheckIn: mytrips_view_checkin_route_config NOT NULL");
			routeOptions = (MapCheckInEnabledRoute) v[0]
					.getTag(R.string.mytrips_view_checkin_route_config);
			viewIndex = (int) v[0]
					.getTag(R.string.mytrips_view_flight_indexOfView);
		}

		Log.e("TRIO", "doCheckIn: 1");
		if (!connected) {
			connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
		}
		
		Flight f = (Flight) v[0].getTag(R.string.mytrips_view_flight);
		updateTimeRemainingForDep(f);
		System.out.println("ActminutesFromDep: "+ActminutesFromDep+" ?>=? "+AllowCheckinMinMinutesBeforeDeparture);
		System.out.println("AllowCheckinMinMinutesBeforeDeparture: "+AllowCheckinMinMinutesBeforeDeparture);
		
		// Check-in needs a network connection and at least AllowCheckinMinMinutesBeforeDeparture
		// minutes left. For example, with a minimum of 45 and 30 minutes left, null is returned and
		// onPostExecute shows the closed-check-in dialog.
		if (connected&&ActminutesFromDep>=AllowCheckinMinMinutesBeforeDeparture) {
			Log.e("TRIO", "doCheckIn: 2");
			ITravelApiConnector Tapi = new ITravelApiConnector(
					AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());
			TravelerInfo t = (TravelerInfo) v[0]
					.getTag(R.string.mytrips_view_user);
			Passenger passenger = (Passenger) v[0]
					.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
			String eTicket = (String) v[0]
					.getTag(R.string.mytrips_view_eticket);
			indexOfFlight = (int) v[0]
					.getTag(R.string.mytrips_view_flight_indexOfFlight);

			String f1 = f.getDepScheduled();
			Date dep_1 = Functions.getDate(f1, "yyyy-MM-dd'T'HH:mm:ss.SSS");
			String date_yyyy_MM_dd = Functions.formatDate(dep_1, "yyyy-MM-dd");

			String flightNumber = f.getFlightNumber();
			String fromCityCode = f.getDepartureAirport().getCode();
			String fromToCityCode = f.getDepartureAirport().getCode()+f.getArrivalAirport().getCode();
			String bookref = this.bookref;String emailAddress = null; String mobileNumber = null;
			boolean hasMobileNumber = false;boolean hasEmailAddress = false;
			getBooking(bookref);
			Log.e("EMAIL/PHONE", "0 : "+mobileNumber+emailAddress);
			if(t!=null){
				if(hasEmailAddress==false&&t.getEmailList()!=null&&t.getEmailList().size()>0){
					Log.e("EMAIL/PHONE", "1 : "+mobileNumber+emailAddress);
					emailAddress = t.getEmailList().get(0).getEmail();
				}
				if(hasMobileNumber==false&&t.getPhoneNumberList()!=null&&t.getPhoneNumberList().size()>0){
					Log.e("EMAIL/PHONE", "2 : "+mobileNumber+emailAddress);
					mobileNumber = t.getPhoneNumberList().get(0).getCode()+t.getPhoneNumberList().get(0).getNumber();
				}
				Log.e("EMAIL/PHONE", "6 : "+mobileNumber+emailAddress);
			}
			Log.e("EMAIL/PHONE", "3 : "+mobileNumber+emailAddress);
			if(passenger!=null){
				if(emailAddress==null&&passenger.getEmails()!=null&&passenger.getEmails().size()>0){
					Log.e("EMAIL/PHONE", "4 : "+mobileNumber+emailAddress);
					emailAddress = passenger.getEmails().get(0).getEmail();
				}
				if(mobileNumber==null&&passenger.getTelephones()!=null&&passenger.getTelephones().size()>0){
					Log.e("EMAIL/PHONE", "5 : "+mobileNumber+emailAddress);
					mobileNumber = passenger.getTelephones().get(0).getAreaCityCode()+passenger.getTelephones().get(0).getPhoneNumber();
				}
				Log.e("EMAIL/PHONE", "7 : "+mobileNumber+emailAddress);
			}
			Log.e("EMAIL/PHONE", "8 : "+mobileNumber+emailAddress);
			if(emailAddress!=null&&(emailAddress.trim().length()==0||emailAddress.equalsIgnoreCase("null"))){
				Log.e("EMAIL/PHONE", "9 : "+mobileNumber+emailAddress);
				emailAddress=null;
			}
			if(mobileNumber!=null&&(mobileNumber.trim().length()==0||mobileNumber.equalsIgnoreCase("null"))){
				Log.e("EMAIL/PHONE", "10 : "+mobileNumber+emailAddress);
				mobileNumber=null;
			}
			Log.e("EMAIL/PHONE", "11 : "+mobileNumber+emailAddress);
			if (mobileNumber != null) {
				mobileNumber = mobileNumber.replace(" ", "");
				mobileNumber = mobileNumber.replace("+", "");
				mobileNumber = mobileNumber.replace("-", "");
			}
			
			Log.e("EMAIL/PHONE", "12 : "+mobileNumber+emailAddress);
			String firstName = null;
			String lastName = null;

			if ((passenger != null) && (passenger.getFirstName() != null)) {
				firstName = passenger.getFirstName();
				Log.e("TRIO", "p:firstName: "+firstName);
			}
			if ((passenger != null) && (passenger.getLastName() != null)) {
				lastName = passenger.getLastName();
				Log.e("TRIO", "p:lastName: "+lastName);
			}

			if (firstName == null || firstName.trim().length() == 0
					|| firstName.trim().equalsIgnoreCase("null")) {
				firstName = t.getNameDetails().getFirstName();
				Log.e("TRIO", "t:firstName: "+firstName);
			}
			if (lastName == null || lastName.trim().length() == 0
					|| lastName.trim().equalsIgnoreCase("null")) {
				lastName = t.getNameDetails().getLastName();
				Log.e("TRIO", "t:lastName: "+lastName);
			}

			if (firstName != null && firstName.length() > 0) {
				firstName = firstName.toUpperCase();
			}

			if (lastName != null && lastName.length() > 0) {
				lastName = lastName.toUpperCase();
			}

			// Any non-empty type other than ADT turns the gender letter to C, which marks the
			// passenger as a child. Otherwise the userType tag decides, and that tag must be
			// present.
			char gender = 'M';
			if(t!=null){
				if (t.getGender())
					gender = 'M';
				else
					gender = 'F';
				String userType = t.getUserType(null, null);
				if (userType != null && userType.length() > 0 && !userType.equalsIgnoreCase("ADT"))
					gender = 'C';
			}

			
			boolean isChild = false;
			
			if(gender=='C'){
				isChild = true;
			}else{
				String passengerType=(String)v[0].getTag(R.string.mytrips_view_flight_userType);
				if(!passengerType.equalsIgnoreCase("ADT")){
					isChild = true;
				}
			}
			
			String infantfirstName = null;
			String infantlastName = null;
			String infanteticket = null;
			boolean hasInfantOnLap = false;
			Passenger infantPassenger =null;
			int infantIndex_FromTripBoarding = -1;
			// Only adults look for an infant. The parent is found in the stored trip by first
			// name, last name and e-ticket joined together; without a match the method returns
			// null and no check-in is sent.
			if (!isChild) {
			
				// Names here are upper-cased and the e-ticket is the raw tag value. The trip side
				// uses its stored names and normalized e-tickets, and equalsIgnoreCase absorbs the
				// difference in case.
				String passengerToCheckinId = firstName+lastName+eTicket;
				int paxRPH = -1;
				int travelerRefNumber=-1;
				for (int k = 0; k < tripBoarding.getPassengers().size(); k++) {
					Passenger parent = tripBoarding.getPassengers().get(k);
					int parentRPH = parent.getParentPassengerRPH();
					Log.e("LOGPARENT_RPH", "_RPH_ : "+parentRPH);
					
					String passengerId = parent.getFirstName()+parent.getLastName()+Functions.getEticketFixed(parent.geteTicketNumber());

					Log.e("COMPARING", "pout:pid: "+passengerToCheckinId+" - "+passengerId);
					if(passengerToCheckinId.equalsIgnoreCase(passengerId)){				
						travelerRefNumber = parent.getTravelerRefNumber();
						paxRPH = parent.getPaxRPH();
						Log.e("COMPARING", "SUCCESS tid: "+travelerRefNumber);
						
						break;
					}
				}
				if(travelerRefNumber==-1){
					Log.e("COMPARING", "FAILED");
					return null;
				}else{
					// infantPassenger ends as the last infant whose parent RPH equals the parent's
					// pax RPH. It is used only for the last-name fallback below.
					for (int l = 0; l < tripBoarding.getPassengers().size(); l++) {
						Passenger p = tripBoarding.getPassengers().get(l);
						boolean isInfant = p.isInfant();
						int parentRPH = p.getParentPassengerRPH();
						if(paxRPH==parentRPH&&isInfant){
							Log.e("COMPARING_RPH", "THIS IS THE INFANT: "+p.getFirstName()+p.getLastName());
							infantPassenger= p;
						}
					}
					
					
					for (int l = 0; l < tripBoarding.getPassengers().size(); l++) {
						Passenger p = tripBoarding.getPassengers().get(l);
						int parentRPH = p.getParentPassengerRPH();
						Log.e("LOGINFANT_RPH", "__RPH__ : "+parentRPH);
						
						// The infant sent with check-in is the first one that is linked by
						// traveler reference and not yet checked in on this flight.
						if(p.isInfant()&&!isInfantCheckedInFlight(p,flightNumber,fromToCityCode)&&(p.getParentTravelerRefNumber()==travelerRefNumber)){
							infantIndex_FromTripBoarding = l;
							
							Log.e("INFANT_POSTING", "HAS INFANT ON LAP");
							hasInfantOnLap = true;
							infantfirstName = p.getFirstName();
							if(infantfirstName!=null&&infantfirstName.length()>0)
							infantfirstName = infantfirstName.toUpperCase(Locale.getDefault());
							infantlastName = p.getLastName();
							if(infantlastName!=null&&infantlastName.length()>0)
							infantlastName = infantlastName.toUpperCase(Locale.getDefault());
							infanteticket= p.geteTicketNumber();
							if(infanteticket!=null&&infanteticket.length()>0)
								infanteticket= Functions.getEticketFixed(infanteticket.toUpperCase(Locale.getDefault()));
							else
								Log.e("INFANT_POSTING", "MISSING ETICKET");
							
							Log.e("INFANT_POSTING", "INFO: "+infanteticket+" - "+infantlastName+" - "+infantfirstName);
							break;
						}else{
							Log.e("INFANT_POSTING", "NO INFANT ON LAP");
						}
					}
				}
			}
			
			Log.e("TrioBackgroundTask-EMAIL_FQTV_PHONE", ""+edited_Email+edited_FQTV+edited_PhoneNumber);
			
			Log.e("UPDATING PHONENUMBER", "NEW PHONENUMBER: "+
										edited_PhoneNumber);
			// Check-in sends the edited phone and email passed to the constructor. These replace
			// the values gathered above, so null is sent when no edited value exists.
			mobileNumber = edited_PhoneNumber;
			

			Log.e("UPDATING EMAIL", "NEW EMAIL: "+
					edited_Email);
			emailAddress = edited_Email;

			// The e-ticket is normalized only after the parent lookup, so that lookup compared the
			// raw tag value.
			eTicket = Functions.getEticketFixed(eTicket);
			
			// Example: an infant with a first name but a blank or null last name, whose RPH-linked
			// infant has the same first name, is sent with the parent's upper-cased last name.
			if(infantfirstName!=null&&infantfirstName.trim().length()>0&&(infantlastName==null||infantlastName.trim().length()==0||infantlastName.equalsIgnoreCase("null"))){
				if(infantPassenger!=null&&infantPassenger.getFirstName()!=null&&infantPassenger.getFirstName().equalsIgnoreCase(infantfirstName)){
					infantlastName=lastName;
				}
				Log.e("COMPARING_RPH", "FOUNDDD::: "+lastName);
			}
			
			Log.e("LOGINFANT_RPH", "__RPH__ : "+passenger.getParentPassengerRPH());
			Log.e("TRIO", "INFOPOST: "+date_yyyy_MM_dd +" - "+flightNumber +" - "+ fromCityCode +" - "+ lastName +" - "+
					firstName +" - "+ gender +" - "+ hasInfantOnLap +" - "+ infantlastName +" - "+
							infantfirstName +" - "+ infanteticket +" - "+ false +" - "+
					eTicket +" - "+ true +" - "+ emailAddress +" - "+ mobileNumber
					);
			Log.e("TRIO", "doCheckIn: 3");
	
			// Sends the parent's names, gender letter and normalized e-ticket, the infant data,
			// and the edited email and phone.
			cpObject = Tapi.doCheckin(date_yyyy_MM_dd, flightNumber, fromCityCode,lastName, firstName, gender,  hasInfantOnLap, infantlastName, infantfirstName,
					infanteticket, false,
					eTicket, true, emailAddress, mobileNumber);
			
			if (cpObject != null) {
				Log.e("TRIO", "doCheckIn: 4");
				if (cpObject.isSuccess()) {
					if (cpObject.getPassengers()!=null&&cpObject.getPassengers().size() > 0
							&&cpObject.getPassengers().get(0).getFlights()!=null) {
						Log.e("TRIO", "doCheckIn: 4");
						boolean checkedIn = cpObject.getPassengers().get(0)
								.getFlights().get(0).isCheckedIn();
						// The infant's stored flights are updated from the parent's returned
						// flights, even when the parent is not yet checked in.
						if(infantIndex_FromTripBoarding!=-1){
							List<Flight> updatedInfantFlights = getInfantUpdatedFlights(tripBoarding.getPassengers().get(infantIndex_FromTripBoarding).getFlights(),cpObject.getPassengers().get(0).getFlights());
							tripBoarding.getPassengers().get(infantIndex_FromTripBoarding).setFlights(updatedInfantFlights);
							Log.e("UPDATEINFANTMANUALLY", "INFANT UPDATED");
						}
						
						// Only a response that shows the passenger checked in is merged into the
						// trip and saved to UserProfile and the intent.
						if (checkedIn) {
							Log.e("TRIO", "doCheckIn: 5");
							tripBoarding.joinData(cpObject.getPassengers());
							List<TripBoarding> tripBoardings = UserProfile
									.getInstance(activity.getApplicationContext()).getTripBoarding();
							if (tripBoardings == null)
								tripBoardings = new ArrayList<TripBoarding>();
							tripBoardings = Functions.addToTripBoarding_Overwrite(tripBoardings, tripBoarding);
							UserProfile
									.getInstance(activity.getApplicationContext()).setTripBoarding(tripBoardings);
							
							byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
							activity.getIntent().putExtra("TripBoarding", baTripBoarding);
						}
						Log.e("TRIO", "doCheckIn: 6");
					}
					
				}
			} else if (cpObject == null) {
				Functions.println("cpObject is NULL");
			}
			
		} else if (connected) {
			
			// Online but too close to departure: onPostExecute shows the closed check-in message
			// in place of any other result.
			checkinTimeClosed = true;
			
		}

		return cpObject;
	}
	/**
	 * Finds a lap infant for the named parent whose flight is not yet checked in. The parent key
	 * joins the given names with the eTicket field, which must already be set, and is compared
	 * with each stored name plus normalized e-ticket. The infant returned is the first one with a
	 * matching parent traveler reference.
	 */
	private Passenger getInfantAttachedWithParent(String parentFirstName, String parentLastName, String flightNumber, String fromToCityCode) {
		String passengerToCheckinId = parentFirstName+parentLastName+eTicket;
		int travelerRefNumber=-1;
		for (int k = 0; k < tripBoarding.getPassengers().size(); k++) {
			Passenger parent = tripBoarding.getPassengers().get(k);
			String passengerId = parent.getFirstName()+parent.getLastName()+Functions.getEticketFixed(parent.geteTicketNumber());
			Log.e("COMPARING", "pout:pid: "+passengerToCheckinId+" - "+passengerId);
			if(passengerToCheckinId.equalsIgnoreCase(passengerId)){				
				travelerRefNumber = parent.getTravelerRefNumber();
				Log.e("COMPARING", "SUCCESS tid: "+travelerRefNumber);
				break;
			}
		}
		
		if(travelerRefNumber==-1){
			Log.e("COMPARING", "FAILED");
			return null;
		}else{
			for (int l = 0; l < tripBoarding.getPassengers().size(); l++) {
				Passenger p = tripBoarding.getPassengers().get(l);
				if(p.isInfant()&&!isInfantCheckedInFlight(p,flightNumber,fromToCityCode)&&(p.getParentTravelerRefNumber()==travelerRefNumber)){
					return p;
				}
			}
			return null;
		}
	}
	
	/**
	 * Merges the parent's fresh flights into the infant's flights, using keys built from the
	 * flight number and the string forms of the airport objects. If the infant has more flights,
	 * matching entries are replaced in place and the rest kept; for example, three stored and one
	 * fresh give three, one of them replaced. Otherwise the fresh list is returned as it is, and a
	 * null list on either side returns null.
	 */
	private List<Flight> getInfantUpdatedFlights(List<Flight> flights_old, List<Flight> flights_new) {
		if(flights_old!=null&&flights_new!=null){
			if(flights_old.size()>flights_new.size()){
				Log.e("getInfantUpdatedFlights", "newFlights < oldFlights");
				for(int i=0;i<flights_old.size();i++){
					Flight of = flights_old.get(i);
					String o_id = of.getFlightNumber()+of.getDepartureAirport()+of.getArrivalAirport();
					for(int j=0;j<flights_new.size();j++){
						Flight nf = flights_new.get(j);
						String n_id = nf.getFlightNumber()+nf.getDepartureAirport()+nf.getArrivalAirport();
						if(o_id!=null&&n_id!=null&&o_id.equalsIgnoreCase(n_id)){
							Log.e("getInfantUpdatedFlights", "Flight found: "+n_id);
							flights_old.set(i, nf);
							Log.e("getInfantUpdatedFlights", "Flight updated: "+flights_old.get(i).toString());
						}
					}
				}
				return flights_old;
			}else if(flights_old.size()<=flights_new.size()){
				Log.e("getInfantUpdatedFlights", "newFlights >= oldFlights");
				flights_old = flights_new;
				return flights_old;
			}
		}
		Log.e("getInfantUpdatedFlights", " Problem updating ------ Errrrrorrr");
		return null;
	}
	
	/**
	 * Returns the checked-in state of the infant's flight whose number, departure code and arrival
	 * code equal flightNumber plus fromtoCityCode. Returns false when no flight matches or the
	 * list is empty.
	 */
	private boolean isInfantCheckedInFlight(Passenger p, String flightNumber,String fromtoCityCode) {
		String flightId = flightNumber+fromtoCityCode;
		if(p.getFlights()!=null&&p.getFlights().size()!=0){
			
			for(int i=0;i<p.getFlights().size();i++){
				Flight tf = p.getFlights().get(i);
				String fn = tf.getFlightNumber();
				String da = tf.getDepartureAirport().getCode();
				String aa = tf.getArrivalAirport().getCode();
				String p_tid = fn+da+aa;
				Log.e("INFANTCHECKIN", "COMPARING: "+p_tid+" - "+flightId);
				if(flightId!=null&&p_tid.equalsIgnoreCase(flightId)){
					Log.e("INFANTCHECKIN", "RETURNING tf.isCheckedIn(): "+tf.isCheckedIn());
					return tf.isCheckedIn();
				}
			}
			Log.e("INFANTCHECKIN", "SHOULD NEVER BE HERE, FLIGHT NOT FOUND: "+flightId);
		}else{
			Log.e("INFANTCHECKIN", "INFANT FLIGHTS ARE NULL or 0");
		}
		return false;

	}

	/**
	 * Assigns the seat for the selected passenger and flight. Returns null when offline, or when
	 * online but too close to departure, in which case it also sets checkinTimeClosed. A
	 * successful assignment is written into the stored trip.
	 */
	private CheckinSeat doPickASeat(View[] v, String oldAssignedSeatNumber) {
		Log.e("TRIO", "doPickASeat");
		CheckinSeat csObject = null;	
		connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
		if (v[0].getTag(R.string.mytrips_view_checkin_route_config) != null) {
			routeOptions = (MapCheckInEnabledRoute) v[0]
					.getTag(R.string.mytrips_view_checkin_route_config);
			viewIndex = (int) v[0]
					.getTag(R.string.mytrips_view_flight_indexOfView);
		}
		if (connected) {
			Flight _f = (Flight) v[0].getTag(R.string.mytrips_view_flight);
			updateTimeRemainingForDep(_f);
			
			System.out.println("ActminutesFromDep seat: "+ActminutesFromDep+" ?>=? "+AllowCheckinMinMinutesBeforeDeparture);
			if (connected&&ActminutesFromDep>=AllowCheckinMinMinutesBeforeDeparture) {

				ITravelApiConnector Tapi = new ITravelApiConnector(
						AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());
				TravelerInfo _t = (TravelerInfo) v[0]
						.getTag(R.string.mytrips_view_user);
				Passenger passenger = (Passenger) v[0]
						.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);

				f = _f;
				t = _t;
				String f1 = _f.getDepScheduled();
				Date dep_1 = Functions
						.getDate(f1, "yyyy-MM-dd'T'HH:mm:ss.SSS");
				String date_yyyy_MM_dd = Functions.formatDate(dep_1,
						"yyyy-MM-dd");
				String flightNumber = _f.getFlightNumber();
				String fromCityCode = _f.getDepartureAirport().getCode();
				String bookref = this.bookref;
				String firstName = null;
				String lastName = null;

				if ((passenger != null) && (passenger.getFirstName() != null)){
					firstName = passenger.getFirstName();
					Log.e("TRIO", "p:firstName: "+firstName);
				}
				if ((passenger != null) && (passenger.getLastName() != null)){
					lastName = passenger.getLastName();
					Log.e("TRIO", "p:lastName: "+firstName);
				}
				if (firstName == null || firstName.trim().length() == 0
						|| firstName.trim().equalsIgnoreCase("null")) {
					firstName = _t.getNameDetails().getFirstName();
					Log.e("TRIO", "t:firstName: "+firstName);
				}
				if (lastName == null || lastName.trim().length() == 0
						|| lastName.trim().equalsIgnoreCase("null")) {
					lastName = _t.getNameDetails().getLastName();
					Log.e("TRIO", "t:lastName: "+firstName);
				}
				
				if (firstName != null && firstName.length() > 0) {
					firstName = firstName.toUpperCase();
				}

				if (lastName != null && lastName.length() > 0) {
					lastName = lastName.toUpperCase();
				}
				
				Log.e("TRIO", "BackgroundCallCheckinSeat: "+firstName+lastName);
				
				char gender = 'M';
				if (_t.getGender())
					gender = 'M';
				else
					gender = 'F';

				String userType = _t.getUserType(null, null);
				if (userType != null && userType.length() > 0
						&& !userType.equalsIgnoreCase("ADT"))
					gender = 'C';

				Log.e("TRIO", "doPickASeat: BEFORE seatNumber="+seatNumber);
				Log.e("TRIO", "doPickASeat: oldAssignedSeatNumber="+oldAssignedSeatNumber);
				
				if(oldAssignedSeatNumber!=null)
					Log.e("TRIO", "oldAssignedSeatNumber.length: "+oldAssignedSeatNumber.length());
				
				if(seatNumber!=null)
					Log.e("TRIO", "seatNumber.length: "+seatNumber.length());
				
				// Example: a seat tag that is blank or the text null, with an old seat of 12A,
				// sends 12A, so the held seat is reassigned; a seat chosen on screen always takes
				// precedence.
				if(oldAssignedSeatNumber!=null&&oldAssignedSeatNumber.trim().length()>0&&!oldAssignedSeatNumber.trim().equalsIgnoreCase("null")
						&&(seatNumber==null||seatNumber.trim().length()==0||seatNumber.trim().equalsIgnoreCase("null"))){
					seatNumber=oldAssignedSeatNumber;
				}
					
				Log.e("TRIO", "doPickASeat: AFTER seatNumber="+seatNumber);
				
				// Uses the raw eTicket field and the hasUpperDeck flag, both set earlier by
				// doInBackground.
				csObject = Tapi.assignSeatPut(seatNumber, firstName,
						lastName, eTicket, fromCityCode, flightNumber,
						date_yyyy_MM_dd, hasUpperDeck,false);

				if (csObject != null
						&& (csObject.getErrors() == null || csObject
								.getErrors().size() == 0)
						&& csObject.isSuccess()) {
					saveSelectedSeatToFlight(seatNumber,firstName, lastName, eTicket,_f,bookref);
				}
			}else{
				
				checkinTimeClosed = true;
				
			}
		}

		return csObject;
	}

	/**
	 * For each passenger matched by exact e-ticket or by full name, writes the new seat into every
	 * stored flight with the same number and route. Each change is saved right away through
	 * updateSession_TripBoarding.
	 */
	private void saveSelectedSeatToFlight(String seatNumber, String firstName,
			String lastName, String eTicket2, Flight _f,String bookref2) {
		if(tripBoarding!=null){
			String _fNum = _f.getFlightNumber();
			String _fFromTo = _f.getDepartureAirport().getCode()+_f.getArrivalAirport().getCode();
			String __fid = _fNum+_fFromTo;
			for(int k=0;k<tripBoarding.getPassengers().size();k++){
				Passenger p = tripBoarding.getPassengers().get(k);
				String fullName = p.getFirstName()+p.getLastName();
				String eTicketFromP = p.geteTicketNumber();
				if(eTicketFromP!=null&&eTicketFromP.equalsIgnoreCase(eTicket2)||(fullName!=null && fullName.equalsIgnoreCase(firstName+lastName))){
					for(int i=0;i<p.getFlights().size();i++){
						Flight f = p.getFlights().get(i);
						String fNum = f.getFlightNumber();
						String fFromTo = f.getDepartureAirport().getCode()+f.getArrivalAirport().getCode();
						String fid = fNum+fFromTo;
						if(fid!=null&&fid.equalsIgnoreCase(__fid)){
							tripBoarding.getPassengers().get(k).getFlights().get(i).setSeatNumber(seatNumber);
							updateSession_TripBoarding(tripBoarding);
						}
					}		
				}

			}
		}
		
	}

	/**
	 * Saves the trip over its stored copy in UserProfile, creating the list if none exists, and
	 * puts its serialized bytes in the intent extra TripBoarding.
	 */
	private void updateSession_TripBoarding(TripBoarding tripBoarding) {
		if(tripBoarding!=null&&activity!=null){
			List<TripBoarding> tripBoardings = UserProfile
					.getInstance(activity.getApplicationContext()).getTripBoarding();
			if(tripBoardings==null){
				tripBoardings = new ArrayList<TripBoarding>();
			}
			tripBoardings = Functions.addToTripBoarding_Overwrite(tripBoardings, tripBoarding);

			UserProfile
					.getInstance(activity.getApplicationContext()).setTripBoarding(tripBoardings);
			byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
			activity.getIntent().putExtra("TripBoarding", baTripBoarding);
		}
		
	}

	/**
	 * Returns the first stored trip whose booking reference matches, ignoring case, or null when
	 * none matches.
	 */
	public TripBoarding getTripBoarding(String bookref) {
		List<TripBoarding> tripBoardings = UserProfile
				.getInstance(activity.getApplicationContext()).getTripBoarding();
		TripBoarding boarding;
		for (int i = 0; i < tripBoardings.size(); i++) {
			Log.e("bp_UPDATE", tripBoardings.get(i).getBookingRef()+" - "+bookref);
			if (tripBoardings.get(i)!=null&&tripBoardings.get(i).getBookingRef().equalsIgnoreCase(bookref)) {
				boarding = tripBoardings.get(i);
				return boarding;
			}
		}
		boarding = null;
		return boarding;
	}
	
	/**
	 * Searches upcoming bookings, then past ones, for a matching booking reference, ignoring case.
	 * Returns null for a null reference or when nothing matches.
	 */
	public Book getBooking(String bookref) {
		String br;
		List<Book> Bookings = UserProfile
				.getInstance(activity.getApplicationContext()).getBookingsList();
		if(bookref!=null&&Bookings!=null){
			for (int i = 0; i < Bookings.size(); i++) {
				if(Bookings.get(i).getAirReservations()!=null){
					br = Bookings.get(i).getAirReservations().getBookingReferenceID();
					if (br != null	&& br.equalsIgnoreCase(bookref)) {
						return Bookings.get(i);
					}
				}
			}
		}
		
		List<Book> bookingsPast = UserProfile
				.getInstance(activity.getApplicationContext()).getBookingsListPast();
		
		if(bookref!=null&&bookingsPast!=null){
			for (int i = 0; i < bookingsPast.size(); i++) {
				if(bookingsPast.get(i).getAirReservations()!=null){
					br = bookingsPast.get(i).getAirReservations().getBookingReferenceID();
					if (br != null	&& br.equalsIgnoreCase(bookref)) {
						return bookingsPast.get(i);
					}
				}
			}
		}
		
		
		return null;
	}

	public void setResultBoarding(int b) {
		result_board = b;
	}
	
	public void setResultCheck(int c) {
		result_check = c;
	}

	public void setResultSeat(int s) {
		result_seat = s;
	}

	/**
	 * Combines the three step results, taken as seat, check-in, boarding, into one code kept in
	 * result. Examples: 1,1,1 gives 1; -1,1,1 gives 7; all -1 gives 10 because not every step is
	 * 0; 0,-1,0 gives 10; 0,0,0 gives 11.
	 */
	public int updateResult() {
		if (result_seat == 1 && result_check == 1
				&& result_board == 1) {
			result = 1;// all
		}else if (result_seat == 1 && result_check != 1
				&& result_board != 1) {
			result = 2;// seat
		}else if (result_seat != 1 && result_check == 1
				&& result_board != 1) {
			result = 3;// checkin
		}else if (result_seat != 1 && result_check != 1
				&& result_board == 1) {
			result = 4;// boarding
		} else if (result_seat == 1 && result_check == 1
				&& result_board != 1) {
			result = 5;// seat/checkin
		} else if (result_seat == 1 && result_check != 1
				&& result_board == 1) {
			result = 6;// seat/boarding
		} else if (result_seat != 1 && result_check == 1
				&& result_board == 1) {
			result = 7;// chekin/boarding
		} else if (result_seat != 1 && result_check != 1
				&& result_board != 1 && (result_seat!=0||result_check!=0||result_board!=0)) {
			result = 10;// none succeeded, not all of them failed
		} else if (result_seat == 0&&result_board == 0&&result_check == 0) {
			result=11;// all three failed
		}
		return result;
	}
	
	//--------------------BaggageDangerousGoods---------------------
	
	public void openBaggageFragDiag(View v,boolean emptyFFQTV){
		System.out.println("Robin Getting in here is showing Advanced info....");
		// Shows the dangerous-goods dialog with this instance's view and host fragment; emptyFFQTV
		// travels in the dialog's arguments.
		BaggageDangerousGoods frag = new BaggageDangerousGoods();
    	Bundle b = new Bundle();
    	b.putBoolean("emptyFFQTV", emptyFFQTV);
    	frag.setArguments(b);
    	frag.setDataView(v, this.frag);

    	FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		frag.show(ft, "BaggageDangerousGoods");
	}
	
	//--------MsgDialog------------
	public void ShowMsgDialog(int TitleStringId, String msg ,
			String showEditProfileButton,String button_two_Text, Activity act, final int status,Spanned Spannedmsg) {
		// Shows a bottom-aligned dialog as wide as the activity's window. The Save button appears
		// only when its label is given, the second button falls back to Cancel, and a Spanned
		// message replaces msg when provided. Exceptions are caught and printed.
		try {
			final Dialog Editdialog = new Dialog(act,R.style.CustomDialogTheme);
			Editdialog.setContentView(R.layout.msgdialog);
			Editdialog.getWindow().setGravity(Gravity.BOTTOM);
			Editdialog.getWindow().setLayout(
					act.getWindow().peekDecorView().getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			
			String EditdialogTitle = act.getString(TitleStringId);
			TextView text = (TextView) Editdialog.findViewById(R.id.text);
			text.setVisibility(View.VISIBLE);
			
			
			if(Spannedmsg == null)
				text.setText(msg.trim());
			else
				text.setText(Spannedmsg);

			Button SaveBtn = (Button) Editdialog.findViewById(R.id.SaveBtn);
			if (showEditProfileButton != null) {
				SaveBtn.setVisibility(View.VISIBLE);
				SaveBtn.setText(showEditProfileButton);
			} else {
				SaveBtn.setVisibility(View.GONE);
			}
			Button RemoveBtn = (Button) Editdialog.findViewById(R.id.RemoveBtn);
			Editdialog.setTitle(EditdialogTitle);

			if (button_two_Text == null||button_two_Text.length() == 0) {
				RemoveBtn.setText(R.string.Cancel);
			} else {
				RemoveBtn.setText(button_two_Text);
			}
			

			// Cancel handler. R_SEAT_FAILED starts a CHECKIN_BOARDING run. R_CHECKIN_FAILED
			// reopens trip details only after a seat success, and R_BOARDING_FAILED reopens them
			// after a seat or check-in success. Any other status only dismisses the dialog.
			RemoveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View vv) {
					Editdialog.dismiss();
					
					
					if(status==R_SEAT_FAILED){
						Functions.println("RemoveBtn: CHECKIN_BOARDING");
						int launch_Type = CHECKIN_BOARDING;
				    	TrioBackgroundTask trioTask = new TrioBackgroundTask(frag, signal, activity, bookref, tripBoarding, launch_Type ,false,false,apiRerquiredDataCollected,fqtvPosted,extra,edited_Email,edited_FQTV,edited_PhoneNumber);
						trioTask.execute(va);
					} 
					else if(status==R_CHECKIN_FAILED){
		        		if (callSuccess_Seat) {
		        			TripBoarding tripBoarding = getTripBoarding(bookref);
		        			byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
		        			activity.getIntent().putExtra("TripBoarding",
		        				baTripBoarding);
							activity.getIntent().putExtra(
									"bookref", bookref);	
		        			Log.e("TRIO", "tripBoarding: "+tripBoarding.getBookingRef());
		        			Log.e("TRIO", "UPDATING SEAT INFO");
		        			FragmentManager fm1 = activity.getSupportFragmentManager();
		        			FragmentTransaction ft1 = fm1.beginTransaction();		           
							int fragmentLayoutId = frag.getArguments().getInt(
									frag.getString(R.string.fragment_layout_id));
							Bundle b = frag.getArguments();
							MyTripsDetail myTripsDetail = new MyTripsDetail();
							myTripsDetail.setArguments(b);
	        				ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
		        			ft1.replace(fragmentLayoutId, myTripsDetail);
		        			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		        			ft1.addToBackStack(null);
		        			Log.e("TRIO", "UPDATING SEAT INFO");
		        			fm1.popBackStackImmediate();
	        				ft1.commit();
	        			}
		        	}else if(status==R_BOARDING_FAILED){
		        		if(callSuccess_Seat||callSuccess_Checkin){
		        			TripBoarding tripBoarding = getTripBoarding(bookref);
		        			byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
		        			activity.getIntent().putExtra("TripBoarding",baTripBoarding);
		        			FragmentManager fm1 = activity.getSupportFragmentManager();
		        			FragmentTransaction ft1 = fm1.beginTransaction();		           
							int fragmentLayoutId = frag.getArguments().getInt(
									frag.getString(R.string.fragment_layout_id));
							Bundle b = frag.getArguments();
							MyTripsDetail myTripsDetail = new MyTripsDetail();
							
							myTripsDetail.setArguments(b);
		        			ft1.setCustomAnimations(R.anim.slide_up_dialog, 0);
		        			ft1.replace(fragmentLayoutId, myTripsDetail);
		        			ft1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		        			ft1.addToBackStack(null);
		        			fm1.popBackStackImmediate();
		        			ft1.commit();
						}
			        }
				}
			});
			// Save handler: the status picks the next mode, defaulting to ALL. R_BOARDING_FAILED,
			// which also matches PHASE_FQTVPOST, marks the FQTV as posted and starts DELETE_FQTV.
			// R_CHECKIN_FAILED forces a refresh first, and R_GETSEATMAP_FAILED retries the seat
			// map.
			SaveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View vv) {
			    	Editdialog.dismiss();
			    	
			    		int launch_Type = ALL;
			    		if(status==R_BOARDING_FAILED){
			    			fqtvPosted = true;
			    			launch_Type = DELETE_FQTV;
			    		}
				    	else if(status==R_SEAT_FAILED){
				    		launch_Type = ALL;
				    		Functions.println("SaveBtn: ALL");
				    	}else if(status==R_CHECKIN_FAILED){
				    		// shouldUpdate is set on this instance and copied into the new run, so
				    		// that run refreshes booking data before retrying check-in and
				    		// boarding.
				    		shouldUpdate = true; 
				    		launch_Type = CHECKIN_BOARDING;
				    		Functions.println("SaveBtn: CHECKIN_BOARDING");
				    	}else if(status==R_BOARDING_FAILED){
				    		launch_Type = BOARDING_ONLY;
				    		Functions.println("SaveBtn: BOARDING_ONLY");
				    	}else if(status==R_GETSEATMAP_FAILED){
				    		launch_Type = SEATMAP_ONLY;
				    	}
			    		// The retry copies this instance's flags, with dangerous goods turned off
			    		// and shouldUpdate as it now stands.
			    		TrioBackgroundTask trioTask = new TrioBackgroundTask(frag, signal, activity, bookref, tripBoarding, launch_Type ,false,shouldUpdate,apiRerquiredDataCollected,fqtvPosted,extra,edited_Email,edited_FQTV,edited_PhoneNumber);
						trioTask.execute(va);
				}

			});
					if (!Editdialog.isShowing())
				Editdialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Fetches the seat map on the worker thread and prepares, without committing, a transaction
	 * that opens PassengerSeatMap. The transaction carries the map, passport, cabin, edited
	 * values, old seat and the child and infant flags. Returns true only when the map arrived;
	 * onPostExecute commits the transaction.
	 */
	public boolean getSeatMap(View v, String oldAssignedSeatNumber, boolean isChild, boolean hasInfant) {

		
		Log.e("_BeFore2SEATMAP_", "apiRerquiredDataCollected: "+apiRerquiredDataCollected);
		
		ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,activity.getApplicationContext());
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		Flight f = (Flight)v.getTag(R.string.mytrips_view_flight);
		String FromCityCode = f.getDepartureAirport().getCode();
		String FlightDate = f.getDepScheduled();//Departure
		String ToCityCode = f.getArrivalAirport().getCode();
		String FlightNum = f.getFlightNumber();
		// The cabin comes from the flight's cabin class name, then its cabin, then the matching
		// flight found by number in the booking.
		String cabinClass = f.getCabinClassName();
		if (cabinClass==null) {
			cabinClass = f.getCabin();
		}
		
		String cabinClassName = null;
		if (cabinClass==null){
			
			Book bookingInfo = getBooking(bookref);
			
			if (bookingInfo.getShoppingReturnObject() == null) {
				bookingInfo.getShoppingOutboundObject();
				System.out.println("OUTBOUND");
			} else {
				bookingInfo.getShoppingReturnObject();
				System.out.println("RETURN");
			}
			Flight fn = findFlightInBooking_OO(bookingInfo, FlightNum);
			if (fn!=null) {
				System.out.println("f!=null :: "+fn.toString());
				cabinClassName = fn.getCabinClassName();
				if (cabinClassName==null||cabinClassName.length()==0) {
					cabinClassName = fn.getCabin();
				}
			}
		}else {
			cabinClassName = cabinClass;
		}
		
		Date fdate = Functions.getDate(FlightDate, "yyyy-MM-dd'T'HH:mm:ss.SSS");
		FlightDate = Functions.formatDate(fdate,"yyyy-MM-dd");
		SeatMaps seats = Tapi.getSeatMaps(FlightDate,FlightNum,FromCityCode,ToCityCode);		
		boolean success = false;
		// The map counts as received only when the response carries an empty error list and at
		// least one seat map.
		if(seats!=null&&seats.getError()!=null&&(seats.getError()==null||seats.getError().size()<=0)){
			if(seats!=null&&(seats.getSeatMaps()==null||seats.getSeatMaps().size()==0)){
				success = false;
			}else{
				success = true;
				byte[] serializedSeatmap = Serializer.serializeObject(seats);
				TravelDocument tDoc = (TravelDocument)v.getTag(R.string.mytrips_view_flight_PassportSelected);
				byte[] serializedtDoc = null;
				if(tDoc!=null)
					serializedtDoc = Serializer.serializeObject(tDoc);
		    	// The container id comes from the host fragment's arguments, so the host fragment
		    	// must have been created with them.
		    	int fragmentLayoutId = frag.getArguments().getInt(
						activity.getString(R.string.fragment_layout_id));
		    	FragmentManager fm = activity.getSupportFragmentManager();
		    	ft = null;
				ft = fm.beginTransaction();
				Bundle b = new Bundle();
		    	b.putByteArray("SeatMap", serializedSeatmap);
		    	b.putByteArray("tDoc", serializedtDoc);
		    	b.putString("cabinClassName", cabinClassName);
		    	b.putString("mytrips_view_flight_user_email_edited", edited_Email);
				b.putString("mytrips_view_flight_user_fqtv_edited", edited_FQTV);
				b.putString("mytrips_view_flight_user_phoneNumber_edited",edited_PhoneNumber);
				
				b.putBoolean("apiRerquiredDataCollected", apiRerquiredDataCollected);

				b.putString("mytrips_view_flight_user_oldAssignedSeatNumber", oldAssignedSeatNumber);
				b.putBoolean("isChild", isChild);
				b.putBoolean("hasInfant", hasInfant);
				
				Log.e("getSeatMap-EMAIL_FQTV_PHONE", edited_Email+edited_FQTV+edited_PhoneNumber);
				Log.e("OLDSEATNUMBER", "OLDSEATNUMBER: "+ oldAssignedSeatNumber);
		    	// This local shadows the host fragment field.
		    	Fragment frag = new PassengerSeatMap();
				frag.setArguments(b);
				ft.replace(fragmentLayoutId, frag,"SeatMap");
				ft.addToBackStack(null);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			}
		}
		return success;
	}

	
	/**
	 * Searches the return segment before the outbound one, and returns the first flight whose
	 * number matches ignoring case, or null.
	 */
	private Flight findFlightInBooking_OO(Book bookingInfo, String fNumber) {
		if (bookingInfo.getShoppingReturnObject() == null)
			bookingInfo.getShoppingOutboundObject();
		else
			bookingInfo.getShoppingReturnObject();
		
		if (bookingInfo.getShoppingReturnObject()!=null) {
			for (int j = 0; j < bookingInfo.getShoppingReturnObject().getFlights().size(); j++) {
				String t = bookingInfo.getShoppingReturnObject().getFlights().get(j).getFlightNumber(); 
		    	if (t!=null&&t.equalsIgnoreCase(fNumber)){
		    		return bookingInfo.getShoppingReturnObject().getFlights().get(j);
		    	}
			}
		}
		if (bookingInfo.getShoppingOutboundObject()!=null) {
			for (int j = 0; j < bookingInfo.getShoppingOutboundObject().getFlights().size(); j++) {
				String t = bookingInfo.getShoppingOutboundObject().getFlights().get(j).getFlightNumber(); 
		    	if (t!=null&&t.equalsIgnoreCase(fNumber)){
		    		return bookingInfo.getShoppingOutboundObject().getFlights().get(j);
		    	}
			}
		}
		return null;
	}
	
	/**
	 * Opens passport entry for the selected traveler, using the stored passports of the main user
	 * or companion to pick the screen. One passport opens AddPassportInfo in edit mode, several
	 * open PassportSelection, and none opens an empty AddPassportInfo. An unknown traveler is
	 * flagged in the arguments.
	 */
	public void launchAdvancedPassengerInfo(View v){
		Bundle b = new Bundle();
		boolean IsCompanion = true;
		TravelerInfo _t = (TravelerInfo) v.getTag(R.string.mytrips_view_user);
		Passenger passenger = (Passenger) v.getTag(R.string.mytrips_view_flight_imageView_selected_passenger);
		b.putByteArray("TravelerInfo", Serializer.serializeObject(_t));
		b.putByteArray("passenger", Serializer.serializeObject(passenger));
		TravelerInfo mainUser = UserProfile.getInstance(activity.getApplicationContext())
				.getTravelerInfo();
		
		List<TravelDocument> docs= null;
		Log.e("AdvancedPassengerInfo", "START");
		if(_t!=null&&mainUser!=null){
			Log.e("AdvancedPassengerInfo", "!NULL");
			TravelerInfo temp = UserProfile.getInstance(activity.getApplicationContext())
						.areEqual(mainUser, _t);
			// A non-null result from areEqual marks the main user. Otherwise the companion index
			// from findPassengerIndex is used, and a negative index means the traveler is unknown.
			if(temp!=null){//Main User
				IsCompanion=false;
				docs = mainUser.getTravelDocumentList();
				Log.e("AdvancedPassengerInfo", "IS MAIN USER");
			}else{
				int CompanionIndex = UserProfile.getInstance(activity.getApplicationContext())
						.findPassengerIndex(_t);
				if(CompanionIndex>=0){
					b.putInt("CompanionIndex", CompanionIndex);
					IsCompanion=true;
					docs = UserProfile
							.getInstance(activity.getApplicationContext())
									.getCompanionList().get(CompanionIndex).getTravelDocumentList();
					Log.e("AdvancedPassengerInfo", "IS COMPANION");
				}else{
					b.putBoolean("unknownUser", true);
					Log.e("AdvancedPassengerInfo", "USER PROFILE NOT FOUND");
				}
			}
			b.putBoolean("IsCompanion", IsCompanion);
		}else{
			b.putBoolean("unknownUser", true);
			Log.e("AdvancedPassengerInfo", "USER PROFILE NOT FOUND");
		}
		
		b.putBoolean("showUserInfo", true);
		Log.e("AdvancedPassengerInfo - launchAdvancedPassengerInfo", "DOC CASEY");
		if(docs!=null&&docs.size()!=0){
			
				if(docs.size()==1){
					Log.e("AdvancedPassengerInfo - launchAdvancedPassengerInfo", "docs zero == 1");
					b.putBoolean("isEditMode", true);
					AddPassportInfo frag = new AddPassportInfo();
					frag.setArguments(b);
					frag.setDataView(v, this.frag);
					FragmentManager fm = activity.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					frag.show(ft, "AdvancedPassengerInfo");
					Log.e("AdvancedPassengerInfo", "ONE PASSPORT");
				}else if(docs.size()>1){
					Log.e("AdvancedPassengerInfo - launchAdvancedPassengerInfo", "docs zero > 1");
					PassportSelection frag = new PassportSelection();
					frag.setArguments(b);
					frag.setDataView(v, docs,this.frag);
					FragmentManager fm = activity.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					frag.show(ft, "AdvancedPassengerInfo");
					Log.e("AdvancedPassengerInfo", "MORE THAN ONE PASSPORT");
				}
			
		}else{
			Log.e("AdvancedPassengerInfo - launchAdvancedPassengerInfo", "docs zero or null");
			AddPassportInfo frag = new AddPassportInfo();
			frag.setArguments(b);
			frag.setDataView(v, this.frag);
			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			frag.show(ft, "AdvancedPassengerInfo");
			Log.e("AdvancedPassengerInfo", "NO PASSPORTS");
		}

	}
	
	/**
	 * Returns true as soon as one of the passenger's SSR codes is in the configured ineligible
	 * list. Returns false when there is no activity, config, passenger or SSR list.
	 */
	private boolean isIneligibleSSRCodesForCheckin(Passenger p) {
		boolean ineligibleSSRS = false;
		if (activity != null) {
			AppConfig appConfig = AppConfig.getInstance(activity.getApplicationContext());
			CheckinConfig checkinConfig = appConfig.getCheckinConfig();
			if (checkinConfig != null && p!=null) {
				List<String> inEligibleSSRs = checkinConfig
						.getIneligibleSSRCodesForCheckin();
				for (int i = 0; p.getSSRs()!=null&&i < p.getSSRs().size(); i++) {
					String ssrCode = p.getSSRs().get(i);
					Log.e("COMPARINGSSRS", "PassengerSSRCode: " + ssrCode);
					if (ssrCode != null && inEligibleSSRs.contains(ssrCode)) {
						Log.e("COMPARINGSSRS", "FOUND PassengerSSRCode: " + ssrCode);
						return true;
					}
				}
			}else{
				Log.e("COMPARINGSSRS", "p: " + p);
				Log.e("COMPARINGSSRS", "checkinConfig: " + checkinConfig);
			}
		}
		return ineligibleSSRS;
	}
	
	/**
	 * Returns the first leg info with the same flight number and departure code, ignoring case, or
	 * null.
	 */
	private FlightLegInfo getflightLegInfoForFlight(Flight flight, List<FlightLegInfo> flightLegInfos) {
		if (flight!=null&&flightLegInfos!=null&&flightLegInfos.size()>0) {
			for (FlightLegInfo flightLegInfo : flightLegInfos) {
				String leginfo_flightnumber = flightLegInfo.getFlightNumber();
				String fl =  flight.getFlightNumber();
				String leginfo_fromAirportCode = flightLegInfo.getDepartureAirport().getCode();
				String fa =  flight.getDepartureAirport().getCode();
				if (leginfo_flightnumber.equalsIgnoreCase(fl)&&leginfo_fromAirportCode.equalsIgnoreCase(fa)) {
					return flightLegInfo;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Copies the barcode and mobile-pass flags from the matching leg info onto each flight. It
	 * then gives the passenger a new list holding the same flight objects; a passenger without
	 * flights gets an empty list. Returns the same passenger object.
	 */
	private Passenger updateNewPassengerFlightsForLeginfo(Passenger passenger,
			CheckinPassengers checkinPassengers) {
		 List<Flight> flights = new ArrayList<>();
		if(passenger!=null&&passenger.getFlights()!=null&&passenger.getFlights().size()>0){
			List<Flight> old_flights = passenger.getFlights();
			for (Flight flight : old_flights) {
				FlightLegInfo flightLegInfo = getflightLegInfoForFlight(flight,checkinPassengers.getFlightLegInfo());
				if(flightLegInfo!=null){
					flight.setInhibitBarcode(flightLegInfo.isInhibitBarcode());
					flight.setMobileBPSupported(flightLegInfo.isMobileBPSupported());
				}
				flights.add(flight);
			}
			
		}
		if(passenger!=null){
			passenger.setFlights(flights);
		}
		
		return passenger;
	}
}
