/*
 * Serializable holder for one reservation passenger's identity, type flags and contact lists. It
 * stores what the setters give it and computes or validates nothing. The three contact lists start
 * empty, while every other reference field starts null until it is set.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A passenger of a reservation ("airReservation.passengers"). An infant travels on the lap of
 * the passenger whose travelerRefNumber is its parentTravelerRefNumber.
 */
public class ExtendedPassenger implements Serializable {
	private static final long serialVersionUID = 500047923509132365L;
	String passengerTypeCode = null;
	String namePrefix = null;
	String givenName = null;
	String surname = null;
	String travelerRefNumber = null;
	String dob = null;
	/**
	 * infant and child are separate flags with their own setters, and nothing here ties them to
	 * each other or to passengerTypeCode, so they can disagree if only one is set.
	 */
	boolean infant = false;
	boolean child = false;
	/**
	 * Stored as plain text: nothing checks that any passenger actually has this travelerRefNumber.
	 */
	String parentTravelerRefNumber = null;
	/**
	 * The lists start empty, so getters return a non-null list on a new object; the setters store
	 * the caller's list by reference and accept null.
	 */
	List<Telephone> telephones = new ArrayList<Telephone>();
	List<Address> addresses = new ArrayList<Address>();
	List<Email> emails = new ArrayList<Email>();

	public ExtendedPassenger() {
	}

	public String getPassengerTypeCode() {
		return passengerTypeCode;
	}
	public void setPassengerTypeCode(String passengerTypeCode) {
		this.passengerTypeCode = passengerTypeCode;
	}
	public String getNamePrefix() {
		return namePrefix;
	}
	public void setNamePrefix(String namePrefix) {
		this.namePrefix = namePrefix;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public String getTravelerRefNumber() {
		return travelerRefNumber;
	}
	public void setTravelerRefNumber(String travelerRefNumber) {
		this.travelerRefNumber = travelerRefNumber;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public boolean isInfant() {
		return infant;
	}
	public void setInfant(boolean infant) {
		this.infant = infant;
	}
	public void setChild(boolean child) {
		this.child = child;
	}
	public String getParentTravelerRefNumber() {
		return parentTravelerRefNumber;
	}
	public void setParentTravelerRefNumber(String parentTravelerRefNumber) {
		this.parentTravelerRefNumber = parentTravelerRefNumber;
	}
	public List<Telephone> getTelephones() {
		return telephones;
	}
	public void setTelephones(List<Telephone> telephones) {
		this.telephones = telephones;
	}
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}
	public List<Email> getEmails() {
		return emails;
	}
	public void setEmails(List<Email> emails) {
		this.emails = emails;
	}

	/**
	 * Leaves out dob and the telephone, address and email lists, so a printed passenger shows
	 * names, references and flags only.
	 */
	@Override
	public String toString() {
		return "ExtendedPassenger [passengerTypeCode=" + passengerTypeCode + ", namePrefix=" + namePrefix
				+ ", givenName=" + givenName + ", surname=" + surname + ", travelerRefNumber=" + travelerRefNumber
				+ ", infant=" + infant + ", child=" + child + ", parentTravelerRefNumber=" + parentTravelerRefNumber
				+ "]";
	}
}
