// Stand-in for the airline API (iTravel app): POST reservations, a booking of the priced trip, held or ticketed, kept by the server.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * POST /api/reservations/v2/{airline}?sendSmsConfirmation=..&amp;confirmationPageUrl=.. with the app's
 * BookingPoster: magicString (the priced trip), passengers, creditCardPaymentInfo, paypalPaymentInfo,
 * companyDetails and pnr.
 * <ul>
 * <li>The passengers must match the party the magic string was priced for, and every flight must still have
 * the seats.</li>
 * <li>Paid (ticketingStatus "3", pnrticketed) by a card whose number passes the Luhn check and whose expiry
 * (MMyyyy) has not passed, or by a PayPal token; each passenger then gets an e-ticket (TKNE SSR per flight,
 * "INF..." for an infant under its adult). A card that fails is refused. With neither, the booking is held
 * (ticketingStatus "2") until ticketTimeLimit. A PayPal token must be one the PayPal area opened for this trip, and
 * a card's 3-D Secure authDetails a transaction the Wirecard area authorised for this booking (pnr), each taken once.</li>
 * <li>A pnr in the request (one the server gave before, e.g. at payment preparation) is kept as the booking
 * reference; otherwise a new one is made.</li>
 * </ul>
 * Seats are given in order of the cabin's rows, FQTV and DOCS SSRs are made from the passengers' data.
 * The answer is the booking (airReservation.bookingReferenceID ...), which server.bookings() keeps for
 * the reservation lookups.
 */
public class BookingHandler extends ApiHandler {

	private static final DateTimeFormatter DOCS_DATE = DateTimeFormatter.ofPattern("ddMMMyy", Locale.US);
	private final Schedule schedule = new Schedule();
	private final SecureRandom random = new SecureRandom();

	@Override
	public String[] paths() {
		return new String[] { "/api/reservations/v2/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String airline = segments.size() > 0 ? segments.get(0) : null;
		if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
			send(ex, 405, Envelope.error(ex, airline, "405", "METHOD_NOT_ALLOWED", "Reservations are made with POST."));
			return;
		}
		JsonObject request;
		try {
			request = JsonParser.parseString(body(ex)).getAsJsonObject();
		} catch (RuntimeException e) {
			send(ex, 400, Envelope.error(ex, airline, "400", "BAD_REQUEST", "The booking request is not JSON."));
			return;
		}
		synchronized (server.bookings()) {
			String error = book(ex, airline, request);
			if (error != null) {
				int colon = error.indexOf(':');
				send(ex, 200, Envelope.error(ex, airline, error.substring(0, colon), "ERROR", error.substring(colon + 1)));
			}
		}
	}

	/** Makes and sends the booking; returns "CODE:message" when it is refused. */
	private String book(HttpExchange ex, String airline, JsonObject request) throws IOException {
		Schedule.Trip trip = schedule.trip(string(request, "magicString"));
		if (trip == null)
			return "INVALID_OFFER:The selected flights are no longer offered.";
		JsonArray pax = request.has("passengers") && request.get("passengers").isJsonArray() ? request.getAsJsonArray("passengers") : new JsonArray();
		int[] counts = new int[3];
		for (JsonElement e : pax) {
			JsonObject p = e.getAsJsonObject();
			String type = string(p, "paxType");
			int t = "ADT".equals(type) ? 0 : "CNN".equals(type) ? 1 : "INF".equals(type) ? 2 : -1;
			if (t < 0 || string(p, "surname") == null || string(p, "givenName") == null)
				return "INVALID_PASSENGER:Every passenger needs a name and a passenger type.";
			counts[t]++;
		}
		if (counts[0] != trip.party.adults || counts[1] != trip.party.children || counts[2] != trip.party.infants)
			return "INVALID_PASSENGER:The passengers do not match the party the fare was priced for.";
		Bookings bookings = server.bookings();
		String requestedPnr = string(request, "pnr");
		JsonObject previous = requestedPnr == null ? null : bookings.get(requestedPnr);
		for (Schedule.Leg leg : trip.all()) {
			int held = previous == null ? 0 : heldBy(previous, leg);
			if (!schedule.bookable(leg) || schedule.seatsLeft(leg, trip.cabin, bookings) + held < trip.party.seated())
				return "NO_SEATS:" + ShopHandler.NO_SEATS;
		}

		JsonObject card = request.has("creditCardPaymentInfo") && request.get("creditCardPaymentInfo").isJsonObject()
				? request.getAsJsonObject("creditCardPaymentInfo") : null;
		String cardNumber = card == null ? null : string(card, "cardNumber");
		JsonObject paypal = request.has("paypalPaymentInfo") && request.get("paypalPaymentInfo").isJsonObject()
				? request.getAsJsonObject("paypalPaymentInfo") : null;
		String payPalToken = paypal == null ? null : string(paypal, "payPalToken");
		if (cardNumber != null) {
			cardNumber = cardNumber.replaceAll("[ -]", "");
			if (!luhn(cardNumber))
				return "CARD_REFUSED:The card number is not valid.";
			if (expired(string(card, "expireDate_MMyyyy")))
				return "CARD_EXPIRED:The card has expired.";
		}
		JsonObject auth = card != null && card.has("authDetails") && card.get("authDetails").isJsonObject() ? card.getAsJsonObject("authDetails") : null;
		String unpaid = auth != null ? server.handler(WirecardHandler.class).authorise(requestedPnr, string(request, "magicString"), auth)
				: payPalToken != null ? server.handler(PaypalHandler.class).take(payPalToken, string(request, "magicString")) : null;
		if (unpaid != null)
			return unpaid;
		boolean paid = cardNumber != null || payPalToken != null;

		if (previous != null)
			bookings.put(requestedPnr, new JsonObject()); // its seats are given again below
		String pnr = requestedPnr != null ? requestedPnr.toUpperCase(Locale.US) : bookings.newPnr();
		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("pnrticketed", paid);
		answer.addProperty("refundable", "Business".equals(trip.cabin));
		answer.addProperty("repricable", false);
		answer.add("airReservation", reservation(pnr, trip, pax, request, paid, cardNumber, card, payPalToken));
		bookings.put(pnr, answer.deepCopy());
		send(ex, 200, answer);
		return null;
	}

	private JsonObject reservation(String pnr, Schedule.Trip trip, JsonArray pax, JsonObject request, boolean paid,
			String cardNumber, JsonObject card, String payPalToken) {
		String airline = schedule.data.get("airline").getAsString();
		Bookings bookings = server.bookings();
		JsonObject res = new JsonObject();
		res.addProperty("bookingReferenceID", pnr);

		// flights, numbered 1.. over both ways
		JsonArray odos = new JsonArray();
		List<Schedule.Leg> legs = new ArrayList<Schedule.Leg>();
		List<Integer> firstSeat = new ArrayList<Integer>();
		int rph = 1;
		for (List<Schedule.Leg> way : trip.ret.isEmpty() ? List.of(trip.out) : List.of(trip.out, trip.ret)) {
			JsonObject odo = new JsonObject();
			odo.add("stopOvers", new JsonArray());
			odo.addProperty("directFlight", way.size() == 1);
			JsonArray flights = new JsonArray();
			for (Schedule.Leg leg : way) {
				int left = schedule.seatsLeft(leg, trip.cabin, bookings);
				firstSeat.add(schedule.taken(leg, trip.cabin, bookings));
				flights.add(schedule.flightJson(leg, trip.cabin, rph++, left - trip.party.seated()));
				legs.add(leg);
			}
			odo.add("flights", flights);
			odos.add(odo);
		}
		res.add("originDestinationOptions", odos);

		// passengers, numbered 1..; an infant travels with the adult of the same rank
		JsonArray passengers = new JsonArray();
		JsonArray ssrs = new JsonArray();
		JsonArray seats = new JsonArray();
		List<String> adultRefs = new ArrayList<String>();
		int infants = 0;
		int seated = 0;
		for (int i = 0; i < pax.size(); i++) {
			JsonObject p = pax.get(i).getAsJsonObject();
			String ref = String.valueOf(i + 1);
			String type = string(p, "paxType");
			boolean infant = "INF".equals(type);
			JsonObject out = new JsonObject();
			out.addProperty("passengerTypeCode", type);
			if (string(p, "title") != null)
				out.addProperty("namePrefix", string(p, "title"));
			out.addProperty("givenName", string(p, "givenName").toUpperCase(Locale.US));
			out.addProperty("surname", string(p, "surname").toUpperCase(Locale.US));
			out.addProperty("travelerRefNumber", ref);
			if (string(p, "dateOfBirth") != null)
				out.addProperty("dob", string(p, "dateOfBirth"));
			out.addProperty("infant", infant);
			out.addProperty("child", "CNN".equals(type));
			String owner = ref;
			if (infant && infants < adultRefs.size()) {
				owner = adultRefs.get(infants++);
				out.addProperty("parentTravelerRefNumber", owner);
			} else if ("ADT".equals(type)) {
				adultRefs.add(ref);
			}
			JsonArray phones = new JsonArray();
			if (string(p, "phoneNumber") != null) {
				JsonObject phone = new JsonObject();
				phone.addProperty("areaCityCode", "");
				phone.addProperty("formatted", false);
				phone.addProperty("phoneLocationType", "MOBILE");
				phone.addProperty("phoneNumber", string(p, "phoneNumber"));
				phone.addProperty("phoneTechType", "MOBILE");
				phone.addProperty("travlerRefNbr", ref);
				phones.add(phone);
			}
			out.add("telephones", phones);
			out.add("addresses", new JsonArray());
			JsonArray emails = new JsonArray();
			if (string(p, "email") != null) {
				JsonObject email = new JsonObject();
				email.addProperty("email", string(p, "email"));
				email.addProperty("travlerRefNbr", ref);
				emails.add(email);
			}
			out.add("emails", emails);
			passengers.add(out);

			// e-tickets: one coupon per flight; an infant's ticket is listed under its adult
			String ticket = String.format("232%010d", Math.floorMod(random.nextLong(), 10000000000L));
			for (int f = 0; paid && f < legs.size(); f++)
				ssrs.add(ssr(owner, airline, (infant ? "INF" : "") + ticket + "C" + (f + 1), String.valueOf(f + 1), "TKNE"));
			if (string(p, "ffqNumber") != null)
				ssrs.add(ssr(ref, airline, (string(p, "ffqAirline") != null ? string(p, "ffqAirline") + " " : "") + string(p, "ffqNumber"), "", "FQTV"));
			if (p.has("passportInfo") && p.get("passportInfo").isJsonObject())
				ssrs.add(ssr(owner, airline, docs(p.getAsJsonObject("passportInfo"), infant), "", "DOCS"));
			if (!infant) {
				for (int f = 0; f < legs.size(); f++)
					seats.add(seat(legs.get(f), trip.cabin, ref, firstSeat.get(f) + seated));
				seated++;
			}
		}
		res.add("passengers", passengers);

		JsonObject ticketing = new JsonObject();
		ticketing.addProperty("ticketType", "ETICKET");
		ticketing.addProperty("travelerRefNumber", "1");
		ZonedDateTime limit = ZonedDateTime.now().plusHours(schedule.data.get("holdHours").getAsInt());
		ZonedDateTime latest = legs.get(0).dep.minusMinutes(schedule.data.get("bookableMinutesBeforeDeparture").getAsInt());
		ticketing.addProperty("ticketTimeLimit", Schedule.API_TIME.format((limit.isBefore(latest) ? limit : latest).withZoneSameInstant(legs.get(0).dep.getZone())));
		ticketing.addProperty("ticketingStatus", paid ? "3" : "2");
		res.add("ticketing", ticketing);

		JsonArray remarks = new JsonArray();
		if (cardNumber != null)
			remarks.add(remark(airline, "FOP CC " + string(card, "cardCode") + " XXXX" + cardNumber.substring(Math.max(0, cardNumber.length() - 4))));
		else if (payPalToken != null)
			remarks.add(remark(airline, "FOP PAYPAL " + payPalToken));
		JsonObject company = request.has("companyDetails") && request.get("companyDetails").isJsonObject()
				? request.getAsJsonObject("companyDetails") : null;
		if (company != null && string(company, "name") != null)
			remarks.add(remark(airline, "GST " + string(company, "name") + (string(company, "brn") != null ? " BRN " + string(company, "brn") : "")));
		res.add("remarks", remarks);
		res.add("SSRs", ssrs);
		res.add("seatRequests", seats);
		return res;
	}

	private static JsonObject ssr(String ref, String airline, String request, String flightRef, String code) {
		JsonObject s = new JsonObject();
		s.addProperty("travlerRefNbr", ref);
		s.addProperty("airlineCode", airline);
		s.addProperty("serviceQuantity", "1");
		s.addProperty("status", "HK");
		s.addProperty("request", request);
		s.addProperty("flightRefNbr", flightRef);
		s.addProperty("ssrcode", code);
		return s;
	}

	private static JsonObject remark(String airline, String text) {
		JsonObject r = new JsonObject();
		r.addProperty("travlerRefNbr", "1");
		r.addProperty("airlineCode", airline);
		r.addProperty("remark", text);
		r.addProperty("operation", "ADD");
		return r;
	}

	/** The seat at position index of the cabin (rows from the cabin's first row, seats by its letters). */
	private JsonObject seat(Schedule.Leg leg, String cabin, String ref, int index) {
		JsonObject cab = schedule.data.getAsJsonObject("cabins").getAsJsonObject(cabin);
		String letters = cab.get("letters").getAsString();
		int row = cab.get("firstRow").getAsInt() + index / letters.length();
		JsonObject s = new JsonObject();
		s.addProperty("arrivalAirport", leg.to());
		s.addProperty("departureAirport", leg.from());
		s.addProperty("flightNumber", leg.number());
		s.addProperty("paxRef", ref);
		s.addProperty("seatNumber", row + "" + letters.charAt(index % letters.length()));
		s.addProperty("seatRow", ""); // the app shows seatNumber followed by seatRow
		return s;
	}

	/** DOCS text: P/issuing country/number/nationality/birth date/gender/expiry/surname/given name. */
	private static String docs(JsonObject pp, boolean infant) {
		return "P/" + nz(string(pp, "issueCountry")) + "/" + nz(string(pp, "passportNumber")) + "/" + nz(string(pp, "nationality"))
				+ "/" + docsDate(string(pp, "dateOfBirth")) + "/" + nz(string(pp, "gender")) + (infant ? "I" : "") + "/"
				+ docsDate(string(pp, "expiryDate")) + "/" + nz(string(pp, "lastName")).toUpperCase(Locale.US) + "/"
				+ nz(string(pp, "firstName")).toUpperCase(Locale.US);
	}

	private static String docsDate(String yyyyMMdd) {
		try {
			return LocalDate.parse(yyyyMMdd).format(DOCS_DATE).toUpperCase(Locale.US);
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	/** Seats the booking holds on the flight (to count them free when the booking is made again). */
	private static int heldBy(JsonObject booking, Schedule.Leg leg) {
		int held = 0;
		if (!booking.has("airReservation"))
			return 0;
		for (JsonElement s : booking.getAsJsonObject("airReservation").getAsJsonArray("seatRequests"))
			if (leg.number().equals(s.getAsJsonObject().get("flightNumber").getAsString()))
				held++;
		return held;
	}

	/** The Luhn check of a card number (digits only, 12 to 19 of them). */
	static boolean luhn(String number) {
		if (!number.matches("\\d{12,19}"))
			return false;
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				d *= 2;
				if (d > 9)
					d -= 9;
			}
			sum += d;
		}
		return sum % 10 == 0;
	}

	/** True when the expiry MMyyyy (or MM/yyyy) is missing, malformed or before this month. */
	static boolean expired(String mmyyyy) {
		String d = mmyyyy == null ? "" : mmyyyy.replace("/", "");
		if (!d.matches("(0[1-9]|1[0-2])\\d{4}"))
			return true;
		return YearMonth.of(Integer.parseInt(d.substring(2)), Integer.parseInt(d.substring(0, 2))).isBefore(YearMonth.now());
	}

	private static String string(JsonObject o, String key) {
		if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive())
			return null;
		String s = o.get(key).getAsString();
		return s.trim().isEmpty() ? null : s;
	}
}
