/*
 * Serializable state of the signed-in loyalty member, filled from the login or sign-up response
 * and then extended with session data. It only stores values and makes no checks. Response status
 * (success, Errors, Warnings) sits next to member data (id, names, tier, balance, activity lists),
 * and the password bytes and login date are serialized in the same object.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The signed-in loyalty member: the login/sign-up response (same fields as ApiLoyalty, with
 * balance and milesToNextTier as numbers) plus the session kept in the profile, i.e. the
 * password bytes and the date of the last login. Both are set to null on sign-out.
 */
public class LoggedUser implements Serializable {
	/**
	 * Java serialization rejects a stored object whose class id differs, so this value must stay
	 * unchanged while earlier serialized copies still have to load.
	 */
	private static final long serialVersionUID = -8155484326551619730L;
	String ProcessingDurationMillis = null;
	/**
	 * success starts true, so an object never filled from a response reports success until
	 * setSuccess(false) is called; authorisedAPI starts false.
	 */
	boolean success = true;
	boolean authorisedAPI = false;
	List<Error> Errors = new ArrayList<Error>();
	List<String> Warnings = new ArrayList<String>();
	String airline = null;
	String responseCode = null;
	String memberId = null;
	String firstName = null;
	String lastName = null;
	String tier = null;
	/**
	 * balance and milesToNextTier are doubles that start at 0.0, so a member with no value reads
	 * as zero rather than as missing.
	 */
	double balance = 0.0;
	String responseData = null;
	String transId = null;
	double milesToNextTier = 0.0;
	/**
	 * Both activity lists start empty; the setters replace them by reference, so passing null
	 * makes the matching getter return null.
	 */
	List<LoggedUser_Activity> expriringActivities = new ArrayList<LoggedUser_Activity>();
	List<Activities> activities = new ArrayList<Activities>();
	// session
	byte[] password = null;
	/**
	 * Null until it is set after a login; nothing in this class compares it with the current time.
	 */
	Date loggedinDate = null;

	public LoggedUser() {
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
	public void setWarnings(List<String> warnings) {
		Warnings = warnings;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getTier() {
		return tier;
	}
	public void setTier(String tier) {
		this.tier = tier;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}
	public void setTransId(String transId) {
		this.transId = transId;
	}
	public double getMilesToNextTier() {
		return milesToNextTier;
	}
	public void setMilesToNextTier(double milesToNextTier) {
		this.milesToNextTier = milesToNextTier;
	}
	public List<LoggedUser_Activity> getExpriringActivities() {
		return expriringActivities;
	}
	public void setExpriringActivities(List<LoggedUser_Activity> expriringActivities) {
		this.expriringActivities = expriringActivities;
	}
	public List<Activities> getActivities() {
		return activities;
	}
	public void setActivities(List<Activities> activities) {
		this.activities = activities;
	}
	public byte[] getPassword() {
		return password;
	}
	public void setPassword(byte[] password) {
		this.password = password;
	}
	public Date getLoggedinDate() {
		return loggedinDate;
	}
	public void setLoggedinDate(Date loggedinDate) {
		this.loggedinDate = loggedinDate;
	}
}
