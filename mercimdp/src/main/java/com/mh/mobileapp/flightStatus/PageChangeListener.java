/*
 * Keeps the tab strip and the flight list header in step with ViewPager swipes. When a page is
 * selected, it selects the tab at the same index and then asks the activity to refresh the from/to
 * header from the stored per-day responses; scroll events are ignored.
 */
package com.mh.mobileapp.flightStatus;

import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.uikit.tabview.TabView;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;
import com.mh.mobileapp.mhUtils.network.response.FlightStatusInfoResponse;

import java.util.List;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TabView tabView;
    final FlightListActivity activity;
    final List<FlightStatusInfoResponse> infos;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The response list is kept as passed, the same list setupTabs gives to the pager adapter, so
     * the header reads the same days the pages show.
     */
    PageChangeListener(TabView tabView, FlightListActivity activity, List<FlightStatusInfoResponse> infos) {
        this.tabView = tabView;
        this.activity = activity;
        this.infos = infos;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // getTabAt can return null for an index with no tab; the header is still updated, and
        // updateHeaderTexts handles positions past the tab count.
        CustomTabLayout.TabItem tabAt = tabView.getTabLayout().getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
        FlightListActivity.access$updateHeaderTexts(activity, infos, position, tabView.getTabLayout());
    }
}
