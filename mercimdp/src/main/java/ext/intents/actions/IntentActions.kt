package ext.intents.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the mail app with a new message to the address (throws ActivityNotFoundException when there is none). */
fun Context.composeMail(address: String) {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
}

/** Opens the dialer with a "tel:" link's number (throws ActivityNotFoundException when there is none). */
fun Context.dial(telLink: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(telLink)))
}
