/*
 * Refreshes dynamic app resources in the background as a WorkManager worker. doWork reads the
 * resource group names and a new version from its input data. It sends one network request per
 * group and blocks on a latch until the response callbacks have counted it down. The callbacks
 * parse each response into the shared resourceMap, and routes and airport data are also written to
 * storage at once. If no error was reported, the collected map and the version go to cache and
 * database storage, and doWork waits on a second latch for the store callback to set the result.
 */
package com.dalrotia.mdp.dynamicResources

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.isTrue
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage as AirportSelectorListener
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage as AsyncStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage as StorageCache
import com.dalrotia.mdp.androidCommon.mdpstorage.provider.StorageProvider
import shared.app.core.data.config.LocalizedStrings
import app.core.common.data.network.NetworkManager as NetworkRequests
import app.core.common.data.network.NetworkManager as RequestCanceller
import app.core.common.data.network.NetworkResponseListener as ResponseListener
import com.dalrotia.mdp.network.config.PushTokenManager
import mobile.app.core.services.push.url.ServiceUrls
import org.json.JSONArray
import org.json.JSONObject
import logging.core.Logger
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

class BackgroundWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams), ResponseListener {

    /**
     * Sized in doWork to the number of requested groups, and it must exist before any request is
     * sent because every response callback counts it down.
     */
    private lateinit var countDownLatchNetwork: CountDownLatch
    /**
     * Released only from the database store callback in saveVersionAndResources.
     */
    private lateinit var countDownLatchDb: CountDownLatch
    /**
     * True only when both alternate site config values are non-empty, and it is set in doWork
     * before any URL is built.
     */
    private var hasAltSite = false
    /**
     * A single slot lets callbacks replace the outcome. It starts as retry, becomes failure on any
     * network error or interruption, and becomes success once the database store finishes.
     */
    private val results = arrayOf(Result.retry())
    private var resourcesVersion = ""
    /**
     * Collects every parsed resource in insertion order so that all of them go to storage in one
     * combined save.
     */
    private val resourceMap = LinkedHashMap<String, String>()
    private var altSiteName = ""
    private var altSite = ""

    /**
     * A failed request of any tag marks the whole run as failed, so doWork skips saving.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkRequests.RequestParam, Any>) {
        // Records failure before counting down, and counts down before reporting, so the waiting
        // worker sees the failure and is released even if error reporting fails.
        results[0] = Result.failure()
        countDownLatchNetwork.countDown()
        ResourceDbHelper.reportError(error)
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkRequests.RequestParam, Any>) {
        Logger.info("Received network response with tag $reqTag")
        // Each handled tag counts the network latch down, but a tag not listed here does not.
        when(reqTag) {
            "DYNAMIC_ROUTES_REQ" -> {
                try {
                    val airportRoutesMapObj = JSONObject(data)
                    // Only a response passing the shape check is stored. A failed check or a parse
                    // or cast error still counts down but leaves the routes out of resourceMap.
                    if(isValidRoutesResponse(airportRoutesMapObj)) {
                        // AirportSelectorListener and AsyncStorage are both aliases of DbStorage.
                        AirportSelectorListener.saveData("airportRoutesMap", data)
                        resourceMap["airportRoutesMap"] = data
                        // The airport list is derived from the routes data here rather than
                        // requested separately.
                        val airportList = ResourceDbHelper.buildAirportList(data)
                        StorageProvider.store().put("airportRoutesMap", data)
                        resourceMap["airportList"] = airportList
                        StorageProvider.store().put("airportList", airportList)
                    }
                } catch (e: Exception) {
                    Logger.warning("This is a wrong JSON!! Therefore not saving data!!")
                } finally {
                    countDownLatchNetwork.countDown()
                }
            }
            "DYNAMIC_AIRPORT_LIST_REQ" -> {
                try {
                    val airportListObj = JSONObject(data)
                    // An empty object is treated as no data and is not stored.
                    if (airportListObj.length() > 0) {
                        resourceMap["airportList"] = data
                        StorageProvider.store().put("airportList", data)
                    }
                } catch (e: Exception) {
                    Logger.warning("This is a wrong JSON!! Therefore not saving data!!")
                } finally {
                    countDownLatchNetwork.countDown()
                }
            }
            "DYNAMIC_RESOURCES_REQ" -> {
                // The parameters and labels requests share this tag and are both parsed from
                // data.booking.mindexa.
                parseIndexaResponse(data)
            }
        }
    }

    // Swaps the site name and code for the alternate site in global list requests
    private fun applySiteReplacements(value: String, resType: String?): String {
        var res = value
        // Only global list values change, and only when an alternate site is configured. For
        // example, with siteName Alpha and altSiteName Beta, the value "Alpha list" becomes "Beta
        // list".
        if (!resType.isNullOrEmpty() && resType == "globalList") {
            val siteName = LocalizedStrings.getPref("siteName")
            val siteCode = LocalizedStrings.getPref("siteCode")
            if (hasAltSite ) {
                res = res.replace(siteName, altSiteName).replace(siteCode, altSite)
            }
        }
        return res
    }

    private fun parseIndexaResponse(json: String) {
        var countedDown = false
        try {
            // A missing object anywhere along data.booking.mindexa throws into the catch, and
            // nothing is saved.
            val parsedData = JSONObject(json).getJSONObject("data")
            val booking = parsedData.getJSONObject("booking")
            val mindexa = booking.getJSONObject("mindexa")
            // Each section found counts down once. A response with both labels and siteParam counts
            // down twice. A malformed response, or one with neither section, counts down once.
            if(mindexa.has("labels")) {
                val labels = mindexa.getJSONObject("labels")
                resourceMap["labels"] = labels.toString()
                countDownLatchNetwork.countDown()
                countedDown = true
            }
            if(mindexa.has("siteParam")) {
                val siteParams = mindexa.getJSONObject("siteParam")
                resourceMap["siteParams"] = siteParams.toString()
                countDownLatchNetwork.countDown()
                countedDown = true
            }
        } catch (e: Exception) {
            Logger.warning("This is a wrong JSON!! Therefore not saving data!!")
        } finally {
            // Ensures at least one count down per response, so a bad payload cannot leave doWork
            // waiting.
            if (!countedDown) {
                countDownLatchNetwork.countDown()
            }
        }
    }

    private fun requestGlobalList(context: Context) {
        // mutableMapOf keeps insertion order, so resType is appended to the URL before listName.
        val resourceParams = mutableMapOf("resType" to "globalList")
        var reqType = "DYNAMIC_AIRPORT_LIST_REQ"
        resourceParams["listName"] = "SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION"
        // With routeRestriction on, the routes list is requested instead, and its handler builds
        // the airport list from it.
        if( (LocalizedStrings.getConfig("routeRestriction")).isTrue) {
            reqType = "DYNAMIC_ROUTES_REQ"
            resourceParams["listName"] = "SITE_AIRPORT_ROUTES"
        }
        NetworkRequests.sendRequest(mapOf(NetworkRequests.RequestParam.URL to buildResourceUrl(context, resourceParams),
                NetworkRequests.RequestParam.METHOD to "GET",
                NetworkRequests.RequestParam.TYPE to "FORM",
                NetworkRequests.RequestParam.REQ_TAG to reqType), this)
    }

    private fun requestResources(context: Context, groupName: String) {
        var resType = ""
        // Matching ignores case, and a group that is neither PARAMETER nor LABEL is sent with an
        // empty resType.
        if ("PARAMETER".equals(groupName, ignoreCase = true))
            resType = "parameters"
        if ("LABEL".equals(groupName, ignoreCase = true))
            resType = "labels"
        NetworkRequests.sendRequest(mapOf(NetworkRequests.RequestParam.URL to buildResourceUrl(context, mutableMapOf("resType" to resType)),
            NetworkRequests.RequestParam.METHOD to "GET",
            NetworkRequests.RequestParam.TYPE to "FORM",
            NetworkRequests.RequestParam.REQ_TAG to "DYNAMIC_RESOURCES_REQ"), this)
    }

    private fun requestResourceGroup(groupName: String, context: Context) {
        // GLOBAL in any case selects the global list request, and every other name goes to
        // requestResources.
        if ("GLOBAL".equals(groupName, ignoreCase = true)) {
            requestGlobalList(context)
        } else {
            requestResources(context, groupName)
        }
    }

    private fun buildResourceUrl(context: Context, map: Map<String, String>): String {
        // The base URL comes from the push token and the current endpoint, and every resource
        // request carries the fixed transaction parameter.
        val mobileUrl = ServiceUrls.buildUrl(context, PushTokenManager.token(), NetworkRequests.endpoint())
        val buffer = mobileUrl.buildUpon()
                .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetMobileAppResourceAction")
        if(map.isNotEmpty()) {
            for( (key, value) in map) {
                // Each value passes through site replacement using the map's resType, so for
                // global lists the parameter values can change.
                buffer.appendQueryParameter(key, applySiteReplacements(value, map["resType"]))
            }
        }

        if( LocalizedStrings.getConfig("flightRouteSaleEnabled").isTrue ) {
            buffer.appendQueryParameter("SALES_PERIOD", "TRUE")
        }
        // Replacement runs again over the whole URL, so a site name or code in the base URL is
        // swapped too.
        return applySiteReplacements(buffer.toString(), map["resType"])
    }

    private fun isValidRoutesResponse( routes: JSONObject): Boolean {
        if(routes.length() > 0) {
            // Only the first entry and its first destination are checked. A non-object entry or an
            // empty destinations array throws, which onSuccess catches and treats as unsaved.
            val key = routes.keys().next()
            val item: JSONObject = routes[key] as JSONObject
            if( item.has("name") && item.has("code") && item.has("destinations")) {
                val destination = (item["destinations"] as JSONArray).get(0)
                // With route sale enabled, destinations must also carry travelPeriods, which pairs
                // with the SALES_PERIOD parameter added to requests.
                if(LocalizedStrings.getConfig("flightRouteSaleEnabled").toBoolean()) {
                    return (destination as JSONObject).has("name") && destination.has("code") && destination.has("travelPeriods")
                }
                return (destination as JSONObject).has("name") && destination.has("code")
            }
        }
        return false
    }

    private fun saveVersionAndResources() {
        // The version rides in the same map so it is written in the same save as the resources.
        resourceMap["DB_DYNAMIC_RESOURCE_VERSION"] = resourcesVersion
        // The cache load runs first. Its callback starts the database store and then deletes the
        // ids the cache reported as failed.
        StorageCache.load(resourceMap) { failed ->
            AsyncStorage.store(resourceMap) {
                // Success is set before the latch is released so that doWork returns it. Ids
                // returned by the store are deleted afterwards.
                results[0] = Result.success()
                countDownLatchDb.countDown()
                it?.forEach { id ->
                    ResourceDbHelper.deleteById(id)
                }
            }
            failed?.forEach { id ->
                ResourceDbHelper.deleteById(id)
            }
        }
    }

    override fun doWork(): Result {
        Logger.info("Resuming Work With id $id")
        //Flush network request for Dynamic Resources
        RequestCanceller.cancel("DYNAMIC_RESOURCES_REQ")
        RequestCanceller.cancel("DYNAMIC_ROUTES_REQ")

        val resourcesToUpdate: Array<String>? = inputData.getStringArray("RESOURCES_TO_BE_UPDATED")
        resourcesVersion = inputData.getString("RESOURCES_VERSION_NEW") ?: ""

        altSiteName = LocalizedStrings.getConfig("refreshGlobalListAltSiteName")
        altSite = LocalizedStrings.getConfig("refreshGlobalListAltSite")
        hasAltSite = altSiteName.isNotEmpty() && altSite.isNotEmpty()

        // Without a group list or a version there is nothing to save, so the work fails
        // immediately.
        if (resourcesToUpdate != null && resourcesVersion.isNotEmpty()) {
            // One count per group, because each group sends exactly one request.
            countDownLatchNetwork = CountDownLatch(resourcesToUpdate.size)
            countDownLatchDb = CountDownLatch(1)

            resourcesToUpdate.forEach {
                requestResourceGroup(it, applicationContext)
            }
            try {
                countDownLatchNetwork.await()
                Logger.warning("Count Down Latch Network completed")
                // A malformed response does not set failure, so saving still runs with whatever
                // was parsed.
                if (results[0] != Result.failure()) {
                    saveVersionAndResources()
                    countDownLatchDb.await()
                    Logger.warning("Count Down Latch DB completed")
                }
            } catch (e: InterruptedException) {
                Logger.error(e)
                results[0] = Result.failure()
            }
            // Holds failure after an error or interruption, and otherwise the success set by the
            // store callback.
            return results[0]
        } else {
            return Result.failure()
        }
    }
}
