/*
 * Pages through a fixed list of prebuilt views inside a VerticalViewPager. instantiateItem adds
 * the view at a position to the container, and destroyItem removes it. State saving, restoring and
 * the update brackets do nothing.
 */
package aero.developer.iTravel.foo.modules.calendar;

import aero.developer.iTravel.foo.modules.calendar.verticalViewPager.PagerAdapter;
import aero.developer.iTravel.foo.modules.calendar.verticalViewPager.VerticalViewPager;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import java.util.List;

public class PagerAdapterCalendar extends PagerAdapter {
	protected transient Context mContext;
	/**
	 * Held by reference, not copied, so getCount follows later changes to the caller's list.
	 */
	private List<View> mLayoutArray;

	public PagerAdapterCalendar(Context context, List<View> layoutArray) {
		
		mContext = context;
		mLayoutArray = layoutArray;
	}

	@Override
	public int getCount() {
		return mLayoutArray.size();
	}

	public View getItemViewAt(int position) {
		// Positions past the list end yield null instead of throwing.
		if (mLayoutArray.size() > position) {
			return mLayoutArray.get(position);
		}
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {

		View view = null;
		if (mLayoutArray.size() > position) {
			// The view itself is returned as the page key, which is why isViewFromObject can
			// compare by reference.
			view = mLayoutArray.get(position);
			((VerticalViewPager) container).addView(view, 0);
		}
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object view) {
		((VerticalViewPager) container).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
