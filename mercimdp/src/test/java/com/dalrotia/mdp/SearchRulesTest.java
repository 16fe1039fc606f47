/*
 * Checks the pure rules behind the search form and the trip list by calling their static helpers
 * directly, without any screen: passenger limits, date problems, how calendar picks build a range,
 * which calendar cells can be selected, low fares, multi-city legs, the trip refresh interval and
 * when two searches count as one recent search. Every date is built relative to the app's own
 * today(), so the cases keep holding whatever day the suite runs. Each problem check returns a
 * message key, or null when the input is fine.
 */
package com.dalrotia.mdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.calendarkit.calendar.DayCell;
import com.dalrotia.mdp.calendarkit.calendar.RangeState;
import com.dalrotia.mdp.searchpage.SearchActivity;
import com.dalrotia.mdp.searchpage.calendar.CalendarDialog;
import com.dalrotia.mdp.triplistpage.MyTripsActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the search form and the trip list rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * Builds a day offset from the app's today by whole days. Calendar.add with DAY_OF_YEAR
     * carries over month and year, so day(-1) on the first of a month lands on the last day of the
     * previous month. Tests compare two separate calls with assertEquals, so both calls must agree
     * on every field, including the time of day that today() sets.
     */
    private static Calendar day(int fromToday) {
        Calendar day = SearchActivity.Companion.today();
        day.add(Calendar.DAY_OF_YEAR, fromToday);
        return day;
    }

    @Test
    public void passengersAreOneToNineSeatedWithAtMostOneInfantPerAdult() {
        // The arguments read as adults, children, infants. One adult with one infant already has
        // its one infant, so no more can be added. Two adults with one infant leave room for
        // another. Five plus four makes nine seated passengers, which blocks both adults and
        // children. Eight seated leaves room for one child.
        SearchActivity.PaxLimits one = SearchActivity.paxLimits(1, 0, 1);
        assertFalse(one.getCanAddInfant());
        assertTrue(one.getCanAddAdult());
        assertTrue(SearchActivity.paxLimits(2, 0, 1).getCanAddInfant());
        SearchActivity.PaxLimits full = SearchActivity.paxLimits(5, 4, 0);
        assertFalse(full.getCanAddAdult());
        assertFalse(full.getCanAddChild());
        assertTrue(SearchActivity.paxLimits(8, 0, 0).getCanAddChild());
    }

    @Test
    public void datesNeedADepartureFromTodayAndAReturnNotBeforeIt() {
        // The checks run in this order: no departure, a departure before today, a round trip with
        // no return, and a return before the departure. A departure today passes, and a return on
        // the same day as the departure passes, so both bounds are inclusive.
        assertEquals("tx_merciapps_select_date", SearchActivity.dateProblem(null, null, false));
        assertEquals("tx_merciapps_date_past", SearchActivity.dateProblem(day(-1), null, false));
        assertNull(SearchActivity.dateProblem(day(0), null, false));
        assertEquals("tx_merciapps_select_return_date", SearchActivity.dateProblem(day(2), null, true));
        assertEquals("tx_merciapps_return_before_departure", SearchActivity.dateProblem(day(2), day(1), true));
        assertNull(SearchActivity.dateProblem(day(2), day(2), true));
    }

    @Test
    public void calendarPicksADepartureThenAReturnNotBeforeIt() {
        // A Selection holds the departure, the return and whether the next pick sets the return.
        CalendarPickerView.Selection none = new CalendarPickerView.Selection(null, null, false);
        // On a one-way search a pick only sets the departure, and the selection never starts
        // waiting for a return.
        CalendarPickerView.Selection oneWay = CalendarPickerView.pick(day(3), none, false);
        assertEquals(day(3), oneWay.getDeparture());
        assertFalse(oneWay.getChoosingReturn());
        // On a round trip the first pick sets the departure and switches to choosing the return.
        CalendarPickerView.Selection first = CalendarPickerView.pick(day(5), none, true);
        assertEquals(day(5), first.getDeparture());
        assertTrue(first.getChoosingReturn());
        // a day before the departure starts again from it; a later one is the return
        CalendarPickerView.Selection earlier = CalendarPickerView.pick(day(2), first, true);
        assertEquals(day(2), earlier.getDeparture());
        assertNull(earlier.getReturnDay());
        // The selection is waiting for a return with the departure on day 2, so day 9 becomes the
        // return and the departure stays.
        CalendarPickerView.Selection both = CalendarPickerView.pick(day(9), earlier, true);
        assertEquals(day(2), both.getDeparture());
        assertEquals(day(9), both.getReturnDay());
        // a new departure keeps the return after it, drops one before it
        CalendarPickerView.Selection again = new CalendarPickerView.Selection(day(2), day(9), false);
        // With a range from day 2 to day 9 that is not waiting for a return, picking day 4 moves
        // the departure and keeps day 9. Picking day 10 would put the return before the departure,
        // so the return is cleared.
        assertEquals(day(9), CalendarPickerView.pick(day(4), again, true).getReturnDay());
        assertNull(CalendarPickerView.pick(day(10), again, true).getReturnDay());
    }

    @Test
    public void calendarDaysAreSelectableFromTodayToTheLastBookingDayWithTheRangeMarked() {
        // cells is called once per month, using each checked day's own year and month. A range
        // near the end of a month can run into the next month, and find only looks at days of the
        // month it was given. The holiday set holds the key of day 1, and the three fare maps are
        // empty.
        Calendar today = day(0);
        Calendar last = CalendarDialog.lastDay(today);
        CalendarPickerView.Selection range = new CalendarPickerView.Selection(day(0), day(2), false);
        Map<String, CalendarPickerView.Fare> none = Collections.emptyMap();
        DayCell first = find(CalendarPickerView.cells(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today, today, last, range,
                Collections.singleton(CalendarPickerView.Companion.key(day(1))), none, none, none), day(0));
        assertTrue(first.isSelectable() && first.isSelected() && first.isToday());
        assertEquals(RangeState.FIRST, first.getRangeState());
        DayCell middle = find(CalendarPickerView.cells(day(1).get(Calendar.YEAR), day(1).get(Calendar.MONTH), today, today, last, range,
                Collections.singleton(CalendarPickerView.Companion.key(day(1))), none, none, none), day(1));
        // isSelecteds is a separate flag from isSelected; the middle day of the range reports it
        // along with the holiday mark.
        assertTrue(middle.isSelecteds() && middle.isHoliday());
        assertEquals(RangeState.MIDDLE, middle.getRangeState());
        // The day before today cannot be selected, and neither can the day after the last booking
        // day. The last booking day itself can, so the window runs from today to lastDay
        // inclusive.
        DayCell before = find(CalendarPickerView.cells(day(-1).get(Calendar.YEAR), day(-1).get(Calendar.MONTH), today, today, last, range,
                Collections.<String>emptySet(), none, none, none), day(-1));
        assertFalse(before.isSelectable());
        // last is cloned because it is still passed to the later cells calls, and moving it in
        // place would widen the window those calls check.
        Calendar after = (Calendar) last.clone();
        after.add(Calendar.DAY_OF_YEAR, 1);
        assertFalse(find(CalendarPickerView.cells(after.get(Calendar.YEAR), after.get(Calendar.MONTH), today, today, last, range,
                Collections.<String>emptySet(), none, none, none), after).isSelectable());
        assertTrue(find(CalendarPickerView.cells(last.get(Calendar.YEAR), last.get(Calendar.MONTH), today, today, last, range,
                Collections.<String>emptySet(), none, none, none), last).isSelectable());
    }

    @Test
    public void theLowestFareOfTheDaysIsTheLowFareUnlessTheServerSays() {
        // Each triple is a date key, a fare as text and a low-fare flag from the server. The day
        // with no fare is left out of the map. Of 120 and 99, only 99 is marked low. The last
        // check shows that a server flag of false keeps a day from being low, even when it is the
        // only fare and so the cheapest.
        Map<String, CalendarPickerView.Fare> fares = CalendarDialog.lowest(Arrays.asList(
                new Triple<String, String, Boolean>("2030-01-01", "120", null),
                new Triple<String, String, Boolean>("2030-01-02", "99", null),
                new Triple<String, String, Boolean>("2030-01-03", null, null)));
        assertFalse(fares.get("2030-01-01").isLow());
        assertTrue(fares.get("2030-01-02").isLow());
        assertFalse(fares.containsKey("2030-01-03"));
        assertFalse(CalendarDialog.lowest(Collections.singletonList(new Triple<String, String, Boolean>("2030-01-02", "99", false))).get("2030-01-02").isLow());
    }

    /** The cell of a day (of its own month) among a month's weeks. */
    private static DayCell find(List<List<DayCell>> weeks, Calendar day) {
        // Only cells of the current month are matched, because a month's weeks also hold padding
        // days from the neighbouring months that can share the same day number. A day that isn't
        // found fails the test through the AssertionError.
        for (List<DayCell> week : weeks)
            for (DayCell cell : week)
                if (cell.isCurrentMonth() && cell.getDayOfMonth() == day.get(Calendar.DAY_OF_MONTH)) return cell;
        throw new AssertionError("no day " + day.getTime());
    }

    @Test
    public void multiCityHasTwoToMaxFlightsBetweenAirportsInDayOrder() {
        // The arguments are the legs, today as a date string and the maximum number of flights,
        // here 4. Two ordered legs pass. One leg, or five, gives the flight count key. An empty
        // airport gives the select-airports key, and the same airport at both ends gives the
        // same-airports key. Legs listed out of date order are flagged, and so is a first leg that
        // falls before the given today.
        SearchActivity.Leg a = new SearchActivity.Leg("KUL", "SIN", "2030-01-02");
        SearchActivity.Leg b = new SearchActivity.Leg("SIN", "BKK", "2030-01-05");
        String today = "2030-01-01";
        assertNull(SearchActivity.multiCityProblem(Arrays.asList(a, b), today, 4));
        assertEquals("tx_merciapps_flight_count", SearchActivity.multiCityProblem(Arrays.asList(a), today, 4));
        assertEquals("tx_merciapps_flight_count", SearchActivity.multiCityProblem(Arrays.asList(a, b, a, b, a), today, 4));
        assertEquals("tx_merciapps_select_airports", SearchActivity.multiCityProblem(Arrays.asList(a, new SearchActivity.Leg("SIN", "", "2030-01-05")), today, 4));
        assertEquals("tx_merciapps_same_airports", SearchActivity.multiCityProblem(Arrays.asList(a, new SearchActivity.Leg("SIN", "SIN", "2030-01-05")), today, 4));
        assertEquals("tx_merciapps_flights_out_of_order", SearchActivity.multiCityProblem(Arrays.asList(b, a), today, 4));
        assertEquals("tx_merciapps_date_past", SearchActivity.multiCityProblem(Arrays.asList(a, b), "2030-01-03", 4));
    }

    @Test
    public void aTripIsRefreshedAgainOnlyAfterTheInterval() {
        // The arguments are the last refresh time in milliseconds, now, and the interval in
        // minutes. Fourteen minutes ago is not due, and exactly fifteen is, so the boundary is
        // inclusive. A last time of 0 is far in the past, so it is due.
        long now = 10_000_000L;
        assertFalse(MyTripsActivity.isRefreshDue(now - 14 * 60_000L, now, 15));
        assertTrue(MyTripsActivity.isRefreshDue(now - 15 * 60_000L, now, 15));
        assertTrue(MyTripsActivity.isRefreshDue(0L, now, 15));
        // The booking reference pattern rejects five characters and accepts six lowercase letters
        // and digits.
        assertFalse(MyTripsActivity.Companion.getBOOKING_REF().matches("ABC12"));
        assertTrue(MyTripsActivity.Companion.getBOOKING_REF().matches("abc123"));
    }

    @Test
    public void aSearchForTheSameDayIsOneRecentSearchWhateverTheTimeOfDay() {
        // Two bounds on the same day, eight and twenty hours in, are equal and land in one hash
        // set entry, so equals and hashCode both ignore the time of day. A bound on the next day
        // is not equal.
        com.dalrotia.mdp.reduxAppStore.models.search.BoundData morning =
                new com.dalrotia.mdp.reduxAppStore.models.search.BoundData("KUL", "SIN", day(3).getTimeInMillis() + 8 * 3600_000L, "", "", "UTC");
        com.dalrotia.mdp.reduxAppStore.models.search.BoundData evening =
                new com.dalrotia.mdp.reduxAppStore.models.search.BoundData("KUL", "SIN", day(3).getTimeInMillis() + 20 * 3600_000L, "", "", "UTC");
        assertEquals(morning, evening);
        assertEquals(1, new java.util.HashSet<>(Arrays.asList(morning, evening)).size());
        assertFalse(morning.equals(new com.dalrotia.mdp.reduxAppStore.models.search.BoundData("KUL", "SIN", day(4).getTimeInMillis(), "", "", "UTC")));

        com.dalrotia.mdp.reduxAppStore.models.search.SearchData first = new com.dalrotia.mdp.reduxAppStore.models.search.SearchData();
        first.setTripType("O");
        first.getAirportData().setDepartureCodes("KUL");
        first.getAirportData().setArrivalCodes("SIN");
        first.setDepartureTime(morning.getDepTime());
        // copy takes its fields by position. The only difference between again and withChild is
        // the second count, 1 instead of 0, which this test takes to be children. The same route
        // on the same day gives one recent search, and the added child makes it a second one.
        com.dalrotia.mdp.reduxAppStore.models.search.SearchData again = first.copy(first.getTripType(), first.getAirportData(), evening.getDepTime(),
                0L, first.getMultiCityList(), 1, 0, 0, first.getCabinData(), false);
        com.dalrotia.mdp.reduxAppStore.models.search.SearchData withChild = first.copy(first.getTripType(), first.getAirportData(), evening.getDepTime(),
                0L, first.getMultiCityList(), 1, 1, 0, first.getCabinData(), false);
        assertEquals(1, new java.util.HashSet<>(Arrays.asList(first.toRecentSearch(), again.toRecentSearch())).size());
        assertEquals(2, new java.util.HashSet<>(Arrays.asList(first.toRecentSearch(), withChild.toRecentSearch())).size());
    }
}
