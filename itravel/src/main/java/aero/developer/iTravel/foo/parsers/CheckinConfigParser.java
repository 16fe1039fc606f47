/*
 * Builds one CheckinConfig from a configuration JSON object: minute windows around departure, a
 * passenger limit, feature flags, ineligible SSR codes, per-route check-in rules and codeshare
 * range settings. The constructor parses only a non-null object; otherwise getObject returns null.
 * parserCheckinConfig reads the scalar fields itself and hands the list, the route map and the
 * codeshare block to three helpers. The string-list and route-map helpers return null for absent
 * input, so those two CheckinConfig fields can be null, while parseCodeShareConfig always returns
 * an object.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.CodeshareConfig;
import aero.developer.iTravel.foo.objects.MapCheckInEnabledRoute;
import aero.developer.iTravel.foo.objects.RangeMap;
import aero.developer.iTravel.foo.objects.RangeMapItem;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckinConfigParser {
	/**
	 * Stays null unless the constructor receives a non-null object.
	 */
	CheckinConfig checkinConfigObject = null;

	public CheckinConfigParser(JSONObject jsonObject){
		if(jsonObject != null){
			checkinConfigObject = parserCheckinConfig(jsonObject);
		}
	}

	public CheckinConfig getObject(){
		return checkinConfigObject;
	}

	private CheckinConfig parserCheckinConfig(JSONObject jsonObject){
		int allowCheckinMinMinutesBeforeDeparture = Json.getInteger_FromJsonObject(jsonObject, "allowCheckinMinMinutesBeforeDeparture");
		int allowBPPDisplayMaxMinutesAfterDeparture = Json.getInteger_FromJsonObject(jsonObject, "allowBPPDisplayMaxMinutesAfterDeparture");
		int allowCheckinMaxMinutesBeforeDeparture = Json.getInteger_FromJsonObject(jsonObject, "allowCheckinMaxMinutesBeforeDeparture");
		int maxPaxForCheckin = Json.getInteger_FromJsonObject(jsonObject, "maxPaxForCheckin");
		boolean passbookEnabled = Json.getBoolean_FromJsonObject(jsonObject, "passbookEnabled");
		boolean checkInEnabled = Json.getBoolean_FromJsonObject(jsonObject, "checkInEnabled");
		System.out.println("checkingConfig -1: " + checkInEnabled);
		
		boolean checkForOutOfSequenceCouponsEnabled = Json.getBoolean_FromJsonObject(jsonObject, "checkForOutOfSequenceCouponsEnabled");
		
		List<String> ineligibleSSRCodesForCheckin = getParsed_StringListJSONArray(Json.getJsonArray_FromJsonObject(jsonObject, "ineligibleSSRCodesForCheckin"));
		
		// The JSON key includes "Mobile" even though the local names leave it out.
		JSONObject jsonMapCheckInEnabledRoutes = Json.getJsonObject_FromJsonObject(jsonObject, "mapMobileCheckInEnabledRoutes");
		HashMap<String , MapCheckInEnabledRoute> mapCheckInEnabledRoutes= getHashMap_StringMapCheckInEnabledRoutes(jsonMapCheckInEnabledRoutes);
		
		JSONObject codeshareConfigjsonObject = Json.getJsonObject_FromJsonObject(jsonObject, "codeshareConfig");
		CodeshareConfig codeshareConfig = parseCodeShareConfig(codeshareConfigjsonObject);
		
		// The argument order differs from the order the fields are read: maxPaxForCheckin comes
		// after the route map, and the three flags come before it. Any change must keep this order
		// matched to the CheckinConfig constructor's parameters.
		CheckinConfig checkinConfigObject = new CheckinConfig(allowCheckinMinMinutesBeforeDeparture, allowBPPDisplayMaxMinutesAfterDeparture, allowCheckinMaxMinutesBeforeDeparture, passbookEnabled, checkInEnabled, checkForOutOfSequenceCouponsEnabled, mapCheckInEnabledRoutes, maxPaxForCheckin, ineligibleSSRCodesForCheckin, codeshareConfig);

		return checkinConfigObject;
	}

	/**
	 * Returns null, not an empty list, when JA is null; an empty array gives an empty list, so the
	 * two cases stay distinguishable.
	 */
	public List<String> getParsed_StringListJSONArray(JSONArray JA) {
		List<String> listRet = null;

		if (JA != null) {
			listRet = new ArrayList<String>();
			for (int i = 0; i < JA.length(); i++) {
				listRet.add(Json.getString_FromJsonArray(JA, i));
			}
		}
		return listRet;
	}

	/**
	 * Maps each key of jsonIn to a MapCheckInEnabledRoute built from that key's nested object.
	 * Keys are upper-cased before they are stored, so "abc" is stored as "ABC". Keys that differ
	 * only in case collide: "ab" and "AB" leave a single entry holding whichever one was iterated
	 * last. A null input returns null rather than an empty map.
	 */
	public HashMap<String, MapCheckInEnabledRoute> getHashMap_StringMapCheckInEnabledRoutes(JSONObject jsonIn) {

		HashMap<String, MapCheckInEnabledRoute> validmapcheckinRoutesHashMap = null;
		
		if (jsonIn == null) {
			validmapcheckinRoutesHashMap = null;
		} else {
			validmapcheckinRoutesHashMap = new HashMap<String, MapCheckInEnabledRoute>();

			Iterator iter = jsonIn.keys();

			while (iter.hasNext()) {
				String key = (String) iter.next();
				JSONObject ja_value = Json.getJsonObject_FromJsonObject(jsonIn, key);

				boolean inhibitBPP = Json.getBoolean_FromJsonObject(ja_value, "inhibitBPP");
				boolean passportRequired = Json.getBoolean_FromJsonObject(ja_value, "passportRequired");
				boolean genderRequired = Json.getBoolean_FromJsonObject(ja_value, "genderRequired");
				boolean nationalityRequired = Json.getBoolean_FromJsonObject(ja_value, "nationalityRequired");
				String depAirport = Json.getString_FromJsonObject(ja_value, "depAirport");
				String arrAirport = Json.getString_FromJsonObject(ja_value, "arrAirport");
				
				
				MapCheckInEnabledRoute mapCheckInEnabledRoutesObject = new MapCheckInEnabledRoute(inhibitBPP, passportRequired, genderRequired, nationalityRequired, depAirport, arrAirport);
				
				// Because keys are upper-cased here, lookups must also use upper-case keys to find
				// an entry.
				validmapcheckinRoutesHashMap.put(key.toUpperCase(), mapCheckInEnabledRoutesObject);
			}

		}

		return validmapcheckinRoutesHashMap;
	}

	/**
	 * Always returns a new CodeshareConfig. Its RangeMap is set only when "rangeMap" is present,
	 * and inside it oneWorld and nonOneWorld are each set only when their own object exists, so
	 * either can keep RangeMap's default value.
	 */
	public CodeshareConfig parseCodeShareConfig (JSONObject codeshareConfigjsonObject) {
		CodeshareConfig codeshareConfig = new CodeshareConfig();
		RangeMap rangeMap = new RangeMap();
		
		JSONObject rangeMapObject=Json.getJsonObject_FromJsonObject(codeshareConfigjsonObject, "rangeMap");
		
		if (rangeMapObject != null) {
			JSONObject oneWorldObject=Json.getJsonObject_FromJsonObject(rangeMapObject, "oneWorld");
			if (oneWorldObject != null) {
				boolean checkinAllowed=Json.getBoolean_FromJsonObject(oneWorldObject, "checkinAllowed");
				String flightNumbers=Json.getString_FromJsonObject(oneWorldObject, "flightNumbers");
				// RangeMapItem takes flightNumbers first and checkinAllowed second, the reverse of
				// the order they are read.
				RangeMapItem oneWorld = new RangeMapItem(flightNumbers, checkinAllowed);
				rangeMap.setOneWorld(oneWorld);
			}

			JSONObject nonOneWorldObject=Json.getJsonObject_FromJsonObject(rangeMapObject, "nonOneWorld");
			if (nonOneWorldObject != null) {
				boolean checkinAllowed=Json.getBoolean_FromJsonObject(nonOneWorldObject, "checkinAllowed");
				String flightNumbers=Json.getString_FromJsonObject(nonOneWorldObject, "flightNumbers");
				RangeMapItem nonOneWorld = new RangeMapItem(flightNumbers, checkinAllowed);
				rangeMap.setNonOneWorld(nonOneWorld);
			}
			
			codeshareConfig.setRangeMap(rangeMap);
		}
		// Prints the resulting config to standard output on every parse, whether or not a rangeMap
		// was found.
		System.out.println(codeshareConfig.toString());
		return codeshareConfig;
	}
}
