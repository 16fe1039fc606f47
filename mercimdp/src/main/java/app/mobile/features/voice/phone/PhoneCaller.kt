package app.mobile.features.voice.phone

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import logging.core.Logger

/**
 * Calls a phone number from a screen: with the phone permission the call starts at once, else the
 * permission is asked for (request code [requestCode]) and the screen calls again when granted.
 */
class PhoneCaller(private val activity: Activity) {

    fun call(number: String) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CODE)
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            Logger.warn(e.toString())
        }
    }

    companion object {
        private const val REQUEST_CODE = 5

        @JvmStatic
        fun requestCode(): Int = REQUEST_CODE
    }
}
