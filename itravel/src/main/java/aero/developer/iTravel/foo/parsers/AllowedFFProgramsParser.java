/*
 * Reads the "getAllowedFFPrograms" array of a JSON response into AllowedFFProgram objects, one per
 * element in array order, during construction. getObject returns that list, which stays empty when
 * the input is null or the array is absent.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllowedFFProgramsParser {

	private List<AllowedFFProgram> AllowedFFPrograms = new ArrayList<AllowedFFProgram>();

	public AllowedFFProgramsParser(JSONObject JO) {
		if (JO != null)
			StartParsing(JO);
	}

	public List<AllowedFFProgram> getObject() {
		return AllowedFFPrograms;
	}

	/* Parse the Content of the received JsonObject and add values to the object */
	private void StartParsing(JSONObject JO) {
		if (JO != null) {
			JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "getAllowedFFPrograms");

			if (JA != null) {
				for (int i = 0; i < JA.length(); i++) {
					AllowedFFPrograms.add(ParseSingleAllowedFFProgram(Json.getJsonObject_FromJsonArray(JA, i)));
				}
			}

		}
	}

	/**
	 * Copies prefix, title, regExp and the two flags; regExp is kept as plain text and is not
	 * compiled or checked here.
	 */
	private AllowedFFProgram ParseSingleAllowedFFProgram(JSONObject JO) {
		AllowedFFProgram AO = new AllowedFFProgram();

		AO.setPrefix(Json.getString_FromJsonObject(JO, "prefix"));
		AO.setTitle(Json.getString_FromJsonObject(JO, "title"));
		AO.setRegExp(Json.getString_FromJsonObject(JO, "regExp"));
		AO.setAllowSignUp(Json.getBoolean_FromJsonObject(JO, "allowSignUp"));
		AO.setAirlineNativeFF(Json.getBoolean_FromJsonObject(JO, "airlineNativeFF"));

		return AO;

	}
}
