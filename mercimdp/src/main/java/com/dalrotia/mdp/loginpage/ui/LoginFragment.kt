/*
 * Builds the sign-in form from localized texts, checks both fields, then posts the member number
 * and password as JSON to the site's login URL under tag "LOGIN_REQ". A successful answer is
 * parsed and its token handed to AuthService; the profile records, login flags and screen close
 * all follow inside the storeToken callback. Network callbacks never touch views directly: each UI
 * step goes through a main-looper Handler, and failed() re-enables the button that signIn()
 * disabled.
 */
package com.dalrotia.mdp.loginpage.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import app.core.common.network.auth.AuthService
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.hideKeyboard
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilderHelper
import com.dalrotia.mdp.loginpage.R
import com.dalrotia.mdp.network.config.PushTokenManager
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * Sign-in with membership number and password (site parameter "loginUrl"). A signed-in member's
 * token is kept encrypted (AuthService.storeToken), the profile of the answer is stored as the
 * session's profile ("DB_USERPROFILES", and the answer less its token as "DB_USERPROFILES_RESPONSE"), and
 * the screen closes with RESULT_OK. A refused sign-in shows the server's message.
 */
class LoginFragment : Fragment() {

    private lateinit var memberNumber: EditText
    private lateinit var password: EditText
    private lateinit var loginButton: Button
    private lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_login, container, false)
        root.findViewById<TextView>(R.id.login_title).text = LocalizedStrings.getText("tx_merciapps_login_title")
        memberNumber = root.findViewById(R.id.login_member_number)
        password = root.findViewById(R.id.login_password)
        loginButton = root.findViewById(R.id.login_button)
        errorText = root.findViewById(R.id.login_error)
        memberNumber.hint = LocalizedStrings.getText("tx_merciapps_login_member_number")
        password.hint = LocalizedStrings.getText("tx_merciapps_login_password")
        loginButton.text = LocalizedStrings.getText("tx_merciapps_login_button")
        loginButton.setOnClickListener { signIn() }
        return root
    }

    private fun signIn() {
        val member = memberNumber.text.toString().trim()
        val secret = password.text.toString()
        // The member number is trimmed but the password is taken as typed, so spaces in a password
        // are kept; either being empty stops here before any request is sent.
        if (member.isEmpty() || secret.isEmpty()) {
            showError(LocalizedStrings.getText("tx_merciapps_login_missing"))
            return
        }
        view?.hideKeyboard()
        errorText.visibility = View.GONE
        // Disabled while the request runs so a second tap cannot send a duplicate login; only
        // failed() turns it back on, because success closes the screen.
        loginButton.isEnabled = false
        // The listener's thread is not relied on, so every view change below is posted through
        // this Handler.
        val main = Handler(Looper.getMainLooper())
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to LocalizedStrings.get("loginUrl"),
                NetworkManager.RequestParam.JSON_PARAM to JSONObject().put("memberId", member).put("password", secret),
                NetworkManager.RequestParam.REQ_TAG to "LOGIN_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    // An answer that is not JSON counts as a failure and shows the generic network
                    // error.
                    val answer = try {
                        JSONObject(data)
                    } catch (e: JSONException) {
                        main.post { failed(LocalizedStrings.getText("err_network")) }
                        return
                    }
                    // The token store is built from the application context; once the fragment has
                    // no activity, nothing is stored.
                    val context = activity?.applicationContext ?: return
                    AuthService(context).storeToken(answer.optString("access_token")) {
                        // The profile is stored as a one-item array; an answer without "profile"
                        // stores [{}].
                        DbStorage.write("DB_USERPROFILES", JSONArray().put(answer.optJSONObject("profile") ?: JSONObject()).toString())
                        // remove() alters answer in place after its token was already passed to
                        // storeToken, so the stored response holds no access_token.
                        DbStorage.write("DB_USERPROFILES_RESPONSE", answer.apply { remove("access_token") }.toString())
                        PushTokenManager.isLoggedIn = true
                        // Sets the "login" fact that the home page sends with its card requests.
                        DynamicViewBuilderHelper.setValue("login", "true")
                        main.post { signedIn() }
                    }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("login: $error")
                    main.post { failed(serverMessage(error) ?: LocalizedStrings.getText("err_network")) }
                }
            })
    }

    /** The message of an error answer ("HTTP <code> {"error":{"message":...}}"), or null. */
    private fun serverMessage(error: String): String? {
        // Example: for HTTP 401 {"error":{"message":"Bad PIN"}} this keeps the text after the
        // first "{", the brace is put back below and "Bad PIN" is returned; a text with no "{"
        // gives null.
        val body = error.substringAfter('{', "")
        if (body.isEmpty()) return null
        return try {
            // A missing error object, a missing message or an empty message all give null, so the
            // caller falls back to err_network.
            JSONObject("{$body").optJSONObject("error")?.optString("message")?.takeIf { it.isNotEmpty() }
        } catch (e: JSONException) {
            null
        }
    }

    private fun failed(message: String) {
        // The posted call can run after the fragment was removed; the error is then dropped.
        if (!isAdded) return
        loginButton.isEnabled = true
        showError(message)
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    private fun signedIn() {
        // RESULT_OK tells the caller that the sign-in succeeded.
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    companion object {
        /** The page the caller wants after the sign-in (kept in the arguments as "REDIRECT_PAGE_AFTER_LOGIN"). */
        fun newInstance(redirectPage: String? = null): LoginFragment =
            LoginFragment().apply { arguments = bundleOf("REDIRECT_PAGE_AFTER_LOGIN" to redirectPage) }
    }
}
