package com.dalrotia.mdp.uiKitCommon.customSheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.kit.R
import shared.app.modules.common.style.TextStyler

/** The grid of one sheet section: an icon over its label per entry; a tap reports the entry. */
class DayCell(private val context: Context, private val items: List<SheetItem>) :
    RecyclerView.Adapter<DayCell.ItemViewHolder>() {

    interface RangeState {
        fun onItemClicked(item: SheetItem, position: Int)
    }

    private var rangeState: RangeState? = null

    fun setRangeState(state: RangeState) {
        rangeState = state
    }

    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.iv_sheet_item)
        val label: TextView = v.findViewById(R.id.tv_sheet_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_custom_sheet_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.icon)
        holder.label.text = item.title
        TextStyler.applyStyle(holder.label, "profilemenu_itemText", context)
        holder.itemView.setOnClickListener { rangeState?.onItemClicked(item, holder.adapterPosition) }
    }
}
