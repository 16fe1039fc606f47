/*
 * Fetches the API status endpoint for the configured airline and parses the reply into a
 * TravelApiStatus. The constructor builds the URL, performs a GET through HttpRequest and parses
 * the text into JSON before StartParsing fills errors, header fields and warnings. When there are
 * no errors, it also fills the jmxPath strings and one APIStats entry per element of the APIStats
 * array. Network problems are added to the shared Json.errors list and leave the object unparsed.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.APIStats;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.TravelApiStatus;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelApiStatusParser {

	TravelApiStatus TASObject = new TravelApiStatus();
	/**
	 * Holds the parsed response, and is set only when the HTTP call returned usable content.
	 */
	JSONObject JO;
	
	public TravelApiStatusParser(){
	   	// The parts are joined with no separators, so each static must supply its own slashes.
	   	String url = AppStatics.api_URL + AppStatics.url_Travelapi_Status + AppStatics.api_AIRLINE_CODE;
	   	String callback = HandleInternetCall(url);
	   	// A null callback skips parsing completely, and getObject then returns a default
	   	// TravelApiStatus.
	   	if (callback != null) {
	   		JO = Json.getJSONObject_FromString(callback);
	   		StartParsing(JO);
	   	}
	}
	
	
	public void StartParsing(JSONObject JO){
		SetErrors(JO);
		SetAllStrings(JO);
		SetWarnings(JO);
		// jmxPath and APIStats are read only when the Errors array produced no entries.
		if (TASObject.getErrors().size()==0){
			JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "jmxPath");
			List<String> jmxPath = new ArrayList<String>();
			for (int i=0; i<JA.length();i++)
				jmxPath.add(Json.getString_FromJsonArray(JA, i));
			TASObject.setJmxPath(jmxPath);
			
			JA = Json.getJsonArray_FromJsonObject(JO, "APIStats");
			List<APIStats> APIStatsList = new ArrayList<APIStats>();
			for (int i=0; i<JA.length();i++){
				APIStats APIS = ParseAPIS(Json.getJsonObject_FromJsonArray(JA, i));
				APIStatsList.add(APIS);
			}
			TASObject.setListAPIStats(APIStatsList);
			
		}
	}
	
	/**
	 * Every statistic, including the counts and timestamps, is stored as a string copied directly
	 * by key.
	 */
	public APIStats ParseAPIS(JSONObject JO){
		APIStats APIStat = new APIStats();
		
		APIStat.setApiName(Json.getString_FromJsonObject(JO, "apiName"));
		APIStat.setLastProcessingDurationMillis(Json.getString_FromJsonObject(JO, "lastProcessingDurationMillis"));
		APIStat.setSuccessCount(Json.getString_FromJsonObject(JO, "successCount"));
		APIStat.setErrorCount(Json.getString_FromJsonObject(JO, "errorCount"));
		APIStat.setLastErrorMsg(Json.getString_FromJsonObject(JO, "lastErrorMsg"));
		APIStat.setLastSuccessDateTime(Json.getString_FromJsonObject(JO, "lastSuccessDateTime"));
		APIStat.setLastErrorDateTime(Json.getString_FromJsonObject(JO, "lastErrorDateTime"));
		
		
		return APIStat;
	}
	
	public TravelApiStatus getObject(){
		return this.TASObject;
	}
	
	/**
	 * Has three failure outcomes: a null HttpData returns null without recording anything, null
	 * content records "No_Internet", and whitespace-only content records "Empty_Response"; for
	 * example, "  " trims to "" and counts as empty.
	 */
	private String HandleInternetCall(String url){
		HttpRequest httpDataCall = new HttpRequest();
   		HttpData HD = httpDataCall.get(url);
   		if (HD != null){
			String content = HD.content;
			if (content == null){
				Json.errors.add("No_Internet");
				return null;
			}
	   		else if (content.trim().equalsIgnoreCase("")){
	   			Functions.println("Empty_Response");
	   			Json.errors.add("Empty_Response"); 
	   			return null;
	   		}
   			else {
   				Functions.println("Internet_OK");
   				Functions.println("Internet: " + content);
   			}
   			return content;
	   	}
		else { 
			return null;
		}
	}
	
	public void SetAllStrings(JSONObject JO){
		TASObject.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		TASObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		TASObject.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
		TASObject.setAirline(Json.getString_FromJsonObject(JO, "airline"));
	}
	
	public void SetErrors(JSONObject JO){
		JSONArray Errors_Array=Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep= new ErrorParser(Errors_Array);
		TASObject.setErrors(Ep.getObject());
	}
	
	/**
	 * The existing warnings list is reused and cleared, so parsing again replaces the old warnings
	 * instead of adding to them.
	 */
	public void SetWarnings(JSONObject JO){
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
		List<String> WarningsList =TASObject.getWarnings();
		if (WarningsList==null){
			WarningsList = new ArrayList<String>();
		}
		WarningsList.clear();
		if (JA!=null)
			for (int i=0; i<JA.length();i++)
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
		TASObject.setWarnings(WarningsList);
	}
	
	/**
	 * Each failing flag appends a synthetic error, and repeated calls append these again.
	 */
	public boolean noProblem(){
		if (TASObject.isAuthorisedAPI() && TASObject.isSuccess() && (TASObject.getErrors()==null || TASObject.getErrors().size()==0))
			return true;
		else{
			if (!TASObject.isAuthorisedAPI())
				TASObject.getErrors().add(new Error("-3", "No Authorization", "Not Authorized to access server", ""));
			if (!TASObject.isSuccess())
				TASObject.getErrors().add(new Error("-3", "Failed", "Succes=false", ""));

			return false;
		}
	}
	
	/**
	 * The count -1 marks a null error list; messages are printed only when the count is positive.
	 */
	public void printErrorDetails(){
		int e=-1;
		if(TASObject.getErrors()!=null)
			e=TASObject.getErrors().size();
		Functions.println("Error Details: " + "\nAuthorized: " +  TASObject.isAuthorisedAPI() + "\nSuccess: " + TASObject.isSuccess() + "\n#Error: " + e);
		if (e>0){
			for (int i=0; i<TASObject.getErrors().size(); i++){
				Functions.println("Error(" +( i+1) +"): " + TASObject.getErrors().get(i).getMessage());
			}
		}
	}
	
}
