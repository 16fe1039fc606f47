package com.mh.mobileapp.feedback.helper

import android.app.Activity
import com.mh.mobileapp.mhUtils.model.QueAnsPojo
import shared.app.core.navigation.Navigator
import java.lang.ref.WeakReference

/**
 * The survey being answered: the screen that asked the yes/no question, the survey's id and type,
 * its questions (each keeps its answer), and the survey screen's back-navigation state.
 */
object FeedbackSession {
    /** The extra under which the survey screen gets the survey's title. */
    val bundleKey = "survey_title"

    var isInitialized = false
    var isNavigationPending = false

    var surveyId = 0
    var surveyType = ""
    val questions: ArrayList<QueAnsPojo> = ArrayList()
    var askingScreen: WeakReference<Activity>? = null

    /** The survey is over (sent or kept to send): its screens close, back to where it was asked from. */
    fun finish(surveyScreen: Activity) {
        Navigator.navigateHome(surveyScreen)
        askingScreen?.get()?.let { if (!it.isFinishing) Navigator.navigateHome(it) }
        askingScreen = null
    }

    fun reset() {
        isInitialized = false
        isNavigationPending = false
        surveyId = 0
        surveyType = ""
        questions.clear()
    }
}
