/*
 * Runs the flight search form: trip type, airports, dates, passengers and cabin live in the
 * activity's fields and views, then become one SearchRequest per bound. Every airport choice goes
 * through one shared AutoCompleteView. openPicker sets the TextViews it writes into (pickFor,
 * pickCityFor) and clears the follow-up action (onPicked) just before showing it. A search is
 * checked by the companion's pure functions (dateProblem, multiCityProblem, paxLimits), saved as
 * the latest and a recent search, sent to SearchRepository, and its answers are gathered in bound
 * order for SearchResultsActivity. Recent searches are redrawn on every resume, and a card or a
 * searchData extra refills the form through applySearch.
 */
package com.dalrotia.mdp.searchpage

import aero.sita.lab.resmobileweb.android.mh.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.reduxAppStore.models.autocomplete.ListObject
import com.dalrotia.mdp.reduxAppStore.models.search.MultiCityData
import com.dalrotia.mdp.reduxAppStore.models.search.CabinData
import com.dalrotia.mdp.reduxAppStore.models.search.SearchAirportData
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import com.dalrotia.mdp.searchpage.recentsearchcard.RecentSearchCard
import com.dalrotia.mercimdp.services.SearchEngagementScheduler
import com.dalrotia.mercimdp.services.engagement.AbandonedSearchRepository
import com.dalrotia.mercimdp.services.engagement.RecentSearchRepository
import android.widget.LinearLayout
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.formatWith
import com.dalrotia.mdp.searchpage.multicity.MultiCityView
import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject
import com.dalrotia.mdp.searchpage.paxselector.PaxSelector
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorListener
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView
import com.dalrotia.mdp.searchpage.calendar.CalendarDialog
import com.dalrotia.mdp.uikit.dateselector.DateSelector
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
    private lateinit var dateSelector: DateSelector
    private lateinit var picker: AutoCompleteView
    private lateinit var adults: PaxSelector
    private lateinit var children: PaxSelector
    private lateinit var infants: PaxSelector
    private lateinit var error: TextView
    /**
     * Set once the shared picker has had its headers and texts set up, so openPicker does that
     * only on first use.
     */
    private var pickerReady = false
    /**
     * The code and city TextViews the next picked airport is written into; onItemSelected writes
     * through these two.
     */
    private var pickFor: TextView? = null
    private var pickCityFor: TextView? = null
    /**
     * Set by the trip tabs: a return trip has roundTrip true, multi-city has multiCity true, and
     * one way has both false.
     */
    private var roundTrip = true
    private var multiCity = false
    private lateinit var multiCityView: MultiCityView
    /**
     * The multi-city flights, edited in place by the pick callbacks; filled by startMultiCity the
     * first time the multi-city tab is chosen with an empty list, or replaced by applySearch.
     */
    private val flights = ArrayList<MultiCityData>()
    /**
     * Runs once after the next airport pick and is then cleared; only multi-city picks set it.
     */
    private var onPicked: (() -> Unit)? = null
    /**
     * The cabin code read by saveSearch and by every SearchRequest; it changes only through the
     * cabin tabs.
     */
    private var cabin = "ECONOMY"
    /**
     * Null until the calendar returns a day or applySearch restores one; dateProblem rejects a
     * search while departureDate is null.
     */
    private var departureDate: Calendar? = null
    private var returnDate: Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        findViewById<TextView>(R.id.searchTitle).text = LocalizedStrings.getString("tx_merciapps_book_flight")
        airportSelector = findViewById(R.id.airportSelector)
        dateSelector = findViewById(R.id.dateSelector)
        picker = findViewById(R.id.airportPicker)
        adults = findViewById(R.id.paxAdults)
        children = findViewById(R.id.paxChildren)
        infants = findViewById(R.id.paxInfants)
        error = findViewById(R.id.searchError)
        multiCityView = findViewById(R.id.multiCityView)

        setupTripTypes()
        setupAirports()
        setupDates()
        setupPassengers()
        setupCabins()
        findViewById<ActionButton>(R.id.searchButton).apply {
            text = LocalizedStrings.getString("tx_merciapps_search_flights")
            setOnClickListener { search() }
        }
        // A search passed in the intent, as JSON under searchData in a bundle extra also named
        // searchData, is applied only inside the load callback, after the global lists have
        // loaded.
        intent.getBundleExtra("searchData")?.getString("searchData")?.let { json ->
            SearchGlobalLists.load(this) { applySearch(GsonHolder.defaultGson().fromJson(json, SearchData::class.java)) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redrawn on each resume, so a search saved just before opening the results shows as a
        // card on return.
        showRecentSearches()
    }

    private fun setupTripTypes() {
        val tabs = findViewById<TabView>(R.id.tripTypeTabs)
        tabs.setup(arrayListOf(
            TabViewObject("R", LocalizedStrings.getString("tx_merciapps_return_trip")),
            TabViewObject("O", LocalizedStrings.getString("tx_merciapps_one_way")),
            TabViewObject("M", LocalizedStrings.getString("tx_merciapps_multi_city"))
        ))
        // Multi-city hides the single-trip selectors and shows the flight list. Flights are
        // created only when the list is empty, so switching away and back keeps earlier edits.
        // showDates runs for every tab because one way and return draw the date selector
        // differently.
        tabs.onTabSelected = { tab ->
            roundTrip = tab.type == "R"
            multiCity = tab.type == "M"
            airportSelector.visibility = if (multiCity) View.GONE else View.VISIBLE
            dateSelector.visibility = if (multiCity) View.GONE else View.VISIBLE
            multiCityView.visibility = if (multiCity) View.VISIBLE else View.GONE
            if (multiCity && flights.isEmpty()) startMultiCity()
            showDates()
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
        // The home airport fills the departure once the lists load; if its code is not in the
        // lists, the departure stays unchanged.
        val origin = LocalizedStrings.get("defaultOrigin")
        SearchGlobalLists.load(this) {
            airportOf(origin)?.let { show(airportSelector.departureAirportCode, airportSelector.departureAirportCity, it) }
        }
        // Both ends share the one picker, and each listener points it at the TextViews of its own
        // end.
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
                // An item is a #-separated string with the code first, then two names. The third
                // part is used unless it is missing or the text null: "AAA#Name#City" gives AAA
                // and City, and "AAA#Name#null" gives AAA and Name.
                val parts = item.split("#")
                pickFor?.text = parts[0]
                pickCityFor?.text = parts.getOrNull(2)?.takeIf { it != "null" } ?: parts.getOrNull(1)
                picker.visibility = View.GONE
                // The fields are written before onPicked runs because the multi-city action reads
                // the picked code back from them; clearing onPicked keeps a later single-trip pick
                // from repeating it.
                onPicked?.invoke()
                onPicked = null
            }
        })
    }

    private fun openPicker(code: TextView, city: TextView) {
        // Cleared first so a pending multi-city action never fires for another field;
        // pickFlightAirport must therefore set onPicked after this call.
        onPicked = null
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
        // The items are rebuilt from the global lists on every opening, and each item's position
        // is its index in that array.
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
        // With no airports loaded yet, the picker is not shown and the fields stay as they are.
        if (items.isEmpty()) return
        picker.setData(items)
        picker.visibility = View.VISIBLE
    }

    /**
     * Searches the global lists one entry at a time for the code and returns only code and city;
     * search treats a null result as an unknown airport.
     */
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

    /** The dates: the form's date selector opens the calendar. */
    private fun setupDates() {
        // The showDates call below draws the empty state, because departureDate is still null
        // during onCreate.
        dateSelector.titleView.text = LocalizedStrings.getString("tx_merciapps_travel_dates")
        dateSelector.deptEmpty.text = LocalizedStrings.getString("tx_merciapps_departure")
        dateSelector.arrEmpty.text = LocalizedStrings.getString("tx_merciapps_return")
        showDates()
        dateSelector.dateSelectorView.setOnClickListener {
            // The calendar opens with the current airport codes, used for its fares, and the
            // current dates. It is one way whenever the trip is not a return, and Done replaces
            // both dates, either possibly with null.
            CalendarDialog(this, if (roundTrip) "R" else "O", airportSelector.departureAirportCode.text.toString(),
                airportSelector.arrivalAirportCode.text.toString(), departureDate, returnDate) { departure, returnDay ->
                departureDate = departure
                returnDate = returnDay
                showDates()
            }.show()
        }
    }

    /**
     * Multi-city also draws as one way, even though the selector is then hidden.
     */
    private fun showDates() = CalendarDialog.showDates(dateSelector, if (roundTrip) "R" else "O", departureDate, returnDate)

    private fun setupPassengers() {
        // Starts with one adult and no children or infants, then sets the buttons for those
        // counts.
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
        // Every counter change re-evaluates all three selectors, since the adult and infant limits
        // depend on each other.
        selector.counterView.setOnCounterChange { _, _ ->
            applyPaxLimits()
            kotlin.Unit
        }
    }

    /**
     * Reads the counter's text, not counterValue; text that is not a number counts as 0.
     */
    private fun count(selector: PaxSelector): Int = selector.counterView.counterTextView.text.toString().toIntOrNull() ?: 0

    /** The passenger rules: 1 to 9 seated passengers (adults and children), at most one infant per adult. */
    private fun applyPaxLimits() {
        val a = count(adults)
        val c = count(children)
        val i = count(infants)
        val limits = paxLimits(a, c, i)
        // An adult can be removed only when there are more than one and while infants stay below
        // adults. With 2 adults and 2 infants, the adult minus is dimmed until an infant is
        // removed.
        toggle(adults, a > 1 && i < a, limits.canAddAdult)
        toggle(children, c > 0, limits.canAddChild)
        toggle(infants, i > 0, limits.canAddInfant)
    }

    private fun toggle(selector: PaxSelector, minus: Boolean, plus: Boolean) {
        if (minus) selector.enableMinusButton() else selector.dimMinusButton()
        if (plus) selector.enablePlusButton() else selector.dimPlusButton()
    }

    /** Multi-city: two flights, the first from the site's home airport, on the default day. */
    private fun startMultiCity() {
        // The first flight takes the home airport when its code is in the lists and empty fields
        // otherwise; both flights start with empty day strings and 0L.
        val home = airportOf(LocalizedStrings.get("defaultOrigin"))
        flights.add(MultiCityData(home?.codeName ?: "", home?.secondaryName ?: "", home?.codeName ?: "", "", "", "", "", "", 0L, false))
        flights.add(MultiCityData("", "", "", "", "", "", "", "", 0L, false))
        // Each added flight departs from the last flight's arrival and copies its day strings, so
        // a new flight starts on the previous flight's day; the list is redrawn from the new
        // flight.
        multiCityView.setOnAddFlightButtonClicked {
            val last = flights.last()
            flights.add(MultiCityData(last.arrivalCode, last.arrivalSubTitle, last.arrivalCode, "", "", "", last.dateUIString, last.dateParamString, 0L, false))
            showFlights(flights.size - 1)
            kotlin.Unit
        }
        showFlights(0)
    }

    private fun showFlights(from: Int) {
        // The callbacks handle departure pick, arrival pick, removal and day pick for the flight
        // at the given index. Removal drops that flight and redraws from the same index.
        multiCityView.setMultiCityList(flights, from,
            { selector, index -> pickFlightAirport(selector, index, true) },
            { selector, index -> pickFlightAirport(selector, index, false) },
            { index ->
                flights.removeAt(index)
                showFlights(index)
            },
            { flight, index -> pickFlightDay(flight, index) })
    }

    /** An airport of a flight; an arrival also starts the next flight when that has no departure yet. */
    private fun pickFlightAirport(selector: AirportSelector, index: Int, departure: Boolean) {
        // openPicker clears onPicked, so the action below must be assigned after it.
        if (departure) openPicker(selector.departureAirportCode, selector.departureAirportCity)
        else openPicker(selector.arrivalAirportCode, selector.arrivalAirportCity)
        // Runs after onItemSelected has written the chosen code and city into this selector's
        // TextViews, and copies them into flights[index].
        onPicked = {
            val flight = flights[index]
            val code = (if (departure) selector.departureAirportCode else selector.arrivalAirportCode).text.toString()
            val city = (if (departure) selector.departureAirportCity else selector.arrivalAirportCity).text.toString()
            if (departure) {
                flight.departureCode = code
                flight.departureTitle = code
                flight.departureSubTitle = city
            } else {
                flight.arrivalCode = code
                flight.arrivalTitle = code
                flight.arrivalSubTitle = city
                // Only an empty departure on the next flight is filled, so a departure already
                // chosen there is kept.
                flights.getOrNull(index + 1)?.takeIf { it.departureCode.isEmpty() }?.let { next ->
                    next.departureCode = code
                    next.departureTitle = code
                    next.departureSubTitle = city
                }
            }
            showFlights(index)
        }
    }

    private fun pickFlightDay(flight: MultiCityData, index: Int) {
        val start = Calendar.getInstance()
        // The calendar opens on the flight's saved day; an empty or unparsable day string leaves
        // it on the current moment.
        runCatching { API.parse(flight.dateParamString) }.getOrNull()?.let { start.time = it }
        // Always a one-way calendar with no return day; Done without a chosen day leaves the
        // flight's date as it was but still redraws.
        CalendarDialog(this, "O", flight.departureCode, flight.arrivalCode, start, null) { day, _ ->
            day?.let { flight.setDateFields(it.time) }
            showFlights(index)
        }.show()
    }

    private fun search() {
        if (multiCity) {
            searchFlights()
            return
        }
        val origin = airportSelector.departureAirportCode.text.toString()
        val destination = airportSelector.arrivalAirportCode.text.toString()
        // The first failing check wins: unknown airports, then identical airports, then the dates.
        // The return date is checked only for a return trip.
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
        // departureDate is non-null here because dateProblem returned null, and returnDate is
        // non-null for a return trip for the same reason. Every bound carries the same passenger
        // counts and cabin.
        val bounds = arrayListOf(SearchRequest(origin, destination, API.format(departureDate!!.time), count(adults), cabin, count(children), count(infants)))
        if (roundTrip) {
            // The return bound swaps origin and destination.
            bounds.add(SearchRequest(destination, origin, API.format(returnDate!!.time), count(adults), cabin, count(children), count(infants)))
        }
        // Two titles are always passed; a one-way search has a single answer, so only the first
        // title is shown.
        val titles = arrayOf(LocalizedStrings.getString("tx_merciapps_outbound"), LocalizedStrings.getString("tx_merciapps_inbound"))
        run(bounds, titles)
    }

    private fun searchFlights() {
        // The flight limit comes from config when it parses as a number, otherwise MAX_FLIGHTS.
        val max = LocalizedStrings.get("multicityMaxCityPair").toIntOrNull() ?: MAX_FLIGHTS
        // Today is passed as a yyyy-MM-dd string because the checks compare the flights' day
        // strings as text.
        val message = multiCityProblem(flights.map { Leg(it.departureCode, it.arrivalCode, it.dateParamString) }, API.format(today().time), max)
        if (message != null) {
            error.text = LocalizedStrings.getString(message)
            error.visibility = View.VISIBLE
            return
        }
        error.visibility = View.GONE
        val bounds = flights.map { SearchRequest(it.departureCode, it.arrivalCode, it.dateParamString, count(adults), cabin, count(children), count(infants)) }
        // Titles are numbered from 1, each being the localized word for flight followed by its
        // number.
        run(bounds, Array(bounds.size) { "${LocalizedStrings.getString("tx_merciapps_flight")} ${it + 1}" })
    }

    private fun run(bounds: List<SearchRequest>, titles: Array<String>) {
        // The search is saved before any request is sent, whatever answers come back.
        saveSearch()
        // Answers are stored by bound index, so they keep request order however they arrive. left
        // is changed only on the UI thread, so only the last answer's callback shows the results.
        val answers = arrayOfNulls<String>(bounds.size)
        var left = bounds.size
        bounds.forEachIndexed { index, request ->
            SearchRepository.search(request, true, this) { answer ->
                runOnUiThread {
                    answers[index] = answer
                    left--
                    if (left == 0) showResults(answers, titles)
                }
            }
        }
    }

    private fun showResults(answers: Array<String?>, titles: Array<String>) {
        // A single missing answer fails the whole search with a network error and no navigation.
        if (answers.any { it == null }) {
            error.text = LocalizedStrings.getString("err_network")
            error.visibility = View.VISIBLE
            return
        }
        startActivity(Intent(this, SearchResultsActivity::class.java).putExtra(SearchResultsActivity.EXTRA_ANSWERS, answers)
            .putExtra(SearchResultsActivity.EXTRA_TITLES, titles))
    }

    /** The form as a search: kept as the last (abandoned until booked) and among the recent searches, whose notifications it schedules. */
    private fun saveSearch() {
        val type = if (multiCity) "M" else if (roundTrip) "R" else "O"
        val cabinData = CabinData()
        cabinData.selectedTripType = type
        // The cabin's index in the configured cabin list is used, and a code not in the list picks
        // index 0.
        cabinData.selectCabin(SearchGlobalLists.getCabinCffList().indexOfFirst { it.code == cabin }.coerceAtLeast(0), type)
        // The single-trip airport fields are stored even for multi-city, and unused dates are 0.
        // The flights go into a new list that shares the same MultiCityData objects, and the last
        // argument is true only for a return trip.
        val search = SearchData(type,
            SearchAirportData(airportSelector.departureAirportCode.text.toString(), airportSelector.departureAirportCity.text.toString(),
                airportSelector.arrivalAirportCode.text.toString(), airportSelector.arrivalAirportCity.text.toString()),
            if (multiCity) 0L else departureDate?.timeInMillis ?: 0L, if (roundTrip && !multiCity) returnDate?.timeInMillis ?: 0L else 0L,
            if (multiCity) ArrayList(flights) else ArrayList(), count(adults), count(children), count(infants), cabinData, type == "R")
        // Saved both as the latest search and among the recent searches, and only then is the
        // scheduler told.
        AbandonedSearchRepository.save(search)
        RecentSearchRepository.save(search)
        SearchEngagementScheduler.onSearchSaved(this)
    }

    /** The recent searches as cards above the form; a card fills the form with its search. */
    private fun showRecentSearches() {
        val list = findViewById<LinearLayout>(R.id.recentSearches)
        // Emptied on each read so repeated resumes do not stack cards, and hidden when there are
        // no searches.
        RecentSearchRepository.read { searches ->
            list.removeAllViews()
            list.visibility = if (searches.isEmpty()) View.GONE else View.VISIBLE
            if (searches.isEmpty()) return@read
            list.addView(TextView(this).apply { text = LocalizedStrings.getString("tx_merciapps_recent_searches") })
            for (search in searches) {
                val card = RecentSearchCard(this, null)
                val legs = search.multiCityList
                // A multi-city card shows the first origin, the last destination, the flight count
                // and each flight's display day, falling back to its yyyy-MM-dd day. Three flights
                // read as "3 x" followed by the localized word for flight.
                if (search.tripType == "M" && legs.isNotEmpty()) {
                    card.departureCode.text = legs.first().departureCode
                    card.arrivalCode.text = legs.last().arrivalCode
                    card.cityCountView.text = "${legs.size} x ${LocalizedStrings.getString("tx_merciapps_flight")}"
                    card.cityCountView.visibility = View.VISIBLE
                    card.dateText.text = legs.joinToString(" - ") { it.dateUIString.ifEmpty { it.dateParamString } }
                } else {
                    card.departureCode.text = search.airportData.departureCodes
                    card.arrivalCode.text = search.airportData.arrivalCodes
                    // The return day is appended only when it is set, that is non-zero.
                    card.dateText.text = CalendarDialog.DISPLAY.format(search.departureTime) + if (search.returnTime != 0L) " - " + CalendarDialog.DISPLAY.format(search.returnTime) else ""
                }
                card.cabinText.text = search.cabinData.selectedCabin.name
                // The passenger count shown is adults plus children plus infants, put into the
                // localized label.
                card.paxText.text = LocalizedStrings.getString("tx_merciapps_pax_count").formatWith(listOf("${search.adults + search.children + search.infants}"))
                card.recentSearchLayout.setOnClickListener { applySearch(search) }
                list.addView(card)
            }
        }
    }

    /** The form filled with a search (a recent search's card, or the search a notification brings). */
    private fun applySearch(search: SearchData) {
        val tripTabs = findViewById<TabView>(R.id.tripTypeTabs)
        // The trip tab is found by position in R, O, M, and an unknown type selects the first tab.
        tripTabs.tabLayout.getTabAt(listOf("R", "O", "M").indexOf(search.tripType).coerceAtLeast(0))?.select()
        // A multi-city search with no flights falls through to the single-trip branch.
        if (search.tripType == "M" && search.multiCityList.isNotEmpty()) {
            flights.clear()
            flights.addAll(search.multiCityList)
            showFlights(0)
        } else {
            airportSelector.departureAirportCode.text = search.airportData.departureCodes
            airportSelector.departureAirportCity.text = search.airportData.departureTitle
            airportSelector.arrivalAirportCode.text = search.airportData.arrivalCodes
            airportSelector.arrivalAirportCity.text = search.airportData.arrivalTitle
            // A stored time of 0 means no date and is restored as null.
            departureDate = search.departureTime.takeIf { it != 0L }?.let { t -> Calendar.getInstance().apply { timeInMillis = t } }
            returnDate = search.returnTime.takeIf { it != 0L }?.let { t -> Calendar.getInstance().apply { timeInMillis = t } }
            showDates()
        }
        // Counters get both text and counterValue, because count reads the text; the limits are
        // reapplied after all three are set.
        for ((selector, value) in listOf(adults to search.adults, children to search.children, infants to search.infants)) {
            selector.counterView.counterTextView.text = value.toString()
            selector.counterView.counterValue = value
        }
        applyPaxLimits()
        val cabinCode = search.cabinData.selectedCabin.code
        val cabinTabs = findViewById<TabView>(R.id.cabinTabs)
        // A cabin tab is selected only when the stored code is one of the tabs; otherwise the tabs
        // are left as they are.
        cabinTabs.tabList.indexOfFirst { it.type == cabinCode }.takeIf { it >= 0 }?.let { cabinTabs.tabLayout.getTabAt(it)?.select() }
    }

    /** A flight of a multi-city search: from, to, and its day (yyyy-MM-dd). */
    class Leg(val origin: String, val destination: String, val date: String)

    /** What a search may carry. */
    class PaxLimits(val canAddAdult: Boolean, val canAddChild: Boolean, val canAddInfant: Boolean)

    companion object {
        /**
         * The most adults plus children a search may carry; infants do not count toward it.
         */
        const val MAX_SEATED = 9
        const val MAX_FLIGHTS = 4
        /**
         * Day format for the requests and the multi-city day strings; yyyy-MM-dd sorts as text in
         * date order, which multiCityProblem relies on.
         */
        private val API = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /**
         * Midnight of the current day in the default time zone, so a departure at midnight today
         * is not before it.
         */
        fun today(): Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /** Seated passengers (adults and children) are 1 to 9; each infant travels on an adult's lap. */
        @JvmStatic
        fun paxLimits(adults: Int, children: Int, infants: Int): PaxLimits {
            // An adult or a child can be added only while seated is under 9, so 5 adults and 4
            // children turn both plus buttons off. An infant can be added only while infants are
            // fewer than adults.
            val seated = adults + children
            return PaxLimits(seated < MAX_SEATED, seated < MAX_SEATED, infants < adults)
        }

        /**
         * The label key of what is wrong with a multi-city search, or null: 2 to max flights, each
         * between two airports, none before today (yyyy-MM-dd) and none before the one before it.
         */
        @JvmStatic
        fun multiCityProblem(legs: List<Leg>, today: String, max: Int): String? = when {
            // Checks run in order and the first match is returned; the count is checked first, so
            // first() below always has a flight.
            legs.size < 2 || legs.size > max -> "tx_merciapps_flight_count"
            legs.any { it.origin.isEmpty() || it.destination.isEmpty() } -> "tx_merciapps_select_airports"
            legs.any { it.origin == it.destination } -> "tx_merciapps_same_airports"
            // Only the first flight is compared with today, and the next check keeps the later
            // flights in order. Because days compare as text, an empty first day sorts before any
            // date and gives date_past.
            legs.first().date < today -> "tx_merciapps_date_past"
            // Each flight is compared with the one before it, and equal days pass; a flight on the
            // day before its predecessor's day gives out of order.
            legs.zipWithNext().any { (a, b) -> b.date < a.date } -> "tx_merciapps_flights_out_of_order"
            else -> null
        }

        /** The label key of what is wrong with the dates, or null: a departure is needed, not in the past, and a return not before it. */
        @JvmStatic
        fun dateProblem(departure: Calendar?, returnDay: Calendar?, roundTrip: Boolean): String? = when {
            departure == null -> "tx_merciapps_select_date"
            // A departure at midnight today is not before today(), so today is allowed.
            departure.before(today()) -> "tx_merciapps_date_past"
            roundTrip && returnDay == null -> "tx_merciapps_select_return_date"
            // The return may fall on the departure day. It is checked whenever given, and search
            // passes null for one way.
            returnDay != null && returnDay.before(departure) -> "tx_merciapps_return_before_departure"
            else -> null
        }
    }
}
