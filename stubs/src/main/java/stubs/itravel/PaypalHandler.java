// Stand-in for the airline API (iTravel app): POST paypal/redirect, a PayPal checkout of the priced trip, and the PayPal approval page.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /api/paypal/redirect/{version}/{airline} with the app's BookingPoster (magicString, passengers and
 * paypalPaymentInfo with the app's returnURL and cancelURL): opens a checkout for the price of the trip the
 * magic string names and answers correlationId, payPalToken, payPalURL and redirectUrlParams (payPalURL +
 * redirectUrlParams is the approval page). GET /api/paypal/checkout?token=..: the approval page, a small HTML
 * page with the amount and two links, approve (the returnURL with token and PayerID) and cancel (the cancelURL
 * with the token). The reservation area takes a token once, for the trip it was opened for (take).
 */
public class PaypalHandler extends ApiHandler {

	private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";

	/** One checkout: the trip it pays, its price and where the approval page sends the user back. */
	private static final class Checkout {
		String magic;
		BigDecimal amount;
		String currency;
		String returnURL;
		String cancelURL;
		String payerId;
		boolean used;
	}

	private final Map<String, Checkout> checkouts = new LinkedHashMap<String, Checkout>();
	private final List<String> currencies = strings(data("config.json").getAsJsonArray("payPalSupportedCurrencies"));
	private final Schedule schedule = new Schedule();
	private final SecureRandom random = new SecureRandom();

	@Override
	public String[] paths() {
		return new String[] { "/api/paypal/" };
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		String area = segments.isEmpty() ? "" : segments.get(0);
		if (area.equals("redirect") && "POST".equalsIgnoreCase(ex.getRequestMethod()))
			redirect(ex, segments.size() > 2 ? segments.get(2) : null);
		else if (area.equals("checkout"))
			page(ex, query(ex).get("token"));
		else
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "No stand-in for " + ex.getRequestURI().getPath()));
	}

	private void redirect(HttpExchange ex, String airline) throws IOException {
		JsonObject request;
		try {
			request = JsonParser.parseString(body(ex)).getAsJsonObject();
		} catch (RuntimeException e) {
			send(ex, 400, Envelope.error(ex, airline, "400", "BAD_REQUEST", "The booking request is not JSON."));
			return;
		}
		JsonObject info = object(request, "paypalPaymentInfo");
		String[] price = price(schedule, string(request, "magicString"));
		String refused = price == null ? "INVALID_OFFER:The selected flights are no longer offered."
				: info == null || string(info, "returnURL") == null || string(info, "cancelURL") == null
						? "INVALID_PAYPAL:A PayPal payment needs a return and a cancel URL."
						: !currencies.contains(price[1]) ? "CURRENCY_NOT_SUPPORTED:PayPal does not take " + price[1] + "."
								: null;
		if (refused != null) {
			int colon = refused.indexOf(':');
			send(ex, 200, Envelope.error(ex, airline, refused.substring(0, colon), "ERROR", refused.substring(colon + 1)));
			return;
		}
		Checkout c = new Checkout();
		c.magic = string(request, "magicString");
		c.amount = new BigDecimal(price[0]);
		c.currency = price[1];
		c.returnURL = string(info, "returnURL");
		c.cancelURL = string(info, "cancelURL");
		c.payerId = code(13);
		String token = "EC-" + code(17);
		checkouts.put(token, c);

		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("correlationId", code(13).toLowerCase());
		answer.addProperty("payPalToken", token);
		answer.addProperty("payPalURL", "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/paypal/checkout");
		answer.addProperty("redirectUrlParams", "?cmd=_express-checkout&token=" + token);
		send(ex, 200, answer);
	}

	/** The approval page of a checkout. The links put the token first: the app reads it up to the next '&'. */
	private void page(HttpExchange ex, String token) throws IOException {
		Checkout c = token == null ? null : checkouts.get(token);
		String html;
		int status = 200;
		if (c == null || c.used) {
			status = 404;
			html = "<p>This checkout has expired.</p>";
		} else {
			html = "<h1>PayPal</h1><p>Pay <b>" + Schedule.text(c.amount) + " " + c.currency + "</b> for your flight booking.</p>"
					+ "<p><a id=\"approve\" href=\"" + back(c.returnURL) + "token=" + token + "&amp;PayerID=" + c.payerId
					+ "\">Pay now</a></p><p><a id=\"cancel\" href=\"" + back(c.cancelURL) + "token=" + token
					+ "\">Cancel and return to the airline</a></p>";
		}
		byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>PayPal checkout</title></head><body>" + html
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	/**
	 * Takes the token as payment for the trip of magic; null when it pays it, else "CODE:message" (an unknown or
	 * already used token, or one opened for another trip).
	 */
	public synchronized String take(String token, String magic) {
		Checkout c = checkouts.get(token);
		if (c == null)
			return "PAYPAL_REFUSED:The PayPal payment is not known.";
		if (c.used)
			return "PAYPAL_REFUSED:The PayPal payment has been used already.";
		if (!c.magic.equals(magic))
			return "PAYPAL_REFUSED:The PayPal payment was made for another trip.";
		c.used = true;
		return null;
	}

	private static String back(String url) {
		return url + (url.contains("?") ? "&amp;" : "?");
	}

	private String code(int length) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < length; i++)
			s.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
		return s.toString();
	}

	private static List<String> strings(JsonArray array) {
		List<String> list = new java.util.ArrayList<String>();
		if (array != null)
			for (JsonElement e : array)
				list.add(e.getAsString());
		return list;
	}

	private static JsonObject object(JsonObject o, String key) {
		return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
	}

	/** The total of the trip a magic string names (fares and taxes of the party) and its currency, or null. */
	static String[] price(Schedule schedule, String magic) {
		Schedule.Trip trip = magic == null ? null : schedule.trip(magic);
		if (trip == null)
			return null;
		JsonObject fd = schedule.fareDetails(trip.party, trip.cabin, trip.all(), trip.all(), true);
		return new String[] { Schedule.text(fd.get("totalTripFare").getAsBigDecimal()), schedule.currency() };
	}

	private static String string(JsonObject o, String key) {
		if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive())
			return null;
		String s = o.get(key).getAsString();
		return s.trim().isEmpty() ? null : s;
	}
}
