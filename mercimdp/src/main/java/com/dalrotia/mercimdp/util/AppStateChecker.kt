package com.dalrotia.mercimdp.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import shared.app.modules.common.style.theme.ThemeManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppUtils
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.reduxAppStore.models.appGuidance.AppGuidanceModel
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/** Checks and state of the app as a whole: launch actions, stored data, guidance, updates, versions. */
object AppStateChecker {

    /** The shortcut actions of the launcher (res/xml/shortcuts.xml). */
    private val launchActions = setOf("actionBookFlight", "actionMyTrips", "actionBoardingPass", "actionCheckIn")

    @JvmStatic
    fun isValidAction(action: String?): Boolean = action != null && action in launchActions

    /** The stored boarding passes without entries that have no passengers (kept as "[]" when unreadable). */
    @JvmStatic
    fun sanitize(boardingPasses: String): String = try {
        val all = JSONArray(boardingPasses)
        val kept = JSONArray()
        for (i in 0 until all.length()) {
            val flight = all.optJSONObject(i) ?: continue
            if ((flight.optJSONArray("paxIDs")?.length() ?: 0) > 0) kept.put(flight)
        }
        kept.toString()
    } catch (e: JSONException) {
        "[]"
    }

    /** The trips a refresh can open: upcoming, confirmed, with booking reference and name. */
    @JvmStatic
    fun tripsFrom(trips: List<TripObject>): List<TripObject> = trips.filter {
        !it.pastTrip && !it.onHold && !it.bookingRef.isNullOrEmpty() && !it.lastName.isNullOrEmpty()
    }

    /**
     * The guidance slides of the current guidance version from the server (site parameter
     * "appGuidanceUrl"); an error gives an empty list. The callback runs on the main thread.
     */
    @JvmStatic
    fun fetchAppGuidance(activity: Activity, callback: (ArrayList<AppGuidanceModel>) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val url = LocalizedStrings.get("appGuidanceUrl")
        if (url.isEmpty()) {
            callback(ArrayList())
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "GET",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.JSON_PARAM to JSONObject()
                    .put("version", PushTokenManager.appGuidanceVersion)
                    .put("language", PushTokenManager.languageCode()),
                NetworkManager.RequestParam.REQ_TAG to "APP_GUIDANCE_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val list = ArrayList<AppGuidanceModel>()
                    try {
                        val slides = JSONObject(data).optJSONArray("appGuidance") ?: JSONArray()
                        for (i in 0 until slides.length()) {
                            val s = slides.getJSONObject(i)
                            list.add(AppGuidanceModel(s.optString("headerName"), s.optString("onboardingTxt"), s.optString("image"), s.optString("version")))
                        }
                    } catch (e: JSONException) {
                        Logger.error("app guidance: $e")
                    }
                    main.post { if (!activity.isFinishing) callback(list) }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("app guidance: $error")
                    main.post { if (!activity.isFinishing) callback(ArrayList()) }
                }
            })
    }

    /** The store says there is no update: the time of this check starts the back-off. */
    @JvmStatic
    fun onUpdateNotAvailable() {
        PreferencesHolder.getPreferences().edit { putLong("last_app_update_check_time", System.currentTimeMillis()) }
    }

    /** A cancelled update: the next screen checks for updates again. */
    @JvmStatic
    fun reset() {
        PreferencesHolder.getPreferences().edit { remove("last_app_update_check_time") }
    }

    /** 1 when the running version is below minVersion, 0 when equal, -1 when above. */
    @JvmStatic
    fun compareVersion(minVersion: String): Int {
        val current = AppUtils.appVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val min = minVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(current.size, min.size)) {
            val c = current.getOrElse(i) { 0 }
            val m = min.getOrElse(i) { 0 }
            if (c != m) return if (c < m) 1 else -1
        }
        return 0
    }

    /** A screen of the app is in the foreground (its process has foreground importance). */
    @JvmStatic
    fun isAppForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.pid == android.os.Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /** The user gave the app five stars (from the rating notification): pref "RATING_GIVEN". */
    @JvmStatic
    fun recordRatingGiven(context: Context) {
        PreferencesHolder.getPreferences().edit { putBoolean("RATING_GIVEN", true) }
    }

    /** Local notifications may be shown: the user's setting (pref_local_notification) and the system's. */
    @JvmStatic
    fun isNotificationAllowed(context: Context): Boolean =
        PreferencesHolder.getPreferences().getBoolean("pref_local_notification", true) &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()

    @Volatile
    private var storedDataLoaded: kotlinx.coroutines.CompletableDeferred<Boolean>? = null

    /** Background work in a process started for it: the stored site data is read into LocalizedStrings (once). */
    @JvmStatic
    fun initialize(context: Context) {
        synchronized(this) {
            if (storedDataLoaded != null || LocalizedStrings.isConfigLoaded()) return
            val loaded = kotlinx.coroutines.CompletableDeferred<Boolean>()
            storedDataLoaded = loaded
            loadStoredData { loaded.complete(it) }
        }
    }

    /** Waits for the stored site data that initialize reads, then tells whether the app is ready. */
    @JvmStatic
    suspend fun awaitReady(context: Context): Boolean {
        storedDataLoaded?.await()
        return isAppReady(context)
    }

    /** The app can show what background work found: its site data is in and local notifications are allowed. */
    @JvmStatic
    fun isAppReady(context: Context): Boolean = LocalizedStrings.isConfigLoaded() && isNotificationAllowed(context)

    /** The stored site data (site params, labels, error list, base params) into LocalizedStrings; reports true when read. */
    @JvmStatic
    fun loadStoredData(callback: (Boolean) -> Unit) {
        val keys = listOf("siteParams", "labels", "errorList", "baseParams")
        fun next(i: Int) {
            if (i == keys.size) {
                callback(true)
                return
            }
            DbStorage.read(keys[i]) { value ->
                if (value != null) {
                    when (i) {
                        0 -> LocalizedStrings.setSiteParams(value)
                        1 -> LocalizedStrings.setLabels(value)
                        2 -> LocalizedStrings.setErrorList(value)
                        else -> LocalizedStrings.setBaseParams(value)
                    }
                }
                next(i + 1)
            }
        }
        next(0)
    }

    /** The theme (assets colors.json and fonts.json), when both can be read. */
    @JvmStatic
    fun loadTheme(context: Context) {
        val colors = readAsset(context, "colors.json")
        val fonts = readAsset(context, "fonts.json")
        if (colors != null && fonts != null) ThemeManager.loadTheme(colors, fonts)
    }

    /** A user action of a screen, for analytics ("select_content"). */
    @JvmStatic
    fun trackEvent(action: String, screen: String) {
        shared.app.core.analytics.AnalyticsTracker.logEvent(
            "select_content", android.os.Bundle().apply { putString("item_name", action); putString("content_type", screen) }
        )
    }
}
