// Stand-in for the airline API (iTravel app): GET currencyExchange, a conversion by the shipped rate table.
package stubs.itravel;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * GET /api/currencyExchange/{version}/{airline}/{from}/{to}/{amount}: rateOfExchange (units of "to" per unit
 * of "from", from itravel/exchangeRates.json) and convertedAmount (the amount converted, rounded to whole
 * units). An unknown currency or amount is an error.
 */
public class CurrencyHandler extends ApiHandler {

	private final JsonObject rates = data("exchangeRates.json").getAsJsonObject("rates");

	@Override
	public String[] paths() {
		return new String[] { "/api/currencyExchange/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		String airline = segments.size() > 1 ? segments.get(1) : null;
		if (segments.size() < 5) {
			send(ex, 404, Envelope.error(ex, airline, "404", "NOT_FOUND", "Use currencyExchange/{version}/{airline}/{from}/{to}/{amount}"));
			return;
		}
		String from = segments.get(2).toUpperCase();
		String to = segments.get(3).toUpperCase();
		BigDecimal amount;
		try {
			amount = new BigDecimal(segments.get(4));
		} catch (NumberFormatException e) {
			amount = null;
		}
		if (!rates.has(from) || !rates.has(to) || amount == null) {
			send(ex, 200, Envelope.error(ex, airline, "INVALID_CURRENCY", "ERROR", "No exchange rate from " + from + " to " + to + "."));
			return;
		}
		BigDecimal rate = rates.get(to).getAsBigDecimal().divide(rates.get(from).getAsBigDecimal(), 6, RoundingMode.HALF_UP);
		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("rateOfExchange", rate.doubleValue());
		answer.addProperty("convertedAmount", amount.multiply(rate).setScale(0, RoundingMode.HALF_UP).intValue());
		send(ex, 200, answer);
	}
}
