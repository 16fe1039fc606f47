/*
 * Serializable description of one route from a departure airport to an arrival airport. Four
 * booleans say whether check-in on that route needs passport, gender and nationality data and
 * whether inhibitBPP applies. It has getters, setters and a readable toString but no equals, so
 * two routes are compared by identity.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class MapCheckInEnabledRoute implements Serializable{
	
	private static final long serialVersionUID = -2382293773456761098L;
	boolean inhibitBPP;
	boolean passportRequired;
	boolean genderRequired;
	boolean nationalityRequired;
	/**
	 * Airports are free-form strings. Nothing here checks their format or that departure differs
	 * from arrival.
	 */
	String depAirport;
	String arrAirport;
	/**
	 * Leaves every flag false and both airports null, so a default route asks for no extra
	 * passenger data.
	 */
	public MapCheckInEnabledRoute()
	{
		super();
	}
	
	/**
	 * The two airport strings come last and share a type, so swapping them still compiles and
	 * silently reverses the route. For example, passing "A", "B" makes depAirport A and arrAirport
	 * B.
	 */
	public MapCheckInEnabledRoute(boolean inhibitBPP, boolean passportRequired, boolean genderRequired,
			boolean nationalityRequired, String depAirport, String arrAirport) {
		super();
		this.inhibitBPP = inhibitBPP;
		this.passportRequired = passportRequired;
		this.genderRequired = genderRequired;
		this.nationalityRequired = nationalityRequired;
		this.depAirport = depAirport;
		this.arrAirport = arrAirport;
	}
	public boolean isInhibitBPP() {
		return inhibitBPP;
	}
	public void setInhibitBPP(boolean inhibitBPP) {
		this.inhibitBPP = inhibitBPP;
	}
	public boolean isPassportRequired() {
		return passportRequired;
	}
	public void setPassportRequired(boolean passportRequired) {
		this.passportRequired = passportRequired;
	}
	public boolean isGenderRequired() {
		return genderRequired;
	}
	public void setGenderRequired(boolean genderRequired) {
		this.genderRequired = genderRequired;
	}
	public boolean isNationalityRequired() {
		return nationalityRequired;
	}
	public void setNationalityRequired(boolean nationalityRequired) {
		this.nationalityRequired = nationalityRequired;
	}
	public String getDepAirport() {
		return depAirport;
	}
	public void setDepAirport(String depAirport) {
		this.depAirport = depAirport;
	}
	public String getArrAirport() {
		return arrAirport;
	}
	public void setArrAirport(String arrAirport) {
		this.arrAirport = arrAirport;
	}
	@Override
	public String toString() {
		return "MapCheckInEnabledRoute [inhibitBPP=" + inhibitBPP + ", passportRequired=" + passportRequired
				+ ", genderRequired=" + genderRequired + ", nationalityRequired=" + nationalityRequired + ", depAirport="
				+ depAirport + ", arrAirport=" + arrAirport + "]";
	}
}
