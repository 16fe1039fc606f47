/*
 * Serializable passport record of the profile, built by a single constructor that sets every field
 * except selected, which starts false. The nationality and issuing Country objects are stored by
 * reference. The dates are java.util.Date values returned as is, so changing a returned Date
 * changes the stored passport.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.Date;

/**
 * A passport kept in the profile. country is the nationality, countryOfIssue the issuing country
 * (may be null). gender is "M" or "F", or null when not given. selected marks the passport picked
 * for a check-in.
 */
public class TravelDocument implements Serializable {
	private static final long serialVersionUID = 4941200780704548999L;
	Country country = null;
	/**
	 * expireDate and dob have no setters here, so to change them a new TravelDocument is built, or
	 * the Date returned by the getter is changed directly.
	 */
	Date expireDate = null;
	String passportNumber = null;
	Country countryOfIssue = null;
	String firstName = null;
	String lastName = null;
	Date dob = null;
	String gender = null;
	/**
	 * Only a flag: nothing here clears it on the other documents, so keeping just one passport
	 * picked is left to the caller.
	 */
	boolean selected = false;

	public TravelDocument(Country country, Date expireDate, String passportNumber, Country countryOfIssue,
			String firstName, String lastName, Date dob, String gender) {
		super();
		this.country = country;
		this.expireDate = expireDate;
		this.passportNumber = passportNumber;
		this.countryOfIssue = countryOfIssue;
		this.firstName = firstName;
		this.lastName = lastName;
		this.dob = dob;
		this.gender = gender;
	}

	public Country getCountry() {
		return country;
	}
	public void setCountry(Country country) {
		this.country = country;
	}
	public Date getExpireDate() {
		return expireDate;
	}
	public String getPassportNumber() {
		return passportNumber;
	}
	public Country getCountryOfIssue() {
		return countryOfIssue;
	}
	public void setCountryOfIssue(Country countryOfIssue) {
		this.countryOfIssue = countryOfIssue;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public Date getDob() {
		return dob;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
