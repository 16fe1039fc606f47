package com.dalrotia.mdp.androidCommon.mdpstorage

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One lifestyle product shown on the lifestyle cards (table lifestyleTable). */
@Entity(tableName = "lifestyleTable")
class LifestyleEntity(
    @PrimaryKey val productID: String,
    val title: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val additionalInfo: String?,
    val image: String?,
    val thumbImage: String?,
    val buttonLabel: String?,
    val category: String?,
    val cardLink: String?
)
