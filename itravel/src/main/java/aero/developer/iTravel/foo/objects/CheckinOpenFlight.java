/*
 * Holds a check-in response as a serializable bean: duration, authorisation and success flags, the
 * airline, free-text lines and lists of errors and warnings. It is filled either through the
 * seven-argument constructor or by setters. toString lists each field as name-colon-value pairs
 * for logging.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckinOpenFlight implements Serializable {
	
	private static final long serialVersionUID = 1660156287338153020L;
	/**
	 * Held as a String here, while CheckinBoardingPass and CheckinSeat keep the same-named value
	 * as an int, so it is neither parsed nor checked.
	 */
	String processingDurationMillis = null;
	boolean authorisedAPI = false;
	boolean success = false;
	String airline = null;
	/**
	 * The three lists start empty with the no-argument constructor, but the full constructor and
	 * the setters store whatever is passed, null included.
	 */
	List<String> textLines = new ArrayList<String>();
	List<Error> Errors = new ArrayList<Error>();
	List<String> Warnings = new ArrayList<String>();
	
	public CheckinOpenFlight(){
		super();
	}

	public CheckinOpenFlight(String processingDurationMillis, boolean authorisedAPI, boolean success, String airline,
			List<String> textLines, List<Error> errors, List<String> warnings) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		this.textLines = textLines;
		Errors = errors;
		Warnings = warnings;
	}

	@Override
	public String toString() {
		return "processingDurationMillis: " + processingDurationMillis + ", "
				+ "authorisedAPI: " + authorisedAPI + ", "
				+ "success: " + success + ", "
				+ "airline: " + airline + ", "
				+ "textLines: " + textLines + ", "
				+ "Errors: " + Errors + ", "
				+ "Warnings: " + Warnings + ", ";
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


	/**
	 * Returns the live list, so a caller that adds lines changes this object.
	 */
	public List<String> getTextLines() {
		return textLines;
	}


	public void setTextLines(List<String> textLines) {
		this.textLines = textLines;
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
	
	
}
