/*
 * Holds one country's display name, two country codes and a resource id as a serializable value,
 * ordered by name. Codes are stored exactly as given, but both code getters return them lowercased
 * while toString prints the stored case.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class Country implements Serializable, Comparable<Country> {

	private static final long serialVersionUID = 1674844103046655933L;

	private String name;

	private String abbreviation; // The country Code
	
	private String abbreviation_iso3; 

	private String resourceId;

	public Country() {
		
	}
	
	/**
	 * The fourth argument is stored as resourceId, and the iso3 code goes through its setter,
	 * which only assigns it.
	 */
	public Country(String name, String abbreviation,String abbreviation_iso3, String resourceFilePath) {
		this.name = name;
		this.abbreviation = abbreviation;
		this.resourceId = resourceFilePath;
		setAbbreviation_iso3(abbreviation_iso3);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Lowercases on every read, so a stored "DE" comes back as "de". A null code is returned as
	 * null.
	 */
	public String getAbbreviation() {
		return abbreviation!=null ? abbreviation.toLowerCase():abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	@Override
	public String toString() {
		return "Country [name=" + name + ", abbreviation=" + abbreviation
				+ ", abbreviation_iso3=" + abbreviation_iso3 + ", resourceId="
				+ resourceId + "]";
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getAbbreviation_iso3() {
		return abbreviation_iso3!=null ? abbreviation_iso3.toLowerCase():abbreviation_iso3;
	}

	public void setAbbreviation_iso3(String abbreviation_iso3) {
		this.abbreviation_iso3 = abbreviation_iso3;
	}

	@Override
	public int compareTo(Country another) {
		return this.name.compareTo(another.name);
	}

}
