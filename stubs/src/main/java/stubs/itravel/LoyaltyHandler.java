// Stand-in for the airline API (iTravel app): loyalty login and sign-up against the members of itravel/members.json.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /api/loyalty/login/{version}/{airline}/{number}?password=..: the member's names, tier, miles,
 * activities and miles soon to expire, or an error envelope when the number is unknown or the
 * password does not match.
 * POST /api/loyalty/members/{version}/{airline} with {email, firstName, lastName, mobile,
 * phoneCountryCode}: creates a member with the next free number (tier and miles of "newMember");
 * its first password is the mobile number as sent, as the activation mail (printed here) says.
 */
public class LoyaltyHandler extends ApiHandler {

	private final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();
	private final JsonObject newMember;
	private long lastNumber;
	private int transactions;

	public LoyaltyHandler() {
		JsonObject data = data("members.json");
		for (JsonElement e : data.getAsJsonArray("members")) {
			JsonObject m = e.getAsJsonObject();
			String number = m.get("memberId").getAsString();
			members.put(number, m);
			lastNumber = Math.max(lastNumber, Long.parseLong(number));
		}
		newMember = data.getAsJsonObject("newMember");
	}

	@Override
	public String[] paths() {
		return new String[] { "/api/loyalty/login/", "/api/loyalty/members/" };
	}

	/** The member with this number (a copy), or null. */
	public synchronized JsonObject member(String number) {
		JsonObject m = members.get(number);
		return m == null ? null : m.deepCopy();
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		String airline = segments.size() > 1 ? segments.get(1) : null;
		if (ex.getHttpContext().getPath().endsWith("/login/")) {
			login(ex, airline, segments.size() > 2 ? segments.get(2) : null, query(ex).get("password"));
		} else if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
			signUp(ex, airline, body(ex));
		} else {
			send(ex, 405, Envelope.error(ex, airline, "405", "METHOD_NOT_ALLOWED", "Sign-up takes a POST"));
		}
	}

	private void login(HttpExchange ex, String airline, String number, String password) throws IOException {
		JsonObject m = number == null ? null : members.get(number);
		if (m == null || password == null || !password.equals(m.get("password").getAsString())) {
			send(ex, 200, Envelope.error(ex, airline, "LOY001", "AUTHENTICATION_FAILED",
					"The membership number or the password is not correct."));
			return;
		}
		send(ex, 200, answer(ex, airline, m));
	}

	private void signUp(HttpExchange ex, String airline, String body) throws IOException {
		JsonObject req;
		try {
			req = JsonParser.parseString(body).getAsJsonObject();
		} catch (JsonSyntaxException | IllegalStateException e) {
			send(ex, 200, Envelope.error(ex, airline, "LOY010", "INVALID_REQUEST", "The sign-up request can't be read."));
			return;
		}
		for (String key : new String[] { "email", "firstName", "lastName", "mobile", "phoneCountryCode" }) {
			if (!req.has(key) || req.get(key).isJsonNull() || req.get(key).getAsString().trim().isEmpty()) {
				send(ex, 200, Envelope.error(ex, airline, "LOY011", "MISSING_FIELD", "The sign-up needs " + key + "."));
				return;
			}
		}
		String email = req.get("email").getAsString().trim();
		for (JsonObject other : members.values()) {
			if (other.has("email") && email.equalsIgnoreCase(other.get("email").getAsString())) {
				send(ex, 200, Envelope.error(ex, airline, "LOY012", "ALREADY_MEMBER",
						"A member with the e-mail address " + email + " already exists."));
				return;
			}
		}
		JsonObject m = newMember.deepCopy();
		String number = String.format("%09d", ++lastNumber);
		m.addProperty("memberId", number);
		m.addProperty("firstName", req.get("firstName").getAsString().trim());
		m.addProperty("lastName", req.get("lastName").getAsString().trim());
		m.addProperty("email", email);
		m.addProperty("phoneCountryCode", req.get("phoneCountryCode").getAsString().trim());
		m.addProperty("mobile", req.get("mobile").getAsString().trim());
		m.addProperty("password", m.get("mobile").getAsString());
		m.add("activities", new JsonArray());
		m.add("expriringActivities", new JsonArray());
		members.put(number, m);
		System.out.println("LoyaltyHandler: activation mail to " + email + ": membership number " + number
				+ ", first password: your mobile number");
		send(ex, 200, answer(ex, airline, m));
	}

	/** The envelope plus the member's fields the app reads (never the password or contact data). */
	private JsonObject answer(HttpExchange ex, String airline, JsonObject m) {
		JsonObject a = Envelope.ok(ex, airline);
		a.addProperty("responseCode", "0");
		a.addProperty("responseData", "OK");
		a.addProperty("transId", String.format("T%08d", ++transactions));
		for (String key : new String[] { "memberId", "firstName", "lastName", "tier", "balance", "milesToNextTier",
				"activities", "expriringActivities" })
			a.add(key, m.get(key).deepCopy());
		return a;
	}
}
