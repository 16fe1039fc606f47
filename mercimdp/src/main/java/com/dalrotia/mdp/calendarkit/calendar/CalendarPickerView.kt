package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.normalize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The months of the calendar in a list, one MonthView each, from the month of the first day that
 * can be chosen to the month of the last. A click on a day chooses the departure, or on a return
 * trip then the return (see pick); holidays and the low fares of each day show when given.
 */
class CalendarPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListView(context, attrs), MonthView.DayClickListener, MonthView.HolidayExpandListener {

    /** The chosen days (return trip: the return may be null), and whether the return is chosen next. */
    class Selection(val departure: Calendar?, val returnDay: Calendar?, val choosingReturn: Boolean)

    /** A fare under a day: its amount and whether it is the lowest of those shown. */
    class Fare(val value: String, val isLow: Boolean)

    var onSelectionChanged: ((Selection) -> Unit)? = null

    private val locale = Locale.US
    private var tripType = "O"
    private var min: Calendar = normalize(Calendar.getInstance(locale))
    private var max: Calendar = min
    private var selection = Selection(null, null, false)
    private val months = ArrayList<MonthModel>()
    private var holidays: Map<String, String> = emptyMap()
    private var holidaysLoaded = false
    private val fares = HashMap<String, Map<String, Fare>>()

    init {
        divider = null
        adapter = MonthAdapter()
    }

    /** Shows the months from min to max for a trip type ("O" one way, "R" return) with the days already chosen. */
    fun init(tripType: String, min: Calendar, max: Calendar, departure: Calendar?, returnDay: Calendar?) {
        this.tripType = tripType
        this.min = normalize(min)
        this.max = normalize(max)
        selection = Selection(departure?.let { normalize(it) }, if (tripType == "R") returnDay?.let { normalize(it) } else null, false)
        months.clear()
        val month = (this.min.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        while (!month.after(this.max)) {
            months.add(MonthModel(month.get(Calendar.MONTH), month.get(Calendar.YEAR), MONTH.format(month.time), holidayRows(month)))
            month.add(Calendar.MONTH, 1)
        }
        refresh()
    }

    val departure: Calendar? get() = selection.departure
    val returnDay: Calendar? get() = selection.returnDay
    val choosingReturn: Boolean get() = selection.choosingReturn

    /** Which day the next click chooses on a return trip: the return, or the departure again. */
    fun setChoosingReturn(choosingReturn: Boolean) {
        selection = Selection(selection.departure, selection.returnDay, choosingReturn && selection.departure != null)
        refresh()
    }

    /** The public holidays by day (yyyy-MM-dd), with their names. */
    fun setHolidays(holidays: Map<String, String>) {
        this.holidays = holidays
        holidaysLoaded = true
        for (i in months.indices) {
            val m = months[i]
            val first = Calendar.getInstance(locale).apply { clear(); set(m.year, m.month, 1) }
            months[i] = MonthModel(m.month, m.year, m.label, holidayRows(first), m.isHolidayExpanded)
        }
        refresh()
    }

    /** The fares by day (yyyy-MM-dd) of one kind: DEPARTURE (one way), RETURN (a return trip's departure) or RETURN_END. */
    fun setFares(kind: String, fares: Map<String, Fare>) {
        this.fares[kind] = fares
        refresh()
    }

    private fun holidayRows(month: Calendar): List<AirportSelectorListener> {
        val prefix = KEY.format(month.time).substring(0, 8)
        return holidays.entries.filter { it.key.startsWith(prefix) }.sortedBy { it.key }
            .map { AirportSelectorListener(HOLIDAY_DAY.format(KEY.parse(it.key)!!), it.value) }
    }

    private fun refresh() {
        (adapter as BaseAdapter).notifyDataSetChanged()
    }

    override fun onDayClick(cell: DayCell?) {
        if (cell == null || !cell.isSelectable) return
        val day = Calendar.getInstance(locale).apply { time = cell.date }
        selection = pick(day, selection, tripType == "R")
        refresh()
        onSelectionChanged?.invoke(selection)
    }

    override fun onHolidayExpandChanged(expanded: Boolean, position: Int) {
        months[position].isHolidayExpanded = expanded
    }

    private inner class MonthAdapter : BaseAdapter() {
        override fun getCount(): Int = months.size
        override fun getItem(position: Int): Any = months[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView as? MonthView ?: MonthView.create(
                parent, LayoutInflater.from(context), SimpleDateFormat("EEE", locale), this@CalendarPickerView,
                Calendar.getInstance(locale), Color.parseColor("#E0E0E0"), true, Color.parseColor("#BDBDBD"),
                null, locale, DefaultDayViewAdapter()
            )
            val month = months[position]
            val lfc = tripType != "R" || !selection.choosingReturn
            view.bindMonth(
                month, cells(month.year, month.month, normalize(Calendar.getInstance(locale)), min, max, selection, holidays.keys,
                    fares[DEPARTURE] ?: emptyMap(), fares[RETURN] ?: emptyMap(), fares[RETURN_END] ?: emptyMap()),
                false, this@CalendarPickerView, position, holidaysLoaded, lfc, tripType
            )
            return view
        }
    }

    companion object {
        const val DEPARTURE = "DEPARTURE"
        const val RETURN = "RETURN"
        const val RETURN_END = "RETURN_END"
        private val KEY = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val MONTH = SimpleDateFormat("MMMM", Locale.US)
        private val HOLIDAY_DAY = SimpleDateFormat("d MMM", Locale.US)

        fun key(day: Calendar): String = KEY.format(day.time)

        /**
         * A click on a day: one way, it is the departure. On a return trip the first click (or any
         * while the departure is chosen) sets the departure and drops a return before it, and the
         * return is chosen next; then a day before the departure starts again from it, any other
         * day is the return.
         */
        @JvmStatic
        fun pick(day: Calendar, current: Selection, roundTrip: Boolean): Selection = when {
            !roundTrip -> Selection(day, null, false)
            !current.choosingReturn || current.departure == null || day.before(current.departure) ->
                Selection(day, current.returnDay?.takeIf { !it.before(day) }, true)
            else -> Selection(current.departure, day, false)
        }

        /**
         * The weeks of a month (rows of seven days from the week's first day, with the days of the
         * months around), each day selectable from min to max, marked chosen, inside the chosen
         * range, today, holiday, and with its fares.
         */
        @JvmStatic
        fun cells(
            year: Int, month: Int, today: Calendar, min: Calendar, max: Calendar, selection: Selection, holidays: Set<String>,
            departureFares: Map<String, Fare>, returnFares: Map<String, Fare>, returnEndFares: Map<String, Fare>
        ): List<List<DayCell>> {
            val day = Calendar.getInstance(Locale.US).apply { clear(); set(year, month, 1) }
            val offset = (day.get(Calendar.DAY_OF_WEEK) - day.firstDayOfWeek + 7) % 7
            day.add(Calendar.DAY_OF_MONTH, -offset)
            val dep = selection.departure?.let { key(it) }
            val ret = selection.returnDay?.let { key(it) }
            val weeks = ArrayList<List<DayCell>>()
            while (weeks.isEmpty() || (day.get(Calendar.MONTH) == month && weeks.size < 6)) {
                val week = ArrayList<DayCell>()
                for (c in 0..6) {
                    val k = key(day)
                    val current = day.get(Calendar.MONTH) == month
                    val inRange = dep != null && ret != null && k > dep && k < ret
                    val range = when {
                        dep == null || ret == null -> RangeState.NONE
                        k == dep -> RangeState.FIRST
                        k == ret -> RangeState.LAST
                        inRange -> RangeState.MIDDLE
                        else -> RangeState.NONE
                    }
                    val d = departureFares[k]
                    val r = returnFares[k]
                    val e = returnEndFares[k]
                    week.add(DayCell(
                        day.time, day.get(Calendar.DAY_OF_MONTH), current, current && !day.before(min) && !day.after(max),
                        k == dep || k == ret, inRange, k == key(today), k in holidays, range, false,
                        d?.isLow == true, d?.value, r?.isLow == true, r?.value, e?.isLow == true, e?.value
                    ))
                    day.add(Calendar.DAY_OF_MONTH, 1)
                }
                weeks.add(week)
            }
            return weeks
        }
    }
}
