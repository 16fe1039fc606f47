// Stand-in for the main app's backend: GET /mdp/web/..., the web pages the app opens in its web page screen (content pages of mdp/web.json, a booking's page).
package stubs.mdp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * GET /mdp/web/&lt;page&gt;: the content page of mdp/web.json with that id. GET
 * /mdp/web/trip?bookingRef=&amp;lastName=: the booking's page (the trips' data, as a trip refresh gives it)
 * with its flights and a "Save to my trips" link that hands the trip to the app (NativeBridge.sendTripData).
 * Every page ends with the links to the app's screens (NativeBridge calls); an unknown page or booking is a
 * 404 page.
 */
public class WebPagesHandler extends MdpHandler {

	private final JsonObject data = data("web.json").getAsJsonObject();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/web" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String id = segments.size() == 1 ? segments.get(0) : "";
		StringBuilder body = new StringBuilder();
		String title;
		int status = 200;
		JsonObject pages = data.getAsJsonObject("pages");
		if (id.equals("trip")) {
			Map<String, String> query = query(ex);
			JsonObject booking = server.handler(TripsHandler.class).find(value(query.get("bookingRef")), value(query.get("lastName")));
			if (booking == null) {
				status = 404;
				title = "Booking not found";
				paragraph(body, "No booking " + value(query.get("bookingRef")) + " for " + value(query.get("lastName")) + ".");
			} else {
				JsonObject trip = server.handler(TripsHandler.class).trip(booking);
				title = "Booking " + trip.get("bookingRef").getAsString();
				paragraph(body, trip.get("depCity").getAsString() + " to " + trip.get("arrCity").getAsString());
				for (JsonElement e : trip.getAsJsonArray("segments")) {
					JsonObject s = e.getAsJsonObject();
					paragraph(body, s.get("flightNumber").getAsString() + " " + s.get("departureAirportCode").getAsString() + " - "
							+ s.get("arrivalAirportCode").getAsString() + " " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(s.get("departureDateTime").getAsLong())));
				}
				link(body, "javascript:NativeBridge.sendTripData('" + trip.toString().replace("\\", "\\\\").replace("'", "\\'") + "')", "Save to my trips");
			}
		} else if (pages.has(id)) {
			JsonObject page = pages.getAsJsonObject(id);
			title = page.get("title").getAsString();
			for (JsonElement p : page.getAsJsonArray("paragraphs"))
				paragraph(body, p.getAsString());
			for (JsonElement l : page.getAsJsonArray("links"))
				link(body, l.getAsJsonObject().get("href").getAsString(), l.getAsJsonObject().get("label").getAsString());
		} else {
			status = 404;
			title = "Page not found";
			paragraph(body, "There is no page " + id + ".");
		}
		for (JsonElement l : data.getAsJsonArray("appLinks"))
			link(body, "javascript:" + l.getAsJsonObject().get("call").getAsString(), l.getAsJsonObject().get("label").getAsString());
		String html = "<html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
		send(ex, status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static String value(String s) {
		return s == null ? "" : s;
	}

	private static void paragraph(StringBuilder body, String text) {
		body.append("<p>").append(escape(text)).append("</p>");
	}

	private static void link(StringBuilder body, String href, String label) {
		body.append("<p><a href=\"").append(escape(href)).append("\">").append(escape(label)).append("</a></p>");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
