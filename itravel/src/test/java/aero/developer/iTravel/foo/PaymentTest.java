package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.objects.WirecardPrepareAuthRS;
import aero.developer.iTravel.foo.utils.Serializer;
import host.Host;

/**
 * Paying for a booking from the summary: PayPal, a card with 3-D Secure, the wallet of saved cards behind its PIN.
 * The web views' pages come from the stand-in through the host's browser (page=LABEL follows a link of the page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentTest {
    @Rule
    public final StandInServer server = new StandInServer();
    private int seeded; // the bookings the stand-in starts with
    private Host host;

    @Before
    public void start() throws Exception {
        seeded = server.get().bookings().all().size();
        host = BookingSteps.startToMenu();
    }

    /** Main menu to the summary of the first flight from KUL in three days, for one adult, then "Pay now". */
    private void payNow(String to) throws Exception {
        BookingSteps.route(host, "KUL", to);
        BookingSteps.tapDay(host, BookingSteps.daysAhead(3));
        host.step("click=button_findflights");
        host.step("click=tv_book_result_currenyValue");
        host.step("click=button_book_search_details_select_this_flight");
        BookingSteps.addPassenger(host, "Adam", "Lee");
        host.step("click=button_book_flight_summary_details_select_this_flight");
    }

    /** The booking is among the app's trips, and MainNavigation, which opens the new trip, is on top. */
    private void assertTrip(String pnr) {
        assertEquals(MainNavigation.class, host.top().getClass());
        boolean saved = false;
        for (Book book : UserProfile.getInstance(host.top()).getBookingsList())
            saved |= pnr.equals(book.getAirReservations().getBookingReferenceID());
        assertTrue(pnr, saved);
    }

    private JsonObject onlyBooking() {
        List<JsonObject> all = server.get().bookings().all();
        assertEquals(seeded + 1, all.size());
        return all.get(all.size() - 1);
    }

    @Test
    public void payPalApprovalBooksTheTripWithItsToken() throws Exception {
        payNow("PEN");
        host.step("click=SaveBtn"); // the PayPal button
        assertEquals(PaypalWebView.class, host.top().getClass());
        String page = host.webPage();
        assertTrue(page, page.contains("[Pay now]"));
        host.step("page=Pay now");

        JsonObject booking = onlyBooking();
        assertTrue(booking.get("pnrticketed").getAsBoolean());
        String remark = booking.getAsJsonObject("airReservation").getAsJsonArray("remarks").get(0).getAsJsonObject().get("remark").getAsString();
        assertTrue(remark, remark.startsWith("FOP PAYPAL EC-") && page.contains(remark.substring("FOP PAYPAL ".length())));
        assertTrip(booking.getAsJsonObject("airReservation").get("bookingReferenceID").getAsString());
    }

    /** Pays the summary's trip with a typed card: the 3-D Secure page that the web view shows. */
    private String threeDSecurePage() throws Exception {
        host.step("click=Credit card");
        for (String step : new String[] {"type=CC_Number=4111111111111111", "type=ExpireDate=12/2031", "back",
                "type=SecurityCode=123", "click=UseCard", "click=Continue"})
            host.step(step);
        assertEquals(WirecardWebView.class, host.top().getClass());
        return host.webPage();
    }

    @Test
    public void cardWith3dSecureBooksTheTripUnderThePreparedReference() throws Exception {
        payNow("BKI"); // its fare makes 3-D Secure mandatory: enrollment first
        String page = threeDSecurePage();
        assertTrue(page, page.contains("1111") && page.contains("[Confirm]"));
        String pnr = ((WirecardPrepareAuthRS) Serializer.deserializeObject(host.top().getIntent().getByteArrayExtra("wireCardAuth"))).getPnr();
        host.step("page=Confirm"); // the payment's redirect to the result page, whose code the app looks up

        JsonObject booking = onlyBooking();
        assertEquals(pnr, booking.getAsJsonObject("airReservation").get("bookingReferenceID").getAsString());
        assertTrue(booking.get("pnrticketed").getAsBoolean());
        assertTrip(pnr);
    }

    @Test
    public void cancelled3dSecureBooksNothing() throws Exception {
        payNow("PEN");
        threeDSecurePage();
        host.step("page=Cancel");

        assertEquals(seeded, server.get().bookings().all().size());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("not authorised"));
    }

    /** From the summary: pays by card, saves the card in the wallet under a new PIN, then leaves the charge. */
    private void saveCard(String pin) throws Exception {
        payNow("PEN");
        for (String step : new String[] {"click=Credit card", "type=CC_Number=4111111111111111", "type=ExpireDate=12/2031",
                "back", "type=SecurityCode=123", "click=SaveCard", "type=KeyChainPassword=" + pin,
                "type=KeyChainPasswordConfirm=" + pin, "click=Continue", "click=Cancel"})
            host.step(step);
    }

    /** "Pay now", credit card: the wallet's cards to choose from. */
    private ListView wallet() throws Exception {
        host.step("click=button_book_flight_summary_details_select_this_flight");
        host.step("click=Credit card");
        return (ListView) host.find("listView1");
    }

    private List<CreditCardPaymentInfo> savedCards() {
        List<CreditCardPaymentInfo> cards = UserProfile.getInstance(host.top()).getTravelerInfo().getCreditCards();
        return cards == null ? new ArrayList<CreditCardPaymentInfo>() : cards;
    }

    @Test
    public void walletKeepsTheCardNumberBehindThePin() throws Exception {
        saveCard("2468");
        assertEquals("************1111", savedCards().get(0).getCardNumber()); // the profile keeps it masked

        ListView cards = wallet();
        host.step("click=**** **** **** 1111");
        host.step("click=Continue"); // charge confirmation
        host.step("type=KeyChainPassword=2468");
        host.step("click=Continue");
        assertEquals(WirecardWebView.class, host.top().getClass()); // the card went on to the payment
        CreditCardPaymentInfo paid = (CreditCardPaymentInfo) Serializer.deserializeObject(host.top().getIntent().getByteArrayExtra("selectedCard"));
        assertEquals("4111111111111111", paid.getCardNumber()); // the whole number, from the safe
        host.step("back");

        cards.getOnItemLongClickListener().onItemLongClick(cards, cards.getChildAt(0), 0, 0);
        host.step("click=SaveBtn"); // remove
        host.step("type=KeyChainPassword=2468");
        host.step("click=Continue");
        assertTrue(savedCards().isEmpty());
        assertEquals(0, cards.getAdapter().getCount());
        assertNull(KCStore.getinfo("2468".toCharArray(), host.top(), "Visa1111".toCharArray()));
    }

    @Test
    public void threeWrongPinsLockTheSafeUntilItsCardsAreRemoved() throws Exception {
        saveCard("2468");
        wallet();
        for (String pin : new String[] {"1111", "2222", "3333"}) {
            host.step("click=**** **** **** 1111");
            host.step("click=Continue");
            host.step("type=KeyChainPassword=" + pin);
            host.step("click=Continue");
            assertEquals(BookSearchResult.class, host.top().getClass()); // no payment
        }
        host.step("click=**** **** **** 1111");
        host.step("click=Continue");
        String screen = host.screenText(); // no password asked: only removing the cards
        assertTrue(screen, screen.contains("wrong password was entered three times") && !screen.contains("KeyChainPassword"));
        host.step("click=Remove cards");
        assertTrue(savedCards().isEmpty());
        assertNull(KCStore.getinfo("2468".toCharArray(), host.top(), "Visa1111".toCharArray()));
    }

    @Test
    public void theSaveDialogKeepsTheSafeInTheAppsOwnFiles() throws Exception {
        saveCard("2468");
        String safe = "." + host.top().getString(R.string.app_name);
        assertTrue(new File(host.top().getFilesDir(), safe).exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), safe).exists()); // not in shared storage
    }

    @Test
    public void aSafeAskedBeforeAnyCardWasSavedStillKeepsTheFirstCard() throws Exception {
        char[] pin = "2468".toCharArray(), user = "Visa1111".toCharArray();
        assertNull(KCStore.getinfo(pin, host.top(), user)); // nothing saved yet
        assertTrue(KCStore.saveInfo(pin, user, host.top().getString(R.string.paymentinfo_KeyChaindomain).toCharArray(), "4111111111111111"));
        assertEquals("4111111111111111", KCStore.getinfo(pin, host.top(), user));
    }
}
