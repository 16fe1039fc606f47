/*
 * Builds a list of Airport objects from either a JSON array or a single JSON object, depending on
 * which constructor is used. The array path keeps only airports whose allowBooking flag is true.
 * It also records any exception message in Json.errors instead of throwing. The single-object path
 * replaces the list with a one-element list and applies no booking filter. Both paths map fields
 * through Parse_Airport_Info, which returns null for a null object.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirportParser {
	List<Airport> AP_Object_List = new ArrayList<Airport>();
	/**
	 * Set from data only by the JSONObject constructor path; the array path leaves it as a blank
	 * Airport.
	 */
	Airport AP_Object_SingleAirport = new Airport();

	
	public AirportParser(JSONArray Json_Object) {
		if (Json_Object != null) {
			Parse_ListOfAirport_Object(Json_Object);
		}
	}
	public AirportParser(JSONObject Json_Object) {
		if (Json_Object != null) {
			Parse_SingleAirport(Json_Object);
		}
	}

	public List<Airport> getObject() {
		return AP_Object_List;
	}

	/* Parse the Content of the received JSON Object and add values to the object */
	private void Parse_SingleAirport(JSONObject JO) {
		AP_Object_SingleAirport = Parse_Airport_Info(JO);
			// After this the list holds exactly the one parsed airport, whatever it held before.
			AP_Object_List.clear();
			AP_Object_List=new ArrayList<Airport>();
			AP_Object_List.add(AP_Object_SingleAirport);
		
		
	}
	private void Parse_ListOfAirport_Object(JSONArray JO) {
		try {
			for (int i = 0; i < JO.length(); i++) {
				Airport AP = new Airport();
				AP = Parse_Airport_Info(Json.getJsonObject_FromJsonArray(JO, i));
				// Null elements and non-bookable airports are skipped; for example, three elements
				// with allowBooking true, false, true yield two airports.
				if (AP!=null && AP.isAllowBooking()) {
	AP_Object_List.add(AP);
				}

			}
		} catch (Exception e) {
			// An exception ends the loop at that element; airports added before it stay in the
			// list.
			Json.errors.add("Exception: "+e.getMessage());
		}
	}
	private Airport Parse_Airport_Info(JSONObject JO){
		Airport AP=null;
		if (JO != null) {
			AP=new Airport() ;
			AP.setCode(Json.getString_FromJsonObject(JO, "code"));
			AP.setName(Json.getString_FromJsonObject(JO, "name"));
			AP.setCity(Json.getString_FromJsonObject(JO, "city"));
			AP.setCountry(Json.getString_FromJsonObject(JO, "country"));
			// Latitude and longitude are read as doubles and stored as their String.valueOf text,
			// so a value of 51.47 is stored as "51.47".
			AP.setLat(String.valueOf(Json.getDouble_FromJsonObject(JO, "lat")));
			AP.setLng(String.valueOf(Json.getDouble_FromJsonObject(JO, "lng")));
			AP.setTerminal(Json.getString_FromJsonObject(JO, "terminal"));
			AP.setGate(Json.getString_FromJsonObject(JO, "gate"));
			AP.setTimezone(Json.getString_FromJsonObject(JO, "timezone"));
			AP.setAllowBooking(Json.getBoolean_FromJsonObject(JO, "allowBooking"));
			AP.setDomesticAirport(Json.getBoolean_FromJsonObject(JO, "domesticAirport"));
			AP.setPreferredCurrency(Json.getString_FromJsonObject(JO, "preferredCurrency"));
			
		}
		return AP;
	}
	
	
}
