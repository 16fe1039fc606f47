/*
 * Checks where a launch lands. Shortcut actions reach My trips or search with a matching
 * destination extra and navigation route. Cookie consent is shown when its stored interval has
 * passed. Guidance is shown only when the site serves a guidance version not yet seen. The site
 * parameters and the stored interval are set before launch, which calls host.start with an intent
 * whose action may be replaced. lastRoute reads the newest entry of NavigationStack to show which
 * screen the launch passed through.
 */
package com.dalrotia.mercimdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity;
import com.dalrotia.mdp.searchpage.SearchActivity;
import com.dalrotia.mdp.triplistpage.MyTripsActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.mh.mobileapp.appGuidance.ui.ui.AppGuidanceActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Host;
import shared.app.core.navigation.NavigationStack;
import stubs.mdp.SiteHandler;

/** Where a launch goes: shortcut actions, cookie consent when due, guidance only for a new guidance version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LaunchRoutingTest {
    @Rule
    public final StandIn server = new StandIn();
    private Host host;

    /**
     * Unlike the other tests in this module, this setup leaves appGuidanceVersion at the server's
     * default, so only tests that set it to "0" skip guidance.
     */
    @Before
    public void startServer() throws Exception {
        host = server.host();
    }

    /**
     * A null action leaves the host's intent as built, which is a plain launcher start.
     */
    private void launch(String action) throws Exception {
        Intent intent = host.intent("", "", "");
        if (action != null) intent.setAction(action);
        host.start(intent);
    }

    /**
     * Each route is a list of screen names, from the screen that navigated to the screen it
     * opened.
     */
    private List<String> lastRoute() {
        List<List<String>> stack = NavigationStack.getStack();
        return stack.get(stack.size() - 1);
    }

    @Test
    public void shortcutActionsOpenTheirDestination() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        // The three launches run in one test, one after another, and each check reads only the
        // newest route and top screen.
        launch("actionMyTrips");
        assertEquals(MyTripsActivity.class, host.top().getClass());
        assertEquals("MYTRIPS", host.top().getIntent().getStringExtra("intent_key_destination"));
        assertEquals(Arrays.asList("MainActivity", "MyTripsScreen"), lastRoute());

        launch("actionBookFlight");
        assertEquals(SearchActivity.class, host.top().getClass());
        assertEquals("SEARCH", host.top().getIntent().getStringExtra("intent_key_destination"));
        assertEquals(Arrays.asList("MainActivity", "SearchScreen"), lastRoute());

        // An unknown action falls back to the home screen with no destination extra.
        launch("somethingElse");
        assertEquals(MainActivity.class, host.top().getClass());
        assertNull(host.top().getIntent().getStringExtra("intent_key_destination"));
    }

    /**
     * The interval is a point in time, and consent is due once it lies in the past. Setting it now
     * plus millis before launch decides the route.
     */
    private void cookieConsentDueIn(long millis) throws Exception {
        SiteHandler site = server.get().handler(SiteHandler.class);
        site.setSiteParam("MH", "appGuidanceVersion", "0");
        site.setSiteParam("MH", "enableCookieConsent", "true");
        RuntimeEnvironment.getApplication().getSharedPreferences("mdp_app_preferences", Context.MODE_PRIVATE).edit()
                .putLong("COOKIE_PREFERENCE_INTERVAL", System.currentTimeMillis() + millis).commit();
        launch(null);
    }

    @Test
    public void cookieConsentIsAskedWhenDue() throws Exception {
        // A time 1 ms in the past makes consent due.
        cookieConsentDueIn(-1L);
        assertEquals(Arrays.asList("LaunchActivity", "CookiePreferenceActivity"), lastRoute());
        assertEquals(CookiePreferenceActivity.class, host.top().getClass());
        // Saving with no switch changed ends on MainActivity and pushes the interval forward.
        host.step("click=Save my choices");
        assertEquals(MainActivity.class, host.top().getClass());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mdp_app_preferences", Context.MODE_PRIVATE);
        // asked again after the site's 180 days; analytics stays off unless switched on
        assertTrue(prefs.getLong("COOKIE_PREFERENCE_INTERVAL", 0L) > System.currentTimeMillis() + 179L * 86_400_000L);
        // The default passed here is true, so a false result means false was actually stored.
        assertFalse(prefs.getBoolean("COOKIE_ANALYTICS", true));
    }

    @Test
    public void cookieConsentIsNotAskedBeforeItIsDue() throws Exception {
        // An interval an hour ahead skips consent, and the route goes from the launcher straight
        // to MainActivity.
        cookieConsentDueIn(3_600_000L);
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity"), lastRoute());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void guidanceIsShownOnlyForANewGuidanceVersion() throws Exception {
        // At the server's default version, a first launch shows guidance; three taps close it.
        launch(null);
        assertEquals(AppGuidanceActivity.class, host.top().getClass());
        host.step("click=next");
        host.step("click=next");
        host.step("click=done");
        assertEquals(MainActivity.class, host.top().getClass());

        // A second launch at the same version goes straight home, so the seen version was
        // remembered.
        launch(null);
        assertEquals(MainActivity.class, host.top().getClass());

        // Serving version "2" counts as new, so guidance returns.
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "2");
        launch(null);
        assertEquals(AppGuidanceActivity.class, host.top().getClass());
    }
}
