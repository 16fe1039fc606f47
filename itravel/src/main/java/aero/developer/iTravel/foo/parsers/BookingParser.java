/*
 * Produces a Book from a booking response in one of three ways: from JSON already in hand, by
 * fetching a booking by reference with GET, or by POSTing booking JSON. The two network
 * constructors first check that an airline code is configured. Each constructor then screens the
 * response with RequestFailParser. On a transport or HTTP failure it stores a single coded Error
 * and marks the Book unsuccessful; otherwise it passes the JSON to StartParsing or
 * StartParsingNocheck. Those methods fill errors, top-level flags and warnings on the shared
 * BookObject field, then build the AirReservation tree through the Parse helpers, which hand
 * flights and stop-overs to FlightsParser and StopOversParser.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Address;
import aero.developer.iTravel.foo.objects.AirReservation;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.Email;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.Remark;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.objects.SSR;
import aero.developer.iTravel.foo.objects.SeatRequest;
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

/*
    -2 No_Internet:
        It is a self-Defined End Point.
        It Means that your device is unable to perform an internet call.

    -3 SERVICE_NOT_AVAILABLE:
        This Error takes place when iTravelAPI is unable to respond.

    Empty_Response:
        It is a self-Defined End Point.
        It Means that the internet call was successful, yet it did not have any data to return.

    -5 Posting Class Data Destroyed (by GC)

    -6 Missing API Configuration
 */
public class BookingParser {
    /**
     * The result being built; every constructor creates it first, and the Set and Parse methods
     * write into it.
     */
    Book BookObject;
    /**
     * Set only by the two network constructors; the JSON constructor's parameter of the same name
     * shadows it, so there the field stays null.
     */
    JSONObject JO;
    public BookingParser(JSONObject JO){
        List<Error> addedErrors;
        addedErrors = new ArrayList<Error>();
        BookObject = new Book();
        // A failure counts only when isFail is true and both the response and status texts are
        // present; a failure report missing either text falls through to normal parsing.
        RequestFailParser requestFailedparser = new RequestFailParser(JO);
        RequestFail requestFailed = requestFailedparser.getObject();
        boolean failed = requestFailed.isFail();
        if (failed && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null) {
            // isNoResponse separates an unreachable service, reported under the fixed code -3,
            // from an HTTP error, whose numeric status becomes the error code as text, e.g. status
            // 404 gives code "404".
            if (requestFailed.isNoResponse()){
                addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE",  requestFailed.getResponseText(), ""));
            } else {
                addedErrors.add(new Error(requestFailed.getStatus()+"",requestFailed.getStatusText(),requestFailed.getResponseText(),""));
            }
            BookObject.setErrors(addedErrors);
            BookObject.setSuccess(false);
        } else {
            // Takes the unchecked path: the reservation is parsed whenever it exists, even when
            // flags are false or errors are listed.
            StartParsingNocheck(JO);
        }
    }
    /**
     * Fetches an existing booking by GET; couponStatusCheck is passed through unchanged as a query
     * parameter, e.g. reference ABC123 with value 1 makes the URL end in
     * "/ABC123?couponStatusCheck=1".
     */
    public BookingParser(String BookingReferenceId, boolean GetMethod, int couponStatusCheck){
        String url = AppStatics.api_URL + AppStatics.url_Resservations + AppStatics.api_AIRLINE_CODE + "/"
                + BookingReferenceId + "?couponStatusCheck=" + couponStatusCheck;
        System.out.println("URL to update booking"+url);
        List<Error> addedErrors;
        addedErrors = new ArrayList<Error>();
        BookObject = new Book();
        // The airline code is checked only after the URL has been assembled; when it is null, no
        // request is made and the Book carries error -6.
        if (AppStatics.api_AIRLINE_CODE!=null){
            if (url != null && !url.trim().equalsIgnoreCase("")){
                String callback = HandleInternetCall(url);
                // A null callback covers no reply, null content and blank content alike, so an
                // empty response is also reported to the caller as -2 No_Internet; only
                // Json.errors records which case it was.
                if (callback!=null){
                    JO = Json.getJSONObject_FromString(callback);
                    RequestFailParser requestFailedparser = new RequestFailParser(JO);
                    RequestFail requestFailed = requestFailedparser.getObject();
                    boolean failed = requestFailed.isFail();
                    if (failed && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null){
                            if (requestFailed.isNoResponse()){
                                addedErrors.add(new Error("-3","SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(),""));
                            } else {
                                addedErrors.add(new Error(requestFailed.getStatus()+"",requestFailed.getStatusText(),requestFailed.getResponseText(),""));
                            }
                            BookObject.setErrors(addedErrors);
                            BookObject.setSuccess(false);
                    }else {
                        // Unlike the JSON-only constructor, this path uses StartParsing, which
                        // builds the reservation only when noProblem passes.
                        StartParsing(JO);
                    }
                } else {
                    addedErrors.add(new Error("-2", "No_Internet", "Internet Connection Problem", ""));
                    BookObject.setErrors(addedErrors);
                    BookObject.setSuccess(false);
                }
            }
        } else {
            Functions.println("TravelApiLib Error: TravelAPI_Key && api_AIRLINE_CODE both Equal to Null.");
            addedErrors.add(new Error("-6", "Missing API Configuration", "Error configuring API settings.", ""));
            BookObject.setErrors(addedErrors);
            BookObject.setSuccess(false);
        }
    }
    /**
     * Creates a booking by POSTing jsonPostString to the URL that AppStatics.getBookingUrl builds
     * from lastName and isVersion2; context is not read here.
     */
    public BookingParser(String jsonPostString,Context context,String lastName,boolean isVersion2){
        BookObject = new Book();
        List<Error> addedErrors;
        addedErrors = new ArrayList<Error>();
        String url = AppStatics.getBookingUrl(lastName, isVersion2);
        System.out.println("Url Book Post useD: "+url); System.out.println("Book Post data: "+jsonPostString);
        if (AppStatics.api_AIRLINE_CODE!=null){
            // Only null triggers -5; an empty string is still posted, and the outcome then depends
            // on the server's answer.
            if (jsonPostString != null ){
                // The POST helper also turns any exception thrown during the call into null, which
                // lands in the -2 branch below.
                String callback = HandleInternetCall(url, jsonPostString);
                System.out.println("Booking Response: "+callback);
                if (callback!=null){
                    JO = Json.getJSONObject_FromString(callback);
                    RequestFailParser requestFailedparser = new RequestFailParser(JO);
                    RequestFail requestFailed = requestFailedparser.getObject();
                    boolean failed = requestFailed.isFail();
                    if (failed && requestFailed.getResponseText() != null && requestFailed.getStatusText() != null){
                        if (requestFailed.isNoResponse()){
                            addedErrors.add(new Error("-3","SERVICE_NOT_AVAILABLE",requestFailed.getResponseText(),""));
                        } else {
                            addedErrors.add(new Error(requestFailed.getStatus()+"",requestFailed.getStatusText(),requestFailed.getResponseText(),""));
                        }
                        BookObject.setErrors(addedErrors);
                        BookObject.setSuccess(false);
                    }else {
                        StartParsing(JO);
                    }
                } else {
                    addedErrors.add(new Error("-2", "No_Internet", "Internet Connection Problem", ""));
                    BookObject.setErrors(addedErrors);
                    BookObject.setSuccess(false);
                }
            } else {
                Functions.println("TravelApiLib Error: Posting an Empty String.");
                addedErrors.add(new Error("-5", "Posting Class Data Destroyed (by GC)", "Error: no data to post.", ""));
                BookObject.setErrors(addedErrors);
                BookObject.setSuccess(false);
            }
        } else {
            Functions.println("TravelApiLib Error: TravelAPI_Key && api_AIRLINE_CODE both Equal to Null.");
            addedErrors.add(new Error("-6", "Missing API Configuration", "Error configuring API settings.", ""));
            BookObject.setErrors(addedErrors);
            BookObject.setSuccess(false);
        }
    }
    /**
     * Returns the body of a GET, or null when HttpRequest gives no HttpData, no content, or a body
     * that is blank after trimming; the last two cases also add a marker to Json.errors.
     */
    private String HandleInternetCall(String url){
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        String content;
        if (HD==null){
            content = null;
        } else {
            content = HD.content;
            if (content==null){
                Functions.println("No_Internet"); Json.errors.add("No_Internet");
                content=null;
            } else if(content.trim().equalsIgnoreCase("")) {
                Functions.println("Empty_Response"); Json.errors.add("Empty_Response");
                content=null;
            } else {
                Functions.println("Internet_OK");
                Functions.println("Internet: "+content);
            }
        }
        return content;
    }
    /**
     * Applies the same screening as the GET helper, for a POST; any exception from the request is
     * caught, printed and reported as null.
     */
    private String HandleInternetCall(String url,String postData){
        String content;
        try {
            HttpData HD = HttpRequest.postHttpStringData(url, postData);
            if (HD == null) {
                content = null;
            } else {
                content = HD.content;
                if (HD != null) {
                    if (content == null) {
                        Functions.println("No_Internet");
                        Json.errors.add("No_Internet");
                        content = null;
                    } else if (content.trim().equalsIgnoreCase("")) {
                        Functions.println("Empty_Response");
                        Json.errors.add("Empty_Response");
                        content = null;
                    } else {
                        Functions.println("Internet_OK");
                        Functions.println("Internet: " + content);
                    }
                }
            }
        }catch (Exception e){
            content=null;
            e.printStackTrace();
        }
        return content;
    }
    /**
     * Never null, since every constructor creates the Book before doing anything else.
     */
    public Book getObject(){
        return BookObject;
    }

    /**
     * Order matters: SetErrors and SetAllStrings must run before noProblem, because it reads the
     * errors list and the authorisedAPI and success flags they store; the reservation is built
     * only when all three checks pass.
     */
    public void StartParsing(JSONObject JO){
        SetErrors(JO);
        SetAllStrings(JO);
        SetWarnings(JO);
        if (noProblem()){
            AirReservation airReservation = new AirReservation();
            airReservation = ParseAirReserveration(Json.getJsonObject_FromJsonObject(JO, "airReservation"));
            BookObject.setAirReservations(airReservation);
        }

    }

    /**
     * Same field order as StartParsing, but the reservation is parsed whenever it is present,
     * whatever the flags say.
     */
    public void StartParsingNocheck(JSONObject JO){
        SetErrors(JO);
        SetAllStrings(JO);
        SetWarnings(JO);
        JSONObject airReservationJO = Json.getJsonObject_FromJsonObject(JO, "airReservation");
        // Skips the reservation when the airReservation object is absent, instead of passing null
        // into ParseAirReserveration.
        if (airReservationJO != null) {
            AirReservation airReservation = new AirReservation();
            airReservation = ParseAirReserveration(airReservationJO);
            BookObject.setAirReservations(airReservation);
        }

    }
    /**
     * Builds the reservation by sending each key to its helper; ticketing is a single object, and
     * the other collections are arrays. Every array helper except the seat-request one calls
     * length() on what it receives, so it needs a non-null array.
     */
    public AirReservation ParseAirReserveration(JSONObject JO){
        AirReservation airReservation = new AirReservation();
        airReservation.setBookingReferenceID(Json.getString_FromJsonObject(JO, "bookingReferenceID"));
        airReservation.setOriginDestinationOptions(ParseODO(Json.getJsonArray_FromJsonObject(JO, "originDestinationOptions")));
        airReservation.setPassengers(ParsePassenger(Json.getJsonArray_FromJsonObject(JO, "passengers")));
        airReservation.setTicketing(ParseTickets(Json.getJsonObject_FromJsonObject(JO,"ticketing")));
        airReservation.setRemarks(ParseRemarks(Json.getJsonArray_FromJsonObject(JO,"remarks")));
        airReservation.setSSRs(ParseSSRs(Json.getJsonArray_FromJsonObject(JO,"SSRs")));
        airReservation.setSeatRequest(ParseSeatRequest(Json.getJsonArray_FromJsonObject(JO,"seatRequests")));
        return airReservation;
    }

    /**
     * Returns null, not an empty list, when the seatRequests array is null, so readers of the
     * reservation's seat requests must allow for null as well as an empty list.
     */
    private List<SeatRequest> ParseSeatRequest(JSONArray ja) {
        List<SeatRequest> SeatRequestList;
        if(ja == null){
            SeatRequestList = null ;
        }else{
            SeatRequestList=new ArrayList<SeatRequest>();
            for(int i =0;i<ja.length();i++){
                JSONObject JO=Json.getJsonObject_FromJsonArray(ja,i);
                SeatRequest seatRequestObject = new SeatRequest();
                seatRequestObject.setArrivalAirport(Json.getString_FromJsonObject(JO,"arrivalAirport"));
                seatRequestObject.setDepartureAirport(Json.getString_FromJsonObject(JO,"departureAirport"));
                seatRequestObject.setFlightNumber(Json.getString_FromJsonObject(JO,"flightNumber"));
                seatRequestObject.setPaxRef(Json.getString_FromJsonObject(JO,"paxRef"));
                seatRequestObject.setSeatNumber(Json.getString_FromJsonObject(JO,"seatNumber"));
                seatRequestObject.setSeatRow(Json.getString_FromJsonObject(JO,"seatRow"));
                SeatRequestList.add(seatRequestObject);
            }
        }
        return SeatRequestList;
    }

    /**
     * Writes each passenger's raw JSON and resulting object to the Android log at error level.
     * infant and child are read as two separate booleans, not as one type field.
     */
    public List<ExtendedPassenger> ParsePassenger(JSONArray JA){
        List<ExtendedPassenger> EPassengers = new ArrayList<ExtendedPassenger>();
        ExtendedPassenger EP;
        for(int i =0;i<JA.length();i++) {
            JSONObject JO = Json.getJsonObject_FromJsonArray(JA, i);
            Log.e("ParsePassenger",JO.toString());
            EP = new ExtendedPassenger();
            EP.setPassengerTypeCode(Json.getString_FromJsonObject(JO, "passengerTypeCode"));
            EP.setNamePrefix(Json.getString_FromJsonObject(JO, "namePrefix"));
            EP.setGivenName(Json.getString_FromJsonObject(JO, "givenName"));
            EP.setSurname(Json.getString_FromJsonObject(JO, "surname"));
            EP.setTravelerRefNumber(Json.getString_FromJsonObject(JO, "travelerRefNumber"));
            EP.setDob(Json.getString_FromJsonObject(JO,"dob"));
            EP.setInfant(Json.getBoolean_FromJsonObject(JO,"infant"));
            EP.setParentTravelerRefNumber(Json.getString_FromJsonObject(JO,"parentTravelerRefNumber"));
            boolean child= Json.getBoolean_FromJsonObject(JO,"child");
            EP.setChild(child);
            // Telephones, addresses and emails are parsed from arrays nested inside this
            // passenger's object, so each list belongs to this passenger only.
            EP.setTelephones(ParseTelephoneList(Json.getJsonArray_FromJsonObject(JO,"telephones")));
            EP.setAddresses(ParseAddressList(Json.getJsonArray_FromJsonObject(JO,"addresses")));
            EP.setEmails(ParseEmailList(Json.getJsonArray_FromJsonObject(JO,"emails")));
            EPassengers.add(EP);
            Log.e("ParsePassenger","EP: "+EP.toString());
        }
        return EPassengers;
    }

    /**
     * Key strings must match the response exactly, including the travlerRefNbr spelling; formatted
     * is read as a boolean, and every other field as a string.
     */
    public List<Telephone> ParseTelephoneList(JSONArray JA ){
        List<Telephone> Telephones = new ArrayList<Telephone>();
        for(int i = 0 ;i < JA.length();i++){
            JSONObject JO = Json.getJsonObject_FromJsonArray(JA,i);
            Telephone T = new Telephone();
            T.setAreaCityCode(Json.getString_FromJsonObject(JO,"areaCityCode"));
            T.setFormatted(Json.getBoolean_FromJsonObject(JO,"formatted"));
            T.setPhoneLocationType(Json.getString_FromJsonObject(JO,"phoneLocationType"));
            T.setPhoneNumber(Json.getString_FromJsonObject(JO,"phoneNumber"));
            T.setPhoneTechType(Json.getString_FromJsonObject(JO,"phoneTechType"));
            T.setTravlerRefNbr(Json.getString_FromJsonObject(JO,"travlerRefNbr"));
            Telephones.add(T);
        }
        return Telephones;
    }
    public List<Email> ParseEmailList(JSONArray JA ){
        List<Email> Emails = new ArrayList<Email>();
        for(int i = 0 ;i < JA.length();i++){
            JSONObject JO = Json.getJsonObject_FromJsonArray(JA,i);
            Email E = new Email();
            E.setEmail(Json.getString_FromJsonObject(JO,"email"));
            E.setTravlerRefNbr(Json.getString_FromJsonObject(JO,"travlerRefNbr"));
            Emails.add(E);
        }
        return Emails;
    }
    /**
     * Each address gets its own list of lines, read in order from its nested addressLines array;
     * an empty array gives an empty list.
     */
    public List<Address> ParseAddressList(JSONArray JA ){
        List<Address> Addresses = new ArrayList<Address>();
        for(int i = 0 ;i < JA.length();i++){
            JSONObject JO = Json.getJsonObject_FromJsonArray(JA,i);
            Address A = new Address();
            A.setFormatted(Json.getBoolean_FromJsonObject(JO,"formatted"));
            JSONArray ja = Json.getJsonArray_FromJsonObject(JO,"addressLines");
            List<String> AddressLinesList = new ArrayList<String>();
            for (int j = 0 ; j < ja.length();j++){
                AddressLinesList.add(Json.getString_FromJsonArray(ja,j));
            }
            A.setAddressLines(AddressLinesList);
            Addresses.add(A);
        }
        return Addresses;
    }
    /**
     * Each option gets its stop-overs from StopOversParser, its flights through
     * ParseBookingFlights, and its directFlight flag, in array order.
     */
    public List<OriginDestinationOption> ParseODO(JSONArray JA){
        List<OriginDestinationOption> ODOList = new ArrayList<OriginDestinationOption>();
        OriginDestinationOption ODO;
        for (int i=0;i<JA.length();i++){
            JSONObject JO = Json.getJsonObject_FromJsonArray(JA,i);
            ODO = new OriginDestinationOption();
            StopOversParser sop = new StopOversParser(Json.getJsonArray_FromJsonObject(JO,"stopOvers"));
            List<StopOver> stopOvers = sop.getObject();
            ODO.setStopOvers(stopOvers);
            ODO.setDirectFlight(Json.getBoolean_FromJsonObject(JO,"directFlight"));
            ODO.setFlights(ParseBookingFlights(Json.getJsonArray_FromJsonObject(JO,"flights")));
            ODOList.add(ODO);
        }
        return ODOList;
    }
    /**
     * Uses FlightsParser's single-argument constructor, unlike BookingFlightsParser, which passes
     * a booking flag, and returns the parser's own list.
     */
    public List<Flight> ParseBookingFlights(JSONArray JA){
        List<Flight> BFList = new ArrayList<Flight>();

        FlightsParser BFP = new FlightsParser(JA);

        return BFP.getObject();

    }
    /**
     * Reads all four ticketing fields as strings; ticketTimeLimit is not parsed into a time.
     */
    public Ticketing ParseTickets(JSONObject JO){
        Ticketing t = new Ticketing();
        t.setTicketType(Json.getString_FromJsonObject(JO,"ticketType"));
        t.setTravelerRefNumber(Json.getString_FromJsonObject(JO,"travelerRefNumber"));
        t.setTicketTimeLimit(Json.getString_FromJsonObject(JO,"ticketTimeLimit"));
        t.setTicketingStatus(Json.getString_FromJsonObject(JO,"ticketingStatus"));
        return t;
    }
    /**
     * A new SSR is created for each element, so list entries never share one object and later
     * elements cannot overwrite earlier ones.
     */
    public List<SSR> ParseSSRs(JSONArray JA){
        List<SSR> SSRLIST=new ArrayList<SSR>();
        SSR ssrs=new SSR();

        for (int i = 0;i<JA.length();i++){
            JSONObject JO=Json.getJsonObject_FromJsonArray(JA,i);
            ssrs=new SSR();
            ssrs.setTravlerRefNbr(Json.getString_FromJsonObject(JO,"travlerRefNbr"));
            ssrs.setAirlineCode(Json.getString_FromJsonObject(JO,"airlineCode"));
            ssrs.setServiceQuantity(Json.getString_FromJsonObject(JO,"serviceQuantity"));
            ssrs.setStatus(Json.getString_FromJsonObject(JO,"status"));
            ssrs.setRequest(Json.getString_FromJsonObject(JO,"request"));
            ssrs.setFlightRefNbr(Json.getString_FromJsonObject(JO,"flightRefNbr"));
            ssrs.setSsrcode(Json.getString_FromJsonObject(JO,"ssrcode"));
            SSRLIST.add(ssrs);
        }
        return SSRLIST;
    }
    /**
     * Prints the raw remarks array to standard output between marker strings, then maps each
     * element, keeping operation as a string next to the remark text.
     */
    public List<Remark> ParseRemarks(JSONArray JA){
        System.out.print("9999999999999999999999999999999999999");
        System.out.print(JA.toString());
        System.out.print("9999999999999999999999999999999999999");

        List<Remark> remarks=new ArrayList<Remark>();
        Remark remark= new Remark();
        for(int i=0 ; i<JA.length();i++){
            JSONObject JO =Json.getJsonObject_FromJsonArray(JA,i);
            remark=new Remark();
            remark.setTravlerRefNbr(Json.getString_FromJsonObject(JO, "travlerRefNbr"));
            remark.setAirlineCode(Json.getString_FromJsonObject(JO, "airlineCode"));
            remark.setRemark(Json.getString_FromJsonObject(JO, "remark"));
            remark.setOperation(Json.getString_FromJsonObject(JO, "operation"));
            remarks.add(remark);
        }
        return remarks;
    }
    /**
     * Copies the top-level fields, including the authorisedAPI and success flags that noProblem
     * tests; processingDurationMillis stays a string and is not parsed.
     */
    public void SetAllStrings(JSONObject JO){
        BookObject.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
        BookObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
        BookObject.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
        BookObject.setAirline(Json.getString_FromJsonObject(JO, "airline"));
        BookObject.setPnrticketed(Json.getBoolean_FromJsonObject(JO,"pnrticketed"));
        BookObject.setRefundable(Json.getBoolean_FromJsonObject(JO,"refundable"));
        BookObject.setRepricable(Json.getBoolean_FromJsonObject(JO,"repricable"));
    }

    /**
     * Replaces any earlier error list with the one ErrorParser builds from the capitalised Errors
     * key.
     */
    public void SetErrors(JSONObject JO){
        JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
        ErrorParser Ep = new ErrorParser(Errors_Array);
        BookObject.setErrors(Ep.getObject());
    }

    public void SetWarnings(JSONObject JO){
        JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
        List<String> WarningsList = BookObject.getWarnings();
        // Reuses the Book's existing list when it has one and clears it, so a second call leaves
        // only the latest warnings instead of adding to the old ones.
        if (WarningsList == null) {
            WarningsList = new ArrayList<String>();
        }
        WarningsList.clear();
        // A missing Warnings array leaves an empty list rather than null.
        if (JA != null) {
            for (int i = 0; i < JA.length(); i++) {
                WarningsList.add(Json.getString_FromJsonArray(JA, i));
            }
        }
        BookObject.setWarnings(WarningsList);
    }

    /**
     * True only when the API is authorised, the response reports success and there are no errors;
     * a null error list counts the same as an empty one.
     */
    public boolean noProblem(){
        return BookObject.isAuthorisedAPI() && BookObject.isSuccess() &&
                (BookObject.getErrors()==null || BookObject.getErrors().size()==0) ;
    }

    public void printErrorDetails(){
        // -1 marks a missing error list, so the printout can tell it apart from an empty one,
        // which prints 0.
        int e;
        if (BookObject.getErrors()!=null){
            e = BookObject.getErrors().size();
        } else {
            e = -1;
        }
        Functions.println("Error Details: \nAuthorized: "+BookObject.isAuthorisedAPI()+"\nSuccess: "+BookObject.isSuccess()+"\n#Error: "+e);
        // Only a positive count prints details, numbering errors from 1.
        if (e>0){
            for (int i=0;i<BookObject.getErrors().size();i++){
                Functions.println("Error("+(i+1)+"): "+BookObject.getErrors().get(i).getMessage());
            }
        }
    }

}
