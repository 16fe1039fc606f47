package com.dalrotia.mdp.dynamicResources

import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONObject

/** Storage work of the resource refresh (BackgroundWorker). */
object ResourceDbHelper {

    fun reportError(error: String) = Logger.error("Resource refresh failed: $error")

    /** The airport list of a routes answer ({CODE: {name, code, destinations}}): {"airports": [{code, name}]}. */
    fun buildAirportList(routes: String): String {
        val all = JSONObject(routes)
        val airports = JSONArray()
        for (code in all.keys()) {
            val airport = all.getJSONObject(code)
            airports.put(JSONObject().put("code", airport.optString("code", code)).put("name", airport.optString("name")))
        }
        return JSONObject().put("airports", airports).toString()
    }

    /** Drops a resource that was only partly stored, so the next refresh stores it again. */
    fun deleteById(id: String) {
        DbStorage.remove(id) {}
        CacheStorage.remove(id)
    }
}
