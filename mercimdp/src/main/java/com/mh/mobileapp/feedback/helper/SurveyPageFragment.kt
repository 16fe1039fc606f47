/*
 * Draws one survey page from the questions shared in FeedbackSession. The page number and title
 * come from the arguments. SurveyRules decides which questions and options are visible. Each
 * answer is written straight into its question object, and a choice click redraws the whole page,
 * while typed text does not. Next takes the next page SurveyRules lists, or submits through
 * FeedbackHelper when none is left.
 */
package com.mh.mobileapp.feedback.helper

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mh.mobileapp.feedback.R
import com.mh.mobileapp.mhUtils.model.QueAnsPojo
import modules.feedback.core.survey.AppColors
import modules.feedback.core.survey.util.ThemeColors
import shared.app.core.data.config.LocalizedStrings

/**
 * One page of the survey: its questions shown by the answers given so far (SurveyRules), a choice
 * question as a list of options, any other as a text field. A choice may show or hide questions
 * and options, so the page is drawn again on each choice. Next goes to the next page that has a
 * question to show, and the last page sends the answers.
 */
class SurveyPageFragment : Fragment() {

    /**
     * Both are read from the arguments on each access, so they survive recreation;
     * requireArguments throws if the fragment was not built through newInstance.
     */
    private val page get() = requireArguments().getInt(PAGE)
    private val title get() = requireArguments().getString(TITLE) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_survey_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.surveyTitle).text = title
        draw()
    }

    private fun draw() {
        // draw can run from a click after the view is gone, and then it does nothing.
        val view = view ?: return
        val list = view.findViewById<LinearLayout>(R.id.surveyQuestions)
        // The page is rebuilt from scratch on each draw, so answers must live in the questions,
        // never only in the views.
        list.removeAllViews()
        val questions = FeedbackSession.questions
        for (question in SurveyRules.questionsOf(page, questions)) {
            list.addView(questionText(question))
            val options = SurveyRules.visibleOptions(question, questions)
            // A question with no visible options gets a text field, including a choice question
            // whose options are all hidden by their parent answers.
            if (options.isEmpty()) {
                list.addView(EditText(requireContext()).apply {
                    // Every text field gets this same id, and saving is disabled, so state restore
                    // cannot copy one field's text into the others sharing it.
                    id = R.id.surveyText
                    isSaveEnabled = false
                    // The text is set before the watcher is attached, so filling in the stored
                    // answer does not write it back.
                    setText(question.currentAns ?: "")
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            question.currentAns = s?.toString()
                        }
                    })
                })
            } else {
                val group = RadioGroup(requireContext())
                for (option in options) {
                    val button = RadioButton(requireContext())
                    // Generated ids let the RadioGroup keep a single button checked.
                    button.id = View.generateViewId()
                    button.text = option.answerOption
                    button.setTextColor(Color.parseColor("#1A1A1A"))
                    // The checked button follows the stored answer, not the group's own state.
                    button.isChecked = option.answerOption == question.currentAns
                    button.setOnClickListener {
                        question.currentAns = option.answerOption
                        // Redrawing makes questions and options that depend on this answer appear
                        // or vanish at once.
                        draw()
                    }
                    group.addView(button)
                }
                list.addView(group)
            }
        }
        val pages = SurveyRules.pages(questions)
        // pages is sorted, so the first larger number is the next page with a visible question,
        // and null means this is the last page. For example, visible pages [1, 3, 4] give next 3
        // on page 1, while page 4 gets null and a submit button.
        val next = pages.firstOrNull { it > page }
        val button = view.findViewById<Button>(R.id.surveyNext)
        button.text = LocalizedStrings.getText(if (next == null) "txt_submit" else "txt_next")
        button.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            // Each click creates a FeedbackHelper bound to the current activity; showPage adds the
            // next page to the back stack.
            if (next == null) FeedbackHelper(activity).submit() else FeedbackHelper(activity).showPage(next, title)
        }
    }

    /** The question, its highlighted part in the theme's highlight colour. */
    private fun questionText(question: QueAnsPojo): TextView {
        // The name is escaped so its own characters cannot act as markup, and the highlight is
        // escaped the same way so it still matches inside the escaped text.
        var text = Html.escapeHtml(question.questionName ?: "")
        val highlight = question.highlightedText
        if (!highlight.isNullOrEmpty()) {
            val colour = ThemeColors.getHex("feedbackHeadlineHighlight1", ContextCompat.getColor(requireContext(), AppColors.highlightColor))
            val escaped = Html.escapeHtml(highlight)
            // Every occurrence of the highlight is wrapped, not only the first.
            text = text.replace(escaped, "<font color='$colour'>$escaped</font>")
        }
        return TextView(requireContext()).apply {
            // fromHtml turns the font tag into a colour span.
            setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE)
            setTextColor(Color.parseColor("#1A1A1A"))
            textSize = 16f
            // These padding values are raw pixels.
            setPadding(0, 24, 0, 8)
        }
    }

    companion object {
        private const val PAGE = "page"
        private const val TITLE = "title"

        fun newInstance(page: Int, title: String) = SurveyPageFragment().apply { arguments = bundleOf(PAGE to page, TITLE to title) }
    }
}
