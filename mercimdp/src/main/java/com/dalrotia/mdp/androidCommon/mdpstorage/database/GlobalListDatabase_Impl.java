/*
 * Opens and maintains a one-table SQLite database through Room. createOpenHelper gives Room's open
 * helper a delegate that creates, drops and checks `stringTable` at schema version 1, and the
 * factory taken from the configuration builds the actual helper. When the database opens, onOpen
 * stores it in mDatabase and starts the invalidation tracker before any registered callbacks run.
 * The tracker watches that single table, and clearAllTables empties it. getListDao lazily builds
 * one BaseStringDao_Impl bound to this database and returns it on every call.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** GlobalListDatabase as Room writes it (tables stringTable). */
public final class GlobalListDatabase_Impl extends GlobalListDatabase {
    /**
     * Set once by getListDao. It is volatile, so a thread that takes the unlocked fast path still
     * sees a fully built DAO.
     */
    private volatile BaseStringDao _baseStringDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. The two strings passed after the delegate are identity hashes that
        // Room compares with the one stored in room_master_table. A file whose stored hash differs
        // is rejected when it opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // `key` is the NOT NULL primary key, so each key holds at most one row, and
                // `value` may be null. IF NOT EXISTS means running this on a file that already has
                // the table changes nothing.
                database.execSQL("CREATE TABLE IF NOT EXISTS `stringTable` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity hash. INSERT OR REPLACE keeps a single row for it
                // however often this runs.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62832ca1a121477f656a5f129eb35db9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Callbacks are told only after the table is gone, so onDestructiveMigration sees
                // a schema with no `stringTable`.
                database.execSQL("DROP TABLE IF EXISTS `stringTable`");
                // mCallbacks is null when no callbacks were added to the builder, and then nothing
                // is notified.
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
                // Stored before the tracker is set up and before callbacks run, so both work
                // against the database that was just opened.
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
                // Removes full-text-search sync triggers before any migration changes tables. The
                // schema created above declares no full-text tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Describes the expected table as Room would read it back. `key` is TEXT, not null
                // and the first (and only) primary-key column. `value` is nullable TEXT at
                // position 0, meaning it is not part of the key. The table has no foreign keys or
                // indices.
                HashMap<String, TableInfo.Column> columnsStringTable = new HashMap<>(2);
                columnsStringTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsStringTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infostringTable = new TableInfo("stringTable", columnsStringTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingstringTable = TableInfo.read(database, "stringTable");
                // Any difference fails validation, for example a `value` column declared NOT NULL
                // in the file. The message shows both the expected and the found description, and
                // Room throws instead of opening the database.
                if (!infostringTable.equals(existingstringTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "stringTable(com.dalrotia.mdp.androidCommon.mdpstorage.database.StringEntity).\n Expected:\n" + infostringTable + "\n Found:\n" + existingstringTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "62832ca1a121477f656a5f129eb35db9", "3bb5a3369ecc9defc703298b8ca943d0");
        // The file name comes from the configuration. The helper built here calls back into
        // openHelper, which runs the delegate above when the database is created, upgraded and
        // opened.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and only `stringTable` is observed. A write to it
        // invalidates observers of queries that read it.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "stringTable");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back, so the rows stay in place.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stringTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends. A full WAL checkpoint writes the deletion into the
            // main file, and VACUUM then shrinks the file. VACUUM is skipped while a caller's
            // outer transaction is still open, because SQLite cannot vacuum inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the converter classes BaseStringDao_Impl needs, so Room can match them against the
        // converters supplied to the builder.
        _typeConvertersMap.put(BaseStringDao.class, BaseStringDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Declares no auto-migrations: no specs are required, and getAutoMigrations returns an
        // empty list.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public BaseStringDao getListDao() {
        // Fast path without the lock once the DAO exists. The second check inside the lock stops
        // two threads that both saw null from building two instances.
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

}
