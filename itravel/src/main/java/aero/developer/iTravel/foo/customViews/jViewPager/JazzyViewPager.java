package aero.developer.iTravel.foo.customViews.jViewPager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager with a page transition effect and optional auto-slide. The adapter records the object
 * of each position through setObjectForPosition so its view can be found again.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, Stack
	}

	private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();
	private Handler handler = new Handler();
	private boolean autoSlide = false;
	private int switchTime = 5000;
	private String tag = "DEFAULT";

	private final Runnable slide = new Runnable() {
		@Override
		public void run() {
			if (!autoSlide || getAdapter() == null || getAdapter().getCount() == 0)
				return;
			int next = getCurrentItem() + 1;
			if (next >= getAdapter().getCount())
				next = 0;
			Log.d(tag + "-ANIMATING", "CurrentPostion: " + next);
			setCurrentItem(next, true);
			handler.postDelayed(this, switchTime);
		}
	};

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		if (effect == TransitionEffect.Stack) {
			setPageTransformer(false, new PageTransformer() {
				@Override
				public void transformPage(View page, float position) {
					// The page on the left stays in place while the next one slides over it.
					if (position < 0 && position > -1)
						page.setTranslationX(-position * page.getWidth());
					else
						page.setTranslationX(0);
				}
			});
		} else {
			setPageTransformer(false, null);
		}
	}

	public void setAutoSlide(boolean autoSlide) {
		this.autoSlide = autoSlide;
	}

	public void setSwitchTime(int timeInMilli) {
		switchTime = timeInMilli;
	}

	public void setTagString(String tag) {
		this.tag = (tag != null) ? tag : "DEFAULT";
	}

	/**
	 * Advances one page every switch time, wrapping to the first page, while auto-slide is on.
	 */
	public void Start() {
		handler.removeCallbacks(slide);
		if (autoSlide)
			handler.postDelayed(slide, switchTime);
	}

	/**
	 * Stops the auto-slide.
	 */
	public void setNull() {
		handler.removeCallbacks(slide);
	}

	public void setObjectForPosition(Object obj, int position) {
		objects.put(Integer.valueOf(position), obj);
	}

	/**
	 * Returns the child view that holds the object recorded for position, or null.
	 */
	public View findViewFromObject(int position) {
		Object o = objects.get(Integer.valueOf(position));
		if (o == null || getAdapter() == null)
			return null;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (getAdapter().isViewFromObject(v, o))
				return v;
		}
		return null;
	}
}
