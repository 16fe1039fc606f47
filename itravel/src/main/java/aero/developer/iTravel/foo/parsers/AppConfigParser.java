/*
 * Parses an airline app configuration JSON and caches each setting as a named, serialized row in
 * the ConfigCache table through DatabaseOps. The four-argument constructor picks the source: a
 * usable saved lastUpdate leads to an HTTP GET when connected and the API is not flagged down,
 * while a missing one reads the bundled appconfig raw resource and sets dataFromFile.
 * Parse_Config_Object first checks the payload for a request failure and records it on AppConfig.
 * Otherwise it needs success true and a lastUpdate different from the saved one before it extracts
 * every field and writes it. The public helpers turn JSON arrays and objects into lists and maps
 * for that method.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AirlineOffice;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.CabinClass;
import aero.developer.iTravel.foo.objects.CallCenter;
import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.CompanyDetailsApiConfig;
import aero.developer.iTravel.foo.objects.Country;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigParser {

    /**
     * Holds the lastUpdate argument exactly as passed, before the constructor normalizes blank or
     * "null" values. It stays null when the JSONObject constructor is used, so any non-null
     * lastUpdate in the payload counts as new.
     */
    private String savedLastUpdate = null;
    /**
     * Set only when the constructor read the bundled raw resource instead of calling the URL.
     */
    private boolean dataFromFile = false;
    /**
     * Used to build DatabaseOps and to open raw resources. It stays null under the JSONObject
     * constructor, which makes Parse_Config_Object skip its gated block of database writes.
     */
    private Context context;

    /**
     * @param lastUpdate - last saved update field
     *                   If no lastUpdate, the data is loaded from the bundled file instead of the API
     * @param URL   - the URL to call
     * @param contextIn - for save information to db
     * @function This constructor does the HTTP GET REQUEST to API to retrieve the data
     */

    public AppConfigParser(String lastUpdate, String URL, Context contextIn, boolean APIDown) {
        // The network call, the parse and all database writes run synchronously inside this
        // constructor, on the caller's thread.
        JSONObject json_CALL_BACK = null;
        String jCallBack = null;

        this.context = contextIn;
        // The raw value is saved before normalization. A saved "null" string stays "null" in the
        // field, so it is later compared as text against the payload's lastUpdate.
        this.savedLastUpdate = lastUpdate;

        // Treats null, whitespace-only and the literal text "null" (any case) as no previous
        // update. For example, "  NULL " trims to "NULL", matches "null", and switches the load to
        // the bundled file.
        if (lastUpdate == null ||
                (lastUpdate != null && (lastUpdate.trim().length() == 0 || lastUpdate.trim().equalsIgnoreCase("") || lastUpdate.trim().equalsIgnoreCase("null")))) {
            lastUpdate = null;
        }

        // With a real saved lastUpdate, the web is the only source. When offline or APIDown is
        // true, jCallBack stays null and nothing is parsed; there is no fallback to the bundled
        // file.
        if(lastUpdate != null) {
            // Check if we are online and not down.
            if(HttpRequest.isConnected() && !APIDown) {
                Log.e("AppConfigParser", "From WEB");
                jCallBack = HandleInternetCall(URL);
            } else {
                Log.e("AppConfigParser", "NOT CONNECTED - FROM WEB");
            }
        } else if (lastUpdate == null) {
            // Load from local raw resource file.
            Log.e("AppConfigParser", "From FILE");
            // A missing lastUpdate is treated as a first run, so the configuration shipped in
            // res/raw/appconfig is parsed instead.
            InputStream is1 = contextIn.getResources().openRawResource(R.raw.appconfig);
            jCallBack = Functions.convertStreamToString(is1);
            dataFromFile = true;
        }

        // A null here comes from being offline, the API being down, or an empty or missing HTTP
        // response. In each case the constructor ends without touching AppConfig or the database.
        if(jCallBack != null) {
            System.out.println(jCallBack);
            json_CALL_BACK = Json.getJSONObject_FromString(jCallBack);

            // If the text cannot be turned into a JSONObject, parsing is skipped in the same way
            // as a null response.
            if(json_CALL_BACK != null) {
                Parse_Config_Object(json_CALL_BACK);
            }
        }

    }

    /**
     * @param JSON_obj - the config JSON object.
     * @function parses the data
     */

    public AppConfigParser(JSONObject JSON_obj) {

        // Parses an already-obtained object. context and savedLastUpdate stay null, so the update
        // check passes for any non-null lastUpdate, but the main database block is skipped.
        if(JSON_obj != null) {
            Parse_Config_Object(JSON_obj);
        }

    }

    /**
     * @param JSON_CALL_BACK - parses the data and saves to DB
     */

    public void Parse_Config_Object(JSONObject JSON_CALL_BACK) {

        // 0. Check if Request Failed Error first.
        RequestFailParser requestFailParser = new RequestFailParser(JSON_CALL_BACK);
        // RequestFailParser inspects the same payload for a failed-request marker before any
        // configuration field is read.
        RequestFail requestFail = requestFailParser.getObject();
        // A failure is reported only when the fail flag is set and both response text and status
        // text are present. Reporting stores a single Error on AppConfig and returns before any
        // database write.
        if(requestFail.isFail() && requestFail.getResponseText() != null && requestFail.getStatusText() != null) {

            List<aero.developer.iTravel.foo.objects.Error> errors = new ArrayList<>();

            if(requestFail.isNoResponse()) {
                // A missing response gets the fixed code "-3". Otherwise the HTTP status becomes
                // the code as text, so status 503 gives "503", paired with the server's status
                // text.
                errors.add(new aero.developer.iTravel.foo.objects.Error("-3", "SERVICE_NOT_AVAILABLE", requestFail.getResponseText(), ""));
            } else {
                errors.add(new aero.developer.iTravel.foo.objects.Error("" + requestFail.getStatus(), requestFail.getStatusText(), requestFail.getResponseText(), ""));
            }

            AppConfig.setErrors(errors);
            return;
        }

        // c1 and c2 are the ConfigCache name and value columns. Every insert below writes one row:
        // the setting name goes in c1 and the Serializer output of its value goes in c2.
        DatabaseOps Dbops = new DatabaseOps(context);
        String c1 = "t_configItem_Name";
        String c2 = "b_configItem_Value";

        // 0.
        String processingDurationMillis =  Json.getInt_FromJsonObject(JSON_CALL_BACK, "processingDurationMillis");

        // 1.
        boolean authorisedAPI = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "authorisedAPI");

        // 2.
        boolean success = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "success");

        // When success is false, only a log line is written and no cached setting changes.
        if(success) {
            // 3.
            String airline = Json.getString_FromJsonObject(JSON_CALL_BACK, "airline");
            String lastUpdate = Json.getString_FromJsonObject(JSON_CALL_BACK, "lastUpdate");
            System.out.println("lastUpdate(new): " + lastUpdate);
            System.out.println("savedLastUpdate(local): " + savedLastUpdate);
            // Continues only when the payload has a lastUpdate and it differs, ignoring case, from
            // the saved value. For example, saved "v7" against new "V7" is treated as unchanged
            // and logged below. A null saved value always lets a non-null new value through.
            if(lastUpdate != null && (savedLastUpdate == null || (savedLastUpdate != null && !savedLastUpdate.equalsIgnoreCase(lastUpdate)))) {

                // 4.
                int daysToMaxDepartDate = Json.getInteger_FromJsonObject(JSON_CALL_BACK, "daysToMaxDepartDate");
                Log.e("UPDATEPARSER", "daysToMaxDepartDate: " + daysToMaxDepartDate);
                // 5.
                String generalConditionsUrl = Json.getString_FromJsonObject(JSON_CALL_BACK, "generalConditionsUrl");

                // 6.
                String defaultAirport = Json.getString_FromJsonObject(JSON_CALL_BACK, "defaultAirport");

                // 7.
                String airlineCode = Json.getString_FromJsonObject(JSON_CALL_BACK, "airlineCode");
                String airlineName = Json.getString_FromJsonObject(JSON_CALL_BACK, "airlineName");

                // 8.
                String defaultCurrency = Json.getString_FromJsonObject(JSON_CALL_BACK, "defaultCurrency");
                String announcement =  Json.getString_FromJsonObject(JSON_CALL_BACK, "announcement");

                // 9
                CabinClass CabinClasses = getParsed_CabinClasses(JSON_CALL_BACK);
                // The list comes back already sorted by airport code, so the indices recorded
                // below refer to sorted positions.
                List<Airport> airports = getParsed_Airports(JSON_CALL_BACK);

                // Maps each bookable airport's code to its index in the full sorted list,
                // including airports that do not allow booking. For example, sorted [AAA (no
                // booking), BBB] yields {BBB=1}, so readers must look the index up in the
                // unfiltered list saved alongside it.
                HashMap<String, Integer> airportsMap = new HashMap<>();
                if(airports != null && airports.size() > 0) {
                    for (int i = 0; i < airports.size(); i++) {
                        if(airports.get(i).isAllowBooking()) {
                            // A duplicate code keeps the index of its last occurrence.
                            airportsMap.put(airports.get(i).getCode(), i);
                        } else {
                            Log.e("AIRPORTPARSER", "NOT ADDED TO LIST,bookingNotAllowed: " + airports.get(i).getCode());
                        }
                    }
                }

                List<CallCenter> CallCenters = getParsed_CallCenters(JSON_CALL_BACK);
                List<AirlineOffice> AirlineOffices = getParsed_AirlineOffices(JSON_CALL_BACK);


                HashMap<String, String> termsAndConditions = getHashMap_StringString(Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "termsAndConditions"));

                // 10
                AllowedFFProgramsParser prs_AllowedFFPrograms = new AllowedFFProgramsParser(JSON_CALL_BACK);
                List<AllowedFFProgram> AllowedFFPrograms = prs_AllowedFFPrograms.getObject();
                boolean askForFFNumberWhenBooking = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "askForFFNumberWhenBooking");
                boolean askForFFNumberWhenCheckingIn = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "askForFFNumberWhenCheckingIn");
                boolean askForFFNumberForNextPax = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "askForFFNumberForNextPax");

                // Keys of functionAvailable are dynamic, so they are read one by one.
                HashMap<String, Boolean> functionAvailable      = getHashMap_StringBoolean(Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "functionAvailable"));

                // These three settings (functionAvailable, addressPattern and companyDetails) are
                // written before, and outside, the later context and DatabaseOps.isReady() check.
                // functionAvailable is written only when its map has at least one entry.
                boolean inserting = false;
                if(functionAvailable != null && functionAvailable.size() > 0) {
                    inserting = Dbops.InsertIntoDb("ConfigCache", c1, "functionAvailable", c2, Serializer.serializeObject(functionAvailable));
                }
                System.out.println("functionAvailable: " + inserting);

                //check in
                JSONObject JSON_checkin = Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "checkinConfig");
                CheckinConfigParser checkinParser = new CheckinConfigParser(JSON_checkin);
                CheckinConfig checkinConfig = checkinParser.getObject();

                String addressPattern = Json.getString_FromJsonObject(JSON_CALL_BACK, "addressPattern");
                // Written without the null, empty or "null" text checks that guard most other
                // string settings.
                boolean inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "addressPattern", c2, Serializer.serializeObject(addressPattern));
                System.out.println("addressPattern inserted?: " + inserteSuccess);
                System.out.println("addressPattern main: " + addressPattern);
                // The companyDetails row is written only when the key exists in the payload;
                // otherwise nothing is written for it.
                if (JSON_CALL_BACK.has("companyDetails") ) {
                    System.out.println("Company Exist");
                    JSONObject companyDetails_json    = Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "companyDetails");
                    CompanyDetailsApiConfigParser companyDetails_parser = new CompanyDetailsApiConfigParser(companyDetails_json);
                    CompanyDetailsApiConfig companyDetails  = companyDetails_parser.getObject();
                    System.out.println(companyDetails.toString());
                    inserteSuccess       = Dbops.InsertIntoDb("ConfigCache", c1, "companyDetails", c2, Serializer.serializeObject(companyDetails));
                    System.out.println("Json_Object is inserted??: " + inserteSuccess );
                } else {
                    System.out.println("Company doesnt Exist");
                }

                boolean payPalEnabled = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "payPalEnabled");
                // Stays null when the array is absent, and it is then not cached.
                List<String> payPalSupportedCurrencies = getParsed_StringListJSONArray(Json.getJsonArray_FromJsonObject(JSON_CALL_BACK, "payPalSupportedCurrencies"));

                boolean customerJourneyAirline      = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "customerJourneyAirline");
                int cjpShowBookingsFromDay = Json.getInteger_FromJsonObject(JSON_CALL_BACK, "cjpShowBookingsFromDay");

                boolean oneWorldSupported           = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "oneWorldSupported");
                HashMap<String, String> oneWorldTierMapping     = getHashMap_StringString(Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "oneWorldTierMapping"));
                // The keys and every listed value of this map come back upper-cased; see
                // getHashMap_StringList.
                HashMap<String, List<String>> mapValidRoutes    = getHashMap_StringList(Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "mapValidRoutes"));

                HashMap<String, List<String>> wirecardCreditCardToCurrencyMapping = getHashMap_StringList(Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "wirecardCreditCardToCurrencyMapping"));

                String countryCodeISO3166       = Json.getString_FromJsonObject(JSON_CALL_BACK, "countryCodeISO3166");
                JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JSON_CALL_BACK, "Errors");
                // ErrorParser turns the payload's own Errors array into Error objects, separate
                // from the request-failure errors set on AppConfig above.
                ErrorParser prs_errors = new ErrorParser(Errors_Array);
                List<aero.developer.iTravel.foo.objects.Error> Errors = prs_errors.getObject();
                List<String> Warnings       = getParsed_StringListJSONArray(Json.getJsonArray_FromJsonObject(JSON_CALL_BACK, "Warnings"));
                String lang                 = Json.getString_FromJsonObject(JSON_CALL_BACK, "lang");


                HashMap<String, String> privacyPolicies = getHashMap_StringString(Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "privacyPolicy"));
                HashMap<String, String> legalTexts      = getHashMap_StringString(Json.getJsonObject_FromJsonObject(JSON_CALL_BACK, "legalText"));

                boolean enableGstRefund             = Json.getBoolean_FromJsonObject(JSON_CALL_BACK, "enableGstRefund");
                String gstUrl                       = Json.getString_FromJsonObject(JSON_CALL_BACK,  "gstUrl");

                // Insert to database
                if(context != null && DatabaseOps.isReady()) {
                    // Insert locally to database.

                    inserteSuccess = false;
                    // Only an actual duration is stored. inserteSuccess is reset to false first,
                    // so the printed value reflects this field alone.
                    if(processingDurationMillis != null && processingDurationMillis.length() > 0) {

                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "processingDurationMillis", c2, Serializer.serializeObject(processingDurationMillis));
                    }
                    System.out.println(inserteSuccess);

                    // Booleans are written unconditionally, so a false or absent flag in the
                    // payload is still written as a row.
                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "authorisedAPI", c2, Serializer.serializeObject(authorisedAPI));
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "success", c2, Serializer.serializeObject(success));
                    System.out.println(inserteSuccess);

                    // Strings are skipped when null, blank or the literal "null", so no row is
                    // written for such a value.
                    if (airline != null && airline.trim().length() > 0 && !airline.equalsIgnoreCase("null")) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "airline", c2, Serializer.serializeObject(airline));
                    }
                    System.out.println(inserteSuccess);

                    // The lastUpdate written here is the value compared on the next update check.
                    if(lastUpdate != null && lastUpdate.trim().length() > 0 && !lastUpdate.equalsIgnoreCase("null")) {
                        Log.e("AppConfigParser", "INSERTING lastUpdate: " + lastUpdate);
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "lastUpdate", c2, Serializer.serializeObject(lastUpdate));
                    } else {
                        Log.e("AppConfigParser", "NOT INSERTING lastUpdate: " + lastUpdate);
                    }
                    System.out.println(inserteSuccess);

                    // Zero or negative values, including whatever the helper yields for a missing
                    // key, are not written.
                    if(daysToMaxDepartDate > 0) {
                        Log.e("UPDATEPARSER", "daysToMaxDepartDate: " + daysToMaxDepartDate);
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "daysToMaxDepartDate", c2, Serializer.serializeObject(daysToMaxDepartDate));
                    }

                    if (generalConditionsUrl != null && generalConditionsUrl.trim().length() > 0 && !generalConditionsUrl.equalsIgnoreCase("null")) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "generalConditionsUrl", c2, Serializer.serializeObject(generalConditionsUrl));
                    }

                    if(defaultAirport != null && defaultAirport.trim().length() > 0 && !defaultAirport.equalsIgnoreCase("null")) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "defaultAirport", c2, Serializer.serializeObject(defaultAirport));
                    }
                    System.out.println(inserteSuccess);

                    if(airlineCode != null && airlineCode.trim().length() > 0 && !airlineCode.equalsIgnoreCase("null")) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "airlineCode", c2, Serializer.serializeObject(airlineCode));
                    }
                    System.out.println(inserteSuccess);

                    if(airlineName != null && airlineName.trim().length() > 0 && !airlineName.equalsIgnoreCase("null")) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "airlineName", c2, Serializer.serializeObject(airlineName));
                    }
                    System.out.println(inserteSuccess);

                    // Only emptiness is checked here, so a literal "null" currency would still be
                    // written.
                    if(defaultCurrency != null && defaultCurrency.length() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "defaultCurrency", c2, Serializer.serializeObject(defaultCurrency));
                    }
                    System.out.println("defaultCurrency: " + inserteSuccess);

                    // Besides being cached, the announcement is pushed straight into the AppConfig
                    // singleton, so it is available in memory without reading the database.
                    if(announcement != null && announcement.length() > 0 && !announcement.equalsIgnoreCase("") && !announcement.equalsIgnoreCase("null")) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "announcement", c2, Serializer.serializeObject(announcement));
                        AppConfig.getInstance(context).setAnnouncement(announcement);
                        System.out.println("announcement: " + inserteSuccess);
                    }


                    // Written only when the cabinClasses array existed and held at least one
                    // entry.
                    if(CabinClasses != null && CabinClasses.getCabinList() != null && CabinClasses.getCabinList().size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "cabinClasses", c2, Serializer.serializeObject(CabinClasses));
                    }
                    System.out.println(inserteSuccess);

                    // The map row is written whenever any airports were parsed, even if no airport
                    // allows booking and the map is empty. Its insert result is ignored, so
                    // inserteSuccess reflects only the airports row.
                    if(airports != null && airports.size() > 0) {
                        Dbops.InsertIntoDb("ConfigCache", c1, "airportsMap", c2, Serializer.serializeObject(airportsMap));
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "airports", c2, Serializer.serializeObject(airports));
                    }
                    System.out.println(inserteSuccess);

                    if(CallCenters != null && CallCenters.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "callCenters", c2, Serializer.serializeObject(CallCenters));
                    }
                    System.out.println(inserteSuccess);

                    if(AirlineOffices != null && AirlineOffices.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "airlineOffices", c2, Serializer.serializeObject(AirlineOffices));
                    }
                    System.out.println(inserteSuccess);

                    if(termsAndConditions != null && termsAndConditions.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "termsAndConditions", c2, Serializer.serializeObject(termsAndConditions));
                    }
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "askForFFNumberWhenBooking", c2, Serializer.serializeObject(askForFFNumberWhenBooking));
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "askForFFNumberWhenCheckingIn", c2, Serializer.serializeObject(askForFFNumberWhenCheckingIn));
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "askForFFNumberForNextPax", c2, Serializer.serializeObject(askForFFNumberForNextPax));
                    System.out.println(inserteSuccess);

                    // The check-in configuration is written only when its route map was parsed;
                    // the three print lines only log.
                    if(checkinConfig != null && checkinConfig.getMapCheckInEnabledRoutes() != null) {
                        System.out.println("checkinConfig: " + checkinConfig.toString());
                        System.out.println("checkinConfig: " + checkinConfig.isCheckInEnabled());
                        System.out.println("checkinConfig: " + checkinConfig.getIneligibleSSRCodesForCheckin().toString());
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "checkinConfig", c2, Serializer.serializeObject(checkinConfig));
                    }
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "payPalEnabled", c2, Serializer.serializeObject(payPalEnabled));
                    System.out.println(inserteSuccess);

                    if(payPalSupportedCurrencies != null && payPalSupportedCurrencies.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "payPalSupportedCurrencies", c2, Serializer.serializeObject(payPalSupportedCurrencies));
                    }
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "customerJourneyAirline", c2, Serializer.serializeObject(customerJourneyAirline));
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "cjpShowBookingsFromDay", c2, Serializer.serializeObject(cjpShowBookingsFromDay));
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "oneWorldSupported", c2, Serializer.serializeObject(oneWorldSupported));
                    System.out.println(inserteSuccess);

                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "enableGstRefund", c2, Serializer.serializeObject(enableGstRefund));
                    System.out.println(inserteSuccess);

                    // Written unconditionally, even when the string is null or empty.
                    inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "gstUrl", c2, Serializer.serializeObject(gstUrl));
                    System.out.println(inserteSuccess);

                    if(oneWorldTierMapping != null && oneWorldTierMapping.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "oneWorldTierMapping", c2, Serializer.serializeObject(oneWorldTierMapping));
                    }
                    System.out.println(inserteSuccess);

                    // Keys and route values are upper-cased by getHashMap_StringList before they
                    // are cached.
                    if(mapValidRoutes != null && mapValidRoutes.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "mapValidRoutes", c2, Serializer.serializeObject(mapValidRoutes));
                    }
                    System.out.println(inserteSuccess);

                    if(wirecardCreditCardToCurrencyMapping != null && wirecardCreditCardToCurrencyMapping.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "wirecardCreditCardToCurrencyMapping", c2, Serializer.serializeObject(wirecardCreditCardToCurrencyMapping));
                    }
                    System.out.println(inserteSuccess);

                    if(countryCodeISO3166 != null && countryCodeISO3166.length() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "countryCodeISO3166", c2, Serializer.serializeObject(countryCodeISO3166));
                    }
                    System.out.println(inserteSuccess);

                    if(AllowedFFPrograms != null && AllowedFFPrograms.size() > 0) {
                        // Stored under the setting name "getAllowedFFPrograms"; readers must use
                        // that exact name.
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "getAllowedFFPrograms", c2, Serializer.serializeObject(AllowedFFPrograms));
                    }
                    System.out.println(inserteSuccess);

                    // These are the payload's Errors entries, not request failures.
                    if(Errors != null && Errors.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "Errors", c2, Serializer.serializeObject(Errors));
                    }
                    System.out.println(inserteSuccess);

                    if(Warnings != null && Warnings.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "Warnings", c2, Serializer.serializeObject(Warnings));
                    }
                    System.out.println(inserteSuccess);

                    if(lang != null && lang.length() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "lang", c2, Serializer.serializeObject(lang));
                    }
                    System.out.println(inserteSuccess);

                    if(privacyPolicies != null && privacyPolicies.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "privacyPolicy", c2, Serializer.serializeObject(privacyPolicies));
                    }
                    System.out.println(inserteSuccess);

                    if(legalTexts != null && legalTexts.size() > 0) {
                        inserteSuccess = Dbops.InsertIntoDb("ConfigCache", c1, "legalText", c2, Serializer.serializeObject(legalTexts));
                    }
                    System.out.println(inserteSuccess);

                    // The country list comes from the bundled res/raw/countries resource, not from
                    // the payload. It is rewritten on every accepted update.
                    CountryParser countryParser = new CountryParser();
                    InputStream is = context.getResources().openRawResource(R.raw.countries);

                    countryParser.parse(is);
                    List<Country> countries = countryParser.getList();
                    if(countries != null && countries.size() > 0) {
                        Dbops.InsertIntoDb("ConfigCache", c1, "Countries", c2, Serializer.serializeObject(countries));
                    }

                } else {
                    // NOT inserting locally to database.
                    Log.e("AppConfigParser", "Database: Not ready.");
                }
            } else {
                // Reached when the payload's lastUpdate is null or matches the saved one ignoring
                // case, so nothing is written.
                Log.e("AppConfigParser", "lastUpdate (local.vs.new): " + savedLastUpdate + " - " + lastUpdate);
            }
        } else {
            Log.e("AppConfigParser", "SUCCESS = false");
        }

    }


    /** HELPER FUNCTIONS **/
    public List<String> getParsed_StringListJSONArray(JSONArray JA) {

        // Returns null for a null array and an empty list for an empty one, keeping element order.
        // Callers test both null and size before caching.
        List<String> listRet = null;

        if(JA != null) {
            listRet = new ArrayList<String>();
            for(int i = 0; i < JA.length(); i++) {
                listRet.add(Json.getString_FromJsonArray(JA, i));
            }
        }

        return listRet;
    }

    public CabinClass getParsed_CabinClasses(JSONObject JSON_callBack) {

        CabinClass cc = null;
        // The helper's result for a missing key is what selects the null return below.
        JSONArray JA_CabinClasses = Json.getJsonArray_FromJsonObject(JSON_callBack, "cabinClasses");

        if(JA_CabinClasses == null) {
            return null;
        } else {
            // Wraps every array entry, in order, into a single CabinClass; an empty array yields a
            // CabinClass with an empty list.
            cc = new CabinClass();
            List<String> list_CC = new ArrayList<String>();
            for(int i = 0; i < JA_CabinClasses.length(); i++) {
                list_CC.add(Json.getString_FromJsonArray(JA_CabinClasses, i));
            }

            cc.setCabinList(list_CC);
        }

        return cc;
    }

    public List<Airport> getParsed_Airports(JSONObject JSON_callBack) {

        List<Airport> airports = null;
        // Returns null when the payload has no airports array; otherwise AirportParser builds the
        // list.
        JSONArray JA_ = Json.getJsonArray_FromJsonObject(JSON_callBack, "airports");

        if(JA_ == null) {
            return null;
        } else {
            AirportParser prs_airports = new AirportParser(JA_);
            airports = new ArrayList<Airport>();
            airports = prs_airports.getObject();

            if(airports != null) {

                // Sorts in place by code, ignoring case, so "lhr" and "LHR" compare equal. A pair
                // with a null element compares as equal and keeps its relative order.
                Collections.sort(airports, new Comparator<Airport>() {

                    @Override
                    public int compare(Airport lhs, Airport rhs) {
                        if(lhs != null && rhs != null) {
                            return lhs.getCode().compareToIgnoreCase(rhs.getCode());
                        }
                        return 0;
                    }

                });
            }
        }

        return airports;
    }

    public List<CallCenter> getParsed_CallCenters(JSONObject JSON_callBack) {

        List<CallCenter> list = null;
        // Returns null when the callCenters array is absent; otherwise it returns whatever
        // CallCenterParser produced.
        JSONArray JA_ = Json.getJsonArray_FromJsonObject(JSON_callBack, "callCenters");
        CallCenterParser prs_callCenters = new CallCenterParser(JA_);

        if(JA_ == null) {
            return null;
        } else {
            list = new ArrayList<CallCenter>();
            list = prs_callCenters.getObject();
        }

        return list;
    }

    public List<AirlineOffice> getParsed_AirlineOffices(JSONObject JSON_callBack) {

        // AirlineOfficesParser is given the whole payload and locates the offices itself. A null
        // payload makes this method return null.
        AirlineOfficesParser AOP = new AirlineOfficesParser(JSON_callBack);

        if(JSON_callBack == null) {
            return null;
        } else {
            return AOP.getObject();
        }

    }

    /**
     * Builds a map from a JSON object whose values are arrays of strings, upper-casing both keys
     * and values. For example {"lhr":["jfk","cdg"]} becomes {"LHR":["JFK","CDG"]}. Keys that
     * differ only in case collapse into one entry, the one put last winning. A null object gives
     * null; an empty one gives an empty map.
     */
    public HashMap<String, List<String>> getHashMap_StringList(JSONObject jsonIn) {

        HashMap<String, List<String>> ret_HMP;

        if(jsonIn == null) {
            ret_HMP = null;
        } else {
            ret_HMP = new HashMap<String, List<String>>();

            Iterator<String> iter = jsonIn.keys();
            while (iter.hasNext()) {
                String key = iter.next();

                List<String> mappedAirportCodes = new ArrayList<String>();
                mappedAirportCodes.clear();

                // Each value is read as an array, and its entries are added in array order.
                JSONArray ja_value = Json.getJsonArray_FromJsonObject(jsonIn, key);
                for(int i = 0; i < ja_value.length(); i++) {
                    String temp = Json.getString_FromJsonArray(ja_value, i);
                    mappedAirportCodes.add(temp.toUpperCase());
                }

                ret_HMP.put(key.toUpperCase(), mappedAirportCodes);
            }
        }

        return ret_HMP;
    }

    /**
     * Copies every key as is and reads each value as a string through the Json helper; a null
     * input gives null, an empty object an empty map.
     */
    public HashMap<String,String> getHashMap_StringString(JSONObject jsonIn) {

        HashMap<String,String> ath;

        if(jsonIn == null) {
            ath = null;
        } else {
            ath = new HashMap<String,String>();

            Iterator<String> iter = jsonIn.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = Json.getString_FromJsonObject(jsonIn, key);

                ath.put(key,value);
            }

        }

        return ath;
    }

    /**
     * Same as above, but each value goes through Json.getBoolean_FromJsonObject, which is how the
     * dynamic functionAvailable keys are read.
     */
    public HashMap<String,Boolean> getHashMap_StringBoolean(JSONObject jsonIn) {

        HashMap<String,Boolean> ath;

        if(jsonIn == null) {
            ath = null;
        } else {
            ath = new HashMap<String,Boolean>();

            Iterator<String> iter = jsonIn.keys();

            while (iter.hasNext()) {
                String key = iter.next();
                boolean value = Json.getBoolean_FromJsonObject(jsonIn, key);
                ath.put(key,value);
            }

        }

        return ath;
    }

    /** AppConfigParser functions **/
    private String HandleInternetCall(String URL_call) {

        // Returns the response body, or null. Null body text records "No_Internet" in the shared
        // Json.errors list. A whitespace-only body records "Empty_Response" and is turned into
        // null. A null HttpData is only printed, with no error recorded.
        HttpRequest httpDataCall = new HttpRequest();
        HttpData HD = httpDataCall.get(URL_call);

        String jCallBack = null;

        if(HD != null) {
            jCallBack = HD.content;
            if(jCallBack == null) {
                Json.errors.add("No_Internet");
            } else if(jCallBack.trim().equalsIgnoreCase("")) {
                Functions.println("Empty_Response");
                Json.errors.add("Empty_Response");
                jCallBack = null;
            } else {
                Functions.println("Internet_OK");
                Functions.println("Internet: " + jCallBack);
            }
        } else {
            Functions.println("ERROR : Empty_Response : " + URL_call);
            jCallBack = null;
        }

        return jCallBack;
    }

    /**
     * True only when the constructor parsed the bundled resource rather than a web response.
     */
    public boolean isDataFromFile() {
        return dataFromFile;
    }

    /**
     * Overrides the flag that the constructor set; parsing is not affected.
     */
    public void setDataFromFile(boolean dataFromFile) {
        this.dataFromFile = dataFromFile;
    }
}
