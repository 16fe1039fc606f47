/*
 * Converts a delayed-baggage JSON response into a Baggage object that callers fetch through
 * getObject. The constructor runs StartParsing only for non-null input. StartParsing first asks
 * RequestFailParser whether the HTTP call itself failed and, if so, records one error and marks
 * the result unsuccessful. Otherwise it fills errors, header fields and warnings from the body,
 * and only when the error list is empty it deserializes names, phones, addresses and bags with
 * Gson. noProblem and printErrorDetails read the filled object afterwards, and noProblem also
 * appends errors to it.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Address;
import aero.developer.iTravel.foo.objects.Baggage;
import aero.developer.iTravel.foo.objects.BaggagesPhoneNumber;
import aero.developer.iTravel.foo.objects.DelayedBag;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelApiDelayedBaggageParser {
	/**
	 * Replaced again in the constructor, so a null input still leaves an empty, non-null Baggage
	 * for getObject.
	 */
	Baggage BaggageObject = new Baggage();
	
	public TravelApiDelayedBaggageParser(JSONObject JO) {
		BaggageObject = new Baggage();
		if (JO != null) {
	   		StartParsing(JO);
	   	}
	}

	public Baggage getObject() {
		return BaggageObject;
	}
	
	public void StartParsing(JSONObject JO) {
		// Parse Errors and warnings
		List<Error> addedErrors=new ArrayList<Error>();
		RequestFailParser requestFailedparser=new RequestFailParser(JO);
		RequestFail requestFailed=requestFailedparser.getObject();
		// The failure branch needs both texts to be non-null; a failed request missing either one
		// falls through and its JSON is parsed as a normal body.
		if (requestFailed.isFail() && requestFailed.getResponseText()!=null && requestFailed.getStatusText()!=null){
			// No response at all maps to the fixed code "-3"; otherwise the numeric HTTP status
			// becomes the code as text, for example status 404 gives "404".
			if (requestFailed.isNoResponse())
				addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
			else
				addedErrors.add(new Error(""+requestFailed.getStatus(), requestFailed.getStatusText(), requestFailed.getResponseText(), ""));
			BaggageObject.setErrors(addedErrors);
			BaggageObject.setSuccess(false);
		}
		else{
			// SetErrors must run before the size check below, since that check decides whether any
			// body data is read.
			SetErrors(JO);
			SetAllStrings(JO);
			List<String> warnings=getWarnings(JO);
			BaggageObject.setWarnings(warnings);
			// Passenger, phone, address and bag data are read only when the Errors array produced
			// no entries.
			if (BaggageObject.getErrors().size()==0){	
				
				Gson gson = new Gson();
				
				// The value is a JSON array held as a string, and Gson parses it into String[];
				// the temporary array only supplies the class String[], so its length does not
				// matter.
				String [] passengerFullNames = gson.fromJson(Json.getString_FromJsonObject(JO, "passengerFullNames"), new String[Json.getString_FromJsonObject(JO, "passengerFullNames").length()].getClass());
				String [] passengerSurnames = gson.fromJson(Json.getString_FromJsonObject(JO, "passengerSurnames"), new String[Json.getString_FromJsonObject(JO, "passengerSurnames").length()].getClass());
				
				// The anonymous TypeToken subclass keeps the generic element type, which erasure
				// would lose, so Gson builds BaggagesPhoneNumber elements.
				Type listType = new TypeToken<List<BaggagesPhoneNumber>>(){}.getType();
				List<BaggagesPhoneNumber> phones = new ArrayList<BaggagesPhoneNumber>();
				// JO.getString throws JSONException when the key is absent; both exceptions are
				// only printed, so phones keeps its empty list.
				try {
					phones = gson.fromJson(JO.getString("phones"), listType);
					// Gson returns null for an empty or "null" string, so setPhones receives an
					// empty list instead.
					if (phones == null)
						phones = new ArrayList<BaggagesPhoneNumber>();
					System.out.println(phones.toString());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Each address is parsed in its own try block, so a missing or malformed one stays
				// null without affecting the others.
				Address deliveryAddress = null;
				try {
					deliveryAddress = gson.fromJson(JO.getString("deliveryAddress"), Address.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
				Address tempAddress = null;
				try {
					tempAddress = gson.fromJson(JO.getString("tempAddress"), Address.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
				Address permanentAddress = null;
				try {
					permanentAddress = gson.fromJson(JO.getString("permanentAddress"), Address.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
				String tempAddressValidityDate=Json.getString_FromJsonObject(JO, "tempAddressValidityDate");
				String deliveryInstructions=Json.getString_FromJsonObject(JO, "deliveryInstructions");
				
				Type BagListType = new TypeToken<List<DelayedBag>>(){}.getType();
				List<DelayedBag> delayedBags = new ArrayList<DelayedBag>();
				
				// When the key is missing or malformed, the exception is printed and delayedBags
				// stays the empty list created above.
				try {
					delayedBags = gson.fromJson(JO.getString("delayedBags"), BagListType);
					System.out.println(delayedBags.toString());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
				// Every parsed value is stored only after all parsing has finished, and fields
				// that failed to parse keep their defaults.
				BaggageObject.setPassengerFullNames(passengerFullNames);
				BaggageObject.setPassengerSurnames(passengerSurnames);
				BaggageObject.setPhones(phones);
				BaggageObject.setDeliveryAddress(deliveryAddress);
				BaggageObject.setTempAddress(tempAddress);
				BaggageObject.setPermanentAddress(permanentAddress);
				BaggageObject.setTempAddressValidityDate(tempAddressValidityDate);
				BaggageObject.setDeliveryInstructions(deliveryInstructions);
				BaggageObject.setDelayedBags(delayedBags);
			}
		}
	}
	
	
	
	/**
	 * These header fields are read whether or not the body reported errors, so success comes from
	 * the body's own flag.
	 */
	public void SetAllStrings(JSONObject JO){
		BaggageObject.setProcessingDurationMillis(Json.getString_FromJsonObject(JO, "processingDurationMillis"));
		BaggageObject.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
		BaggageObject.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
		BaggageObject.setAirline(Json.getString_FromJsonObject(JO, "airline"));
	}
	
	/**
	 * The ErrorParser result replaces any error list already on the object.
	 */
	public void SetErrors(JSONObject JO){
		JSONArray Errors_Array=Json.getJsonArray_FromJsonObject(JO, "Errors");
		ErrorParser Ep= new ErrorParser(Errors_Array);
		BaggageObject.setErrors(Ep.getObject());
	}
	
	/**
	 * Returns an empty list, never null, when the Warnings array is absent.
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
	 * True only when the call was authorised, succeeded and has no errors. Otherwise it appends
	 * one synthetic error per failing flag, so a call with both flags false adds two errors, and
	 * each further call adds them again.
	 */
	public boolean noProblem(){
		if (BaggageObject.isAuthorisedAPI() && BaggageObject.isSuccess() && (BaggageObject.getErrors()==null || BaggageObject.getErrors().size()==0))
			return true;
		else{
			if (!BaggageObject.isAuthorisedAPI())
				BaggageObject.getErrors().add(new Error("-3", "No Authorization", "Not Authorized to access server", ""));
			if (!BaggageObject.isSuccess())
				BaggageObject.getErrors().add(new Error("-3", "Failed", "Succes=false", ""));
			return false;
		}
	}
	
	/**
	 * The value -1 marks a null error list, which keeps it apart from an empty list (0); messages
	 * are printed only when the count is positive.
	 */
	public void printErrorDetails(){
		int e=-1;
		if(BaggageObject.getErrors()!=null)
			e=BaggageObject.getErrors().size();
		Functions.println("Error Details: " + "\nAuthorized: " +  BaggageObject.isAuthorisedAPI() + "\nSuccess: " + BaggageObject.isSuccess() + "\n#Error: " + e);
		if (e>0){
			for (int i=0; i<BaggageObject.getErrors().size(); i++){
				Functions.println("Error(" +( i+1) +"): " + BaggageObject.getErrors().get(i).getMessage());
			}
		}
	}
	
}
