package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** A row of seven columns: the weekday header, or a week whose cells report their day when clicked. */
class CalendarRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    private var listener: MonthView.DayClickListener? = null

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is CalendarCellView) child.setOnClickListener(this)
        super.addView(child, index, params)
    }

    fun setListener(listener: MonthView.DayClickListener) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        listener?.onDayClick(v.tag as? DayCell)
    }
}
