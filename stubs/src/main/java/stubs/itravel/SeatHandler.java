// Stand-in for the airline API (iTravel app): seat maps and seat assignment at check-in, from the cabin layouts of itravel/checkin.json and the seats taken in the store.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * GET /api/checkin/seatmap/v1/{airline}/{date}/{flight}/{FROM}/{TO}: "seatMaps", the aircraft's
 * cabins with every seat, available unless sold or held by a passenger of the flight.<br>
 * PUT /api/checkin/seat/v1/{airline}/{date}/{flight}/{AIRPORT}[/{eTicket}]/{last}/{first}/{seat}/{upperDeck}:
 * gives the passenger the seat; refused for a seat that is taken, not on the aircraft, in another
 * cabin, in an exit row for a passenger with an infant (or a child), or once check-in has closed.
 */
public class SeatHandler extends ApiHandler {

	@Override
	public String[] paths() {
		return new String[] { "/api/checkin/seatmap/", "/api/checkin/seat/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> s) throws IOException {
		synchronized (server.bookings()) {
			if (ex.getHttpContext().getPath().equals("/api/checkin/seatmap/"))
				seatMap(ex, s);
			else
				seat(ex, s);
		}
	}

	private void seatMap(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.size() > 1 ? s.get(1) : null;
		List<Dcs.Pax> onBoard = s.size() < 6 ? null : Dcs.onFlight(server.bookings(), null, s.get(2), s.get(3), s.get(4));
		if (onBoard == null || onBoard.isEmpty()) {
			send(ex, 200, Envelope.error(ex, airline, "404", "NOT_FOUND", "No seat map for this flight."));
			return;
		}
		JsonObject flight = onBoard.get(0).flight;
		Set<String> taken = Dcs.seatsTaken(server.bookings(), onBoard.get(0), null);
		JsonArray cabins = new JsonArray();
		for (JsonElement e : Dcs.layout(Dcs.str(flight, "equipment")).getAsJsonArray("cabins"))
			cabins.add(cabin(e.getAsJsonObject(), taken));
		JsonObject map = new JsonObject();
		map.addProperty("departureDateTime", Dcs.str(flight, "depScheduled"));
		map.addProperty("flightNumber", Dcs.str(flight, "flightNumber"));
		map.addProperty("departureAirport", Dcs.code(flight, "departureAirport"));
		map.addProperty("arrivalAirport", Dcs.code(flight, "arrivalAirport"));
		map.addProperty("equipmentCode", Dcs.str(flight, "equipment"));
		map.addProperty("operatingAirline", Dcs.str(flight, "operatingAirline"));
		map.add("cabins", cabins);
		JsonArray maps = new JsonArray();
		maps.add(map);
		JsonObject answer = Envelope.ok(ex, airline);
		answer.add("seatMaps", maps);
		send(ex, 200, answer);
	}

	/** One cabin of the layout: rows of seats in blocks ("3,3" of "ABC,DEF"), aisles between the blocks. */
	private static JsonObject cabin(JsonObject layout, Set<String> taken) {
		String cabinClass = layout.get("cabinClass").getAsString();
		String[] blocks = layout.get("letters").getAsString().split(",");
		int width = layout.get("letters").getAsString().replace(",", "").length();
		JsonArray rows = new JsonArray();
		for (int row = layout.get("firstRow").getAsInt(); row <= layout.get("lastRow").getAsInt(); row++) {
			boolean exit = Dcs.isExitRow(layout, row);
			boolean bassinet = false;
			for (JsonElement b : layout.getAsJsonArray("bassinetRows"))
				bassinet |= b.getAsInt() == row;
			JsonArray seats = new JsonArray();
			for (int b = 0; b < blocks.length; b++) {
				for (int i = 0; i < blocks[b].length(); i++) {
					String number = row + "" + blocks[b].charAt(i);
					JsonObject seat = new JsonObject();
					seat.addProperty("seatLetter", String.valueOf(blocks[b].charAt(i)));
					seat.addProperty("rowNumber", row);
					seat.addProperty("windowSeat", (b == 0 && i == 0) || (b == blocks.length - 1 && i == blocks[b].length() - 1));
					seat.addProperty("aisleToTheLeft", b > 0 && i == 0);
					seat.addProperty("aisleToTheRight", b < blocks.length - 1 && i == blocks[b].length() - 1);
					seat.addProperty("validSeat", true);
					seat.addProperty("available", !taken.contains(number));
					seat.addProperty("exitRow", exit);
					seat.addProperty("bassinet", bassinet);
					seat.addProperty("suitableForAdultWithInfant", !exit);
					seat.addProperty("rearFacingSeat", false);
					seat.addProperty("seatNumber", number);
					seats.add(seat);
				}
			}
			JsonObject r = new JsonObject();
			r.addProperty("maxNumOfSeats", width);
			r.addProperty("rowNumber", row);
			r.addProperty("exitRow", exit);
			r.addProperty("overWingRow", exit);
			r.addProperty("airBookDesigCode", cabinClass);
			r.addProperty("upperDeck", false);
			r.addProperty("seatConfiguration", layout.get("configuration").getAsString());
			r.addProperty("seatConfigurationLetters", layout.get("letters").getAsString());
			r.add("seats", seats);
			rows.add(r);
		}
		JsonObject cabin = new JsonObject();
		JsonArray classes = new JsonArray();
		classes.add(cabinClass);
		cabin.add("cabinClasses", classes);
		cabin.addProperty("numOfSeatsInWidestRow", width);
		cabin.add("seatRows", rows);
		return cabin;
	}

	private void seat(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.size() > 1 ? s.get(1) : null;
		if (s.size() < 9) {
			send(ex, 200, Dcs.refusal(ex, airline, "400", "Incomplete request."));
			return;
		}
		// after date/flight/airport: [eTicket/]last/first/seat/upperDeck
		List<String> tail = s.subList(5, s.size());
		int last = tail.size() > 4 ? 1 : 0;
		String eTicket = last == 1 ? tail.get(0) : null;
		String seat = tail.get(last + 2).toUpperCase();
		Dcs.Pax p = Dcs.find(server.bookings(), s.get(2), s.get(3), s.get(4), eTicket, tail.get(last), tail.get(last + 1));
		String refused = p == null ? "Passenger not found on this flight." : refusal(p, seat);
		if (refused != null) {
			send(ex, 200, Dcs.refusal(ex, airline, "409", refused));
			return;
		}
		Dcs.setSeat(p, seat);
		JsonObject answer = Envelope.ok(ex, airline);
		answer.add("DCSCodes", Dcs.dcsCodes());
		send(ex, 200, answer);
	}

	/** Why the passenger can't have the seat, or null. */
	private String refusal(Dcs.Pax p, String seat) {
		if (Dcs.windowStatus(p.flight) == 2)
			return "Online check-in for this flight has closed.";
		JsonObject cabin = Dcs.cabinOf(Dcs.str(p.flight, "equipment"), seat);
		if (cabin == null)
			return "There is no seat " + seat + " on this aircraft.";
		if (!cabin.get("cabinClass").getAsString().equals(Dcs.cabinClass(p.flight)))
			return "Seat " + seat + " is not in your cabin.";
		if (seat.equals(Dcs.seat(p)))
			return null;
		if (Dcs.seatsTaken(server.bookings(), p, p).contains(seat))
			return "Seat " + seat + " is not available.";
		boolean withInfant = Dcs.infantOf(p.booking, p.passenger) != null;
		if (Dcs.isExitRow(cabin, Integer.parseInt(seat.replaceAll("[A-Z]", ""))) && (withInfant || Dcs.isChild(p.passenger) || Dcs.isInfant(p.passenger)))
			return "Exit row seats can't be given to " + (withInfant ? "a passenger travelling with an infant." : "children.");
		return null;
	}
}
