package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * The fare for one passenger type ("perPassengerJourneyFares" entry). The option it belongs to is
 * sent back with Gson in the reprice POST, so the field names are the JSON keys. fare is kept as
 * the text given (it may be "NaN").
 */
public class PerPassengerFare implements Serializable {
	private static final long serialVersionUID = 3510125298128434404L;
	String currencyCode = null;
	String fare = null;
	String passengerType = null;

	public PerPassengerFare() {
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public String getFare() {
		return fare;
	}
	public void setFare(String fare) {
		this.fare = fare;
	}
	public String getPassengerType() {
		return passengerType;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
}
