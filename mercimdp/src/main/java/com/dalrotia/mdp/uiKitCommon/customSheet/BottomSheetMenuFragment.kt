package com.dalrotia.mdp.uiKitCommon.customSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet menu: the sections in a grid each, the footer entry (e.g. log out) below them. A
 * chosen entry closes the sheet and goes to the listener.
 */
class BottomSheetMenuFragment(
    private val sections: ArrayList<SheetSection>,
    private val footerItem: SheetItem?
) : BottomSheetDialogFragment() {

    /** For the system's recreation of a shown sheet, which has lost its entries and listener. */
    constructor() : this(ArrayList(), null)

    interface OnItemSelectedListener {
        fun onItemSelected(item: SheetItem)
    }

    private var listener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system (rotation, process restore): nothing to pick, so the sheet closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val adapter = CustomSheetGroupAdapter(inflater.context, sections, footerItem)
        adapter.setFooterClickListener(object : CustomSheetGroupAdapter.FooterClickListener {
            override fun onItemSelected(sheetItem: SheetItem) {
                listener?.onItemSelected(sheetItem)
                dismissAllowingStateLoss()
            }
        })
        list.adapter = adapter
        return list
    }
}
