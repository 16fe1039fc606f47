/*
 * Holds the result of a currency conversion call: status flags, the airline, the exchange rate,
 * the converted amount, the local currency, and lists of errors and warnings. It only stores and
 * returns values; nothing here derives the converted amount from the rate. The no-arg constructor
 * leaves processingDurationMillis at -1, convertedAmount at 1, rateOfExchange at 0.0 and both
 * flags false.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CurrencyExchange implements Serializable {
	private static final long serialVersionUID = 1139783216872463140L;
	int processingDurationMillis = -1;
	boolean authorisedAPI = false;
	boolean success = false;
	String airline = null;
	double rateOfExchange;
	/**
	 * Held as an int, so the converted amount carries whole numbers only.
	 */
	int convertedAmount = 1;
	/**
	 * The lists start empty, but the constructor and setters store whatever reference they get,
	 * including null. The getters hand back that same list, so changes made through a getter
	 * change this object.
	 */
	List<Error> Errors = new ArrayList();
	List<String> Warnings = new ArrayList();
	String localCurrency = null;

	public CurrencyExchange() {

	}

	public CurrencyExchange(int processingDurationMillis,
			boolean authorisedAPI, boolean success, String airline,
			double rateOfExchange, int convertedAmount, List<Error> errors,
			List<String> warnings, String localCurrency) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		this.rateOfExchange = rateOfExchange;
		this.convertedAmount = convertedAmount;
		this.localCurrency = localCurrency;
		Errors = errors;
		Warnings = warnings;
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

	public double getRateOfExchange() {
		return rateOfExchange;
	}

	public void setRateOfExchange(double rateOfExchange) {
		this.rateOfExchange = rateOfExchange;
	}

	public int getConvertedAmount() {
		return convertedAmount;
	}

	public void setConvertedAmount(int convertedAmount) {
		this.convertedAmount = convertedAmount;
	}

	public List<Error> getErrors() {
		return Errors;
	}

	public void setErrors(List<Error> errors) {
		Errors = errors;
	}

	public List<String> getWarnings() {
		return Warnings;
	}

	public void setWarnings(List<String> warnings) {
		Warnings = warnings;
	}

	public String getLocalCurrency() {
		return localCurrency;
	}

	public void setLocalCurrency(String localCurrency) {
		this.localCurrency = localCurrency;
	}

	@Override
	public String toString() {
		return "CurrencyExchange [processingDurationMillis="
				+ processingDurationMillis + ", authorisedAPI="
				+ authorisedAPI + ", success=" + success + ", airline="
				+ airline + ", rateOfExchange=" + rateOfExchange
				+ ", convertedAmount=" + convertedAmount + ", Errors=" + Errors
				+ ", Warnings=" + Warnings + ", localCurrency=" + localCurrency
				+ "]";
	}

	

}
