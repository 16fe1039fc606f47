/*
 * Null-tolerant helpers that read typed values out of org.json objects and arrays, parse JSON
 * text, and check the API configuration. Each getter checks its container for null and, for
 * objects, whether the key exists. It returns a fixed default rather than throwing, and a missing
 * key is also reported through Functions.println. The parse methods log and swallow every
 * exception. Check_Api_Config reads AppStatics and records problems in the shared errors list
 * instead of returning them.
 */
package aero.developer.iTravel.foo.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import android.util.Log;

public class Json {

    /**
     * Only Check_Api_Config adds to this list and nothing here clears it, so each failing call
     * appends another entry.
     */
    public static List<String> errors = new ArrayList<>();

    public static boolean getBoolean_FromJsonArray(JSONArray json, int pos) {
        if (json != null)
            return json.optBoolean(pos);

        return false;
    }

    public static String getString_FromJsonArray(JSONArray json, int pos) {
        if (json != null)
            return json.optString(pos);

        return null;
    }

    /**
     * The -1 default survives only for a null array; otherwise optInt gives 0 for a missing or
     * non-numeric element.
     */
    public static int getInteger_FromJsonArray(JSONArray json, int pos) {
        int result = -1;

        if (json != null)
            result = json.optInt(pos);

        return result;
    }

    public static JSONObject getJsonObject_FromJsonArray(JSONArray json, int pos) {
        if (json != null)
            return json.optJSONObject(pos);

        return null;
    }

    /**
     * Returns 0 when json is null or the key is absent; a present non-numeric value comes back
     * from optDouble as NaN.
     */
    public static double getDouble_FromJsonObject(JSONObject json, String key) {
        double result = 0;

        if (json != null) {
            if (json.has(key))
                result = json.optDouble(key);
            else
                Functions.println(key + " is Null or was not found.");
        }

        return result;
    }

    public static String getString_FromJsonObject(JSONObject json, String key) {
        String result = null;

        if (json != null) {
            if (json.has(key))
                result = json.optString(key);
            else
                Functions.println(key + " is Null or was not found.");
        }

        return result;
    }
    
    public static boolean getBoolean_FromJsonObject(JSONObject json, String key) {
        boolean result = false;
        
        if (json != null) {
            if (json.has(key))
                result = json.optBoolean(key);
            else
                Functions.println(key + " is Null or was not found.");
        }
        
        return result;
    }

    public static JSONObject getJSONObject_FromString(String strJson) {
        JSONObject jsonObjectResult = null;

        if (strJson != null) {

            try {

                // Preset to an empty object so that any failure below returns an empty JSONObject,
                // including the cast failing on valid JSON that is not an object such as [1,2];
                // null comes back only for null input.
                jsonObjectResult = new JSONObject();
                Object jsonObject = new JSONTokener(strJson).nextValue();
                jsonObjectResult = (JSONObject) jsonObject;

            } catch (JSONException e) {

                Log.e("optJSONObject_FromString#" + strJson + " ", e.getMessage());

            } catch (Exception e) {

                Log.e("@optJSONObject_FromString#" + strJson, e.getMessage());

            }
        }

        return jsonObjectResult;
    }

    public static JSONArray getJSONArray_FromString(String strJson) {
        JSONArray jsonObjectResult = null;

        if (strJson != null) {

            try {

                jsonObjectResult = new JSONArray();
                Object jsonObject = new JSONTokener(strJson).nextValue();
                // Same pattern as the object parser: text holding an object such as {"a":1} fails
                // this cast, and the empty array created above is returned.
                jsonObjectResult = (JSONArray) jsonObject;

            } catch (JSONException e) {

                Log.e("optJSONArray_FromString#" + strJson + " ", e.getMessage());

            } catch (Exception e) {

                Log.e("@optJSONArray_FromString#" + strJson, e.getMessage());

            }
        }

        return jsonObjectResult;
    }
    
    public static JSONObject getJsonObject_FromJsonObject(JSONObject json, String key) {
        JSONObject result = null;

        if (json != null) {
            result = new JSONObject();

            // A missing key leaves the empty object created above, but a key holding a non-object
            // makes optJSONObject return null, so callers must handle both.
            if (json.has(key))
                result = json.optJSONObject(key);
            else
                Functions.println(key + " is Null or was not found.");
        }

        return result;
    }

    /**
     * Returns text: a stored 12.7 is truncated by optInt to 12 and returned as "12". A non-numeric
     * value gives "0", and a null object or missing key gives null.
     */
    public static String getInt_FromJsonObject(JSONObject json, String key) {
        String result = null;

        if (json != null) {
            if (json.has(key)) {
                int resultInt = json.optInt(key);
                result = String.valueOf(resultInt);
            }
            else
                Functions.println(key + " is Null or was not found.");
        }

        return result;
    }

    /**
     * -1 marks a null object or a missing key, while a present but non-numeric value gives 0;
     * getLong_FromJsonObject follows the same rule.
     */
    public static int getInteger_FromJsonObject(JSONObject json, String key) {
        int result = -1;

        if (json != null) {
            if (json.has(key))
                result = json.optInt(key);
            else
                Functions.println(key + " is Null or was not found.");
        }

        return result;
    }

    public static long getLong_FromJsonObject(JSONObject json, String key) {
        long result = -1;

        if (json != null) {
            if (json.has(key))
                result = json.optLong(key);
            else
                Functions.println(key + " is Null or was not found.");
        }

        return result;
    }

    public static JSONArray getJsonArray_FromJsonObject(JSONObject json, String key) {
        JSONArray result = null;

        if (json != null) {

            result = new JSONArray();

            if (json.has(key))
                result = json.optJSONArray(key);
            else
                Functions.println(key + " is Null or was not found.");
        }

        return result;
    }

    public static void Check_Api_Config() {

        // Null is tested first so trim() below never runs on null; whitespace-only values count as
        // empty and give the second error code.
        if (AppStatics.api_AIRLINE_CODE == null || AppStatics.api_KEY_VALUE == null) {
            errors.add("AirlineCode_ApiKey_Null");
        } else {
            if (AppStatics.api_AIRLINE_CODE != null && AppStatics.api_KEY_VALUE != null)
                if (AppStatics.api_AIRLINE_CODE.trim().equalsIgnoreCase("") || AppStatics.api_KEY_VALUE.trim().equalsIgnoreCase(""))
                    errors.add("AirlineCode_ApiKey_Empty");
        }

    }

}
