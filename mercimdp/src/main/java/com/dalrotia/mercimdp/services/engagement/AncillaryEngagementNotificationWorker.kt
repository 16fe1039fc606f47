/*
 * Background job that, when the ancillary-services feature flag is on, parses a serialized trip
 * from its input data and posts a notification that opens the trips screen of LaunchActivity.
 * doWork reads the flag and parses the trip. checkIfTripValid then looks the booking up in
 * TripDataRepository, and only on a match does the optional app-state check run before
 * showNotification builds and posts the notification. The job reports success on every path.
 */
package com.dalrotia.mercimdp.services.engagement

import aero.sita.lab.resmobileweb.android.mh.R
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import shared.app.core.data.config.LocalizedStrings
import com.app.common.firebase.FirebaseConfigManager as ApplicationFlavorHelper
import com.app.common.firebase.FirebaseConfigManager as PhpFeatureFlagHelper
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.util.AppStateChecker
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider
import mdp.applink.lib.utils.services.MobileServicesChecker as FeatureFlagConfigChecker
import kotlinx.coroutines.coroutineScope

class AncillaryEngagementNotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        // The feature flag is read from the source that matches the current configuration
        val showNotification = if (FeatureFlagConfigChecker(context).isGmsAvailable()) {
            ApplicationFlavorHelper.getBoolean("feature_flag_ancillary_services_notification")
        } else if (FeatureFlagConfigChecker(context).isHmsAvailable()) {
            PhpFeatureFlagHelper.getBoolean("feature_flag_ancillary_services_notification")
        } else {
            ApplicationFlavorHelper.getBoolean("feature_flag_ancillary_services_notification")
        }

        if (showNotification) {
            val tripDataSerialized = inputData.keyValueMap
            // A missing TRIP_DATA entry, or one that is not a String, skips the notification
            // without any error.
            if (tripDataSerialized.containsKey("TRIP_DATA") && tripDataSerialized.get("TRIP_DATA") is String) {
                val tripJson = tripDataSerialized.get("TRIP_DATA") as String
                val trip = TripDataRepository.parseTrip(tripJson)
                trip.checkIfTripValid {
                    // When the app-state check is turned off, the notification is posted without
                    // asking AppStateChecker; otherwise it needs that checker's approval.
                    if (!LocalizedStrings.isAppStateCheckEnabled()) {
                        showNotification(trip)
                    } else {
                        if (AppStateChecker.isNotificationAllowed(applicationContext)) {
                            showNotification(trip)
                        }
                    }
                }
            }
        }
        // Success is returned even when nothing was posted, so WorkManager does not retry this
        // work.
        androidx.work.ListenableWorker.Result.success()
    }

    /**
     * Runs function at most once, for the first stored trip that has the same bookingRef, is not
     * past and has add-services enabled; with no such trip it does nothing.
     */
    private suspend fun TripObject.checkIfTripValid(function: suspend () -> Unit) {
        val trips = TripDataRepository.getTrips()
        for (item in trips) {
            if (item.bookingRef == this.bookingRef
                && !item.pastTrip
                && item.addServiceEnabled
            ) {
                function.invoke()
                return
            }
        }
    }

    private fun showNotification(
        tripData: TripObject
    ) {
        val args = Bundle().apply {
            putString("tripData", GsonHolder.defaultGson().toJson(tripData))
        }
        val intent = Intent(applicationContext, LaunchActivity::class.java).apply {
            putExtra("intent_key_destination", "MYTRIPS")
            // The trip JSON travels inside a nested Bundle stored under the same tripData key, so
            // the receiver has to read the Bundle extra before the string.
            putExtra("tripData", args)
            putExtra("SOURCE", "NOTIFICATION_ANCILLARY_ENGAGEMENT")
            // Together with SINGLE_TOP, an existing LaunchActivity in the task is reused and the
            // activities above it are cleared, instead of a new instance being stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // For a title string T and an arrCity of Paris, the title is "T Paris"; the body joins two
        // strings with a line break.
        val notificationTitle =
            LocalizedStrings.getString("ui_ancillary_title") + " " + tripData.arrCity
        val notificationMsg =
            LocalizedStrings.getString("ui_ancillary_content_1") + "\n" + LocalizedStrings.getString("ui_ancillary_content_2")

        // The trip's hash is the request code, which keeps pending intents for different trips
        // apart; FLAG_ONE_SHOT lets each be used only once. FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            tripData.hashCode(),
            intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8 and later, a channel with this id must already exist, or the system drops
        // the notification.
        val builder = NotificationCompat.Builder(applicationContext, "channel_default_id")
        val color =
            ContextColorResolver.resolveColor(applicationContext, R.color.colorAccent)

        builder.setContentTitle(notificationTitle)
        builder.setSmallIcon(NotificationIconProvider(applicationContext).getSmallIcon(R.drawable.img_app_icon_notification))
        builder.setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.drawable.img_app_icon_notification))
        builder.setColor(color)
        builder.setContentText(notificationMsg)
        builder.setSubText(notificationMsg)
        // Tapping fires the one-shot intent and removes the notification.
        builder.setAutoCancel(true)

        builder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationMsg))
        builder.setContentIntent(pendingIntent)

        val androidNotification = builder.build()

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id comes from the booking reference, so a later notification for the same booking
        // replaces the shown one rather than adding another.
        notificationManager.notify(tripData.bookingRef.hashCode(), androidNotification)
    }
}
