// Stand-in for the main app's backend: GET /mdp/lists, the global lists (airports, cabins).
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;

/** GET /mdp/lists: {"airportList": {"airports": [...]}, "cabinList": [...]} from mdp/airports.json. */
public class ListsHandler extends MdpHandler {

	private final JsonObject lists = data("airports.json").getAsJsonObject();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/lists" };
	}

	/** The airports (code, name, city, country). */
	public JsonArray airports() {
		return lists.getAsJsonArray("airports").deepCopy();
	}

	/** The city of an airport code, or the code when unknown. */
	public String city(String code) {
		for (JsonElement a : lists.getAsJsonArray("airports"))
			if (a.getAsJsonObject().get("code").getAsString().equals(code))
				return a.getAsJsonObject().get("city").getAsString();
		return code;
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		JsonObject airportList = new JsonObject();
		airportList.add("airports", airports());
		JsonObject answer = new JsonObject();
		answer.add("airportList", airportList);
		answer.add("cabinList", lists.getAsJsonArray("cabins").deepCopy());
		send(ex, 200, answer);
	}
}
