/*
 * Shows a local notification that opens the voucher screen for a PNR passed in the intent.
 * onHandleWork follows the same order as the check-in reminder. When LocalizedStrings has no
 * config, it loads the theme and then the data, either from storage through AppStateChecker or by
 * fetching site data and reading the site's appdata asset. The notification is built only after a
 * successful load. When config is already present, it is built at once.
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
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toVersionInt
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.util.AppStateChecker
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider
import logging.core.Logger
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.theme.ThemeManager as ThemeColors
import com.dalrotia.mdp.network.config.PushTokenManager
import mdp.app.common.sync.app.site.SiteDataLoader

class VoucherLinkingNotification : JobIntentService() {

    /**
     * A missing or empty PNR ends the work with no notification.
     */
    private fun showVoucherNotification(intent: Intent) {
        val pnr = intent.getStringExtra("intent_key_pnr")
        if (pnr.isNullOrEmpty()) {
            return
        }
        Logger.log("Notification : Intent received for d $pnr")
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel(applicationContext)
        }
        // The launch intent asks LaunchActivity for the "VOUCHER" destination, sets
        // moveToActiveScreen and marks "SOURCE" as "notification".
        val launchIntent = Intent(applicationContext, LaunchActivity::class.java)
        launchIntent.putExtra("intent_key_destination", "VOUCHER")
        launchIntent.putExtra("moveToActiveScreen", true)
        launchIntent.putExtra("SOURCE", "notification")
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task first.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val appName = applicationContext.getString(com.huawei.updatesdk.R.string.app_name)
        val title = LocalizedStrings.getText("voucher_notification_title")
        // For PNR "XY12AB" the message is the localized voucher text, a space, then "XY12AB".
        val message = LocalizedStrings.getText("voucher_notification") + " " + pnr
        // The request code from the PNR gives each PNR its own PendingIntent, apart from the
        // check-in reminder's of the same PNR (same launch intent, request code pnr.hashCode()).
        // FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 640192174 + pnr.hashCode(), launchIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        // Uses the same channel id as the check-in reminders, so both follow the same user channel
        // settings.
        val builder = NotificationCompat.Builder(applicationContext, "channel_default_id")
        // Falls back to black when the theme has no primary colour; Color.parseColor throws for an
        // unparseable string.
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
        // Same offset plus PNR hash as the request code, so a later voucher notification for one
        // PNR replaces the earlier one; the sum wraps on Int overflow.
        notificationManager.notify(640192174 + pnr.hashCode(), notification)
    }

    /**
     * Registers the channel under the app name with importance 3 (IMPORTANCE_DEFAULT); re-creating
     * an existing channel keeps the user's settings.
     */
    private fun createNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService("notification") as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel("channel_default_id", context.getString(com.huawei.updatesdk.R.string.app_name), 3)
        )
    }

    /**
     * Same choice as in the reminder service: stored data only when the flag is set and the stored
     * version (-1 if absent) matches the running one, otherwise a fresh site fetch. A false result
     * on either path means no notification.
     */
    private fun loadDataAndNotify(intent: Intent) {
        val isDataPresent = PreferencesHolder.getPreferences().getBoolean("DB_DATA_IS_PRESENT", false)
        val storedAppVersion = PreferencesHolder.getPreferences().getInt("storedAppVersion", -1)
        if (isDataPresent && PushTokenManager.appVersion().toVersionInt() == storedAppVersion) {
            // Stored data matches the running app version, so it can be reused
            AppStateChecker.loadStoredData { loaded ->
                if (loaded) {
                    showVoucherNotification(intent)
                }
            }
        } else {
            SiteDataLoader.fetch(applicationContext, PushTokenManager.siteCode()) { loaded ->
                if (loaded) {
                    // For site code "AB" this reads "www/custom/json/AB_appdata.json"; the context
                    // and the result are both asserted non-null.
                    val appData = readAsset(
                        applicationContext!!,
                        "www/custom/json/" + PushTokenManager.siteCode() + "_appdata.json"
                    )
                    LocalizedStrings.loadAppData(appData!!)
                    showVoucherNotification(intent)
                }
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Without config loaded, theme and strings are loaded first. Otherwise the notification
        // uses whatever LocalizedStrings holds now.
        if (!LocalizedStrings.isConfigLoaded()) {
            // Called before the data load, so any theme it loads is in place when the notification
            // is built.
            AppStateChecker.loadTheme(applicationContext)
            loadDataAndNotify(intent)
        } else {
            showVoucherNotification(intent)
        }
    }
}
