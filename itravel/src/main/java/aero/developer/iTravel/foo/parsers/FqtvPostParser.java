/*
 * Turns the response of a frequent-flyer post into an FqtvPost. The constructor first asks
 * RequestFailParser whether the request failed, and a failure becomes a single Error with success
 * false. A null response becomes a connection error. Anything else is read field by field by
 * Parse_FQTV, which takes errors from ErrorParser, warnings from the Warnings array and codes from
 * DCSCodesParser.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.FqtvPost;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FqtvPostParser {
	FqtvPost fqtvPost = new FqtvPost();
	
	public FqtvPostParser(JSONObject JO) {
		List<Error> addedErrors = new ArrayList<Error>();
		
		if(JO != null) {
			RequestFailParser requestFailedparser = new RequestFailParser(JO);
			RequestFail requestFailed = requestFailedparser.getObject();
			// Both texts must be non-null for the failure path; a failed request with a null
			// status text falls through to normal parsing of the body. The code is "-3" when no
			// response came, otherwise the numeric status as text, e.g. status 500 gives code
			// "500".
			if(requestFailed.isFail() && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null) {
				if(requestFailed.isNoResponse()) {
					addedErrors.add(new Error("-3","SERVICE_NOT_AVAILABLE",requestFailed.getResponseText(),""));	
				}
				
				else {
					addedErrors.add(new Error(""+requestFailed.getStatus(),requestFailed.getStatusText(),requestFailed.getResponseText(),""));
				}
				
				fqtvPost.setErrors(addedErrors);
				fqtvPost.setSuccess(false);
			}
			else {
				System.out.println("Parse_CheckinSeat RESPONSE: " + JO.toString());
				// Replaces the field's object, so nothing set on it earlier survives.
				fqtvPost = Parse_FQTV(JO);
			}
		}
		
		else {
			// A null object is reported as a connection problem with code "-2".
			addedErrors.add(new Error("-2","No_Internet", "Internet Connection Problem", ""));
			fqtvPost.setErrors(addedErrors);
			fqtvPost.setSuccess(false);
			System.out.println("Parse_CheckinSeat RESPONSE: JSON OBJECT NULL");
		}
	}
	
	
	public FqtvPost getObject() {
		return fqtvPost;
	}
	
	private FqtvPost Parse_FQTV(JSONObject JO) {
		FqtvPost CPObject = new FqtvPost();
		
		CPObject.setProcessingDurationMillis(Json.getInteger_FromJsonObject(JO, "processingDurationMillis"));
		CPObject.setAuthorisedAPI(			 Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		CPObject.setSuccess( 				 Json.getBoolean_FromJsonObject(JO, "success"));
		CPObject.setAirline( 				 Json.getString_FromJsonObject(JO, "airline"));

		CPObject.setErrors(getErrors(JO));
		
		CPObject.setWarnings(getWarnings(JO));

		DCSCodesParser dParser = new DCSCodesParser(Json.getJsonObject_FromJsonObject(JO, "DCSCodes"));
	     CPObject.setDscCodes(dParser.getObject());
		
		return CPObject;
	}
	
	
	private List<Error> getErrors(JSONObject JO) {
		
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		
		return Ep.getObject();
	}
	
	
	private List<String> getWarnings(JSONObject JO)
	{
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
		List<String> WarningsList = new ArrayList<String>();
		
		if(JA != null)
		{
			// Adds each element as the helper returns it, with no filtering of null entries.
			for(int i  = 0; i < JA.length(); i++)
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
		}
		
		return WarningsList; 	
	}


}
