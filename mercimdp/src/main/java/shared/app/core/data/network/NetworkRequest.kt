package shared.app.core.data.network

import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import shared.app.core.data.config.LocalizedStrings

/**
 * A request in the form of the trip screens' callers (TYPE, METHOD, URL, POST_PARAM as the body's
 * fields, REQ_TAG), sent through the app's NetworkManager; the listener gets the request back as it
 * was given.
 */
object NetworkRequest {

    enum class Param { TYPE, METHOD, URL, POST_PARAM, REQ_TAG }

    /** The settings requests are built with: the service base of the site data. */
    fun defaultConfig(): Map<String, String> = mapOf("serviceUrl" to LocalizedStrings.get("serviceUrl"))

    fun execute(request: Map<Param, Any>, listener: RequestListener) {
        val sent = HashMap<NetworkManager.RequestParam, Any>()
        request[Param.TYPE]?.let { sent[NetworkManager.RequestParam.TYPE] = it }
        request[Param.METHOD]?.let { sent[NetworkManager.RequestParam.METHOD] = it }
        request[Param.URL]?.let { sent[NetworkManager.RequestParam.URL] = it }
        request[Param.POST_PARAM]?.let { sent[NetworkManager.RequestParam.JSON_PARAM] = it }
        val tag = request[Param.REQ_TAG]?.toString() ?: ""
        sent[NetworkManager.RequestParam.REQ_TAG] = tag
        NetworkManager.sendRequest(sent, object : NetworkResponseListener {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) =
                listener.onSuccess(reqTag, data, request)

            override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) =
                listener.onError(reqTag, error, request)
        })
    }
}

interface RequestListener {
    fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkRequest.Param, Any>)
    fun onError(reqTag: String, error: String, originalRequest: Map<NetworkRequest.Param, Any>)
}
