/*
 * Fetches an airline timetable over HTTP and parses the JSON reply into a TimeTableObj, with all
 * the work done inside the constructor. It builds a URL from AppStatics settings, the date and two
 * airport codes, then fetches it through HandleInternetCall. RequestFailParser checks the reply,
 * and the constructor either records a generated Error (code -2, -3, -6 or the server status) or
 * runs StartParsing. StartParsing fills errors, scalar fields, warnings and origin-destination
 * options on the shared timeTable field, which getObject, noProblem and printErrorDetails then
 * read. ParseAirReserveration and the list parsers it calls build separate AirReservation objects
 * and never touch timeTable.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Address;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.Email;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.objects.SSR;
import aero.developer.iTravel.foo.objects.StopOver;
import aero.developer.iTravel.foo.objects.Telephone;
import aero.developer.iTravel.foo.objects.Ticketing;
import aero.developer.iTravel.foo.objects.TimeTableObj;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeTableParser {

	/**
	 * Created in the constructor before any branch, so getObject returns a non-null object after
	 * construction.
	 */
	TimeTableObj timeTable;
	/**
	 * Holds the parsed reply; it stays null when no usable reply arrives.
	 */
	JSONObject JO;

	public TimeTableParser(String Date,String fromAirport,String toAirport,  boolean GetMethod) {
	
		String s = Functions.replaceDubiaAirport(fromAirport);
		String s1 = Functions.replaceDubiaAirport(toAirport);
		// The date and the two converted airport codes become the last three path segments, giving
		// for example ".../<airline code>/<date>/<from>/<to>".
		String url = AppStatics.api_URL+ AppStatics.url_timetable+AppStatics.api_VERSION+"/"+AppStatics.api_AIRLINE_CODE+"/" + Date+"/"+ s    +"/"          +s1;
		
		System.out.println("TimeTable URL: "+ url);
		
		String callback = null;
		List<Error> addedErrors = new ArrayList<Error>();

		timeTable = new TimeTableObj();

		// Only api_AIRLINE_CODE is tested; when it is null, the -6 configuration error is recorded
		// and no request is made.
		if(AppStatics.api_AIRLINE_CODE!=null){
			if(url!=null && !url.trim().equalsIgnoreCase("")){

				// HandleInternetCall returns null both for a missing body and for a blank one, so
				// either case leads to the -2 branch below.
				callback = HandleInternetCall(url);
				if(callback!=null){
					JO = Json.getJSONObject_FromString(callback);
					RequestFailParser requestFailedparser = new RequestFailParser(JO);
					RequestFail requestFailed = requestFailedparser.getObject();

					boolean failed = requestFailed.isFail();

					// Error entries are recorded only when the fail flag is set and both texts are
					// present; a failed reply that lacks either text is parsed normally by
					// StartParsing.
					if(failed && (requestFailed.getResponseText() != null) && (requestFailed.getStatusText() != null) ){

						// A no-response failure maps to code -3; any other failure uses the
						// server's numeric status turned into a string with ""+.
						if(requestFailed.isNoResponse()){
							addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE",requestFailed.getResponseText(), ""));

						}else{
							addedErrors.add(new Error(""+requestFailed.getStatus(), requestFailed.getStatusText(),requestFailed.getResponseText(), ""));

						}
						// The error list is replaced and success is forced false, while other
						// fields keep whatever TimeTableObj holds by default.
						timeTable.setErrors(addedErrors);
						timeTable.setSuccess(false);

					}else{
						StartParsing(JO);
					}
				}else{

						addedErrors.add(new Error("-2", "No_Internet","Internet Connection Problem", ""));

						timeTable.setErrors(addedErrors);
						timeTable.setSuccess(false);

				}
			}
		}else{
			Functions.println("TravelApiLib Error: TravelAPI_Key && api_AIRLINE_CODE both Equal to Null.");

			addedErrors.add(new Error("-6", "Missing API Configuration","Error configuring API settings.", ""));
			timeTable.setErrors(addedErrors);
			timeTable.setSuccess(false);
		}
	}

	/********************************************************************************************
	 * @name	HandleInternetCall
	 * @access	Private
	 * @param	Url String
	 * @return	Callback From Server
	 *******************************************************************************************/
	private String HandleInternetCall(String url) {

		// Stays null when the HttpData object itself is null, and nothing is logged in that case.
		String content = null;
		HttpRequest httpDataCall = new HttpRequest();
		HttpData HD = httpDataCall.get(url);

		if(HD!=null){
			content = HD.content;
			if(content==null){
				Functions.println("No_Internet");
				// Json.errors is accessed through the class, so this note is added to a list
				// shared by every caller of Json.
				Json.errors.add("No_Internet");
			}else if(content.trim().equalsIgnoreCase("")){
				Functions.println("Empty_Response");
				Json.errors.add("Empty_Response");
				// A whitespace-only body such as "  " is treated like a missing one, so the
				// constructor reports it as -2.
				content = null;
			}else{
				Functions.println("Internet_OK");
				Functions.println("Internet: "+content);
			}
		}
		return content;
	}	
	
	/********************************************************************************************
	 * @name	getObject
	 * @access	Public
	 * @param	NA
	 * @return	Time Table Object.
	 *******************************************************************************************/
	public TimeTableObj getObject(){
		return timeTable;
	}
	
	/**
	 * SetAllStrings runs after SetErrors and overwrites success with the reply's own "success"
	 * value. Each call replaces errors, warnings and options on timeTable.
	 */
	public void StartParsing(JSONObject JO) {

		SetErrors(JO);
		
		SetAllStrings(JO);

		SetWarnings(JO);
		
		JSONArray ja_journey = Json.getJsonArray_FromJsonObject(JO,"originDestinationOptions");
		
		// OutboundOptionsParser receives the array even when it is null, and its list is stored
		// either way.
		OutboundOptionsParser oboParser = new OutboundOptionsParser(ja_journey,false);
		List<OutboundOption> journyies = oboParser.getObject();

		if (ja_journey != null) {
			System.out.println("******* Item Parsing ********");
			System.out.println(journyies.toString());
			System.out.println("Array Size "+journyies.size());
			System.out.println("******* Item Parsing ********");
			System.out.println("******* After Setting ********");
			// Printed before setOriginDestinationOptions below, so this output shows timeTable
			// without the newly parsed options.
			System.out.println(getObject());
			System.out.println("******* After Setting ********");
		}

		timeTable.setOriginDestinationOptions(journyies);
	}


	/**
	 * Builds a standalone reservation from nested keys; it reads and writes nothing on timeTable.
	 */
	public AirReservation ParseAirReserveration(JSONObject JO){
		AirReservation airReservation = new AirReservation();
		airReservation.setBookingReferenceID(Json.getString_FromJsonObject(JO, "bookingReferenceID"));
		// The list parsers call length() on their argument directly, so each of these keys must
		// yield a non-null array.
		airReservation.setOriginDestinationOptions(ParseODO(Json.getJsonArray_FromJsonObject(JO, "originDestinationOptions")));
		airReservation.setPassengers(ParsePassenger(Json.getJsonArray_FromJsonObject(JO, "passengers")));
		airReservation.setTicketing(ParseTickets(Json.getJsonObject_FromJsonObject(JO, "ticketing")));
		airReservation.setSSRs(ParseSSRs(Json.getJsonArray_FromJsonObject(JO, "SSRs")));
		return airReservation;
	}

	/**
	 * Each passenger's telephones, addresses and emails are parsed by the sibling list methods
	 * below, in that order.
	 */
	public List<ExtendedPassenger> ParsePassenger(JSONArray JA ){
		List<ExtendedPassenger> EPassengers = new ArrayList<ExtendedPassenger>();

		for (int i = 0; i < JA.length(); i++) {
			JSONObject JO =  Json.getJsonObject_FromJsonArray(JA, i);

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
			EP.setTelephones(ParseTelephoneList(Json.getJsonArray_FromJsonObject(JO, "telephones")));
			EP.setAddresses(ParseAddressList(Json.getJsonArray_FromJsonObject(JO, "addresses")));
			EP.setEmails(ParseEmailList(Json.getJsonArray_FromJsonObject(JO, "emails")));
			EPassengers.add(EP);
		}
		return EPassengers;
	}

	public List<Telephone> ParseTelephoneList(JSONArray JA){
		List<Telephone> Telephones = new ArrayList<Telephone>();
		for (int i = 0; i < JA.length(); i++) {
			JSONObject JO =  Json.getJsonObject_FromJsonArray(JA, i);
			Telephone  T = new Telephone();
			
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

	public List<Email> ParseEmailList(JSONArray JA){
		List<Email> Emails = new ArrayList<Email>();
		for (int i = 0; i < JA.length(); i++) {
			JSONObject JO =  Json.getJsonObject_FromJsonArray(JA, i);
			Email  E = new Email();
		
			E.setEmail(Json.getString_FromJsonObject(JO, "email"));
			E.setTravlerRefNbr(Json.getString_FromJsonObject(JO, "travlerRefNbr"));
			Emails.add(E);
		}
		return Emails;
	}

	public List<Address> ParseAddressList(JSONArray JA){
		List<Address> Addresses = new ArrayList<Address>();
		for (int i = 0; i < JA.length(); i++) {
			JSONObject JO =  Json.getJsonObject_FromJsonArray(JA, i);
			Address  A = new Address();
			A.setFormatted(Json.getBoolean_FromJsonObject(JO, "formatted"));
			
			// addressLines is read as an array of plain strings, indexed one by one into the
			// address.
			JSONArray ja = Json.getJsonArray_FromJsonObject(JO, "addressLines");
			List<String> AddressLinesList = new ArrayList<String>();
			
			for (int j = 0; j < ja.length(); j++) {
				AddressLinesList.add(Json.getString_FromJsonArray(ja, j));
			}
		
			A.setAddressLines(AddressLinesList);
			Addresses.add(A);
		}
		return Addresses;
	}

	public List<OriginDestinationOption> ParseODO(JSONArray JA){
		List<OriginDestinationOption> ODOList = new ArrayList<OriginDestinationOption>();

		for (int i = 0; i < JA.length(); i++) {
			JSONObject JO =  Json.getJsonObject_FromJsonArray(JA, i);
			OriginDestinationOption ODO = new OriginDestinationOption();
			// StopOversParser accepts a null array and then yields an empty list, so stopOvers is
			// never null here.
			StopOversParser sop = new StopOversParser(Json.getJsonArray_FromJsonObject(JO, "stopOvers"));
			List<StopOver> stopOvers = sop.getObject();
		
			ODO.setStopOvers(stopOvers);
			ODO.setDirectFlight(Json.getBoolean_FromJsonObject(JO, "directFlight"));
			ODO.setFlights(ParseBookingFlights(Json.getJsonArray_FromJsonObject(JO, "flights")));
			ODOList.add(ODO);
		}
		return ODOList;
	}

	public List<Flight> ParseBookingFlights(JSONArray JA){
		List<Flight> BFlights = new ArrayList<Flight>();

		FlightsParser BFP = new FlightsParser(JA);

		// The flight list comes entirely from FlightsParser's result for the given array.
		return BFP.getObject();
	}

	public Ticketing ParseTickets(JSONObject JO){
		Ticketing t = new Ticketing();
		t.setTicketType(Json.getString_FromJsonObject(JO, "ticketType"));
		t.setTravelerRefNumber(Json.getString_FromJsonObject(JO, "travelerRefNumber"));
		t.setTicketTimeLimit(Json.getString_FromJsonObject(JO, "ticketTimeLimit"));
		t.setTicketingStatus(Json.getString_FromJsonObject(JO, "ticketingStatus"));
		return t;
	}

	public List<SSR> ParseSSRs(JSONArray JA){
		List<SSR> SSRLIST = new ArrayList<SSR>();
		// A new SSR is created per element in the loop, so list entries are distinct objects.
		SSR ssrs = new SSR();

		for (int i = 0; i < JA.length(); i++) {
			JSONObject JO =  Json.getJsonObject_FromJsonArray(JA, i);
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

	/**
	 * authorisedAPI and success are taken from the reply, and noProblem depends on both.
	 */
	public void SetAllStrings(JSONObject JO){
		timeTable.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		timeTable.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		timeTable.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));

		timeTable.setAirline(Json.getString_FromJsonObject(JO, "airline"));

	}

	/********************************************************************************************
	 * @name	SetErrors
	 * @access	Public
	 * @param	JSON object
	 * @return	NA
	 *******************************************************************************************/
	public void SetErrors(JSONObject JO){
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");

		ErrorParser Ep = new ErrorParser(Errors_Array);
		// Replaces any existing error list, including one set earlier for the same object.
		timeTable.setErrors(Ep.getObject());
	}
	
	/********************************************************************************************
	 * @name	SetWarnings
	 * @access	Public
	 * @param	JSON object
	 * @return	NA
	 *******************************************************************************************/
	public void SetWarnings(JSONObject JO){
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");

		// Reuses the existing warnings list, clears it and refills it, so an absent "Warnings"
		// array leaves the list empty rather than keeping stale entries.
		List<String> WarningsList = timeTable.getWarnings();
		if(WarningsList==null)
			WarningsList = new ArrayList<String>();

		WarningsList.clear();
		if(JA!=null){
			for (int i = 0; i < JA.length(); i++) {
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
			}
		}

		timeTable.setWarnings(WarningsList);
	}

	/********************************************************************************************
	 * @name	noProblem
	 * @access	Public
	 * @param	NA
	 * @return	Boolean: is all API returns are OK.
	 *******************************************************************************************/
	public boolean noProblem(){
		boolean noProblem = false;

		// After any constructor error branch success is false, so this returns false; an empty or
		// null error list counts as no errors.
		if(timeTable.isAuthorisedAPI() && timeTable.isSuccess() && (timeTable.getErrors()==null || timeTable.getErrors().size()==0))
			noProblem = true;

		return noProblem;
	}
	
	/********************************************************************************************
	 * @name	printErrorDetails
	 * @access	Public
	 * @param	NA
	 * @return	NA
	 *******************************************************************************************/
	public void printErrorDetails(){
		// -1 marks a null error list and is printed as "#Error: -1"; the loop runs only when at
		// least one error exists.
		int e = -1;
		if(timeTable.getErrors()!=null)
			e= timeTable.getErrors().size();
		
		Functions.println("Error Details: " +
				"\nAuthorized: "+ timeTable.isAuthorisedAPI() +
				"\nSuccess: "+ timeTable.isSuccess() +
				"\n#Error: "+ e );

		if(e>0){
			for (int i = 0; i < timeTable.getErrors().size(); i++) {
				Functions.println("Error(" + (i+1) + "): "+timeTable.getErrors().get(i).getMessage());
			}
		}
	}
}
