/*
 * Fetches a customer's journeys by GET or posts a booking by POST against the travel API, then
 * builds a CustomerJourny from the reply. Each constructor builds its URL from AppStatics and
 * sends the request through its HandleInternetCall overload, which yields null for a missing or
 * blank body. It then checks the reply with RequestFailParser. A usable reply goes to
 * StartParsing, which fills errors, top-level fields, warnings and the journey list through
 * BookingParser. Failures instead store one Error with a code and set success false. The lastname
 * field, set only by the GET constructor, filters journeys to those with a matching passenger
 * surname. noProblem and printErrorDetails read the finished result.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Address;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CustomerJourny;
import aero.developer.iTravel.foo.objects.Email;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.objects.SSR;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.Telephone;
import aero.developer.iTravel.foo.objects.Ticketing;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//The Api to get the journies filed 
public class CustomerJournyParser {
	
	/**
	 * The result every method reads or fills; each constructor creates it before any request, so
	 * getObject never returns null after construction.
	 */
	CustomerJourny CustomerJourny;
	/**
	 * The parsed reply; it stays null on the paths that fail before a reply is read.
	 */
	JSONObject JO;
	/**
	 * Set only by the GET constructor; left null by the POST constructor, so StartParsing then
	 * keeps every journey.
	 */
	String lastname;
	
	// Use this constructor to make an instance to get a customers Flights
	public CustomerJournyParser(String LoyaltyNumber, String LastName, boolean GetMethod)
	{
		// 1. Getting the call back as a string
	
		String url =
				AppStatics.api_URL+
		        AppStatics.url_cj+
		        AppStatics.api_VERSION+
		        "/"+
		        AppStatics.api_AIRLINE_CODE +
		        "/"+
		        LoyaltyNumber+
		        "/" + 
		        LastName +
		        "?futureOnly=true&showcanceled=false";
		
		// Stored before the request so StartParsing can filter journeys by this surname.
		lastname  = LastName;
	
		// Logs the full request URL, including the loyalty number and last name.
		Log.e("CJ_URL", "CJ URL: "+url);
		List<Error> addedErrors = new ArrayList<Error>(); 
		
		CustomerJourny = new CustomerJourny();
		// The URL is built before this check, but no request is sent when the airline code is
		// null.
		if (AppStatics.api_AIRLINE_CODE != null)
		{
			if(url != null && !url.trim().equalsIgnoreCase(""))			
			{				
				// Returns null both when no content arrived and when the body was blank, and both
				// cases lead to the "-2" error below.
				String  callback = HandleInternetCall(url);
				if(callback != null)
				{
					// The reply text is parsed into JSON here and also kept in the JO field.
					JO = Json.getJSONObject_FromString(callback);
					
			    	
					// 2. Check the call back for error and pats every data into the class itself
			    	RequestFailParser requestFailedparser = new RequestFailParser(JO);
			    	RequestFail requestFailed = requestFailedparser.getObject(); 
			    	boolean failed = requestFailed.isFail();
			    	
			    	// A reported failure is only treated as one when both response text and status
			    	// text are present; otherwise the reply is parsed as data.
			    	if (! failed || requestFailed.getResponseText() == null || requestFailed.getStatusText() == null)
			    	{
			    		StartParsing(JO);
			    	}else 
			    	{
			    		if (requestFailed.isNoResponse())
				        {
							// Code "-3" is kept for requests that reached no server response.
							addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
				        }else
				        {
				        	addedErrors.add(new Error(requestFailed.getStatus()+"", requestFailed.getStatusText(),requestFailed.getResponseText(), ""));	
				        }
			    		CustomerJourny.setErrors(addedErrors);
			    		CustomerJourny.setSuccess(false);
			    	}
				}else
				{
					// Code "-2" covers a null callback, which includes a blank body as well as a
					// missing connection.
					addedErrors.add(new Error("-2", "No_Internet", "Internet Connection Problem", ""));
					CustomerJourny.setErrors(addedErrors);		   	
					CustomerJourny.setSuccess(false);
				} // End if(callback != null)				
			}// End if(url != null && !url.trim().equalsIgnoreCase("")) 
			
		}else
		{
			Functions.println("TravelApiLib Error: TravelAPI_Key && api_AIRLINE_CODE both Equal to Null.");
			// Code "-6" marks missing airline configuration; no request is made.
			addedErrors.add(new Error("-6", "Missing API Configuration", "Error configuring API settings.", ""));
		   	CustomerJourny.setErrors(addedErrors);		   	
		   	CustomerJourny.setSuccess(false);
		}// End Else if (AppStatics.api_AIRLINE_CODE != null)		   	     
		
	}// End of first Constructor //////////////////////////////////////////////////////////
	
	
	
	
	// Use this constructor to post a booking
	public CustomerJournyParser(String jsonPostString, Context context)
	{
		CustomerJourny = new CustomerJourny();
		List<Error> addedErrors = new ArrayList<Error>(); 
		// POST target is the reservations path with the airline code appended and no version
		// segment, unlike the GET URL.
		String url =
				    AppStatics.api_URL+
	                AppStatics.url_Resservations+
	                AppStatics.api_AIRLINE_CODE;
		
		System.out.println("Url Book Post useD: "+url);
		System.out.println("Book Post data: "+jsonPostString);
		
		if (AppStatics.api_AIRLINE_CODE != null)
		{					
			// Only null is rejected here, so an empty string would still be posted.
			if(jsonPostString != null)
			{				
				String callback = HandleInternetCall(url, jsonPostString);
				if(callback != null)
				{	
					// From here the handling of the reply matches the GET constructor step for
					// step.
					JO = Json.getJSONObject_FromString(callback);
					
					// 2. Check the call back for error and pats every data into the class itself
			    	RequestFailParser requestFailedparser = new RequestFailParser(JO);
			    	RequestFail requestFailed = requestFailedparser.getObject(); 
			    	
			    	boolean failed = requestFailed.isFail();
			    	
			    	if (! failed || requestFailed.getResponseText() == null || requestFailed.getStatusText() == null)
			    	{
			    		StartParsing(JO);				    		
			    	}
			    	else 
			    	{
			    		if (requestFailed.isNoResponse())
				        {
							addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
				        }else
				        {
				        	addedErrors.add(new Error(requestFailed.getStatus()+"", requestFailed.getStatusText(),requestFailed.getResponseText(), ""));	
				        }
			    		CustomerJourny.setErrors(addedErrors);
			    		CustomerJourny.setSuccess(false);
			    	}
				}else
				{
					addedErrors.add(new Error("-2", "No_Internet", "Internet Connection Problem", ""));
					CustomerJourny.setErrors(addedErrors);
		    		CustomerJourny.setSuccess(false);					
				}//End if(callback != null)	
				
			}else
			{
				Functions.println("TravelApiLib Error: Posting an Empty String.");
				// Code "-5" is used when there is no body to post.
				addedErrors.add(new Error("-5", "Posting Class Data Destroyed (by GC)", "Error: no data to post.", ""));
				CustomerJourny.setErrors(addedErrors);
	    		CustomerJourny.setSuccess(false);
			}//End if(jsonPostString != null)			
			
		}else
		{
			Functions.println("TravelApiLib Error: TravelAPI_Key && api_AIRLINE_CODE both Equal to Null.");
			addedErrors.add(new Error("-6", "Missing API Configuration", "Error configuring API settings.", ""));
		   	CustomerJourny.setErrors(addedErrors);		   	
		   	CustomerJourny.setSuccess(false);
		}// End Else if (AppStatics.api_AIRLINE_CODE != null)		   	     
		
	}//End Second Constructor	//////////////////////////////////////////////////
	
	//Getting the internet request using get
	
	private String HandleInternetCall(String url)
	{
		// Returns the body of a GET reply, or null. A blank body is also mapped to null, and that
		// reason is appended to the shared Json.errors list.
		String  callback = null;
		
		HttpRequest httpDataCall = new HttpRequest();
		HttpData HD = httpDataCall.get(url); 
		
		// When the request object itself is null, null is returned without adding anything to
		// Json.errors.
		if(HD != null)
		{
			callback = HD.content;
			
			if (callback == null)
			{
				Functions.println("No_Internet");
				Json.errors.add("No_Internet");
			}
			else if(callback.trim().equalsIgnoreCase(""))
			{
				Functions.println("Empty_Response");
				Json.errors.add("Empty_Response");
				// Turning a blank body into null makes the constructors report it the same way as
				// a lost connection.
				callback = null;
			}
			else
			{
				Functions.println("Internet_OK");
				Functions.println("Internet: "+callback);
			}
		}
		
		return callback;
	}
	
	
	
	
	
	private String HandleInternetCall(String url, String j)
	{ 		
		// POST counterpart of the GET helper: any exception from the request is caught and also
		// ends in a null result.
		String callback = null;
		try {
			HttpData HD = HttpRequest.postHttpStringData(url,j);
			
			if(HD != null)
			{
				callback = HD.content;
				if(HD != null)
				{
					if (callback == null)
					{
						Functions.println("No_Internet");
						Json.errors.add("No_Internet");
					}
					else if(callback.trim().equalsIgnoreCase(""))
					{
						Functions.println("Empty_Response");
						Json.errors.add("Empty_Response");
						callback = null;
					}
					else
					{
						Functions.println("Internet_OK");
						Functions.println("Internet: "+callback);
					}
					
				}
			}// end if(HD != null)
			
		} catch (Exception e) {
			callback = null;
			e.printStackTrace();
		}
		return callback;
	}
	
	
	public CustomerJourny getObject()
	{
		return CustomerJourny;
	}
	
	
	
	/**
	 * Order matters: SetErrors runs first, then SetAllStrings overwrites success from the reply's
	 * own "success" flag, then warnings are read. The journey list is replaced only when
	 * "journeyList" is present; otherwise it is left untouched.
	 */
	public void StartParsing(JSONObject JO)
	{
		SetErrors(JO);
    	SetAllStrings(JO);
    	SetWarnings(JO);
		
		JSONArray ja_journey = Json.getJsonArray_FromJsonObject(JO,"journeyList");
		
		
		List<Book> journyies = new ArrayList<Book>();
		
		if(ja_journey != null )
		{
			
			
			for(int i = 0 ; i <ja_journey.length(); i++)
			{
				// Entries that are not JSON objects come back null and are skipped.
				JSONObject jo_bookItem = Json.getJsonObject_FromJsonArray(ja_journey, i);
				
				if( jo_bookItem != null)
				{
					
					
					BookingParser bp = new BookingParser(jo_bookItem);
					Book b    = bp.getObject();		
						
					// A null lastname (POST path) keeps every booking; otherwise the booking must
					// contain a passenger whose surname matches.
					if (lastname == null || CanAddTrip(b,lastname) )
					{
						System.out.println("Journey Added");
						journyies.add(b);
					}else
					{
						System.out.println("Journey not Added");
					}
					
									
				}//end if(jo_bookItem != null)
				
			}// end for
			
			System.out.println("******* Item Parsing ********");
			System.out.println(journyies.toString());
			System.out.println("Array Size "+journyies.size());
			System.out.println("******* Item Parsing ********");
			    // The list is set even when filtering dropped every entry, giving an empty journey
			    // list.
			    CustomerJourny.setJournyList(journyies);	
			
			System.out.println("******* After Setting ********");
			System.out.println(getObject());
			System.out.println("Array Size "+getObject().getJournyList().size());
			System.out.println("******* After Setting ********");
		}// End if(ja_journey != null)
	}// end method StartParsing
	
	

	/**
	 * Builds an AirReservation from one booking object by handing each sub-section to its own
	 * Parse method below; the array sections must be present, because those methods loop over the
	 * array without a null check.
	 */
	public AirReservation ParseAirReserveration(JSONObject JO)
	{		
		AirReservation airReservation = new AirReservation();
		// ************************************************** Booking *******************************************************************
		airReservation.setBookingReferenceID(Json.getString_FromJsonObject(JO, "bookingReferenceID"));
		airReservation.setOriginDestinationOptions(ParseODO(Json.getJsonArray_FromJsonObject(JO, "originDestinationOptions")));		
		airReservation.setPassengers(ParsePassenger(Json.getJsonArray_FromJsonObject(JO, "passengers")));
		airReservation.setTicketing(ParseTickets(Json.getJsonObject_FromJsonObject(JO, "ticketing")));
		airReservation.setSSRs(ParseSSRs(Json.getJsonArray_FromJsonObject(JO, "SSRs")));
		// ************************************************** DONE *******************************************************************
		
		return airReservation;
	}
	
	
	/**
	 * Expects a non-null array; each element becomes one ExtendedPassenger, including its
	 * telephones, addresses and emails.
	 */
	public List<ExtendedPassenger> ParsePassenger(JSONArray JA)
	{		
		List<ExtendedPassenger> EPassengers = new ArrayList<ExtendedPassenger>();
		
		for(int i = 0; i < JA.length() ; i++){
			
			JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
			ExtendedPassenger EP = new ExtendedPassenger();
			
			EP.setPassengerTypeCode(Json.getString_FromJsonObject(JO, "passengerTypeCode"));
			EP.setNamePrefix(Json.getString_FromJsonObject(JO, "namePrefix"));
			EP.setGivenName(Json.getString_FromJsonObject(JO, "givenName"));
			EP.setSurname(Json.getString_FromJsonObject(JO, "surname"));
			EP.setTravelerRefNumber(Json.getString_FromJsonObject(JO, "travelerRefNumber"));
			EP.setDob(Json.getString_FromJsonObject(JO, "dob"));
			EP.setInfant(Json.getBoolean_FromJsonObject(JO, "infant"));
			EP.setParentTravelerRefNumber(Json.getString_FromJsonObject(JO, "parentTravelerRefNumber"));
			boolean child = Json.getBoolean_FromJsonObject(JO, "child");
			EP.setChild(child);
			
			// The telephone, address and email arrays must also be present for every passenger,
			// because the list parsers read their length directly.
			EP.setTelephones(ParseTelephoneList(Json.getJsonArray_FromJsonObject(JO, "telephones")));
			EP.setAddresses(ParseAddressList(Json.getJsonArray_FromJsonObject(JO, "addresses")));
			EP.setEmails(ParseEmailList(Json.getJsonArray_FromJsonObject(JO, "emails")));
			
			
			EPassengers.add(EP);
		}
		return EPassengers;
	}
	
	
	public List<Telephone> ParseTelephoneList(JSONArray JA)
	{
		List<Telephone> Telephones = new ArrayList<Telephone>();
		
		// Builds one Telephone per element; the result is empty for an empty array.
		for(int i = 0; i < JA.length() ; i++){
			
			JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
			Telephone T = new Telephone();
			T.setAreaCityCode(Json.getString_FromJsonObject(JO, "areaCityCode"));
			T.setFormatted(Json.getBoolean_FromJsonObject(JO, "formatted"));
			T.setPhoneLocationType(Json.getString_FromJsonObject(JO, "phoneLocationType"));
			T.setPhoneNumber(Json.getString_FromJsonObject(JO, "phoneNumber"));
			T.setPhoneTechType(Json.getString_FromJsonObject(JO, "phoneTechType"));
			T.setTravlerRefNbr(Json.getString_FromJsonObject(JO, "travlerRefNbr"));
			
			Telephones.add(T);
		}
		return Telephones;
	}
	
	public List<Email> ParseEmailList(JSONArray JA)
	{
		List<Email> Emails = new ArrayList<Email>();
		
		for(int i = 0; i < JA.length() ; i++){
			
			JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
			Email E = new Email();
			E.setEmail(Json.getString_FromJsonObject(JO, "email"));
			E.setTravlerRefNbr(Json.getString_FromJsonObject(JO, "travlerRefNbr"));
			Emails.add(E);
		}
		return Emails;
	}
	
	public List<Address> ParseAddressList(JSONArray JA)
	{
		List<Address> Addresses = new ArrayList<Address>();
		
		for(int i = 0; i < JA.length() ; i++){
			
			JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
			Address A = new Address();
			 A.setFormatted(Json.getBoolean_FromJsonObject(JO, "formatted"));
			 // Each address must carry an "addressLines" array, because its length is read without
			 // a null check.
			 JSONArray ja = Json.getJsonArray_FromJsonObject(JO, "addressLines");
			 List<String>  AddressLinesList = new  ArrayList<String>();
			 
			 for(int j = 0; j < ja.length() ; j++)
			 {
				 AddressLinesList.add(Json.getString_FromJsonArray(ja, j));	 
			 }
			 A.setAddressLines(AddressLinesList);
			 Addresses.add(A);
		}
		return Addresses;
	}
	
	public List<OriginDestinationOption> ParseODO(JSONArray JA)
	{
		List<OriginDestinationOption> ODOList = new ArrayList<OriginDestinationOption>();
		
		for(int i = 0; i < JA.length() ; i++){
			
			JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
			OriginDestinationOption ODO = new OriginDestinationOption();
			
			// Stop-overs are delegated to StopOversParser and flights to FlightsParser through
			// ParseBookingFlights.
			StopOversParser sop = new StopOversParser(Json.getJsonArray_FromJsonObject(JO, "stopOvers"));
			List<StopOver> stopOvers = sop.getObject();
			
			ODO.setStopOvers(stopOvers);
			ODO.setDirectFlight(Json.getBoolean_FromJsonObject(JO, "directFlight"));
			ODO.setFlights(ParseBookingFlights(Json.getJsonArray_FromJsonObject(JO, "flights")));
			
			ODOList.add(ODO);
		}
		return ODOList;
	}
	
	public List<Flight> ParseBookingFlights(JSONArray JA)
	{
		List<Flight> FlightList = new ArrayList<Flight>();
		// FlightsParser does the work; the result is whatever list it returns.
		FlightsParser BFP = new FlightsParser(JA);
		FlightList = BFP.getObject();
		
		return FlightList;
	}
	
	
	public Ticketing ParseTickets(JSONObject JO)
	{
		Ticketing t = new Ticketing();
		t.setTicketType(Json.getString_FromJsonObject(JO, "ticketType"));
		t.setTravelerRefNumber(Json.getString_FromJsonObject(JO, "travelerRefNumber"));
		t.setTicketTimeLimit(Json.getString_FromJsonObject(JO, "ticketTimeLimit"));
		t.setTicketingStatus(Json.getString_FromJsonObject(JO, "ticketingStatus"));
		return t;
	}
	
	public List<SSR> ParseSSRs(JSONArray JA)
	{
		List<SSR> SSRLIST = new ArrayList<SSR>();
		
		SSR ssrs = new SSR();
		for(int i = 0; i <  JA.length(); i++)
		{
			JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
			// A fresh SSR per element, so each list entry is a separate object.
			ssrs = new SSR();
			ssrs.setTravlerRefNbr(Json.getString_FromJsonObject(JO, "travlerRefNbr"));
			ssrs.setAirlineCode(Json.getString_FromJsonObject(JO, "airlineCode"));
			ssrs.setServiceQuantity(Json.getString_FromJsonObject(JO, "serviceQuantity"));
			ssrs.setStatus(Json.getString_FromJsonObject(JO, "status"));
			ssrs.setRequest(Json.getString_FromJsonObject(JO, "request"));
			ssrs.setFlightRefNbr(Json.getString_FromJsonObject(JO, "flightRefNbr"));
			ssrs.setSsrcode(Json.getString_FromJsonObject(JO, "ssrcode"));
			SSRLIST.add(ssrs);
		}
		return SSRLIST;
	}	
	
	
	public void SetAllStrings(JSONObject JO)
 	{
		// Processing time is kept as a string here, read through the string helper.
		CustomerJourny.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		CustomerJourny.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		// This replaces any success value set earlier, so after StartParsing it reflects only the
		// reply's flag.
		CustomerJourny.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
		CustomerJourny.setAirline(Json.getString_FromJsonObject(JO, "airline"));		
 	}
	
	public void SetErrors(JSONObject JO)
	{
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		CustomerJourny.setErrors(Ep.getObject());	
	}
	public void SetWarnings(JSONObject JO)
	{
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
		// The existing list is reused and cleared, so calling this again replaces warnings rather
		// than appending to them.
		List<String> WarningsList = CustomerJourny.getWarnings();
		
		if (WarningsList == null)
    		WarningsList = new ArrayList<String>();

		WarningsList.clear();
		
		if (JA != null)
		{
			for (int i = 0; i < JA.length(); i++)
			{
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
			}
		}
		
		CustomerJourny.setWarnings(WarningsList);	
	}
	
	public boolean noProblem() {	   	
	   	
		// True only when the API was authorised, the call succeeded and the error list is null or
		// empty.
		return (CustomerJourny.isAuthorisedAPI() && 
	   		CustomerJourny.isSuccess() &&
	   		(CustomerJourny.getErrors() == null || CustomerJourny.getErrors().size() ==0));   	
	}
	
	
	public void printErrorDetails() {
			
		// -1 stands for a null error list, so the loop below runs only when at least one error
		// exists.
		int e = -1;
	   	if (CustomerJourny.getErrors() != null)
	   		e = CustomerJourny.getErrors().size();	   				
		
		Functions.println("Error Details: \n" +
				"Authorized: " + CustomerJourny.isAuthorisedAPI() + "\n" +
				"Success: " + CustomerJourny.isSuccess() + "\n" +
				"#Error: " + e);	
		
		if (e > 0)
		{
			for (int i = 0; i < CustomerJourny.getErrors().size(); i++)
			{
				// Errors are numbered from 1 in the printed output.
				Functions.println("Error("+(i+1)+"): " + CustomerJourny.getErrors().get(i).getMessage());
			}
		}
	}
	
	
	/**
	 * True when any passenger's surname equals lastName once both have every non-letter removed,
	 * ignoring case; e.g. "O'Neil-Smith" and "oneil smith" both become "ONeilSmith" up to case and
	 * match. A booking with no AirReservation gives false.
	 */
	private boolean CanAddTrip(Book book, String lastName)
	{
		boolean returnVal = false;
		
		AirReservation airReservation = book.getAirReservations();
		
		if (airReservation != null)
		{
			List<ExtendedPassenger> extendedPassengers = airReservation.getPassengers();
			for (ExtendedPassenger item : extendedPassengers)
			{
				String bookLast = item.getSurname().replaceAll("[^A-Za-z]+", "");
				String paramLast = lastName.replaceAll("[^A-Za-z]+", "");
				
				if (bookLast.equalsIgnoreCase(paramLast)){
					returnVal = true;
					break;
				}
			}
		}
		
		return returnVal;
	}
	

	

	

}// End Class
