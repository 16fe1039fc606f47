/*
 * Checks the app's start against the StandIn server. The first test launches cold, goes through
 * guidance to MainActivity and reads the home page's cards, tabs and the device registration. The
 * other tests use startWithoutGuidance, which sets guidance version "0" before launch so the app
 * lands on MainActivity directly, then try the More sheet, info cards and data refreshed on start.
 * stored reads values back through DbStorage, where the answer arrives on the main looper.
 */
package com.dalrotia.mercimdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mercimdp.activities.MainActivity;
import com.dalrotia.mdp.loginpage.ui.LoginActivity;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.google.gson.JsonObject;
import com.mh.mobileapp.appGuidance.ui.ui.AppGuidanceActivity;
import com.mh.mobileapp.voucher.main.MHVoucherActivity;

import static org.robolectric.Shadows.shadowOf;

import aero.sita.lab.resmobileweb.android.mh.R;
import android.os.Looper;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.DeviceHandler;
import stubs.mdp.SiteHandler;

/** The start: the launcher loads the site data, shows the guidance, then MainActivity builds the home page from the server.get(). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainStartTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void launcherReachesTheHomePageOfTheServedDefinitionAndCards() throws Exception {
        Host host = server.host();
        host.start(host.intent("", "", ""));
        // No guidance version is set here, so the server's default makes guidance appear and the
        // three taps are needed.
        assertEquals(AppGuidanceActivity.class, host.top().getClass());
        host.step("click=next");
        host.step("click=next");
        host.step("click=done");

        assertEquals(MainActivity.class, host.top().getClass());
        String home = host.screenText();
        // the deals card: the cheapest fare of the schedule from the home airport of the site's country (MY)
        assertTrue(home, home.contains("customCardTitle: Fares from Kuala Lumpur"));
        assertTrue(home, home.contains("Penang MYR 129"));
        // info cards for a guest, lifestyle products of the country, the site's custom buttons as tabs
        assertTrue(home, home.contains("Join the frequent flyer programme"));
        assertTrue(home, home.contains("Airport lounge pass"));
        assertTrue(home, home.contains("My Trips"));

        // the device was registered with the site's default country and language
        JsonObject device = server.get().handler(DeviceHandler.class).registrations().values().iterator().next();
        // The single registration holds the country and language the device was registered with.
        assertEquals("MY", device.get("country").getAsString());
        assertEquals("en", device.get("language").getAsString());
    }

    /** A stored value, read through the app's storage (its answer comes on the main looper). */
    private static String stored(String key) throws Exception {
        // An AtomicReference is used for the flag as well, so a value set from the callback is
        // seen by the polling loop.
        AtomicReference<String> value = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        DbStorage.INSTANCE.read(key, v -> {
            value.set(v);
            done.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // Polls at most 100 times, each time running 50 ms of looper time and sleeping 20 ms of
        // real time, so about 2 seconds of real time in all.
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // If the storage never answered, this returns null, and the caller's contains then throws.
        return value.get();
    }

    private Host startWithoutGuidance() throws Exception {
        // Version "0" is set before host.start so the launch skips guidance and the MainActivity
        // check holds.
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        Host host = server.host();
        host.start(host.intent("", "", ""));
        assertEquals(MainActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void moreTabListsTheButtonsPastTheFourthAndOpensThePickedOnesScreen() throws Exception {
        Host host = startWithoutGuidance();
        host.step("click=More");
        String sheet = host.screenText();
        assertTrue(sheet, sheet.contains("tv_sheet_item: Deals") && sheet.contains("tv_sheet_item: Vouchers"));
        // Check-in stays among the first four tab buttons, so it is not in the sheet.
        assertFalse(sheet, sheet.contains("tv_sheet_item: Check-in"));
        // The reference is kept now because host.top() will be the voucher screen after the next
        // tap.
        MainActivity main = (MainActivity) host.top();

        host.step("click=Vouchers");
        assertEquals(MHVoucherActivity.class, host.top().getClass());
        BottomNavigationComponent bar = main.findViewById(R.id.bottomNavigationComponent);
        // After a screen opens from the sheet, the More item stays the checked tab of the home
        // screen's bar.
        assertTrue(bar.getBottomNavigationView().getMenu().getItem(bar.getMoreIndex()).isChecked());
    }

    @Test
    public void moreSheetOpenWhenTheScreenIsRecreatedClosesAndOpensAgain() throws Exception {
        Host host = startWithoutGuidance();
        host.step("click=More");
        // a rotation: the system recreates the screen and the sheet fragment it shows
        host.top().recreate();
        // Lets the recreated activity and any restored fragment settle before the screen is read.
        host.settle();
        assertEquals(MainActivity.class, host.top().getClass());
        // No sheet group text is left after recreation, so the sheet closed instead of coming back
        // empty.
        assertFalse(host.screenText(), host.screenText().contains("tv_sheet_group"));
        host.step("click=More");
        assertTrue(host.screenText(), host.screenText().contains("tv_sheet_item: Vouchers"));
    }

    @Test
    public void infoCardsOpenTheirWebPageAndRoute() throws Exception {
        Host host = startWithoutGuidance();
        host.step("click=Travel advice");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertTrue(host.screenText(), host.screenText().contains("Travel advice"));
        assertTrue(host.webPage(), host.webPage().contains("/mdp/web/advice") && host.webPage().contains("Check in online"));
        // Back first returns to the home page, where the next card can be tapped.
        host.step("back");
        host.step("click=Join the frequent flyer programme");
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void storedTripIsRefreshedOntoTheHomePageTripCard() throws Exception {
        // The trip is written before the launch so that the start finds it and refreshes it from
        // the server; it holds only a booking reference and last name.
        DbStorage.INSTANCE.write("DB_TRIPLIST", "[{\"bookingRef\":\"ABC123\",\"lastName\":\"TAN\"}]");
        String home = startWithoutGuidance().screenText();
        assertTrue(home, home.contains("tvDepartCode: KUL"));
        assertTrue(home, home.contains("tvArrivalCode: SIN"));
        assertTrue(home, home.contains("tvBookingNumber: ABC123"));
        // the refreshed trip (with its flights) replaced the stored one
        assertTrue(stored("DB_TRIPLIST").contains("MH602"));
    }

    @Test
    public void newResourceVersionRefreshesTheStoredResources() throws Exception {
        startWithoutGuidance();
        // After a start, the stored resource version is the server's "3", and the airport list was
        // fetched again to match.
        assertEquals("3", stored("DB_DYNAMIC_RESOURCE_VERSION"));
        assertTrue(stored("airportList").contains("Changi"));
    }
}
