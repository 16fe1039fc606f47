/*
 * Holds the Room database for ConsentDao. That interface declares no queries, so there is nothing
 * here to run, and this DAO needs no type converters.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** ConsentDao as Room writes it. */
public final class ConsentDao_Impl implements ConsentDao {
    private final RoomDatabase __db;

    public ConsentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
