/*
 * Groups a traveler's special service requests, flight preferences and bag profiles for
 * serialization. The two single-object getters create and keep an empty instance on first read, so
 * they never return null. getBagProfile returns null until a list is set.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class TravelPreferences implements Serializable{
	private static final long serialVersionUID = -686390001576567361L;
	
	TravelerSSR ssrList;
	FlightPreferences flightPreferencesList;
	List<BagProfile> bagProfile;
	
	
	
	public TravelPreferences() {
		
	}
	
	public TravelPreferences(TravelerSSR ssrList, FlightPreferences flightPreferencesList, List<BagProfile> bagProfile) {
		super();
		this.ssrList = ssrList;
		this.flightPreferencesList = flightPreferencesList;
		this.bagProfile = bagProfile;
	}

	/**
	 * Creates and stores an empty TravelerSSR on first call, so later reads and changes reach the
	 * same instance.
	 */
	public TravelerSSR getTravelerSSR() {
		if (ssrList == null)
			ssrList = new TravelerSSR();
		return ssrList;
	}
	public void setTravelerSSR(TravelerSSR ssrList) {
		this.ssrList = ssrList;
	}
	public FlightPreferences getFlightPreferencesList() {
		if (flightPreferencesList == null)
			flightPreferencesList = new  FlightPreferences();
		return flightPreferencesList;
	}
	public void setFlightPreferencesList(FlightPreferences flightPreferencesList) {
		this.flightPreferencesList = flightPreferencesList;
	}
	public List<BagProfile> getBagProfile() {
		return bagProfile;
	}
	public void setBagProfile(List<BagProfile> bagProfile) {
		this.bagProfile = bagProfile;
	}

	/**
	 * Reads fields directly, so unset values print as null instead of triggering the lazy creation
	 * in the getters.
	 */
	@Override
	public String toString() {
		return "TravelPreferences [ssrList=" + ssrList + ", flightPreferencesList=" + flightPreferencesList
				+ ", bagProfile=" + bagProfile + "]";
	}
	
	
}
