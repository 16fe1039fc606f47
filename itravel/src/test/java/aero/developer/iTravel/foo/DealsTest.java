/*
 * Drives the app from the main menu (reached by BookingSteps.startToMenu) into Deals and Offers
 * and checks the rendered text against the deals the StandInServer rule answers with. Every test
 * begins with the deals() helper. The screen is read as one flat string of "id: value" pairs, so
 * the checks are substring searches, or slices between two destination headers in the dates test.
 * The tests cover the list for the favourite airport and for a typed airport, opening the booking
 * search from one deal, and the date fields of one-way and return fares.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.UserProfile;
import host.Host;

/** Deals and offers from the main menu: the deals of an airport, and a deal that starts the booking search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DealsTest {
    /**
     * The rule is in place before each test body runs, so deals() and every later step get their
     * API answers from it.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Opens the deals screen the way a user does, first the main menu and then the menu entry by
     * its label, on a new Host for each test.
     */
    private Host deals() throws Exception {
        Host host = BookingSteps.startToMenu();
        host.step("click=Deals and Offers");
        return host;
    }

    @Test
    public void dealsOfTheFavouriteAirportThenOfAnotherOne() throws Exception {
        Host host = deals();
        String screen = host.screenText();
        // The header and the search hint show that the list is for KUL before any destination is
        // checked. The screen is passed as the message, so a failure shows what was rendered.
        assertTrue(screen, screen.contains("header_title: Deals and Offers") && screen.contains("hint=Deals from KUL"));
        for (String to : new String[] { "PEN", "SIN", "BKK", "NRT" })
            assertTrue(screen, screen.contains("tv_book_result_header_airportTo: " + to));
        // The check runs over the whole screen, so 3899.00 and BUSINESS are not tied to one
        // particular destination.
        assertTrue(screen, screen.contains("tv_book_result_currenyValue: 3899.00") && screen.contains("tv_book_result_cabin_class: BUSINESS"));

        host.step("type=et_dep=PEN");
        // Index 0 takes the first suggestion, so PEN must be the first match for the typed code.
        host.step("pick=lv_suggestionList=0");
        screen = host.screenText();
        assertTrue(screen, screen.contains("hint=Deals from PEN") && screen.contains("tv_from: PEN"));
        assertTrue(screen, screen.contains("tv_book_result_header_airportTo: KUL") && screen.contains("tv_book_result_header_airportTo: SIN"));
        // NRT is only among KUL's deals, so its absence shows that the list was replaced rather
        // than extended.
        assertFalse(screen, screen.contains("tv_book_result_header_airportTo: NRT"));
    }

    @Test
    public void aDealOpensTheBookingSearchWithItsAirports() throws Exception {
        Host host = deals();
        // The deal is clicked by its destination text, and the search activity must be on top
        // afterwards.
        host.step("click=SIN");
        assertEquals(MapActivity.class, host.top().getClass());
        Intent search = host.top().getIntent();
        // The search gets a flag marking it as coming from a deal, plus the deal's two airports as
        // extras.
        assertTrue(search.getBooleanExtra("fromDealsAndOffers", false));
        assertEquals("KUL", search.getStringExtra("fromAirport"));
        assertEquals("SIN", search.getStringExtra("toAirport"));
        // The same airports are also written into the stored BookingSession, so anything reading
        // the last search later sees KUL to SIN.
        BookingSession session = UserProfile.getInstance(RuntimeEnvironment.getApplication()).getBookingSession();
        assertEquals("KUL", session.getLastFromCountryCode());
        assertEquals("SIN", session.getLastToCountryCode());
    }

    @Test
    public void aDealShowsItsTravelDatesAndDaysAndReturnDatesOnlyForReturnFares() throws Exception {
        // Expected days are counted from today's date in Kuala Lumpur's zone and formatted as the
        // full month name followed by an unpadded day.
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Kuala_Lumpur"));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MMMM d", Locale.getDefault());
        Host host = deals();
        String screen = host.screenText();
        // Each deal's block runs from its own header to the next deal's header, so the PEN block
        // ends at SIN and the BKK block ends at NRT. This relies on the deals being listed in that
        // order.
        String oneWay = screen.substring(screen.indexOf("airportTo: PEN"), screen.indexOf("airportTo: SIN"));
        String roundTrip = screen.substring(screen.indexOf("airportTo: BKK"), screen.indexOf("airportTo: NRT"));
        // PEN: one way, departures from day 7 to day 60 on Fri, Sat, Sun, book within 14 days.
        assertTrue(oneWay, oneWay.contains("tv_book_result_timeDeparture: " + day.format(today.plusDays(7))));
        assertTrue(oneWay, oneWay.contains("tv_book_result_timeArrival: " + day.format(today.plusDays(60))));
        assertTrue(oneWay, oneWay.contains("tv_book_result_duration:  Fri, Sat, Sun"));
        assertTrue(oneWay, oneWay.contains("tv_book_before_value: " + day.format(today.plusDays(14))));
        // A one-way block must not contain the return-date fields at all; empty fields would not
        // be enough.
        assertTrue(oneWay, oneWay.contains("ONE WAY") && !oneWay.contains("timeDeparture_return"));
        // BKK: return fare, departures Tue, Thu, Sat from day 14 to 90, returns from day 17 to 100.
        assertTrue(roundTrip, roundTrip.contains("ROUND TRIP") && roundTrip.contains("tv_book_result_duration:  Tue, Thu, Sat"));
        // Return days 17 and 100 are offsets from the same today as the departure days.
        assertTrue(roundTrip, roundTrip.contains("tv_book_result_timeDeparture_return: " + day.format(today.plusDays(17))));
        assertTrue(roundTrip, roundTrip.contains("tv_book_result_timeArrival_return: " + day.format(today.plusDays(100))));
    }
}
