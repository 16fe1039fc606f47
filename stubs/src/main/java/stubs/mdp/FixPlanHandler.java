// Stand-in for the main app's backend: GET /mdp/fixplan?country=CC, the fix plans offered in a country.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/** GET /mdp/fixplan?country=CC: {plans:[{id, title, description, currency, price, link}]}, the plans priced in the country. */
public class FixPlanHandler extends MdpHandler {

	private final JsonObject data = data("fixplan.json").getAsJsonObject();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/fixplan" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String country = query(ex).get("country");
		JsonArray plans = new JsonArray();
		for (JsonElement e : withBase(data.getAsJsonArray("plans")).getAsJsonArray()) {
			JsonObject plan = e.getAsJsonObject();
			JsonObject prices = plan.getAsJsonObject("prices");
			if (country == null || !prices.has(country))
				continue;
			JsonObject offered = new JsonObject();
			offered.add("id", plan.get("id"));
			offered.add("title", plan.get("title"));
			offered.add("description", plan.get("description"));
			offered.add("currency", prices.getAsJsonObject(country).get("currency"));
			offered.add("price", prices.getAsJsonObject(country).get("price"));
			offered.add("link", plan.get("link"));
			plans.add(offered);
		}
		JsonObject answer = new JsonObject();
		answer.add("plans", plans);
		send(ex, 200, answer);
	}
}
