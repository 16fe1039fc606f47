/*
 * Covers the start from Splash to MainNavigation: which menu rows the served config enables, reuse
 * of the stored config until its lastUpdate changes, forced and optional updates taken from the
 * version rules, parsing of version rules whose forced list is null, and keeping the network calls
 * that Splash hands off away from the main thread. Each test changes server responses through
 * server.get() before starting the app, because Splash reads them during start-up.
 */
package aero.developer.iTravel.foo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aero.developer.iTravel.foo.objects.NativeSpecificInfoItem;
import aero.developer.iTravel.foo.parsers.NativeSpecificInfoParser;
import android.os.Looper;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.Host;

/** The start: Splash asks for version rules and the config, then MainNavigation shows the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StartUpTest {
    /**
     * A new server and cleared statics for each test, so the served config and version rules start
     * from the server's defaults.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /** Starts the app in a new process as the host would; returns the main menu's texts (the first-run tip closed). */
    private String startToMenu() throws Exception {
        // The class check makes sure the text returned is the main menu's and not a dialog left on
        // Splash.
        Host host = BookingSteps.startToMenu();
        assertEquals(MainNavigation.class, host.top().getClass());
        return host.screenText();
    }

    @Test
    public void startShowsTheMenuRowsOfTheServedConfig() throws Exception {
        // Turning off the showDeals function must remove only the Deals and Offers row.
        server.get().config().setFunctionAvailable("showDeals", false);
        String menu = startToMenu();
        assertTrue(menu, menu.contains("Flight Status"));
        assertTrue(menu, menu.contains("My Trips"));
        assertFalse(menu, menu.contains("Deals and Offers"));
    }

    @Test
    public void configIsKeptWhileLastUpdateIsUnchanged() throws Exception {
        // Each call starts the app again. While lastUpdate stays the same, the second start still
        // shows Deals and Offers even though the server has turned it off, so the stored config is
        // reused; only a new lastUpdate makes the app take the changed config.
        server.get().config().setLastUpdate("2024-06-01");
        String menu = startToMenu();
        assertTrue(menu, menu.contains("Deals and Offers"));
        server.get().config().setFunctionAvailable("showDeals", false);
        menu = startToMenu();
        assertTrue(menu, menu.contains("Deals and Offers"));
        server.get().config().setLastUpdate("2024-07-01");
        menu = startToMenu();
        assertFalse(menu, menu.contains("Deals and Offers"));
    }

    @Test
    public void forcedUpdateStopsTheStart() throws Exception {
        // With version rules that force the update, the dialog offers no Later, and OK finishes
        // Splash, leaving no activity.
        server.get().nativeInfo().set("3.0", "3.0");
        Host host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        assertEquals(Splash.class, host.top().getClass());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("no longer supported"));
        assertFalse(screen, screen.contains("Later"));
        host.step("click=OK");
        assertEquals(0, host.depth());
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() throws Exception {
        // With only an update version set, button2, the dialog's negative button, lets the start
        // go on to MainNavigation.
        server.get().nativeInfo().set("3.1");
        Host host = new Host(() -> false);
        host.start(host.intent("", "", ""));
        assertEquals(Splash.class, host.top().getClass());
        host.step("click=button2");
        assertEquals(MainNavigation.class, host.top().getClass());
    }

    @Test
    public void versionRulesWithoutAForcedListStillGiveTheNewestVersion() throws Exception {
        // Parses version rules whose forceUpdateVersions is null; the result must be an empty
        // list, not null, and updateVersion must still read "3.1".
        NativeSpecificInfoItem item = new NativeSpecificInfoParser(new JSONObject("{\"success\":true,\"authorisedAPI\":true,\"Errors\":[],"
                + "\"nativeSpecificInfo\":[{\"osType\":\"ANDROID\",\"updateVersion\":\"3.1\",\"forceUpdateVersions\":null}]}"))
                .getObject().getNativeSpecificInfo();
        assertEquals("3.1", item.getUpdateVersion());
        assertTrue(item.getForceUpdateVersions().isEmpty());
    }

    @Test
    public void theStartReachesTheNetworkOffTheMainThread() throws Exception {
        // every connection asks the proxy selector first, on the thread that connects; only the splash's own hand-over
        // counts (the host runs the config service's onHandleIntent on the main thread, where a device gives it a worker)
        List<String> onMainThread = new CopyOnWriteArrayList<>();
        // The default ProxySelector is JVM-wide, so it is saved here and restored in finally. The
        // replacement records a URI only when the call runs on the main looper thread with
        // lunchSplashConfig on the stack, and always returns NO_PROXY so connections go direct.
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                for (StackTraceElement e : new Throwable().getStackTrace())
                    if (Looper.getMainLooper().isCurrentThread() && e.getMethodName().equals("lunchSplashConfig"))
                        onMainThread.add(uri.toString());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            startToMenu();
        } finally {
            ProxySelector.setDefault(system);
        }
        // The list is a CopyOnWriteArrayList because select() can be called from worker threads
        // while the main thread reads it.
        assertTrue(onMainThread.toString(), onMainThread.isEmpty());
    }
}
