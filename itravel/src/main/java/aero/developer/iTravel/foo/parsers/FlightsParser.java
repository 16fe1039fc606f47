/*
 * Turns flight JSON from the service into Flight objects. Each constructor fills the list read by
 * getObject: an array gives one entry per element through ParseFlights, a single object gives a
 * one-element list, and null leaves the list empty. ParseSingleFlight copies scalar fields through
 * the Json helpers and hands each airport to AirportParser. It builds the nested booking-class and
 * comment lists with the private helpers. The public parse methods return fresh results and do not
 * touch the stored list.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.BookingClassAvail;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightsParser {
	/**
	 * Result read by getObject; each constructor replaces it before filling it.
	 */
	List<Flight> FlightsList = new ArrayList<Flight>(); 
	
	public FlightsParser(JSONArray JA) {
		FlightsList = new ArrayList<Flight>();
		
		if(JA != null) {
			FlightsList = ParseFlights(JA);
		}
	}
	
	// the boolean flag is accepted but does not change the parsing
	public FlightsParser(JSONArray JA, boolean SKIP_CabinFaremarketingtypeRbd) {
		FlightsList = new ArrayList<Flight>();
		
		if(JA != null) {
			FlightsList = ParseFlights(JA); 
		}
	}
	
	public FlightsParser(JSONObject JO) {
		FlightsList = new ArrayList<Flight>();
		
		if(JO != null) {
			FlightsList.add( ParseSingleFlight(JO));
		}
	}
	
	public FlightsParser(JSONObject JO, boolean SKIP_CabinFaremarketingtypeRbd) {
		FlightsList = new ArrayList<Flight>();
		
		if(JO != null) {
			FlightsList.add( ParseSingleFlight(JO));
		}
	}
	
	
	/**
	 * Builds a new local list instead of writing the field, so calling this on an existing parser
	 * leaves getObject unchanged. Each index is passed on as is: if the helper gives null for an
	 * element, ParseSingleFlight returns null and a null entry is added, which keeps list
	 * positions aligned with the array.
	 */
	public List<Flight> ParseFlights(JSONArray JA) {
		
		List<Flight> FlightsList = new ArrayList<Flight>();
		if(JA != null) {
			for(int i = 0; i < JA.length(); i++)
			{
				JSONObject JO_i = Json.getJsonObject_FromJsonArray(JA, i);
				FlightsList.add( ParseSingleFlight(JO_i));
			}	
		}
		return FlightsList;
	}
	
	/**
	 * Returns null only for a null object; otherwise a new Flight filled from the keys below.
	 */
	public Flight ParseSingleFlight(JSONObject JO) {
		
		 Flight flight = null;
		
		 if(JO != null) {
			 flight = new Flight();
			 List<Airport> L_Ap = null;
			 
			 flight.setFlightNumber(Json.getString_FromJsonObject(JO, "flightNumber"));
			 
			 AirportParser Ap = new AirportParser(Json.getJsonObject_FromJsonObject(JO, "departureAirport")); 
			 L_Ap = Ap.getObject();
			 // An airport is kept only when AirportParser yields exactly one entry; an empty or
			 // multi-entry result leaves the departure airport unset.
			 if(L_Ap.size() > 0) {
				 if(L_Ap.size() == 1) {
					 flight.setDepartureAirport(L_Ap.get(0));
				 }
			 }
			 
			 // Ap and L_Ap are reused for the arrival airport under the same one-entry rule.
			 Ap = new AirportParser(Json.getJsonObject_FromJsonObject(JO, "arrivalAirport"));
			 L_Ap = Ap.getObject();
			 if(L_Ap.size() > 0) {
				 if(L_Ap.size() == 1) {
					 flight.setArrivalAirport(L_Ap.get(0));
				 }
			 }
			 
			 flight.setMarketingAirline(Json.getString_FromJsonObject(JO, "marketingAirline"));
			 flight.setOperatingAirline(Json.getString_FromJsonObject(JO, "operatingAirline"));
			 flight.setEquipment(Json.getString_FromJsonObject(JO, "equipment"));
			 flight.setFlightRPH(Json.getString_FromJsonObject(JO, "flightRPH"));
			 flight.setDepScheduled(Json.getString_FromJsonObject(JO, "depScheduled"));
			 flight.setArrScheduled(Json.getString_FromJsonObject(JO, "arrScheduled"));
			 
			 // Writes the scheduled departure and arrival strings to standard output for each
			 // flight parsed.
			 System.out.println("depScheduled - arrScheduled");
			 System.out.println((flight.getDepScheduled()+" - "+flight.getArrScheduled()));
			 
			 flight.setDepEstimated(Json.getString_FromJsonObject(JO, "depEstimated"));
			 flight.setDepActual(Json.getString_FromJsonObject(JO, "depActual"));
			 flight.setArrEstimated(Json.getString_FromJsonObject(JO, "arrEstimated"));
			 flight.setArrActual(Json.getString_FromJsonObject(JO, "arrActual"));
			 // These two numbers go through the Json integer helper, unlike dcsFlightStatus and
			 // checkedInStatus below, which use optInt directly.
			 flight.setSeatsAvailable(Json.getInteger_FromJsonObject(JO, "seatsAvailable"));
			 flight.setDurationMinutes(Json.getInteger_FromJsonObject(JO, "durationMinutes"));
			 flight.setCabin(Json.getString_FromJsonObject(JO, "cabin"));
			 flight.setFareMarketingType(Json.getString_FromJsonObject(JO, "fareMarketingType"));
			 
			 flight.setRbd(Json.getString_FromJsonObject(JO, "rbd"));
			 
			 flight.setMinutesToScheduledFlightDeparture(Json.getString_FromJsonObject(JO, "minutesToScheduledFlightDeparture"));

		     String flightStatus =      Json.getString_FromJsonObject(JO, "flightStatus");
		     flight.setFlightStatus(flightStatus);
		     
		     String boardingDateTime = Json.getString_FromJsonObject(JO, "boardingDateTime");
		     flight.setBoardingDateTime(boardingDateTime);
		     
		     // org.json optInt gives 0 when the key is missing or cannot be read as a number, so
		     // an absent status and a real 0 look the same.
		     int dcsFlightStatus =     JO.optInt("dcsFlightStatus");
		     flight.setDcsFlightStatus(dcsFlightStatus);
		     
		     String frequentFlyerNbr = Json.getString_FromJsonObject(JO, "frequentFlyerNbr");
		     flight.setFrequentFlyerNbr(frequentFlyerNbr);
		     
		     String frequentFlyerProgram = Json.getString_FromJsonObject(JO, "frequentFlyerProgram");
		     flight.setFrequentFlyerProgram(frequentFlyerProgram);
		     
		     String frequentFlyerLevel = Json.getString_FromJsonObject(JO, "frequentFlyerLevel");
		     flight.setFrequentFlyerLevel(frequentFlyerLevel);
		     
		     int checkedInStatus = JO.optInt("checkedInStatus");
		     flight.setCheckedInStatus(checkedInStatus);
		     
		     String resBookDesigCode = Json.getString_FromJsonObject(JO, "resBookDesigCode");
		     flight.setResBookDesigCode(resBookDesigCode);
		     
		     boolean apiRequired = Json.getBoolean_FromJsonObject(JO, "apiRequired");
		     flight.setApiRequired(apiRequired);
		     
		     boolean inhibitBarcode = Json.getBoolean_FromJsonObject(JO, "inhibitBarcode");
		     flight.setInhibitBarcode(inhibitBarcode);
		     
		     boolean mobileBPSupported = Json.getBoolean_FromJsonObject(JO, "mobileBPSupported");
		     flight.setMobileBPSupported(mobileBPSupported);
		     
		     String barcodeData = Json.getString_FromJsonObject(JO, "barcodeData");
		     flight.setBarcodeData(barcodeData);
		     
		     String flightSequenceNumber = Json.getString_FromJsonObject(JO, "flightSequenceNumber");
		     flight.setFlightSequenceNumber(flightSequenceNumber);
		     
		    String passengerSequenceNumber = Json.getString_FromJsonObject(JO, "passengerSequenceNumber");
		    flight.setPassengerSequenceNumber(passengerSequenceNumber);
		    
		    boolean closed = Json.getBoolean_FromJsonObject(JO, "closed");
		    flight.setClosed(closed);
		    
		    String seatNumber = Json.getString_FromJsonObject(JO, "seatNumber");
		    flight.setSeatNumber(seatNumber);
		    
		    boolean checkedIn = Json.getBoolean_FromJsonObject(JO, "checkedIn");
		    flight.setCheckedIn(checkedIn);
		    
		    boolean boarded = Json.getBoolean_FromJsonObject(JO, "boarded");
		    flight.setBoarded(boarded);
		    
		    String cabinClassName = Json.getString_FromJsonObject(JO, "cabinClassName");
		    flight.setCabinClassName(cabinClassName);
		    
		    // Comments stay null when the array is absent, while bookingClassAvails below always
		    // gets a list, possibly empty.
		    List<String> commentsList = parseJsonArrayToStringList(Json.getJsonArray_FromJsonObject(JO, "comments"));
		    flight.setComments(commentsList);
		    
		    flight.setStopQuantity(Json.getString_FromJsonObject(JO, "stopQuantity"));
		    
		    flight.setBookingClassAvails(ParseBookingClassAvails(Json.getJsonArray_FromJsonObject(JO, "bookingClassAvails")));
		    
		    flight.setEligibleForEticketing(Json.getBoolean_FromJsonObject(JO, "eligibleForEticketing"));
		    
		    flight.setEquipmentName(Json.getString_FromJsonObject(JO, "equipmentName"));
		 }
		  return flight;
	}

	
	// BOOKING 
	
	private List<BookingClassAvail> ParseBookingClassAvails(JSONArray JA){
		List<BookingClassAvail> BCAList = new ArrayList<BookingClassAvail>(); 
		BookingClassAvail BCA = new BookingClassAvail();
		
		if(JA != null) {
			for(int i = 0; i < JA.length(); i++) {
				JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
				BCA = new BookingClassAvail();
				
				BCA = ParseSingleBookingClass(JO);
				BCAList.add(BCA);
			}
		}
		
		return BCAList;
	}
	
	
	/**
	 * Copies four fields as strings; quantity is kept as the text the helper returns, not
	 * converted to a number.
	 */
	public BookingClassAvail ParseSingleBookingClass(JSONObject JO) {
		
		BookingClassAvail BCA = new BookingClassAvail();
		
		BCA.setCode(Json.getString_FromJsonObject(JO, "code"));
		BCA.setQuantity(Json.getString_FromJsonObject(JO, "quantity"));
		BCA.setStatusCode(Json.getString_FromJsonObject(JO, "statusCode"));
		BCA.setRph(Json.getString_FromJsonObject(JO, "rph"));
		
		return BCA;
	}
	
	
	/**
	 * Returns null rather than an empty list when the array is absent. Entries for which the
	 * helper returns null are dropped, so three elements with one such entry give a two-item list.
	 */
	private List<String> parseJsonArrayToStringList(JSONArray ja){
		List<String> list  = null;
		if(ja!= null) {
		  list = new ArrayList<String>();
		
		  for(int i = 0; i < ja.length(); i++) {
			  String tString = Json.getString_FromJsonArray(ja, i);
			  
			  if(tString != null) {
				  list.add(tString);
			  }
		  }
		}
		
		return list;
	}
	
	
	
	/**
	 * Returns the list built by the constructor itself, so callers that change it change the
	 * parser's result.
	 */
	public List<Flight> getObject() {
		return FlightsList;
	}
	
	

}
