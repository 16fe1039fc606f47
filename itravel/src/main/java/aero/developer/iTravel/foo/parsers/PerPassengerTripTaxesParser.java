/*
 * Turns per-passenger tax JSON into PerPassengerTripTax objects, from either an array (one entry
 * per element) or a single object, and stores them in a list that getObject returns; each entry's
 * nested taxes array goes through TaxesParser.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.PerPassengerTripTax;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerPassengerTripTaxesParser {

	List<PerPassengerTripTax> PPT_List = new ArrayList<PerPassengerTripTax>();
	
	public PerPassengerTripTaxesParser(JSONArray JA)
	{
		PPT_List = new ArrayList<PerPassengerTripTax>();
		// A null array leaves the list empty; otherwise each element adds one entry, so three
		// elements give a three-entry list, and an element whose lookup yields null adds a null
		// entry.
		if (JA != null)
			for (int i=0; i<JA.length(); i++)
				PPT_List.add(ParseSinglePerPassengerTripTax(Json.getJsonObject_FromJsonArray(JA, i)));
	}
	
	public PerPassengerTripTaxesParser(JSONObject JO)
	{
		// When JO is null the list stays the empty one built by the field initializer, so
		// getObject returns a list in every case.
		if (JO != null)
		{
			PPT_List = new ArrayList<PerPassengerTripTax>();
			PPT_List.add(ParseSinglePerPassengerTripTax(JO));
		}
	}
	
	public PerPassengerTripTax ParseSinglePerPassengerTripTax(JSONObject JO)
	{
		PerPassengerTripTax tax ;
		if (JO != null)
		{
			tax = new PerPassengerTripTax();
			tax.setPassengerType(Json.getString_FromJsonObject(JO, "passengerType"));
			
			tax.setTotalTax(Json.getString_FromJsonObject(JO, "totalTax"));
			
			TaxesParser Tp = new TaxesParser(Json.getJsonArray_FromJsonObject(JO, "taxes"));
			tax.setTaxes(Tp.getObject());
		}
		else
			return null;
		
		return tax;
	}
	
	public List<PerPassengerTripTax> getObject()
	{
		return PPT_List;
	}

}
