package com.dalrotia.mercimdp.services.engagement

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import com.google.gson.JsonParseException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The search last made on the search form ("search_data_key"), left without a booking: abandoned
 * until the abandoned-search notification has offered it (the worker lists what it offered under
 * "RECENT_SEARCH_DATA_KEY_NOTIFICATION").
 */
object AbandonedSearchRepository {

    private const val KEY = "search_data_key"

    fun save(search: SearchData) = DbStorage.write(KEY, GsonHolder.defaultGson().toJson(search))

    suspend fun getSearches(): Set<SearchData> = suspendCoroutine { cont ->
        DbStorage.read(KEY) { json ->
            val search = try {
                if (json.isNullOrBlank()) null else GsonHolder.defaultGson().fromJson(json, SearchData::class.java)
            } catch (e: JsonParseException) {
                null
            }
            val notified = PreferencesHolder.getPreferences().getString("RECENT_SEARCH_DATA_KEY_NOTIFICATION", "")
            val offered = RecentSearchRepository.parse(notified).map { it.toRecentSearch() }
            cont.resume(if (search == null || search.toRecentSearch() in offered) emptySet() else setOf(search))
        }
    }
}
