/*
 * Keeps the airport and cabin lists in two volatile fields that the getters hand out as they are.
 * load looks in storage first and goes to fetch only when no airport list is stored; fetch writes
 * each part to storage and to memory. keep and keepCabins are the only writers: on bad JSON they
 * log and leave the previous value in place. On a first load the getters return the empty starting
 * values until the callback has run, so callers should read after it.
 */
package shared.app.core.store.state.search

import android.content.Context
import com.dalrotia.mdp.reduxAppStore.models.search.CabinObject
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpstorage.provider.StorageProvider
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * The lists searches are made from (airports, cabins). Stored lists are used as they are; the
 * first start fetches them (site parameter "globalListsUrl"). The callback runs once, also when
 * the lists could not be had.
 */
object SearchGlobalLists {

    /**
     * Volatile so that a list swapped in on a storage or network callback thread is seen by
     * readers on other threads; the code here replaces the whole reference rather than editing the
     * list.
     */
    @Volatile
    private var airports = JSONArray()

    @Volatile
    private var cabins = ArrayList<CabinObject>()

    /** The airports of the lists last loaded (code, name, city, country each). */
    fun getGlobalLists(): JSONArray = airports

    /** The cabins searches are made in (code, name), in the order of the lists. */
    fun getCabinList(): ArrayList<CabinObject> = cabins

    /** The cabins of return and one-way searches: the same list. */
    fun getCabinCffList(): ArrayList<CabinObject> = cabins

    private fun keepCabins(cabinList: String) {
        try {
            val list = JSONArray(cabinList)
            // Each element becomes a CabinObject from its code and name, with optString giving an
            // empty string for a missing one; false and null fill the other two arguments. The
            // assignment comes after the whole map, so a parse error partway through keeps the
            // earlier list.
            cabins = ArrayList((0 until list.length()).map { list.getJSONObject(it).let { c -> CabinObject(c.optString("code"), c.optString("name"), false, null) } })
        } catch (e: JSONException) {
            Logger.error("cabin list: $e")
        }
    }

    private fun keep(airportList: String) {
        try {
            // The array sits under "airports" in the object. An object without that key sets the
            // list to empty rather than keeping the old one.
            airports = JSONObject(airportList).optJSONArray("airports") ?: JSONArray()
        } catch (e: JSONException) {
            Logger.error("airport list: $e")
        }
    }

    fun load(context: Context, callback: () -> Unit) {
        StorageProvider.get("airportList") { stored ->
            if (!stored.isNullOrEmpty()) {
                keep(stored)
                // The cabins are read only after stored airports were found. A missing or empty
                // stored cabin entry leaves the cabins already in memory.
                StorageProvider.get("cabinList") { cabinList ->
                    if (!cabinList.isNullOrEmpty()) keepCabins(cabinList)
                    callback()
                }
                // Returning here skips fetch. An empty stored airport string counts as absent and
                // leads to fetch.
                return@get
            }
            fetch(callback)
        }
    }

    private fun fetch(callback: () -> Unit) {
        val url = LocalizedStrings.get("globalListsUrl")
        // With no URL configured the callback still runs and the lists stay as they were.
        if (url.isEmpty()) {
            callback()
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "GET",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.REQ_TAG to "GLOBAL_LISTS_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    try {
                        val lists = JSONObject(data)
                        // Each part is stored as text and then parsed by the same keep or
                        // keepCabins used for stored lists, so both paths read the same shape,
                        // e.g. {"airportList":{"airports":[...]},"cabinList":[...]}.
                        lists.optJSONObject("airportList")?.let {
                            StorageProvider.store().put("airportList", it.toString())
                            keep(it.toString())
                        }
                        lists.optJSONArray("cabinList")?.let {
                            StorageProvider.store().put("cabinList", it.toString())
                            keepCabins(it.toString())
                        }
                    } catch (e: JSONException) {
                        Logger.error("global lists: $e")
                    }
                    // Runs whether or not the parts were there or parsed, so the caller is always
                    // released.
                    callback()
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("global lists: $error")
                    callback()
                }
            })
    }
}
