/*
 * Sends one POST with the booking reference and last name. On success it hands the "trip" object
 * to store, which rewrites the stored trip list and saves the trip to TripStore before calling
 * back. Only after that write does install schedule the trip's notifications from the updated
 * list, record the refresh time and report true. Failure paths post false through the main-thread
 * handler and leave stored data untouched.
 */
package com.dalrotia.mercimdp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mercimdp.activities.TripStore
import com.dalrotia.mercimdp.services.TripNotificationScheduler
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * Refreshes one stored trip from the server (site parameter "tripRefreshUrl", booking reference
 * and last name) and puts the answer in its place in the trip list. The callback, on the main
 * thread, tells whether the trip was refreshed.
 */
object TripInstaller {

    fun install(context: Context, bookingRef: String, lastName: String, callback: (Boolean) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val url = LocalizedStrings.get("tripRefreshUrl")
        if (url.isEmpty()) {
            // With no URL configured, the callback runs at once on the caller's thread instead of
            // being posted, and no request is sent.
            callback(false)
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.JSON_PARAM to JSONObject().put("bookingRef", bookingRef).put("lastName", lastName),
                NetworkManager.RequestParam.REQ_TAG to "TRIP_REFRESH_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val trip = try {
                        // A reply that is not JSON, or has no "trip" object, counts as failure;
                        // the return skips storing.
                        JSONObject(data).getJSONObject("trip")
                    } catch (e: JSONException) {
                        Logger.error("trip refresh: $e")
                        main.post { callback(false) }
                        return
                    }
                    // Scheduling and the timestamp sit inside store's callback, so they run only
                    // after the list is written and they see the updated list.
                    store(bookingRef, trip) { updated ->
                        TripNotificationScheduler.onTripRefreshed(context, updated, trip.toString())
                        PreferencesHolder.getPreferences().edit { putLong("TRIP_REFRESH_TIME", System.currentTimeMillis()) }
                        main.post { callback(true) }
                    }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("trip refresh: $error")
                    main.post { callback(false) }
                }
            })
    }

    /**
     * Puts the trip in the stored trip list, in the place of the stored trip of its booking reference
     * (else last), and makes it the upcoming trip; hands on the updated list.
     */
    fun store(bookingRef: String, trip: JSONObject, stored: (String) -> Unit) {
        DbStorage.read("DB_TRIPLIST") { list ->
            val trips = try {
                // A missing list reads as "[]". An unreadable one is treated as empty too, so the
                // write below leaves just this trip.
                JSONArray(list ?: "[]")
            } catch (e: JSONException) {
                JSONArray()
            }
            val updated = JSONArray()
            var found = false
            for (i in 0 until trips.length()) {
                // Entries that are not objects are skipped, and so they are dropped from the
                // rewritten list.
                val t = trips.optJSONObject(i) ?: continue
                // References match ignoring case, so "ab12cd" replaces a stored "AB12CD". Each
                // matching entry is replaced, so two stored copies both become this trip.
                if (t.optString("bookingRef").equals(bookingRef, ignoreCase = true)) {
                    updated.put(trip)
                    found = true
                } else {
                    updated.put(t)
                }
            }
            // A booking not yet stored is appended last.
            if (!found) updated.put(trip)
            DbStorage.write("DB_TRIPLIST", updated.toString())
            // Parses a one-element array so that only this trip goes to TripStore. If that parse
            // gives nothing, the list is still written and the callback still runs.
            TripStore.parseTrips(JSONArray().put(trip).toString()).firstOrNull()?.let { TripStore.save(it) }
            stored(updated.toString())
        }
    }
}
