package com.dalrotia.mdp.calendarkit.calendar

import java.util.Date

/** Changes a day's cell after MonthView has bound it. */
interface DayDecorator {
    fun decorate(cellView: CalendarCellView, date: Date)
}
