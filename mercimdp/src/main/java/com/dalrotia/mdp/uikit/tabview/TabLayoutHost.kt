package com.dalrotia.mdp.uikit.tabview

import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout

/** A view that shows tabs of TabViewObjects in a CustomTabLayout and tells which one is picked. */
interface TabLayoutHost {
    var onTabSelected: ((TabViewObject) -> Unit)?
    var tabLayout: CustomTabLayout
    var tabList: ArrayList<TabViewObject>
}
