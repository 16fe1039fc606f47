package com.dalrotia.mdp.androidCommon.mdpstorage.dao

import androidx.room.Dao

/** Its queries come with the screens that use them. */
@Dao
interface ConsentDao
