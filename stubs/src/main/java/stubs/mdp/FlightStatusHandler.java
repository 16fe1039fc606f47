// Stand-in for the main app's backend: /mdp/flightstatus, gate and baggage status of scheduled flights.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * POST /mdp/flightstatus {"request":[{id, origin, destination, stad} or {id, flightNo, stad}]}: for
 * each request, the scheduled flights of the route (or the flight number) on the date stad
 * (yyyy-MM-dd), with a status from the clock: scheduled until an hour before departure, boarding
 * (gate open) in that hour, departed (gate closed) until arrival, then arrived with the baggage
 * belt open for an hour and closed after. Gate, terminal and belt come from the flight number.
 * Answers {"response":[{id, results, message}]} in the order asked.
 */
public class FlightStatusHandler extends MdpHandler {

	private final JsonArray flights = data("schedule.json").getAsJsonObject().getAsJsonArray("flights");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/flightstatus" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (!ex.getRequestMethod().equals("POST")) {
			send(ex, 405, error("METHOD", "POST only"));
			return;
		}
		JsonObject body = jsonBody(ex);
		if (!body.has("request") || !body.get("request").isJsonArray()) {
			send(ex, 400, error("BAD_REQUEST", "request list missing"));
			return;
		}
		JsonArray answers = new JsonArray();
		for (JsonElement e : body.getAsJsonArray("request")) {
			JsonObject r = e.getAsJsonObject();
			Date day;
			try {
				day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text(r, "stad"));
			} catch (ParseException bad) {
				send(ex, 400, error("BAD_DATE", "stad must be yyyy-MM-dd: " + text(r, "stad")));
				return;
			}
			JsonArray results = new JsonArray();
			for (JsonElement f : flights) {
				JsonObject flight = f.getAsJsonObject();
				boolean match = r.has("flightNo")
						? flight.get("flightNumber").getAsString().equalsIgnoreCase(text(r, "flightNo").replace(" ", ""))
						: flight.get("origin").getAsString().equals(text(r, "origin"))
								&& flight.get("destination").getAsString().equals(text(r, "destination"));
				if (match)
					results.add(status(flight, text(r, "stad"), day));
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("id", text(r, "id"));
			answer.add("results", results);
			answer.addProperty("message", results.size() == 0 ? "No flights found" : "");
			answers.add(answer);
		}
		JsonObject answer = new JsonObject();
		answer.add("response", answers);
		send(ex, 200, answer);
	}

	private JsonObject status(JsonObject flight, String stad, Date day) {
		ListsHandler lists = server.handler(ListsHandler.class);
		String number = flight.get("flightNumber").getAsString();
		int n = Integer.parseInt(number.replaceAll("\\D", ""));
		long dep = at(day, flight.get("departure").getAsString());
		long arr = at(day, flight.get("arrival").getAsString());
		if (arr < dep)
			arr += 24L * 3600 * 1000;
		long now = System.currentTimeMillis();
		String gate = "Gate " + (char) ('A' + n % 4) + (n % 20 + 1);
		String belt = String.valueOf(n % 12 + 1);
		String overall;
		String gateStatus;
		String carouselStatus = "";
		if (now < dep - 3600_000L) {
			overall = "SCHEDULED";
			gateStatus = gate;
		} else if (now < dep) {
			overall = "BOARDING";
			gateStatus = gate + " open";
		} else if (now < arr) {
			overall = "DEPARTED";
			gateStatus = gate + " closed";
		} else {
			overall = "ARRIVED";
			gateStatus = gate + " closed";
			carouselStatus = now < arr + 3600_000L ? "Belt open" : "Belt closed";
		}
		SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		JsonObject s = new JsonObject();
		s.addProperty("flightNumber", number);
		s.addProperty("opSuffix", "");
		s.addProperty("legNumber", "1");
		s.addProperty("fltDateLocal", stad);
		s.addProperty("origin", flight.get("origin").getAsString());
		s.addProperty("originCity", lists.city(flight.get("origin").getAsString()));
		s.addProperty("destination", flight.get("destination").getAsString());
		s.addProperty("destinationCity", lists.city(flight.get("destination").getAsString()));
		s.addProperty("overallStatus", overall);
		s.addProperty("isRerouted", "N");
		s.addProperty("flightStdLocal", local.format(new Date(dep)));
		s.addProperty("flightStaLocal", local.format(new Date(arr)));
		if (now >= dep)
			s.addProperty("flightAtdLocal", local.format(new Date(dep)));
		if (now >= arr)
			s.addProperty("flightAtaLocal", local.format(new Date(arr)));
		s.addProperty("totalFlightDuration", (arr - dep) / 60000 + " min");
		s.addProperty("departureTerminal", "M");
		s.addProperty("departureStandCode", gate.substring(5));
		s.addProperty("gateStatus", gateStatus);
		s.addProperty("carouselNo", belt);
		s.addProperty("carouselStatus", carouselStatus);
		s.addProperty("timestamp", local.format(new Date(now)));
		return s;
	}

	private static long at(Date day, String hhmm) {
		String[] p = hhmm.split(":");
		return day.getTime() + (Integer.parseInt(p[0]) * 60L + Integer.parseInt(p[1])) * 60000L;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
