package com.dalrotia.mdp.androidCommon.mdpstorage;

import androidx.room.c0;
import androidx.room.k0;
import androidx.room.s0;
import androidx.room.u0;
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
    protected k0 e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new k0(this, hashMap, hashMap2, "lifestyleTable");
    }

    @Override
    protected SupportSQLiteOpenHelper f(c0 config) {
        u0 openHelper = new u0(config, new u0.a_2(1) {
            @Override
            public void a(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `lifestyleTable` (`productID` TEXT NOT NULL, `title` TEXT, `shortDescription` TEXT, `longDescription` TEXT, `additionalInfo` TEXT, `image` TEXT, `thumbImage` TEXT, `buttonLabel` TEXT, `category` TEXT, `cardLink` TEXT, PRIMARY KEY(`productID`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '675594d2421a57d225b1aaa6ab11931e')");
            }

            @Override
            public void b(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `lifestyleTable`");
                if (LifestyleDatabase_Impl.this.g != null) {
                    int size = LifestyleDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) LifestyleDatabase_Impl.this.g.get(i)).b(database);
                    }
                }
            }

            @Override
            protected void c(SupportSQLiteDatabase database) {
                if (LifestyleDatabase_Impl.this.g != null) {
                    int size = LifestyleDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) LifestyleDatabase_Impl.this.g.get(i)).a(database);
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase database) {
                LifestyleDatabase_Impl.this.a = database;
                LifestyleDatabase_Impl.this.u(database);
                if (LifestyleDatabase_Impl.this.g != null) {
                    int size = LifestyleDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((s0.b) LifestyleDatabase_Impl.this.g.get(i)).c(database);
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
                HashMap hashMap = new HashMap(10);
                hashMap.put("productID", new androidx.room.c1.g_2.a_2("productID", "TEXT", true, 1, null, 1));
                hashMap.put("title", new androidx.room.c1.g_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap.put("shortDescription", new androidx.room.c1.g_2.a_2("shortDescription", "TEXT", false, 0, null, 1));
                hashMap.put("longDescription", new androidx.room.c1.g_2.a_2("longDescription", "TEXT", false, 0, null, 1));
                hashMap.put("additionalInfo", new androidx.room.c1.g_2.a_2("additionalInfo", "TEXT", false, 0, null, 1));
                hashMap.put("image", new androidx.room.c1.g_2.a_2("image", "TEXT", false, 0, null, 1));
                hashMap.put("thumbImage", new androidx.room.c1.g_2.a_2("thumbImage", "TEXT", false, 0, null, 1));
                hashMap.put("buttonLabel", new androidx.room.c1.g_2.a_2("buttonLabel", "TEXT", false, 0, null, 1));
                hashMap.put("category", new androidx.room.c1.g_2.a_2("category", "TEXT", false, 0, null, 1));
                hashMap.put("cardLink", new androidx.room.c1.g_2.a_2("cardLink", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                androidx.room.c1.g_2 expected = new androidx.room.c1.g_2("lifestyleTable", hashMap, hashSet, hashSet2);
                androidx.room.c1.g_2 found = androidx.room.c1.g_2.a(database, "lifestyleTable");
                if (!expected.equals(found)) {
                    return new u0.b(false, "lifestyleTable(com.dalrotia.mdp.androidCommon.mdpstorage.model.LifestyleModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new u0.b(true, null);
            }
        }, "675594d2421a57d225b1aaa6ab11931e", "fc511d5d398bfa9fd4f838ed24fa0ea3");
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
        hashMap.put(LifestyleDao.class, LifestyleDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
