// Stand-in for the main app's backend: /mdp/profile, frequent-flyer records and account travellers.
package stubs.mdp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * GET /mdp/profile/frequentflyer?member=..: the member's tier and miles (404 for an unknown member).
 * GET /mdp/profile/travellers with "Authorization: Bearer JWT": the travellers of the account of the
 * token's "sub" (401 without a readable token).
 */
public class ProfileHandler extends MdpHandler {

	private final JsonObject profiles = data("profiles.json").getAsJsonObject();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/profile" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String area = segments.isEmpty() ? "" : segments.get(0);
		if (area.equals("frequentflyer")) {
			JsonObject member = member(query(ex).get("member"));
			if (member == null) {
				send(ex, 404, error("NO_MEMBER", "Unknown member"));
				return;
			}
			JsonObject answer = new JsonObject();
			for (String key : new String[] { "member", "name", "tier", "miles" })
				answer.add(key, member.get(key));
			send(ex, 200, answer);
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

	private JsonObject member(String id) {
		if (id == null)
			return null;
		for (JsonElement e : profiles.getAsJsonArray("members"))
			if (e.getAsJsonObject().get("member").getAsString().equals(id))
				return e.getAsJsonObject();
		return null;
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
