/*
 * Holds the Room database for LifestyleDao. That interface declares no queries, so there is
 * nothing here to run, and this DAO needs no type converters.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** LifestyleDao as Room writes it. */
public final class LifestyleDao_Impl implements LifestyleDao {
    private final RoomDatabase __db;

    public LifestyleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
