// Stand-in for the airline API (iTravel app): GET config/2/{airline}, the app configuration.
package stubs.itravel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GET /config/2/{airline}[?lastUpdate=yyyy-MM-dd]: the envelope plus the configuration of
 * itravel/config.json and the airports of itravel/airports.json. The app itself skips the update
 * when the answer's lastUpdate equals the one it sent.
 */
public class ConfigHandler extends ApiHandler {

	private final JsonObject config = data("config.json");
	private final JsonObject airports = data("airports.json");

	@Override
	public String[] paths() {
		return new String[] { "/config/" };
	}

	/** The lastUpdate stamp of the configuration (a new value makes the app store the config again). */
	public synchronized void setLastUpdate(String lastUpdate) {
		config.addProperty("lastUpdate", lastUpdate);
	}

	/** One flag of functionAvailable, e.g. ("showDeals", false). */
	public synchronized void setFunctionAvailable(String key, boolean value) {
		config.getAsJsonObject("functionAvailable").addProperty(key, value);
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		String airline = segments.size() > 1 ? segments.get(1) : null;
		JsonObject answer = Envelope.ok(ex, airline);
		for (Map.Entry<String, JsonElement> e : config.entrySet())
			answer.add(e.getKey(), e.getValue().deepCopy());
		if (airline != null)
			answer.addProperty("airlineCode", airline);
		answer.add("airports", airports.get("airports").deepCopy());
		send(ex, 200, answer);
	}
}
