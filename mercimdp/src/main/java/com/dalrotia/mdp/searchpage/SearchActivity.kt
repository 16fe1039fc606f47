package com.dalrotia.mdp.searchpage

import aero.sita.lab.resmobileweb.android.mh.R
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.reduxAppStore.models.autocomplete.ListObject
import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject
import com.dalrotia.mdp.searchpage.paxselector.PaxSelector
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorListener
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView
import com.dalrotia.mdp.uikit.datepicker.DatePicker
import com.dalrotia.mdp.uikit.tabview.TabView
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.services.search.requests.SearchRequest
import shared.app.core.store.state.search.SearchGlobalLists
import shared.app.core.store.state.search.SearchRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The flight search form (route SearchScreen): trip type, airports (picked from the global lists,
 * recent picks first), dates, passengers and cabin. A search asks the server for each bound and
 * shows the answers on the results screen.
 */
class SearchActivity : BaseActivity() {

    private lateinit var airportSelector: AirportSelector
    private lateinit var datePicker: DatePicker
    private lateinit var picker: AutoCompleteView
    private lateinit var adults: PaxSelector
    private lateinit var children: PaxSelector
    private lateinit var infants: PaxSelector
    private lateinit var error: TextView
    private var pickerReady = false
    private var pickFor: TextView? = null
    private var pickCityFor: TextView? = null
    private var roundTrip = true
    private var cabin = "ECONOMY"
    private var departureDate: Calendar? = null
    private var returnDate: Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        findViewById<TextView>(R.id.searchTitle).text = LocalizedStrings.getString("tx_merciapps_book_flight")
        airportSelector = findViewById(R.id.airportSelector)
        datePicker = findViewById(R.id.datePicker)
        picker = findViewById(R.id.airportPicker)
        adults = findViewById(R.id.paxAdults)
        children = findViewById(R.id.paxChildren)
        infants = findViewById(R.id.paxInfants)
        error = findViewById(R.id.searchError)

        setupTripTypes()
        setupAirports()
        setupDates()
        setupPassengers()
        setupCabins()
        findViewById<ActionButton>(R.id.searchButton).apply {
            text = LocalizedStrings.getString("tx_merciapps_search_flights")
            setOnClickListener { search() }
        }
    }

    private fun setupTripTypes() {
        val tabs = findViewById<TabView>(R.id.tripTypeTabs)
        tabs.setup(arrayListOf(
            TabViewObject("R", LocalizedStrings.getString("tx_merciapps_return_trip")),
            TabViewObject("O", LocalizedStrings.getString("tx_merciapps_one_way"))
        ))
        tabs.onTabSelected = { tab ->
            roundTrip = tab.type == "R"
            (datePicker.returnDate.parent as View).visibility = if (roundTrip) View.VISIBLE else View.INVISIBLE
            if (roundTrip) datePicker.activateDeparture()
        }
    }

    private fun setupCabins() {
        val tabs = findViewById<TabView>(R.id.cabinTabs)
        tabs.setup(arrayListOf(
            TabViewObject("ECONOMY", LocalizedStrings.getString("tx_merciapps_economy")),
            TabViewObject("BUSINESS", LocalizedStrings.getString("tx_merciapps_business"))
        ))
        tabs.onTabSelected = { tab -> cabin = tab.type }
    }

    private fun setupAirports() {
        val origin = LocalizedStrings.get("defaultOrigin")
        SearchGlobalLists.load(this) {
            airportOf(origin)?.let { show(airportSelector.departureAirportCode, airportSelector.departureAirportCity, it) }
        }
        airportSelector.setOnDepartureSelected { selector: AirportSelectorListener, _: Int ->
            openPicker(selector.departureAirportCode, selector.departureAirportCity)
        }
        airportSelector.setOnArrivalSelected { selector: AirportSelectorListener, _: Int ->
            openPicker(selector.arrivalAirportCode, selector.arrivalAirportCity)
        }
        picker.setItemClickListener(object : AutoCompleteView.ItemClickListener {
            override fun onBackClick() {
                picker.visibility = View.GONE
            }

            override fun onItemSelected(item: String) {
                val parts = item.split("#")
                pickFor?.text = parts[0]
                pickCityFor?.text = parts.getOrNull(2)?.takeIf { it != "null" } ?: parts.getOrNull(1)
                picker.visibility = View.GONE
            }
        })
    }

    private fun openPicker(code: TextView, city: TextView) {
        pickFor = code
        pickCityFor = city
        if (!pickerReady) {
            picker.setRecentHeader(LocalizedStrings.getString("tx_merciapps_recent"))
            picker.setAllAirportsHeader(LocalizedStrings.getString("tx_merciapps_all_airports"))
            picker.initialize(this, "RECENT_AIRPORTS", LocalizedStrings.getString("tx_merciapps_select_airport"),
                LocalizedStrings.getString("tx_merciapps_search_airport"), LocalizedStrings.getString("tx_merciapps_no_results"),
                LocalizedStrings.getString("tx_merciapps_no_results_text"), true, false)
            pickerReady = true
        }
        val airports = SearchGlobalLists.getGlobalLists()
        val items = ArrayList<ListObject>()
        for (i in 0 until airports.length()) {
            val a = airports.getJSONObject(i)
            items.add(ListObject().apply {
                codeName = a.optString("code")
                primaryName = a.optString("name")
                secondaryName = a.optString("city")
                position = i
            })
        }
        if (items.isEmpty()) return
        picker.setData(items)
        picker.visibility = View.VISIBLE
    }

    private fun airportOf(code: String): ListObject? {
        val airports = SearchGlobalLists.getGlobalLists()
        for (i in 0 until airports.length()) {
            val a = airports.getJSONObject(i)
            if (a.optString("code") == code) return ListObject().apply {
                codeName = code
                secondaryName = a.optString("city")
            }
        }
        return null
    }

    private fun show(code: TextView, city: TextView, airport: ListObject) {
        code.text = airport.codeName
        city.text = airport.secondaryName
    }

    private fun setupDates() {
        datePicker.departureDate.setOnClickListener {
            datePicker.activateDeparture()
            pickDate(departureDate) { day ->
                departureDate = day
                datePicker.departureDate.text = DISPLAY.format(day.time)
            }
        }
        datePicker.returnDate.setOnClickListener {
            datePicker.activateReturn()
            pickDate(returnDate ?: departureDate) { day ->
                returnDate = day
                datePicker.returnDate.text = DISPLAY.format(day.time)
            }
        }
    }

    private fun pickDate(start: Calendar?, onPicked: (Calendar) -> Unit) {
        val day = (start ?: Calendar.getInstance()).clone() as Calendar
        val dialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            onPicked(Calendar.getInstance().apply {
                clear()
                set(year, month, dayOfMonth)
            })
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = today().timeInMillis
        dialog.show()
    }

    private fun setupPassengers() {
        setupPax(adults, R.drawable.search_pax_adult, "tx_merciapps_adults", "tx_merciapps_adults_desc", 1)
        setupPax(children, R.drawable.search_pax_child, "tx_merciapps_children", "tx_merciapps_children_desc", 0)
        setupPax(infants, R.drawable.search_pax_infant, "tx_merciapps_infants", "tx_merciapps_infants_desc", 0)
        applyPaxLimits()
    }

    private fun setupPax(selector: PaxSelector, icon: Int, title: String, description: String, start: Int) {
        selector.paxTypeIcon.setImageResource(icon)
        selector.paxTypeTitle.text = LocalizedStrings.getString(title)
        selector.paxTypeDescription.text = LocalizedStrings.getString(description)
        selector.counterView.counterTextView.text = start.toString()
        selector.counterView.counterValue = start
        selector.counterView.setOnCounterChange { _, _ ->
            applyPaxLimits()
            kotlin.Unit
        }
    }

    private fun count(selector: PaxSelector): Int = selector.counterView.counterTextView.text.toString().toIntOrNull() ?: 0

    /** The passenger rules: 1 to 9 seated passengers (adults and children), at most one infant per adult. */
    private fun applyPaxLimits() {
        val a = count(adults)
        val c = count(children)
        val i = count(infants)
        val limits = paxLimits(a, c, i)
        toggle(adults, a > 1 && i < a, limits.canAddAdult)
        toggle(children, c > 0, limits.canAddChild)
        toggle(infants, i > 0, limits.canAddInfant)
    }

    private fun toggle(selector: PaxSelector, minus: Boolean, plus: Boolean) {
        if (minus) selector.enableMinusButton() else selector.dimMinusButton()
        if (plus) selector.enablePlusButton() else selector.dimPlusButton()
    }

    private fun search() {
        val origin = airportSelector.departureAirportCode.text.toString()
        val destination = airportSelector.arrivalAirportCode.text.toString()
        val message = when {
            airportOf(origin) == null || airportOf(destination) == null -> "tx_merciapps_select_airports"
            origin == destination -> "tx_merciapps_same_airports"
            else -> dateProblem(departureDate, if (roundTrip) returnDate else null, roundTrip)
        }
        if (message != null) {
            error.text = LocalizedStrings.getString(message)
            error.visibility = View.VISIBLE
            return
        }
        error.visibility = View.GONE
        val bounds = arrayListOf(SearchRequest(origin, destination, API.format(departureDate!!.time), count(adults), cabin, count(children), count(infants)))
        if (roundTrip) {
            bounds.add(SearchRequest(destination, origin, API.format(returnDate!!.time), count(adults), cabin, count(children), count(infants)))
        }
        val answers = arrayOfNulls<String>(bounds.size)
        var left = bounds.size
        bounds.forEachIndexed { index, request ->
            SearchRepository.search(request, true, this) { answer ->
                runOnUiThread {
                    answers[index] = answer
                    left--
                    if (left == 0) showResults(answers)
                }
            }
        }
    }

    private fun showResults(answers: Array<String?>) {
        if (answers.any { it == null }) {
            error.text = LocalizedStrings.getString("err_network")
            error.visibility = View.VISIBLE
            return
        }
        startActivity(Intent(this, SearchResultsActivity::class.java).putExtra(SearchResultsActivity.EXTRA_ANSWERS, answers))
    }

    /** What a search may carry. */
    class PaxLimits(val canAddAdult: Boolean, val canAddChild: Boolean, val canAddInfant: Boolean)

    companion object {
        const val MAX_SEATED = 9
        private val DISPLAY = SimpleDateFormat("dd MMM yyyy", Locale.US)
        private val API = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        fun today(): Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /** Seated passengers (adults and children) are 1 to 9; each infant travels on an adult's lap. */
        @JvmStatic
        fun paxLimits(adults: Int, children: Int, infants: Int): PaxLimits {
            val seated = adults + children
            return PaxLimits(seated < MAX_SEATED, seated < MAX_SEATED, infants < adults)
        }

        /** The label key of what is wrong with the dates, or null: a departure is needed, not in the past, and a return not before it. */
        @JvmStatic
        fun dateProblem(departure: Calendar?, returnDay: Calendar?, roundTrip: Boolean): String? = when {
            departure == null -> "tx_merciapps_select_date"
            departure.before(today()) -> "tx_merciapps_date_past"
            roundTrip && returnDay == null -> "tx_merciapps_select_return_date"
            returnDay != null && returnDay.before(departure) -> "tx_merciapps_return_before_departure"
            else -> null
        }
    }
}
