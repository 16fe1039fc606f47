/*
 * Checks two rules without and with the UI. First, DayCell.filter combines cabin, trip type and a
 * price limit over a fixed set of deals. Second, FlightListActivity reacts to a tab position one
 * past its five tabs. Deals are built by deal and differ only in cabin, trip and price. The tab
 * test launches through a Host and clicks past the guidance.
 */
package com.mh.mobileapp;

import static org.junit.Assert.assertEquals;

import com.mh.mobileapp.dealsPage.ui.DayCell;
import com.mh.mobileapp.flightStatus.FlightListActivity;
import com.dalrotia.mercimdp.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;

/** Rules the vouchers, flight status and deals jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VouchersRulesTest {
    @Rule
    public final StandIn server = new StandIn();

    /**
     * Every deal is the same route in the same currency, and its last three strings are empty, so
     * the filters decide by cabin, trip and price alone.
     */
    private static DayCell.Deal deal(String cabin, String trip, int price) {
        return new DayCell.Deal("KUL", "Kuala Lumpur", "SIN", "Singapore", cabin, trip, price, "MYR", "", "", "");
    }

    @Test
    public void dealFiltersCombine() {
        List<DayCell.Deal> deals = new ArrayList<>();
        deals.add(deal("ECONOMY", "ONEWAY", 199));
        deals.add(deal("ECONOMY", "RETURN", 398));
        deals.add(deal("BUSINESS", "ONEWAY", 597));
        deals.add(deal("BUSINESS", "RETURN", 1194));
        // An empty cabin, an empty trip and a price of 0 each leave that filter off, so all four
        // deals pass.
        assertEquals(4, DayCell.filter(deals, "", "", 0).size());
        assertEquals(2, DayCell.filter(deals, "BUSINESS", "", 0).size());
        assertEquals(1, DayCell.filter(deals, "BUSINESS", "RETURN", 0).size());
        // the price limit is inclusive, and combines with the trip type
        assertEquals(2, DayCell.filter(deals, "", "", 398).size());
        assertEquals(1, DayCell.filter(deals, "", "RETURN", 398).size());
        // Both business fares, 597 and 1194, are above 300, so nothing is left.
        assertEquals(0, DayCell.filter(deals, "BUSINESS", "", 300).size());
    }

    @Test
    public void aTabPositionPastTheLastTabBlanksTheFlightNumberHeader() throws Exception {
        Host host = server.host();
        // Five tabs take positions 0 to 4, so position 5 selects no date, and the header has no
        // flight to fill it from.
        host.start(host.intent("", "is_flight_number=y,flight_number=MH602,tab_position=5", "https://127.0.0.1/app?route=FlightListActivity"));
        host.step("click=next");
        host.step("click=next");
        host.step("click=done");
        assertEquals(FlightListActivity.class, host.top().getClass());
        String screen = host.screenText();
        assertEquals(false, screen.contains("txtTitleFrom: KUL"));
        // a page then chosen fills the header from that date's flight
        host.step("click=tab_title");
        assertEquals(true, host.screenText().contains("txtTitleFrom: KUL"));
    }
}
