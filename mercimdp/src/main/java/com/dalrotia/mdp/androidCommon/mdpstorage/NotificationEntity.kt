package com.dalrotia.mdp.androidCommon.mdpstorage

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One inbox notification (table notificationTable, schema version 3). */
@Entity(tableName = "notificationTable")
class NotificationEntity(
    @PrimaryKey val key: String,
    val dId: String?,
    val title: String?,
    val body: String?,
    val timeStamp: Long,
    val ctaType: String?,
    val ctaAction: String?,
    val mediaAttachmentUrl: String?,
    val cta1Type: String?,
    val cta1Label: String?,
    val cta1Action: String?,
    val cta2Type: String?,
    val cta2Label: String?,
    val cta2Action: String?,
    val isRead: Boolean,
    val badge: String?,
    val sound: String?,
    val category: String?,
    val languageCode: String?,
    val notificationIdentifier: String?,
    val bigText: String?,
    val smallIcon: String?,
    val largeIcon: String?,
    val pageTitle: String?
)
