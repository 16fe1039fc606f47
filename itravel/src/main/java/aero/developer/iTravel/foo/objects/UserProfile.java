/*
 * Keeps the device user's profile data in static fields shared by every UserProfile object and
 * backs each item with a row of the User_Profile table. Each getter returns its field and only
 * reads and deserializes the stored bytes through getFromDbAndUnSerialize while the field is null.
 * Each setter serializes the value into the table through DatabaseOps and then updates the field.
 * The Context constructor, reached through getInstance, must have run so that dbOps exists before
 * any setter, lazy load or removeAllData. The findPassenger, areEqual and findPassengerIndex
 * methods match people against the logged-in traveler and companions by name.
 */
package aero.developer.iTravel.foo.objects;

import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This represents all the user data contained on the device<br>
 * It is implemented as a singleton class.<br>
 * The user data get loaded lazily from the database and kept in static fields<br>
 * <br>
 * This also has basic setter and getter methods for assessing this user data from elsewhere from the code of the application <br>
 * such that once those data are updated those are going to be reflected to all old and future references of the class
 */
public class UserProfile implements Serializable {
	
	private static final long serialVersionUID = -8709606874964026664L;

	// --------------------------CLASS FIELDS---------------------------//

	/**
	 * This contains a reference to the single instance of the class that got already instantiated
	 */
	private static UserProfile instance;

	/**
	 * This is the traveler info relative to the logged in user
	 */
	private static TravelerInfo travelerInfo;

	/**
	 * This is the list of Companions associated with the logged in user.
	 */

	private static List<TravelerInfo> companionList;

	private static BookingSession bookingSession;

	private static List<Book> bookingsList;

	private static List<TripBoarding> tripBoarding;
	
	private static List<Book> bookingsListPast;

	private static List<TripBoarding> tripBoardingPast;

	/**
	 * Rebuilt by each call of the Context constructor; every setter, lazy load and removeAllData
	 * uses it.
	 */
	private static DatabaseOps dbOps;

	/**
	 * Set by the Context constructor and getInstance only while still null, but the three-argument
	 * constructor always overwrites it.
	 */
	private static Context context;

	private static List<AppGST> AppGSTs;


	/**
	 * Each call builds a new DatabaseOps from the argument even if a context is already stored; it
	 * does not set the instance.
	 */
	public UserProfile(Context context) {
		if(UserProfile.context==null){
			UserProfile.context=context;
		}
		
		dbOps=new DatabaseOps(context);

	}

	/**
	 * The first call stores the context if none is set and builds the instance from the stored
	 * context. Later calls ignore the argument and return the same object.
	 */
	public static UserProfile getInstance(Context context) {
		if (instance == null) {

			
			
			if(UserProfile.context==null){
				UserProfile.context=context;
			}
			
			
			instance = new UserProfile(UserProfile.context);
			


		}

		return instance;
	}

	 /**
	  * getInstance runs first so that dbOps exists before the truncate. travelerInfo,
	  * companionList, tripBoarding, tripBoardingPast and AppGSTs become null, so their getters
	  * read the table again. bookingSession and both booking lists become new empty objects, so
	  * their getters return these without reading the table.
	  */
	 public static void removeAllData(){

		 instance = UserProfile.getInstance(context);
		if(travelerInfo!=null){
			travelerInfo=null;
		}
		if(companionList!=null){
			companionList=null;
		}
		bookingSession=new BookingSession();
		bookingsList=new ArrayList<Book>();
		
		if(tripBoarding!=null){
			tripBoarding=null;
		}

		bookingsListPast=new ArrayList<Book>();
		if(tripBoardingPast!=null){
			tripBoardingPast=null;
		}
		if(AppGSTs!=null){
			AppGSTs=null;
		}
		dbOps.truncateTable("User_Profile");
 
				
		 

	 }

	/**
	 * Overwrites the shared context, traveler and companion list; it neither creates dbOps nor
	 * becomes the object that getInstance returns.
	 */
	public UserProfile(TravelerInfo travelerInfo,
			List<TravelerInfo> companionList,Context context) {
		super();

		UserProfile.context=context;
		UserProfile.travelerInfo = travelerInfo;
		UserProfile.companionList = companionList;
	}

	public TravelerInfo getTravelerInfo() {
		if (travelerInfo == null) {
			try {
				
				// A failure is logged and leaves the field null, so the next call tries again.
				travelerInfo = (TravelerInfo) getFromDbAndUnSerialize("TravelerInfo");				
			} catch (Exception e) {
				Log.e("UserProfile", "getTravelerInfo: " + e.getMessage());
			}
		}
		return travelerInfo;
	}

	public void setTravelerInfo(TravelerInfo travelerInfo) {
		// A null argument is ignored: nothing is written and the cached traveler stays. Otherwise
		// the field is updated whatever the insert returns.
		if(travelerInfo!=null){
	
	boolean x = dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "TravelerInfo", "b_UserProfileItem_Value", Serializer.serializeObject(travelerInfo));
	
				if(x){
					System.out.println("Records inserted");
				}else{
					System.out.println("Records not inserted");
				}
	UserProfile.travelerInfo = travelerInfo;
		}
	}

	public List<TravelerInfo> getCompanionList() {
		if (companionList == null){

			companionList = (List<TravelerInfo>) getFromDbAndUnSerialize("companionList");
			
		}
		
		return companionList;
	}

	public void setCompanionList(List<TravelerInfo> companionList) {
		// Null is ignored here as well.
		if(companionList!=null){
			dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "CompanionList", "b_UserProfileItem_Value", Serializer.serializeObject(companionList));
			UserProfile.companionList = companionList;
		}

	}

	
	public List<TripBoarding> getTripBoarding() {
		if (tripBoarding == null){
			tripBoarding = (List<TripBoarding>) getFromDbAndUnSerialize("TripBoarding");			
		}
		return tripBoarding;
	}

	public void setTripBoarding(List<TripBoarding> tripBoarding) {
		// Unlike the traveler and companion setters, there is no null check: the write always
		// happens before the field changes.
		dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "TripBoarding", "b_UserProfileItem_Value", Serializer.serializeObject(tripBoarding));
		UserProfile.tripBoarding = tripBoarding;
	}

	

	public List<TripBoarding> getTripBoardingPast() {
		if (tripBoardingPast == null){
			tripBoardingPast = (List<TripBoarding>) getFromDbAndUnSerialize("tripBoardingPast");
			
		}
		return tripBoardingPast;
	}

	public void setTripBoardingPast(List<TripBoarding> tripBoardingPast) {
		dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "tripBoardingPast", "b_UserProfileItem_Value", Serializer.serializeObject(tripBoardingPast));		
		UserProfile.tripBoardingPast = tripBoardingPast;
	}

	public List<Book> getBookingsListPast() {
		if (bookingsListPast == null){
			
			bookingsListPast = (List<Book>) getFromDbAndUnSerialize("bookingsListPast");
			
		}
		return bookingsListPast;
	}

	public void setBookingsListPast(List<Book> bookingsListPast) {
		dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "bookingsListPast", "b_UserProfileItem_Value", Serializer.serializeObject(bookingsListPast)); 
		UserProfile.bookingsListPast = bookingsListPast;
	}

	public List<Book> getBookingsList() {
		if (bookingsList == null){
			bookingsList = (List<Book>) getFromDbAndUnSerialize("BookingsList");
		}
		final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().create();
		gson.toJson(bookingsList);
		

		return bookingsList;

	}

	/**
	 * Logs str in chunks of at most 4000 characters, recursing on the rest; e.g. 9000 characters
	 * give chunks of 4000, 4000 and 1000. str must not be null.
	 */
	public static void longInfo(String str) {
	    if (str.length() > 4000) {
	        Log.i("LOGJSON", str.substring(0, 4000));
	        longInfo(str.substring(4000));
	    } else
	        Log.i("LOGJSON", str);
	}
	public void setBookingsList(List<Book> bookingsList) {
		dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "BookingsList", "b_UserProfileItem_Value", Serializer.serializeObject(bookingsList));
		UserProfile.bookingsList = bookingsList;

	}

	public BookingSession getBookingSession() {
		if (bookingSession == null) {
			bookingSession = (BookingSession) getFromDbAndUnSerialize("BookingSession");
			
			// With nothing usable stored, a new BookingSession is cached but not written to the
			// table until setBookingSession runs.
			if (bookingSession == null) {
				bookingSession = new BookingSession();
			}

		}
		return bookingSession;
	}

	public void setBookingSession(BookingSession bookingSession) {
		
		boolean savedToDb = dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "BookingSession", "b_UserProfileItem_Value", Serializer.serializeObject(bookingSession));
		Log.e("USERPROFILE", "SETBOOKINGSESSION: " + savedToDb);
		UserProfile.bookingSession = bookingSession;
		Log.e("USERPROFILE", "SETBOOKINGSESSION: " + (UserProfile.bookingSession != null?UserProfile.bookingSession.getAdultCount():" NULL"));
	}

	public Object getFromDbAndUnSerialize(String objectName){
		// Lower-cased with the English locale, so names such as "BookingsList" and "bookingslist"
		// give the same lookup key. The caller casts whatever Serializer returns.
		objectName = objectName.toLowerCase(Locale.ENGLISH);
		byte[] serObjectName = dbOps.getObjectFromDb("User_Profile", "b_UserProfileItem_Value", "t_UserProfileItem_Name", objectName);
		Object obj = Serializer.deserializeObject(serObjectName);
		return obj;
	}

	public TravelerInfo findPassenger(ExtendedPassenger tep) {

		if (tep != null) {

			// Reads the static traveler as it is, without loading it from the table. Companions
			// are then loaded by getCompanionList if needed, and the first match wins.
			TravelerInfo info = areEqual(travelerInfo, tep);
			
			if (info != null) {
				System.out.println("BBB");
				return info; 
			}
			
			
			getCompanionList();
			
			for (int i = 0; companionList !=null && i < companionList.size(); i++) {
				info = areEqual(companionList.get(i), tep);
				if (info != null) {

					return info;

				}

			}
			

		}

		return null;
	}

	public TravelerInfo findPassenger(Passenger tep) {
		if (tep != null) {

			TravelerInfo info = areEqual(travelerInfo, tep);
			if (info != null) {
				System.out.println("BBB");
				return info;
			}
			getCompanionList();
			for (int i = 0; companionList !=null && i < companionList.size(); i++) {
				info = areEqual(companionList.get(i), tep);
				if (info != null) {
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * Needs an equal last name ignoring case and a first name containing the stored first name;
	 * e.g. "John Paul" matches stored "john". The ExtendedPassenger version below applies the same
	 * rule to surname and given name.
	 */
	public TravelerInfo areEqual(TravelerInfo travelerInfo, Passenger tep) {
		if (travelerInfo != null
				&& tep.getLastName().equalsIgnoreCase(travelerInfo.getNameDetails().getLastName())
				&& tep.getFirstName().toLowerCase().contains(travelerInfo.getNameDetails().getFirstName().toLowerCase()) ) {
			return travelerInfo;
		} else {
			return null;
		}
	}

	public TravelerInfo areEqual(TravelerInfo travelerInfo, ExtendedPassenger tep) {
		
		

		if (travelerInfo != null
				&& tep.getSurname().equalsIgnoreCase(travelerInfo.getNameDetails().getLastName())
				&& tep.getGivenName().toLowerCase()
		.contains(travelerInfo.getNameDetails().getFirstName().toLowerCase())) {
			
			return travelerInfo;
		} else {
			return null;
		}
	}

	/**
	 * Returns -1 when tep matches the logged-in traveler, the companion's index when it matches a
	 * companion, and -2 when nothing matches or tep is null.
	 */
	public int findPassengerIndex(TravelerInfo tep) {

		if (tep != null) {

			TravelerInfo info = areEqual(travelerInfo, tep);

			if (info != null) {

				return -1;
			}
			
			getCompanionList();
			
			for (int i = 0; companionList !=null && i < companionList.size(); i++) {
				info = areEqual(companionList.get(i), tep);
				if (info != null) {
					return i;
				}
			}
		}
		return -2;
	}

	/**
	 * Unlike the passenger versions, both first names must be equal ignoring case rather than one
	 * containing the other. Null on either side, or null name details, gives null.
	 */
	public TravelerInfo areEqual(TravelerInfo travelerInfo, TravelerInfo tep) {
		
		if (travelerInfo == null){
			
			return null;
			
		}else
			
			if (travelerInfo.getNameDetails() == null){
				
			return null;
			
		}else		
		
		if (tep == null){
			return null;
		}else
		if (tep.getNameDetails() == null){
			return null;
		}else		
		
		if (tep.getNameDetails().getLastName().equalsIgnoreCase(travelerInfo.getNameDetails().getLastName())
				&& tep.getNameDetails().getFirstName().toLowerCase().equalsIgnoreCase(travelerInfo.getNameDetails().getFirstName().toLowerCase())) {
			
			return travelerInfo;
		} else {
			return null;
		}
	}
	public List<AppGST> getAppGSTs() {
		// Never returns null: an absent stored list becomes a new empty list, cached but not
		// written back.
		if (AppGSTs == null) {
			
			AppGSTs = (List<AppGST>) getFromDbAndUnSerialize("AppGSTs");			
		}
		
		if (AppGSTs==null){
			
			AppGSTs=new ArrayList<AppGST>(); 
		}
		return AppGSTs;
	}

	/**
	 * Static, unlike the other setters, yet it still needs dbOps from an earlier Context
	 * constructor.
	 */
	public static void setAppGSTs(List<AppGST> appGSTs) {
		dbOps.InsertIntoDb("User_Profile", "t_UserProfileItem_Name", "appGSTs", "b_UserProfileItem_Value", Serializer.serializeObject(appGSTs));
		AppGSTs = appGSTs;
	}




	@Override
	public String toString() {
		return "UserProfile [travelerInfo=" + travelerInfo
				+ ", companionList=" + companionList + ", bookingSession="
				+ bookingSession + "]";
	}




}
