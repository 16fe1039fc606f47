/*
 * Holds lookup tables returned alongside the usual status flags, airline, errors and warnings:
 * four String-to-String maps for document types, flight statuses, check-in statuses and API
 * statuses. The maps and lists are stored and returned as the very instances callers pass in. An
 * edit on either side is therefore seen by both.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DCSCodes implements Serializable {
	private static final long serialVersionUID = 5701940091787182947L;
	boolean authorisedAPI = false;
	boolean success = false;
	String airline = null;
	List<Error> Errors = new ArrayList();
	List<String> Warnings = new ArrayList();
	/**
	 * Kept as a String here, defaulting to null.
	 */
	String processingDurationMillis;
	/**
	 * The four maps have no initializer, so after the no-arg constructor each map getter returns
	 * null until its setter runs. Callers must check for null before looking up a code.
	 */
	HashMap<String, String> documentTypes;
	HashMap<String, String> flightStatuses;
	HashMap<String, String> checkInStatuses;
	HashMap<String, String> APIStatuses;

	public DCSCodes() {

	}

	public DCSCodes(String processingDurationMillis, boolean authorisedAPI,
			boolean success, String airline, List<Error> errors,
			List<String> warnings, HashMap<String, String> documentTypes,
			HashMap<String, String> flightStatuses,
			HashMap<String, String> checkInStatuses,
			HashMap<String, String> aPIStatuses) {
		// Stores every argument as given, with no copying or null check. The aPIStatuses parameter
		// lands in the upper-case field APIStatuses, which getAPIStatuses and setAPIStatuses also
		// use.
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		Errors = errors;
		Warnings = warnings;
		this.documentTypes = documentTypes;
		this.flightStatuses = flightStatuses;
		this.checkInStatuses = checkInStatuses;
		APIStatuses = aPIStatuses;
	}

	public String getProcessingDurationMillis() {
		return processingDurationMillis;
	}

	public void setProcessingDurationMillis(String processingDurationMillis) {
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

	public HashMap<String, String> getDocumentTypes() {
		return documentTypes;
	}

	public void setDocumentTypes(HashMap<String, String> documentTypes) {
		this.documentTypes = documentTypes;
	}

	public HashMap<String, String> getFlightStatuses() {
		return flightStatuses;
	}

	public void setFlightStatuses(HashMap<String, String> flightStatuses) {
		this.flightStatuses = flightStatuses;
	}

	public HashMap<String, String> getCheckInStatuses() {
		return checkInStatuses;
	}

	public void setCheckInStatuses(HashMap<String, String> checkInStatuses) {
		this.checkInStatuses = checkInStatuses;
	}

	public HashMap<String, String> getAPIStatuses() {
		return APIStatuses;
	}

	public void setAPIStatuses(HashMap<String, String> aPIStatuses) {
		APIStatuses = aPIStatuses;
	}

	@Override
	public String toString() {
		// Each map prints through HashMap.toString, whose entry order is not fixed from one map to
		// another.
		return "DCSCodes [processingDurationMillis="
				+ processingDurationMillis + ", authorisedAPI=" + authorisedAPI
				+ ", success=" + success + ", airline=" + airline + ", Errors="
				+ Errors + ", Warnings=" + Warnings + ", documentTypes="
				+ documentTypes + ", flightStatuses=" + flightStatuses
				+ ", checkInStatuses=" + checkInStatuses + ", APIStatuses="
				+ APIStatuses + "]";
	}

	

}
