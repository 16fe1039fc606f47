/*
 * Carries the fare of a trip: a journey fare and a base fare as strings, the total as a double, a
 * currency code, and lists of per-passenger fares and per-passenger taxes. There are three
 * constructors. The no-arg one leaves every reference null and the total at 0.0. The longer
 * argument constructor sets every field, and the shorter one sets all but baseTripFare, which
 * stays null. Nothing here adds up the per-passenger lists or checks them against the total, so
 * the numbers only agree if the caller makes them agree.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class FareDetails implements Serializable
{
    private static final long serialVersionUID = 6435982556985535944L;
    String                    journeyFare;
    /**
     * The only numeric fare; the other fare values are strings, so any arithmetic with them needs
     * parsing by the caller.
     */
    double                    totalTripFare;

    /**
     * Private, unlike the other fields, which are package-private; code in this package must reach
     * it through its getter and setter.
     */
    private String                    baseTripFare;
    String                    fareCurrency;
    List<PerPassengerFare>    perPassengerJourneyFares;
    List<PerPassengerTripTax> perPassengerTripTaxes;

    public FareDetails() {
    }

    public FareDetails(String journeyFare, double totalTripFare,
            String baseTripFare,
            String fareCurrency,
            List<PerPassengerFare> perPassengerJourneyFares,
            List<PerPassengerTripTax> perPassengerTripTaxes)
    {
        this.journeyFare = journeyFare;
        this.totalTripFare = totalTripFare;
        this.baseTripFare = baseTripFare;
        this.fareCurrency = fareCurrency;
        this.perPassengerJourneyFares = perPassengerJourneyFares;
        this.perPassengerTripTaxes = perPassengerTripTaxes;
    }

    /**
     * Use this constructor when no base fare is known; getBaseTripFare then returns null until
     * setBaseTripFare is called.
     */
    public FareDetails(String journeyFare,
            double totalTripFare,
            String fareCurrency,
            List<PerPassengerFare> perPassengerJourneyFares,
            List<PerPassengerTripTax> perPassengerTripTaxes)
    {
        super();
        this.journeyFare = journeyFare;
        this.totalTripFare = totalTripFare;
        this.fareCurrency = fareCurrency;
        this.perPassengerJourneyFares = perPassengerJourneyFares;
        this.perPassengerTripTaxes = perPassengerTripTaxes;
    }

    public String getBaseTripFare() {
        return baseTripFare;
    }

    public void setBaseTripFare(String baseTripFare) {
        this.baseTripFare = baseTripFare;
    }

    public String getJourneyFare() {
        return journeyFare;
    }

    public void setJourneyFare(String journeyFare) {
        this.journeyFare = journeyFare;
    }

    public double getTotalTripFare() {
        return totalTripFare;
    }

    public void setTotalTripFare(double totalTripFare) {
        this.totalTripFare = totalTripFare;
    }

    public String getFareCurrency() {
        return fareCurrency;
    }

    public void setFareCurrency(String fareCurrency) {
        this.fareCurrency = fareCurrency;
    }

    /**
     * Returns the stored list, which may be null when the no-arg constructor was used and no
     * setter has run.
     */
    public List<PerPassengerFare> getPerPassengerJourneyFares() {
        return perPassengerJourneyFares;
    }

    public void setPerPassengerJourneyFares(
            List<PerPassengerFare> perPassengerJourneyFares) {
        this.perPassengerJourneyFares = perPassengerJourneyFares;
    }

    public List<PerPassengerTripTax> getPerPassengerTripTaxes() {
        return perPassengerTripTaxes;
    }

    public void setPerPassengerTripTaxes(
            List<PerPassengerTripTax> perPassengerTripTaxes) {
        this.perPassengerTripTaxes = perPassengerTripTaxes;
    }

    /**
     * String fields are wrapped in single quotes, so a null value prints as 'null' and an empty
     * one as ''.
     */
    @Override public String toString() {
        return "FareDetails{" +
                "journeyFare='" + journeyFare + '\'' +
                ", totalTripFare=" + totalTripFare +
                ", baseTripFare='" + baseTripFare + '\'' +
                ", fareCurrency='" + fareCurrency + '\'' +
                ", perPassengerJourneyFares=" + perPassengerJourneyFares +
                ", perPassengerTripTaxes=" + perPassengerTripTaxes +
                '}';
    }
}
