/*
 * Fetches data for a lifestyle card in the background and caches it for the dynamic view. enqueue
 * queues the work unless this service's tag is marked in progress. onHandleWork posts the base
 * facts as JSON with request type JSON_RESPONSE_ARRAY and stores the card id, URL and facts as
 * body params. onSuccess hands the reply to handleResponse, which reads those body params back
 * from the original request map to identify the card. A reply that passes the lifestyle validator,
 * with a non-empty URL, id and facts, becomes card data. Its id is added to a preferences set, and
 * the data is cached under the id and under a see-all key.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import app.core.common.data.network.RequestStateTracker
import app.core.common.util.json.validation.LifestyleResponseValidator
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewRefresher
import logging.core.Logger
import org.json.JSONObject

class LifestyleDataFetchService : JobIntentService() , NetworkResponseListener {
    override fun onHandleWork(intent: Intent) {
        // A missing or non-HashMap extra becomes an empty map, which later makes handleResponse
        // discard the reply.
        val basefactsMap = if (intent.getSerializableExtra("basefactsMap") != null) {
            intent.getSerializableExtra("basefactsMap") as? HashMap<String, String> ?: hashMapOf()
        } else {
            hashMapOf<String, String>()
        }
        val lifestyleCardEndPoint = intent.getStringExtra("url") ?: ""
        val cardIdToReturn = intent.getStringExtra("id") ?: ""

        // An empty endpoint means no request, so no cache write and no refresh.
        if (lifestyleCardEndPoint.isNotEmpty()){
            val (url, jsonParam) = buildRequestPair(lifestyleCardEndPoint, basefactsMap)
            // These values come back in originalRequest and are the only link between the reply
            // and its card.
            val otherParams = buildBodyParams(cardIdToReturn, lifestyleCardEndPoint, basefactsMap)
            Logger.debug(url)
            NetworkManager.sendRequest(
                mapOf(
                    NetworkManager.RequestParam.TYPE to "JSON_RESPONSE_ARRAY",
                    NetworkManager.RequestParam.METHOD to "POST",
                    NetworkManager.RequestParam.URL to url,
                    NetworkManager.RequestParam.JSON_PARAM to jsonParam,
                    NetworkManager.RequestParam.REQ_TAG to REQ_TAG_DATA,
                    NetworkManager.RequestParam.BODY_PARAM to otherParams
                ),
                this
            )
        }
    }

    private fun buildRequestPair(lifestyleCardEndPoint: String, basefactsMap: HashMap<String, String>): Pair<String, JSONObject> =
        lifestyleCardEndPoint to JSONObject(basefactsMap)

    private fun buildBodyParams(
        cardIdToReturn: String,
        lifestyleCardEndPoint: String,
        basefactsMap: HashMap<String, String>
    ): Map<String, Any> =
        mapOf<String,Any>(
            "CARD_ID" to cardIdToReturn,
            "CARD_URL" to lifestyleCardEndPoint,
            "BASEFACTS_MAP" to basefactsMap
        )

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
        if (reqTag == REQ_TAG_DATA) {
            handleResponse(originalRequest, data)
        }
    }

    fun handleResponse(properties: Map<NetworkManager.RequestParam, Any>, data: String) {
        // Expects the map from buildBodyParams with all three keys; these casts fail otherwise.
        val bodyParams = properties[NetworkManager.RequestParam.BODY_PARAM] as Map<String, Any>
        val cardIdToReturn = bodyParams["CARD_ID"] as String
        val lifestyleCardEndPoint = bodyParams["CARD_URL"] as String
        val basefactsMap = bodyParams["BASEFACTS_MAP"] as Map<String, String>
        // Example: enqueue with a null map gives empty facts, so even a reply that passes the
        // validator fails this check, and nothing is stored or refreshed.
        if (LifestyleResponseValidator.isValid(data) && lifestyleCardEndPoint.isNotEmpty() && cardIdToReturn.isNotEmpty() && basefactsMap.isNotEmpty()){
            val saveLifestyleCardData = prepareCardData(lifestyleCardEndPoint,
                basefactsMap,
                data)

            // The set returned by getStringSet must not be modified in place, so work on a copy
            val card = HashSet<String>(
                PreferencesHolder.getPreferences().getStringSet("storedDHPLifestyleCard", HashSet()) ?: HashSet()
            )
            // A card id that is already stored leaves the set unchanged.
            card.add(cardIdToReturn)
            // commit = true persists the set synchronously, before the cache writes begin.
            PreferencesHolder.getPreferences().edit(commit = true) {
                putStringSet("storedDHPLifestyleCard", card)
            }

            CacheStorage.save(
                cardIdToReturn,
                saveLifestyleCardData
            ) {
                // Only this per-card save triggers the view refresh.
                DynamicViewRefresher.refresh(applicationContext)
            }

            // The see-all copy needs no follow-up once saved
            CacheStorage.save("lifestyleSeeAll", saveLifestyleCardData) { }
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
        Logger.error(error)
    }

    companion object {
        private const val REQ_TAG_DATA = "DHP_LIFESTYLE_REQ"

        fun enqueue(url: String,cardIdToReturn: String,
                    map: HashMap<String, String>? ,context: Context
        ) {
            // While this tag is in progress, further cards are dropped rather than queued.
            if (RequestStateTracker.getRequestStates()[REQ_TAG_DATA] != "REQ_IN_PROGRESS") {
                val intent = Intent(context, LifestyleDataFetchService::class.java)
                intent.putExtra("basefactsMap", map)
                intent.putExtra("url", url)
                intent.putExtra("id", cardIdToReturn)
                // This job id is fixed for this class and differs from the deals and info
                // services' ids.
                JobIntentService.enqueueWork(context, LifestyleDataFetchService::class.java, 104, intent)
            }
        }
    }
}
