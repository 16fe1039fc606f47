/*
 * Holds one baggage response as plain fields: outcome flags, airline, passenger names, phones,
 * three addresses, delivery instructions, delayed bags, and error and warning lists. No method
 * computes or validates anything. State changes only through the setters or the full constructor,
 * and each getter returns the stored reference itself, so a caller that edits a returned list or
 * array edits this object. Because the class is Serializable, it can be written out only if every
 * non-null field value is itself serializable.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Baggage implements Serializable{
	
	/**
	 * Fixes the stream version. Changing it makes instances serialized earlier fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 5289301109583251728L;

	/**
	 * Stays null unless setProcessingDurationMillis is called, since neither constructor assigns
	 * it.
	 */
	String processingDurationMillis = null;

	/**
	 * Both flags start true, so an object from the no-arg constructor reads as authorised and
	 * successful until a setter says otherwise.
	 */
	boolean authorisedAPI = true;
	boolean success = true;
	
	String airline = null;
	
	String[] passengerFullNames = null;
	String[] passengerSurnames = null;
	/**
	 * The list fields start as empty ArrayLists, but the full constructor and the setters replace
	 * them with whatever reference is passed, null included, so callers cannot assume they are
	 * non-null.
	 */
	List<BaggagesPhoneNumber> phones= new ArrayList<BaggagesPhoneNumber>();
	Address deliveryAddress = null;
	Address tempAddress = null;
	Address permanentAddress = null;
	String deliveryInstructions = null;
	List<DelayedBag> delayedBags = new ArrayList<DelayedBag>();
	String tempAddressValidityDate = null;
	
	/**
	 * Fully qualified so it names the package's own Error type and cannot be read as
	 * java.lang.Error.
	 */
	List<aero.developer.iTravel.foo.objects.Error> Errors = new ArrayList<aero.developer.iTravel.foo.objects.Error>(); 
	
	List<String> Warnings = new ArrayList<String>();
	
	public Baggage(){
		
	}
	
	/**
	 * Assigns every field except processingDurationMillis straight from its arguments. It keeps
	 * the caller's arrays and lists rather than copies of them.
	 */
	public Baggage(boolean authorisedAPI, boolean success, String airline, long CalendarID, 
			String[] passengerFullNames,
			String[] passengerSurnames,
			List<BaggagesPhoneNumber> phones,
			Address deliveryAddress,
			Address tempAddress,
			Address permanentAddress,
			String deliveryInstructions,
			List<DelayedBag> delayedBags,
			String tempAddressValidityDate,
			List<aero.developer.iTravel.foo.objects.Error> Errors, List<String> Warnings
			){
		this.authorisedAPI = authorisedAPI; 
		this.success = success;
		this.airline = airline;
		this.passengerFullNames = passengerFullNames;
		this.passengerSurnames = passengerSurnames;
		this.phones = phones;
		this.deliveryAddress = deliveryAddress;
		this.tempAddress = tempAddress;
		this.permanentAddress = permanentAddress;
		this.deliveryInstructions = deliveryInstructions;
		this.delayedBags = delayedBags;
		this.tempAddressValidityDate =tempAddressValidityDate;
		this.Errors = Errors;
		this.Warnings = Warnings;
	}

	/**
	 * Returns the static version constant, which is the same for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getProcessingDurationMillis() {
		return processingDurationMillis;
	}

	public void setProcessingDurationMillis(String processingDurationMillis) {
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

	public String[] getPassengerFullNames() {
		return passengerFullNames;
	}

	public void setPassengerFullNames(String[] passengerFullNames) {
		this.passengerFullNames = passengerFullNames;
	}

	public String[] getPassengerSurnames() {
		return passengerSurnames;
	}

	public void setPassengerSurnames(String[] passengerSurnames) {
		this.passengerSurnames = passengerSurnames;
	}

	public List<BaggagesPhoneNumber> getPhones() {
		return phones;
	}

	public void setPhones(List<BaggagesPhoneNumber> phones) {
		this.phones = phones;
	}

	public Address getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(Address deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public Address getTempAddress() {
		return tempAddress;
	}

	public void setTempAddress(Address tempAddress) {
		this.tempAddress = tempAddress;
	}

	public Address getPermanentAddress() {
		return permanentAddress;
	}

	public void setPermanentAddress(Address permanentAddress) {
		this.permanentAddress = permanentAddress;
	}

	public String getDeliveryInstructions() {
		return deliveryInstructions;
	}

	public void setDeliveryInstructions(String deliveryInstructions) {
		this.deliveryInstructions = deliveryInstructions;
	}

	public List<DelayedBag> getDelayedBags() {
		return delayedBags;
	}

	public void setDelayedBags(List<DelayedBag> delayedBags) {
		this.delayedBags = delayedBags;
	}

	public String getTempAddressValidityDate() {
		return tempAddressValidityDate;
	}

	public void setTempAddressValidityDate(String tempAddressValidityDate) {
		this.tempAddressValidityDate = tempAddressValidityDate;
	}

	public List<aero.developer.iTravel.foo.objects.Error> getErrors() {
		return Errors;
	}

	public void setErrors(List<aero.developer.iTravel.foo.objects.Error> errors) {
		Errors = errors;
	}

	public List<String> getWarnings() {
		return Warnings;
	}

	public void setWarnings(List<String> warnings) {
		Warnings = warnings;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each name array element by element and gives "null" for a null
		// array; for example {"A","B"} prints as [A, B]. Lists and addresses use their own
		// toString.
		return "Baggage [processingDurationMillis="
				+ processingDurationMillis + ", authorisedAPI="
				+ authorisedAPI + ", success=" + success + ", airline="
				+ airline + ", passengerFullNames="
				+ Arrays.toString(passengerFullNames) + ", passengerSurnames="
				+ Arrays.toString(passengerSurnames) + ", phones=" + phones
				+ ", deliveryAddress=" + deliveryAddress + ", tempAddress="
				+ tempAddress + ", permanentAddress=" + permanentAddress
				+ ", deliveryInstructions=" + deliveryInstructions
				+ ", delayedBags=" + delayedBags
				+ ", tempAddressValidityDate=" + tempAddressValidityDate
				+ ", Errors=" + Errors + ", Warnings=" + Warnings + "]";
	}

}
