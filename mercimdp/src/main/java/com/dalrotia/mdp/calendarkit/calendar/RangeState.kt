package com.dalrotia.mdp.calendarkit.calendar

/** Where a day sits in a chosen range of dates. */
enum class RangeState { NONE, FIRST, MIDDLE, LAST }
