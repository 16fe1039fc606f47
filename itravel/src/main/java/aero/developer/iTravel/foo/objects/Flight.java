/*
 * Holds one flight segment for display and check-in: its airports, airlines, schedule times,
 * booking class availability, seat, frequent flyer and boarding-pass data. Departure and arrival
 * times are kept as the API's timestamp strings. setDepScheduled and setArrScheduled also parse
 * those strings into Date and epoch-millisecond fields using the static DateApiFormat pattern,
 * which every instance shares. The time getters fall back from actual to estimated to scheduled
 * values. The readable-date getters format a timestamp once and cache the text. getFlightStatus
 * builds a localized status from app resources when no status string was supplied.
 */
package aero.developer.iTravel.foo.objects;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serializable so whole flights can be passed between Android components; Cloneable through
 * Object.clone, so a copy shares its lists, airports, dates and boarding pass with the original.
 */
public class Flight implements Serializable , Cloneable {

	@Override
	public Object clone() throws CloneNotSupportedException {
	// Object.clone copies field references only, so changing a copy's comments or
	// bookingClassAvails list also changes the original's.
	return super.clone();
	}


	/**
	 * Keeps every declared default, including the non-null empty comments and bookingClassAvails
	 * lists.
	 */
	public Flight() {
		super();
	}

	/**
	 * Must stay fixed, or instances serialized under the current value stop deserializing.
	 */
	private static final long serialVersionUID = -6190656105218642655L;
	String flightNumber= null;
	Airport departureAirport;
	Airport arrivalAirport;
	 
	
	 String marketingAirline;
	 String operatingAirline= null;
	 String equipment =null;
	 String flightRPH =null;
	 /**
	  * The six time strings below are stored as received and may hold the literal text "null"; the
	  * time getters treat that, null and "" all as missing.
	  */
	 String depScheduled  =null;
	 String arrScheduled  =null;
	 String depEstimated   =null;
	 String depActual    =null;
	 String arrEstimated   =null;
	 String arrActual  =null;
	 String cabin   =null;
	 String fareMarketingType  =null;
	 String rbd        =null;
	 String minutesToScheduledFlightDeparture   =null;
	/**
	 * Static, so it is shared by all flights and is not serialized; the long constructor and
	 * setDateApiFormat change it for every instance. Only setDepScheduled and setArrScheduled read
	 * it, while the readable-date getters and getFlightStatus pass their own literal pattern.
	 */
	static String DateApiFormat="yyyy-MM-dd'T'HH:mm:ss.SSS";
	 int durationMinutes=0;
	 int seatsAvailable=0;
	 /**
	  * Starts non-null, but the constructor and setComments store the caller's list reference as
	  * is, which may be null.
	  */
	 List <String>comments= new ArrayList<String>();
	 String flightStatus  =null;
	 String boardingDateTime     =null;
	 /**
	  * This default and checkedInStatus's default of 3 are the same values setAllNUllTest resets
	  * them to.
	  */
	 int dcsFlightStatus     =2;
	 String frequentFlyerNbr       =null;
	 String frequentFlyerProgram   =null;
	 String frequentFlyerLevel     =null;
	 int checkedInStatus= 3;
	 String resBookDesigCode    =null;  
	 boolean apiRequired    = false;
	 String flightSequenceNumber   =null;
	 String passengerSequenceNumber =null;
	 boolean closed = false;
	 String seatNumber     =null;
	 boolean checkedIn = false;
	 boolean boarded = false;
	 boolean eligibleForEticketing=false;
	 String equipmentName     =null;
	 
	 String cabinClassName     =null;
	 String stopQuantity = null;
	 
	 

	 
	 
	List <BookingClassAvail> bookingClassAvails = new ArrayList<BookingClassAvail>();

	 /**
	  * Cache for the formatted departure and arrival text: null means not yet computed. Once
	  * filled, later calls return it regardless of the format they request, until a setter
	  * replaces it.
	  */
	 String readableDepatureDateScheduled=null; 
	 String readableArrivalDateScheduled=null;
	 /**
	  * Derived by setDepScheduled and setArrScheduled, not set by the constructor; the millisecond
	  * fields stay 0 until a parse succeeds.
	  */
	 Date depDate=null;
	 Date arrDate=null;
	 long depDateInMilliSec = 0;
	 long arrDateInMilliSec = 0;
	
	 String barcodeData;

	 BoardingPass boardingPass;
	 
	boolean inhibitBarcode =false;
	boolean mobileBPSupported = false;
	
	
	public BoardingPass getBoardingPass() {
		return boardingPass;
	}





	public void setBoardingPass(BoardingPass boardingPass) {
		this.boardingPass = boardingPass;
	}





	public boolean isMobileBPSupported() {
		return mobileBPSupported;
	}





	public void setMobileBPSupported(boolean mobileBPSupported) {
		this.mobileBPSupported = mobileBPSupported;
	}





	public boolean isInhibitBarcode() {
		return inhibitBarcode;
	}





	public void setInhibitBarcode(boolean inhibitBarcode) {
		this.inhibitBarcode = inhibitBarcode;
	}




	 
	/**
	 * Assigns fields directly, so depDate, arrDate and their millisecond values are not derived
	 * here; call setDepScheduled and setArrScheduled afterwards if they are needed. It also
	 * overwrites the static DateApiFormat for all flights. Fields missing from the parameter list
	 * keep their declared defaults.
	 */
	public Flight(String flightNumber, Airport departureAirport, Airport arrivalAirport, String marketingAirline, String operatingAirline, String equipment, String flightRPH, String depScheduled,
			String arrScheduled, String depEstimated, String depActual, String arrEstimated, String arrActual, String cabin, String fareMarketingType, String rbd,
			String minutesToScheduledFlightDeparture, String dateApiFormat, int durationMinutes, int seatsAvailable, List<String> comments, String flightStatus, String boardingDateTime,
			int dcsFlightStatus, String frequentFlyerNbr, String frequentFlyerProgram, String frequentFlyerLevel, int checkedInStatus, String resBookDesigCode, boolean apiRequired, String flightSequenceNumber,
			String passengerSequenceNumber, boolean closed, String seatNumber, boolean checkedIn, boolean boarded, String stopQuantity, List<BookingClassAvail> bookingClassAvails) {
		super();
		this.flightNumber = flightNumber;
		this.departureAirport = departureAirport;
		this.arrivalAirport = arrivalAirport;
		this.marketingAirline = marketingAirline;
		this.operatingAirline = operatingAirline;
		this.equipment = equipment;
		this.flightRPH = flightRPH;
		this.depScheduled = depScheduled;
		this.arrScheduled = arrScheduled;
		this.depEstimated = depEstimated;
		this.depActual = depActual;
		this.arrEstimated = arrEstimated;
		this.arrActual = arrActual;
		this.cabin = cabin;
		this.fareMarketingType = fareMarketingType;
		this.rbd = rbd;
		this.minutesToScheduledFlightDeparture = minutesToScheduledFlightDeparture;
		DateApiFormat = dateApiFormat;
		this.durationMinutes = durationMinutes;
		this.seatsAvailable = seatsAvailable;
		this.comments = comments;
		this.flightStatus = flightStatus;
		this.boardingDateTime = boardingDateTime;
		this.dcsFlightStatus = dcsFlightStatus;
		this.frequentFlyerNbr = frequentFlyerNbr;
		this.frequentFlyerProgram = frequentFlyerProgram;
		this.frequentFlyerLevel = frequentFlyerLevel;
		this.checkedInStatus = checkedInStatus;
		this.resBookDesigCode = resBookDesigCode;
		this.apiRequired = apiRequired;
		this.flightSequenceNumber = flightSequenceNumber;
		this.passengerSequenceNumber = passengerSequenceNumber;
		this.closed = closed;
		this.seatNumber = seatNumber;
		this.checkedIn = checkedIn;
		this.boarded = boarded;
		this.stopQuantity = stopQuantity;
		this.bookingClassAvails = bookingClassAvails;
	}


 


/**
 * Joins the two airports' readable names with " to "; returns null unless both airports are set.
 */
public String getReadableFromToAirports()
{
 
	
	if (departureAirport!=null && arrivalAirport!=null)
	{
		return (departureAirport.getReadableName() +" to " + arrivalAirport.getReadableName());
		
		
	}
	else
	{return null;}
}


 


public void setReadableDepatureDateScheduled(String readableDepatureDateScheduled) {
	this.readableDepatureDateScheduled = readableDepatureDateScheduled;
}


 

public void setReadableArrivalDateScheduled(String readableArrivalDateScheduled) {
	this.readableArrivalDateScheduled = readableArrivalDateScheduled;
}
 





public Date getDepDate() {
	return depDate;
}


 


public void setDepDate(Date depDate) {
	this.depDate = depDate;
}


 


public Date getArrDate() {
	return arrDate;
}


 


public void setArrDate(Date arrDate) {
	this.arrDate = arrDate;
}


/**
 * Formats depScheduled with Dateformat the first time it is called, then returns the cached text.
 * It returns null while depScheduled is null, and also when the formatting helpers return null.
 */
public String getReadableDepatureDateScheduled(String Dateformat) {
	
	if (depScheduled != null &&readableDepatureDateScheduled==null)
	{
		// Replace a trailing UTC marker with an explicit offset
		if (depScheduled.contains("Z"))
		{
			// Removes every "Z" in the string and appends "+00:00", so "...10:00:00.000Z" becomes
			// "...10:00:00.000+00:00". This rewrites the depScheduled field itself, so
			// getDepScheduled later returns the rewritten text, but depDate is not recomputed.
			depScheduled= depScheduled.replace("Z", "");
			depScheduled =depScheduled +"+00:00";
		}
		
		if (depScheduled.contains("+"))
		{
		}
		
	// Parses with the literal pattern rather than DateApiFormat, so changing the shared format
	// does not affect this text.
	Date date_display = Functions.getDate(depScheduled, "yyyy-MM-dd'T'HH:mm:ss.SSS");
	readableDepatureDateScheduled = Functions.formatDate(date_display, Dateformat);
	}
	return readableDepatureDateScheduled;
}


/**
 * Arrival counterpart of getReadableDepatureDateScheduled. It rewrites and caches in the same way,
 * using arrScheduled and readableArrivalDateScheduled.
 */
public String getReadableArrivalDateScheduled(String Dateformat) {
	
	if (arrScheduled != null &&readableArrivalDateScheduled==null)
	{
		// Replace a trailing UTC marker with an explicit offset
		if (arrScheduled.contains("Z"))
		{
			arrScheduled= arrScheduled.replace("Z", "");
			arrScheduled =arrScheduled +"+00:00";
		}
		Date date_display = Functions.getDate(arrScheduled, "yyyy-MM-dd'T'HH:mm:ss.SSS");
		readableArrivalDateScheduled = Functions.formatDate(date_display, Dateformat);
	}
	return readableArrivalDateScheduled;
}





public String getFlightNumber() {
	return flightNumber;
}

public void setFlightNumber(String flightNumber) {
	this.flightNumber = flightNumber;
}

public Airport getDepartureAirport() {
	return departureAirport;
}

public void setDepartureAirport(Airport departureAirport) {
	this.departureAirport = departureAirport;
}

public Airport getArrivalAirport() {
	return arrivalAirport;
}

public void setArrivalAirport(Airport arrivalAirport) {
	this.arrivalAirport = arrivalAirport;
}

public String getMarketingAirline() {
	return marketingAirline;
}

public void setMarketingAirline(String marketingAirline) {
	this.marketingAirline = marketingAirline;
}

public String getOperatingAirline() {
	return operatingAirline;
}

public void setOperatingAirline(String operatingAirline) {
	this.operatingAirline = operatingAirline;
}

public String getEquipment() {
	return equipment;
}

public void setEquipment(String equipment) {
	this.equipment = equipment;
}

public String getFlightRPH() {
	return flightRPH;
}

public void setFlightRPH(String flightRPH) {
	this.flightRPH = flightRPH;
}

/**
 * Returns the best-known departure time rather than the raw scheduled field. Example: depActual
 * "null", depEstimated "" and depScheduled "T1" give "T1", because the first two count as missing.
 * getDepEstimated and getDepActual run the same chain, so all three return the same value for a
 * given state.
 */
public String getDepScheduled() {
	// Prefer actual, then estimated, then scheduled departure time
	if (depActual!=null && depActual.length()>0 &&!depActual.equalsIgnoreCase("null"))
		return depActual;
	else if (
			depEstimated!=null && depEstimated.length()>0 &&!depEstimated.equalsIgnoreCase("null")
			){
		return depEstimated;
	}
	else if (
			depScheduled!=null && depScheduled.length()>0 &&!depScheduled.equalsIgnoreCase("null")
			){
		return depScheduled;
	}
	else return null;
}

/**
 * Stores the raw string, then parses it with the shared DateApiFormat into depDate and
 * depDateInMilliSec. A null argument leaves the previous depDate and milliseconds in place.
 */
public void setDepScheduled(String depScheduled) {
	this.depScheduled = depScheduled;
	
	if (this.depScheduled != null)
	{
	this.setDepDate(Functions.getDate(this.depScheduled, this.DateApiFormat));	
	// Milliseconds are updated only when parsing produced a Date, so a failed parse keeps the
	// earlier millisecond value.
	if (this.depDate!=null)
	{
		this.setDepDateInMilliSec(this.depDate.getTime());
	
	}
	}
}

/**
 * Arrival counterpart of getDepScheduled. It returns arrActual, then arrEstimated, then
 * arrScheduled, skipping null, empty and "null" text; getArrEstimated and getArrActual return the
 * same value.
 */
public String getArrScheduled() {
	// Prefer actual, then estimated, then scheduled arrival time
	if (arrActual!=null && arrActual.length()>0 &&!arrActual.equalsIgnoreCase("null"))
			{
		return arrActual;
			}
	else if (
			arrEstimated!=null && arrEstimated.length()>0 &&!arrEstimated.equalsIgnoreCase("null")
			)
			{
		return arrEstimated;
			}
	else if (
			arrScheduled!=null && arrScheduled.length()>0 &&!arrScheduled.equalsIgnoreCase("null")
			)
			{
		return arrScheduled;
			}
	else return null;
}

/**
 * Stores the raw string and, when it is non-null, derives arrDate and arrDateInMilliSec with the
 * shared format. Milliseconds are kept if the parse yields no Date.
 */
public void setArrScheduled(String arrScheduled) {
	this.arrScheduled = arrScheduled;
	if (this.arrScheduled != null)
	{
	this.setArrDate(	Functions.getDate(	this.arrScheduled, this.DateApiFormat)	);
	if (this.arrDate!=null)
	{
		this.setArrDateInMilliSec(this.arrDate.getTime());
	}
	}
}

/**
 * Returns the same actual-then-estimated-then-scheduled departure value as getDepScheduled, not
 * the raw depEstimated field.
 */
public String getDepEstimated() {
	
	if (depActual!=null && depActual.length()>0 &&!depActual.equalsIgnoreCase("null"))
		return depActual;
	else if (
			depEstimated!=null && depEstimated.length()>0 &&!depEstimated.equalsIgnoreCase("null")
			){
		return depEstimated;
	}
	else if (
			depScheduled!=null && depScheduled.length()>0 &&!depScheduled.equalsIgnoreCase("null")
			){
		return depScheduled;
	}
	else return null;
}
 

public void setDepEstimated(String depEstimated) {
	this.depEstimated = depEstimated;
}

/**
 * Returns the same value as getDepScheduled, so depActual itself is only visible through toString.
 */
public String getDepActual() {
	
	if (depActual!=null && depActual.length()>0 &&!depActual.equalsIgnoreCase("null"))
		return depActual;
	else if (
			depEstimated!=null && depEstimated.length()>0 &&!depEstimated.equalsIgnoreCase("null")
			){
		return depEstimated;
	}
	else if (
			depScheduled!=null && depScheduled.length()>0 &&!depScheduled.equalsIgnoreCase("null")
			){
		return depScheduled;
	}
	else return null;
	
}

public void setDepActual(String depActual) {
	this.depActual = depActual;
}

/**
 * Returns the same actual-then-estimated-then-scheduled arrival value as getArrScheduled.
 */
public String getArrEstimated() {
	if (arrActual!=null && arrActual.length()>0 &&!arrActual.equalsIgnoreCase("null"))
			{
		return arrActual;
			}
	else if (
			arrEstimated!=null && arrEstimated.length()>0 &&!arrEstimated.equalsIgnoreCase("null")
			)
			{
		return arrEstimated;
			}
	else if (
			arrScheduled!=null && arrScheduled.length()>0 &&!arrScheduled.equalsIgnoreCase("null")
			)
			{
		return arrScheduled;
			}
	else return null;
}

public void setArrEstimated(String arrEstimated) {
	this.arrEstimated = arrEstimated;
}

/**
 * Returns the same value as getArrScheduled, not only arrActual.
 */
public String getArrActual() {
	
	if (arrActual!=null && arrActual.length()>0 &&!arrActual.equalsIgnoreCase("null"))
			{
		return arrActual;
			}
	else if (
			arrEstimated!=null && arrEstimated.length()>0 &&!arrEstimated.equalsIgnoreCase("null")
			)
			{
		return arrEstimated;
			}
	else if (
			arrScheduled!=null && arrScheduled.length()>0 &&!arrScheduled.equalsIgnoreCase("null")
			)
			{
		return arrScheduled;
			}
	else return null;
}

public void setArrActual(String arrActual) {
	this.arrActual = arrActual;
}

public String getCabin() {
	return cabin;
}

public void setCabin(String cabin) {
	this.cabin = cabin;
}

public String getFareMarketingType() {
	return fareMarketingType;
}

public void setFareMarketingType(String fareMarketingType) {
	this.fareMarketingType = fareMarketingType;
}

public String getRbd() {
	return rbd;
}

public void setRbd(String rbd) {
	this.rbd = rbd;
}

public String getMinutesToScheduledFlightDeparture() {
	return minutesToScheduledFlightDeparture;
}

public void setMinutesToScheduledFlightDeparture(String minutesToScheduledFlightDeparture) {
	this.minutesToScheduledFlightDeparture = minutesToScheduledFlightDeparture;
}

/**
 * Reads the static pattern shared by all flights.
 */
public String getDateApiFormat() {
	return DateApiFormat;
}

/**
 * Changes the parsing pattern for every Flight instance; dates already derived are not reparsed.
 */
public void setDateApiFormat(String dateApiFormat) {
	DateApiFormat = dateApiFormat;
}

public int getSeatsAvailable() {
	return seatsAvailable;
}

public void setSeatsAvailable(int seatsAvailable) {
	this.seatsAvailable = seatsAvailable;
}

public int getDurationMinutes() {
	return durationMinutes;
}

public void setDurationMinutes(int durationMinutes) {
	this.durationMinutes = durationMinutes;
}


/**
 * Returns the live list, so changes by the caller modify this flight.
 */
public List<String> getComments() {
	return comments;
}

public void setComments(List<String> comments) {
	this.comments = comments;
}

/**
 * A supplied flightStatus (non-empty and not the text "null") is returned unchanged. With a null
 * context, the raw field is returned even when it is missing. Otherwise a status is derived from
 * the raw depActual and depScheduled fields, not from the fallback getters.
 */
public String getFlightStatus(Context context) {
	String status = flightStatus;
	// When no status is set, derive one by comparing actual and scheduled departure
	if (context!=null &&(flightStatus ==null ||flightStatus.length()==0 || flightStatus.equalsIgnoreCase("null")))
	{
	
	if (depActual!=null && depScheduled!=null && depActual.length()>0 & depScheduled.length()>0)
	{
		// Identical strings mean on time without parsing.
		if (depActual.equalsIgnoreCase( depScheduled))
		{	
			status= context.getResources().getString(R.string.mytrips_flight_status_onTime);
			}
		else if (!(depActual.equalsIgnoreCase("null") || depScheduled.equalsIgnoreCase("null"))) {
				// Uses the literal pattern rather than DateApiFormat. Example: scheduled 10:00 and
				// actual 10:25 give schdate earlier than actdate, so the status is delayed; an
				// actual time before the scheduled one gives scheduled.
				Date schdate = Functions.getDate(depScheduled, "yyyy-MM-dd'T'HH:mm:ss.SSS");
				Date actdate =Functions.getDate(depActual, "yyyy-MM-dd'T'HH:mm:ss.SSS" );
				if (schdate != null && actdate != null) {
					if (schdate.getTime() == actdate.getTime()) {
						status = context.getResources().getString(R.string.mytrips_flight_status_onTime);
					} else if (schdate.getTime() < actdate.getTime()) {
						status = context.getResources().getString(R.string.mytrips_flight_status_delayed);
					} else {
						status = context.getResources().getString(R.string.mytrips_flight_status_scheduled);
					}
				}

		}			
	}
	// Whenever derivation produced nothing, such as a missing time or a failed parse, the status
	// falls back to the scheduled resource string, so a non-null context never yields the raw
	// missing value.
	if (status ==null ||status.length()==0 || status.equalsIgnoreCase("null"))
	{
		status =context.getResources().getString(R.string.mytrips_flight_status_scheduled);
	}
	}
	return status;

}

public void setFlightStatus(String flightStatus) {
	this.flightStatus = flightStatus;
}

public String getBoardingDateTime() {
	return boardingDateTime;
}

public void setBoardingDateTime(String boardingDateTime) {
	this.boardingDateTime = boardingDateTime;
}

/**
 * Defaults to 2.
 */
public int getDcsFlightStatus() {
return dcsFlightStatus;
}

public void setDcsFlightStatus(int dcsFlightStatus) {
	this.dcsFlightStatus = dcsFlightStatus;
}

public String getFrequentFlyerNbr() {
	return frequentFlyerNbr;
}

public void setFrequentFlyerNbr(String frequentFlyerNbr) {
	this.frequentFlyerNbr = frequentFlyerNbr;
}

public String getFrequentFlyerProgram() {
	return frequentFlyerProgram;
}

public void setFrequentFlyerProgram(String frequentFlyerProgram) {
	this.frequentFlyerProgram = frequentFlyerProgram;
}

public String getFrequentFlyerLevel() {
	return frequentFlyerLevel;
}

public void setFrequentFlyerLevel(String frequentFlyerLevel) {
	this.frequentFlyerLevel = frequentFlyerLevel;
}

public int getCheckedInStatus() {
	return checkedInStatus;
}

public void setCheckedInStatus(int checkedInStatus) {
	this.checkedInStatus = checkedInStatus;
}

public String getResBookDesigCode() {
	return resBookDesigCode;
}

public void setResBookDesigCode(String resBookDesigCode) {
	this.resBookDesigCode = resBookDesigCode;
}

public boolean isApiRequired() {
	return apiRequired;
}

public void setApiRequired(boolean apiRequired) {
	this.apiRequired = apiRequired;
}

public String getFlightSequenceNumber() {
	return flightSequenceNumber;
}

public void setFlightSequenceNumber(String flightSequenceNumber) {
	this.flightSequenceNumber = flightSequenceNumber;
}

public String getPassengerSequenceNumber() {
	return passengerSequenceNumber;
}

public void setPassengerSequenceNumber(String passengerSequenceNumber) {
	this.passengerSequenceNumber = passengerSequenceNumber;
}

public boolean isClosed() {
	return closed;
}

public void setClosed(boolean closed) {
	this.closed = closed;
}

public String getSeatNumber() {
	return seatNumber;
}

public void setSeatNumber(String seatNumber) {
	this.seatNumber = seatNumber;
}

public boolean isCheckedIn() {
	return checkedIn;
}

public void setCheckedIn(boolean checkedIn) {
	this.checkedIn = checkedIn;
}

public boolean isBoarded() {
	return boarded;
}

public void setBoarded(boolean boarded) {
	this.boarded = boarded;
}

public String getStopQuantity() {
	return stopQuantity;
}

public void setStopQuantity(String stopQuantity) {
	this.stopQuantity = stopQuantity;
}

/**
 * Returns the live list; the constructor and setter store the caller's list by reference.
 */
public List<BookingClassAvail> getBookingClassAvails() {
	return bookingClassAvails;
}

public void setBookingClassAvails(List<BookingClassAvail> bookingClassAvails) {
	this.bookingClassAvails = bookingClassAvails;
} 



public long getDepDateInMilliSec() {
	return depDateInMilliSec;
}


 


/**
 * Set by setDepScheduled from depDate. A direct call can leave this value out of step with
 * depDate.
 */
public void setDepDateInMilliSec(long depDateInMilliSec) {
	this.depDateInMilliSec = depDateInMilliSec;
}


 


public long getArrDateInMilliSec() {
	return arrDateInMilliSec;
}


 


/**
 * Set by setArrScheduled from arrDate. A direct call can leave this value out of step with
 * arrDate.
 */
public void setArrDateInMilliSec(long arrDateInMilliSec) {
	this.arrDateInMilliSec = arrDateInMilliSec;
}


 


public String getCabinClassName() {
	return cabinClassName;
}


 


public void setCabinClassName(String cabinClassName) {
	this.cabinClassName = cabinClassName;
}

 


public String getBarcodeData() {
	return barcodeData;
}


 


public void setBarcodeData(String barcodeData) {
	this.barcodeData = barcodeData;
}

 


public boolean isEligibleForEticketing() {
	return eligibleForEticketing;
}


 


public void setEligibleForEticketing(boolean eligibleForEticketing) {
	this.eligibleForEticketing = eligibleForEticketing;
}


 


public String getEquipmentName() {
	return equipmentName;
}


 


public void setEquipmentName(String equipmentName) {
	this.equipmentName = equipmentName;
}


 
/**
 * Lists every instance field, using the nested airports', lists' and boarding pass's own toString.
 * The static DateApiFormat is omitted.
 */
@Override
public String toString() {
	return "Flight{" +

			"flightNumber='" + flightNumber + '\'' +
			", departureAirport=" + departureAirport +
			", arrivalAirport=" + arrivalAirport +
			", marketingAirline='" + marketingAirline + '\'' +
			", operatingAirline='" + operatingAirline + '\'' +
			", equipment='" + equipment + '\'' +
			", flightRPH='" + flightRPH + '\'' +
			", depScheduled='" + depScheduled + '\'' +
			", arrScheduled='" + arrScheduled + '\'' +
			", depEstimated='" + depEstimated + '\'' +
			", depActual='" + depActual + '\'' +
			", arrEstimated='" + arrEstimated + '\'' +
			", arrActual='" + arrActual + '\'' +
			", cabin='" + cabin + '\'' +
			", fareMarketingType='" + fareMarketingType + '\'' +
			", rbd='" + rbd + '\'' +
			", minutesToScheduledFlightDeparture='" + minutesToScheduledFlightDeparture + '\'' +
			", durationMinutes=" + durationMinutes +
			", seatsAvailable=" + seatsAvailable +
			", comments=" + comments +
			", flightStatus='" + flightStatus + '\'' +
			", boardingDateTime='" + boardingDateTime + '\'' +
			", dcsFlightStatus=" + dcsFlightStatus +
			", frequentFlyerNbr='" + frequentFlyerNbr + '\'' +
			", frequentFlyerProgram='" + frequentFlyerProgram + '\'' +
			", frequentFlyerLevel='" + frequentFlyerLevel + '\'' +
			", checkedInStatus=" + checkedInStatus +
			", resBookDesigCode='" + resBookDesigCode + '\'' +
			", apiRequired=" + apiRequired +
			", flightSequenceNumber='" + flightSequenceNumber + '\'' +
			", passengerSequenceNumber='" + passengerSequenceNumber + '\'' +
			", closed=" + closed +
			", seatNumber='" + seatNumber + '\'' +
			", checkedIn=" + checkedIn +
			", boarded=" + boarded +
			", eligibleForEticketing=" + eligibleForEticketing +
			", equipmentName='" + equipmentName + '\'' +
			", cabinClassName='" + cabinClassName + '\'' +
			", stopQuantity='" + stopQuantity + '\'' +
			", bookingClassAvails=" + bookingClassAvails +
			", readableDepatureDateScheduled='" + readableDepatureDateScheduled + '\'' +
			", readableArrivalDateScheduled='" + readableArrivalDateScheduled + '\'' +
			", depDate=" + depDate +
			", arrDate=" + arrDate +
			", depDateInMilliSec=" + depDateInMilliSec +
			", arrDateInMilliSec=" + arrDateInMilliSec +
			", barcodeData='" + barcodeData + '\'' +
			", boardingPass=" + boardingPass +
			", inhibitBarcode=" + inhibitBarcode +
			", mobileBPSupported=" + mobileBPSupported +
			'}';
}

 /**
  * Shorter text form: it includes DateApiFormat but omits the cached readable dates, Date and
  * millisecond fields, barcode and boarding-pass fields, equipmentName, cabinClassName and
  * eligibleForEticketing.
  */
 public String getStringResprestation() {
	return "Flight [flightNumber=" + flightNumber + ", departureAirport="
			+ departureAirport + ", arrivalAirport=" + arrivalAirport
			+ ", marketingAirline=" + marketingAirline + ", operatingAirline="
			+ operatingAirline + ", equipment=" + equipment + ", flightRPH="
			+ flightRPH + ", depScheduled=" + depScheduled + ", arrScheduled="
			+ arrScheduled + ", depEstimated=" + depEstimated + ", depActual="
			+ depActual + ", arrEstimated=" + arrEstimated + ", arrActual="
			+ arrActual + ", cabin=" + cabin + ", fareMarketingType="
			+ fareMarketingType + ", rbd=" + rbd
			+ ", minutesToScheduledFlightDeparture="
			+ minutesToScheduledFlightDeparture + ", DateApiFormat="
			+ DateApiFormat + ", durationMinutes=" + durationMinutes
			+ ", seatsAvailable=" + seatsAvailable + ", comments=" + comments
			+ ", flightStatus=" + flightStatus + ", boardingDateTime="
			+ boardingDateTime + ", dcsFlightStatus=" + dcsFlightStatus
			+ ", frequentFlyerNbr=" + frequentFlyerNbr
			+ ", frequentFlyerProgram=" + frequentFlyerProgram
			+ ", frequentFlyerLevel=" + frequentFlyerLevel
			+ ", checkedInStatus=" + checkedInStatus + ", resBookDesigCode="
			+ resBookDesigCode + ", apiRequired=" + apiRequired
			+ ", flightSequenceNumber=" + flightSequenceNumber
			+ ", passengerSequenceNumber=" + passengerSequenceNumber
			+ ", closed=" + closed + ", seatNumber=" + seatNumber
			+ ", checkedIn=" + checkedIn + ", boarded=" + boarded
			+ ", stopQuantity=" + stopQuantity + ", bookingClassAvails="
			+ bookingClassAvails + "]";
}


 
/**
 * Resets most schedule, cabin, check-in and frequent flyer fields to their declared defaults. It
 * leaves flightNumber, the airports, marketing and operating airlines, flightRPH, equipmentName,
 * eligibleForEticketing, bookingClassAvails, the readable-date caches, the millisecond values and
 * the barcode and boarding-pass fields unchanged.
 */
public void setAllNUllTest(){
	equipment =null;
	depScheduled  =null;
	arrScheduled  =null;
	depEstimated   =null;
	depActual    =null;
	arrEstimated   =null;
	arrActual  =null;
	cabin   =null;
	fareMarketingType  =null;
	rbd        =null;
	minutesToScheduledFlightDeparture   =null;
	durationMinutes=0;
	seatsAvailable=0;
	// Assigns a new list instead of clearing the old one, so a list previously returned by
	// getComments keeps its contents.
	comments= new ArrayList<String>();
	flightStatus  =null;
	boardingDateTime     =null;
	dcsFlightStatus     =2;
	frequentFlyerNbr       =null;
	frequentFlyerProgram   =null;
	frequentFlyerLevel     =null;
	checkedInStatus= 3;
	resBookDesigCode    =null;  
	apiRequired    = false;
	flightSequenceNumber   =null;
	passengerSequenceNumber =null;
	closed = false;
	seatNumber     =null;
	checkedIn = false;
	boarded = false;
	cabinClassName     =null;
	stopQuantity = null;
	// depDate and arrDate are cleared, but depDateInMilliSec and arrDateInMilliSec keep their last
	// values.
	depDate=null;
	arrDate=null;
}
 
}
