package com.dalrotia.mercimdp.services.engagement

import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.formatWith
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.reduxAppStore.models.customCards.DHPCustomCardObject
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import com.google.gson.JsonParseException
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The deals offer for a recent search: the stored deals card ("deals_see_all_custom_card") is
 * matched with the search's route, the texts and the deals page's filter are made from the search,
 * and offered searches are remembered (pref "DEALS_NOTIFIED_SEARCHES").
 */
object DealsSearchHelper {

    private const val SHOWN = "DEALS_NOTIFIED_SEARCHES"

    /** Where the search goes: the arrival of a return or one-way search, the first flight's of a multi-city one. */
    private fun route(search: SearchData): Pair<String, String> =
        if (search.tripType == "M" && search.multiCityList.isNotEmpty()) {
            search.multiCityList.first().let { it.departureCode to it.arrivalCode }
        } else {
            search.airportData.departureCodes.split(";")[0] to search.airportData.arrivalCodes.split(";")[0]
        }

    /**
     * Whether the stored deals card has a deal on the search's route (true and the card), false
     * when it has none; null when no card is stored.
     */
    suspend fun matchCustomCard(search: SearchData): Pair<Boolean, DHPCustomCardObject?>? {
        val stored = suspendCoroutine<String?> { cont -> CacheStorage.read("deals_see_all_custom_card") { cont.resume(it) } }
            ?: return null
        val card = try {
            GsonHolder.defaultGson().fromJson(JSONObject(stored).optString("data"), DHPCustomCardObject::class.java)
        } catch (e: JSONException) {
            null
        } catch (e: JsonParseException) {
            null
        } ?: return null
        val (origin, destination) = route(search)
        val matched = card.deals.orEmpty().any { it.originCode == origin && it.destinationCode == destination }
        return if (matched) Pair(true, card) else Pair(false, null)
    }

    private fun key(search: SearchData): String {
        val (origin, destination) = route(search)
        return "$origin-$destination-${search.departureTime}-${search.multiCityList.firstOrNull()?.dateParamString ?: ""}"
    }

    fun wasShown(search: SearchData): Boolean =
        PreferencesHolder.getPreferences().getStringSet(SHOWN, emptySet())?.contains(key(search)) == true

    fun markShown(search: SearchData) {
        val shown = HashSet(PreferencesHolder.getPreferences().getStringSet(SHOWN, emptySet()) ?: emptySet())
        shown.add(key(search))
        PreferencesHolder.getPreferences().edit { putStringSet(SHOWN, shown) }
    }

    /** The notification's title (the destination's name) and the search's route for its text ("KUL - SIN"). */
    fun searchKeys(search: SearchData): Pair<String, String> {
        val (origin, destination) = route(search)
        val title = if (search.tripType == "M" && search.multiCityList.isNotEmpty()) search.multiCityList.first().arrivalSubTitle else search.airportData.arrivalTitle
        return Pair(title.ifEmpty { destination }, "$origin - $destination")
    }

    /** The deals page's start filter (origin, destination, cabin, trip type). */
    fun dealDataJson(search: SearchData): String {
        val (origin, destination) = route(search)
        return JSONObject()
            .put("origin", origin)
            .put("destination", destination)
            .put("cabin", search.cabinData.selectedCabin.code)
            .put("tripType", if (search.tripType == "R") "RETURN" else "ONEWAY")
            .toString()
    }

    /** The label with {0} filled in. */
    fun formatLabel(template: String, label: String): String = template.formatWith(listOf(label))

    fun imageUrl(card: DHPCustomCardObject): String = card.image ?: ""
}
