/*
 * Holds a snapshot of call statistics for one named API, all as plain strings: the API name, the
 * last processing duration in milliseconds, success and error counts, the last error text, and the
 * last success and error timestamps. It is filled either through the seven-argument constructor or
 * through the no-argument constructor followed by setters. It has no logic beyond toString, and
 * Serializable lets it travel as a Java serialized object.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class APIStats implements Serializable{		
	/**
	 * Fixed serialization ID; changing it makes instances serialized earlier unreadable by this
	 * class.
	 */
	private static final long serialVersionUID = 8449806937686163060L;
	String apiName=null;	
	String lastProcessingDurationMillis=null;	
	/**
	 * Counts and durations are kept as text, so any arithmetic needs parsing by the caller; null
	 * means the value was never set.
	 */
	String successCount=null;	
	String errorCount=null;	
	String lastErrorMsg=null;	
	String lastSuccessDateTime=null;	
	String lastErrorDateTime=null;	
	
	public APIStats() {}
	
	public APIStats(String apiName, String lastProcessingDurationMillis,
			String successCount, String errorCount, String lastErrorMsg,
			String lastSuccessDateTime, String lastErrorDateTime) {
		super();
		this.apiName = apiName;
		this.lastProcessingDurationMillis = lastProcessingDurationMillis;
		this.successCount = successCount;
		this.errorCount = errorCount;
		this.lastErrorMsg = lastErrorMsg;
		this.lastSuccessDateTime = lastSuccessDateTime;
		this.lastErrorDateTime = lastErrorDateTime;
	}

	@Override
	public String toString() {		
		// Builds comma-separated "name: value" pairs ending in a trailing ", "; fields that were
		// never set print as "null".
		return "apiName: "+this.apiName+
				", lastProcessingDurationMillis: "+this.lastProcessingDurationMillis+
				", successCount: "+this.successCount+
				", errorCount: "+this.errorCount+
				", lastErrorMsg: "+this.lastErrorMsg+
				", lastSuccessDateTime: "+this.lastSuccessDateTime+
				", lastErrorDateTime: "+this.lastErrorDateTime+", ";
	}

	public String getApiName() {
		return apiName;
	}

	public void setApiName(String apiName) {
		this.apiName = apiName;
	}

	public String getLastProcessingDurationMillis() {
		return lastProcessingDurationMillis;
	}

	public void setLastProcessingDurationMillis(String lastProcessingDurationMillis) {
		this.lastProcessingDurationMillis = lastProcessingDurationMillis;
	}

	public String getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(String successCount) {
		this.successCount = successCount;
	}

	public String getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(String errorCount) {
		this.errorCount = errorCount;
	}

	public String getLastErrorMsg() {
		return lastErrorMsg;
	}

	public void setLastErrorMsg(String lastErrorMsg) {
		this.lastErrorMsg = lastErrorMsg;
	}

	public String getLastSuccessDateTime() {
		return lastSuccessDateTime;
	}

	public void setLastSuccessDateTime(String lastSuccessDateTime) {
		this.lastSuccessDateTime = lastSuccessDateTime;
	}

	public String getLastErrorDateTime() {
		return lastErrorDateTime;
	}

	public void setLastErrorDateTime(String lastErrorDateTime) {
		this.lastErrorDateTime = lastErrorDateTime;
	}
	
		
}
