/*
 * CalendarAdapter calls runOnUi after each selection change, and the two updateInactive methods
 * with an adapter index and cell index to clear a date held by another adapter.
 */
package aero.developer.iTravel.foo.modules.calendar;

import java.util.Calendar;

public interface CalendarCallbackListener {
        void runOnUi(CalendarAdapter adapter);
        void updateInactiveAdapterSelectArrival(int index, int selectedCalendarIndex);
        void updateInactiveAdapterSelectDepature(int index, int selectedCalendarIndex);
        void next(String selectedDate, Calendar month);
        void prev(String selectedDate, Calendar month);
        void updatefooterDetails(Calendar flightDeparture, Calendar returnDate);
}
