// Stand-in for the airline API (iTravel app): GET baggage/delayed, a delayed-baggage file by its WorldTracer reference.
package stubs.itravel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GET /api/baggage/delayed/{version}/{airline}/{FILEREF}: the envelope plus the passengers, phones,
 * addresses and delayed bags of that file in itravel/delayed-bags.json (the reference in any case).
 * A reference the file does not hold answers an error envelope.
 */
public class DelayedBaggageHandler extends ApiHandler {

	private final JsonObject files = data("delayed-bags.json").getAsJsonObject("files");

	@Override
	public String[] paths() {
		return new String[] { "/api/baggage/delayed/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() != 3) {
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "Use baggage/delayed/{version}/{airline}/{fileReference}"));
			return;
		}
		String airline = segments.get(1), reference = segments.get(2).trim().toUpperCase();
		JsonObject file = files.has(reference) ? files.getAsJsonObject(reference) : null;
		if (file == null) {
			send(ex, 200, Envelope.error(ex, airline, "404", "FILE_NOT_FOUND", "No delayed baggage file " + reference + " was found."));
			return;
		}
		JsonObject answer = Envelope.ok(ex, airline);
		for (Map.Entry<String, JsonElement> e : file.entrySet())
			answer.add(e.getKey(), e.getValue().deepCopy());
		send(ex, 200, answer);
	}
}
