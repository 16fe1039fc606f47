/*
 * Holds one traveler's profile: name, birth date, contact lists, travel documents, loyalty
 * programs, preferences, emergency contacts, payment cards and ticket data. It also derives a fare
 * passenger code from age. Several getters do more than return a field: email and phone lists come
 * back as null when empty, travel preferences are created on first read, and the document list is
 * filtered in place on every read. getUserType asks Functions.getAge for the age over the given
 * travel dates and maps it onto the age bands held in the private constants.
 */
package aero.developer.iTravel.foo.objects;

import aero.developer.iTravel.foo.utils.Functions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TravelerInfo implements Serializable{
	private static final long serialVersionUID = 3835242831565432670L;
	
	public static final int INFANT = 0;
	public static final int CHILD=1;
	public static final int ADULT =2;
	
	/**
	 * Passenger type codes returned by getUserType; the infant, child and adult bands map to INF,
	 * CNN and ADT.
	 */
	final static String Adult = "ADT";
	final static String Child = "CNN";
	final static String Infant  = "INF";
	
	
	NameDetails nameDetails;
	boolean gender;
	Date BirthDate;
	List<UserAddress> addressInfoList;
	List<Email> EmailList;
	List<PhoneNumber> phoneNumberList;
	List<TravelDocument> travelDocumentList;
	List<LoyaltyProgram> loyaltyProgramList;
	TravelPreferences travelPreferences;
	List<EmergencyContact> emergencyContact;
	List<CreditCardPaymentInfo> CreditCards;
	AllowedFFProgram allowedFFProgram;
	String enrichNumber;
	String eTicket;
	private LoggedUser loggedUser;
	/**
	 * Age bands in whole years: infant covers 0 and 1, child covers 2 to 11, and adult covers 12
	 * and up; each upper bound is exclusive.
	 */
	private final int INFANT_START_AGE=0;
	private final int INFANT_END_AGE=2;
	private final int CHILD_END_AGE=12;
	
	

	public TravelerInfo() {
		
	}
	

	public TravelerInfo(NameDetails nameDetails, List<UserAddress> addressInfoList, List<Email> EmailList,
			List<PhoneNumber> phoneNumberList, List<TravelDocument> travelDocumentList,
			List<LoyaltyProgram> loyaltyProgramList, TravelPreferences travelPreferences, boolean gender) {
		super();
		this.nameDetails = nameDetails;
		this.addressInfoList = addressInfoList;
		this.EmailList = EmailList;
		this.phoneNumberList = phoneNumberList;
		this.travelDocumentList = travelDocumentList;
		this.loyaltyProgramList = loyaltyProgramList;
		this.travelPreferences = travelPreferences;
		this.gender=gender;
	}
	
	
	public boolean getGender() {
		return gender;
	}


	public void setGender(boolean gender) {
		this.gender = gender;
	}


	public NameDetails getNameDetails() {
		return nameDetails;
	}


	public void setNameDetails(NameDetails nameDetails) {
		this.nameDetails = nameDetails;
	}


	public List<UserAddress> getAddressInfoList() {
		return addressInfoList;
	}


	public void setAddressInfoList(List<UserAddress> addressInfoList) {
		this.addressInfoList = addressInfoList;
	}


	/**
	 * Returns null for both a missing and an empty list, so callers need only one null check and
	 * never receive an empty list.
	 */
	public List<Email> getEmailList() {
		return (EmailList!=null && EmailList.size()>0)? EmailList : null;
	}


	public void setEmailList(List<Email> EmailList) {
		this.EmailList = EmailList;
	}


	public List<PhoneNumber> getPhoneNumberList() {
		return (phoneNumberList != null && phoneNumberList.size()>0)? phoneNumberList : null;
	}


	public void setPhoneNumberList(List<PhoneNumber> phoneNumberList) {
		this.phoneNumberList = phoneNumberList;
	}


	/**
	 * Rewrites the stored list on each call, keeping only documents whose expiry date is after the
	 * current time and whose issuing country is set. It returns that same list, so dropped
	 * documents are gone for good. Every document must have a non-null expiry date, because
	 * Date.before throws on null. Example: a passport expiring tomorrow with a country stays; one
	 * that expired yesterday, or one with no country, is removed.
	 */
	public List<TravelDocument> getTravelDocumentList() {
		if (travelDocumentList == null)
			travelDocumentList = new ArrayList<TravelDocument>();
		
		//Validate Passport Expiry Date
				
		List<TravelDocument> temp = new ArrayList<TravelDocument>();
		Date todayDate = new Date();
		TravelDocument item;
		for (int i = 0;i < travelDocumentList.size();i++) {
			item = travelDocumentList.get(i);
			
			if (todayDate.before(item.getExpireDate())) {
				if (item.getCountryOfIssue() != null)
					temp.add(item);
				
			}
		}
		
		// Clears and refills the original list instead of returning temp, so the field and any
		// other holder of that list both see the filtered contents.
		travelDocumentList.clear();
		travelDocumentList.addAll(temp);
		return travelDocumentList;
	}


	public void setTravelDocumentList(List<TravelDocument> travelDocumentList) {
		this.travelDocumentList = travelDocumentList;
	}


	public List<LoyaltyProgram> getLoyaltyProgramList() {
		return loyaltyProgramList;
	}


	public void setLoyaltyProgramList(List<LoyaltyProgram> loyaltyProgramList) {
		this.loyaltyProgramList = loyaltyProgramList;
	}


	public TravelPreferences getTravelPreferences() {
		if (travelPreferences == null)
			travelPreferences = new TravelPreferences();
		return travelPreferences;
	}


	public void setTravelPreferences(TravelPreferences travelPreferences) {
		this.travelPreferences = travelPreferences;
	}


	public List<EmergencyContact> getEmergencyContact() {
		return emergencyContact;
	}


	public void setEmergencyContact(List<EmergencyContact> emergencyContact) {
		this.emergencyContact = emergencyContact;
	}


	public Date getBirthDate() {
		return BirthDate;
	}


	public void setBirthDate(Date birthDate) {
		this.BirthDate = birthDate;
	}


	public List<CreditCardPaymentInfo> getCreditCards() {
		return CreditCards;
	}


	public void setCreditCards(List<CreditCardPaymentInfo> creditCards) {
		CreditCards = creditCards;
	}


	/**
	 * Joins first, middle and last names with no separators, e.g. Ann, no middle name, Lee gives
	 * 'AnnLee'; nameDetails must be set or this throws NullPointerException.
	 */
	public String getIdentifier()
	{
		return nameDetails.getFirstName() + (nameDetails.getMiddleName() != null?nameDetails.getMiddleName() : "") + 
				nameDetails.getLastName();
	}
	
	


	public AllowedFFProgram getAllowedFFProgram() {
		return allowedFFProgram;
	}


	public void setAllowedFFProgram(AllowedFFProgram allowedFFProgram) {
		this.allowedFFProgram = allowedFFProgram;
	}


	public String getEnrichNumber() {
		return enrichNumber;
	}


	public void setEnrichNumber(String enrichNumber) {
		this.enrichNumber = enrichNumber;
	}


	/**
	 * Returns an empty string when no birth date is set or the computed age is negative. Example:
	 * age 1 gives INF, age 2 gives CNN, and age 12 gives ADT.
	 */
	public String getUserType(Date depatureDate,Date returnDate)
	{
		Date birthdate = getBirthDate();
		
		if (birthdate != null)
		{
			int tempUAge=Functions.getAge(birthdate, depatureDate,returnDate);					
			if (tempUAge>=INFANT_START_AGE && tempUAge<INFANT_END_AGE)
				return Infant;
			else if (tempUAge>=INFANT_END_AGE && tempUAge<CHILD_END_AGE)
				return Child;
			else if (tempUAge>=CHILD_END_AGE)
				return Adult;
		}
		
		return "";
		
	}


	public String geteTicket() {
		return eTicket;
	}


	public void seteTicket(String eTicket) {
		this.eTicket = eTicket;
	}


	@Override
	public String toString() {
		return "TravelerInfo [INFANT_START_AGE=" + INFANT_START_AGE + ", INFANT_END_AGE=" + INFANT_END_AGE
				+ ", CHILD_END_AGE=" + CHILD_END_AGE + ", nameDetails=" + nameDetails + ", gender=" + gender
				+ ", BirthDate=" + BirthDate + ", addressInfoList=" + addressInfoList + ", EmailList=" + EmailList
				+ ", phoneNumberList=" + phoneNumberList + ", travelDocumentList=" + travelDocumentList
				+ ", loyaltyProgramList=" + loyaltyProgramList + ", travelPreferences=" + travelPreferences
				+ ", emergencyContact=" + emergencyContact + ", CreditCards=" + CreditCards + ", allowedFFProgram="
				+ allowedFFProgram + ", enrichNumber=" + enrichNumber + ", eTicket=" + eTicket + ", loggedUser="
				+ loggedUser + "]";
	}


	public LoggedUser getLoggedUser() {
		return loggedUser;
	}


	public void setLoggedUser(LoggedUser loggedUser) {
		this.loggedUser = loggedUser;
	}


	
	
	
}
