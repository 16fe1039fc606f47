// Stand-in for the airline API (iTravel app): the bookings it knows, by booking reference (PNR).
package stubs.itravel;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each booking is the JSON object the reservation calls answer with (its "airReservation" holds the
 * "bookingReferenceID"). A booking made through the API is put here, and the next lookup finds it.
 */
public class Bookings {
	private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private final Map<String, JsonObject> byPnr = new LinkedHashMap<String, JsonObject>();
	private final SecureRandom random = new SecureRandom();

	/** The store starts with the bookings of itravel/bookings.json. */
	public Bookings() {
		SeedBookings.load(this);
	}

	public synchronized void put(String pnr, JsonObject booking) {
		byPnr.put(pnr.toUpperCase(), booking);
	}

	/** The booking with this reference, or null. */
	public synchronized JsonObject get(String pnr) {
		return pnr == null ? null : byPnr.get(pnr.toUpperCase());
	}

	public synchronized List<JsonObject> all() {
		return new ArrayList<JsonObject>(byPnr.values());
	}

	/** A new six-character reference that no booking has yet. */
	public synchronized String newPnr() {
		while (true) {
			StringBuilder pnr = new StringBuilder();
			for (int i = 0; i < 6; i++)
				pnr.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
			if (!byPnr.containsKey(pnr.toString()))
				return pnr.toString();
		}
	}
}
