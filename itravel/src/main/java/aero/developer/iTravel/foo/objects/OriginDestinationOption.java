/*
 * Serializable holder grouping a list of StopOver, a list of Flight and a direct-flight flag, the
 * same three values OptionObject carries, with getters, setters and toString. The fields are
 * package-private, so code in this package can also read them directly.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OriginDestinationOption implements Serializable {

    private static final long serialVersionUID = -3126299716469645213L;
    List<StopOver> stopOvers = new ArrayList<StopOver>();
    boolean DirectFlight = false;
    List<Flight> flights = new ArrayList<Flight>();

    /**
     * Keeps the passed lists by reference, replacing the empty defaults even when given null.
     */
    public OriginDestinationOption(List<StopOver> stopOvers, boolean directFlight, List<Flight> flights) {
        super();
        this.stopOvers = stopOvers;
        DirectFlight = directFlight;
        this.flights = flights;
    }

    @Override
    public String toString() {
        return "OriginDestinationOption [stopOvers=" + stopOvers + ", DirectFlight=" + DirectFlight + ", flights="
                + flights + "]";
    }

    public OriginDestinationOption() {
        super();
    }

    public List<StopOver> getStopOvers() {
        return stopOvers;
    }

    public void setStopOvers(List<StopOver> stopOvers) {
        this.stopOvers = stopOvers;
    }

    public boolean isDirectFlight() {
        return DirectFlight;
    }

    public void setDirectFlight(boolean directFlight) {
        DirectFlight = directFlight;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

}
