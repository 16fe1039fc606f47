/*
 * Carries a status report with the same duration, flag, error, warning and airline fields as the
 * other API results. It adds a JMX name, a JMX path held as a list of strings, and a list of
 * APIStats entries. All fields are public with matching getters and setters. Fresh instances have
 * success true, authorisation false and empty lists, with jmxName and airline null.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelApiStatus  implements Serializable
{
	/**
	 * Fixed serialization version id; altering it stops previously serialized status objects from
	 * loading.
	 */
	private static final long serialVersionUID = 2329857905684881802L;
	
	public String ProcessingDurationMillis=null;
	public boolean success=true;
	public boolean authorisedAPI=false;
	public List<Error> Errors = new ArrayList<Error>();
	public List<String> Warnings = new ArrayList<String>();
	public String airline=null;
	
	public String jmxName=null;
	/**
	 * Starts as an empty list rather than null, so callers can append path parts straight away on
	 * a default instance.
	 */
	public List<String> jmxPath=new ArrayList<String>();
	public List<APIStats>  ListAPIStats = new ArrayList<APIStats>();
	
	public TravelApiStatus() {
		
	}

	


	/**
	 * Assigns every argument directly, so null list arguments replace the empty defaults.
	 */
	public TravelApiStatus(String processingDurationMillis, boolean success, boolean authorisedAPI, List<Error> errors,
			List<String> warnings, String airline, String jmxName, List<String> jmxPath,
			List<APIStats> listAPIStats) {
		super();
		ProcessingDurationMillis = processingDurationMillis;
		this.success = success;
		this.authorisedAPI = authorisedAPI;
		Errors = errors;
		Warnings = warnings;
		this.airline = airline;
		this.jmxName = jmxName;
		this.jmxPath = jmxPath;
		ListAPIStats = listAPIStats;
	}





	/**
	 * Each label runs into its value with no separator and the output ends with ', ', e.g.
	 * 'ProcessingDurationMillis120, successtrue, ...'.
	 */
	@Override
	public String toString() {
		return "ProcessingDurationMillis"+ProcessingDurationMillis+", success"+success+", authorisedAPI"+authorisedAPI+
				", Errors"+Errors+", Warnings"+Warnings+", airline"+airline+", jmxName"+jmxName+", jmxPath"+jmxPath+", ListAPIStats"+ListAPIStats+", ";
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


	public String getJmxName() {
		return jmxName;
	}


	public void setJmxName(String jmxName) {
		this.jmxName = jmxName;
	}


	public List<String> getJmxPath() {
		return jmxPath;
	}


	public void setJmxPath(List<String> jmxPath) {
		this.jmxPath = jmxPath;
	}


	public List<APIStats> getListAPIStats() {
		return ListAPIStats;
	}


	public void setListAPIStats(List<APIStats> listAPIStats) {
		ListAPIStats = listAPIStats;
	}
}
