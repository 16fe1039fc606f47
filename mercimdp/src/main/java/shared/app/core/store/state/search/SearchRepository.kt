/*
 * The cache key is the request's JSON text, so two searches share an entry only when all seven
 * fields give the same string. The cache is checked before the URL and origin, so a cached answer
 * is returned even when these are empty now. A successful answer is stored raw under the key; an
 * error is logged and nothing is cached.
 */
package shared.app.core.store.state.search

import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpstorage.cache.SearchCacheHolder
import logging.core.Logger
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.services.search.requests.SearchRequest

/**
 * Flight searches against the server (site parameter "searchUrl"). An answer is kept for the run
 * and given again for the same search unless forceRefresh. The callback gets the answer's JSON,
 * or null when the search failed.
 */
object SearchRepository {

    fun search(request: SearchRequest, forceRefresh: Boolean, source: Any?, callback: (String?) -> Unit) {
        val body = request.toJson()
        val key = body.toString()
        val cached = SearchCacheHolder.cache()[key]
        // With forceRefresh true a hit is ignored, and the fresh answer replaces the entry on
        // success.
        if (!forceRefresh && cached != null) {
            callback(cached)
            return
        }
        val url = LocalizedStrings.get("searchUrl")
        // No request is sent without a URL or an origin, and the callback gets null as for a
        // failed search.
        if (url.isEmpty() || request.origin.isEmpty()) {
            callback(null)
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.JSON_PARAM to body,
                NetworkManager.RequestParam.REQ_TAG to "SEARCH_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    // Stored before the callback so that a search started from inside the callback
                    // already finds it.
                    SearchCacheHolder.cache()[key] = data
                    callback(data)
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("search: $error")
                    callback(null)
                }
            })
    }
}
