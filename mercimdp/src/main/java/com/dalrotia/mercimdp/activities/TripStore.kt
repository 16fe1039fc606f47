/*
 * Keeps the home page's trip data: page values go to DynamicViewBuilderHelper, and the upcoming
 * trip sits in DbStorage under one key that save overwrites and clear removes.
 */
package com.dalrotia.mercimdp.activities

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilderHelper
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import platform.mdp.core.trips.TripListParser

/** The upcoming trip the home page shows, and the trip facts of its card requests. */
object TripStore {

    fun put(key: String, value: String) = DynamicViewBuilderHelper.setValue(key, value)

    fun parseTrips(json: String?): List<TripObject> = TripListParser.parse(json)

    /**
     * Stores the trip's own full JSON, or a Gson serialization when that is null.
     */
    fun save(trip: TripObject) = DbStorage.write(DynamicViewBuilderHelper.UPCOMING_TRIP_KEY, trip.allTripJson ?: GsonHolder.defaultGson().toJson(trip))

    fun clear() = DbStorage.remove(DynamicViewBuilderHelper.UPCOMING_TRIP_KEY) {}
}
