/*
 * Holds the result of a frequent-flyer post: processing time, authorisation and success flags, the
 * airline, error and warning lists, and a DCSCodes value. The full constructor assigns each
 * argument as given. The no-arg constructor leaves Java defaults, which are 0 for the duration,
 * false for both flags and null for every reference. The error and warning fields are capitalised
 * but are reached through ordinary getErrors and getWarnings accessors, and dscCodes through
 * getDscCodes and setDscCodes.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class FqtvPost implements Serializable
{

    private static final long serialVersionUID = 1501298100243100967L;
    int                       processingDurationMillis;
    boolean                   authorisedAPI;
    boolean                   success;
    String                    airline;
    /**
     * Null when built with the no-arg constructor; callers must check before iterating.
     */
    List<Error>               Errors;
    List<String>              Warnings;
    DCSCodes                  dscCodes;

    @Override public String toString() {
        return "FqtvPost [processingDurationMillis=" + processingDurationMillis
                + ", authorisedAPI=" + authorisedAPI + ", success=" + success
                + ", airline=" + airline + ", Errors=" + Errors + ", Warnings="
                + Warnings + ", dscCodes=" + dscCodes + "]";
    }

    /**
     * The lists are kept as passed, with no copy and no null check.
     */
    public FqtvPost(
            int processingDurationMillis,
            boolean authorisedAPI,
            boolean success,
            String airline,
            List<Error> errors,
            List<String> warnings,
            DCSCodes dscCodes)
    {
        super();
        this.processingDurationMillis = processingDurationMillis;
        this.authorisedAPI = authorisedAPI;
        this.success = success;
        this.airline = airline;
        Errors = errors;
        Warnings = warnings;
        this.dscCodes = dscCodes;
    }

    /**
     * Unlike an object built with lists supplied, this one returns null from getErrors and
     * getWarnings until their setters are called.
     */
    public FqtvPost() {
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

    /**
     * Returns the stored list itself, so changes through it alter this object.
     */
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

    public DCSCodes getDscCodes() {
        return dscCodes;
    }

    public void setDscCodes(DCSCodes dscCodes) {
        this.dscCodes = dscCodes;
    }

}
