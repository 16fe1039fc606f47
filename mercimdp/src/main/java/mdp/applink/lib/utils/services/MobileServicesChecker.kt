package mdp.applink.lib.utils.services

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Which mobile services the device has: Google's (Play services, Play Store updates, Firebase) or
 * Huawei's (HMS Core, AppGallery updates, AGConnect). The other names of each check are the ones
 * its callers use.
 */
class MobileServicesChecker(private val context: Context) {

    fun isGmsAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    fun isHmsAvailable(): Boolean = try {
        context.packageManager.getPackageInfo("com.huawei.hwid", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isTablet(): Boolean = isGmsAvailable()

    fun isPhone(): Boolean = isHmsAvailable()

    fun isPlayStoreAvailable(): Boolean = isGmsAvailable()

    fun isFoldable(): Boolean = isHmsAvailable()

    fun isConnected(): Boolean = isGmsAvailable()

    fun hasCachedConfig(): Boolean = isHmsAvailable()
}
