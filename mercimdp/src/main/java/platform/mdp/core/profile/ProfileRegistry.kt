package platform.mdp.core.profile

import android.app.Activity
import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mercimdp.helpers.flyer.FlyerUpdater
import platform.mdp.core.requests.app.AppInitRequest
import shared.app.core.data.config.LocalizedStrings
import java.lang.ref.WeakReference

/**
 * Keeps the signed-in member's profile in step with the server. Each screen starts it with itself;
 * syncs run through that screen while it lives.
 */
class ProfileRegistry private constructor() {

    private var screen: WeakReference<Activity> = WeakReference(null)
    private val session = ProfileSession()

    fun start(request: AppInitRequest) {
        screen = request.activity
    }

    fun session(): ProfileSession = session

    inner class ProfileSession {

        /** Syncs now. */
        fun forceProfileSync() = sync(true)

        /** Syncs when the last sync is older than the site's "profileSyncTime" (minutes, 60 when unset). */
        fun scheduleProfileSync() = sync(false)

        fun isSyncDue(lastSync: Long): Boolean =
            System.currentTimeMillis() - lastSync > (LocalizedStrings.get("profileSyncTime").toLongOrNull() ?: 60L) * 60_000

        private fun sync(force: Boolean) {
            val prefs = PreferencesHolder.getPreferences()
            if (!force && !isSyncDue(prefs.getLong("LAST_PROFILE_REFRESH_TIME", 0L))) return
            val activity = screen.get() ?: return
            FlyerUpdater.updateFrequentFlyer(activity, force) { stored ->
                if (stored == true) prefs.edit { putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis()) }
            }
        }
    }

    companion object {
        @JvmStatic
        val instance = ProfileRegistry()
    }
}
