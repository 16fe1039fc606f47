/*
 * Binds a fixed list of flights to rows of the shared booking-detail layout, one row per entry.
 * Each row's title is built from a format string and its subtitle is the departure text.
 */
package com.dalrotia.amadeuscheckout.views.a

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.amadeuscheckout.R
import com.dalrotia.amadeuscheckout.datamodel.FlightDetails

/** The booking's flights: number and route, then the departure. */
class FlightDetailsAdapter(private val flights: List<FlightDetails>) :
    RecyclerView.Adapter<FlightDetailsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.detail_title)
        val subtitle: TextView = view.findViewById(R.id.detail_subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.am_item_booking_detail, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val flight = flights[position]
        // The flight number, origin and destination are passed as format arguments in that order.
        holder.title.text = holder.itemView.context.getString(
            R.string.am_flight_route, flight.flightNumber, flight.origin, flight.destination
        )
        holder.subtitle.text = flight.departure
    }

    /**
     * The count comes straight from the list given at construction, and the adapter never signals
     * changes itself.
     */
    override fun getItemCount(): Int = flights.size
}
