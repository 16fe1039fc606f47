/*
 * Keeps its own copy of the flights it is given and binds each one into a row. A row has a title
 * numbered from one, a remove action, an airport selector and a date. Taps go back through the
 * constructor callbacks with the row's position at the moment of the tap. The list changes one
 * flight at a time through addCity and removeCityAt, or all at once through updateList, and each
 * change also rebinds the rows it may affect. getMultiCityList hands out the list the rows are
 * drawn from.
 */
package com.dalrotia.mdp.searchpage.multicity

import aero.sita.lab.resmobileweb.android.mh.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.mdp.reduxAppStore.models.search.MultiCityData
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import shared.app.core.data.config.LocalizedStrings

/**
 * The flights of a multi-city search, each with its airports and day. A tap on an airport, on the
 * day or on remove is told with the flight's position.
 */
class MultiCityAdapter(
    private val context: Context,
    list: ArrayList<MultiCityData>,
    private val onDepartureChanged: (AirportSelector, Int) -> Unit,
    private val onArrivalChanged: (AirportSelector, Int) -> Unit,
    private val onIndexChange: (Int) -> Unit,
    private val onCityChanged: (MultiCityData, Int) -> Unit
) : RecyclerView.Adapter<MultiCityAdapter.FlightHolder>() {

    class FlightHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.mcFlightTitle)
        val remove: TextView = view.findViewById(R.id.mcRemoveFlight)
        val airports: AirportSelector = view.findViewById(R.id.mcAirportSelector)
        val date: TextView = view.findViewById(R.id.mcFlightDate)
    }

    /**
     * A new list holding the same flight objects, so adding to or clearing the caller's list
     * leaves the rows alone.
     */
    private val multiCityList = ArrayList(list)

    /**
     * Returns the live list and not a copy, so a caller that changes it must also notify the
     * adapter itself.
     */
    fun getMultiCityList(): ArrayList<MultiCityData> = multiCityList

    fun addCity(city: MultiCityData) {
        multiCityList.add(city)
        notifyItemInserted(multiCityList.size - 1)
        // Rebinds every row before the new one, because their remove action depends on the count:
        // going from 2 to 3 flights shows remove on flights 1 and 2 as well.
        notifyItemRangeChanged(0, multiCityList.size - 1)
    }

    fun removeCityAt(index: Int) {
        multiCityList.removeAt(index)
        notifyItemRemoved(index)
        // Rebinds all remaining rows, so titles after the removed row are renumbered (flight 3
        // becomes flight 2), and going from 3 to 2 flights hides every remove action.
        notifyItemRangeChanged(0, multiCityList.size)
    }

    /** The list as given, shown again from position from on; done runs after. */
    fun updateList(list: ArrayList<MultiCityData>, from: Int, done: () -> Unit) {
        multiCityList.clear()
        multiCityList.addAll(list)
        // Clamps the start so the notified range stays inside the list: from 5 on a 3-flight list
        // gives start 3 and a count of 0, and a negative from gives 0.
        val start = from.coerceIn(0, multiCityList.size)
        notifyItemRangeChanged(start, multiCityList.size - start)
        done()
    }

    override fun getItemCount(): Int = multiCityList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightHolder =
        FlightHolder(LayoutInflater.from(context).inflate(R.layout.multi_city_item, parent, false))

    override fun onBindViewHolder(holder: FlightHolder, position: Int) {
        val city = multiCityList[position]
        holder.title.text = "${LocalizedStrings.getString("tx_merciapps_flight")} ${position + 1}"
        holder.remove.text = LocalizedStrings.getString("tx_merciapps_remove")
        // Remove is offered only above MIN_FLIGHTS, so the list cannot be taken below two flights
        // from a row.
        holder.remove.visibility = if (multiCityList.size > MIN_FLIGHTS) View.VISIBLE else View.GONE
        // Reads the position when the tap happens and not when the row is bound, so it stays right
        // after rows above have been added or removed.
        holder.remove.setOnClickListener { onIndexChange(holder.adapterPosition) }
        holder.airports.isMultiCityType = true
        show(holder.airports.departureAirportCode, holder.airports.departureAirportCity, city.departureCode, city.departureSubTitle)
        show(holder.airports.arrivalAirportCode, holder.airports.arrivalAirportCity, city.arrivalCode, city.arrivalSubTitle)
        holder.airports.setOnDepartureSelected { _, _ -> onDepartureChanged(holder.airports, holder.adapterPosition) }
        holder.airports.setOnArrivalSelected { _, _ -> onArrivalChanged(holder.airports, holder.adapterPosition) }
        holder.date.text = city.dateUIString
        holder.date.setOnClickListener { onCityChanged(multiCityList[holder.adapterPosition], holder.adapterPosition) }
    }

    /**
     * An empty code sets neither view, so both keep the text they already had.
     */
    private fun show(code: TextView, city: TextView, codeValue: String, cityValue: String) {
        if (codeValue.isEmpty()) return
        code.text = codeValue
        city.text = cityValue
    }

    companion object {
        const val MIN_FLIGHTS = 2
    }
}
