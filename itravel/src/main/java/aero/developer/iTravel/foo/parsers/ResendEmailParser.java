package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResendEmailParser {
	
	private String response;
	public ResendEmailParser(String response)
    {
		this.response = response;
    }
	
	/**
	 * Parses the response.
	 * @return null on success or when no errors are given, otherwise the list of errors
	 */
	public List<Error> Parse()
	{
		// Malformed JSON is caught and printed, and an empty error list is returned rather than
		// null, so it is not read as success.
		try {
			JSONObject JO = new JSONObject(response);

			boolean success = Json.getBoolean_FromJsonObject(JO, "success");
				
			if (success)
				return null;
			
			else
			{
				JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
				ErrorParser Ep = new ErrorParser(Errors_Array);
				List<Error> object = Ep.getObject();
				// A failure with an absent or empty "Errors" list also returns null. The return
				// value alone cannot tell that case from success.
				if (object != null && object.size() > 0)
				{
					return object;
				}
			}
						
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<Error>();
		}
		return null;
	}

}
