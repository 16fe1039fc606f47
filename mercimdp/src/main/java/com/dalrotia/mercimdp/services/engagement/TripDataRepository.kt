package com.dalrotia.mercimdp.services.engagement

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import platform.mdp.core.trips.TripListParser
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The trips the engagement workers read: one trip's JSON, and the stored trip list ("DB_TRIPLIST"). */
object TripDataRepository {

    fun parseTrip(json: String): TripObject =
        GsonHolder.defaultGson().fromJson(json, TripObject::class.java).also { it.allTripJson = json }

    suspend fun getTrips(): List<TripObject> = suspendCoroutine { cont ->
        DbStorage.read("DB_TRIPLIST") { stored -> cont.resume(TripListParser.parse(stored)) }
    }
}
