package com.dalrotia.mdp.calendarkit.calendar

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Fills an empty cell of the grid with its views. */
interface DayViewAdapter {
    fun makeCellView(parent: CalendarCellView)
}

/** The day's number with the fare below it. */
class DefaultDayViewAdapter : DayViewAdapter {
    override fun makeCellView(parent: CalendarCellView) {
        val day = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
        }
        val fare = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 9f
        }
        parent.orientation = LinearLayout.VERTICAL
        parent.gravity = Gravity.CENTER
        parent.addView(day)
        parent.addView(fare)
        parent.dayOfMonthTextView = day
        parent.fareTextView = fare
    }
}
