// Stand-in for the airline API (iTravel app): the departure-control view of the stored bookings (passengers on a flight, their check-in state, seats, travel documents), shared by the check-in areas.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * The check-in state of a passenger on a flight is kept in the stored booking itself, under its
 * "dcs" member ({travelerRefNumber|flightNumber|departure: {checkedIn, seatNumber, sequence,
 * apiInfo, fqtv}}), and a seat also goes into the reservation's seatRequests, so every later
 * lookup (reservation or check-in) sees it. The reservation answer leaves "dcs" out.
 */
final class Dcs {

	static final String API_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

	private static final JsonObject REFERENCE = ApiHandler.data("checkin.json");
	static final JsonObject CHECKIN_CONFIG = ApiHandler.data("config.json").getAsJsonObject("checkinConfig");

	private Dcs() {
	}

	/** A passenger of a booking on one of its flights. */
	static final class Pax {
		final JsonObject booking;
		final JsonObject passenger;
		final JsonObject flight;

		Pax(JsonObject booking, JsonObject passenger, JsonObject flight) {
			this.booking = booking;
			this.passenger = passenger;
			this.flight = flight;
		}
	}

	// ------------------------------ bookings, flights, passengers ------------------------------

	static JsonObject reservation(JsonObject booking) {
		return booking.getAsJsonObject("airReservation");
	}

	static String pnr(JsonObject booking) {
		return reservation(booking).get("bookingReferenceID").getAsString();
	}

	/** The flights of all origin-destination options, in order. */
	static List<JsonObject> flights(JsonObject booking) {
		List<JsonObject> flights = new ArrayList<JsonObject>();
		for (JsonElement odo : reservation(booking).getAsJsonArray("originDestinationOptions"))
			for (JsonElement f : odo.getAsJsonObject().getAsJsonArray("flights"))
				flights.add(f.getAsJsonObject());
		return flights;
	}

	static List<JsonObject> passengers(JsonObject booking) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement p : reservation(booking).getAsJsonArray("passengers"))
			list.add(p.getAsJsonObject());
		return list;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static String code(JsonObject flight, String airport) {
		return str(flight.getAsJsonObject(airport), "code");
	}

	/** The flight of this date (yyyy-MM-dd, local), number and departure airport. */
	static boolean isFlight(JsonObject flight, String date, String number, String dep) {
		return number.equalsIgnoreCase(str(flight, "flightNumber"))
				&& dep.equalsIgnoreCase(code(flight, "departureAirport"))
				&& str(flight, "depScheduled").startsWith(date);
	}

	/** The passengers (infants included) on the flight: of the one booking, or of all when pnr is null. */
	static List<Pax> onFlight(Bookings store, String pnr, String date, String number, String dep) {
		List<Pax> list = new ArrayList<Pax>();
		List<JsonObject> bookings = new ArrayList<JsonObject>();
		if (pnr != null) {
			if (store.get(pnr) != null)
				bookings.add(store.get(pnr));
		} else {
			bookings = store.all();
		}
		for (JsonObject booking : bookings)
			for (JsonObject flight : flights(booking))
				if (isFlight(flight, date, number, dep))
					for (JsonObject p : passengers(booking))
						list.add(new Pax(booking, p, flight));
		return list;
	}

	/** The passenger on the flight with this e-ticket, or (without a known one) with these names. */
	static Pax find(Bookings store, String date, String number, String dep, String eTicket, String last, String first) {
		List<Pax> all = onFlight(store, null, date, number, dep);
		String ticket = digits(eTicket);
		for (Pax p : all)
			if (ticket.length() > 0 && ticket.equals(eTicket(p.booking, p.passenger)))
				return p;
		for (Pax p : all)
			if (sameName(last, str(p.passenger, "surname")) && sameName(first, str(p.passenger, "givenName")))
				return p;
		return null;
	}

	static boolean sameName(String a, String b) {
		return a != null && b != null && a.replaceAll("[ -]", "").equalsIgnoreCase(b.replaceAll("[ -]", ""));
	}

	static String digits(String s) {
		return s == null ? "" : s.toUpperCase(Locale.US).replaceAll("C\\d{1,2}$", "").replaceAll("[^0-9]", "");
	}

	static String ref(JsonObject passenger) {
		return str(passenger, "travelerRefNumber");
	}

	static boolean isInfant(JsonObject passenger) {
		return passenger.has("infant") && passenger.get("infant").getAsBoolean();
	}

	static boolean isChild(JsonObject passenger) {
		return (passenger.has("child") && passenger.get("child").getAsBoolean())
				|| "CHD".equalsIgnoreCase(str(passenger, "passengerTypeCode"));
	}

	/** The infant travelling on this passenger's lap, or null. */
	static JsonObject infantOf(JsonObject booking, JsonObject passenger) {
		for (JsonObject p : passengers(booking))
			if (isInfant(p) && ref(passenger).equals(str(p, "parentTravelerRefNumber")))
				return p;
		return null;
	}

	static JsonObject parentOf(JsonObject booking, JsonObject infant) {
		for (JsonObject p : passengers(booking))
			if (ref(p).equals(str(infant, "parentTravelerRefNumber")))
				return p;
		return null;
	}

	/** The ticket number (digits) of the TKNE SSR: an infant's is the "INF" one under its parent's reference. */
	static String eTicket(JsonObject booking, JsonObject passenger) {
		boolean infant = isInfant(passenger);
		String owner = infant ? str(passenger, "parentTravelerRefNumber") : ref(passenger);
		for (JsonElement e : reservation(booking).getAsJsonArray("SSRs")) {
			JsonObject ssr = e.getAsJsonObject();
			String request = str(ssr, "request");
			if ("TKNE".equalsIgnoreCase(str(ssr, "ssrcode")) && owner != null && owner.equals(str(ssr, "travlerRefNbr"))
					&& request != null && request.toUpperCase(Locale.US).contains("INF") == infant)
				return digits(request);
		}
		return null;
	}

	/** The codes of the traveller's SSRs (tickets left out). */
	static List<String> ssrCodes(JsonObject booking, JsonObject passenger) {
		List<String> codes = new ArrayList<String>();
		for (JsonElement e : reservation(booking).getAsJsonArray("SSRs")) {
			JsonObject ssr = e.getAsJsonObject();
			String code = str(ssr, "ssrcode");
			if (ref(passenger).equals(str(ssr, "travlerRefNbr")) && code != null && !"TKNE".equalsIgnoreCase(code))
				codes.add(code);
		}
		return codes;
	}

	static boolean ineligible(Pax p) {
		List<String> ineligible = new ArrayList<String>();
		for (JsonElement e : CHECKIN_CONFIG.getAsJsonArray("ineligibleSSRCodesForCheckin"))
			ineligible.add(e.getAsString());
		for (String code : ssrCodes(p.booking, p.passenger))
			if (ineligible.contains(code))
				return true;
		return false;
	}

	/** The frequent flyer number given at check-in, else the booking's FQTV SSR, else null. */
	static String fqtv(Pax p) {
		JsonObject state = peek(p);
		if (state != null && state.has("fqtv"))
			return str(state, "fqtv");
		for (JsonElement e : reservation(p.booking).getAsJsonArray("SSRs")) {
			JsonObject ssr = e.getAsJsonObject();
			if ("FQTV".equalsIgnoreCase(str(ssr, "ssrcode")) && ref(p.passenger).equals(str(ssr, "travlerRefNbr")))
				return str(ssr, "request").replace(" ", "");
		}
		return null;
	}

	// ------------------------------ check-in state ------------------------------

	private static String key(Pax p) {
		return ref(p.passenger) + "|" + str(p.flight, "flightNumber") + "|" + code(p.flight, "departureAirport");
	}

	/** The passenger's state on the flight, made on first use. */
	static JsonObject state(Pax p) {
		if (!p.booking.has("dcs"))
			p.booking.add("dcs", new JsonObject());
		JsonObject dcs = p.booking.getAsJsonObject("dcs");
		if (!dcs.has(key(p)))
			dcs.add(key(p), new JsonObject());
		return dcs.getAsJsonObject(key(p));
	}

	static JsonObject peek(Pax p) {
		JsonObject dcs = p.booking.getAsJsonObject("dcs");
		return dcs == null ? null : dcs.getAsJsonObject(key(p));
	}

	static boolean checkedIn(Pax p) {
		JsonObject s = peek(p);
		return s != null && s.has("checkedIn") && s.get("checkedIn").getAsBoolean();
	}

	/** The passenger's seat on the flight ("12A"), from the seat requests of the booking, or null. */
	static String seat(Pax p) {
		JsonArray requests = reservation(p.booking).getAsJsonArray("seatRequests");
		for (int i = 0; requests != null && i < requests.size(); i++) {
			JsonObject r = requests.get(i).getAsJsonObject();
			if (ref(p.passenger).equals(str(r, "paxRef")) && str(p.flight, "flightNumber").equals(str(r, "flightNumber")))
				return str(r, "seatNumber") + str(r, "seatRow");
		}
		return null;
	}

	/** Gives the passenger the seat: the booking's seat request for the flight is set to it. */
	static void setSeat(Pax p, String seat) {
		JsonObject reservation = reservation(p.booking);
		if (!reservation.has("seatRequests") || reservation.get("seatRequests").isJsonNull())
			reservation.add("seatRequests", new JsonArray());
		JsonArray requests = reservation.getAsJsonArray("seatRequests");
		for (int i = requests.size() - 1; i >= 0; i--) {
			JsonObject r = requests.get(i).getAsJsonObject();
			if (ref(p.passenger).equals(str(r, "paxRef")) && str(p.flight, "flightNumber").equals(str(r, "flightNumber")))
				requests.remove(i);
		}
		JsonObject r = new JsonObject();
		r.addProperty("arrivalAirport", code(p.flight, "arrivalAirport"));
		r.addProperty("departureAirport", code(p.flight, "departureAirport"));
		r.addProperty("flightNumber", str(p.flight, "flightNumber"));
		r.addProperty("paxRef", ref(p.passenger));
		r.addProperty("seatNumber", seat.replaceAll("[A-Z]", ""));
		r.addProperty("seatRow", seat.replaceAll("[0-9]", ""));
		requests.add(r);
	}

	/** The seats of the flight that are sold or held by its passengers, except the given one's. */
	static Set<String> seatsTaken(Bookings store, Pax flightOf, Pax except) {
		Set<String> taken = new HashSet<String>();
		for (JsonElement e : layout(str(flightOf.flight, "equipment")).getAsJsonArray("sold"))
			taken.add(e.getAsString());
		String date = str(flightOf.flight, "depScheduled").substring(0, 10);
		for (Pax p : onFlight(store, null, date, str(flightOf.flight, "flightNumber"), code(flightOf.flight, "departureAirport"))) {
			String seat = seat(p);
			if (seat != null && !(except != null && p.booking == except.booking && p.passenger == except.passenger))
				taken.add(seat);
		}
		return taken;
	}

	static int checkedInCount(Bookings store, Pax flightOf) {
		int n = 0;
		String date = str(flightOf.flight, "depScheduled").substring(0, 10);
		for (Pax p : onFlight(store, null, date, str(flightOf.flight, "flightNumber"), code(flightOf.flight, "departureAirport")))
			if (checkedIn(p))
				n++;
		return n;
	}

	// ------------------------------ rules ------------------------------

	static long departure(JsonObject flight) {
		try {
			return new SimpleDateFormat(API_DATE, Locale.US).parse(str(flight, "depScheduled")).getTime();
		} catch (ParseException e) {
			throw new IllegalStateException("bad depScheduled " + str(flight, "depScheduled"));
		}
	}

	static long minutesToDeparture(JsonObject flight) {
		return (departure(flight) - System.currentTimeMillis()) / 60000L;
	}

	static int configMinutes(String key) {
		return CHECKIN_CONFIG.get(key).getAsInt();
	}

	/** 0 not open yet, 2 closed, 3 open (1, checked in, is the passenger's). */
	static int windowStatus(JsonObject flight) {
		long minutes = minutesToDeparture(flight);
		if (minutes > configMinutes("allowCheckinMaxMinutesBeforeDeparture"))
			return 0;
		if (minutes < configMinutes("allowCheckinMinMinutesBeforeDeparture"))
			return 2;
		return 3;
	}

	/** Travel documents are needed between countries. */
	static boolean apiRequired(JsonObject flight) {
		String from = str(flight.getAsJsonObject("departureAirport"), "country");
		String to = str(flight.getAsJsonObject("arrivalAirport"), "country");
		return from != null && !from.equalsIgnoreCase(to);
	}

	static boolean hasDocument(Pax p) {
		JsonObject s = peek(p);
		return s != null && s.has("apiInfo") && s.getAsJsonObject("apiInfo").has("documents")
				&& s.getAsJsonObject("apiInfo").get("documents").isJsonArray()
				&& s.getAsJsonObject("apiInfo").getAsJsonArray("documents").size() > 0;
	}

	/** The earlier flight of the same journey (origin-destination option) not checked in yet, or null. */
	static JsonObject earlierNotCheckedIn(Pax p) {
		for (JsonElement odo : reservation(p.booking).getAsJsonArray("originDestinationOptions")) {
			JsonArray flights = odo.getAsJsonObject().getAsJsonArray("flights");
			if (!flights.contains(p.flight))
				continue;
			for (JsonElement f : flights) {
				if (f.getAsJsonObject() == p.flight)
					break;
				if (!checkedIn(new Pax(p.booking, p.passenger, f.getAsJsonObject())))
					return f.getAsJsonObject();
			}
		}
		return null;
	}

	// ------------------------------ seat layouts ------------------------------

	static JsonObject layout(String equipment) {
		JsonObject layouts = REFERENCE.getAsJsonObject("layouts");
		JsonObject l = equipment == null ? null : layouts.getAsJsonObject(equipment);
		return l != null ? l : layouts.getAsJsonObject(REFERENCE.get("defaultLayout").getAsString());
	}

	/** The cabin of the layout holding this seat ("14C"), or null when the aircraft has no such seat. */
	static JsonObject cabinOf(String equipment, String seat) {
		if (seat == null || !seat.matches("\\d+[A-Z]"))
			return null;
		int row = Integer.parseInt(seat.replaceAll("[A-Z]", ""));
		String letter = seat.replaceAll("[0-9]", "");
		for (JsonElement e : layout(equipment).getAsJsonArray("cabins")) {
			JsonObject cabin = e.getAsJsonObject();
			if (row >= cabin.get("firstRow").getAsInt() && row <= cabin.get("lastRow").getAsInt()
					&& cabin.get("letters").getAsString().replace(",", "").contains(letter))
				return cabin;
		}
		return null;
	}

	static boolean isExitRow(JsonObject cabin, int row) {
		for (JsonElement e : cabin.getAsJsonArray("exitRows"))
			if (e.getAsInt() == row)
				return true;
		return false;
	}

	/** The cabin class of the passenger's booking class on the flight: J for business, else Y. */
	static String cabinClass(JsonObject flight) {
		String name = str(flight, "cabinClassName");
		return name != null && name.toLowerCase(Locale.US).contains("business") ? "J" : "Y";
	}

	/** The first free seat of the passenger's cabin (not in an exit row for an adult with an infant or a child). */
	static String freeSeat(Bookings store, Pax p) {
		Set<String> taken = seatsTaken(store, p, p);
		boolean noExit = infantOf(p.booking, p.passenger) != null || isChild(p.passenger);
		for (JsonElement e : layout(str(p.flight, "equipment")).getAsJsonArray("cabins")) {
			JsonObject cabin = e.getAsJsonObject();
			if (!cabin.get("cabinClass").getAsString().equals(cabinClass(p.flight)))
				continue;
			for (int row = cabin.get("firstRow").getAsInt(); row <= cabin.get("lastRow").getAsInt(); row++) {
				if (noExit && isExitRow(cabin, row))
					continue;
				for (char c : cabin.get("letters").getAsString().replace(",", "").toCharArray())
					if (!taken.contains(row + "" + c))
						return row + "" + c;
			}
		}
		return null;
	}

	// ------------------------------ answers ------------------------------

	static JsonObject dcsCodes() {
		return REFERENCE.getAsJsonObject("DCSCodes").deepCopy();
	}

	/** The flight as the passenger sees it: scheduled data plus check-in state. */
	static JsonObject flightAnswer(Pax p) {
		JsonObject f = p.flight.deepCopy();
		boolean checkedIn = checkedIn(p);
		String seat = seat(p);
		String fqtv = fqtv(p);
		JsonObject state = peek(p);
		f.addProperty("checkedIn", checkedIn);
		f.addProperty("checkedInStatus", checkedIn ? 1 : windowStatus(p.flight));
		f.addProperty("dcsFlightStatus", windowStatus(p.flight) == 3 ? 1 : windowStatus(p.flight) == 2 ? 2 : 0);
		f.addProperty("seatNumber", seat == null ? "" : seat);
		f.addProperty("apiRequired", apiRequired(p.flight));
		f.addProperty("boarded", false);
		f.addProperty("closed", windowStatus(p.flight) == 2);
		f.addProperty("mobileBPSupported", true);
		f.addProperty("inhibitBarcode", false);
		f.addProperty("flightStatus", "ON TIME");
		f.addProperty("minutesToScheduledFlightDeparture", String.valueOf(minutesToDeparture(p.flight)));
		f.addProperty("passengerSequenceNumber", state != null && state.has("sequence") ? str(state, "sequence") : "");
		f.addProperty("boardingDateTime", boardingTime(p.flight));
		if (fqtv != null && fqtv.length() > 2) {
			f.addProperty("frequentFlyerProgram", fqtv.substring(0, 2));
			f.addProperty("frequentFlyerNbr", fqtv.substring(2));
		}
		return f;
	}

	/** Boarding starts 45 minutes before departure (API date in the departure airport's zone). */
	static String boardingTime(JsonObject flight) {
		SimpleDateFormat format = new SimpleDateFormat(API_DATE, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone(str(flight.getAsJsonObject("departureAirport"), "timezone")));
		return format.format(new java.util.Date(departure(flight) - 45 * 60000L));
	}

	private static JsonObject person(Pax p) {
		JsonObject o = new JsonObject();
		JsonObject pax = p.passenger;
		String prefix = str(pax, "namePrefix");
		String parent = str(pax, "parentTravelerRefNumber");
		o.addProperty("paxRPH", Integer.parseInt(ref(pax)));
		o.addProperty("namePrefix", prefix);
		o.addProperty("firstName", str(pax, "givenName"));
		o.addProperty("middleName", "");
		o.addProperty("lastName", str(pax, "surname"));
		o.addProperty("gender", "MR".equalsIgnoreCase(prefix) || "MSTR".equalsIgnoreCase(prefix) ? "M" : "F");
		o.addProperty("onwardFlight", false);
		o.addProperty("bookingReference", pnr(p.booking));
		o.addProperty("groupReference", "");
		o.addProperty("bagCount", 0);
		o.addProperty("parentPassengerRPH", parent == null ? -1 : Integer.parseInt(parent));
		boolean api = apiRequired(p.flight);
		o.addProperty("apistatus", !api ? "0" : hasDocument(p) ? "2" : "1");
		String ticket = eTicket(p.booking, pax);
		o.addProperty("eTicketNumber", ticket == null ? "" : ticket);
		JsonObject state = peek(p);
		JsonObject apiInfo = state != null && state.has("apiInfo") ? state.getAsJsonObject("apiInfo").deepCopy() : new JsonObject();
		apiInfo.addProperty("infant", isInfant(pax));
		if (!apiInfo.has("documents"))
			apiInfo.add("documents", new JsonArray());
		if (!apiInfo.has("addresses"))
			apiInfo.add("addresses", new JsonArray());
		o.add("apiInfo", apiInfo);
		o.addProperty("child", isChild(pax));
		o.addProperty("infant", isInfant(pax));
		o.addProperty("ineligibleSSRs", ineligible(p));
		JsonArray ssrs = new JsonArray();
		for (String code : ssrCodes(p.booking, pax))
			ssrs.add(code);
		o.add("SSRs", ssrs);
		return o;
	}

	/** The passenger of the check-in answers: name, ticket, documents, lap infant and the flight with its state. */
	static JsonObject passengerAnswer(Pax p) {
		JsonObject o = person(p);
		JsonObject infant = infantOf(p.booking, p.passenger);
		if (infant != null)
			o.add("infantOnLap", person(new Pax(p.booking, infant, p.flight)));
		JsonArray flights = new JsonArray();
		flights.add(flightAnswer(p));
		o.add("flights", flights);
		return o;
	}

	/** The check-in answer: the envelope, the code tables, the flight leg and the passengers. */
	static JsonObject answer(HttpExchange ex, String airline, List<Pax> passengers) {
		JsonObject o = Envelope.ok(ex, airline);
		o.add("DCSCodes", dcsCodes());
		JsonArray legs = new JsonArray();
		JsonArray list = new JsonArray();
		for (Pax p : passengers) {
			if (legs.size() == 0) {
				JsonObject leg = flightAnswer(p);
				for (String personal : new String[] { "checkedIn", "seatNumber", "passengerSequenceNumber", "frequentFlyerNbr", "frequentFlyerProgram" })
					leg.remove(personal);
				legs.add(leg);
			}
			list.add(passengerAnswer(p));
		}
		o.add("flightLegInfos", legs);
		o.add("passengers", list);
		return o;
	}

	/** A refused check-in call: success false with the reason, and empty legs and passengers. */
	static JsonObject refusal(HttpExchange ex, String airline, String code, String message) {
		JsonObject o = Envelope.error(ex, airline, code, "CHECKIN_REFUSED", message);
		o.add("DCSCodes", dcsCodes());
		o.add("flightLegInfos", new JsonArray());
		o.add("passengers", new JsonArray());
		return o;
	}
}
