/*
 * Builds the call-options list from localized labels, using English defaults when a label is
 * empty, and reports the pick to a listener.
 */
package com.mh.mobileapp.uiKit

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import shared.app.core.data.config.LocalizedStrings

/** Asks how to call the contact centre: an internet call in the app or a phone call; "Cancel" closes. */
class CallOptionsFragment(private val listener: CallOptionsListener? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = arrayOf(
            LocalizedStrings.getText("label_c2c_internet_call").ifEmpty { "Internet call" },
            LocalizedStrings.getText("label_c2c_phone_call").ifEmpty { "Phone call" }
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(LocalizedStrings.getText("label_c2c_title"))
            .setItems(options) { _, which ->
                val target = listener ?: (parentFragment as? CallOptionsListener) ?: (activity as? CallOptionsListener)
                // The listener is the one passed in, else the parent fragment, else the activity,
                // if they implement CallOptionsListener. The list position decides the type, with
                // 0 as the internet call, so the options must stay in this order.
                target?.onOptionSelected(if (which == 0) "INTERNET_TYPE" else "PHONE_TYPE")
            }
            .setNegativeButton(LocalizedStrings.getText("tx_merciapps_cancel").ifEmpty { "Cancel" }, null)
            .create()
    }
}
