/*
 * Carries advanced check-in data for one traveller as a serializable bean: an infant flag, a list
 * of documents and a list of addresses, each read and replaced through getters and setters, with
 * toString printing all three.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckinAdvanced implements Serializable{
	private static final long serialVersionUID = 7913395676063240561L;

	boolean infant = false;
	/**
	 * Starts null, unlike addresses, which starts as an empty list, so callers of getDocuments
	 * must handle null until a list is set.
	 */
	List<Document> documents = null;
	private List<AdvancedCheckinAddress> addresses = new ArrayList<AdvancedCheckinAddress>();
	
	public CheckinAdvanced() {
		super();
	}
	public CheckinAdvanced(boolean infant, List<Document> documents, String nationality) {
		super();
		this.infant = infant;
		this.documents = documents;
	}
	public boolean isInfant() {
		return infant;
	}
	public void setInfant(boolean infant) {
		this.infant = infant;
	}
	public List<Document> getDocuments() {
		return documents;
	}
	public void setDocuments(List<Document> documents) {
		this.documents = documents;
	}
	public List<AdvancedCheckinAddress> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<AdvancedCheckinAddress> addresses) {
		this.addresses = addresses;
	}

	@Override
	public String toString() {
		return "CheckinAdvanced [infant=" + infant + ", documents=" + documents + ", addresses=" + addresses + "]";
	}
}
