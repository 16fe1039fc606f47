/*
 * Serializable record of one loyalty membership: airline and alliance, a membership string,
 * status, mileage figures, an optional AllowedFFProgram and a sync-with-profile flag. The fields
 * are package-private, so code in the same package can read or write them directly as well as
 * through the accessors. Mileage values and the expiry value are kept as text, so no arithmetic or
 * validation happens here.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class LoyaltyProgram implements Serializable{
	private static final long serialVersionUID = 1174552303188827936L;
	
	String airline;
	String alliance;
	String loyaltyString;
	String status;
	String miles;
	String milesToExpire;
	String milesDataExpire;
	/**
	 * Serializing a LoyaltyProgram succeeds only if this field is null or holds a serializable
	 * object, since it is not transient.
	 */
	AllowedFFProgram ffProgram;
	boolean syncWithProfile;
	public LoyaltyProgram()
	{
		super();
	}
	
	/**
	 * Sets only the program and the membership string. Airline, alliance, status and mileage stay
	 * null, and syncWithProfile stays false.
	 */
	public LoyaltyProgram(AllowedFFProgram ffProgram, String loyaltyString) {
		super();
		this.ffProgram = ffProgram;
		this.loyaltyString = loyaltyString;
	}

	/**
	 * Fills every field except ffProgram, which stays null. No constructor sets all nine fields at
	 * once, so call setFfProgram afterwards when both the program and the details are needed.
	 */
	public LoyaltyProgram(String airline, String alliance, String loyaltyString, String status, String miles, String milesToExpire,
			String milesDataExpire, boolean syncWithProfile) {
		super();
		this.airline = airline;
		this.alliance = alliance;
		this.loyaltyString = loyaltyString;
		this.status = status;
		this.miles = miles;
		this.milesToExpire = milesToExpire;
		this.milesDataExpire = milesDataExpire;
		this.syncWithProfile = syncWithProfile;
	}
	public String getAirline() {
		return airline;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public String getAlliance() {
		return alliance;
	}
	public void setAlliance(String alliance) {
		this.alliance = alliance;
	}
	public String getLoyaltyString() {
		return loyaltyString;
	}
	public void setLoyaltyString(String loyaltyString) {
		this.loyaltyString = loyaltyString;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMiles() {
		return miles;
	}
	public void setMiles(String miles) {
		this.miles = miles;
	}
	public String getMilesToExpire() {
		return milesToExpire;
	}
	public void setMilesToExpire(String milesToExpire) {
		this.milesToExpire = milesToExpire;
	}
	public String getMilesDataExpire() {
		return milesDataExpire;
	}
	public void setMilesDataExpire(String milesDataExpire) {
		this.milesDataExpire = milesDataExpire;
	}
	public boolean isSyncWithProfile() {
		return syncWithProfile;
	}
	public void setSyncWithProfile(boolean syncWithProfile) {
		this.syncWithProfile = syncWithProfile;
	}

	public AllowedFFProgram getFfProgram() {
		return ffProgram;
	}

	public void setFfProgram(AllowedFFProgram ffProgram) {
		this.ffProgram = ffProgram;
	}

	/**
	 * ffProgram is rendered through its own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "LoyaltyProgram [airline=" + airline + ", alliance=" + alliance + ", loyaltyString=" + loyaltyString
				+ ", status=" + status + ", miles=" + miles + ", milesToExpire=" + milesToExpire + ", milesDataExpire="
				+ milesDataExpire + ", ffProgram=" + ffProgram + ", syncWithProfile=" + syncWithProfile + "]";
	}
}
