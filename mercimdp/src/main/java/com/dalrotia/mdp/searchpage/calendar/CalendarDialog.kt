/*
 * Shows a full-screen dialog for picking a departure day and, for a return trip ("R"), a return
 * day between today and BOOKING_DAYS ahead. DatePicker shows the chosen days as tabs and decides
 * which one CalendarPickerView is filling, and every selection change redraws the tabs. When
 * created, it asks CalendarRepository for public holidays in each year of the range and for the
 * route's fares, and passes them to the months view on the UI thread. Done dismisses the dialog
 * and hands onDone the months view's departure and return day, either of which may be null.
 */
package com.dalrotia.mdp.searchpage.calendar

import aero.sita.lab.resmobileweb.android.mh.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.datepicker.DatePicker
import shared.app.core.data.config.LocalizedStrings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The search form's calendar: the departure and return tabs (DatePicker) over the months
 * (CalendarPickerView) from today to the last day a flight can be booked, with the country's public
 * holidays and the route's low fares from the server. Done hands the chosen days to the form.
 */
class CalendarDialog(
    private val activity: Activity,
    private val tripType: String,
    private val origin: String,
    private val destination: String,
    departure: Calendar?,
    returnDay: Calendar?,
    private val onDone: (Calendar?, Calendar?) -> Unit
) : Dialog(activity) {

    private val tabs: DatePicker
    private val months: CalendarPickerView
    /**
     * today and last are declared before init, so both are set when init passes them to the months
     * view and the loaders.
     */
    private val today = today()
    private val last = lastDay(today)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.search_calendar)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tabs = findViewById(R.id.calendarTabs)
        months = findViewById(R.id.calendarMonths)
        (tabs.returnDate.parent as View).visibility = if (tripType == "R") View.VISIBLE else View.INVISIBLE
        months.init(tripType, today, last, departure, returnDay)
        // For a return trip with both airports set, loadFares replaces this listener with one that
        // also loads return fares.
        months.onSelectionChanged = { showSelection() }
        tabs.departureDate.setOnClickListener { months.setChoosingReturn(false); showSelection() }
        tabs.returnDate.setOnClickListener { months.setChoosingReturn(true); showSelection() }
        findViewById<ActionButton>(R.id.calendarDone).apply {
            text = LocalizedStrings.getString("tx_merciapps_done")
            setOnClickListener {
                // Only Done reports a choice; the form's dates change only through this callback.
                dismiss()
                onDone(months.departure, months.returnDay)
            }
        }
        showSelection()
        loadHolidays()
        loadFares()
    }

    private fun showSelection() {
        val select = LocalizedStrings.getString("tx_merciapps_select_date")
        tabs.departureDate.text = months.departure?.let { DISPLAY.format(it.time) } ?: select
        tabs.returnDate.text = months.returnDay?.let { DISPLAY.format(it.time) } ?: select
        if (months.choosingReturn) tabs.activateReturn() else tabs.activateDeparture()
    }

    private fun loadHolidays() {
        val country = LocalizedStrings.get("defaultCountryCode")
        val found = HashMap<String, String>()
        // One request per calendar year the range touches. Since last is 360 days ahead, there is
        // a single year only when today falls in the first few days of the year, and two
        // otherwise.
        var left = last.get(Calendar.YEAR) - today.get(Calendar.YEAR) + 1
        for (year in today.get(Calendar.YEAR)..last.get(Calendar.YEAR)) {
            CalendarRepository.holidays(country, year) { list ->
                activity.runOnUiThread {
                    // Holidays are keyed by their ISO day, and a year whose answer is null still
                    // counts toward left.
                    list?.forEach { h -> h.date?.iso?.let { found[it] = h.name } }
                    // The months view gets holidays once, after the last year answers, and not at
                    // all when none were found.
                    if (--left == 0 && found.isNotEmpty()) months.setHolidays(found)
                }
            }
        }
    }

    private fun loadFares() {
        // Without both airports no fares are requested.
        if (origin.isEmpty() || destination.isEmpty()) return
        val from = KEY.format(today.time)
        val to = KEY.format(last.time)
        if (tripType == "R") {
            // Return-trip departure fares are set under RETURN. Their low flag is left null, so
            // lowest marks the cheapest days.
            CalendarRepository.returnDepartFares(origin, destination, from, to) { list ->
                val fares = lowest(list.orEmpty().map { Triple(it.dateOfDeparture, it.totalFareAmount, null) })
                activity.runOnUiThread { months.setFares(CalendarPickerView.RETURN, fares) }
            }
            // While the return day is being chosen, each selection that has a departure reloads
            // return fares from that departure to the last day.
            months.onSelectionChanged = { selection ->
                showSelection()
                if (selection.choosingReturn) selection.departure?.let { loadReturnFares(KEY.format(it.time), to) }
            }
            // A departure given to the dialog gets its return fares at once.
            months.departure?.let { loadReturnFares(KEY.format(it.time), to) }
        } else {
            CalendarRepository.oneWayFares(origin, destination, from, to) { list ->
                val fares = lowest(list.orEmpty().map { Triple(it.dateOfDeparture, it.totalFareAmount, it.lowFare) })
                activity.runOnUiThread { months.setFares(CalendarPickerView.DEPARTURE, fares) }
            }
        }
    }

    private fun loadReturnFares(departureDate: String, to: String) {
        CalendarRepository.returnFares(origin, destination, departureDate, to) { list ->
            val days = list.orEmpty().flatMap { it.returnDetail.orEmpty() }.map { Triple(it.dateOfDeparture, it.totalFareAmount, null) }
            activity.runOnUiThread { months.setFares(CalendarPickerView.RETURN_END, lowest(days)) }
        }
    }

    companion object {
        /** The last day a flight can be booked, counted from today. */
        const val BOOKING_DAYS = 360
        /**
         * KEY is the yyyy-MM-dd form sent to the server, and DISPLAY is also used for the search
         * form's recent-search cards.
         */
        private val KEY = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val DISPLAY = SimpleDateFormat("dd MMM yyyy", Locale.US)
        private val MONTH_YEAR = SimpleDateFormat("MMM yyyy", Locale.US)
        private val WEEKDAY = SimpleDateFormat("EEEE", Locale.US)

        fun today(): Calendar = Calendar.getInstance(Locale.US).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        @JvmStatic
        fun lastDay(today: Calendar): Calendar = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, BOOKING_DAYS) }

        /**
         * Fares by day (day, amount, the server's low-fare flag): a day without an amount has none;
         * without the server's flag, the lowest amount of the days is the low fare.
         */
        @JvmStatic
        fun lowest(days: List<Triple<String?, String?, Boolean?>>): Map<String, CalendarPickerView.Fare> {
            // Days with no day string, or whose amount is not a number, are dropped. For
            // ("d1","120",null), ("d2","95.5",null) and ("d3",null,null), d3 is dropped, d2 is the
            // low fare and d1 is not; days tied at the minimum are all low.
            val known = days.filter { it.first != null && it.second?.toDoubleOrNull() != null }
            val min = known.minOfOrNull { it.second!!.toDouble() }
            return known.associate { (day, amount, low) ->
                day!! to CalendarPickerView.Fare(amount!!, low ?: (amount.toDouble() == min))
            }
        }

        /** The chosen days on the search form's date selector ("O" one way, "R" return). */
        @JvmStatic
        fun showDates(selector: DateSelector, tripType: String, departure: Calendar?, returnDay: Calendar?) {
            // With no departure, the selector shows only its empty message for the trip type.
            if (departure == null) {
                selector.showEmptyMessage(tripType)
                return
            }
            selector.showTripType(tripType)
            selector.depDateView.text = departure.get(Calendar.DAY_OF_MONTH).toString()
            selector.depMonthYearView.text = MONTH_YEAR.format(departure.time)
            selector.depDayView.text = WEEKDAY.format(departure.time)
            // Anything but "R" clears the return fields and calls animateOpen; a return calls
            // animateClose and then shows the return day or its empty state.
            if (tripType != "R") {
                selector.arrDateView.text = ""
                selector.arrMonthYearView.text = ""
                selector.arrDayView.text = ""
                selector.animateOpen(300) {}
            } else {
                selector.animateClose(300) {}
                if (returnDay == null) {
                    selector.showArrEmpty()
                } else {
                    selector.arrDateView.text = returnDay.get(Calendar.DAY_OF_MONTH).toString()
                    selector.arrMonthYearView.text = MONTH_YEAR.format(returnDay.time)
                    selector.arrDayView.text = WEEKDAY.format(returnDay.time)
                }
            }
        }
    }
}
