/*
 * Carries out BaseStringDao's three calls with SQLite statements on the given Room database. The
 * insert adapter and the delete statement are built once in the constructor and reused by every
 * call. Each write runs in its own transaction, and get reads at most one row. Every call first
 * asserts that it is not inside a suspending transaction.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.StringEntity;

import java.util.Collections;
import java.util.List;

/** BaseStringDao as Room writes it for the stringTable table. */
public final class BaseStringDao_Impl implements BaseStringDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<StringEntity> __insertionAdapterOfStringEntity;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public BaseStringDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStringEntity = new EntityInsertionAdapter<StringEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE is how the REPLACE conflict rule shows up, so a put with an
                // existing key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `stringTable` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StringEntity entity) {
                statement.bindString(1, entity.getKey());
                // A null value is stored as SQL NULL. The key is bound directly, matching its NOT
                // NULL column.
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getValue());
                }

            }
        };
        // A shared statement: acquire hands out the compiled statement and release must follow, so
        // later deletes can reuse it.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM stringTable WHERE `key` = ?";
            }
        };
    }

    @Override
    public void put(final StringEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStringEntity.insert(entity);
            // Marking the transaction successful before endTransaction commits it. If insert
            // throws, endTransaction in finally rolls it back and the exception reaches the
            // caller.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, key);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the statement goes back even when the delete
            // throws. A key with no row deletes nothing and raises no error.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public StringEntity get(final String key) {
        final String _sql = "SELECT * FROM stringTable WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");

            final StringEntity _result;
            // Only the first row is read. key is the primary key, so there is at most one row, and
            // with none the result is null.
            if (_cursor.moveToFirst()) {
                _result = new StringEntity(_cursor.getString(_cursorIndexOfKey), _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when reading a
            // column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The empty list tells Room that this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
