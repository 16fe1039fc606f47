/*
 * Turns a service JSON response into a NativeSpecificInfo whose nested item is the entry whose
 * osType matches the app's channel. The constructor runs StartParsing, which first checks the
 * transport outcome through RequestFailParser. A failed request yields one synthetic error and
 * success false. Otherwise errors, top-level flags, warnings and then the matching item are copied
 * in. getObject returns the shared result, and noProblem and printErrorDetails inspect it
 * afterwards, so they depend on parsing having run first.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.NativeSpecificInfo;
import aero.developer.iTravel.foo.objects.NativeSpecificInfoItem;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeSpecificInfoParser {

	NativeSpecificInfo nativeSpecificInfo = new NativeSpecificInfo();

	/**
	 * A null JO skips parsing, leaving an empty NativeSpecificInfo for getObject.
	 */
	public NativeSpecificInfoParser(JSONObject JO) {
		this.nativeSpecificInfo = new NativeSpecificInfo();
		if (JO != null) {
			StartParsing(JO);
		}
	}

	public NativeSpecificInfo getObject() {
		return nativeSpecificInfo;
	}

	public void StartParsing(JSONObject JO) {

		List<Error> addedErrors = new ArrayList<Error>();

		RequestFailParser requestFailedparser = new RequestFailParser(JO);
		RequestFail requestFailed = requestFailedparser.getObject();

		boolean failed = requestFailed.isFail();

		// This path is taken only when the fail flag is set and both texts are present; otherwise
		// the body is parsed as normal. A missing response maps to code -3. Any other failure
		// turns the numeric status into a string code, so status 500 gives "500".
		if (failed && (requestFailed.getResponseText() != null) && (requestFailed.getStatusText() != null)) {
			if (requestFailed.isNoResponse()) {
				addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
	
			} else {
				addedErrors.add(new Error(requestFailed.getStatus() + "", requestFailed.getStatusText(), requestFailed.getResponseText(),
						""));
			}

			nativeSpecificInfo.setErrors(addedErrors);
			nativeSpecificInfo.setSuccess(false);

		} else {
			// Errors are set before the flags and the item, because the item is parsed only when
			// that error list is empty.
			SetErrors(JO);
			SetAllStrings(JO);
			List<String> warnings = getWarnings(JO);
			nativeSpecificInfo.setWarnings(warnings);
			// The instance is not kept; it is built here, before the loop reads
			// AppStatics.channel.
			new AppStatics(AppController.getInstance().getApplicationContext());

			if (nativeSpecificInfo.getErrors().size() == 0) {

				String nativeSpecificInfoJSON_String = Json.getString_FromJsonObject(JO, "nativeSpecificInfo");

				// Parse upgrade response
				JSONArray jsonArray = Json.getJSONArray_FromString(nativeSpecificInfoJSON_String);
				NativeSpecificInfoItem nativeItem = null;

				// Each element whose osType equals the channel, ignoring case, replaces
				// nativeItem. With several matches the last one wins, and with none the stored
				// item stays null.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = Json.getJsonObject_FromJsonArray(jsonArray, i);

					if (Json.getString_FromJsonObject(item, "osType") != null && Json.getString_FromJsonObject(item, "osType").equalsIgnoreCase(AppStatics.channel)) {
						nativeItem = new NativeSpecificInfoItem();
						nativeItem.setOsType(Json.getString_FromJsonObject(item, "osType"));
						nativeItem.setUpdateVersion(Json.getString_FromJsonObject(item, "updateVersion"));

						List<String> forceUpdateVersions = new ArrayList<String>();
						JSONArray forceUpdateVersionsArray = Json.getJsonArray_FromJsonObject(item, "forceUpdateVersions");
						// The null check in the loop condition lets an absent forceUpdateVersions
						// array produce an empty list.
						for (int j = 0; forceUpdateVersionsArray != null && j < forceUpdateVersionsArray.length(); j++) {
							forceUpdateVersions.add(Json.getString_FromJsonArray(forceUpdateVersionsArray, j));
						}
						nativeItem.setForceUpdateVersions(forceUpdateVersions);
					}

				}

				nativeSpecificInfo.setNativeSpecificInfo(nativeItem);
			}

		}
	}

	public void SetAllStrings(JSONObject JO) {
		nativeSpecificInfo.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		nativeSpecificInfo.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		nativeSpecificInfo.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));

		nativeSpecificInfo.setAirline(Json.getString_FromJsonObject(JO, "airline"));
	}

	public void SetErrors(JSONObject JO) {
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		nativeSpecificInfo.setErrors(Ep.getObject());
	}

	private List<String> getWarnings(JSONObject Json_callBack) {
		JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "Warnings");
		List<String> WarningsList = new ArrayList<String>();

		if (JA != null) {
			for (int i = 0; i < JA.length(); i++) {
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
			}
		}

		return WarningsList;
	}

	/**
	 * Returns true only when the API is authorised, success is true and the error list is null or
	 * empty. On a problem it returns false and also appends a -3 error for each false flag, so
	 * every repeated call adds those errors again.
	 */
	public boolean noProblem() {
		boolean problem;

		if (nativeSpecificInfo.isAuthorisedAPI() == false || nativeSpecificInfo.isSuccess() == false || (nativeSpecificInfo.getErrors() != null && nativeSpecificInfo.getErrors().size() > 0)) {
			problem = false;

			if (nativeSpecificInfo.isAuthorisedAPI() == false) {
				nativeSpecificInfo.getErrors().add(new Error("-3", "No Authorization", "Not Authorized to access server", ""));
			}
			if (nativeSpecificInfo.isSuccess() == false) {
				nativeSpecificInfo.getErrors().add(new Error("-3", "Failed", "Succes=false", ""));
			}

		} else {
			problem = true;
		}

		return problem;
	}

	public void printErrorDetails() {
		// -1 marks a null error list, which sets it apart from an empty list (0) in the printed
		// count.
		int e = -1;

		if (nativeSpecificInfo.getErrors() != null) {
			e = nativeSpecificInfo.getErrors().size();
		}

		Functions.println("Error Details: \n" + "Authorized: " + nativeSpecificInfo.isAuthorisedAPI() + "\n" + "Success: " + nativeSpecificInfo.isSuccess() + "\n"
				+ "#Error: " + e);

		if (e > 0) {
			for (int i = 0; i < nativeSpecificInfo.getErrors().size(); i++) {
				Functions.println("Error(" + (i + 1) + "): " + nativeSpecificInfo.getErrors().get(i).getMessage());

			}
		}

	}

}
