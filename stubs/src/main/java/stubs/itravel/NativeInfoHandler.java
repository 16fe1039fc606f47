// Stand-in for the airline API (iTravel app): GET nativeSpecificInfo, the app-version rules (update / forced update).
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/**
 * GET /api/nativeSpecificInfo/{version}/{airline}: the envelope plus "nativeSpecificInfo", one entry
 * per osType, from itravel/nativeSpecificInfo.json.
 */
public class NativeInfoHandler extends ApiHandler {

	private final JsonObject info = data("nativeSpecificInfo.json");

	@Override
	public String[] paths() {
		return new String[] { "/api/nativeSpecificInfo/" };
	}

	/** Sets the ANDROID entry: the newest version offered, and the versions that must update. */
	public synchronized void set(String updateVersion, String... forceUpdateVersions) {
		for (JsonElement e : info.getAsJsonArray("nativeSpecificInfo")) {
			JsonObject item = e.getAsJsonObject();
			if ("ANDROID".equalsIgnoreCase(item.get("osType").getAsString())) {
				item.addProperty("updateVersion", updateVersion);
				JsonArray force = new JsonArray();
				for (String v : forceUpdateVersions)
					force.add(v);
				item.add("forceUpdateVersions", force);
			}
		}
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		String airline = segments.size() > 1 ? segments.get(1) : null;
		JsonObject answer = Envelope.ok(ex, airline);
		answer.add("nativeSpecificInfo", info.get("nativeSpecificInfo").deepCopy());
		send(ex, 200, answer);
	}
}
