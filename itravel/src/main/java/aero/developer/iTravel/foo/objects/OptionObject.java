/*
 * Serializable holder for an option made of flights, stop-overs, seat counts, fare details,
 * several flags and a list of ReturnOption entries, exposed both as public fields and through
 * getters and setters. getReturnLowestTotalFare is the only method with logic. It scans the return
 * options' total trip fares once and caches the minimum in returnLowestTotalFare, with -1 as the
 * not-computed marker. Serialization writes every list and nested object, so Flight, StopOver,
 * FareDetails and ReturnOption need to be Serializable or writeObject throws
 * NotSerializableException. OutboundOption extends this class and can copy its fields.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OptionObject implements Serializable {

    /**
     * Fixed so that serialized instances still load as long as this value matches.
     */
    private static final long serialVersionUID = -6561310197277089481L;

    public String magicString = null;
    /**
     * The list fields start as empty ArrayLists, but the full constructor and the setters replace
     * them with whatever reference is passed, null included.
     */
    public List<Flight> flights = new ArrayList<Flight>();
    public int lowestSeatCount = 0;
    /**
     * optionId and originalIndex stay -1 until assigned; the full constructor sets optionId but
     * never originalIndex.
     */
    public int optionId = -1;
    public List<StopOver> stopOvers = new ArrayList<StopOver>();
    public List<Integer> seatsAvailable = new ArrayList<Integer>();
    public boolean corporateAccount = false;
    public boolean flightCanBeHeld = false;
    public int durationMinutes = 0;
    public boolean directFlight = false;
    /**
     * Source of the fares that getReturnLowestTotalFare scans.
     */
    public List<ReturnOption> returnOptions = new ArrayList<ReturnOption>();
    public int originalIndex = -1;
    /**
     * Written by getReturnLowestTotalFare as its cache; setting it back to -1 makes the next call
     * rescan.
     */
    public double returnLowestTotalFare = -1; // -1 means not yet computed
    public boolean returnOption = false;
    public boolean eligibleForeTicketing = false;

    public FareDetails fareDetails;
    /**
     * The only private instance field, so subclasses such as OutboundOption reach it only through
     * isMandatory3d and setMandatory3d; no constructor sets it.
     */
    private boolean mandatory3d = false;
    /**
     * Stores each argument as given, sharing the list and FareDetails references with the caller;
     * originalIndex, returnLowestTotalFare, returnOption and mandatory3d keep their defaults.
     */
    public OptionObject(String magicString, List<Flight> flights, int lowestSeatCount, int optionId,
                        List<StopOver> stopOvers, FareDetails fareDetails, List<Integer> seatsAvailable,
                        boolean corporateAccount, boolean flightCanBeHeld, int durationMinutes, boolean directFlight,
                        List<ReturnOption> returnOptions, boolean eligibleForeTicketing) {
        super();
        this.magicString = magicString;
        this.flights = flights;
        this.lowestSeatCount = lowestSeatCount;
        this.optionId = optionId;
        this.stopOvers = stopOvers;
        this.fareDetails = fareDetails;
        this.seatsAvailable = seatsAvailable;
        this.corporateAccount = corporateAccount;
        this.flightCanBeHeld = flightCanBeHeld;
        this.durationMinutes = durationMinutes;
        this.directFlight = directFlight;
        this.returnOptions = returnOptions;
        this.eligibleForeTicketing = eligibleForeTicketing;
    }

    /**
     * Leaves every field at its initializer value: empty lists, -1 ids, and null fareDetails and
     * magicString.
     */
    public OptionObject() {
        super();
    }

    @Override
    public String toString() {
        // Lists every field, including mandatory3d and each nested list's own toString output.
        return "OptionObject{" +
                "magicString='" + magicString + '\'' +
                ", flights=" + flights +
                ", lowestSeatCount=" + lowestSeatCount +
                ", optionId=" + optionId +
                ", stopOvers=" + stopOvers +
                ", fareDetails=" + fareDetails +
                ", seatsAvailable=" + seatsAvailable +
                ", corporateAccount=" + corporateAccount +
                ", flightCanBeHeld=" + flightCanBeHeld +
                ", durationMinutes=" + durationMinutes +
                ", directFlight=" + directFlight +
                ", returnOptions=" + returnOptions +
                ", originalIndex=" + originalIndex +
                ", returnLowestTotalFare=" + returnLowestTotalFare +
                ", returnOption=" + returnOption +
                ", eligibleForeTicketing=" + eligibleForeTicketing +
                ", mandatory3d=" + mandatory3d +
                '}';
    }

    /**
     * On the first call, finds the lowest total trip fare among returnOptions and caches it. Index
     * 0 takes its fare unconditionally and later entries replace it only when lower, so fares
     * 120.0, 95.5 and 110.0 yield 95.5. An empty list leaves 0, which is then cached because it no
     * longer equals -1. returnOptions and each entry's fare details must be non-null while the
     * scan runs. Later changes to returnOptions go unseen until the field is reset to -1.
     */
    public double getReturnLowestTotalFare() {
        if (returnLowestTotalFare==-1){
            System.out.println("------------INNNNNNNNNNN-------");

            // Set before the loop so that an empty returnOptions list returns 0 rather than -1.
            returnLowestTotalFare = 0d;
            for (int i=0;i< getReturnOptions().size();i++){
                double tmp = getReturnOptions().get(i).getFareDetails().getTotalTripFare();
                if (i==0){
                    returnLowestTotalFare=tmp;
                }
                else {
                    if (tmp<returnLowestTotalFare){
                        returnLowestTotalFare=tmp;
                    }
                }
            }
        }
        else {
            System.out.println("------------NOT INNNNN-------");

        }
        return returnLowestTotalFare;
    }

    /**
     * Passing -1 clears the cache so that the next getReturnLowestTotalFare call rescans the
     * return options.
     */
    public void setReturnLowestTotalFare(double returnLowestTotalFare) {
        this.returnLowestTotalFare = returnLowestTotalFare;
    }

    public boolean isReturnOption() {
        return returnOption;
    }

    public void setReturnOption(boolean returnOption) {
        this.returnOption = returnOption;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }

    public String getMagicString() {
        return magicString;
    }

    public void setMagicString(String magicString) {
        this.magicString = magicString;
    }

    /**
     * Returns the live list, so changes made by the caller alter this object.
     */
    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public int getLowestSeatCount() {
        return lowestSeatCount;
    }

    public void setLowestSeatCount(int lowestSeatCount) {
        this.lowestSeatCount = lowestSeatCount;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public List<StopOver> getStopOvers() {
        return stopOvers;
    }

    public void setStopOvers(List<StopOver> stopOvers) {
        this.stopOvers = stopOvers;
    }

    public FareDetails getFareDetails() {
        return fareDetails;
    }

    public void setFareDetails(FareDetails fareDetails) {
        this.fareDetails = fareDetails;
    }

    public List<Integer> getSeatsAvailable() {
        return seatsAvailable;
    }

    public void setSeatsAvailable(List<Integer> seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }

    public boolean isCorporateAccount() {
        return corporateAccount;
    }

    public void setCorporateAccount(boolean corporateAccount) {
        this.corporateAccount = corporateAccount;
    }

    public boolean isFlightCanBeHeld() {
        return flightCanBeHeld;
    }

    public void setFlightCanBeHeld(boolean flightCanBeHeld) {
        this.flightCanBeHeld = flightCanBeHeld;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public boolean isDirectFlight() {
        return directFlight;
    }

    public void setDirectFlight(boolean directFlight) {
        this.directFlight = directFlight;
    }

    /**
     * Returns the live list; changing it after the lowest fare was cached doesn't update
     * returnLowestTotalFare.
     */
    public List<ReturnOption> getReturnOptions() {
        return returnOptions;
    }

    public void setReturnOptions(List<ReturnOption> returnOptions) {
        this.returnOptions = returnOptions;
    }

    public boolean isEligibleForeTicketing() {
        return eligibleForeTicketing;
    }

    public void setEligibleForeTicketing(boolean eligibleForeTicketing) {
        this.eligibleForeTicketing = eligibleForeTicketing;
    }

    public boolean isMandatory3d() {
        return mandatory3d;
    }

    public void setMandatory3d(boolean mandatory3d) {
        this.mandatory3d = mandatory3d;
    }
}
