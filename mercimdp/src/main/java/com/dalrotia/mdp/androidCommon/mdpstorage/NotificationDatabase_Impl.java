/*
 * Room database that keeps notifications in one table, notificationTable, keyed by the text column
 * key at schema version 3, and hands out one shared DAO for it. The delegate built in
 * createOpenHelper creates the table and the master row on a fresh file and checks all 24 columns
 * on open. It drops the table on a destructive migration and relays create, open and
 * destructive-migration events to registered callbacks. notificationDao builds its DAO lazily, at
 * most once, and shares it across threads. clearAllTables deletes every row in a transaction, then
 * checkpoints and vacuums the file.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalrotia.mdp.androidCommon.mdpstorage.dao.NotificationDao;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.NotificationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationDatabase_Impl extends NotificationDatabase {
    /**
     * volatile makes a DAO published by one thread visible to other threads that read it outside
     * the lock.
     */
    private volatile NotificationDao _notificationDao;

    @Override
    public NotificationDao notificationDao() {
        NotificationDao notificationDao;
        // Fast path that takes no lock once the DAO exists.
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            // Rechecked under the lock, so two threads that both pass the first check still create
            // only one NotificationDao_Impl.
            if (this._notificationDao == null) {
                this._notificationDao = new NotificationDao_Impl(this);
            }
            notificationDao = this._notificationDao;
        }
        return notificationDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no shadow tables and no views, so only notificationTable is tracked.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "notificationTable");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 3 means a file stored at an older version is upgraded through the builder's
        // migrations or, where allowed, through the destructive path in dropAllTables.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // timeStamp and isRead are INTEGER NOT NULL, so every inserted row must supply
                // them, while all other columns except key accept NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `notificationTable` (`key` TEXT NOT NULL, `dId` TEXT, `title` TEXT, `body` TEXT, `timeStamp` INTEGER NOT NULL, `ctaType` TEXT, `ctaAction` TEXT, `mediaAttachmentUrl` TEXT, `cta1Type` TEXT, `cta1Label` TEXT, `cta1Action` TEXT, `cta2Type` TEXT, `cta2Label` TEXT, `cta2Action` TEXT, `isRead` INTEGER NOT NULL, `badge` TEXT, `sound` TEXT, `category` TEXT, `languageCode` TEXT, `notificationIdentifier` TEXT, `bigText` TEXT, `smallIcon` TEXT, `largeIcon` TEXT, `pageTitle` TEXT, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to RoomOpenHelper,
                // because a mismatch on open is treated as a schema change.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ee6eab3177fdb4247e61564cca0f4f7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // During a destructive migration, Room follows this with createAllTables, so every
                // stored notification is lost.
                database.execSQL("DROP TABLE IF EXISTS `notificationTable`");
                // mCallbacks is null when no callback was added, hence the guard before each relay
                // loop.
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // Reached only after createAllTables on a brand-new file, never on later opens.
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The database reference and the tracker are ready before any user onOpen callback
                // runs, so callbacks can query right away.
                NotificationDatabase_Impl.this.mDatabase = database;
                NotificationDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (NotificationDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Drops FTS sync triggers before migrations run; this schema defines no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // The 24 entries must match the CREATE TABLE statement column for column, so a
                // column added in one place but not the other fails validation.
                HashMap hashMap = new HashMap(24);
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap.put("dId", new TableInfo.Column("dId", "TEXT", false, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                // true marks the column NOT NULL, and position 0 keeps it out of the primary key,
                // which is key alone at position 1.
                hashMap.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                hashMap.put("ctaType", new TableInfo.Column("ctaType", "TEXT", false, 0, null, 1));
                hashMap.put("ctaAction", new TableInfo.Column("ctaAction", "TEXT", false, 0, null, 1));
                hashMap.put("mediaAttachmentUrl", new TableInfo.Column("mediaAttachmentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("cta1Type", new TableInfo.Column("cta1Type", "TEXT", false, 0, null, 1));
                hashMap.put("cta1Label", new TableInfo.Column("cta1Label", "TEXT", false, 0, null, 1));
                hashMap.put("cta1Action", new TableInfo.Column("cta1Action", "TEXT", false, 0, null, 1));
                hashMap.put("cta2Type", new TableInfo.Column("cta2Type", "TEXT", false, 0, null, 1));
                hashMap.put("cta2Label", new TableInfo.Column("cta2Label", "TEXT", false, 0, null, 1));
                hashMap.put("cta2Action", new TableInfo.Column("cta2Action", "TEXT", false, 0, null, 1));
                hashMap.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                hashMap.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, 1));
                hashMap.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
                hashMap.put("notificationIdentifier", new TableInfo.Column("notificationIdentifier", "TEXT", false, 0, null, 1));
                hashMap.put("bigText", new TableInfo.Column("bigText", "TEXT", false, 0, null, 1));
                hashMap.put("smallIcon", new TableInfo.Column("smallIcon", "TEXT", false, 0, null, 1));
                hashMap.put("largeIcon", new TableInfo.Column("largeIcon", "TEXT", false, 0, null, 1));
                hashMap.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("notificationTable", hashMap, hashSet, hashSet2);
                TableInfo found = TableInfo.read(database, "notificationTable");
                // Any mismatch with the layout read from disk makes Room refuse to open the
                // database, reporting this text with both layouts.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "notificationTable(com.dalrotia.mdp.androidCommon.mdpstorage.model.NotificationModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1ee6eab3177fdb4247e61564cca0f4f7", "72df36ae1fe6c05d4eadc064743d2e0f");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        // A null config.name makes the factory open an in-memory database.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notificationTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint moves the write-ahead log into the main file before VACUUM
            // rewrites it to reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO to the converter classes it needs, so Room can check that they were
        // supplied on the builder.
        hashMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
