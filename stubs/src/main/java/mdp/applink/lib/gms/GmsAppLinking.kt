// Stand-in for the app-linking library over Google's dynamic links: builds the app's long link (no link service to shorten it).
package mdp.applink.lib.gms

import android.net.Uri

object GmsAppLinking {

    /** The app link: https://applinks.example.com/app with the parameters as its query. */
    fun createLink(deeplinkParams: Map<String, String>): String {
        val link = Uri.parse("https://applinks.example.com/app").buildUpon()
        deeplinkParams.forEach { (key, value) -> link.appendQueryParameter(key, value) }
        return link.build().toString()
    }
}
