/*
 * Reads a fare summary JSON object into a FareDetails. The journey fare, base fare and currency
 * are read as strings and the total trip fare as a double. Per-passenger fares and per-passenger
 * trip taxes are delegated to PerPassengerFareParser and PerPassengerTripTaxesParser. Parsing runs
 * once in the constructor; getObject returns the result, and setFareDetails can replace it
 * afterwards.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.FareDetails;
import aero.developer.iTravel.foo.objects.PerPassengerFare;
import aero.developer.iTravel.foo.objects.PerPassengerTripTax;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FareDetailsParser {

    /**
     * Null when the constructor got a null object and setFareDetails has not been called.
     */
    FareDetails fareDetails;

    public FareDetailsParser(JSONObject jo) {
        if (jo != null)
            this.fareDetails = parseFareDetails(jo);
    }

    private FareDetails parseFareDetails(JSONObject jo) {

        // These empty lists are replaced by the delegated parsers' results below.
        List<PerPassengerFare> perPassengerJourneyFares = new ArrayList<>();
        List<PerPassengerTripTax> perPassengerTripTaxes = new ArrayList<>();

        String journeyFare = Json.getString_FromJsonObject(jo, "journeyFare");
        double totalTripFare = Json.getDouble_FromJsonObject(jo, "totalTripFare");
        String baseTripFare = Json.getString_FromJsonObject(jo, "baseTripFare");
        String fareCurrency = Json.getString_FromJsonObject(jo, "fareCurrency");

        perPassengerJourneyFares = parsePerPassengerJourneyFares(Json.getJsonArray_FromJsonObject(jo, "perPassengerJourneyFares"));
        perPassengerTripTaxes = parsePerPassengerTripTaxes(Json.getJsonArray_FromJsonObject(jo, "perPassengerTripTaxes"));

        // The argument order must match the FareDetails constructor: the double total sits between
        // the journey fare and base fare strings.
        FareDetails fdetails = new FareDetails(journeyFare,totalTripFare,baseTripFare,fareCurrency,perPassengerJourneyFares,perPassengerTripTaxes);

        return fdetails;
    }

    private List<PerPassengerFare> parsePerPassengerJourneyFares(JSONArray ja) {

        PerPassengerFareParser ppfParser = new PerPassengerFareParser(ja);
        return ppfParser.getObject();
    }

    private List<PerPassengerTripTax> parsePerPassengerTripTaxes(JSONArray ja) {

        PerPassengerTripTaxesParser ppttParser = new PerPassengerTripTaxesParser(ja);
        return ppttParser.getObject();
    }

    public FareDetails getObject() {
        return this.fareDetails;
    }

    public void setFareDetails(FareDetails fareDetails) {
        this.fareDetails = fareDetails;
    }
}
