/*
 * Stores, lists and marks read the inbox notifications in notificationTable. One table of 24
 * column names drives both binding on insert and reading in getAll. The 22 text columns go through
 * a loop, and the two non-text slots, timeStamp and isRead, are handled apart. insert replaces a
 * row with the same key, getAll returns every row newest first, and markRead sets one row's isRead
 * to 1.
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

import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** NotificationDao as Room writes it. */
public final class NotificationDao_Impl implements NotificationDao {
    /**
     * Index i is column i+1 of the insert and argument i of the constructor. Slots 4 and 14 are
     * null because timeStamp and isRead are numbers, not text. Any change to a column's place must
     * be made here, in the insert's column list, in bind's array and in getAll's constructor call
     * together.
     */
    private static final String[] TEXT_COLUMNS = {"key", "dId", "title", "body", null, "ctaType", "ctaAction", "mediaAttachmentUrl",
            "cta1Type", "cta1Label", "cta1Action", "cta2Type", "cta2Label", "cta2Action", null, "badge", "sound", "category",
            "languageCode", "notificationIdentifier", "bigText", "smallIcon", "largeIcon", "pageTitle"};

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;
    private final SharedSQLiteStatement __preparedStmtOfMarkRead;

    public NotificationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `notificationTable` (`key`,`dId`,`title`,`body`,`timeStamp`,`ctaType`,`ctaAction`,"
                        + "`mediaAttachmentUrl`,`cta1Type`,`cta1Label`,`cta1Action`,`cta2Type`,`cta2Label`,`cta2Action`,`isRead`,`badge`,"
                        + "`sound`,`category`,`languageCode`,`notificationIdentifier`,`bigText`,`smallIcon`,`largeIcon`,`pageTitle`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NotificationEntity entity) {
                String[] values = {entity.getKey(), entity.getDId(), entity.getTitle(), entity.getBody(), null, entity.getCtaType(),
                        entity.getCtaAction(), entity.getMediaAttachmentUrl(), entity.getCta1Type(), entity.getCta1Label(),
                        entity.getCta1Action(), entity.getCta2Type(), entity.getCta2Label(), entity.getCta2Action(), null,
                        entity.getBadge(), entity.getSound(), entity.getCategory(), entity.getLanguageCode(),
                        entity.getNotificationIdentifier(), entity.getBigText(), entity.getSmallIcon(), entity.getLargeIcon(),
                        entity.getPageTitle()};
                for (int i = 0; i < values.length; i++) {
                    // Every one of the 24 positions gets bound here. Slot 4 gives position 5 and
                    // slot 14 gives position 15, and both are bound to NULL first.
                    if (values[i] == null) stmt.bindNull(i + 1);
                    else stmt.bindString(i + 1, values[i]);
                }
                // This must come after the loop: it overwrites the NULL left at position 5, as
                // does the next line at 15. Moved before the loop, both would end up NULL.
                stmt.bindLong(5, entity.getTimeStamp());
                // A boolean is stored as 1 or 0 in SQLite. getAll reads any nonzero value back as
                // true.
                stmt.bindLong(15, entity.isRead() ? 1 : 0);
            }
        };
        this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE notificationTable SET isRead = 1 WHERE `key` = ?";
            }
        };
    }

    @Override
    public void insert(NotificationEntity notification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotificationEntity.insert(notification);
            // Commits only when the insert returned. A throw leaves endTransaction in finally to
            // roll it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<NotificationEntity> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationTable ORDER BY timeStamp DESC", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Sized from the row count, so the list does not grow while it is filled. An empty
            // table gives an empty list, not null.
            List<NotificationEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String[] text = new String[TEXT_COLUMNS.length];
                for (int i = 0; i < TEXT_COLUMNS.length; i++) {
                    // Skips the timeStamp and isRead slots, whose entries in text stay null and
                    // are never passed on.
                    if (TEXT_COLUMNS[i] == null) continue;
                    int column = CursorUtil.getColumnIndexOrThrow(cursor, TEXT_COLUMNS[i]);
                    // A NULL text column becomes a Java null, which the entity's nullable fields
                    // accept.
                    text[i] = cursor.isNull(column) ? null : cursor.getString(column);
                }
                long timeStamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp"));
                boolean isRead = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isRead")) != 0;
                // text[4] and text[14] are left out. timeStamp and isRead take their places in the
                // constructor, matching NotificationEntity's field order.
                result.add(new NotificationEntity(text[0], text[1], text[2], text[3], timeStamp, text[5], text[6], text[7], text[8],
                        text[9], text[10], text[11], text[12], text[13], isRead, text[15], text[16], text[17], text[18], text[19],
                        text[20], text[21], text[22], text[23]));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void markRead(String key) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __preparedStmtOfMarkRead.acquire();
        // A null key binds NULL. Then `key` = NULL matches no row, so nothing is marked.
        if (key == null) stmt.bindNull(1);
        else stmt.bindString(1, key);
        __db.beginTransaction();
        try {
            // Updates at most one row, since key is the primary key. An unknown key changes
            // nothing and raises no error.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement is released after the transaction ends, whether or not the
            // update threw.
            __preparedStmtOfMarkRead.release(stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
