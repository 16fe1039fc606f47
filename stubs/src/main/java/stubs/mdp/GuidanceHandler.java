// Stand-in for the main app's backend: GET /mdp/guidance, the app guidance slides of a guidance version.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/** GET /mdp/guidance?version=..: {"appGuidance": [{headerName, onboardingTxt, image, version}]}, empty for a version without slides. */
public class GuidanceHandler extends MdpHandler {

	private final JsonObject versions = data("guidance.json").getAsJsonObject().getAsJsonObject("versions");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/guidance" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String version = query(ex).get("version");
		JsonArray slides = new JsonArray();
		if (version != null && versions.has(version)) {
			for (JsonElement e : withBase(versions.getAsJsonArray(version)).getAsJsonArray()) {
				e.getAsJsonObject().addProperty("version", version);
				slides.add(e);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("appGuidance", slides);
		send(ex, 200, answer);
	}
}
