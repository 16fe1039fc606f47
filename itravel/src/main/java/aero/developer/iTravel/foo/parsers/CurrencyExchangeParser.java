/*
 * Turns a currency-exchange JSON reply into a CurrencyExchange. The constructor first runs
 * RequestFailParser over the reply. If that reports no failure, or lacks either the response text
 * or the status text, parseCurrencyExchange reads the fields, errors and warnings. Otherwise one
 * Error is stored and success is set false. getObject hands back whichever object results.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrencyExchangeParser {

	
	
	/**
	 * Starts as an empty CurrencyExchange, so a null input leaves this default in place and the
	 * failure branch writes its error into it.
	 */
	CurrencyExchange currencyExchange = new CurrencyExchange();	
	
	public CurrencyExchange getObject()
	{
		return currencyExchange;
	}
	
	public CurrencyExchangeParser(JSONObject JO)
	{
		if(JO != null)
		{
			RequestFailParser requestFailedparser = new RequestFailParser(JO);
	    	RequestFail requestFailed = requestFailedparser.getObject();
	    	boolean failed = requestFailed.isFail();
	    	// A reported failure still goes down the parse path when either text is null, so only
	    	// a failure carrying both texts becomes an Error here.
	    	if (! failed || requestFailed.getResponseText() == null || requestFailed.getStatusText() == null)
	    	{
	    		currencyExchange = parseCurrencyExchange(JO);
	    	}else
	    	{
	    		List<Error> addedErrors = new ArrayList<Error>(); 
	    		if (requestFailed.isNoResponse())
		        {
					// Code "-3" marks a request that got no response at all, keeping the response
					// text as detail.
					addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
		        }else
		        {
		        	// The numeric status is turned into the error code string, e.g. status 404
		        	// becomes "404".
		        	addedErrors.add(new Error(requestFailed.getStatus()+"", requestFailed.getStatusText(),requestFailed.getResponseText(), ""));	
		        }
	    		currencyExchange.setErrors(addedErrors);
	    		currencyExchange.setSuccess(false);
	    	}	    	
		}	   	        
	}
	
	private CurrencyExchange parseCurrencyExchange(JSONObject JO)
	{	
		CurrencyExchange currencyexchange = new CurrencyExchange();		
		// optInt gives 0 when the key is missing or not numeric.
		int  processingDurationMillis = JO.optInt("processingDurationMillis");
		boolean  authorisedAPI = Json.getBoolean_FromJsonObject(JO, "authorisedAPI");
		boolean  success = Json.getBoolean_FromJsonObject(JO, "success");
		String  airline = Json.getString_FromJsonObject(JO, "airline");
		double  rateOfExchange = Json.getDouble_FromJsonObject(JO, "rateOfExchange");
		// Read as an int, so a fractional amount such as 12.7 becomes 12, and a missing one
		// becomes 0.
		int  convertedAmount = JO.optInt("convertedAmount");
		ErrorParser errors = new ErrorParser(Json.getJsonArray_FromJsonObject(JO, "Errors"));				
		// Errors come from ErrorParser over the "Errors" array, and warnings from getWarnings on
		// the same reply.
		currencyexchange = new CurrencyExchange(processingDurationMillis, authorisedAPI, success, airline, rateOfExchange,convertedAmount ,errors.getObject(), getWarnings(JO), null);		
		return currencyexchange;
	}
	
	private List<String> getWarnings(JSONObject Json_callBack)
	{
		// With no "Warnings" array the method returns an empty list rather than null.
		JSONArray JA = Json.getJsonArray_FromJsonObject(Json_callBack, "Warnings");
		List<String> WarningsList = new ArrayList<String>();		
		if (JA != null)
		{
			
    		for (int i = 0; i < JA.length(); i++)
			{
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
			}
			
		}
		
		return WarningsList;
	}
	
	
}
