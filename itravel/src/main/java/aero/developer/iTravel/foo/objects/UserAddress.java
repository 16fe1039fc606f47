package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A profile address: a title chosen by the user (e.g. "Home") and the address text.
 */
public class UserAddress implements Serializable {
	private static final long serialVersionUID = -1516124499993933924L;
	String title = null;
	String text = null;

	public UserAddress(String title, String text) {
		super();
		this.title = title;
		this.text = text;
	}

	public String getTitle() {
		return title;
	}
	public String getText() {
		return text;
	}
}
