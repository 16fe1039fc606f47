/*
 * Holds a seat result during check-in as a serializable bean with timing, authorisation and
 * success flags, the airline, error and warning lists and a DCSCodes object. Unlike the other
 * check-in responses it gives no field a list default, so a no-argument instance has Errors,
 * Warnings, airline and dscCodes null, with 0 and false for the rest.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class CheckinSeat implements Serializable {
	private static final long serialVersionUID = -8920156949722534247L;
	
	
	/**
	 * An int here, as in CheckinBoardingPass, so it defaults to 0 rather than null.
	 */
	int processingDurationMillis;
	boolean authorisedAPI;
	boolean success;
	String airline;
	List<Error> Errors;
	List<String> Warnings;
	DCSCodes dscCodes;
	@Override
	public String toString() {
		return "CheckinSeat [processingDurationMillis=" + processingDurationMillis + ", authorisedAPI=" + authorisedAPI
				+ ", success=" + success + ", airline=" + airline + ", Errors=" + Errors + ", Warnings=" + Warnings
				+ ", dscCodes=" + dscCodes + "]";
	}
	public CheckinSeat() {
		super();
	}
	/**
	 * Stores each argument as given; no list is copied, and a null list is not replaced by an
	 * empty one.
	 */
	public CheckinSeat(int processingDurationMillis, boolean authorisedAPI, boolean success, String airline,
			List<Error> errors, List<String> warnings, DCSCodes dscCodes) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		Errors = errors;
		Warnings = warnings;
		this.dscCodes = dscCodes;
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
	/**
	 * Can return null on a default-built instance.
	 */
	public List<Error> getErrors() {
		return Errors;
	}
	public void setErrors(List<Error> errors) {
		Errors = errors;
	}
	public DCSCodes getDscCodes() {
		return dscCodes;
	}
	public void setDscCodes(DCSCodes dscCodes) {
		this.dscCodes = dscCodes;
	}
	public List<String> getWarnings() {
		return Warnings;
	}
	public void setWarnings(List<String> warnings) {
		Warnings = warnings;
	}
	

	

}
