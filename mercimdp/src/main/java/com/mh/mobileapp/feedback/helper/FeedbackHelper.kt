package com.mh.mobileapp.feedback.helper

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.google.gson.reflect.TypeToken
import com.mh.mobileapp.feedback.R
import com.mh.mobileapp.feedback.activity.FeedbackMainActivity
import com.mh.mobileapp.feedback.activity.OptionalScreenActivity
import com.mh.mobileapp.mhUtils.model.AnswerPojo
import com.mh.mobileapp.mhUtils.model.PaxDetailsPojo
import com.mh.mobileapp.mhUtils.model.QueAnsPojo
import com.mh.mobileapp.mhUtils.model.SurveyDetailsPojo
import com.mh.mobileapp.mhUtils.network.response.FinalAnsPojo
import modules.feedback.core.storage.SurveyStorage
import modules.feedback.core.survey.network.SurveyApi
import modules.feedback.core.survey.util.SessionHelper
import modules.feedback.core.survey.util.SurveyConfig
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * The survey screen's work: reading a fetched survey, showing its pages, and sending the answers
 * (kept to be sent later when offline or when the send fails).
 */
class FeedbackHelper(private val activity: Activity) {

    fun showError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** The server's message; OK goes back to the yes/no question. */
    fun showServerError(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(LocalizedStrings.getText("ok_text").ifEmpty { "OK" }) { _, _ -> activity.onBackPressed() }
            .show()
    }

    /** The questions of a fetched survey; the survey's id and type become the session's. */
    fun parseQuestions(json: String): ArrayList<QueAnsPojo> {
        val survey = JSONObject(json)
        FeedbackSession.surveyId = survey.optInt("surveyId")
        FeedbackSession.surveyType = survey.optString("surveyType")
        val type = object : TypeToken<ArrayList<QueAnsPojo>>() {}.type
        return GsonHolder.defaultGson().fromJson(survey.getJSONArray("questions").toString(), type)
    }

    /** The survey's first page (a new session of its questions). */
    fun showQuestions(activity: Activity, questions: ArrayList<QueAnsPojo>, title: String) {
        FeedbackSession.questions.clear()
        FeedbackSession.questions.addAll(questions)
        val first = SurveyRules.pages(questions).firstOrNull() ?: return
        showPage(first, title)
        (activity as? FeedbackMainActivity)?.showContent()
    }

    fun showPage(page: Int, title: String) {
        (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, SurveyPageFragment.newInstance(page, title))
            .addToBackStack("survey_page_$page")
            .commit()
    }

    fun showInfo(activity: Activity) = SessionHelper(activity).openInfoPage(activity)

    /** The answers of the questions shown, as the save request (FinalAnsPojo). */
    fun answersJson(): String {
        val answers = SurveyRules.answered(FeedbackSession.questions).map {
            AnswerPojo(FeedbackSession.surveyId, it.questionId, it.questionName ?: "", it.questionType ?: "", it.currentAns)
        }
        val details = SurveyDetailsPojo(FeedbackSession.surveyId, FeedbackSession.surveyType, SurveyConfig.appVersion ?: "",
            LocalizedStrings.get("defaultLanguage"), answers)
        return GsonHolder.defaultGson().toJson(FinalAnsPojo(details, PaxDetailsPojo()))
    }

    /** Sends the answers, or keeps them for later when offline. */
    fun submit() {
        val json = answersJson()
        if (SessionHelper(activity).isOnline()) {
            SurveyApi(activity).send(activity, "POST", json, "saveSurvey", true)
        } else {
            SurveyStorage().addPending(activity, json)
            Toast.makeText(activity, LocalizedStrings.getText("txt_feedback_saved"), Toast.LENGTH_SHORT).show()
            FeedbackSession.finish(activity)
        }
    }
}
