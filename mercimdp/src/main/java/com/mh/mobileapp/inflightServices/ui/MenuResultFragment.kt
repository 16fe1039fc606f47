/*
 * Shows a search's menus, given as arguments, under a page header whose title also comes from the
 * arguments. Rows come from MenuRows, so each row handles its own download and open. Unlike the
 * downloaded page, this list is built once when the view is created and is not read from storage.
 */
package com.mh.mobileapp.inflightServices.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData
import shared.app.mobile.inflight.R

/** The menus a search found, under the result title; each can be downloaded and opened. */
class MenuResultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeader>(R.id.menuListHeader)
        header.visibility = View.VISIBLE
        // A missing title shows an empty header. requireArguments throws when the fragment was
        // created without arguments.
        header.getPageHeaderText().text = requireArguments().getString(TITLE) ?: ""
        header.getPageHeaderIcon().visibility = View.VISIBLE
        // The header icon is made visible and acts as back.
        header.getPageHeaderIcon().setOnClickListener { activity?.onBackPressed() }
        val list = view.findViewById<LinearLayout>(R.id.menuList)
        // No list under the key gives an empty page, not an error.
        val menus = requireArguments().getParcelableArrayList<InflightMenuData>(MENUS) ?: arrayListOf()
        for (menu in menus) list.addView(MenuRows.row(requireActivity(), menu))
    }

    companion object {
        private const val TITLE = "menu_result_title"
        private const val MENUS = "menu_result_fragment"
        private const val TYPE = "menu_result_type"

        @JvmStatic
        fun newInstance(title: String?, menus: ArrayList<InflightMenuData>, type: String?) =
            MenuResultFragment().apply { arguments = bundleOf(TITLE to title, MENUS to menus, TYPE to type) }
    }
}
