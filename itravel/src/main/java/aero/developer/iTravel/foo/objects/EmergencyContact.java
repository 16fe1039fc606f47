package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

/**
 * An emergency contact of a traveller: name, relation (free text) and phone numbers. The phone
 * list is kept by reference.
 */
public class EmergencyContact implements Serializable {
	private static final long serialVersionUID = 6631846328329930433L;
	NameDetails nameDetails = null;
	String relationType = null;
	List<PhoneNumber> phoneNumberList = null;

	public EmergencyContact() {
	}

	public NameDetails getNameDetails() {
		return nameDetails;
	}
	public void setNameDetails(NameDetails nameDetails) {
		this.nameDetails = nameDetails;
	}
	public String getRelationType() {
		return relationType;
	}
	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}
	public List<PhoneNumber> getPhoneNumberList() {
		return phoneNumberList;
	}
	public void setPhoneNumberList(List<PhoneNumber> phoneNumberList) {
		this.phoneNumberList = phoneNumberList;
	}
}
