package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * One tax of a passenger type ("perPassengerTripTaxes[].taxes" entry). Sent back with Gson in
 * the reprice POST, so the field names are the JSON keys.
 */
public class Tax implements Serializable {
	private static final long serialVersionUID = 6841223254742512695L;
	String amount = null;
	String code = null;
	String currency = null;

	public Tax() {
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
