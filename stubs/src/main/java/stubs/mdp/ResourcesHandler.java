// Stand-in for the main app's backend: GET /mdp/resources, the downloadable resources (labels, site parameters, airport lists).
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GET /mdp/resources?UI_EMBEDDED_TRANSACTION=MGetMobileAppResourceAction&amp;resType=..&amp;SITE=..&amp;LANGUAGE=..:
 * resType "labels" or "parameters" gives {"data":{"booking":{"mindexa":{"labels"|"siteParam": {...}}}}};
 * "globalList" gives the airport list (listName SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION) or the routes of
 * the schedule, {CODE: {name, code, destinations: [{name, code}]}} (listName SITE_AIRPORT_ROUTES).
 */
public class ResourcesHandler extends MdpHandler {

	private final JsonArray flights = data("schedule.json").getAsJsonObject().getAsJsonArray("flights");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/resources" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		Map<String, String> q = query(ex);
		if (!"MGetMobileAppResourceAction".equals(q.get("UI_EMBEDDED_TRANSACTION"))) {
			send(ex, 400, error("BAD_TRANSACTION", "Unknown transaction " + q.get("UI_EMBEDDED_TRANSACTION")));
			return;
		}
		SiteHandler site = server.handler(SiteHandler.class);
		String code = q.get("SITE");
		if (code == null || site.siteParams(code) == null) {
			send(ex, 404, error("UNKNOWN_SITE", "No site " + code));
			return;
		}
		String type = q.get("resType");
		if ("labels".equals(type)) {
			send(ex, 200, mindexa("labels", site.labels(code, q.get("LANGUAGE"))));
		} else if ("parameters".equals(type)) {
			send(ex, 200, mindexa("siteParam", site.siteParams(code)));
		} else if ("globalList".equals(type) && "SITE_AIRPORT_ROUTES".equals(q.get("listName"))) {
			send(ex, 200, routes());
		} else if ("globalList".equals(type)) {
			JsonObject list = new JsonObject();
			list.add("airports", server.handler(ListsHandler.class).airports());
			send(ex, 200, list);
		} else {
			send(ex, 400, error("BAD_RESOURCE", "Unknown resource type " + type));
		}
	}

	private static JsonObject mindexa(String name, JsonObject values) {
		JsonObject mindexa = new JsonObject();
		mindexa.add(name, values);
		JsonObject booking = new JsonObject();
		booking.add("mindexa", mindexa);
		JsonObject data = new JsonObject();
		data.add("booking", booking);
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		return answer;
	}

	private JsonObject routes() {
		ListsHandler lists = server.handler(ListsHandler.class);
		JsonObject routes = new JsonObject();
		for (JsonElement e : flights) {
			JsonObject f = e.getAsJsonObject();
			String origin = f.get("origin").getAsString();
			String destination = f.get("destination").getAsString();
			if (!routes.has(origin)) {
				JsonObject airport = new JsonObject();
				airport.addProperty("name", lists.city(origin));
				airport.addProperty("code", origin);
				airport.add("destinations", new JsonArray());
				routes.add(origin, airport);
			}
			JsonArray destinations = routes.getAsJsonObject(origin).getAsJsonArray("destinations");
			boolean known = false;
			for (JsonElement d : destinations)
				known |= d.getAsJsonObject().get("code").getAsString().equals(destination);
			if (!known) {
				JsonObject d = new JsonObject();
				d.addProperty("name", lists.city(destination));
				d.addProperty("code", destination);
				destinations.add(d);
			}
		}
		return routes;
	}
}
