/*
 * Follows the launcher into the trips, deals and flight status screens and checks what they show.
 * launch starts the launcher with the given extras and link and clicks through the guidance. Trips
 * are stored before launch, and the test then reads the posted notification and the linking map in
 * preferences. The flight status tests count repeated labels in the screen text with count.
 * FlightSearchInfo keeps the chosen airports in static fields, so stopServer blanks them after
 * each test.
 */
package com.mh.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.mh.mobileapp.dealsPage.ui.DealsDetailActivity;
import com.mh.mobileapp.flightStatus.FlightListActivity;
import com.mh.mobileapp.flightStatus.FlightSearchInfo;
import com.dalrotia.mercimdp.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Host;

/** The jobs of the vouchers, flight status and deals part, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class VouchersJobsTest {
    @Rule
    public final StandIn server = new StandIn();
    private Host host;

    @Before
    public void startServer() throws Exception {
        host = server.host();
    }

    @After
    public void stopServer() throws Exception {
        // The airports live in static state and outlive the activity, so a route opened in one
        // test would otherwise be seen by the next.
        FlightSearchInfo.setFromInfo(new FlightSearchInfo.AirportInfo("", ""));
        FlightSearchInfo.setToInfo(new FlightSearchInfo.AirportInfo("", ""));
    }

    /** The launcher with the extras (and link) given, past the guidance. */
    private void launch(String extras, String link) throws Exception {
        host.start(host.intent("", extras, link));
        host.step("click=next");
        host.step("click=next");
        host.step("click=done");
    }

    @Test
    public void storedTripGetsItsVoucherLinkedAndTheNotificationPosted() throws Exception {
        // two stored trips; only the first earns a voucher
        DbStorage.INSTANCE.write("DB_TRIPLIST", "[{\"bookingRef\":\"ABC123\",\"lastName\":\"TAN\"},{\"bookingRef\":\"XYZ789\",\"lastName\":\"LEE\"}]");
        launch("", "");

        // Scans every posted notification and keeps the last one titled "Vouchers linked".
        // String.valueOf turns a missing title into "null" instead of throwing.
        Notification linked = null;
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("Vouchers linked".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) linked = n;
        }
        assertTrue(linked != null);
        assertEquals("New vouchers were linked to your booking ABC123", linked.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The map keys each booking by its reference, with the outcome and the last name joined by
        // '#'.
        String linking = PreferencesHolder.getPreferences().getString("VOUCHER_PENDING_MAP", "");
        assertTrue(linking, linking.contains("\"ABC123\":\"SUCCESS#TAN\"") && linking.contains("\"XYZ789\":\"FAILED#LEE\""));

        // Starting the notification's saved content intent opens the screen it points at, the way
        // a tap on the notification would.
        host.start(shadowOf(linked.contentIntent).getSavedIntent());
        assertTrue(host.screenText(), host.screenText().contains("Lounge"));
    }

    @Test
    public void dealsFilteredByLocationAndCabin() throws Exception {
        launch("intent_key_destination=DEALS", "");
        assertEquals(DealsDetailActivity.class, host.top().getClass());
        String all = host.screenText();
        assertTrue(all.contains("Kuala Lumpur - Sydney"));
        assertTrue(all.contains("Kuala Lumpur - Singapore"));

        // Picking Singapore as the destination drops the Sydney deals from the list.
        host.step("click=destinationAirportFilterContainer");
        host.step("click=Singapore (SIN)");
        String toSingapore = host.screenText();
        assertTrue(toSingapore.contains("selectedDestinationLocation: Singapore (SIN)"));
        assertFalse(toSingapore.contains("Sydney"));
        // the cheapest KUL-SIN fare (199) one way and return, economy and business
        assertTrue(toSingapore.contains("MYR 199") && toSingapore.contains("MYR 398") && toSingapore.contains("MYR 1194"));

        // 1194 stays and 199 goes: the business view keeps 597 one way and 1194 return.
        host.step("click=Business");
        String business = host.screenText();
        assertTrue(business.contains("cabinValue: Business"));
        assertTrue(business.contains("MYR 597") && business.contains("MYR 1194"));
        assertFalse(business.contains("MYR 199"));
    }

    @Test
    public void flightStatusByNumberAcrossTheFiveDateTabs() throws Exception {
        // The flag "y" asks for a search by flight number, and the link routes the launcher to
        // FlightListActivity.
        launch("is_flight_number=y,flight_number=MH602", "https://127.0.0.1/app?route=FlightListActivity");
        assertEquals(FlightListActivity.class, host.top().getClass());
        String screen = host.screenText();
        // Each of the five date tabs has a page that shows MH602, so both labels appear five
        // times.
        assertEquals(5, count(screen, "tab_title:"));
        assertEquals(5, count(screen, "flightStatusNumber: MH602"));
        // yesterday's flight has arrived; the flights three days on are scheduled
        assertTrue(screen.contains("ARRIVED") && screen.contains("SCHEDULED"));
        assertTrue(screen.contains("txtTitleFrom: KUL") && screen.contains("txtTitleToSub: Singapore"));
        ViewPager pager = (ViewPager) host.find("viewPager");
        // The pager opens on item 1, today's page. Clicking the first tab_title moves it to item
        // 0, the day before.
        assertEquals(1, pager.getCurrentItem());
        host.step("click=tab_title");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void flightStatusByRouteOpenedWithTheRouteInItsExtras() throws Exception {
        // a link (or a notification) carries only the route's codes and names
        launch("is_flight_number=n,from_flight_number=Kuala Lumpur,from_flight_number_code=KUL,"
                + "to_flight_number=Penang,to_flight_number_code=PEN", "https://127.0.0.1/app?route=FlightListActivity");
        assertEquals(FlightListActivity.class, host.top().getClass());
        String screen = host.screenText();
        // today's tab, like the four others, lists the daily KUL-PEN flight and no other
        assertEquals(5, count(screen, "flightStatusNumber: MH1140"));
        assertFalse(screen.contains("MH1141") || screen.contains("MH602") || screen.contains("No flights on this day."));
        assertTrue(screen.contains("txtTitleFromSub: Kuala Lumpur") && screen.contains("txtTitleTo: PEN"));
    }

    /**
     * Counts matches with the search resuming one character past each hit, so matches may overlap:
     * "aaa" holds "aa" twice.
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }
}
