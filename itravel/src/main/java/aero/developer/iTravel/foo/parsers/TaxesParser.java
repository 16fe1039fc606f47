/*
 * Converts tax JSON into Tax objects holding amount, code and currency strings, from either an
 * array or a single object. Each element goes through ParseSingleTax, and the resulting list is
 * returned by getObject; null input leaves the initial empty list.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Tax;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaxesParser {

	List<Tax> TaxList = new ArrayList<Tax>();

	public TaxesParser(JSONArray JA) {
		if(JA!=null){
			// Replaces the field's initial list with a fresh one before filling it.
			TaxList = new ArrayList<Tax>();
			for (int i = 0; i < JA.length(); i++) {
				// A null element makes ParseSingleTax return null, which is added to the list as a
				// null entry.
				TaxList.add(ParseSingleTax(Json.getJsonObject_FromJsonArray(JA, i)));
			}
		}
	}

	public TaxesParser(JSONObject JO) {
		if(JO!=null){
			TaxList = new ArrayList<Tax>();
			TaxList.add(ParseSingleTax(JO));
		}
	}

	/********************************************************************************************
	 * @name	ParseSingleTax
	 * @access	Public
	 * @param	JSON object
	 * @return	Tax Object
	 *******************************************************************************************/
	public Tax ParseSingleTax(JSONObject JO) {
		// Stays null and is returned as null when JO is null.
		Tax tax = null;
		if(JO!=null){
			
			tax = new Tax();
			// Amount is kept as the string the Json helper returns; no numeric conversion happens
			// here.
			tax.setAmount(Json.getString_FromJsonObject(JO, "amount"));
			tax.setCode(Json.getString_FromJsonObject(JO, "code"));
			tax.setCurrency(Json.getString_FromJsonObject(JO, "currency"));
		}
		return tax;
	}
	
	/********************************************************************************************
	 * @name	getObject
	 * @access	Public
	 * @param	NA
	 * @return	List of Tax Objects
	 *******************************************************************************************/
	public List<Tax> getObject(){
		return TaxList;
	}
}
