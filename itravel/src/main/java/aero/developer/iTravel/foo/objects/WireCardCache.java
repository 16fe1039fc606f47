/*
 * Holds the result of a card authorisation call, with timing, flags, airline, a WireCard3DAuth
 * payload and error and warning lists, and restores a stored instance from the app's local
 * database. getWireCardCache supplies the fixed key "WireCardCache" to getFromDbAndUnSerialize,
 * which builds a DatabaseOps on the application context, reads the stored value for the lowercased
 * key and hands it to Serializer for deserialization.
 */
package aero.developer.iTravel.foo.objects;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.utils.Serializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WireCardCache implements Serializable {

	private static final long serialVersionUID = -4539651242518494588L;
	String processingDurationMillis = null;
	boolean authorisedAPI = false;
	boolean success = false;
	String airline = null;
	WireCard3DAuth data = null;
	/**
	 * Both lists start empty, so their getters return non-null lists unless a setter is given
	 * null; the setters store the passed reference itself.
	 */
	public List <Error> Errors = new ArrayList<Error>();
	List <String> Warnings = new ArrayList<String>();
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
	public WireCard3DAuth getData() {
		return data;
	}
	public void setData(WireCard3DAuth data) {
		this.data = data;
	}
	public List<String> getWarnings() {
		return Warnings;
	}
	public void setWarnings(List<String> warnings) {
		Warnings = warnings;
	}
	public List<Error> getErrors() {
		return Errors;
	}
	public void setErrors(List<Error> errors) {
		Errors = errors;
	}
	public static WireCardCache getWireCardCache() {
		// The cast fails with ClassCastException if the stored object is another type, while a
		// null result is returned as null.
		WireCardCache cache =  (WireCardCache) getFromDbAndUnSerialize("WireCardCache");
		return cache;
	}
	public static Object getFromDbAndUnSerialize(String objectName) {
		// Locale.ENGLISH keeps the lookup key the same on every device locale, so "WireCardCache"
		// always becomes "wirecardcache".
		final String s =objectName.toLowerCase(Locale.ENGLISH);
		// A new DatabaseOps is made on each call.
		final DatabaseOps Dbops = new DatabaseOps(AppController.getInstance().getApplicationContext());
		final Object obj = Serializer.deserializeObject(Dbops.getObjectFromDb("ConfigCache", "b_configItem_Value", "t_configItem_Name",s));
		return obj;
	}
	@Override
	public String toString() {
		return "WireCardCache [processingDurationMillis=" + processingDurationMillis + ", authorisedAPI="
				+ authorisedAPI + ", success=" + success + ", airline=" + airline + ", data=" + data + ", Errors="
				+ Errors + ", Warnings=" + Warnings + "]";
	}
}
