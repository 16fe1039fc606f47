package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * PayPal part of the booking POST (written by Gson inside BookingPoster, so the field names are
 * the JSON keys). The token is null when asking for the PayPal redirect and set to the token
 * PayPal returned when the reservation is made.
 */
public class PaypalPaymentInfo implements Serializable {
	private static final long serialVersionUID = 4157346772238414432L;
	String payPalToken = null;
	String returnURL = null;
	String cancelURL = null;

	public PaypalPaymentInfo() {
	}

	public String getPayPalToken() {
		return payPalToken;
	}
	public void setPayPalToken(String payPalToken) {
		this.payPalToken = payPalToken;
	}
	public void setReturnURL(String returnURL) {
		this.returnURL = returnURL;
	}
	public void setCancelURL(String cancelURL) {
		this.cancelURL = cancelURL;
	}
}
