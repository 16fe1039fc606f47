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
}
