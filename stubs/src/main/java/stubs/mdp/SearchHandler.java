// Stand-in for the main app's backend: POST /mdp/search, flight search over the shipped schedule.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/**
 * POST /mdp/search {origin, destination (empty: any), date yyyy-MM-dd, adults, cabin}: the day's
 * flights of the schedule from origin (to destination), fares for all adults (business twice
 * three times economy). No origin or date answers 400.
 */
public class SearchHandler extends MdpHandler {

	private final JsonArray flights = data("schedule.json").getAsJsonObject().getAsJsonArray("flights");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/search" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		JsonObject request = jsonBody(ex);
		String origin = request.has("origin") ? request.get("origin").getAsString() : "";
		String destination = request.has("destination") ? request.get("destination").getAsString() : "";
		String date = request.has("date") ? request.get("date").getAsString() : "";
		int adults = request.has("adults") ? Math.max(1, request.get("adults").getAsInt()) : 1;
		boolean business = request.has("cabin") && request.get("cabin").getAsString().equalsIgnoreCase("BUSINESS");
		if (origin.isEmpty() || date.isEmpty()) {
			send(ex, 400, error("BAD_SEARCH", "A search needs an origin and a date"));
			return;
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : flights) {
			JsonObject f = e.getAsJsonObject();
			if (!f.get("origin").getAsString().equals(origin))
				continue;
			if (!destination.isEmpty() && !f.get("destination").getAsString().equals(destination))
				continue;
			JsonObject offer = new JsonObject();
			offer.addProperty("flightNumber", f.get("flightNumber").getAsString());
			offer.addProperty("origin", origin);
			offer.addProperty("destination", f.get("destination").getAsString());
			offer.addProperty("departure", date + "T" + f.get("departure").getAsString());
			offer.addProperty("arrival", date + "T" + f.get("arrival").getAsString());
			offer.addProperty("fare", f.get("fare").getAsInt() * adults * (business ? 3 : 1));
			offer.addProperty("currency", f.get("currency").getAsString());
			found.add(offer);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("date", date);
		answer.add("flights", found);
		send(ex, 200, answer);
	}
}
