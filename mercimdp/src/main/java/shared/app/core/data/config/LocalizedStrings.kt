package shared.app.core.data.config

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The site data the app runs on: site parameters (settings such as "showCountrySelection", URLs,
 * defaults), labels (texts, "tx_merciapps_..."), the error list and the base parameters of the
 * shipped app data. Settings look in the site parameters, then the base parameters; texts look in
 * the labels, then the error list. A missing key gives "".
 */
object LocalizedStrings {

    private val siteParams = ConcurrentHashMap<String, String>()
    private val labels = ConcurrentHashMap<String, String>()
    private val errorList = ConcurrentHashMap<String, String>()
    private val baseParams = ConcurrentHashMap<String, String>()

    @Volatile
    private var loaded = false

    // --- settings ---

    @JvmStatic
    fun get(key: String): String = siteParams[key] ?: baseParams[key] ?: ""

    @JvmStatic
    fun getValue(key: String): String = get(key)

    @JvmStatic
    fun getSetting(key: String): String = get(key)

    @JvmStatic
    fun getConfig(key: String): String = get(key)

    /** A text (label or error), else a setting of that key. */
    @JvmStatic
    fun translate(key: String): String = getString(key)

    @JvmStatic
    fun getConfigValue(key: String): String = get(key)

    @JvmStatic
    fun getPref(key: String): String = get(key)

    /** Setting "enableAppStateCheck": notifications of background work wait until the app is ready. */
    @JvmStatic
    fun isAppStateCheckEnabled(): Boolean = get("enableAppStateCheck").equals("true", ignoreCase = true)

    @JvmStatic
    fun isFeatureEnabled(): Boolean = isAppStateCheckEnabled()

    // --- texts ---

    @JvmStatic
    fun getLabel(key: String): String = getText(key)

    @JvmStatic
    fun getText(key: String): String = labels[key] ?: errorList[key] ?: ""

    /** A text when there is one under the key, else a setting. */
    @JvmStatic
    fun getString(key: String): String = labels[key] ?: errorList[key] ?: get(key)

    // --- loading ---

    /** True once site parameters or labels are in. */
    @JvmStatic
    fun isConfigLoaded(): Boolean = loaded

    @JvmStatic
    fun isEnabled(): Boolean = loaded

    @JvmStatic
    fun setSiteParams(json: String) {
        putAll(siteParams, json)
        loaded = true
    }

    @JvmStatic
    fun setLabels(json: String) {
        putAll(labels, json)
        loaded = true
    }

    @JvmStatic
    fun setErrorList(json: String) = putAll(errorList, json)

    @JvmStatic
    fun setBaseParams(json: String) = putAll(baseParams, json)

    /**
     * The shipped app data (assets/www/custom/json/SITE_appdata.json): its "baseParams", and its
     * "siteParams"/"labels" as defaults for what the server did not send.
     */
    @JvmStatic
    fun loadAppData(json: String) {
        val data = JSONObject(json)
        data.optJSONObject("baseParams")?.let { putAll(baseParams, it.toString()) }
        data.optJSONObject("siteParams")?.let { putMissing(siteParams, it) }
        data.optJSONObject("labels")?.let { putMissing(labels, it) }
    }

    private fun putAll(target: MutableMap<String, String>, json: String) {
        val obj = JSONObject(json)
        for (key in obj.keys()) target[key] = obj.get(key).toString()
    }

    private fun putMissing(target: MutableMap<String, String>, obj: JSONObject) {
        for (key in obj.keys()) if (!target.containsKey(key)) target[key] = obj.get(key).toString()
    }
}
