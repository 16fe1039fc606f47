/*
 * Turns a JSON array of cabins into a list of Cabin values and records how long that took. The
 * constructor runs parseCabins once and stores both the result and the elapsed milliseconds; the
 * two getters then return them. Parsing goes down one level at a time in a single pass: each cabin
 * element gives a CabinClass from its "cabinClasses" strings and SeatRow objects from "seatRows",
 * and each row gives its Seat list from "seats". A null array at the class, row or seat level
 * gives an empty list, and the walk goes on.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Cabin;
import aero.developer.iTravel.foo.objects.CabinClass;
import aero.developer.iTravel.foo.objects.Seat;
import aero.developer.iTravel.foo.objects.SeatRow;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CabinsParser {
	/**
	 * Starts as an empty list, so getObject returns an empty list rather than null when the
	 * constructor receives a null array.
	 */
	List<Cabin> cabins = new ArrayList<Cabin>();
	/**
	 * Wall-clock milliseconds spent in the constructor, set once there; 0 until then.
	 */
	long parsingTime = 0;

	public CabinsParser(JSONArray JA){
		long startTime = System.currentTimeMillis();
		if(JA!=null)
			 cabins = parseCabins(JA);
		long endTime = System.currentTimeMillis();
		// Measured even when JA is null, so in that case the value covers only the null check.
		parsingTime = endTime - startTime;
	}

	public long getParsingTime() {
		return parsingTime;
	}

	public List<Cabin> getObject(){
		return cabins;
	}

	/**
	 * Builds one Cabin per array element, keeping array order; each element supplies its class
	 * list, seat rows, class name and widest-row seat count.
	 */
	private List<Cabin> parseCabins(JSONArray JA) {
		List<Cabin> cabinsList = new ArrayList<Cabin>();
		
		for ( int i = 0; i < JA.length(); i++ ) {
			JSONObject jo_i = Json.getJsonObject_FromJsonArray(JA,i);
			
			// cabin classes
			JSONArray ja_canbinClasses = Json.getJsonArray_FromJsonObject(jo_i,"cabinClasses");
			CabinClass cabinClasses = parseCabinClasses(ja_canbinClasses);
			
			// seatRows
			JSONArray ja_seatRows = Json.getJsonArray_FromJsonObject(jo_i,"seatRows");
			List<SeatRow> seatRows = parseSeatRows(ja_seatRows);
			
			String className = Json.getString_FromJsonObject(jo_i, "className");
			// org.json optInt returns 0 when the key is absent or its value is not a number.
			int numOfSeatsInWidestRow = jo_i.optInt("numOfSeatsInWidestRow");
			
			
			Cabin cabin = new Cabin(cabinClasses , seatRows , className , numOfSeatsInWidestRow );
			
			cabinsList.add(cabin);
			
		}
		return cabinsList;

	}

	/**
	 * Puts the array's strings, in order, into one CabinClass; a null array gives a CabinClass
	 * holding an empty list, never a null list.
	 */
	private CabinClass parseCabinClasses(JSONArray ja ){
		CabinClass cabinClass = new CabinClass();
		List<String> cabinList = new ArrayList<String>();
		if(ja != null)
			for(int i =0 ; i < ja.length() ; i++ ){
				String temp = Json.getString_FromJsonArray(ja, i);
				cabinList.add(temp);
			}
		cabinClass.setCabinList(cabinList);
		return cabinClass;
	}

	private List<SeatRow> parseSeatRows(JSONArray ja ){
		List<SeatRow> SeatRowList = new ArrayList<SeatRow>();
		if(ja != null)
			for(int i = 0 ; i < ja.length() ; i++){
				SeatRow temp = parseSingleSeatRow(Json.getJsonObject_FromJsonArray(ja, i));
				SeatRowList.add(temp);
			}
		return SeatRowList;
	}

	/**
	 * Returns the default-constructed SeatRow from the first line when jo is null; otherwise that
	 * object is replaced by one built from the row's fields.
	 */
	private SeatRow parseSingleSeatRow(JSONObject jo){
		SeatRow seatRow = new SeatRow();

		if ( jo != null ) {
			int maxNumOfSeats = jo.optInt("maxNumOfSeats");
			int rowNumber = jo.optInt("rowNumber");
			boolean exitRow = Json.getBoolean_FromJsonObject(jo,"exitRow");
			boolean overWingRow = Json.getBoolean_FromJsonObject(jo,"overWingRow");
			String airBookDesigCode  = Json.getString_FromJsonObject(jo,"airBookDesigCode");
			boolean upperDeck = Json.getBoolean_FromJsonObject(jo, "upperDeck");
			String seatConfiguration = Json.getString_FromJsonObject(jo,"seatConfiguration");
			String seatConfigurationLetters = Json.getString_FromJsonObject(jo,"seatConfigurationLetters");
			List<Seat> seats = new ArrayList<Seat>();
			// The empty list created just above is discarded and replaced by the result of
			// parseSeats, which is itself empty when "seats" is missing.
			seats = parseSeats(Json.getJsonArray_FromJsonObject(jo, "seats"));

			seatRow = new SeatRow( maxNumOfSeats, rowNumber, exitRow,
									overWingRow, airBookDesigCode ,upperDeck,
									seatConfiguration , seatConfigurationLetters,
									seats);
		}
		return seatRow;
	}

	private List<Seat> parseSeats(JSONArray ja){
		List<Seat> seatsList = new ArrayList<Seat>();
		if(ja != null)
			for(int i = 0 ; i < ja.length() ; i++){
				Seat temp =  parseSingleSeat(Json.getJsonObject_FromJsonArray(ja, i));
				seatsList.add(temp);
			}
		return seatsList;
	}

	/**
	 * Reads twelve fields of one seat object and passes them to Seat in the same order they are
	 * read; rowNumber comes from optInt, so it is 0 when the key is absent.
	 */
	private Seat parseSingleSeat(JSONObject jo) {				
		String seatLetter = Json.getString_FromJsonObject(jo, "seatLetter");
		int rowNumber = jo.optInt("rowNumber");
		boolean windowSeat = Json.getBoolean_FromJsonObject(jo,"windowSeat");
		boolean aisleToTheLeft = Json.getBoolean_FromJsonObject(jo,"aisleToTheLeft");
		boolean aisleToTheRight = Json.getBoolean_FromJsonObject(jo,"aisleToTheRight");
		boolean validSeat = Json.getBoolean_FromJsonObject(jo,"validSeat");
		boolean available = Json.getBoolean_FromJsonObject(jo,"available");
		boolean exitRow = Json.getBoolean_FromJsonObject(jo,"exitRow");
		boolean bassinet = Json.getBoolean_FromJsonObject(jo,"bassinet");
		boolean suitableForAdultWithInfant = Json.getBoolean_FromJsonObject(jo,"suitableForAdultWithInfant");
		boolean rearFacingSeat = Json.getBoolean_FromJsonObject(jo,"rearFacingSeat");
		String seatNumber = Json.getString_FromJsonObject(jo, "seatNumber");

		Seat seat= new Seat( seatLetter , rowNumber , windowSeat , aisleToTheLeft , aisleToTheRight , validSeat , available , exitRow , bassinet , suitableForAdultWithInfant , rearFacingSeat , seatNumber);
		return seat;
	}
}
