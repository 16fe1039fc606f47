/*
 * Holds the Room database for InterestDao. That interface declares no queries, so there is nothing
 * here to run, and this DAO needs no type converters.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** InterestDao as Room writes it. */
public final class InterestDao_Impl implements InterestDao {
    private final RoomDatabase __db;

    public InterestDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
