/*
 * Represents an option flagged as a return leg, built either from an existing OptionObject or from
 * individual values. It never carries return options of its own.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class ReturnOption extends OptionObject implements Serializable {


	/**
	 * Copies field by field, sharing rather than duplicating the source's lists and nested
	 * objects, so later changes to them show through both objects.
	 */
	public ReturnOption(OptionObject oo) {
		this.magicString = oo.magicString;
		this.flights = oo.flights;
		this.lowestSeatCount = oo.lowestSeatCount;
		this.optionId = oo.optionId;
		this.stopOvers = oo.stopOvers;
		this.fareDetails = oo.fareDetails;
		this.seatsAvailable = oo.seatsAvailable;
		this.corporateAccount = oo.corporateAccount;
		this.flightCanBeHeld = oo.flightCanBeHeld;
		this.durationMinutes = oo.durationMinutes;
		this.directFlight = oo.directFlight;
		this.originalIndex = oo.originalIndex;
		// Marks the copy as a return leg and clears its nested return list, whatever the source
		// held.
		this.returnOption = true;
		this.returnOptions = null;
		this.eligibleForeTicketing = oo.eligibleForeTicketing;
	}
	private static final long serialVersionUID = 3405136431999964875L;
	public ReturnOption() {
	}
	public ReturnOption(String magicString, List<Flight> flights, int lowestSeatCount, int optionId, 
			List<StopOver> stopOvers, FareDetails fareDetails, List<Integer> seatsAvailable, boolean corporateAccount,
			boolean flightCanBeHeld, int durationMinutes, boolean directFlight, boolean eligibleForeTicketing) {
		// Passes null in the argument slot just before eligibleForeTicketing.
		super(magicString, flights, lowestSeatCount, optionId, 
				stopOvers, fareDetails, seatsAvailable, corporateAccount, flightCanBeHeld,
				durationMinutes, directFlight, null, eligibleForeTicketing);
	}
	/**
	 * Always answers null, whatever the field holds, so callers must check for null before
	 * iterating.
	 */
	@Override
	public List<ReturnOption> getReturnOptions() {
		return null;
	}
	@Override
	public String toString() {
		return "ReturnOption [magicString=" + magicString + ", flights=" + flights + ", lowestSeatCount="
				+ lowestSeatCount + ", optionId=" + optionId + ", stopOvers=" + stopOvers + ", fareDetails="
				+ fareDetails + ", seatsAvailable=" + seatsAvailable + ", corporateAccount=" + corporateAccount
				+ ", flightCanBeHeld=" + flightCanBeHeld + ", durationMinutes=" + durationMinutes + ", directFlight="
				+ directFlight + "]";
	}

}
