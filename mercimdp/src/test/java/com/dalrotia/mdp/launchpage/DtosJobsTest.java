/*
 * Runs the app's first start through the Host driver against a test server rule whose site
 * parameters turn on country and language selection. The test picks a country and a language,
 * confirms, and checks the saved preferences, the static PushTokenManager fields and the guidance
 * screens that follow before the main screen. It then starts the app a second time to show that
 * the saved choice is reused and the page is skipped.
 */
package com.dalrotia.mdp.launchpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrotia.mdp.network.config.PushTokenManager;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.mh.mobileapp.appGuidance.ui.ui.AppGuidanceActivity;
import com.dalrotia.mercimdp.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Host;
import stubs.mdp.SiteHandler;

/** The country and language page of a site that asks for them at the first start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DtosJobsTest {
    /**
     * The rule owns the test server for each test; the host and the handlers are all reached
     * through it.
     */
    @Rule
    public final StandIn server = new StandIn();
    private Host host;

    @Before
    public void startServer() throws Exception {
        // The host is taken in @Before so each test gets one tied to that test's server.
        host = server.host();
    }

    @Test
    public void firstStartSavesTheChosenCountryAndLanguageAndGoesOn() throws Exception {
        SiteHandler site = server.get().handler(SiteHandler.class);
        // Both site parameters are set before the first start, because the launch page only shows
        // its selectors when they are on.
        site.setSiteParam("MH", "showCountrySelection", "true");
        site.setSiteParam("MH", "showlanguageSelection", "true");
        host.start(host.intent("", "", ""));
        assertEquals(LaunchPageActivity.class, host.top().getClass());
        assertTrue(host.screenText(), host.screenText().contains("Select your country"));

        host.step("click=field_selector_country");
        host.step("click=Singapore");
        host.step("click=field_selector_language");
        host.step("click=Bahasa Melayu");
        assertTrue(host.screenText(), host.screenText().contains("Singapore"));
        host.step("click=confirm_button");

        // The preferences file is read directly, by its name and keys, to check what was written
        // rather than what the screen shows.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mdp_app_preferences", Context.MODE_PRIVATE);
        assertEquals("SG", prefs.getString("COUNTRY_SITE", null));
        assertEquals("MS", prefs.getString("LANGUAGE", null));
        assertEquals("SG", PushTokenManager.country);
        // on to the launch flow's next step: the guidance of the site
        assertEquals(AppGuidanceActivity.class, host.top().getClass());
        // Two next taps and one done tap get through the guidance pages to the main screen.
        host.step("click=next");
        host.step("click=next");
        host.step("click=done");
        assertEquals(MainActivity.class, host.top().getClass());

        // the next start takes the saved choice without asking again
        PushTokenManager.country = "";
        host.start(host.intent("", "", ""));
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals("SG", PushTokenManager.country);
        assertEquals("MS", PushTokenManager.language);
    }
}
