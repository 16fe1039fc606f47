package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

/**
 * An address of the check-in API data ("apiInfo.addresses"). Sent back with Gson in the API-data
 * PUT, so the field names are the JSON keys.
 */
public class AdvancedCheckinAddress implements Serializable {
	private static final long serialVersionUID = -7887913515279424333L;
	String type = null;
	String cityName = null;
	String postalCode = null;
	String stateCode = null;
	String countryName = null;
	List<String> countryCodes = null;

	public AdvancedCheckinAddress() {
	}

	public void setType(String type) {
		this.type = type;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public void setCountryCodes(List<String> countryCodes) {
		this.countryCodes = countryCodes;
	}
}
