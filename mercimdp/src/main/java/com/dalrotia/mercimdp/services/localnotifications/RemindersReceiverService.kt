/*
 * Shows a local check-in reminder when an alarm's work reaches this JobIntentService. onHandleWork
 * checks whether LocalizedStrings already holds config. If it does not, the service loads the
 * theme from assets. It then either restores stored config through four chained storage reads or
 * fetches site data and loads the site's appdata asset. Only a successful load leads to
 * showCheckinNotification, which reads the destination and booking extras and posts a notification
 * on the shared default channel. A failed load drops the intent without a notification.
 */
package com.dalrotia.mercimdp.services.localnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.formatWith
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toBooleanFlag
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toVersionInt
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage as StorageManager
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider
import logging.core.Logger
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.theme.ThemeManager as ThemeColors
import com.dalrotia.mdp.network.config.PushTokenManager
import mdp.app.common.sync.app.site.SiteDataLoader

class RemindersReceiverService : JobIntentService() {

    /**
     * Posts nothing unless the "notifyCheckin" value reads as true, the "pref_local_notification"
     * preference (default true) is on, and both extras are non-empty. The alarm's destination only
     * feeds the message text; the launch intent always carries "MYTRIPS", so a tap opens the trips
     * screen.
     */
    private fun showCheckinNotification(intent: Intent) {
        Logger.log(LocalizedStrings.getValue("notifyCheckin").toBooleanFlag().toString())
        if (LocalizedStrings.getValue("notifyCheckin").toBooleanFlag()) {
            val notificationsEnabled = PreferencesHolder.getPreferences().getBoolean("pref_local_notification", true)
            val destination = intent.getStringExtra("intent_key_destination")
            val bookingRef = intent.getStringExtra("intent_key_booking_ref")
            if (notificationsEnabled && !destination.isNullOrEmpty() && !bookingRef.isNullOrEmpty()) {
                Logger.log("Notification : Alarm received for $destination and $bookingRef")
                if (Build.VERSION.SDK_INT >= 26) {
                    createNotificationChannel(applicationContext)
                }
                val launchIntent = Intent(applicationContext, LaunchActivity::class.java)
                launchIntent.putExtra("intent_key_destination", "MYTRIPS")
                val appName = applicationContext.getString(com.huawei.updatesdk.R.string.app_name)
                val title = LocalizedStrings.getText("tx_merciapps_localnotification_checkin_open_title")
                // The localized template is filled with the destination first and the app name
                // second.
                val message = LocalizedStrings.getText("tx_merciapps_local_notification_checkin_open")
                    .formatWith(listOf(destination, appName))
                // The request code from the booking reference gives each booking its own
                // PendingIntent. FLAG_ONE_SHOT lets it be sent only once;
                // FLAG_IMMUTABLE is required from API 31.
                val pendingIntent = PendingIntent.getActivity(applicationContext, bookingRef.hashCode(), launchIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                val builder = NotificationCompat.Builder(applicationContext, "channel_default_id")
                // Falls back to black when the theme has no primary colour; Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse.
                val color = ThemeColors.getColor("primaryColor") ?: "#000000"
                builder.setContentTitle(title)
                builder.setSmallIcon(
                    NotificationIconProvider(applicationContext)
                        .getIconResource(aero.sita.lab.resmobileweb.android.mh.R.drawable.img_app_icon_notification)
                )
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        applicationContext.resources,
                        aero.sita.lab.resmobileweb.android.mh.R.drawable.img_notification_check_in
                    )
                )
                builder.setColor(Color.parseColor(color))
                builder.setContentText(message)
                builder.setSubText(message)
                builder.setAutoCancel(true)
                val style = NotificationCompat.BigTextStyle()
                style.bigText(message)
                builder.setStyle(style)
                builder.setContentIntent(pendingIntent)
                val notification = builder.build()
                val notificationManager = applicationContext.getSystemService("notification") as NotificationManager
                // The id adds both hash codes, so a second alarm for the same booking and
                // destination replaces the earlier notification, while another destination of that
                // booking gets its own; the sum wraps on Int overflow.
                notificationManager.notify(bookingRef.hashCode() + destination.hashCode(), notification)
            }
        }
    }

    /**
     * Registers "channel_default_id" under the app name with importance 3 (IMPORTANCE_DEFAULT);
     * Android keeps an existing channel's user settings when it is created again, so calling this
     * before each notification changes nothing once it exists.
     */
    private fun createNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService("notification") as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel("channel_default_id", context.getString(com.huawei.updatesdk.R.string.app_name), 3)
        )
    }

    /**
     * Stored data is reused only when "DB_DATA_IS_PRESENT" is set and the stored version (-1 when
     * absent) equals the running version from toVersionInt; in every other case the site data is
     * fetched again for the current site code.
     */
    private fun loadDataAndNotify(intent: Intent) {
        val isDataPresent = PreferencesHolder.getPreferences().getBoolean("DB_DATA_IS_PRESENT", false)
        val storedAppVersion = PreferencesHolder.getPreferences().getInt("storedAppVersion", -1)
        if (isDataPresent && PushTokenManager.appVersion().toVersionInt() == storedAppVersion) {
            // Stored data matches the running app version, so it can be reused
            loadStoredData { loaded ->
                if (loaded) {
                    showCheckinNotification(intent)
                }
            }
        } else {
            SiteDataLoader.fetch(applicationContext, PushTokenManager.siteCode()) { loaded ->
                if (loaded) {
                    // For site code "AB" this reads "www/custom/json/AB_appdata.json"; both the
                    // context and the read result are asserted non-null.
                    val appData = readAsset(
                        applicationContext!!,
                        "www/custom/json/" + PushTokenManager.siteCode() + "_appdata.json"
                    )
                    LocalizedStrings.loadAppData(appData!!)
                    showCheckinNotification(intent)
                }
            }
        }
    }

    // Reads site params, labels, error list and base params one after another, then reports success
    private fun loadStoredData(callback: (Boolean) -> Unit) {
        // A null value for a key leaves that part of LocalizedStrings as it was and the chain goes
        // on, so true is reported whenever the last read calls back, even if only part of the
        // config was restored.
        StorageManager.read("siteParams") { siteParams ->
            if (siteParams != null) {
                LocalizedStrings.setSiteParams(siteParams)
            }
            StorageManager.read("labels") { labels ->
                if (labels != null) {
                    LocalizedStrings.setLabels(labels)
                }
                StorageManager.read("errorList") { errorList ->
                    if (errorList != null) {
                        LocalizedStrings.setErrorList(errorList)
                    }
                    StorageManager.read("baseParams") { baseParams ->
                        if (baseParams != null) {
                            LocalizedStrings.setBaseParams(baseParams)
                        }
                        callback(true)
                    }
                }
            }
        }
    }

    /**
     * Loads the theme only when both colors.json and fonts.json can be read; otherwise ThemeColors
     * keeps what it had.
     */
    private fun loadTheme() {
        val colors = readAsset(applicationContext, "colors.json")
        val fonts = readAsset(applicationContext, "fonts.json")
        if (colors != null && fonts != null) {
            ThemeColors.loadTheme(colors, fonts)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Without config loaded, theme and strings are loaded before notifying. Otherwise the
        // notification is built from whatever LocalizedStrings holds now, including the
        // "notifyCheckin" flag.
        if (!LocalizedStrings.isConfigLoaded()) {
            // Runs synchronously before the data load, so the theme colour is in place when either
            // load path builds the notification.
            loadTheme()
            loadDataAndNotify(intent)
        } else {
            showCheckinNotification(intent)
        }
    }
}
