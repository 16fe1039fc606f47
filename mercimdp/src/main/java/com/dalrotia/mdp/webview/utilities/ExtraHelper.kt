package com.dalrotia.mdp.webview.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import platform.mdp.core.trips.TripListParser
import logging.core.Logger

/**
 * Data a web page hands over for a later step (kept in preferences "webview_<key>"), and the
 * calendar entry of the trip a page sent ("tripData": a trip of the trip list's shape).
 */
object ExtraHelper {

    @JvmStatic
    fun saveExtra(context: Context, key: String, value: String) {
        PreferencesHolder.getPreferences().edit { putString("webview_$key", value) }
    }

    @JvmStatic
    fun readExtra(key: String): String? = PreferencesHolder.getPreferences().getString("webview_$key", null)

    /** Opens the calendar with a new event for the saved trip: from its first departure to its last arrival. */
    @JvmStatic
    fun requestCalendar(activity: Activity) {
        val json = readExtra("tripData") ?: return
        val trip = TripListParser.parse(if (json.trim().startsWith("[")) json else "[$json]").firstOrNull() ?: return
        val first = trip.segments.firstOrNull() ?: return
        val last = trip.segments.last()
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, "${first.departureAirportCode} - ${last.arrivalAirportCode} (${trip.bookingRef})")
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, first.departureDateTime)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, last.arrivalDateTime)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.warn(e.toString())
        }
    }
}
