/*
 * Keeps a TabView in step with a ViewPager by selecting the tab at the same index whenever a page
 * is selected; the scroll callbacks do nothing.
 */
package com.mh.mobileapp.voucher.base;

import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.uikit.tabview.TabView;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

public final class TabViewPageListener implements ViewPager.OnPageChangeListener {
    final TabView tabView;

    TabViewPageListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        CustomTabLayout.TabItem tabItem = this.tabView.getTabLayout().getTabAt(position);
        // The null check skips pages that have no tab at the same position.
        if (tabItem != null) {
            tabItem.select();
        }
    }
}
