/*
 * Models one booking result: call outcome, airline, air reservation, ticketing and pricing flags,
 * errors and warnings, a status code, check-in data, calendar linkage, outbound and return
 * shopping options, currency exchange, and purchase and update times. No value here is derived
 * from another; every field is read and written through its own accessor. The no-arg constructor
 * starts with an empty AirReservation and empty lists. The eight-argument constructor replaces
 * those with the given references and leaves every other field at its default.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Book implements Serializable{

	private static final long serialVersionUID = 8467363098112004677L;
	
	String processingDurationMillis = null;
	boolean authorisedAPI = true;
	boolean success = true;
	String airline = null;
	
	/**
	 * Starts non-null, but setAirReservations and the eight-argument constructor can replace it
	 * with null.
	 */
	AirReservation airReservation = new AirReservation();
	boolean pnrticketed = false;
	boolean repricable = false;
	boolean refundable = false;
	boolean InCalendar = false;
	
	/**
	 * The simple name Error resolves to this package's Error class, because same-package types
	 * shadow java.lang.Error.
	 */
	List<Error> Errors = new ArrayList<Error>(); 
	List<String> Warnings = new ArrayList<String>();
	/**
	 * Defaults to 0 and changes only through setStatus.
	 */
	int status = 0;
	boolean canceled = false;
	
	CheckinPassengers checkInItem;
	
	long CalendarID;
	
	Date timeOfLastUpdate = null;
	
	OptionObject shoppingOutboundObject;
	OptionObject shoppingReturnObject;
	
	CurrencyExchange currencyExchange;
	
	/**
	 * Either constructor sets this to the moment of creation. A deserialized Book keeps the stored
	 * value instead, because field initializers do not run during deserialization.
	 */
	Date timeOfPurchase = new Date();
	
	
	
	public Book(){
		
	}
	
	/**
	 * The airReservations argument goes into the airReservation field. Status, the calendar
	 * fields, the timestamps, check-in, shopping and exchange fields all keep their defaults.
	 */
	public Book(String processingDurationMillis,
				boolean authorisedAPI,
				boolean success, 
				String airline,
				AirReservation airReservations,
				List<Error> Errors,
				List<String> Warnings,
				boolean pnrticketed
				){
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		this.airReservation = airReservations;
		this.Errors = Errors;
		this.Warnings = Warnings;
		this.pnrticketed = pnrticketed;
	}

	/**
	 * Uses a get prefix for a boolean, unlike the is-prefixed accessors elsewhere in the class.
	 */
	public boolean getPnrticketed() {
		return pnrticketed;
	}
	
	public void setPnrticketed(boolean pnrticketed) {
		this.pnrticketed = pnrticketed;
	}

	public String getProcessingDurationMillis() {
		return this.processingDurationMillis;
	}
	public void setProcessingDurationMillis(String processingDurationMillis) {
		this.processingDurationMillis = processingDurationMillis;
	}

	public boolean isAuthorisedAPI() {
		return this.authorisedAPI;		
	}
	public void setAuthorisedAPI(boolean authorisedAPI) {
		this.authorisedAPI = authorisedAPI;
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public String getAirline() {
		return this.airline;
	}
	
	public void setAirline(String airline){
		this.airline = airline;
	}
	
	public AirReservation getAirReservations() {
		return this.airReservation;
	}
	
	public void setAirReservations(AirReservation airReservations){
		this.airReservation = airReservations;
	}
	
	public List<Error> getErrors() {
		return Errors;
	}
	
	public void setErrors(List<Error> errors) {
		this.Errors = errors;
	}
	
	public List<String> getWarnings() {
		return Warnings;
	}
	
	public void setWarnings(List<String> warnings) {
		Warnings = warnings;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public CheckinPassengers getCheckInItem() {
		return checkInItem;
	}
	

	public void setCheckInItem(CheckinPassengers checkInItem) {
		this.checkInItem = checkInItem;
	}

	
	
	public boolean isInCalendar() {
		return InCalendar;
	}

	public void setInCalendar(boolean inCalendar) {
		InCalendar = inCalendar;
	}

	public long getCalendarID() {
		return CalendarID;
	}

	public void setCalendarID(long calendarID) {
		CalendarID = calendarID;
	}	
	
	public OptionObject getShoppingOutboundObject() {
		return shoppingOutboundObject;
	}

	public void setShoppingOutboundObject(OptionObject shoppingOutboundObject) {
		this.shoppingOutboundObject = shoppingOutboundObject;
	}

	public OptionObject getShoppingReturnObject() {
		return shoppingReturnObject;
	}

	public void setShoppingReturnObject(OptionObject shoppingReturnObject) {
		this.shoppingReturnObject = shoppingReturnObject;
	}

	
	public Date getTimeOfPurchase() {
		return timeOfPurchase;
	}

	public void setTimeOfPurchase(Date bookedLocalTime) {
		this.timeOfPurchase = bookedLocalTime;
	}

	public CurrencyExchange getCurrencyExchange() {
		return currencyExchange;
	}

	public void setCurrencyExchange(CurrencyExchange currencyExchange) {
		this.currencyExchange = currencyExchange;
	}

	public Date getTimeOfLastUpdate() {
		return timeOfLastUpdate;
	}

	public void setTimeOfLastUpdate(Date timeOfLastUpdate) {
		this.timeOfLastUpdate = timeOfLastUpdate;
	}
	
	public boolean iscanceled() {
		return canceled;
	}

	public void setcanceled(boolean canceled) {
		this.canceled = canceled;
	}

	
	public boolean isRepricable() {
		return repricable;
	}

	public void setRepricable(boolean repricable) {
		this.repricable = repricable;
	}

	public boolean isRefundable() {
		return refundable;
	}

	public void setRefundable(boolean refundable) {
		this.refundable = refundable;
	}

	
	
	
	@Override
	public String toString() {
		// Concatenates all fields and calls toString on the nested reservation, check-in, option
		// and exchange objects, so its length and cost depend on them. A null nested field prints
		// as null.
		return "Book [processingDurationMillis=" + processingDurationMillis
				+ ", authorisedAPI=" + authorisedAPI + ", success=" + success
				+ ", airline=" + airline + ", CalendarID=" + CalendarID
				+ ", airReservation=" + airReservation + ", pnrticketed="
				+ pnrticketed + ", repricable=" + repricable + ", refundable="
				+ refundable + ", InCalendar=" + InCalendar + ", Errors="
				+ Errors + ", Warnings=" + Warnings + ", status=" + status
				+ ", canceled=" + canceled + ", checkInItem=" + checkInItem
				+ ", timeOfLastUpdate=" + timeOfLastUpdate
				+ ", shoppingOutboundObject=" + shoppingOutboundObject
				+ ", shoppingReturnObject=" + shoppingReturnObject
				+ ", currencyExchange=" + currencyExchange
				+ ", timeOfPurchase=" + timeOfPurchase + "]";
	}

}
