/*
 * Wraps a list of Book entries together with the call's status flags, airline, errors and
 * warnings. Here success and authorisedAPI start true rather than false. processingDurationMillis
 * is a String that defaults to null.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerJourny implements Serializable{
	private static final long serialVersionUID = -3366160047377194706L;
	String processingDurationMillis = null;
	boolean authorisedAPI = true;
	boolean success = true;
	/**
	 * journyList, Errors and Warnings start as empty lists. The constructor and setters replace
	 * them by reference, so a null argument leaves the field null.
	 */
	List <Book> journyList = new ArrayList();
	String airline = null;
	List <Error> Errors= new ArrayList();
	List <String> Warnings= new ArrayList();
	
	
	public CustomerJourny() {
		
	}


	/**
	 * There is no parameter for processingDurationMillis, so it stays null until
	 * setProcessingDurationMillis is called.
	 */
	public CustomerJourny(boolean authorisedAPI, boolean success,
			List<Book> journyList, String airline, List<Error> errors,
			List<String> warnings) {
		super();
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.journyList = journyList;
		this.airline = airline;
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


	public List<Book> getJournyList() {
		return journyList;
	}


	public void setJournyList(List<Book> journyList) {
		this.journyList = journyList;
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


	@Override
	public String toString() {
		return "CustomerJourny [processingDurationMillis="
				+ processingDurationMillis + ", authorisedAPI=" + authorisedAPI
				+ ", success=" + success + ", journyList=" + journyList
				+ ", airline=" + airline + ", Errors=" + Errors + ", Warnings="
				+ Warnings + "]";
	}
	
	
	
	
	
	
	
}
