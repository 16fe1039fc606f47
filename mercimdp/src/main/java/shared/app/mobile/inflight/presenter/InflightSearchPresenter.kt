/*
 * The owner sets the callback properties, then calls either search method. Both build a JSON body
 * and go through search, which posts it to the menu URL under a single request tag. The answer is
 * parsed in the listener, and every call to the view is posted to the main looper. onStop cancels
 * requests under that tag. onStart and onResume list the downloaded menus through
 * InflightMenus.read.
 */
package shared.app.mobile.inflight.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.mh.mobileapp.inflightServices.ui.InflightMenus
import com.mh.mobileapp.mhUtils.network.response.InflightMenuResponse
import com.squareup.moshi.Moshi
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * The in-flight menu search (site parameter "inflightMenuUrl"): by flight number or by route, for a
 * cabin and a flight date. Found menus are kept as the last search and shown; the downloaded menus
 * are listed when the screen starts and resumes.
 */
class InflightSearchPresenter(private val context: Context) {

    /**
     * Each callback is optional: an unset one is skipped, so the presenter can run before the view
     * assigns them.
     */
    var onShowLoading: (() -> Unit)? = null
    var onDismissLoading: (() -> Unit)? = null
    var onShowSearchResults: ((List<com.mh.mobileapp.mhUtils.network.response.InflightMenuData>, String) -> Unit)? = null
    var onErrorMessage: ((String?) -> Unit)? = null
    var onPopulateDownloaded: ((List<com.mh.mobileapp.mhUtils.network.response.InflightMenuData>) -> Unit)? = null

    private val main = Handler(Looper.getMainLooper())
    /**
     * Built once for each presenter and used for every answer.
     */
    private val adapter = Moshi.Builder().build().adapter(InflightMenuResponse::class.java)

    fun searchByFlightNumber(flightNumber: String, cabinClass: String, departureDate: String) =
        search(JSONObject().put("flightNo", flightNumber).put("cabin", cabinClass).put("flightDate", departureDate), TYPE_FLIGHT_NUMBER)

    fun searchByRoute(origin: String, destination: String, cabinClass: String, departureDate: String) =
        search(JSONObject().put("origin", origin).put("destination", destination).put("cabin", cabinClass).put("flightDate", departureDate), TYPE_ROUTE)

    private fun search(body: JSONObject, type: String) {
        // Loading is shown before the request goes out, and both listener paths dismiss it first.
        onShowLoading?.invoke()
        val request = mapOf(
            NetworkManager.RequestParam.URL to LocalizedStrings.get("inflightMenuUrl"),
            NetworkManager.RequestParam.METHOD to "POST",
            NetworkManager.RequestParam.TYPE to "JSON",
            NetworkManager.RequestParam.JSON_PARAM to body,
            NetworkManager.RequestParam.REQ_TAG to REQ_TAG
        )
        NetworkManager.sendRequest(request, object : NetworkResponseListener {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                val response = try {
                    // A body that can't be parsed gives null, which is then handled like an empty
                    // menu list.
                    adapter.fromJson(data)
                } catch (e: Exception) {
                    null
                }
                main.post {
                    onDismissLoading?.invoke()
                    val menus = response?.response ?: emptyList()
                    // With no menus, the body's "error.message" is shown, e.g.
                    // {"error":{"message":"X"}} shows X. Without an "error" object the localized
                    // generic text is used. If "error" exists but lacks "message", optString
                    // yields an empty string, and that empty string is what is shown.
                    if (menus.isEmpty()) {
                        val message = try {
                            JSONObject(data).optJSONObject("error")?.optString("message")
                        } catch (e: Exception) {
                            null
                        }
                        onErrorMessage?.invoke(message ?: LocalizedStrings.getText("txt_something_wrong"))
                    } else {
                        // Only a non-empty result overwrites the saved last search.
                        com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage.write(InflightMenus.SEARCHED, InflightMenus.toJson(menus))
                        // type tells the view which search gave the results: TYPE_FLIGHT_NUMBER or
                        // TYPE_ROUTE.
                        onShowSearchResults?.invoke(menus, type)
                    }
                }
            }

            override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                main.post {
                    onDismissLoading?.invoke()
                    onErrorMessage?.invoke(LocalizedStrings.getText("txt_something_wrong"))
                }
            }
        })
    }

    /**
     * The list from read goes straight to the callback; unlike the search results, it is not
     * posted to the main looper here.
     */
    private fun populateDownloaded() = InflightMenus.read(InflightMenus.DOWNLOADED) { onPopulateDownloaded?.invoke(it) }

    fun onStart() = populateDownloaded()

    fun onResume() = populateDownloaded()

    /**
     * Cancels the requests still pending under REQ_TAG when the screen stops.
     */
    fun onStop() = NetworkManager.cancel(REQ_TAG)

    companion object {
        // These are the values handed back to onShowSearchResults as the search type.
        const val TYPE_FLIGHT_NUMBER = "FLIGHT_NUMBER"
        const val TYPE_ROUTE = "ROUTE"
        private const val REQ_TAG = "INFLIGHT_MENU_SEARCH"
    }
}
