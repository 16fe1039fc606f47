/*
 * Builds a TravelApiFlifo from a flight-information JSON response. It uses the same HTTP-failure
 * check, error, header and warning handling as the other API parsers. When the body carries no
 * errors, StartParsing walks the flightInfoDetails array and each element's flightLegInfos array.
 * Each leg goes through ParseFlightLegInfos, which wraps a Flight built by ParseSingleFlight from
 * that same leg object. The result has one FlightInfoDetail per outer element, each holding its
 * legs in array order.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.FlightInfoDetail;
import aero.developer.iTravel.foo.objects.FlightLegInfo;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.objects.TravelApiFlifo;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelApiFlifoParser {
	/**
	 * Reassigned in the constructor, so getObject returns an empty object when the input was null.
	 */
	TravelApiFlifo FlifoObject = new TravelApiFlifo();
	
	public TravelApiFlifoParser(JSONObject JO) {
		FlifoObject = new TravelApiFlifo();
		if (JO != null) {
	   		StartParsing(JO);
	   	}
	}

	public TravelApiFlifo getObject() {
		return FlifoObject;
	}
	
	public void StartParsing(JSONObject JO){
		//Check HTTP request success
		 List<Error> addedErrors=new ArrayList<Error>();
		 RequestFailParser requestFailedparser=new RequestFailParser(JO);
		 RequestFail requestFailed=requestFailedparser.getObject();
		 boolean failed=requestFailed.isFail();
		// Both the status text and the response text must be present to take the failure branch;
		// otherwise the JSON is parsed as a body.
		if (failed && requestFailed.getResponseText()!=null && requestFailed.getStatusText()!=null){
			// A missing response gets code "-3"; otherwise the HTTP status number becomes the
			// code, for example 500 becomes "500".
			if (requestFailed.isNoResponse())
				addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
			else
				addedErrors.add(new Error(""+requestFailed.getStatus(), requestFailed.getStatusText(), requestFailed.getResponseText(), ""));
			FlifoObject.setErrors(addedErrors);
			FlifoObject.setSuccess(false);
		}
		else{
			// Errors are loaded first because the size check below decides whether any flight data
			// is read.
			SetErrors(JO);
			SetAllStrings(JO);
			List<String> warnings=getWarnings(JO);
			FlifoObject.setWarnings(warnings);
			// Flight details are built only when the body's Errors array produced no entries.
			if (FlifoObject.getErrors().size()==0){
				JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "flightInfoDetails");
				List<FlightInfoDetail> flightInfoDetails=new ArrayList<FlightInfoDetail>();
				// The outer loop keeps the order of flightInfoDetails, and the inner loop keeps
				// the order of legs within each detail.
				for(int i=0; i<JA.length(); i++){
					JSONArray JsonFlightLegInfos= Json.getJsonArray_FromJsonObject(Json.getJsonObject_FromJsonArray(JA, i), "flightLegInfos");
					List<FlightLegInfo> List_FlightLegInfo=new ArrayList<FlightLegInfo>();
					for (int j=0; j<JsonFlightLegInfos.length();j++){
						FlightLegInfo FLInfo=ParseFlightLegInfos(Json.getJsonObject_FromJsonArray(JsonFlightLegInfos, j));
						List_FlightLegInfo.add(FLInfo);
					}
					// Only the leg list is set on each FlightInfoDetail.
					FlightInfoDetail FID_ELEMENT=new FlightInfoDetail();
					FID_ELEMENT.setFlightLegInfos(List_FlightLegInfo);
					flightInfoDetails.add(FID_ELEMENT);
				}
				FlifoObject.setFlightInfoDetails(flightInfoDetails);
			}
		}
	}
	
	
	
	/**
	 * The leg's flightStatus is read from the same JSON object that ParseSingleFlight reads, so
	 * the leg and its Flight get the same status value.
	 */
	public FlightLegInfo ParseFlightLegInfos(JSONObject JO){
		FlightLegInfo FLInfo = new FlightLegInfo();
		
		// The flight fields sit directly on the leg object, not in a nested flight object.
		Flight F = ParseSingleFlight(JO);
		FLInfo.setNormalFight(F);
		
		FLInfo.setFlightStatus(Json.getString_FromJsonObject(JO, "flightStatus"));

		return FLInfo;
	}
	
	/**
	 * Returns null for null input; otherwise every field is copied by key.
	 */
	public Flight ParseSingleFlight(JSONObject JO){
		Flight flight;
		
		if (JO != null){
			flight = new Flight();
			flight.setFlightNumber(Json.getString_FromJsonObject(JO, "flightNumber"));
			
			// An airport is set only when AirportParser yields exactly one entry; with zero or
			// several entries the departure airport stays unset.
			AirportParser Ap=new AirportParser(Json.getJsonObject_FromJsonObject(JO, "departureAirport"));
			List<Airport> L_Ap = Ap.getObject();
			if (L_Ap.size()>0){
				if (L_Ap.size()==1){
					flight.setDepartureAirport(L_Ap.get(0));
				}
			}
			
			// The same rule applies here: the arrival airport is set only when exactly one airport
			// is parsed.
			L_Ap = new AirportParser(Json.getJsonObject_FromJsonObject(JO, "arrivalAirport")).getObject();
			if (L_Ap.size()>0){
				if (L_Ap.size()==1){
					flight.setArrivalAirport(L_Ap.get(0));
				}
			}
			
			flight.setMarketingAirline(Json.getString_FromJsonObject(JO, "marketingAirline"));
			flight.setOperatingAirline(Json.getString_FromJsonObject(JO, "operatingAirline"));
			
			flight.setEquipment(Json.getString_FromJsonObject(JO, "equipment"));
			flight.setFlightRPH(Json.getString_FromJsonObject(JO, "flightRPH"));
			flight.setDepScheduled(Json.getString_FromJsonObject(JO, "depScheduled"));
			flight.setArrScheduled(Json.getString_FromJsonObject(JO, "arrScheduled"));
			flight.setDepEstimated(Json.getString_FromJsonObject(JO, "depEstimated"));
			flight.setDepActual(Json.getString_FromJsonObject(JO, "depActual"));
			flight.setArrEstimated(Json.getString_FromJsonObject(JO, "arrEstimated"));
			flight.setArrActual(Json.getString_FromJsonObject(JO, "arrActual"));
			flight.setMinutesToScheduledFlightDeparture(Json.getString_FromJsonObject(JO, "minutesToScheduledFlightDeparture"));
			String flightStatus=Json.getString_FromJsonObject(JO, "flightStatus");
			flight.setFlightStatus(flightStatus);
			String boardingDateTime=Json.getString_FromJsonObject(JO, "boardingDateTime");
			flight.setBoardingDateTime(boardingDateTime);
			// optInt returns 0 when the key is absent or not a number, so a missing status reads
			// the same as status 0.
			int dcsFlightStatus=JO.optInt("dcsFlightStatus");
			flight.setDcsFlightStatus(dcsFlightStatus);
			
			
			String frequentFlyerNbr=Json.getString_FromJsonObject(JO, "frequentFlyerNbr");
			flight.setFrequentFlyerNbr(frequentFlyerNbr);
			String frequentFlyerProgram=Json.getString_FromJsonObject(JO, "frequentFlyerProgram");
			flight.setFrequentFlyerProgram(frequentFlyerProgram);
			String frequentFlyerLevel=Json.getString_FromJsonObject(JO, "frequentFlyerLevel");
			flight.setFrequentFlyerLevel(frequentFlyerLevel);
			
			// As above, an absent checkedInStatus becomes 0.
			int checkedInStatus=JO.optInt("checkedInStatus");
			flight.setCheckedInStatus(checkedInStatus);
			
			String resBookDesigCode=Json.getString_FromJsonObject(JO, "resBookDesigCode");
			flight.setResBookDesigCode(resBookDesigCode);
			
			boolean apiRequired=Json.getBoolean_FromJsonObject(JO, "apiRequired");
			flight.setApiRequired(apiRequired);
			
			String flightSequenceNumber=Json.getString_FromJsonObject(JO, "flightSequenceNumber");
			flight.setFlightSequenceNumber(flightSequenceNumber);
			String passengerSequenceNumber=Json.getString_FromJsonObject(JO, "passengerSequenceNumber");
			flight.setPassengerSequenceNumber(passengerSequenceNumber);
			
			boolean closed=Json.getBoolean_FromJsonObject(JO, "closed");
			flight.setClosed(closed);
			
			String seatNumber=Json.getString_FromJsonObject(JO, "seatNumber");
			flight.setSeatNumber(seatNumber);
			
			boolean checkedIn=Json.getBoolean_FromJsonObject(JO, "checkedIn");
			flight.setCheckedIn(checkedIn);
			
			boolean boarded=Json.getBoolean_FromJsonObject(JO, "boarded");
			flight.setBoarded(boarded);
		} else {
			flight = null;
		}
		
		return flight;
	}
	
	
	/**
	 * Header fields are read whether or not errors were reported, and success comes from the body
	 * flag.
	 */
	public void SetAllStrings(JSONObject JO){
		FlifoObject.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		FlifoObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		FlifoObject.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
		FlifoObject.setAirline(Json.getString_FromJsonObject(JO, "airline"));
	}
	
	/**
	 * The ErrorParser result replaces whatever error list the object held before.
	 */
	public void SetErrors(JSONObject JO){
		JSONArray Errors_Array=Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep= new ErrorParser(Errors_Array);
		FlifoObject.setErrors(Ep.getObject());
	}
	
	/**
	 * Returns an empty, non-null list when there is no Warnings array.
	 */
	private List<String> getWarnings(JSONObject Json_callBack){
		JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "Warnings");
		List<String> WarningsList =new ArrayList<String>();
		if (JA!=null)
			for (int i=0; i<JA.length();i++)
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
		return WarningsList;
	}
	
	/**
	 * Any failing flag appends its own synthetic error, so repeated calls keep adding duplicates.
	 */
	public boolean noProblem(){
		if (this.FlifoObject.isAuthorisedAPI() && this.FlifoObject.isSuccess() && (this.FlifoObject.getErrors()==null || this.FlifoObject.getErrors().size()==0))
			return true;
		else{
			if (!FlifoObject.isAuthorisedAPI())
				FlifoObject.getErrors().add(new Error("-3", "No Authorization", "Not Authorized to access server", ""));
			if (!FlifoObject.isSuccess())
				FlifoObject.getErrors().add(new Error("-3", "Failed", "Succes=false", ""));

			return false;
		}
	}
	
	/**
	 * The count -1 means the error list was null, and 0 means it was empty; details are printed
	 * only for a positive count.
	 */
	public void printErrorDetails(){
		int e=-1;
		if(FlifoObject.getErrors()!=null)
			e=FlifoObject.getErrors().size();
		Functions.println("Error Details: " + "\nAuthorized: " +  FlifoObject.isAuthorisedAPI() + "\nSuccess: " + FlifoObject.isSuccess() + "\n#Error: " + e);
		if (e>0){
			for (int i=0; i<FlifoObject.getErrors().size(); i++){
				Functions.println("Error(" +( i+1) +"): " + FlifoObject.getErrors().get(i).getMessage());
			}
		}
	}
	
}
