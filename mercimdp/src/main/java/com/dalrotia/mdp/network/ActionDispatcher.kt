/*
 * Posts the given fields as a JSON body to the endpoint under tag "DEVICE_REGISTRATION_REQ" and
 * reports through the optional callback: true on a success answer, false on an error or an empty
 * endpoint.
 */
package com.dalrotia.mdp.network

import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import logging.core.Logger
import org.json.JSONObject

/** Sends the device registration (the fields of PushTokenManager.getHeaders) to the backend. */
object ActionDispatcher {

    fun dispatch(endpoint: String, fields: Map<String, String>, callback: ((Boolean) -> Unit)?) {
        // An empty endpoint gives false without sending anything.
        if (endpoint.isEmpty()) {
            callback?.invoke(false)
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to endpoint,
                NetworkManager.RequestParam.JSON_PARAM to JSONObject(HashMap(fields)),
                NetworkManager.RequestParam.REQ_TAG to "DEVICE_REGISTRATION_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    callback?.invoke(true)
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("device registration: $error")
                    callback?.invoke(false)
                }
            })
    }
}
