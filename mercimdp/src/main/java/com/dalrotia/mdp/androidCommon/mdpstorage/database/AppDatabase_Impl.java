/*
 * Builds and opens the SQLite database behind AppDatabase, with two key-value tables, and hands
 * out their DAOs. createOpenHelper gives Room a delegate for schema version 1 that creates, drops,
 * checks and opens stringTable and cacheTable, and passes it to the helper factory from the
 * configuration. The invalidation tracker watches both tables. getListDao and getProfileListDao
 * each build their DAO on the first call and return that same object afterward. clearAllTables
 * empties both tables in one transaction.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database;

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

import com.dalrotia.mdp.androidCommon.mdpstorage.dao.BaseStringDao;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.BaseStringDao_Impl;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.CacheDao;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.CacheDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** AppDatabase as Room writes it (tables stringTable, cacheTable). */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Left null until the first getListDao call. Volatile, so a thread that reads it as non-null
     * sees a fully built DAO.
     */
    private volatile BaseStringDao _baseStringDao;

    private volatile CacheDao _cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. The first of the two strings at the end is the same value that
        // createAllTables writes into room_master_table, so the two have to stay equal.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // Both tables key their rows by a NOT NULL text key, which lets the DAOs' INSERT
                // OR REPLACE overwrite by key. IF NOT EXISTS leaves an existing table as it is.
                database.execSQL("CREATE TABLE IF NOT EXISTS `stringTable` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `cacheTable` (`key` TEXT NOT NULL, `value` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eb6c935c11dfaac3c8c9661394a8995')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `stringTable`");
                database.execSQL("DROP TABLE IF EXISTS `cacheTable`");
                // Callbacks registered on the database builder are told of the destructive
                // migration only after both tables are dropped.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The open database is stored and the tracker set up before the callbacks run, so
                // a callback can already query through this database.
                mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each column is described by name, type, NOT NULL flag and primary-key position.
                // For example, key is TEXT, not null and at position 1, while value may be null
                // and is at position 0. A mismatch with what TableInfo.read finds on disk returns
                // false with both descriptions, and the open fails.
                HashMap<String, TableInfo.Column> columnsStringTable = new HashMap<>(2);
                columnsStringTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsStringTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infostringTable = new TableInfo("stringTable", columnsStringTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingstringTable = TableInfo.read(database, "stringTable");
                if (!infostringTable.equals(existingstringTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "stringTable(com.dalrotia.mdp.androidCommon.mdpstorage.database.StringEntity).\n Expected:\n" + infostringTable + "\n Found:\n" + existingstringTable);
                }
                HashMap<String, TableInfo.Column> columnsCacheTable = new HashMap<>(3);
                columnsCacheTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCacheTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // timeStamp must be INTEGER NOT NULL. A cacheTable on disk where it may be null
                // fails this check.
                columnsCacheTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infocacheTable = new TableInfo("cacheTable", columnsCacheTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingcacheTable = TableInfo.read(database, "cacheTable");
                if (!infocacheTable.equals(existingcacheTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "cacheTable(com.dalrotia.mdp.androidCommon.mdpstorage.database.CacheEntity).\n Expected:\n" + infocacheTable + "\n Found:\n" + existingcacheTable);
                }
                // Reached only when both tables match their expected description.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8eb6c935c11dfaac3c8c9661394a8995", "93ecac99efa37671a21299ef1f50482e");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        // The database file is named from the configuration, and opening or creating it goes
        // through the callback above.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. Only stringTable and cacheTable
        // are observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "stringTable", "cacheTable");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so clearing must run on a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so they commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stringTable`");
            _db.execSQL("DELETE FROM `cacheTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the checkpoint happens even when a delete throws. VACUUM is then
            // skipped while a transaction is still open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps each DAO interface to the converters its implementation reports, which for both is
        // an empty list.
        _typeConvertersMap.put(BaseStringDao.class, BaseStringDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so the set is empty.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations between schema versions are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public BaseStringDao getListDao() {
        // The fast path needs no lock once the DAO exists. The locked recheck below stops two
        // first callers from each building one.
        if (_baseStringDao != null) {
            return _baseStringDao;
        }
        synchronized (this) {
            if (_baseStringDao == null) {
                _baseStringDao = new BaseStringDao_Impl(this);
            }
            return _baseStringDao;
        }
    }

    @Override
    public CacheDao getProfileListDao() {
        if (_cacheDao != null) {
            return _cacheDao;
        }
        synchronized (this) {
            if (_cacheDao == null) {
                _cacheDao = new CacheDao_Impl(this);
            }
            return _cacheDao;
        }
    }

}
