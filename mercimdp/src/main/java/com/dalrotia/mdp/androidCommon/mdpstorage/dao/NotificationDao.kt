package com.dalrotia.mdp.androidCommon.mdpstorage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationEntity

/** Its queries come with the screens that use them: the notification centre's inbox. */
@Dao
interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: NotificationEntity)

    /** The inbox, newest first. */
    @Query("SELECT * FROM notificationTable ORDER BY timeStamp DESC")
    fun getAll(): List<NotificationEntity>

    @Query("UPDATE notificationTable SET isRead = 1 WHERE `key` = ?")
    fun markRead(key: String)
}
