/*
 * Serializable passenger record holding title, names, contact details, paxType, loyalty number and
 * airline, date of birth and PassportInfo. The full constructor is the only place that cleans
 * input: it strips everything but ASCII letters from both name parts. The setters and the no-arg
 * constructor store values unchanged.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class NormalPassenger implements Serializable {
	private static final long serialVersionUID = -7772044605698235897L;
	String title=null;
	String surname=null;
	String givenName=null;
	String email=null;
	String phoneNumber=null;
	String paxType=null;
	String ffqNumber=null;//loyalty program number
	String ffqAirline=null;//loyalty program airline
	String dateOfBirth=null;
	/**
	 * Serializing a passenger succeeds only when this field is null or holds a serializable
	 * object.
	 */
	PassportInfo passportInfo;
	
	public NormalPassenger()
	{
		super();
	}
	
	/**
	 * Parameter order differs from field order: title and dateOfBirth come near the end, after the
	 * loyalty fields.
	 */
	public NormalPassenger(String surname, String givenName, String email, String phoneNumber, String paxType,
			String ffqNumber, String ffqAirline, String title,String dateOfBirth,
			PassportInfo passportInfo) {
		super();
		// Removes every character outside A–Z and a–z, so "O'Neil-Smith" becomes "ONeilSmith" and
		// "Müller" becomes "Mller". A null surname or givenName throws NullPointerException here.
		// Both patterns give the same result; the + only makes the first remove a run of
		// characters in one match.
		this.surname = surname.replaceAll("[^A-Za-z]+", ""); // remove all chars except letters
		this.givenName = givenName.replaceAll("[^A-Za-z]", ""); // remove all chars except letters
		this.email = email;
		this.phoneNumber = phoneNumber;
		this.paxType = paxType;
		this.ffqNumber = ffqNumber;
		this.ffqAirline = ffqAirline;
		this.title = title;
		this.dateOfBirth = dateOfBirth;
		this.passportInfo = passportInfo;
	}
	/**
	 * Unset fields print as 'null' inside quotes, so an unset value looks the same as the literal
	 * text null.
	 */
	@Override
	public String toString() {
		return "NormalPassenger{" + "title='" + title + '\'' + ", surname='" + surname + '\'' + ", givenName='"
				+ givenName + '\'' + ", email='" + email + '\'' + ", phoneNumber='" + phoneNumber + '\'' + ", paxType='"
				+ paxType + '\'' + ", ffqNumber='" + ffqNumber + '\'' + ", ffqAirline='" + ffqAirline + '\''
				+ ", dateOfBirth='" + dateOfBirth + '\'' + ", passportInfo=" + passportInfo + '}';
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSurname() {
		return surname;
	}
	/**
	 * Stores the value as given, without the letter filter that the constructor applies.
	 */
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getPaxType() {
		return paxType;
	}
	public void setPaxType(String paxType) {
		this.paxType = paxType;
	}
	public String getFfqNumber() {
		return ffqNumber;
	}
	public void setFfqNumber(String ffqNumber) {
		this.ffqNumber = ffqNumber;
	}
	public String getFfqAirline() {
		return ffqAirline;
	}
	public void setFfqAirline(String ffqAirline) {
		this.ffqAirline = ffqAirline;
	}
	public PassportInfo getPassportInfo() {
		return passportInfo;
	}
	public void setPassportInfo(PassportInfo passportInfo) {
		this.passportInfo = passportInfo;
	}
}
