/*
 * Holds three notification switches for a traveller. lastMinChanges starts false, while
 * beforeYouFly and boardingRemainders start true. The class declares no constructor, so the
 * default one applies those initial values, and each switch is changed only through its setter.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class FlightNotifications implements Serializable
{
    private static final long serialVersionUID = 6784408691360470443L;
    private boolean           lastMinChanges;
    /**
     * These true defaults apply to every new instance, including the one FlightPreferences creates
     * when its notifications are read before any are set.
     */
    private boolean           beforeYouFly       = true;
    private boolean           boardingRemainders = true;

    public boolean isBeforeYouFly() {
        return beforeYouFly;
    }

    public void setBeforeYouFly(boolean beforeYouFly) {
        this.beforeYouFly = beforeYouFly;
    }

    public boolean isLastMinChanges() {
        return lastMinChanges;
    }

    public void setLastMinChanges(boolean lastMinChanges) {
        this.lastMinChanges = lastMinChanges;
    }

    public boolean isBoardingRemainders() {
        return boardingRemainders;
    }

    public void setBoardingRemainders(boolean boardingRemainders) {
        this.boardingRemainders = boardingRemainders;
    }

    /**
     * Lists the fields in a different order from their declarations, with beforeYouFly first.
     */
    @Override public String toString() {
        return "FlightNotifications [beforeYouFly=" + beforeYouFly
                + ", lastMinChanges=" + lastMinChanges
                + ", boardingRemainders=" + boardingRemainders + "]";
    }
}
