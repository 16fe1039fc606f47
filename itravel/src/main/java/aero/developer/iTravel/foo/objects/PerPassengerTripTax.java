/*
 * Serializable holder pairing a passenger type with a total tax and the list of Tax entries behind
 * it, with getters, setters and toString.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PerPassengerTripTax implements Serializable {
    private static final long serialVersionUID = 2496720653879291745L;
    String passengerType = null;
    /**
     * Kept as a String, so totals need parsing before any arithmetic, and nothing here checks it
     * against the sum of the taxes.
     */
    String totalTax = null;
    List<Tax> taxes = new ArrayList<Tax>();


    /**
     * Replaces the empty default list with the given reference, null included.
     */
    public PerPassengerTripTax(String passengerType, String totalTax, List<Tax> taxes) {
        super();
        this.passengerType = passengerType;
        this.totalTax = totalTax;
        this.taxes = taxes;
    }


    /**
     * Leaves passengerType and totalTax null and taxes empty.
     */
    public PerPassengerTripTax() {
        super();
    }


    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<Tax> taxes) {
        this.taxes = taxes;
    }


    @Override
    public String toString() {
        return "PerPassengerTripTax{" +
                "passengerType='" + passengerType + '\'' +
                ", totalTax='" + totalTax + '\'' +
                ", taxes=" + taxes +
                '}';
    }
}
