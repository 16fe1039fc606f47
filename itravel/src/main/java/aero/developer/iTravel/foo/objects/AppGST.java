/*
 * Holds one company record for GST invoices as plain fields with getters and setters and no
 * checks. Every field stays null until it is set.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A company saved in the profile for GST invoices: name, e-mail, business registration number
 * (brn) and address.
 */
public class AppGST implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -3444079226802611651L;
	String name = null;
	String email = null;
	String brn = null;
	String address = null;
	String city = null;
	String state = null;
	/**
	 * Unlike the other fields, the country is a Country object rather than a text string.
	 */
	Country country = null;

	public AppGST() {
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getBrn() {
		return brn;
	}
	public void setBrn(String brn) {
		this.brn = brn;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public Country getCountry() {
		return country;
	}
	public void setCountry(Country country) {
		this.country = country;
	}
}
