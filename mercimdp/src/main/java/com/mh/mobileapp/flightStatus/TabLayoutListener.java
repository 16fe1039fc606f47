/*
 * Finishes setting up the tab strip once the layout has been measured: it sizes the selection
 * indicator to one tab's share of the strip width and selects the starting tab named by the
 * tab_position extra.
 */
package com.mh.mobileapp.flightStatus;

import android.view.ViewTreeObserver;

import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;
import com.dalrotia.mdp.uikit.tabview.TabView;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

import java.util.ArrayList;

public final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabView tabView;
    final FlightListActivity activity;
    final ArrayList<TabViewObject> tabs;

    TabLayoutListener(TabView tabView, ArrayList<TabViewObject> tabs, FlightListActivity activity) {
        this.tabView = tabView;
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Removed first so that it runs only once, not on every later layout pass.
        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Integer division of the measured width by the tab count; for example, 1080 px over 5
        // tabs gives 216 px.
        tabView.getTabLayout().setSelectedTabIndicatorWidth(tabView.getTabLayout().getMeasuredWidth() / tabs.size());
        // tab_position defaults to 1, the same default setupTabs uses for the pager.
        CustomTabLayout.TabItem tabAt = tabView.getTabLayout().getTabAt(activity.getIntent().getIntExtra("tab_position", 1));
        if (tabAt != null) {
            tabAt.select();
        }
    }
}
