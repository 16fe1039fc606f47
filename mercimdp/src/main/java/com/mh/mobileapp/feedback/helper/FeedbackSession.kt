package com.mh.mobileapp.feedback.helper

import com.mh.mobileapp.mhUtils.model.QueAnsPojo

/**
 * The survey being answered: its id and type, its questions (each keeps its answer), and the
 * survey screen's back-navigation state.
 */
object FeedbackSession {
    /** The extra under which the survey screen gets the survey's title. */
    val bundleKey = "survey_title"

    var isInitialized = false
    var isNavigationPending = false

    var surveyId = 0
    var surveyType = ""
    val questions: ArrayList<QueAnsPojo> = ArrayList()

    fun reset() {
        isInitialized = false
        isNavigationPending = false
        surveyId = 0
        surveyType = ""
        questions.clear()
    }
}
