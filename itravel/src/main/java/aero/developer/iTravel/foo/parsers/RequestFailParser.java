/*
 * Reads status, statusText and responseText from a JSON object into a RequestFail, flagged as
 * failed only when both text fields are present; the last constructor argument is always false
 * here. The result is kept in a field and read back with getObject, which stays null for null,
 * empty or unparsable input.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Json;

import org.json.JSONObject;

public class RequestFailParser {
    RequestFail requestFailure;

    public RequestFailParser(String input){
        if ( input != null && input.length() > 0 ){
            JSONObject jo = Json.getJSONObject_FromString(input);
            if ( jo != null ){
                requestFailure = parseResponse(jo);
            }
        }
    }

    public RequestFailParser(JSONObject jo){
        if ( jo != null ){
            requestFailure = parseResponse(jo);
        }
    }

    public RequestFail getObject(){
        return requestFailure;
    }

    public RequestFail parseResponse(JSONObject jo){
        int status = Json.getInteger_FromJsonObject(jo, "status" );
        String statusText =  Json.getString_FromJsonObject(jo, "statusText");
        String responseText =  Json.getString_FromJsonObject(jo, "responseText" );
        boolean bothTextsPresent = ( statusText != null && responseText != null );
        requestFailure = new RequestFail(
                status
                , statusText
                , responseText
                , bothTextsPresent
                , false
        );
        // Because parseResponse also overwrites the stored field, calling it directly changes what
        // getObject returns afterwards.
        return requestFailure;
    }




}
