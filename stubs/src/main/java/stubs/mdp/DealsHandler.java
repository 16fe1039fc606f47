// Stand-in for the main app's backend: /mdp/deals, the deals page's deals and their filters.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * POST /mdp/deals {origin, destination, country}: the deals from the origin (the country's home
 * airport when none is given), to the destination when one is given: one per scheduled route,
 * cabin and trip type, priced from the route's lowest fare by the cabin's and trip type's factors
 * (deals.json), for the travel window from today. "filters" lists the origins and the destinations
 * of the origin the schedule flies, the cabins, trip types and price limits. An origin the
 * schedule doesn't fly from answers 404.
 */
public class DealsHandler extends MdpHandler {

	private final JsonObject rules = data("deals.json").getAsJsonObject();
	private final JsonArray flights = data("schedule.json").getAsJsonObject().getAsJsonArray("flights");
	private final JsonObject countryOrigins = data("cards.json").getAsJsonObject().getAsJsonObject("countryOrigins");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/deals" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (!ex.getRequestMethod().equals("POST")) {
			send(ex, 405, error("METHOD", "POST only"));
			return;
		}
		JsonObject body = jsonBody(ex);
		String origin = text(body, "origin");
		String destination = text(body, "destination");
		if (origin.isEmpty()) {
			String country = text(body, "country");
			origin = countryOrigins.has(country) ? countryOrigins.get(country).getAsString() : "";
		}
		ListsHandler lists = server.handler(ListsHandler.class);
		Set<String> origins = new LinkedHashSet<String>();
		Set<String> destinations = new LinkedHashSet<String>();
		for (JsonElement e : flights) {
			JsonObject f = e.getAsJsonObject();
			origins.add(f.get("origin").getAsString());
			if (f.get("origin").getAsString().equals(origin))
				destinations.add(f.get("destination").getAsString());
		}
		if (!origins.contains(origin)) {
			send(ex, 404, error("NO_DEALS", "No deals from " + origin));
			return;
		}
		SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.US);
		JsonObject window = rules.getAsJsonObject("travelWindow");
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DAY_OF_MONTH, window.get("fromDay").getAsInt());
		Calendar to = Calendar.getInstance();
		to.add(Calendar.DAY_OF_MONTH, window.get("toDay").getAsInt());

		JsonArray deals = new JsonArray();
		for (String d : destinations) {
			if (!destination.isEmpty() && !destination.equals(d))
				continue;
			JsonObject cheapest = null;
			for (JsonElement e : flights) {
				JsonObject f = e.getAsJsonObject();
				if (f.get("origin").getAsString().equals(origin) && f.get("destination").getAsString().equals(d)
						&& (cheapest == null || cheapest.get("fare").getAsInt() > f.get("fare").getAsInt()))
					cheapest = f;
			}
			for (JsonElement c : rules.getAsJsonArray("cabins")) {
				for (JsonElement t : rules.getAsJsonArray("tripTypes")) {
					JsonObject deal = new JsonObject();
					deal.addProperty("originCode", origin);
					deal.addProperty("originName", lists.city(origin));
					deal.addProperty("destinationCode", d);
					deal.addProperty("destinationName", lists.city(d));
					deal.addProperty("cabin", c.getAsJsonObject().get("code").getAsString());
					deal.addProperty("tripType", t.getAsJsonObject().get("code").getAsString());
					deal.addProperty("price", cheapest.get("fare").getAsInt() * c.getAsJsonObject().get("factor").getAsInt()
							* t.getAsJsonObject().get("factor").getAsInt());
					deal.addProperty("currency", cheapest.get("currency").getAsString());
					deal.addProperty("travelFrom", day.format(from.getTime()));
					deal.addProperty("travelTo", day.format(to.getTime()));
					deal.addProperty("image", server.base() + "/mdp/images/destination_" + d + ".png");
					deals.add(deal);
				}
			}
		}
		JsonObject filters = new JsonObject();
		filters.add("origins", places(origins, lists));
		filters.add("destinations", places(destinations, lists));
		filters.add("cabins", named(rules.getAsJsonArray("cabins")));
		filters.add("tripTypes", named(rules.getAsJsonArray("tripTypes")));
		JsonArray prices = new JsonArray();
		for (JsonElement p : rules.getAsJsonArray("priceLimits")) {
			JsonObject choice = new JsonObject();
			choice.addProperty("code", p.getAsString());
			choice.addProperty("name", "Up to " + p.getAsString());
			prices.add(choice);
		}
		filters.add("prices", prices);
		JsonObject answer = new JsonObject();
		answer.addProperty("origin", origin);
		answer.addProperty("destination", destination);
		answer.add("deals", deals);
		answer.add("filters", filters);
		send(ex, 200, answer);
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static JsonArray places(Set<String> codes, ListsHandler lists) {
		JsonArray a = new JsonArray();
		for (String code : codes) {
			JsonObject p = new JsonObject();
			p.addProperty("code", code);
			p.addProperty("name", lists.city(code) + " (" + code + ")");
			a.add(p);
		}
		return a;
	}

	private static JsonArray named(JsonArray items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items) {
			JsonObject p = new JsonObject();
			p.addProperty("code", e.getAsJsonObject().get("code").getAsString());
			p.addProperty("name", e.getAsJsonObject().get("name").getAsString());
			a.add(p);
		}
		return a;
	}
}
