package com.dalrotia.mdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mdp.searchpage.SearchActivity;
import com.dalrotia.mdp.triplistpage.MyTripsActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the search form and the trip list rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    private static Calendar day(int fromToday) {
        Calendar day = SearchActivity.Companion.today();
        day.add(Calendar.DAY_OF_YEAR, fromToday);
        return day;
    }

    @Test
    public void passengersAreOneToNineSeatedWithAtMostOneInfantPerAdult() {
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
        assertEquals("tx_merciapps_select_date", SearchActivity.dateProblem(null, null, false));
        assertEquals("tx_merciapps_date_past", SearchActivity.dateProblem(day(-1), null, false));
        assertNull(SearchActivity.dateProblem(day(0), null, false));
        assertEquals("tx_merciapps_select_return_date", SearchActivity.dateProblem(day(2), null, true));
        assertEquals("tx_merciapps_return_before_departure", SearchActivity.dateProblem(day(2), day(1), true));
        assertNull(SearchActivity.dateProblem(day(2), day(2), true));
    }

    @Test
    public void aTripIsRefreshedAgainOnlyAfterTheInterval() {
        long now = 10_000_000L;
        assertFalse(MyTripsActivity.isRefreshDue(now - 14 * 60_000L, now, 15));
        assertTrue(MyTripsActivity.isRefreshDue(now - 15 * 60_000L, now, 15));
        assertTrue(MyTripsActivity.isRefreshDue(0L, now, 15));
        assertFalse(MyTripsActivity.Companion.getBOOKING_REF().matches("ABC12"));
        assertTrue(MyTripsActivity.Companion.getBOOKING_REF().matches("abc123"));
    }
}
