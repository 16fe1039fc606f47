/*
 * Sets out what a VerticalViewPager adapter provides: a page count, page objects created and
 * destroyed between startUpdate and finishUpdate, matching of views to those objects, and state
 * saving. Changes are reported to registered observers through a DataSetObservable.
 */
package aero.developer.iTravel.foo.modules.calendar.verticalViewPager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;

/**
 * Adapter for VerticalViewPager, with the container-as-View page calls of the early ViewPager
 * API. The pager registers an observer to hear notifyDataSetChanged.
 */
public abstract class PagerAdapter {

	/**
	 * Holds the registered observers. notifyDataSetChanged calls each of them in turn.
	 */
	private final DataSetObservable mObservable = new DataSetObservable();

	public abstract int getCount();

	public abstract void startUpdate(View container);

	public abstract Object instantiateItem(View container, int position);

	public abstract void destroyItem(View container, int position, Object object);

	public abstract void finishUpdate(View container);

	/**
	 * The object from instantiateItem need not be the view itself. This decides which child
	 * belongs to which object, and the pager relies on it when placing children.
	 */
	public abstract boolean isViewFromObject(View view, Object object);

	public abstract Parcelable saveState();

	public abstract void restoreState(Parcelable state, ClassLoader loader);

	public void notifyDataSetChanged() {
		mObservable.notifyChanged();
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}
}
