/*
 * Holds the outcome of one loyalty API call: processing time, success and authorisation flags,
 * errors and warnings. It also holds the member's airline, id, name, tier, balance, miles to the
 * next tier, raw response data, transaction id and two activity lists. Most fields are public and
 * also have getters and setters, so callers may use either route. The two activity lists are
 * package-private and reached from other packages only through their accessors. The full
 * constructor stores every argument as given.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApiLoyalty implements Serializable {
	private static final long serialVersionUID = 2721347486682784995L;
	public String ProcessingDurationMillis=null;
	/**
	 * Defaults to true, and authorisedAPI to false, so an empty instance looks successful but
	 * unauthorised until the caller sets both.
	 */
	public boolean success=true;
	public boolean authorisedAPI=false;
	public List<Error> Errors=new ArrayList<Error>();
	public List<String> Warnings=new ArrayList<String>(); 
	public String airline=null;
	public String responseCode=null;
	public String memberId=null;
	public String firstName=null;
	public String lastName=null;
	public String tier=null;
	/**
	 * Balance, tier and milesToNextTier are kept as strings with no parsing here; null means
	 * unset.
	 */
	public String balance=null;
	public String responseData=null;
	public String transId=null;
	public String milesToNextTier=null;
	/**
	 * Package-private, unlike the public fields above, so code in other packages must go through
	 * getExpriringActivities and getActivities.
	 */
	List<LoggedUser_Activity> expriringActivities=new ArrayList<LoggedUser_Activity>();
	List<Activities> activities=new ArrayList<Activities>();
	
	public ApiLoyalty() {}
	/**
	 * Parameter order puts activities before expriringActivities, the reverse of the field order,
	 * so positional callers must follow this list. The lists are stored by reference, not copied.
	 */
	public ApiLoyalty(String processingDurationMillis, boolean success,
			boolean authorisedAPI, List<Error> errors, List<String> warnings,
			String airline, String responseCode, String memberId,
			String firstName, String lastName, String tier, String balance,
			String responseData, String transId, String milesToNextTier, List<Activities> activities, 
			List<LoggedUser_Activity> expriringActivities) {
		super();
		ProcessingDurationMillis = processingDurationMillis;
		this.success = success;
		this.authorisedAPI = authorisedAPI;
		Errors = errors;
		Warnings = warnings;
		this.airline = airline;
		this.responseCode = responseCode;
		this.memberId = memberId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.tier = tier;
		this.balance = balance;
		this.responseData = responseData;
		this.transId = transId;
		this.milesToNextTier = milesToNextTier;
		this.activities=activities;
		this.expriringActivities = expriringActivities;
	}
	
	
	@Override
	public String toString() {
		// Lists every field, including both activity lists, through each element's toString; null
		// lists print as "null".
		return	"ProcessingDurationMillis: "+this.ProcessingDurationMillis+
				", success: "+this.success+
				", authorisedAPI: "+this.authorisedAPI+
				", Errors: "+this.Errors+
				", Warnings: "+this.Warnings+
				", airline: "+this.airline+
				", responseCode: "+this.responseCode+
				", memberId: "+this.memberId+
				", firstName: "+this.firstName+
				", lastName: "+this.lastName+
				", tier: "+this.tier+
				", balance: "+this.balance+
				", responseData: "+this.responseData+
				", transId: "+this.transId+
				", milesToNextTier: "+this.milesToNextTier+
				", activities: "+this.activities+
				", expriringActivities: "+this.expriringActivities;		
				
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
	public String getResponseCode() {
		return responseCode;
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
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getResponseData() {
		return responseData;
	}
	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}
	public String getTransId() {
		return transId;
	}
	public void setTransId(String transId) {
		this.transId = transId;
	}
	public String getMilesToNextTier() {
		return milesToNextTier;
	}
	public void setMilesToNextTier(String milesToNextTier) {
		this.milesToNextTier = milesToNextTier;
	}
	public List<Activities> getActivities() {
		return activities;
	}
	public void setActivities(List<Activities> activities) {
		this.activities = activities;
	}

	public List<LoggedUser_Activity> getExpriringActivities() {
		return expriringActivities;
	}

	public void setExpriringActivities(
			List<LoggedUser_Activity> expriringActivities) {
		this.expriringActivities = expriringActivities;
	}	
}
