package modules.feedback.core.survey.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.mh.mobileapp.feedback.helper.FeedbackSession
import core.common.app.storage.SurveyDbHelper
import shared.app.core.data.config.LocalizedStrings
import java.lang.ref.WeakReference

/** The feedback flow's session: connectivity, its info page, its one-time set-up and its reset. */
class SessionHelper(private val context: Context) {

    fun isOnline(): Boolean = ContextColorResolver.isOnline(context)

    /** The survey's information page (site parameter "feedbackInfoUrl"), in the browser. */
    fun openInfoPage(activity: Activity) {
        val url = LocalizedStrings.get("feedbackInfoUrl")
        if (url.isEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no browser
        }
    }

    fun getFlag(context: Context, key: String, default: Boolean): Boolean =
        PreferencesHolder.getPreferences().getBoolean(key, default)

    /** First use: makes the survey store, then marks the set-up done. */
    fun startSetup(context: Context) {
        val helper = SurveyDbHelper(context)
        try {
            helper.writableDatabase
        } finally {
            helper.close()
        }
        PreferencesHolder.getPreferences().edit().putBoolean(SurveyConfig.flagKey, true).apply()
    }

    /** A new ask (from this screen): no survey screen state is left from an earlier one. */
    fun reset() {
        FeedbackSession.reset()
        FeedbackSession.askingScreen = (context as? Activity)?.let { WeakReference(it) }
    }
}
