/*
 * Builds a DCSCodes object from a JSON response. Scalar fields are copied directly. Each of the
 * four code tables (document types, flight statuses, check-in statuses and API statuses) is turned
 * from an array of code/meaning objects into a map. Errors are handed to ErrorParser, and warnings
 * are read as a list of strings. Parsing happens once, in the constructor, and getObject only
 * returns the stored result, so it is null when the constructor got a null object.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.DCSCodes;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCSCodesParser {
    
    /**
     * Stays null unless the constructor received a non-null JSON object.
     */
    DCSCodes dCSCodes;

    public DCSCodesParser(JSONObject jIn) {

        if (jIn != null)
            this.dCSCodes = parse_DCSCodes(jIn);

    }

    public DCSCodes getObject() {
        return this.dCSCodes;
    }

    private DCSCodes parse_DCSCodes(JSONObject jo) {
        DCSCodes dscCodes = new DCSCodes();
        dscCodes.setAirline(Json.getString_FromJsonObject(jo,"airline"));
        dscCodes.setProcessingDurationMillis(Json.getInt_FromJsonObject(jo,"processingDurationMillis"));
        dscCodes.setSuccess(Json.getBoolean_FromJsonObject(jo,"success"));
        dscCodes.setAuthorisedAPI(Json.getBoolean_FromJsonObject(jo,"authorisedAPI"));
        // Document Types
        JSONArray documentTypesJA = Json.getJsonArray_FromJsonObject(jo, "documentTypes");
        // All four tables go through the same conversion, so a null array from the lookup leaves
        // that table null rather than empty.
        dscCodes.setDocumentTypes(getHashMap_StringString(documentTypesJA));
        // FlightStatuses
        JSONArray flightStatusesJA = Json.getJsonArray_FromJsonObject(jo, "flightStatuses");
        dscCodes.setFlightStatuses(getHashMap_StringString(flightStatusesJA));
        // CheckInStatuses
        JSONArray checkInStatusesJA = Json.getJsonArray_FromJsonObject(jo, "checkInStatuses");
        dscCodes.setCheckInStatuses(getHashMap_StringString(checkInStatusesJA));
        // APIStatuses
        JSONArray APIStatusesJA = Json.getJsonArray_FromJsonObject(jo, "APIStatuses");
        dscCodes.setAPIStatuses(getHashMap_StringString(APIStatusesJA));
        System.out.println("Jordan: " + String.valueOf(dscCodes.getAPIStatuses()));
        //Errors List<Error>
        JSONArray errorsJA = Json.getJsonArray_FromJsonObject(jo, "Errors");
        // ErrorParser turns a null array into an empty list, so the errors list set here is never
        // null.
        ErrorParser errors = new ErrorParser(errorsJA);
        dscCodes.setErrors(errors.getObject());
        // WarningsList
        dscCodes.setWarnings(getWarnings(jo));


        return dscCodes;
    }

    /**
     * Returns an empty list, not null, when the lookup yields no Warnings array; items keep the
     * array's order.
     */
    public List<String> getWarnings(JSONObject Json_callBack){
        JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack,"Warnings");
        List<String> WarningsList = new ArrayList<String>();
        if(JA!=null){
            for(int i=0;i<JA.length();i++)
            WarningsList.add(Json.getString_FromJsonArray(JA,i));
        }
        return WarningsList;
    }

    /**
     * A null input gives null, while an empty array gives an empty map. Codes are the keys, so a
     * repeated code keeps the last meaning:
     * [{"code":"A","meaning":"x"},{"code":"A","meaning":"y"}] yields {A=y}.
     */
    public HashMap<String, String> getHashMap_StringString(JSONArray jsonIn) {
        HashMap<String, String> codeMeaningHashMap;

        if (jsonIn == null)
            codeMeaningHashMap = null;
        else {
            codeMeaningHashMap = new HashMap<>();
            for (int i = 0; i < jsonIn.length(); i++) {
                JSONObject jo = Json.getJsonObject_FromJsonArray(jsonIn, i);
                String code = Json.getString_FromJsonObject(jo, "code");
                String meaning = Json.getString_FromJsonObject(jo, "meaning");
                codeMeaningHashMap.put(code, meaning);
            }
        }
        return codeMeaningHashMap;
    }

}
