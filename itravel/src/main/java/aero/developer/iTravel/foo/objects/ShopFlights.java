/*
 * Holds a flight-shopping result: outbound options, fare rules, accepted card types and PayPal
 * flag, the route's two airports, and the usual duration, flag, error and warning fields. It is
 * filled by the full constructor or by the setters. getReadableFromToAirports turns the two
 * airports into a short route label when both are present.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopFlights implements Serializable {

	private static final long serialVersionUID = 2885085631105210806L;
	/**
	 * Elapsed time is kept as text and is null until set.
	 */
	String processingDurationMillis = null;
    /**
     * Both flags start false, so a default instance reports neither authorisation nor success.
     */
    boolean authorisedAPI = false;
    boolean success = false;
    String airline = null;
    /**
     * Card entries are plain strings; the list starts empty and paypal starts false, so a default
     * instance lists no payment method.
     */
    List<String> validCreditCards = new ArrayList<String>();
    boolean paypal = false;
    List<OutboundOption> outboundOptions = new ArrayList<OutboundOption>();
    List<String> Warnings = new ArrayList<String>();
    /**
     * This field is public as well as reachable through getErrors, so code may change it directly
     * without the setter.
     */
    public List<Error> Errors = new ArrayList<Error>();
    /**
     * Not part of the full constructor, so it stays false unless setApiRequired is called.
     */
    private boolean apiRequired = false;
	List<FareRules> fareRules = new ArrayList<FareRules>();
    Airport departureAirport;
    Airport arrivalAirport;

    public ShopFlights() {
    }

    /**
     * Stores every argument by reference, including null lists, which then replace the empty
     * defaults.
     */
    public ShopFlights(String processingDurationMillis, boolean authorisedAPI, boolean success, String airline, List<String> validCreditCards, boolean paypal, Airport departureAirport, Airport arrivalAirport, List<OutboundOption> outboundOptions, List<String> warnings, List<Error> errors, List<FareRules> fareRules) {
        this.processingDurationMillis = processingDurationMillis;
        this.authorisedAPI = authorisedAPI;
        this.success = success;
        this.airline = airline;
        this.validCreditCards = validCreditCards;
        this.paypal = paypal;
        this.departureAirport = departureAirport;
        this.arrivalAirport = arrivalAirport;
        this.outboundOptions = outboundOptions;
        Warnings = warnings;
        Errors = errors;
        this.fareRules = fareRules;
    }

    /**
     * Joins both airports' readable names; if they read "London" and "Paris", the result is
     * "London to Paris".
     */
    public String getReadableFromToAirports()
    {
        if (this.departureAirport!=null&& this.arrivalAirport!=null) {
            return this.departureAirport.getReadableName() + " to " + this.arrivalAirport.getReadableName();
        }
        // Returns null rather than a partial label when either airport is missing.
        return null;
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

    public List<String> getValidCreditCards() {
        return validCreditCards;
    }

    public void setValidCreditCards(List<String> validCreditCards) {
        this.validCreditCards = validCreditCards;
    }

    /**
     * Named with get rather than is, unlike the other boolean accessors here.
     */
    public boolean getPaypal() {
        return paypal;
    }

    public void setPaypal(boolean paypal) {
        this.paypal = paypal;
    }

    public Airport getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(Airport departureAirport) {
        this.departureAirport = departureAirport;
    }

    public Airport getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(Airport arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public List<OutboundOption> getOutboundOptions() {
        return outboundOptions;
    }

    public void setOutboundOptions(List<OutboundOption> outboundOptions) {
        this.outboundOptions = outboundOptions;
    }

    public List<String> getWarnings() {
        return Warnings;
    }

    public void setWarnings(List<String> warnings) {
        Warnings = warnings;
    }

    public List<Error> getErrors() {
        return Errors;
    }

    public void setErrors(List<Error> errors) {
        Errors = errors;
    }

	public List<FareRules> getFareRules() {
		return fareRules;
	}

	public void setFareRules(List<FareRules> fareRules) {
		this.fareRules = fareRules;
	}

	public boolean isApiRequired() {
		return apiRequired;
	}

	public void setApiRequired(boolean apiRequired) {
		this.apiRequired = apiRequired;
	}

	@Override
	public String toString() {
		return "ShopFlights [processingDurationMillis=" + processingDurationMillis + ", authorisedAPI=" + authorisedAPI
				+ ", success=" + success + ", airline=" + airline + ", validCreditCards=" + validCreditCards
				+ ", paypal=" + paypal + ", departureAirport=" + departureAirport + ", arrivalAirport=" + arrivalAirport
				+ ", outboundOptions=" + outboundOptions + ", Warnings=" + Warnings + ", Errors=" + Errors
				+ ", apiRequired=" + apiRequired + ", fareRules=" + fareRules + "]";
	}

}
