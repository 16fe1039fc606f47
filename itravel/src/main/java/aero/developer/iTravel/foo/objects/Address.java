/*
 * Holds a postal address as an ordered list of text lines plus a flag telling whether those lines
 * are already formatted.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Address implements Serializable {		
	private static final long serialVersionUID = 1405259264157207833L;
	boolean formatted=false;
	/**
	 * Starts as an empty list; the constructor and setter replace it with the caller's list
	 * itself, not a copy.
	 */
	List<String> addressLines = new ArrayList<String>();

	public Address() {}
	public Address(boolean formatted, List<String> addressLines) {
		super();
		this.formatted = formatted;
		this.addressLines = addressLines;
	}
	
	@Override
	public String toString() {
		// Prints the flag and then each line after a space, e.g. true with lines A and B gives
		// "true A B"; an empty list gives just "true".
		String ret=String.valueOf(formatted);
		for(int i=0; i<addressLines.size(); i++)
			ret+=" "+addressLines.get(i);
		return ret;
	}
	
	public boolean isFormatted() {
		return formatted;
	}
	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}
	public List<String> getAddressLines() {
		return addressLines;
	}
	public void setAddressLines(List<String> addressLines) {
		this.addressLines = addressLines;
	}
}
