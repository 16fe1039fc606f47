/*
 * Produces ReturnOption objects by running the array through OutboundOptionsParser in return mode
 * and wrapping each resulting OutboundOption in a ReturnOption; a separate method builds a single
 * ReturnOption holding only flights.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.ReturnOption;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReturnOptionParser {
	
	List<ReturnOption> RO_List = new ArrayList<ReturnOption>();
	
	public ReturnOptionParser(JSONArray JA)
	{
		// A null array leaves the empty list from the field initializer, so getObject still
		// returns a list.
		if (JA != null)
		{
			RO_List = new ArrayList<ReturnOption>();
			
			boolean asReturnObject = true;
			OutboundOptionsParser OO_Parser = new OutboundOptionsParser(JA, asReturnObject);
			
			List<OutboundOption> tmpObo = OO_Parser.getObject();
			ReturnOption roObject;
			// One ReturnOption per parsed option, in the same order, with one console line printed
			// for each.
			for (int i=0 ; i<tmpObo.size(); i++){
				System.out.println("Adding Casted ReturnOption");
				roObject = new ReturnOption(tmpObo.get(i));
				RO_List.add(roObject);
			}
		}
	}
	
	// to parse single return option object
	public ReturnOption ParseSingleReturnOption(JSONObject JO)
	{
		// Never returns null: a null JO gives a ReturnOption with no fields set, otherwise only
		// the flights are filled.
		ReturnOption RO = new ReturnOption();
		if (JO != null)
		{
			FlightsParser Flight_Parser = new FlightsParser(
					Json.getJsonArray_FromJsonObject(JO, "flights"));
			RO.setFlights(Flight_Parser.getObject());
		}
		return RO;
	}
	
	public List<ReturnOption> getObject() 
	{
		return RO_List;
	}
	
	
}
