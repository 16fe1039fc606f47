/*
 * Keeps the state of one booking flow: the chosen cabin, how many travelers are wanted, which
 * travelers have been picked, their split into adults, children and infants, the last country
 * codes, travel dates, and the current flight search and currency data. Picked travelers live in
 * selectedTravelersInfo and are looked up, replaced or removed by their identifier, compared
 * without regard to case. calculateCountOfUserTypes rebuilds the adult, child and infant counts
 * from those travelers' birth dates, while getAdultCount and analyzeSession weigh the picked
 * travelers against userCount. The cabin getters resolve the stored cabin against the cabin
 * classes that AppConfig supplies.
 */
package aero.developer.iTravel.foo.objects;

import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BookingSession implements Serializable,Cloneable {
	private static final long serialVersionUID = 3324984182743382979L;
	private boolean init=false;
	private String cabin;
	private int cabinNumber=0;
	/**
	 * Number of travelers wanted for the booking; it starts at 1, and getUserCount reports 1
	 * whenever it has been set to 0.
	 */
	private int userCount=1;
	private List<AdapterTravelerInfo> selectedTravelersInfo = new ArrayList<AdapterTravelerInfo>();
	private int mainUserIndex;
	
	/**
	 * Public, but calculateCountOfUserTypes also writes all three counts, resetting them before it
	 * recounts.
	 */
	public int adultCount=0;
	public int childCount=0;
	public int infantCount=0;
	
	/**
	 * These values match what analyzeSession returns when the session is ready (0) and when too
	 * many travelers are picked (-1).
	 */
	public final int _OK=0;
	public final int _REST_DEFAULT_ADULT=1;
	public final int _NOT_OK=-1;
	
	/**
	 * Age bands used to classify travelers: infant for ages 0 and 1, child for 2 to 11, adult from
	 * 12; each band includes its lower bound and excludes its upper one.
	 */
	private final int INFANT_START_AGE = 0;
	private final int INFANT_END_AGE = 2;
	private final int CHILD_END_AGE = 12;
	
	/**
	 * Start as empty strings rather than null.
	 */
	private String lastFromCountryCode="";
	private String lastToCountryCode="";
	
	private Calendar depDate;
	private Calendar arrDate;
	
	private boolean backToCalendar=false;
	
	private ShopFlights shopFlights;
	private CurrencyExchange currencyExchange; 
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// SHALLOW CLONE ONLY COPIES ALL REFERENCES TO FIELDS. INSTEAD OF
		// CREATING NEW OBJECTS TO SET, JUST COPY REFERENCES.
		return super.clone();
	}

	public BookingSession() {
		
	}

	/**
	 * Returns the position of the first picked traveler whose identifier equals userItem's
	 * identifier, ignoring case. It returns -1 when none match, when userItem is null or when the
	 * list is null, and entries whose identifier is null never match.
	 */
	public int indexOfSelectedUser(TravelerInfo userItem){
		int index = -1;
		if(selectedTravelersInfo!=null){
			String uid;
			for(int i=0;i<selectedTravelersInfo.size();i++){
				uid = selectedTravelersInfo.get(i).getUser().getIdentifier();
				if(uid!=null && userItem!=null && uid.equalsIgnoreCase(userItem.getIdentifier())){
					index = i;
					System.out.println("FOUND: "+uid);
					break;
				}
			}
		}
		return index;
	}
	
	/**
	 * Runs the same search as indexOfSelectedUser but reports only whether a match exists.
	 */
	public boolean containsSelectedUser(TravelerInfo userItem){
		boolean isContained = false;
		if(selectedTravelersInfo!=null){
			String uid;
			for(int i=0;i<selectedTravelersInfo.size();i++){
				uid = selectedTravelersInfo.get(i).getUser().getIdentifier();
				if(uid!=null && userItem!=null && uid.equalsIgnoreCase(userItem.getIdentifier())){
					isContained = true;
					System.out.println("FOUND: "+uid);
					break;
				}
			}
		}
		return isContained;
	}
	
	/**
	 * Replaces the traveler at the given position only when the index lies inside the list; for a
	 * negative or too-large index it returns false and leaves the list unchanged. userItem's
	 * identifier is logged in both branches, so userItem must be non-null.
	 */
	public boolean updateTravelrInfo(int indexOfTraveler, TravelerInfo userItem){
		//select selected user's location and change it info
		boolean success = false;
		if(selectedTravelersInfo!=null && indexOfTraveler>=0 && indexOfTraveler<selectedTravelersInfo.size()){
			selectedTravelersInfo.get(indexOfTraveler).setUser(userItem);
			success = true;
			System.out.println("SUCCEED - ADD::SET:USER: "+userItem.getIdentifier());
		}else
			System.out.println("FAILED - ADD::SET:USER: "+userItem.getIdentifier());

		return success;
	}
	
	/**
	 * Finds the first picked traveler with the same identifier as userItem, ignoring case, and
	 * puts userItem in its place; it returns false when nothing matches.
	 */
	public boolean updateTravelrInfo(TravelerInfo userItem){
		//select selected user's location and change it info
		boolean success = false;
		if(selectedTravelersInfo!=null){
			String uid;
			for(int i=0;i<selectedTravelersInfo.size();i++){
				uid = selectedTravelersInfo.get(i).getUser().getIdentifier();
				if(uid!=null && userItem!=null && uid.equalsIgnoreCase(userItem.getIdentifier())){
					selectedTravelersInfo.get(i).setUser(userItem);
					success = true;
					System.out.println("ADD::SET:USER: "+uid);
					break;
				}
			}
		}
		return success;
	}
	
	/**
	 * Removes at most one entry, the first match.
	 */
	public boolean removeSelectedUser(TravelerInfo userItem){
		boolean success = false;
		if(selectedTravelersInfo!=null){
			String uid;
			for(int i=0;i<selectedTravelersInfo.size();i++){
				uid = selectedTravelersInfo.get(i).getUser().getIdentifier();
				if(uid!=null && userItem!=null && uid.equalsIgnoreCase(userItem.getIdentifier())){
					// The break right after removal matters: removing shifts later entries down
					// one place, so continuing the loop would skip the entry that moved into slot
					// i.
					selectedTravelersInfo.remove(i);
					success = true;
					System.out.println("REMOVED: "+uid);
					break;
				}
			}
		}
		return success;
	}
	
	/**
	 * Variant that takes the adapter wrapper and compares against the identifier of its wrapped
	 * traveler; when userItem is non-null, its getUser must be non-null too.
	 */
	public boolean containsSelectedUser(AdapterTravelerInfo userItem){
		boolean isContained = false;
		if(selectedTravelersInfo!=null){
			String uid;
			for(int i=0;i<selectedTravelersInfo.size();i++){
				uid = selectedTravelersInfo.get(i).getUser().getIdentifier();
				if(uid!=null && userItem!=null && uid.equalsIgnoreCase(userItem.getUser().getIdentifier())){
					isContained = true;
					System.out.println("FOUND: "+uid);
					break;
				}
			}
		}
		return isContained;
	}
	
	/**
	 * Adapter-wrapper counterpart of the removal above, matching on the wrapped traveler's
	 * identifier.
	 */
	public boolean removeSelectedUser(AdapterTravelerInfo userItem){
		boolean success = false;
		if(selectedTravelersInfo!=null){
			String uid;
			for(int i=0;i<selectedTravelersInfo.size();i++){
				uid = selectedTravelersInfo.get(i).getUser().getIdentifier();
				if(uid!=null && userItem!=null && uid.equalsIgnoreCase(userItem.getUser().getIdentifier())){
					selectedTravelersInfo.remove(i);
					success = true;
					System.out.println("REMOVED: "+uid);
					break;
				}
			}
		}
		return success;
	}
	
	/**
	 * Compares userCount with the number of picked travelers: it returns 0 when they are equal, -1
	 * when more are picked than wanted, and otherwise the number still to pick. For example,
	 * userCount 3 with one traveler picked gives 2. It reads the userCount field directly, so a
	 * stored 0 with an empty list gives 0, and the list must be non-null.
	 */
	public int analyzeSession(){
		int result = 0;
		int selectedTravelerCount=selectedTravelersInfo.size(); 
		if (userCount == selectedTravelerCount){
			result = 0;  //Ready for booking
		}else if (userCount < selectedTravelerCount){
			result = -1; //Selected user count and user count dont match.
		}else if (userCount >= selectedTravelerCount){
			if (userCount-selectedTravelerCount>0){
				result = userCount-selectedTravelerCount;  //Some selected users still to be added
			}else
				result = 0;
		}
		return result;
	}	
	
	/**
	 * Stores inCabin as the session cabin, then resolves it the same way as getCabin(Context): a
	 * matching configured class replaces it with that class's spelling, a blank or null value
	 * becomes the first configured class, and a value with no match is kept as given.
	 */
	public String getCabin(String inCabin,Context context){
		List<String> flightClass = AppConfig.getInstance(context).getCabinClasses();
		cabin = inCabin;
		if (cabin!=null && cabin.trim().length()!=0) {
			for (int i=0;flightClass!=null && i<flightClass.size();i++) {				
				// The match ignores case, so with configured classes Economy and Business an input
				// of economy is stored and returned as Economy. The loop does not stop at a match,
				// so if several entries are equal when case is ignored, the last one wins.
				if (flightClass.get(i).equalsIgnoreCase(cabin)) {
					cabin = flightClass.get(i);
				}
			}
		}else {
			if (flightClass!=null && flightClass.size() > 0) {
				cabin = flightClass.get(0);
			}
		}
		return cabin;		
	}

	/**
	 * Resolves the already stored cabin against AppConfig's cabin classes and writes the result
	 * back into the field, so calling this getter can change the session's cabin.
	 */
	public String getCabin(Context context) {
		List<String> flightClass = AppConfig.getInstance(context).getCabinClasses();
		if (cabin!=null && cabin.trim().length()!=0) {
			for (int i=0;flightClass!=null && i<flightClass.size();i++) {				
				if (flightClass.get(i).equalsIgnoreCase(cabin)) {
					cabin = flightClass.get(i);
				}
			}
		}else {
			// With no stored cabin and an empty or null class list, cabin stays null or blank and
			// is returned that way.
			if (flightClass!=null && flightClass.size() > 0) {
				cabin = flightClass.get(0);
			}
		}
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	/**
	 * Never returns 0: a stored 0 is logged as an error and reported as 1, while negative values
	 * are returned as they are.
	 */
	public int getUserCount() {
		if (userCount==0){
			Log.e("BookingSession","userCount was 0, so we returned 1. CHECK.");
			return 1;
		}else
			return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public int getMainUserIndex() {
		return mainUserIndex;
	}

	public void setMainUserIndex(int mainUserIndex) {
		this.mainUserIndex = mainUserIndex;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}

		public boolean isInit() {
			return init;
		}

		public void setInit(boolean init) {
			this.init = init;
		}

	public int getCabinNumber() {
		// A negative value stored by setCabinNumber is reported as 0.
		return (cabinNumber<0?0:cabinNumber);
	}

	public void setCabinNumber(int cabinNumber) {
		this.cabinNumber = cabinNumber;
	}

	public List<AdapterTravelerInfo> getSelectedTravelersInfo() {
		return selectedTravelersInfo;
	}

	public void setSelectedTravelersInfo(List<AdapterTravelerInfo> selectedTravelersInfo) {
		this.selectedTravelersInfo = selectedTravelersInfo;
	}

		/**
		 * While all three counts are 0, as before any traveler has been classified, one adult is
		 * assumed. Otherwise every wanted seat not yet taken by a classified traveler counts as an
		 * adult: with userCount 4, one adult, one child and no infant, it returns 1 + (4 - 2) = 3.
		 * Through getUserCount, a stored userCount of 0 counts as 1.
		 */
		public int getAdultCount() {
			int currentCount = 0;
			//We untill now didnt select any user, so going with initiated count. 
			if (adultCount == 0 && childCount == 0 && infantCount==0){ 
				return 1; 
			}
			else{
				Log.e("GETADULTCOUNT","ADULTCOUTN: "+adultCount+" + ( "+getUserCount()+" - ("+adultCount+" + "+childCount+" + "+infantCount+") )");
				currentCount = (adultCount + (getUserCount() - (adultCount + childCount + infantCount)));
			}	
			return currentCount;
		}

		public void setAdultCount(int adultCount) {
			this.adultCount = adultCount;
		}

		public int getChildCount() {
			return childCount;
		}

		public void setChildCount(int childCount) {
			this.childCount = childCount;
		}

		public int getInfantCount() {
			return infantCount;
		}

		public void setInfantCount(int infantCount) {
			this.infantCount = infantCount;
		}
		
		/**
		 * Recounts infants, children and adults from the birth dates of the picked travelers,
		 * taking each age from Functions.getAge with null trip dates. Null entries and entries
		 * without a traveler are skipped, and each remaining traveler must have name details,
		 * since both names are logged. context is not used here.
		 */
		public void calculateCountOfUserTypes(Context context,String from){
				int tempUAge;
				Date birthdate;
				if (selectedTravelersInfo==null) 
					selectedTravelersInfo = new ArrayList<AdapterTravelerInfo>();
				
				Log.e("CALCULATECOUNTOFTYPES",from+" - BEFORE : adultCount="+adultCount+" - childCount="+childCount+" - infantCount="+infantCount+" - userCount="+userCount);
				// All three counts are reset first, so the result depends only on the current
				// list, not on earlier counts.
				infantCount=0; childCount=0; adultCount=0;
				int i;
				for (i=0; i<selectedTravelersInfo.size(); i++){
					if ( selectedTravelersInfo.get(i)!=null ){
						if ( selectedTravelersInfo.get(i).getUser()!=null ){
							Log.e("LOOPINGSELECTED","i: "+i+" :"+selectedTravelersInfo.get(i).getUser().getNameDetails().getFirstName()+" "+selectedTravelersInfo.get(i).getUser().getNameDetails().getLastName());
							
							birthdate = selectedTravelersInfo.get(i).getUser().getBirthDate();
							tempUAge = Functions.getAge(birthdate,null,null);
							// A negative age fits none of the bands, so that traveler is counted
							// in no group.
							if (tempUAge >= INFANT_START_AGE && tempUAge < INFANT_END_AGE){
								infantCount += 1;
							}else if (tempUAge >= INFANT_END_AGE && tempUAge < CHILD_END_AGE){
								childCount += 1;
							}else if (tempUAge >= CHILD_END_AGE){
								adultCount += 1;
							}
						}
					}
				}
				// When only adults were found and there are fewer than userCount, the adult count
				// is raised to userCount, so an empty list with userCount 2 ends with two adults,
				// no children and no infants. If any child or infant was found, the adult count
				// stays as counted.
				if (adultCount<userCount)
					if (childCount==0 && infantCount==0)
						adultCount = userCount;
				
				Log.e("CALCULATECOUNTOFTYPES",from+" - AFTER adultCount=: "+adultCount+" - childCount="+childCount+" - infantCount="+infantCount+" - userCount="+userCount);
			}

		/**
		 * Performs the same recount as the other overload, except that depdate and returnDate are
		 * passed to Functions.getAge, so the ages come from that helper with those dates rather
		 * than with nulls.
		 */
		public void calculateCountOfUserTypes(Context context,String from, Date depdate,Date returnDate){
			int tempUAge;
			Date birthdate;
			if (selectedTravelersInfo==null) 
				selectedTravelersInfo = new ArrayList<AdapterTravelerInfo>();
			Log.e("CALCULATECOUNTOFTYPES",from+" - BEFORE : adultCount="+adultCount+" - childCount="+childCount+" - infantCount="+infantCount+" - userCount="+userCount);
			infantCount=0; childCount=0; adultCount=0;
			for (int i=0; i<selectedTravelersInfo.size(); i++){
				if ( selectedTravelersInfo.get(i)!=null ){
					if ( selectedTravelersInfo.get(i).getUser()!=null ){
						Log.e("LOOPINGSELECTED","i: "+i+" :"+selectedTravelersInfo.get(i).getUser().getNameDetails().getFirstName()+" "+selectedTravelersInfo.get(i).getUser().getNameDetails().getLastName());
						
						birthdate = selectedTravelersInfo.get(i).getUser().getBirthDate();
						tempUAge = Functions.getAge(birthdate,depdate,returnDate);
						if (tempUAge >= INFANT_START_AGE && tempUAge < INFANT_END_AGE){
							infantCount += 1;
						}else if (tempUAge >= INFANT_END_AGE && tempUAge < CHILD_END_AGE){
							childCount += 1;
						}else if (tempUAge >= CHILD_END_AGE){
							adultCount += 1;
						}
					}
				}
			}
			// The same top-up to userCount as in the other overload applies when no child or
			// infant was found.
			if (adultCount<userCount)
				if (childCount==0 && infantCount==0)
					adultCount = userCount;
			Log.e("CALCULATECOUNTOFTYPES",from+" - AFTER adultCount=: "+adultCount+" - childCount="+childCount+" - infantCount="+infantCount+" - userCount="+userCount);
		}

	public boolean isBackToCalendar() {
		return backToCalendar;
	}

	public void setBackToCalendar(boolean backToCalendar) {
		this.backToCalendar = backToCalendar;
	}

	public String getLastToCountryCode() {
		return lastToCountryCode;
	}

	public void setLastToCountryCode(String lastToCountryCode) {
		this.lastToCountryCode = lastToCountryCode;
	}

	public String getLastFromCountryCode() {
		return lastFromCountryCode;
	}

	public void setLastFromCountryCode(String lastFromCountryCode) {
		this.lastFromCountryCode = lastFromCountryCode;
	}

	public Calendar getDepDate() {
		return depDate;
	}

	public void setDepDate(Calendar depDate) {
		this.depDate = depDate;
	}

	public Calendar getArrDate() {
		return arrDate;
	}

	public void setArrDate(Calendar arrDate) {
		this.arrDate = arrDate;
	}

	public CurrencyExchange getCurrencyExchange() {
		return currencyExchange;
	}

	public void setCurrencyExchange(CurrencyExchange currencyExchange) {
		this.currencyExchange = currencyExchange;
	}

	public ShopFlights getShopFlights() {
		return shopFlights;
	}

	public void setShopFlights(ShopFlights shopFlights) {
		this.shopFlights = shopFlights;
	}

	@Override
	public String toString() {
		return "BookingSession [init=" + init + ", cabin=" + cabin
				+ ", cabinNumber=" + cabinNumber + ", userCount=" + userCount
				+ ", selectedTravelersInfo=" + selectedTravelersInfo
				+ ", mainUserIndex=" + mainUserIndex + ", adultCount="
				+ adultCount + ", childCount=" + childCount + ", infantCount="
				+ infantCount + ", _OK=" + _OK + ", _REST_DEFAULT_ADULT="
				+ _REST_DEFAULT_ADULT + ", _NOT_OK=" + _NOT_OK
				+ ", INFANT_START_AGE=" + INFANT_START_AGE
				+ ", INFANT_END_AGE=" + INFANT_END_AGE + ", CHILD_END_AGE="
				+ CHILD_END_AGE + ", lastFromCountryCode="
				+ lastFromCountryCode + ", lastToCountryCode="
				+ lastToCountryCode + ", depDate=" + depDate + ", arrDate="
				+ arrDate + ", backToCalendar=" + backToCalendar
				+ ", shopFlights=" + shopFlights + ", currencyExchange="
				+ currencyExchange + "]";
	}
}
