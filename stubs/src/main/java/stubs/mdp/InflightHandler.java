// Stand-in for the main app's backend: POST /mdp/inflight/menus, the in-flight menus of a flight or route, and GET /mdp/inflight/pdf/NAME, a menu's PDF.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * POST /mdp/inflight/menus {flightNo | origin+destination, cabin, flightDate (yyyy-MM-dd)}: {response:
 * [{carrierCode, flightNo, origin, destination, cabin, flightDate, stops, link}]}, one menu per
 * matching daily flight of the schedule long enough to have a printed menu, or {response: [],
 * error: {code, message, description}}. GET /mdp/inflight/pdf/CARRIER_FLIGHT_CABIN_DATE: the menu.
 */
public class InflightHandler extends MdpHandler {

	private final JsonObject menus = data("inflight.json").getAsJsonObject();
	private final JsonArray flights = data("schedule.json").getAsJsonObject().getAsJsonArray("flights");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/inflight" };
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim().toUpperCase() : "";
	}

	private static long minutes(JsonObject flight) {
		long m = ChronoUnit.MINUTES.between(LocalTime.parse(flight.get("departure").getAsString()), LocalTime.parse(flight.get("arrival").getAsString()));
		return m < 0 ? m + 24 * 60 : m;
	}

	private String cabin(String asked) {
		for (String c : menus.getAsJsonObject("cabins").keySet())
			if (c.equalsIgnoreCase(asked))
				return c;
		return null;
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() == 2 && segments.get(0).equals("pdf")) {
			pdf(ex, segments.get(1));
		} else if (segments.size() == 1 && segments.get(0).equals("menus") && ex.getRequestMethod().equals("POST")) {
			search(ex, jsonBody(ex));
		} else {
			send(ex, 404, error("NOT_FOUND", "No in-flight service " + String.join("/", segments)));
		}
	}

	private void search(HttpExchange ex, JsonObject q) throws IOException {
		String number = text(q, "flightNo").replaceFirst("^MH", "");
		String origin = text(q, "origin"), destination = text(q, "destination");
		String cabin = cabin(text(q, "cabin"));
		String date = text(q, "flightDate");
		JsonObject answer = new JsonObject();
		JsonArray found = new JsonArray();
		answer.add("response", found);
		try {
			LocalDate.parse(date);
		} catch (DateTimeParseException e) {
			answer.add("error", problem("400", "Please give the flight date.", "flightDate must be yyyy-MM-dd"));
			send(ex, 200, answer);
			return;
		}
		if (cabin == null) {
			answer.add("error", problem("400", "Please choose a cabin.", "unknown cabin " + text(q, "cabin")));
			send(ex, 200, answer);
			return;
		}
		List<JsonObject> matching = new ArrayList<JsonObject>();
		for (JsonElement e : flights) {
			JsonObject f = e.getAsJsonObject();
			String fn = f.get("flightNumber").getAsString();
			boolean byNumber = !number.isEmpty() && fn.equals("MH" + number);
			boolean byRoute = number.isEmpty() && f.get("origin").getAsString().equals(origin) && f.get("destination").getAsString().equals(destination);
			if (byNumber || byRoute)
				matching.add(f);
		}
		for (JsonObject f : matching) {
			if (minutes(f) < menus.get("minimumMinutes").getAsInt())
				continue;
			String fn = f.get("flightNumber").getAsString().substring(2);
			JsonObject menu = new JsonObject();
			menu.addProperty("carrierCode", "MH");
			menu.addProperty("flightNo", fn);
			menu.add("origin", f.get("origin"));
			menu.add("destination", f.get("destination"));
			menu.addProperty("cabin", cabin);
			menu.addProperty("flightDate", date);
			menu.addProperty("stops", 0);
			menu.addProperty("link", server.base() + "/mdp/inflight/pdf/MH_" + fn + "_" + cabin + "_" + date);
			found.add(menu);
		}
		if (found.size() == 0)
			answer.add("error", matching.isEmpty() ? problem("404", "We found no flight for your search.", "no scheduled flight")
					: problem("404", "Light snacks are served on this flight, so it has no menu.", "flight too short for a menu"));
		send(ex, 200, answer);
	}

	private static JsonObject problem(String code, String message, String description) {
		JsonObject e = new JsonObject();
		e.addProperty("code", code);
		e.addProperty("message", message);
		e.addProperty("description", description);
		return e;
	}

	private void pdf(HttpExchange ex, String name) throws IOException {
		String[] parts = name.split("_");
		String cabin = parts.length == 4 ? cabin(parts[2]) : null;
		if (cabin == null) {
			send(ex, 404, error("NOT_FOUND", "No menu " + name));
			return;
		}
		List<String> lines = new ArrayList<String>();
		lines.add("MH" + parts[1] + "  " + cabin + " menu  " + parts[3]);
		for (JsonElement dish : menus.getAsJsonObject("cabins").getAsJsonArray(cabin))
			lines.add(dish.getAsString());
		send(ex, 200, "application/pdf", Pdf.of(lines));
	}
}
