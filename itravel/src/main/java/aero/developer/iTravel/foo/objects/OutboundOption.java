/*
 * OptionObject subclass that adds two lookups on the first flight and can be built as a copy of
 * any OptionObject. The copy shares the source's lists and FareDetails rather than duplicating
 * them, and it drops the return options.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class OutboundOption extends OptionObject implements Serializable, Cloneable {
    private static final long serialVersionUID = 9171324261220109212L;


    public OutboundOption() {
        super();
    }

    // copies the fields of an OptionObject, without its return options
    public OutboundOption(OptionObject oo) {
        super();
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
        // Set to null, not an empty list, so getReturnOptions() on the copy returns null.
        this.returnOptions = null;
        this.eligibleForeTicketing = oo.eligibleForeTicketing;
    }

    public OutboundOption(String magicString, List<Flight> flights, int lowestSeatCount, int optionId,
                          List<StopOver> stopOvers, FareDetails fareDetails, List<Integer> seatsAvailable,
                          boolean corporateAccount, boolean flightCanBeHeld, int durationMinutes, boolean directFlight,
                          List<ReturnOption> returnOptions, boolean eligibleForeTicketing) {
        super(magicString, flights, lowestSeatCount, optionId, stopOvers, fareDetails, seatsAvailable, corporateAccount, flightCanBeHeld, durationMinutes, directFlight, returnOptions, eligibleForeTicketing);
    }

    /**
     * Returns null when the list is null, empty or starts with a null element, so callers have to
     * handle null.
     */
    public String getFlightNumberFromFlights(){
        // uses the first flight of the list
        if (flights!=null && flights.size()>0 && flights.get(0)!=null){
            return flights.get(0).getFlightNumber();
        }
        return null;
    }

    /**
     * Same guard as getFlightNumberFromFlights; returns null when there is no usable first flight.
     */
    public String getCabinFromFirstFlight(){
        if (flights!=null && flights.size()>0 && flights.get(0)!=null){
            return flights.get(0).getCabin();
        }
        return null;
    }


    /**
     * Covers the fields copied by the copy constructor plus returnOptions, leaving out
     * originalIndex, returnLowestTotalFare, returnOption, eligibleForeTicketing and mandatory3d.
     */
    @Override
    public String toString() {
        return "OutboundOption [magicString=" + magicString + ", flights=" + flights + ", lowestSeatCount="
                + lowestSeatCount + ", optionId=" + optionId + ", stopOvers=" + stopOvers + ", fareDetails="
                + fareDetails + ", seatsAvailable=" + seatsAvailable + ", corporateAccount=" + corporateAccount
                + ", flightCanBeHeld=" + flightCanBeHeld + ", durationMinutes=" + durationMinutes + ", directFlight="
                + directFlight + ", returnOptions=" + returnOptions + "]";
    }
}
