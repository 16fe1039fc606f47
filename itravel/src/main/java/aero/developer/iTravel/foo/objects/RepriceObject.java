/*
 * Carries the result of a repricing call: the priced option, the elapsed time, authorisation and
 * success flags, the airline, and error and warning lists. An instance is filled either at once by
 * the full constructor or field by field through the setters after the no-argument constructor.
 * The getters hand out the stored objects themselves.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepriceObject implements Serializable {

	private static final long serialVersionUID = 4132929181257432587L;
    /**
     * Elapsed time is kept as text, so nothing here does arithmetic on it; it is null until set.
     */
    String processingDurationMillis = null;
    /**
     * Both flags start true, so an object built with the no-argument constructor reports success
     * until a setter changes it.
     */
    boolean authorisedAPI = true;
    boolean success = true;
    String airline = null;
    /**
     * Both lists start empty, so callers can add to them without a null check unless the full
     * constructor or a setter has replaced them.
     */
    List<Error> Errors = new ArrayList<Error>();
    List<String> Warnings = new ArrayList<String>();
    OptionObject pricedAvailOption;

    public RepriceObject() {
    }

    /**
     * Takes the lists by reference; passing null replaces the empty defaults with null.
     */
    public RepriceObject(OptionObject pricedAvailOption, String processingDurationMillis, boolean authorisedAPI, boolean success, String airline, List<Error> errors, List<String> warnings) {
        this.pricedAvailOption = pricedAvailOption;
        this.processingDurationMillis = processingDurationMillis;
        this.authorisedAPI = authorisedAPI;
        this.success = success;
        this.airline = airline;
        this.Errors = errors;
        this.Warnings = warnings;
    }

    public OptionObject getPricedAvailOption() {
        return pricedAvailOption;
    }

    public void setPricedAvailOption(OptionObject pricedAvailOption) {
        this.pricedAvailOption = pricedAvailOption;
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

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<Error> getErrors() {
        return Errors;
    }

    public void setErrors(List<Error> errors) {
        this.Errors = errors;
    }

    public List<String> getWarnings() {
        return Warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.Warnings = warnings;
    }

    @Override
    public String toString() {
        return "RepriceObject{" +
                "pricedAvailOption=" + pricedAvailOption +
                ", processingDurationMillis='" + processingDurationMillis + '\'' +
                ", authorisedAPI=" + authorisedAPI +
                ", success=" + success +
                ", airline='" + airline + '\'' +
                ", Errors=" + Errors +
                ", Warnings=" + Warnings +
                '}';
    }
}
