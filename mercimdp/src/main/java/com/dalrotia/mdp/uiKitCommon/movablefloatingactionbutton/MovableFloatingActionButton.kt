/*
 * A floating action button that can be dragged within its parent, while a short tap still counts
 * as a click. It is its own touch listener: ACTION_DOWN stores the finger's raw position and its
 * offset from the view, ACTION_MOVE places the view at finger plus offset clamped inside the
 * parent less the margins, and ACTION_UP compares the release point with the press to choose
 * between a click and the end of a drag.
 */
package com.dalrotia.mdp.uiKitCommon.movablefloatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MovableFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FloatingActionButton(context, attrs), View.OnTouchListener {
    private var originX: Float? = null
    private var originY: Float? = null
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    /**
     * View position minus finger position at press, added to later raw coordinates so the button
     * keeps the same point under the finger.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    init {
        enableDrag()
    }

    private fun enableDrag() {
        setOnTouchListener(this)
    }

    /**
    * Handles Touch events.
    * @param view View that is moved.
    * @param motionEvent touch event.
    */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val action = motionEvent.action
        return when (action) {
            MotionEvent.ACTION_DOWN -> {

                if (originX == null) originX = view.x
                if (originY == null) originY = view.y
                touchDownX = motionEvent.rawX
                touchDownY = motionEvent.rawY
                // For example, view.x 100 and rawX 150 give offsetX -50, so a later rawX of 400
                // places the view at x 350.
                offsetX = view.x - touchDownX
                offsetY = view.y - touchDownY
                return true
            }
            MotionEvent.ACTION_UP -> {
                val touchUpX = motionEvent.rawX
                val touchUpY = motionEvent.rawY

                // Both deltas are in raw screen pixels, so the 10-pixel click threshold below does
                // not scale with screen density.
                val deltaX = touchUpX - touchDownX
                val deltaY = touchUpY - touchDownY

                // A short movement counts as a click
                if (abs(deltaX) < 10F && abs(deltaY) < 10F) {
                    return performClick()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val newX: Float
                val newY: Float
                val mRightMarginLayout = params.rightMargin.toFloat()
                val mLeftMarginLayout = params.leftMargin.toFloat()
                val mTopMarginLayout = params.topMargin.toFloat()
                val mBottomMarginLayout = params.bottomMargin.toFloat()
                val mWidthParent = (view.parent as View).width
                val mWidthChild = view.width
                val mHeightParent = (view.parent as View).height
                val mHeightChild = view.height
                newX = offsetX + motionEvent.rawX
                newY =
                    offsetY + motionEvent.rawY

                // Getting the max and min X so that view stays within the parent
                val maxX = mWidthParent - mWidthChild - mRightMarginLayout
                val minX = mLeftMarginLayout


                // Preventing view from appearing out of the parent
                val begunX = max(minX, newX)
                // Clamping example: parent width 1080, button width 168, left and right margins 16
                // give minX 16 and maxX 896, so a newX of 1050 is pulled back to 896 and -20 is
                // raised to 16.
                val finalX = min(maxX, begunX)

                // Getting the max and min Y so that view stays within the parent
                val maxY = mHeightParent - mHeightChild - mBottomMarginLayout
                val minY = mTopMarginLayout


                // Preventing view from appearing out of the parent
                val begunY = max(minY, newY)
                val finalY = min(maxY, begunY)


                // Moving the View
                view.animate().x(finalX).y(finalY).setDuration(0.0.toLong()).start()
                return true
            }
            else -> super.onTouchEvent(motionEvent)
        }
    }
}
