/*
 * Runs the web page screen from a cold start through the app link with route=webView. The extras
 * give the screen title and the server URL of a booking page. The test then taps two links inside
 * the page: one saves the booking as a trip and the other opens My trips. This checks that a page
 * served into the web view can both change app data and move to a native screen.
 */
package com.dalrotia.mdp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mdp.triplistpage.MyTripsActivity;
import com.dalrotia.mercimdp.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.SiteHandler;

/** The web page screen from the main app's start: a shared link opens a page of the stand-in, and the page calls the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class WebJobsTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void bookingPageSavesTheTripAndOpensMyTrips() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        Host host = server.host();
        // The extras are comma-separated key=value pairs, and the booking reference and last name
        // travel inside WV_REQ_URL as query parameters.
        host.start(host.intent("", "WV_TITLE=Manage booking,WV_REQ_URL=" + server.get().base()
                + "/mdp/web/trip?bookingRef=ABC123&lastName=TAN", "https://applinks.example.com/app?route=webView"));

        assertEquals(WebViewActivity.class, host.top().getClass());
        assertTrue(host.screenText(), host.screenText().contains("Manage booking"));
        String page = host.webPage();
        assertTrue(page, page.contains("Booking ABC123") && page.contains("MH602 KUL - SIN"));

        // The two page steps run in this order because My trips can only list ABC123 once the save
        // has happened.
        host.step("page=Save to my trips");
        host.step("page=My trips");

        assertEquals(MyTripsActivity.class, host.top().getClass());
        assertTrue(host.screenText(), host.screenText().contains("ABC123"));
    }
}
