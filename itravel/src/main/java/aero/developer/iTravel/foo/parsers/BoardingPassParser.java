/*
 * Turns a check-in response string into a CheckinBoardingPass. The constructor parses the string
 * to JSON, and parseResponse copies the top-level status fields and the boarding passes. A
 * response may carry either a "boardingPasses" array or a single "boardingPass" object, and both
 * end up as a list. Each pass is built by parseBoardingPass, which reads every field into locals
 * and derives a boarding Date from the "HH:mm" text before calling the BoardingPass constructor.
 * SetErrors and getWarnings write into the object the constructor produced, so they need that
 * parse to have succeeded.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.BoardingPass;
import aero.developer.iTravel.foo.objects.CheckinBoardingPass;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoardingPassParser {

	/**
	 * Stays null when the response string is null or does not parse to a JSON object; getObject
	 * then returns null.
	 */
	CheckinBoardingPass checkinBoardingPass;

	
	public BoardingPassParser(String response) {
		if(response!=null ){
			JSONObject jo = Json.getJSONObject_FromString(response);
			if(jo!=null){
				checkinBoardingPass = parseResponse(jo);
			}
		} 

	}

	public CheckinBoardingPass getObject() {
		return checkinBoardingPass;
	}


	
	private CheckinBoardingPass parseResponse(JSONObject jo){
		// This local shadows the field; the field is set only when the constructor assigns the
		// returned value.
		CheckinBoardingPass checkinBoardingPass = new CheckinBoardingPass();
		
		checkinBoardingPass.setProcessingDurationMillis(Json.getInteger_FromJsonObject(jo, "processingDurationMillis"));
		checkinBoardingPass.setAuthorisedAPI(Json.getBoolean_FromJsonObject(jo, "authorisedAPI"));
		checkinBoardingPass.setSuccess(Json.getBoolean_FromJsonObject(jo, "success"));
		checkinBoardingPass.setAirline(Json.getString_FromJsonObject(jo, "airline"));
		checkinBoardingPass.setPngBarCode(Json.getString_FromJsonObject(jo, "pngBarCode"));
		
		
		// A single "boardingPass" object is wrapped into a list of one
		if(jo.optJSONArray("boardingPasses")==null){
			List<BoardingPass> bpListOfOne = new ArrayList<>();
			// parseBoardingPass returns null for a null object, so a missing "boardingPass" gives
			// a list with one null entry rather than an empty list.
			bpListOfOne.add(parseBoardingPass(Json.getJsonObject_FromJsonObject(jo, "boardingPass")));
			checkinBoardingPass.setBoardingPassList(bpListOfOne);
		}else{
			checkinBoardingPass.setBoardingPassList(parseList(Json.getJsonArray_FromJsonObject(jo, "boardingPasses")));
		}
		
		
		return checkinBoardingPass;
	}
	private List<BoardingPass> parseList(JSONArray ja){
		// Unlike the other list builders, a null array returns null here instead of an empty list.
		List<BoardingPass> boardingPassList = null;
		if(ja!=null){
			boardingPassList = new ArrayList<>();
			
			for(int i=0;i<ja.length();i++){
				JSONObject jo = Json.getJsonObject_FromJsonArray(ja, i);
				boardingPassList.add(parseBoardingPass(jo));
			}
		}
		return boardingPassList;
	}
	
	private BoardingPass parseBoardingPass(JSONObject jo){
		// A null element yields a null BoardingPass, which callers of this method add to their
		// lists as is.
		BoardingPass boardingPass = null;
		if(jo!=null){
			boardingPass = new BoardingPass();
			 
			int bpId = Json.getInteger_FromJsonObject(jo, "bpId");
			int depScheduled = Json.getInteger_FromJsonObject(jo, "depScheduled");
			boolean bpInhibit = Json.getBoolean_FromJsonObject(jo, "bpInhibit");
			boolean mobileCheckIn = Json.getBoolean_FromJsonObject(jo, "mobileCheckIn");
			String depAirport = Json.getString_FromJsonObject(jo, "depAirport");
			String arrivalAirport = Json.getString_FromJsonObject(jo, "arrivalAirport");
			String seat = Json.getString_FromJsonObject(jo, "seat");
			String cabinClassName = Json.getString_FromJsonObject(jo, "cabinClassName");
			String sequence = Json.getString_FromJsonObject(jo, "sequence");
			String passbookUrl = Json.getString_FromJsonObject(jo, "passbookUrl");
			String webPageUrl = Json.getString_FromJsonObject(jo, "webPageUrl");
			String pngImageUrl = Json.getString_FromJsonObject(jo, "pngImageUrl");
			String firstName = Json.getString_FromJsonObject(jo, "firstName");
			String lastName = Json.getString_FromJsonObject(jo, "lastName");
			String flightNumber = Json.getString_FromJsonObject(jo, "flightNumber");
			String bookingRef = Json.getString_FromJsonObject(jo, "bookingRef");
			String eTicket = Json.getString_FromJsonObject(jo, "eTicket");
			String fqtv = Json.getString_FromJsonObject(jo, "fqtv");
			String ffnLevel = Json.getString_FromJsonObject(jo, "ffnLevel");
			String operatingAirline = Json.getString_FromJsonObject(jo, "operatingAirline");
			String boardingHHmm = Json.getString_FromJsonObject(jo, "boardingHHmm");
			String arrivalDate = Json.getString_FromJsonObject(jo, "arrivalDate");
			String departureDate = Json.getString_FromJsonObject(jo, "departureDate");
			String boardingDate = Json.getString_FromJsonObject(jo, "boardingDate");
			String samsungTicketId = Json.getString_FromJsonObject(jo, "samsungTicketId");
			// Stays null when "boardingHHmm" is absent; in that case the constructor receives
			// null.
			Date boardingDateReserve = null;
			
			// Boarding reserve date is the current date with its time of day set to the "HH:mm" value
			if(boardingHHmm != null){
				// For "07:45" the split gives ["07","45"], so the date becomes today at 07:45.
				// Seconds and milliseconds keep the current clock values.
				String arry[] = boardingHHmm.split(":");
				Calendar now = Calendar.getInstance();
				System.out.println("Before-nowTime: "+now.getTime().toString());
				now.set(Calendar.HOUR_OF_DAY	, Integer.valueOf(arry[0]));
				// Without exactly one colon only the hour is set. For example, "07" gives today at
				// 7 o'clock with the current minute kept.
				if(arry!=null && arry.length==2){
					
					now.set(Calendar.MINUTE	, Integer.valueOf(arry[1]));
					System.out.println("After-adding: "+boardingHHmm+" (WHICH IS IN TURN) HOURS: "+Integer.valueOf(arry[0])+" --MINUTES: "+Integer.valueOf(arry[1]));				
				}
				System.out.println("After-nowTime: "+now.getTime().toString());
				boardingDateReserve = now.getTime();
			}else{
				System.out.println("BOARDING PASS PARSER - SHOULD NOT BE HERE");
			}
			
			// Arguments are positional and must match the BoardingPass constructor order; note
			// that depScheduled comes after sequence, not beside bpId.
			boardingPass = new BoardingPass(
					 bpId
					,depAirport
					,arrivalAirport
					,seat
					,cabinClassName
					,sequence
					,depScheduled
					,bpInhibit
					,passbookUrl
					,webPageUrl
					,pngImageUrl
					,firstName
					,lastName
					,flightNumber
					,bookingRef
					,eTicket
					,mobileCheckIn
					,operatingAirline
					,boardingHHmm
					,boardingDateReserve
					,boardingDate
					,departureDate
					,arrivalDate
					,fqtv
					,ffnLevel
					,samsungTicketId
					);
			// Assigns the reserve date again through the setter after construction.
			boardingPass.setBoardingDateReserve(boardingDateReserve);
		}
		return boardingPass;
	}

	/* Checks the returned errors in jsonObject and write them to the object */
	public void SetErrors(JSONObject JO) { // Using the global Object
		// Replaces any errors on the parsed object with those from the "Errors" array.
		// parseResponse does not call this, so callers invoke it after construction.
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		checkinBoardingPass.setErrors(Ep.getObject());
	}

	/*
	 * Checks all the returned warnings in jsonObject and write them to the object
	 * The warnings are saved in string List
	 */
	public void getWarnings(JSONObject JO) { // Using the global Object
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
		// An existing warnings list is reused and cleared first, so repeated calls replace the
		// warnings instead of appending duplicates.
		List<String> WarningsList = checkinBoardingPass.getWarnings();
		if (WarningsList == null) {
			WarningsList = new ArrayList<String>();
		}
		WarningsList.clear();
		if (JA != null) {
			for (int i = 0; i < JA.length(); i++)
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
		}
		checkinBoardingPass.setWarnings(WarningsList);

	}

}
