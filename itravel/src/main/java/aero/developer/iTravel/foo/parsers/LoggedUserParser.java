/*
 * Builds a LoggedUser from a loyalty account response. The constructor calls StartParsing only for
 * a non-null object; otherwise getObject returns a fresh LoggedUser. StartParsing turns a request
 * failure into one Error. Otherwise it sets errors, common flags and warnings, then reads profile
 * fields only when the error list is empty, choosing between two field layouts. noProblem and
 * printErrorDetails inspect the result afterwards, and noProblem can append errors to it.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Activities;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.LoggedUser_Activity;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoggedUserParser {
	LoggedUser loggedUser = new LoggedUser();
	
	public LoggedUserParser(JSONObject JO) {
		
		loggedUser = new LoggedUser();
		
		if(JO != null) {
			StartParsing(JO);
		}
	}

	public LoggedUser getObject() {
		return loggedUser;
	}
	
	
	public void StartParsing(JSONObject JO) {
		List<Error> addedErrors = new ArrayList<Error>();
		
		RequestFailParser requestFailedparser = new RequestFailParser(JO);
		RequestFail requestFailed = requestFailedparser.getObject();
		// The failure path needs both texts non-null; code "-3" marks no response, otherwise the
		// status is used as text.
		if(requestFailed.isFail() && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null) {
			if(requestFailed.isNoResponse()) {
				addedErrors.add(new Error("-3","SERVICE_NOT_AVAILABLE",requestFailed.getResponseText(),""));	
			}
			
			else {
				addedErrors.add(new Error(""+requestFailed.getStatus(),requestFailed.getStatusText(),requestFailed.getResponseText(),""));
			}
			
			loggedUser.setErrors(addedErrors);
			loggedUser.setSuccess(false);
		}
		
		else {
		
			// SetErrors must run before the size check below, since that check decides whether any
			// profile field is read.
			SetErrors(JO);
			
			SetAllStrings(JO);
			
			List<String>Warnings = getWarnings(JO); 
			loggedUser.setWarnings(Warnings);
			
			// Any reported error skips all profile fields and activity lists, leaving them at the
			// LoggedUser defaults.
			if(loggedUser.getErrors().size() == 0) {
				String responseCode = null;
			    String lastName = null;
			    String firstName = null;
			    String responseData = null;
			    String memberId = null;
			    String tier = null;
			    double balance = 0.0;
			    String transId = null;
			    double milesToNextTier = 0.0;
				
				// A JSONException from any getter ends this block early: fields read before it
				// keep their values, the rest keep the defaults above, and the activity lists are
				// still parsed.
				try {
					// responses with "givenNames" use a different set of field names
					if(!JO.has("givenNames")) {
							
								// Only this layout supplies responseCode, responseData, memberId
								// and transId; in the other layout they stay null.
								if(JO.has("responseCode")) {
									responseCode = JO.getString("responseCode");
								}
								
								if(JO.has("lastName")) {
									lastName = JO.getString("lastName");
								}
								
								if(JO.has("firstName")) {
									firstName = JO.getString("firstName");
								}
								
								if(JO.has("responseData")) {
									responseData = JO.getString("responseData");
								}
								
								if(JO.has("memberId")) {
									memberId = JO.getString("memberId");
								}
								
								if(JO.has("balance")) {
									balance = JO.getDouble("balance");
								}
								
								if(JO.has("transId")) {
									transId = JO.getString("transId");
								}
								
								if(JO.has("milesToNextTier")) {
									milesToNextTier = JO.getDouble("milesToNextTier");
								}
								
								if(JO.has("tier")) {
									tier = JO.getString("tier");
								}
								
							
					}
					else {
						// Names are trimmed in this layout but not in the other.
						if (JO.has("surname")) {
							lastName = JO.getString("surname").trim();
						}
						
						if (JO.has("givenNames")) {
							firstName = JO.getString("givenNames").trim();
						}
						
						if(JO.has("currentBalance")) {
							balance = JO.getDouble("currentBalance");
						}
						if(JO.has("milesToNextTier")) {
							milesToNextTier = JO.getDouble("milesToNextTier");
						}
						// bonusMiles is added after currentBalance is read, so 1000 current and
						// 250 bonus give a balance of 1250; with no currentBalance the bonus alone
						// counts.
						if(JO.has("bonusMiles")) {
							balance = balance + JO.getDouble("bonusMiles");
						}
						if(JO.has("currentTier")) {
							tier = JO.getString("currentTier");
						}
						
						
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				 
				// Each list is read from its string form and parsed by Gson into the given list
				// type; a read or syntax error is printed and the empty list kept.
				Gson gson = new Gson();
		   	 	Type LoggedUser_ActivityType = new TypeToken<List<LoggedUser_Activity>>(){}.getType();		
		   	 	List<LoggedUser_Activity> expriringActivities = new ArrayList<LoggedUser_Activity>();
			
		   	 	if (JO.has("expriringActivities")) {
					try {
						expriringActivities = gson.fromJson(JO.getString("expriringActivities"), LoggedUser_ActivityType);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
			   	 	
		   	 	}
		   	 	
		   	 	
		   	 	Type ActivitiesType = new TypeToken<List<Activities>>(){}.getType();		
		   	 	List<Activities> activities = new ArrayList<Activities>();
		   	 	if(JO.has("activities")) {
		   	 		
		   	 		try {
						activities = gson.fromJson(JO.getString("activities"), ActivitiesType);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
			   	 	
					
		   	 	}
		   	 	
				
				// All locals are copied at once, so fields the chosen layout lacks are set to null
				// or 0.0 rather than left as they were.
				loggedUser.setResponseCode(responseCode);
				loggedUser.setFirstName(firstName);
				loggedUser.setLastName(lastName);
				loggedUser.setResponseData(responseData);
				loggedUser.setMemberId(memberId);
				loggedUser.setTier(tier);
				loggedUser.setBalance(balance);
				loggedUser.setTransId(transId);
				loggedUser.setMilesToNextTier(milesToNextTier);
				
				loggedUser.setExpriringActivities(expriringActivities);
				loggedUser.setActivities(activities);
				
				
				
			}
			
		}
	}
	
	
    public void SetAllStrings(JSONObject JO)
    {
    	
       // processingDurationMillis is stored as a string here.
       loggedUser.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		
       loggedUser.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
       loggedUser.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
        
       loggedUser.setAirline(Json.getString_FromJsonObject(JO, "airline"));

	}
	
	
	/**
	 * Replaces any errors already on the user, including those from an earlier call.
	 */
	public void SetErrors(JSONObject JO)
	{
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		
		
		loggedUser.setErrors(Ep.getObject());
	}
	
	
	/**
	 * Keeps each element as the helper returns it, with no null filtering.
	 */
	private List<String> getWarnings(JSONObject Json_callBack)
	{
		JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "Warnings");
		List<String> WarningsList = new ArrayList<String>();
		
		if(JA != null)
		{
			for(int i  = 0; i < JA.length(); i++)
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
		}
		
		return WarningsList; 	
	}
	
	
	/**
	 * True only when authorised, successful, and the error list is null or empty. Otherwise one
	 * error is appended per false flag: for example, authorised but not successful appends only
	 * the "Failed" error. If both flags are true but errors exist, nothing is appended. Each call
	 * that returns false appends again.
	 */
	public boolean noProblem()
	{
    	boolean NO_PROBLEM = true;
    	
    	if (loggedUser.isAuthorisedAPI() == true && loggedUser.isSuccess() == true && (loggedUser.getErrors() == null || loggedUser.getErrors().size() == 0))
    		NO_PROBLEM = true;
    	
    	else
    	{
    		NO_PROBLEM = false;
    		
    		if(!loggedUser.isAuthorisedAPI())
    			loggedUser.getErrors().add(new Error("-3","No Authorization","Not Authorized to access server",""));
    			
    		if(!loggedUser.isSuccess())
    			loggedUser.getErrors().add(new Error("-3","Failed","Succes=false",""));
    	}
    	
    	
    	return NO_PROBLEM;
	}
	
	
	/**
	 * The count is -1 when the list is null, which keeps a missing list apart from an empty one.
	 * Messages are printed only for a positive count.
	 */
	public void printErrorDetails()
	{
		int e = -1;
		if(loggedUser.getErrors()!= null)
			e = loggedUser.getErrors().size();
		
		Functions.println("Error Details: \nAuthorized: "+loggedUser.isAuthorisedAPI() +"\nSuccess: "+ loggedUser.isSuccess()+"\n#Error: "+e);
		if(e>0)
		{
			for(int i  = 0; i < loggedUser.getErrors().size(); i++)
			{
				Functions.println("Error("+(i+1)+"): "+ loggedUser.getErrors().get(i).getMessage());
			}
		}
			
	}
	
}
