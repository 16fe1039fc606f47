package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A profile phone number: type (a PhoneTypes key such as "PhoneType_Mobile", translated for
 * display), country calling code without "+", and the number. As in Telephone, formatted says
 * whether the number holds formatting characters; nothing checks it.
 */
public class PhoneNumber implements Serializable {
	private static final long serialVersionUID = 6969419260896169150L;
	String type = null;
	String code = null;
	String number = null;
	boolean formatted = false;

	public PhoneNumber(String type, String code, String number, boolean formatted) {
		super();
		this.type = type;
		this.code = code;
		this.number = number;
		this.formatted = formatted;
	}

	public String getType() {
		return type;
	}
	public String getCode() {
		return code;
	}
	public String getNumber() {
		return number;
	}
}
