package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.services.InfoDataFetchService
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.services.LifestyleDataFetchService
import com.dalrotia.mdp.network.config.PushTokenManager
import com.google.gson.JsonParseException
import logging.core.Logger
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * Builds the home page (DHP): fetches its definition from the server (site parameter "dhpPageUrl";
 * the last one is cached for offline starts), shows its components and asks the card services
 * for the data of each card.
 */
object DynamicViewBuilder {

    private const val PAGE_CACHE_KEY = "DHP_PAGE"
    private val main = Handler(Looper.getMainLooper())

    /** The page definition; on failure the cached one, else an empty page. Callback on the main thread. */
    fun fetchPage(callback: (DhpPage) -> Unit) {
        val url = LocalizedStrings.get("dhpPageUrl")
        if (url.isEmpty()) {
            cachedPage(callback)
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "GET",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.JSON_PARAM to JSONObject()
                    .put("site", PushTokenManager.siteCode())
                    .put("language", PushTokenManager.languageCode()),
                NetworkManager.RequestParam.REQ_TAG to "DHP_PAGE_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val page = parsePage(data)
                    if (page == null) {
                        main.post { cachedPage(callback) }
                        return
                    }
                    CacheStorage.save(PAGE_CACHE_KEY, data) {}
                    main.post { callback(page) }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("home page: $error")
                    main.post { cachedPage(callback) }
                }
            })
    }

    /** Shows the home page in container and asks for its cards. */
    fun build(activity: Activity, container: ViewGroup) {
        val pageView = DhpPageView(activity)
        container.removeAllViews()
        container.addView(pageView)
        fetchPage { page ->
            pageView.show(page)
            page.components.forEach { requestCard(activity, it) }
        }
    }

    /** Asks for the data of a custom card at url (with the facts of the page's custom card). */
    fun setCard(activity: Activity, url: String) {
        if (url.isEmpty()) return
        fetchPage { page ->
            val custom = page.components.firstOrNull { it.type == "custom" }
            CustomCardDataFetchService.enqueue(url, buildCardId(custom?.idTemplate ?: "", url), HashMap(parseParams(custom?.params ?: "")), activity.applicationContext)
        }
    }

    /** Redraws the home pages on screen from the cache. */
    fun refresh(context: Context) = DynamicViewRefresher.refresh(context)

    /**
     * The facts a card asks with: "name={fact}&other=value" gives name = the fact's current value
     * (login, futureTrip, recentSearch, lastSearchSince, ... as the home page helper keeps them;
     * language, country and site from the session), other = value.
     */
    fun parseParams(params: String): Map<String, String> {
        val facts = LinkedHashMap<String, String>()
        for (pair in params.split("&")) {
            val eq = pair.indexOf('=')
            if (eq <= 0) continue
            val name = pair.substring(0, eq).trim()
            val value = pair.substring(eq + 1).trim()
            facts[name] = if (value.startsWith("{") && value.endsWith("}")) fact(value.substring(1, value.length - 1)) else value
        }
        return facts
    }

    /** The cache id of a card: the template with "{url}" replaced, or one made from the URL. */
    fun buildCardId(template: String, url: String): String {
        val urlPart = url.substringAfter("://").replace(Regex("[^A-Za-z0-9]"), "_")
        return if (template.isEmpty()) "card_$urlPart" else template.replace("{url}", urlPart)
    }

    internal fun cardId(component: DhpComponent) = buildCardId(component.idTemplate, component.url)

    private fun requestCard(activity: Activity, component: DhpComponent) {
        if (component.url.isEmpty()) return
        val facts = HashMap(parseParams(component.params))
        val context = activity.applicationContext
        when (component.type) {
            "custom" -> CustomCardDataFetchService.enqueue(component.url, cardId(component), facts, context)
            "info" -> InfoDataFetchService.enqueue(component.url, cardId(component), facts, context)
            "lifestyle" -> LifestyleDataFetchService.enqueue(component.url, cardId(component), facts, context)
        }
    }

    private fun fact(name: String): String = when (name) {
        "language" -> PushTokenManager.languageCode()
        "country" -> PushTokenManager.country
        "site" -> PushTokenManager.siteCode()
        else -> DynamicViewBuilderHelper.getValue(name)
    }

    private fun cachedPage(callback: (DhpPage) -> Unit) {
        CacheStorage.read(PAGE_CACHE_KEY) { data -> callback(data?.let { parsePage(it) } ?: DhpPage()) }
    }

    private fun parsePage(data: String): DhpPage? = try {
        GsonHolder.defaultGson().fromJson(data, DhpPage::class.java)?.takeIf { it.components != null }
    } catch (e: JsonParseException) {
        Logger.error("home page: $e")
        null
    }
}
