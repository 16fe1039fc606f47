package app.core.common.network.auth

import android.content.Context
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/** The sign-in server's token service (site parameter "tokenRefreshUrl"). */
class AuthService(private val context: Context) {

    /** A new access token for the given one; the callback gets (token, null) or (null, error). */
    fun refreshToken(token: String?, callback: (String?, String?) -> Unit) {
        val url = LocalizedStrings.get("tokenRefreshUrl")
        if (url.isEmpty() || token.isNullOrEmpty()) {
            callback(null, "no token to refresh")
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.JSON_PARAM to JSONObject().put("token", token),
                NetworkManager.RequestParam.REQ_TAG to "TOKEN_REFRESH_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val newToken = try {
                        JSONObject(data).getString("access_token")
                    } catch (e: JSONException) {
                        callback(null, e.toString())
                        return
                    }
                    callback(newToken, null)
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    callback(null, error)
                }
            })
    }
}
