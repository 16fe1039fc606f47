/*
 * Runs the same Room wiring for a three-table database. The delegate creates, drops and validates
 * `binaryTable`, `stringTable` and `cacheTable` at version 1. The invalidation tracker watches all
 * three tables, and clearAllTables empties them inside one transaction. Three getters each build
 * one DAO implementation lazily, all bound to this database and all locking on it. getProfileDao
 * returns the ConsentDao, getPreferencesDao the InterestDao and getSettingsDao the
 * ProfileSettingsDao.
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

import com.dalrotia.mdp.androidCommon.mdpstorage.dao.ConsentDao;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.ConsentDao_Impl;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.InterestDao;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.InterestDao_Impl;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.ProfileSettingsDao;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.ProfileSettingsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** ProfileDatabase as Room writes it (tables binaryTable, stringTable, cacheTable). */
public final class ProfileDatabase_Impl extends ProfileDatabase {
    /**
     * Each of the three DAO fields starts null and is set once by its getter. Being volatile lets
     * the getter's unlocked read see a finished object.
     */
    private volatile ConsentDao _consentDao;

    private volatile InterestDao _interestDao;

    private volatile ProfileSettingsDao _profileSettingsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1, together with the identity hashes passed after the delegate, ties this schema
        // to the row in room_master_table. Opening a file that stores a different hash fails.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // `value` is a nullable BLOB, so a BinaryEntity with a null array is stored as SQL
                // NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `binaryTable` (`key` TEXT NOT NULL, `value` BLOB, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `stringTable` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                // `timeStamp` is INTEGER NOT NULL, which matches the non-null Long in CacheEntity.
                // In each of the three tables the text `key` is the primary key, so a key has at
                // most one row per table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `cacheTable` (`key` TEXT NOT NULL, `value` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes this schema's identity hash. INSERT OR REPLACE keeps it to a single row
                // however often this runs.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f132fb3cf1bda0227d9072c3135b0cf0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // All three tables are dropped before callbacks hear of it, so a destructive
                // migration discards binary, text and cached data alike.
                database.execSQL("DROP TABLE IF EXISTS `binaryTable`");
                database.execSQL("DROP TABLE IF EXISTS `stringTable`");
                database.execSQL("DROP TABLE IF EXISTS `cacheTable`");
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // When no callbacks were registered, mCallbacks is null and this does nothing.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Set before the tracker starts and before callbacks run, so both use the database
                // that was just opened.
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
                // Clears full-text-search sync triggers before migrations touch the tables. The
                // schema above creates none of its own.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Checks the tables in the order binary, string, cache and returns at the first
                // mismatch. If both `binaryTable` and `cacheTable` are wrong, only `binaryTable`
                // is reported.
                HashMap<String, TableInfo.Column> columnsBinaryTable = new HashMap<>(2);
                columnsBinaryTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected BLOB type must match what is read from the file, so a `value`
                // column created as TEXT fails this table.
                columnsBinaryTable.put("value", new TableInfo.Column("value", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infobinaryTable = new TableInfo("binaryTable", columnsBinaryTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingbinaryTable = TableInfo.read(database, "binaryTable");
                if (!infobinaryTable.equals(existingbinaryTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "binaryTable(com.dalrotia.mdp.androidCommon.mdpstorage.database.BinaryEntity).\n Expected:\n" + infobinaryTable + "\n Found:\n" + existingbinaryTable);
                }
                // Same expectation as for the binary table but with TEXT: `key` is the not-null
                // key at position 1, and `value` is nullable and outside the key.
                HashMap<String, TableInfo.Column> columnsStringTable = new HashMap<>(2);
                columnsStringTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsStringTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infostringTable = new TableInfo("stringTable", columnsStringTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingstringTable = TableInfo.read(database, "stringTable");
                if (!infostringTable.equals(existingstringTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "stringTable(com.dalrotia.mdp.androidCommon.mdpstorage.database.StringEntity).\n Expected:\n" + infostringTable + "\n Found:\n" + existingstringTable);
                }
                // Capacity 3 fits the three cache columns. `timeStamp` is expected to be not null
                // and at position 0, outside the primary key, while `key` is at position 1.
                HashMap<String, TableInfo.Column> columnsCacheTable = new HashMap<>(3);
                columnsCacheTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCacheTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsCacheTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infocacheTable = new TableInfo("cacheTable", columnsCacheTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingcacheTable = TableInfo.read(database, "cacheTable");
                // The failure message names CacheEntity and shows both the expected and the found
                // table, so the differing column can be read off directly.
                if (!infocacheTable.equals(existingcacheTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "cacheTable(com.dalrotia.mdp.androidCommon.mdpstorage.database.CacheEntity).\n Expected:\n" + infocacheTable + "\n Found:\n" + existingcacheTable);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f132fb3cf1bda0227d9072c3135b0cf0", "d73f87ac08b8d034c994f3cb0ef14522");
        // The name comes from the configuration, and the callback is openHelper, so the helper the
        // factory builds runs the delegate's create, migrate and open steps.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // All three tables are observed. A write to one of them invalidates observers whose
        // queries read that table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "binaryTable", "stringTable", "cacheTable");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, since the deletes,
        // checkpoint and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back all three, so no
            // table is left cleared while another still holds data.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `binaryTable`");
            _db.execSQL("DELETE FROM `stringTable`");
            _db.execSQL("DELETE FROM `cacheTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletions into the main
            // file. VACUUM then shrinks it, but only when no outer transaction is open, since
            // SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // One entry per DAO: each implementation reports the converter classes it needs, and Room
        // checks them against the converters given to the builder.
        _typeConvertersMap.put(ConsentDao.class, ConsentDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(InterestDao.class, InterestDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ProfileSettingsDao.class, ProfileSettingsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, and getAutoMigrations returns an empty list.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public ConsentDao getProfileDao() {
        // Double-checked creation, the same pattern the other two getters use. All three lock on
        // this object, so first calls from different threads wait for each other briefly, and each
        // DAO is still built only once.
        if (_consentDao != null) {
            return _consentDao;
        }
        synchronized (this) {
            if (_consentDao == null) {
                _consentDao = new ConsentDao_Impl(this);
            }
            return _consentDao;
        }
    }

    @Override
    public InterestDao getPreferencesDao() {
        if (_interestDao != null) {
            return _interestDao;
        }
        synchronized (this) {
            if (_interestDao == null) {
                _interestDao = new InterestDao_Impl(this);
            }
            return _interestDao;
        }
    }

    @Override
    public ProfileSettingsDao getSettingsDao() {
        if (_profileSettingsDao != null) {
            return _profileSettingsDao;
        }
        synchronized (this) {
            if (_profileSettingsDao == null) {
                _profileSettingsDao = new ProfileSettingsDao_Impl(this);
            }
            return _profileSettingsDao;
        }
    }

}
