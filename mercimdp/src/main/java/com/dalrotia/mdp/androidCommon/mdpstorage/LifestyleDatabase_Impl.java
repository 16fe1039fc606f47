/*
 * Room database for a single table, lifestyleTable, keyed by productID at schema version 1.
 * createOpenHelper builds the delegate that Room drives while opening the file. The delegate
 * creates the table and the master row on a fresh file, validates the column layout on open, and
 * drops the table on a destructive migration. It also relays create, open and
 * destructive-migration events to registered callbacks. clearAllTables empties the table inside a
 * transaction, then checkpoints and compacts the file.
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

import com.dalrotia.mdp.androidCommon.mdpstorage.dao.LifestyleDao;
import com.dalrotia.mdp.androidCommon.mdpstorage.dao.LifestyleDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LifestyleDatabase_Impl extends LifestyleDatabase {
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views, so only the one
        // named table is tracked.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "lifestyleTable");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. Raising it makes Room look for a migration from the version
        // stored in the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `lifestyleTable` (`productID` TEXT NOT NULL, `title` TEXT, `shortDescription` TEXT, `longDescription` TEXT, `additionalInfo` TEXT, `image` TEXT, `thumbImage` TEXT, `buttonLabel` TEXT, `category` TEXT, `cardLink` TEXT, PRIMARY KEY(`productID`))");
                // Row 42 holds the identity hash. On open, Room compares it with the first hash
                // passed to RoomOpenHelper, so the two literals must stay identical.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '675594d2421a57d225b1aaa6ab11931e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Runs when Room falls back to a destructive migration, and Room then calls
                // createAllTables, so every stored row is lost.
                database.execSQL("DROP TABLE IF EXISTS `lifestyleTable`");
                // mCallbacks is null when no callback was added on the builder, so each relay loop
                // checks it first.
                if (LifestyleDatabase_Impl.this.mCallbacks != null) {
                    int size = LifestyleDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LifestyleDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // Runs only after createAllTables on a brand-new file, not on later opens.
                if (LifestyleDatabase_Impl.this.mCallbacks != null) {
                    int size = LifestyleDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LifestyleDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The database reference and the invalidation tracker are set up before user
                // callbacks run, so a callback's queries already see an opened, tracked database.
                LifestyleDatabase_Impl.this.mDatabase = database;
                LifestyleDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (LifestyleDatabase_Impl.this.mCallbacks != null) {
                    int size = LifestyleDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LifestyleDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes FTS content-sync triggers before a migration runs; this schema declares
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap hashMap = new HashMap(10);
                // The arguments are name, type, NOT NULL flag, primary-key position and default.
                // productID is not null and is the only key column, at position 1, while every
                // other column is nullable with position 0.
                hashMap.put("productID", new TableInfo.Column("productID", "TEXT", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, 1));
                hashMap.put("longDescription", new TableInfo.Column("longDescription", "TEXT", false, 0, null, 1));
                hashMap.put("additionalInfo", new TableInfo.Column("additionalInfo", "TEXT", false, 0, null, 1));
                hashMap.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                hashMap.put("thumbImage", new TableInfo.Column("thumbImage", "TEXT", false, 0, null, 1));
                hashMap.put("buttonLabel", new TableInfo.Column("buttonLabel", "TEXT", false, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap.put("cardLink", new TableInfo.Column("cardLink", "TEXT", false, 0, null, 1));
                // No foreign keys and no indices are expected, which matches the CREATE TABLE
                // statement.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("lifestyleTable", hashMap, hashSet, hashSet2);
                TableInfo found = TableInfo.read(database, "lifestyleTable");
                // Any difference in column names, types, nullability or key positions fails
                // validation, and Room then refuses to open the database, reporting this message
                // with both layouts.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "lifestyleTable(com.dalrotia.mdp.androidCommon.mdpstorage.model.LifestyleModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "675594d2421a57d225b1aaa6ab11931e", "fc511d5d398bfa9fd4f838ed24fa0ea3");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        // A null config.name makes the factory open an in-memory database.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `lifestyleTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint moves the write-ahead log into the main file so that VACUUM can
            // rewrite the file and reclaim the pages freed by the delete.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while the caller is
            // still in one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so upgrades rely only on migrations supplied on the
        // builder.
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
        hashMap.put(LifestyleDao.class, LifestyleDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
