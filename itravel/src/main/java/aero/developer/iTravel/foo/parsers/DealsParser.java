/*
 * Turns a deals response into a Deals object. RequestFailParser first checks whether the JSON
 * describes a failed request. If it does, the result holds one synthesized error and
 * success=false; otherwise every field is read and two arrays of airport deals are parsed. Each
 * airport deal carries a list of deal details, and each of those carries departure and return date
 * ranges plus eligible flight numbers, so parsing descends from parseDeals to parseListDeals and
 * then to parseDateRange or getStringListFromJsonArray. A null array at any of these levels
 * becomes an empty list.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.AirportDeal;
import aero.developer.iTravel.foo.objects.DateRange;
import aero.developer.iTravel.foo.objects.DealDetails;
import aero.developer.iTravel.foo.objects.Deals;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealsParser {

    /**
     * Set to an empty Deals before parsing, so getObject returns a non-null value even when the
     * constructor got null.
     */
    Deals deals;

    public DealsParser(JSONObject JO) {
        deals = new Deals();
        if (JO != null)
            deals = parserDeals(JO);
    }

    public Deals getObject() {
        return deals;
    }

    private Deals parserDeals(JSONObject jo) {
        Deals dealsObject = new Deals();

        List<Error> addedErrors = new ArrayList<>();
        RequestFail requestFailed = new RequestFailParser(jo).getObject();
        // The failure branch is taken only when the request failed and both the response text and
        // the status text are present; a failure lacking either text falls through to normal
        // parsing of the same JSON.
        if (requestFailed.isFail() && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null) {
            // A request with no response is reported under code "-3". Otherwise the status number
            // becomes the code as text, followed by the status text and response text; for
            // example, status 404 gives code "404".
            if (requestFailed.isNoResponse())
                addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
            else
                addedErrors.add(new Error("" + requestFailed.getStatus(), requestFailed.getStatusText(), requestFailed.getResponseText(), ""));
            // Only errors and success are set on this path; every other field keeps whatever a
            // freshly constructed Deals holds.
            dealsObject.setErrors(addedErrors);
            dealsObject.setSuccess(false);
        }      
        else { 

        // optInt gives 0 when the key is missing or not numeric, unlike the other fields here,
        // which go through the Json helper.
        int processingDurationMillis = jo.optInt("processingDurationMillis");
        boolean authorisedAPI = Json.getBoolean_FromJsonObject(jo, "authorisedAPI");
        boolean success = Json.getBoolean_FromJsonObject(jo, "success");
        String airline = Json.getString_FromJsonObject(jo, "airline");
        String packageName = Json.getString_FromJsonObject(jo, "packageName");
        List<Error> errors = (new ErrorParser(Json.getJsonArray_FromJsonObject(jo, "Errors"))).getObject();
        List<String> warnings = getWarnings(jo);
        // Both deal arrays are parsed identically and differ only in the key they are read from.
        List<AirportDeal> listAirportDeals = parseDeals(Json.getJsonArray_FromJsonObject(jo, "listAirportDeals"));
        List<AirportDeal> actualListAirportDeals = parseDeals(Json.getJsonArray_FromJsonObject(jo, "actualListAirportDeals"));
        // The constructor takes nine values in this fixed order; swapping the two deal lists or
        // the two booleans would still compile, since their types match.
        Deals dealsObject2 = new Deals(processingDurationMillis,authorisedAPI,success,airline,packageName,errors,warnings,listAirportDeals,actualListAirportDeals);
        dealsObject = dealsObject2;
        }
        return dealsObject;
    }

    /**
     * Builds one AirportDeal per array element, in array order; a null array gives an empty list.
     */
    private List<AirportDeal> parseDeals(JSONArray ja) {
        List<AirportDeal> ret_airportDeals = new ArrayList<>();

        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = Json.getJsonObject_FromJsonArray(ja, i);
                String id = Json.getString_FromJsonObject(jo, "id");
                String airportCode = Json.getString_FromJsonObject(jo, "airportCode");
                String dealName = Json.getString_FromJsonObject(jo, "dealName");
                String uniqueId = Json.getString_FromJsonObject(jo, "uniqueId");
                boolean departure = Json.getBoolean_FromJsonObject(jo, "departure");
                JSONArray ja_listDeals = Json.getJsonArray_FromJsonObject(jo, "listDeals");
                List<DealDetails> listDeals = parseListDeals(ja_listDeals);
                // AirportDeal takes departure before uniqueId, which differs from the order the
                // fields are read above.
                AirportDeal aDeal = new AirportDeal(id, airportCode, dealName, departure, uniqueId, listDeals);
                ret_airportDeals.add(aDeal);

            }
        }

        return ret_airportDeals;
    }

    /**
     * Each element becomes a DealDetails with its date ranges and flight numbers already parsed; a
     * null array yields an empty list.
     */
    private List<DealDetails> parseListDeals(JSONArray ja) {

        List<DealDetails> dealDetailsList = new ArrayList<>();
        if(ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = Json.getJsonObject_FromJsonArray(ja, i);
                String currency = Json.getString_FromJsonObject(jo, "currency");
                String fare = Json.getString_FromJsonObject(jo, "fare");
                String bookBefore = Json.getString_FromJsonObject(jo, "bookBefore");
                String airportCode = Json.getString_FromJsonObject(jo, "airportCode");
                String bookingClass = Json.getString_FromJsonObject(jo, "bookingClass");
                boolean returnFare = Json.getBoolean_FromJsonObject(jo, "returnFare");
                String faresAccountCode = Json.getString_FromJsonObject(jo, "faresAccountCode");
                String rbdlist = Json.getString_FromJsonObject(jo, "rbdlist");
                String phrase = Json.getString_FromJsonObject(jo, "phrase");
                JSONArray ja_listDepartureDateRange = Json.getJsonArray_FromJsonObject(jo, "listDepartureDateRange");
                String tncUrl = Json.getString_FromJsonObject(jo, "tncUrl");
                JSONArray ja_listReturnDateRange = Json.getJsonArray_FromJsonObject(jo, "listReturnDateRange");
                JSONArray ja_eligibleFlightNumbersList = Json.getJsonArray_FromJsonObject(jo, "eligibleFlightNumbersList");

                List<DateRange> listDepartureDateRange = parseDateRange(ja_listDepartureDateRange);
                List<DateRange> listReturnDateRange = parseDateRange(ja_listReturnDateRange);
                List<String> eligibleFlightNumbersList = getStringListFromJsonArray(ja_eligibleFlightNumbersList);

                // Arguments follow the DealDetails constructor's order, not the read order above:
                // tncUrl comes right after the departure ranges, and the flight numbers come just
                // before phrase.
                DealDetails dealDetails = new DealDetails(currency, fare, bookBefore, listDepartureDateRange, tncUrl, airportCode, bookingClass, returnFare, listReturnDateRange, faresAccountCode, rbdlist, eligibleFlightNumbersList, phrase);
                dealDetailsList.add(dealDetails);
            }
        }
        return dealDetailsList;
    }

    private List<String> getStringListFromJsonArray(JSONArray ja) {
        List<String> List1 = new ArrayList<>();
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                String sTemp = Json.getString_FromJsonArray(ja, i);
                List1.add(sTemp);
            }
        }
        return List1;
    }

    /**
     * A null array yields an empty list; elements keep their array order.
     */
    private List<DateRange> parseDateRange(JSONArray ja) {
        List<DateRange> dateRangeList = new ArrayList<>();

        if (ja != null) {

            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = Json.getJsonObject_FromJsonArray(ja, i);
                String dayOfWeek = Json.getString_FromJsonObject(jo, "dayOfWeek");
                String toDate = Json.getString_FromJsonObject(jo, "toDate");
                String fromDate = Json.getString_FromJsonObject(jo, "fromDate");

                // The constructor takes toDate before fromDate, the reverse of their natural
                // reading order, so keep this order when editing.
                DateRange dateRange = new DateRange(dayOfWeek, toDate, fromDate);
                dateRangeList.add(dateRange);
            }

        }
        return dateRangeList;
    }

    /**
     * Same logic as the public getWarnings in DCSCodesParser: an empty list when the lookup yields
     * no Warnings array.
     */
    private List<String> getWarnings(JSONObject Json_callBack) {
        JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack,"Warnings");
        List<String> WarningsList = new ArrayList<String>();
        if(JA!=null){
            for(int i=0;i<JA.length();i++)
                WarningsList.add(Json.getString_FromJsonArray(JA,i));
        }
        return WarningsList;
    }

}
