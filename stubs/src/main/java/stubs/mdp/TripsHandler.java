// Stand-in for the main app's backend: POST /mdp/trips/refresh, /checkin and /boardingpass: a booking's state, its check-in and boarding passes.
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
 * answers 404. POST /mdp/trips/checkin checks in the booking's passengers on its flights within a
 * day (none such: 409) and answers {"boardingPasses": [...]}, one per such flight; POST
 * /mdp/trips/boardingpass answers the same for a checked-in booking (else 409). A checked-in
 * flight shows isBoardingPassAvailable in the refreshed trip.
 */
public class TripsHandler extends MdpHandler {

	private final JsonArray bookings = data("trips.json").getAsJsonObject().getAsJsonArray("bookings");
	/** Booking references whose passengers are checked in. */
	private final java.util.Set<String> checkedIn = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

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
		String call = segments.size() == 1 ? segments.get(0) : "";
		if (!java.util.Arrays.asList("refresh", "checkin", "boardingpass").contains(call) || booking == null) {
			send(ex, 404, error("NO_BOOKING", "No booking " + ref + " for " + name));
			return;
		}
		JsonObject answer = new JsonObject();
		if (call.equals("refresh")) {
			answer.add("trip", trip(booking));
			send(ex, 200, answer);
			return;
		}
		String key = booking.get("bookingRef").getAsString();
		if (call.equals("checkin") && openForCheckIn(booking))
			checkedIn.add(key);
		if (!checkedIn.contains(key)) {
			send(ex, 409, error(call.equals("checkin") ? "CHECKIN_CLOSED" : "NOT_CHECKED_IN",
					call.equals("checkin") ? "Check-in opens 24 hours before departure" : "The booking is not checked in"));
			return;
		}
		answer.add("boardingPasses", boardingPasses(booking));
		send(ex, 200, answer);
	}

	private static boolean openForCheckIn(JsonObject booking) {
		for (JsonElement e : booking.getAsJsonArray("segments"))
			if (e.getAsJsonObject().get("dayOffset").getAsInt() <= 1)
				return true;
		return false;
	}

	/** A boarding pass per flight within a day, as the app stores them: the flight and its passengers. */
	private JsonArray boardingPasses(JsonObject booking) {
		ListsHandler lists = server.handler(ListsHandler.class);
		JsonArray passes = new JsonArray();
		for (JsonElement e : booking.getAsJsonArray("segments")) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("dayOffset").getAsInt() > 1)
				continue;
			LocalDate day = LocalDate.now().plusDays(s.get("dayOffset").getAsInt());
			long departure = day.atTime(LocalTime.parse(s.get("departure").getAsString())).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			String flight = s.get("flightNumber").getAsString();
			JsonObject pass = new JsonObject();
			pass.addProperty("flightID", flight);
			pass.addProperty("pnr", booking.get("bookingRef").getAsString());
			pass.addProperty("departureLocationIATA", s.get("origin").getAsString());
			pass.addProperty("departureLocation", lists.city(s.get("origin").getAsString()));
			pass.addProperty("arrivalLocationIATA", s.get("destination").getAsString());
			pass.addProperty("arrivalLocation", lists.city(s.get("destination").getAsString()));
			pass.addProperty("date", day + " " + s.get("departure").getAsString());
			pass.addProperty("departureInMillis", departure);
			pass.addProperty("time", departure);
			JsonArray pax = new JsonArray();
			for (JsonElement p : booking.getAsJsonArray("passengers")) {
				JsonObject id = new JsonObject();
				id.addProperty("paxId", p.getAsString());
				id.addProperty("flightNumber", flight);
				pax.add(id);
			}
			pass.add("paxIDs", pax);
			pass.addProperty("paxIDLength", pax.size());
			passes.add(pass);
		}
		return passes;
	}

	JsonObject find(String ref, String name) {
		for (JsonElement e : bookings) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("bookingRef").getAsString().equalsIgnoreCase(ref) && b.get("lastName").getAsString().equalsIgnoreCase(name))
				return b;
		}
		return null;
	}

	/** The booking as the app stores a trip: booking fields and its segments with times in milliseconds. */
	JsonObject trip(JsonObject booking) {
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
			seg.addProperty("isBoardingPassAvailable", s.get("dayOffset").getAsInt() <= 1 && checkedIn.contains(booking.get("bookingRef").getAsString()));
			segments.add(seg);
		}
		trip.add("segments", segments);
		return trip;
	}
}
