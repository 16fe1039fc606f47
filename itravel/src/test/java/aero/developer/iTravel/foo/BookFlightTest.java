/*
 * Books a flight end to end against the StandInServer. Helpers drive Host from the main menu
 * through the route, a day three days ahead, the results, the details and the summary with one
 * passenger added. The tests then pay by card or hold the booking, and check three things: the
 * booking the server recorded, the screen that opens next and the trip stored in UserProfile. The
 * booking count is read before each test, so onlyBooking can demand exactly one new booking. The
 * last two tests look at when the reprice answer arrives: after the screen is recreated, or after
 * the activity has saved its state.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.UserProfile;
import host.Host;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/** Booking from the main menu: search, results, details, summary, then the reservation paid by card, or held. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookFlightTest {
    @Rule
    public final StandInServer server = new StandInServer();
    private int seeded; // the bookings the stand-in starts with

    @Before
    public void startServer() throws Exception {
        // The count is read before each test, after the rule has started the server, so any
        // bookings the server starts with are not taken for the new one.
        seeded = server.get().bookings().all().size();
    }

    /** Main menu to the summary of the morning flight KUL-PEN three days ahead, with one passenger added. */
    private Host toSummaryWithPassenger() throws Exception {
        Host host = BookingSteps.startToMenu();
        BookingSteps.route(host, "KUL", "PEN");
        BookingSteps.tapDay(host, BookingSteps.daysAhead(3));
        host.step("click=button_findflights");
        assertEquals(BookSearchResult.class, host.top().getClass());
        String results = host.screenText();
        // Both fares are listed, and tapping "252.00" picks that fare's flight. The summary must
        // then show the same total.
        assertTrue(results, results.contains("252.00") && results.contains("282.00"));
        host.step("click=252.00");
        host.step("click=button_book_search_details_select_this_flight");
        String summary = host.screenText();
        assertTrue(summary, summary.contains("tv_book_flight_details_totalTripFare: 252.00"));
        BookingSteps.addPassenger(host, "Jane", "Tan");
        assertTrue(host.screenText().contains("book_search_outboundoptions_userName: Jane Tan"));
        return host;
    }

    private JsonObject onlyBooking() {
        List<JsonObject> all = server.get().bookings().all();
        assertEquals(seeded + 1, all.size());
        // The newest recorded booking is taken as the one this test made, and only its
        // airReservation object is returned.
        return all.get(all.size() - 1).getAsJsonObject("airReservation");
    }

    private static Book storedTrip(String pnr) {
        // Stored bookings are matched by booking reference; null means the app kept no trip with
        // that reference.
        for (Book book : UserProfile.getInstance(RuntimeEnvironment.getApplication()).getBookingsList())
            if (pnr.equals(book.getAirReservations().getBookingReferenceID())) return book;
        return null;
    }

    @Test
    public void bookingPaidByCardIsTicketedSavedAndOpened() throws Exception {
        Host host = toSummaryWithPassenger();
        host.step("click=button_book_flight_summary_details_select_this_flight");
        host.step("click=Credit card");
        // The number typed by hand is rejected, and the toast is checked, before a valid card
        // comes in through the scanner result.
        host.step("type=CC_Number=4111111111111112");
        host.step("type=SecurityCode=123");
        host.step("type=FullName=Jane Tan");
        host.step("type=ExpireDate=12/2030");
        host.step("click=button2");
        host.step("click=UseCard");
        assertEquals("The card number is not valid.", ShadowToast.getTextOfLatestToast());

        // the card.io scanner (outside code) hands back the scanned card
        Fragment cardScreen = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("ListWalletsPayments");
        // The expiry year is three years past the current one, so the scanned card is not expired
        // whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 3;
        // The result is handed straight to the payment fragment with request code 100 and
        // RESULT_OK, carrying the card as the scan result extra.
        cardScreen.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard("4111111111111111", 12, year, "123", null, "Jane Tan")));
        // The wait step lets the scanned card be taken up before UseCard is tapped again.
        host.step("wait");
        host.step("click=UseCard");
        // The charge notice shows only the last four digits of the scanned number, 1111, and the
        // fare picked earlier.
        assertTrue(host.screenText(), host.screenText().contains("Your card ending in 1111 will be charged MYR 252.00."));
        host.step("click=Continue");

        JsonObject booking = onlyBooking();
        String pnr = booking.get("bookingReferenceID").getAsString();
        assertEquals("3", booking.getAsJsonObject("ticketing").get("ticketingStatus").getAsString());
        boolean ticket = false;
        for (JsonElement ssr : booking.getAsJsonArray("SSRs"))
            ticket |= "TKNE".equals(ssr.getAsJsonObject().get("ssrcode").getAsString());
        assertTrue(booking.toString(), ticket);
        // The first remark holds the form of payment, with the card number masked down to its last
        // four digits.
        assertEquals("FOP CC VI XXXX1111", booking.getAsJsonArray("remarks").get(0).getAsJsonObject().get("remark").getAsString());

        assertEquals(MainNavigation.class, host.top().getClass());
        String trip = host.screenText();
        assertTrue(trip, trip.contains("tv_book_flight_holdbook_bookref_value: " + pnr));
        Book stored = storedTrip(pnr);
        assertNotNull(stored);
        assertTrue(stored.getPnrticketed());
        // After a ticketed booking at least one alarm must be scheduled; which alarm it is goes
        // unchecked.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void heldBookingWaitsForPaymentAndIsOpened() throws Exception {
        Host host = toSummaryWithPassenger();
        host.step("click=button_book_flight_summary_hold_flight");

        JsonObject booking = onlyBooking();
        String pnr = booking.get("bookingReferenceID").getAsString();
        assertEquals("2", booking.getAsJsonObject("ticketing").get("ticketingStatus").getAsString());
        assertEquals(0, booking.getAsJsonArray("SSRs").size());
        // The given name typed as "Jane" reaches the server in upper case.
        assertEquals("JANE", booking.getAsJsonArray("passengers").get(0).getAsJsonObject().get("givenName").getAsString());

        assertEquals(MainNavigation.class, host.top().getClass());
        String trip = host.screenText();
        assertTrue(trip, trip.contains("tv_book_flight_holdbook_bookref_value: " + pnr));
        assertTrue(trip, trip.contains("Time remaining"));
        Book stored = storedTrip(pnr);
        assertNotNull(stored);
        assertFalse(stored.getPnrticketed());
    }

    @Test
    public void heldBookingKeepsItsTicketType() throws Exception {
        Host host = toSummaryWithPassenger();
        host.step("click=button_book_flight_summary_hold_flight");
        // A held booking, once stored, must keep the ticket type and traveler reference that the
        // server returned.
        Book stored = storedTrip(onlyBooking().get("bookingReferenceID").getAsString());
        assertEquals("ETICKET", stored.getAirReservations().getTicketing().getTicketType());
        assertEquals("1", stored.getAirReservations().getTicketing().getTravelerRefNumber());
    }

    /** Main menu to the details of the morning flight KUL-PEN three days ahead. */
    private Host toDetails() throws Exception {
        Host host = BookingSteps.startToMenu();
        BookingSteps.route(host, "KUL", "PEN");
        BookingSteps.tapDay(host, BookingSteps.daysAhead(3));
        host.step("click=button_findflights");
        host.step("click=252.00");
        return host;
    }

    @Test
    public void aRepriceAnsweredAfterTheScreenIsRecreatedIsDropped() throws Exception {
        Host host = toDetails();
        // the screen is recreated (a configuration change) while the stand-in still holds the answer
        synchronized (server.get().bookings()) {
            host.find("button_book_search_details_select_this_flight").performClick();
            host.top().recreate();
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Polls the AsyncTask pool every 30 ms until no task is active and the queue is empty,
        // giving up after 500 rounds, about 15 s.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++)
            Thread.sleep(30);
        host.settle();
        // Still on the results screen, with the details fragment and no summary: the answer that
        // came after the recreate opened nothing.
        assertEquals(BookSearchResult.class, host.top().getClass());
        FragmentManager fragments = ((FragmentActivity) host.top()).getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag("BookFlightDetails"));
        assertNull(fragments.findFragmentByTag("BookFlightSummary"));
    }

    @Test
    public void aRepriceAnsweredAfterTheAppWentToTheBackgroundOpensTheSummary() throws Exception {
        Host host = toDetails();
        FragmentActivity activity = (FragmentActivity) host.top();
        // The click is retried until the reprice answer is pending, so the state save below
        // happens before the answer is shown.
        BookingSteps.clickUntilTheAnswerWaits(host, "button_book_search_details_select_this_flight");
        // the user goes home before the answer is shown: the activity saves its state
        new android.app.Instrumentation().callActivityOnSaveInstanceState(activity, new android.os.Bundle());
        host.step("wait");
        // The summary fragment is still added even though the activity saved its state before the
        // answer arrived.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BookFlightSummary"));
    }
}
