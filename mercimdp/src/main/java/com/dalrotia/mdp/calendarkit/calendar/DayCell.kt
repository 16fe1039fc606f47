package com.dalrotia.mdp.calendarkit.calendar

import java.util.Date

/**
 * One day of a month grid as MonthView binds it. isSelected marks a chosen date, isSelecteds a day
 * inside the chosen range; the low-fare fields hold the fare shown under the day for a one-way
 * departure, a return trip's departure and a return trip's return.
 */
class DayCell(
    val date: Date,
    val dayOfMonth: Int,
    val isCurrentMonth: Boolean,
    val isSelectable: Boolean,
    val isSelected: Boolean,
    val isSelecteds: Boolean,
    val isToday: Boolean,
    val isHoliday: Boolean,
    val rangeState: RangeState,
    val isHighlighted: Boolean,
    val isLowFareDeparture: Boolean = false,
    val lowFareValueDeparture: String? = null,
    val isLowFareReturn: Boolean = false,
    val lowFareValueReturn: String? = null,
    val isLowFareReturnEnd: Boolean = false,
    val lowFareValueReturnEnd: String? = null
) {
    override fun toString(): String = "DayCell(date=$date, selectable=$isSelectable, selected=$isSelected, range=$rangeState)"
}
