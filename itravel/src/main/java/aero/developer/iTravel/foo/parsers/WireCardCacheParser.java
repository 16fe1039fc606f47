/*
 * Turns a WireCard callback string into a WireCardCache. The constructor parses eagerly, and
 * startOPS first runs the parsed object through RequestFailParser. When that reports a failure
 * with both a response text and a status text, the result holds only one error and success false.
 * Otherwise the top-level fields, the Errors and Warnings arrays and the nested "data" payload are
 * read into the cache, which is then published through AppController. The parsed JSON and the
 * cache are kept in fields, so setWarnings works only after startOPS has assigned both.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.objects.WireCard3DAuth;
import aero.developer.iTravel.foo.objects.WireCardCache;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WireCardCacheParser {
    /**
     * Result object, assigned in both branches of startOPS; setWarnings writes its warning list.
     */
    WireCardCache cache = null;

    /**
     * Parsed top-level callback, kept as a field so setWarnings can read its "Warnings" array
     * without it being passed in.
     */
    JSONObject Json_callBack = null;

    /**
     * All parsing happens here, so a constructed parser already holds its result.
     */
    public WireCardCacheParser(String data) {

              startOPS(data);


    }

    private void startOPS(String data)  {
        System.out.println("In StartOps:Callbk "+data);
        RequestFail requestFailed;
        RequestFailParser requestFailedparser;

        List<aero.developer.iTravel.foo.objects.Error> addedErrors = new ArrayList<>();

            Json_callBack = Json.getJSONObject_FromString(data);
            requestFailedparser = new RequestFailParser(Json_callBack);
            requestFailed = requestFailedparser.getObject();
            boolean failed = requestFailed.isFail();
            // All three conditions are needed to take the error path. A failure whose response or
            // status text is null falls through to the normal branch, which reads fields from the
            // same JSON.
            if (failed && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null) {
                // A missing response gets the fixed code "-3". Otherwise the HTTP status becomes
                // the code as a string, so status 500 gives code "500" with the status text as its
                // name.
                if (requestFailed.isNoResponse()) {
                    addedErrors.add(new aero.developer.iTravel.foo.objects.Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
                } else {
                    addedErrors.add(new aero.developer.iTravel.foo.objects.Error("" + requestFailed.getStatus(), requestFailed.getStatusText(), requestFailed.getResponseText(), ""));
                }
                // The error-only cache is not passed to AppController, so any previously stored
                // cache stays in place there.
                cache = new WireCardCache();
                cache.setErrors(addedErrors);
                cache.setSuccess(false);
            } else {
                cache = new WireCardCache();
                cache.setProcessingDurationMillis(Json.getInt_FromJsonObject(Json_callBack, "processingDurationMillis"));
                cache.setAuthorisedAPI(Json.getBoolean_FromJsonObject(Json_callBack, "authorisedAPI"));
                // Success comes from the payload itself, so this branch can still produce a cache
                // with success false.
                cache.setSuccess(Json.getBoolean_FromJsonObject(Json_callBack, "success"));
                cache.setErrors(new ErrorParser(Json.getJsonArray_FromJsonObject(Json_callBack, "Errors")).getObject());
                // Must follow the assignment of cache above, because setWarnings reads and writes
                // cache.
                setWarnings();
                // "data" holds JSON text rather than a nested object, so parseDataAuth parses it a
                // second time.
                String dataAuth = Json.getString_FromJsonObject(Json_callBack, "data");
                WireCard3DAuth auth = parseDataAuth(dataAuth);
                cache.setData(auth);
                System.out.println("wireCardFromDB: " + cache.toString());

                // Only a cache built from a non-failed response is published for the rest of the
                // app.
                AppController.setWireCardCache(cache);
                System.out.println("wireCard FromAppcontroller: " + AppController.getWireCardCache());
            }



    }
    /**
     * Reuses the cache's existing warning list if there is one and clears it, so repeated calls
     * replace the warnings rather than append to them. A missing "Warnings" array leaves an empty
     * list; otherwise entries are copied in array order.
     */
    public void setWarnings(){
        JSONArray JA = Json.getJsonArray_FromJsonObject(this.Json_callBack, "Warnings");

        List<String> WarningsList = cache.getWarnings();
        if(WarningsList == null)
            WarningsList = new ArrayList<String>();
        WarningsList.clear();

        if(JA != null)
        {
            for(int i = 0; i < JA.length(); i++)
                WarningsList.add(Json.getString_FromJsonArray(JA, i));
        }
        cache.setWarnings(WarningsList);
    }
    /**
     * Builds the 3-D authentication record by reading each known key of the inner JSON into its
     * setter. Every value, including the amount, is kept as a string exactly as the payload gives
     * it.
     */
    private WireCard3DAuth parseDataAuth(String data) {
        WireCard3DAuth card3dAuth = new WireCard3DAuth();
        JSONObject dataAs_JSON = Json.getJSONObject_FromString(data);

        card3dAuth.setResponse_signature(Json.getString_FromJsonObject(dataAs_JSON, "response_signature"));
        card3dAuth.setTransaction_type(Json.getString_FromJsonObject(dataAs_JSON, "transaction_type"));
        card3dAuth.setCompletion_time_stamp(Json.getString_FromJsonObject(dataAs_JSON, "completion_time_stamp"));
        card3dAuth.setStatus_code_1(Json.getString_FromJsonObject(dataAs_JSON, "status_code_1"));
        card3dAuth.setStatus_severity_1(Json.getString_FromJsonObject(dataAs_JSON, "status_severity_1"));
        card3dAuth.setStatus_severity_2(Json.getString_FromJsonObject(dataAs_JSON, "status_severity_2"));
        card3dAuth.setStatus_code_2(Json.getString_FromJsonObject(dataAs_JSON, "status_code_2"));
        card3dAuth.setToken_id(Json.getString_FromJsonObject(dataAs_JSON, "token_id"));
        card3dAuth.setTransaction_state(Json.getString_FromJsonObject(dataAs_JSON, "transaction_state"));
        card3dAuth.setTransaction_id(Json.getString_FromJsonObject(dataAs_JSON, "transaction_id"));
        card3dAuth.setMerchant_account_id(Json.getString_FromJsonObject(dataAs_JSON, "merchant_account_id"));
        card3dAuth.setIp_address(Json.getString_FromJsonObject(dataAs_JSON, "ip_address"));
        card3dAuth.setProvider_transaction_reference_id(Json.getString_FromJsonObject(dataAs_JSON, "provider_transaction_reference_id"));
        card3dAuth.setRequest_id(Json.getString_FromJsonObject(dataAs_JSON, "request_id"));
        card3dAuth.setRequested_amount(Json.getString_FromJsonObject(dataAs_JSON, "requested_amount"));
        card3dAuth.setRequested_amount_currency(Json.getString_FromJsonObject(dataAs_JSON, "requested_amount_currency"));
        card3dAuth.setMasked_account_number(Json.getString_FromJsonObject(dataAs_JSON, "masked_account_number"));
        card3dAuth.setStatus_description_1(Json.getString_FromJsonObject(dataAs_JSON, "status_description_1"));
        card3dAuth.setStatus_description_2(Json.getString_FromJsonObject(dataAs_JSON, "status_description_2"));
        card3dAuth.setProvider_transaction_id_1(Json.getString_FromJsonObject(dataAs_JSON, "provider_transaction_id_1"));
        card3dAuth.setProvider_transaction_id_2(Json.getString_FromJsonObject(dataAs_JSON, "provider_transaction_id_2"));
        card3dAuth.setAuthorization_code(Json.getString_FromJsonObject(dataAs_JSON, "authorization_code"));
        System.out.println("card3dAuth: " + card3dAuth.toString());
        return card3dAuth;
    }


}
