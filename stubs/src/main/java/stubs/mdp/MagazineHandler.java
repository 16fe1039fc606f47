// Stand-in for the main app's backend: POST /mdp/magazine, the in-flight magazine's issues, and GET /mdp/magazine/pdf/FILE, an issue's PDF.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * POST /mdp/magazine {appCountry, appLanguage}: {name, details:[{title, description, issuedOn,
 * thumbnail, url, recommended, contentLength}]}, the issues for the country, newest first. GET
 * /mdp/magazine/pdf/FILE: the issue's PDF (404 for an unknown issue).
 */
public class MagazineHandler extends MdpHandler {

	private final JsonObject magazine = data("magazine.json").getAsJsonObject();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/magazine" };
	}

	private JsonObject issue(String file) {
		for (JsonElement e : magazine.getAsJsonArray("issues"))
			if (e.getAsJsonObject().get("file").getAsString().equals(file))
				return e.getAsJsonObject();
		return null;
	}

	private static byte[] pdf(JsonObject issue) {
		return Pdf.of(Arrays.asList(issue.get("title").getAsString(), issue.get("description").getAsString()));
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() == 2 && segments.get(0).equals("pdf")) {
			JsonObject issue = issue(segments.get(1));
			if (issue == null)
				send(ex, 404, error("NOT_FOUND", "No issue " + segments.get(1)));
			else
				send(ex, 200, "application/pdf", pdf(issue));
			return;
		}
		JsonObject request = jsonBody(ex);
		String country = request.has("appCountry") ? request.get("appCountry").getAsString() : "";
		List<JsonObject> issues = new ArrayList<JsonObject>();
		for (JsonElement e : magazine.getAsJsonArray("issues")) {
			JsonObject issue = e.getAsJsonObject();
			JsonArray countries = issue.getAsJsonArray("countries");
			if (!countries.toString().contains("\"ALL\"") && !countries.toString().contains("\"" + country + "\""))
				continue;
			JsonObject detail = new JsonObject();
			detail.add("title", issue.get("title"));
			detail.add("description", issue.get("description"));
			detail.add("issuedOn", issue.get("issuedOn"));
			detail.addProperty("thumbnail", server.base() + "/mdp/images/magazine_" + issue.get("file").getAsString() + ".png");
			detail.addProperty("url", server.base() + "/mdp/magazine/pdf/" + issue.get("file").getAsString());
			detail.add("recommended", issue.get("recommended"));
			detail.addProperty("contentLength", String.valueOf(pdf(issue).length));
			issues.add(detail);
		}
		issues.sort((a, b) -> b.get("issuedOn").getAsString().compareTo(a.get("issuedOn").getAsString()));
		JsonArray details = new JsonArray();
		for (JsonObject d : issues)
			details.add(d);
		JsonObject answer = new JsonObject();
		answer.add("name", magazine.get("name"));
		answer.add("details", details);
		send(ex, 200, answer);
	}
}
