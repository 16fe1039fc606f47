/*
 * Checks how the web page screen treats links and leaving. open starts WebViewActivity directly
 * with a title and the server's advice page, plus any extra comma-separated extras. Links to
 * external or unlisted hosts leave the app as ACTION_VIEW intents, while in-site links load in
 * place. Back goes home unless the screen was opened from the profile, in which case it only
 * closes. A last test starts through the app link with consent choices stored and reads the cookie
 * the page receives.
 */
package com.dalrotia.mdp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mercimdp.StandIn;
import com.dalrotia.mercimdp.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import host.Host;
import host.WebViewShadow;
import stubs.mdp.SiteHandler;

/** The rules of the web page screen: which links leave the app, where leaving goes, the consent cookie. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class WebRulesTest {
    @Rule
    public final StandIn server = new StandIn();

    /**
     * Callers pass extras starting with a comma, so they join WV_REQ_URL as further pairs.
     */
    private Host open(String extras) throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        Host host = server.host();
        host.start(host.intent("com.dalrotia.mdp.webview.WebViewActivity",
                "WV_TITLE=Travel advice,WV_REQ_URL=" + server.get().base() + "/mdp/web/advice" + extras, ""));
        return host;
    }

    @Test
    public void externalLinksOpenInABrowserTabAndOthersStayInThePage() throws Exception {
        Host host = open("");
        host.step("page=Entry rules");
        // The newest outside intent is the one the tap just sent.
        Intent tab = host.outsideIntents().get(host.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.getDataString(), tab.getDataString().endsWith("/external/entry-rules"));
        // The web view still shows the advice page, so the external link did not load inside the
        // app.
        assertTrue(host.webPage(), host.webPage().contains("/mdp/web/advice"));

        // An in-site link, by contrast, replaces the page content with the baggage page.
        host.step("page=Baggage allowance");
        assertTrue(host.webPage(), host.webPage().contains("30 kg of checked baggage"));
    }

    @Test
    public void aLinkToAPageOffTheAppsListOpensInABrowserTab() throws Exception {
        Host host = open("");
        WebView view = host.top().findViewById(aero.sita.lab.resmobileweb.android.mh.R.id.webview);
        String url = "https://partner.example.com/hotels";
        // The client is called directly with a URL the page never links to. Returning true means
        // the web view does not load it itself.
        assertTrue(((WebViewShadow) Shadow.extract(view)).getWebViewClient().shouldOverrideUrlLoading(view, url));
        // The browser intent is sent after the client returns, so the test waits before reading
        // outsideIntents.
        host.step("wait");
        assertEquals(url, host.outsideIntents().get(host.outsideIntents().size() - 1).getDataString());
    }

    @Test
    public void leavingAPageGoesHome() throws Exception {
        Host host = open("");
        // From a plain page, back leads to MainActivity rather than out of the app.
        host.step("back");
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void aPageOpenedFromTheProfileOnlyCloses() throws Exception {
        // WV_SOURCE=PROFILE_MFA marks the screen as opened from the profile.
        Host host = open(",WV_SOURCE=PROFILE_MFA,WV_TYPE=MFA");
        WebViewActivity page = (WebViewActivity) host.top();
        host.step("back");
        assertTrue(page.isFinishing());
        // A depth of 0 shows that back opened nothing in place of the page, not even MainActivity.
        assertEquals(0, host.depth());
    }

    @Test
    public void withCookieConsentThePageGetsTheUsersChoices() throws Exception {
        server.get().handler(SiteHandler.class).setSiteParam("MH", "appGuidanceVersion", "0");
        server.get().handler(SiteHandler.class).setSiteParam("MH", "enableCookieConsent", "true");
        // A consent interval a day ahead means no consent screen is due, so the web page opens
        // straight away and only the stored choices matter.
        PreferencesHolder.getPreferences().edit().putLong("COOKIE_PREFERENCE_INTERVAL", System.currentTimeMillis() + 86_400_000L)
                .putBoolean("COOKIE_ANALYTICS", false).putBoolean("COOKIE_MARKETING", true).commit();
        Host host = server.host();
        String url = server.get().base() + "/mdp/web/advice";
        host.start(host.intent("", "WV_REQ_URL=" + url, "https://applinks.example.com/app?route=webView"));

        assertEquals(WebViewActivity.class, host.top().getClass());
        // The cookie for the page's URL carries the stored choices: analytics false and marketing
        // true.
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie.startsWith("cookie_consent=") && cookie.contains("analytics:false") && cookie.contains("marketing:true"));
    }
}
