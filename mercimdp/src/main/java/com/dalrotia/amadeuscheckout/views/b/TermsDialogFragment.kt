/*
 * Lists document names in a titled alert. Tapping one passes that name to the host's
 * onTermsLinkClicked.
 */
package com.dalrotia.amadeuscheckout.views.b

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalrotia.amadeuscheckout.R

/** The documents the terms box stands for; picking one opens it (DialogListener.onTermsLinkClicked). */
class TermsDialogFragment() : DialogFragment() {

    /**
     * Names are kept in arguments so they survive recreation through the no-argument constructor.
     */
    constructor(names: ArrayList<String>) : this() {
        arguments = Bundle().apply { putStringArrayList(NAMES, names) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing list becomes empty, which leaves a dialog with only a title.
        val names = requireArguments().getStringArrayList(NAMES) ?: arrayListOf()
        // The which index points into names, so each tapped row reports its own text.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.am_terms_title)
            .setItems(names.toTypedArray()) { _, which ->
                (activity as CheckoutDialogFragment.DialogListener).onTermsLinkClicked(names[which])
            }
            .create()
    }

    private companion object {
        const val NAMES = "names"
    }
}
