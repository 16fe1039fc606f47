/*
 * Groups check-in settings as a serializable bean: three minute counts measured against departure,
 * several boolean switches, a route map keyed by string, a passenger limit, a list of ineligible
 * SSR codes and a nested CodeshareConfig. Values are only stored and returned; no method here
 * compares them with a flight or a clock, so any rule built from them lives in the code that reads
 * this object. It is built either empty and filled through setters or all at once through the
 * ten-argument constructor.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CheckinConfig implements Serializable {
	private static final long serialVersionUID = 8199672751603495068L;
	/**
	 * The three minute fields are plain ints with no range or order check, so nothing here keeps
	 * the min value at or below the max value; any such order is up to whoever sets them.
	 */
	int allowCheckinMinMinutesBeforeDeparture;
	int allowBPPDisplayMaxMinutesAfterDeparture;
	int allowCheckinMaxMinutesBeforeDeparture;
	/**
	 * The booleans default to false with the no-argument constructor, so each switch reads false
	 * until it is set.
	 */
	boolean passbookEnabled;
	boolean checkInEnabled;
	boolean checkForOutOfSequenceCouponsEnabled;
	/**
	 * Declared as HashMap rather than Map, so the constructor and setter accept only a HashMap.
	 * For this object to serialize, the MapCheckInEnabledRoute values must themselves be
	 * Serializable.
	 */
	HashMap<String, MapCheckInEnabledRoute> mapCheckInEnabledRoutes;
	/**
	 * Defaults to 0 when not set, and no code here checks a passenger count against it.
	 */
	int maxPaxForCheckin;
	/**
	 * Null by default with the no-argument constructor, as are the route map and codeshareConfig,
	 * so readers must handle null.
	 */
	List<String> ineligibleSSRCodesForCheckin;
	CodeshareConfig codeshareConfig;
	
	public CheckinConfig() {
		super();
	}


	public CheckinConfig(int allowCheckinMinMinutesBeforeDeparture, int allowBPPDisplayMaxMinutesAfterDeparture,
			int allowCheckinMaxMinutesBeforeDeparture, boolean passbookEnabled, boolean checkInEnabled,
			boolean checkForOutOfSequenceCouponsEnabled, HashMap<String, MapCheckInEnabledRoute> mapCheckInEnabledRoutes,
			int maxPaxForCheckin, List<String> ineligibleSSRCodesForCheckin, CodeshareConfig codeshareConfig) {
		super();
		this.allowCheckinMinMinutesBeforeDeparture = allowCheckinMinMinutesBeforeDeparture;
		this.allowBPPDisplayMaxMinutesAfterDeparture = allowBPPDisplayMaxMinutesAfterDeparture;
		this.allowCheckinMaxMinutesBeforeDeparture = allowCheckinMaxMinutesBeforeDeparture;
		this.passbookEnabled = passbookEnabled;
		this.checkInEnabled = checkInEnabled;
		this.checkForOutOfSequenceCouponsEnabled = checkForOutOfSequenceCouponsEnabled;
		this.mapCheckInEnabledRoutes = mapCheckInEnabledRoutes;
		this.maxPaxForCheckin = maxPaxForCheckin;
		this.ineligibleSSRCodesForCheckin = ineligibleSSRCodesForCheckin;
		this.codeshareConfig = codeshareConfig;
	}


	public int getAllowCheckinMinMinutesBeforeDeparture() {
		return allowCheckinMinMinutesBeforeDeparture;
	}
	public void setAllowCheckinMinMinutesBeforeDeparture(int allowCheckinMinMinutesBeforeDeparture) {
		this.allowCheckinMinMinutesBeforeDeparture = allowCheckinMinMinutesBeforeDeparture;
	}
	public int getAllowBPPDisplayMaxMinutesAfterDeparture() {
		return allowBPPDisplayMaxMinutesAfterDeparture;
	}
	public void setAllowBPPDisplayMaxMinutesAfterDeparture(int allowBPPDisplayMaxMinutesAfterDeparture) {
		this.allowBPPDisplayMaxMinutesAfterDeparture = allowBPPDisplayMaxMinutesAfterDeparture;
	}
	public int getAllowCheckinMaxMinutesBeforeDeparture() {
		return allowCheckinMaxMinutesBeforeDeparture;
	}
	public void setAllowCheckinMaxMinutesBeforeDeparture(int allowCheckinMaxMinutesBeforeDeparture) {
		this.allowCheckinMaxMinutesBeforeDeparture = allowCheckinMaxMinutesBeforeDeparture;
	}
	public boolean isPassbookEnabled() {
		return passbookEnabled;
	}
	public void setPassbookEnabled(boolean passbookEnabled) {
		this.passbookEnabled = passbookEnabled;
	}
	public boolean isCheckInEnabled() {
		return checkInEnabled;
	}
	public void setCheckInEnabled(boolean checkInEnabled) {
		this.checkInEnabled = checkInEnabled;
	}
	public boolean isCheckForOutOfSequenceCouponsEnabled() {
		return checkForOutOfSequenceCouponsEnabled;
	}
	public void setCheckForOutOfSequenceCouponsEnabled(boolean checkForOutOfSequenceCouponsEnabled) {
		this.checkForOutOfSequenceCouponsEnabled = checkForOutOfSequenceCouponsEnabled;
	}
	/**
	 * Returns the stored map itself, so changes made by the caller show up in this config.
	 */
	public HashMap<String, MapCheckInEnabledRoute> getMapCheckInEnabledRoutes() {
		return mapCheckInEnabledRoutes;
	}
	public void setMapCheckInEnabledRoutes(HashMap<String, MapCheckInEnabledRoute> mapCheckInEnabledRoutes) {
		this.mapCheckInEnabledRoutes = mapCheckInEnabledRoutes;
	}
	public int getMaxPaxForCheckin() {
		return maxPaxForCheckin;
	}
	public void setMaxPaxForCheckin(int maxPaxForCheckin) {
		this.maxPaxForCheckin = maxPaxForCheckin;
	}
	public List<String> getIneligibleSSRCodesForCheckin() {
		return ineligibleSSRCodesForCheckin;
	}
	public void setIneligibleSSRCodesForCheckin(List<String> ineligibleSSRCodesForCheckin) {
		this.ineligibleSSRCodesForCheckin = ineligibleSSRCodesForCheckin;
	}
	public CodeshareConfig getCodeshareConfig() {
		return codeshareConfig;
	}
	public void setCodeshareConfig(CodeshareConfig codeshareConfig) {
		this.codeshareConfig = codeshareConfig;
	}

	@Override
	public String toString() {
		// Includes the nested map and CodeshareConfig, whose own toString methods supply their
		// text.
		return "CheckinConfig [allowCheckinMinMinutesBeforeDeparture=" + allowCheckinMinMinutesBeforeDeparture
				+ ", allowBPPDisplayMaxMinutesAfterDeparture=" + allowBPPDisplayMaxMinutesAfterDeparture
				+ ", allowCheckinMaxMinutesBeforeDeparture=" + allowCheckinMaxMinutesBeforeDeparture
				+ ", passbookEnabled=" + passbookEnabled + ", checkInEnabled=" + checkInEnabled
				+ ", checkForOutOfSequenceCouponsEnabled=" + checkForOutOfSequenceCouponsEnabled
				+ ", mapCheckInEnabledRoutes=" + mapCheckInEnabledRoutes + ", maxPaxForCheckin=" + maxPaxForCheckin
				+ ", ineligibleSSRCodesForCheckin=" + ineligibleSSRCodesForCheckin + ", codeshareConfig="
				+ codeshareConfig + "]";
	}
}
