/*
 * Schedules exact wall-clock alarms for the check-in opening times of each trip in an updated trip
 * list and cancels alarms that no longer apply. onHandleWork loads the request codes saved under
 * "REMINDERS_KEY" into oldSet. Each alarm scheduled in this run moves its code from oldSet into
 * newSet. Afterwards newSet replaces the saved codes and the codes left in oldSet are cancelled.
 * The alarms target RemindersAlarmReceiver with the same extra keys that RemindersReceiverService
 * reads.
 */
package com.dalrotia.mercimdp.services.localnotifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mercimdp.helpers.CheckinTimeCalculator
import logging.core.Logger
import shared.app.core.data.config.LocalizedStrings
import platform.mdp.core.trips.TripListParser
import java.util.Date
import java.util.LinkedHashSet

class RemindersTriggerService : JobIntentService() {
    /**
     * Codes, as strings, saved by the previous run; whatever remains here after scheduling gets
     * cancelled.
     */
    private var oldSet: MutableSet<String>? = null
    private val newSet: MutableSet<String> = LinkedHashSet()

    private fun scheduleAlarm(requestCode: Int, triggerAtMillis: Long, destination: String, bookingRef: String) {
        val alarmManager = getSystemService("alarm") as AlarmManager
        val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
        intent.setClass(this, RemindersAlarmReceiver::class.java)
        intent.addCategory("android.intent.category.DEFAULT")
        intent.putExtra("intent_key_destination", destination)
        intent.putExtra("intent_key_booking_ref", bookingRef)
        // With FLAG_UPDATE_CURRENT the new destination and booking extras replace the
        // old ones; FLAG_IMMUTABLE is required from API 31.
        val broadcast = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(broadcast)
        // A time of zero or less only cancels. RTC_WAKEUP takes wall-clock millis and wakes the
        // device.
        if (triggerAtMillis > 0L) {
            Logger.log("Notification: Firing alarm for $requestCode and $destination and $bookingRef")
            if (Build.VERSION.SDK_INT >= 19) {
                // setExact is needed from API 19 because set() is inexact from that level on.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, broadcast)
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, broadcast)
            }
        }
    }

    private fun scheduleCheckinAlarms(tripObject: TripObject) {
        if (!tripObject.onHold) {
            val date = Date()
            val checkinWindow = LocalizedStrings.getValue("checkinWindow")
            var index = 0
            // An empty window or "0" schedules nothing for this trip, so its earlier codes stay in
            // oldSet and their alarms are cancelled; trips on hold end the same way.
            if (checkinWindow.isNotEmpty() && "0" != checkinWindow) {
                val allTripJson = tripObject.allTripJson
                if (allTripJson != null) {
                    val bookingRef = tripObject.bookingRef
                    if (bookingRef != null) {
                        // Each pair holds the trigger time in millis and the destination.
                        for (checkInOpenTime in CheckinTimeCalculator.getCheckinOpenTimes(allTripJson, date, checkinWindow)) {
                            // For booking "ABC123" the codes are the hashes of "ABC123 - 0",
                            // "ABC123 - 1" and so on, so the same list of times gives the same
                            // codes on every run and matches oldSet.
                            val hashCode = ("$bookingRef - $index").hashCode()
                            newSet.add(hashCode.toString())
                            oldSet?.remove(hashCode.toString())
                            scheduleAlarm(hashCode, checkInOpenTime.first, checkInOpenTime.second, bookingRef)
                            index++
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the alarm intent without extras; PendingIntent matching ignores extras, so action,
     * class, category and request code find the scheduled alarm. Each string is parsed back with
     * toInt.
     */
    private fun cancelAlarms(reminderIds: Set<String>?) {
        if (reminderIds != null) {
            for (reminderId in reminderIds) {
                val alarmManager = getSystemService("alarm") as AlarmManager
                val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
                intent.setClass(this, RemindersAlarmReceiver::class.java)
                intent.addCategory("android.intent.category.DEFAULT")
                alarmManager.cancel(PendingIntent.getBroadcast(this, reminderId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        val context = applicationContext
        val bundleExtra = intent.getBundleExtra("dataBundle")
        val tripList = bundleExtra?.getString("UPDATED_TRIP_LIST")
        oldSet = PreferencesHolder.getPreferences().getStringSet("REMINDERS_KEY", emptySet())?.toMutableSet()
        // With no trip list or a checkinType other than "SSCI", newSet stays empty, so the saved
        // codes are cleared and every old alarm is cancelled.
        if (tripList != null) {
            val checkinType = LocalizedStrings.getValue("checkinType")
            if (checkinType.isNotEmpty() && "SSCI" == checkinType) {
                for (tripObject in TripListParser.parse(tripList)) {
                    Logger.log("Notification : Calling Checkin Status For " + tripObject.eLoc)
                    scheduleCheckinAlarms(tripObject)
                }
            }
        }
        PreferencesHolder.getPreferences().edit().putStringSet("REMINDERS_KEY", newSet).apply()
        // Reminders that were stored before but no longer belong to any trip
        cancelAlarms(oldSet)
    }

    companion object {
        /**
         * JobIntentService needs the same job id, here 107, for every enqueue of one service
         * class.
         */
        fun enqueue(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemindersTriggerService::class.java)
            intent.putExtra("dataBundle", bundle)
            JobIntentService.enqueueWork(context, RemindersTriggerService::class.java, 107, intent)
        }
    }
}
