/*
 * Checks sign-in, the URL and the wait since the last stored update, then reads the first stored
 * profile's member number and sends it in a GET. Only a successful answer is written to storage
 * and stamps the time.
 */
package com.dalrotia.mercimdp.helpers.flyer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.network.config.PushTokenManager
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * Refreshes the signed-in member's frequent-flyer record (tier, miles) from the server (site
 * parameter "frequentFlyerUrl") into storage ("DB_FREQUENT_FLYER"). The first update of a run
 * always goes out; later ones only after "ffUpdateInterval" minutes (30 when unset). The callback
 * gets true when a record was stored, false otherwise, on the main thread.
 */
object FlyerUpdater {

    private const val LAST_UPDATE = "LAST_FF_UPDATE_TIME"

    fun updateFrequentFlyer(activity: Activity, first: Boolean = false, callback: (Any?) -> Unit) {
        val url = LocalizedStrings.get("frequentFlyerUrl")
        // Converts minutes to milliseconds: "15" gives 900,000, and an empty or non-numeric value
        // falls back to 30, giving 1,800,000.
        val interval = (LocalizedStrings.get("ffUpdateInterval").toLongOrNull() ?: 30L) * 60_000
        // This is 0 when never stored, so the first call after install passes the wait check.
        val last = PreferencesHolder.getPreferences().getLong(LAST_UPDATE, 0L)
        // These early refusals call back directly, not through the main-thread handler.
        if (!PushTokenManager.isLoggedIn || url.isEmpty() || (!first && System.currentTimeMillis() - last < interval)) {
            callback(false)
            return
        }
        DbStorage.read("DB_USERPROFILES") { profiles ->
            val member = try {
                // Takes the member number of the first profile. No stored profiles, an empty array
                // or malformed JSON all give "", which ends with false.
                JSONArray(profiles ?: "[]").optJSONObject(0)?.optString("freqNumber") ?: ""
            } catch (e: JSONException) {
                ""
            }
            if (member.isEmpty()) {
                callback(false)
                return@read
            }
            // Results are posted through this handler so the callback runs on the main looper.
            val main = Handler(Looper.getMainLooper())
            NetworkManager.sendRequest(
                mapOf(
                    NetworkManager.RequestParam.TYPE to "JSON",
                    NetworkManager.RequestParam.METHOD to "GET",
                    NetworkManager.RequestParam.URL to url,
                    NetworkManager.RequestParam.JSON_PARAM to JSONObject().put("member", member),
                    NetworkManager.RequestParam.REQ_TAG to "FREQUENT_FLYER_REQ"
                ),
                object : NetworkResponseListener {
                    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                        // The response body is stored as received, with no parsing.
                        DbStorage.write("DB_FREQUENT_FLYER", data)
                        PreferencesHolder.getPreferences().edit { putLong(LAST_UPDATE, System.currentTimeMillis()) }
                        main.post { callback(true) }
                    }

                    // No time is stored on error, so the next call may retry at once.
                    override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                        Logger.error("frequent flyer: $error")
                        main.post { callback(false) }
                    }
                })
        }
    }
}
