package com.dalrotia.mdp.uiKitCommon.inboxItem

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose first child (the menu, e.g. "delete") lies behind its second (the row itself): a
 * swipe to the left slides the row aside and shows the menu, a swipe to the right closes it.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var downX = 0f
    private var isOpen = false

    private val mainView: View?
        get() = if (childCount > 1) getChildAt(1) else null

    private val menuWidth: Int
        get() = if (childCount > 1) getChildAt(0).width else 0

    fun open() {
        isOpen = true
        mainView?.animate()?.translationX(-menuWidth.toFloat())?.setDuration(150)?.start()
    }

    fun close() {
        isOpen = false
        mainView?.animate()?.translationX(0f)?.setDuration(150)?.start()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> return abs(event.x - downX) > SWIPE_SLOP * resources.displayMetrics.density
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                if (dx < 0 && !isOpen) open() else if (dx > 0 && isOpen) close()
            }
        }
        return true
    }

    private companion object {
        const val SWIPE_SLOP = 16
    }
}
