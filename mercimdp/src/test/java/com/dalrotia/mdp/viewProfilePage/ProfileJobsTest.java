/*
 * Exercises the profile area end to end through the Host driver against a test server rule. Tests
 * enter through app links, sign in with the server's member, and then check the screens, the
 * static sign-in state in PushTokenManager, and the values the app stored. The stored and
 * storedToken helpers turn the app's callback-based storage reads into plain return values. Other
 * tests recreate or reopen screens to check the status sheet and the CallBanner listeners, turn
 * off the network, save cookie choices, or post a subscription straight to the server and then
 * unsubscribe through the list screen.
 */
package com.dalrotia.mdp.viewProfilePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.dalrotia.mdp.loginpage.ui.LoginActivity;
import com.dalrotia.mdp.network.config.PushTokenManager;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uiKitCommon.notificationSubscription.ui.SubscriptionListActivity;
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity;
import com.dalrotia.mdp.uikit.pageheader.CallBanner;
import com.dalrotia.mdp.viewProfilePage.ui.CustomViewProfileActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.mh.mobileapp.mhUtils.utils.TokenUtils;
import com.dalrotia.mercimdp.StandIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import host.Host;
import stubs.mdp.ProfileHandler;
import stubs.mdp.SiteHandler;

/** The profile part's jobs from the app's start: sign-in (and a refused one), the profile page and logout, the profile menu's data and web pages, cookie consent, flight update subscriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ProfileJobsTest {
    /**
     * The rule owns the server for each test; handlers are looked up through server.get().
     */
    @Rule
    public final StandIn server = new StandIn();
    private Host host;

    @Before
    public void startServer() throws Exception {
        // This site parameter is set on the server before the host is taken, so every start in
        // these tests sees it.
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        host = server.host();
    }

    /** The app started from a shared link to a route, as the launcher gets it. */
    private void openLink(String route) throws Exception {
        // The route is the last path segment of a VIEW link, the same shape the launcher gets from
        // a shared link, so the app's own link routing picks the screen.
        Intent intent = host.intent("", "", "");
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://applinks.example.com/app/" + route));
        host.start(intent);
    }

    /** Signs in with the stand-in's member and password on the sign-in screen shown. */
    private void signIn() throws Exception {
        // These credentials are the member the server knows. The refused sign-in test types the
        // same number with a different password.
        host.step("type=login_member_number=MH1234567");
        host.step("type=login_password=sesame123");
        host.step("click=login_button");
    }

    /** A stored value, read through the app's storage. */
    private static String stored(String key) throws Exception {
        // The storage read answers through a callback. The loop runs pending main-looper work in
        // 50 ms steps and sleeps 20 ms between rounds, for at most 100 rounds. Unlike storedToken,
        // it makes no assertion: if no answer arrives, it returns null. The lambda returns
        // Unit.INSTANCE because the callback is a Kotlin function type.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> value = new AtomicReference<>();
        DbStorage.INSTANCE.read(key, v -> {
            value.set(v);
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return value.get();
    }

    /**
     * Package-private and static so other tests in the package can read the token. It waits up to
     * 10 seconds on the latch without running the main looper, and it fails through the assertion
     * if the callback never answers.
     */
    static String storedToken() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> token = new AtomicReference<>();
        TokenUtils.INSTANCE.decryptStoredToken(RuntimeEnvironment.getApplication(), t -> {
            token.set(t);
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return token.get();
    }

    @Test
    public void signInKeepsASignedSessionAndAWrongPasswordIsRefused() throws Exception {
        // The wrong password keeps the sign-in screen up, shows the message and leaves the app
        // signed out. The retry then types only the password, relying on the member number still
        // being in its field.
        openLink("LoginActivity");
        assertEquals(LoginActivity.class, host.top().getClass());
        host.step("type=login_member_number=MH1234567");
        host.step("type=login_password=wrong");
        host.step("click=login_button");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(host.screenText(), host.screenText().contains("The membership number or password is not correct."));
        assertFalse(PushTokenManager.isLoggedIn);

        host.step("type=login_password=sesame123");
        host.step("click=login_button");
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(PushTokenManager.isLoggedIn);
        // The token's payload must name the member as sub, and its exp must lie between 3500 and
        // 3600 seconds from now. With now at 1000, exp must be above 4500 and at most 4600, so the
        // test accepts a lifetime of about one hour with up to 100 seconds of slack.
        JSONObject claims = TokenUtils.INSTANCE.decodeJwtPayload(storedToken());
        assertEquals("MH1234567", claims.getString("sub"));
        long exp = claims.getLong("exp");
        long now = System.currentTimeMillis() / 1000;
        assertTrue(exp > now + 3500 && exp <= now + 3600);
        // back on the home page, the session's profile and the account's travellers (fetched with the token)
        assertTrue(stored("DB_USERPROFILES").contains("\"freqLevel\":\"GOLD\""));
        // stored is called twice, once for the failure message and once for the check, so each
        // call does its own read.
        assertTrue(stored("DB_TRAVELLERS"), stored("DB_TRAVELLERS").contains("MEI LING"));
    }

    @Test
    public void theSignInAnswerIsKeptWithoutItsToken() throws Exception {
        openLink("LoginActivity");
        signIn();
        String answer = stored("DB_USERPROFILES_RESPONSE");
        assertTrue(answer, answer.contains("\"freqLevel\":\"GOLD\""));
        // The saved sign-in answer must hold the profile but not the stored token string.
        assertFalse(answer, answer.contains(storedToken()));
    }

    @Test
    public void theProfileAsksForSignInThenShowsNameTierAndMilesAndLogsOut() throws Exception {
        // Opening the profile while signed out first shows sign-in. After signing in, the app goes
        // on to the profile screen that was asked for.
        openLink("CustomViewProfileActivity");
        assertEquals(LoginActivity.class, host.top().getClass());
        signIn();
        assertEquals(CustomViewProfileActivity.class, host.top().getClass());
        String screen = host.screenText();
        // The miles are checked with a thousands separator, which the screen's number formatting
        // must produce.
        assertTrue(screen, screen.contains("Hi AH KOW") && screen.contains("Gold") && screen.contains("48,200"));

        // Logout goes through the menu, the bottom sheet's button and the confirm dialog.
        // Afterwards the token and the stored profiles must both be null or empty.
        host.step("click=toolbarMenu");
        host.step("click=cl_inner_bottom_sheet_btn");
        host.step("click=OK");
        assertEquals(MainActivity.class, host.top().getClass());
        assertFalse(PushTokenManager.isLoggedIn);
        String token = storedToken();
        assertTrue(token, token == null || token.isEmpty());
        String profiles = stored("DB_USERPROFILES");
        assertTrue(profiles, profiles == null || profiles.isEmpty());
    }

    @Test
    public void theStatusSheetOpenWhenTheProfileIsRecreatedClosesAndOpensAgain() throws Exception {
        openLink("CustomViewProfileActivity");
        signIn();
        host.step("click=tvAccountSummaryEnrichStatus");
        // a rotation: the system recreates the screen and the sheet it shows
        host.top().recreate();
        host.settle();
        assertEquals(CustomViewProfileActivity.class, host.top().getClass());
        assertFalse(host.screenText(), host.screenText().contains("OK"));
        host.step("click=tvAccountSummaryEnrichStatus");
        assertTrue(host.screenText(), host.screenText().contains("OK"));
    }

    @Test
    public void theProfileKeepsOneCallBannerListenerOverRestartsAndNoneOnceClosed() throws Exception {
        // The static list is read by reflection, and the same live list object is checked later,
        // so its size shows the listeners added and removed since this count. Two rounds of
        // opening the data page and coming back still leave just one more listener than at the
        // start. Leaving the profile removes it.
        List<?> listeners = ReflectionHelpers.getStaticField(CallBanner.class, "listeners");
        int before = listeners.size();
        openLink("CustomViewProfileActivity");
        signIn();
        for (int i = 0; i < 2; i++) { // each return starts the profile again, which reloads it
            host.step("click=toolbarMenu");
            host.step("click=My account");
            host.step("back");
        }
        assertEquals(before + 1, listeners.size());
        host.step("back");
        assertEquals(before, listeners.size());
    }

    @Test
    public void theStatusButtonTappedWhenTheProfileCouldNotLoadDoesNothing() throws Exception {
        openLink("LoginActivity");
        signIn();
        // The server is stopped after sign-in, so the profile started directly by class name
        // cannot load. Tapping the status button then must leave the profile screen on top.
        server.get().stop(); // no network from here on
        host.start(host.intent(CustomViewProfileActivity.class.getName(), "", ""));
        host.step("click=tvAccountSummaryEnrichStatus");
        assertEquals(CustomViewProfileActivity.class, host.top().getClass());
    }

    @Test
    public void theProfileMenuOpensPersonalInformationAndTheTravelPassPage() throws Exception {
        openLink("CustomViewProfileActivity");
        signIn();
        host.step("click=toolbarMenu");
        host.step("click=My account");
        // The class is compared by simple name because it is not imported here.
        assertEquals("CustomProfileDataActivity", host.top().getClass().getSimpleName());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("MR AH KOW TAN") && screen.contains("ahkow.tan@example.com") && screen.contains("MH1234567"));

        host.step("back");
        host.step("click=toolbarMenu");
        host.step("click=tv_sheet_item"); // the first item, Travel Pass (its group has the same title)
        assertEquals("WebViewActivity", host.top().getClass().getSimpleName());
        assertTrue(host.webPage(), host.webPage().contains("/mdp/web/travelpass") && host.webPage().contains("fixed price"));
    }

    @Test
    public void cookieChoicesAreSavedAtLaunch() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "enableCookieConsent", "true");
        host.start(host.intent("", "", ""));
        assertEquals(CookiePreferenceActivity.class, host.top().getClass());
        // cookieThree is the analytics toggle, turned on before saving.
        ToggleInfoView analytics = host.top().findViewById(aero.sita.lab.resmobileweb.android.mh.R.id.cookieThree);
        analytics.getToggleSwitch().performClick();
        host.step("click=Save my choices");
        assertEquals(MainActivity.class, host.top().getClass());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mdp_app_preferences", Context.MODE_PRIVATE);
        // Each getBoolean default is the opposite of the expected value, false for necessary and
        // analytics and true for marketing, so a key that was never written fails the check.
        assertTrue(prefs.getBoolean("COOKIE_NECESSARY", false));
        assertTrue(prefs.getBoolean("COOKIE_ANALYTICS", false));
        assertFalse(prefs.getBoolean("COOKIE_MARKETING", true));
    }

    /** What the flight status page sends to subscribe this device to a flight's gate and baggage updates. */
    private void subscribe(String tag) throws Exception {
        // Posts a subscription straight to the server for this device's id, as the flight status
        // page would, and requires a 200 answer before the list screen is opened.
        HttpURLConnection c = (HttpURLConnection) new URL(server.get().base() + "/mdp/profile/subscriptions/subscribe").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"deviceToken\":\"" + PushTokenManager.getDeviceId() + "\",\"platform\":\"ANDROID\",\"tag\":\"" + tag + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void subscribedFlightUpdatesAreListedAndUnsubscribed() throws Exception {
        // The tag holds a category, a flight, two airports and a date joined by colons. The list
        // screen shows each of those parts, and the category passed in the intent matches the
        // tag's first part.
        subscribe("gate_baggage:MH0002:KUL:LHR:2026-12-20");
        Intent intent = host.intent("", "subscription_category=gate_baggage,DISPLAY_BACK=true", "");
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://applinks.example.com/app/subscriptionListActivityRoute"));
        host.start(intent);
        assertEquals(SubscriptionListActivity.class, host.top().getClass());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("MH0002") && screen.contains("KUL - LHR") && screen.contains("2026-12-20"));

        // After unsubscribing, the screen shows its empty message and the server holds no tags for
        // the device.
        host.step("click=Unsubscribe");
        assertTrue(host.screenText().contains("You have no flight updates subscribed."));
        assertEquals(Collections.emptyList(), server.get().handler(ProfileHandler.class).subscribedTags(PushTokenManager.getDeviceId()));
    }
}
