package com.dalrotia.mdp.webview.utilities

import org.json.JSONArray
import org.json.JSONException
import logging.core.Logger

/** Reads a link list of the app's assets (www/externalLinks.json, www/internalLinks.json): a JSON array of URL parts. */
object LinkListParser {

    @JvmStatic
    fun parse(json: String?): HashSet<String> {
        val links = HashSet<String>()
        if (json.isNullOrEmpty()) return links
        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val link = array.optString(i)
                if (link.isNotEmpty()) links.add(link)
            }
        } catch (e: JSONException) {
            Logger.error("link list: $e")
        }
        return links
    }
}
