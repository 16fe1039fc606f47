/*
 * Turns stop-over JSON, either an array or a single object, into a list of StopOver objects. Each
 * StopOver gets the "duration" and "durationAsString" strings and the first airport that
 * AirportParser builds from the nested "airport" object. Both constructors fill the stopOvers
 * field, and getObject returns it; null input leaves the initial empty list in place.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StopOversParser {

	/**
	 * Starts as an empty list, so getObject returns an empty list rather than null when a
	 * constructor receives null.
	 */
	List<StopOver> stopOvers = new ArrayList<StopOver>();

	public StopOversParser(JSONArray ja) {
		if(ja!=null){
			stopOvers = parserStopOvers(ja);
			if(stopOvers == null)
				stopOvers = new ArrayList<StopOver>();
		}
	}

	public StopOversParser(JSONObject jo) {
		if(jo!=null){
			stopOvers = new ArrayList<StopOver>();
			StopOver sOverItem = parseSingleStopOver(jo);
			// A null result is skipped here, but the array path adds parseSingleStopOver's result
			// unchecked, so a null element there becomes a null entry.
			if(sOverItem!=null)
				stopOvers.add(sOverItem);
		}
	}

	public List<StopOver> getObject(){
		return stopOvers;
	}

	/**
	 * @return StopOver List.
	 */
	private List<StopOver> parserStopOvers(JSONArray ja) {

		List<StopOver> stopovers = new ArrayList<StopOver>();
		for (int i = 0; i < ja.length(); i++) {
			// parseSingleStopOver returns null for a null element, and that null is added to the
			// list as is.
			stopovers.add(parseSingleStopOver(Json.getJsonObject_FromJsonArray(ja, i)));
		}
		return stopovers;
	}

	/********************************************************************************************
	 * @name	parseSingleStopOver
	 * @access	Private
	 * @param	JSON object
	 * @return	StopOver Object
	 *******************************************************************************************/
	private StopOver parseSingleStopOver(JSONObject jo) {
		
		StopOver over = null;
		if(jo!=null){
			
			String duration = "";
			String durationAsString = "";
			Airport airport = null;
			
			duration = Json.getString_FromJsonObject(jo,"duration");
			durationAsString = Json.getString_FromJsonObject(jo,"durationAsString");
			
			AirportParser ap = new AirportParser(Json.getJsonObject_FromJsonObject(jo,"airport"));
			// Only the first airport from AirportParser is used; if its list is empty, airport
			// stays null.
			if(ap!=null && ap.getObject().size()>0)
				airport = ap.getObject().get(0);
			
			// The StopOver is built whenever jo is non-null, even if every field read from it is
			// missing.
			over = new StopOver(airport, duration, durationAsString);
		}
		return over;
	}
}
