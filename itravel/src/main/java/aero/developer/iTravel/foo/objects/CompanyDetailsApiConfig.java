/*
 * Holds company-detail settings for an API as a bean: name and address translation maps plus BRN,
 * GST and site address strings. It is built empty and filled by setters or all at once by the
 * five-argument constructor. toString prints the three strings in single quotes.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class CompanyDetailsApiConfig implements Serializable {
	/**
	 * All five fields have package access and no defaults, so each is null until set.
	 */
	NameTranslationMap nameTranslationMap;
	AddressTranslationMap addressTranslationMap;
	String brnNumber;
	String gstNumber;
	String siteAddress;
	
	@Override
	public String toString() {
		// A null string prints as 'null' inside the quotes.
		return "CompanyDetailsApiConfig{" +
				"nameTranslationMap=" + nameTranslationMap +
				", addressTranslationMap=" + addressTranslationMap +
				", brnNumber='" + brnNumber + '\'' +
				", gstNumber='" + gstNumber + '\'' +
				", siteAddress='" + siteAddress + '\'' +
				'}';
	}
	
	public CompanyDetailsApiConfig() {
		super();
	}
	/**
	 * Stores the references as given, so the two translation maps are shared with the caller.
	 */
	public CompanyDetailsApiConfig(NameTranslationMap nameTranslationMap, AddressTranslationMap addressTranslationMap,
			String brnNumber, String gstNumber, String siteAddress) {
		super();
		this.nameTranslationMap = nameTranslationMap;
		this.addressTranslationMap = addressTranslationMap;
		this.brnNumber = brnNumber;
		this.gstNumber = gstNumber;
		this.siteAddress = siteAddress;
	}
	public NameTranslationMap getNameTranslationMap() {
		return nameTranslationMap;
	}
	public void setNameTranslationMap(NameTranslationMap nameTranslationMap) {
		this.nameTranslationMap = nameTranslationMap;
	}
	public AddressTranslationMap getAddressTranslationMap() {
		return addressTranslationMap;
	}
	public void setAddressTranslationMap(AddressTranslationMap addressTranslationMap) {
		this.addressTranslationMap = addressTranslationMap;
	}
	public String getBrnNumber() {
		return brnNumber;
	}
	public void setBrnNumber(String brnNumber) {
		this.brnNumber = brnNumber;
	}
	public String getGstNumber() {
		return gstNumber;
	}
	public void setGstNumber(String gstNumber) {
		this.gstNumber = gstNumber;
	}
	public String getSiteAddress() {
		return siteAddress;
	}
	public void setSiteAddress(String siteAddress) {
		this.siteAddress = siteAddress;
	}
}
