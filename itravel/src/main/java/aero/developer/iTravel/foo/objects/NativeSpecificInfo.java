/*
 * Result envelope for a call that returns native app information. It carries the airline code,
 * whether the caller was authorised, errors, warnings, processing time as text, a success flag and
 * one NativeSpecificInfoItem with the version data. All seven fields are public and also have
 * accessors. equals and hashCode both use every field, so two envelopes match only when all seven
 * do. It does not implement Serializable.
 */
package aero.developer.iTravel.foo.objects;

import java.util.ArrayList;
import java.util.List;

public class NativeSpecificInfo {
	 public String                   airline;                   //The airline code.
	 public boolean                  authorisedAPI;              //Does the caller have permission to use this API?
	 public List<Error>              Errors;                    //Issues encountered in the call.
	 public NativeSpecificInfoItem   nativeSpecificInfo;        //Native application info.
	 public String                   ProcessingDurationMillis;  //Time (in milliseconds) that the operation took to process.
	 public boolean                  success;				   //How did the call turn out?
	 public List<String>          	 Warnings;                  //List of warnings, strings only.
	 
	 /**
	  * The default state reports success as true but authorisedAPI as false. The error and warning
	  * lists start empty and mutable, so callers can add to them without null checks. Airline,
	  * item and duration stay null.
	  */
	 public NativeSpecificInfo()
	 {
		 super();
		 this.airline                   = null;   
		 this.authorisedAPI             = false;             
		 this.Errors                    = new ArrayList<Error>();                   
		 this.nativeSpecificInfo        = null;       
		 this.ProcessingDurationMillis  = null; 
		 this.success                   = true;	
		 this.Warnings                  = new  ArrayList<String>(); 
	 }
	 /**
	  * Stores the lists as passed, without copying, so later changes by the caller show up here
	  * and a null list stays null. Parameter order differs from field order, so check argument
	  * positions.
	  */
	 public NativeSpecificInfo(String processingDurationMillis, boolean success, boolean authorisedAPI,
				List<Error> errors, List<String> warnings, String airline, NativeSpecificInfoItem nativeSpecificInfo) {
			super();
			this.ProcessingDurationMillis = processingDurationMillis;
			this.success = success;
			this.authorisedAPI = authorisedAPI;
			this.Errors = errors;
			this.Warnings = warnings;
			this.airline = airline;
			this.nativeSpecificInfo = nativeSpecificInfo;
		}

	/**
	 * Compares all seven fields. Reference fields are compared null-safely: two nulls match, and
	 * null against non-null does not. Lists must hold equal elements in the same order, and
	 * booleans are compared directly. The getClass check means an instance of a subclass is never
	 * equal to a plain NativeSpecificInfo.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NativeSpecificInfo other = (NativeSpecificInfo) obj;
		if (Errors == null) {
			if (other.Errors != null)
				return false;
		} else if (!Errors.equals(other.Errors))
			return false;
		if (ProcessingDurationMillis == null) {
			if (other.ProcessingDurationMillis != null)
				return false;
		} else if (!ProcessingDurationMillis.equals(other.ProcessingDurationMillis))
			return false;
		if (Warnings == null) {
			if (other.Warnings != null)
				return false;
		} else if (!Warnings.equals(other.Warnings))
			return false;
		if (airline == null) {
			if (other.airline != null)
				return false;
		} else if (!airline.equals(other.airline))
			return false;
		if (authorisedAPI != other.authorisedAPI)
			return false;
		if (nativeSpecificInfo == null) {
			if (other.nativeSpecificInfo != null)
				return false;
		} else if (!nativeSpecificInfo.equals(other.nativeSpecificInfo))
			return false;
		if (success != other.success)
			return false;
		return true;
	}
	public String getAirline() {
		return airline;
	}
	/**
	 * Returns the live list. Changing it, or any field, after the object is used as a hash key
	 * changes its hash, so the entry can no longer be found.
	 */
	public List<Error> getErrors() {
		return Errors;
	}
	public NativeSpecificInfoItem getNativeSpecificInfo() {
		return nativeSpecificInfo;
	}
	public String getProcessingDurationMillis() {
		return ProcessingDurationMillis;
	}
	public List<String> getWarnings() {
		return Warnings;
	}
	
	
	/**
	 * Folds the same seven fields as result = 31*result + fieldHash, counting null as 0 and
	 * booleans as 1231/1237, so equal objects hash equally. For a default instance, where each
	 * empty list hashes to 1, the steps run 32, 992, 30753, 953343, 29554870, 916200970. The last
	 * step then wraps past the int range to -1662539771.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Errors == null) ? 0 : Errors.hashCode());
		result = prime * result + ((ProcessingDurationMillis == null) ? 0 : ProcessingDurationMillis.hashCode());
		result = prime * result + ((Warnings == null) ? 0 : Warnings.hashCode());
		result = prime * result + ((airline == null) ? 0 : airline.hashCode());
		result = prime * result + (authorisedAPI ? 1231 : 1237);
		result = prime * result + ((nativeSpecificInfo == null) ? 0 : nativeSpecificInfo.hashCode());
		result = prime * result + (success ? 1231 : 1237);
		return result;
	}
	
	
	public boolean isAuthorisedAPI() {
		return authorisedAPI;
	}
	
	public boolean isSuccess() {
		return success;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public void setAuthorisedAPI(boolean authorisedAPI) {
		this.authorisedAPI = authorisedAPI;
	}
	public void setErrors(List<Error> errors) {
		Errors = errors;
	}
	public void setNativeSpecificInfo(NativeSpecificInfoItem nativeSpecificInfo) {
		this.nativeSpecificInfo = nativeSpecificInfo;
	}
	public void setProcessingDurationMillis(String processingDurationMillis) {
		ProcessingDurationMillis = processingDurationMillis;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public void setWarnings(List<String> warnings) {
			Warnings = warnings;
		}
	 
	@Override
	public String toString() {
		return "NativeSpecificInfo [airline=" + airline + ", authorisedAPI=" + authorisedAPI + ", Errors=" + Errors
				+ ", nativeSpecificInfo=" + nativeSpecificInfo + ", ProcessingDurationMillis="
				+ ProcessingDurationMillis + ", success=" + success + ", Warnings=" + Warnings + "]";
	}
	
}
