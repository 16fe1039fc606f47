// Stand-in for the main app's backend: the search calendar's public holidays and low fares per day (from the shipped schedule).
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

/**
 * GET /mdp/calendar/holidays?country=MY&amp;year=2026: the country's holidays of that year
 * (calendar.json) as [{name, date: {iso, datetime: {year, month, day}}}].
 * <p>
 * POST /mdp/calendar/lowfares {origin, destination, tripType, from, to (yyyy-MM-dd), departureDate}:
 * the lowest adult economy fare of each day from..to, from the schedule the search uses (a day the
 * route has no flight has no entry). One way ("O"): [{refNo, dateOfDeparture, totalFareAmount,
 * totalTaxAmount, currency, isLowFare}], isLowFare on the days at the lowest fare. Return ("R"):
 * each departure day's outbound fare, [{dateOfDeparture, totalFareAmount, totalTaxAmount,
 * currency}]; with departureDate, that day with the inbound fare of each return day from it to
 * "to" in returnDetail. Bad dates, or more than 400 days, answer 400.
 */
public class CalendarHandler extends MdpHandler {

	private final JsonObject holidays = data("calendar.json").getAsJsonObject().getAsJsonObject("holidays");
	private final JsonArray flights = data("schedule.json").getAsJsonObject().getAsJsonArray("flights");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/calendar" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String what = segments.isEmpty() ? "" : segments.get(0);
		if (what.equals("holidays")) {
			holidays(ex);
		} else if (what.equals("lowfares")) {
			lowFares(ex);
		} else {
			send(ex, 404, error("NOT_FOUND", "No such calendar service"));
		}
	}

	private void holidays(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String country = q.containsKey("country") ? q.get("country") : "";
		int year;
		try {
			year = Integer.parseInt(q.get("year"));
		} catch (NumberFormatException e) {
			send(ex, 400, error("BAD_YEAR", "A year is needed"));
			return;
		}
		JsonArray answer = new JsonArray();
		if (holidays.has(country)) {
			for (JsonElement e : holidays.getAsJsonArray(country)) {
				JsonObject h = e.getAsJsonObject();
				LocalDate day = LocalDate.parse(year + "-" + h.get("day").getAsString());
				JsonObject datetime = new JsonObject();
				datetime.addProperty("year", day.getYear());
				datetime.addProperty("month", day.getMonthValue());
				datetime.addProperty("day", day.getDayOfMonth());
				JsonObject date = new JsonObject();
				date.addProperty("iso", day.toString());
				date.add("datetime", datetime);
				JsonObject holiday = new JsonObject();
				holiday.addProperty("name", h.get("name").getAsString());
				holiday.add("date", date);
				answer.add(holiday);
			}
		}
		send(ex, 200, answer);
	}

	private void lowFares(HttpExchange ex) throws IOException {
		JsonObject request = jsonBody(ex);
		String origin = text(request, "origin");
		String destination = text(request, "destination");
		boolean roundTrip = text(request, "tripType").equals("R");
		LocalDate from;
		LocalDate to;
		LocalDate departure = null;
		try {
			from = LocalDate.parse(text(request, "from"));
			to = LocalDate.parse(text(request, "to"));
			if (!text(request, "departureDate").isEmpty())
				departure = LocalDate.parse(text(request, "departureDate"));
		} catch (DateTimeParseException e) {
			send(ex, 400, error("BAD_DATES", "from and to are yyyy-MM-dd"));
			return;
		}
		if (to.isBefore(from) || from.plusDays(400).isBefore(to)) {
			send(ex, 400, error("BAD_DATES", "from..to is 0 to 400 days"));
			return;
		}
		JsonObject out = cheapest(origin, destination);
		JsonArray answer = new JsonArray();
		if (out == null) {
			send(ex, 200, answer);
			return;
		}
		if (departure != null && roundTrip) {
			JsonObject back = cheapest(destination, origin);
			JsonObject day = fare(departure, out);
			JsonArray returns = new JsonArray();
			for (LocalDate d = departure; back != null && !d.isAfter(to); d = d.plusDays(1))
				returns.add(fare(d, back));
			day.add("returnDetail", returns);
			answer.add(day);
		} else {
			// The schedule flies every day, so each day's lowest fare is the route's cheapest flight.
			for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
				JsonObject day = fare(d, out);
				if (!roundTrip) {
					day.addProperty("refNo", origin + destination + d.toString().replace("-", ""));
					day.addProperty("isLowFare", true);
				}
				answer.add(day);
			}
		}
		send(ex, 200, answer);
	}

	/** The route's flight with the lowest fare, or null when the schedule has none. */
	private JsonObject cheapest(String origin, String destination) {
		JsonObject best = null;
		for (JsonElement e : flights) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("origin").getAsString().equals(origin) && f.get("destination").getAsString().equals(destination)
					&& (best == null || f.get("fare").getAsInt() < best.get("fare").getAsInt()))
				best = f;
		}
		return best;
	}

	private static JsonObject fare(LocalDate day, JsonObject flight) {
		JsonObject fare = new JsonObject();
		fare.addProperty("dateOfDeparture", day.toString());
		fare.addProperty("totalFareAmount", String.valueOf(flight.get("fare").getAsInt()));
		fare.addProperty("totalTaxAmount", "0");
		fare.addProperty("currency", flight.get("currency").getAsString());
		return fare;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
