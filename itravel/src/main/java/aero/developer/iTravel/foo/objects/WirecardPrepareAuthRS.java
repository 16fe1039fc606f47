/*
 * Holds a payment gateway's prepare-authorization reply and turns it into a card-authorization
 * form string. Post finds the device IP and the encoded redirect URL, builds the request URL
 * through AppStatics, sends the JSON body through HandleInternetCall, then fills this same
 * instance via ParseWirecardPrepareAuthRS, parsePrepareAuthRS, parseErrors and parseWarnings.
 * getQueryParams then reads the parsed fields, adds the card details passed to it, and joins
 * everything with '&'. Because Post fills and returns the object it was called on, a reply must be
 * parsed before getQueryParams for the signature, amount and id fields to be present.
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mutable response holder whose fields are written by the setters, the full constructor or
 * parseErrors, and read back by getQueryParams.
 */
public class WirecardPrepareAuthRS implements Serializable {


    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes,
     * which a generated id would not.
     */
    private static final long serialVersionUID = 1259583004474711527L;
    private int processingDurationMillis;
    private boolean authorisedAPI;
    private boolean success;
    private String airline;
    private String merchant_account_id;
    private String request_id;
    private String requested_amount;
    private String requested_amount_currency;
    private String request_signature;
    /**
     * These defaults ("authorization", "debit", "creditcard") last only until parseErrors runs,
     * because it overwrites all three with whatever the Json helpers return for the reply,
     * including when a key is missing.
     */
    private String transaction_type="authorization";
    private String transaction_type_debit="debit";
    private String request_signature_debit;
    private String request_time_stamp;
    private String payment_method="creditcard";
    private String redirect_url;
    private String ip_address;
    private String pnr;
    private String postUrl;
    /**
     * Both lists start empty and are package-private. Post appends to Errors directly on failure,
     * so Errors must be non-null and mutable at that point. parseErrors replaces Errors wholesale,
     * while parseWarnings clears and refills the existing Warnings list.
     */
    List<Error> Errors=new ArrayList<>();
    List<String> Warnings=new ArrayList<>();

    public String getTransaction_type_debit() {
        return transaction_type_debit;
    }

    public void setTransaction_type_debit(String transaction_type_debit) {
        this.transaction_type_debit = transaction_type_debit;
    }

    public String getRequest_signature_debit() {
        return request_signature_debit;
    }

    public void setRequest_signature_debit(String request_signature_debit) {
        this.request_signature_debit = request_signature_debit;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public WirecardPrepareAuthRS(){}

    /**
     * transaction_type_debit and request_signature_debit are not parameters here, so they keep
     * "debit" and null. The errors and warnings lists are stored by reference, not copied.
     */
    public WirecardPrepareAuthRS(int processingDurationMillis, boolean authorisedAPI, boolean success, String airline, String merchant_account_id, String request_id, String requested_amount, String requested_amount_currency, String request_signature, String transaction_type, String request_time_stamp, String payment_method, String redirect_url, String ip_address,String pnr,String postUrl , List<Error> errors, List<String> warnings) {
        this.processingDurationMillis = processingDurationMillis;
        this.authorisedAPI = authorisedAPI;
        this.success = success;
        this.airline = airline;
        this.merchant_account_id = merchant_account_id;
        this.request_id = request_id;
        this.requested_amount = requested_amount;
        this.requested_amount_currency = requested_amount_currency;
        this.request_signature = request_signature;
        this.transaction_type = transaction_type;
        this.request_time_stamp = request_time_stamp;
        this.payment_method = payment_method;
        this.redirect_url = redirect_url;
        this.ip_address = ip_address;
        this.postUrl=postUrl;
        Errors = errors;
        Warnings = warnings;
        this.pnr=pnr;
    }

    public int getProcessingDurationMillis() {
        return processingDurationMillis;
    }

    public void setProcessingDurationMillis(int processingDurationMillis) {
        this.processingDurationMillis = processingDurationMillis;
    }

    public boolean isAuthorisedAPI() {
        return authorisedAPI;
    }

    public void setAuthorisedAPI(boolean authorisedAPI) {
        this.authorisedAPI = authorisedAPI;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getMerchant_account_id() {
        return merchant_account_id;
    }

    public void setMerchant_account_id(String merchant_account_id) {
        this.merchant_account_id = merchant_account_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getRequested_amount() {
        return requested_amount;
    }

    public void setRequested_amount(String requested_amount) {
        this.requested_amount = requested_amount;
    }

    public String getRequested_amount_currency() {
        return requested_amount_currency;
    }

    public void setRequested_amount_currency(String requested_amount_currency) {
        this.requested_amount_currency = requested_amount_currency;
    }

    public String getRequest_signature() {
        return request_signature;
    }

    public void setRequest_signature(String request_signature) {
        this.request_signature = request_signature;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getRequest_time_stamp() {
        return request_time_stamp;
    }

    public void setRequest_time_stamp(String request_time_stamp) {
        this.request_time_stamp = request_time_stamp;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public List<Error> getErrors() {
        return Errors;
    }

    public void setErrors(List<Error> errors) {
        Errors = errors;
    }

    public List<String> getWarnings() {
        return Warnings;
    }

    public void setWarnings(List<String> warnings) {
        Warnings = warnings;
    }

    /**
     * Folds each field into a 31-based hash. It covers the same fields equals compares, so it
     * skips transaction_type_debit and request_signature_debit and stays consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = processingDurationMillis;
        result = 31 * result + (authorisedAPI ? 1 : 0);
        result = 31 * result + (success ? 1 : 0);
        result = 31 * result + (airline != null ? airline.hashCode() : 0);
        result = 31 * result + (merchant_account_id != null ? merchant_account_id.hashCode() : 0);
        result = 31 * result + (request_id != null ? request_id.hashCode() : 0);
        result = 31 * result + (requested_amount != null ? requested_amount.hashCode() : 0);
        result = 31 * result + (requested_amount_currency != null ? requested_amount_currency.hashCode() : 0);
        result = 31 * result + (request_signature != null ? request_signature.hashCode() : 0);
        result = 31 * result + (transaction_type != null ? transaction_type.hashCode() : 0);
        result = 31 * result + (request_time_stamp != null ? request_time_stamp.hashCode() : 0);
        result = 31 * result + (payment_method != null ? payment_method.hashCode() : 0);
        result = 31 * result + (redirect_url != null ? redirect_url.hashCode() : 0);
        result = 31 * result + (ip_address != null ? ip_address.hashCode() : 0);
        result = 31 * result + (pnr != null ? pnr.hashCode() : 0);
        result = 31 * result + (postUrl != null ? postUrl.hashCode() : 0);
        result = 31 * result + (Errors != null ? Errors.hashCode() : 0);
        result = 31 * result + (Warnings != null ? Warnings.hashCode() : 0);
        return result;
    }

    /**
     * Uses instanceof, so a subclass instance can compare equal. Two objects that differ only in
     * the two debit fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WirecardPrepareAuthRS)) return false;

        WirecardPrepareAuthRS that = (WirecardPrepareAuthRS) o;

        if (getProcessingDurationMillis() != that.getProcessingDurationMillis()) return false;
        if (isAuthorisedAPI() != that.isAuthorisedAPI()) return false;
        if (isSuccess() != that.isSuccess()) return false;
        if (getAirline() != null ? !getAirline().equals(that.getAirline()) : that.getAirline() != null)
            return false;
        if (getMerchant_account_id() != null ? !getMerchant_account_id().equals(that.getMerchant_account_id()) : that.getMerchant_account_id() != null)
            return false;
        if (getRequest_id() != null ? !getRequest_id().equals(that.getRequest_id()) : that.getRequest_id() != null)
            return false;
        if (getRequested_amount() != null ? !getRequested_amount().equals(that.getRequested_amount()) : that.getRequested_amount() != null)
            return false;
        if (getRequested_amount_currency() != null ? !getRequested_amount_currency().equals(that.getRequested_amount_currency()) : that.getRequested_amount_currency() != null)
            return false;
        if (getRequest_signature() != null ? !getRequest_signature().equals(that.getRequest_signature()) : that.getRequest_signature() != null)
            return false;
        if (getTransaction_type() != null ? !getTransaction_type().equals(that.getTransaction_type()) : that.getTransaction_type() != null)
            return false;
        if (getRequest_time_stamp() != null ? !getRequest_time_stamp().equals(that.getRequest_time_stamp()) : that.getRequest_time_stamp() != null)
            return false;
        if (getPayment_method() != null ? !getPayment_method().equals(that.getPayment_method()) : that.getPayment_method() != null)
            return false;
        if (getRedirect_url() != null ? !getRedirect_url().equals(that.getRedirect_url()) : that.getRedirect_url() != null)
            return false;
        if (getIp_address() != null ? !getIp_address().equals(that.getIp_address()) : that.getIp_address() != null)
            return false;
        if (getPnr() != null ? !getPnr().equals(that.getPnr()) : that.getPnr() != null) return false;
        if (getPostUrl() != null ? !getPostUrl().equals(that.getPostUrl()) : that.getPostUrl() != null)
            return false;
        if (getErrors() != null ? !getErrors().equals(that.getErrors()) : that.getErrors() != null)
            return false;
        return getWarnings() != null ? getWarnings().equals(that.getWarnings()) : that.getWarnings() == null;

    }


    /**
     * The output also leaves out the two debit fields.
     */
    @Override
    public String toString() {
        return "WirecardPrepareAuthRS{" +
                "processingDurationMillis=" + processingDurationMillis +
                ", authorisedAPI=" + authorisedAPI +
                ", success=" + success +
                ", airline='" + airline + '\'' +
                ", merchant_account_id='" + merchant_account_id + '\'' +
                ", request_id='" + request_id + '\'' +
                ", requested_amount='" + requested_amount + '\'' +
                ", requested_amount_currency='" + requested_amount_currency + '\'' +
                ", request_signature='" + request_signature + '\'' +
                ", transaction_type='" + transaction_type + '\'' +
                ", request_time_stamp='" + request_time_stamp + '\'' +
                ", payment_method='" + payment_method + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", ip_address='" + ip_address + '\'' +
                ", pnr='" + pnr + '\'' +
                ", postUrl='" + postUrl + '\'' +
                ", Errors=" + Errors +
                ", Warnings=" + Warnings +
                '}';
    }

    /**
     * Entry point for a raw reply body: it converts the text with the Json helper and hands the
     * object to parsePrepareAuthRS.
     */
    public void ParseWirecardPrepareAuthRS(String jsonString) {
        JSONObject jsonObject = Json.getJSONObject_FromString(jsonString);
        parsePrepareAuthRS(jsonObject);
    }
    /**
     * Errors are parsed first, and parseErrors also reads every scalar field. Then parseWarnings
     * rebuilds the warning list.
     */
    public void parsePrepareAuthRS(JSONObject jsonObject){
        parseErrors(jsonObject);
        parseWarnings(jsonObject);
    }
    /**
     * The Errors list is replaced by the ErrorParser result, so any entries Post appended earlier
     * to this instance are discarded. Each JSON key read below matches the field name it fills.
     */
    public void parseErrors(JSONObject JO){
        JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(JO, "Errors");
        ErrorParser Ep = new ErrorParser(Errors_Array);
        setErrors(Ep.getObject());

        // Numeric and boolean values come from the Json helpers, so their handling of a missing or
        // mistyped key decides what these fields hold.
        this.setProcessingDurationMillis(Json.getInteger_FromJsonObject(JO, "processingDurationMillis"));
        this.setAuthorisedAPI(Json.getBoolean_FromJsonObject(JO, "authorisedAPI"));
        this.setSuccess(Json.getBoolean_FromJsonObject(JO, "success"));
        this.setAirline(Json.getString_FromJsonObject(JO, "airline"));
        this.setMerchant_account_id(Json.getString_FromJsonObject(JO, "merchant_account_id"));
        this.setIp_address(Json.getString_FromJsonObject(JO, "ip_address"));
        this.setPostUrl(Json.getString_FromJsonObject(JO, "postUrl"));
        this.setPnr(Json.getString_FromJsonObject(JO, "pnr"));
        this.setRedirect_url(Json.getString_FromJsonObject(JO, "redirect_url"));
        this.setPayment_method(Json.getString_FromJsonObject(JO, "payment_method"));
        this.setRequest_time_stamp(Json.getString_FromJsonObject(JO, "request_time_stamp"));
        // These two overwrite the field defaults, so getQueryParams sends the server's values or
        // omits them when the result is null or the text "null".
        this.setTransaction_type(Json.getString_FromJsonObject(JO, "transaction_type"));
        this.setTransaction_type_debit(Json.getString_FromJsonObject(JO, "transaction_type_debit"));
        this.setRequest_signature_debit(Json.getString_FromJsonObject(JO, "request_signature_debit"));

        this.setRequest_signature(Json.getString_FromJsonObject(JO, "request_signature"));
        this.setRequested_amount_currency(Json.getString_FromJsonObject(JO, "requested_amount_currency"));
        this.setRequested_amount(Json.getString_FromJsonObject(JO, "requested_amount"));
        this.setRequest_id(Json.getString_FromJsonObject(JO, "request_id"));


    }


    //post Auth Call to wirecard
    public WirecardPrepareAuthRS Post(Context context, String jsonPostString) {

        // Tries getIPAddress(true) first and calls getIPAddress(false) only when the first result
        // is null, blank or the literal text "null".
        String ip = Functions.getIPAddress(true);
        if (ip == null || ip.trim().length() == 0 || ip.equalsIgnoreCase("null")) {
            ip = Functions.getIPAddress(false);
        }
        // The redirect URL is encoded once here before it becomes part of the request URL. A null
        // value or the literal "null" is passed through unencoded. UTF-8 is a charset every Java
        // platform must support, so the catch, which would leave the raw value, is not reached in
        // practice.
        String _red_url = AppStatics.getWirecardRedirectURL(context);
        if( _red_url != null && !_red_url.equalsIgnoreCase("null")  ) {
            try {
                _red_url = URLEncoder.encode(_red_url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        System.out.println("Redirecturl:"+_red_url);
        // The request URL carries the encoded redirect and the chosen IP. The JSON body goes
        // separately as the POST content.
        String url = AppStatics.getAuthWithBookingURL(context, _red_url, ip);
        System.out.println("url to be sent for auth: " + url);

        // Return contract: on a reply this returns this instance, filled. On failure it appends
        // one Error, sets success false and returns null, so a caller must test for null and then
        // read the error from the instance it called Post on.
        if (jsonPostString != null) {
            String callback = HandleInternetCall(url, jsonPostString);
            if (callback != null) {
                System.out.println("callbackkkkkk: " + callback.toString());
                // Parsing fills this instance in place. The Errors list is then whatever the reply
                // holds, not what earlier failed calls appended.
                ParseWirecardPrepareAuthRS(callback);
                return this;
            } else {
                // Reached when HandleInternetCall returns null. That covers no HttpData, null
                // content, a blank body or an exception, and all of these map to code "-2".
                Errors.add(new Error("-2", "No_Internet", "Internet Connection Problem", ""));
                setErrors(Errors);
                setSuccess(false);
            }
        } else {
            Functions.println("TravelApiLib Error: Posting an Empty String.");
            // A null body skips the network call entirely and records code "-5" instead.
            Errors.add(new Error("-5", "Posting Class Data Destroyed (by GC)", "Error: no data to post.", ""));
            setErrors(Errors);
            setSuccess(false);
        }
        return null;
    }


    /**
     * Returns the response body, or null in every failure case. A blank body ("" or whitespace
     * only) is turned into null, so Post reports it as a connection problem. The "No_Internet" and
     * "Empty_Response" markers go into Json.errors, a list shared through the Json class that this
     * method never clears.
     */
    private String HandleInternetCall(String url, String jsonPostString) {
        String content = null;
        try {

            HttpData HD = HttpRequest.postHttpStringData(url, jsonPostString);

            if (HD != null) {
                content = HD.content;
                if (HD != null) {
                    if (content == null) {
                        Functions.println("No_Internet");
                        Json.errors.add("No_Internet");
                        return content;
                    }
                    if (content.trim().equalsIgnoreCase("")) {
                        Functions.println("Empty_Response");
                        Json.errors.add("Empty_Response");
                        return null;
                    }
                    Functions.println("Internet_OK");
                    Functions.println("Internet: " + content);
                    return content;
                }
            }
        } catch (Exception e) {
            // Any exception from the request is printed and swallowed. content keeps whatever it
            // held, normally null, so Post takes its failure branch.
            e.printStackTrace();
        }
        return content;
    }




    /**
     * Reuses the current Warnings list when there is one and clears it, so a second parse does not
     * pile entries onto the first. Callers already holding that list see it change. A reply with
     * no "Warnings" array leaves an empty list, never null.
     */
    public void parseWarnings(JSONObject JO){
        JSONArray JA = Json.getJsonArray_FromJsonObject(JO, "Warnings");
        List<String> WarningsList = getWarnings();
        if(WarningsList==null){
            WarningsList = new ArrayList<String>();
        }
        WarningsList.clear();
        String Item;
        if(JA!=null){
        for (int i = 0; i < JA.length(); i++) {
            // Each array element is read as a string through the Json helper and added in array
            // order.
            Item = Json.getString_FromJsonArray(JA, i);
            WarningsList.add(Item);
        }
      }
        setWarnings(WarningsList);
    }


    /**
     * Builds the form parameters for the Wirecard authorization request.
     * @param cardPaymentInfo card details to include, may be null
     * @return the '&'-joined query string
     */

    public String getQueryParams(CreditCardPaymentInfo cardPaymentInfo) {
        // Server fields are appended as key=value& in a fixed order, each only when non-null and
        // not the text "null" in any letter case. These values are appended as received, without
        // URL encoding, unlike the card fields and redirect_url below.
        StringBuilder sb = new StringBuilder();

        if (this.merchant_account_id != null && !merchant_account_id.equalsIgnoreCase("null") ) {
            sb.append("merchant_account_id=" + merchant_account_id);
            sb.append("&");
        }
        if (this.request_id != null && !request_id.equalsIgnoreCase("null")) {
            sb.append("request_id=" + request_id);
            sb.append("&");
        }

        if (this.requested_amount != null && !requested_amount.equalsIgnoreCase("null")) {
            sb.append("requested_amount=" + requested_amount);
            sb.append("&");
        }

        if (this.requested_amount_currency != null && !requested_amount_currency.equalsIgnoreCase("null")) {
            sb.append("requested_amount_currency=" + requested_amount_currency);
            sb.append("&");
        }

        if (request_signature != null && !request_signature.equalsIgnoreCase("null")) {
            sb.append("request_signature=" + request_signature);
            sb.append("&");
        }
        if (transaction_type != null && !transaction_type.equalsIgnoreCase("null")) {
            sb.append("transaction_type=" + transaction_type);
            sb.append("&");
        }
        if (transaction_type_debit != null && !transaction_type_debit.equalsIgnoreCase("null")) {
            sb.append("transaction_type_debit=" + transaction_type_debit);
            sb.append("&");
        }
        if (request_signature_debit != null && !request_signature_debit.equalsIgnoreCase("null")) {
            sb.append("request_signature_debit=" + request_signature_debit);
            sb.append("&");
        }

        if (request_time_stamp != null && !request_time_stamp.equalsIgnoreCase("null")) {
            sb.append("request_time_stamp=" + request_time_stamp);
            sb.append("&");
        }

        if (payment_method != null && !payment_method.equalsIgnoreCase("null")) {
            sb.append("payment_method=" + payment_method);
            sb.append("&");
        }

        if (ip_address != null && !ip_address.equalsIgnoreCase("null")) {
            sb.append("ip_address=" + ip_address);
            sb.append("&");
        }

        // This pair is always appended, so the builder is never empty and always ends with '&'
        // before the final trim.
        sb.append("attempt_three_d=true");
        sb.append("&");
        //credit card fields

        if (cardPaymentInfo!=null && cardPaymentInfo.getCardCode() != null) {
            // The card code is mapped through getCardtype: "vi" or "VI" gives visa, and any other
            // code gives mastercard.
            sb.append("card_type=" +getCardtype( cardPaymentInfo.getCardCode()));
            sb.append("&");
        }
        if (cardPaymentInfo!=null && cardPaymentInfo.getCardNumber() != null) {
            sb.append("account_number=" +  encodeParam(cardPaymentInfo.getCardNumber()));
            sb.append("&");
        }


        if (cardPaymentInfo!=null && cardPaymentInfo.getCcv()!= null) {
            sb.append("card_security_code=" +  encodeParam(cardPaymentInfo.getCcv()));
            sb.append("&");
        }

        // The first two characters become the month and all the rest become the year, so a MMyyyy
        // value yields a four-digit year. A value shorter than two characters makes substring
        // throw StringIndexOutOfBoundsException.
        if (cardPaymentInfo!=null && cardPaymentInfo.getexpireDate_MMyyyy() != null) {
            sb.append("expiration_month=" + encodeParam(cardPaymentInfo.getexpireDate_MMyyyy().substring(0, 2)));
            sb.append("&");
            sb.append("expiration_year=" + encodeParam(cardPaymentInfo.getexpireDate_MMyyyy().substring(2, cardPaymentInfo.getexpireDate_MMyyyy().length())));
            sb.append("&");
        }

        if (cardPaymentInfo!=null && cardPaymentInfo.getCardHolderName() != null) {
            // Only the first space-separated token is sent. A name with a leading space splits
            // into an empty first token, giving an empty first_name.
            sb.append("first_name=" + encodeParam(cardPaymentInfo.getCardHolderName().split(" ")[0]));
            sb.append("&");
        }


        // a single-word holder name has no last name part
        if (cardPaymentInfo!=null && cardPaymentInfo.getCardHolderName() != null
                && cardPaymentInfo.getCardHolderName().split(" ").length > 1) {
            // Only the last word is sent: "Jane Ann Doe" gives last_name "Doe".
            String[] nameParts = cardPaymentInfo.getCardHolderName().split(" ");
            // Consecutive spaces produce empty tokens in the middle, but the last token is still
            // taken. "Jane  Doe" splits into "Jane", "", "Doe" and gives "Doe".
            sb.append("last_name=" + encodeParam(nameParts[nameParts.length - 1]));
            sb.append("&");
        }

        // redirect_url is encoded from the parsed field and is dropped from the string if encoding
        // yields null.
        if (redirect_url != null && !redirect_url.equalsIgnoreCase("null")) {
            String red_url=null;
            try {
                red_url=URLEncoder.encode(redirect_url,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(red_url!=null) {
                sb.append("redirect_url=" + red_url);
                sb.append("&");
            }
        }



        // These separator lines go to standard output only and do not affect the returned string.
        System.out.println("================================");
        System.out.println("================================");
        String params = sb.toString();
        // Drops the trailing '&', which attempt_three_d guarantees is there. For example, with
        // only merchant_account_id "M" set, a null card and the default transaction_type and
        // payment_method, the result is "merchant_account_id=M&request_id..." skipped, i.e.
        // "merchant_account_id=M&transaction_type=authorization&transaction_type_debit=debit&payment_method=creditcard&attempt_three_d=true".
        return params.substring(0,params.length()-1);
    }
    /**
     * The caller checks for null before calling, so abbrv is never null here. An empty or unknown
     * code falls to "mastercard".
     */
    private String getCardtype(String abbrv){

       return abbrv.equalsIgnoreCase("vi")?"visa":"mastercard";
    }

    /**
     * Uses form encoding, so a space becomes '+' and reserved characters become %XX. UTF-8 is
     * always available, so the wrapped IllegalStateException is not expected to occur.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
