package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import shared.app.modules.common.style.theme.ThemeManager

/**
 * One day of the grid. The adapter puts the day's number (and the fare line) in it; the states set
 * by MonthView decide its colours: a chosen day is filled with the primary colour, a day inside the
 * chosen range lightly, a day that can't be chosen is grey, a holiday is red, today is bold, and a
 * day of the months around is left blank.
 */
class CalendarCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var dayOfMonthTextView: TextView? = null
    var fareTextView: TextView? = null

    private var selectable = false
    private var selecteds = false
    private var currentMonth = true
    private var today = false
    private var holiday = false
    private var highlighted = false
    private var rangeState = RangeState.NONE

    /** The fare under the day (none: empty); a low fare shows in green. */
    fun setFareValue(isLowFare: Boolean, value: String?) {
        val fare = fareTextView ?: return
        fare.text = value ?: ""
        fare.setTextColor(if (isLowFare) LOW_FARE else FARE)
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        refreshState()
    }

    fun setSelecteds(selecteds: Boolean) {
        this.selecteds = selecteds
        refreshState()
    }

    fun setCurrentMonth(currentMonth: Boolean) {
        this.currentMonth = currentMonth
        refreshState()
    }

    fun setToday(today: Boolean) {
        this.today = today
        refreshState()
    }

    fun setHolidayVisibility(holiday: Boolean) {
        this.holiday = holiday
        refreshState()
    }

    fun setRangeState(rangeState: RangeState) {
        this.rangeState = rangeState
        refreshState()
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        refreshState()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        refreshState()
    }

    private fun refreshState() {
        val content = if (currentMonth) View.VISIBLE else View.INVISIBLE
        dayOfMonthTextView?.visibility = content
        fareTextView?.visibility = content
        val primary = ThemeManager.resolve("primaryColor", Color.parseColor("#00529B"))
        val chosen = currentMonth && (isSelected || rangeState == RangeState.FIRST || rangeState == RangeState.LAST)
        when {
            chosen -> setBackgroundColor(primary)
            currentMonth && (selecteds || rangeState == RangeState.MIDDLE) -> setBackgroundColor(Color.argb(48, Color.red(primary), Color.green(primary), Color.blue(primary)))
            else -> setBackgroundColor(Color.TRANSPARENT)
        }
        dayOfMonthTextView?.let { day ->
            day.setTextColor(
                when {
                    chosen -> Color.WHITE
                    !selectable -> Color.parseColor("#BBBBBB")
                    holiday -> Color.parseColor("#C62828")
                    else -> Color.parseColor("#222222")
                }
            )
            day.setTypeface(null, if (today || highlighted) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    private companion object {
        val LOW_FARE = Color.parseColor("#2E7D32")
        val FARE = Color.parseColor("#757575")
    }
}
