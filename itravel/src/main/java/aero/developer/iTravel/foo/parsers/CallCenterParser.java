/*
 * Builds a list of CallCenter objects from a JSON array, each holding a titles map and a list of
 * ContactDetails. The constructor calls Parse_CcObject only for a non-null array. That method
 * walks the elements, and getHashMap turns both "titles" and each contact's "descriptions" into
 * string maps. Contact details come from a "contactDetails" value that is read as a string and
 * parsed again into an array.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.CallCenter;
import aero.developer.iTravel.foo.objects.ContactDetails;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallCenterParser {
	List<CallCenter> CC_Object_List = new ArrayList<CallCenter>();

	public CallCenterParser(JSONArray json_arr) {
		// Replaces the list again, so getObject returns an empty list when json_arr is null.
		CC_Object_List = new ArrayList<CallCenter>();

		if (json_arr != null) {
			Parse_CcObject(json_arr);
		}
	}

	private void Parse_CcObject(JSONArray json_arr) {
		try {
			for (int i = 0; i < json_arr.length(); i++) {

				CallCenter CC_Object = new CallCenter();
				List<ContactDetails> contactDetails_ArrayList = new ArrayList<ContactDetails>();

				// Parse CallCenter
				JSONObject J_CC = Json.getJsonObject_FromJsonArray(json_arr, i);
				JSONObject JTitlesTemp = Json.getJsonObject_FromJsonObject(J_CC, "titles");
				// When the titles object is absent, an empty map is stored instead of null.
				CC_Object.setTitles(JTitlesTemp != null ? getHashMap(JTitlesTemp) : new HashMap<String, String>());

				// Parse contactdetails
				String J_CD1 = Json.getString_FromJsonObject(J_CC, "contactDetails");
				// The array is rebuilt from the field's string value rather than read directly as
				// an array.
				JSONArray J_CD_Array = Json.getJSONArray_FromString(J_CD1);

				for (int j = 0; j < J_CD_Array.length(); j++) {
					ContactDetails contactDetails = new ContactDetails();
					HashMap<String, String> descriptions = new HashMap<String, String>();

					JSONObject J_CD_Object = Json.getJsonObject_FromJsonArray(J_CD_Array, j);
					contactDetails.setContact(Json.getString_FromJsonObject(J_CD_Object, "contact"));
					contactDetails.setPhone(Json.getBoolean_FromJsonObject(J_CD_Object, "phone"));
					contactDetails.setFax(Json.getBoolean_FromJsonObject(J_CD_Object, "fax"));
					contactDetails.setEmail(Json.getBoolean_FromJsonObject(J_CD_Object, "email"));

					// Parse Descriptions
					JSONObject JDescTemp = Json.getJsonObject_FromJsonObject(J_CD_Object, "descriptions");
					// When the descriptions object is absent, the empty map created above is kept.
					if (JDescTemp != null) {
						descriptions = getHashMap(JDescTemp);
					}

					// Add Descriptions to contactDetails
					contactDetails.setDescriptions(descriptions);

					contactDetails.setTextOnly(Json.getBoolean_FromJsonObject(J_CD_Object, "textOnly"));
					contactDetails_ArrayList.add(contactDetails);

				}

				CC_Object.setContactDetails(contactDetails_ArrayList);
				// A call center is added only after all of its contacts have parsed, so an
				// exception partway through one entry drops that entry entirely.
				this.CC_Object_List.add(CC_Object);
			}
		} catch (Exception e) {
			// The try covers the whole outer loop, so one exception also skips every later
			// element; only entries finished before it remain in the list.
			Json.errors.add("Exception: " + e.getMessage());
		}
	}

	/**
	 * Copies each key of jsonIn together with its value read as a string. HashMap does not keep
	 * the JSON key order.
	 */
	public HashMap<String, String> getHashMap(JSONObject jsonIn) {

		HashMap<String, String> langsHashMap = new HashMap<String, String>();
		Iterator iter = jsonIn.keys();
		while (iter.hasNext()) {

			String key = (String) iter.next();
			String value = Json.getString_FromJsonObject(jsonIn, key);

			langsHashMap.put(key, value);
		}

		return langsHashMap;
	}

	public List<CallCenter> getObject() {
		return this.CC_Object_List;
	}

}
