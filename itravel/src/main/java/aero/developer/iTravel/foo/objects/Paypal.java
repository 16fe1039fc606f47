/*
 * Mutable holder for a service response: processing time, authorisation and success flags,
 * airline, a token, a correlation id, redirect parameters, a URL, and lists of Error objects and
 * warning strings. Unlike OptionObject or Passenger it doesn't implement Serializable, and none of
 * its fields has an initializer.
 */
package aero.developer.iTravel.foo.objects;

import java.util.List;

public class Paypal {

	int processingDurationMillis;
	boolean authorisedAPI;
	boolean success;
	String airline;
	String payPalToken;
	String correlationId;
	String redirectUrlParams;
	String payPalURL;
	List<Error> Errors;
	List<String> Warnings;

	/**
	 * Stores both lists by reference, and either may be null.
	 */
	public Paypal(int processingDurationMillis, boolean authorisedAPI,
			boolean success, String airline, String payPalToken,
			String correlationId, String redirectUrlParams, String payPalURL,
			List<Error> errors, List<String> warnings) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		this.payPalToken = payPalToken;
		this.correlationId = correlationId;
		this.redirectUrlParams = redirectUrlParams;
		this.payPalURL = payPalURL;
		Errors = errors;
		Warnings = warnings;
	}

	/**
	 * Leaves fields at Java defaults: 0, false, and null for the strings and both lists, so
	 * getErrors() and getWarnings() return null until set.
	 */
	public Paypal() {
		super();
	}

	public int getProcessingDurationMillis() {
		return processingDurationMillis;
	}

	public void setProcessingDurationMillis(int processingDurationMillis) {
		this.processingDurationMillis = processingDurationMillis;
	}

	public boolean isAuthorisedAPI() {
		return authorisedAPI;
	}

	public void setAuthorisedAPI(boolean authorisedAPI) {
		this.authorisedAPI = authorisedAPI;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public String getPayPalToken() {
		return payPalToken;
	}

	public void setPayPalToken(String payPalToken) {
		this.payPalToken = payPalToken;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	public String getRedirectUrlParams() {
		return redirectUrlParams;
	}

	public void setRedirectUrlParams(String redirectUrlParams) {
		this.redirectUrlParams = redirectUrlParams;
	}

	public String getPayPalURL() {
		return payPalURL;
	}

	public void setPayPalURL(String payPalURL) {
		this.payPalURL = payPalURL;
	}

	public List<Error> getErrors() {
		return Errors;
	}

	public void setErrors(List<Error> errors) {
		Errors = errors;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers see and make changes in place.
	 */
	public List<String> getWarnings() {
		return Warnings;
	}

	public void setWarnings(List<String> warnings) {
		Warnings = warnings;
	}

	/**
	 * Includes payPalToken and correlationId in the returned text, along with both lists.
	 */
	@Override
	public String toString() {
		return "Paypal [processingDurationMillis=" + processingDurationMillis
				+ ", authorisedAPI=" + authorisedAPI + ", success=" + success
				+ ", airline=" + airline + ", payPalToken=" + payPalToken
				+ ", correlationId=" + correlationId + ", redirectUrlParams="
				+ redirectUrlParams + ", payPalURL=" + payPalURL + ", Errors="
				+ Errors + ", Warnings=" + Warnings + "]";
	}
}
