/*
 * Converts a JSON array of error objects into a list of Error values, reading code, type, message
 * and an integer userDisplayType from each one. All the work happens in the constructor, and
 * getObject hands back the resulting list in array order.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrorParser {

    /**
     * Public and mutable; the constructor replaces this initial list, and the list stays empty,
     * never null, when the array is null.
     */
    public List<Error> Errors = new ArrayList<Error>();

    public ErrorParser(JSONArray JA) {
        Errors = new ArrayList<Error>();
        if (JA != null) {
            for (int i = 0; i < JA.length(); i++) {
                Error errorObject = new Error();
                JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
                errorObject.setCode(Json.getString_FromJsonObject(JO,"code"));
                errorObject.setType(Json.getString_FromJsonObject(JO,"type"));
                errorObject.setMessage(Json.getString_FromJsonObject(JO,"message"));
                errorObject.setUserDisplayType(Json.getInt_FromJsonObject(JO,"userDisplayType"));
                Errors.add(errorObject);
            }
        }
    }

    public List<Error> getObject() {
        return this.Errors;
    }
}
