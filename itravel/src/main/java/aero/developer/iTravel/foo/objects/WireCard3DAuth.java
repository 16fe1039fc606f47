package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Holds an authentication result entirely as plain strings. Nothing here parses or checks them, so
 * amounts, timestamps and codes keep exactly the text that was set.
 */
public class WireCard3DAuth implements Serializable {

	/**
	 * Instances are serialized inside WireCardCache, so stored copies depend on this value staying
	 * fixed. Fields added later load as null from older copies, and a renamed or removed field
	 * silently loses its stored value.
	 */
	private static final long serialVersionUID = 1L;
	private String response_signature;
	private String transaction_type;
	private String completion_time_stamp;
	/**
	 * The _1 and _2 fields form two separate status entries. Only the matching suffix ties a code
	 * to its severity and description; no setter keeps the entries consistent.
	 */
	private String status_code_1;
	private String status_severity_1;
	private String status_severity_2;
	private String status_code_2;
	private String token_id;
	private String transaction_state;
	private String transaction_id;
	private String merchant_account_id;
	private String ip_address;
	private String provider_transaction_reference_id;
	private String request_id;
	/**
	 * The amount stays text, so parse it before comparing or summing, since "10.0" and "10.00"
	 * differ as strings.
	 */
	private String requested_amount;
	private String requested_amount_currency;
	private String masked_account_number;
	private String status_description_1;
	private String status_description_2;
	private String provider_transaction_id_1;
	private String provider_transaction_id_2;
	private String authorization_code;


	/**
	 * @return the response_signature
	 */
	public String getResponse_signature() {
		return response_signature;
	}
	/**
	 * @param response_signature the response_signature to set
	 */
	public void setResponse_signature(String response_signature) {
		this.response_signature = response_signature;
	}
	/**
	 * @return the transaction_type
	 */
	public String getTransaction_type() {
		return transaction_type;
	}
	/**
	 * @param transaction_type the transaction_type to set
	 */
	public void setTransaction_type(String transaction_type) {
		this.transaction_type = transaction_type;
	}
	/**
	 * @return the completion_time_stamp
	 */
	public String getCompletion_time_stamp() {
		return completion_time_stamp;
	}
	/**
	 * @param completion_time_stamp the completion_time_stamp to set
	 */
	public void setCompletion_time_stamp(String completion_time_stamp) {
		this.completion_time_stamp = completion_time_stamp;
	}
	/**
	 * @return the status_code_1
	 */
	public String getStatus_code_1() {
		return status_code_1;
	}
	/**
	 * @param status_code_1 the status_code_1 to set
	 */
	public void setStatus_code_1(String status_code_1) {
		this.status_code_1 = status_code_1;
	}
	/**
	 * @return the status_severity_1
	 */
	public String getStatus_severity_1() {
		return status_severity_1;
	}
	/**
	 * @param status_severity_1 the status_severity_1 to set
	 */
	public void setStatus_severity_1(String status_severity_1) {
		this.status_severity_1 = status_severity_1;
	}
	/**
	 * @return the status_severity_2
	 */
	public String getStatus_severity_2() {
		return status_severity_2;
	}
	/**
	 * @param status_severity_2 the status_severity_2 to set
	 */
	public void setStatus_severity_2(String status_severity_2) {
		this.status_severity_2 = status_severity_2;
	}
	/**
	 * @return the status_code_2
	 */
	public String getStatus_code_2() {
		return status_code_2;
	}
	/**
	 * @param status_code_2 the status_code_2 to set
	 */
	public void setStatus_code_2(String status_code_2) {
		this.status_code_2 = status_code_2;
	}
	/**
	 * @return the token_id
	 */
	public String getToken_id() {
		return token_id;
	}
	/**
	 * @param token_id the token_id to set
	 */
	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}
	/**
	 * @return the transaction_state
	 */
	public String getTransaction_state() {
		return transaction_state;
	}
	/**
	 * @param transaction_state the transaction_state to set
	 */
	public void setTransaction_state(String transaction_state) {
		this.transaction_state = transaction_state;
	}
	/**
	 * @return the transaction_id
	 */
	public String getTransaction_id() {
		return transaction_id;
	}
	/**
	 * @param transaction_id the transaction_id to set
	 */
	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}
	/**
	 * @return the merchant_account_id
	 */
	public String getMerchant_account_id() {
		return merchant_account_id;
	}
	/**
	 * @param merchant_account_id the merchant_account_id to set
	 */
	public void setMerchant_account_id(String merchant_account_id) {
		this.merchant_account_id = merchant_account_id;
	}
	/**
	 * @return the ip_address
	 */
	public String getIp_address() {
		return ip_address;
	}
	/**
	 * @param ip_address the ip_address to set
	 */
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
	/**
	 * @return the provider_transaction_reference_id
	 */
	public String getProvider_transaction_reference_id() {
		return provider_transaction_reference_id;
	}
	/**
	 * @param provider_transaction_reference_id the provider_transaction_reference_id to set
	 */
	public void setProvider_transaction_reference_id(String provider_transaction_reference_id) {
		this.provider_transaction_reference_id = provider_transaction_reference_id;
	}
	/**
	 * @return the request_id
	 */
	public String getRequest_id() {
		return request_id;
	}
	/**
	 * @param request_id the request_id to set
	 */
	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}
	/**
	 * @return the requested_amount
	 */
	public String getRequested_amount() {
		return requested_amount;
	}
	/**
	 * @param requested_amount the requested_amount to set
	 */
	public void setRequested_amount(String requested_amount) {
		this.requested_amount = requested_amount;
	}
	/**
	 * @return the requested_amount_currency
	 */
	public String getRequested_amount_currency() {
		return requested_amount_currency;
	}
	/**
	 * @param requested_amount_currency the requested_amount_currency to set
	 */
	public void setRequested_amount_currency(String requested_amount_currency) {
		this.requested_amount_currency = requested_amount_currency;
	}
	/**
	 * @return the masked_account_number
	 */
	public String getMasked_account_number() {
		return masked_account_number;
	}
	/**
	 * @param masked_account_number the masked_account_number to set
	 */
	public void setMasked_account_number(String masked_account_number) {
		this.masked_account_number = masked_account_number;
	}
	/**
	 * @return the status_description_1
	 */
	public String getStatus_description_1() {
		return status_description_1;
	}
	/**
	 * @param status_description_1 the status_description_1 to set
	 */
	public void setStatus_description_1(String status_description_1) {
		this.status_description_1 = status_description_1;
	}
	/**
	 * @return the status_description_2
	 */
	public String getStatus_description_2() {
		return status_description_2;
	}
	/**
	 * @param status_description_2 the status_description_2 to set
	 */
	public void setStatus_description_2(String status_description_2) {
		this.status_description_2 = status_description_2;
	}
	/**
	 * @return the provider_transaction_id_1
	 */
	public String getProvider_transaction_id_1() {
		return provider_transaction_id_1;
	}
	/**
	 * @param provider_transaction_id_1 the provider_transaction_id_1 to set
	 */
	public void setProvider_transaction_id_1(String provider_transaction_id_1) {
		this.provider_transaction_id_1 = provider_transaction_id_1;
	}
	/**
	 * @return the provider_transaction_id_2
	 */
	public String getProvider_transaction_id_2() {
		return provider_transaction_id_2;
	}
	/**
	 * @param provider_transaction_id_2 the provider_transaction_id_2 to set
	 */
	public void setProvider_transaction_id_2(String provider_transaction_id_2) {
		this.provider_transaction_id_2 = provider_transaction_id_2;
	}
	/**
	 * @return the authorization_code
	 */
	public String getAuthorization_code() {
		return authorization_code;
	}
	/**
	 * @param authorization_code the authorization_code to set
	 */
	public void setAuthorization_code(String authorization_code) {
		this.authorization_code = authorization_code;
	}
	@Override
	public String toString() {
		// Every field is printed, with unset ones shown as "null". This includes
		// response_signature, token_id, ip_address and masked_account_number, so whatever logs
		// this string receives those values.
		return "WireCard3DAuth [response_signature=" + response_signature + ", transaction_type=" + transaction_type
				+ ", completion_time_stamp=" + completion_time_stamp + ", status_code_1=" + status_code_1
				+ ", status_severity_1=" + status_severity_1 + ", status_severity_2=" + status_severity_2
				+ ", status_code_2=" + status_code_2 + ", token_id=" + token_id + ", transaction_state="
				+ transaction_state + ", transaction_id=" + transaction_id + ", merchant_account_id="
				+ merchant_account_id + ", ip_address=" + ip_address + ", provider_transaction_reference_id="
				+ provider_transaction_reference_id + ", request_id=" + request_id + ", requested_amount="
				+ requested_amount + ", requested_amount_currency=" + requested_amount_currency + ", masked_account_number="
				+ masked_account_number + ", status_description_1=" + status_description_1 + ", status_description_2="
				+ status_description_2 + ", provider_transaction_id_1=" + provider_transaction_id_1
				+ ", provider_transaction_id_2=" + provider_transaction_id_2 + ", authorization_code="
				+ authorization_code + "]";
	}
	/**
	 * The class does not implement Cloneable, so Object.clone always throws
	 * CloneNotSupportedException here.
	 */
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * Equality is identity, as in Object. Two instances with identical field values are not equal,
	 * and sets and maps treat them as distinct.
	 */
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
	/**
	 * Only delegates to Object.finalize, which does nothing.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
	}
	/**
	 * Identity-based, which matches equals. If equals ever compares fields, this must change with
	 * it.
	 */
	public int hashCode() {
		return super.hashCode();
	}
}
