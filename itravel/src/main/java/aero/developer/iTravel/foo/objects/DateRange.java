/*
 * Holds a date range as three unparsed strings, a day of week, a from date and a to date, for use
 * in the date-range lists of DealDetails.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class DateRange implements Serializable{
	private static final long serialVersionUID = -5022210004588404825L;
	String dayOfWeek = null;
	String toDate = null;
	String fromDate = null;
	
	public DateRange() {
		
	}
	
	/**
	 * The arguments run dayOfWeek, toDate, fromDate, with the end before the start, so positional
	 * callers must pass them in that order.
	 */
	public DateRange(String dayOfWeek, String toDate, String fromDate) {
		super();
		this.dayOfWeek = dayOfWeek;
		this.toDate = toDate;
		this.fromDate = fromDate;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	@Override
	public String toString() {
		return "DepartureDateRange [dayOfWeek=" + dayOfWeek + ", toDate="
				+ toDate + ", fromDate=" + fromDate + "]";
	}
	
	
}
