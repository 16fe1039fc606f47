// Stand-in for the airline API (iTravel app): GET deals, the deals and offers from one departure airport.
package stubs.itravel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/**
 * GET /api/deals/{version}/{airline}/{AIRPORT}: the envelope plus "listAirportDeals" (and the same
 * in "actualListAirportDeals"): the deals of itravel/deals.json that depart from AIRPORT, with their
 * booking deadline and travel date ranges counted from today at that airport, and the flight
 * numbers of the schedule that fly the deal's route. An airport without deals gets empty lists; an
 * airport that is not served gets an error envelope.
 */
public class DealsHandler extends ApiHandler {

	private final JsonArray deals = data("deals.json").getAsJsonArray("airportDeals");
	private final FlightTable table = new FlightTable();

	@Override
	public String[] paths() {
		return new String[] { "/api/deals/" };
	}

	@Override
	protected void serve(HttpExchange ex, List<String> segments) throws IOException {
		if (segments.size() != 3) {
			send(ex, 404, Envelope.error(ex, null, "404", "NOT_FOUND", "Use deals/{version}/{airline}/{airport}"));
			return;
		}
		String airline = segments.get(1), origin = segments.get(2);
		JsonObject airport = table.airport(origin);
		if (airport == null) {
			send(ex, 200, Envelope.error(ex, airline, "404", "AIRPORT_NOT_FOUND", "Airport " + origin + " is not served."));
			return;
		}
		LocalDate today = LocalDate.now(ZoneId.of(airport.get("timezone").getAsString()));
		String terms = "http://" + ex.getRequestHeaders().getFirst("Host") + "/pages/deals-terms";
		JsonArray found = new JsonArray();
		for (JsonElement e : deals) {
			JsonObject airportDeal = e.getAsJsonObject();
			if (!airportDeal.get("airportCode").getAsString().equalsIgnoreCase(origin))
				continue;
			JsonObject answerDeal = airportDeal.deepCopy();
			JsonArray list = new JsonArray();
			for (JsonElement d : airportDeal.getAsJsonArray("listDeals"))
				list.add(deal(d.getAsJsonObject(), airline, origin, today, terms));
			answerDeal.add("listDeals", list);
			found.add(answerDeal);
		}
		JsonObject answer = Envelope.ok(ex, airline);
		answer.addProperty("packageName", "deals");
		answer.add("listAirportDeals", found);
		answer.add("actualListAirportDeals", found.deepCopy());
		send(ex, 200, answer);
	}

	/** One deal of the file as the API gives it, dated from today. */
	private JsonObject deal(JsonObject d, String airline, String origin, LocalDate today, String terms) {
		JsonObject deal = new JsonObject();
		for (String key : new String[] { "airportCode", "currency", "fare", "bookingClass", "returnFare", "rbdlist", "faresAccountCode", "phrase" })
			deal.add(key, d.get(key));
		deal.addProperty("bookBefore", time(today.plusDays(d.get("bookWithinDays").getAsInt())));
		deal.addProperty("tncUrl", terms);
		deal.add("listDepartureDateRange", range(d, "depart", today));
		deal.add("listReturnDateRange", d.get("returnFare").getAsBoolean() ? range(d, "return", today) : new JsonArray());
		JsonArray numbers = new JsonArray();
		for (String n : table.numbers(airline, origin, d.get("airportCode").getAsString()))
			numbers.add(n);
		deal.add("eligibleFlightNumbersList", numbers);
		return deal;
	}

	private static JsonArray range(JsonObject d, String prefix, LocalDate today) {
		JsonObject r = new JsonObject();
		r.addProperty("dayOfWeek", d.get(prefix + "Days").getAsString());
		r.addProperty("fromDate", time(today.plusDays(d.get(prefix + "FromDays").getAsInt())));
		r.addProperty("toDate", time(today.plusDays(d.get(prefix + "ToDays").getAsInt())));
		JsonArray a = new JsonArray();
		a.add(r);
		return a;
	}

	private static String time(LocalDate date) {
		return FlightTable.API_TIME.format(date.atStartOfDay());
	}
}
