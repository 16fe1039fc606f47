/*
 * Carries one passenger travel document as mutable fields, which stay null, or 0 for docType,
 * until set. Some fields have both a getter and a setter; birthPlace, docType, middleName,
 * docIssueLocation, applicableCountry and effectiveDate have setters only. Nothing here checks or
 * converts a value, so the date fields keep whatever text the setter receives.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

/**
 * A travel document of the check-in API data ("apiInfo.documents"). It is read from the check-in
 * response and sent back with Gson in the API-data PUT, so the field names are the JSON keys.
 * Dates are strings as the server gives them.
 */
public class Document implements Serializable {
	private static final long serialVersionUID = -1117576725354201039L;
	String birthDate = null;
	String nationality = null;
	String birthPlace = null;
	String docId = null;
	/**
	 * Defaults to 0 when no type is set. The meaning of each type code is not defined here.
	 */
	int docType = 0;
	String expireDate = null;
	String givenName = null;
	String middleName = null;
	String surname = null;
	String gender = null;
	String docIssueLocation = null;
	String applicableCountry = null;
	String effectiveDate = null;
	/**
	 * The setter stores the list reference itself. Later changes to the caller's list therefore
	 * show up here and in what the getter returns.
	 */
	List<String> docIssueCountryCodes = null;

	public Document() {
	}

	public String getBirthDate() {
		return birthDate;
	}
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	public String getNationality() {
		return nationality;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}
	public String getDocId() {
		return docId;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public void setDocType(int docType) {
		this.docType = docType;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setDocIssueLocation(String docIssueLocation) {
		this.docIssueLocation = docIssueLocation;
	}
	public void setApplicableCountry(String applicableCountry) {
		this.applicableCountry = applicableCountry;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public List<String> getDocIssueCountryCodes() {
		return docIssueCountryCodes;
	}
	public void setDocIssueCountryCodes(List<String> docIssueCountryCodes) {
		this.docIssueCountryCodes = docIssueCountryCodes;
	}

	@Override
	public String toString() {
		// The summary leaves out names, gender and birth data. A null field prints as "null", and
		// the list prints through its own toString.
		return "Document [docType=" + docType + ", docId=" + docId + ", nationality=" + nationality
				+ ", expireDate=" + expireDate + ", docIssueCountryCodes=" + docIssueCountryCodes + "]";
	}
}
