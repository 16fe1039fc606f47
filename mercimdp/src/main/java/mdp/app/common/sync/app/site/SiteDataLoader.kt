/*
 * fetch reads the site data URL from the shipped asset and sends one GET with the site and
 * language. When the answer parses, it applies the data and stores it. A missing URL, a request
 * error or an unreadable answer all fall back to loadStored. loadStored accepts the stored copy
 * only when the saved flag is set and the saved version matches; it then reads the three sections
 * one after another before reporting.
 */
package mdp.app.common.sync.app.site

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toLanguageCode
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toVersionInt
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.network.config.PushTokenManager
import logging.core.Logger
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * Fetches the site data (site parameters, labels, error list) for a site and the app language from
 * the server named by "siteDataUrl" in the shipped app data, puts it into LocalizedStrings and
 * keeps it in storage for the next start. Without the server, the stored copy of this app version
 * is used. The callback (main thread) tells whether site data is in.
 */
object SiteDataLoader {

    /**
     * Section keys used both in the server answer and in storage; apply maps each one to its
     * LocalizedStrings setter.
     */
    private val sections = listOf("siteParams", "labels", "errorList")

    fun fetch(context: Context, site: String, callback: (Boolean) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        // A missing asset becomes "{}", and a missing baseParams or siteDataUrl becomes an empty
        // URL; malformed JSON is caught and ends the same way.
        val url = try {
            JSONObject(readAsset(context, "www/custom/json/${site}_appdata.json") ?: "{}")
                .optJSONObject("baseParams")?.optString("siteDataUrl") ?: ""
        } catch (e: JSONException) {
            ""
        }
        if (url.isEmpty()) {
            loadStored(callback)
            return
        }
        val language = PushTokenManager.language
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "GET",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.JSON_PARAM to JSONObject()
                    .put("site", site)
                    .put("language", if (language.isEmpty()) "" else language.toLanguageCode()),
                NetworkManager.RequestParam.REQ_TAG to "SITE_DATA_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val values = try {
                        val answer = JSONObject(data)
                        // Only the sections that are present are kept. A section that is not a
                        // JSON object makes getJSONObject throw, and that falls back to the stored
                        // copy. An answer with none of the three sections applies nothing but
                        // still ends in callback(true).
                        sections.filter { answer.has(it) }.associateWith { answer.getJSONObject(it).toString() }
                    } catch (e: JSONException) {
                        Logger.error("site data: $e")
                        main.post { loadStored(callback) }
                        return
                    }
                    apply(values)
                    // A failed store leaves the flag and the version unset, so the next start
                    // won't load this copy. The callback still reports true because the values are
                    // already applied.
                    DbStorage.store(values) { failed ->
                        if (failed == null) PreferencesHolder.getPreferences().edit {
                            putBoolean("DB_DATA_IS_PRESENT", true)
                            putInt("storedAppVersion", versionNumber())
                        }
                        callback(true)
                    }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("site data: $error")
                    main.post { loadStored(callback) }
                }
            })
    }

    /** The stored site data, when it was stored by this app version. */
    private fun loadStored(callback: (Boolean) -> Unit) {
        val prefs = PreferencesHolder.getPreferences()
        // Example: data stored by an earlier app version leaves a different storedAppVersion, so
        // callback(false) follows without any read.
        if (!prefs.getBoolean("DB_DATA_IS_PRESENT", false) || prefs.getInt("storedAppVersion", -1) != versionNumber()) {
            callback(false)
            return
        }
        val values = HashMap<String, String>()
        // Reads one section at a time, and each read's callback starts the next. A null read is
        // skipped, and true is reported only when at least one section was found.
        fun next(i: Int) {
            if (i == sections.size) {
                apply(values)
                callback(values.isNotEmpty())
                return
            }
            DbStorage.read(sections[i]) { value ->
                if (value != null) values[sections[i]] = value
                next(i + 1)
            }
        }
        next(0)
    }

    private fun apply(values: Map<String, String>) {
        values["siteParams"]?.let { LocalizedStrings.setSiteParams(it) }
        values["labels"]?.let { LocalizedStrings.setLabels(it) }
        values["errorList"]?.let { LocalizedStrings.setErrorList(it) }
    }

    private fun versionNumber(): Int = PushTokenManager.appVersion().toVersionInt()
}
