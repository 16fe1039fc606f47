/*
 * Shows a string resource as an alert with one OK button that tells the hosting activity, if it
 * implements EmptyActionListener.
 */
package com.dalrotia.amadeuscheckout.views.b

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalrotia.amadeuscheckout.R

/** An error message with an OK button. */
class ErrorDialogFragment() : DialogFragment() {

    /**
     * The id goes into arguments, so the no-argument constructor used on recreation still finds
     * it.
     */
    constructor(@StringRes messageId: Int) : this() {
        arguments = Bundle().apply { putInt(MESSAGE, messageId) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The as? cast makes the listener optional, and the button dismisses the dialog either
        // way.
        return AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt(MESSAGE))
            .setPositiveButton(R.string.am_ok) { _, _ -> (activity as? EmptyActionListener)?.onEmptyAction() }
            .create()
    }

    private companion object {
        const val MESSAGE = "message"
    }
}
