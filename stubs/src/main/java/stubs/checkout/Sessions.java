// Stand-in for the payment page server of the checkout (main app): its payment sessions, from checkout/sessions.json.
package stubs.checkout;

import stubs.Exchanges;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The sessions by PPID. A session's time starts at its first load; it expires expiresIn seconds later. */
public class Sessions {

	/** One payment session. */
	public static class Session {
		public final String ppid;
		public final BigDecimal amount;
		public final String currency;
		public final int expiresIn;
		public final boolean calculateObFee;
		public final boolean billingAddress;
		public final List<String> methods = new ArrayList<String>();
		public final JsonObject booking;

		/** open, pending (a redirect page is open), paid, refused, cancelled */
		public String status = "open";
		/** Method, card vendor, last four digits, expiry month and year, fee and total of the payment made or pending. */
		public final Map<String, String> payment = new LinkedHashMap<String, String>();
		/** The token of the pending redirect (MD of 3-D Secure, token of an alternative method page). */
		public String pendingToken;
		long openedAt;

		Session(JsonObject o) {
			ppid = o.get("PPID").getAsString();
			amount = new BigDecimal(o.get("amount").getAsString());
			currency = o.get("currency").getAsString();
			expiresIn = o.get("expiresIn").getAsInt();
			calculateObFee = o.get("calculateObFee").getAsBoolean();
			billingAddress = o.get("billingAddress").getAsBoolean();
			for (JsonElement m : o.getAsJsonArray("methods"))
				methods.add(m.getAsString());
			booking = o.getAsJsonObject("booking");
		}

		/** Seconds left (the full time before the first load). */
		public synchronized long secondsLeft() {
			if (openedAt == 0)
				return expiresIn;
			return Math.max(0, expiresIn - (System.currentTimeMillis() - openedAt) / 1000);
		}

		synchronized void open() {
			if (openedAt == 0)
				openedAt = System.currentTimeMillis();
		}

		synchronized boolean expired() {
			return openedAt != 0 && secondsLeft() == 0;
		}

		/** Starts a redirect; its token finds the session again. */
		synchronized String pending() {
			status = "pending";
			pendingToken = UUID.randomUUID().toString();
			return pendingToken;
		}
	}

	private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	final JsonObject methods = data("methods.json").getAsJsonObject("methods");
	final JsonObject address = data("address.json");
	final Cards cards = new Cards(data("cards.json"));

	Sessions() {
		for (JsonElement s : data("sessions.json").getAsJsonArray("sessions")) {
			Session session = new Session(s.getAsJsonObject());
			sessions.put(session.ppid, session);
		}
	}

	public synchronized Session get(String ppid) {
		return ppid == null ? null : sessions.get(ppid);
	}

	/** The session whose pending redirect has this token. */
	synchronized Session byToken(String token) {
		for (Session s : sessions.values())
			if (token != null && token.equals(s.pendingToken))
				return s;
		return null;
	}

	/** A data file checkout/NAME (its first line, a comment, is skipped). */
	static JsonObject data(String name) {
		return Exchanges.data("/checkout/" + name).getAsJsonObject();
	}
}
