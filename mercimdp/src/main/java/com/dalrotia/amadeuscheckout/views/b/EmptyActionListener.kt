package com.dalrotia.amadeuscheckout.views.b

/** Told when a dialog with nothing to decide (ErrorDialogFragment) is closed. */
interface EmptyActionListener {
    fun onEmptyAction()
}
