/*
 * Turns passenger JSON from a reply into Passenger objects, either from an array of passenger
 * objects or from one object wrapped as a one-element list, and getObject hands back that list.
 * All parsing happens in the constructor, and passengersList is the only state. Each passenger
 * goes through parseSinglePassenger, which fills the plain fields and then hands the nested parts
 * to helpers. The optional infant goes to parseInfant, apiInfo to CheckinAdvancedParser, flights
 * to FlightsParser and the SSR codes to parseSSRs.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.CheckinAdvanced;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.utils.Json;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PassengersParser {
	/**
	 * Stays null when the array constructor gets null. Callers must tell null apart from an empty
	 * list.
	 */
	List<Passenger> passengersList = null;

	public PassengersParser(JSONArray JA) {
		// parsePassengers always returns a non-null list, so an empty array gives an empty list,
		// and only a null array leaves the field null.
		if (JA != null) {
			passengersList = new ArrayList<Passenger>();
			passengersList = parsePassengers(JA);
		}
	}

	public PassengersParser(JSONObject JO) {
		if (JO != null) {
			// Wraps a single passenger object as a one-element list, so both constructors return
			// the same shape.
			passengersList = new ArrayList<Passenger>();

			passengersList.add(parseSinglePassenger(JO));
		}
	}

	/**
	 * Returns the same list object each time, so changes made by a caller are seen by later
	 * callers of getObject.
	 */
	public List<Passenger> getObject() {
		return passengersList;
	}

	private Passenger parseSinglePassenger(JSONObject JO) {
		// optInt is used only for logging here and does not change the object. The same key is
		// read again below for the setter.
		Log.e("PassengerParser_2", "paxRPH: " + JO.optInt("paxRPH"));
		Passenger EP = new Passenger();
		// optInt yields 0 when paxRPH is missing. bagCount and parentPassengerRPH use -1 instead
		// to mark absence.
		EP.setPaxRPH(JO.optInt("paxRPH"));
		EP.setNamePrefix(Json.getString_FromJsonObject(JO, "namePrefix"));
		EP.setFirstName(Json.getString_FromJsonObject(JO, "firstName"));
		EP.setMiddleName(Json.getString_FromJsonObject(JO, "middleName"));
		EP.setLastName(Json.getString_FromJsonObject(JO, "lastName"));
		EP.setGender(Json.getString_FromJsonObject(JO, "gender"));
		EP.setOnwardFlight(Json.getBoolean_FromJsonObject(JO, "onwardFlight"));
		EP.setBookingReference(Json.getString_FromJsonObject(JO, "bookingReference"));
		EP.setGroupReference(Json.getString_FromJsonObject(JO, "groupReference"));
		EP.setBagCount(JO.optInt("bagCount", -1));
		EP.setParentPassengerRPH(JO.optInt("parentPassengerRPH", -1));

		// Null when the passenger has no infantOnLap object.
		Passenger infantOnLap = parseInfant(Json.getJsonObject_FromJsonObject(JO, "infantOnLap"));
		EP.setInfantOnLap(infantOnLap);
		EP.setApistatus(Json.getString_FromJsonObject(JO, "apistatus"));
		Log.e("PassengerParser_2", "infantOnLap: " + (infantOnLap != null ? "paxRPH " + infantOnLap.getPaxRPH() : "NULL"));

		String eticket = Json.getString_FromJsonObject(JO, "eTicketNumber");

		EP.seteTicketNumber(eticket);
		// parseCheckinAdvanced is called even when apiInfo is missing, so CheckinAdvancedParser
		// can receive null. What is stored in that case is decided by that parser.
		EP.setApiInfo(parseCheckinAdvanced(Json.getJsonObject_FromJsonObject(JO, "apiInfo")));

		boolean child = Json.getBoolean_FromJsonObject(JO, "child");
		EP.setChild(child);

		// child and infant are read as separate flags, and nothing here stops both from being
		// true.
		boolean infant = Json.getBoolean_FromJsonObject(JO, "infant");
		EP.setInfant(infant);
		Log.e("PassengerParser_2", "infant: " + infant);
		Log.e("PassengerParser_2", "child: " + child);

		// Flights are parsed only for top-level passengers. An infant built by parseInfant never
		// gets this call, so its flights stay at the Passenger default.
		FlightsParser fParser = new FlightsParser(Json.getJsonArray_FromJsonObject(JO, "flights"));
		EP.setFlights(fParser.getObject());

		// Parsing Not Eligible SSRs.
		boolean ineligibleSSRs = Json.getBoolean_FromJsonObject(JO, "ineligibleSSRs");
		Log.e("PARSINGSSRS", "ADULT NEW ineligibleSSRs: " + ineligibleSSRs);
		EP.setIneligibleSSRs(ineligibleSSRs);

		// The key is "SSRs" with this exact case, and setSSRs can receive null when it is absent.
		// Code reading getSSRs must allow for null as well as for an empty list.
		List<String> SSRs = parseSSRs(Json.getJsonArray_FromJsonObject(JO, "SSRs"));
		EP.setSSRs(SSRs);

		return EP;
	}

	/**
	 * Reads the same fields as an adult, except flights, apistatus and a nested infantOnLap. Those
	 * stay at the Passenger defaults.
	 */
	private Passenger parseInfant(JSONObject JO) {
		Passenger passenger = null;

		if (JO != null) {
			passenger = new Passenger();
			// As for adults, a missing paxRPH gives 0. That value can clash with a real RPH of 0,
			// unlike bagCount and parentPassengerRPH, which default to -1.
			passenger.setPaxRPH(JO.optInt("paxRPH"));
			passenger.setNamePrefix(Json.getString_FromJsonObject(JO, "namePrefix"));
			passenger.setFirstName(Json.getString_FromJsonObject(JO, "firstName"));
			passenger.setMiddleName(Json.getString_FromJsonObject(JO, "middleName"));
			passenger.setLastName(Json.getString_FromJsonObject(JO, "lastName"));
			passenger.setGender(Json.getString_FromJsonObject(JO, "gender"));
			passenger.setOnwardFlight(Json.getBoolean_FromJsonObject(JO, "onwardFlight"));
			passenger.setBookingReference(Json.getString_FromJsonObject(JO, "bookingReference"));
			passenger.setGroupReference(Json.getString_FromJsonObject(JO, "groupReference"));
			passenger.setBagCount(JO.optInt("bagCount", -1));
			passenger.setParentPassengerRPH(JO.optInt("parentPassengerRPH", -1));
			passenger.seteTicketNumber(Json.getString_FromJsonObject(JO, "eTicketNumber"));
			passenger.setApiInfo(parseCheckinAdvanced(Json.getJsonObject_FromJsonObject(JO, "apiInfo")));
			passenger.setChild(Json.getBoolean_FromJsonObject(JO, "child"));
			passenger.setInfant(Json.getBoolean_FromJsonObject(JO, "infant"));

			// Parsing Not Eligible SSRs.
			boolean ineligibleSSRs = Json.getBoolean_FromJsonObject(JO, "ineligibleSSRs");
			Log.e("PARSINGSSRS", "INFANT NEW ineligibleSSRs: " + ineligibleSSRs);
			passenger.setIneligibleSSRs(ineligibleSSRs);

			List<String> SSRs = parseSSRs(Json.getJsonArray_FromJsonObject(JO, "SSRs"));
			passenger.setSSRs(SSRs);
		}

		return passenger;
	}

	/**
	 * Returns null when the SSRs key is absent and an empty list when the array is empty. Null
	 * entries are dropped.
	 */
	private List<String> parseSSRs(JSONArray JA) {

		List<String> pList = null;

		if (JA == null) {
			Log.e("PARSINGSSRS", "NEW SSR LIST:  IS NULL");
		} else {
			pList = new ArrayList<String>();

			for (int i = 0; (JA != null && i < JA.length()); i++) {

				String j_i = Json.getString_FromJsonArray(JA, i);
				if (j_i != null) {
					pList.add(j_i);
				}
			}
		}

		return pList;
	}

	/**
	 * Keeps the order of the reply. Element i of the array becomes element i of the list, and no
	 * entries are skipped, unlike parseSSRs.
	 */
	private List<Passenger> parsePassengers(JSONArray JA) {

		List<Passenger> pList = new ArrayList<Passenger>();

		if (JA != null) {

			for (int i = 0; (JA != null && i < JA.length()); i++) {

				JSONObject j_i = Json.getJsonObject_FromJsonArray(JA, i);
				Passenger P_i = parseSinglePassenger(j_i);
				pList.add(P_i);
			}
		}

		return pList;
	}

	/**
	 * Used for adults and infants alike. It prints to standard output before delegating, and then
	 * returns whatever CheckinAdvancedParser built for the given object.
	 */
	private CheckinAdvanced parseCheckinAdvanced(JSONObject JO) {
		System.out.println("Parsing API Info");
		CheckinAdvancedParser checkinAdvancedParser = new CheckinAdvancedParser(JO);
		return checkinAdvancedParser.getObject();
	}

}
