package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Phone contact detail. Every string field stays null until set, and nothing checks the formatted
 * flag against the actual characters in phoneNumber.
 */
public class Telephone implements Serializable{
	
	private static final long serialVersionUID = 6159066165978087137L;
	
	/**
	 * Phone number
	 */
	String phoneNumber = null;
	
	/**
	 * Phone location type e.g. a work number, home number etc
	 */
	String phoneLocationType = null;
	
	/**
	 * The type of this phone number. e.g. if a mobile phone or fax etc
	 */
	String phoneTechType = null;
	
	/**
	 * Whether the phone number is formatted, containing characters such as a dash or spaces
	 */
	boolean formatted = false;
	
	/**
	 * The area/city code of this number
	 */
	String areaCityCode = null;
	
	/**
	 * The reference number to the traveller using this phone number.
	 */
	String travlerRefNbr = null;
	
	public Telephone(){
		
	}
	
	/**
	 * The arguments follow the field order. The flag is passed in as given and is never computed
	 * from the number.
	 */
	public Telephone(String phoneNumber, String phoneLocationType, String phoneTechType, boolean formatted,
			String areaCityCode, String travlerRefNbr) {
		super();
		this.phoneNumber = phoneNumber;
		this.phoneLocationType = phoneLocationType;
		this.phoneTechType = phoneTechType;
		this.formatted = formatted;
		this.areaCityCode = areaCityCode;
		this.travlerRefNbr = travlerRefNbr;
	}



	@Override
	public String toString(){
		return "phoneNumber: " + phoneNumber +
			   "phoneLocationType: " + phoneLocationType +
			   "phoneTechType: " + phoneTechType + 
			   "formatted: " + formatted + 
			   "areaCityCode: " + areaCityCode + 
			   "travlerRefNbr: " + travlerRefNbr;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneLocationType() {
		return phoneLocationType;
	}

	public void setPhoneLocationType(String phoneLocationType) {
		this.phoneLocationType = phoneLocationType;
	}

	public String getPhoneTechType() {
		return phoneTechType;
	}

	public void setPhoneTechType(String phoneTechType) {
		this.phoneTechType = phoneTechType;
	}

	public boolean isFormatted() {
		return formatted;
	}

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	public String getAreaCityCode() {
		return areaCityCode;
	}

	public void setAreaCityCode(String areaCityCode) {
		this.areaCityCode = areaCityCode;
	}

	public String getTravlerRefNbr() {
		return travlerRefNbr;
	}

	public void setTravlerRefNbr(String travlerRefNbr) {
		this.travlerRefNbr = travlerRefNbr;
	}
}
