/*
 * Wraps the seat maps returned for a request, together with the elapsed time, authorisation and
 * success flags, the airline, and error and warning lists. The full constructor does not take the
 * error or warning lists, so the setters are the only way to replace them.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeatMaps implements Serializable {
	
	private static final long serialVersionUID = -1135127456986101683L;
	/**
	 * Time is an int where -1 means not set; both flags below start false, so a default instance
	 * reports failure.
	 */
	int processingDurationMillis = -1;
	boolean authorisedAPI = false;
	boolean success = false;
	String airline = null;
	List<SeatMap> seatMaps = new ArrayList<SeatMap>();
	List<Error> errors = new ArrayList<Error>();
	List<String> warnings = new ArrayList<String>();
	
	public SeatMaps() {
	}

	/**
	 * Leaves errors and warnings as the empty lists created at declaration.
	 */
	public SeatMaps(int processingDurationMillis, boolean authorisedAPI, boolean success, String airline,
			List<SeatMap> seatMaps) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		this.seatMaps = seatMaps;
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

	public List<SeatMap> getSeatMaps() {
		return seatMaps;
	}

	public void setSeatMaps(List<SeatMap> seatMaps) {
		this.seatMaps = seatMaps;
	}

	/**
	 * The name is singular, but this reads and writes the whole errors list.
	 */
	public List<Error> getError() {
		return errors;
	}

	public void setError(List<Error> error) {
		this.errors = error;
	}

	public List<String> getWarnings() {
		return warnings;
	}

	public void setWarnings(List<String> warning) {
		this.warnings = warning;
	}

	/**
	 * Omits errors and warnings, so log output built from this shows neither list.
	 */
	@Override
	public String toString() {
		return "SeatMaps [processingDurationMillis=" + processingDurationMillis + ", authorisedAPI=" + authorisedAPI
				+ ", success=" + success + ", airline=" + airline + ", seatMaps=" + seatMaps + "]";
	}

}
