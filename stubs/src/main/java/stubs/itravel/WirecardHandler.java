// Stand-in for the airline API (iTravel app): Wirecard 3-D Secure card payment — enrollment, prepare-auth, the payment page, its redirect and the result cache.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The card payment with 3-D Secure, under /api/wirecard/:
 * <ul>
 * <li>POST enrollment/{airline}?clientIp=..: the app's card (CreditCardPaymentInfo); transaction_state "success"
 * when the card can take part in 3-D Secure (a number that passes the Luhn check, an expiry MMyyyy not past),
 * else "failed" with the reason in statuses.</li>
 * <li>POST auth/{airline}?redirectUrl=..&amp;clientIp=..&amp;channel=..: the app's BookingPoster; prepares the
 * authorization of the price of the trip the magic string names: a booking reference (pnr) for the booking made
 * after it, the request fields signed with the server's key, and postUrl, the payment page.</li>
 * <li>POST payment: the payment page; the form the app posts (the signed fields and the card). It checks the
 * signature, keeps the transaction (its card checked as at enrollment) and shows the 3-D Secure step: confirm
 * and cancel links to the redirect_url with the transaction id.</li>
 * <li>GET redirect/{airline}?clientId=..&amp;transaction_id=..&amp;result=..: completes the transaction (success
 * only when confirmed with a valid card), caches its result under a new code and redirects to
 * result/{airline}?code=..#payment3dResult, a short HTML page.</li>
 * <li>GET cache/{airline}/{code}: the cached result as "data" (a JSON string).</li>
 * </ul>
 * The reservation area takes a successful transaction once as the payment of its booking (authorise).
 */
public class WirecardHandler extends ApiHandler {

	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.US);
	private static final String MERCHANT = "7a6dd74f-06ab-4f3f-a864-adc52687270a";

	/** A prepared authorization and, once the payment page is posted, its transaction. */
	private static final class Payment {
		String pnr;
		String magic;
		String requestId;
		String amount;
		String currency;
		String ip;
		String transactionId;
		String number;
		String refusal; // why the card can't be charged, or null
		JsonObject result;
		boolean used;
	}

	private final Map<String, Payment> byRequest = new LinkedHashMap<String, Payment>();
	private final Map<String, Payment> byTransaction = new LinkedHashMap<String, Payment>();
	private final Map<String, JsonObject> cache = new LinkedHashMap<String, JsonObject>();
	private final Schedule schedule = new Schedule();
	private final SecureRandom random = new SecureRandom();
	private final String key = UUID.randomUUID().toString();

	@Override
	public String[] paths() {
		return new String[] { "/api/wirecard/" };
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		String area = segments.isEmpty() ? "" : segments.get(0);
		String airline = segments.size() > 1 ? segments.get(1) : null;
		boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
		if (area.equals("enrollment") && post)
			enrollment(ex, airline);
		else if (area.equals("auth") && post)
			auth(ex, airline);
		else if (area.equals("payment") && post)
			payment(ex);
		else if (area.equals("redirect"))
			redirect(ex, airline);
		else if (area.equals("result"))
			html(ex, 200, result(query(ex).get("code")));
		else if (area.equals("cache") && segments.size() > 2)
			cached(ex, airline, segments.get(2));
		else
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "No stand-in for " + ex.getRequestURI().getPath()));
	}

	/** Can the card take part in 3-D Secure. */
	private void enrollment(HttpExchange ex, String airline) throws IOException {
		JsonObject card = json(body(ex));
		String number = digits(string(card, "cardNumber"));
		String refusal = refusal(number, string(card, "expireDate_MMyyyy"));
		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("merchant_account_id", MERCHANT);
		answer.addProperty("transaction_id", UUID.randomUUID().toString());
		answer.addProperty("request_id", UUID.randomUUID().toString());
		answer.addProperty("transaction_type", "check-enrollment");
		answer.addProperty("transaction_state", refusal == null ? "success" : "failed");
		answer.addProperty("completion_time_stamp", Long.parseLong(STAMP.format(ZonedDateTime.now(ZoneOffset.UTC))));
		JsonArray statuses = new JsonArray();
		statuses.add(refusal == null ? "201.0000:3-D Secure enrolled" : "400.1000:" + refusal);
		answer.add("statuses", statuses);
		String name = string(card, "cardHolderName");
		if (name != null) {
			int space = name.trim().indexOf(' ');
			answer.addProperty("first_name", space < 0 ? name.trim() : name.trim().substring(0, space));
			answer.addProperty("last_name", space < 0 ? "" : name.trim().substring(space + 1));
		}
		answer.addProperty("masked_account_number", masked(number));
		answer.addProperty("ip_address", query(ex).get("clientIp"));
		if (refusal == null) {
			answer.addProperty("three_d_acs_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/wirecard/payment");
			answer.addProperty("three_d_cardholder_authentication_status", "Y");
		}
		send(ex, 200, answer);
	}

	/** Prepares the authorization of the trip's price; the answer is what the app posts to the payment page. */
	private void auth(HttpExchange ex, String airline) throws IOException {
		Map<String, String> q = query(ex);
		JsonObject request = json(body(ex));
		String magic = string(request, "magicString");
		String[] price = PaypalHandler.price(schedule, magic);
		if (price == null) {
			send(ex, 200, Envelope.error(ex, airline, "INVALID_OFFER", "ERROR", "The selected flights are no longer offered."));
			return;
		}
		if (q.get("redirectUrl") == null) {
			send(ex, 200, Envelope.error(ex, airline, "INVALID_REQUEST", "ERROR", "The payment needs a redirect URL."));
			return;
		}
		Payment p = new Payment();
		p.magic = magic;
		p.requestId = UUID.randomUUID().toString();
		p.amount = price[0];
		p.currency = price[1];
		p.ip = q.get("clientIp");
		p.pnr = server.bookings().newPnr();
		for (Payment other : byRequest.values())
			if (other.pnr.equals(p.pnr))
				p.pnr = server.bookings().newPnr();
		byRequest.put(p.requestId, p);

		String stamp = STAMP.format(ZonedDateTime.now(ZoneOffset.UTC));
		String redirect = q.get("redirectUrl");
		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("merchant_account_id", MERCHANT);
		answer.addProperty("request_id", p.requestId);
		answer.addProperty("requested_amount", p.amount);
		answer.addProperty("requested_amount_currency", p.currency);
		answer.addProperty("transaction_type", "authorization");
		answer.addProperty("transaction_type_debit", "debit");
		answer.addProperty("request_time_stamp", stamp);
		answer.addProperty("request_signature", sign(stamp, p.requestId, "authorization", p.amount, p.currency, redirect, p.ip));
		answer.addProperty("request_signature_debit", sign(stamp, p.requestId, "debit", p.amount, p.currency, redirect, p.ip));
		answer.addProperty("payment_method", "creditcard");
		answer.addProperty("redirect_url", redirect);
		answer.addProperty("ip_address", p.ip);
		answer.addProperty("pnr", p.pnr);
		answer.addProperty("postUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/wirecard/payment");
		send(ex, 200, answer);
	}

	/** The payment page: the posted form (signed fields and card), answered with the 3-D Secure step. */
	private void payment(HttpExchange ex) throws IOException {
		Map<String, String> f = new LinkedHashMap<String, String>();
		for (String pair : body(ex).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				f.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		Payment p = byRequest.get(f.get("request_id"));
		String redirect = f.get("redirect_url");
		if (p == null || p.transactionId != null || redirect == null || !sign(f.get("request_time_stamp"), f.get("request_id"),
				f.get("transaction_type"), f.get("requested_amount"), f.get("requested_amount_currency"), redirect, f.get("ip_address"))
				.equals(f.get("request_signature"))) {
			html(ex, 400, "<h1>Payment</h1><p>This payment request is not valid.</p>");
			return;
		}
		p.transactionId = UUID.randomUUID().toString();
		p.number = digits(f.get("account_number"));
		p.refusal = refusal(p.number, f.get("expiration_month") + f.get("expiration_year"));
		byTransaction.put(p.transactionId, p);
		String back = redirect + (redirect.contains("?") ? "&amp;" : "?") + "transaction_id=" + p.transactionId + "&amp;result=";
		html(ex, 200, "<h1>3-D Secure</h1><p>Confirm the payment of <b>" + p.amount + " " + p.currency + "</b> with the card "
				+ masked(p.number) + ".</p><p><a id=\"confirm\" href=\"" + back + "confirmed\">Confirm</a></p>"
				+ "<p><a id=\"cancel\" href=\"" + back + "cancelled\">Cancel</a></p>");
	}

	/** The 3-D Secure answer: completes the transaction, caches its result and sends the browser to the result page. */
	private void redirect(HttpExchange ex, String airline) throws IOException {
		Map<String, String> q = query(ex);
		Payment p = byTransaction.get(q.get("transaction_id"));
		if (p == null || p.result != null) {
			html(ex, 404, "<p>This payment is not known.</p>");
			return;
		}
		String refusal = "confirmed".equals(q.get("result")) ? p.refusal : "3-D Secure authentication was cancelled.";
		boolean ok = refusal == null;
		JsonObject r = new JsonObject();
		r.addProperty("transaction_type", "authorization");
		r.addProperty("completion_time_stamp", STAMP.format(ZonedDateTime.now(ZoneOffset.UTC)));
		r.addProperty("status_code_1", ok ? "201.0000" : "400.1000");
		r.addProperty("status_severity_1", ok ? "information" : "error");
		r.addProperty("status_description_1", ok ? "3d-acquirer:The resource was successfully created." : refusal);
		r.addProperty("status_code_2", ok ? "200.1083" : "500.1072");
		r.addProperty("status_severity_2", "information");
		r.addProperty("status_description_2", ok ? "3d-acquirer:Cardholder Successfully authenticated." : "3d-acquirer:Cardholder not authenticated.");
		r.addProperty("token_id", code(16, "0123456789"));
		r.addProperty("transaction_state", ok ? "success" : "failed");
		r.addProperty("transaction_id", p.transactionId);
		r.addProperty("merchant_account_id", MERCHANT);
		r.addProperty("ip_address", p.ip);
		r.addProperty("provider_transaction_reference_id", code(10, "0123456789"));
		r.addProperty("provider_transaction_id_1", code(12, "0123456789"));
		r.addProperty("provider_transaction_id_2", code(12, "0123456789"));
		r.addProperty("request_id", p.requestId);
		r.addProperty("requested_amount", p.amount);
		r.addProperty("requested_amount_currency", p.currency);
		r.addProperty("masked_account_number", masked(p.number));
		if (ok)
			r.addProperty("authorization_code", code(6, "0123456789"));
		r.addProperty("response_signature", sign(r.get("completion_time_stamp").getAsString(), p.requestId,
				r.get("transaction_state").getAsString(), p.amount, p.currency, p.transactionId, p.ip));
		p.result = r;
		String code = code(24, "abcdefghijklmnopqrstuvwxyz0123456789");
		cache.put(code, r);
		ex.getResponseHeaders().set("Location",
				"http://" + ex.getRequestHeaders().getFirst("Host") + "/api/wirecard/result/" + airline + "?code=" + code + "#payment3dResult");
		ex.sendResponseHeaders(302, -1);
	}

	private String result(String code) {
		JsonObject r = code == null ? null : cache.get(code);
		if (r == null)
			return "<p>This payment is not known.</p>";
		return "success".equals(r.get("transaction_state").getAsString()) ? "<h1>Payment authorised</h1><p>Returning to the app.</p>"
				: "<h1>Payment not authorised</h1><p>" + r.get("status_description_1").getAsString() + "</p>";
	}

	/** The result cached under the code. */
	private void cached(HttpExchange ex, String airline, String code) throws IOException {
		JsonObject r = cache.get(code);
		if (r == null) {
			send(ex, 200, Envelope.error(ex, airline, "NOT_FOUND", "ERROR", "No payment result under this code."));
			return;
		}
		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("data", r.toString());
		send(ex, 200, answer);
	}

	/**
	 * Takes the 3-D Secure result (the booking's creditCardPaymentInfo.authDetails) as payment of the booking pnr
	 * of the trip magic; null when it pays it, else "CODE:message".
	 */
	public synchronized String authorise(String pnr, String magic, JsonObject authDetails) {
		Payment p = byTransaction.get(string(authDetails, "transaction_id"));
		if (p == null || p.result == null || !"success".equals(p.result.get("transaction_state").getAsString())
				|| !p.requestId.equals(string(authDetails, "request_id")))
			return "CARD_REFUSED:The card payment was not authorised.";
		if (p.used)
			return "CARD_REFUSED:The card payment has been used already.";
		if (!p.pnr.equalsIgnoreCase(pnr == null ? "" : pnr) || !p.magic.equals(magic))
			return "CARD_REFUSED:The card payment was authorised for another booking.";
		p.used = true;
		return null;
	}

	/** Why a card can't be charged (number fails the Luhn check, expiry MMyyyy missing or past), or null. */
	private static String refusal(String number, String mmyyyy) {
		if (!luhn(number))
			return "The card number is not valid.";
		String d = mmyyyy == null ? "" : mmyyyy.replace("/", "");
		if (!d.matches("(0[1-9]|1[0-2])\\d{4}")
				|| YearMonth.of(Integer.parseInt(d.substring(2)), Integer.parseInt(d.substring(0, 2))).isBefore(YearMonth.now()))
			return "The card has expired.";
		return null;
	}

	private static boolean luhn(String number) {
		if (number == null || !number.matches("\\d{12,19}"))
			return false;
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1 && (d *= 2) > 9)
				d -= 9;
			sum += d;
		}
		return sum % 10 == 0;
	}

	private String sign(String... fields) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			for (String f : fields)
				md.update((String.valueOf(f) + "|").getBytes(StandardCharsets.UTF_8));
			md.update(key.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : md.digest())
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private String code(int length, String alphabet) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < length; i++)
			s.append(alphabet.charAt(random.nextInt(alphabet.length())));
		return s.toString();
	}

	private static String masked(String number) {
		return number == null || number.length() < 4 ? "" : number.substring(0, Math.min(6, number.length() - 4)) + "******"
				+ number.substring(number.length() - 4);
	}

	private static String digits(String s) {
		return s == null ? null : s.replaceAll("[ -]", "");
	}

	private static void html(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" + body
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private static JsonObject json(String text) {
		try {
			return JsonParser.parseString(text).getAsJsonObject();
		} catch (RuntimeException e) {
			return new JsonObject();
		}
	}

	private static String string(JsonObject o, String key) {
		if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive())
			return null;
		String s = o.get(key).getAsString();
		return s.trim().isEmpty() ? null : s;
	}
}
