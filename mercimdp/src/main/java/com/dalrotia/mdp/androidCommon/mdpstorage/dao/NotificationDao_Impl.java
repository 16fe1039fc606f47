package com.dalrotia.mdp.androidCommon.mdpstorage.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** NotificationDao as Room writes it. */
public final class NotificationDao_Impl implements NotificationDao {
    private final RoomDatabase __db;

    public NotificationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
