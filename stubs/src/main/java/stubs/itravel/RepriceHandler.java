// Stand-in for the airline API (iTravel app): POST reprice, the chosen option priced again from the schedule.
package stubs.itravel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/**
 * POST /api/reprice/{version}/{airline} with {"pricedAvailOption": option}: the option's magic string names
 * the trip; the answer's pricedAvailOption is that trip priced now (the return option of a round trip, else
 * the outbound option), with the same magic string. A trip that no longer can be booked, or has too few
 * seats left, is an error.
 */
public class RepriceHandler extends ApiHandler {

	private final Schedule schedule = new Schedule();

	@Override
	public String[] paths() {
		return new String[] { "/api/reprice/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String airline = segments.size() > 1 ? segments.get(1) : null;
		Schedule.Trip trip = null;
		try {
			JsonObject option = JsonParser.parseString(body(ex)).getAsJsonObject().getAsJsonObject("pricedAvailOption");
			if (option != null && option.has("magicString") && option.get("magicString").isJsonPrimitive())
				trip = schedule.trip(option.get("magicString").getAsString());
		} catch (RuntimeException e) {
			trip = null;
		}
		if (trip == null) {
			send(ex, 200, Envelope.error(ex, airline, "INVALID_OFFER", "ERROR", "The selected flights are no longer offered."));
			return;
		}
		for (Schedule.Leg leg : trip.all()) {
			if (!schedule.bookable(leg) || schedule.seatsLeft(leg, trip.cabin, server.bookings()) < trip.party.seated()) {
				send(ex, 200, Envelope.error(ex, airline, "NO_SEATS", "ERROR", ShopHandler.NO_SEATS));
				return;
			}
		}
		JsonObject answer = Envelope.ok(ex, airline);
		answer.add("pricedAvailOption", schedule.option(trip, !trip.ret.isEmpty(), 1, server.bookings()));
		send(ex, 200, answer);
	}
}
