// Stand-in for the airline API (iTravel app): GET timetable, the flights of a route on a day of the week, from the schedule.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * GET /api/timetable/{version}/{airline}/{yyyy-MM-dd}/{FROM}/{TO}: the envelope plus
 * "originDestinationOptions", one direct option per flight of FlightTable that flies the route on
 * the weekday of that date (an empty list when none does). An unknown airport or a bad date
 * answers an error envelope.
 */
public class TimetableHandler extends ApiHandler {

	private final FlightTable table = new FlightTable();

	@Override
	public String[] paths() {
		return new String[] { "/api/timetable/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() != 5) {
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "Use timetable/{version}/{airline}/{date}/{from}/{to}"));
			return;
		}
		String airline = segments.get(1), from = segments.get(3), to = segments.get(4);
		LocalDate date;
		try {
			date = LocalDate.parse(segments.get(2));
		} catch (DateTimeParseException e) {
			send(ex, 200, Envelope.error(ex, airline, "400", "INVALID_DATE", "The date " + segments.get(2) + " is not a date (yyyy-MM-dd)."));
			return;
		}
		for (String code : new String[] { from, to }) {
			if (table.airport(code) == null) {
				send(ex, 200, Envelope.error(ex, airline, "404", "AIRPORT_NOT_FOUND", "Airport " + code + " is not served."));
				return;
			}
		}
		JsonArray options = new JsonArray();
		for (FlightTable.Leg leg : table.route(from, to, date)) {
			JsonArray flights = new JsonArray();
			flights.add(table.flight(leg, airline));
			JsonObject option = new JsonObject();
			option.addProperty("optionId", options.size() + 1);
			option.add("flights", flights);
			option.addProperty("durationMinutes", leg.entry.get("minutes").getAsInt());
			option.addProperty("directFlight", true);
			option.add("stopOvers", new JsonArray());
			options.add(option);
		}
		JsonObject answer = Envelope.ok(ex, airline);
		answer.add("originDestinationOptions", options);
		send(ex, 200, answer);
	}
}
