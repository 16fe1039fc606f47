package mobile.app.core.services.push.url

import android.content.Context
import android.net.Uri
import com.dalrotia.mdp.network.config.PushTokenManager

/** A service URL with the request's site, language and device token. */
object ServiceUrls {
    fun buildUrl(context: Context, token: String, endpoint: String): Uri =
        Uri.parse(endpoint).buildUpon()
            .appendQueryParameter("SITE", PushTokenManager.siteCode())
            .appendQueryParameter("LANGUAGE", PushTokenManager.languageCode())
            .appendQueryParameter("DEVICE_TOKEN", token)
            .build()
}
