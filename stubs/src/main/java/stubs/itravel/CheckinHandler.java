// Stand-in for the airline API (iTravel app): check-in of the stored bookings (passengers on a flight, frequent flyer number, travel documents, check-in), changing the passengers' state in the store.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET /api/checkin/passengers/{airline}/{date}/{flight}/{AIRPORT}?bookingLocator=..: the booking's
 * passengers on the flight with their state.<br>
 * POST / DELETE /api/checkin/fqtv/v1/{airline}/{date}/{flight}/{AIRPORT}/{eTicket}/{last}/{first}[/{fqtv}]:
 * adds (checked against the frequent flyer programmes of the config) or removes the number.<br>
 * PUT /api/checkin/apis/v1/{airline}/{date}/{flight}/{AIRPORT}[/{eTicket}]/{last}/{first}: the
 * travel documents (body {infant, documents, addresses}); a document expiring before the flight is
 * refused.<br>
 * POST /api/checkin/checkin/v1/{airline}/{date}/{flight}/{AIRPORT}[/{eTicket}]/{last}/{first}?hasInfantOnLap=..:
 * checks the passenger in (and the infant on the lap), with a seat. Refused outside the check-in
 * window of the config's checkinConfig, without an e-ticket, with a special service that needs the
 * airport, before the earlier flight of the journey is checked in, or, between countries, without
 * travel documents.<br>
 * A refusal is answered with 200, success false and the reason in "Errors", as the app reads it.
 */
public class CheckinHandler extends ApiHandler {

	private final JsonArray programs = data("config.json").getAsJsonArray("getAllowedFFPrograms");

	@Override
	public String[] paths() {
		return new String[] { "/api/checkin/passengers/", "/api/checkin/fqtv/", "/api/checkin/apis/", "/api/checkin/checkin/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> s) throws IOException {
		String context = ex.getHttpContext().getPath();
		synchronized (server.bookings()) {
			if (context.equals("/api/checkin/passengers/"))
				passengers(ex, s);
			else if (s.size() < 7)
				send(ex, 200, Dcs.refusal(ex, null, "400", "Incomplete request."));
			else if (context.equals("/api/checkin/fqtv/"))
				fqtv(ex, s);
			else if (context.equals("/api/checkin/apis/"))
				documents(ex, s);
			else
				checkin(ex, s);
		}
	}

	/** The passenger named by the path after {version}/{airline}/{date}/{flight}/{AIRPORT}: [eTicket/]last/first. */
	private Dcs.Pax passenger(List<String> s, int names) {
		List<String> tail = s.subList(5, s.size());
		String eTicket = tail.size() > names ? tail.get(0) : null;
		int last = tail.size() > names ? 1 : 0;
		return Dcs.find(server.bookings(), s.get(2), s.get(3), s.get(4), eTicket, tail.get(last), tail.get(last + 1));
	}

	private void passengers(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.isEmpty() ? null : s.get(0);
		if (s.size() < 4) {
			send(ex, 200, Dcs.refusal(ex, airline, "400", "Incomplete request."));
			return;
		}
		Map<String, String> q = query(ex);
		String pnr = q.get("bookingLocator");
		List<Dcs.Pax> list = new ArrayList<Dcs.Pax>();
		for (Dcs.Pax p : Dcs.onFlight(server.bookings(), pnr == null || pnr.trim().length() == 0 ? null : pnr.trim(), s.get(1), s.get(2), s.get(3))) {
			String ticket = Dcs.digits(q.get("eTicket"));
			if (ticket.length() > 0 && !ticket.equals(Dcs.eTicket(p.booking, p.passenger)))
				continue;
			if (q.get("lastName") != null && !Dcs.sameName(q.get("lastName"), Dcs.str(p.passenger, "surname")))
				continue;
			list.add(p);
		}
		if (list.isEmpty())
			send(ex, 200, Dcs.refusal(ex, airline, "404", "No passengers of this booking on flight " + s.get(2) + " from " + s.get(3) + " on " + s.get(1) + "."));
		else
			send(ex, 200, Dcs.answer(ex, airline, list));
	}

	private void fqtv(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.get(1);
		boolean delete = "DELETE".equalsIgnoreCase(ex.getRequestMethod());
		Dcs.Pax p = delete ? passenger(s, 2) : passenger(s.subList(0, s.size() - 1), 2);
		if (p == null) {
			send(ex, 200, Dcs.refusal(ex, airline, "404", "Passenger not found on this flight."));
			return;
		}
		if (delete) {
			Dcs.state(p).addProperty("fqtv", "");
		} else {
			String number = s.get(s.size() - 1).replace(" ", "").toUpperCase(Locale.US);
			if (!knownProgramme(number)) {
				send(ex, 200, Dcs.refusal(ex, airline, "400", "The frequent flyer number " + number + " is not valid."));
				return;
			}
			Dcs.state(p).addProperty("fqtv", number);
		}
		JsonObject answer = Envelope.ok(ex, airline);
		answer.add("DCSCodes", Dcs.dcsCodes());
		send(ex, 200, answer);
	}

	/** Programme prefix (two letters) plus a number matching that programme's pattern in the config. */
	private boolean knownProgramme(String number) {
		for (JsonElement e : programs) {
			JsonObject programme = e.getAsJsonObject();
			String prefix = programme.get("prefix").getAsString();
			if (number.startsWith(prefix) && number.substring(prefix.length()).matches(programme.get("regExp").getAsString()))
				return true;
		}
		return false;
	}

	private void documents(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.get(1);
		Dcs.Pax p = passenger(s, 2);
		if (p == null) {
			send(ex, 200, Dcs.refusal(ex, airline, "404", "Passenger not found on this flight."));
			return;
		}
		JsonObject info;
		try {
			info = JsonParser.parseString(body(ex)).getAsJsonObject();
		} catch (RuntimeException e) {
			send(ex, 200, Dcs.refusal(ex, airline, "400", "The travel document data could not be read."));
			return;
		}
		JsonArray documents = info.has("documents") && info.get("documents").isJsonArray() ? info.getAsJsonArray("documents") : new JsonArray();
		String travelDate = Dcs.str(p.flight, "depScheduled").substring(0, 10);
		for (JsonElement e : documents) {
			JsonObject doc = e.getAsJsonObject();
			String id = Dcs.str(doc, "docId");
			String expiry = Dcs.str(doc, "expireDate");
			if (id == null || id.trim().length() == 0) {
				send(ex, 200, Dcs.refusal(ex, airline, "400", "The travel document number is missing."));
				return;
			}
			if (expiry == null || expiry.compareTo(travelDate) <= 0) {
				send(ex, 200, Dcs.refusal(ex, airline, "400", "The travel document " + id + " expires before the flight."));
				return;
			}
		}
		if (documents.size() == 0 && Dcs.apiRequired(p.flight)) {
			send(ex, 200, Dcs.refusal(ex, airline, "400", "A passport is required for this flight."));
			return;
		}
		Dcs.state(p).add("apiInfo", info);
		List<Dcs.Pax> list = new ArrayList<Dcs.Pax>();
		list.add(p);
		send(ex, 200, Dcs.answer(ex, airline, list));
	}

	private void checkin(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.get(1);
		Dcs.Pax p = passenger(s, 2);
		if (p == null) {
			send(ex, 200, Dcs.refusal(ex, airline, "404", "Passenger not found on this flight."));
			return;
		}
		JsonObject infant = Dcs.infantOf(p.booking, p.passenger);
		Dcs.Pax lap = infant != null && "true".equalsIgnoreCase(query(ex).get("hasInfantOnLap")) ? new Dcs.Pax(p.booking, infant, p.flight) : null;
		String refused = Dcs.checkedIn(p) ? null : refusal(p, lap);
		if (refused != null) {
			send(ex, 200, Dcs.refusal(ex, airline, "409", refused));
			return;
		}
		checkIn(p);
		List<Dcs.Pax> list = new ArrayList<Dcs.Pax>();
		list.add(p);
		if (lap != null) {
			checkIn(lap);
			list.add(lap);
		}
		send(ex, 200, Dcs.answer(ex, airline, list));
	}

	/** Why the passenger can't be checked in, or null. */
	private static String refusal(Dcs.Pax p, Dcs.Pax lap) {
		int window = Dcs.windowStatus(p.flight);
		if (window == 0)
			return "Online check-in for this flight opens " + Dcs.configMinutes("allowCheckinMaxMinutesBeforeDeparture") / 60 + " hours before departure.";
		if (window == 2)
			return "Online check-in for this flight has closed.";
		if (Dcs.eTicket(p.booking, p.passenger) == null)
			return "This booking has no e-ticket yet.";
		if (Dcs.ineligible(p))
			return "A special service on this booking needs check-in at the airport.";
		JsonObject earlier = Dcs.earlierNotCheckedIn(p);
		if (earlier != null && Dcs.CHECKIN_CONFIG.get("checkForOutOfSequenceCouponsEnabled").getAsBoolean())
			return "Please check in for flight " + Dcs.str(earlier, "flightNumber") + " first.";
		if (Dcs.apiRequired(p.flight) && (!Dcs.hasDocument(p) || (lap != null && !Dcs.hasDocument(lap))))
			return "Travel document details are required for this flight.";
		return null;
	}

	/** Marks the passenger checked in, with the next sequence number and a seat (the held one, else the first free). */
	private void checkIn(Dcs.Pax p) {
		JsonObject state = Dcs.state(p);
		state.addProperty("sequence", String.format(Locale.US, "%03d", Dcs.checkedInCount(server.bookings(), p) + 1));
		state.addProperty("checkedIn", true);
		if (Dcs.seat(p) == null && !Dcs.isInfant(p.passenger)) {
			String seat = Dcs.freeSeat(server.bookings(), p);
			if (seat != null)
				Dcs.setSeat(p, seat);
		}
	}
}
