// Stand-in for the airline API (iTravel app): boarding passes of checked-in passengers, their barcode images and wallet ticket ids.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * GET /api/checkin/boardingPasses/v1/{airline}/{PNR}/{eTicket}/{date}/{flight}/{AIRPORT}/{lastName}:
 * "boardingPasses" with the pass built from the checked-in passenger (seat, sequence, boarding
 * time); refused (success false, no pass) before check-in.<br>
 * GET /api/checkin/barcode/{bpId}.png: the pass's barcode, drawn from its data (IATA-style
 * boarding pass text, one bar per bit).<br>
 * GET /api/bpass/{airline}/{bpId}: the wallet ticket id of an issued pass ({samsungId, id}).
 */
public class BoardingPassHandler extends ApiHandler {

	/** The barcode text of each issued pass, by pass id. */
	private final Map<String, String> issued = new LinkedHashMap<String, String>();

	@Override
	public String[] paths() {
		return new String[] { "/api/checkin/boardingPasses/", "/api/checkin/barcode/", "/api/bpass/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> s) throws IOException {
		String context = ex.getHttpContext().getPath();
		if (context.equals("/api/checkin/barcode/"))
			barcode(ex, s.isEmpty() ? "" : s.get(0).replace(".png", ""));
		else if (context.equals("/api/bpass/"))
			walletTicket(ex, s);
		else
			boardingPass(ex, s);
	}

	private void boardingPass(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.size() > 1 ? s.get(1) : null;
		// v1/{airline}/{PNR}/{eTicket}/{date}/{flight}/{AIRPORT}/{last}; an empty e-ticket drops its segment
		int t = s.size() >= 8 ? 1 : 0;
		if (s.size() < 7) {
			send(ex, 200, refusal(ex, airline, "Incomplete request."));
			return;
		}
		String pnr = s.get(2), eTicket = t == 1 ? s.get(3) : "";
		String date = s.get(3 + t), flight = s.get(4 + t), dep = s.get(5 + t), last = s.get(6 + t);
		Dcs.Pax p = null;
		synchronized (server.bookings()) {
			for (Dcs.Pax candidate : Dcs.onFlight(server.bookings(), pnr, date, flight, dep)) {
				boolean ticket = Dcs.digits(eTicket).length() > 0 && Dcs.digits(eTicket).equals(Dcs.eTicket(candidate.booking, candidate.passenger));
				if (!Dcs.isInfant(candidate.passenger) && (ticket || (Dcs.digits(eTicket).length() == 0 && Dcs.sameName(last, Dcs.str(candidate.passenger, "surname"))))) {
					p = candidate;
					break;
				}
			}
			if (p == null) {
				send(ex, 200, refusal(ex, airline, "Passenger not found on this flight."));
				return;
			}
			if (!Dcs.checkedIn(p)) {
				send(ex, 200, refusal(ex, airline, "No boarding pass: the passenger is not checked in."));
				return;
			}
			JsonObject pass = pass(ex, p);
			JsonArray passes = new JsonArray();
			passes.add(pass);
			JsonObject answer = Envelope.ok(ex, airline);
			answer.addProperty("pngBarCode", "");
			answer.add("boardingPasses", passes);
			send(ex, 200, answer);
		}
	}

	private static JsonObject refusal(HttpExchange ex, String airline, String message) {
		JsonObject answer = Envelope.error(ex, airline, "409", "NO_BOARDING_PASS", message);
		answer.add("boardingPasses", new JsonArray());
		return answer;
	}

	private JsonObject pass(HttpExchange ex, Dcs.Pax p) {
		JsonObject f = p.flight;
		JsonObject state = Dcs.state(p);
		String pnr = Dcs.pnr(p.booking);
		String seat = Dcs.seat(p);
		String sequence = Dcs.str(state, "sequence");
		String id = String.valueOf(Math.abs((pnr + "|" + Dcs.ref(p.passenger) + "|" + Dcs.str(f, "flightNumber") + "|"
				+ Dcs.code(f, "departureAirport")).hashCode()) % 100000000);
		String zone = Dcs.str(f.getAsJsonObject("departureAirport"), "timezone");
		long departure = Dcs.departure(f);
		Date boarding = new Date(departure - 45 * 60000L);
		String fqtv = Dcs.fqtv(p);
		JsonObject bp = new JsonObject();
		bp.addProperty("bpId", Integer.parseInt(id));
		bp.addProperty("depScheduled", Integer.parseInt(local(new Date(departure), "HHmm", zone)));
		bp.addProperty("bpInhibit", false);
		bp.addProperty("mobileCheckIn", true);
		bp.addProperty("depAirport", Dcs.code(f, "departureAirport"));
		bp.addProperty("arrivalAirport", Dcs.code(f, "arrivalAirport"));
		bp.addProperty("seat", seat == null ? "" : seat);
		bp.addProperty("cabinClassName", Dcs.str(f, "cabinClassName"));
		bp.addProperty("sequence", sequence);
		bp.addProperty("passbookUrl", "");
		bp.addProperty("webPageUrl", "");
		bp.addProperty("pngImageUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/checkin/barcode/" + id + ".png");
		bp.addProperty("firstName", Dcs.str(p.passenger, "givenName"));
		bp.addProperty("lastName", Dcs.str(p.passenger, "surname"));
		bp.addProperty("flightNumber", Dcs.str(f, "flightNumber"));
		bp.addProperty("bookingRef", pnr);
		bp.addProperty("eTicket", Dcs.eTicket(p.booking, p.passenger));
		bp.addProperty("fqtv", fqtv == null || fqtv.length() == 0 ? "" : fqtv);
		bp.addProperty("ffnLevel", "");
		bp.addProperty("operatingAirline", Dcs.str(f, "operatingAirline"));
		bp.addProperty("boardingHHmm", local(boarding, "HH:mm", zone));
		bp.addProperty("boardingDate", local(boarding, "yyyy-MM-dd'T'HH:mm:ss.SSS", zone));
		bp.addProperty("departureDate", local(new Date(departure), "yyyy-MM-dd'T'HH:mm:ss.SSS", zone));
		bp.addProperty("arrivalDate", Dcs.str(f, "arrScheduled").substring(0, 23));
		bp.addProperty("samsungTicketId", "");
		synchronized (issued) {
			issued.put(id, barcodeText(p, seat, sequence));
		}
		return bp;
	}

	private static String local(Date date, String pattern, String zone) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone(zone));
		return format.format(date);
	}

	/** The pass data in the IATA boarding pass layout: name, PNR, route, carrier, flight, day of year, class, seat, sequence. */
	private static String barcodeText(Dcs.Pax p, String seat, String sequence) {
		JsonObject f = p.flight;
		String name = (Dcs.str(p.passenger, "surname") + "/" + Dcs.str(p.passenger, "givenName")).toUpperCase(Locale.US);
		String day = local(new Date(Dcs.departure(f)), "DDD", Dcs.str(f.getAsJsonObject("departureAirport"), "timezone"));
		return String.format(Locale.US, "M1%-20.20sE%-7s%s%s%-3s%05d %s%s%4s%05d1", name, Dcs.pnr(p.booking),
				Dcs.code(f, "departureAirport"), Dcs.code(f, "arrivalAirport"), Dcs.str(f, "operatingAirline"),
				Integer.parseInt(Dcs.str(f, "flightNumber")), day, Dcs.cabinClass(f), seat == null ? "" : seat,
				Integer.parseInt(sequence));
	}

	private void barcode(HttpExchange ex, String id) throws IOException {
		String text;
		synchronized (issued) {
			text = issued.get(id);
		}
		if (text == null) {
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "No boarding pass " + id + "."));
			return;
		}
		byte[] bits = text.getBytes(StandardCharsets.US_ASCII);
		int module = 2, quiet = 20, height = 120;
		BufferedImage image = new BufferedImage(bits.length * 8 * module + 2 * quiet, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), height);
		g.setColor(Color.BLACK);
		for (int i = 0; i < bits.length * 8; i++)
			if ((bits[i / 8] >> (7 - i % 8) & 1) == 1)
				g.fillRect(quiet + i * module, 10, module, height - 20);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, png.size());
		OutputStream os = ex.getResponseBody();
		os.write(png.toByteArray());
		os.close();
	}

	private void walletTicket(HttpExchange ex, List<String> s) throws IOException {
		String airline = s.isEmpty() ? null : s.get(0);
		String id = s.size() > 1 ? s.get(1) : "";
		boolean known;
		synchronized (issued) {
			known = issued.containsKey(id);
		}
		if (!known) {
			send(ex, 200, Envelope.error(ex, airline, "404", "NOT_FOUND", "No boarding pass " + id + "."));
			return;
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("samsungId", "W" + id);
		answer.addProperty("id", id);
		send(ex, 200, answer);
	}
}
