/*
 * Keeps lists as JSON arrays in a private preferences file. putObjectList serializes a whole list
 * under a key, and getObjectList parses it back element by element into the given class. The
 * airport methods only fix the element type.
 */
package com.dalrotia.mdp.uikit.autocomplete.storage

import android.content.Context
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirport
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

/** Lists of a picker kept between runs (recent picks, nearby airports), as JSON in preferences. */
class ListStorage(context: Context) {

    private val preferences = context.getSharedPreferences("auto_complete_lists", Context.MODE_PRIVATE)

    fun <T> getObjectList(key: String, type: Class<T>): ArrayList<T> {
        val list = ArrayList<T>()
        // A key that was never written yields an empty list.
        val json = preferences.getString(key, null) ?: return list
        try {
            JsonParser.parseString(json).asJsonArray.forEach { list.add(GsonHolder.defaultGson().fromJson(it, type)) }
        } catch (e: JsonSyntaxException) {
            // Bad JSON gives a fresh empty list, and any elements already parsed are dropped.
            return ArrayList()
        }
        return list
    }

    fun putObjectList(key: String, list: List<Any>) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        preferences.edit().putString(key, GsonHolder.defaultGson().toJson(list)).apply()
    }

    fun putNearbyAirports(key: String, list: List<NearbyAirport>) = putObjectList(key, list)

    fun getNearbyAirports(key: String, type: Class<NearbyAirport>): List<NearbyAirport> = getObjectList(key, type)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
