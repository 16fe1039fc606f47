/*
 * Fetches data for an info card in the background and caches it for the dynamic view. enqueue
 * queues the work unless the tracker shows this service's tag in progress. onHandleWork sends a
 * GET that carries the base facts as its JSON param, plus body params holding the card id, URL and
 * facts. Those body params come back in the original request map, which is how handleResponse
 * knows which card the reply is for. Unlike the deals and lifestyle services, it runs no response
 * validator and does not require base facts; it records the id in its own preferences set and
 * caches the data under the card id.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import app.core.common.data.network.RequestStateTracker
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewRefresher
import logging.core.Logger
import org.json.JSONObject

class InfoDataFetchService : JobIntentService() , NetworkResponseListener {
    override fun onHandleWork(intent: Intent) {
        // A missing or mistyped extra becomes an empty map. Because handleResponse never checks
        // the facts, a request enqueued with a null map can still be cached.
        val basefactsMap = if (intent.getSerializableExtra("basefactsMap") != null) {
            intent.getSerializableExtra("basefactsMap") as? HashMap<String, String> ?: hashMapOf()
        } else {
            hashMapOf<String, String>()
        }
        val customCardEndPoint = intent.getStringExtra("url") ?: ""
        val cardIdToReturn = intent.getStringExtra("id") ?: ""

        if (customCardEndPoint.isNotEmpty()){
            val (url, jsonParam) = buildRequestPair(customCardEndPoint, basefactsMap)
            val otherParams = buildBodyParams(cardIdToReturn, customCardEndPoint, basefactsMap)
            Logger.debug(url)
            // Uses GET where the deals and lifestyle services use POST; the facts are still passed
            // as the JSON param.
            NetworkManager.sendRequest(
                mapOf(
                    NetworkManager.RequestParam.TYPE to "JSON",
                    NetworkManager.RequestParam.METHOD to "GET",
                    NetworkManager.RequestParam.URL to url,
                    NetworkManager.RequestParam.JSON_PARAM to jsonParam,
                    NetworkManager.RequestParam.REQ_TAG to REQ_TAG_DATA,
                    NetworkManager.RequestParam.BODY_PARAM to otherParams
                ), this)
        }
    }

    private fun buildRequestPair(customCardEndPoint: String, basefactsMap: HashMap<String, String>): Pair<String, JSONObject> =
        Pair(customCardEndPoint, JSONObject(basefactsMap))

    private fun buildBodyParams(
        cardIdToReturn: String,
        customCardEndPoint: String,
        basefactsMap: HashMap<String, String>
    ): Map<String, Any> =
        mapOf<String, Any>(
            "CARD_ID" to cardIdToReturn,
            "CARD_URL" to customCardEndPoint,
            "BASEFACTS_MAP" to basefactsMap
        )

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
        // Responses carrying any other request tag are ignored.
        if (reqTag == REQ_TAG_DATA) {
            handleResponse(originalRequest, data)
        }
    }

    fun handleResponse(properties: Map<NetworkManager.RequestParam, Any>, data: String) {
        // Relies on the body params built in onHandleWork; only CARD_ID and CARD_URL are read from
        // them here.
        val bodyParams = properties[NetworkManager.RequestParam.BODY_PARAM] as Map<String, Any>
        val cardIdToReturn = bodyParams["CARD_ID"] as String
        val customCardEndPoint = bodyParams["CARD_URL"] as String
        if (customCardEndPoint.isNotEmpty() && cardIdToReturn.isNotEmpty()){
            // prepareCardData receives null in place of the base facts here, unlike in the other
            // two services.
            val infoCardData = prepareCardData(customCardEndPoint,
                null,
                data)

            // The set returned by getStringSet must not be modified in place, so work on a copy
            val card = HashSet<String>(
                PreferencesHolder.getPreferences().getStringSet("storedDHPInfoCard", HashSet()) ?: HashSet()
            )

            // The storedDHPInfoCard key keeps info cards apart from the deals and lifestyle sets,
            // and a repeated id leaves the set unchanged.
            card.add(cardIdToReturn)
            // commit = true persists the set synchronously, before the cache save begins.
            PreferencesHolder.getPreferences().edit(commit = true) {
                putStringSet("storedDHPInfoCard", card)
            }
            CacheStorage.save(
                cardIdToReturn,
                infoCardData
            ) {
                // The refresh is tied to the save of this card's data, which is the only cache
                // write in this service.
                DynamicViewRefresher.refresh(applicationContext)
            }
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
        Logger.error(error)
    }

    companion object {
        private const val REQ_TAG_DATA = "DHP_INFO_REQ"

        fun enqueue(url: String,cardIdToReturn: String,
                    map: HashMap<String, String>? ,context: Context
        ) {
            // A request for another card while this tag is in progress is dropped, not deferred.
            if (RequestStateTracker.getRequestStates()[REQ_TAG_DATA] != "REQ_IN_PROGRESS") {
                val intent = Intent(context, InfoDataFetchService::class.java)
                intent.putExtra("basefactsMap", map)
                intent.putExtra("url", url)
                intent.putExtra("id", cardIdToReturn)
                // This job id is fixed for this class and differs from the ids of the deals and
                // lifestyle services.
                JobIntentService.enqueueWork(context, InfoDataFetchService::class.java, 103, intent)
            }
        }
    }
}
