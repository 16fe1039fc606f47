package shared.platform.core.widget.loading

import android.app.ProgressDialog
import android.content.Context

/** A modal "loading" dialog with a message; shown once at a time. */
@Suppress("DEPRECATION")
class LoadingDialog(private val context: Context) {

    private var dialog: ProgressDialog? = null

    /** Shows the message; the map names analytics properties of the wait (none are sent here). */
    fun show(text: String, properties: Map<String, Any>) {
        if (dialog?.isShowing == true) return
        dialog = ProgressDialog(context).apply {
            setMessage(text)
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
