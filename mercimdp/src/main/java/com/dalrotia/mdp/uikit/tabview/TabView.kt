/*
 * Hosts a CustomTabLayout whose tabs are built from TabViewObject entries, each shown as a custom
 * view with a title and an optional subtitle. setup rebuilds the tabs, marks disabled ones, and
 * registers one selection listener that maps a tab back to its entry by title text and forwards
 * enabled entries to onTabSelected. tabLayout is assigned in onFinishInflate, so setup, clearTabs
 * and resetTabs must only be called after that.
 */
package com.dalrotia.mdp.uikit.tabview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout
import shared.app.modules.common.style.theme.ThemeManager as ThemeColors
import shared.app.modules.common.style.applyStyle as applyTextStyle
import shared.app.modules.common.style.applyThemeBackground
import app.common.base.uikit.R
import app.common.base.uikit.databinding.TabViewBinding

class TabView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), TabLayoutHost {
    /**
     * Invoked only for enabled entries whose title matches the selected tab.
     */
    override var onTabSelected: ((TabViewObject) -> Unit)? = null
    override lateinit var tabLayout: CustomTabLayout


    override var tabList = ArrayList<TabViewObject>()
    /**
     * Kept so the next setup call can remove it before adding its own.
     */
    private var tabSelectedListener: CustomTabLayout.OnTabSelectedListener? = null
    private val binding: TabViewBinding =
        TabViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Inflated without attaching so the tab owns the view; the subtitle is shown only when
     * additionalInfo is non-empty, otherwise it keeps the visibility from the layout.
     */
    private fun createTabView(tabLayout: CustomTabLayout, tabViewObject: TabViewObject): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.tab_item, tabLayout, false)

        val tab1 = view.findViewById<TextView>(R.id.tab_title).apply {
            applyTextStyle("tabNormalText", this@TabView.context)
        }

        val tab2 = view.findViewById<TextView>(R.id.tab_subtitle).apply {
            applyTextStyle("tabNormalText", this@TabView.context)
        }
        tab1.text = tabViewObject.title
        if (tabViewObject.additionalInfo.isNotEmpty()) {
            tab2.visibility = VISIBLE
            tab2.text = tabViewObject.additionalInfo
        }
        return view
    }

    fun clearTabs() {
        tabLayout.clearTabs()
    }

    fun resetTabs() {
        tabLayout.resetTabs()
    }

    /**
     * tabLayout becomes usable from here on; binding was already inflated during construction.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = binding.tabViewLayout
        tabLayout.setSelectedTabIndicatorHeight(2.dpToPx().toInt())
    }

    fun setup(tabList: ArrayList<TabViewObject>) {
        this.tabList = tabList
        // An empty list is stored but returns before touching the existing tabs or listener.
        if (this.tabList.isEmpty()) return

        tabLayout.removeAllTabs()

        for (tabViewObject in tabList) {
            val tab = binding.tabViewLayout.newTab()

            tab.setCustomView(createTabView(binding.tabViewLayout, tabViewObject))
            // Each tab is explicitly enabled first, then disabled when its entry says so.
            tab.setDisabled(false)
            if (tabViewObject.isDisabled) {
                tab.setDisabled(true)
            }
            tabLayout.addTab(tab)
        }
        // Each setup call replaces the listener of the previous one.
        tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabLayout.addOnTabSelectedListener(object : CustomTabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: CustomTabLayout.Tab) {
                // The title text is the only link back to the entry, and a missing view or text
                // yields the string "null". The loop uses the list passed to this setup call, and
                // with duplicate titles the first enabled match wins.
                val title = "${tab.getCustomView()?.findViewById<TextView>(R.id.tab_title)?.text}"
              for(tabViewObject in tabList){
                  if (title == tabViewObject.title && !tabViewObject.isDisabled) {
                      this@TabView.onTabSelected?.invoke(tabViewObject)
                      break;
                  }
              }
            }

            override fun onTabReselected(tab: CustomTabLayout.Tab) {}

            override fun onTabUnselected(tab: CustomTabLayout.Tab) {}
        }.also { tabSelectedListener = it })
        tabLayout.applyThemeBackground("tabBg")
        val color = ThemeColors.getColors("tabActiveBorder")
        // Only the first theme color is used; when the list is empty the indicator color is left
        // unchanged.
        if(color.isNotEmpty()) tabLayout.setSelectedTabIndicatorColor(Color.parseColor(color[0]))
    }

}
