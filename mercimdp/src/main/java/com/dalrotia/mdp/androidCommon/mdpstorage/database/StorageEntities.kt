package com.dalrotia.mdp.androidCommon.mdpstorage.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A text stored under a key (the app's key-value storage). */
@Entity(tableName = "stringTable")
class StringEntity(
    @PrimaryKey @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: String?
)

/** Cached server data (cards, lists) under a key, with the time it was stored. */
@Entity(tableName = "cacheTable")
class CacheEntity(
    @PrimaryKey @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: String?,
    @ColumnInfo(name = "timeStamp") val timeStamp: Long
)

/** Bytes stored under a key. */
@Entity(tableName = "binaryTable")
class BinaryEntity(
    @PrimaryKey @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: ByteArray?
)
