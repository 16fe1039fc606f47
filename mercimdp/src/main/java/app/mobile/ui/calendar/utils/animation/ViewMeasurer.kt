package app.mobile.ui.calendar.utils.animation

import android.view.View

/** The height a view takes with all its content at its parent's width. */
object ViewMeasurer {

    @JvmStatic
    fun measureHeight(view: View): Int {
        val width = (view.parent as? View)?.width?.takeIf { it > 0 } ?: view.resources.displayMetrics.widthPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }
}
