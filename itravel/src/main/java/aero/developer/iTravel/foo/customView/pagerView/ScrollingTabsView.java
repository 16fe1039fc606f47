/*
 * Needs two calls, setAdapter and setViewPager, in either order. Tabs are built once both are set
 * and rebuilt on each later call of either. The tab count comes from the pager's adapter; the
 * TabsAdapter only supplies the view for each index. Binding makes this view the pager's
 * page-change listener, replacing any other.
 */
package aero.developer.iTravel.foo.customView.pagerView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal row of tabs, one per page of the bound pager, with views from a TabsAdapter. Tapping
 * a tab shows its page; the tab of the shown page is selected and scrolled into view.
 */
public class ScrollingTabsView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private ViewPager mPager;
	private TabsAdapter mAdapter;
	private final LinearLayout mContainer;

	public ScrollingTabsView(Context context) {
		super(context);
		mContainer = init(context);
	}

	public ScrollingTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContainer = init(context);
	}

	public ScrollingTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContainer = init(context);
	}

	private LinearLayout init(Context context) {
		setHorizontalScrollBarEnabled(false);
		// With fill viewport, the tabs' weights stretch them over the full width when together
		// they are narrower than the view.
		setFillViewport(true);
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return container;
	}

	public void setAdapter(TabsAdapter adapter) {
		mAdapter = adapter;
		if (mPager != null)
			initTabs();
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		mPager.setOnPageChangeListener(this);
		if (mAdapter != null)
			initTabs();
	}

	private void initTabs() {
		mContainer.removeAllViews();
		// A pager without an adapter leaves the row empty until setAdapter or setViewPager is
		// called again.
		if (mPager.getAdapter() == null)
			return;
		for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
			final int position = i;
			View tab = mAdapter.getView(i);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			mContainer.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		selectTab(mPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			mContainer.getChildAt(i).setSelected(i == position);
		}
		final View tab = mContainer.getChildAt(position);
		if (tab != null) {
			// Posted so the scroll runs later on the UI thread, when the tab's position and width
			// have been laid out.
			post(new Runnable() {
				@Override
				public void run() {
					// Centres the tab. For example, in a 400 px view, a 100 px tab at left 500
					// scrolls to 350; out-of-range values are clamped by the scroll view.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
