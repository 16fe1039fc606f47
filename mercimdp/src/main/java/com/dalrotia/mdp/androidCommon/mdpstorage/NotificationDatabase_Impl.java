package com.dalrotia.mdp.androidCommon.mdpstorage;

import androidx.room.c0;
import androidx.room.k0;
import androidx.room.s0;
import androidx.room.u0;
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
    private volatile NotificationDao _notificationDao;

    @Override
    public NotificationDao notificationDao() {
        NotificationDao notificationDao;
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if (this._notificationDao == null) {
                this._notificationDao = new NotificationDao_Impl(this);
            }
            notificationDao = this._notificationDao;
        }
        return notificationDao;
    }

    @Override
    protected k0 e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new k0(this, hashMap, hashMap2, "notificationTable");
    }

    @Override
    protected SupportSQLiteOpenHelper f(c0 config) {
        u0 openHelper = new u0(config, new u0.a_2(3) {
            @Override
            public void a(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `notificationTable` (`key` TEXT NOT NULL, `dId` TEXT, `title` TEXT, `body` TEXT, `timeStamp` INTEGER NOT NULL, `ctaType` TEXT, `ctaAction` TEXT, `mediaAttachmentUrl` TEXT, `cta1Type` TEXT, `cta1Label` TEXT, `cta1Action` TEXT, `cta2Type` TEXT, `cta2Label` TEXT, `cta2Action` TEXT, `isRead` INTEGER NOT NULL, `badge` TEXT, `sound` TEXT, `category` TEXT, `languageCode` TEXT, `notificationIdentifier` TEXT, `bigText` TEXT, `smallIcon` TEXT, `largeIcon` TEXT, `pageTitle` TEXT, PRIMARY KEY(`key`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ee6eab3177fdb4247e61564cca0f4f7')");
            }

            @Override
            public void b(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `notificationTable`");
                if (NotificationDatabase_Impl.this.g != null) {
                    int size = NotificationDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) NotificationDatabase_Impl.this.g.get(i)).b(database);
                    }
                }
            }

            @Override
            protected void c(SupportSQLiteDatabase database) {
                if (NotificationDatabase_Impl.this.g != null) {
                    int size = NotificationDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) NotificationDatabase_Impl.this.g.get(i)).a(database);
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase database) {
                NotificationDatabase_Impl.this.a = database;
                NotificationDatabase_Impl.this.u(database);
                if (NotificationDatabase_Impl.this.g != null) {
                    int size = NotificationDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) NotificationDatabase_Impl.this.g.get(i)).c(database);
                    }
                }
            }

            @Override
            public void e(SupportSQLiteDatabase database) {
            }

            @Override
            public void f(SupportSQLiteDatabase database) {
                androidx.room.c1.c.b(database);
            }

            @Override
            protected u0.b g(SupportSQLiteDatabase database) {
                HashMap hashMap = new HashMap(24);
                hashMap.put("key", new androidx.room.c1.g_2.a_2("key", "TEXT", true, 1, null, 1));
                hashMap.put("dId", new androidx.room.c1.g_2.a_2("dId", "TEXT", false, 0, null, 1));
                hashMap.put("title", new androidx.room.c1.g_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap.put("body", new androidx.room.c1.g_2.a_2("body", "TEXT", false, 0, null, 1));
                hashMap.put("timeStamp", new androidx.room.c1.g_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
                hashMap.put("ctaType", new androidx.room.c1.g_2.a_2("ctaType", "TEXT", false, 0, null, 1));
                hashMap.put("ctaAction", new androidx.room.c1.g_2.a_2("ctaAction", "TEXT", false, 0, null, 1));
                hashMap.put("mediaAttachmentUrl", new androidx.room.c1.g_2.a_2("mediaAttachmentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("cta1Type", new androidx.room.c1.g_2.a_2("cta1Type", "TEXT", false, 0, null, 1));
                hashMap.put("cta1Label", new androidx.room.c1.g_2.a_2("cta1Label", "TEXT", false, 0, null, 1));
                hashMap.put("cta1Action", new androidx.room.c1.g_2.a_2("cta1Action", "TEXT", false, 0, null, 1));
                hashMap.put("cta2Type", new androidx.room.c1.g_2.a_2("cta2Type", "TEXT", false, 0, null, 1));
                hashMap.put("cta2Label", new androidx.room.c1.g_2.a_2("cta2Label", "TEXT", false, 0, null, 1));
                hashMap.put("cta2Action", new androidx.room.c1.g_2.a_2("cta2Action", "TEXT", false, 0, null, 1));
                hashMap.put("isRead", new androidx.room.c1.g_2.a_2("isRead", "INTEGER", true, 0, null, 1));
                hashMap.put("badge", new androidx.room.c1.g_2.a_2("badge", "TEXT", false, 0, null, 1));
                hashMap.put("sound", new androidx.room.c1.g_2.a_2("sound", "TEXT", false, 0, null, 1));
                hashMap.put("category", new androidx.room.c1.g_2.a_2("category", "TEXT", false, 0, null, 1));
                hashMap.put("languageCode", new androidx.room.c1.g_2.a_2("languageCode", "TEXT", false, 0, null, 1));
                hashMap.put("notificationIdentifier", new androidx.room.c1.g_2.a_2("notificationIdentifier", "TEXT", false, 0, null, 1));
                hashMap.put("bigText", new androidx.room.c1.g_2.a_2("bigText", "TEXT", false, 0, null, 1));
                hashMap.put("smallIcon", new androidx.room.c1.g_2.a_2("smallIcon", "TEXT", false, 0, null, 1));
                hashMap.put("largeIcon", new androidx.room.c1.g_2.a_2("largeIcon", "TEXT", false, 0, null, 1));
                hashMap.put("pageTitle", new androidx.room.c1.g_2.a_2("pageTitle", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                androidx.room.c1.g_2 expected = new androidx.room.c1.g_2("notificationTable", hashMap, hashSet, hashSet2);
                androidx.room.c1.g_2 found = androidx.room.c1.g_2.a(database, "notificationTable");
                if (!expected.equals(found)) {
                    return new u0.b(false, "notificationTable(com.dalrotia.mdp.androidCommon.mdpstorage.model.NotificationModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new u0.b(true, null);
            }
        }, "1ee6eab3177fdb4247e61564cca0f4f7", "72df36ae1fe6c05d4eadc064743d2e0f");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.b);
        builder.name(config.c);
        builder.callback(openHelper);
        return config.a.create(builder.build());
    }

    @Override
    public List<androidx.room.b1.b> h(Map<Class<? extends androidx.room.b1.a_2>, androidx.room.b1.a_2> map) {
        return Arrays.asList(new androidx.room.b1.b[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.b1.a_2>> n() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> o() {
        HashMap hashMap = new HashMap();
        hashMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
