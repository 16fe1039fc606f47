/*
 * Builds a list of OutboundOption objects from a JSON array, one per element and in array order.
 * Flights, fare details, stop-overs and nested return options are each handed to their own
 * parsers. The asReturnOption flag, fixed at construction, decides whether each option's
 * "returnOptions" array is parsed or set to null. The results are available through getObject once
 * the constructor returns.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutboundOptionsParser {

	List<OutboundOption> OutboundOptions = new ArrayList<OutboundOption>();
	boolean asReturnOption = false;

	public OutboundOptionsParser(JSONArray JA, boolean asReturnOption) {
		this.asReturnOption = asReturnOption;

		if (JA != null) {
			Functions.println("OUTBOUND SIZE: " + JA.length());

			for (int i = 0; i < JA.length(); i++) {
				Functions.println("OUTBOUND OPTION: " + i);

				JSONObject JO_i = Json.getJsonObject_FromJsonArray(JA, i);
				// A null element still adds an entry, because Parse_Single_OutBoundOption returns
				// null for it. The list length therefore equals JA.length(), and positions line up
				// with setOriginalIndex.
				OutboundOptions.add(Parse_Single_OutBoundOption(JO_i, i));
				Functions.println("added OUTBOUND: " + i);
			}

		}
	}

	private OutboundOption Parse_Single_OutBoundOption(JSONObject JO_i, int index) {
		OutboundOption option = null;

		if (JO_i != null) {
			option = new OutboundOption();
			// The array position is recorded, so the third element gets originalIndex 2, whatever
			// order the list is later given.
			option.setOriginalIndex(index);

			FlightsParser Flight_Parser = new FlightsParser(Json.getJsonArray_FromJsonObject(JO_i, "flights"));
			option.setFlights(Flight_Parser.getObject());

			option.setMagicString(Json.getString_FromJsonObject(JO_i, "magicString"));
			// lowestSeatCount is read as a string and converted by Functions.parseNumber, whereas
			// durationMinutes and optionId are read directly as integers.
			option.setLowestSeatCount(Functions.parseNumber(Json.getString_FromJsonObject(JO_i, "lowestSeatCount")));
			option.setSeatsAvailable(parseJsonArrayToIntegerList(Json.getJsonArray_FromJsonObject(JO_i, "seatsAvailable")));

			option.setDurationMinutes(Json.getInteger_FromJsonObject(JO_i, "durationMinutes"));

			boolean corporateAccount = Json.getBoolean_FromJsonObject(JO_i, "corporateAccount");
			option.setCorporateAccount(corporateAccount);

			boolean directFlight = Json.getBoolean_FromJsonObject(JO_i, "directFlight");
			option.setDirectFlight(directFlight);

			boolean mandatory3d = Json.getBoolean_FromJsonObject(JO_i, "mandatory3d");
			option.setMandatory3d(mandatory3d);

			boolean flightCanBeHeld = Json.getBoolean_FromJsonObject(JO_i, "flightCanBeHeld");
			option.setFlightCanBeHeld(flightCanBeHeld);

			boolean eligibleForeTicketing = Json.getBoolean_FromJsonObject(JO_i, "eligibleForeTicketing");
			option.setEligibleForeTicketing(eligibleForeTicketing);

			int optionId = Json.getInteger_FromJsonObject(JO_i, "optionId");
			option.setOptionId(optionId);

			FareDetailsParser fdParser = new FareDetailsParser(Json.getJsonObject_FromJsonObject(JO_i, "fareDetails"));
			option.setFareDetails(fdParser.getObject());

			StopOversParser sop = new StopOversParser(Json.getJsonArray_FromJsonObject(JO_i, "stopOvers"));
			List<StopOver> stopOvers = sop.getObject();
			option.setStopOvers(stopOvers);

			// Only non-return parsing reads the nested "returnOptions" array; options parsed as
			// return options always carry null there.
			if (!this.asReturnOption) {
				ReturnOptionParser returnOptionsParser = new ReturnOptionParser(Json.getJsonArray_FromJsonObject(JO_i, "returnOptions"));
				option.setReturnOptions(returnOptionsParser.getObject());
			} else {
				option.setReturnOptions(null);
			}
		}

		return option;
	}

	/**
	 * Returns null when the array is absent but an empty list when it is present and empty, so
	 * callers can tell the two cases apart.
	 */
	private List<Integer> parseJsonArrayToIntegerList(JSONArray ja) {

		List<Integer> list = null;

		if (ja != null) {
			list = new ArrayList<Integer>();

			for (int i = 0; i < ja.length(); i++) {

				int tInt = Json.getInteger_FromJsonArray(ja, i);
				list.add(Integer.valueOf(tInt));
			}
		}

		return list;
	}

	public List<OutboundOption> getObject() {
		return OutboundOptions;
	}

}
