/*
 * Turns a seat check-in JSON response into a CheckinSeat object. It uses the same failure check as
 * the passengers parser but keeps only the top-level fields, errors, warnings and DCS codes. The
 * constructor chooses among three outcomes: no JSON, a failed request reported by
 * RequestFailParser, or a normal reply parsed by Parse_CheckinSeat.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.CheckinSeat;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckinSeatParser {

    /**
     * Created up front so the null-input and failed-request branches can write errors into it; the
     * normal branch replaces it with a new object.
     */
    CheckinSeat checkinSeat = new CheckinSeat();

    public CheckinSeatParser(JSONObject JO)
    {
        List<aero.developer.iTravel.foo.objects.Error > addedErrors = new ArrayList<>();

        if(JO != null)
        {
            RequestFailParser requestFailedparser = new RequestFailParser(JO);
            RequestFail requestFailed = requestFailedparser.getObject();

            boolean failed = requestFailed.isFail();

            // A failure counts only when both status text and response text are non-null. "-3" is
            // used when there was no response; otherwise the status number, as a string, becomes
            // the error code.
            if(failed && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null) {
                if (requestFailed.isNoResponse()) {
                    addedErrors.add(new aero.developer.iTravel.foo.objects.Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
                } else {
                    addedErrors.add(new aero.developer.iTravel.foo.objects.Error("" + requestFailed.getStatus(), requestFailed.getStatusText(), requestFailed.getResponseText(), ""));
                }

                checkinSeat.setErrors(addedErrors);
                checkinSeat.setSuccess(false);
            }

            else
            {
                System.out.println("Parse_CheckinSeat RESPONSE: "+JO.toString());
                checkinSeat = Parse_CheckinSeat(JO);
            }
        }
        else
        {
            // Unlike the passengers parser, a null JSON object still yields a result, marked as
            // failed with a "-2" No_Internet error.
            addedErrors.add(new aero.developer.iTravel.foo.objects.Error("-2", "No_Internet", "Internet Connection Problem", ""));
            checkinSeat.setErrors(addedErrors);
            checkinSeat.setSuccess(false);
            System.out.println("Parse_CheckinSeat RESPONSE: JSON OBJECT NULL");
        }
    }

    public CheckinSeat getObject()
    {
        return checkinSeat;
    }

    private CheckinSeat Parse_CheckinSeat(JSONObject JO){
        CheckinSeat CPObject = new CheckinSeat();
        // processingDurationMillis is read as an integer here, while the other parsers keep it as
        // a string.
        CPObject.setProcessingDurationMillis(Json.getInteger_FromJsonObject(JO, "processingDurationMillis"));
        CPObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
        CPObject.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
        CPObject.setAirline(Json.getString_FromJsonObject(JO, "airline"));
        CPObject.setErrors(getErrors(JO));
        CPObject.setWarnings(getWarnings(JO));

        //2. DCS Code Parsing.
        DCSCodesParser dParser = new DCSCodesParser(Json.getJsonObject_FromJsonObject(JO,"DCSCodes"));
        CPObject.setDscCodes(dParser.getObject());

        return CPObject;
    }

    private List<aero.developer.iTravel.foo.objects.Error> getErrors(JSONObject JO) {
        JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
        ErrorParser Ep = new ErrorParser(Errors_Array);
        return Ep.getObject();
    }

    private List<String> getWarnings(JSONObject JO) {
        JSONArray JA = Json.getJsonArray_FromJsonObject(JO,"Warnings");
        List<String> WarningsList = new ArrayList<String>();
        if (JA != null)
        {
            for(int i=0; i < JA.length(); i++)
            {
                WarningsList.add(Json.getString_FromJsonArray(JA, i));
            }
        }
        return WarningsList;
    }
}
