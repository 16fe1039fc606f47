package mdp.core.common.events

import android.content.Intent
import logging.core.Logger
import mdp.core.common.domain.model.actions.ActionEvent

/**
 * Carries out the actions screens dispatch. "SHARE_APP": the system's share sheet with the app
 * link ("SHARE_DEEPLINK").
 */
class ActionDispatcher private constructor() {

    fun dispatch(event: ActionEvent) {
        val activity = event.activity.get() ?: return
        when (event.action) {
            "SHARE_APP" -> {
                val share = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, event.data.getString("SHARE_DEEPLINK"))
                activity.startActivity(Intent.createChooser(share, null))
            }
            else -> Logger.error("No handler for action ${event.action} of ${event.source}")
        }
    }

    companion object {
        private val instance = ActionDispatcher()

        @JvmStatic
        fun getInstance(): ActionDispatcher = instance
    }
}
