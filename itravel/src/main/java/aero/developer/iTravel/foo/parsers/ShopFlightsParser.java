/*
 * Fetches a flight-shopping response over HTTP and maps it into a ShopFlights object. The
 * constructor performs the GET synchronously, then StartOps parses the body into Json_callBack and
 * fills ShopFlightsObject; the public set helpers read Json_callBack, so they only work after
 * StartOps has stored it. A failed-request envelope becomes one synthesized Error with success
 * false; otherwise top-level flags and errors are read first, and the detailed data (airline, fare
 * rules, cards, warnings, airports, outbound options) only when noProblem holds. Transport
 * problems are recorded as strings in the static Json.errors list.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.FareRules;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopFlightsParser {

    JSONObject Json_callBack = null;
    /**
     * Created up front so getObject returns a non-null object even when the URL is null or the
     * call yields no content, in which case every field keeps its default.
     */
    ShopFlights ShopFlightsObject = new ShopFlights();

    public ShopFlightsParser(String sUrl)
    {

        Json.Check_Api_Config();

        Functions.println("URl: "+sUrl);
        if (sUrl != null)
        {
            // Blocks until the HTTP call returns; null means no HttpData, no content, or a
            // whitespace-only body.
            String callBack = HandleInternetCall(sUrl);
            Functions.println("TravelAPI Server Response: "+callBack);
            if (callBack != null)
            {
                Functions.println("Calling StartOps..");
                // Logs the entire raw response at error level under the SHOPFLIGHTS tag.
                Log.e("SHOPFLIGHTS", callBack);
                StartOps(callBack);
            }
        }
    }

    private void StartOps(String callback)
    {
        Functions.println("In StartOps:Callbk "+callback);

        List<Error> addedErrors = new ArrayList<Error>();

        Json_callBack = null;
        // Json_callBack is read by every set helper below, so it must be assigned before they run.
        Json_callBack = Json.getJSONObject_FromString(callback);

        RequestFailParser requestFailedparser = new RequestFailParser( Json_callBack );
        RequestFail requestFailed = requestFailedparser.getObject();
        boolean failed = requestFailed.isFail();
        // RequestFailParser sets the fail flag when both statusText and responseText exist, so
        // this branch is taken for any response carrying both keys.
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
                // Example: status 404 produces an Error whose first argument is "404", followed by
                // the server's status and response texts.
                addedErrors.add(
                        new Error(
                                ""+ requestFailed.getStatus()
                                , requestFailed.getStatusText()
                                , requestFailed.getResponseText()
                                , "")
                );
            }
            ShopFlightsObject.setErrors( addedErrors );
            ShopFlightsObject.setSuccess( false );
        }
        else{
            // These flags and the Errors array are read even for unsuccessful responses, because
            // noProblem depends on them.
            ShopFlightsObject.setProcessingDurationMillis(Json.getString_FromJsonObject(Json_callBack, "processingDurationMillis"));
            ShopFlightsObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(Json_callBack, "authorisedAPI"));
            ShopFlightsObject.setSuccess(Json.getBoolean_FromJsonObject(Json_callBack, "success"));

            ShopFlightsObject.setApiRequired(Json.getBoolean_FromJsonObject(Json_callBack, "apiRequired"));

            ErrorParser errParser = new ErrorParser(Json.getJsonArray_FromJsonObject(Json_callBack, "Errors"));
            ShopFlightsObject.setErrors(errParser.getObject());
            // Detailed parsing runs only when the API is authorised, success is true and no errors
            // were returned; otherwise those fields stay unset.
            if (noProblem())
            {
                ShopFlightsObject.setAirline(Json.getString_FromJsonObject(Json_callBack, "airline"));

                ShopFlightsObject.setPaypal(Json.getBoolean_FromJsonObject(Json_callBack, "paypal"));
                FareRulesParser frParser = new FareRulesParser(Json.getJsonArray_FromJsonObject(Json_callBack, "fareRules"));

                List<FareRules> fareRules = new ArrayList<FareRules>();
                fareRules = frParser.getObject();
                ShopFlightsObject.setFareRules(fareRules);

                // Each helper reads one key from Json_callBack and sets one field of
                // ShopFlightsObject.
                setValidCreditCard();
                setWarnings();
                setDepAirport();
                setArrAirport();
                setOutboundOptions();

            }

            // Error details are printed to the console whenever noProblem rejects the response.
            if (noProblem() == false)
                printErrorDetails();
        }
    }


    public ShopFlights getObject()
    {
        return ShopFlightsObject;
    }


    /**
     * Returns the body only when it has non-blank text. A null body records No_Internet, and a
     * body such as "  \n" trims to empty, records Empty_Response and becomes null. A null HttpData
     * returns null without recording anything.
     */
    private String HandleInternetCall(String url)
    {
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);

        String content = null;
        if (HD != null)
        {
            content = HD.content;
            if (content == null)
            {
                Functions.println("No_Internet");
                Json.errors.add("No_Internet");
            }
            else if (content.trim().equalsIgnoreCase(""))
            {
                Functions.println("Empty_Response");
                Json.errors.add("Empty_Response");
                content = null;
            }
            else
            {
                Functions.println("Internet_OK");
                Functions.println("Internet: "+content);
            }
        }

        return content;
    }


    public void setWarnings()
    {
        JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "Warnings");
        // Reuses the list already on the object if there is one and clears it first, so calling
        // this again replaces the warnings rather than appending to them.
        List<String> WarningsList = ShopFlightsObject.getWarnings();
        if (WarningsList == null)
            WarningsList = new ArrayList<String>();
        WarningsList.clear();
        if (JA != null)
            for (int i=0; i<JA.length(); i++)
                WarningsList.add( Json.getString_FromJsonArray(JA, i) );
        ShopFlightsObject.setWarnings(WarningsList);
    }

    public void setValidCreditCard()
    {
        JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "validCreditCards");
        // Same reuse-and-clear pattern as setWarnings: a repeat call replaces the card list, and a
        // missing key leaves it empty.
        List<String> VCC = ShopFlightsObject.getValidCreditCards();
        if (VCC == null)
            VCC = new ArrayList<String>();
        VCC.clear();
        if (JA != null)
            for (int i=0; i<JA.length(); i++)
                VCC.add( Json.getString_FromJsonArray(JA, i) );

        ShopFlightsObject.setValidCreditCards(VCC);
    }

    public void setDepAirport()
    {
        AirportParser Ap = new AirportParser(
                Json.getJsonObject_FromJsonObject(Json_callBack, "departureAirport"));

        List<Airport> L_Ap = Ap.getObject();
        // Together the size checks mean the airport is set only when exactly one was parsed; zero
        // or several leave the field untouched.
        if (L_Ap.size() > 0 && L_Ap.size() == 1)
            ShopFlightsObject.setDepartureAirport( L_Ap.get(0) );
    }

    public void setArrAirport()
    {
        AirportParser Ap = new AirportParser(
                Json.getJsonObject_FromJsonObject(Json_callBack, "arrivalAirport"));

        List<Airport> L_Ap = Ap.getObject();
        // Same exactly-one rule as the departure airport.
        if (L_Ap.size() > 0 && L_Ap.size() == 1)
            ShopFlightsObject.setArrivalAirport( L_Ap.get(0) );
    }

    public void setOutboundOptions()
    {
        JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "outboundOptions");
        Functions.println("Size of Array of Outbounds: "+JA.length());

        boolean asReturnOption = false;
        // False selects outbound mode in OutboundOptionsParser, the counterpart of the return mode
        // used by ReturnOptionParser.
        OutboundOptionsParser OO_Parser = new OutboundOptionsParser(JA, asReturnOption);

        ShopFlightsObject.setOutboundOptions( OO_Parser.getObject() );
    }

    public boolean noProblem()
    {
        // Reads the Errors field directly; a null list counts the same as an empty one.
        return
                ShopFlightsObject.isAuthorisedAPI() && ShopFlightsObject.isSuccess() && (ShopFlightsObject.Errors == null || ShopFlightsObject.Errors.size() == 0);
    }

    public void printErrorDetails()
    {
        // -1 marks a null error list so the printout distinguishes it from an empty one, which
        // prints 0.
        int e = -1;
        if (ShopFlightsObject.getErrors() != null)
            e = ShopFlightsObject.getErrors().size();
        Functions.println("Error Details: \nAuthorized: "+ShopFlightsObject.isAuthorisedAPI()
                + "\nSuccess: "+ShopFlightsObject.isSuccess()
                + "\n#Error: "+e);
        if (e > 0)
            for (int i=0; i<ShopFlightsObject.getErrors().size(); i++)
                Functions.println("Error("+(i+1)+"): "+ShopFlightsObject.getErrors().get(i).getMessage());
    }
}
