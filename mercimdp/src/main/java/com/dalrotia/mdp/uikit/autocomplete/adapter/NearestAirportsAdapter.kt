/*
 * Lists nearby airports for an autocomplete. shown starts as a copy of every airport, and
 * filterAirports swaps in the matches and redraws all rows. Each bound row shows the code and name
 * and reports its tap to the listener.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import aero.sita.lab.resmobileweb.android.mh.R
import com.dalrotia.mdp.uikit.autocomplete.model.AutoCompleteModel
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirport
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirportClickListener

/** The airports near the device, narrowed by the typed text (code or name). */
class NearestAirportsAdapter(
    private val context: Context,
    private val airports: MutableList<NearbyAirport>,
    private val model: AutoCompleteModel,
    private val listener: NearbyAirportClickListener
) : RecyclerView.Adapter<AutoCompleteAdapter.RowHolder>() {

    private var shown: List<NearbyAirport> = airports.toList()

    fun filterAirports(text: String) {
        // Compares text as given with the lowercased code and name, so text must already be
        // lowercase. An airport with both fields null never matches, and empty text keeps every
        // other airport.
        shown = airports.filter { a -> listOfNotNull(a.code, a.name).any { it.lowercase().contains(text) } }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AutoCompleteAdapter.RowHolder(LayoutInflater.from(context).inflate(R.layout.auto_complete_row, parent, false))

    override fun onBindViewHolder(holder: AutoCompleteAdapter.RowHolder, position: Int) {
        val airport = shown[position]
        holder.title.text = "${airport.code}  ${airport.name}"
        holder.subtitle.visibility = View.GONE
        // The model treats 0 as unset, so in that case the layout's own colour stays.
        if (model.nearbyAirportTextColor != 0) holder.title.setTextColor(model.nearbyAirportTextColor)
        holder.itemView.setOnClickListener { listener.onAirportClick(airport) }
    }
}
