/*
 * Converts fare JSON into a list of PerPassengerFare. It accepts either an array of fares or a
 * single fare object, which becomes a one-element list.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.PerPassengerFare;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerPassengerFareParser {

	List<PerPassengerFare> PerPassengerFares = new ArrayList<PerPassengerFare>();

	public PerPassengerFareParser(JSONArray JA) {

		PerPassengerFares = new ArrayList<PerPassengerFare>();

		if (JA != null) {
			for (int i = 0; i < JA.length(); i++) {
				JSONObject JO_i = Json.getJsonObject_FromJsonArray(JA, i);

				// A null element adds null to the list, which keeps its size equal to JA.length().
				PerPassengerFares.add(ParseSinglePerPassengerFare(JO_i));
			}
		}

	}

	public PerPassengerFareParser(JSONObject JO) {

		PerPassengerFares = new ArrayList<PerPassengerFare>();

		if (JO != null) {
			PerPassengerFare PPF = new PerPassengerFare();

			PPF = ParseSinglePerPassengerFare(JO);
			PerPassengerFares.add(PPF);
		}

	}

	public List<PerPassengerFare> getObject() {

		return PerPassengerFares;
	}

	/**
	 * Returns null for a null object. Currency, fare amount and passenger type are all kept as
	 * strings, with no numeric conversion.
	 */
	public PerPassengerFare ParseSinglePerPassengerFare(JSONObject JO) {
		PerPassengerFare fare = null;

		if (JO != null) {
			fare = new PerPassengerFare();

			fare.setCurrencyCode(Json.getString_FromJsonObject(JO, "currencyCode"));
			fare.setFare(Json.getString_FromJsonObject(JO, "fare"));
			fare.setPassengerType(Json.getString_FromJsonObject(JO, "passengerType"));

		}

		return fare;
	}
}
