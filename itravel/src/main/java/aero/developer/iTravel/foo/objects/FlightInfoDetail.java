/*
 * Wraps a list of FlightLegInfo entries. The field starts as an empty ArrayList, so an instance
 * from the no-arg constructor returns a non-null list. The list constructor and the setter replace
 * it with whatever is passed, null included.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightInfoDetail implements Serializable
{
    private static final long serialVersionUID = -1110121252086174425L;
    List<FlightLegInfo> flightLegInfos = new ArrayList<FlightLegInfo>();

    public FlightInfoDetail() {
    }

    public FlightInfoDetail(List<FlightLegInfo> flightLegInfos)
    {
        this.flightLegInfos = flightLegInfos;
    }

    @Override
    public String toString() {
        // Prints the label and the list, and each leg through its own toString.
        return "flightLegInfos: " + flightLegInfos;
    }

    public List<FlightLegInfo> getFlightLegInfos() {
        return flightLegInfos;
    }

    public void setFlightLegInfos(List<FlightLegInfo> flightLegInfos) {
        this.flightLegInfos = flightLegInfos;
    }

}
