/*
 * Holds a boarding-pass result as a serializable bean: timing, authorisation and success flags,
 * the airline, error and warning lists, a list of BoardingPass objects and a pngBarCode string. An
 * object is filled either through the eight-argument constructor or field by field through
 * setters. toString joins every field for logging, with pngBarCode placed before the lists.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckinBoardingPass implements Serializable {
	private static final long serialVersionUID = 6156102216948932075L;
	/**
	 * Errors and Warnings start as empty lists with the no-argument constructor; the full
	 * constructor and the setters replace them with whatever list is passed, null included.
	 */
	List<Error> Errors = new ArrayList<Error>();
	List<String> Warnings = new ArrayList<String>();
	int processingDurationMillis;
	boolean authorisedAPI;
	boolean success;
	String airline;
	/**
	 * Has no default, so it stays null until the constructor or setBoardingPassList stores a list.
	 */
	List<BoardingPass> boardingPassList;
	/**
	 * Kept as a plain String; nothing here encodes, decodes or checks its content.
	 */
	String pngBarCode;
	
	public CheckinBoardingPass() {
		super();
	}
	public CheckinBoardingPass(int processingDurationMillis, boolean authorisedAPI, boolean success, String airline,
			List<Error> errors, List<String> warnings, List<BoardingPass> boardingPassList, String pngBarCode) {
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		Errors = errors;
		Warnings = warnings;
		this.boardingPassList = boardingPassList;
		this.pngBarCode = pngBarCode;
	}
	@Override
	public String toString() {
		return "CheckinBoardingPass [processingDurationMillis=" + processingDurationMillis + ", authorisedAPI="
				+ authorisedAPI + ", success=" + success + ", airline=" + airline + ", pngBarCode=" + pngBarCode
				+ ", Errors=" + Errors + ", Warnings=" + Warnings + ", boardingPassList=" + boardingPassList + "]";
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
	public String getPngBarCode() {
		return pngBarCode;
	}
	public void setPngBarCode(String pngBarCode) {
		this.pngBarCode = pngBarCode;
	}
	public String getAirline() {
		return airline;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller adding to it changes this object.
	 */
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
	public List<BoardingPass> getBoardingPassList() {
		return boardingPassList;
	}
	public void setBoardingPassList(List<BoardingPass> boardingPassList) {
		this.boardingPassList = boardingPassList;
	}
}
