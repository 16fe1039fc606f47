package app.mobile.ui.calendar.utils.animation

import android.animation.ValueAnimator
import android.view.View

/** Opens a view to a height, or closes it to 1 pixel, in 300 ms. */
object ExpandAnimator {

    @JvmStatic
    fun animateHeight(view: View, height: Int, expand: Boolean) {
        val from = (if (view.layoutParams.height < 0) view.height else view.layoutParams.height).coerceAtLeast(1)
        val to = if (expand) height else 1
        ValueAnimator.ofInt(from, to).apply {
            duration = 300
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
        }.start()
    }
}
