/*
 * Lists the menus stored as downloaded, one MenuRows row each, with a no-download label when there
 * are none. Menus passed as arguments only seed the field. Each onResume reads the stored list and
 * redraws the rows.
 */
package com.mh.mobileapp.inflightServices.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData
import shared.app.core.data.config.LocalizedStrings
import shared.app.mobile.inflight.R

/**
 * The downloaded menus, each opened from its row. The list is read again whenever the page comes
 * to the front, so menus downloaded from a search show up.
 */
class DownloadMenuFragment : Fragment() {

    private var menus: List<InflightMenuData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty list. Whatever is read here is replaced by the stored
        // list on resume.
        menus = arguments?.getParcelableArrayList<InflightMenuData>(MENUS) ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu_list, container, false)

    override fun onResume() {
        super.onResume()
        InflightMenus.read(InflightMenus.DOWNLOADED) { setMenuItems(it) }
    }

    fun setMenuItems(list: List<InflightMenuData>) {
        menus = list
        // The list is kept even when there is no view. With a view, the rows are cleared first, so
        // repeated calls do not stack rows.
        val view = view ?: return
        val rows = view.findViewById<LinearLayout>(R.id.menuList)
        rows.removeAllViews()
        for (menu in list) rows.addView(MenuRows.row(requireActivity(), menu))
        val empty = view.findViewById<TextView>(R.id.menuListEmpty)
        empty.text = LocalizedStrings.getText("ui_label_no_download")
        // The label text is set on each call but shown only for an empty list.
        empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val MENUS = "menus"

        @JvmStatic
        fun newInstance(menus: ArrayList<InflightMenuData>?, title: String?) =
            DownloadMenuFragment().apply { arguments = bundleOf(MENUS to menus) }
    }
}
