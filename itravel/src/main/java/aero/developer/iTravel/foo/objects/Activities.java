/*
 * Carries one loyalty account activity row as strings: destination, origin, booking class, flight,
 * activity date, miles and points. Instances are built either with the seven-argument constructor
 * or empty and then filled through setters. toString gives a bracketed field=value dump.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class Activities implements Serializable {
	private static final long serialVersionUID = -3551162686296355024L;
	String destination=null;
	String origin=null;
	String bookingClass=null;
	String flight=null;
	String activityDate=null;
	/**
	 * Miles and points stay as text with no numeric check here; null is the default until set.
	 */
	String miles=null;
	String points=null;
	
	public Activities() {}
	
	/**
	 * Parameter order puts destination before origin, so positional callers must pass them in that
	 * order or the two airports swap silently.
	 */
	public Activities(String destination, String origin, String bookingClass,
			String flight, String activityDate, String miles, String points) {
		super();
		this.destination = destination;
		this.origin = origin;
		this.bookingClass = bookingClass;
		this.flight = flight;
		this.activityDate = activityDate;
		this.miles = miles;
		this.points = points;
	}

	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getBookingClass() {
		return bookingClass;
	}
	public void setBookingClass(String bookingClass) {
		this.bookingClass = bookingClass;
	}
	public String getFlight() {
		return flight;
	}
	public void setFlight(String flight) {
		this.flight = flight;
	}
	public String getActivityDate() {
		return activityDate;
	}
	public void setActivityDate(String activityDate) {
		this.activityDate = activityDate;
	}
	public String getMiles() {
		return miles;
	}
	public void setMiles(String miles) {
		this.miles = miles;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}

	@Override
	public String toString() {
		return "Activities [destination=" + destination + ", origin=" + origin
				+ ", bookingClass=" + bookingClass + ", flight=" + flight
				+ ", activityDate=" + activityDate + ", miles=" + miles
				+ ", points=" + points + "]";
	}	
	
	

}
