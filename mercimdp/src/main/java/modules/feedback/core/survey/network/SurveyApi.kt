package modules.feedback.core.survey.network

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.mh.mobileapp.feedback.activity.FeedbackMainActivity
import com.mh.mobileapp.feedback.activity.OptionalScreenActivity
import com.mh.mobileapp.feedback.helper.FeedbackSession
import com.mh.mobileapp.mhUtils.network.request.GetSurveyRequest
import logging.core.Logger
import modules.feedback.core.storage.SurveyStorage
import modules.feedback.core.survey.util.SurveyConfig
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * The survey service (site parameter "feedbackUrl"; the action is the last part of the path).
 * "getSurvey" asks for the survey of an answer value of the yes/no question: the survey is kept
 * for offline use and opens in the survey screen. "saveSurvey" sends answered surveys; one that
 * cannot be sent is kept to be sent later.
 */
class SurveyApi(private val context: Context) {

    private val main = Handler(Looper.getMainLooper())

    fun send(context: Context, method: String, payload: String, action: String, showProgress: Boolean) {
        val body = if (action == GET_SURVEY) {
            JSONObject(GsonHolder.defaultGson().toJson(GetSurveyRequest(SurveyConfig.appVersion ?: "", payload, LocalizedStrings.get("defaultLanguage"))))
        } else {
            JSONObject(payload)
        }
        if (showProgress) (context as? FeedbackMainActivity)?.showProgress()
        val request = mapOf(
            NetworkManager.RequestParam.URL to LocalizedStrings.get("feedbackUrl") + "/" + action,
            NetworkManager.RequestParam.METHOD to method,
            NetworkManager.RequestParam.TYPE to "JSON",
            NetworkManager.RequestParam.JSON_PARAM to body,
            NetworkManager.RequestParam.REQ_TAG to action
        )
        NetworkManager.sendRequest(request, object : NetworkResponseListener {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                main.post { answered(action, payload, data) }
            }

            override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                Logger.error("$action: $error")
                main.post { failed(action, payload) }
            }
        })
    }

    private fun answered(action: String, payload: String, data: String) {
        (context as? OptionalScreenActivity)?.hideProgress()
        if (action == GET_SURVEY) {
            SurveyStorage().store(context, GET_SURVEY, payload, data)
            val title = try {
                JSONObject(data).optString("title")
            } catch (e: JSONException) {
                ""
            }
            context.startActivity(Intent(context, FeedbackMainActivity::class.java)
                .putExtra(SurveyConfig.answerKey, payload)
                .putExtra(SurveyConfig.surveyKey, data)
                .putExtra(FeedbackSession.bundleKey, title))
        } else {
            val activity = context as? FeedbackMainActivity ?: return
            activity.showContent()
            val answer = try {
                JSONObject(data)
            } catch (e: JSONException) {
                JSONObject()
            }
            if (answer.optInt("errorCode", -1) != 0) {
                Toast.makeText(activity, answer.optString("errorMessage"), Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(activity, LocalizedStrings.getText("txt_feedback_thanks"), Toast.LENGTH_SHORT).show()
            FeedbackSession.finish(activity)
        }
    }

    private fun failed(action: String, payload: String) {
        (context as? OptionalScreenActivity)?.hideProgress()
        if (action == GET_SURVEY) {
            Toast.makeText(context, LocalizedStrings.getText("txt_something_wrong"), Toast.LENGTH_SHORT).show()
        } else {
            SurveyStorage().addPending(context, payload)
            val activity = context as? FeedbackMainActivity ?: return
            Toast.makeText(activity, LocalizedStrings.getText("txt_feedback_saved"), Toast.LENGTH_SHORT).show()
            FeedbackSession.finish(activity)
        }
    }

    companion object {
        private const val GET_SURVEY = "getSurvey"
    }
}
