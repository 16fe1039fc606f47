/*
 * Keeps the app's configuration in static, lazily filled caches backed by a key-value table in the
 * local database. Callers get the shared object through getInstance, which needs a Context so the
 * constructor can build the DatabaseOps that getFromDbAndUnSerialize reads from. Most getters read
 * their static field and, only when it is null (or, for the day limit, not positive), load the
 * serialized value stored under a lowercased key and cast it. Several flag getters read the table
 * on every call instead. Setters only overwrite the in-memory cache, and setAnnouncement also
 * notifies Observable listeners.
 */
package aero.developer.iTravel.foo.objects;

import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

/**
 * Every configuration field is static, so all AppConfig objects share one cache. Default Java
 * serialization skips static fields, so a serialized AppConfig carries none of these values.
 */
public class AppConfig extends Observable implements Serializable {

	private static final long serialVersionUID = -6272149070862821898L;

	/**
	 * Shared object handed out by getInstance; it is created on the first call and can be replaced
	 * through setInstance.
	 */
	private static AppConfig instance;
	private static String processingDurationMillis;

	/**
	 * The cast sits inside a try, so a stored value of another type is logged and the field stays
	 * null. A null result is not remembered, so the next call queries the table again.
	 */
	public CompanyDetailsApiConfig getCompanyDetailsApiConfig() {
		if (companyDetailsApiConfig == null) {
			try {
				companyDetailsApiConfig = (CompanyDetailsApiConfig) getFromDbAndUnSerialize("companyDetails");
			} catch (Exception e) {
				Log.e("getCompanyDetailsApiConfig", "" + e);
			}
		}
		return companyDetailsApiConfig;
	}

	/**
	 * Static caches that start as null or false; a null cache means "not loaded yet" to the
	 * getters below.
	 */
	private static CompanyDetailsApiConfig companyDetailsApiConfig = null;
	private static String addressPattern = null;
	private static boolean enableGstRefund = false;
	private static String gstUrl = null;

	/**
	 * Loads once like the other cached getters, but prints the value to standard output on every
	 * call, including when it is null.
	 */
	public String getAddressPattern() {
		if (addressPattern == null) {
			try {
				addressPattern = (String) getFromDbAndUnSerialize("addressPattern");
			} catch (Exception e) {
				Log.e("addressPattern", "" + e);
			}
		}
		System.out.println("addressPattern: " + addressPattern);
		return addressPattern;
	}

	private static HashMap<String, String> aircrafts = null;

	public HashMap<String, String> getAircrafts() {
		if (aircrafts == null) {
			try {
				aircrafts = (HashMap<String, String>) getFromDbAndUnSerialize("aircrafts");
			} catch (Exception e) {
				Log.e("getAircrafts", "" + e);
			}
		}
		return aircrafts;
	}

	/**
	 * Assigns the static field through this, so the new map is seen by every AppConfig object and
	 * stops any later database read for aircrafts.
	 */
	public void setAircrafts(HashMap<String, String> aircrafts) {
		this.aircrafts = aircrafts;
	}

	/**
	 * Static caches for the remaining getters. The boolean and int fields have no "not loaded"
	 * state, so most of their getters reload from the table each time instead of caching.
	 */
	private static boolean authorisedAPI;
	private static boolean success;
	private static String airline;
	private static String lastUpdate;
	private static String defaultAirport;
	private static String airlineCode;
	private static String airlineName;
	private static String defaultCurrency;
	private static String announcement;
	private static List<String> cabinClasses;
	private static List<Airport> airports;
	private static List<AirlineOffice> airlineOffices;
	private static List<CallCenter> callCenters;
	private static boolean askForFFNumberWhenBooking;
	private static boolean askForFFNumberWhenCheckingIn;
	private static boolean askForFFNumberForNextPax;
	private static HashMap<String, Boolean> functionAvailable;
	private static boolean payPalEnabled;
	private static List<String> payPalSupportedCurrencies;
	private static boolean customerJourneyAirline = false;
	private static int cjpShowBookingsFromDay;
	private static boolean oneWorldSupported;
	private static String countryCodeISO3166;
	private static HashMap<String, List<String>> mapValidRoutes = null;
	private static HashMap<String, List<String>> wirecardCreditCardToCurrencyMapping = null;
	private static HashMap<String, Integer> airportsMap = null;

	/**
	 * Returns -1 unless the code is exactly three characters and present in the airports map. For
	 * example, "AB" gives -1 without touching the database, and an unknown three-letter code also
	 * gives -1. The map is loaded first if the cache is empty, and a failed load leaves it null,
	 * which the null check below handles.
	 */
	public int getAirportIndex(String airportCode) {
		int index = -1;
		if (airportCode != null && airportCode.length() == 3) {
			if (airportsMap == null) {
				getAirportsMap();
			}
			// Unknown airport codes keep the -1 index
			Integer value = airportsMap != null ? airportsMap.get(airportCode) : null;
			if (value != null) {
				index = value;
			}
		}
		return index;
	}

	/**
	 * Has no try around the cast, so a stored value that is not a HashMap throws
	 * ClassCastException to the caller, unlike getAircrafts. A missing entry returns null and is
	 * retried on the next call.
	 */
	public HashMap<String, Integer> getAirportsMap() {

		if (airportsMap == null) {
			airportsMap = (HashMap<String, Integer>) getFromDbAndUnSerialize("airportsMap");
		}
		return airportsMap;
	}

	public void setAirportsMap(HashMap<String, Integer> mapAllAirports) {
		airportsMap = mapAllAirports;
	}

	private static HashMap<String, String> termsAndConditions = null;
	private static HashMap<String, String> privacyPolicies = null;
	private static HashMap<String, String> legalTexts = null;
	private static List<AllowedFFProgram> AllowedFFPrograms = null;

	// Needs to be initialised once during App Startup to load app config data from db
	private static Context context = null;
	/**
	 * Replaced on every constructor call, so the most recently built AppConfig decides which
	 * database every later lookup uses.
	 */
	private static DatabaseOps DbOps = null;

	private static List<Country> Countries = null;

	private static CheckinConfig checkinConfig = null;

	/**
	 * Starts as an empty list rather than null, so callers can add to it before any setter runs.
	 */
	private static List<Error> errors = new ArrayList<Error>();

	/**
	 * Keeps the first Context ever seen: a later constructor call does not replace a context that
	 * is already set, yet it still builds a new DatabaseOps from its own argument.
	 */
	public AppConfig(Context con) {

		if (context == null) {
			context = con;
		}
		DbOps = new DatabaseOps(con);

	}

	/**
	 * Synchronized, so concurrent first calls create only one instance. The argument is used only
	 * while no instance exists and no static context was stored yet; after that it is ignored.
	 */
	public static synchronized AppConfig getInstance(Context context) {
		if (instance == null) {
			if (AppConfig.context == null) {
				AppConfig.context = context;
			}
			instance = new AppConfig(AppConfig.context);
		}

		return instance;
	}

	private static int daysToMaxDepartDate = 0;
	private static String generalConditionsUrl = null;

	/**
	 * Central lookup used by every getter. It lowercases the name with an English locale, so
	 * "processingDurationMillis" and "ProcessingDurationMillis" both read the row named
	 * "processingdurationmillis". The table is ConfigCache, keyed by t_configItem_Name, and the
	 * bytes in b_configItem_Value are deserialized. Any exception inside the try is logged and
	 * yields null. A null objectName throws before the try is reached.
	 */
	public Object getFromDbAndUnSerialize(String objectName) {
		objectName = objectName.toLowerCase(Locale.ENGLISH);
		Object uObj = null;
		try {
			uObj = Serializer.deserializeObject(DbOps.getObjectFromDb("ConfigCache", "b_configItem_Value", "t_configItem_Name", objectName));
		} catch (Exception e) {
			Log.e("getFromDbAndUnSerialize", "" + e);
		}
		return uObj;
	}

	/**
	 * Cached as a String. A value set through the setter is returned without touching the
	 * database.
	 */
	public String getProcessingDurationMillis() {
		if (processingDurationMillis == null) {
			processingDurationMillis = (String) getFromDbAndUnSerialize("processingDurationMillis");
		}
		return processingDurationMillis;
	}

	public void setProcessingDurationMillis(String processingDurationMillis) {
		AppConfig.processingDurationMillis = processingDurationMillis;
	}

	/**
	 * Reads the table on every call, so a value given to setAuthorisedAPI is overwritten the next
	 * time this getter runs.
	 */
	public boolean getAuthorisedAPI() {
		authorisedAPI = (Boolean) getFromDbAndUnSerialize("authorisedAPI");
		return authorisedAPI;
	}

	public void setAuthorisedAPI(boolean authorisedAPI) {
		AppConfig.authorisedAPI = authorisedAPI;
	}

	/**
	 * Like getAuthorisedAPI, this is reloaded each call rather than cached.
	 */
	public boolean getSuccess() {
		success = (Boolean) getFromDbAndUnSerialize("success");
		return success;
	}

	public void setSuccess(boolean success) {
		AppConfig.success = success;
	}

	public String getAirline() {
		if (airline == null) {
			airline = (String) getFromDbAndUnSerialize("airline");
		}
		return airline;
	}

	public void setAirline(String airline) {
		AppConfig.airline = airline;
	}

	/**
	 * Never cached: each call replaces the field with the stored value, so the setter's value
	 * lasts only until the next read.
	 */
	public String getLastUpdate() {

		lastUpdate = (String) getFromDbAndUnSerialize("lastUpdate");

		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		AppConfig.lastUpdate = lastUpdate;
	}
	
	public String getGeneralConditionsUrl() {

		if (generalConditionsUrl == null){
			generalConditionsUrl = (String) getFromDbAndUnSerialize("generalConditionsUrl");
		}

		return generalConditionsUrl;
	}
	
	public static void setGeneralConditionsUrl(String url) {
		AppConfig.generalConditionsUrl = url;
	}

	/**
	 * Treats any value at or below zero as not loaded. For example, a stored 30 is read once and
	 * then returned from the cache, but a stored 0 triggers a new query on every call. A failed
	 * cast or unboxing is caught and leaves the previous value in place.
	 */
	public int getDaysToMaxDepartDate() {
		Log.e("APPCONFIG", "daysToMaxDepartDate: " + daysToMaxDepartDate);
		if (daysToMaxDepartDate <= 0) {
			Log.e("APPCONFIG", "1-daysToMaxDepartDate: " + daysToMaxDepartDate);
			try {
				daysToMaxDepartDate = (Integer) getFromDbAndUnSerialize("daysToMaxDepartDate");
			} catch (Exception e) {
				Log.e("getDaysToMaxDepartDate", "" + e);
			}
			Log.e("APPCONFIG", "2-daysToMaxDepartDate: " + daysToMaxDepartDate);
		}
		return daysToMaxDepartDate;
	}

	public void setDaysToMaxDepartDate(int daysToMaxDepartDate) {
		AppConfig.daysToMaxDepartDate = daysToMaxDepartDate;
	}

	public String getDefaultAirport() {
		if (defaultAirport == null) {
			defaultAirport = (String) getFromDbAndUnSerialize("defaultAirport");
		}
		return defaultAirport;
	}

	public void setDefaultAirport(String defaultAirport) {
		AppConfig.defaultAirport = defaultAirport;
	}

	public String getAirlineCode() {
		if (airlineCode == null) {
			airlineCode = (String) getFromDbAndUnSerialize("airlineCode");
		}
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		AppConfig.airlineCode = airlineCode;
	}

	public String getAirlineName() {
		if (airlineName == null) {
			airlineName = (String) getFromDbAndUnSerialize("airlineName");
		}
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		AppConfig.airlineName = airlineName;
	}

	public String getDefaultCurrency() {
		if (defaultCurrency == null) {
			defaultCurrency = (String) getFromDbAndUnSerialize("defaultCurrency");
		}
		return defaultCurrency;
	}

	public void setDefaultCurrency(String defaultCurrency) {
		AppConfig.defaultCurrency = defaultCurrency;
	}

	public String getAnnouncement() {
		if (announcement == null) {
			announcement = (String) getFromDbAndUnSerialize("announcement");
		}
		return announcement;
	}

	/**
	 * Besides storing the text, marks the Observable as changed and notifies observers, so
	 * registered listeners see announcement updates; the other setters do not notify.
	 */
	public void setAnnouncement(String announcement) {
		AppConfig.announcement = announcement;
		this.setChanged();
		this.notifyObservers();
	}

	/**
	 * The table stores a CabinClass object, not a list; only its cabin list is cached. If nothing
	 * is stored, the field stays null and is retried next time.
	 */
	public List<String> getCabinClasses() {
		if (cabinClasses == null) {
			CabinClass tempCC = (CabinClass) getFromDbAndUnSerialize("cabinClasses");
			if (tempCC != null) {
				cabinClasses = tempCC.getCabinList();
			}
		}

		return cabinClasses;
	}

	public void setCabinClasses(List<String> cabinClasses) {
		AppConfig.cabinClasses = cabinClasses;
	}

	public List<Airport> getAirports() {
		if (airports == null) {
			airports = (List<Airport>) getFromDbAndUnSerialize("airports");
		}
		return airports;
	}

	public void setAirports(List<Airport> airports) {
		AppConfig.airports = airports;
	}

	public List<AirlineOffice> getAirlineOffices() {
		if (airlineOffices == null) {
			airlineOffices = (List<AirlineOffice>) getFromDbAndUnSerialize("airlineOffices");
		}
		return airlineOffices;
	}

	public void setAirlineOffices(List<AirlineOffice> airlineOffices) {
		AppConfig.airlineOffices = airlineOffices;
	}

	public List<CallCenter> getCallCenters() {
		if (callCenters == null) {
			callCenters = (List<CallCenter>) getFromDbAndUnSerialize("callCenters");
		}
		return callCenters;
	}

	public void setCallCenters(List<CallCenter> callCenters) {
		AppConfig.callCenters = callCenters;
	}

	/**
	 * Looks up "Countries", which getFromDbAndUnSerialize turns into the row name "countries".
	 */
	public List<Country> getCountries() {
		if (Countries == null) {
			Countries = (List<Country>) getFromDbAndUnSerialize("Countries");
		}
		return Countries;
	}

	public void setCountries(List<Country> countries) {
		Countries = countries;
	}

	/**
	 * Each of the three frequent-flyer flag getters below queries the table on every call and has
	 * no caching.
	 */
	public boolean isAskForFFNumberWhenBooking() {
		askForFFNumberWhenBooking = (Boolean) getFromDbAndUnSerialize("askForFFNumberWhenBooking");
		return askForFFNumberWhenBooking;
	}

	public void setAskForFFNumberWhenBooking(boolean askForFFNumberWhenBooking) {
		AppConfig.askForFFNumberWhenBooking = askForFFNumberWhenBooking;
	}

	public boolean isAskForFFNumberWhenCheckingIn() {
		askForFFNumberWhenCheckingIn = (Boolean) getFromDbAndUnSerialize("askForFFNumberWhenCheckingIn");
		return askForFFNumberWhenCheckingIn;
	}

	public void setAskForFFNumberWhenCheckingIn(boolean askForFFNumberWhenCheckingIn) {
		AppConfig.askForFFNumberWhenCheckingIn = askForFFNumberWhenCheckingIn;
	}

	public boolean isAskForFFNumberForNextPax() {
		askForFFNumberForNextPax = (Boolean) getFromDbAndUnSerialize("askForFFNumberForNextPax");
		return askForFFNumberForNextPax;
	}

	public void setAskForFFNumberForNextPax(boolean askForFFNumberForNextPax) {
		AppConfig.askForFFNumberForNextPax = askForFFNumberForNextPax;
	}

	/**
	 * Cached like the other objects. Its only setter is the setFunctionAvailable overload that
	 * takes a CheckinConfig.
	 */
	public CheckinConfig getCheckinConfig() {
		if (checkinConfig == null) {
			checkinConfig = (CheckinConfig) getFromDbAndUnSerialize("checkinConfig");
		}
		return checkinConfig;
	}

	/**
	 * Despite its name, this overload replaces the cached CheckinConfig returned by
	 * getCheckinConfig and does not touch functionAvailable.
	 */
	public void setFunctionAvailable(CheckinConfig checkinConfig) {
		AppConfig.checkinConfig = checkinConfig;
	}

	public HashMap<String, Boolean> getFunctionAvailable() {
		if (functionAvailable == null) {
			functionAvailable = (HashMap<String, Boolean>) getFromDbAndUnSerialize("functionAvailable");
		}

		return functionAvailable;
	}

	public void setFunctionAvailable(HashMap<String, Boolean> functionAvailable) {
		AppConfig.functionAvailable = functionAvailable;
	}

	/**
	 * Reloaded every call, so setPayPalEnabled affects only reads of the field made before the
	 * next call here.
	 */
	public boolean isPayPalEnabled() {
		payPalEnabled = (Boolean) getFromDbAndUnSerialize("payPalEnabled");
		return payPalEnabled;
	}

	public void setPayPalEnabled(boolean payPalEnabled) {
		AppConfig.payPalEnabled = payPalEnabled;
	}

	public List<String> getPayPalSupportedCurrencies() {
		if (payPalSupportedCurrencies == null) {
			payPalSupportedCurrencies = (List<String>) getFromDbAndUnSerialize("payPalSupportedCurrencies");
		}
		return payPalSupportedCurrencies;
	}

	public void setPayPalSupportedCurrencies(List<String> payPalSupportedCurrencies) {
		AppConfig.payPalSupportedCurrencies = payPalSupportedCurrencies;
	}

	/**
	 * Reloaded every call. If the lookup gives null or a non-Boolean, the cast or unboxing throws
	 * inside the try, the error is logged, and the previous value, false at start, is returned.
	 */
	public boolean isCustomerJourneyAirline() {
		try {
			customerJourneyAirline = (Boolean) getFromDbAndUnSerialize("customerJourneyAirline");
		} catch (Exception e) {
			Log.e("isCustomerJorneyAirline", "" + e);
		}
		return customerJourneyAirline;
	}

	public void setCustomerJourneyAirline(boolean customerJourneyAirline) {
		AppConfig.customerJourneyAirline = customerJourneyAirline;
	}

	/**
	 * Reloaded on every call and unboxed from an Integer.
	 */
	public int getCjpShowBookingsFromDay() {
		cjpShowBookingsFromDay = (Integer) getFromDbAndUnSerialize("cjpShowBookingsFromDay");
		return cjpShowBookingsFromDay;
	}

	public void setCjpShowBookingsFromDay(int cjpShowBookingsFromDay) {
		AppConfig.cjpShowBookingsFromDay = cjpShowBookingsFromDay;
	}

	public boolean isOneWorldSupported() {
		oneWorldSupported = (Boolean) getFromDbAndUnSerialize("oneWorldSupported");
		return oneWorldSupported;
	}

	public void setOneWorldSupported(boolean oneWorldSupported) {
		AppConfig.oneWorldSupported = oneWorldSupported;
	}

	public String getCountryCodeISO3166() {
		if (countryCodeISO3166 == null) {
			countryCodeISO3166 = (String) getFromDbAndUnSerialize("countryCodeISO3166");
		}
		return countryCodeISO3166;
	}

	public void setCountryCodeISO3166(String countryCodeISO3166) {
		AppConfig.countryCodeISO3166 = countryCodeISO3166;
	}

	/**
	 * Loads the map once and keeps it for the rest of the process unless a setter replaces it.
	 */
	public HashMap<String, String> getTermsAndConditions() {

		if (termsAndConditions == null) {
			termsAndConditions = (HashMap<String, String>) getFromDbAndUnSerialize("termsAndConditions");
		}
		return termsAndConditions;
	}

	public void setTermsAndConditions(HashMap<String, String> termsAndConditions) {
		AppConfig.termsAndConditions = termsAndConditions;
	}

	public HashMap<String, String> getPrivacyPolicies() {

		if (privacyPolicies == null) {
			// Reads the row named "privacyPolicy" (lowercased), a key that differs from the field
			// name.
			privacyPolicies = (HashMap<String, String>) getFromDbAndUnSerialize("privacyPolicy");
		}

		System.out.println("privacyPolicies: from getFromDbAndUnSerialize" + privacyPolicies);

		return privacyPolicies;
	}

	public void setMapValidRoutes(HashMap<String, List<String>> mapValidRoutes) {
		AppConfig.mapValidRoutes = mapValidRoutes;
	}

	public HashMap<String, List<String>> getMapValidRoutes() {

		if (mapValidRoutes == null) {
			mapValidRoutes = (HashMap<String, List<String>>) getFromDbAndUnSerialize("mapValidRoutes");
		}
		// Logs the size, or NULL when nothing was loaded, on every call.
		Log.e("LOG_HASMAP", "mapValidRoutes.Size: " + (mapValidRoutes != null ? mapValidRoutes.size() : "NULL"));
		return mapValidRoutes;
	}

	public void setPrivacyPolicies(HashMap<String, String> privacyPolicies) {
		AppConfig.privacyPolicies = privacyPolicies;
	}

	public HashMap<String, String> getLegalTexts() {

		if (legalTexts == null) {
			// Reads the row named "legalText", not "legalTexts".
			legalTexts = (HashMap<String, String>) getFromDbAndUnSerialize("legalText");
		}
		return legalTexts;
	}

	public void setLegalTexts(HashMap<String, String> legalTexts) {
		AppConfig.legalTexts = legalTexts;
	}

	public List<AllowedFFProgram> getAllowedFFPrograms() {

		if (AllowedFFPrograms == null) {
			// Reads the row named "getAllowedFFPrograms", lowercased to "getallowedffprograms"
			// before the query.
			AllowedFFPrograms = (List<AllowedFFProgram>) getFromDbAndUnSerialize("getAllowedFFPrograms");
		}
		return AllowedFFPrograms;
	}

	public void setAllowedFFPrograms(List<AllowedFFProgram> allowedFFPrograms) {
		AllowedFFPrograms = allowedFFPrograms;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Writes the static singleton through this, so the next getInstance call returns the given
	 * object whatever the receiver is.
	 */
	public void setInstance(AppConfig instance) {
		this.instance = instance;
	}

	@Override
	public String toString() {
		// Reads the static fields directly instead of calling the getters, so values never loaded
		// show as null, false or 0.
		return "AppConfig [processingDurationMillis=" + processingDurationMillis + ", authorisedAPI=" + authorisedAPI + ", success=" + success + ", airline=" + airline + ", lastUpdate="
				+ lastUpdate + ", defaultAirport=" + defaultAirport + ", airlineCode=" + airlineCode + ", airlineName=" + airlineName + ", defaultCurrency=" + defaultCurrency
				+ ", cabinClasses=" + cabinClasses + ", airports=" + airports + ", airlineOffices=" + airlineOffices + ", callCenters=" + callCenters + ", askForFFNumberWhenBooking="
				+ askForFFNumberWhenBooking + ", askForFFNumberWhenCheckingIn=" + askForFFNumberWhenCheckingIn + ", askForFFNumberForNextPax=" + askForFFNumberForNextPax
				+ ", functionAvailable=" + functionAvailable + ", payPalEnabled=" + payPalEnabled + ", payPalSupportedCurrencies=" + payPalSupportedCurrencies
				+ ", customerJourneyAirline=" + customerJourneyAirline + ", cjpShowBookingsFromDay=" + cjpShowBookingsFromDay + ", oneWorldSupported=" + oneWorldSupported
				+ ", countryCodeISO3166=" + countryCodeISO3166 + ", termsAndConditions=" + termsAndConditions + ", privacyPolicies=" + privacyPolicies + ", legalTexts=" + legalTexts
				+ ", AllowedFFPrograms=" + AllowedFFPrograms + "]";
	}

	/**
	 * Static list shared by the whole process, the same object until setErrors replaces it.
	 */
	public static List<Error> getErrors() {
		return errors;
	}

	public static void setErrors(List<Error> errors) {
		AppConfig.errors = errors;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Replaces the static context only. DbOps keeps the DatabaseOps built in the constructor, so
	 * database reads do not switch to the new context.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public HashMap<String, List<String>> getWirecardCreditCardToCurrencyMapping() {

		if (wirecardCreditCardToCurrencyMapping == null) {
			wirecardCreditCardToCurrencyMapping = (HashMap<String, List<String>>) getFromDbAndUnSerialize("wirecardCreditCardToCurrencyMapping");
		}
		// Logs the map size, or NULL, on every call, just as getMapValidRoutes does.
		Log.e("LOG_HASMAP", "wirecardCreditCardToCurrencyMapping.Size: " + (wirecardCreditCardToCurrencyMapping != null ? wirecardCreditCardToCurrencyMapping.size() : "NULL"));
		return wirecardCreditCardToCurrencyMapping;
	}

	public static void setWirecardCreditCardToCurrencyMapping(HashMap<String, List<String>> wirecardCCToCurrencyMapping) {
		wirecardCreditCardToCurrencyMapping = wirecardCCToCurrencyMapping;
	}

	/**
	 * Reloaded every call. Any exception from the cast or unboxing is swallowed without logging,
	 * and the previously stored flag is returned.
	 */
	public boolean isEnableGstRefund() {
		try {
			enableGstRefund = (Boolean) getFromDbAndUnSerialize("enableGstRefund");
		} catch (Exception e) {
		}
		return enableGstRefund;
	}

	public static void setEnableGstRefund(boolean enableGstRefund) {
		AppConfig.enableGstRefund = enableGstRefund;
	}

	public String getGstUrl() {

		// Cached like the other strings; a null result is retried on each call.
		if (gstUrl == null) {
			gstUrl = (String) getFromDbAndUnSerialize("gstUrl");
		}
		return gstUrl;
	}

	public static void setGstUrl(String gstUrl) {
		AppConfig.gstUrl = gstUrl;
	}
}
