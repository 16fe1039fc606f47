package platform.app.common.remote.config

import com.app.common.firebase.FirebaseConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/** A value of the app's remote config (the app's default until a fetch brings the server's). */
object RemoteConfig {

    @JvmStatic
    fun getValue(key: String): FirebaseRemoteConfigValue? = FirebaseConfigManager.getValue(key)
}
