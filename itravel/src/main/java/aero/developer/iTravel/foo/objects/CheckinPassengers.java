/*
 * Holds a check-in passenger response as a serializable bean: duration, authorisation and success
 * flags, the airline, errors and warnings, flight-leg details, the passenger list and a DCSCodes
 * object. Like the other check-in responses it is filled by the nine-argument constructor or by
 * setters. toString prints every field in a brace-wrapped form with the two strings quoted.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckinPassengers implements Serializable{
	private static final long serialVersionUID = -8031450204088362563L;

	String processingDurationMillis = null;
	boolean authorisedAPI = false;
	boolean success = false;
	String airline = null;
	List<Error> Errors = new ArrayList<Error>();
	List<String> Warnings = new ArrayList<String>();
	/**
	 * Starts as an empty list, as does passengers, so a default-built object can be iterated
	 * without a null check until a setter or the constructor stores null.
	 */
	List<FlightLegInfo> flightLegInfo = new ArrayList<FlightLegInfo>();
	List<Passenger> passengers = new ArrayList<Passenger>();
	/**
	 * Null until set; the constructor takes it as its last argument.
	 */
	DCSCodes dscCodes;
	
	public CheckinPassengers() {
		super();
	}
	
	public CheckinPassengers(String processingDurationMillis, boolean authorisedAPI, boolean success, String airline,
			List<Error> errors, List<String> warnings, List<FlightLegInfo> flightLegInfo, List<Passenger> passengers,
			DCSCodes dscCodes) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		Errors = errors;
		Warnings = warnings;
		this.flightLegInfo = flightLegInfo;
		this.passengers = passengers;
		this.dscCodes = dscCodes;
	}
	
	@Override
	public String toString() {
		// Wraps processingDurationMillis and airline in single quotes, so a null value prints as
		// 'null' inside the quotes.
		return "CheckinPassengers{" +
				"processingDurationMillis='" + processingDurationMillis + '\'' +
				", authorisedAPI=" + authorisedAPI +
				", success=" + success +
				", airline='" + airline + '\'' +
				", Errors=" + Errors +
				", Warnings=" + Warnings +
				", flightLegInfo=" + flightLegInfo +
				", passengers=" + passengers +
				", dscCodes=" + dscCodes + "}";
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
	public List<FlightLegInfo> getFlightLegInfo() {
		return flightLegInfo;
	}
	public void setFlightLegInfo(List<FlightLegInfo> flightLegInfo) {
		this.flightLegInfo = flightLegInfo;
	}
	/**
	 * Returns the stored list itself rather than a copy, so changes made by the caller affect this
	 * response.
	 */
	public List<Passenger> getPassengers() {
		return passengers;
	}
	public void setPassengers(List<Passenger> passengers) {
		this.passengers = passengers;
	}
	public DCSCodes getDscCodes() {
		return dscCodes;
	}
	public void setDscCodes(DCSCodes dscCodes) {
		this.dscCodes = dscCodes;
	}	
}
