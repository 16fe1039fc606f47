/*
 * Fetches the member's travellers with a JSON GET through NetworkManager, using the tag
 * "TRAVELLERS_REQ", and stores the raw answer under "DB_TRAVELLERS". The listener-based call is
 * wrapped as a suspend function, which returns true after storing and false on an error. An empty
 * URL returns false at once, without a request.
 */
package platform.mh.common.network.endpoints.travellers

import android.app.Activity
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.core.Logger
import kotlin.coroutines.resume

/** The travellers of the signed-in member's account, fetched into storage ("DB_TRAVELLERS"). */
object TravellersService {

    /** True when the list was fetched and stored. */
    suspend fun fetchTravellers(activity: Activity, url: String, headers: Map<String, String>): Boolean {
        if (url.isEmpty()) return false
        // The coroutine stays suspended until one of the two listener methods resumes it, and each
        // of them resumes exactly once.
        return suspendCancellableCoroutine { cont ->
            NetworkManager.sendRequest(
                mapOf(
                    NetworkManager.RequestParam.TYPE to "JSON",
                    NetworkManager.RequestParam.METHOD to "GET",
                    NetworkManager.RequestParam.URL to url,
                    NetworkManager.RequestParam.REQ_TAG to "TRAVELLERS_REQ",
                    NetworkManager.RequestParam.HEADERS to headers
                ),
                object : NetworkResponseListener {
                    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                        // The answer text is stored unchanged before the caller is resumed with
                        // true.
                        DbStorage.write("DB_TRAVELLERS", data)
                        cont.resume(true)
                    }

                    override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                        // The error text is only logged; the caller sees just false.
                        Logger.error("travellers: $error")
                        cont.resume(false)
                    }
                })
        }
    }
}
