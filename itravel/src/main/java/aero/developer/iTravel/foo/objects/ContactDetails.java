/*
 * Describes one contact entry as a serializable bean: the contact string, three flags marking it
 * as phone, fax or email, a map of descriptions keyed by string, and a text-only flag. It is built
 * empty or all at once through the six-argument constructor, whose underscore-prefixed parameters
 * map one to one onto the fields.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.HashMap;

public class ContactDetails implements Serializable {

	private static final long serialVersionUID = -4960575337925629896L;
	String contact = null;
	/**
	 * The flags are independent booleans; nothing here stops more than one being true, or all
	 * being false, which is the default.
	 */
	boolean phone = false;
	boolean fax = false;
	boolean email = false;
	/**
	 * Null by default; the constructor and setter keep the passed HashMap itself.
	 */
	HashMap<String, String> descriptions = null;
	boolean textOnly = false;
	
	public ContactDetails(){
		super();
	}
	
	public ContactDetails(String _contact, boolean _phone, boolean _fax, boolean _email, HashMap<String, String> _desc, boolean _textOnly){
		super();
		this.contact = _contact;
		this.phone = _phone;
		this.fax = _fax;
		this.email = _email;
		this.descriptions = _desc;
		this.textOnly = _textOnly;
	}
	
	
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public boolean isPhone() {
		return phone;
	}
	public void setPhone(boolean phone) {
		this.phone = phone;
	}
	public boolean isFax() {
		return fax;
	}
	public void setFax(boolean fax) {
		this.fax = fax;
	}
	public boolean isEmail() {
		return email;
	}
	public void setEmail(boolean email) {
		this.email = email;
	}
	public HashMap<String, String> getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(HashMap<String, String> descriptions) {
		this.descriptions = descriptions;
	}
	
	public boolean isTextOnly() {
		return textOnly;
	}

	public void setTextOnly(boolean textOnly) {
		this.textOnly = textOnly;
	}

	@Override
	public String toString() {
		return "ContactDetails [contact=" + contact + ", phone=" + phone + ", fax=" + fax + ", email=" + email
				+ ", descriptions=" + descriptions + ", textOnly=" + textOnly + "]";
	}
	
}
