// Stand-in for the main app's backend: POST /mdp/device/{fcm|hms}, the device registration for push and the session's country and language.
package stubs.mdp;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /mdp/device/fcm or /mdp/device/hms with the device's fields (deviceId required): stores them
 * as the device's registration (a later one replaces it) and answers its count of registrations.
 */
public class DeviceHandler extends MdpHandler {

	private final Map<String, JsonObject> devices = new LinkedHashMap<String, JsonObject>();
	private final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/device" };
	}

	/** The last registration of each device, by device id. */
	public synchronized Map<String, JsonObject> registrations() {
		return new LinkedHashMap<String, JsonObject>(devices);
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		String service = segments.isEmpty() ? "" : segments.get(0);
		JsonObject fields = jsonBody(ex);
		if (!ex.getRequestMethod().equals("POST") || !(service.equals("fcm") || service.equals("hms")) || !fields.has("deviceId")) {
			send(ex, 400, error("BAD_REGISTRATION", "A registration is a POST with a deviceId to /mdp/device/fcm or /hms"));
			return;
		}
		String id = fields.get("deviceId").getAsString();
		fields.addProperty("service", service);
		devices.put(id, fields);
		counts.put(id, counts.containsKey(id) ? counts.get(id) + 1 : 1);
		JsonObject answer = new JsonObject();
		answer.addProperty("status", "REGISTERED");
		answer.addProperty("registrations", counts.get(id));
		send(ex, 200, answer);
	}
}
