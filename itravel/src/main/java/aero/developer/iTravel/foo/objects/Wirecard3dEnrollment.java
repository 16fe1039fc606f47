/*
 * Holds the parsed reply of a posted enrollment request (transaction, card, amount and three_d_*
 * values) and can send that request itself. Post reads the endpoint from AppStatics and sends the
 * caller's JSON text through HandleInternetCall. A non-empty reply goes through
 * parseWirecard3dEnrollment, which fills the plain fields via parseData, then swaps in a new error
 * list via parseErrors and refills the warning list via parseWarnings. Every outcome is recorded
 * on this same instance: a reply makes Post return this, while a skipped or failed call appends an
 * Error, clears success and returns null. equals, hashCode and toString cover every instance
 * field, so an instance's identity changes as parsing fills it.
 */
package aero.developer.iTravel.foo.objects;

import aero.developer.iTravel.foo.httpRequests.HttpData;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.parsers.ErrorParser;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Json;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serializable, so each value held in a field, including the list implementations and their
 * elements, must itself be serializable for serialization to succeed.
 */
public class Wirecard3dEnrollment implements Serializable
{
	private static final long serialVersionUID = 7651945015600786002L;
	/**
	 * These defaults last only until parseData runs, because it calls a setter for every scalar
	 * field and so overwrites each one with whatever the Json helpers return.
	 */
	private int processingDurationMillis = 0;
	private boolean authorisedAPI = false;
	private boolean success = false;
	private String airline = null;
	private String merchant_account_id = null;
	private String transaction_id = null;
	private String request_id = null;
	private String transaction_type = null;
	private String transaction_state = null;
	private long completion_time_stamp = 0l;
	/**
	 * Starts as an empty list because parseData appends to it rather than replacing it; entries
	 * from an earlier parse on the same instance stay in front of the new ones.
	 */
	private List<String> statuses = new ArrayList<String>();
	private String requested_amount = null;
	private String requested_amount_currency = null;
	private String first_name = null;
	private String last_name = null;
	private String card_token_id = null;
	private String masked_account_number = null;
	private String ip_address = null;
	private String descriptor = null;
	private String authorization_code = null;
	private String three_d_pareq = null;
	private String three_d_acs_url = null;
	private String three_d_cardholder_authentication_status = null;
	private String api_id = null;
	private String theXMLAsStr = null;
	/**
	 * Starts empty so Post can append a failure Error with no null check; parseErrors later swaps
	 * in a whole new list built by ErrorParser. The capitalised list fields are assigned without
	 * this in the constructor and setters.
	 */
	private List<Error> Errors = new ArrayList<Error>();
	private List<String> Warnings = new ArrayList<String>();
	
	public Wirecard3dEnrollment()
	{
		super();
	}

	/**
	 * Stores every argument as given; the three lists are kept by reference, so later appends by
	 * parseData or Post and the in-place clear in parseWarnings act on the caller's own lists.
	 */
	public Wirecard3dEnrollment(int processingDurationMillis,
			boolean authorisedAPI, boolean success, String airline,
			String merchant_account_id, String transaction_id,
			String request_id, String transaction_type,
			String transaction_state, long completion_time_stamp,
			List<String> statuses, String requested_amount,
			String requested_amount_currency, String first_name,
			String last_name, String card_token_id,
			String masked_account_number, String ip_address, String descriptor,
			String authorization_code, String three_d_pareq,
			String three_d_acs_url,
			String three_d_cardholder_authentication_status, String api_id,
			String theXMLAsStr, List<Error> errors, List<String> warnings)
	{
		super();
		this.processingDurationMillis = processingDurationMillis;
		this.authorisedAPI = authorisedAPI;
		this.success = success;
		this.airline = airline;
		this.merchant_account_id = merchant_account_id;
		this.transaction_id = transaction_id;
		this.request_id = request_id;
		this.transaction_type = transaction_type;
		this.transaction_state = transaction_state;
		this.completion_time_stamp = completion_time_stamp;
		this.statuses = statuses;
		this.requested_amount = requested_amount;
		this.requested_amount_currency = requested_amount_currency;
		this.first_name = first_name;
		this.last_name = last_name;
		this.card_token_id = card_token_id;
		this.masked_account_number = masked_account_number;
		this.ip_address = ip_address;
		this.descriptor = descriptor;
		this.authorization_code = authorization_code;
		this.three_d_pareq = three_d_pareq;
		this.three_d_acs_url = three_d_acs_url;
		this.three_d_cardholder_authentication_status = three_d_cardholder_authentication_status;
		this.api_id = api_id;
		this.theXMLAsStr = theXMLAsStr;
		Errors = errors;
		Warnings = warnings;
	}

	/**
	 * Two instances are equal only when all 27 instance fields match: lists compare element by
	 * element through List.equals, strings by content, primitives by value, and null matches only
	 * null.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check, so an instance of a subclass is never equal to one of this class,
		// even with identical field values.
		if (getClass() != obj.getClass())
			return false;
		Wirecard3dEnrollment other = (Wirecard3dEnrollment) obj;
		if (Errors == null) {
			if (other.Errors != null)
				return false;
		} else if (!Errors.equals(other.Errors))
			return false;
		if (Warnings == null) {
			if (other.Warnings != null)
				return false;
		} else if (!Warnings.equals(other.Warnings))
			return false;
		if (airline == null)
		{
			if (other.airline != null)
				return false;
		} else if (!airline.equals(other.airline))
			return false;
		if (api_id == null)
		{
			if (other.api_id != null)
				return false;
		} else if (!api_id.equals(other.api_id))
			return false;
		if (authorisedAPI != other.authorisedAPI)
			return false;
		if (authorization_code == null)
		{
			if (other.authorization_code != null)
				return false;
		} else if (!authorization_code.equals(other.authorization_code))
			return false;
		if (card_token_id == null)
		{
			if (other.card_token_id != null)
				return false;
		} else if (!card_token_id.equals(other.card_token_id))
			return false;
		if (completion_time_stamp != other.completion_time_stamp)
			return false;
		if (descriptor == null)
		{
			if (other.descriptor != null)
				return false;
		} else if (!descriptor.equals(other.descriptor))
			return false;
		if (first_name == null)
		{
			if (other.first_name != null)
				return false;
		} else if (!first_name.equals(other.first_name))
			return false;
		if (ip_address == null)
		{
			if (other.ip_address != null)
				return false;
		} else if (!ip_address.equals(other.ip_address))
			return false;
		if (last_name == null)
		{
			if (other.last_name != null)
				return false;
		} else if (!last_name.equals(other.last_name))
			return false;
		if (masked_account_number == null)
		{
			if (other.masked_account_number != null)
				return false;
		} else if (!masked_account_number.equals(other.masked_account_number))
			return false;
		if (merchant_account_id == null)
		{
			if (other.merchant_account_id != null)
				return false;
		} else if (!merchant_account_id.equals(other.merchant_account_id))
			return false;
		if (processingDurationMillis != other.processingDurationMillis)
			return false;
		if (request_id == null)
		{
			if (other.request_id != null)
				return false;
		} else if (!request_id.equals(other.request_id))
			return false;
		if (requested_amount == null)
		{
			if (other.requested_amount != null)
				return false;
		} else if (!requested_amount.equals(other.requested_amount))
			return false;
		if (requested_amount_currency == null)
		{
			if (other.requested_amount_currency != null)
				return false;
		} else if (!requested_amount_currency.equals(other.requested_amount_currency))
			return false;
		if (statuses == null)
		{
			if (other.statuses != null)
				return false;
		} else if (!statuses.equals(other.statuses))
			return false;
		if (success != other.success)
			return false;
		if (theXMLAsStr == null)
		{
			if (other.theXMLAsStr != null)
				return false;
		} else if (!theXMLAsStr.equals(other.theXMLAsStr))
			return false;
		if (three_d_acs_url == null)
		{
			if (other.three_d_acs_url != null)
				return false;
		} else if (!three_d_acs_url.equals(other.three_d_acs_url))
			return false;
		if (three_d_cardholder_authentication_status == null)
		{
			if (other.three_d_cardholder_authentication_status != null)
				return false;
		} else if (!three_d_cardholder_authentication_status
				.equals(other.three_d_cardholder_authentication_status))
			return false;
		if (three_d_pareq == null)
		{
			if (other.three_d_pareq != null)
				return false;
		} else if (!three_d_pareq.equals(other.three_d_pareq))
			return false;
		if (transaction_id == null)
		{
			if (other.transaction_id != null)
				return false;
		} else if (!transaction_id.equals(other.transaction_id))
			return false;
		if (transaction_state == null)
		{
			if (other.transaction_state != null)
				return false;
		} else if (!transaction_state.equals(other.transaction_state))
			return false;
		if (transaction_type == null)
		{
			if (other.transaction_type != null)
				return false;
		} else if (!transaction_type.equals(other.transaction_type))
			return false;
		return true;
	}

	public String getAirline()
	{
		return airline;
	}

	public String getApi_id()
	{
		return api_id;
	}

	public String getAuthorization_code()
	{
		return authorization_code;
	}

	public String getCard_token_id()
	{
		return card_token_id;
	}

	public long getCompletion_time_stamp()
	{
		return completion_time_stamp;
	}

	public String getDescriptor()
	{
		return descriptor;
	}

	/**
	 * Returns the live list, so a caller that adds to it changes this object's state and therefore
	 * its equals and hashCode results.
	 */
	public List<Error> getErrors()
	{
		return Errors;
	}

	public String getFirst_name()
	{
		return first_name;
	}

	public String getIp_address()
	{
		return ip_address;
	}

	public String getLast_name()
	{
		return last_name;
	}

	public String getMasked_account_number()
	{
		return masked_account_number;
	}

	public String getMerchant_account_id()
	{
		return merchant_account_id;
	}

	public int getProcessingDurationMillis()
	{
		return processingDurationMillis;
	}

	public String getRequest_id()
	{
		return request_id;
	}

	public String getRequested_amount()
	{
		return requested_amount;
	}

	public String getRequested_amount_currency()
	{
		return requested_amount_currency;
	}

	public List<String> getStatuses()
	{
		return statuses;
	}

	public String getTheXMLAsStr()
	{
		return theXMLAsStr;
	}

	public String getThree_d_acs_url()
	{
		return three_d_acs_url;
	}

	public String getThree_d_cardholder_authentication_status()
	{
		return three_d_cardholder_authentication_status;
	}

	public String getThree_d_pareq()
	{
		return three_d_pareq;
	}

	public String getTransaction_id()
	{
		return transaction_id;
	}

	public String getTransaction_state()
	{
		return transaction_state;
	}

	public String getTransaction_type()
	{
		return transaction_type;
	}

	public List<String> getWarnings()
	{
		return Warnings;
	}

	/**
	 * Folds the same 27 fields as equals, so equal objects hash alike. Because parsing and the
	 * setters change these fields, an instance stored as a HashMap key or in a HashSet must not be
	 * changed while it is there.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Worked start for a fresh instance: Errors is an empty ArrayList with hash 1, so 31*1+1 =
		// 32; the empty Warnings list gives 31*32+1 = 993; a null airline then adds 0, giving
		// 30783.
		int result = 1;
		result = prime
				* result
				+ ((Errors == null) ? 0 : Errors.hashCode());
		result = prime
				* result
				+ ((Warnings == null) ? 0 : Warnings.hashCode());
		result = prime * result
				+ ((airline == null) ? 0 : airline.hashCode());
		result = prime * result
				+ ((api_id == null) ? 0 : api_id.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false; success is folded
		// the same way below.
		result = prime * result + (authorisedAPI ? 1231 : 1237);
		result = prime
				* result
				+ ((authorization_code == null) ? 0
						: authorization_code.hashCode());
		result = prime
				* result
				+ ((card_token_id == null) ? 0 : card_token_id
						.hashCode());
		// Folds the 64-bit value into 32 bits as Long.hashCode does: for 4294967301 (2^32 + 5) the
		// shifted high word is 1, the XOR gives 4294967300, and the int cast keeps the low 32
		// bits, 4.
		result = prime
				* result
				+ (int) (completion_time_stamp ^ (completion_time_stamp >>> 32));
		result = prime
				* result
				+ ((descriptor == null) ? 0 : descriptor.hashCode());
		result = prime * result
				+ ((first_name == null) ? 0 : first_name.hashCode());
		result = prime * result
				+ ((ip_address == null) ? 0 : ip_address.hashCode());
		result = prime * result
				+ ((last_name == null) ? 0 : last_name.hashCode());
		result = prime
				* result
				+ ((masked_account_number == null) ? 0
						: masked_account_number.hashCode());
		result = prime
				* result
				+ ((merchant_account_id == null) ? 0
						: merchant_account_id.hashCode());
		// The int is added as is; overflow in the running sum simply wraps, which still yields a
		// usable hash.
		result = prime * result + processingDurationMillis;
		result = prime * result
				+ ((request_id == null) ? 0 : request_id.hashCode());
		result = prime
				* result
				+ ((requested_amount == null) ? 0
						: requested_amount.hashCode());
		result = prime
				* result
				+ ((requested_amount_currency == null) ? 0
						: requested_amount_currency.hashCode());
		result = prime * result
				+ ((statuses == null) ? 0 : statuses.hashCode());
		result = prime * result + (success ? 1231 : 1237);
		result = prime * result
				+ ((theXMLAsStr == null) ? 0 : theXMLAsStr.hashCode());
		result = prime
				* result
				+ ((three_d_acs_url == null) ? 0 : three_d_acs_url
						.hashCode());
		result = prime
				* result
				+ ((three_d_cardholder_authentication_status == null) ? 0
						: three_d_cardholder_authentication_status
								.hashCode());
		result = prime
				* result
				+ ((three_d_pareq == null) ? 0 : three_d_pareq.hashCode());
		result = prime
				* result
				+ ((transaction_id == null) ? 0 : transaction_id.hashCode());
		result = prime
				* result
				+ ((transaction_state == null) ? 0 : transaction_state
						.hashCode());
		result = prime
				* result
				+ ((transaction_type == null) ? 0 : transaction_type
						.hashCode());
		return result;
	}

	public boolean isAuthorisedAPI()
	{
		return authorisedAPI;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setAirline(String airline)
	{
		this.airline = airline;
	}

	public void setApi_id(String api_id)
	{
		this.api_id = api_id;
	}

	public void setAuthorisedAPI(boolean authorisedAPI)
	{
		this.authorisedAPI = authorisedAPI;
	}

	public void setAuthorization_code(String authorization_code)
	{
		this.authorization_code = authorization_code;
	}

	public void setCard_token_id(String card_token_id)
	{
		this.card_token_id = card_token_id;
	}

	public void setCompletion_time_stamp(long completion_time_stamp)
	{
		this.completion_time_stamp = completion_time_stamp;
	}

	public void setDescriptor(String descriptor)
	{
		this.descriptor = descriptor;
	}

	/**
	 * Replaces the list reference; a later failed Post appends to whatever list is set here.
	 */
	public void setErrors(List<Error> errors)
	{
		Errors = errors;
	}

	public void setFirst_name(String first_name)
	{
		this.first_name = first_name;
	}

	public void setIp_address(String ip_address)
	{
		this.ip_address = ip_address;
	}

	public void setLast_name(String last_name)
	{
		this.last_name = last_name;
	}

	public void setMasked_account_number(String masked_account_number)
	{
		this.masked_account_number = masked_account_number;
	}

	public void setMerchant_account_id(String merchant_account_id)
	{
		this.merchant_account_id = merchant_account_id;
	}

	public void setProcessingDurationMillis(int processingDurationMillis)
	{
		this.processingDurationMillis = processingDurationMillis;
	}

	public void setRequest_id(String request_id)
	{
		this.request_id = request_id;
	}

	public void setRequested_amount(String requested_amount)
	{
		this.requested_amount = requested_amount;
	}

	public void setRequested_amount_currency(String requested_amount_currency)
	{
		this.requested_amount_currency = requested_amount_currency;
	}

	public void setStatuses(List<String> statuses)
	{
		this.statuses = statuses;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public void setTheXMLAsStr(String theXMLAsStr)
	{
		this.theXMLAsStr = theXMLAsStr;
	}

	public void setThree_d_acs_url(String three_d_acs_url)
	{
		this.three_d_acs_url = three_d_acs_url;
	}

	public void setThree_d_cardholder_authentication_status(
			String three_d_cardholder_authentication_status)
	{
		this.three_d_cardholder_authentication_status = three_d_cardholder_authentication_status;
	}

	public void setThree_d_pareq(String three_d_pareq)
	{
		this.three_d_pareq = three_d_pareq;
	}

	public void setTransaction_id(String transaction_id)
	{
		this.transaction_id = transaction_id;
	}

	public void setTransaction_state(String transaction_state)
	{
		this.transaction_state = transaction_state;
	}

	public void setTransaction_type(String transaction_type)
	{
		this.transaction_type = transaction_type;
	}

	public void setWarnings(List<String> warnings)
	{
		Warnings = warnings;
	}

	/**
	 * Lists every field in declaration order, with statuses, Errors and Warnings rendered through
	 * their own toString.
	 */
	@Override
	public String toString()
	{
		return "Wirecard3dEnrollment [processingDurationMillis="
				+ processingDurationMillis + ", authorisedAPI=" + authorisedAPI
				+ ", success=" + success + ", airline=" + airline
				+ ", merchant_account_id=" + merchant_account_id
				+ ", transaction_id=" + transaction_id + ", request_id="
				+ request_id + ", transaction_type=" + transaction_type
				+ ", transaction_state=" + transaction_state
				+ ", completion_time_stamp=" + completion_time_stamp
				+ ", statuses=" + statuses + ", requested_amount="
				+ requested_amount + ", requested_amount_currency="
				+ requested_amount_currency + ", first_name=" + first_name
				+ ", last_name=" + last_name + ", card_token_id="
				+ card_token_id + ", masked_account_number="
				+ masked_account_number + ", ip_address=" + ip_address
				+ ", descriptor=" + descriptor + ", authorization_code="
				+ authorization_code + ", three_d_pareq=" + three_d_pareq
				+ ", three_d_acs_url=" + three_d_acs_url
				+ ", three_d_cardholder_authentication_status="
				+ three_d_cardholder_authentication_status + ", api_id=" + api_id
				+ ", theXMLAsStr=" + theXMLAsStr + ", Errors=" + Errors
				+ ", Warnings=" + Warnings + "]";
	}

	/**
	 * Posts the body j to url and returns the reply text, or null when there is no usable reply:
	 * no HttpData object, null content, a reply that is blank after trimming, or any exception.
	 * Only the null-content and blank cases add a message to Json.errors; a null HttpData or an
	 * exception adds none there.
	 */
	private String HandleInternetCall(String url, String j)
	{
		String content = null;
		try
		{
			HttpData HD  = HttpRequest.postHttpStringData(url, j);
			
			// content stays null unless a response object came back; the second check then reports
			// only on responses that exist.
			if ( HD != null )
			{
				content = HD.content;
			}
			if ( HD != null )
			{
				if ( content == null )
				{
					Functions.println("No_Internet");
					Json.errors.add("No_Internet");
				}
				else if ( content.trim().equalsIgnoreCase("") )
				{
					// Whitespace-only replies count as empty: "  \n" trims to "", is logged as
					// Empty_Response and is turned into null, so Post treats it like a failed
					// call.
					Functions.println("Empty_Response");
					Json.errors.add("Empty_Response");
					content = null;
				}
				else
				{
					Functions.println("Internet_OK");
					Functions.println("Internet: " + content);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure during the request, runtime exceptions included, is caught here and
			// reaches the caller only as a null reply.
			content = null;
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Reads the Warnings array into the current warnings list, reusing that list object when one
	 * is set. The list is cleared first, so a reply with no Warnings array leaves it empty instead
	 * of keeping earlier warnings.
	 */
	public void parseWarnings(JSONObject JO)
	{
		JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
		
		List<String> WarningsList = getWarnings();
		// A null list, possible after setWarnings(null) or the full constructor, is replaced by a
		// new one, which setWarnings then stores.
		if ( WarningsList == null )
		{
			WarningsList  = new ArrayList<String>();
		}
		// Clearing works in place, so a list handed in through the constructor or setWarnings
		// loses its contents as well.
		WarningsList.clear();
		
		if ( JA != null )
		{
			for ( int i = 0; i < JA.length(); i ++ )
			{
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
			}
		}
		
		// Needed only when a new list was created above; otherwise it stores the same reference
		// again.
		setWarnings(WarningsList);
		
	}
	
	/**
	 * Does exactly what parseWirecard3dEnrollment(String) does; the two names differ only in the
	 * case of the first letter.
	 */
	public void ParseWirecard3dEnrollment(String jsonString)
	{
		JSONObject jsonObject = Json.getJSONObject_FromString(jsonString);
		parseWirecard3dEnrollment(jsonObject);
	}
	
	/**
	 * Sends jsonPostString to the enrollment URL and parses the reply into this object. On failure
	 * it returns null and leaves the reason in getErrors() with success set to false, so callers
	 * must read failures from the instance they called, not from the return value.
	 */
	public Wirecard3dEnrollment Post(Context context, String jsonPostString)
	{
		
		// The URL is looked up from the given Context on every call, so it follows whatever
		// AppStatics returns at that moment.
		String url = AppStatics.getWirecardEnrollmentURL(context);
		System.out.println("URLWIRECARD: " + url);
		
		
		// A null body skips the network call entirely and records code -5 instead of -2.
		if ( jsonPostString != null )
		{
			String callback = HandleInternetCall(url,jsonPostString);
			
			System.out.println("URLWIRECARD: " + callback);
			
			// Any non-null text is parsed here; since parsing replaces Errors, an Error appended
			// by an earlier failed Post on this instance does not survive a later successful one.
			if ( callback != null )
			{
				parseWirecard3dEnrollment(callback);
				return this;
			}
			else 
			{
				// Code -2 is recorded for every null result of HandleInternetCall, which also
				// covers a blank reply and a caught exception, not only a lost connection.
				Errors.add(new Error("-2", "No_Internet","Internet Connection Problem",""));
				// The new entry is already in Errors; this stores the same list reference again.
				setErrors(Errors);
				setSuccess(false);
			}
				
		}
		else
		{
			Functions.println("TravelApiLib Error: Posting an Empty String.");
				
			Errors.add(new Error("-5", "Posting Class Data Destroyed (by GC)",
						"Error: no data to post.",""));
			setErrors(Errors);
			setSuccess(false);
		}
		
		// Reached by both failure branches; only the reply branch returns this.
		return null;
	}
	
	/**
	 * Turns the text into a JSONObject through the Json helper and parses that object in full.
	 */
	public void parseWirecard3dEnrollment(String jsonString)
	{
		JSONObject jsonObject = Json.getJSONObject_FromString(jsonString);
		parseWirecard3dEnrollment(jsonObject);
	}
	
	/**
	 * Fills scalar fields and statuses first, then swaps in the error list and refills the warning
	 * list; each step reads JO on its own, so their order does not change the values read.
	 */
	public void parseWirecard3dEnrollment(JSONObject jsonObject)
	{	
		parseData(jsonObject);
		parseErrors(jsonObject);
		parseWarnings(jsonObject);
	}
	
	/**
	 * Unlike parseWarnings, this swaps in the list ErrorParser builds rather than refilling the
	 * current one, so a list a caller obtained earlier from getErrors keeps its old entries.
	 */
	public void parseErrors(JSONObject JO)
	{
		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO,"Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		setErrors(Ep.getObject());
	}
	
	/**
	 * Copies each scalar key into its field through its setter with the typed Json getters; each
	 * of these fields is overwritten on every call, whatever the reply holds.
	 */
	public void parseData(JSONObject JO)
	{
		setProcessingDurationMillis(Json.getInteger_FromJsonObject(JO, "processingDurationMillis"));
		setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO,"authorisedAPI"));
		setSuccess(Json.getBoolean_FromJsonObject(JO,"success"));
		setAirline(Json.getString_FromJsonObject(JO,"airline"));
		setMerchant_account_id(Json.getString_FromJsonObject(JO,"merchant_account_id"));
		setTransaction_id(Json.getString_FromJsonObject(JO,"transaction_id"));
		setRequest_id(Json.getString_FromJsonObject(JO,"request_id"));
		setTransaction_type(Json.getString_FromJsonObject(JO,"transaction_type"));
		setTransaction_state(Json.getString_FromJsonObject(JO,"transaction_state"));
		setCompletion_time_stamp(Json.getLong_FromJsonObject(JO,"completion_time_stamp"));
		
		// statuses is the only list read here; when the key yields no array, the existing statuses
		// list is left exactly as it was.
		JSONArray statuses_ar = Json.getJsonArray_FromJsonObject(JO, "statuses");
		
		if ( statuses_ar != null )
		{
			for ( int i = 0; i < statuses_ar.length(); i ++ )
			{
				// Appends without clearing first, so parsing a reply with statuses ["a"] twice on
				// one instance leaves ["a", "a"].
				statuses.add(Json.getString_FromJsonArray(statuses_ar,i));
			}
			// Stores the same list reference it just appended to; the field already holds these
			// entries.
			setStatuses(statuses);
		}
		
		setRequested_amount(Json.getString_FromJsonObject(JO,"requested_amount"));
		setRequested_amount_currency(Json.getString_FromJsonObject(JO,"requested_amount_currency"));
		setFirst_name(Json.getString_FromJsonObject(JO,"first_name"));
		setLast_name(Json.getString_FromJsonObject(JO,"last_name"));
		setCard_token_id(Json.getString_FromJsonObject(JO,"card_token_id"));
		setMasked_account_number(Json.getString_FromJsonObject(JO,"masked_account_number"));
		setIp_address(Json.getString_FromJsonObject(JO,"ip_address"));
		setDescriptor(Json.getString_FromJsonObject(JO,"descriptor"));
		setAuthorization_code(Json.getString_FromJsonObject(JO,"authorization_code"));
		setThree_d_pareq(Json.getString_FromJsonObject(JO,"three_d_pareq"));
		setThree_d_acs_url(Json.getString_FromJsonObject(JO,"three_d_acs_url"));
		setThree_d_cardholder_authentication_status(Json.getString_FromJsonObject(JO,"three_d_cardholder_authentication_status"));
		setApi_id(Json.getString_FromJsonObject(JO,"api_id"));
		// theXMLAsStr is read as a plain string value from the reply and kept as text; nothing
		// here parses its contents.
		setTheXMLAsStr(Json.getString_FromJsonObject(JO,"theXMLAsStr"));
	}
	
}
