/*
 * Holds a flight-numbers string together with a flag saying whether check-in is allowed for those
 * flights, as a plain serializable value.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class RangeMapItem implements Serializable {

	private static final long serialVersionUID = -8569021061424482403L;
	private String flightNumbers = null;
	private boolean checkinAllowed = false;
	
	/**
	 * Stores both values as given; a null string is kept and prints as "null" in toString.
	 */
	public RangeMapItem(String flightNumbers, boolean checkinAllowed) {
		this.flightNumbers = flightNumbers;
		this.checkinAllowed = checkinAllowed;
	}
	public String getFlightNumbers() {
		return flightNumbers;
	}
	public void setFlightNumbers(String flightNumbers) {
		this.flightNumbers = flightNumbers;
	}
	public boolean isCheckinAllowed() {
		return checkinAllowed;
	}
	public void setCheckinAllowed(boolean checkinAllowed) {
		this.checkinAllowed = checkinAllowed;
	}
	@Override
	public String toString() {
		return "RangeMapItem [flightNumbers=" + flightNumbers + ", checkinAllowed=" + checkinAllowed + "]";
	}

}
