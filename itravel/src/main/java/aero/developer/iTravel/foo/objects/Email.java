/*
 * Pairs a traveller reference number with an email address. Both fields start null with the no-arg
 * constructor and are otherwise set through the two-argument constructor or the setters, with no
 * check on format or on null.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class Email implements Serializable {

	private static final long serialVersionUID = -5764097568616948397L;
	String travlerRefNbr;
	String email;
	
	public Email() {
		travlerRefNbr = null;
		email = null;
	}

	public Email(String travlerRefNbr, String email) {
		this.travlerRefNbr = travlerRefNbr;
		this.email = email;
	}

	@Override
	public String toString() {
		return "Email [travlerRefNbr=" + travlerRefNbr + ", email=" + email
				+ "]";
	}

	public String getTravlerRefNbr() {
		return travlerRefNbr;
	}

	public void setTravlerRefNbr(String travlerRefNbr) {
		this.travlerRefNbr = travlerRefNbr;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
