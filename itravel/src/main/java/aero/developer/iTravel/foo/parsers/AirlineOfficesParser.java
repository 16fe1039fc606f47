/*
 * Turns a JSON response that holds an "airlineOffices" array into a list of AirlineOffice objects.
 * The list is built once in the constructor and returned by getObject. StartParsing walks the
 * array and calls ParseSingleAirlineOffice for each element. That method copies the flat fields,
 * then hands the nested address, telephone array and geo-location objects to parseAddress,
 * parseTelephonesList and parseGeoLoaction. Those three helpers are public and each builds a fresh
 * object from the JSON it is given, so they can be called on their own.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Address;
import aero.developer.iTravel.foo.objects.AirlineOffice;
import aero.developer.iTravel.foo.objects.GeoLocation;
import aero.developer.iTravel.foo.objects.Telephone;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirlineOfficesParser {

	/**
	 * Created when the field is initialised, so getObject returns an empty list rather than null
	 * when the input is null or has no "airlineOffices" array; callers get this same instance, not
	 * a copy.
	 */
	private List<AirlineOffice> AirlineOffices = new ArrayList<AirlineOffice>();

	public AirlineOfficesParser(JSONObject JO) {
		if (JO != null)
			StartParsing(JO);
	}

	public List<AirlineOffice> getObject() {
		return AirlineOffices;
	}

	/* Parse the Content of the received JsonObject and add values to the object */
	private void StartParsing(JSONObject JO) {
		if (JO != null) {
			JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "airlineOffices");

			if (JA != null) {
				// One AirlineOffice per array element, appended in array order, so index i of the
				// result matches element i of the response.
				for (int i = 0; i < JA.length(); i++) {
					AirlineOffices.add(ParseSingleAirlineOffice(Json.getJsonObject_FromJsonArray(JA, i)));
				}
			}

		}
	}

	private AirlineOffice ParseSingleAirlineOffice(JSONObject JO) {
		AirlineOffice AO = new AirlineOffice();

		AO.setOfficeID(Json.getString_FromJsonObject(JO, "officeID"));
		AO.setCountryName(Json.getString_FromJsonObject(JO, "countryName"));
		AO.setCountryCode(Json.getString_FromJsonObject(JO, "countryCode"));
		AO.setCityName(Json.getString_FromJsonObject(JO, "cityName"));

		// These initial objects are only placeholders; each is overwritten below by the object its
		// helper returns.
		List<Telephone> Telephones = new ArrayList<Telephone>();
		Address address = new Address();
		GeoLocation GL = new GeoLocation();

		address = parseAddress(Json.getJsonObject_FromJsonObject(JO, "address"));
		AO.setAddress(address);

		Telephones = parseTelephonesList(Json.getJsonArray_FromJsonObject(JO, "listTelephones"));
		AO.setListTelephones(Telephones);

		GL = parseGeoLoaction(Json.getJsonObject_FromJsonObject(JO, "geoLocation"));
		AO.setGeoLocation(GL);
		return AO;

	}

	public GeoLocation parseGeoLoaction(JSONObject JO) {
		GeoLocation GL = new GeoLocation();

		GL.setAccuracy(Json.getString_FromJsonObject(JO, "accuracy"));
		GL.setLatitude(Json.getString_FromJsonObject(JO, "latitude"));
		GL.setLongitude(Json.getString_FromJsonObject(JO, "longitude"));

		return GL;
	}

	public List<Telephone> parseTelephonesList(JSONArray JA) {
		List<Telephone> Telephones = new ArrayList<Telephone>();

		// The null check sits in the loop condition, so a null array produces an empty list
		// instead of failing on length().
		for (int i = 0; JA != null && i < JA.length(); i++) {
			Telephone Tele = new Telephone();
			JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);

			Tele.setAreaCityCode(Json.getString_FromJsonObject(JO, "areaCityCode"));
			// "formatted" is read as a boolean while every other telephone field is read as a
			// string.
			Tele.setFormatted(Json.getBoolean_FromJsonObject(JO, "formatted"));
			Tele.setPhoneLocationType(Json.getString_FromJsonObject(JO, "phoneLocationType"));
			Tele.setPhoneNumber(Json.getString_FromJsonObject(JO, "phoneNumber"));
			Tele.setTravlerRefNbr(Json.getString_FromJsonObject(JO, "travlerRefNbr"));
			Tele.setPhoneTechType(Json.getString_FromJsonObject(JO, "phoneTechType"));

			Telephones.add(Tele);
		}

		return Telephones;
	}

	/**
	 * Only the "formatted" flag and the "addressLines" array are read; any other keys in the
	 * address object are ignored.
	 */
	public Address parseAddress(JSONObject JO) {
		Address address = new Address();

		address.setFormatted(Json.getBoolean_FromJsonObject(JO, "formatted"));

		List<String> AddressLinesList = new ArrayList<String>();
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "addressLines");
		// Same null guard as the telephone loop: a missing array gives an empty line list, and the
		// lines keep their response order.
		for (int i = 0; JA != null && i < JA.length(); i++) {
			AddressLinesList.add(Json.getString_FromJsonArray(JA, i));
		}

		address.setAddressLines(AddressLinesList);

		return address;
	}

}
