package aero.developer.iTravel.foo.modules.calendar;

import aero.developer.iTravel.foo.modules.calendar.verticalViewPager.VerticalViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Month pager of the booking calendar. It takes every touch from its pages, so the touch listener
 * that BookCalendar sets on it receives them all and passes them on to the active month's grid.
 * As that listener consumes them, months change only through setCurrentItem.
 */
public class CustomViewPager extends VerticalViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}
}
