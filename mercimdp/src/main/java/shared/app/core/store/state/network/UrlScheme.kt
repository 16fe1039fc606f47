package shared.app.core.store.state.network

import shared.app.core.data.config.LocalizedStrings

/** The scheme of the site's host (base parameter "urlScheme", https when unset). */
object UrlScheme {
    val scheme: String
        get() = LocalizedStrings.get("urlScheme").ifEmpty { "https" }
}
