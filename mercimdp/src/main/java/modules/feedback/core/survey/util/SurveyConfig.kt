package modules.feedback.core.survey.util

import com.mh.mobileapp.mhUtils.model.SaveSurveyPojo

/**
 * The survey's fixed names and the state of the current ask: the answer values of the yes/no
 * question (the survey type asked for), the extras the survey screen reads, the app version sent
 * with a survey, and the saved surveys waiting to be sent.
 */
object SurveyConfig {
    val tag = "Feedback"
    val yesValue = "Y"
    val noValue = "N"
    val answerKey = "answer"
    val surveyKey = "result"
    val flagKey = "SURVEY_SETUP_DONE"

    var selected: String = ""
    var appVersion: String? = null

    val pendingSurveys: ArrayList<SaveSurveyPojo> = ArrayList()
}
