/*
 * Room database "notificationDatabase.db" at schema version 3, storing NotificationEntity rows
 * behind NotificationDao. One shared instance is built on first use. A version-1 file upgrades
 * through MIGRATION_1_2 and then MIGRATION_2_3. When no migration path is found, Room falls back
 * to destroying and recreating the tables, losing stored notifications.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.NotificationDao

@Database(entities = [NotificationEntity::class], version = 3, exportSchema = false)
abstract class NotificationDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationDao

    companion object {

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL in the new nullable dId column.
                database.execSQL("ALTER TABLE notificationTable ADD COLUMN dId TEXT")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            // Rebuilds the table so every column carries the declared types and constraints:
            // create a temporary table, copy the rows, drop the old table, rename.
            override fun migrate(database: SupportSQLiteDatabase) {
                // create new temp table
                database.execSQL("CREATE TABLE IF NOT EXISTS notificationTable_temporary (`key` TEXT PRIMARY KEY NOT NULL, `dId` TEXT, `title` TEXT, `body` TEXT," +
                        "`timeStamp` INTEGER NOT NULL, `ctaType` TEXT, `ctaAction` TEXT, `mediaAttachmentUrl` TEXT, `cta1Type` TEXT, " +
                        "`cta1Label` TEXT, `cta1Action` TEXT, `cta2Type` TEXT, `cta2Label` TEXT, `cta2Action` TEXT, `isRead` INTEGER NOT NULL, " +
                        "`badge` TEXT, `sound` TEXT, `category` TEXT, `languageCode` TEXT, `notificationIdentifier` TEXT, `bigText` TEXT, " +
                        "`smallIcon` TEXT, `largeIcon` TEXT, `pageTitle` TEXT)")
                // Both column lists name the same 24 columns in the same order. A row with NULL
                // key, timeStamp or isRead, or with a duplicate key, breaks the new constraints
                // and makes the migration fail.
                database.execSQL("INSERT INTO notificationTable_temporary" +
                        "(key, dId, title, body, timeStamp, ctaType, ctaAction, mediaAttachmentUrl, cta1Type," +
                        "cta1Label, cta1Action, cta2Type, cta2Label, cta2Action, isRead," +
                        "badge, sound, category, languageCode, notificationIdentifier, bigText," +
                        "smallIcon, largeIcon, pageTitle) " +
                        "SELECT key, dId, title, body," +
                        "timeStamp, ctaType, ctaAction, mediaAttachmentUrl, cta1Type," +
                        "cta1Label, cta1Action, cta2Type, cta2Label, cta2Action, isRead," +
                        "badge, sound, category, languageCode, notificationIdentifier, bigText," +
                        "smallIcon, largeIcon, pageTitle FROM notificationTable")
                // The old table must be dropped before the rename, since the name is still taken
                // until then.
                database.execSQL("DROP TABLE notificationTable")
                database.execSQL("ALTER TABLE notificationTable_temporary RENAME TO notificationTable")
            }
        }

        private var instance: NotificationDatabase? = null
        /**
         * Synchronized lazy build keeps one instance per process, created from the application
         * context so no activity is retained.
         */
        @Synchronized
        fun getDatabase(context: Context): NotificationDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, NotificationDatabase::class.java, "notificationDatabase.db").apply {
                    // The registered migrations are used where they apply; destruction is only the
                    // fallback when no path exists.
                    fallbackToDestructiveMigration()
                    addMigrations(MIGRATION_1_2)
                    // Room chains these, so a version-1 database runs 1→2 and then 2→3.
                    addMigrations(MIGRATION_2_3)
                }.build()
            }
            return instance as NotificationDatabase
        }
    }
}
