package com.dalrotia.mdp.calendarkit.calendar

/** One month of the calendar: its title, its public holidays and whether their panel is open. */
class MonthModel(
    val month: Int,
    val year: Int,
    val label: String,
    val holidayList: List<AirportSelectorListener>?,
    var isHolidayExpanded: Boolean = false
) {
    override fun toString(): String = "MonthModel($label $year, ${holidayList?.size ?: 0} holidays)"
}
