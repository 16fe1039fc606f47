// Stand-in for the airline API (iTravel app): reservation lookups (by booking reference, by loyalty number) and the confirmation e-mail, answered from the shared bookings store.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GET /api/reservations/v1/{airline}/{PNR}?couponStatusCheck=1: the stored booking (as made by
 * the booking area, or shipped in itravel/bookings.json) with its current seats.<br>
 * GET /api/customerJourney/v1/{airline}/{loyaltyNumber}/{lastName}?futureOnly=true&amp;showcanceled=false:
 * "journeyList", the bookings whose traveller of that surname carries that frequent flyer number.<br>
 * GET /api/resendConfirmation/v1/{airline}/{PNR}/{lastName}?email=..: sends the confirmation again
 * when the name belongs to the booking and an address is given.<br>
 * The booking POST (/api/reservations/{version}/{airline}) belongs to the booking area: this
 * area's lookup context ends with the airline code and a slash, so it only takes lookups.
 */
public class ReservationHandler extends ApiHandler {

	private final String airline = data("config.json").get("airlineCode").getAsString();

	@Override
	public String[] paths() {
		return new String[] { "/api/reservations/v1/" + airline + "/", "/api/customerJourney/", "/api/resendConfirmation/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String context = ex.getHttpContext().getPath();
		if (context.startsWith("/api/reservations/"))
			lookup(ex, segments);
		else if (context.startsWith("/api/customerJourney/"))
			journeys(ex, segments);
		else
			resend(ex, segments);
	}

	/** The booking as the reservation calls answer it: envelope, booking fields, no check-in state. */
	static JsonObject bookingAnswer(HttpExchange ex, String airline, JsonObject booking) {
		JsonObject answer = Envelope.ok(ex, airline);
		for (Map.Entry<String, JsonElement> e : booking.entrySet())
			if (!e.getKey().equals("dcs"))
				answer.add(e.getKey(), e.getValue().deepCopy());
		return answer;
	}

	private void lookup(HttpExchange ex, List<String> segments) throws IOException {
		String pnr = segments.isEmpty() ? "" : segments.get(0);
		synchronized (server.bookings()) {
			JsonObject booking = server.bookings().get(pnr);
			if (booking == null)
				send(ex, 200, Envelope.error(ex, airline, "404", "NOT_FOUND", "Booking reference " + pnr.toUpperCase() + " was not found."));
			else
				send(ex, 200, bookingAnswer(ex, airline, booking));
		}
	}

	private void journeys(HttpExchange ex, List<String> segments) throws IOException {
		String air = segments.size() > 1 ? segments.get(1) : airline;
		String number = Dcs.digits(segments.size() > 2 ? segments.get(2) : "");
		String lastName = segments.size() > 3 ? segments.get(3) : null;
		boolean futureOnly = "true".equalsIgnoreCase(query(ex).get("futureOnly"));
		JsonArray list = new JsonArray();
		synchronized (server.bookings()) {
			for (JsonObject booking : server.bookings().all()) {
				if (!isMember(booking, number, lastName))
					continue;
				if (futureOnly) {
					List<JsonObject> flights = Dcs.flights(booking);
					if (flights.isEmpty() || Dcs.minutesToDeparture(flights.get(flights.size() - 1)) < 0)
						continue;
				}
				list.add(bookingAnswer(ex, air, booking));
			}
		}
		JsonObject answer = Envelope.ok(ex, air);
		answer.add("journeyList", list);
		send(ex, 200, answer);
	}

	/** A traveller of this surname has a frequent flyer (FQTV) request with this number. */
	private static boolean isMember(JsonObject booking, String number, String lastName) {
		if (number.length() == 0)
			return false;
		for (JsonObject p : Dcs.passengers(booking)) {
			if (!Dcs.sameName(lastName, Dcs.str(p, "surname")))
				continue;
			for (JsonElement e : Dcs.reservation(booking).getAsJsonArray("SSRs")) {
				JsonObject ssr = e.getAsJsonObject();
				if ("FQTV".equalsIgnoreCase(Dcs.str(ssr, "ssrcode")) && Dcs.ref(p).equals(Dcs.str(ssr, "travlerRefNbr"))
						&& Dcs.digits(Dcs.str(ssr, "request")).equals(number))
					return true;
			}
		}
		return false;
	}

	private void resend(HttpExchange ex, List<String> segments) throws IOException {
		String air = segments.size() > 1 ? segments.get(1) : airline;
		String pnr = segments.size() > 2 ? segments.get(2) : "";
		String lastName = segments.size() > 3 ? segments.get(3) : null;
		String email = query(ex).get("email");
		synchronized (server.bookings()) {
			JsonObject booking = server.bookings().get(pnr);
			boolean named = false;
			for (int i = 0; booking != null && i < Dcs.passengers(booking).size(); i++)
				named |= Dcs.sameName(lastName, Dcs.str(Dcs.passengers(booking).get(i), "surname"));
			if (booking == null || !named) {
				send(ex, 200, Envelope.error(ex, air, "404", "NOT_FOUND", "No booking " + pnr.toUpperCase() + " for this name."));
			} else if (email == null || !email.contains("@")) {
				send(ex, 200, Envelope.error(ex, air, "400", "NO_EMAIL", "No e-mail address to send the confirmation to."));
			} else {
				send(ex, 200, Envelope.ok(ex, air));
			}
		}
	}
}
