/*
 * Shows and handles a custom rating notification with five tappable stars. The scheduler enqueues
 * this service with the start action and a trip extra. handleStartIntent then builds collapsed and
 * expanded views from that trip and posts them under id 1234. Star taps send broadcasts with the
 * below-five or five action to RatingNotificationReceiver. The service handles those actions by
 * cancelling id 1234, closing the shade where allowed and logging an analytics event; a five-star
 * tap also records that a rating was given.
 */
package com.dalrotia.mercimdp.services.localnotifications

import aero.sita.lab.resmobileweb.android.mh.R

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.util.AppStateChecker
import shared.app.core.analytics.AnalyticsTracker

class RatingNotificationService : JobIntentService() {

    /**
     * Unknown or null actions match no branch and do nothing.
     */
    override fun onHandleWork(intent: Intent) {
        when (intent.action) {
            ACTION_START_SERVICE -> handleStartIntent(intent)
            ACTION_RATING_BELOW_FIVE -> {
                dismissNotification()
                trackRatingSelection(false)
            }
            ACTION_RATING_FIVE -> {
                handleFiveStarRating()
                trackRatingSelection(true)
            }
            ACTION_STOP_SERVICE -> dismissNotification()
        }
    }

    /**
     * The view_item event is logged even when the trip extra is missing and no notification is
     * shown.
     */
    private fun handleStartIntent(intent: Intent) {
        val trip = intent.getParcelableExtra<RatingNotificationTripObject?>(extraUpcomingTrip)
        if (trip != null) showRatingNotification(trip)
        val params = bundleOf("item_name" to "Rating_feedback_notification")
        AnalyticsTracker.logEvent("view_item", params)
    }

    /**
     * Both star outcomes share one item name; only the success flag tells a five-star tap from a
     * lower one.
     */
    private fun trackRatingSelection(isFiveStar: Boolean) {
        val bundle = bundleOf(
            "item_name" to "Feedback_notification_rating_five",
            "success" to isFiveStar
        )
        AnalyticsTracker.logEvent("select_content", bundle)
    }

    private fun handleFiveStarRating() {
        AppStateChecker.recordRatingGiven(applicationContext)
        dismissNotification()
    }

    private fun showRatingNotification(trip: RatingNotificationTripObject) {
        val smallRemoteViews = RemoteViews(packageName, R.layout.layout_rating_notification)
        val expandedRemoteViews =
            RemoteViews(packageName, R.layout.layout_rating_notification_expanded)
        // NEW_TASK together with CLEAR_TASK starts LaunchActivity in a fresh task and removes any
        // activities already in it.
        val activityIntent = Intent(this, LaunchActivity::class.java)
        activityIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_ONE_SHOT lets this launch intent fire only once; FLAG_IMMUTABLE is required from API 31.
        val activityPendingIntent = PendingIntent.getActivity(
            applicationContext, 1234, activityIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // Below 5 Star rating
        val ratingBelowFivePendingIntent = PendingIntent.getBroadcast(
            this, 0,
            Intent(this, RatingNotificationReceiver::class.java).apply { action = ACTION_RATING_BELOW_FIVE },
            PendingIntent.FLAG_IMMUTABLE
        )

        // For 5 Star Click
        val fiveStarPendingIntent = PendingIntent.getBroadcast(
            this, 0,
            Intent(this, RatingNotificationReceiver::class.java).apply { action = ACTION_RATING_FIVE },
            PendingIntent.FLAG_IMMUTABLE
        )

        /**
         * Small remote views
         */
        smallRemoteViews.setOnClickPendingIntent(
            R.id.rating_one_image, ratingBelowFivePendingIntent
        )
        smallRemoteViews.setOnClickPendingIntent(
            R.id.rating_two_image, ratingBelowFivePendingIntent
        )
        smallRemoteViews.setOnClickPendingIntent(
            R.id.rating_three_image, ratingBelowFivePendingIntent
        )
        smallRemoteViews.setOnClickPendingIntent(
            R.id.rating_four_image, ratingBelowFivePendingIntent
        )
        // Only star five uses fiveStarPendingIntent. The two broadcasts share request code 0, but
        // their actions differ, so the system keeps them as separate PendingIntents instead of
        // reusing one.
        smallRemoteViews.setOnClickPendingIntent(
            R.id.rating_five_image, fiveStarPendingIntent
        )

        smallRemoteViews.setTextViewText(R.id.originTxt, trip.depCity)
        smallRemoteViews.setTextViewText(R.id.hyphen, applicationContext.getString(R.string.hyphen_with_space))
        smallRemoteViews.setTextViewText(R.id.destinationTxt, trip.arrCity)
        smallRemoteViews.setTextViewText(R.id.dateTxt, trip.arrivalDate)
        // The header joins part1, origin, part2 and destination with single spaces, then appends
        // part3 with no space. With KUL and LHR it reads part1 KUL part2 LHR, followed directly by
        // part3.
        smallRemoteViews.setTextViewText(
            R.id.headerTxt, applicationContext.getString(R.string.rating_notification_msg_part1)
                .plus(" ")
                .plus(trip.depCity).plus(" ")
                .plus(applicationContext.getString(R.string.rating_notification_msg_part2)).plus(" ")
                .plus(trip.arrCity).plus(applicationContext.getString(R.string.rating_notification_msg_part3))
        )

        /**
         * Expanded remote views
         */
        expandedRemoteViews.setOnClickPendingIntent(
            R.id.rating_one_image, ratingBelowFivePendingIntent
        )
        expandedRemoteViews.setOnClickPendingIntent(
            R.id.rating_two_image, ratingBelowFivePendingIntent
        )
        expandedRemoteViews.setOnClickPendingIntent(
            R.id.rating_three_image, ratingBelowFivePendingIntent
        )
        expandedRemoteViews.setOnClickPendingIntent(
            R.id.rating_four_image, ratingBelowFivePendingIntent
        )
        expandedRemoteViews.setOnClickPendingIntent(
            R.id.rating_five_image, fiveStarPendingIntent
        )

        // The expanded view repeats the collapsed bindings, so any change to stars or texts must
        // be made in both places.
        expandedRemoteViews.setTextViewText(R.id.originTxt, trip.depCity)
        expandedRemoteViews.setTextViewText(R.id.hyphen, applicationContext.getString(R.string.hyphen_with_space))
        expandedRemoteViews.setTextViewText(R.id.destinationTxt, trip.arrCity)
        expandedRemoteViews.setTextViewText(R.id.dateTxt, trip.arrivalDate)
        expandedRemoteViews.setTextViewText(
            R.id.headerTxt, applicationContext.getString(R.string.rating_notification_msg_part1)
                .plus(" ")
                .plus(trip.depCity).plus(" ")
                .plus(applicationContext.getString(R.string.rating_notification_msg_part2))
                .plus(" ")
                .plus(trip.arrCity).plus(applicationContext.getString(R.string.rating_notification_msg_part3))
        )

        // Building and notifying the Notification on the Notification Tray
        val builder = NotificationCompat.Builder(applicationContext, "channel_default_id")
        // On API 26 and above the notification appears only if a channel with the id passed to the
        // builder already exists.
        val colorAccent = ContextColorResolver.resolveColor(applicationContext, R.color.colorAccent)
        builder.setContentTitle(trip.arrCity)
        builder.setSmallIcon(NotificationIconProvider(applicationContext).resolveIcon(R.drawable.img_app_icon_notification))
        builder.setColor(colorAccent)
        // Auto-cancel removes the notification when its body is tapped, which fires the one-shot
        // launch intent.
        builder.setAutoCancel(true)
        builder.setContentIntent(activityPendingIntent)

        val decoratedCustomViewStyle = NotificationCompat.DecoratedCustomViewStyle()
        // The decorated style keeps the system header and icon around the custom views; the small
        // view shows when collapsed and the expanded one when the user expands it.
        builder.setStyle(decoratedCustomViewStyle)
        builder.setCustomContentView(smallRemoteViews)
        builder.setCustomBigContentView(expandedRemoteViews)

        val notification: Notification = builder.build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // dismissNotification cancels this same id, so a star tap clears this notification;
        // showing again replaces it.
        notificationManager.notify(1234, notification)
    }

    private fun dismissNotification() {
        val ns = Context.NOTIFICATION_SERVICE
        val nMgr = applicationContext.getSystemService(ns) as NotificationManager
        nMgr.cancel(1234)
        // Closes the notification shade after a star is tapped, on versions that still allow it.
        sendCloseSystemDialogs()
        stopSelf()
    }

    private fun sendCloseSystemDialogs() {
        // From API 31 the platform blocks ACTION_CLOSE_SYSTEM_DIALOGS for ordinary apps, so the
        // broadcast is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return
        val it = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        applicationContext.sendBroadcast(it)
    }

    companion object {
        /**
         * The start action and the extra key are public because the scheduler builds the start
         * intent with them.
         */
        const val ACTION_START_SERVICE = "startServiceAction"
        private const val ACTION_STOP_SERVICE = "stopServiceAction"
        private const val ACTION_RATING_BELOW_FIVE = "rating_below_five"
        private const val ACTION_RATING_FIVE = "rating_five"
        const val extraUpcomingTrip = "upcoming_trip_extra"
    }
}
