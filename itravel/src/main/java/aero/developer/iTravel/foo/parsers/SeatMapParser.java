/*
 * Converts a seat-map response object into a SeatMaps holder: top-level airline, authorisation,
 * success, duration, errors and warnings, plus one SeatMap per element of the seatMaps array with
 * its cabins parsed by CabinsParser. All work happens in the constructor, which also measures how
 * long parsing took; results are read through getObject and getParsingTime.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Cabin;
import aero.developer.iTravel.foo.objects.SeatMap;
import aero.developer.iTravel.foo.objects.SeatMaps;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatMapParser {
    /**
     * Starts as an empty SeatMaps so getObject returns a non-null holder even when the constructor
     * receives null.
     */
    SeatMaps seatMaps = new SeatMaps();
    long parsingTime = 0;

    public SeatMapParser(JSONObject JO){
        long startTime = System.currentTimeMillis();
        if ( JO != null ){
            seatMaps = parseSeatMaps(JO);
        }
        long endTime = System.currentTimeMillis();
        // Wall-clock milliseconds for the whole parse; with a null JO it covers only the null
        // check and is usually 0.
        parsingTime = endTime - startTime;
    }

    public long getParsingTime(){
        return parsingTime;
    }

    public SeatMaps getObject(){
        return seatMaps;
    }

    private SeatMaps parseSeatMaps(JSONObject JO){

        SeatMaps seatMapsList = new SeatMaps();

        String airline = Json.getString_FromJsonObject(JO , "airline");
        seatMapsList.setAirline(airline);

        boolean authorisedAPI = Json.getBoolean_FromJsonObject(JO, "authorisedAPI");
        seatMapsList.setAuthorisedAPI(authorisedAPI);

        // optInt returns 0 when the key is missing or cannot be read as a number, so a duration of
        // 0 may mean either.
        int processingDurationMillis = JO.optInt("processingDurationMillis");
        seatMapsList.setProcessingDurationMillis(processingDurationMillis);

        boolean success = Json.getBoolean_FromJsonObject(JO, "success");
        seatMapsList.setSuccess(success);

        ErrorParser errors = new ErrorParser( Json.getJsonArray_FromJsonObject(JO, "Errors") );
        seatMapsList.setError( errors.getObject() );

        seatMapsList.setWarnings( getWarnings(JO) );

        List<SeatMap> seatmapList = getSeatMapList( Json.getJsonArray_FromJsonObject(JO, "seatMaps") );
        seatMapsList.setSeatMaps( seatmapList );

        return seatMapsList;
    }

    /**
     * Always returns a list, empty when Warnings is absent, otherwise one string per element in
     * order.
     */
    private List<String> getWarnings(JSONObject Json_callBack)
    {
        JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "Warnings");
        List<String> WarningsList = new ArrayList<String>();
        if (JA != null)
        {
            for (int i=0; i<JA.length(); i++)
                WarningsList.add( Json.getString_FromJsonArray(JA, i) );
        }
        return WarningsList;
    }

    private List<SeatMap> getSeatMapList(JSONArray JA){

        List<SeatMap> smList = new ArrayList<SeatMap>();

        // A missing seatMaps array yields an empty list, not null.
        if ( JA != null ){

            for(int i = 0 ; i < JA.length() ; i++ ) {

                // Each array element gives exactly one SeatMap in array order, whatever keys it
                // lacks.
                SeatMap seatMap = new SeatMap();

                JSONObject jo_i = Json.getJsonObject_FromJsonArray(JA, i);

                String departureDateTime = Json.getString_FromJsonObject(jo_i, "departureDateTime");
                seatMap.setDepartureDateTime( departureDateTime );

                String flightNumber = Json.getString_FromJsonObject(jo_i, "flightNumber");
                seatMap.setFlightNumber( flightNumber );

                String departureAirport  = Json.getString_FromJsonObject(jo_i, "departureAirport");
                seatMap.setDepartureAirport(departureAirport);

                String arrivalAirport  = Json.getString_FromJsonObject(jo_i, "arrivalAirport");
                seatMap.setArrivalAirport( arrivalAirport );

                String equipmentCode = Json.getString_FromJsonObject(jo_i, "equipmentCode");
                seatMap.setEquipmentCode( equipmentCode );

                String operatingAirline = Json.getString_FromJsonObject(jo_i, "operatingAirline");
                seatMap.setOperatingAirline( operatingAirline );

                CabinsParser cabinsParser = new CabinsParser( Json.getJsonArray_FromJsonObject(jo_i, "cabins") );
                List<Cabin> cabins = cabinsParser.getObject();
                seatMap.setCabins( cabins );

                smList.add(seatMap);

            }
        }
        return smList;
    }
}
