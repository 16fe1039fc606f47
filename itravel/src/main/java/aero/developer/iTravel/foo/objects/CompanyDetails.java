/*
 * Builds a serializable company record with name, email, BRN and address lines, either copied
 * field by field from an AppGST or passed in directly.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyDetails implements Serializable {
	
	private static final long serialVersionUID = 4121292642167540209L;
	private String name = null;
	private String email = null;
	private String brn = null;
	private String[] addressLines = null;
	
	public CompanyDetails() {
		super();
	}
	
	/**
	 * A null appGst leaves every field null. Otherwise address, city, state and the country's ISO3
	 * abbreviation are joined into one line shaped as "address, city, state ISO3". getCountry()
	 * must not return null, or this throws NullPointerException.
	 */
	public CompanyDetails(AppGST appGst) {
		super();
		
		if (appGst != null) {
			name = appGst.getName();
			email = appGst.getEmail();
			brn = appGst.getBrn();
			
			List<String> info = new ArrayList<>();
			info.add(appGst.getAddress() + ", " + appGst.getCity() + ", "
					+ appGst.getState() + " " + appGst.getCountry().getAbbreviation_iso3());
			// The array is sized to the list, so toArray fills and returns that same array, giving
			// a one-element addressLines.
			String[] tempArray = new String[info.size()];
			String [] tempArray1 = info.toArray(tempArray);
			addressLines = tempArray1;
		}
	}

	public CompanyDetails(String name, String email, String brn, String[] addressLines) {
		super();
		this.name = name;
		this.email = email;
		this.brn = brn;
		this.addressLines = addressLines;
	}

	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}



	public String getBrn() {
		return brn;
	}


	public void setBrn(String brn) {
		this.brn = brn;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public String[] getAddressLines() {
		return addressLines;
	}


	public void setAddressLines(String[] addressLines) {
		this.addressLines = addressLines;
	}
}
