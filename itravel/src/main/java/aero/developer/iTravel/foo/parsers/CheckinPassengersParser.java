/*
 * Turns a check-in passengers JSON response into a CheckinPassengers object. The constructor first
 * runs RequestFailParser over the response. If that reports a failure with both status text and
 * response text, it builds a result that holds only errors. Otherwise Parse_CheckinPassengers
 * copies the top-level fields and hands errors, warnings, DCS codes and passengers to their own
 * parsers, while flight legs are built here through ParseFlightLegInfos and ParseSingleFlight. The
 * result is built once in the constructor and read through getObject.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.CheckinPassengers;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.FlightLegInfo;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckinPassengersParser {

    /**
     * Stays null when the constructor receives a null JSON object, so getObject can return null.
     */
    CheckinPassengers checkinPassengers;

    public CheckinPassengersParser(JSONObject JO)
    {
        if(JO != null)
        {
            // The same JSON is checked for a failure marker before any field parsing, so a failed
            // request never reaches Parse_CheckinPassengers.
            RequestFailParser requestFailedparser = new RequestFailParser(JO);
            RequestFail requestFailed = requestFailedparser.getObject();

            boolean failed = requestFailed.isFail();

            // A failure flag alone is not enough: both texts must be non-null, otherwise the
            // response is parsed as a normal reply.
            if(failed && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null) {
                checkinPassengers = new CheckinPassengers();
                List<aero.developer.iTravel.foo.objects.Error> addedErrors = new ArrayList<>();
                // Failures with no response get the fixed code "-3"; other failures use the
                // reported status number, turned into a string, as the error code, with the status
                // text as the error name.
                if (requestFailed.isNoResponse()) {
                    addedErrors.add(new aero.developer.iTravel.foo.objects.Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
                } else {
                    addedErrors.add(new aero.developer.iTravel.foo.objects.Error("" + requestFailed.getStatus(), requestFailed.getStatusText(), requestFailed.getResponseText(), ""));
                }

                checkinPassengers.setErrors(addedErrors);
                checkinPassengers.setSuccess(false);
            }

            else
            {
                System.out.println("CHECKIN-PESSENGER RESPONSE");
                checkinPassengers = Parse_CheckinPassengers(JO);
            }
        }
        else
        {
            // Nothing is stored in this case, unlike the error result built for a failed request.
            System.out.println("CHECKIN-RESPONSE: JSON OBJECT NULL");
        }
    }

    public CheckinPassengers getObject()
    {
        return checkinPassengers;
    }

    /**
     * Builds a fresh object field by field, keeping processingDurationMillis as a string. Errors
     * and warnings come from the "Errors" and "Warnings" arrays, DCS codes from the nested
     * "DCSCodes" object, and passengers from the "passengers" array through PassengersParser.
     */
    private CheckinPassengers Parse_CheckinPassengers(JSONObject JO){
        CheckinPassengers CPObject = new CheckinPassengers();
        CPObject.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
        CPObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
        CPObject.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
        CPObject.setAirline(Json.getString_FromJsonObject(JO, "airline"));
        CPObject.setErrors(getErrors(JO));
        CPObject.setWarnings(getWarnings(JO));

        //2. DCS Code Parsing.
        DCSCodesParser dParser = new DCSCodesParser(Json.getJsonObject_FromJsonObject(JO,"DCSCodes"));
        CPObject.setDscCodes(dParser.getObject());

        //3. Flight Leg Information Parsing.
        JSONArray JsonFlightLegInfos = Json.getJsonArray_FromJsonObject(JO,"flightLegInfos");
        List<FlightLegInfo> List_FlightLegInfo = new ArrayList<>();
        // Each element of "flightLegInfos" becomes one FlightLegInfo, kept in the array's order.
        for(int j=0; j < JsonFlightLegInfos.length(); j++)
        {
            FlightLegInfo FLInfo = ParseFlightLegInfos(Json.getJsonObject_FromJsonArray(JsonFlightLegInfos, j));
            List_FlightLegInfo.add(FLInfo);
        }
        CPObject.setFlightLegInfo(List_FlightLegInfo);

        //4. Passengers Parsing
        PassengersParser pParser = new PassengersParser(Json.getJsonArray_FromJsonObject(JO,"passengers"));
        CPObject.setPassengers(pParser.getObject());

        return CPObject;
    }

    /**
     * The leg object itself holds the flight fields, so the same JSON is passed to
     * ParseSingleFlight and is also read for "flightStatus". That value therefore ends up on both
     * the leg and its flight.
     */
    private FlightLegInfo ParseFlightLegInfos(JSONObject JO) {
        FlightLegInfo FLInfo = new FlightLegInfo();
        Flight F = ParseSingleFlight(JO);
        FLInfo.setNormalFight(F);
        FLInfo.setFlightStatus(Json.getString_FromJsonObject(JO,"flightStatus"));

        return FLInfo;
    }

    private Flight ParseSingleFlight(JSONObject JO) {
        Flight flight;

        // A null leg object yields a null flight rather than an empty one.
        if(JO != null)
        {
            flight = new Flight();
            flight.setFlightNumber(Json.getString_FromJsonObject(JO,"flightNumber"));

            // DEPARTURE AIRPORT
            AirportParser Ap = new AirportParser(Json.getJsonObject_FromJsonObject(JO, "departureAirport"));
            List<Airport> L_Ap = Ap.getObject();

            // An airport is set only when AirportParser returns exactly one entry; an empty or
            // longer list leaves that airport unset on the flight.
            if(L_Ap.size() > 0 && L_Ap.size() == 1)
            {
                flight.setDepartureAirport(L_Ap.get(0));
            }

            // ARRIVAL AIRPORT
            Ap = new AirportParser(Json.getJsonObject_FromJsonObject(JO, "arrivalAirport"));
            L_Ap = Ap.getObject();

            if(L_Ap.size() > 0 && L_Ap.size() == 1)
            {
                flight.setArrivalAirport(L_Ap.get(0));
            }

            flight.setMarketingAirline(Json.getString_FromJsonObject(JO,"marketingAirline"));
            flight.setOperatingAirline(Json.getString_FromJsonObject(JO,"operatingAirline"));
            flight.setEquipment(Json.getString_FromJsonObject(JO,"equipment"));
            flight.setFlightRPH(Json.getString_FromJsonObject(JO,"flightRPH"));
            flight.setDepScheduled(Json.getString_FromJsonObject(JO,"depScheduled"));
            flight.setArrScheduled(Json.getString_FromJsonObject(JO,"arrScheduled"));
            flight.setDepEstimated(Json.getString_FromJsonObject(JO,"depEstimated"));
            flight.setDepActual(Json.getString_FromJsonObject(JO,"depActual"));
            flight.setArrEstimated(Json.getString_FromJsonObject(JO,"arrEstimated"));
            flight.setArrActual(Json.getString_FromJsonObject(JO,"arrActual"));
            flight.setInhibitBarcode(Json.getBoolean_FromJsonObject(JO,"inhibitBarcode"));
            flight.setMinutesToScheduledFlightDeparture(Json.getString_FromJsonObject(JO,"minutesToScheduledFlightDeparture"));

        String flightStatus = Json.getString_FromJsonObject(JO,"flightStatus");
            flight.setFlightStatus(flightStatus);

        String boardingDateTime = Json.getString_FromJsonObject(JO,"boardingDateTime");
            flight.setBoardingDateTime(boardingDateTime);

        // optInt from org.json gives 0 when the key is missing or can't be read as a number, so a
        // stored 0 can't be told apart from an absent status.
        int dcsFlightStatus = JO.optInt("dcsFlightStatus");
            flight.setDcsFlightStatus(dcsFlightStatus);

        String frequentFlyerNbr = Json.getString_FromJsonObject(JO,"frequentFlyerNbr");
            flight.setFrequentFlyerNbr(frequentFlyerNbr);

        String frequentFlyerProgram = Json.getString_FromJsonObject(JO,"frequentFlyerProgram");
            flight.setFrequentFlyerProgram(frequentFlyerProgram);

        String frequentFlyerLevel = Json.getString_FromJsonObject(JO,"frequentFlyerLevel");
            flight.setFrequentFlyerLevel(frequentFlyerLevel);

        // The same optInt rule applies here: a missing or non-numeric checkedInStatus becomes 0.
        int checkedInStatus = JO.optInt("checkedInStatus");
            flight.setCheckedInStatus(checkedInStatus);

        String resBookDesigCode = Json.getString_FromJsonObject(JO,"resBookDesigCode");
            flight.setResBookDesigCode(resBookDesigCode);

        boolean apiRequired = Json.getBoolean_FromJsonObject(JO,"apiRequired");
            flight.setApiRequired(apiRequired);

        String flightSequenceNumber = Json.getString_FromJsonObject(JO,"flightSequenceNumber");
            flight.setFlightSequenceNumber(flightSequenceNumber);

        String passengerSequenceNumber = Json.getString_FromJsonObject(JO,"passengerSequenceNumber");
            flight.setPassengerSequenceNumber(passengerSequenceNumber);

        boolean closed = Json.getBoolean_FromJsonObject(JO,"closed");
            flight.setClosed(closed);

        String seatNumber = Json.getString_FromJsonObject(JO,"seatNumber");
            flight.setSeatNumber(seatNumber);

        boolean checkedIn = Json.getBoolean_FromJsonObject(JO,"checkedIn");
            flight.setCheckedIn(checkedIn);

        boolean boarded = Json.getBoolean_FromJsonObject(JO,"boarded");
        flight.setBoarded(boarded);

        String cabin = Json.getString_FromJsonObject(JO,"cabin");
        flight.setCabin(cabin);

        String cabinClassName = Json.getString_FromJsonObject(JO,"cabinClassName");
        flight.setCabinClassName(cabinClassName);

        flight.setEligibleForEticketing(Json.getBoolean_FromJsonObject(JO,"eligibleForEticketing"));

        flight.setEquipmentName(Json.getString_FromJsonObject(JO,"equipmentName"));
        }
        else
        {
            flight = null;
        }

        return flight;
    }

    /**
     * Passes the "Errors" array to ErrorParser and returns its list as is.
     */
    private List<aero.developer.iTravel.foo.objects.Error> getErrors(JSONObject JO) {
        JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
        ErrorParser Ep = new ErrorParser(Errors_Array);
        return Ep.getObject();
    }

    /**
     * Always returns a new list. An absent "Warnings" array gives an empty list, and each string
     * is added in array order.
     */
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
