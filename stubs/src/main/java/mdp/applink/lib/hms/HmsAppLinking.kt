// Stand-in for the app-linking library over Huawei's AppLinking: builds the app's long link (no link service to shorten it).
package mdp.applink.lib.hms

import android.net.Uri

object HmsAppLinking {

    /** The app link: https://applinks.example.com/app with the parameters as its query. */
    fun createLink(deeplinkParams: Map<String, String>): String {
        val link = Uri.parse("https://applinks.example.com/app").buildUpon()
        deeplinkParams.forEach { (key, value) -> link.appendQueryParameter(key, value) }
        return link.build().toString()
    }
}
