/*
 * Turns a JSON array of booking flights into BookingFlight objects. FlightsParser, in booking
 * mode, parses the shared flight fields. The same array is then walked again by index to add each
 * flight's stop count and its per-class availability list. The finished list is kept in BFList and
 * read back through getObject.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.BookingClassAvail;
import aero.developer.iTravel.foo.objects.BookingFlight;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingFlightsParser {
    /**
     * Filled by the constructor; getObject returns this list itself, so a caller can change the
     * parser's result.
     */
    List<BookingFlight> BFList=new ArrayList<BookingFlight>();
    public BookingFlightsParser(JSONArray JA){
        boolean BooleanBooking=true;
        FlightsParser FParser = new FlightsParser(JA,BooleanBooking);
        List<Flight> FlightList =FParser.getObject();
        BFList=new ArrayList<BookingFlight>();
        // Index i addresses both FlightList and JA, so this relies on FlightsParser giving exactly
        // one flight per array element, in array order; otherwise stop counts and classes would
        // attach to the wrong flight.
        for (int i = 0 ; i<FlightList.size();i++){
            BookingFlight BFObject = new BookingFlight();
            BFObject.setNormalFight(FlightList.get(i));
            JSONObject JO = Json.getJsonObject_FromJsonArray(JA,i);
            BFObject.setStopQuantity(Json.getString_FromJsonObject(JO,"stopQuantity"));
            BFObject.setBookingClassAvails(ParseBookingClassAvails(Json.getJsonArray_FromJsonObject(JO,"bookingClassAvails")));
            BFList.add(BFObject);
        }
    }
    public List<BookingFlight> getObject(){
        return BFList;
    }
    /**
     * Reads each element of JA as a boolean, keeping the array's order and length.
     */
    public List<Boolean> ParseDaysOfOperation(JSONArray JA){
        List<Boolean> DOP = new ArrayList<Boolean>();
        for(int i=0;i<JA.length();i++){
            DOP.add(Json.getBoolean_FromJsonArray(JA,i));
        }
        return DOP;
    }
    public List<BookingClassAvail> ParseBookingClassAvails(JSONArray JA){
        List<BookingClassAvail> BCAList = new ArrayList<BookingClassAvail>();
        BookingClassAvail BCA = new BookingClassAvail();
        for(int i=0;i<JA.length();i++){
            JSONObject JO = Json.getJsonObject_FromJsonArray(JA,i);
            BCA = new BookingClassAvail();
            BCA= ParseSingleBookingClass(JO);
            BCAList.add(BCA);
        }
        return BCAList;
    }
    /**
     * Copies the four availability fields as strings; quantity is not converted to a number.
     */
    public BookingClassAvail ParseSingleBookingClass(JSONObject JO){
        BookingClassAvail BCA = new BookingClassAvail();
        BCA.setCode(Json.getString_FromJsonObject(JO,"code"));
        BCA.setQuantity(Json.getString_FromJsonObject(JO,"quantity"));
        BCA.setStatusCode(Json.getString_FromJsonObject(JO,"statusCode"));
        BCA.setRph(Json.getString_FromJsonObject(JO,"rph"));
        return BCA;
    }


}
