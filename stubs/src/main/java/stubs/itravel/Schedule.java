// Stand-in for the airline API (iTravel app): the shipped schedule, its seats and its fares, shared by shop, reprice and reservation.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * itravel/schedule.json: daily flights (local departure time at the origin), seats and base fares per cabin,
 * fare factors and taxes per passenger type. A priced trip is named by its magic string, which the app sends
 * back on reprice and on the reservation: "cabin|adults-children-infants|flight@date,...|flight@date,..."
 * (outbound legs, then return legs for a round trip).
 */
public class Schedule {

	/** The API's date-time form, with the airport's UTC offset. */
	static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
	/** Dates as the app sends them: the day may be unpadded (2026-12-5). */
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d", Locale.US);
	static final String[] PAX_TYPES = { "ADT", "CNN", "INF" };

	final JsonObject data = ApiHandler.data("schedule.json");
	private final Map<String, JsonObject> airports = new HashMap<String, JsonObject>();

	public Schedule() {
		for (JsonElement e : ApiHandler.data("airports.json").getAsJsonArray("airports")) {
			JsonObject a = e.getAsJsonObject();
			airports.put(a.get("code").getAsString(), a);
		}
	}

	/** A scheduled flight on one date. */
	static final class Leg {
		final JsonObject flight;
		final LocalDate date;
		final ZonedDateTime dep;
		final ZonedDateTime arr;

		Leg(JsonObject flight, LocalDate date, ZonedDateTime dep, ZonedDateTime arr) {
			this.flight = flight;
			this.date = date;
			this.dep = dep;
			this.arr = arr;
		}

		String number() {
			return flight.get("flightNumber").getAsString();
		}

		String from() {
			return flight.get("from").getAsString();
		}

		String to() {
			return flight.get("to").getAsString();
		}
	}

	/** Passenger counts by type (ADT, CNN, INF). */
	static final class Party {
		final int adults, children, infants;

		Party(int adults, int children, int infants) {
			this.adults = adults;
			this.children = children;
			this.infants = infants;
		}

		int count(String type) {
			return "ADT".equals(type) ? adults : "CNN".equals(type) ? children : infants;
		}

		/** Passengers that take a seat (infants sit on a lap). */
		int seated() {
			return adults + children;
		}
	}

	/** A priced itinerary: its cabin, party, outbound legs and return legs (empty one way). */
	static final class Trip {
		final String cabin;
		final Party party;
		final List<Leg> out;
		final List<Leg> ret;

		Trip(String cabin, Party party, List<Leg> out, List<Leg> ret) {
			this.cabin = cabin;
			this.party = party;
			this.out = out;
			this.ret = ret;
		}

		List<Leg> all() {
			List<Leg> legs = new ArrayList<Leg>(out);
			legs.addAll(ret);
			return legs;
		}
	}

	/** The cabin name as the schedule spells it (case-insensitive), or null. */
	String cabin(String name) {
		for (String c : data.getAsJsonObject("cabins").keySet())
			if (c.equalsIgnoreCase(name == null ? "" : name.trim()))
				return c;
		return null;
	}

	JsonObject airport(String code) {
		return airports.get(code == null ? null : code.toUpperCase(Locale.US));
	}

	/** True when the schedule has any flight from one airport to the other. */
	boolean served(String from, String to) {
		for (JsonElement e : data.getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("from").getAsString().equalsIgnoreCase(from) && f.get("to").getAsString().equalsIgnoreCase(to))
				return true;
		}
		return false;
	}

	/**
	 * The flights of the route on that date that offer the cabin and can still be booked (they leave later than
	 * bookableMinutesBeforeDeparture from now), earliest first.
	 */
	List<Leg> flights(String from, String to, LocalDate date, String cabin) {
		List<Leg> legs = new ArrayList<Leg>();
		for (JsonElement e : data.getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("from").getAsString().equalsIgnoreCase(from) && f.get("to").getAsString().equalsIgnoreCase(to)
					&& f.getAsJsonObject("seats").has(cabin)) {
				Leg leg = leg(f, date);
				if (bookable(leg))
					legs.add(leg);
			}
		}
		Collections.sort(legs, (a, b) -> a.dep.compareTo(b.dep));
		return legs;
	}

	/** The flight with this number on that date, or null when the schedule has no such flight. */
	Leg leg(String flightNumber, LocalDate date) {
		for (JsonElement e : data.getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("flightNumber").getAsString().equals(flightNumber))
				return leg(f, date);
		}
		return null;
	}

	private Leg leg(JsonObject f, LocalDate date) {
		ZoneId depZone = ZoneId.of(airport(f.get("from").getAsString()).get("timezone").getAsString());
		ZoneId arrZone = ZoneId.of(airport(f.get("to").getAsString()).get("timezone").getAsString());
		ZonedDateTime dep = ZonedDateTime.of(date, LocalTime.parse(f.get("departure").getAsString()), depZone);
		ZonedDateTime arr = dep.plusMinutes(f.get("durationMinutes").getAsInt()).withZoneSameInstant(arrZone);
		return new Leg(f, date, dep, arr);
	}

	boolean bookable(Leg leg) {
		int minutes = data.get("bookableMinutesBeforeDeparture").getAsInt();
		return leg.dep.isAfter(ZonedDateTime.now().plusMinutes(minutes));
	}

	/** Seats of the cabin on that flight and date that no booking holds yet. */
	int seatsLeft(Leg leg, String cabin, Bookings bookings) {
		JsonObject seats = leg.flight.getAsJsonObject("seats");
		return seats.has(cabin) ? seats.get(cabin).getAsInt() - taken(leg, cabin, bookings) : 0;
	}

	/** Seats the stored bookings hold on that flight and date in the cabin (infants hold none). */
	int taken(Leg leg, String cabin, Bookings bookings) {
		int taken = 0;
		String day = leg.date.toString();
		for (JsonObject booking : bookings.all()) {
			JsonObject res = booking.getAsJsonObject("airReservation");
			if (res == null)
				continue; // a booking being made again
			int seated = 0;
			for (JsonElement p : res.getAsJsonArray("passengers"))
				if (!p.getAsJsonObject().get("infant").getAsBoolean())
					seated++;
			for (JsonElement odo : res.getAsJsonArray("originDestinationOptions"))
				for (JsonElement fe : odo.getAsJsonObject().getAsJsonArray("flights")) {
					JsonObject f = fe.getAsJsonObject();
					if (f.get("flightNumber").getAsString().equals(leg.number()) && f.get("cabin").getAsString().equals(cabin)
							&& f.get("depScheduled").getAsString().startsWith(day))
						taken += seated;
				}
		}
		return taken;
	}

	// ------------------------------ magic string ------------------------------

	static String magic(String cabin, Party party, List<Leg> out, List<Leg> ret) {
		StringBuilder s = new StringBuilder(cabin).append('|').append(party.adults).append('-').append(party.children)
				.append('-').append(party.infants).append('|').append(legs(out));
		if (!ret.isEmpty())
			s.append('|').append(legs(ret));
		return s.toString();
	}

	private static String legs(List<Leg> legs) {
		StringBuilder s = new StringBuilder();
		for (Leg leg : legs)
			s.append(s.length() > 0 ? "," : "").append(leg.number()).append('@').append(leg.date);
		return s.toString();
	}

	/** The trip a magic string names, or null when it names none of the schedule. */
	Trip trip(String magic) {
		try {
			String[] parts = magic.split("\\|");
			String cabin = cabin(parts[0]);
			String[] counts = parts[1].split("-");
			Party party = new Party(Integer.parseInt(counts[0]), Integer.parseInt(counts[1]), Integer.parseInt(counts[2]));
			List<Leg> out = legs(parts[2]);
			List<Leg> ret = parts.length > 3 ? legs(parts[3]) : new ArrayList<Leg>();
			if (cabin == null || out == null || ret == null || out.isEmpty())
				return null;
			return new Trip(cabin, party, out, ret);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private List<Leg> legs(String text) {
		List<Leg> legs = new ArrayList<Leg>();
		for (String item : text.split(",")) {
			String[] nd = item.split("@");
			Leg leg = leg(nd[0], LocalDate.parse(nd[1]));
			if (leg == null)
				return null;
			legs.add(leg);
		}
		return legs;
	}

	// ------------------------------ fares ------------------------------

	static BigDecimal money(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP);
	}

	static String text(BigDecimal d) {
		return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	String currency() {
		return data.get("currency").getAsString();
	}

	/** The base fare of one passenger of the type over the legs. */
	BigDecimal fare(String type, String cabin, List<Leg> legs) {
		double factor = data.getAsJsonObject("passengerTypes").getAsJsonObject(type).get("fareFactor").getAsDouble();
		BigDecimal sum = BigDecimal.ZERO;
		for (Leg leg : legs)
			sum = sum.add(money(leg.flight.getAsJsonObject("fares").get(cabin).getAsDouble() * factor));
		return sum;
	}

	/** The base fare of the whole party over the legs. */
	BigDecimal journeyFare(Party party, String cabin, List<Leg> legs) {
		BigDecimal sum = BigDecimal.ZERO;
		for (String type : PAX_TYPES)
			sum = sum.add(fare(type, cabin, legs).multiply(BigDecimal.valueOf(party.count(type))));
		return sum;
	}

	/** The taxes of one passenger of the type over the legs, by tax code (codes without an amount left out). */
	Map<String, BigDecimal> taxes(String type, String cabin, List<Leg> legs) {
		Map<String, BigDecimal> taxes = new java.util.LinkedHashMap<String, BigDecimal>();
		for (JsonElement e : data.getAsJsonArray("taxes")) {
			JsonObject tax = e.getAsJsonObject();
			boolean applies = false;
			for (JsonElement t : tax.getAsJsonArray("passengerTypes"))
				applies |= t.getAsString().equals(type);
			if (!applies)
				continue;
			JsonObject amounts = tax.getAsJsonObject("amounts");
			BigDecimal sum = BigDecimal.ZERO;
			for (Leg leg : legs) {
				String key = "departure".equals(tax.get("per").getAsString()) ? leg.from() : cabin;
				if (amounts.has(key))
					sum = sum.add(money(amounts.get(key).getAsDouble()));
			}
			if (sum.signum() > 0)
				taxes.put(tax.get("code").getAsString(), sum);
		}
		return taxes;
	}

	/**
	 * fareDetails of an option. journey: the legs this option flies; trip: every leg of the trip priced so far
	 * (the outbound legs too, for a return option). With withTaxes false (the outbound option of a round trip,
	 * whose taxes come with the return chosen) perPassengerTripTaxes is empty and the total is the base fare.
	 * Taxes are listed one entry per passenger, so their totals add up to the trip's taxes.
	 */
	JsonObject fareDetails(Party party, String cabin, List<Leg> journey, List<Leg> trip, boolean withTaxes) {
		String currency = currency();
		JsonObject fd = new JsonObject();
		BigDecimal journeyFare = journeyFare(party, cabin, journey);
		BigDecimal base = journeyFare(party, cabin, trip);
		BigDecimal total = base;
		JsonArray perFares = new JsonArray();
		JsonArray perTaxes = new JsonArray();
		for (String type : PAX_TYPES) {
			if (party.count(type) == 0)
				continue;
			JsonObject f = new JsonObject();
			f.addProperty("currencyCode", currency);
			f.addProperty("fare", text(fare(type, cabin, journey)));
			f.addProperty("passengerType", type);
			perFares.add(f);
			if (!withTaxes)
				continue;
			Map<String, BigDecimal> taxes = taxes(type, cabin, trip);
			for (int i = 0; i < party.count(type); i++) {
				JsonObject t = new JsonObject();
				t.addProperty("passengerType", type);
				BigDecimal sum = BigDecimal.ZERO;
				JsonArray list = new JsonArray();
				for (Map.Entry<String, BigDecimal> tax : taxes.entrySet()) {
					JsonObject item = new JsonObject();
					item.addProperty("amount", text(tax.getValue()));
					item.addProperty("code", tax.getKey());
					item.addProperty("currency", currency);
					list.add(item);
					sum = sum.add(tax.getValue());
				}
				t.addProperty("totalTax", text(sum));
				t.add("taxes", list);
				perTaxes.add(t);
				total = total.add(sum);
			}
		}
		fd.addProperty("journeyFare", text(journeyFare));
		fd.addProperty("baseTripFare", text(base));
		fd.addProperty("totalTripFare", total.doubleValue());
		fd.addProperty("fareCurrency", currency);
		fd.add("perPassengerJourneyFares", perFares);
		fd.add("perPassengerTripTaxes", perTaxes);
		return fd;
	}

	// ------------------------------ JSON of flights and options ------------------------------

	JsonObject flightJson(Leg leg, String cabin, int rph, int seatsLeft) {
		JsonObject cab = data.getAsJsonObject("cabins").getAsJsonObject(cabin);
		JsonObject f = new JsonObject();
		f.addProperty("flightNumber", leg.number());
		f.add("departureAirport", airport(leg.from()).deepCopy());
		f.add("arrivalAirport", airport(leg.to()).deepCopy());
		f.addProperty("marketingAirline", data.get("airline").getAsString());
		f.addProperty("operatingAirline", data.get("airline").getAsString());
		f.addProperty("equipment", leg.flight.get("equipment").getAsString());
		f.addProperty("equipmentName", leg.flight.get("equipmentName").getAsString());
		f.addProperty("flightRPH", String.valueOf(rph));
		f.addProperty("depScheduled", API_TIME.format(leg.dep));
		f.addProperty("arrScheduled", API_TIME.format(leg.arr));
		f.addProperty("durationMinutes", leg.flight.get("durationMinutes").getAsInt());
		f.addProperty("seatsAvailable", seatsLeft);
		f.addProperty("cabin", cabin);
		f.addProperty("cabinClassName", cabin);
		f.addProperty("fareMarketingType", cab.get("fareMarketingType").getAsString());
		f.addProperty("rbd", cab.get("rbd").getAsString());
		f.addProperty("resBookDesigCode", cab.get("rbd").getAsString());
		f.addProperty("minutesToScheduledFlightDeparture",
				String.valueOf(java.time.Duration.between(ZonedDateTime.now(), leg.dep).toMinutes()));
		f.addProperty("flightStatus", "SCHEDULED");
		f.addProperty("stopQuantity", "0");
		f.add("comments", new JsonArray());
		JsonArray avails = new JsonArray();
		JsonObject avail = new JsonObject();
		avail.addProperty("code", cab.get("rbd").getAsString());
		avail.addProperty("quantity", String.valueOf(Math.max(0, Math.min(9, seatsLeft))));
		avail.addProperty("statusCode", seatsLeft > 0 ? "AVAILABLE" : "CLOSED");
		avail.addProperty("rph", String.valueOf(rph));
		avails.add(avail);
		f.add("bookingClassAvails", avails);
		f.addProperty("eligibleForEticketing", true);
		return f;
	}

	/**
	 * An option of the shop answer. For a one-way trip (ret empty) the outbound option with its taxes; for a
	 * round trip either the return option (asReturn: its flights are ret, its fare covers the whole trip and
	 * the magic string names both ways) or the outbound option, which carries no magic string of its own.
	 */
	JsonObject option(Trip trip, boolean asReturn, int optionId, Bookings bookings) {
		List<Leg> journey = asReturn ? trip.ret : trip.out;
		boolean oneWay = trip.ret.isEmpty();
		JsonObject o = new JsonObject();
		JsonArray flights = new JsonArray();
		JsonArray seats = new JsonArray();
		int lowest = Integer.MAX_VALUE;
		int minutes = 0;
		for (int i = 0; i < journey.size(); i++) {
			Leg leg = journey.get(i);
			int left = seatsLeft(leg, trip.cabin, bookings);
			flights.add(flightJson(leg, trip.cabin, i + 1, left));
			seats.add(left);
			lowest = Math.min(lowest, left);
		}
		minutes = (int) java.time.Duration.between(journey.get(0).dep, journey.get(journey.size() - 1).arr).toMinutes();
		o.add("flights", flights);
		if (oneWay || asReturn)
			o.addProperty("magicString", magic(trip.cabin, trip.party, trip.out, trip.ret));
		o.addProperty("lowestSeatCount", String.valueOf(lowest));
		o.add("seatsAvailable", seats);
		o.addProperty("durationMinutes", minutes);
		o.addProperty("corporateAccount", false);
		o.addProperty("directFlight", journey.size() == 1);
		o.addProperty("mandatory3d", journeyFare(trip.party, trip.cabin, trip.all()).compareTo(money(data.get("mandatory3dFromFare").getAsDouble())) >= 0);
		o.addProperty("flightCanBeHeld", true);
		o.addProperty("eligibleForeTicketing", true);
		o.addProperty("optionId", optionId);
		o.add("fareDetails", asReturn ? fareDetails(trip.party, trip.cabin, trip.ret, trip.all(), true)
				: fareDetails(trip.party, trip.cabin, trip.out, trip.out, oneWay));
		o.add("stopOvers", new JsonArray());
		o.add("returnOptions", new JsonArray());
		return o;
	}

	/** The fare rules of the cabin's fare family (their code is the flights' fareMarketingType). */
	JsonArray fareRules(String cabin) {
		String family = data.getAsJsonObject("cabins").getAsJsonObject(cabin).get("fareMarketingType").getAsString();
		JsonArray rules = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("fareRules"))
			if (e.getAsJsonObject().get("code").getAsString().equals(family))
				rules.add(e.deepCopy());
		return rules;
	}
}
