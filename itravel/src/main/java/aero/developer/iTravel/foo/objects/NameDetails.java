package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A person's title and names. The title is a string-resource key (e.g. a UserTitles entry) that
 * is translated for display. formatted tells whether the names were already capitalized when
 * stored; nothing checks it against the text.
 */
public class NameDetails implements Serializable {
	private static final long serialVersionUID = -6573240317124920256L;
	// A new one (e.g. at sign-in) has no title and no middle name, but never null: the profile
	// form looks the title up in UserTitles and shows the middle name between the names.
	String title = "";
	String firstName = null;
	String middleName = "";
	String lastName = null;
	boolean formatted = false;

	public NameDetails() {
	}

	public NameDetails(String title, String firstName, String middleName, String lastName, boolean formatted) {
		super();
		this.title = title;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.formatted = formatted;
	}

	public String getTitle() {
		return title;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getMiddleName() {
		return middleName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
