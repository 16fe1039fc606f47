/*
 * A Flight that also carries its own FlightStatus field. setNormalFight copies one Flight's data
 * into this leg, first through the setters and then through direct assignment of inherited fields.
 * The two getters pick the best known departure or arrival time: actual first, then estimated,
 * then scheduled.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class FlightLegInfo extends Flight implements Serializable
{

    private static final long serialVersionUID = -5235728242057617021L;

    /**
     * Distinct from the inherited flightStatus field; this class's setFlightStatus and
     * getFlightStatus work on this one, so the two can hold different values.
     */
    String                    FlightStatus;

    public FlightLegInfo() {
        FlightStatus = null;
    }

    public FlightLegInfo(String flightStatus)
    {
        super();
        FlightStatus = flightStatus;
    }

    @Override
    public String toString() {
        return super.toString() + ", FlightStatus: " + FlightStatus;
    }

    public String getFlightStatus() {
        return FlightStatus;
    }

    /**
     * Overrides the inherited setter, so on a FlightLegInfo it writes FlightStatus here and leaves
     * the inherited flightStatus untouched.
     */
    @Override
    public void setFlightStatus(String flightStatus) {
        FlightStatus = flightStatus;
    }

    /**
     * Setters run first and direct field copies after, so for fields handled both ways, such as
     * cabin and cabinClassName, the direct copy is the value that remains.
     */
    public void setNormalFight(Flight F)
    {
        this.setArrActual(F.getArrActual());
        this.setArrEstimated(F.getArrEstimated());
        this.setArrivalAirport(F.getArrivalAirport());
        this.setArrScheduled(F.getArrScheduled());
        this.setDepActual(F.getDepActual());
        this.setDepartureAirport(F.getDepartureAirport());
        this.setDepEstimated(F.getDepEstimated());
        this.setDepScheduled(F.getDepScheduled());
        this.setEquipment(F.getEquipment());
        this.setFlightNumber(F.getFlightNumber());
        this.setFlightRPH(F.getFlightRPH());
        this.setMarketingAirline(F.getMarketingAirline());
        this.setMinutesToScheduledFlightDeparture(F
                .getMinutesToScheduledFlightDeparture());
        this.setOperatingAirline(F.getOperatingAirline());
        this.setCabinClassName(F.getCabinClassName());
        this.setCabin(F.getCabin());
        this.setInhibitBarcode(F.isInhibitBarcode());
        this.setMobileBPSupported(F.isMobileBPSupported());
        // Copies the source's inherited flightStatus, not this class's FlightStatus, and only when
        // it is non-null and non-empty; otherwise this leg keeps the status it already had.
        if (F.flightStatus!=null  &&!F.flightStatus.equalsIgnoreCase(""))
            this.flightStatus = F.flightStatus;
                

        this.boardingDateTime = F.boardingDateTime;
        this.dcsFlightStatus = F.dcsFlightStatus;
        this.frequentFlyerNbr = F.frequentFlyerNbr;
        this.frequentFlyerProgram = F.frequentFlyerProgram;
        this.frequentFlyerLevel = F.frequentFlyerLevel;
        this.checkedInStatus = F.checkedInStatus;
        this.resBookDesigCode = F.resBookDesigCode;
        this.apiRequired = F.apiRequired;
        this.flightSequenceNumber = F.flightSequenceNumber;
        this.passengerSequenceNumber = F.passengerSequenceNumber;
        this.closed = F.closed;
        this.seatNumber = F.seatNumber;
        this.checkedIn = F.checkedIn;
        this.boarded = F.boarded;
        this.cabin = F.cabin;
        this.cabinClassName = F.cabinClassName;
        this.equipmentName = F.equipmentName;
        this.eligibleForEticketing = F.eligibleForEticketing;

    }
    /**
     * A value that is null, or is the text "null" in any case, is skipped. With actual "null" and
     * estimated "10:05", the result is "10:05". The scheduled value is the fallback, returned
     * as-is even when null or "null".
     */
    public String getgetDepartueDateTime()
    {
        String deptime;
        if (getDepActual() != null
                && !getDepActual().equalsIgnoreCase("null"))
            deptime = getDepActual();
        else if (getDepEstimated() != null
                && !getDepEstimated().equalsIgnoreCase("null"))
            deptime = getDepEstimated();
        else
            deptime = getDepScheduled();
        return deptime;
    }
    
    /**
     * Uses the same order and rules as the departure getter: actual, then estimated, then
     * scheduled, with the text "null" in any case treated like a missing value.
     */
    public String getgetArrivalDateTime()
    {
        String arrtime;
        if (getArrActual() != null && !getArrActual().equalsIgnoreCase("null"))
            arrtime = getArrActual();
        else if (getArrEstimated() != null
                && !getArrEstimated().equalsIgnoreCase("null"))
            arrtime = getArrEstimated();
        else
            arrtime = getArrScheduled();
        return arrtime;
    }

}
