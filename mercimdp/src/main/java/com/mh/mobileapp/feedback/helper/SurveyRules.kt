package com.mh.mobileapp.feedback.helper

import com.mh.mobileapp.mhUtils.model.AnswerOptionPojo
import com.mh.mobileapp.mhUtils.model.QueAnsPojo

/**
 * Which questions and options a survey shows, from the answers given so far. A question with
 * parent questions shows only when each of its parents (key: the parent's question id) was
 * answered with one of the values listed for it; an option with a parent question shows only when
 * that question was answered with the option's parent answer.
 */
object SurveyRules {

    private fun answerOf(questions: List<QueAnsPojo>, questionId: String?): String? =
        questions.firstOrNull { it.questionId.toString() == questionId }?.currentAns

    @JvmStatic
    fun isVisible(question: QueAnsPojo, questions: List<QueAnsPojo>): Boolean {
        val parents = question.parentQuestionsList ?: return true
        return parents.groupBy { it.key }.all { (key, entries) ->
            val answer = answerOf(questions, key)
            answer != null && entries.any { it.value == answer } && questions.first { it.questionId.toString() == key }.let { isVisible(it, questions) }
        }
    }

    @JvmStatic
    fun visibleOptions(question: QueAnsPojo, questions: List<QueAnsPojo>): List<AnswerOptionPojo> =
        (question.answerOptions ?: arrayListOf()).filter {
            it.parentQuestion.isNullOrEmpty() || answerOf(questions, it.parentQuestion) == it.parentAnswer
        }

    /** The pages (in order) that have a question to show. */
    @JvmStatic
    fun pages(questions: List<QueAnsPojo>): List<Int> =
        questions.filter { isVisible(it, questions) }.map { it.component7() }.distinct().sorted()

    /** The questions of a page to show, in their sequence. */
    @JvmStatic
    fun questionsOf(page: Int, questions: List<QueAnsPojo>): List<QueAnsPojo> =
        questions.filter { it.component7() == page && isVisible(it, questions) }.sortedBy { it.questionSequenceNumber }

    /** The answers to send: those of the questions shown, answered. */
    @JvmStatic
    fun answered(questions: List<QueAnsPojo>): List<QueAnsPojo> =
        questions.filter { isVisible(it, questions) && !it.currentAns.isNullOrBlank() }
}
