/*
 * Builds a RepriceObject from a reprice response string. The constructor first asks
 * RequestFailParser whether the JSON has the shape of a failed request; if so it builds a
 * RepriceObject holding one synthesized Error with success false, otherwise parseObject maps the
 * priced option, flags, warnings and errors. Nested data is handed to FlightsParser,
 * FareDetailsParser, StopOversParser and ErrorParser. The result is kept in a field read through
 * getObject, which is null when the string did not parse to a JSON object.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.RepriceObject;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RepriceParser {

    RepriceObject repriceObject = null;

    public RepriceParser(String js){

        JSONObject jo = Json.getJSONObject_FromString(js);

        List<Error> addedErrors = new ArrayList<Error>();

        RequestFailParser requestFailedparser = new RequestFailParser(jo);
        RequestFail requestFailed = requestFailedparser.getObject();
        // RequestFailParser sets the fail flag whenever both statusText and responseText are
        // present, so any JSON with both keys takes this branch; the null check covers a null jo,
        // for which no RequestFail is built.
        boolean failed = requestFailed != null && requestFailed.isFail();
        if ( failed == true && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null  ){
            if ( requestFailed.isNoResponse() == true ){
                // Create and added it to Error Objects
                addedErrors.add(
                        new Error(
                                "-3"
                                , "SERVICE_NOT_AVAILABLE"
                                , requestFailed.getResponseText()
                                , "")
                );
            }
            else{
                // Example: status 502 with statusText "Bad Gateway" yields an Error whose first
                // argument is the string "502", followed by the status and response texts.
                addedErrors.add(
                        new Error(
                                ""+ requestFailed.getStatus()
                                , requestFailed.getStatusText()
                                , requestFailed.getResponseText()
                                , "")
                );
            }
            // This path sets only errors and success; every other field of the RepriceObject keeps
            // its default.
            repriceObject = new RepriceObject();
            repriceObject.setErrors(addedErrors);
            repriceObject.setSuccess(false);
        }else{
            // A string that did not parse leaves repriceObject null, so callers of getObject must
            // check for null.
            if(jo != null){
                repriceObject = parseObject(jo);
            }
        }
    }

    private RepriceObject parseObject(JSONObject jo){

        RepriceObject repriceObject = new RepriceObject();

        // Work on Outbound Opts
        JSONObject JO_i = Json.getJsonObject_FromJsonObject(jo, "pricedAvailOption");
        // A missing pricedAvailOption gives a null option rather than an empty one.
        repriceObject.setPricedAvailOption(Parse_Single_OutBoundOption(JO_i));
        repriceObject.setProcessingDurationMillis(Json.getString_FromJsonObject(jo, "processingDurationMillis"));
        repriceObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(jo, "authorisedAPI"));
        repriceObject.setSuccess(Json.getBoolean_FromJsonObject(jo, "success"));
        repriceObject.setAirline(Json.getString_FromJsonObject(jo, "airline"));
        repriceObject.setWarnings( getWarnings(jo) );
        repriceObject.setErrors( getErrors(jo) );

        return repriceObject;
    }

    public RepriceObject getObject(){
        return repriceObject;
    }

    private OutboundOption Parse_Single_OutBoundOption(JSONObject JO_i)
    {
        OutboundOption OBO;

        if (JO_i != null)
        {
            OBO = new OutboundOption();

            // Settting The List of Flights
            FlightsParser Flight_Parser = new FlightsParser(
                    Json.getJsonArray_FromJsonObject(JO_i, "flights"));
            OBO.setFlights(Flight_Parser.getObject());


            OBO.setMagicString(Json.getString_FromJsonObject(JO_i,"magicString"));

            // lowestSeatCount is read as a string and converted with Functions.parseNumber, unlike
            // durationMinutes and optionId, which use the integer helper.
            OBO.setLowestSeatCount( Functions.parseNumber(Json.getString_FromJsonObject(JO_i,"lowestSeatCount")) );

            OBO.setSeatsAvailable( parseJsonArrayToIntegerList(Json.getJsonArray_FromJsonObject(JO_i, "seatsAvailable")));

            OBO.setDurationMinutes(
                    Json.getInteger_FromJsonObject(JO_i, "durationMinutes")
            );
            boolean corporateAccount = Json.getBoolean_FromJsonObject(JO_i, "corporateAccount");
            OBO.setCorporateAccount(corporateAccount);

            boolean directFlight = Json.getBoolean_FromJsonObject(JO_i, "directFlight");
            OBO.setDirectFlight(directFlight);

            boolean flightCanBeHeld = Json.getBoolean_FromJsonObject(JO_i, "flightCanBeHeld");
            OBO.setFlightCanBeHeld(flightCanBeHeld);

            int optionId = Json.getInteger_FromJsonObject(JO_i, "optionId");
            OBO.setOptionId(optionId);

            FareDetailsParser fdParser = new FareDetailsParser(
                    Json.getJsonObject_FromJsonObject(JO_i, "fareDetails"));
            OBO.setFareDetails(fdParser.getObject());

            StopOversParser sop = new StopOversParser(
                    Json.getJsonArray_FromJsonObject(JO_i, "stopOvers"));
            List<StopOver> stopOvers = sop.getObject();
            OBO.setStopOvers(stopOvers);

        }
        else
            OBO = null;

        return OBO;
    }

    /**
     * Returns null when the array is missing but an empty list for an empty array, so callers can
     * tell the two apart; each element is read with the integer helper in array order.
     */
    private List<Integer> parseJsonArrayToIntegerList(JSONArray ja){
        List<Integer> list = null;
        if(ja != null){
            list = new ArrayList<Integer>();
            int tInt = 0;
            for( int i = 0 ; i < ja.length() ; i++ ){
                tInt = Json.getInteger_FromJsonArray(ja, i);
                list.add(tInt);
            }
        }
        return list;
    }

    /**
     * Passes the Errors array, null when the key is absent, straight to ErrorParser and returns
     * its list unchanged.
     */
    public List<Error> getErrors(JSONObject JO)
    {
        JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
        ErrorParser Ep = new ErrorParser(Errors_Array);
        return Ep.getObject();
    }

    /**
     * Always returns a list: empty when the Warnings key is missing, otherwise one string per
     * element in order.
     */
    public List<String> getWarnings(JSONObject JO)
    {
        JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
        List<String> WarningsList = new ArrayList<String>();
        WarningsList.clear();
        if (JA != null)
            for (int i=0; i<JA.length(); i++)
                WarningsList.add( Json.getString_FromJsonArray(JA, i) );
        return WarningsList;
    }

}
