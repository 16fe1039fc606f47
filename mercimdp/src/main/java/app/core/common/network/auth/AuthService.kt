/*
 * Refreshes the session's access token and stores it. refreshToken() with a null token first reads
 * the stored token through TokenUtils and calls itself again with that value. A refresh that
 * reaches the network POSTs {"token": ...} as JSON through NetworkManager under tag
 * TOKEN_REFRESH_REQ. On success it reads access_token from the reply and passes it to
 * storeToken(), which encrypts it with CryptoManager and writes it in Base64 to preference
 * OAUTH_DATA before the caller's callback runs. NetworkManager calls its listener on a network
 * thread, so the callback runs there too.
 */
package app.core.common.network.auth

import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import app.core.common.security.crypto.CryptoCallback
import app.core.common.security.crypto.CryptoManager
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.mh.mobileapp.mhUtils.utils.TokenUtils
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * The sign-in server's token service (site parameter "tokenRefreshUrl"), and where the session's
 * token is kept: encrypted (CryptoManager) in preference "OAUTH_DATA", which
 * TokenUtils.decryptStoredToken reads.
 */
class AuthService(private val context: Context) {

    /**
     * A new access token for the given one (the stored one when none is given), kept as the
     * session's token; the callback gets (token, null) or (null, error).
     */
    fun refreshToken(token: String?, callback: (String?, String?) -> Unit) {
        // A null token means "use the stored one". The recursive call happens only with a
        // non-empty stored value, so it recurses at most once.
        if (token == null) {
            TokenUtils.INSTANCE.decryptStoredToken(context) { stored ->
                if (stored.isNullOrEmpty()) callback(null, "no token to refresh") else refreshToken(stored, callback)
            }
            return
        }
        val url = LocalizedStrings.get("tokenRefreshUrl")
        // An empty site parameter or an empty token ends the call here with an error, and no
        // request is sent.
        if (url.isEmpty() || token.isEmpty()) {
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
                        // The reply must be a JSON object with a string access_token; otherwise
                        // the callback gets the parse error and nothing is stored.
                        JSONObject(data).getString("access_token")
                    } catch (e: JSONException) {
                        callback(null, e.toString())
                        return
                    }
                    // The callback gets the new token only after storeToken() signals done, so it
                    // runs after the preference write.
                    storeToken(newToken) { callback(newToken, null) }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    callback(null, error)
                }
            })
    }

    /** Keeps the token as the session's, then calls done. */
    fun storeToken(accessToken: String, done: () -> Unit) {
        // The token is wrapped as {"access_token": ...} in UTF-8 before encryption, using the same
        // field name the refresh reply carries.
        val data = JSONObject().put("access_token", accessToken).toString().toByteArray(Charsets.UTF_8)
        CryptoManager.encrypt(context, "ENCRYPTION", data, object : CryptoCallback {
            override fun onSuccess(reqTag: String, data: ByteArray) {
                // commit = true writes the preference synchronously, so the value is on disk
                // before done() runs.
                PreferencesHolder.getPreferences().edit(commit = true) {
                    // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the
                    // stored string.
                    putString("OAUTH_DATA", Base64.encodeToString(data, Base64.NO_WRAP))
                }
                done()
            }

            override fun onError(reqTag: String, error: String) {
                done()
            }
        })
    }
}
