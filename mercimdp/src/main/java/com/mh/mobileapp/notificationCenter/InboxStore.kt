/*
 * Keeps the notification centre's push messages. attach stores the database and hooks the bus
 * listener. Each event then goes through save, which builds a row, queues its insert and posts a
 * notification, while messages and markRead read and update the same rows. Until attach has run,
 * events are dropped, messages is empty and markRead does nothing.
 */
package com.mh.mobileapp.notificationCenter

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.app.common.utils.context.AppContextProvider
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationEntity
import com.dalrotia.mdp.reduxAppStore.models.inbox.InboxMessage
import com.dalrotia.mdp.reduxAppStore.models.notification.NotificationResponse
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider
import com.mh.mobileapp.notificationCenter.ui.NotificationDetailActivity
import common.base.core.services.store.actions.NotificationEvent
import logging.core.Logger
import shared.feature.notifications.R
import shared.app.core.bus.EventBusHolder
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The notification centre's inbox: each NotificationEvent posted on the event bus (a push message)
 * becomes a row of the notification database (key: the message id "_mId", else a new one) and a
 * notification on the app's channel whose tap opens the message in NotificationDetailActivity.
 * Writes run on the inbox's own thread; reads are for background threads.
 */
object InboxStore {

    /**
     * One thread for all database writes, so inserts and markRead calls run one after another in
     * the order they were queued; a markRead queued after a save finds its row already inserted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var database: NotificationDatabase? = null

    /**
     * A single listener object, so attach unregisters and registers the same instance each time;
     * bus events of any other type are ignored.
     */
    private val listener: (Any) -> Unit = { event -> if (event is NotificationEvent) save(event.params) }

    /** Called when the app opens its notification database. */
    @JvmStatic
    fun attach(notificationDatabase: NotificationDatabase) {
        database = notificationDatabase
        EventBusHolder.bus().unregister(listener)
        EventBusHolder.bus().register(listener)
    }

    private fun save(params: Map<String, String?>) {
        val db = database ?: return
        // The string map is written as JSON and read back as a NotificationResponse, so each push
        // key fills the field with the same JSON name.
        val message = GsonHolder.defaultGson().fromJson(GsonHolder.defaultGson().toJson(params), NotificationResponse::class.java)
        // A missing or empty message id gets a random UUID, so such messages never share a row. A
        // timestamp that is not a whole number becomes the current time, and each new row starts
        // unread.
        val entity = NotificationEntity(
            message.mId?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString(), message.dId, message.title, message.body,
            message.timeStamp?.toLongOrNull() ?: System.currentTimeMillis(), message.ctaType, message.ctaAction,
            message.mediaAttachmentUrl, message.cta1Type, message.cta1Label, message.cta1Action, message.cta2Type,
            message.cta2Label, message.cta2Action, false, message.badge, message.sound, message.category,
            message.languageCode, message.notificationIdentifier, message.bigText, message.smallIcon, message.largeIcon,
            message.pageTitle
        )
        executor.execute {
            try {
                db.notificationDao().insert(entity)
            } catch (e: RuntimeException) {
                Logger.error(e)
            }
        }
        // The notification is posted on the calling thread right away, without waiting for the
        // insert, so it still shows when the insert fails and only the log records that failure.
        notify(inboxMessage(entity))
    }

    private fun notify(message: InboxMessage) {
        val context = AppContextProvider.context
        // The key's hash is both the notification id and the PendingIntent request code. A second
        // message with the same key replaces the shown notification, and FLAG_UPDATE_CURRENT swaps
        // in its extras.
        val id = message.key.hashCode()
        val tap = Intent(context, NotificationDetailActivity::class.java).putExtra("inbox_info", message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, "channel_default_id")
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.body))
            .setSmallIcon(NotificationIconProvider(context).getIconResource(R.drawable.img_app_icon_notification))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }

    /** The inbox, newest first (not on the main thread). */
    @JvmStatic
    fun messages(): List<InboxMessage> = database?.notificationDao()?.getAll().orEmpty().map { inboxMessage(it) }

    private fun inboxMessage(it: NotificationEntity) = InboxMessage(
        it.key, it.dId, it.title, it.body, it.timeStamp, it.isRead, false, it.category, it.mediaAttachmentUrl,
        it.ctaType, it.ctaAction, it.cta1Type, it.cta1Label, it.cta1Action, it.cta2Type, it.cta2Label, it.cta2Action
    )

    /** A message was opened. */
    @JvmStatic
    fun markRead(key: String) {
        val db = database ?: return
        executor.execute { db.notificationDao().markRead(key) }
    }
}
