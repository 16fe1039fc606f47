package platform.mh.common.network.endpoints

import shared.app.core.data.config.LocalizedStrings

/** The service URLs of the site data (keys "URL_..."). */
object EndpointConfig {
    private val keys = listOf("URL_LCP_TRAVELLERS")

    fun endpoints(): Map<String, String> = keys.associateWith { LocalizedStrings.get(it) }.filterValues { it.isNotEmpty() }
}
