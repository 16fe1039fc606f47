package com.dalrotia.mercimdp.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.feature.vouchers.network.VoucherCallbacks
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mercimdp.services.engagement.AncillaryEngagementNotificationWorker
import com.dalrotia.mercimdp.services.localnotifications.RatingNotificationScheduler
import com.dalrotia.mercimdp.services.localnotifications.RatingNotificationTripObject
import com.dalrotia.mercimdp.services.localnotifications.RemindersTriggerService
import com.dalrotia.mercimdp.services.localnotifications.VoucherLinkingNotification
import com.mh.mobileapp.mhUtils.services.VoucherLinkingService
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The notifications a refreshed trip leads to: the check-in reminders of the whole trip list, the
 * offer to add services to the trip (AncillaryEngagementNotificationWorker, "TRIP_DATA"), and the
 * rating prompt once its last flight has landed (RatingNotificationScheduler, "RATING_TRIP_DATA";
 * trip type "R" when the trip comes back to where it started, else "O"), and the linking of the
 * vouchers the stored trips earn (VoucherLinkingService), each linked booking posting its voucher
 * notification (VoucherLinkingNotification, "intent_key_pnr").
 */
object TripNotificationScheduler {

    fun onTripRefreshed(context: Context, tripList: String, tripJson: String) {
        RemindersTriggerService.enqueue(context, bundleOf("UPDATED_TRIP_LIST" to tripList))
        val app = context.applicationContext
        VoucherCallbacks.onVouchersLinked = { pnr ->
            JobIntentService.enqueueWork(app, VoucherLinkingNotification::class.java, 112, Intent().putExtra("intent_key_pnr", pnr))
        }
        JobIntentService.enqueueWork(app, VoucherLinkingService::class.java, 111, Intent())
        val trip = JSONObject(tripJson)
        val bookingRef = trip.optString("bookingRef")
        val workManager = WorkManager.getInstance(context)
        workManager.enqueueUniqueWork(
            "ANCILLARY_$bookingRef", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<AncillaryEngagementNotificationWorker>().setInputData(workDataOf("TRIP_DATA" to tripJson)).build()
        )
        val segments = trip.optJSONArray("segments") ?: return
        if (segments.length() == 0) return
        val first = segments.getJSONObject(0)
        val last = segments.getJSONObject(segments.length() - 1)
        val arrival = last.optLong("arrivalDateTime")
        val tripType = if (last.optString("arrivalCityCode") == first.optString("departureCityCode")) "R" else "O"
        val rating = RatingNotificationTripObject(
            bookingRef, trip.optString("lastName"), trip.optString("depCity"), trip.optString("arrCity"),
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(arrival)), arrival, tripType
        )
        workManager.enqueueUniqueWork(
            "RATING_$bookingRef", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<RatingNotificationScheduler>()
                .setInitialDelay((arrival - System.currentTimeMillis()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("RATING_TRIP_DATA" to GsonHolder.defaultGson().toJson(rating)))
                .build()
        )
    }
}
