// Stand-in for the main app's backend: /mdp/profile, sign-in (signed JWT), token refresh, frequent-flyer records, the member record, travel pass, consents and preferences, account travellers and a device's notification subscriptions.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * GET /mdp/profile/frequentflyer?member=..: the member's tier and miles (404 for an unknown member).
 * GET /mdp/profile/travellers with "Authorization: Bearer JWT": the travellers of the account of the
 * token's "sub" (401 without a readable token); likewise /member (the member's record: tier code, elite
 * miles, completeness, point lots dated from today), /travelpass (active with its last day, or inactive),
 * /consents and /preferences, /formdata (the personal information form's choices: titles, the member's
 * airline first among the airlines, countries, country codes, states),
 * /contactus (the member's name, tier, e-mail and phone with the enquiry categories) and /interests (the
 * member's interests and the ones on offer that the member has not chosen).
 * POST /mdp/profile/login {"memberId", "password"}: a signed JWT (HS256 with this server's key; "sub" the
 * member, "exp" now + the data's token lifetime) and the member's profile; 401 for a wrong password.
 * POST /mdp/profile/token/refresh {"token"}: a new JWT for a token this server signed (expired or not);
 * 401 otherwise.
 * GET /mdp/profile/subscriptions?deviceToken=..: the device's subscriptions; POST .../subscribe and
 * .../unsubscribe {"deviceToken", "platform", "tag"}: adds or drops one. A tag
 * "CATEGORY:FLIGHT:ORIGIN:DESTINATION:yyyy-MM-dd" names a flight's updates (details from the tag,
 * expiry the day after the flight); an unsubscribe of a tag the device has not answers 404.
 */
public class ProfileHandler extends MdpHandler {

	private final JsonObject profiles = data("profiles.json").getAsJsonObject();
	private final byte[] signingKey = new byte[32];
	private long tokenLifetime = profiles.get("tokenLifetimeSeconds").getAsLong();
	/** Subscribed tags by device token, in the order subscribed. */
	private final Map<String, Map<String, JsonObject>> subscriptions = new LinkedHashMap<String, Map<String, JsonObject>>();

	public ProfileHandler() {
		new SecureRandom().nextBytes(signingKey);
	}

	/** Changes how long the tokens issued from now on stay valid (seconds; may be negative). */
	public synchronized void setTokenLifetime(long seconds) {
		tokenLifetime = seconds;
	}

	@Override
	public String[] paths() {
		return new String[] { "/mdp/profile" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String area = segments.isEmpty() ? "" : segments.get(0);
		if (area.equals("login")) {
			JsonObject body = jsonBody(ex);
			JsonObject member = member(body.has("memberId") ? body.get("memberId").getAsString().trim().toUpperCase() : null);
			String password = body.has("password") ? body.get("password").getAsString() : "";
			if (member == null || !MessageDigest.isEqual(member.get("password").getAsString().getBytes(StandardCharsets.UTF_8),
					password.getBytes(StandardCharsets.UTF_8))) {
				send(ex, 401, error("INVALID_CREDENTIALS", "The membership number or password is not correct."));
				return;
			}
			JsonObject answer = tokenAnswer(member);
			JsonObject profile = member.getAsJsonObject("profile").deepCopy();
			profile.addProperty("freqNumber", member.get("member").getAsString());
			profile.addProperty("freqMiles", member.get("miles").getAsString());
			answer.add("profile", profile);
			send(ex, 200, answer);
		} else if (area.equals("token") && segments.size() > 1 && segments.get(1).equals("refresh")) {
			JsonObject body = jsonBody(ex);
			JsonObject member = member(signedSubject(body.has("token") ? body.get("token").getAsString() : ""));
			if (member == null) {
				send(ex, 401, error("INVALID_TOKEN", "The token cannot be refreshed."));
				return;
			}
			send(ex, 200, tokenAnswer(member));
		} else if (area.equals("subscriptions")) {
			subscriptions(ex, segments.size() > 1 ? segments.get(1) : "");
		} else if (area.equals("frequentflyer")) {
			JsonObject member = member(query(ex).get("member"));
			if (member == null) {
				send(ex, 404, error("NO_MEMBER", "Unknown member"));
				return;
			}
			JsonObject answer = new JsonObject();
			for (String key : new String[] { "member", "name", "tier", "miles" })
				answer.add(key, member.get(key));
			send(ex, 200, answer);
		} else if (area.equals("member") || area.equals("travelpass") || area.equals("consents") || area.equals("preferences")
				|| area.equals("formdata") || area.equals("contactus") || area.equals("interests")) {
			JsonObject member = member(subject(ex.getRequestHeaders().getFirst("Authorization")));
			if (member == null) {
				send(ex, 401, error("UNAUTHORIZED", "No valid token"));
				return;
			}
			LocalDate today = LocalDate.now();
			if (area.equals("member")) {
				send(ex, 200, memberRecord(member, today));
			} else if (area.equals("travelpass")) {
				JsonObject answer = new JsonObject();
				boolean active = member.has("travelPassDays");
				answer.addProperty("tpstatus", active ? "active" : "inactive");
				answer.addProperty("activeCount", active ? 1 : 0);
				if (active)
					answer.addProperty("validTill", today.plusDays(member.get("travelPassDays").getAsLong()).toString());
				send(ex, 200, answer);
			} else if (area.equals("consents")) {
				JsonObject answer = new JsonObject();
				answer.add("consents", member.getAsJsonArray("consents").deepCopy());
				send(ex, 200, answer);
			} else if (area.equals("formdata")) {
				send(ex, 200, formData(member));
			} else if (area.equals("contactus")) {
				send(ex, 200, contactUs(member));
			} else if (area.equals("interests")) {
				send(ex, 200, interests(member));
			} else {
				send(ex, 200, member.getAsJsonObject("preferences").deepCopy());
			}
		} else if (area.equals("travellers")) {
			String subject = subject(ex.getRequestHeaders().getFirst("Authorization"));
			JsonObject member = member(subject);
			if (member == null) {
				send(ex, 401, error("UNAUTHORIZED", "No valid token"));
				return;
			}
			JsonObject answer = new JsonObject();
			answer.add("travellers", member.getAsJsonArray("travellers").deepCopy());
			send(ex, 200, answer);
		} else {
			send(ex, 404, error("NOT_FOUND", "No profile resource " + area));
		}
	}

	/** The fields a member record counts for its completeness. */
	private static final String[] PROFILE_FIELDS = { "title", "firstName", "lastName", "emailId", "dob", "nationality", "gender", "countryCode" };

	/**
	 * The member's record: the profile with number, points, tier code (BLUE, SILV, GOLD, PLAT) and
	 * elite miles towards the next tier, today's date, how complete the profile is (filled fields
	 * of PROFILE_FIELDS in percent) and the point lots with their expiry dates from today.
	 */
	private static JsonObject memberRecord(JsonObject member, LocalDate today) {
		JsonObject record = member.getAsJsonObject("profile").deepCopy();
		record.addProperty("freqNumber", member.get("member").getAsString());
		record.addProperty("freqMiles", member.get("miles").getAsString());
		String tier = member.get("tier").getAsString();
		String code = tier.equals("SILVER") ? "SILV" : tier.equals("PLATINUM") ? "PLAT" : tier;
		record.addProperty("freqLevel", code);
		record.addProperty("freqLevelName", code);
		record.addProperty("eliteMiles", record.get("tierMiles").getAsString());
		record.addProperty("capEliteMiles", record.get("nextTierReqPoints").getAsString());
		record.addProperty("validityEndDate", record.get("cardExpiryDate").getAsString());
		record.addProperty("currentDate", today.toString());
		int filled = 0;
		for (String field : PROFILE_FIELDS)
			if (record.has(field) && !record.get(field).getAsString().isEmpty())
				filled++;
		record.addProperty("profileCompleteness", filled * 100 / PROFILE_FIELDS.length);
		JsonArray lots = new JsonArray();
		for (JsonElement e : member.getAsJsonArray("pointLots")) {
			JsonObject lot = e.getAsJsonObject();
			LocalDate month = today.withDayOfMonth(1).plusMonths(lot.get("monthsAhead").getAsLong());
			JsonObject out = new JsonObject();
			out.addProperty("points", lot.get("points").getAsLong());
			out.addProperty("expiryDate", month.withDayOfMonth(Math.min(lot.get("day").getAsInt(), month.lengthOfMonth())).toString());
			lots.add(out);
		}
		record.add("pointLots", lots);
		return record;
	}

	/** The form's choices of profiles.json, the member's airline first among the airlines. */
	private JsonObject formData(JsonObject member) {
		JsonObject form = profiles.getAsJsonObject("form").deepCopy();
		JsonObject profile = member.getAsJsonObject("profile");
		form.add("airlines", first(form.getAsJsonArray("airlines"), "code", profile.has("freqAirline") ? profile.get("freqAirline") : null));
		return form;
	}

	/** The list with the entries whose field has the value first. */
	private static JsonArray first(JsonArray list, String field, JsonElement value) {
		JsonArray front = new JsonArray();
		JsonArray rest = new JsonArray();
		for (JsonElement e : list)
			(e.getAsJsonObject().get(field).equals(value) ? front : rest).add(e);
		front.addAll(rest);
		return front;
	}

	/** The contact us page's details: who the member is and the enquiry categories. */
	private JsonObject contactUs(JsonObject member) {
		JsonObject profile = member.getAsJsonObject("profile");
		JsonObject answer = new JsonObject();
		answer.addProperty("memberstatus", member.get("tier").getAsString());
		for (String key : new String[] { "title", "firstName", "lastName" })
			answer.add(key, profile.get(key));
		answer.add("email", profile.get("emailId"));
		if (profile.has("phone"))
			answer.add("phone", profile.get("phone"));
		answer.add("flyerId", member.get("member"));
		answer.addProperty("from", "PROFILE");
		JsonObject categories = new JsonObject();
		categories.add("enquiryCategory", profiles.getAsJsonArray("enquiryCategories").deepCopy());
		answer.add("categories", categories);
		return answer;
	}

	/** The member's interests and those on offer (category, subCategory, value, text) not among them. */
	private JsonObject interests(JsonObject member) {
		JsonArray chosen = member.getAsJsonArray("interests");
		JsonArray available = new JsonArray();
		for (JsonElement e : profiles.getAsJsonArray("interests")) {
			JsonObject offer = e.getAsJsonObject();
			boolean taken = false;
			for (JsonElement c : chosen)
				taken |= c.getAsJsonObject().get("value").equals(offer.get("value"))
						&& c.getAsJsonObject().get("category").equals(offer.get("category"));
			if (!taken)
				available.add(offer.deepCopy());
		}
		JsonObject answer = new JsonObject();
		answer.add("interests", chosen.deepCopy());
		answer.add("available", available);
		return answer;
	}

	private JsonObject member(String id) {
		if (id == null)
			return null;
		for (JsonElement e : profiles.getAsJsonArray("members"))
			if (e.getAsJsonObject().get("member").getAsString().equals(id))
				return e.getAsJsonObject();
		return null;
	}

	private synchronized void subscriptions(HttpExchange ex, String action) throws IOException {
		if (action.isEmpty()) {
			String device = query(ex).get("deviceToken");
			if (device == null || device.isEmpty()) {
				send(ex, 400, error("NO_DEVICE", "deviceToken is required"));
				return;
			}
			JsonObject data = new JsonObject();
			data.addProperty("deviceToken", device);
			data.addProperty("platform", "ANDROID");
			JsonArray list = new JsonArray();
			Map<String, JsonObject> tags = subscriptions.get(device);
			if (tags != null)
				for (JsonObject s : tags.values())
					list.add(s.deepCopy());
			data.add("subscriptions", list);
			JsonArray all = new JsonArray();
			all.add(data);
			JsonObject answer = new JsonObject();
			answer.add("data", all);
			answer.add("status", status(200, "OK"));
			send(ex, 200, answer);
			return;
		}
		JsonObject body = jsonBody(ex);
		String device = body.has("deviceToken") ? body.get("deviceToken").getAsString() : "";
		String tag = body.has("tag") ? body.get("tag").getAsString() : "";
		if (device.isEmpty() || tag.isEmpty()) {
			send(ex, 400, error("BAD_REQUEST", "deviceToken and tag are required"));
			return;
		}
		JsonObject answer = new JsonObject();
		if (action.equals("subscribe")) {
			String[] parts = tag.split(":");
			LocalDate day;
			try {
				day = parts.length == 5 ? LocalDate.parse(parts[4]) : null;
			} catch (DateTimeParseException e) {
				day = null;
			}
			if (day == null) {
				send(ex, 400, error("BAD_TAG", "Unknown subscription " + tag));
				return;
			}
			JsonObject details = new JsonObject();
			details.addProperty("flightNumber", parts[1]);
			details.addProperty("origin", parts[2]);
			details.addProperty("destination", parts[3]);
			details.addProperty("stad", parts[4]);
			JsonObject s = new JsonObject();
			s.addProperty("tag", tag);
			s.addProperty("expiry", day.plusDays(1).toString());
			s.add("details", details);
			Map<String, JsonObject> tags = subscriptions.get(device);
			if (tags == null)
				subscriptions.put(device, tags = new LinkedHashMap<String, JsonObject>());
			tags.put(tag, s);
			answer.add("status", status(200, "Subscribed"));
		} else if (action.equals("unsubscribe")) {
			Map<String, JsonObject> tags = subscriptions.get(device);
			if (tags == null || tags.remove(tag) == null) {
				send(ex, 404, error("NOT_SUBSCRIBED", "No subscription " + tag));
				return;
			}
			answer.add("status", status(200, "Unsubscribed"));
		} else {
			send(ex, 404, error("NOT_FOUND", "No subscription action " + action));
			return;
		}
		send(ex, 200, answer);
	}

	private static JsonObject status(int code, String message) {
		JsonObject status = new JsonObject();
		status.addProperty("code", code);
		status.addProperty("message", message);
		return status;
	}

	/** The tags a device is subscribed to. */
	public synchronized List<String> subscribedTags(String device) {
		Map<String, JsonObject> tags = subscriptions.get(device);
		return tags == null ? new java.util.ArrayList<String>() : new java.util.ArrayList<String>(tags.keySet());
	}

	/** access_token (a new JWT for the member), token_type and expires_in. */
	private synchronized JsonObject tokenAnswer(JsonObject member) {
		long now = System.currentTimeMillis() / 1000;
		JsonObject claims = new JsonObject();
		claims.addProperty("sub", member.get("member").getAsString());
		claims.addProperty("name", member.get("name").getAsString());
		claims.addProperty("iat", now);
		claims.addProperty("exp", now + tokenLifetime);
		String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ b64(claims.toString().getBytes(StandardCharsets.UTF_8));
		JsonObject answer = new JsonObject();
		answer.addProperty("access_token", unsigned + "." + b64(sign(unsigned)));
		answer.addProperty("token_type", "Bearer");
		answer.addProperty("expires_in", tokenLifetime);
		return answer;
	}

	/** The "sub" of a token whose signature is this server's, or null. */
	private String signedSubject(String token) {
		int dot = token.lastIndexOf('.');
		if (dot < 0)
			return null;
		try {
			byte[] signature = Base64.getUrlDecoder().decode(token.substring(dot + 1));
			if (!MessageDigest.isEqual(signature, sign(token.substring(0, dot))))
				return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
		return subject("Bearer " + token);
	}

	private byte[] sign(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
			return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String b64(byte[] bytes) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	/** The "sub" of a "Bearer HEADER.PAYLOAD.SIGNATURE" token, or null. */
	private static String subject(String authorization) {
		if (authorization == null || !authorization.startsWith("Bearer "))
			return null;
		String[] parts = authorization.substring(7).trim().split("\\.");
		if (parts.length < 2)
			return null;
		try {
			String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
			JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
			return claims.has("sub") ? claims.get("sub").getAsString() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
