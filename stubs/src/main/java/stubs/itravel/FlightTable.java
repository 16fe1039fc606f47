// Stand-in for the airline API (iTravel app): the weekly flight schedule that flight status and the timetable are computed from.
package stubs.itravel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The flights of itravel/flifo-schedule.json on given dates. A flight leaves at its local time at the
 * departure airport (time zones from itravel/airports.json) on the weekdays it operates, and lands
 * its block time later, shown in the local time of the arrival airport.
 */
public class FlightTable {

	/** The date-time form the app parses: local time, with milliseconds. */
	static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

	/** One scheduled flight on one date. */
	public static class Leg {
		public final JsonObject entry;
		public final ZonedDateTime departure;
		public final ZonedDateTime arrival;

		Leg(JsonObject entry, ZonedDateTime departure, ZonedDateTime arrival) {
			this.entry = entry;
			this.departure = departure;
			this.arrival = arrival;
		}

		public String number() {
			return entry.get("flight").getAsString();
		}
	}

	private final List<JsonObject> flights = new ArrayList<JsonObject>();
	private final Map<String, JsonObject> airports = new LinkedHashMap<String, JsonObject>();

	public FlightTable() {
		for (JsonElement e : ApiHandler.data("flifo-schedule.json").getAsJsonArray("flights"))
			flights.add(e.getAsJsonObject());
		for (JsonElement e : ApiHandler.data("airports.json").getAsJsonArray("airports"))
			airports.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject());
	}

	/** The airport with this code (any case), or null. */
	public JsonObject airport(String code) {
		return code == null ? null : airports.get(code.toUpperCase());
	}

	/** The schedule entry of this flight number ("IT101", "101", "0101"), or null. */
	public JsonObject entry(String airline, String flightNumber) {
		String number = flightNumber == null ? "" : flightNumber.replace(" ", "").toUpperCase();
		if (airline != null && number.startsWith(airline.toUpperCase()))
			number = number.substring(airline.length());
		number = number.replaceFirst("^0+(?=\\d)", "");
		for (JsonObject f : flights)
			if (f.get("flight").getAsString().equals(number))
				return f;
		return null;
	}

	/** The flight of this entry on the date, or null when it does not operate that weekday. */
	public Leg on(JsonObject entry, LocalDate date) {
		if (!operates(entry, date.getDayOfWeek()))
			return null;
		ZoneId fromZone = zone(entry.get("from").getAsString());
		ZonedDateTime dep = ZonedDateTime.of(date, LocalTime.parse(entry.get("dep").getAsString()), fromZone);
		ZonedDateTime arr = dep.plusMinutes(entry.get("minutes").getAsInt())
				.withZoneSameInstant(zone(entry.get("to").getAsString()));
		return new Leg(entry, dep, arr);
	}

	/** The flights from one airport to another on the date, earliest first. */
	public List<Leg> route(String from, String to, LocalDate date) {
		List<Leg> legs = new ArrayList<Leg>();
		for (JsonObject f : flights) {
			if (f.get("from").getAsString().equalsIgnoreCase(from) && f.get("to").getAsString().equalsIgnoreCase(to)) {
				Leg leg = on(f, date);
				if (leg != null)
					legs.add(leg);
			}
		}
		legs.sort((a, b) -> a.departure.toLocalTime().compareTo(b.departure.toLocalTime()));
		return legs;
	}

	/** The flight numbers (with the airline code) that fly from one airport to another. */
	public List<String> numbers(String airline, String from, String to) {
		List<String> numbers = new ArrayList<String>();
		for (JsonObject f : flights)
			if (f.get("from").getAsString().equalsIgnoreCase(from) && f.get("to").getAsString().equalsIgnoreCase(to))
				numbers.add(airline + f.get("flight").getAsString());
		return numbers;
	}

	/** The FLIGHT object of the API for this leg, with its scheduled times. */
	public JsonObject flight(Leg leg, String airline) {
		JsonObject f = new JsonObject();
		f.addProperty("flightNumber", leg.number());
		f.addProperty("marketingAirline", airline);
		f.addProperty("operatingAirline", airline);
		f.add("departureAirport", airport(leg.entry.get("from").getAsString()).deepCopy());
		JsonObject arrival = airport(leg.entry.get("to").getAsString()).deepCopy();
		arrival.addProperty("gate", leg.entry.get("arrivalGate").getAsString());
		f.add("arrivalAirport", arrival);
		f.addProperty("equipment", leg.entry.get("equipment").getAsString());
		f.addProperty("flightRPH", "1");
		f.addProperty("depScheduled", API_TIME.format(leg.departure));
		f.addProperty("arrScheduled", API_TIME.format(leg.arrival));
		f.addProperty("durationMinutes", leg.entry.get("minutes").getAsInt());
		f.addProperty("stopQuantity", 0);
		return f;
	}

	private static boolean operates(JsonObject entry, DayOfWeek day) {
		return entry.get("days").getAsString().indexOf((char) ('0' + day.getValue())) >= 0;
	}

	private ZoneId zone(String code) {
		JsonObject a = airport(code);
		return a != null && a.has("timezone") ? ZoneId.of(a.get("timezone").getAsString()) : ZoneId.of("UTC");
	}
}
