// Stand-in for the airline API (iTravel app): puts the bookings of itravel/bookings.json into the store when the server starts.
package stubs.itravel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The data file gives airports by code and dates as hours from now ("+26h", "-240h"), so that
 * the trips are upcoming (or past) whenever the server runs: here the codes become the airports
 * of airports.json and the dates API dates in the airport's time zone, counted from the current
 * hour.
 */
final class SeedBookings {

	private SeedBookings() {
	}

	static void load(Bookings bookings) {
		JsonObject airports = new JsonObject();
		for (JsonElement a : ApiHandler.data("airports.json").getAsJsonArray("airports"))
			airports.add(a.getAsJsonObject().get("code").getAsString(), a);
		long hour = System.currentTimeMillis() / 3600000L * 3600000L;
		for (JsonElement e : ApiHandler.data("bookings.json").getAsJsonArray("bookings")) {
			JsonObject booking = e.getAsJsonObject();
			JsonObject reservation = booking.getAsJsonObject("airReservation");
			String firstZone = null;
			for (JsonObject flight : Dcs.flights(booking)) {
				JsonObject dep = airports.getAsJsonObject(flight.get("departureAirport").getAsString()).deepCopy();
				JsonObject arr = airports.getAsJsonObject(flight.get("arrivalAirport").getAsString()).deepCopy();
				flight.add("departureAirport", dep);
				flight.add("arrivalAirport", arr);
				flight.addProperty("depScheduled", at(hour, flight.get("depScheduled").getAsString(), dep.get("timezone").getAsString()));
				flight.addProperty("arrScheduled", at(hour, flight.get("arrScheduled").getAsString(), arr.get("timezone").getAsString()));
				if (firstZone == null)
					firstZone = dep.get("timezone").getAsString();
			}
			JsonObject ticketing = reservation.getAsJsonObject("ticketing");
			String limit = ticketing.get("ticketTimeLimit").getAsString();
			if (limit.length() > 0)
				ticketing.addProperty("ticketTimeLimit", at(hour, limit, firstZone));
			bookings.put(reservation.get("bookingReferenceID").getAsString(), booking);
		}
	}

	/** "+26h": the API date 26 hours after the given hour, written in the zone. */
	private static String at(long hour, String hoursFromNow, String zone) {
		long hours = Long.parseLong(hoursFromNow.replace("+", "").replace("h", ""));
		SimpleDateFormat format = new SimpleDateFormat(Dcs.API_DATE, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone(zone));
		return format.format(new java.util.Date(hour + hours * 3600000L));
	}
}
