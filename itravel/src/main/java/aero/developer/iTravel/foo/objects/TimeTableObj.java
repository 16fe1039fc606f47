/*
 * Carries a timetable result: a processing-duration string, authorisation and success flags, an
 * airline, a list of outbound options, and the error and warning lists. A new instance starts with
 * both flags true and empty error and warning lists, while the option list stays null until a
 * caller supplies one. Getters return the stored lists themselves, so callers that add to them
 * change this object.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeTableObj implements Serializable {
	/**
	 * Fixed serialization version id; changing it stops previously serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = 4889293397131417501L;
	
	String processingDurationMillis=null;
	boolean authorisedAPI=true;
	boolean success=true;
	String airline=null;
	List<aero.developer.iTravel.foo.objects.Error> Errors = new ArrayList<aero.developer.iTravel.foo.objects.Error>();
	List<String> Warnings = new ArrayList<String>();
	/**
	 * Null by default rather than empty, so callers must check for null before iterating.
	 */
	List<OutboundOption> originDestinationOptions = null;
	
	public TimeTableObj() {
	}

	/**
	 * Stores each argument as given; passing null for errors or warnings replaces the default
	 * empty lists with null.
	 */
	public TimeTableObj(String processingDurationMillis, boolean authorisedAPI, boolean success, String airline,
			List<OutboundOption> originDestinationOptions, List<aero.developer.iTravel.foo.objects.Error> errors,
			List<String> warnings) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		this.originDestinationOptions = originDestinationOptions;
		Errors = errors;
		Warnings = warnings;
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

	public List<OutboundOption> getOriginDestinationOptions() {
		return originDestinationOptions;
	}

	public void setOriginDestinationOptions(List<OutboundOption> originDestinationOptions) {
		this.originDestinationOptions = originDestinationOptions;
	}

	public List<aero.developer.iTravel.foo.objects.Error> getErrors() {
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

	/**
	 * Prints the lists through their own toString, so each Error and OutboundOption appears in
	 * whatever form those classes produce.
	 */
	@Override
	public String toString() {
		return "TimeTableObj [processingDurationMillis=" + processingDurationMillis + ", authorisedAPI=" + authorisedAPI
				+ ", success=" + success + ", airline=" + airline + ", originDestinationOptions="
				+ originDestinationOptions + ", Errors=" + Errors + ", Warnings=" + Warnings + "]";
	}

	
	
}
