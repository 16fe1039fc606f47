package platform.app.common.feature.flags

import com.app.common.firebase.FirebaseConfigManager

/** Feature flags of the app's config as last fetched. */
object FeatureFlags {

    @JvmStatic
    fun getBooleanFlag(key: String): Boolean = FirebaseConfigManager.getBoolean(key)
}
