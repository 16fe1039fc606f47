// Stand-in for the main app's backend: POST /mdp/trips/refresh, the current state of a booking.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

/**
 * POST /mdp/trips/refresh {bookingRef, lastName}: {"trip": {...}} for a booking of mdp/trips.json
 * (case ignored), its flights dated from today by their day offset; an unknown booking or name
 * answers 404.
 */
public class TripsHandler extends MdpHandler {

	private final JsonArray bookings = data("trips.json").getAsJsonObject().getAsJsonArray("bookings");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/trips" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		JsonObject request = jsonBody(ex);
		String ref = request.has("bookingRef") ? request.get("bookingRef").getAsString() : "";
		String name = request.has("lastName") ? request.get("lastName").getAsString() : "";
		JsonObject booking = find(ref, name);
		if (!segments.equals(java.util.Collections.singletonList("refresh")) || booking == null) {
			send(ex, 404, error("NO_BOOKING", "No booking " + ref + " for " + name));
			return;
		}
		JsonObject answer = new JsonObject();
		answer.add("trip", trip(booking));
		send(ex, 200, answer);
	}

	private JsonObject find(String ref, String name) {
		for (JsonElement e : bookings) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("bookingRef").getAsString().equalsIgnoreCase(ref) && b.get("lastName").getAsString().equalsIgnoreCase(name))
				return b;
		}
		return null;
	}

	/** The booking as the app stores a trip: booking fields and its segments with times in milliseconds. */
	private JsonObject trip(JsonObject booking) {
		ListsHandler lists = server.handler(ListsHandler.class);
		JsonObject trip = new JsonObject();
		for (String key : new String[] { "bookingRef", "lastName", "depCity", "arrCity" })
			trip.addProperty(key, booking.get(key).getAsString());
		trip.addProperty("pastTrip", false);
		trip.addProperty("onHold", false);
		trip.addProperty("addServiceEnabled", true);
		JsonArray segments = new JsonArray();
		int index = 0;
		for (JsonElement e : booking.getAsJsonArray("segments")) {
			JsonObject s = e.getAsJsonObject();
			LocalDate day = LocalDate.now().plusDays(s.get("dayOffset").getAsInt());
			long departure = day.atTime(LocalTime.parse(s.get("departure").getAsString())).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			long arrival = day.atTime(LocalTime.parse(s.get("arrival").getAsString())).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			String origin = s.get("origin").getAsString();
			String destination = s.get("destination").getAsString();
			JsonObject seg = new JsonObject();
			seg.addProperty("itineraryIndex", index++);
			seg.addProperty("flightNumber", s.get("flightNumber").getAsString());
			seg.addProperty("airlineCode", s.get("flightNumber").getAsString().substring(0, 2));
			seg.addProperty("departureAirportCode", origin);
			seg.addProperty("departureCityCode", origin);
			seg.addProperty("departureCityName", lists.city(origin));
			seg.addProperty("arrivalAirportCode", destination);
			seg.addProperty("arrivalCityCode", destination);
			seg.addProperty("arrivalCityName", lists.city(destination));
			seg.addProperty("departureDateTime", departure);
			seg.addProperty("arrivalDateTime", arrival);
			seg.addProperty("duration", (int) ((arrival - departure) / 60000));
			seg.addProperty("eligibleForCheckIn", s.get("dayOffset").getAsInt() <= 1);
			segments.add(seg);
		}
		trip.add("segments", segments);
		return trip;
	}
}
