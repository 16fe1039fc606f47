/*
 * Describes one fare deal: price and currency as strings, a book-before value, and departure and
 * return date ranges. It also holds the airport, booking class, fare account code, an rbdlist
 * string, eligible flight numbers, a phrase and a terms URL. It only stores values, and no field
 * is parsed or checked against another. For example, fare stays a string, and returnFare does not
 * require listReturnDateRange to hold anything.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DealDetails implements Serializable{
	private static final long serialVersionUID = 1458882509337664541L;
	String currency = null;
	String fare = null;
	String bookBefore = null;
	/**
	 * The three lists start empty, but the constructor and setters store the given reference, so
	 * passing null replaces the empty default with null.
	 */
	List<DateRange> listDepartureDateRange = new ArrayList();
	String airportCode = null;
	String bookingClass = null;
	/**
	 * Defaults to true until the constructor or setReturnFare changes it.
	 */
	boolean returnFare = true;
	List<DateRange> listReturnDateRange = new ArrayList();
	String faresAccountCode = null;
	String rbdlist = null;
	List<String> eligibleFlightNumbersList = new ArrayList();
	String phrase = null;
	String tncUrl = null;
	
	
	public DealDetails() {
		
	}


	/**
	 * tncUrl is the fifth parameter, between listDepartureDateRange and airportCode, though it is
	 * assigned last. Positional callers must follow the parameter order, not the field order.
	 */
	public DealDetails(String currency, String fare, String bookBefore,
			List<DateRange> listDepartureDateRange,String tncUrl, String airportCode,
			String bookingClass, boolean returnFare,
			List<DateRange> listReturnDateRange, String faresAccountCode,
			String rbdlist, List<String> eligibleFlightNumbersList,
			String phrase) {
		super();
		this.currency = currency;
		this.fare = fare;
		this.bookBefore = bookBefore;
		this.listDepartureDateRange = listDepartureDateRange;
		this.airportCode = airportCode;
		this.bookingClass = bookingClass;
		this.returnFare = returnFare;
		this.listReturnDateRange = listReturnDateRange;
		this.faresAccountCode = faresAccountCode;
		this.rbdlist = rbdlist;
		this.eligibleFlightNumbersList = eligibleFlightNumbersList;
		this.phrase = phrase;
		this.tncUrl = tncUrl;
	}


	

	public String getTncUrl() {
		return tncUrl;
	}


	public void setTncUrl(String tncUrl) {
		this.tncUrl = tncUrl;
	}


	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public String getFare() {
		return fare;
	}


	public void setFare(String fare) {
		this.fare = fare;
	}


	public String getBookBefore() {
		return bookBefore;
	}


	public void setBookBefore(String bookBefore) {
		this.bookBefore = bookBefore;
	}


	public List<DateRange> getListDepartureDateRange() {
		return listDepartureDateRange;
	}


	public void setListDepartureDateRange(
			List<DateRange> listDepartureDateRange) {
		this.listDepartureDateRange = listDepartureDateRange;
	}


	public String getAirportCode() {
		return airportCode;
	}


	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}


	public String getBookingClass() {
		return bookingClass;
	}


	public void setBookingClass(String bookingClass) {
		this.bookingClass = bookingClass;
	}


	public boolean isReturnFare() {
		return returnFare;
	}


	public void setReturnFare(boolean returnFare) {
		this.returnFare = returnFare;
	}


	public List<DateRange> getListReturnDateRange() {
		return listReturnDateRange;
	}


	public void setListReturnDateRange(List<DateRange> listReturnDateRange) {
		this.listReturnDateRange = listReturnDateRange;
	}


	public String getFaresAccountCode() {
		return faresAccountCode;
	}


	public void setFaresAccountCode(String faresAccountCode) {
		this.faresAccountCode = faresAccountCode;
	}


	public String getRbdlist() {
		return rbdlist;
	}


	public void setRbdlist(String rbdlist) {
		this.rbdlist = rbdlist;
	}


	public List<String> getEligibleFlightNumbersList() {
		return eligibleFlightNumbersList;
	}


	public void setEligibleFlightNumbersList(List<String> eligibleFlightNumbersList) {
		this.eligibleFlightNumbersList = eligibleFlightNumbersList;
	}


	public String getPhrase() {
		return phrase;
	}


	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}


	@Override
	public String toString() {
		// tncUrl is not included in the printed text.
		return "DealDetails [currency=" + currency + ", fare=" + fare
				+ ", bookBefore=" + bookBefore + ", listDepartureDateRange="
				+ listDepartureDateRange + ", airportCode=" + airportCode
				+ ", bookingClass=" + bookingClass + ", returnFare="
				+ returnFare + ", listReturnDateRange=" + listReturnDateRange
				+ ", faresAccountCode=" + faresAccountCode + ", rbdlist="
				+ rbdlist + ", eligibleFlightNumbersList="
				+ eligibleFlightNumbersList + ", phrase=" + phrase + "]";
	}
	
	
}
