// Stand-in for the payment page server of the checkout (main app): its card rules, from checkout/cards.json.
package stubs.checkout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

/** Vendor by the number's prefix, the Luhn and expiry checks, the fee of a vendor and which cards ask for 3-D Secure. */
class Cards {
	private final JsonObject data;
	private final Set<String> threeDSecure = new HashSet<String>();

	Cards(JsonObject data) {
		this.data = data;
		for (JsonElement bin : data.getAsJsonArray("threeDSecure"))
			threeDSecure.add(bin.getAsString());
	}

	/** The vendor whose prefixes the number starts with, or null. */
	JsonObject vendorOf(String number) {
		for (JsonElement v : data.getAsJsonArray("vendors")) {
			for (JsonElement p : v.getAsJsonObject().getAsJsonArray("prefixes")) {
				String prefix = p.getAsString();
				int dash = prefix.indexOf('-');
				if (dash < 0) {
					if (number.startsWith(prefix))
						return v.getAsJsonObject();
				} else {
					String from = prefix.substring(0, dash), to = prefix.substring(dash + 1);
					if (number.length() >= from.length()) {
						String head = number.substring(0, from.length());
						if (head.compareTo(from) >= 0 && head.compareTo(to) <= 0)
							return v.getAsJsonObject();
					}
				}
			}
		}
		return null;
	}

	JsonObject vendor(String id) {
		for (JsonElement v : data.getAsJsonArray("vendors"))
			if (v.getAsJsonObject().get("id").getAsString().equals(id))
				return v.getAsJsonObject();
		return null;
	}

	static boolean luhn(String number) {
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1)
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			sum += d;
		}
		return sum % 10 == 0;
	}

	/** Month 01-12 and a two-digit year, not before this month. */
	static boolean expiryValid(String month, String year) {
		if (month == null || year == null || !month.matches("\\d{1,2}") || !year.matches("\\d{2}"))
			return false;
		int m = Integer.parseInt(month), y = 2000 + Integer.parseInt(year);
		Calendar now = Calendar.getInstance();
		return m >= 1 && m <= 12 && y * 12 + m >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
	}

	/** The vendor's fee on amount, with the currency's decimals. */
	static BigDecimal fee(JsonObject vendor, BigDecimal amount, String currency) {
		BigDecimal percent = vendor == null ? BigDecimal.ZERO : new BigDecimal(vendor.get("feePercent").getAsString());
		return amount.multiply(percent).divide(BigDecimal.valueOf(100))
				.setScale(Currency.getInstance(currency).getDefaultFractionDigits(), RoundingMode.HALF_UP);
	}

	boolean asksThreeDSecure(String number) {
		return number.length() >= 6 && threeDSecure.contains(number.substring(0, 6));
	}
}
