package common.base.core.services.push.session

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.reduxAppStore.models.profile.PassengerObject
import com.google.gson.JsonParseException
import logging.core.Logger

/** Work that needs the signed-in member's session: the stored profile ("DB_USERPROFILES", first passenger). */
object SessionActions {

    /** Runs the block with the member's passenger once the stored profile is read; nothing when there is none. */
    fun runWhenReady(block: (PassengerObject) -> Unit) {
        DbStorage.read("DB_USERPROFILES") { profiles ->
            val passenger = try {
                GsonHolder.defaultGson().fromJson(profiles ?: "[]", Array<PassengerObject>::class.java)?.firstOrNull()
            } catch (e: JsonParseException) {
                Logger.error("profiles: $e")
                null
            }
            passenger?.let(block)
        }
    }
}
