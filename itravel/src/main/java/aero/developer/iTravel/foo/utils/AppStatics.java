/*
 * Holds the backend settings as mutable static fields and builds the request URLs from them. The
 * constructor reads string, integer and boolean resources through the given Context and writes
 * them into the statics. Most builder methods first construct an instance with their Context,
 * which reloads those statics, and then concatenate api_URL, an endpoint fragment, the airline
 * code, slash-separated path segments and query pairs from fixUrlParam. Builders without a Context
 * only read what an earlier load left behind. The flight-shop URL takes two steps:
 * setShopFlightVariables validates the inputs and stores them in statics, and
 * getURL_ApiShopFlights then fills a template with those stored values.
 */
package aero.developer.iTravel.foo.utils;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.R;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;

/**
 * Instances hold no state of their own, because the constructor only writes static fields.
 * Creating one is therefore how the code reloads settings from a Context's resources.
 */
public class AppStatics {

	public static final String api_TRACE_ID = "X-traceId";

	public static String api_ACCEPT_NAME = null;
	public static String api_ACCEPT_VALUE = null;
	public static String api_AIRLINE_CODE = null;
	public static String api_AIRLINE_NAME = null;
	public static String api_confimation_URL = null;
	public static String api_CONTENT_TYPE = null;
	public static String api_KEY_NAME = null;
	public static String api_KEY_VALUE = null;
	/**
	 * The default of 15000 ms is replaced by the api_timeout integer resource whenever the
	 * constructor runs with a non-null context.
	 */
	public static int api_TIME_OUT = 15000;
	/**
	 * 3 * 60 * 1000 = 180000 ms, which is three minutes; unlike api_TIME_OUT, the constructor
	 * never overwrites it.
	 */
	public static int api_TIME_OUT_BOOK_POST = 3 * 60 * 1000;//milliseconds
	/**
	 * Null until the constructor or setTraceId sets it. While it is null or blank, getTraceId
	 * makes a fresh random UUID on each call.
	 */
	public static String api_TRACE_ID_VALUE = null;
	

	/**
	 * Every builder puts this base first and appends the endpoint fragment with no separator, so
	 * the base and fragments must join correctly as stored.
	 */
	public static String api_URL = null;
	public static String api_URL_BPASS = null;
	public static String url_DealsAndOffers;
	public static String url_CheckIn_FQTV;
	public static String url_CheckIn_Seat;
	public static String url_CheckIn_Seatmap;
	public static String url_CheckIn_Passengers;
	public static String url_CheckIn_OpenFlight;
	public static String url_Travelapi_Status;
	public static String url_CheckIn_API;
	public static String url_CheckIn_1;

	public static String url_Travelapi_Baggage_Delayed;
	public static String url_Travelapi_WorldTracer;
	public static String url_Travelapi_Loyalty;
	public static String url_Travelapi_loyalty_Login;

	public static String url_Travelapi_Flifo;
	public static String url_currencyExchange;
	public static String url_paypal_get_redirect;
	public static String url_timetable;
	public static String url_Reprice;

	/**
	 * The constructor appends it plus "/" to most endpoint fragments and also substitutes it for
	 * the "apiVersion" placeholder in AIRLINE_SETTINGS_EXT.
	 */
	public static String api_VERSION = null;
	public static String app_Name = null;

	public static boolean debug = false;
	public static String TAG_FUNCTIONS = "PRINTLIN";
	/**
	 * Filled by the constructor from getPackageName, which yields the installed versionName.
	 */
	public static String X_appVersion = null;
	public static String XHEADER_APP_VERSION = "X-appVersion";

	public static String url_Resservations = null;
	public static String url_ResservationsV2 = null;
	/**
	 * Used for url_Reprice and url_ResservationsV2, and substituted for the "apiVersion"
	 * placeholder of ApiUrl_ShopFlights.
	 */
	public static String api_VERSIONV2 = null;

	public static final int DialogSelectedday = 15;
	public static final int DialogSelectedmonth = 6;
	public static final int DialogSelectedyear = 1980;

	public static String url_Checkin_BoardingPass;
	public static String url_Checkin_GenerateBoardingPass;

	/* infos, saved values, for People List */
	public final static int ADDRESS_TYPE = 0;
	public final static int PHONES_TYPE = 1;
	public final static int EMAILADDRESSES_TYPE = 2;
	public final static int ACTIVITES_TYPE = 2;
	public final static int EXPIREACTIVITES_TYPE = 1;
	public final static int EMERGENCYCONTACT_TYPE = 4;
	public final static int PASSPORTS_TYPE = 5;
	public final static int COMPANIONS_TYPE = 6;
	public final static int SPECIALSERVICES_TYPE = 7;
	public final static int ALLOWEDFFP_TYPE = 8;

	/**
	 * The pattern setShopFlightVariables validates dates against; it also formats the fallback
	 * date, for example 2024-01-31.
	 */
	public final static String FORMAT = "yyyy-MM-dd";

	
	/** App Settings, found in strings resource file, stored in a Class instance called at starting point of the app **/
	public static String travelAPI_shopFrom, travelAPI_shopTo, travelAPI_shopAdults, travelAPI_shopChild, travelAPI_shopInfants, travelAPI_shopCabin, travelAPI_shopDepDate, travelAPI_shopRetDate;
	/**
	 * A template loaded by the constructor with "apiVersion" already replaced;
	 * getURL_ApiShopFlights fills its remaining placeholders on a copy.
	 */
	public static String ApiUrl_ShopFlights;

	/**
	 * Set by the constructor with "apiVersion" replaced; the literal AIRLINE_CODE stays in it
	 * until getURL_ApiAirlineSettings substitutes the airline code.
	 */
	public static String AIRLINE_SETTINGS_EXT;
	/**
	 * Still contains the literal AIRLINE_CODE; getURL_Config replaces it with api_AIRLINE_CODE
	 * only after any lastUpdate query has been appended.
	 */
	public static final String API_CONFIG_EXT = "config/2/AIRLINE_CODE";
	public static String url_cj;

	public static String url_resendConfirmationCode;

	/**
	 * A resource value sent as the channel query parameter by getBookingUrl and getResendEmailUrl;
	 * the check-in and Wirecard auth builders send the fixed text ANDROID instead.
	 */
	public static String channel;

	public static String url_versionNumber;



	public static String url_nativeSpecificInfo;
	/**
	 * Loaded from a boolean resource on every constructor call and read by isForceEnableCheckin.
	 */
	public static boolean forceEnableCheckin;

	public static String url_wirecardAuth;
	public static String url_wirecardEnrollment;
	public static String url_redirectWireCard;
	public static String url_WireCard_data_cache;

	/**
	 * Builds one query pair and picks the separator from what has been built so far: a null or
	 * empty oldparams starts the query with "?", otherwise "&" is used. A null or empty value
	 * yields "", which drops the parameter entirely, so the next non-empty one still gets "?". For
	 * example, ("true", "returnCodes", null) gives "?returnCodes=true", and then ("x", "a",
	 * "?returnCodes=true") gives "&a=x". Values are not URL-encoded here.
	 */
	public static String fixUrlParam(String value, String parameterName,
			String oldparams) {
		if (value != null && value.length() > 0)
			if (oldparams == null || oldparams.length() == 0)
				return "?" + parameterName + "=" + value;
			else
				return "&" + parameterName + "=" + value;
		else
			return "";
	}

	public static String getBoardingPassSamsungTicketId(String ticketId,
			Context context) {
		// Created only for its side effect: the constructor refreshes api_URL_BPASS and
		// api_AIRLINE_CODE from the context's resources before they are read. The base, the
		// airline code and "/" plus ticketId are then joined directly.
		AppStatics appPropNew = new AppStatics(context);
		String sUrl = api_URL_BPASS  + api_AIRLINE_CODE + "/" + ticketId ;

		return sUrl;
	}

	/**
	 * Takes no Context and does not reload settings, so api_URL, the reservation fragments,
	 * app_Name and channel must already be loaded. Any that are still null are concatenated as the
	 * text "null". isVersion2 picks the fragment that the constructor built with the V2 version
	 * suffix.
	 */
	public static String getBookingUrl(String LASTNAME_OF_BOOKING, boolean isVersion2) {

		String url = "";
		if(isVersion2){
			url =  api_URL + url_ResservationsV2 + api_AIRLINE_CODE;
		}
		else {
			url =  api_URL + url_Resservations + api_AIRLINE_CODE;
		}



		// After String.valueOf, both flags are non-empty strings, so both always appear.
		// sendSmsConfirmation=false therefore always opens the query with "?".
		boolean sendSmsConfirmation 	= false;
		boolean sendEmailConfirmation 	= true;
		String confirmationPageUrl 		= "";
		String clientAppName 			= app_Name;
		String notificationLang 		= "en";

		// The template ends with a placeholder that is replaced next by the last name. A null
		// LASTNAME_OF_BOOKING makes String.replace throw NullPointerException.
		if (api_confimation_URL != null && api_confimation_URL.length() != 0)
			confirmationPageUrl = api_confimation_URL + "/<LASTNAME_OF_BOOKING>";
		else {
			confirmationPageUrl = api_confimation_URL + "/<LASTNAME_OF_BOOKING>";
		}

		confirmationPageUrl = confirmationPageUrl.replace("<LASTNAME_OF_BOOKING>", LASTNAME_OF_BOOKING);

		try {
			// The whole confirmation URL is percent-encoded, so its own "/", ":" and "?" travel as
			// one query value instead of splitting the outer query. UTF-8 is a charset every Java
			// platform must support, so the catch branch, which builds an unencoded viewBooking
			// address, is not expected to run.
			confirmationPageUrl 				=  URLEncoder.encode(confirmationPageUrl, "UTF-8");
			Log.e("ENCODEDURL", "confirmationPageUrl: " + confirmationPageUrl);
		} catch (UnsupportedEncodingException e) {
			confirmationPageUrl = api_URL + "viewBooking.xhtml?r=%24details.pnr%2F" + "<LASTNAME_OF_BOOKING>"; 
			confirmationPageUrl = confirmationPageUrl.replace("<LASTNAME_OF_BOOKING>", LASTNAME_OF_BOOKING);

			Log.e("ENCODEDURL", "ENCODING FAILED - confirmationPageUrl: " + confirmationPageUrl);
			e.printStackTrace();
		}

		System.out.println("confirmationURL: " + confirmationPageUrl);
		String urlParams = null;
		// The pairs are chained in a fixed order, producing for example
		// "?sendSmsConfirmation=false&sendEmailConfirmation=true&channel=...&confirmationPageUrl=...&clientAppName=...&notificationLang=en".
		// A null channel or app name is sent as the text "null" because String.valueOf produces
		// it.
		urlParams = 	fixUrlParam(String.valueOf(sendSmsConfirmation)		, "sendSmsConfirmation", urlParams);
		urlParams += 	fixUrlParam(String.valueOf(sendEmailConfirmation)	, "sendEmailConfirmation", urlParams);
		urlParams += 	fixUrlParam(String.valueOf(channel)					, "channel", urlParams);
		urlParams += 	fixUrlParam(String.valueOf(confirmationPageUrl) 	, "confirmationPageUrl", urlParams);
		urlParams += 	fixUrlParam(String.valueOf(clientAppName) 			, "clientAppName", urlParams);
		urlParams += 	fixUrlParam(String.valueOf(notificationLang) 		, "notificationLang", urlParams);

		Log.e("url: getBookingUrl", url + urlParams);

		return url + urlParams;
	}

	/**
	 * The path is the airline code, then "/" plus the upper-cased PNR or e-ticket number. A null
	 * argument becomes "" but still receives the slash, so the URL then ends with the airline code
	 * followed by "/".
	 */
	public static String getCheckinBoardingPassUrl(String PNRorETicketNumber,
			Context context) {

		AppStatics appPropNew = new AppStatics(context);
		String PNRorETicketNumberUpperCase 	= (PNRorETicketNumber != null ) ? PNRorETicketNumber.toUpperCase() : "";
		PNRorETicketNumberUpperCase 		= PNRorETicketNumberUpperCase != null ? "/" + PNRorETicketNumberUpperCase : "";
		return api_URL + url_Checkin_BoardingPass +
				api_AIRLINE_CODE +
				PNRorETicketNumberUpperCase;
	}

	/**
	 * Each value is upper-cased and prefixed with "/". A null becomes "" yet still gets the slash,
	 * leaving an empty segment. The returned path runs: airline code, booking ref, e-ticket,
	 * departure date, flight number, departure code, last name.
	 */
	public static String getCheckinBoardingPassUrl(String bookingRef,
			String eTicket, String departureDate,
			String flightnumber, String departureCode, String lastName,
			String firstName, Context context) {

		AppStatics appPropNew = new AppStatics(context);

		bookingRef                  = (bookingRef != null ) ? bookingRef.toUpperCase() : "";
		bookingRef                  = bookingRef != null ? "/" + bookingRef : "";
		eTicket                     = (eTicket != null ) ? eTicket.toUpperCase() : "";
		eTicket                     = eTicket != null ? "/" + eTicket : "";
		departureDate 				= (departureDate != null ) ? departureDate.toUpperCase() : "";
		departureDate 				= departureDate != null ? "/" + departureDate : "";
		flightnumber 				= (flightnumber != null ) ? flightnumber.toUpperCase() : "";
		flightnumber 				= flightnumber != null ? "/" + flightnumber : "";
		departureCode 				= (departureCode != null ) ? departureCode.toUpperCase() : "";
		departureCode 				= departureCode != null ? "/" + departureCode : "";
		lastName 					= (lastName != null ) ? lastName.toUpperCase() : "";
		lastName 					= lastName != null ? "/" + lastName : "";
		firstName 					= (firstName != null ) ? firstName.toUpperCase() : "";
		firstName 					= firstName != null ? "/" + firstName : "";

		return api_URL + url_Checkin_GenerateBoardingPass +
				api_AIRLINE_CODE +
				bookingRef +
				eTicket +
				departureDate +
				flightnumber +
				departureCode +
				lastName;
	}

	/**
	 * The path carries the date, the trimmed flight number and the trimmed airport, each only when
	 * non-null. The other identifiers go into the query through fixUrlParam, in the order
	 * firstName, lastName, bookingLocator, ffqNumber, eTicket, returnCodes, nonSitaLocator.
	 * Because returnCodes and nonSitaLocator are always "true" or "false", the query is never
	 * empty, even when every name and number is null or blank.
	 */
	public static String getCheckinPassengersUrl(String date_yyyy_MM_dd,
			String flightnumber, String departureairport,
			String lastname, String firstname, boolean returnCodes,
			String bookingLocator, String ffqNumber, String ePassNumber,
			boolean nonSitaLocator, Context context) {
		String RC = "";
		AppStatics appPropNew = new AppStatics(context);

		date_yyyy_MM_dd = date_yyyy_MM_dd 	!= null ? "/" + date_yyyy_MM_dd 	: "";
		flightnumber 	= flightnumber 		!= null ? "/" + flightnumber.trim() : "";
		departureairport= departureairport 	!= null ? "/" + departureairport.trim() 	: "";
		RC = returnCodes 	? "true" : "false";
		String NSL = nonSitaLocator ? "true" : "false";

		// The date variable is reused as the accumulated path. For example, date "D", flight " 12
		// " and airport "XYZ" give "/D/12/XYZ".
		date_yyyy_MM_dd += flightnumber + departureairport;

		String urlParam = null;
		urlParam		= 	fixUrlParam(firstname							, "firstName"			, urlParam);
		urlParam		+= 	fixUrlParam(lastname							, "lastName"			, urlParam);
		// bookingLocator is trimmed before fixUrlParam can test it for null, so a null value
		// throws NullPointerException. An empty string is the way to omit it.
		urlParam		+= 	fixUrlParam(bookingLocator.trim()	, "bookingLocator"		, urlParam);
		urlParam		+= 	fixUrlParam(ffqNumber							, "ffqNumber"			, urlParam);
		urlParam		+= 	fixUrlParam(ePassNumber							, "eTicket"			, urlParam);
		urlParam		+= 	fixUrlParam(RC									, "returnCodes"			, urlParam);
		urlParam		+= 	fixUrlParam(NSL.trim(), "nonSitaLocator"			, urlParam);

		System.out.println(api_URL + url_CheckIn_Passengers + api_AIRLINE_CODE + date_yyyy_MM_dd + urlParam);


		return api_URL + url_CheckIn_Passengers +
				api_AIRLINE_CODE +
				date_yyyy_MM_dd +
				urlParam;
	}

	/**
	 * Every identifier, including the seat and the upper-deck flag, is a path segment, in the
	 * order date, flight, airport, e-ticket, last name, first name, seat, upper deck. None of them
	 * is trimmed. Only returnCodes goes into the query, so the URL always ends with
	 * "?returnCodes=true" or "?returnCodes=false".
	 */
	public static String getCheckinSeatUrl(String seat, String firstname,
			String lastname, String ePassNumber, String departureairport,
			String flightnumber, String date_yyyy_mm_dd, boolean hasUpperDeck,
			boolean returnCodes, Context context) {
		String RC = "";
		AppStatics appPropNew = new AppStatics(context);
		RC = returnCodes 	? "true" : "false";
		String EPa = hasUpperDeck ? "true" : "false";

		date_yyyy_mm_dd = date_yyyy_mm_dd != null ? "/" + date_yyyy_mm_dd : "";
		flightnumber 	= flightnumber != null ? "/" + flightnumber : "";
		departureairport= departureairport != null ? "/" + departureairport : "";
		ePassNumber 	= ePassNumber != null ? "/" + ePassNumber: "";
		lastname 		= lastname != null ? 	"/" + lastname 		: "";
		firstname 		= firstname != null ? 	"/" + firstname 	: "";
		seat 			= seat != null ? 		"/" + seat 			: "";
		// EPa was just set to "true" or "false", so the upper-deck segment is always present.
		EPa 			= EPa != null ? 		"/" + EPa 			: "";

		date_yyyy_mm_dd += flightnumber + departureairport + ePassNumber + lastname + firstname + seat + EPa;

		String urlParam = null;
		urlParam		= 	fixUrlParam(RC	, "returnCodes"			, urlParam);

		return api_URL + url_CheckIn_Seat +
				api_AIRLINE_CODE +
				date_yyyy_mm_dd +
				urlParam;
	}

	/**
	 * The path carries the date, flight, airport, e-ticket, last name and first name, each only
	 * when non-null. Passenger options go into the query.
	 */
	public static String getCheckinUrl(String date_yyyy_MM_dd,
			String flightnumber, String departureairport,
			String lastname, String firstname, char gender,
			boolean hasInfantOnLap, String infantLastname,
			String infantFirstName, String infantETicketNumber,
			boolean returnCodes, String eTicketNumber,
			boolean mobileBoardingPass, String emailAddress,
			String mobileNumber, Context context) {
		String RC = "";
		String MBP = "";
		AppStatics appPropNew = new AppStatics(context);
		RC 	= returnCodes 	? "true" : "false";
		MBP = mobileBoardingPass 	? "true" : "false";

		date_yyyy_MM_dd = date_yyyy_MM_dd 	!= null ? "/" + date_yyyy_MM_dd 		: "";
		flightnumber 	= flightnumber 		!= null ? "/" + flightnumber 	: "";
		departureairport= departureairport 	!= null ? "/" + departureairport: "";
		eTicketNumber 	= eTicketNumber 	!= null ? "/" + eTicketNumber: "";
		lastname 		= lastname 			!= null ? "/" + lastname 		: "";
		firstname 		= firstname 		!= null ? "/" + firstname 	: "";

		date_yyyy_MM_dd += flightnumber + departureairport + eTicketNumber + lastname + firstname;

		String urlParams = null;
		// gender always becomes a one-character string, so "?gender=" always opens the query.
		// hasInfantOnLap, returnCodes and mobileBoardingPass always appear as true or false, while
		// the infant fields, mobile number and email are dropped when null or empty.
		urlParams		= 	fixUrlParam(String.valueOf(gender)			, "gender", urlParams);
		urlParams		+= 	fixUrlParam(String.valueOf(hasInfantOnLap)	, "hasInfantOnLap", urlParams);
		urlParams		+= 	fixUrlParam(infantLastname					, "infantLastName", urlParams);
		urlParams		+= 	fixUrlParam(infantFirstName					, "infantFirstName", urlParams);
		urlParams		+= 	fixUrlParam(infantETicketNumber				, "infantETicketNumber", urlParams);
		urlParams		+= 	fixUrlParam(RC								, "returnCodes", urlParams);
		urlParams		+= 	fixUrlParam(MBP		+ ""					, "mobileBoardingPass", urlParams);
		urlParams		+= 	fixUrlParam(mobileNumber					, "mobileNumber", urlParams);
		urlParams		+= 	fixUrlParam(emailAddress					, "emailAddress", urlParams);
		// The channel sent here is the fixed text ANDROID, not the channel resource.
		urlParams		+= 	fixUrlParam("ANDROID"					, "channel", urlParams);

		return api_URL + url_CheckIn_1 +
				api_AIRLINE_CODE +
				date_yyyy_MM_dd +
				urlParams	;
	}

	public static String getCurrencyExchangeUrl(String currencyA, String currencyB, String price, Context context) 
	{
		AppStatics appPropNew = new AppStatics(context);
		// The path after the airline code is currencyA, currencyB and price in that order, joined
		// by slashes without validation or encoding.
		String sUrl = api_URL + url_currencyExchange + api_AIRLINE_CODE + "/" + currencyA + "/" + currencyB + "/" + price;
		Log.e("url: getCurrencyExchangeUrl", sUrl);
		return sUrl ;
	}

	/**
	 * The path is appended only when fqtv is non-null; otherwise the result is just api_URL plus
	 * the FQTV fragment, with no airline code. The path order is airline code, date, flight
	 * number, airport code, e-ticket, last name, first name, number. Unlike the query builders,
	 * null segments here become the text "null".
	 */
	public static String getFQTVUrl(String firstName, String lastName, String airportCode,
			String date_yyyy_MM_dd, String flightNumber, String eTicket,
			String fqtv, Context context) {

		AppStatics appPropNew = new AppStatics(context);
		String RetUrl = api_URL + url_CheckIn_FQTV;
		String slashForward = "/";

		
		if (fqtv != null)
		{
			fqtv = Functions.getFormattedFQTV(fqtv);
			// keep only the part before the first dot
	        int decimal = fqtv.indexOf(".");
	        // For example, "AB123.0" becomes "AB123". With no dot, indexOf returns -1 and the
	        // value is kept whole.
	        if (decimal > -1) {
	        	fqtv = fqtv.substring(0, decimal);
	        }
	        
			RetUrl += api_AIRLINE_CODE +
					slashForward +
					date_yyyy_MM_dd + 
					slashForward +
					flightNumber +
					slashForward +
					airportCode + 
					slashForward +
					eTicket +
					slashForward +
					lastName +
					slashForward + 
					firstName +
					slashForward + 
					fqtv
					;

		}

		Log.e("APPSTATICS", RetUrl);
		return RetUrl;
	}

	public static String getDeleteFQTVUrl(String firstName, String lastName, String airportCode,
			String date_yyyy_MM_dd, String flightNumber, String eTicket,
			Context context) {

		AppStatics appPropNew = new AppStatics(context);
		// Uses the same leading segments as getFQTVUrl without the final number segment, and
		// builds them unconditionally.
		String RetUrl = api_URL + url_CheckIn_FQTV;
		String slashForward = "/";

		RetUrl += api_AIRLINE_CODE +
				slashForward +
				date_yyyy_MM_dd + 
				slashForward +
				flightNumber +
				slashForward +
				airportCode + 
				slashForward +
				eTicket +
				slashForward +
				lastName +
				slashForward +
				firstName 
				;

		Log.e("APPSTATICS", RetUrl);
		return RetUrl;
	}  
	public static String getNativeSpecificInfoUrl(){
		// Takes no Context and does not reload, so it relies on api_URL, url_nativeSpecificInfo
		// and api_AIRLINE_CODE having been loaded by an earlier constructor call.
		String url = api_URL + url_nativeSpecificInfo + api_AIRLINE_CODE ;
		return url;
	}

	/**
	 * Returns the installed app's versionName from PackageManager. If the lookup throws
	 * NameNotFoundException, the literal default assigned below is returned instead.
	 */
	public static String getPackageName(Context context) {
		PackageManager manager = context.getPackageManager();
		String pn = context.getPackageName();
		String aVersion = "1.0.7";
		try {
			PackageInfo info = manager.getPackageInfo(pn, 0);
			aVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return aVersion;
	}

	public static String getPaypalUrl(Context context) 
	{
		AppStatics appPropNew = new AppStatics(context);
		String sUrl = api_URL + url_paypal_get_redirect + api_AIRLINE_CODE ;

		return sUrl ;
	}

	/**
	 * The path is date, flight, airport, e-ticket, last name and first name, each included only
	 * when non-null. It is followed by "?returnCodes=true" or "?returnCodes=false", which is
	 * always present.
	 */
	public static String getPutCheckinAPIAdvanced(String date_yyyy_MM_dd,
			String flightnumber, String departureairport,
			String lastname, String firstname, boolean returnCodes,
			String ePassNumber, Context context) 
{
		

		AppStatics appPropNew = new AppStatics(context);

		date_yyyy_MM_dd = date_yyyy_MM_dd != null ? "/" + date_yyyy_MM_dd : "";
		flightnumber 	= flightnumber != null ? "/" + flightnumber 	: "";
		departureairport= departureairport != null ? "/" + departureairport 	: "";
		ePassNumber 	= ePassNumber != null ? "/" + ePassNumber 	: "";
		lastname 		= lastname != null ? 	"/" + lastname 		: "";
		firstname 		= firstname != null ? 	"/" + firstname		: "";

		date_yyyy_MM_dd += flightnumber + departureairport + 
				ePassNumber + 
				lastname + 
				firstname;

		String urlParam = null;

		String RC = returnCodes 	? "true" : "false";
		urlParam						= 	fixUrlParam(RC						, "returnCodes"		, urlParam);

		System.out.println(api_URL + url_CheckIn_API + 
				api_AIRLINE_CODE + 
				date_yyyy_MM_dd +
				urlParam);

		return api_URL + url_CheckIn_API + 
				api_AIRLINE_CODE + 
				date_yyyy_MM_dd +
				urlParam;
	}

	/**
	 * Does not reload settings. bookingRef and lastName go straight into the path even when null.
	 * String.valueOf turns a null email or channel into the text "null", which is non-empty and
	 * therefore still sent. clientAppName is read from the app_name resource through
	 * AppController.
	 */
	public static String getResendEmailUrl(String bookingRef, String lastName ,
			String email ) {

		String url = 
				api_URL + 
					url_resendConfirmationCode + 
				api_AIRLINE_CODE + 
				"/" + bookingRef + "/" +
				lastName ;

		String urlParams = null;
		urlParams	= 	fixUrlParam(String.valueOf(email)						, "email", urlParams);
		urlParams	+= 	fixUrlParam(String.valueOf(channel)						, "channel", urlParams);
		urlParams	+= 	fixUrlParam(String.valueOf(AppController.getInstance().getText(R.string.app_name)) 	, "clientAppName", urlParams);

		return url + urlParams;
	}

	public static String getSignupUrl(Context context) 
	{
		AppStatics appPropNew = new AppStatics(context);
		String sUrl = api_URL + url_Travelapi_Loyalty + api_AIRLINE_CODE ;

		return sUrl ;
	}

	/**
	 * Returns the stored trace id when it has non-blank content; otherwise it returns a new random
	 * UUID that this method does not store. The constructor stores the result, so after the first
	 * load the same id is reused until setTraceId replaces it.
	 */
	public static String getTraceId(Context context) {

		String trace_id = "";

		if ((api_TRACE_ID_VALUE == null) || (api_TRACE_ID_VALUE.trim().length() == 0) ) 
		{ 
			trace_id = UUID.randomUUID().toString();
			System.out.println("trace id: "+ trace_id);

		}else{
			System.out.println("trace id 1: "+api_TRACE_ID_VALUE);
			trace_id = api_TRACE_ID_VALUE;
		}

		return trace_id;
	}

	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order. It returns null
	 * when none exists or the interfaces cannot be listed.
	 */
	public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String ipString = inetAddress.getHostAddress();
                        Log.i("getLocalIpAddress", "***** IP="+ ipString);
                        return ipString;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("getLocalIpAddress", ex.toString());
        }
        return null;
    }
	
	public static String getURL_ApiAirlineSettings(Context context) {
		AppStatics appPropNew = new AppStatics(context);	
		// AIRLINE_SETTINGS_EXT already has its apiVersion placeholder filled by the constructor,
		// and the literal AIRLINE_CODE is replaced next. If api_AIRLINE_CODE is still null,
		// String.replace throws NullPointerException.
		String airlineSettingsFullUrl = api_URL + AIRLINE_SETTINGS_EXT;
		airlineSettingsFullUrl	= 	airlineSettingsFullUrl.replace("AIRLINE_CODE"	, 
				api_AIRLINE_CODE);

		return airlineSettingsFullUrl;
	}

	/**
	 * Validates the search inputs and writes them into the travelAPI_shop static fields as
	 * strings, which getURL_ApiShopFlights then reads. Negative passenger counts are clamped to 0,
	 * so -2 adults is stored as "0", and a count of 2 becomes "2".
	 */
	public static void setShopFlightVariables(String travelAPI_shopFrom, String travelAPI_shopTo, int travelAPI_shopAdults, int travelAPI_shopChild, int travelAPI_shopInfants, String travelAPI_shopCabin, String travelAPI_shopDepDate, String travelAPI_shopRetDate, Context context) {

		AppStatics appPropNew 	= new AppStatics(context);

		if(travelAPI_shopAdults < 0) {
			travelAPI_shopAdults = 0;
			Functions.println("shopAdults Can't <0.");
		}

		if(travelAPI_shopChild < 0) {
			travelAPI_shopChild = 0;
			Functions.println("shopChild Can't <0.");
		}

		if(travelAPI_shopInfants < 0) {
			travelAPI_shopInfants = 0;
			Functions.println("shopInfants Can't <0.");
		}

		// One timestamp serves both fallbacks, so an invalid departure date and an invalid return
		// date become the same current day in yyyy-MM-dd form.
		java.util.Date dateNow 		= new Date();

		if(!Functions.validateDate(travelAPI_shopDepDate, FORMAT)) {
			travelAPI_shopDepDate = Functions.formatDate(dateNow, FORMAT);
			Functions.println("shopDepDate is not a valid Date: " + travelAPI_shopDepDate);
		}

		// A missing or blank return date is stored as "", which later removes the shopRetDate
		// placeholder from the template instead of leaving it in place. Only a non-empty, invalid
		// return date falls back to today.
		if(travelAPI_shopRetDate == null || travelAPI_shopRetDate.trim().equalsIgnoreCase("")) {
			travelAPI_shopRetDate = "";
			Functions.println("shopRetDate Date not set, value set to Now to Empty String.");
		} else {
			if(!Functions.validateDate(travelAPI_shopRetDate, FORMAT)) {
				travelAPI_shopRetDate = Functions.formatDate(dateNow, FORMAT);
				Functions.println("shopRetDate is not a valid Date: " + travelAPI_shopRetDate);
			}
		}

		/* store variables to static variables that will be used for API Shop flight calls */
		AppStatics.travelAPI_shopFrom 	 	= travelAPI_shopFrom;
		// The parameters shadow the static fields of the same names, so the AppStatics qualifier
		// is what sends each value to the shared field.
		AppStatics.travelAPI_shopTo 		= travelAPI_shopTo;
		AppStatics.travelAPI_shopAdults 	= "" + travelAPI_shopAdults;
		AppStatics.travelAPI_shopChild 	 	= "" + travelAPI_shopChild;
		AppStatics.travelAPI_shopInfants 	= "" + travelAPI_shopInfants;
		AppStatics.travelAPI_shopCabin		= travelAPI_shopCabin;
		AppStatics.travelAPI_shopDepDate 	= travelAPI_shopDepDate;
		AppStatics.travelAPI_shopRetDate 	= travelAPI_shopRetDate;

		Functions.println("TravelApiLib UrlParams: "+
				AppStatics.travelAPI_shopFrom 	+ " " +
				AppStatics.travelAPI_shopTo 	+ " " +
				AppStatics.travelAPI_shopAdults	+ " " +
				AppStatics.travelAPI_shopChild 	+ " " +
				AppStatics.travelAPI_shopInfants+ " " +
				AppStatics.travelAPI_shopCabin	+ " " +
				AppStatics.travelAPI_shopDepDate+ " " +
				AppStatics.travelAPI_shopRetDate);
	}

	/**
	 * Works on a reference to the ApiUrl_ShopFlights template. Strings are immutable, so the
	 * replacements below never alter the stored template, and each call starts again from the
	 * placeholders.
	 */
	public static String getURL_ApiShopFlights(String shopFrom, String shopTo, int shopAdults, int shopChild, int shopInfants, String shopCabin, String shopDepDate, String shopRetDate, Context context) {
		String shopFlightsPartialUrl = ApiUrl_ShopFlights;

		System.out.println("1: "+shopFlightsPartialUrl+"\n"+ApiUrl_ShopFlights+"\n-----");
		AppStatics appPropNew = new AppStatics(context);

		System.out.println("2: "+shopFlightsPartialUrl+"\n"+ApiUrl_ShopFlights+"\n-----");
		System.out.println(shopAdults +" - " +shopChild+ " - " +shopInfants+" - ");
		// Must run before the replacements below, which read the validated statics it writes
		// rather than the raw arguments.
		setShopFlightVariables(shopFrom, shopTo,	shopAdults,	shopChild,	shopInfants,	shopCabin,	shopDepDate,	shopRetDate, context);
		System.out.println(shopAdults +" - " +shopChild+ " - " +shopInfants+" - ");

		System.out.println("3: "+shopFlightsPartialUrl+"\n"+ApiUrl_ShopFlights+"\n-----");

		// fill the placeholders with the validated values stored by setShopFlightVariables
		if (api_AIRLINE_CODE != null)
			shopFlightsPartialUrl	= shopFlightsPartialUrl.replace("airlineCode", ""		+ api_AIRLINE_CODE);

		// String.replace substitutes every occurrence of a placeholder. A null stored field leaves
		// its placeholder text in the URL.
		if (travelAPI_shopFrom != null)
			shopFlightsPartialUrl   = shopFlightsPartialUrl.replace("shopFrom", ""			+ travelAPI_shopFrom);

		if (travelAPI_shopTo != null)
			shopFlightsPartialUrl   = shopFlightsPartialUrl.replace("shopTo", ""			+ travelAPI_shopTo);

		if (travelAPI_shopAdults != null)
			shopFlightsPartialUrl	= shopFlightsPartialUrl.replace("shopAdults", ""			+ travelAPI_shopAdults);

		if (travelAPI_shopChild != null)
			shopFlightsPartialUrl	= shopFlightsPartialUrl.replace("shopChild", ""			+ travelAPI_shopChild);

		if (travelAPI_shopInfants != null)
			shopFlightsPartialUrl	= shopFlightsPartialUrl.replace("shopInfants", ""		+ travelAPI_shopInfants);

		if (travelAPI_shopCabin != null)
			shopFlightsPartialUrl	= shopFlightsPartialUrl.replace("shopCabin", ""			+ travelAPI_shopCabin);

		if (travelAPI_shopDepDate != null)
			shopFlightsPartialUrl	= shopFlightsPartialUrl.replace("shopDepDate", ""		+ travelAPI_shopDepDate);

		if (travelAPI_shopRetDate != null)
			shopFlightsPartialUrl	= shopFlightsPartialUrl.replace("shopRetDate", ""		+ travelAPI_shopRetDate);

		System.out.println(travelAPI_shopAdults +" - " +travelAPI_shopChild+ " - " +shopInfants+" - ");
		System.out.println("4: "+shopFlightsPartialUrl+"\n"+ApiUrl_ShopFlights+"\n-----");

		Log.e("url: getURL_ApiShopFlights", api_URL + shopFlightsPartialUrl);
		return api_URL + shopFlightsPartialUrl;
	}



	/**
	 * 
	 * @param lastCallDate 	date of the last config update, appended as lastUpdate when set
	 * @param context
	 * @return
	 */
	public static String getURL_Config(String lastCallDate, Context context) {  
		// Reloads first, so api_URL and api_AIRLINE_CODE reflect the resources. lastUpdate is
		// appended only when lastCallDate is non-null, non-empty, non-blank and not the text
		// "null" in any letter case. For example, "NULL" yields api_URL + config/2/ + the airline
		// code with no query.
		AppStatics appPropNew = new AppStatics(context);
		String apiConfigFullUrl = api_URL + API_CONFIG_EXT;
		System.out.println("in function= " + apiConfigFullUrl);

		// The empty branch means "append nothing". Testing for null first keeps equalsIgnoreCase
		// and trim from being called on a null reference.
		if(lastCallDate == null || lastCallDate.equalsIgnoreCase("") || lastCallDate.equalsIgnoreCase("null") || lastCallDate.trim().length() <= 0)
		{}
		else
			apiConfigFullUrl += "?lastUpdate=" + lastCallDate;

		System.out.println("API_AILRINE_CODE: " + api_AIRLINE_CODE);

		// The placeholder is replaced last. A null api_AIRLINE_CODE makes replace throw
		// NullPointerException.
		return apiConfigFullUrl.replace("AIRLINE_CODE", api_AIRLINE_CODE);
	}

	/**
	 * With a null context nothing changes and every static keeps its previous value, which is null
	 * on first use for most of them. Otherwise, every call overwrites the version, app name and
	 * all settings from resources. Since most builders create an instance, resources are re-read
	 * on each URL request, while a non-blank trace id survives because getTraceId returns it
	 * unchanged.
	 */
	public AppStatics(Context context) {

		if(context != null)
		{
			/* get app version name */
			X_appVersion = getPackageName(context);
			/* get Trace ID */
			
			api_TRACE_ID_VALUE = getTraceId(context);
			/* get Application Name */
			app_Name = context.getString(R.string.app_name);

			/* get App Defined Variables */
			Resources res = context.getResources();

			// Replaces the 15000 ms default with the integer resource.
			api_TIME_OUT = res.getInteger(R.integer.api_timeout); 


			api_URL = res.getString(R.string.api_URL);
			api_confimation_URL = res.getString(R.string.api_confimation_URL);

			api_AIRLINE_CODE = res.getString(R.string.api_AIRLINE_CODE);
			api_URL_BPASS = res.getString(R.string.api_URL_BPASS);

			api_AIRLINE_NAME = res.getString(R.string.api_AIRLINE_NAME);

			api_KEY_NAME = res.getString(R.string.api_KEY_NAME);
			api_KEY_VALUE = res.getString(R.string.api_KEY_VALUE);

			api_ACCEPT_NAME = res.getString(R.string.api_ACCEPT_NAME);
			api_ACCEPT_VALUE = res.getString(R.string.api_ACCEPT_VALUE);

			api_CONTENT_TYPE = res.getString(R.string.api_CONTENT_TYPE);

			api_VERSION = res.getString(R.string.api_VERSION);
			api_VERSIONV2 = res.getString(R.string.api_VERSIONV2);

			/* CHECKIN */
			String apiVersionSlash = api_VERSION + "/";
			// Most fragments get the version plus "/" appended, so a builder's later +
			// api_AIRLINE_CODE lands after it. With version "v1", a fragment "seat/" becomes
			// "seat/v1/", and the URL reads api_URL + "seat/v1/" + the airline code.
			String apiVersionV2Slash = api_VERSIONV2 + "/";
			
			url_CheckIn_FQTV  	 	= res.getString(R.string.url_CheckIn_FQTV) + apiVersionSlash;
			url_CheckIn_Seat  	 	= res.getString(R.string.url_CheckIn_Seat) + apiVersionSlash;
			// No version suffix is added here, unlike the neighbouring check-in fragments, so
			// getCheckinPassengersUrl appends the airline code directly to the resource value.
			url_CheckIn_Passengers  = res.getString(R.string.url_CheckIn_Passengers);
			url_CheckIn_OpenFlight  = res.getString(R.string.url_CheckIn_OpenFlight) + apiVersionSlash;
			url_Travelapi_Status   = res.getString(R.string.url_Travelapi_Status) + apiVersionSlash;
			url_CheckIn_Seatmap   	 = res.getString(R.string.url_CheckIn_Seatmap) + apiVersionSlash;
			url_CheckIn_1  			 = res.getString(R.string.url_CheckIn_1) + apiVersionSlash;
			url_CheckIn_API			 = res.getString(R.string.url_CheckIn_API) + apiVersionSlash;

			url_Travelapi_Baggage_Delayed	= res.getString(R.string.url_Travelapi_Baggage_Delayed) + apiVersionSlash;
			url_Travelapi_WorldTracer		= res.getString(R.string.url_Travelapi_WorldTracer) + apiVersionSlash;
			url_Travelapi_Loyalty			= res.getString(R.string.url_Travelapi_Loyalty) + apiVersionSlash;
			url_Travelapi_Flifo 			= res.getString(R.string.url_Travelapi_Flifo) + apiVersionSlash;

			url_currencyExchange			= res.getString(R.string.url_currencyExchange) + apiVersionSlash;

			url_DealsAndOffers	 = res.getString(R.string.url_DealsAndOffers) + apiVersionSlash;


			// url_Reprice and url_ResservationsV2 take the V2 version. url_ResservationsV2 is
			// built from the same resource as url_Resservations and differs only in its version
			// suffix, which is how getBookingUrl's isVersion2 switches versions.
			url_Reprice	 	= res.getString(R.string.url_Reprice) + apiVersionV2Slash; 
			url_Resservations 		= res.getString(R.string.url_Resservations) + apiVersionSlash;
			url_ResservationsV2 		= res.getString(R.string.url_Resservations) + apiVersionV2Slash;

			url_paypal_get_redirect = res.getString(R.string.url_paypal_get_redirect) + apiVersionSlash;

			url_Travelapi_loyalty_Login = res.getString(R.string.url_Travelapi_loyalty_Login) + apiVersionSlash;

			url_Checkin_BoardingPass 	= res.getString(R.string.url_Checkin_BoardingPass) + apiVersionSlash;
			url_Checkin_GenerateBoardingPass 	= res.getString(R.string.url_Checkin_GenerateBoardingPass) + apiVersionSlash;

			/* get Shop Flight url*/
			ApiUrl_ShopFlights	 	= res.getString(R.string.ApiUrl_ShopFlights).replace("apiVersion", api_VERSIONV2);

			/*API to Airline Settings - settings*/
			AIRLINE_SETTINGS_EXT	 	= res.getString(R.string.AIRLINE_SETTINGS_EXT).replace("apiVersion", api_VERSION);

			// url_cj and url_timetable are stored exactly as in the resources, with no version
			// suffix.
			url_cj = res.getString(R.string.url_cj);			
			url_timetable = res.getString(R.string.url_timetable);

			url_resendConfirmationCode = res.getString(R.string.url_resendConfirmationCode) + apiVersionSlash;
			channel = res.getString(R.string.channel);

			/**NATIVE SPECIFIC INFO*/
			url_nativeSpecificInfo = res.getString(R.string.url_nativeSpecificInfo) + apiVersionSlash;
			// Re-read on every load, so isForceEnableCheckin reports the current resource value
			// after its own reload.
			forceEnableCheckin = res.getBoolean(R.bool.forceEnableCheckin);

			// The Wirecard fragments carry no version suffix; their builders append the airline
			// code directly.
			url_wirecardAuth =  res.getString(R.string.url_wirecardAuth);
			url_wirecardEnrollment =  res.getString(R.string.url_wirecardEnrollment);
			url_redirectWireCard =  res.getString(R.string.url_redirectWireCard);
			url_WireCard_data_cache =  res.getString(R.string.url_WireCard_data_cache);

		}
	}

	public static String getURL_Reprice(Context context) {  
		AppStatics appPropNew = new AppStatics(context);
		// Joins api_URL, the reprice fragment with its V2 suffix, and the airline code.
		String repriceFullUrl = api_URL + url_Reprice + api_AIRLINE_CODE;

		Log.e("url: getURL_Reprice", repriceFullUrl);

		return repriceFullUrl ;
	}

	public static boolean isForceEnableCheckin(Context context) {
		AppStatics appPropNew = new AppStatics(context);
		return forceEnableCheckin;
	}

	/**
	 * Overrides the trace id. Because getTraceId, and with it the constructor, keeps any non-blank
	 * value, the override persists across later loads. Passing null or blank lets the next load
	 * generate a fresh UUID.
	 */
	public static void setTraceId(String debugId) {
		api_TRACE_ID_VALUE = debugId;		
	}
	
	/**
	 * urlRedirect and ipaddress are appended as given, without encoding, so callers must encode
	 * reserved characters themselves. Only the returned URL carries channel=ANDROID; the logged
	 * one does not.
	 */
	public static String getAuthWithBookingURL(Context context, String urlRedirect, String ipaddress){
		AppStatics appPropNew = new AppStatics(context);
		
		Log.e("url: getAuthWithBookingURL", api_URL + url_wirecardAuth + api_AIRLINE_CODE + "?redirectUrl=" + urlRedirect + "&clientIp=" + ipaddress );
		
		return api_URL + url_wirecardAuth  + api_AIRLINE_CODE + "?redirectUrl=" + urlRedirect + "&clientIp=" + ipaddress + "&channel=ANDROID";
	}
	
	public static String getWirecardEnrollmentURL(Context context){
		AppStatics appPropNew = new AppStatics(context);
		
		Log.e("url: getWirecardEnrollmentURL", api_URL + url_wirecardEnrollment + api_AIRLINE_CODE );
		
		// clientIp comes from getLocalIpAddress. When no non-loopback IPv4 address exists,
		// concatenating its null result gives the text "null".
		return api_URL + url_wirecardEnrollment  + api_AIRLINE_CODE + "?clientIp=" + getLocalIpAddress();
	}
	
	public static String getWirecardRedirectURL(Context context ){
		AppStatics appPropNew = new AppStatics(context);
		// getTraceId is called twice. Once the reload has stored a trace id, both calls return
		// that same id, so the logged and returned URLs match.
		Log.e("url: getWirecardRedirectURL", api_URL + url_redirectWireCard + api_AIRLINE_CODE + "?clientId=" + getTraceId(context));
		return api_URL + url_redirectWireCard  + api_AIRLINE_CODE + "?clientId=" + getTraceId(context);
	}
	
	public static String getCacheCodeURL(Context context, String id){
		AppStatics appPropNew = new AppStatics(context);
		Log.e("url: getCacheCodeURL", api_URL + url_WireCard_data_cache + api_AIRLINE_CODE + "/" + id);
		// id is appended as the last path segment after the airline code, without encoding.
		return api_URL + url_WireCard_data_cache  + api_AIRLINE_CODE + "/" + id;
	}
}
