package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Passport data of one passenger in the booking POST (written by Gson inside NormalPassenger, so
 * the field names are the JSON keys). Dates are "yyyy-MM-dd"; countries are ISO-3 codes; gender
 * is "M" or "F".
 */
public class PassportInfo implements Serializable {
	private static final long serialVersionUID = 9048738856528850286L;
	String dateOfBirth;
	String nationality;
	String passportNumber;
	String expiryDate;
	String gender;
	String firstName;
	String lastName;
	String issueCountry;

	public PassportInfo(String dateOfBirth, String nationality, String passportNumber, String expiryDate,
			String gender, String firstName, String lastName, String issueCountry) {
		super();
		this.dateOfBirth = dateOfBirth;
		this.nationality = nationality;
		this.passportNumber = passportNumber;
		this.expiryDate = expiryDate;
		this.gender = gender;
		this.firstName = firstName;
		this.lastName = lastName;
		this.issueCountry = issueCountry;
	}
}
