/*
 * Shows a list of passengers in the same row layout the flight list uses, with the name as title
 * and the type as subtitle.
 */
package com.dalrotia.amadeuscheckout.views.a

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.amadeuscheckout.R
import com.dalrotia.amadeuscheckout.datamodel.PassengerDetails

/** The booking's passengers: name, then type. */
class PassengerDetailsAdapter(private val passengers: List<PassengerDetails>) :
    RecyclerView.Adapter<PassengerDetailsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.detail_title)
        val subtitle: TextView = view.findViewById(R.id.detail_subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The row is inflated without attaching, because RecyclerView adds it to the parent
        // itself.
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.am_item_booking_detail, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val passenger = passengers[position]
        holder.title.text = passenger.name
        holder.subtitle.text = passenger.type
    }

    /**
     * One row per passenger, taken from the list given at construction, and the adapter never
     * signals changes itself.
     */
    override fun getItemCount(): Int = passengers.size
}
