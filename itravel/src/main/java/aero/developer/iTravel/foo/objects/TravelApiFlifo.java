/*
 * Carries a flight-information result: processing duration, success and authorisation flags, error
 * and warning lists, the airline and a list of flight detail entries. Most fields are public and
 * also reachable through getters and setters, so code may read or write either way with the same
 * effect. Defaults are success true, authorisation false, and empty lists for errors, warnings and
 * details.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelApiFlifo  implements Serializable
{
	private static final long serialVersionUID = -4721184600622141373L;
	
	public String ProcessingDurationMillis=null;
	public boolean success=true;
	public boolean authorisedAPI=false;
	public List<aero.developer.iTravel.foo.objects.Error> Errors = new ArrayList<aero.developer.iTravel.foo.objects.Error>();
	public List<String> Warnings = new ArrayList<String>();
	public String airline=null;
	
	/**
	 * Unlike the other fields this one is package-private, so code outside the package reaches it
	 * only through its getter and setter.
	 */
	List<FlightInfoDetail> flightInfoDetails = new ArrayList<FlightInfoDetail>();

	public TravelApiFlifo() {
	}

	



	/**
	 * Keeps each argument as given, so a null list argument leaves that field null instead of the
	 * default empty list.
	 */
	public TravelApiFlifo(String processingDurationMillis, boolean success, boolean authorisedAPI,
			List<Error> errors, List<String> warnings, String airline, List<FlightInfoDetail> flightInfoDetails) {
		super();
		ProcessingDurationMillis = processingDurationMillis;
		this.success = success;
		this.authorisedAPI = authorisedAPI;
		Errors = errors;
		Warnings = warnings;
		this.airline = airline;
		this.flightInfoDetails = flightInfoDetails;
	}





	/**
	 * Each label follows the previous value with no separator; for example, duration '120' with
	 * success true gives 'ProcessingDurationMillis: 120success: true...'.
	 */
	@Override
	public String toString() {
		return "ProcessingDurationMillis: "+ProcessingDurationMillis+"success: "+success+"authorisedAPI: "+authorisedAPI+
				"Errors: "+ Errors+"Warnings: "+Warnings+"airline: "+airline+"flightInfoDetails: "+flightInfoDetails;
	}



	public String getProcessingDurationMillis() {
		return ProcessingDurationMillis;
	}



	public void setProcessingDurationMillis(String processingDurationMillis) {
		ProcessingDurationMillis = processingDurationMillis;
	}



	public boolean isSuccess() {
		return success;
	}



	public void setSuccess(boolean success) {
		this.success = success;
	}



	public boolean isAuthorisedAPI() {
		return authorisedAPI;
	}



	public void setAuthorisedAPI(boolean authorisedAPI) {
		this.authorisedAPI = authorisedAPI;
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



	public String getAirline() {
		return airline;
	}



	public void setAirline(String airline) {
		this.airline = airline;
	}



	public List<FlightInfoDetail> getFlightInfoDetails() {
		return flightInfoDetails;
	}



	public void setFlightInfoDetails(List<FlightInfoDetail> flightInfoDetails) {
		this.flightInfoDetails = flightInfoDetails;
	}
}
