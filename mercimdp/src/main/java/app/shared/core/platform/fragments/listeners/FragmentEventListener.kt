package app.shared.core.platform.fragments.listeners

/** A screen that hears the answer of a dialog it showed, by the dialog's tag. */
interface FragmentEventListener {
    fun onPositiveAction(tag: String)
    fun onNegativeAction(tag: String)
}
