/*
 * Holds the outcome of a deals request: timing, authorisation and success flags, the airline and
 * package name, error and warning lists, and two lists of AirportDeal. The full constructor stores
 * every argument exactly as passed. The no-arg constructor gives a known blank state: the duration
 * is -1, both flags are false, the strings are null and each list is a new empty ArrayList.
 * Accessors read and replace fields directly, and the list getters hand back the stored list
 * itself, so a caller that adds to it changes this object.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Deals implements Serializable
{

    private static final long serialVersionUID   = -5353633743697760854L;

    /**
     * Set to -1 by the no-arg constructor, so a value of -1 means no duration was ever recorded; 0
     * would look like a real measurement.
     */
    int                       processingDurationMillis;
    boolean                   authorisedAPI;
    boolean                   success;
    String                    airline;
    String                    packageName;
    /**
     * Error is the simple name as it resolves in this package; entries are kept and printed but
     * never inspected here.
     */
    List<Error>               errors;
    List<String>              warnings;
    /**
     * Exposed through getAirportDeals and setAirportDeals, so anything that works by accessor
     * names sees this field as airportDeals, not listAirportDeals.
     */
    List<AirportDeal>         listAirportDeals;
    List<AirportDeal>         actualListAirportDeals;

    /**
     * No copies are made and nothing is checked, so null lists passed here stay null and later
     * getters return null.
     */
    public Deals(
            int processingDurationMillis,
            boolean authorisedAPI,
            boolean success,
            String airline,
            String packageName,
            List<Error> errors,
            List<String> warnings,
            List<AirportDeal> listAirportDeals,
            List<AirportDeal> actualListAirportDeals) {

        this.processingDurationMillis = processingDurationMillis;
        this.authorisedAPI = authorisedAPI;
        this.success = success;
        this.airline = airline;
        this.packageName = packageName;
        this.errors = errors;
        this.warnings = warnings;
        this.listAirportDeals = listAirportDeals;
        this.actualListAirportDeals = actualListAirportDeals;

    }

    /**
     * Empty lists here let callers append through the getters at once without a null check, until
     * a setter replaces a list with null.
     */
    public Deals() {
        processingDurationMillis = -1;
        authorisedAPI = false;
        success = false;
        airline = null;
        packageName = null;
        errors = new ArrayList<Error>();
        warnings = new ArrayList<String>();
        listAirportDeals = new ArrayList<AirportDeal>();
        actualListAirportDeals = new ArrayList<AirportDeal>();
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the live list, not a copy; changes made through it show up in toString and in any
     * later read.
     */
    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public List<AirportDeal> getAirportDeals() {
        return listAirportDeals;
    }

    /**
     * Replaces the reference held in listAirportDeals; the list passed in is not copied.
     */
    public void setAirportDeals(List<AirportDeal> airportDeals) {
        this.listAirportDeals = airportDeals;
    }

    public List<AirportDeal> getActualListAirportDeals() {
        return actualListAirportDeals;
    }

    public void setActualListAirportDeals(
            List<AirportDeal> actualListAirportDeals) {
        this.actualListAirportDeals = actualListAirportDeals;
    }

    /**
     * Each list is printed through its own toString, so the output grows with every error, warning
     * and deal it holds.
     */
    @Override
    public String toString() {
        return "Deals [processingDurationMillis=" + processingDurationMillis
                + ", authorisedAPI=" + authorisedAPI + ", success=" + success
                + ", airline=" + airline + ", packageName=" + packageName
                + ", errors=" + errors + ", warnings=" + warnings
                + ", listAirportDeals=" + listAirportDeals
                + ", actualListAirportDeals=" + actualListAirportDeals + "]";
    }

}
