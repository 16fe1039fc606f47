package com.dalrotia.mercimdp.helpers

import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * When online check-in opens for the flights of a stored trip: "checkinWindow" hours before each
 * segment's departure ("departureDateTime", ms). Flights already gone are left out; a flight whose
 * check-in is open already gives 0 (nothing left to remind of). Each time comes with the segment's
 * destination ("arrivalCityName", else its code).
 */
object CheckinTimeCalculator {

    fun getCheckinOpenTimes(tripJson: String, now: Date, checkinWindow: String): List<Pair<Long, String>> {
        val windowMillis = (checkinWindow.trim().toLongOrNull() ?: return emptyList()) * 3_600_000L
        val segments = try {
            JSONObject(tripJson).optJSONArray("segments")
        } catch (e: JSONException) {
            null
        } ?: return emptyList()
        val times = ArrayList<Pair<Long, String>>()
        for (i in 0 until segments.length()) {
            val segment = segments.optJSONObject(i) ?: continue
            val departure = segment.optLong("departureDateTime", 0L)
            if (departure <= now.time) continue
            val opens = departure - windowMillis
            val destination = segment.optString("arrivalCityName").ifEmpty { segment.optString("arrivalCityCode") }
            times.add(Pair(if (opens > now.time) opens else 0L, destination))
        }
        return times
    }
}
