/*
 * Carries the data posted to complete a booking: a value labelled magicString, the passengers,
 * card and PayPal payment details, the client IP address, company details and, optionally, a PNR.
 * It is built either empty and then filled through the setters, or in one step by one of the two
 * constructors, which differ only in whether pnr is set. Because it is Serializable, Java
 * serialization can hand it on as a single object.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookingPoster implements Serializable {
	private static final long serialVersionUID = -7204924539895651244L;
	String magicString = null;
	/**
	 * Defaults to an empty list, so a freshly built poster has no passengers rather than null; the
	 * constructors store the caller's list as given.
	 */
	List<NormalPassenger> passengers = new ArrayList<NormalPassenger>();
	/**
	 * A default poster starts with an empty card-payment object while the PayPal field stays null;
	 * the constructors overwrite both with whatever the caller passes, nulls included.
	 */
	CreditCardPaymentInfo creditCardPaymentInfo = new CreditCardPaymentInfo();
	PaypalPaymentInfo paypalPaymentInfo = null;
	String ipAddressClient = null;
	CompanyDetails companyDetails = null;
	/**
	 * Set only by the seven-argument constructor; no accessor for it is declared here, and
	 * toString does not print it.
	 */
	String pnr;
	public BookingPoster() {
	}
	
	public BookingPoster(String magicString, List<NormalPassenger> passengers, CreditCardPaymentInfo creditCardPaymentInfo, PaypalPaymentInfo paypalPaymentInfo, String ipAddressClient, CompanyDetails companyDetails) {
		this.magicString = magicString;
		this.passengers = passengers;
		this.creditCardPaymentInfo = creditCardPaymentInfo;
		this.paypalPaymentInfo = paypalPaymentInfo;
		this.ipAddressClient = ipAddressClient;
		this.companyDetails = companyDetails;
	}

	/**
	 * Same as the six-argument constructor plus the PNR; the other constructors leave pnr null.
	 */
	public BookingPoster(String magicString, List<NormalPassenger> passengers, CreditCardPaymentInfo creditCardPaymentInfo, PaypalPaymentInfo paypalPaymentInfo, String ipAddressClient, CompanyDetails companyDetails, String pnr) {
		this.magicString = magicString;
		this.passengers = passengers;
		this.creditCardPaymentInfo = creditCardPaymentInfo;
		this.paypalPaymentInfo = paypalPaymentInfo;
		this.ipAddressClient = ipAddressClient;
		this.companyDetails = companyDetails;
		this.pnr = pnr;
	}	

	@Override
	public String toString() {
		return "BookingPoster [magicString=" + magicString + ", passengers="
				+ passengers + ", creditCardPaymentInfo="
				+ creditCardPaymentInfo + ", paypalPaymentInfo="
				+ paypalPaymentInfo + ", ipAddressClient=" + ipAddressClient
				+ ", companyDetails=" + companyDetails + "]";
	}

	public String getMagicString() {
		return magicString;
	}
	public void setMagicString(String magicString) {
		this.magicString = magicString;
	}
	public List<NormalPassenger> getPassengers() {
		return passengers;
	}
	public void setPassengers(List<NormalPassenger> passengers) {
		this.passengers = passengers;
	}
	public CreditCardPaymentInfo getCreditCardPaymentInfo() {
		return creditCardPaymentInfo;
	}
	public void setCreditCardPaymentInfo(
			CreditCardPaymentInfo creditCardPaymentInfo) {
		this.creditCardPaymentInfo = creditCardPaymentInfo;
	}
	public PaypalPaymentInfo getPaypalPaymentInfo() {
		return paypalPaymentInfo;
	}
	public void setPaypalPaymentInfo(PaypalPaymentInfo paypalPaymentInfo) {
		this.paypalPaymentInfo = paypalPaymentInfo;
	}
	public String getIpAddressClient() {
		return ipAddressClient;
	}
	public void setIpAddressClient(String ipAddressClient) {
		this.ipAddressClient = ipAddressClient;
	}
	public CompanyDetails getCompanyDetails() {
		return companyDetails;
	}
	public void setCompanyDetails(CompanyDetails companyDetails) {
		this.companyDetails = companyDetails;
	}
}
