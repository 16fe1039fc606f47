package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A call centre from the config ("callCenters"): its title per language code and its contact
 * details.
 */
public class CallCenter implements Serializable {
	private static final long serialVersionUID = 1126460788327527941L;
	HashMap<String, String> titles = null;
	List<ContactDetails> contactDetails = null;

	public CallCenter() {
	}

	public HashMap<String, String> getTitles() {
		return titles;
	}
	public void setTitles(HashMap<String, String> titles) {
		this.titles = titles;
	}
	public List<ContactDetails> getContactDetails() {
		return contactDetails;
	}
	public void setContactDetails(List<ContactDetails> contactDetails) {
		this.contactDetails = contactDetails;
	}
}
