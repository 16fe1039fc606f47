package modules.feedback.core.storage

import android.content.Context
import com.mh.mobileapp.mhUtils.model.SaveSurveyPojo
import core.common.app.storage.SurveyDbHelper

/** The survey screens' view of the survey store (SurveyDbHelper). */
class SurveyStorage {

    /** The survey last fetched for the action and answer value, "" when there is none. */
    fun load(context: Context, action: String, key: String): String = open(context) { it.storedSurvey(action, key) }

    fun store(context: Context, action: String, key: String, json: String) = open(context) { it.storeSurvey(action, key, json) }

    /** The answered surveys waiting to be sent. */
    fun loadAll(context: Context): List<SaveSurveyPojo> = open(context) { it.getSurveys() }

    fun addPending(context: Context, json: String) = open(context) { it.addSurvey(json, "saveSurvey") }

    /** A waiting survey leaves the store once it is sent. */
    fun markSent(context: Context, survey: SaveSurveyPojo) = open(context) { it.deleteSurvey(survey) }

    private fun <T> open(context: Context, call: (SurveyDbHelper) -> T): T {
        val helper = SurveyDbHelper(context)
        try {
            return call(helper)
        } finally {
            helper.close()
        }
    }
}
