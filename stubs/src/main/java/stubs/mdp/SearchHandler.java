// Stand-in for the main app's backend: POST /mdp/search, flight search over the shipped schedule.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/**
 * POST /mdp/search {origin, destination (empty: any), date yyyy-MM-dd, adults, children, infants,
 * cabin}: the day's flights of the schedule from origin (to destination), fares for all passengers
 * (a child pays 75 %, an infant 10 % of the adult fare; business three times economy). No origin
 * or date, no adult, more than 9 seated passengers or more infants than adults answers 400.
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
		int adults = request.has("adults") ? request.get("adults").getAsInt() : 1;
		int children = request.has("children") ? request.get("children").getAsInt() : 0;
		int infants = request.has("infants") ? request.get("infants").getAsInt() : 0;
		boolean business = request.has("cabin") && request.get("cabin").getAsString().equalsIgnoreCase("BUSINESS");
		if (origin.isEmpty() || date.isEmpty()) {
			send(ex, 400, error("BAD_SEARCH", "A search needs an origin and a date"));
			return;
		}
		if (adults < 1 || children < 0 || infants < 0 || adults + children > 9 || infants > adults) {
			send(ex, 400, error("BAD_PASSENGERS", "1 to 9 seated passengers, at most one infant per adult"));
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
			int fare = f.get("fare").getAsInt();
			int total = fare * adults + Math.round(fare * 0.75f) * children + Math.round(fare * 0.1f) * infants;
			offer.addProperty("fare", total * (business ? 3 : 1));
			offer.addProperty("currency", f.get("currency").getAsString());
			found.add(offer);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("date", date);
		answer.add("flights", found);
		send(ex, 200, answer);
	}
}
