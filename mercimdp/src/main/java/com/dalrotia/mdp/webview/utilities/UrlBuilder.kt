package com.dalrotia.mdp.webview.utilities

import android.net.Uri
import com.dalrotia.mdp.network.config.PushTokenManager

/** A page address of the platform's own pages with the app's language and country added. */
object UrlBuilder {

    @JvmStatic
    fun build(url: String): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        if (uri.getQueryParameter("language") == null) builder.appendQueryParameter("language", PushTokenManager.languageCode())
        if (uri.getQueryParameter("country") == null) builder.appendQueryParameter("country", PushTokenManager.country())
        return builder.build().toString()
    }
}
