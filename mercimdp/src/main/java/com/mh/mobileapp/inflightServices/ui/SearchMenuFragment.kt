/*
 * Fills the search form with localized labels and today's date. It switches between the
 * flight-number field and the route fields as the search type changes, and hands the search to the
 * hosting InflightSearchActivity. Each type change is also reported to the SearchResultListener as
 * one tag selected and the other deselected. The form keeps no search state of its own; values are
 * read from the fields on each tap.
 */
package com.mh.mobileapp.inflightServices.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import shared.app.core.data.config.LocalizedStrings
import shared.app.mobile.inflight.R
import shared.app.mobile.inflight.presenter.InflightSearchPresenter
import shared.platform.core.feature.search.callback.SearchResultListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The menu search form: by flight number or by route (origin and destination codes), the cabin and
 * the flight date (yyyy-MM-dd, today to start with). The search runs in the hosting screen.
 */
class SearchMenuFragment : Fragment() {

    /**
     * Set only by newInstance and not saved in the arguments. A fragment recreated by the system
     * therefore has none, and the tag calls are skipped.
     */
    private var listener: SearchResultListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val byFlight = view.findViewById<RadioButton>(R.id.inflightByFlight)
        byFlight.text = LocalizedStrings.getText("ui_label_by_flight_number")
        view.findViewById<RadioButton>(R.id.inflightByRoute).text = LocalizedStrings.getText("ui_label_by_route")
        view.findViewById<RadioButton>(R.id.inflightEconomy).text = LocalizedStrings.getText("ui_label_economy")
        view.findViewById<RadioButton>(R.id.inflightBusiness).text = LocalizedStrings.getText("ui_label_business")
        val flightNumber = view.findViewById<EditText>(R.id.inflightFlightNumber)
        flightNumber.hint = LocalizedStrings.getText("ui_label_flight_number")
        val origin = view.findViewById<EditText>(R.id.inflightOrigin)
        origin.hint = LocalizedStrings.getText("ui_label_from")
        val destination = view.findViewById<EditText>(R.id.inflightDestination)
        destination.hint = LocalizedStrings.getText("ui_label_to")
        val date = view.findViewById<EditText>(R.id.inflightDate)
        // Locale.US keeps the digits and the yyyy-MM-dd format fixed, whatever the device locale.
        date.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        val route = view.findViewById<View>(R.id.inflightRoute)
        // Only a type change made here alters visibility; the starting state of both fields is
        // whatever the layout sets.
        view.findViewById<RadioGroup>(R.id.inflightSearchType).setOnCheckedChangeListener { _, checked ->
            val byRoute = checked == R.id.inflightByRoute
            route.visibility = if (byRoute) View.VISIBLE else View.GONE
            flightNumber.visibility = if (byRoute) View.GONE else View.VISIBLE
            listener?.onTagSelected(if (byRoute) InflightSearchPresenter.TYPE_ROUTE else InflightSearchPresenter.TYPE_FLIGHT_NUMBER)
            listener?.onTagDeselected(if (byRoute) InflightSearchPresenter.TYPE_FLIGHT_NUMBER else InflightSearchPresenter.TYPE_ROUTE)
        }
        val search = view.findViewById<Button>(R.id.inflightSearchButton)
        search.text = LocalizedStrings.getText("ui_label_search_menu")
        search.setOnClickListener {
            // Outside an InflightSearchActivity the tap does nothing.
            val host = activity as? InflightSearchActivity ?: return@setOnClickListener
            // Business is used only when its button is checked; any other state, including none
            // checked, searches Economy.
            val cabin = if (view.findViewById<RadioButton>(R.id.inflightBusiness).isChecked) "Business" else "Economy"
            // The date is only trimmed, not checked, so whatever the field holds is passed on.
            val day = date.text.toString().trim()
            // The flight-number radio decides the kind of search; with neither radio checked, the
            // route search runs.
            if (byFlight.isChecked) {
                host.searchByFlightNumber(flightNumber.text.toString().trim(), cabin, day)
            } else {
                // Route codes are trimmed and uppercased, so " abc" becomes "ABC"; the flight
                // number above is only trimmed.
                host.searchByRoute(origin.text.toString().trim().uppercase(), destination.text.toString().trim().uppercase(), cabin, day)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: SearchResultListener) = SearchMenuFragment().apply { this.listener = listener }
    }
}
