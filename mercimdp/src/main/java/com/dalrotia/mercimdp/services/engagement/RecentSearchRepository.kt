package com.dalrotia.mercimdp.services.engagement

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilderHelper
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The searches the user made ("recent_search_data_key"), newest first: a search made again (same
 * bounds, days, passengers and cabin) moves to the front instead of being listed twice; five are kept.
 */
object RecentSearchRepository {

    private const val KEY = "recent_search_data_key"
    const val MAX_SEARCHES = 5

    private class SearchListType : TypeToken<ArrayList<SearchData>>()

    suspend fun load(): Set<SearchData> = suspendCoroutine { cont -> read { cont.resume(LinkedHashSet(it)) } }

    /** The stored searches, newest first (on the main thread). */
    fun read(completion: (List<SearchData>) -> Unit) {
        DbStorage.read(KEY) { completion(parse(it)) }
    }

    fun save(search: SearchData) {
        read { stored ->
            val recent = search.toRecentSearch()
            val list = ArrayList<SearchData>()
            list.add(search)
            stored.filterTo(list) { it.toRecentSearch() != recent }
            DbStorage.write(KEY, GsonHolder.defaultGson().toJson(list.take(MAX_SEARCHES)))
            // the home page's cards are asked with these facts
            DynamicViewBuilderHelper.setValue("recentSearch", "true")
            DynamicViewBuilderHelper.setValue("lastSearchSince", System.currentTimeMillis().toString())
        }
    }

    fun parse(json: String?): List<SearchData> = try {
        if (json.isNullOrBlank()) emptyList() else GsonHolder.defaultGson().fromJson<ArrayList<SearchData>>(json, SearchListType().type) ?: emptyList()
    } catch (e: JsonParseException) {
        emptyList()
    }
}
