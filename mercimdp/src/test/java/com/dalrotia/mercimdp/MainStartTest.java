package com.dalrotia.mercimdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mercimdp.activities.MainActivity;
import com.google.gson.JsonObject;
import com.mh.mobileapp.appGuidance.ui.ui.AppGuidanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.BackgroundThreads;
import host.Host;
import stubs.mdp.DeviceHandler;
import stubs.mdp.MdpServer;

/** The start: the launcher loads the site data, shows the guidance, then MainActivity builds the home page from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainStartTest {
    private MdpServer server;

    @Before
    public void startServer() throws Exception {
        server = MdpServer.start(MdpServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        FreshProcess.reset();
    }

    @Test
    public void launcherReachesTheHomePageOfTheServedDefinitionAndCards() throws Exception {
        Host host = new Host(() -> server.busy() || BackgroundThreads.busy());
        host.start(host.intent("", "", ""));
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
        JsonObject device = server.handler(DeviceHandler.class).registrations().values().iterator().next();
        assertEquals("MY", device.get("country").getAsString());
        assertEquals("en", device.get("language").getAsString());
    }
}
