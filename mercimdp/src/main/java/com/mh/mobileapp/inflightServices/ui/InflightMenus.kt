package com.mh.mobileapp.inflightServices.ui

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The menus kept on the device (the storage the old-menu cleaner reads): the last search's results
 * ("inflight_menu_list") and the menus downloaded ("inflight_selected_menu_list").
 */
object InflightMenus {
    const val SEARCHED = "inflight_menu_list"
    const val DOWNLOADED = "inflight_selected_menu_list"

    private val adapter: JsonAdapter<List<InflightMenuData>> =
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, InflightMenuData::class.java))

    fun toJson(menus: List<InflightMenuData>): String = adapter.toJson(menus)

    fun fromJson(json: String?): List<InflightMenuData> = try {
        json?.let { adapter.fromJson(it) } ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    fun read(key: String, completion: (List<InflightMenuData>) -> Unit) = DbStorage.readString(key) { completion(fromJson(it)) }

    /** Adds a downloaded menu (once per link). */
    fun addDownloaded(menu: InflightMenuData, done: () -> Unit) = read(DOWNLOADED) { list ->
        if (list.none { it.link == menu.link }) DbStorage.write(DOWNLOADED, toJson(list + menu))
        done()
    }
}
