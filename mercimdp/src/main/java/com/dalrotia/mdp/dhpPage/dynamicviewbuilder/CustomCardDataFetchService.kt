/*
 * Fetches data for a custom deals card in the background and caches it for the dynamic view.
 * enqueue packs the endpoint, card id and base facts into an intent and queues the work, unless a
 * request with this service's tag is already marked in progress. onHandleWork turns those extras
 * into a POST whose JSON body is the base facts. The card id, URL and facts also travel as body
 * params, so onSuccess gets them back in the original request map and handleResponse knows which
 * card the reply is for. A valid reply becomes card data: its id is recorded in preferences, and
 * the data is cached under the id and under a see-all key.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import app.core.common.data.network.RequestStateTracker
import app.core.common.util.json.validation.DealsResponseValidator
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.services.prepareCardData
import logging.core.Logger
import org.json.JSONObject

class CustomCardDataFetchService : JobIntentService() , NetworkResponseListener {
    override fun onHandleWork(intent: Intent) {
        // A missing or non-HashMap extra yields an empty map. The request then still goes out with
        // an empty JSON object, but handleResponse drops the reply because it requires non-empty
        // facts.
        val basefactsMap = if (intent.getSerializableExtra("basefactsMap") != null) {
            intent.getSerializableExtra("basefactsMap") as? HashMap<String, String> ?: hashMapOf()
        } else {
            hashMapOf<String, String>()
        }
        val customCardEndpoint = intent.getStringExtra("url") ?: ""
        val cardIdToReturn = intent.getStringExtra("id") ?: ""

        // Without an endpoint no request is made, so nothing is cached and no refresh happens.
        if (customCardEndpoint.isNotEmpty()){
            val (url, jsonParam) = buildRequestPair(customCardEndpoint, basefactsMap)
            // These values are echoed back in originalRequest and are the only way handleResponse
            // learns which card the reply belongs to.
            val otherParams = buildBodyParams(cardIdToReturn, customCardEndpoint, basefactsMap)
            Logger.debug(url)
            NetworkManager.sendRequest(
                mapOf(
                    NetworkManager.RequestParam.TYPE to "JSON",
                    NetworkManager.RequestParam.METHOD to "POST",
                    NetworkManager.RequestParam.URL to url,
                    NetworkManager.RequestParam.JSON_PARAM to jsonParam,
                    NetworkManager.RequestParam.REQ_TAG to REQ_TAG_DATA,
                    NetworkManager.RequestParam.BODY_PARAM to otherParams
                ), this)
        }
    }

    private fun buildRequestPair(customCardEndpoint: String, basefactsMap: HashMap<String, String>): Pair<String, JSONObject> =
        customCardEndpoint to JSONObject(basefactsMap)

    private fun buildBodyParams(
        cardIdToReturn: String,
        customCardEndpoint: String,
        basefactsMap: HashMap<String, String>
    ): Map<String, Any> = mapOf(
        "CARD_ID" to cardIdToReturn,
        "CARD_URL" to customCardEndpoint,
        "BASEFACTS_MAP" to basefactsMap
    )

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
        // Replies carrying any other request tag are ignored.
        if (reqTag == REQ_TAG_DATA) {
            handleResponse(originalRequest, data)
        }
    }

    fun handleResponse(properties: Map<NetworkManager.RequestParam, Any>, data: String) {
        // Expects BODY_PARAM to hold the map from buildBodyParams with all three keys; these casts
        // fail otherwise.
        val bodyParams = properties[NetworkManager.RequestParam.BODY_PARAM] as Map<String, Any>
        val cardIdToReturn = bodyParams["CARD_ID"] as String
        val customCardEndPoint = bodyParams["CARD_URL"] as String
        val basefactsMap = bodyParams["BASEFACTS_MAP"] as Map<String, String>
        if(DealsResponseValidator.isValid(data) && customCardEndPoint.isNotEmpty() && cardIdToReturn.isNotEmpty() && basefactsMap.isNotEmpty()){
            val customCardData = prepareCardData(customCardEndPoint,
                basefactsMap,
                data)


            // The set returned by getStringSet must not be modified in place, so work on a copy
            val card = HashSet<String>(
                PreferencesHolder.getPreferences().getStringSet("storedDHPCustomCard", HashSet()) ?: HashSet()
            )
            // Adding an id that is already in the set leaves it unchanged, so refetching a card
            // does not duplicate its entry.
            card.add(cardIdToReturn)
            // commit = true writes the set synchronously, so the id is persisted before either
            // cache save starts.
            PreferencesHolder.getPreferences().edit(commit = true) {
                putStringSet("storedDHPCustomCard", card)
            }
            CacheStorage.save(
                cardIdToReturn,
                customCardData
            ) {
                // Only the per-card save carries the view refresh; the see-all save below passes
                // an empty lambda.
                DynamicViewRefresher.refresh(applicationContext)
            }

            // The see-all copy needs no follow-up once saved
            CacheStorage.save("deals_see_all_custom_card", customCardData) { }
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
        Logger.error(error)
    }
    companion object {
        private const val REQ_TAG_DATA = "DHP_DEAL_REQ"

        fun enqueue(
            url: String,
            cardIdToReturn: String,
            map: HashMap<String, String>?,
            context: Context
        ) {
            // While the tracker reports this tag as in progress, the call does nothing, so a card
            // requested during that time is neither queued nor retried here.
            if (RequestStateTracker.getRequestStates()[REQ_TAG_DATA] != "REQ_IN_PROGRESS") {
                val intent = Intent(context, CustomCardDataFetchService::class.java)
                intent.putExtra("basefactsMap", map)
                intent.putExtra("url", url)
                intent.putExtra("id", cardIdToReturn)
                // JobIntentService expects one fixed job id per service class, and this id differs
                // from those used by the info and lifestyle services.
                JobIntentService.enqueueWork(context, CustomCardDataFetchService::class.java, 102, intent)
            }
        }
    }
}
