/*
 * Wraps the airline's travel API for an Android app. Most public methods build a request URL from
 * the static settings in AppStatics (base URL, airline code, key), send it through HttpRequest as
 * a GET, POST, PUT or DELETE, and hand the response text to a matching parser, returning what that
 * parser produces. Other methods pass their arguments to a parser or to a payment object that runs
 * the request itself. The constructor must run first: it writes the airline code and API key into
 * AppStatics and fills any still-blank setting from string resources. Those fields are static, so
 * every connector instance shares them. Request bodies built here are serialised with Gson with
 * HTML escaping turned off.
 */
package aero.developer.iTravel.foo.utils;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.Baggage;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.BookingPoster;
import aero.developer.iTravel.foo.objects.CheckinAdvanced;
import aero.developer.iTravel.foo.objects.CheckinBoardingPass;
import aero.developer.iTravel.foo.objects.CheckinOpenFlight;
import aero.developer.iTravel.foo.objects.CheckinPassengers;
import aero.developer.iTravel.foo.objects.CheckinSeat;
import aero.developer.iTravel.foo.objects.CompanyDetails;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.CustomerJourny;
import aero.developer.iTravel.foo.objects.Deals;
import aero.developer.iTravel.foo.objects.FqtvPost;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.NativeSpecificInfo;
import aero.developer.iTravel.foo.objects.NormalPassenger;
import aero.developer.iTravel.foo.objects.Paypal;
import aero.developer.iTravel.foo.objects.PaypalPaymentInfo;
import aero.developer.iTravel.foo.objects.RepriceObject;
import aero.developer.iTravel.foo.objects.SeatMaps;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.TravelApiFlifo;
import aero.developer.iTravel.foo.objects.Wirecard3dEnrollment;
import aero.developer.iTravel.foo.objects.WirecardPrepareAuthRS;
import aero.developer.iTravel.foo.parsers.AppConfigParser;
import aero.developer.iTravel.foo.parsers.BoardingPassParser;
import aero.developer.iTravel.foo.parsers.BookingParser;
import aero.developer.iTravel.foo.parsers.CheckinOpenFlightParser;
import aero.developer.iTravel.foo.parsers.CheckinPassengersParser;
import aero.developer.iTravel.foo.parsers.CheckinSeatParser;
import aero.developer.iTravel.foo.parsers.CurrencyExchangeParser;
import aero.developer.iTravel.foo.parsers.CustomerJournyParser;
import aero.developer.iTravel.foo.parsers.DealsParser;
import aero.developer.iTravel.foo.parsers.FqtvPostParser;
import aero.developer.iTravel.foo.parsers.LoggedUserParser;
import aero.developer.iTravel.foo.parsers.NativeSpecificInfoParser;
import aero.developer.iTravel.foo.parsers.PaypalParser;
import aero.developer.iTravel.foo.parsers.RepriceParser;
import aero.developer.iTravel.foo.parsers.ResendEmailParser;
import aero.developer.iTravel.foo.parsers.SeatMapParser;
import aero.developer.iTravel.foo.parsers.ShopFlightsParser;
import aero.developer.iTravel.foo.parsers.TravelApiDelayedBaggageParser;
import aero.developer.iTravel.foo.parsers.TravelApiFlifoParser;
import aero.developer.iTravel.foo.parsers.WireCardCacheParser;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ITravelApiConnector
{
    public static String Tag = "#TravelApiModule: ";

    /**
     * Used for resource lookups and passed to the URL builders and parsers that take a context. It
     * can be null when the connector was built with a null context.
     */
    private Context context;

    /**
     * Holds the parser from the most recent getShopFlights call and keeps it between calls. A call
     * that skips building a new parser returns whatever this field still holds.
     */
    private ShopFlightsParser SF_Parser;


    /**
     * The given airline code and key are written to the shared static fields before
     * setStringsValues runs. Resource defaults therefore replace them only when they are null or
     * empty. For example, an empty AirlineCode ends up as the api_AIRLINE_CODE string resource.
     */
    public ITravelApiConnector(String AirlineCode, String APIKey, Context context)
    {
        this.context = context;
        // AppStatics is constructed with the context before its static fields are written. The
        // instance is not kept.
        new AppStatics(context);
        AppStatics.api_AIRLINE_CODE = AirlineCode;
        AppStatics.api_KEY_VALUE = APIKey;
        // Done last, so that any setting still null or empty after the two assignments above gets
        // its resource value.
        setStringsValues(context);
        SF_Parser = null;
    }


    /**
     * Fills each AppStatics setting that is null or has length zero with the string resource of
     * the same name. Settings that already have text are left alone, so values set by the
     * constructor or by an earlier connector win. With no context available, nothing changes.
     */
    private void setStringsValues(Context context)
    {
        // Adopts the argument only when no context is stored yet, so an existing context is never
        // replaced here.
        if ((this.context == null) && (context != null))
        {
            this.context = context;
        }
        if (this.context != null)
        {
            // Each check below uses the same rule: null or length zero means unset. A value of
            // only spaces counts as set.
            if ((AppStatics.api_KEY_VALUE == null) || (AppStatics.api_KEY_VALUE.length() == 0))
            {
                AppStatics.api_KEY_VALUE = this.context.getString(R.string.api_KEY_VALUE);
            }
            if ((AppStatics.api_AIRLINE_CODE == null) || (AppStatics.api_AIRLINE_CODE.length() == 0))
            {
                AppStatics.api_AIRLINE_CODE = this.context.getString(R.string.api_AIRLINE_CODE);
            }
            if ((AppStatics.api_AIRLINE_NAME == null) || (AppStatics.api_AIRLINE_NAME.length() == 0))
            {
                AppStatics.api_AIRLINE_NAME = this.context.getString(R.string.api_AIRLINE_NAME);
            }
            if ((AppStatics.api_URL == null) || (AppStatics.api_URL.length() == 0))
            {
                AppStatics.api_URL = this.context.getString(R.string.api_URL);
            }
            if ((AppStatics.api_KEY_NAME == null) || (AppStatics.api_KEY_NAME.length() == 0))
            {
                AppStatics.api_KEY_NAME = this.context.getString(R.string.api_KEY_NAME);
            }
            if ((AppStatics.api_ACCEPT_NAME == null) || (AppStatics.api_ACCEPT_NAME.length() == 0))
            {
                AppStatics.api_ACCEPT_NAME = this.context.getString(R.string.api_ACCEPT_NAME);
            }
            if ((AppStatics.api_ACCEPT_VALUE == null) || (AppStatics.api_ACCEPT_VALUE.length() == 0))
            {
                AppStatics.api_ACCEPT_VALUE = this.context.getString(R.string.api_ACCEPT_VALUE);
            }
            if ((AppStatics.api_CONTENT_TYPE == null) || (AppStatics.api_CONTENT_TYPE.length() == 0))
            {
                AppStatics.api_CONTENT_TYPE = this.context.getString(R.string.api_CONTENT_TYPE);
            }
        }
    }


    /**
     * Asks for the app configuration, passing the date of the last stored update so the URL can
     * carry it. If the parser reports that its data came from a file, the stored last-update value
     * is read again and a second parser is built with a fresh URL. The APIDown flag is passed
     * unchanged to both parsers, and nothing is returned.
     */
    public void getApiConfig(boolean APIDown)
    {
        String date_lastupdate = AppConfig.getInstance(context).getLastUpdate();
        android.util.Log.e("APICONFIG_UPDATE", "getApiConfig Initiatation, date_LastUpdate: " + date_lastupdate);
        // Null, blank and the literal text null all mean no previous update, which gives a URL
        // built with a null date.
        if ((date_lastupdate == null) || (date_lastupdate.equalsIgnoreCase("null")) || (date_lastupdate.trim().length() == 0) || (date_lastupdate.equalsIgnoreCase("")))
        {
            date_lastupdate = null;
        }
        if (date_lastupdate != null)
        {
            // Keeps only the text before the first T. A timestamp written as date, T, then time is
            // reduced to its date part.
            date_lastupdate = date_lastupdate.split("T")[0];
        }
        String sUrl = AppStatics.getURL_Config(date_lastupdate, context);
        System.out.println("config API URL: " + sUrl);
        // The parser is given the normalised date, the URL, the context and the flag. Whether it
        // read from a file is queried right after construction.
        AppConfigParser AppConfigParser = new AppConfigParser(date_lastupdate, sUrl, context, APIDown);
        if (AppConfigParser.isDataFromFile())
        {
            android.util.Log.e("APPCONFIG_UPDATE", "DataFromFile: true");
            // The stored value is read again here, after the first parser has run, rather than
            // reusing the earlier local value. It goes through the same null, "null" and blank
            // handling and the same cut at T.
            date_lastupdate = AppConfig.getInstance(context).getLastUpdate();
            if ((date_lastupdate == null) || (date_lastupdate.equalsIgnoreCase("null")) || (date_lastupdate.trim().length() == 0))
            {
                date_lastupdate = null;
            }
            else
            {
                date_lastupdate = date_lastupdate.split("T")[0];
            }
            sUrl = AppStatics.getURL_Config(date_lastupdate, context);
            AppConfigParser = new AppConfigParser(date_lastupdate, sUrl, context, APIDown);
            android.util.Log.e("APPCONFIG_UPDATE", "DataFromFile: Called Update from API");
        }
        else
        {
            android.util.Log.e("APPCONFIG_UPDATE", "DataFromFile: false");
        }
    }


    /**
     * Searches for flights. The airport codes first pass through Functions.replaceDubiaAirport,
     * and the cabin is made URL-safe. The URL is built with all passenger counts and dates, and a
     * new ShopFlightsParser is created from it only when both the key and the airline code are
     * non-null. It returns that parser's object, or null when no parser exists.
     */
    public ShopFlights getShopFlights(String shopFrom, String shopTo, int shopAdults, int shopChild, int shopInfants, String shopCabin, String shopDepDate, String shopRetDate)
    {
        // Replacement runs before the null check, so the check sees the replaced values.
        shopFrom = Functions.replaceDubiaAirport(shopFrom);
        shopTo = Functions.replaceDubiaAirport(shopTo);
        new AppStatics(context);
        // Missing arguments only print a message; execution continues with them.
        if ((shopFrom == null) || (shopTo == null) || (shopCabin == null))
        {
            Functions.println("TravelApiLib Error:: Null valued Params for getShopFlights(...)");
        }

        System.out.println("getShopFlights:Adults: "+shopAdults);
        System.out.println("getShopFlights:Child: "+shopChild);
        String url_modifiedCabin = null;
        // Only spaces are encoded. A cabin of "Premium Economy" becomes "Premium%20Economy", and
        // any other character goes into the URL as is.
        if (shopCabin != null) url_modifiedCabin = shopCabin.replaceAll(" ", "%20");
        android.util.Log.e("URLENCODE", "shopCabin: " + url_modifiedCabin);
        String sUrl = AppStatics.getURL_ApiShopFlights(shopFrom, shopTo, shopAdults, shopChild, shopInfants, url_modifiedCabin, shopDepDate, shopRetDate, context);
        System.out.println("ITRAVELAPI CONNECTOR sUrl: " + sUrl);
        // When either setting is null, SF_Parser is not renewed. A fresh connector then returns
        // null, but after an earlier successful search that earlier parser's object comes back.
        if ((AppStatics.api_KEY_VALUE != null) && (AppStatics.api_AIRLINE_CODE != null))
        {
            SF_Parser = new ShopFlightsParser(sUrl);
        }
        else
        {
            Functions.println("TravelApiLib Error: api_KEY_VALUE && api_AIRLINE_CODE both Equal to Null.");
        }
        return ((SF_Parser != null) ? SF_Parser.getObject() : null);
    }


    /**
     * Loyalty login by GET. The loyalty number goes into the path as given, and the password is
     * query-encoded with Uri.encode. Returns the parsed user, or null when there is no response or
     * no content.
     */
    public LoggedUser getApiLoggedUserInfo(String LoyalityNumber, String Password)
    {
        // URL shape: base URL, login path, airline code, "/", loyalty number, then ?password= and
        // the encoded password.
        String url = AppStatics.api_URL + AppStatics.url_Travelapi_loyalty_Login + AppStatics.api_AIRLINE_CODE + "/" + LoyalityNumber + "?password=" + android.net.Uri.encode(Password);
        // the password query part is kept out of the log
        android.util.Log.e("LOYALTY_CJ", "Calling CJ url: " + url.substring(0, url.lastIndexOf("?password=")));
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                android.util.Log.e("LOYALTY_CJ", "callback: " + callback);
                // The response string is turned into a JSONObject by the shared Json helper before
                // parsing.
                LoggedUserParser TAFP = new LoggedUserParser(Json.getJSONObject_FromString(callback));
                return TAFP.getObject();
            }
            else
            {
                android.util.Log.e("LOYALTY_CJ", "No_Internet");
                Functions.println("No_Internet");
            }
        }
        else
        {
            android.util.Log.e("LOYALTY_CJ", "NULLLL");
        }
        return null;
    }


    /**
     * Looks up a delayed-baggage record by the WtrCode path segment. It follows the same GET,
     * null-check and parse steps as the other lookups and returns null without a response or
     * content.
     */
    public Baggage getApiBaggageDelayed(String WtrCode)
    {
        String url = AppStatics.api_URL + AppStatics.url_Travelapi_Baggage_Delayed + AppStatics.api_AIRLINE_CODE + "/" + WtrCode;
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                TravelApiDelayedBaggageParser TAFP = new TravelApiDelayedBaggageParser(Json.getJSONObject_FromString(callback));
                return TAFP.getObject();
            }
            else
            {
                Functions.println("No_Internet");
            }
        }
        return null;
    }


    /**
     * Returns null for a null or blank reference. For a valid reference, it returns the parser's
     * Book if there is one, or an empty Book when the parser yields null. Callers can tell "no
     * input" (null) from "lookup failed" (an empty Book).
     */
    public Book getBookingInformationByRefId(String BookingReferenceId)
    {
        Book book = null;
        // The blank test trims first, so a reference of only spaces counts as missing.
        if ((BookingReferenceId != null) && !(BookingReferenceId.trim().equalsIgnoreCase("")))
        {
            book = new Book();
            // The parser receives the reference, true and 1 and performs the lookup itself. This
            // method builds no URL.
            BookingParser bookingParser = new BookingParser(BookingReferenceId, true, 1);
            if (bookingParser.getObject() != null)
            {
                book = bookingParser.getObject();
            }
            else
            {
                Functions.println("getBookingInformationByRefId: Error Object==null.");
            }
        }
        return book;
    }


    /**
     * Proceeds when at least one of loyalty number and last name is non-blank; the other may be
     * null. Like the booking lookup, it gives null for no input and an empty CustomerJourny when
     * the parser yields nothing.
     */
    public CustomerJourny getCustomerJourny(String loyaltyNumber, String lastName)
    {
        CustomerJourny journy = null;
        if (((loyaltyNumber != null) && !(loyaltyNumber.trim().equalsIgnoreCase(""))) || ((lastName != null) && !(lastName.trim().equalsIgnoreCase(""))))
        {
            journy = new CustomerJourny();
            // The parser is given both values as received, including a null one, plus true.
            CustomerJournyParser customerJournyParser = new CustomerJournyParser(loyaltyNumber, lastName, true);
            if ((customerJournyParser != null) && (customerJournyParser.getObject() != null))
            {
                journy = customerJournyParser.getObject();
            }
            else
            {
                Functions.println("getCustomerJourny: Error Object==null.");
            }
        }
        return journy;
    }


    /**
     * Builds a booking body with the client IP, posts it as JSON to the payment URL and parses the
     * reply. Returns null when the post gives no response.
     */
    public Paypal postBookingInformationWithPaypal(String MagicStr, List<NormalPassenger> pax, CreditCardPaymentInfo ccpi, PaypalPaymentInfo paypalPaymentInfo, CompanyDetails companyDetails)
    {
        Paypal object = null;
        // Functions.getIPAddress is called with true first, and again with false only when that
        // result is null, blank or the text null.
        String ip = Functions.getIPAddress(true);
        if ((ip == null) || (ip.trim().length() == 0) || ip.equalsIgnoreCase("null"))
        {
            ip = Functions.getIPAddress(false);
        }
        BookingPoster BookingClassSample = new BookingPoster(MagicStr, pax, ccpi, paypalPaymentInfo, ip, companyDetails);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(BookingClassSample);
        String url = AppStatics.getPaypalUrl(context);
        HttpData hd = HttpRequest.postHttpStringData(url, json);
        System.out.println("paypal url: " + url);
        if (hd != null)
        {
            System.out.println("paypalObject: " + hd.content);
            PaypalParser pp = new PaypalParser(hd.content);
            object = pp.getObject();
        }
        return object;
    }


    /**
     * Assembles a BookingPoster with the client IP (same fallback as above) and hands it to the
     * BookingPoster overload. The isVersion2 flag is passed through unchanged.
     */
    public Book postBookingInformation(String MagicStr, List<NormalPassenger> pax, CreditCardPaymentInfo ccpi, PaypalPaymentInfo paypalPaymentInfo, CompanyDetails companyDetails, boolean isVersion2)
    {
        String ip = Functions.getIPAddress(true);
        if ((ip == null) || (ip.trim().length() == 0) || ip.equalsIgnoreCase("null"))
        {
            ip = Functions.getIPAddress(false);
        }
        BookingPoster BookingClassSample = new BookingPoster(MagicStr, pax, ccpi, paypalPaymentInfo, ip, companyDetails);
        return postBookingInformation(BookingClassSample, isVersion2);
    }

    /**
     * Same as the overload above, but the BookingPoster is also given a PNR.
     */
    public Book postBookingInformation(String MagicStr, List<NormalPassenger> pax, CreditCardPaymentInfo ccpi, PaypalPaymentInfo paypalPaymentInfo, CompanyDetails companyDetails, String pnr, boolean isVersion2)
    {
        String ip = Functions.getIPAddress(true);
        if ((ip == null) || (ip.trim().length() == 0) || ip.equalsIgnoreCase("null"))
        {
            ip = Functions.getIPAddress(false);
        }
        BookingPoster BookingClassSample = new BookingPoster(MagicStr, pax, ccpi, paypalPaymentInfo, ip, companyDetails, pnr);
        System.out.println("pnrrr: "+pnr);
        return postBookingInformation(BookingClassSample, isVersion2);
    }

    /**
     * Serialises the booking and forwards the JSON with the first passenger's surname.
     * getPassengers() must hold at least one passenger, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public Book postBookingInformation(BookingPoster BookingClassSample, boolean isVersion2)
    {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(BookingClassSample);
        String lastName = BookingClassSample.getPassengers().get(0).getSurname();
        return postBookingJsonObject(json, lastName, isVersion2);
    }


    /**
     * BookingParser receives the JSON, context, surname and version flag and does the posting. The
     * result is never null: an empty Book stands for a parser that yielded nothing.
     */
    private Book postBookingJsonObject(String jsonString, String lastName, boolean isVersion2)
    {
        Book b = new Book();
        BookingParser bookingParser = new BookingParser(jsonString, context, lastName, isVersion2);

        if (bookingParser.getObject() != null)
        {
            b = bookingParser.getObject();
        }
        return b;
    }



    /**
     * Posts the caller's JSON unchanged to the reprice URL and parses the reply.
     */
    public  RepriceObject getRepriceFor(String postJson)
    {
        String url = AppStatics.getURL_Reprice(context);

        System.out.println("reprice url: " + url);
        System.out.println(url);
        String response ="";

        HttpData responseht = HttpRequest.postHttpStringData(url, postJson);

        // Without a response, the literal text NUULL is parsed instead, so the parser always gets
        // a non-null string. The same pattern appears in the check-in and boarding-pass calls
        // below.
        if (responseht != null)
            response = responseht.content;
        else
            response ="NUULL";

        System.out.println("Reprice:response: " + response);

        // The parser takes the raw response string, not a JSONObject.
        RepriceParser rp = new RepriceParser(response);

        return rp!= null?rp.getObject():null;
    }


    /**
     * Flight status by route. Both city codes pass through replaceDubiaAirport before going into
     * the path.
     */
    public TravelApiFlifo getApiFlifo(String yyy_MM_dd, String FromCityCode, String ToCityCode)
    {
        FromCityCode = Functions.replaceDubiaAirport(FromCityCode);
        ToCityCode = Functions.replaceDubiaAirport(ToCityCode);
        // Path shape: base URL, flight-status path, airline code, then date, from-code and
        // to-code, each separated by "/". The date is expected in the form the parameter name
        // gives.
        String url = AppStatics.api_URL + AppStatics.url_Travelapi_Flifo + AppStatics.api_AIRLINE_CODE + "/" + yyy_MM_dd + "/" + FromCityCode + "/" + ToCityCode;
        System.out.println("Flifo departure url: " + url);
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                TravelApiFlifoParser TAFP = new TravelApiFlifoParser(Json.getJSONObject_FromString(callback));
                return TAFP.getObject();
            }
            else
            {
                Functions.println("No_Internet");
            }
        }
        return null;
    }

    /**
     * Flight status by flight number. The path ends in date/flight number, and no code replacement
     * is applied.
     */
    public TravelApiFlifo getApiFlifo(String yyy_MM_dd, String FlightNumber)
    {
        String url = AppStatics.api_URL + AppStatics.url_Travelapi_Flifo + AppStatics.api_AIRLINE_CODE + "/" + yyy_MM_dd + "/" + FlightNumber;
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                TravelApiFlifoParser TAFP = new TravelApiFlifoParser(Json.getJSONObject_FromString(callback));
                return TAFP.getObject();
            }
            else
            {
                Functions.println("No_Internet");
            }
        }
        return null;
    }


    /**
     * Deals for one departure airport. The code passes through replaceDubiaAirport and is appended
     * after the airline code; the result is null when there is no response or content.
     */
    public Deals getApiDealsAndOffers(String FromAirport)
    {
        FromAirport = Functions.replaceDubiaAirport(FromAirport);
        String url = AppStatics.api_URL + AppStatics.url_DealsAndOffers + AppStatics.api_AIRLINE_CODE + "/" + FromAirport;
        System.out.println("Deals URL : " + url);
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                DealsParser TAFP = new DealsParser(Json.getJSONObject_FromString(callback));
                return TAFP.getObject();
            }
            else
            {
                Functions.println("No_Internet");
            }
        }
        return null;
    }


    /**
     * Seat map for one flight leg. Date, flight number and both city codes are appended in that
     * order, without replaceDubiaAirport.
     */
    public SeatMaps getSeatMaps(String yyy_MM_dd, String FlightNumber, String FromCityCode, String ToCityCode)
    {
        String url = AppStatics.api_URL + AppStatics.url_CheckIn_Seatmap + AppStatics.api_AIRLINE_CODE + "/" + yyy_MM_dd + "/" + FlightNumber + "/" + FromCityCode + "/" + ToCityCode;
        System.out.println("url_CheckIn_Seatmap: " + url);
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);

        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                SeatMapParser TASM = new SeatMapParser(Json.getJSONObject_FromString(callback));
                return TASM.getObject();
            }
            else
            {
                Functions.println("No_Internet");
            }
        }
        return null;
    }


    /**
     * The parser is built from the date, flight number and airport and does the request itself.
     * The result is its object as is, possibly null.
     */
    public CheckinOpenFlight checkinOpenFlightPut(String yyyy_MM_dd, String flightNumber, String airportCode)
    {
        CheckinOpenFlight coFlight = null;
        CheckinOpenFlightParser COFP = new CheckinOpenFlightParser(yyyy_MM_dd, flightNumber, airportCode);
        coFlight = COFP.getObject();
        return coFlight;
    }


    /**
     * Assigns a seat with a PUT whose parameters all live in the URL built by
     * AppStatics.getCheckinSeatUrl. The response is parsed as JSON, and the CheckinSeat is
     * returned (it may be null).
     */
    public CheckinSeat assignSeatPut(String seatNumber, String firstName, String LastName, String eTicket, String airportCode, String flightNumber, String date_yyyy_MM_dd, boolean upperDeck, boolean returnCodes)
    {
        String url = AppStatics.getCheckinSeatUrl(seatNumber, firstName, LastName, eTicket, airportCode, flightNumber, date_yyyy_MM_dd, upperDeck, returnCodes, context);
        System.out.println("assignSeatPut URL = " + url);
        HttpRequest req = new HttpRequest();
        String response ="";

        Map<String, String> hm = new HashMap<>(); //has no data in it..
        // The empty map goes in the second argument and null in the body argument.
        // checkinAPIAdvancedJsonObjectPut uses the opposite arrangement to send a JSON body.
        HttpData responseht = req.putRequest(url, hm, null); // null used when no json data is there!
        if (responseht != null)
            response = responseht.content;
        else
            response ="NUULL";

        System.out.println("Checkin SEAT req.putRequest: " + response);
        // With no response, the text NUULL reaches Json.getJSONObject_FromString, so the outcome
        // depends on how that helper treats non-JSON text.
        CheckinSeat cp = new CheckinSeatParser(Json.getJSONObject_FromString(response)).getObject();
        System.out.println("CheckinSeat Object: "+(cp!= null ? cp.toString() :"NULL"));
        return cp;
    }


    /**
     * Boarding pass by booking reference alone. The raw response text, or NUULL, goes straight to
     * BoardingPassParser.
     */
    public CheckinBoardingPass getBoardingPass(String bookingRef)
    {
        String url = AppStatics.getCheckinBoardingPassUrl(bookingRef, context);
        System.out.println("BoardingPass: " + url);
        HttpRequest req = new HttpRequest();
        String content ="";

        HttpData httpdata = req.get(url);
        if (httpdata != null)
            content = httpdata.content;
        else
            content ="NUULL";

        System.out.println("BoardingPass req.get: " + content);
        // Unlike most parsers here, this one takes the string, not a JSONObject.
        BoardingPassParser boardingPassParser = new BoardingPassParser(content);
        return boardingPassParser.getObject();
    }

    /**
     * Boarding pass looked up with the full passenger and flight details. It returns the same kind
     * of result as the reference-only overload.
     */
    public CheckinBoardingPass getBoardingPass(String bookingRef, String eTicket, String departureDate, String flightnumber, String departureCode, String lastName, String firstName)
    {
        String url = AppStatics.getCheckinBoardingPassUrl(bookingRef, eTicket, departureDate, flightnumber, departureCode, lastName, firstName, context);
        System.out.println("BoardingPass: " + url);
        HttpRequest req = new HttpRequest();
        String content ="";

        HttpData httpdata =req.get(url);
        if (httpdata != null)
            content = httpdata.content;
        else
            content ="NUULL";

        System.out.println("BoardingPass req.get: " + content);
        BoardingPassParser boardingPassParser = new BoardingPassParser(content);
        return boardingPassParser.getObject();
    }

    /**
     * Adds a frequent-flyer number through a POST with an empty body; every value travels in the
     * URL. The reply is parsed into an FqtvPost.
     */
    public FqtvPost postFQTV(String firstName, String lastName, String airportCode, String date_yyyy_MM_dd, String flightNumber, String eTicket, String fqtv)
    {
        String response ="";
        String url = AppStatics.getFQTVUrl(firstName, lastName, airportCode, date_yyyy_MM_dd, flightNumber, eTicket, fqtv, context);
        String data = "";
        System.out.println("postFQTV-Url: " + url);
        // An empty string, not null, is sent as the body.
        HttpData responseht = HttpRequest.postHttpStringData(url, data);
        if (responseht != null)
            response = responseht.content;
        else
            response ="NUULL";

        System.out.println("Checkin req.post: " + response);
        FqtvPostParser fqtvParser = new FqtvPostParser(Json.getJSONObject_FromString(response));
        FqtvPost fqtvObject = fqtvParser.getObject();
        return fqtvObject;
    }
    /**
     * Removes a frequent-flyer entry with a DELETE request that carries an empty body. The reply
     * is parsed the same way as in postFQTV.
     */
    public FqtvPost deleteFQTV(String firstName, String lastName, String airportCode, String date_yyyy_MM_dd, String flightNumber, String eTicket, String fqtv)
    {
        String response ="";
        String url = AppStatics.getDeleteFQTVUrl(firstName, lastName, airportCode, date_yyyy_MM_dd, flightNumber, eTicket, context);
        String data = "";
        System.out.println("postFQTV-Url: " + url);
        HttpData responseht = HttpRequest.deleteHttpStringData(url, data);
        if (responseht != null)
            response = responseht.content;
        else
            response ="NUULL";

        System.out.println("Checkin req.post: " + response);
        FqtvPostParser fqtvParser = new FqtvPostParser(Json.getJSONObject_FromString(response));
        FqtvPost fqtvObject = fqtvParser.getObject();
        return fqtvObject;
    }

    /**
     * Checks in one passenger, with optional lap-infant details and boarding-pass delivery
     * settings. Everything is encoded into the URL by AppStatics.getCheckinUrl, then posted with
     * an empty body. Returns the parsed CheckinPassengers, which may be null.
     */
    public CheckinPassengers doCheckin(String date_yyyy_MM_dd, String flightNumber, String airportCode,
                                       String lastName, String firstName,
                                       char gender, boolean hasInfantOnLap,
                                       String infantLastname, String infantFirstname, String infantETicketNumber,
                                       boolean returnCodes, String eTicketNum,
                                       boolean mobileBoardingPass, String emailAddress, String mobileNumber)
    {
        String response ="";
        String url = AppStatics.getCheckinUrl(date_yyyy_MM_dd, flightNumber, airportCode, lastName, firstName, gender, hasInfantOnLap, infantLastname, infantFirstname, infantETicketNumber, returnCodes, eTicketNum, mobileBoardingPass, emailAddress, mobileNumber, context);
        String data = "";
        System.out.println("Checkin-Url: " + url);
        // The body is empty because every check-in field already sits in the query built above.
        HttpData responseht = HttpRequest.postHttpStringData(url, data);
        if (responseht != null)
            response = responseht.content;
        else
            response ="NUULL";

        System.out.println("Checkin req.post");
        CheckinPassengers cp = new CheckinPassengersParser(Json.getJSONObject_FromString(response)).getObject();
        System.out.println("CheckinSeat Object: "+(cp!= null ? "success=" + cp.isSuccess() :"NULL"));
        return cp;

    }



    /**
     * Serialises the advanced check-in data with Gson and sends it as the body of a PUT. The
     * passenger and flight identifiers go into the URL.
     */
    public CheckinPassengers checkinAPIAdvancedPut(String date_yyyy_MM_dd, String flightNumber, String airportCode,
                                                   String lastName, String firstName,
                                                   boolean returnCodes, String eTicketNum, CheckinAdvanced CheckinAPIPut)
    {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(CheckinAPIPut);
        // CheckinAPIPut must be non-null, since toString is called on it here.
        System.out.println("PUTTING: toString: "+CheckinAPIPut.toString());
        System.out.println("PUTTING: json: " + json);
        return checkinAPIAdvancedJsonObjectPut(date_yyyy_MM_dd,  flightNumber, airportCode,
                lastName, firstName,
                returnCodes, eTicketNum, json);
    }

    /**
     * Builds the URL from the identifiers, PUTs the JSON body, and parses the reply (or NUULL)
     * into CheckinPassengers.
     */
    private CheckinPassengers checkinAPIAdvancedJsonObjectPut(String date_yyyy_MM_dd, String flightNumber, String airportCode,
                                                              String lastName, String firstName,
                                                              boolean returnCodes, String eTicketNum, String jsonString)
    {
        String url = AppStatics.getPutCheckinAPIAdvanced(date_yyyy_MM_dd, flightNumber, airportCode,
                lastName, firstName, returnCodes,
                eTicketNum, context);
        System.out.println("checkinAPIAdvancedJsonObjectPut_url ="+url);
        System.out.println("checkinAPIAdvancedJsonObjectPut_jsonString ="+jsonString);
        HttpRequest req = new HttpRequest();
        String content ="";
        // The body goes in the third argument; no map is passed.
        HttpData responseht = req.putRequest(url, null, jsonString);

        if (responseht != null)
            content = responseht.content;
        else
            content ="NUULL";

        System.out.println("post CheckinAPIAdvanced req.putRequest");

        CheckinPassengersParser spParser = new CheckinPassengersParser(Json.getJSONObject_FromString(content));
        CheckinPassengers cp = spParser.getObject();
        return cp;
    }


    /**
     * Lists passengers for a booking locator on one flight with a GET and parses the reply.
     */
    public CheckinPassengers getCheckinPassengers(String date_yyyy_MM_dd, String flightNumber, String airportCode,
                                                  String bookingLocator, String lastName, String firstName,
                                                  boolean returnCodes, String eTicketNum, boolean nonSitaLocator)
    {
        // The URL is built from the date, flight, airport, booking locator, returnCodes and
        // nonSitaLocator, with null in the other slots.
        String url = AppStatics.getCheckinPassengersUrl(date_yyyy_MM_dd, flightNumber, airportCode, null, null, returnCodes, bookingLocator,null, null, nonSitaLocator, context);
        HttpRequest req = new HttpRequest();
        String content ="";

        HttpData responseht = req.get(url);
        if (responseht != null)
            content = responseht.content;
        else
            content ="NUULL";

        System.out.println("post getCheckinPassengers req.get");

        return new CheckinPassengersParser(Json.getJSONObject_FromString(content)).getObject();
    }

    /**
     * Converts an amount read from the Bundle. The Bundle must carry the source currency under
     * "fromCurrency" and the amount under "conversionValue". A non-null CurrencyExchange is always
     * returned unless the parser itself yields null. It is empty when either currency is null,
     * when the two match ignoring case, or when the reply has no content.
     */
    public CurrencyExchange getCurrencyExchangeRate(Bundle args, String toCurry)
    {
        String fromCurr = args.getString("fromCurrency");
        CurrencyExchange currencyExchange = new CurrencyExchange();

        // A case-insensitive match counts as the same currency, so "usd" to "USD" makes no
        // request.
        if ((fromCurr != null) && (toCurry != null) && !(fromCurr.equalsIgnoreCase(toCurry)))
        {
            // Bundle.getDouble gives 0.0 when the key is missing. Double-to-string conversion
            // gives "150.0" for 150, and scientific form such as "1.0E7" from ten million upward.
            String conversionValue = "" + args.getDouble("conversionValue");
            String sUrl = AppStatics.getCurrencyExchangeUrl(fromCurr, toCurry, conversionValue, context);

            JSONObject jo = null;
            HttpRequest req = new HttpRequest();
            HttpData htData = req.get(sUrl);

            // A non-null response with empty content is treated like no response.
            if ((htData != null) && (htData.content != null) && (htData.content.length() > 0))
            {
                System.out.println("sUrl: " + sUrl);
                System.out.println("htData.content: " + htData.content);
                jo = Json.getJSONObject_FromString(htData.content);
                CurrencyExchangeParser CurrencyExchangeParser = new CurrencyExchangeParser(jo);
                currencyExchange = CurrencyExchangeParser.getObject();
            }
        }
        // Non-null whenever the conversion was skipped; after a successful request, it is whatever
        // the parser returned.
        return currencyExchange;
    }

    /**
     * Fetches a boarding pass by ticket id and returns the raw JSONObject without a parser. The
     * result is null when there is no response or the content is empty.
     */
    public JSONObject getBPassSamsungTicketIt(String apiTicketId)
    {
        String sUrl = AppStatics.getBoardingPassSamsungTicketId(apiTicketId, context);

        JSONObject jo = null;
        HttpRequest req = new HttpRequest();
        HttpData htData = req.get(sUrl);
        if ((htData != null) && (htData.content != null) && (htData.content.length() > 0))
        {
            System.out.println("sUrl: " + sUrl);
            System.out.println("htData.content: " + htData.content);
            jo = Json.getJSONObject_FromString(htData.content);
        }
        return jo;
    }

    /**
     * Registers a new user by posting the five fields as JSON to the sign-up URL. The parsed user
     * is returned with its first and last name set to the values given here. The result is null
     * when there is no response or the reply is not valid JSON.
     */
    public LoggedUser Signup(String email, String phoneCountryCode, String mobile, String firstName, String lastName)
    {
        // Gson writes each field under its own name, so the JSON keys are email, phoneCountryCode,
        // mobile, firstName and lastName.
        PostSignupObj signupUser = new PostSignupObj();
        signupUser.email = email;
        signupUser.phoneCountryCode = phoneCountryCode;
        signupUser.mobile = mobile;
        signupUser.firstName = firstName;
        signupUser.lastName = lastName;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String signupUser_json = gson.toJson(signupUser);

        String url = AppStatics.api_URL+ AppStatics.url_Travelapi_loyalty_Login+AppStatics.api_AIRLINE_CODE;
        System.out.println("URL TO POST" +url.trim().toString());
        System.out.println(""+signupUser_json);

        // The body goes to AppStatics.getSignupUrl; the url string above is only printed.
        HttpData hd = HttpRequest.postHttpStringData(AppStatics.getSignupUrl(context), signupUser_json);

        if (hd != null)
        {
            System.out.println("Signup LoggedUser: " + hd.content);
            JSONObject json = null;
            try {
                // Parsed with org.json directly rather than the Json helper, so malformed content
                // lands in the JSONException branch below.
                json = new JSONObject(hd.content);

                LoggedUserParser pp = new LoggedUserParser(json);
                LoggedUser user = new LoggedUser();
                user = pp.getObject();
                // Names from the request overwrite whatever the reply contained.
                user.setFirstName(firstName);
                user.setLastName(lastName);
                return user;
            }
            catch (JSONException e)
            {
                // After the trace is printed, execution falls through to return null.
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Request body for Signup. Its fields are read only by Gson serialisation.
     */
    private class PostSignupObj
    {
        String email;
        String firstName;
        String lastName;
        String mobile;
        String phoneCountryCode;

    }

    /**
     * Asks the server to resend a booking confirmation email. If the parsed reply holds an error
     * list, the list is turned into one message with Functions.getErrorFromList. Null comes back
     * when there is no response, no content, or the parser returns a null list.
     */
    public String ResendConfirmationEmail(String bookingRef, String lastName, String email)
    {
        String url = AppStatics.getResendEmailUrl(bookingRef, lastName, email);
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                ResendEmailParser emailParser = new ResendEmailParser(callback);
                List<aero.developer.iTravel.foo.objects.Error> errors = emailParser.Parse();
                // Only a null list gives null here; a non-null list of any length goes to
                // getErrorFromList.
                if (errors != null)
                {
                    return Functions.getErrorFromList(errors, context);
                }
            }
        }
        return null;
    }


    /**
     * Fetches app-specific settings from a URL built without the context. It follows the same
     * GET-then-parse steps and returns null without a response or content.
     */
    public NativeSpecificInfo getNativeSpecificInfo()
    {
        String url = AppStatics.getNativeSpecificInfoUrl();
        System.out.println("getNativeSpecificInfo url: " + url);
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                NativeSpecificInfoParser TAFP = new NativeSpecificInfoParser(Json.getJSONObject_FromString(callback));
                return TAFP.getObject();
            }
            else
            {
                Functions.println("No_Internet");
            }
        }
        return null;
    }


    /**
     * Builds a booking body with the client IP (true first, then false) and sends it for payment
     * pre-authorisation through the BookingPoster overload below.
     */
    public WirecardPrepareAuthRS postWirecardPrepareAuthRS(String MagicStr, List<NormalPassenger> pax, CreditCardPaymentInfo ccpi, PaypalPaymentInfo paypalPaymentInfo, CompanyDetails companyDetails)
    {
        String ip = Functions.getIPAddress(true);
        if ((ip == null) || (ip.trim().length() == 0) || ip.equalsIgnoreCase("null"))
        {
            ip = Functions.getIPAddress(false);
        }
        BookingPoster BookingClassSample = new BookingPoster(MagicStr, pax, ccpi, paypalPaymentInfo, ip, companyDetails);
        return postpostWirecardPrepareAuthRS_byBookingClassSample(BookingClassSample);
    }

    /**
     * Serialises the BookingPoster without HTML escaping and hands the JSON to
     * AuthBookingJsonObject.
     */
    public WirecardPrepareAuthRS postpostWirecardPrepareAuthRS_byBookingClassSample(BookingPoster BookingClassSample)
    {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(BookingClassSample);
        return AuthBookingJsonObject(json);
    }

    /**
     * The response object posts itself with the context and the JSON. The same object is returned
     * in every case, so the result is never null and any outcome lives in its own fields.
     */
    private WirecardPrepareAuthRS AuthBookingJsonObject(String jsonString)
    {
        WirecardPrepareAuthRS b = new WirecardPrepareAuthRS();
        b.Post(context, jsonString);

        return b;
    }

    /**
     * Serialises the card details with Gson and posts them through a Wirecard3dEnrollment object.
     * That object is returned and is never null.
     */
    public Wirecard3dEnrollment postWirecard3dEnrollment_CreditCardPaymentInfo(CreditCardPaymentInfo cardPaymentInfo)
    {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(cardPaymentInfo);
        return Wirecard3dEnrollmentObject(json);
    }

    private Wirecard3dEnrollment Wirecard3dEnrollmentObject(String jsonString)
    {
        Wirecard3dEnrollment b = new Wirecard3dEnrollment();
        b.Post(context, jsonString);
        return b;
    }


    /**
     * GETs the cache-code URL for the given code and passes the reply text to WireCardCacheParser.
     * Nothing is returned: the parser is only constructed and printed, and a missing reply is
     * reported as No_Internet.
     */
    public void getAuthorization(String code)
    {
        String url = AppStatics.getCacheCodeURL(context, code);
        System.out.println("getCacheCodeURL url: " + url);
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(url);
        if (HD != null)
        {
            String callback = HD.content;
            if (callback != null)
            {
                System.out.println("json response for your authorization: " + callback);
                // Printing cacheParser uses its toString, which is not shown.
                WireCardCacheParser cacheParser = new WireCardCacheParser(callback);
                System.out.println("json response for your authorization cacheParser: "+cacheParser);
            }
            else
            {
                Functions.println("No_Internet");
            }
        }
    }

}
