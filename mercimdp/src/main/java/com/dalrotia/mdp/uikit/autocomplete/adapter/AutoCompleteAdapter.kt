/*
 * Keeps two lists. allItems is a copy of the constructor list, and every filter searches it. items
 * is what the RecyclerView shows, and each published filter result replaces it. Binding sets the
 * typeface and visibility on both the header path and the item path, because holders are reused. A
 * filter pass lowercases the text and matches it against each item's non-null code and names.
 * Publishing refreshes the whole list and tells the empty-state listener whether nothing matched.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aero.sita.lab.resmobileweb.android.mh.R
import com.dalrotia.mdp.reduxAppStore.models.autocomplete.ListObject
import com.dalrotia.mdp.uikit.autocomplete.model.AutoCompleteModel
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirportClickListener

/**
 * The rows of a picker: section headers and items. mode 1 shows the name, 2 the code and the name,
 * 3 also the secondary name. The filter keeps the items whose code or names contain the text
 * (headers go); an empty result is told to the empty-state listener.
 */
class AutoCompleteAdapter(
    private val context: Context,
    private var items: ArrayList<ListObject>,
    private val mode: Int,
    private val model: AutoCompleteModel
) : RecyclerView.Adapter<AutoCompleteAdapter.RowHolder>(), Filterable {

    /**
     * Called after each published filter, with true when no item matched.
     */
    interface EmptyStateListener {
        fun showEmptyView(emptySet: Boolean)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.autoCompleteRowTitle)
        val subtitle: TextView = view.findViewById(R.id.autoCompleteRowSubtitle)
    }

    /**
     * A copy made at construction, so each filter searches the full original list even after items
     * has been narrowed.
     */
    private val allItems = ArrayList(items)
    private var itemClickListener: NearbyAirportClickListener? = null
    private var emptyStateListener: EmptyStateListener? = null

    fun setItemClickListener(listener: NearbyAirportClickListener) {
        itemClickListener = listener
    }

    fun setEmptyStateListener(listener: EmptyStateListener) {
        emptyStateListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.auto_complete_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // Headers are bold, have no subtitle and clear any click listener a reused holder may
        // carry.
        if (item.isHeader) {
            holder.title.text = item.primaryName
            holder.title.setTypeface(null, Typeface.BOLD)
            holder.subtitle.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            return
        }
        // Reset to normal, since a reused holder may have shown a header.
        holder.title.setTypeface(null, Typeface.NORMAL)
        // Mode 2 with code KUL and name Kuala Lumpur gives "KUL  Kuala Lumpur", with two spaces;
        // mode 1 gives just the name.
        holder.title.text = if (mode == 1) item.primaryName else "${item.codeName}  ${item.primaryName}"
        holder.subtitle.text = item.secondaryName
        holder.subtitle.visibility = if (mode == 3 && !item.secondaryName.isNullOrEmpty()) View.VISIBLE else View.GONE
        // A zero color leaves the layout's text color in place.
        if (model.tagTextColor != 0) holder.title.setTextColor(model.tagTextColor)
        // adapterPosition is read at tap time, so it gives the row's current position.
        holder.itemView.setOnClickListener { itemClickListener?.onListItemClick(item, holder.adapterPosition) }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or empty constraint matches every non-header item, since every string
            // contains the empty text.
            val text = constraint?.toString()?.lowercase() ?: ""
            val found = allItems.filter { item ->
                !item.isHeader && listOfNotNull(item.codeName, item.primaryName, item.secondaryName)
                    .any { it.lowercase().contains(text) }
            }
            return FilterResults().apply {
                values = ArrayList(found)
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // values is always the ArrayList built in performFiltering, so the cast holds.
            items = results.values as ArrayList<ListObject>
            notifyDataSetChanged()
            emptyStateListener?.showEmptyView(items.isEmpty())
        }
    }
}
