// Stand-in for the airline API (iTravel app): the JSON envelope every API answer carries.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Builds {"processingDurationMillis":..,"authorisedAPI":true,"success":true,"airline":..,"Errors":[],"Warnings":[]}.
 * Areas add their own fields to the returned object.
 */
public final class Envelope {

	/** Exchange attribute holding System.nanoTime() at the start of the request (set by ApiHandler). */
	static final String START = "itravel.start";

	private Envelope() {
	}

	/** A successful answer for the given airline (null leaves "airline" out). */
	public static JsonObject ok(HttpExchange ex, String airline) {
		JsonObject o = new JsonObject();
		Object start = ex.getAttribute(START);
		long millis = start instanceof Long ? (System.nanoTime() - (Long) start) / 1000000L : 0L;
		o.addProperty("processingDurationMillis", millis);
		o.addProperty("authorisedAPI", true);
		o.addProperty("success", true);
		if (airline != null)
			o.addProperty("airline", airline);
		o.add("Errors", new JsonArray());
		o.add("Warnings", new JsonArray());
		return o;
	}

	/** A failed answer: success false and one entry in "Errors". */
	public static JsonObject error(HttpExchange ex, String airline, String code, String type, String message) {
		JsonObject o = ok(ex, airline);
		o.addProperty("success", false);
		JsonObject e = new JsonObject();
		e.addProperty("code", code);
		e.addProperty("type", type);
		e.addProperty("message", message);
		e.addProperty("userDisplayType", 0);
		o.getAsJsonArray("Errors").add(e);
		return o;
	}
}
