package platform.mdp.core.trips

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import logging.core.Logger

/** Reads the stored trip list (a JSON array of trips); each trip keeps its own JSON as allTripJson. */
object TripListParser {

    fun parse(json: String?): List<TripObject> {
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            JsonParser.parseString(json).asJsonArray.map { element ->
                GsonHolder.defaultGson().fromJson(element, TripObject::class.java).also {
                    it.allTripJson = element.toString()
                }
            }
        } catch (e: JsonParseException) {
            Logger.error("trip list: $e")
            emptyList()
        } catch (e: IllegalStateException) {
            Logger.error("trip list: $e")
            emptyList()
        }
    }

    fun parseTrips(json: String): List<TripObject> = parse(json)

    /**
     * The trip list of a trip refresh answer ({"trip": {...}}) for the booking: the callback gets
     * true and the list's JSON when the answer holds that booking, else false and null.
     */
    fun fetchTrips(bookingRef: String, data: String, callback: (Boolean, String?) -> Unit) {
        val trip = try {
            JsonParser.parseString(data).asJsonObject.getAsJsonObject("trip")
        } catch (e: RuntimeException) {
            Logger.error("trip refresh answer: $e")
            null
        }
        if (trip != null && trip.get("bookingRef")?.asString.equals(bookingRef, ignoreCase = true)) {
            callback(true, com.google.gson.JsonArray().apply { add(trip) }.toString())
        } else {
            callback(false, null)
        }
    }
}
