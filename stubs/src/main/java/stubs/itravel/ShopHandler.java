// Stand-in for the airline API (iTravel app): GET shop, the flights of the shipped schedule for a route, dates, cabin and party, priced.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GET /api/shop/{version}/{airline}/{from}/{to}/{yyyy-MM-dd}?returnDate=&amp;adults=&amp;children=&amp;infants=&amp;cabin=
 * One outbound option per scheduled flight with seats for the party; on a round trip each carries the
 * return flights that leave after it lands. Errors: unknown airports or a route the schedule does not
 * serve, a party outside 1..maxPassengers seated passengers or with more infants than adults, a cabin the
 * schedule does not know, and no seats on the date (the app's "no seats" message).
 */
public class ShopHandler extends ApiHandler {

	static final String NO_SEATS = "No seats available on the selected date.";
	static final String NO_RETURN_SEATS = "No seats available on the selected return date.";

	private final Schedule schedule = new Schedule();

	@Override
	public String[] paths() {
		return new String[] { "/api/shop/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() < 5) {
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "Use shop/{version}/{airline}/{from}/{to}/{date}"));
			return;
		}
		String airline = segments.get(1);
		String from = segments.get(2).toUpperCase();
		String to = segments.get(3).toUpperCase();
		Map<String, String> q = query(ex);
		String error = null;
		LocalDate dep = day(segments.get(4));
		String ret = q.get("returnDate");
		LocalDate back = ret == null || ret.trim().isEmpty() ? null : day(ret);
		String cabin = schedule.cabin(q.get("cabin"));
		Schedule.Party party = new Schedule.Party(number(q.get("adults")), number(q.get("children")), number(q.get("infants")));
		int max = schedule.data.get("maxPassengers").getAsInt();

		if (schedule.airport(from) == null || schedule.airport(to) == null || !schedule.served(from, to))
			error = "ROUTE_NOT_VALID:There are no flights between " + from + " and " + to + ".";
		else if (dep == null || (ret != null && !ret.trim().isEmpty() && (back == null || back.isBefore(dep))))
			error = "INVALID_DATE:The travel dates are not valid.";
		else if (party.adults < 1 || party.children < 0 || party.infants < 0 || party.seated() > max || party.infants > party.adults)
			error = "INVALID_PASSENGERS:Between 1 and " + max + " passengers with at least one adult, and no more infants than adults.";
		else if (cabin == null)
			error = "INVALID_CABIN:The cabin " + q.get("cabin") + " is not offered.";
		if (error != null) {
			int colon = error.indexOf(':');
			send(ex, 200, Envelope.error(ex, airline, error.substring(0, colon), "ERROR", error.substring(colon + 1)));
			return;
		}

		Bookings bookings = server.bookings();
		List<Schedule.Leg> outs = withSeats(schedule.flights(from, to, dep, cabin), cabin, party, bookings);
		List<Schedule.Leg> backs = back == null ? new ArrayList<Schedule.Leg>()
				: withSeats(schedule.flights(to, from, back, cabin), cabin, party, bookings);
		if (outs.isEmpty()) {
			send(ex, 200, Envelope.error(ex, airline, "NO_SEATS", "ERROR", NO_SEATS));
			return;
		}

		JsonArray options = new JsonArray();
		JsonArray withoutReturn = new JsonArray();
		int id = 1;
		for (Schedule.Leg out : outs) {
			List<Schedule.Leg> outLegs = new ArrayList<Schedule.Leg>();
			outLegs.add(out);
			if (back == null) {
				options.add(schedule.option(new Schedule.Trip(cabin, party, outLegs, new ArrayList<Schedule.Leg>()), false, id++, bookings));
				continue;
			}
			Schedule.Trip first = null;
			JsonArray returns = new JsonArray();
			double lowest = Double.MAX_VALUE;
			for (Schedule.Leg in : backs) {
				// a return leaves at least an hour after the outbound lands
				if (in.dep.isBefore(out.arr.plusMinutes(60)))
					continue;
				List<Schedule.Leg> inLegs = new ArrayList<Schedule.Leg>();
				inLegs.add(in);
				Schedule.Trip trip = new Schedule.Trip(cabin, party, outLegs, inLegs);
				JsonObject r = schedule.option(trip, true, id++, bookings);
				lowest = Math.min(lowest, r.getAsJsonObject("fareDetails").get("totalTripFare").getAsDouble());
				returns.add(r);
				if (first == null)
					first = trip;
			}
			// (with no return, the outbound legs stand in as the return only to mark the trip as a round trip)
			Schedule.Trip trip = first != null ? first : new Schedule.Trip(cabin, party, outLegs, outLegs);
			JsonObject o = schedule.option(trip, false, id++, bookings);
			o.add("returnOptions", returns);
			if (returns.size() > 0) {
				// an outbound option shows the lowest total of the trips it starts
				o.getAsJsonObject("fareDetails").addProperty("totalTripFare", lowest);
				options.add(o);
			} else {
				withoutReturn.add(o);
			}
		}
		if (options.size() == 0)
			options = withoutReturn; // the app tells the user that the return date has no seats

		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("apiRequired", international(from, to));
		answer.addProperty("paypal", true);
		answer.add("fareRules", schedule.fareRules(cabin));
		JsonArray cards = new JsonArray();
		cards.add("VI");
		cards.add("CA");
		cards.add("AX");
		answer.add("validCreditCards", cards);
		answer.add("departureAirport", schedule.airport(from).deepCopy());
		answer.add("arrivalAirport", schedule.airport(to).deepCopy());
		answer.add("outboundOptions", options);
		send(ex, 200, answer);
	}

	/** Travel between two countries needs passport data. */
	private boolean international(String from, String to) {
		return !schedule.airport(from).get("country").getAsString().equals(schedule.airport(to).get("country").getAsString());
	}

	private List<Schedule.Leg> withSeats(List<Schedule.Leg> legs, String cabin, Schedule.Party party, Bookings bookings) {
		List<Schedule.Leg> kept = new ArrayList<Schedule.Leg>();
		for (Schedule.Leg leg : legs)
			if (schedule.seatsLeft(leg, cabin, bookings) >= party.seated())
				kept.add(leg);
		return kept;
	}

	static LocalDate day(String text) {
		try {
			return LocalDate.parse(text.trim(), Schedule.DAY);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	private static int number(String text) {
		try {
			return text == null || text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
