// Stand-in for the airline API (iTravel app): GET flifo, flight status by flight number or by route, computed from the schedule and the clock.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * GET /api/flifo/{version}/{airline}/{yyyy-MM-dd}/{flightNumber} and
 * GET /api/flifo/{version}/{airline}/{yyyy-MM-dd}/{FROM}/{TO}: the envelope plus
 * "flightInfoDetails", one detail with one leg per flight of FlightTable on that date. Each leg's
 * status follows the clock: "Scheduled" before its departure, "Departed" until its arrival, "Landed"
 * after. An unknown flight or airport, or a date with no flight, answers an error envelope.
 */
public class FlifoHandler extends ApiHandler {

	public static final String SCHEDULED = "Scheduled";
	public static final String DEPARTED = "Departed";
	public static final String LANDED = "Landed";

	private final FlightTable table = new FlightTable();
	private Clock clock = Clock.systemUTC();

	@Override
	public String[] paths() {
		return new String[] { "/api/flifo/" };
	}

	/** The clock the statuses are computed against (the system clock unless set). */
	public synchronized void setClock(Clock clock) {
		this.clock = clock;
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() < 4 || segments.size() > 5) {
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "Use flifo/{version}/{airline}/{date}/{flight} or .../{date}/{from}/{to}"));
			return;
		}
		String airline = segments.get(1);
		LocalDate date;
		try {
			date = LocalDate.parse(segments.get(2));
		} catch (DateTimeParseException e) {
			send(ex, 200, Envelope.error(ex, airline, "400", "INVALID_DATE", "The date " + segments.get(2) + " is not a date (yyyy-MM-dd)."));
			return;
		}
		List<FlightTable.Leg> legs = new ArrayList<FlightTable.Leg>();
		if (segments.size() == 4) {
			JsonObject entry = table.entry(airline, segments.get(3));
			if (entry == null) {
				send(ex, 200, Envelope.error(ex, airline, "404", "FLIGHT_NOT_FOUND", "Flight " + segments.get(3) + " is not a flight of " + airline + "."));
				return;
			}
			FlightTable.Leg leg = table.on(entry, date);
			if (leg != null)
				legs.add(leg);
		} else {
			String from = segments.get(3), to = segments.get(4);
			for (String code : new String[] { from, to }) {
				if (table.airport(code) == null) {
					send(ex, 200, Envelope.error(ex, airline, "404", "AIRPORT_NOT_FOUND", "Airport " + code + " is not served."));
					return;
				}
			}
			legs.addAll(table.route(from, to, date));
		}
		if (legs.isEmpty()) {
			String message = segments.size() == 4
					? "Flight " + segments.get(3) + " does not operate on " + date + "."
					: "No flight from " + segments.get(3) + " to " + segments.get(4) + " on " + date + ".";
			send(ex, 200, Envelope.error(ex, airline, "404", "NO_FLIGHTS", message));
			return;
		}
		Instant now = clock.instant();
		JsonArray details = new JsonArray();
		for (FlightTable.Leg leg : legs) {
			JsonObject f = table.flight(leg, airline);
			String status = status(leg, now);
			f.addProperty("flightStatus", status);
			f.addProperty("minutesToScheduledFlightDeparture", Duration.between(now, leg.departure.toInstant()).toMinutes());
			if (!SCHEDULED.equals(status))
				f.addProperty("depActual", f.get("depScheduled").getAsString());
			if (DEPARTED.equals(status))
				f.addProperty("arrEstimated", f.get("arrScheduled").getAsString());
			if (LANDED.equals(status))
				f.addProperty("arrActual", f.get("arrScheduled").getAsString());
			JsonArray legInfos = new JsonArray();
			legInfos.add(f);
			JsonObject detail = new JsonObject();
			detail.add("flightLegInfos", legInfos);
			details.add(detail);
		}
		JsonObject answer = Envelope.ok(ex, airline);
		answer.add("flightInfoDetails", details);
		send(ex, 200, answer);
	}

	/** The status of a leg at the instant now. */
	static String status(FlightTable.Leg leg, Instant now) {
		if (now.isBefore(leg.departure.toInstant()))
			return SCHEDULED;
		if (now.isBefore(leg.arrival.toInstant()))
			return DEPARTED;
		return LANDED;
	}
}
