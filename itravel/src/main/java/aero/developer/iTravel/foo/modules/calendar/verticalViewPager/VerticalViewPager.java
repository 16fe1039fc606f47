/*
 * Keeps a window of page objects around mCurItem in mItems, asking the adapter to create or
 * destroy them in populate. Each child is laid out at its position times the page height, so
 * scrolling the whole group shows one page at a time. setCurrentItem, adapter changes and the
 * offscreen limit all go through populate. A drag moves scrollY directly; on release a page is
 * picked and reached by a Scroller animation that computeScroll advances frame by frame.
 */
package aero.developer.iTravel.foo.modules.calendar.verticalViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pager that stacks its pages vertically, one pager height each (plus the page margin), and
 * scrolls between them. Pages within the offscreen limit of the current one are kept; a vertical
 * drag moves the pages and snaps to the nearest one on release.
 */
public class VerticalViewPager extends android.view.ViewGroup {

	/**
	 * Ties an adapter object to its page position. The position decides where the child is placed
	 * in onLayout.
	 */
	private static class ItemInfo {
		Object object;
		int position;
	}

	/**
	 * Live pages are kept in creation order, not sorted by position, so every lookup scans the
	 * whole list.
	 */
	private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
	private PagerAdapter mAdapter;
	private int mCurItem = 0;
	private int mOffscreenPageLimit = 1;
	private int mPageMargin = 0;
	private final Scroller mScroller;
	private final int mTouchSlop;
	private float mLastMotionY;
	private boolean mIsBeingDragged;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Clamps the current page into the new count: page 5 with a count of 3 becomes 2. A
			// count of 0 gives max(0, -1) = 0.
			mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
			populate();
		}
	};

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		// The old adapter's observer is removed and its pages destroyed before the switch, so it
		// no longer drives this pager.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
			mAdapter.startUpdate(this);
			for (ItemInfo ii : mItems)
				mAdapter.destroyItem(this, ii.position, ii.object);
			mAdapter.finishUpdate(this);
			mItems.clear();
			removeAllViews();
		}
		mAdapter = adapter;
		// A new adapter always starts at page 0 with no scroll offset.
		mCurItem = 0;
		scrollTo(0, 0);
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
			populate();
		}
	}

	public PagerAdapter getAdapter() {
		return mAdapter;
	}

	public void setOffscreenPageLimit(int limit) {
		// A limit below 1 is raised to 1, so the neighbour on each side of the current page is
		// always kept.
		mOffscreenPageLimit = Math.max(1, limit);
		populate();
	}

	public void setPageMargin(int marginPixels) {
		mPageMargin = marginPixels;
		requestLayout();
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	/**
	 * Scrolls smoothly to the page once the pager has a size; before that it jumps.
	 */
	public void setCurrentItem(int item) {
		if (mAdapter == null || mAdapter.getCount() == 0)
			return;
		// Out-of-range requests are clamped: asking for 7 with five pages goes to page 4.
		mCurItem = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
		populate();
		int destY = mCurItem * getPageHeight();
		// Before layout, every page height equals the margin, so the view just jumps there.
		// onLayout later realigns to mCurItem once the real size is known.
		if (getHeight() == 0) {
			scrollTo(0, destY);
		} else {
			// Animates from the current offset to the target over 400 ms. computeScroll applies
			// each step.
			mScroller.startScroll(0, getScrollY(), 0, destY - getScrollY(), 400);
			invalidate();
		}
	}

	private int getPageHeight() {
		// This is the distance between page tops. With a 600 px pager and a 10 px margin, page 2
		// starts at 1220 px.
		return getHeight() + mPageMargin;
	}

	private void populate() {
		if (mAdapter == null)
			return;
		int count = mAdapter.getCount();
		// Sets the window of pages to keep. With mCurItem 4, limit 1 and count 10, pages 3 to 5
		// are kept; at the edge, mCurItem 0 keeps 0 to 1. With count 0, end is -1, so nothing is
		// created and every page is destroyed.
		int start = Math.max(0, mCurItem - mOffscreenPageLimit);
		int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
		mAdapter.startUpdate(this);
		// Removing through the iterator allows entries to be dropped during the scan.
		for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			if (ii.position < start || ii.position > end) {
				mAdapter.destroyItem(this, ii.position, ii.object);
				it.remove();
			}
		}
		for (int pos = start; pos <= end; pos++) {
			// Only missing positions are created, so pages already in the window keep their
			// objects.
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.object = mAdapter.instantiateItem(this, pos);
				mItems.add(ii);
			}
		}
		mAdapter.finishUpdate(this);
		requestLayout();
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : mItems) {
			if (ii.position == position)
				return ii;
		}
		return null;
	}

	/**
	 * Returns null for a child whose object is not in mItems, and onLayout skips such children.
	 */
	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : mItems) {
			if (mAdapter.isViewFromObject(child, ii.object))
				return ii;
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Every child is measured to exactly the pager's size minus its padding, so each page
		// fills one screen of the pager.
		int childWidth = MeasureSpec.makeMeasureSpec(
				width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(
				height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE)
				child.measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Puts each page top one page height apart. At position 3, with 600 px height and no
		// margin, the top is 1800 px plus the top padding.
		int pageHeight = (b - t) + mPageMargin;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = infoForChild(child);
			if (ii == null || child.getVisibility() == GONE)
				continue;
			int top = ii.position * pageHeight + getPaddingTop();
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
					top + child.getMeasuredHeight());
		}
		// A running animation is not disturbed. Otherwise the view snaps to the current page,
		// which also corrects offsets set before the size was known.
		if (mScroller.isFinished())
			scrollTo(0, mCurItem * pageHeight);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = ev.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag starts only once the finger moves more than the touch slop. From then on the
			// pager takes the gesture from its children.
			if (Math.abs(ev.getY() - mLastMotionY) > mTouchSlop) {
				mIsBeingDragged = true;
				mLastMotionY = ev.getY();
			}
			break;
		// Up, cancel and any other action end the drag.
		default:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returns false, handling nothing, when there are no pages or no page height to scroll by.
		if (mAdapter == null || mAdapter.getCount() == 0 || getPageHeight() <= 0)
			return false;
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mScroller.abortAnimation();
			mLastMotionY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Finger movement since the last event moves scrollY the opposite way, clamped between
			// the first page and the last. Four 600 px pages give a maxY of 1800.
			int maxY = (mAdapter.getCount() - 1) * getPageHeight();
			int y = getScrollY() + (int) (mLastMotionY - ev.getY());
			mLastMotionY = ev.getY();
			scrollTo(0, Math.max(0, Math.min(y, maxY)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			// Rounds to the nearest page. A scrollY of 950 with 600 px pages gives (950 + 300) /
			// 600 = 2.
			setCurrentItem((getScrollY() + getPageHeight() / 2) / getPageHeight());
			break;
		}
		return true;
	}
}
