// Stand-in for the main app's backend: /mdp/vouchers, a member's and a device's vouchers, adding, redeeming, vouchers a trip earns.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All POST, JSON bodies; answers {dataObj, errorCode (0 ok), errorMessage, successMessage, totalCount}.
 * active {category, deviceId, enrichId}: the member's and the device's vouchers not redeemed and not
 * expired, of the category (any when empty). past {deviceId, enrichId}: the redeemed and expired ones.
 * add {deviceId, voucherCode}: gives the device a voucher of that code (unknown code: 404).
 * trip {deviceId, lastName, pnr}: gives the device the vouchers the booking earns (unknown booking: 404).
 * redeem/ID {deviceId, voucherCode}: redeems an active voucher of the caller; {dataObj: the redemption};
 * a second redeem answers errorCode 311. Errors other than 311 answer {"error":{"message"}}.
 */
public class VoucherHandler extends MdpHandler {

	private final JsonObject data = data("vouchers.json").getAsJsonObject();
	/** Vouchers given to devices (by code or by trip), by device id. */
	private final Map<String, Map<Integer, JsonObject>> byDevice = new HashMap<String, Map<Integer, JsonObject>>();
	/** Redemption times by voucher id. */
	private final Map<Integer, String> redeemed = new HashMap<Integer, String>();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/vouchers" };
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (!ex.getRequestMethod().equals("POST") || segments.isEmpty()) {
			send(ex, 404, error("NOT_FOUND", "No voucher service " + segments));
			return;
		}
		JsonObject body = jsonBody(ex);
		String deviceId = text(body, "deviceId");
		switch (segments.get(0)) {
		case "active":
		case "past": {
			boolean past = segments.get(0).equals("past");
			String category = text(body, "category");
			JsonArray list = new JsonArray();
			for (JsonObject v : owned(text(body, "enrichId"), deviceId).values()) {
				boolean over = redeemed.containsKey(id(v)) || v.get("expiryDays").getAsInt() < 0;
				if (over == past && (category.isEmpty() || category.equalsIgnoreCase(v.get("category").getAsString())))
					list.add(voucher(v));
			}
			send(ex, 200, answer(list, list.size()));
			return;
		}
		case "add":
			give(ex, deviceId, data.getAsJsonArray("byCode"), "voucherCode", text(body, "voucherCode"), null, null);
			return;
		case "trip":
			give(ex, deviceId, data.getAsJsonArray("trips"), "bookingRef", text(body, "pnr"), "lastName", text(body, "lastName"));
			return;
		case "redeem":
			redeem(ex, segments.size() > 1 ? segments.get(1) : "", body);
			return;
		default:
			send(ex, 404, error("NOT_FOUND", "No voucher service " + segments.get(0)));
		}
	}

	/** The member's vouchers and the device's, by id. */
	private Map<Integer, JsonObject> owned(String member, String deviceId) {
		Map<Integer, JsonObject> all = new LinkedHashMap<Integer, JsonObject>();
		for (JsonElement e : data.getAsJsonArray("member"))
			if (!member.isEmpty() && e.getAsJsonObject().get("member").getAsString().equals(member))
				all.put(id(e.getAsJsonObject()), e.getAsJsonObject());
		if (byDevice.containsKey(deviceId))
			all.putAll(byDevice.get(deviceId));
		return all;
	}

	private void give(HttpExchange ex, String deviceId, JsonArray from, String key, String value, String key2, String value2) throws IOException {
		JsonArray given = new JsonArray();
		for (JsonElement e : from) {
			JsonObject v = e.getAsJsonObject();
			if (v.get(key).getAsString().equalsIgnoreCase(value) && (key2 == null || v.get(key2).getAsString().equalsIgnoreCase(value2))) {
				if (!byDevice.containsKey(deviceId))
					byDevice.put(deviceId, new LinkedHashMap<Integer, JsonObject>());
				byDevice.get(deviceId).put(id(v), v);
				given.add(voucher(v));
			}
		}
		if (deviceId.isEmpty() || given.size() == 0) {
			send(ex, 404, error("NO_VOUCHER", "No voucher for " + value));
			return;
		}
		JsonObject a = answer(given, given.size());
		a.addProperty("successMessage", "Voucher added");
		send(ex, 200, a);
	}

	private void redeem(HttpExchange ex, String id, JsonObject body) throws IOException {
		JsonObject v = null;
		for (JsonObject o : owned(text(body, "enrichId"), text(body, "deviceId")).values())
			if (String.valueOf(id(o)).equals(id) && o.get("voucherCode").getAsString().equals(text(body, "voucherCode")))
				v = o;
		if (v == null || v.get("expiryDays").getAsInt() < 0) {
			send(ex, 404, error("NO_VOUCHER", "No active voucher " + id));
			return;
		}
		if (redeemed.containsKey(id(v))) {
			JsonObject a = answer(null, 0);
			a.addProperty("errorCode", 311);
			a.addProperty("errorMessage", "Voucher already redeemed");
			send(ex, 200, a);
			return;
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
		redeemed.put(id(v), now);
		JsonObject r = new JsonObject();
		r.addProperty("voucherCode", v.get("voucherCode").getAsString());
		r.addProperty("programName", v.get("title").getAsString());
		r.addProperty("redeemedDate", now);
		r.addProperty("expiryDate", date(v.get("expiryDays").getAsInt()));
		r.addProperty("campaignEndDate", date(v.get("expiryDays").getAsInt()));
		r.addProperty("termsAndCond", v.get("termsAndConditions").getAsString());
		r.addProperty("findOutMore", v.get("findOutMoreText").getAsString());
		r.addProperty("referenceNumber", "R" + id(v) + redeemed.size());
		r.addProperty("pinCode", String.valueOf(1000 + id(v)));
		r.addProperty("redeemByMerchant", text(body, "merchantCode").length() > 0);
		r.addProperty("redeemMessage", "Redeemed");
		r.addProperty("type", 1);
		r.addProperty("thumbnailImage", server.base() + "/mdp/images/voucher_" + id(v) + ".png");
		JsonObject a = new JsonObject();
		a.add("dataObj", r);
		a.addProperty("errorCode", 0);
		a.addProperty("successMessage", "Voucher redeemed");
		a.addProperty("totalCount", 1);
		send(ex, 200, a);
	}

	private JsonObject voucher(JsonObject v) {
		JsonObject a = new JsonObject();
		a.addProperty("id", id(v));
		a.addProperty("voucherCode", v.get("voucherCode").getAsString());
		a.addProperty("title", v.get("title").getAsString());
		a.addProperty("imageUrl", server.base() + "/mdp/images/voucher_" + id(v) + ".png");
		a.addProperty("campaignExpiryDate", date(v.get("expiryDays").getAsInt()));
		a.addProperty("redeemByDate", date(v.get("expiryDays").getAsInt()));
		if (redeemed.containsKey(id(v)))
			a.addProperty("redeemedDate", redeemed.get(id(v)));
		a.addProperty("termsAndConditions", v.get("termsAndConditions").getAsString());
		a.addProperty("findOutMoreText", v.get("findOutMoreText").getAsString());
		a.addProperty("swipeRequired", v.get("swipeRequired").getAsBoolean());
		return a;
	}

	private static JsonObject answer(JsonArray list, int count) {
		JsonObject a = new JsonObject();
		if (list != null)
			a.add("dataObj", list);
		a.addProperty("errorCode", 0);
		a.addProperty("totalCount", count);
		return a;
	}

	/** yyyy-MM-dd HH:mm:ss at the end of the day, days from today. */
	private static String date(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()) + " 23:59:59";
	}

	private static int id(JsonObject v) {
		return v.get("id").getAsInt();
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
