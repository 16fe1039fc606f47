// Stand-in for the main app's backend: GET /mdp/site, the site data (site parameters, labels, error list).
package stubs.mdp;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GET /mdp/site?site=SITE&amp;language=ISO: the site's parameters (URLs pointing at this server), its
 * error list and its labels in the language (English when the site has none in it, or none was
 * asked). An unknown site answers 404.
 */
public class SiteHandler extends MdpHandler {

	private final JsonObject sites = data("site.json").getAsJsonObject().getAsJsonObject("sites");

	@Override
	public String[] paths() {
		return new String[] { "/mdp/site" };
	}

	/** Changes one site parameter, e.g. ("MH", "enableCookieConsent", "true"). */
	public synchronized void setSiteParam(String site, String key, String value) {
		sites.getAsJsonObject(site).getAsJsonObject("siteParams").addProperty(key, value);
	}

	/** The site's parameters as the app gets them, or null for an unknown site. */
	public synchronized JsonObject siteParams(String site) {
		JsonObject s = sites.getAsJsonObject(site);
		return s == null ? null : withBase(s.getAsJsonObject("siteParams")).getAsJsonObject();
	}

	/** The site's labels in the language (ISO code), English when it has none in it. */
	public synchronized JsonObject labels(String site, String language) {
		JsonObject all = sites.getAsJsonObject(site).getAsJsonObject("labels");
		JsonObject labels = language != null && all.has(language) ? all.getAsJsonObject(language) : all.getAsJsonObject("en");
		return labels.deepCopy();
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		Map<String, String> q = query(ex);
		String site = q.get("site");
		JsonObject params = site == null ? null : siteParams(site);
		if (params == null) {
			send(ex, 404, error("UNKNOWN_SITE", "No site " + site));
			return;
		}
		JsonObject answer = new JsonObject();
		answer.add("siteParams", params);
		answer.add("labels", labels(site, q.get("language")));
		answer.add("errorList", sites.getAsJsonObject(site).getAsJsonObject("errorList").deepCopy());
		send(ex, 200, answer);
	}
}
