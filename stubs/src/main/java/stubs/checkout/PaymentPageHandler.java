// Stand-in for the payment page server of the checkout (main app): POST /checkout/api, the payment page's actions.
package stubs.checkout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Base64;
import java.nio.charset.StandardCharsets;

/**
 * The body is {action, PPID, data{mopid, mopdata{pan, CVV, expyear, expmonth, holdername, address, vendor},
 * sdk{app_callback_scheme}}}; the answer {action, status, data, obfees_amount, vendor_bin, messages[{type, text}]}.
 * Actions: load (the page: amount, methods, time left; the address form when asked), calculateOBFee (vendor
 * by the first six digits, and its fee when the session has card fees), add (checks the card: Luhn,
 * expiry, vendor by BIN; pays, or answers a 3-D Secure redirect), addAMOP (answers the alternative
 * method's page), loadAfterRedirection (the outcome of the redirect), autoCancel (drops a pending one).
 * An expired session answers status "expired".
 */
class PaymentPageHandler extends CheckoutHandler {

	@Override
	String[] paths() {
		return new String[] { "/checkout/api" };
	}

	@Override
	void serve(HttpExchange ex, String path) throws IOException {
		JsonObject request = JsonParser.parseString(body(ex)).getAsJsonObject();
		String action = string(request, "action");
		JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
		JsonObject answer = new JsonObject();
		answer.addProperty("action", action);
		answer.add("messages", new JsonArray());
		Sessions.Session session = sessions.get(string(request, "PPID"));
		if (session == null) {
			json(ex, error(answer, "error", "Unknown payment page"));
			return;
		}
		synchronized (session) {
			if ("load".equals(action))
				session.open();
			if (session.expired()) {
				json(ex, error(answer, "expired", "The payment session has expired"));
				return;
			}
			if ("load".equals(action))
				load(session, answer);
			else if ("calculateOBFee".equals(action))
				fees(session, data, answer);
			else if ("add".equals(action))
				add(ex, session, data, answer);
			else if ("addAMOP".equals(action))
				addAmop(ex, session, data, answer);
			else if ("loadAfterRedirection".equals(action))
				afterRedirection(session, answer);
			else if ("autoCancel".equals(action))
				autoCancel(session, answer);
			else
				error(answer, "error", "Unknown action " + action);
		}
		json(ex, answer);
	}

	private void load(Sessions.Session session, JsonObject answer) {
		JsonArray mops = new JsonArray();
		for (String id : session.methods) {
			JsonObject method = sessions.methods.getAsJsonObject(id);
			JsonObject mop = new JsonObject();
			mop.addProperty("name", method.get("name").getAsString());
			mop.addProperty("id", id);
			if (method.has("cardVendors")) {
				JsonArray vendors = new JsonArray();
				for (JsonElement v : method.getAsJsonArray("cardVendors")) {
					JsonObject vendor = sessions.cards.vendor(v.getAsString());
					JsonObject item = new JsonObject();
					item.addProperty("id", vendor.get("id").getAsString());
					item.addProperty("name", vendor.get("name").getAsString());
					item.addProperty("luhn", String.valueOf(vendor.get("luhn").getAsBoolean()));
					vendors.add(item);
				}
				JsonObject config = new JsonObject();
				config.add("cardVendors", vendors);
				config.addProperty("billingAddress", String.valueOf(session.billingAddress));
				mop.add("config", config);
			}
			mops.add(mop);
		}
		JsonObject init = new JsonObject();
		init.addProperty("amount", session.amount.toPlainString());
		init.add("available_mops", mops);
		init.addProperty("currency", session.currency);
		init.addProperty("calculate_ob_fee", session.calculateObFee);
		init.addProperty("frontend_type", "app");
		init.addProperty("expires_in", session.secondsLeft());
		JsonObject data = new JsonObject();
		data.add("init_data", init);
		if (session.billingAddress) {
			data.add("input_data_fields", sessions.address.get("input_data_fields").deepCopy());
			data.add("address_config", sessions.address.get("address_config").deepCopy());
		}
		answer.addProperty("status", "success");
		answer.add("data", data);
	}

	private void fees(Sessions.Session session, JsonObject data, JsonObject answer) {
		String pan = string(card(data), "pan");
		JsonObject vendor = sessions.cards.vendorOf(pan == null ? "" : pan);
		BigDecimal fee = session.calculateObFee ? Cards.fee(vendor, session.amount, session.currency) : BigDecimal.ZERO;
		answer.addProperty("status", "success");
		answer.addProperty("obfees_amount", fee.toPlainString());
		answer.addProperty("vendor_bin", vendor == null ? "" : vendor.get("id").getAsString());
	}

	private void add(HttpExchange ex, Sessions.Session session, JsonObject data, JsonObject answer) {
		String mopId = string(data, "mopid");
		JsonObject method = session.methods.contains(mopId) ? sessions.methods.getAsJsonObject(mopId) : null;
		if (method == null || !method.has("cardVendors")) {
			error(answer, "error", "This payment method is not offered");
			return;
		}
		if (!"open".equals(session.status) && !"refused".equals(session.status)) {
			error(answer, "error", "This payment page is " + session.status);
			return;
		}
		JsonObject card = card(data);
		String pan = string(card, "pan") == null ? "" : string(card, "pan").replaceAll("\\D", "");
		JsonObject vendor = sessions.cards.vendorOf(pan);
		boolean accepted = false;
		for (JsonElement v : method.getAsJsonArray("cardVendors"))
			accepted |= vendor != null && v.getAsString().equals(vendor.get("id").getAsString());
		String sentVendor = string(card, "vendor");
		if (!accepted) {
			error(answer, "error", "This card type is not accepted");
		} else if (sentVendor != null && !sentVendor.isEmpty() && !sentVendor.equals(vendor.get("id").getAsString())) {
			error(answer, "error", "The card number does not match the card type");
		} else if (pan.length() < 12 || (vendor.get("luhn").getAsBoolean() && !Cards.luhn(pan))) {
			error(answer, "error", "The card number is not valid");
		} else if (!Cards.expiryValid(string(card, "expmonth"), string(card, "expyear"))) {
			error(answer, "error", "The card has expired or its expiry date is not valid");
		} else if (session.billingAddress && !addressComplete(card)) {
			error(answer, "error", "The billing address is not complete");
		}
		if (answer.has("status"))
			return;
		BigDecimal fee = session.calculateObFee ? Cards.fee(vendor, session.amount, session.currency) : BigDecimal.ZERO;
		session.payment.clear();
		session.payment.put("method", mopId);
		session.payment.put("vendor", vendor.get("id").getAsString());
		session.payment.put("last4", pan.substring(pan.length() - 4));
		session.payment.put("expmonth", string(card, "expmonth"));
		session.payment.put("expyear", string(card, "expyear"));
		session.payment.put("holder", string(card, "holdername"));
		session.payment.put("fee", fee.toPlainString());
		session.payment.put("total", session.amount.add(fee).toPlainString());
		answer.addProperty("obfees_amount", fee.toPlainString());
		answer.addProperty("vendor_bin", vendor.get("id").getAsString());
		// Whether a card goes through 3-D Secure comes from a fixed list of six-digit prefixes in
		// the card data. In 3-D Secure 1.0, an enrolment check with the card scheme's directory
		// server decides this.
		if (!sessions.cards.asksThreeDSecure(pan)) {
			session.status = "paid";
			answer.addProperty("status", "paid");
			return;
		}
		String md = session.pending();
		JsonObject params = new JsonObject();
		params.addProperty("airlineorderid", session.booking.get("recordLocator").getAsString());
		// PaReq here is Base64 of the PPID, total, currency and last four digits joined by "|". In
		// 3-D Secure 1.0 it is a compressed, Base64-encoded XML request built by the merchant
		// plug-in.
		params.addProperty("PaReq", Base64.getEncoder().encodeToString((session.ppid + "|" + session.payment.get("total") + "|"
				+ session.currency + "|" + session.payment.get("last4")).getBytes(StandardCharsets.UTF_8)));
		params.addProperty("TermUrl", base(ex) + "land");
		params.addProperty("MD", md);
		JsonObject redirect = new JsonObject();
		redirect.addProperty("type", "3ds");
		redirect.addProperty("url", base(ex) + "3ds");
		redirect.addProperty("method", "POST");
		redirect.add("params", params);
		answer.addProperty("status", "redirect");
		answer.add("data", redirect);
	}

	private void addAmop(HttpExchange ex, Sessions.Session session, JsonObject data, JsonObject answer) {
		String mopId = string(data, "mopid");
		JsonObject method = session.methods.contains(mopId) ? sessions.methods.getAsJsonObject(mopId) : null;
		if (method == null || method.has("cardVendors")) {
			error(answer, "error", "This payment method is not offered");
			return;
		}
		if (!"open".equals(session.status) && !"refused".equals(session.status) && !"pending".equals(session.status)) {
			error(answer, "error", "This payment page is " + session.status);
			return;
		}
		session.payment.clear();
		session.payment.put("method", mopId);
		session.payment.put("total", session.amount.toPlainString());
		String token = session.pending();
		JsonObject sdk = data.has("sdk") ? data.getAsJsonObject("sdk") : new JsonObject();
		JsonArray params = new JsonArray();
		params.add(param("PPID", session.ppid));
		params.add(param("mop", mopId));
		params.add(param("token", token));
		params.add(param("returnUrl", string(sdk, "app_callback_scheme") == null ? "" : string(sdk, "app_callback_scheme")));
		JsonObject redirect = new JsonObject();
		redirect.addProperty("type", "amop");
		redirect.addProperty("url", base(ex) + "amop");
		redirect.addProperty("method", "POST");
		redirect.add("amopParams", params);
		answer.addProperty("status", "redirect");
		answer.add("data", redirect);
	}

	private void afterRedirection(Sessions.Session session, JsonObject answer) {
		if ("paid".equals(session.status) || "cancelled".equals(session.status)) {
			answer.addProperty("status", session.status);
		} else if ("refused".equals(session.status)) {
			error(answer, "error", "The payment was not authorised");
		} else {
			error(answer, "error", "The payment was not completed");
		}
	}

	private void autoCancel(Sessions.Session session, JsonObject answer) {
		if ("pending".equals(session.status)) {
			session.status = "open";
			session.pendingToken = null;
			session.payment.clear();
		}
		answer.addProperty("status", "success");
	}

	private boolean addressComplete(JsonObject card) {
		JsonObject address = card.has("address") ? card.getAsJsonObject("address") : null;
		if (address == null)
			return false;
		String[][] required = { { "billAddressLine1", "address_line1" }, { "billAddressLine2", "address_line2" }, { "city", "city" },
				{ "zipCode", "zipcode" }, { "country", "country" } };
		JsonObject fields = sessions.address.getAsJsonObject("input_data_fields");
		for (String[] r : required) {
			String value = string(address, r[1]);
			if ("true".equals(fields.getAsJsonObject(r[0]).get("required").getAsString()) && (value == null || value.trim().isEmpty()))
				return false;
		}
		return true;
	}

	private static JsonObject card(JsonObject data) {
		return data.has("mopdata") && data.get("mopdata").isJsonObject() ? data.getAsJsonObject("mopdata") : new JsonObject();
	}

	private static JsonObject param(String key, String value) {
		JsonObject p = new JsonObject();
		p.addProperty("key", key);
		p.addProperty("value", value);
		return p;
	}

	private static JsonObject error(JsonObject answer, String status, String text) {
		JsonObject message = new JsonObject();
		message.addProperty("type", "error");
		message.addProperty("text", text);
		answer.getAsJsonArray("messages").add(message);
		answer.addProperty("status", status);
		return answer;
	}

	private static String string(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}
}
