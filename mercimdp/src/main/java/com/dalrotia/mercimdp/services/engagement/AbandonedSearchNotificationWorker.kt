/*
 * Posts one local notification that leads back to a stored flight search and records that search
 * in a short recent list. doWork takes one search from AbandonedSearchRepository and, unless the
 * app-state check is on and the app is not ready, calls showNotification and then
 * saveRecentSearch. The search goes to LaunchActivity as JSON inside the tap intent. Its hashCode
 * is the request code for the PendingIntent and the id for the notification.
 */
package com.dalrotia.mercimdp.services.engagement

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.util.AppStateChecker
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider
import com.google.gson.reflect.TypeToken
import shared.app.core.data.config.LocalizedStrings
import app.base.common.presentation.search.AirportSelectorListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import logging.core.Logger
import aero.sita.lab.resmobileweb.android.mh.R as MhR

class AbandonedSearchNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val workerDispatcher = Dispatchers.IO

    /**
     * Runs doWork on the IO dispatcher, so the preference reads, JSON work and bitmap decoding
     * stay off the main thread.
     */
    override val coroutineContext: CoroutineDispatcher
        get() = workerDispatcher

    override suspend fun doWork(): Result {

        return coroutineScope {

            val searches: Set<SearchData> = AbandonedSearchRepository.getSearches()
            // With no stored searches the job succeeds without posting anything.
            if (searches.isEmpty()) {
                return@coroutineScope Result.success()
            }
            // Only one search is used per run, taken in the set's iteration order.
            val searchData = searches.toList().first()
            // Both branches do the same work. When the check is enabled and the app is not ready,
            // nothing is posted and the job still returns success, so WorkManager does not retry
            // it.
            if (!LocalizedStrings.isAppStateCheckEnabled()) {
                showNotification(searchData)
                saveRecentSearch(searchData = searchData)
            } else if (AppStateChecker.isAppReady(applicationContext)) {
                showNotification(searchData)
                saveRecentSearch(searchData = searchData)
            }
            Result.success()
        }
    }

    /**
     * Uses the same channel id as the builder below. It is called only from API 26, where
     * NotificationChannel exists; creating an existing id again only updates its name.
     */
    private fun createNotificationChannel2(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel("channel_default_id", context.getString(MhR.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun showNotification(data: SearchData) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2(applicationContext)
        }
        val json = GsonHolder.gson.toJson(data)
        // The JSON string is wrapped in a Bundle, and that Bundle is put under the same
        // "searchData" key, so the receiver reads a Bundle extra and then the string inside it.
        val searchDataBundle = bundleOf("searchData" to json)
        lateinit var intent: Intent
        intent = Intent(applicationContext, LaunchActivity::class.java)
        intent.apply {
            putExtra("intent_key_destination", "SEARCH")
            putExtra("searchData", searchDataBundle)
            putExtra("SOURCE", "NOTIFICATION_ABANDONED_SEARCH")
            // Together these flags reuse a LaunchActivity already on top of the stack and clear
            // any activities above it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        val notificationTitle: String = applicationContext.getString(MhR.string.app_name)
        var notificationText = LocalizedStrings.getLabel("ui_label_looking_for_flight") + " " + data.airportData.arrivalTitle + "?"
        var ctaText: String =
            try {
                data.airportData.arrivalCodes.split(";")[0]
            } catch (e:Exception) {
                Logger.logError(e.toString())
                data.airportData.arrivalTitle
            }
        // Multi-city searches override both texts. The title ends with the last leg's arrival
        // code, and the call-to-action lists each leg as "Departure - Arrival" on its own line.
        if (AirportSelectorListener.isMultiCityFlow(data) && data.multiCityList.isNotEmpty()) {
            notificationText = LocalizedStrings.getLabel("ui_label_looking_for_multi_city_flight") + " " + data.multiCityList.last().arrivalCode + "?"
            ctaText =
                try {
                    data.multiCityList.joinToString("\n") { "${it.departureTitle} - ${it.arrivalTitle}" }
                } catch (e:Exception) {
                    Logger.logError(e.toString())
                    ctaText
                }
        }
        val bigText = LocalizedStrings.getLabel("ui_label_click_here_to_fly") + " " + ctaText + " " + LocalizedStrings.getLabel("ui_label_best_fares")
        // Equal searches give equal hash codes. This request code and the notify id below then
        // match, so a repeated search replaces its earlier notification. ONE_SHOT lets the intent
        // fire once, and IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(applicationContext, data.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "channel_default_id")
        val color = ContextColorResolver.resolveColor(this.applicationContext, MhR.color.colorAccent)
        notificationBuilder.apply {
            setContentTitle(notificationText)
            setSmallIcon(NotificationIconProvider(applicationContext).iconFor(MhR.drawable.img_app_icon_notification))
            setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, MhR.drawable.img_app_icon_notification))
            setColor(color)
            setContentText(bigText)
            setTicker(bigText)
            // Tapping the notification also dismisses it.
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            setContentIntent(pendingIntent)
        }
        val notification: Notification = notificationBuilder.build()
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(data.hashCode(), notification)
    }

    /**
     * This named subclass keeps the generic ArrayList<SearchData> type at runtime so Gson can
     * build the list.
     */
    private class SearchListTypeToken: TypeToken<ArrayList<SearchData>>()

    private fun saveRecentSearch(searchData:SearchData) {
        var searchList = ArrayList<SearchData>()
        val sharedPreferences = PreferencesHolder.getPreferences()
        /**
         * A missing key reads as "", so the list starts empty.
         */
        val existingSearchListJson = sharedPreferences.getString("RECENT_SEARCH_DATA_KEY_NOTIFICATION", "") ?: ""
        if (existingSearchListJson.isNotBlank()) {
            searchList = GsonHolder.gson.fromJson(existingSearchListJson, SearchListTypeToken().type)
        }
        /**
         * The newest search goes to index 0. After take(5), a full list of five plus a new one
         * keeps the new one and the four before it. Duplicates are not removed.
         */
        searchList.add(0, searchData)
        PreferencesHolder.getPreferences().edit {
            putString("RECENT_SEARCH_DATA_KEY_NOTIFICATION",GsonHolder.gson.toJson(searchList.take(5))) // Save only the last 5 searches
        }
    }

}
