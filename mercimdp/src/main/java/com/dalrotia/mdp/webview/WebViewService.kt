package com.dalrotia.mdp.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.core.common.network.auth.AuthService
import app.shared.core.platform.events.pagedata.PageDataEvent
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.openCustomTab
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.webview.utilities.ExtraHelper
import com.dalrotia.mercimdp.activities.MainActivity
import com.dalrotia.mercimdp.util.TripInstaller
import com.mh.mobileapp.mhUtils.utils.TokenUtils
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.analytics.AnalyticsTracker
import shared.app.core.bus.EventBusHolder
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.Navigator
import shared.app.core.navigation.RouteRequest
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * The app's side of a web page screen: loads the page the screen was opened for (extras
 * "WV_TITLE", "WV_REQ_URL"), keeps the header to the page's data, gives the page the session's
 * cookies, and carries out what the page asks through its NativeBridge: boarding passes,
 * checked-in travellers and trips are stored as the app's own, the profile is handed over, a
 * token the page signs in with becomes the session's, MFA answers go back to the screen that asked,
 * and the page can take the user to an app screen, home, a link, or out (logout).
 */
class WebViewService(private val screen: WeakReference<WebViewActivity>) {

    /** While true the app's back does nothing (the page handles back itself). */
    var backSuppressed = false

    /** The travel pass flow is shown (the right icon closes it and goes back to the page before). */
    var isTravelPass = false

    private var webView: WebView? = null
    private var profile: String = "{}"
    private val main = Handler(Looper.getMainLooper())
    private val pageDataListener: (Any) -> Unit = { event -> if (event is PageDataEvent) applyPageData(event.data) }

    fun init(extras: Bundle) {
        val activity = screen.get() ?: return
        DbStorage.read("DB_USERPROFILES_RESPONSE") { stored -> profile = stored ?: "{}" }
        val url = extras.getString("WV_REQ_URL") ?: ""
        activity.setHeader(
            title = extras.getString("WV_TITLE") ?: "",
            leftIcon = if (activity.pageType in BACK_PAGES) "BACK" else ""
        )
        if (url.isEmpty()) {
            Logger.error("web page screen opened without WV_REQ_URL")
            return
        }
        activity.loadUrl(url)
    }

    fun attachWebView(view: WebView) {
        webView = view
    }

    fun onPageState(pageType: String) {
        Logger.info("web page ($pageType): ${webView?.url}")
    }

    fun onResourceLoad(pageType: String) {
        Logger.debug("web page resource ($pageType)")
    }

    /** Requests are not answered by the app: the web view loads them itself. */
    @Throws(IOException::class)
    fun interceptResponse(): WebResourceResponse? = null

    fun cookieManager(): CookieManager = CookieManager.getInstance()

    /** The session cookie of the signed-in user for the page (null when nobody is signed in). */
    fun fetchCookie(url: String, callback: (String?) -> Unit) {
        val activity = screen.get() ?: return
        TokenUtils.INSTANCE.decryptStoredToken(activity) { token ->
            main.post { callback(if (token.isNullOrEmpty()) null else "$SESSION_COOKIE=$token; path=/") }
        }
    }

    /** The user's cookie choices (preferences "COOKIE_<category>") as the consent cookie of the page. */
    fun fetchCookies(url: String, callback: (String) -> Unit) {
        val prefs = PreferencesHolder.getPreferences()
        val choices = prefs.all.filterKeys { it.startsWith("COOKIE_") && it != "COOKIE_PREFERENCE_INTERVAL" }
            .entries.sortedBy { it.key }
            .joinToString("|") { "${it.key.removePrefix("COOKIE_").lowercase()}:${it.value}" }
        main.post { callback("$CONSENT_COOKIE=$choices; path=/") }
    }

    /** Boarding passes of a check-in on the page, kept as the app's boarding passes (by source type). */
    fun sendBoardingPass(data: String, type: String) {
        DbStorage.write(if (type.isEmpty()) "DB_SSCI_BOARDINGPASS" else "DB_SSCI_BOARDINGPASS_$type", data)
    }

    /**
     * The travellers checked in on the page (a JSON array of {"paxId", "flightNumber"}): each gets
     * the boarding-pass flags the trip list reads ("BP_<pax>", "BP_<pax>_<flight>").
     */
    fun sendCheckedInTravellers(data: String) {
        try {
            val list = JSONArray(data)
            PreferencesHolder.getPreferences().edit {
                for (i in 0 until list.length()) {
                    val pax = list.optJSONObject(i) ?: continue
                    putBoolean("BP_" + pax.optString("paxId"), true)
                    putBoolean("BP_" + pax.optString("paxId") + "_" + pax.optString("flightNumber"), true)
                }
            }
        } catch (e: JSONException) {
            Logger.error("checked-in travellers: $e")
        }
    }

    /** The signed-in user's stored profile answer ("{}" when there is none). */
    fun profileData(): String = profile

    /** Signs the user out (token, profile) and leaves for the home screen. */
    fun logout() {
        PreferencesHolder.getPreferences().edit { remove("OAUTH_DATA") }
        PushTokenManager.setLoggedIn(false)
        profile = "{}"
        DbStorage.remove("DB_USERPROFILES") {}
        DbStorage.remove("DB_USERPROFILES_RESPONSE") {}
        navigateHome()
    }

    /**
     * Opens an app screen from the page: a destination of the launch ("MYTRIPS", "SEARCH", ...) or a
     * route name, alone or as {"route": ...}; the web page screen closes.
     */
    fun navigate(data: String) {
        val name = try {
            JSONObject(data).optString("route")
        } catch (e: JSONException) {
            data.trim()
        }
        if (name.isEmpty()) return
        val route = MainActivity.DESTINATION_ROUTES[name] ?: name
        main.post {
            val activity = screen.get() ?: return@post
            NavigationStack.push(arrayListOf("MainActivity", route), RouteRequest(WeakReference<Activity>(activity)))
            activity.finish()
        }
    }

    fun navigateHome() {
        main.post { screen.get()?.let { Navigator.navigateHome(it) } }
    }

    /** Opens a link of the page ({"url": ...} or the address) in a browser tab. */
    fun openHyperlink(data: String) {
        val url = try {
            JSONObject(data).optString("url")
        } catch (e: JSONException) {
            data.trim()
        }
        if (url.isEmpty()) return
        main.post { screen.get()?.openCustomTab(url, StyleColorUtils.color("primaryColor")) }
    }

    /**
     * The header data of a printable page ({"title", "leftIcon", "rightIcon", "pageId"}): the
     * header follows it and the rating prompt may show for the page.
     */
    fun sendPrintPayload(data: String) {
        val activity = screen.get() ?: return
        try {
            val header = JSONObject(data)
            activity.setHeader(header.optString("title").ifEmpty { null }, header.optString("leftIcon"), header.optString("rightIcon"))
            header.optString("pageId").takeIf { it.isNotEmpty() }?.let { activity.showRatingDialog(it) }
        } catch (e: JSONException) {
            Logger.error("page header data: $e")
        }
    }

    /** A token the page signed in with ({"accessToken": ...} or the token) becomes the session's. */
    fun setAccessToken(data: String) {
        val activity = screen.get() ?: return
        val token = try {
            JSONObject(data).optString("accessToken")
        } catch (e: JSONException) {
            data.trim()
        }
        if (token.isEmpty()) return
        AuthService(activity.applicationContext).storeToken(token) { PushTokenManager.setLoggedIn(true) }
    }

    fun trackAnalytics(event: String) {
        AnalyticsTracker.trackEvent(event, mapOf("pageName" to (screen.get()?.pageType ?: "")))
    }

    fun sendRefxTrip(data: String) = saveTripData(data)

    /** A trip booked or changed on the page (the trip list's shape) joins the stored trip list and becomes the upcoming trip. */
    fun saveTripData(data: String) {
        val trip = JSONObject(data)
        TripInstaller.store(trip.optString("bookingRef"), trip) {}
    }

    /** The trip in the user's calendar: asks for the calendar permission first (the screen goes on when granted). */
    fun addToCalendar(data: String, activity: WebViewActivity) {
        ExtraHelper.saveExtra(activity, "tripData", data)
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            activity.runOnUiThread { ExtraHelper.requestCalendar(activity) }
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_CALENDAR), 3)
        }
    }

    /** The profile changed on the page: the app syncs it at its next resume. */
    fun updateProfile() {
        PreferencesHolder.getPreferences().edit { putLong("LAST_PROFILE_REFRESH_TIME", 0L) }
    }

    /** The MFA page's answer ({"status": true|false}) goes back to the screen that asked, and the page closes. */
    fun verifyMfa(data: String) {
        val verified = try {
            JSONObject(data).optBoolean("status")
        } catch (e: JSONException) {
            data.trim().equals("true", ignoreCase = true)
        }
        main.post {
            val activity = screen.get() ?: return@post
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("status", verified))
            activity.finish()
        }
    }

    fun resume() {
        EventBusHolder.bus().register(pageDataListener)
        webView?.onResume()
    }

    fun pause() {
        EventBusHolder.bus().unregister(pageDataListener)
        webView?.onPause()
    }

    /** The right icon: out of the travel pass flow back to the page before, else leave (after asking). */
    fun onRightIconClick() {
        val activity = screen.get() ?: return
        val view = webView
        if (isTravelPass && view != null && view.canGoBack()) {
            isTravelPass = false
            view.goBack()
        } else {
            activity.showExitDialog()
        }
    }

    /** Page data ({"pageData":{"header":{"title", "backButtonForApp", "cancelButtonForApp"}}}) sets the header. */
    private fun applyPageData(data: String) {
        val activity = screen.get() ?: return
        try {
            val header = JSONObject(data).getJSONObject("pageData").getJSONObject("header")
            activity.setHeader(
                header.optString("title").ifEmpty { null },
                if (header.optBoolean("backButtonForApp")) "BACK" else "",
                if (header.optBoolean("cancelButtonForApp")) "CLOSE" else ""
            )
        } catch (e: JSONException) {
            Logger.error("page data: $e")
        }
    }

    companion object {
        /** The page types whose header has the back icon. */
        private val BACK_PAGES = setOf("", "BUY_POINTS", "ACTIVITY_DETAILS", "STATEMENT_DETAILS", "LOGIN_DETAILS", "MH_MALL", "TRAVEL_PASS")
        private const val SESSION_COOKIE = "access_token"
        private const val CONSENT_COOKIE = "cookie_consent"
    }
}
