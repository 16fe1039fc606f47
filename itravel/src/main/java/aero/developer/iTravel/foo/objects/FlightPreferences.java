/*
 * Holds a traveller's flight preferences: a seat preference, a list of airport preferences, a
 * preferred local airport, a list of preferred flights and a FlightNotifications object. Neither
 * constructor sets the notifications. Instead, the getter creates a default FlightNotifications on
 * first read and keeps it, so callers always get a usable object back and later changes to it stay
 * with these preferences.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class FlightPreferences implements Serializable
{

	private static final long serialVersionUID = 8740339610981429606L;
    /**
     * May still be null after construction; read it through getFlightNotifiactions rather than
     * directly if a non-null value is required.
     */
    FlightNotifications flightNotifiactions;
    String SeatPreference;
    List<AirportPrefence> airportPrefenceList;
    String PreferredLocalAirport;
    List<PreferredFlight> preferredFlightList;

    public FlightPreferences() {
    }

    /**
     * Both lists are stored by reference, and flightNotifiactions is left null until the getter or
     * setter sets it.
     */
    public FlightPreferences(String seatPreference,
            List<AirportPrefence> airportPrefenceList,
            String preferredLocalAirport,
            List<PreferredFlight> preferredFlightList)
    {
        super();
        SeatPreference = seatPreference;
        this.airportPrefenceList = airportPrefenceList;
        PreferredLocalAirport = preferredLocalAirport;
        this.preferredFlightList = preferredFlightList;
    }

    public String getSeatPreference() {
        return SeatPreference;
    }

    public void setSeatPreference(String seatPreference) {
        SeatPreference = seatPreference;
    }

    public List<AirportPrefence> getAirportPrefenceList() {
        return airportPrefenceList;
    }

    public void setAirportPrefenceList(
            List<AirportPrefence> airportPrefenceList) {
        this.airportPrefenceList = airportPrefenceList;
    }

    public String getPreferredLocalAirport() {
        return PreferredLocalAirport;
    }

    public void setPreferredLocalAirport(String preferredLocalAirport) {
        PreferredLocalAirport = preferredLocalAirport;
    }

    public List<PreferredFlight> getPreferredFlightList() {
        return preferredFlightList;
    }

    public void setPreferredFlightList(List<PreferredFlight> preferredFlightList) {
        this.preferredFlightList = preferredFlightList;
    }

    /**
     * The getter changes state on first call: an instance that has never been read shows
     * flightNotifiactions=null in toString, and after one read it shows the default switches.
     */
    public FlightNotifications getFlightNotifiactions() {
        if (flightNotifiactions == null)
            flightNotifiactions = new FlightNotifications();
        return flightNotifiactions;
    }

    /**
     * Setting null here only postpones creation; the next getter call builds a fresh default
     * object again.
     */
    public void setFlightNotifiactions(
            FlightNotifications flightNotifiactions) {
        this.flightNotifiactions = flightNotifiactions;
    }

    /**
     * Reads the notifications field directly, so it does not trigger the lazy creation in the
     * getter.
     */
    @Override public String toString() {
        return "FlightPreferences [SeatPreference=" + SeatPreference
                + ", airportPrefenceList=" + airportPrefenceList
                + ", PreferredLocalAirport=" + PreferredLocalAirport
                + ", preferredFlightList=" + preferredFlightList
                + ", flightNotifiactions=" + flightNotifiactions + "]";
    }
}
