/*
 * Fetches and parses the open-flight check-in status for one flight into a CheckinOpenFlight held
 * by the parser. The constructor checks that the airline code and all three inputs are set, builds
 * a request path from AppStatics pieces, and sends a PUT through HandleInternetCall. On a non-null
 * body it hands the parsed JSON to StartParsing; on every failure path it stores an Error list on
 * the result instead. Callers then read getObject and may call noProblem and printErrorDetails,
 * which both read and act on that same result object.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.CheckinOpenFlight;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckinOpenFlightParser {

    /**
     * Created up front so getObject has an object to return and every branch of the constructor
     * can record errors on it.
     */
    CheckinOpenFlight OpenFlight = new CheckinOpenFlight();
    JSONObject JO;

    public CheckinOpenFlight getObject()
    {
        return OpenFlight;
    }

    public CheckinOpenFlightParser(String yyyy_MM_dd, String flightNumber, String AirportCode)
    {
        List<Error> addedErrors = new ArrayList<>();

        if(AppStatics.api_AIRLINE_CODE != null)
        {
            if(yyyy_MM_dd != null && flightNumber != null && AirportCode != null)
            {
                // The path is the base URL and endpoint, then the airline code, date, flight
                // number and airport code in that order, separated by slashes.
                String url = AppStatics.api_URL + AppStatics.url_CheckIn_OpenFlight + AppStatics.api_AIRLINE_CODE + "/"
                                + yyyy_MM_dd + "/" + flightNumber + "/" + AirportCode;

                String callback = HandleInternetCall(url);

                // A null body covers both a missing HttpData and an empty or whitespace-only
                // reply, since HandleInternetCall turns both into null.
                if(callback != null)
                {
                    JO = Json.getJSONObject_FromString(callback);
                    StartParsing(JO);
                }
                else //Internet connection problem.
                {
                    addedErrors.add(new Error("-2", "No_Internet", "Http resonpse was null", ""));
                    OpenFlight.setErrors(addedErrors);
                    OpenFlight.setSuccess(false);
                }
            }
            else //Something is Equal to Null.
            {
                // Any one of the three inputs being null ends here, before any network call is
                // made.
                Error e = new Error("-6", "Missing Parameter", "One of the input parameters is missing.", "");
                addedErrors.add(e);
                OpenFlight.setErrors(addedErrors);
            }
        }
        else //Airline code is not configured.
        {
            Functions.println("TravelApiLib Error: api_AIRLINE_CODE Equal to Null.");
            addedErrors.add(new Error("-6", "Missing Java Param", "AirLineCode was not found.", ""));
            OpenFlight.setErrors(addedErrors);
            OpenFlight.setSuccess(false);
        }
    }

    public void StartParsing(JSONObject JO)
    {
        // Errors are set first because the check below reads their count; SetAllStrings then
        // overwrites the success flag with the server's own value.
        SetErrors(JO);
        SetAllStrings(JO);
        SetWarnings(JO);

        // Text lines are copied only when the server reported no errors; otherwise the result's
        // textLines are left as they were.
        if(OpenFlight.getErrors().size() == 0)
        {
            //Special Handling for textLines
            JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "textLines");
            List<String> textLines = new ArrayList<>();
            // The null check inside the loop condition turns a missing "textLines" array into an
            // empty list.
            for(int i=0; JA != null && i < JA.length(); i++)
            {
                textLines.add(Json.getString_FromJsonArray(JA, i));
            }
            OpenFlight.setTextLines(textLines);
        }
    }

    /**
     * Returns the response body, or null when there is no HttpData, no content, or content that is
     * blank after trimming. Each null or blank case also prints a label and appends it to the
     * static Json.errors list. The request is a PUT with an empty map and null as its third
     * argument.
     */
    private String HandleInternetCall(String url)
    {
        String J_str = null;

        HttpRequest httpDataCall = new HttpRequest();
        Map<String, String> hm = new HashMap<>();
        HttpData HD = httpDataCall.putRequest(url, hm, null);

        if (HD != null)
        {
            J_str = HD.content;

            if (J_str == null) {
                Functions.println("No_Internet");
                Json.errors.add("No_Internet");
            } else if (J_str.trim().equalsIgnoreCase("")) {
                Functions.println("Empty_Response");
                Json.errors.add("Empty_Response");
                // Blank bodies become null so the constructor takes the same no-internet branch as
                // for a missing body.
                J_str = null;
            } else {
                Functions.println("Internet_OK");
                Functions.println("Internet: "+ J_str);
            }
        }

        return J_str;
    }

    public void SetAllStrings(final JSONObject JO)
    {
        OpenFlight.setProcessingDurationMillis (Json.getString_FromJsonObject(JO, "processingDurationMillis"));
        OpenFlight.setAuthorisedAPI (Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
        OpenFlight.setSuccess (Json.getBoolean_FromJsonObject(JO, "success"));
        OpenFlight.setAirline (Json.getString_FromJsonObject(JO, "airline"));
    }

    public void SetErrors(JSONObject JO)
    {
        JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
        ErrorParser Ep = new ErrorParser(Errors_Array);
        OpenFlight.setErrors(Ep.getObject());
    }

    public void SetWarnings(JSONObject JO)
    {
        JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
        // Any existing warnings list is cleared and refilled in place rather than replaced, so
        // other holders of that list see the new contents.
        List<String> WarningsList = OpenFlight.getWarnings();

        if(WarningsList == null)
        {
            WarningsList = new ArrayList<>();
        }

        WarningsList.clear();

        if (JA != null)
        {
            for(int i=0; i < JA.length(); i++)
            {
                WarningsList.add(Json.getString_FromJsonArray(JA, i));
            }
        }

        //Set Modified list.
        OpenFlight.setWarnings(WarningsList);
    }

    /**
     * Returns true only if the result is authorised, successful, and has a null or empty error
     * list. Otherwise it appends one "-3" error for each false flag, so every call on a failing
     * result adds more entries; for example, authorised true and success false adds just the
     * "Failed" error and returns false.
     */
    public boolean noProblem()
    {
        if(OpenFlight.isAuthorisedAPI() && OpenFlight.isSuccess() && (OpenFlight.getErrors()==null || OpenFlight.getErrors().size() == 0))
            return true;
        else
        {
            if(!OpenFlight.isAuthorisedAPI())
                OpenFlight.getErrors().add(new Error("-3", "No Authorization", "Not Authorized to access server", ""));
            if(!OpenFlight.isSuccess())
                OpenFlight.getErrors().add(new Error("-3", "Failed", "Succes=false", ""));

            return false;
        }
    }

    public void printErrorDetails()
    {
        // -1 stands for a null error list, so the printed count tells a missing list apart from an
        // empty one, and the loop below runs only for a positive count.
        int e = -1;
        if(OpenFlight.getErrors() != null)
            e = OpenFlight.getErrors().size();

        Functions.println("Error Details: " +
                        "\nAuthorized: " + OpenFlight.isAuthorisedAPI() +
                        "\nSuccess: " + OpenFlight.isSuccess() +
                        "\n#Error: " + e
        );

        if(e > 0)
        {
            for(int i=0; i<OpenFlight.getErrors().size(); i++)
            {
                Functions.println("Error("+ (i+1) + "): " + OpenFlight.getErrors().get(i).getMessage());
            }
        }
    }
}
