package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Activities;
import aero.developer.iTravel.foo.objects.ApiLoyalty;
import aero.developer.iTravel.foo.objects.LoggedUser_Activity;
import aero.developer.iTravel.foo.utils.AppStatics;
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

public class ApiLoyaltyParser {
	ApiLoyalty LoyaltyObject = new ApiLoyalty();
	JSONObject JO;

	/* Call the API and fill the object */
	public ApiLoyaltyParser(String Username, String Password) {
		String url = AppStatics.api_URL + AppStatics.url_Travelapi_Loyalty + AppStatics.api_AIRLINE_CODE + "/"
				+ Username + "/" + android.net.Uri.encode(Password);
		String callback = HandleInternetCall(url); // Handle Internet Data
		if (callback != null) {
			JO = Json.getJSONObject_FromString(callback);
			StartParsing(JO); // Parse the content of the Object
		}

	}

	/* Getter method to return the parsed object */
	public ApiLoyalty getObject() {
		return LoyaltyObject;
	}

	/*
	 * Checking for all used String Values in the Object,
	 * if there is no value given, assign null to the given variable in the Object
	 */
	public void StartParsing(JSONObject JO) {
		SetErrors(JO);
		SetAllStrings(JO);
		SetWarnings(JO);

		/*
		 * Checking if there is any problem in the request?
		 * if (AuthorizeApi, LogInSuccess, Errors == null) = no problem
		 */
		if (noProblem()) {
			LoyaltyObject.setResponseCode(Json.getString_FromJsonObject(JO, "responseCode"));
			LoyaltyObject.setMemberId(Json.getString_FromJsonObject(JO, "memberId"));
			LoyaltyObject.setFirstName(Json.getString_FromJsonObject(JO, "firstName"));
			LoyaltyObject.setLastName(Json.getString_FromJsonObject(JO, "lastName"));
			LoyaltyObject.setTier(Json.getString_FromJsonObject(JO, "tier"));
			LoyaltyObject.setBalance(Json.getString_FromJsonObject(JO, "balance"));
			LoyaltyObject.setResponseData(Json.getString_FromJsonObject(JO, "responseData"));
			LoyaltyObject.setTransId(Json.getString_FromJsonObject(JO, "transId"));
			LoyaltyObject.setMilesToNextTier(Json.getString_FromJsonObject(JO, "milesToNextTier"));

			// ExpriringActivities
			Gson gson = new Gson();
			Type LoggedUser_ActivityType = new TypeToken<List<LoggedUser_Activity>>() {
			}.getType();
			List<LoggedUser_Activity> expriringActivities = new ArrayList<LoggedUser_Activity>();
			if (JO.has("expriringActivities")) {

				try {
					expriringActivities = gson.fromJson(JO.getString("expriringActivities"),
							LoggedUser_ActivityType);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			LoyaltyObject.setExpriringActivities(expriringActivities);

			// Activities
			Type ActivitiesType = new TypeToken<List<Activities>>() {
			}.getType();
			List<Activities> activities = new ArrayList<Activities>();
			if (JO.has("activities")) {

				try {
					activities = gson.fromJson(JO.getString("activities"), ActivitiesType);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			LoyaltyObject.setActivities(activities);

		}
	}

	/* Handling Internet Call and return data */
	private String HandleInternetCall(String url) {
		HttpRequest httpDataCall = new HttpRequest();
		HttpData HD = httpDataCall.get(url);

		String content = null;
		if (HD != null) {
			content = HD.content;
			if (content == null) {
				Json.errors.add("No_Internet");
			} else
			/* Checking if the content is empty */
			if (content.trim().equalsIgnoreCase("")) {
				Functions.println("Empty_Response");
				Json.errors.add("Empty_Response");
				return null;
			} else {
				Functions.println("Internet_OK");
				Functions.println("Internet: " + content);
			}

		}
		return content;

	}

	/* Set all values of Strings */
	public void SetAllStrings(JSONObject JO) { // Using the global Object
		LoyaltyObject.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		LoyaltyObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		LoyaltyObject.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
		LoyaltyObject.setAirline(Json.getString_FromJsonObject(JO, "airline"));
	}

	/* Get Errors and assign with the object */
	public void SetErrors(JSONObject JO) { // Using the global Object
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		LoyaltyObject.setErrors(Ep.getObject());
	}

	/* Get Warnings and assign with the object */
	public void SetWarnings(JSONObject JO) { // Using the global Object
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");

		List<String> WarningsList = LoyaltyObject.getWarnings();
		if (WarningsList == null) {
			WarningsList = new ArrayList<String>();
		}
		WarningsList.clear();

		if (JA != null) {
			for (int i = 0; i < JA.length(); i++)
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
		}
		LoyaltyObject.setWarnings(WarningsList);

	}

	/*
	 * Checking if there is any problem in the request?
	 * If any one of (AuthorizationAPI, LogInSuccess, Errors) return any problem
	 * if (AuthorizeApi, LogInSuccess, Errors == null) = no problem
	 */
	public boolean noProblem() {
		if (LoyaltyObject.isAuthorisedAPI() && LoyaltyObject.isSuccess()
				&& (LoyaltyObject.getErrors() == null || LoyaltyObject.getErrors().size() == 0))
			return true;

		if (LoyaltyObject.isAuthorisedAPI() == false) {
			LoyaltyObject.getErrors().add(new aero.developer.iTravel.foo.objects.Error("-3",
					"No Authorization", "Not Authorized to access server", ""));
		}
		if (LoyaltyObject.isSuccess() == false) {
			LoyaltyObject.getErrors().add(new aero.developer.iTravel.foo.objects.Error("-3",
					"Failed", "Succes=false", ""));
		}
		return false;

	}

	/* Print the needed details about the errors */
	public void printErrorDetails() {
		int e;
		if (LoyaltyObject.getErrors() != null)
			e = LoyaltyObject.getErrors().size();
		else
			e = -1;

		Functions.println(
				"Error Details: \n" +
						"Authorized: " + LoyaltyObject.isAuthorisedAPI() + "\n" +
						"Success: " + LoyaltyObject.isSuccess() + "\n" +
						"#Error: " + e);

		if (e > 0) {
			for (int i = 0; i < LoyaltyObject.getErrors().size(); i++) {
				Functions.println("Error(" + (i + 1) + "): "
						+ LoyaltyObject.getErrors().get(i).getMessage());
			}
		}
	}

}
