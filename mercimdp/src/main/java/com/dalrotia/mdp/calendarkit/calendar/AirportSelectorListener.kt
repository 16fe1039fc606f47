package com.dalrotia.mdp.calendarkit.calendar

/** A row of a month's holiday panel: the day as shown and the holiday's name. */
class AirportSelectorListener(val date: String, val name: String)
