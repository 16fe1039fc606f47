// Stand-in for the main app's backend: /mdp/dhp, the home page definition and the data of its cards.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /mdp/dhp/page: the home page definition (mdp/dhp_page.json).
 * POST /mdp/dhp/cards/deals {country, ...}: the lowest fares of the schedule from the country's home
 * airport, cheapest first (at most 3); a country without one answers 404.
 * GET /mdp/dhp/cards/info?login=..: the info cards for everyone and for guests or members (a web page
 * card's action with its page's address).
 * POST /mdp/dhp/cards/lifestyle {country, ...}: the lifestyle products offered in the country.
 */
public class DhpHandler extends MdpHandler {

	private final JsonObject page = data("dhp_page.json").getAsJsonObject();
	private final JsonObject cards = data("cards.json").getAsJsonObject();
	private final JsonArray flights = data("schedule.json").getAsJsonObject().getAsJsonArray("flights");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/dhp" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String path = String.join("/", segments);
		if (path.equals("page")) {
			send(ex, 200, withBase(page));
		} else if (path.equals("cards/deals") && ex.getRequestMethod().equals("POST")) {
			deals(ex, jsonBody(ex));
		} else if (path.equals("cards/info")) {
			info(ex, query(ex));
		} else if (path.equals("cards/lifestyle") && ex.getRequestMethod().equals("POST")) {
			lifestyle(ex, jsonBody(ex));
		} else {
			send(ex, 404, error("NOT_FOUND", "No home page resource " + path));
		}
	}

	private void deals(HttpExchange ex, JsonObject facts) throws IOException {
		String country = facts.has("country") ? facts.get("country").getAsString() : "";
		JsonObject origins = cards.getAsJsonObject("countryOrigins");
		if (!origins.has(country)) {
			send(ex, 404, error("NO_DEALS", "No deals for country " + country));
			return;
		}
		String origin = origins.get(country).getAsString();
		Map<String, JsonObject> cheapest = new LinkedHashMap<String, JsonObject>();
		for (JsonElement e : flights) {
			JsonObject f = e.getAsJsonObject();
			if (!f.get("origin").getAsString().equals(origin))
				continue;
			String destination = f.get("destination").getAsString();
			JsonObject known = cheapest.get(destination);
			if (known == null || known.get("fare").getAsInt() > f.get("fare").getAsInt())
				cheapest.put(destination, f);
		}
		List<JsonObject> sorted = new ArrayList<JsonObject>(cheapest.values());
		sorted.sort((a, b) -> Integer.compare(a.get("fare").getAsInt(), b.get("fare").getAsInt()));
		ListsHandler lists = server.handler(ListsHandler.class);
		JsonArray deals = new JsonArray();
		for (JsonObject f : sorted.subList(0, Math.min(3, sorted.size()))) {
			JsonObject d = new JsonObject();
			d.addProperty("originCode", origin);
			d.addProperty("destinationCode", f.get("destination").getAsString());
			d.addProperty("destinationName", lists.city(f.get("destination").getAsString()));
			d.addProperty("price", f.get("fare").getAsString());
			d.addProperty("currency", f.get("currency").getAsString());
			deals.add(d);
		}
		JsonObject card = new JsonObject();
		card.addProperty("title", "Fares from " + lists.city(origin));
		card.addProperty("description", "Fly for less:");
		card.addProperty("image", server.base() + "/mdp/images/deals_" + origin + ".png");
		card.addProperty("buttonLabel", "See all deals");
		card.addProperty("cardLink", "deals");
		card.add("deals", deals);
		send(ex, 200, card);
	}

	private void info(HttpExchange ex, Map<String, String> q) throws IOException {
		String audience = "true".equals(q.get("login")) ? "member" : "guest";
		JsonArray content = new JsonArray();
		int position = 0;
		for (JsonElement e : withBase(cards.getAsJsonArray("info")).getAsJsonArray()) {
			JsonObject c = e.getAsJsonObject();
			String a = c.get("audience").getAsString();
			if (!a.equals("all") && !a.equals(audience))
				continue;
			JsonObject display = new JsonObject();
			display.addProperty("cardId", c.get("cardId").getAsString());
			display.addProperty("title", c.get("title").getAsString());
			display.addProperty("banner", c.get("banner").getAsString());
			display.addProperty("priority", String.valueOf(position + 1));
			JsonObject action = new JsonObject();
			action.addProperty("pageId", c.get("pageId").getAsString());
			action.addProperty("target", c.get("target").getAsString());
			if (c.has("targetUrl"))
				action.addProperty("targetUrl", c.get("targetUrl").getAsString());
			JsonObject card = new JsonObject();
			card.add("display", display);
			card.add("action", action);
			card.addProperty("position", position++);
			content.add(card);
		}
		JsonObject answer = new JsonObject();
		answer.add("cardContent", content);
		JsonObject config = new JsonObject();
		config.addProperty("name", "info");
		config.addProperty("type", "list");
		answer.add("config", config);
		send(ex, 200, answer);
	}

	private void lifestyle(HttpExchange ex, JsonObject facts) throws IOException {
		String country = facts.has("country") ? facts.get("country").getAsString() : "";
		JsonArray products = new JsonArray();
		for (JsonElement e : withBase(cards.getAsJsonArray("lifestyle")).getAsJsonArray()) {
			JsonObject p = e.getAsJsonObject();
			boolean offered = false;
			for (JsonElement c : p.getAsJsonArray("countries"))
				offered |= c.getAsString().equals(country);
			if (offered) {
				p.remove("countries");
				products.add(p);
			}
		}
		send(ex, 200, products);
	}
}
