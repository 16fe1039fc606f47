/*
 * Builds a two-button dialog whose key, title, message and positive label all live in its
 * arguments bundle, so they survive recreation of the fragment. newInstance fills that bundle, and
 * onCreateView reads it each time the view is built. Both clicks go to the hosting activity, which
 * must implement DialogListener and uses the key to tell dialogs apart.
 */
package com.dalrotia.amadeuscheckout.views.b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.dalrotia.amadeuscheckout.R
import com.dalrotia.amadeuscheckout.ResId

/**
 * A question with a positive and a negative button (retry, session timeout); the activity showing
 * it answers through DialogListener and tells the dialogs apart by key.
 */
class CheckoutDialogFragment : DialogFragment() {

    interface DialogListener {
        fun onDialogPositiveClick(dialog: DialogFragment)

        fun onDialogNegativeClick(dialog: DialogFragment)

        /**
         * The empty default body means a listener that shows no terms need not implement this.
         */
        fun onTermsLinkClicked(item: String) {
        }
    }

    /**
     * The key is read from the arguments on each access, with the empty default given to getString
     * when none was stored.
     */
    val key: String
        get() = requireArguments().getString(KEY, "")

    /** The message shown the next time the dialog's view is made. */
    fun setMessage(message: String) {
        requireArguments().putString(MESSAGE, message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.am_dialog_checkout, container, false)
        val arguments = requireArguments()
        // The title and button are stored as string resource ids and set by id, while the message
        // is stored as plain text.
        view.findViewById<TextView>(R.id.dialog_title).setText(arguments.getInt(TITLE))
        view.findViewById<TextView>(ResId.dialog_message).text = arguments.getString(MESSAGE)
        view.findViewById<Button>(R.id.dialog_positive).apply {
            setText(arguments.getInt(BUTTON))
            // The activity is looked up at click time, so the click reaches whichever activity
            // hosts the fragment then.
            setOnClickListener { (activity as DialogListener).onDialogPositiveClick(this@CheckoutDialogFragment) }
        }
        // Only the negative click is wired here, and its label is not set, so the text comes from
        // the layout.
        view.findViewById<Button>(R.id.dialog_negative).setOnClickListener {
            (activity as DialogListener).onDialogNegativeClick(this)
        }
        return view
    }

    companion object {
        private const val KEY = "key"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON = "button"

        fun newInstance(
            dialogKey: String,
            @StringRes titleId: Int,
            defaultText: String,
            @StringRes positiveButton: Int
        ): CheckoutDialogFragment {
            return CheckoutDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, dialogKey)
                    putInt(TITLE, titleId)
                    putString(MESSAGE, defaultText)
                    putInt(BUTTON, positiveButton)
                }
            }
        }
    }
}
