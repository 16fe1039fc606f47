/*
 * Holds the notification, profile and lifestyle databases in volatile fields, so a database set on
 * one thread is seen by the others. Setting the notification database also hands that database to
 * InboxStore.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage

import com.dalrotia.mdp.androidCommon.mdpstorage.database.ProfileDatabase

/** The databases AppController opens at start, for the features that read them. */
object SheetGroup {
    @Volatile private var notificationDatabase: NotificationDatabase? = null
    @Volatile private var profileDatabase: ProfileDatabase? = null
    @Volatile private var lifestyleDatabase: LifestyleDatabase? = null

    @JvmStatic fun setNotificationDatabase(database: NotificationDatabase) {
        notificationDatabase = database
        com.mh.mobileapp.notificationCenter.InboxStore.attach(database)
    }
    @JvmStatic fun setProfileDatabase(database: ProfileDatabase) { profileDatabase = database }
    @JvmStatic fun setLifestyleDatabase(database: LifestyleDatabase) { lifestyleDatabase = database }
}
