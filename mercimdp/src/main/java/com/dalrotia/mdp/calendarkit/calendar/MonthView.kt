/*
 * Renders one calendar month as a title, a weekday header, up to six week rows of day cells and an
 * optional collapsible list of public holidays. The companion's create inflates the layout,
 * configures the grid and writes the weekday labels in locale order, mirrored for right-to-left
 * locales; bindMonth then fills each visible row from a list of DayCell weeks. The trip type
 * string and the lfc flag choose which fare fields reach each cell. The holiday section uses a
 * container height of 1 as its collapsed marker: bindHolidayMonth sets it, and the header click
 * reads it to decide whether to expand or collapse before telling the HolidayExpandListener.
 * onFinishInflate must run before any other member, since it resolves every lateinit view.
 */
package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.mobile.ui.calendar.R
import app.mobile.ui.calendar.databinding.HolidayRowBinding
import app.mobile.ui.calendar.databinding.MonthViewBinding
import app.mobile.ui.calendar.utils.animation.ExpandAnimator
import app.mobile.ui.calendar.utils.animation.ViewMeasurer
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.TextStyler
import shared.app.modules.common.style.theme.ThemeManager
import shared.app.modules.common.style.model.TextStyle
import timber.log.Timber
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Built from XML through MonthViewBinding, so the two-argument constructor is the one used;
 * lateinit views are only usable after inflation completes.
 */
class MonthView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    interface HolidayExpandListener {
        /**
         * Receives the new expanded state together with the month index that bindMonth was given.
         */
        fun onHolidayExpandChanged(expanded: Boolean, position: Int)
    }

    interface DayClickListener {
        /**
         * Installed on every week row during bindMonth; the cell may be null.
         */
        fun onDayClick(cell: DayCell?)
    }


    /**
     * Set by create and handed to each week row in bindMonth; while null, rows get no listener.
     */
    private var dayClickListener: DayClickListener? = null
    /**
     * Applied to every bound cell after its own state is set, so a decorator can override that
     * state.
     */
    var decorators: List<DayDecorator>? = null
    /**
     * Set by create from the locale; when true, both the header labels and the day cells are
     * written in mirrored column order.
     */
    private var rtl = false
    /**
     * Set by create; bindMonth passes it to NumberFormat so day numbers use that locale's digits.
     */
    private var locale: Locale? = null

    /**
     * Resolved in onFinishInflate together with the other views below; reading them earlier
     * throws.
     */
    lateinit var monthTitle: TextView
    lateinit var yearTitle: TextView
    lateinit var grid: CalendarGridView
    lateinit var monthDivider: View

    // ===== Custom Holiday View =====
    private lateinit var holidayMonthTitle: TextView
    private lateinit var holidayYearTitle: TextView
    private lateinit var holidayHeader: TextView
    private lateinit var holidayNavArrow: ImageView
    private lateinit var holidayContainer: LinearLayout
    private lateinit var centerMonthContainer: LinearLayout
    private lateinit var holidayMonthContainer: RelativeLayout
    private lateinit var holidayHeaderContainer: LinearLayout
    /**
     * Assigned at the start of bindMonth, before the header click listener that calls
     * setHolidayExpanded is installed.
     */
    private lateinit var expandListener: HolidayExpandListener

    /**
     * The styles are shared by every MonthView and loaded once when the class is initialised;
     * below API N they stay null and each ?.let that applies them does nothing.
     */
    companion object {
        private var datePickerMonthStyle: TextStyle? = null
        private var datePickerYearStyle: TextStyle? = null
        private var datePickerWeekStyle: TextStyle? = null
        private var monthLabelStyle: TextStyle? = null

        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val styleProvider = ThemeManager
                datePickerMonthStyle = styleProvider.getTextStyle("datePickerMonth")
                datePickerYearStyle = styleProvider.getTextStyle("datePickerYear")
                datePickerWeekStyle = styleProvider.getTextStyle("datePickerWeek")
                monthLabelStyle = styleProvider.getTextStyle("monthLabel")
            }
        }

        /**
         * The order is fixed: inflate, configure the grid through the setters, then write the
         * header labels into grid child 0, then attach the listener and decorators. The caller's
         * today calendar is changed inside the loop and has its DAY_OF_WEEK restored before
         * returning.
         */
        fun create(
            parent: ViewGroup,
            inflater: LayoutInflater,
            weekdayNameFormat: DateFormat,
            listener: DayClickListener,
            today: Calendar,
            dividerColor: Int,
            displayHeader: Boolean,
            monthDividerColor: Int,
            decorators: List<DayDecorator>?,
            locale: Locale,
            adapter: DayViewAdapter
        ): MonthView {
            val binding = MonthViewBinding.inflate(inflater, parent, false)
            val view: MonthView = binding.root
            view.setDayViewAdapter(adapter)
            view.setDividerColor(dividerColor)
            view.refreshGrid()
            view.setDisplayHeader(displayHeader)
            view.setMonthDividerColor(monthDividerColor)
            view.resetGrid()
            // Saved because the loop below overwrites DAY_OF_WEEK on the caller's calendar.
            val originalDay = today.get(Calendar.DAY_OF_WEEK)
            view.rtl = isRightToLeft(locale)
            view.locale = locale
            val firstDayOfWeek = today.firstDayOfWeek
            // Grid child 0 is the weekday header row; week rows follow at children 1 to 6.
            val headerRow: ViewGroup = view.grid.getChildAt(0) as CalendarRowView
            // For each of the seven columns, today is moved to that column's weekday so the
            // formatter can produce its name, which is then upper-cased with the default locale.
            for (offset in 0..6) {
                today.set(
                    Calendar.DAY_OF_WEEK, computeWeekday(firstDayOfWeek, offset, view.rtl)
                )
                val textView = headerRow.getChildAt(offset) as TextView
                val label = weekdayNameFormat.format(today.time).uppercase(Locale.getDefault())
                textView.text = label
            }
            today.set(Calendar.DAY_OF_WEEK, originalDay)
            view.dayClickListener = listener
            view.decorators = decorators
            return view
        }

        // Maps a header column to a Calendar.DAY_OF_WEEK value, mirrored for right-to-left locales
        private fun computeWeekday(
            firstDayOfWeek: Int,
            index: Int,
            rtl: Boolean
        ): Int {
            // Zero-based position starting at the locale's first weekday; Calendar weekdays run 1
            // (Sunday) to 7 (Saturday).
            var position = firstDayOfWeek - 1 + index
            // Mirrored order for right-to-left: with firstDayOfWeek 2 (Monday), index 0 gives 7,
            // which becomes 1 (Sunday), and index 6 gives 1, which becomes 2 (Monday). The
            // smallest value is 1 + 5 - 6 = 0, so it never goes negative.
            position = if (rtl) firstDayOfWeek + 5 - index else position
            // Wraps to 1..7: left-to-right with firstDayOfWeek 2, index 6 gives position 7, and 7
            // % 7 + 1 = 1 (Sunday).
            return position % 7 + 1
        }

        /**
         * Decides direction from the Unicode directionality of the first character of the locale's
         * name written in its own language.
         */
        private fun isRightToLeft(locale: Locale): Boolean {
            val directionality = Character.getDirectionality(locale.getDisplayName(locale)[0])
            return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                    directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        }
    }


    /**
     * Writes month and year titles, prepares the holiday section, then fills each of the six week
     * rows. The four branches differ only in fare data: "O" shows departure fares, "R" with lfc
     * shows return fares, "R" without lfc shows the ReturnEnd fares, and any other trip type calls
     * setFareValue on no cell. Styling is applied last and the elapsed time is logged.
     */
    fun bindMonth(
        month: MonthModel,
        cells: List<List<DayCell>>,
        isDisabled: Boolean,
        holidayExpandListener: HolidayExpandListener,
        monthIndex: Int,
        isHolidayEnabled: Boolean,
        lfc: Boolean,
        tripType: String
    ) {
        // Must be stored before bindHolidayMonth installs the click listener that ends up in
        // setHolidayExpanded.
        this.expandListener = holidayExpandListener

        Timber.d(
            "Initializing MonthView (%d) for %s",
            System.identityHashCode(this), month
        )
        val start = System.currentTimeMillis()
        monthTitle.text = month.label
        yearTitle.text = month.year.toString()
        bindHolidayMonth(
            month, monthIndex, isHolidayEnabled
        )
        // Formats the day numbers; with an Arabic locale, for example, they come out in
        // Arabic-Indic digits.
        val numberFormat = NumberFormat.getInstance(locale)
        val rowCount = cells.size
        // The grid is told the row count; the loops below still visit all six row views and hide
        // those past rowCount.
        grid.setNumRows(rowCount)
        if (tripType == "O") {
            run {
                // i runs over the six week rows; grid child i + 1 is used because child 0 holds
                // the weekday header. Weeks beyond the sixth in cells are never shown.
                for (i in 0..5) {
                    val row = grid.getChildAt(i + 1) as CalendarRowView
                    dayClickListener?.let { row.setListener(it) }
                    if (i < rowCount) {
                        row.visibility = VISIBLE
                        val week: List<DayCell> = cells[i]
                        val columnCount = week.size
                        for (c in 0 until columnCount) {
                            // In right-to-left mode column 0 shows week[6], so the mirroring
                            // relies on each week holding seven cells.
                            val cell = week[if (rtl) 6 - c else c]
                            val cellView = (row.getChildAt(c) as CalendarCellView)
                            val text: String = numberFormat.format(cell.dayOfMonth.toLong())
                            val dayOfMonthTextView = cellView.dayOfMonthTextView

                            // The text is written only when it differs from what the reused cell
                            // already shows.
                            if (dayOfMonthTextView?.text != text) {
                                dayOfMonthTextView?.text = text
                            }

                            cellView.setFareValue(cell.isLowFareDeparture, cell.lowFareValueDeparture)
                            // Days outside the displayed month are disabled; isDisabled separately
                            // removes clickability from the whole month.
                            cellView.isEnabled = cell.isCurrentMonth
                            cellView.isClickable = !isDisabled
                            cellView.setSelectable(cell.isSelectable)
                            cellView.isSelected = cell.isSelected
                            cellView.setSelecteds(cell.isSelecteds)
                            cellView.setCurrentMonth(cell.isCurrentMonth)
                            cellView.setToday(cell.isToday)

                            cellView.setHolidayVisibility(cell.isHoliday)
                            cellView.setRangeState(cell.rangeState)
                            cellView.setHighlighted(cell.isHighlighted)
                            // The tag holds the bound DayCell, so the cell view carries its data
                            // model.
                            cellView.tag = cell
                            decorators?.forEach { decorator ->
                                cellView.let {
                                    decorator.decorate(
                                        it,

                                        cell.date
                                    )
                                }
                            }
                        }
                    } else {
                        row.visibility = GONE
                    }
                }
            }
        } else if (tripType == "R") {
            // lfc picks between the return fare fields and the ReturnEnd fare fields for round
            // trips.
            if (lfc) {
                for (i in 0..5) {
                    val row = grid.getChildAt(i + 1) as CalendarRowView
                    dayClickListener?.let { row.setListener(it) }
                    if (i < rowCount) {
                        row.visibility = VISIBLE
                        val week: List<DayCell> = cells[i]
                        val columnCount = week.size
                        for (c in 0 until columnCount) {
                            val cell = week[if (rtl) 6 - c else c]
                            val cellView = row.getChildAt(c) as CalendarCellView
                            val text: String = numberFormat.format(cell.dayOfMonth.toLong())

                            val dayOfMonthTextView = cellView.dayOfMonthTextView

                            if (dayOfMonthTextView?.text != text) {
                                dayOfMonthTextView?.text = text
                            }

                            cellView.setFareValue(cell.isLowFareReturn, cell.lowFareValueReturn)
                            cellView.isEnabled = cell.isCurrentMonth
                            cellView.isClickable = !isDisabled
                            cellView.setSelectable(cell.isSelectable)
                            cellView.isSelected = cell.isSelected
                            cellView.setSelecteds(cell.isSelecteds)
                            cellView.setCurrentMonth(cell.isCurrentMonth)
                            cellView.setToday(cell.isToday)
                            cellView.setHolidayVisibility(cell.isHoliday)
                            cellView.setRangeState(cell.rangeState)
                            cellView.setHighlighted(cell.isHighlighted)
                            cellView.tag = cell
                            decorators?.forEach { decorator ->
                                cellView.let {
                                    decorator.decorate(
                                        it,
                                        cell.date
                                    )
                                }
                            }
                        }
                    } else {
                        row.visibility = GONE
                    }
                }
            } else {
                for (i in 0..5) {
                    val row = grid.getChildAt(i + 1) as CalendarRowView
                    dayClickListener?.let { row.setListener(it) }
                    if (i < rowCount) {
                        row.visibility = VISIBLE
                        val week = cells[i]
                        val columnCount = week.size
                        for (c in 0 until columnCount) {
                            val cell = week[if (rtl) 6 - c else c]
                            val cellView = (row.getChildAt(c) as CalendarCellView)
                            val text = numberFormat.format(cell.dayOfMonth.toLong())

                            val dayOfMonthTextView = cellView.dayOfMonthTextView

                            if (dayOfMonthTextView?.text != text) {
                                dayOfMonthTextView?.text = text
                            }

                            cellView.setFareValue(cell.isLowFareReturnEnd, cell.lowFareValueReturnEnd)
                            cellView.isEnabled = cell.isCurrentMonth
                            cellView.isClickable = !isDisabled
                            cellView.setSelectable(cell.isSelectable)
                            cellView.isSelected = cell.isSelected
                            cellView.setSelecteds(cell.isSelecteds)
                            cellView.setCurrentMonth(cell.isCurrentMonth)
                            cellView.setToday(cell.isToday)

                            cellView.setHolidayVisibility(cell.isHoliday)
                            cellView.setRangeState(cell.rangeState)
                            cellView.setHighlighted(cell.isHighlighted)
                            cellView.tag = cell
                            decorators?.forEach { decorator ->
                                cellView.let {
                                    decorator.decorate(
                                        it,

                                        cell.date
                                    )
                                }
                            }
                        }
                    } else {
                        row.visibility = GONE
                    }
                }
            }
        } else {
            // Trip types other than "O" and "R": cells get their state and decorators but no fare
            // call.
            for (i in 0..5) {
                val row = grid.getChildAt(i + 1) as CalendarRowView
                dayClickListener?.let { row.setListener(it) }
                if (i < rowCount) {
                    row.visibility = VISIBLE
                    val week = cells[i]
                    val columnCount = week.size
                    for (c in 0 until columnCount) {
                        val cell = week[if (rtl) 6 - c else c]
                        val cellView = (row.getChildAt(c) as CalendarCellView)
                        val text = numberFormat.format(cell.dayOfMonth.toLong())
                        val dayOfMonthTextView = cellView.dayOfMonthTextView

                        if (dayOfMonthTextView?.text != text) {
                            dayOfMonthTextView?.text = text
                        }

                        cellView.isEnabled = cell.isCurrentMonth
                        cellView.isClickable = !isDisabled
                        cellView.setSelectable(cell.isSelectable)
                        cellView.isSelected = cell.isSelected
                        cellView.setSelecteds(cell.isSelecteds)
                        cellView.setCurrentMonth(cell.isCurrentMonth)
                        cellView.setToday(cell.isToday)
                        cellView.setHolidayVisibility(cell.isHoliday)
                        cellView.setRangeState(cell.rangeState)
                        cellView.setHighlighted(cell.isHighlighted)
                        cellView.tag = cell
                        decorators?.forEach { decorator ->
                            cellView.let {
                                decorator.decorate(
                                    it,
                                    cell.date
                                )
                            }
                        }
                    }
                } else {
                    row.visibility = GONE
                }
            }
        }

        // Theme colour first, then the optional text style from the companion, which is skipped
        // when null.
        TextStyler.applyThemeColor(monthTitle, "datePickerMonth")
        datePickerMonthStyle?.let { TextStyler.applyTextStyle(monthTitle, context, it) }

        TextStyler.applyThemeColor(yearTitle, "datePickerYear")
        datePickerYearStyle?.let { TextStyler.applyTextStyle(yearTitle, context, it) }

        // Weekday header styling is delegated to the grid with the shared style, which may be
        // null.
        grid.applyWeekdayStyle("datePickerWeek", datePickerWeekStyle)
        val end = System.currentTimeMillis()
        Timber.d("MonthView.init took %d ms", end - start)
    }

    /**
     * Expanding turns the arrow to -90 degrees and collapsing turns it back to 0. In both cases
     * the container height is animated using its measured content height, and the listener then
     * gets the new state with the month index.
     */
    private fun setHolidayExpanded(expanded: Boolean, position: Int) {
        if (expanded) {
            animateArrow(-90)
            ExpandAnimator.animateHeight(
                holidayContainer,
                ViewMeasurer.measureHeight(holidayContainer), true
            )
            expandListener.onHolidayExpandChanged(true, position)
        } else {
            animateArrow(0)
            ExpandAnimator.animateHeight(
                holidayContainer,
                ViewMeasurer.measureHeight(holidayContainer), false
            )
            expandListener.onHolidayExpandChanged(false, position)
        }
    }

    /**
     * When holidays are enabled, the centred title is swapped for the holiday header. The holiday
     * rows are rebuilt, and the container height is set to match the month's stored expanded flag.
     * Opening only happens when the list is non-empty.
     */
    private fun bindHolidayMonth(
        month: MonthModel, monthIndex: Int, isHolidayEnabled: Boolean
    ) {
        // Becomes true only for a non-empty holiday list; that value later decides whether a
        // header click has any effect.
        var isOpenHoliday = false

        if (isHolidayEnabled) {
            centerMonthContainer.visibility = View.GONE
            holidayMonthContainer.visibility = View.VISIBLE

            bindHolidayTitles(month)

            val holidayList: List<AirportSelectorListener>? = month.holidayList
            if (holidayList != null && !holidayList.isEmpty()) {
                holidayHeaderContainer.visibility = View.VISIBLE
                setHolidayData(holidayList)
                isOpenHoliday = true
            } else {
                holidayHeaderContainer.visibility = View.GONE
            }

            // Reset container height
            holidayContainer.layoutParams.height = 1
            // Height 1, not 0, serves as the collapsed marker that onHolidayHeaderClick compares
            // against.
            holidayContainer.requestLayout()

            // Expand only if the current month is already expanded
            if (month.isHolidayExpanded) {
                // An expanded month jumps to its full measured height without animation, and the
                // arrow is set straight to its open angle.
                resizeHolidayContainer()
                holidayNavArrow.rotation = -90f
            } else {
                holidayNavArrow.rotation = 0f
                holidayContainer.layoutParams.height = 1
            }

            // A read-only copy for the click lambda below.
            val isOpen: Boolean = isOpenHoliday

            // The listener is replaced on every bind so a reused view reports the monthIndex of
            // its latest binding.
            holidayMonthContainer.setOnClickListener { v ->
                onHolidayHeaderClick(
                    isOpen,
                    this@MonthView,
                    monthIndex, v
                )
            }
        } else {
            // With holidays disabled only the centred title shows; the holiday views keep their
            // old content but are hidden.
            centerMonthContainer.visibility = View.VISIBLE
            holidayMonthContainer.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the month has no holidays. A height of 1 means collapsed, so isExpanded is
     * true exactly when the list should open; setHolidayExpanded receives that value as the target
     * state.
     */
    private fun onHolidayHeaderClick(
        isOpenHoliday: Boolean,
        calendarView: MonthView,
        monthIndex: Int,
        view: View?
    ) {
        if (isOpenHoliday) {
            val isExpanded = calendarView.holidayContainer.layoutParams.height == 1
            calendarView.setHolidayExpanded(isExpanded, monthIndex)
        }
    }


    /**
     * Each access creates a new full-width divider 7 pixels high, coloured with the calendarbg2
     * theme key. setHolidayData appends one after the holiday rows.
     */
    private val horizontalView: View
        get() {
            val view = View(context)
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, 7)
            view.setLayoutParams(lp)
            TextStyler.applyThemeColor(view, "calendarbg2")
            return view
        }

    /**
     * Animates the arrow to the given absolute angle over 300 ms, starting from its current
     * rotation.
     */
    private fun animateArrow(degrees: Int) {
        holidayNavArrow.animate()
            .rotation(degrees.toFloat())
            .setDuration(300)
            .start()
    }

    /**
     * Sets the container to its measured content height at once, with no animation;
     * bindHolidayMonth uses it to restore an already expanded month.
     */
    private fun resizeHolidayContainer() {
        val height: Int = ViewMeasurer.measureHeight(holidayContainer)
        val lp = holidayContainer.layoutParams
        lp.height = height
        holidayContainer.layoutParams = lp
        holidayContainer.requestLayout()
    }

    private fun bindHolidayTitles(month: MonthModel) {
        holidayMonthTitle.text = month.label
        // The leading space separates the year from the month label placed beside it.
        holidayYearTitle.text = " " + month.year

        monthLabelStyle?.let { TextStyler.applyTextStyle(holidayMonthTitle, context, it) }
        TextStyler.applyThemeColor(holidayMonthTitle, "monthLabel")

        monthLabelStyle?.let { TextStyler.applyTextStyle(holidayYearTitle, context, it) }
        TextStyler.applyThemeColor(holidayYearTitle, "monthLabel")

        TextStyler.applyFontStyle(holidayHeader, "holidayContent1", context)

        // The heading text comes from the localized string table under the txt_public_holiday key.
        holidayHeader.text =
            LocalizedStrings.getString("txt_public_holiday")

        TextStyler.applyThemeColor(holidayMonthContainer, "calendarbg2")
    }


    /**
     * Old rows are cleared first because the view is reused across months. Each entry adds one
     * inflated row showing its date and name in the holidayContent1 font, and a divider ends the
     * list.
     */
    private fun setHolidayData(holidayData: List<AirportSelectorListener>) {

        holidayContainer.removeAllViews()
        for (data in holidayData.indices) {

            // This local shadows the list parameter of the same name inside the loop body.
            val holidayData: AirportSelectorListener = holidayData[data]
            val binding: HolidayRowBinding =
                HolidayRowBinding.inflate(
                    LayoutInflater.from(context),
                    holidayContainer,
                    false
                )
            binding.holidayDate.text = holidayData.date
            TextStyler.applyFontStyle(
                binding.holidayDate,
                "holidayContent1",
                binding.holidayDate.context
            )

            binding.holidayName.setText(holidayData.name)
            TextStyler.applyFontStyle(
                binding.holidayName,
                "holidayContent1",
                binding.holidayName.context
            )

            holidayContainer.addView(binding.root)
        }

        holidayContainer.addView(horizontalView)

    }

    /**
     * Delegates to the grid; create calls it after the grid is configured and before the header
     * labels are written.
     */
    fun resetGrid() {
        grid.reset()
    }

    fun refreshGrid() {
        grid.refresh()
    }

    /**
     * Looks up every lateinit view by id once inflation finishes; nothing else in the class
     * assigns them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        monthTitle = findViewById(R.id.monthTitle)
        yearTitle = findViewById(R.id.yearTitle)
        // ---- Custom holiday view ----
        holidayMonthTitle =
            findViewById(R.id.holidayMonthTitle)
        holidayYearTitle =
            findViewById(R.id.holidayYearTitle)
        holidayHeader = findViewById(R.id.holidayHeader)
        holidayNavArrow = findViewById(R.id.holidayNavArrow)

        monthDivider = findViewById(R.id.monthDivider)
        grid = findViewById(R.id.calendarGrid)

        // ---- Custom holiday month view ----
        holidayContainer =
            findViewById(R.id.holidayContainer)
        centerMonthContainer =
            findViewById(R.id.centerMonthContainer)
        holidayMonthContainer =
            findViewById(R.id.holidayMonthContainer)
        holidayHeaderContainer =
            findViewById(R.id.holidayHeaderContainer)
    }

    /**
     * Must run after onFinishInflate because it goes through grid; create calls it first.
     */
    fun setDayViewAdapter(adapter: DayViewAdapter) {
        grid.setDayViewAdapter(adapter)
    }

    /**
     * Passed to the grid, which owns the weekday header row.
     */
    fun setDisplayHeader(displayHeader: Boolean) {
        grid.setDisplayHeader(displayHeader)
    }

    fun setDividerColor(color: Int) {
        grid.setDividerColor(color)
    }

    /**
     * Colours the divider view under the month, separate from the grid's divider colour set above.
     */
    fun setMonthDividerColor(color: Int) {
        monthDivider.setBackgroundColor(color)
    }
}
