/*
 * One-shot layout listener that, after the TabView's first layout, sets the tab indicator width to
 * an equal share of the tab layout's measured width and selects the first tab.
 */
package com.mh.mobileapp.voucher.base;

import android.view.ViewTreeObserver;

import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;
import com.dalrotia.mdp.uikit.tabview.TabView;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

import java.util.ArrayList;

public final class TabIndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabView tabView;
    final ArrayList<TabViewObject> tabList;

    TabIndicatorLayoutListener(TabView tabView, ArrayList<TabViewObject> tabList) {
        this.tabView = tabView;
        this.tabList = tabList;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Unregisters first so the resize and selection run only once.
        this.tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Integer division gives each tab an equal share: for example, 900 px across 3 tabs gives
        // a 300 px indicator.
        this.tabView.getTabLayout().setSelectedTabIndicatorWidth((this.tabView.getTabLayout().getMeasuredWidth()) / this.tabList.size());
        CustomTabLayout.TabItem tabItem = this.tabView.getTabLayout().getTabAt(0);
        if (tabItem != null) {
            tabItem.select();
        }
    }
}
