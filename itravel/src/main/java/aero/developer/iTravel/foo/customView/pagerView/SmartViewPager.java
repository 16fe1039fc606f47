/*
 * ViewPager that can advance pages on a timer and claims horizontal drags from its parent. A
 * Handler posts the animateViewPager runnable while auto-slide is on, and each run moves one page
 * forward, wrapping to the first. Touch handling stops the timer when a gesture begins and
 * restarts it once a horizontal scroll has been detected.
 */
package aero.developer.iTravel.foo.customView.pagerView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SmartViewPager extends ViewPager
{

	/**
	 * Milliseconds between automatic advances; setSwitchTime changes it for posts made afterwards.
	 */
	private long ANIM_VIEWPAGER_DELAY = 5000;
	private Handler h = new Handler();
	private boolean autoSlide = false;
	private boolean Stopped = true;
	private String TAG;
	public SmartViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
        mGestureDetector = new GestureDetector(context, new XScrollDetector());
	}
	
	/**
	 * Cancels pending advances, swaps in a new Handler and clears the runnable, so the next Start
	 * builds a new one.
	 */
	public void setNull(){
		Stop();
		h = null;
		h = new Handler();
		animateViewPager=null;
	}
	
	public void setSwitchTime(int timeInMilli){
		ANIM_VIEWPAGER_DELAY=timeInMilli;
	}
	
	public void setTagString(String tag){
		if(null!=tag)
			TAG = tag;
		else
			TAG = "DEFAULT";
	}
	
    private boolean mIsLockOnHorizontalAxis = false;
    private GestureDetector mGestureDetector;
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        mGestureDetector.setIsLongpressEnabled( true );
        if (!mIsLockOnHorizontalAxis)
        {
            // Until a horizontal scroll is detected, every event goes to the detector, whose
            // onScroll result becomes the lock, and the timer is kept stopped.
            mIsLockOnHorizontalAxis = mGestureDetector.onTouchEvent(event);
            Stop();
        }
        else if(Stopped){
          	Start();
        }

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            mIsLockOnHorizontalAxis = false;
        }

        // A true lock keeps the parent from intercepting, so the pager keeps the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(mIsLockOnHorizontalAxis);
        return super.onTouchEvent(event);
    }

    private class XScrollDetector extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // Horizontal wins when it moved further, e.g. dx 12 and dy 5 give true.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }

	public boolean isAutoSlide() {
		return autoSlide;
	}

	public void setAutoSlide(boolean autoSlide) {
		this.autoSlide = autoSlide;
	}

	/**
	 * Stop first removes any pending post, so repeated calls leave one scheduled advance; nothing
	 * is scheduled unless auto-slide is on.
	 */
	public void Start(){
		Stop();
		if (isAutoSlide()){
		if(animateViewPager==null){
			animateViewPager = new Runnable() {
				@Override
				public void run() {
					int position = getCurrentItem();
					Log.e(TAG+"-ANIMATING", "CurrentPostion: "	+ position);
					// Wraps to page 0 once the position reaches the last adapter page.
					if (position >= ((SmartViewPager.this.getAdapter() == null ? 0 : SmartViewPager.this.getAdapter().getCount()) - 1) ) {
						position = 0;
					} else {
						position++;
					}
					setCurrentItem(position, true);
					h.postDelayed(animateViewPager,ANIM_VIEWPAGER_DELAY);
				}
			};
		}
		h.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
		Stopped=false;
		
		}
	}
	
	public void Stop(){
		h.removeCallbacks(animateViewPager);
		if (isAutoSlide()){
		Stopped=true;
		}
	}
	
	private Runnable animateViewPager = new Runnable() {
		@Override
		public void run() {
			int position = getCurrentItem();
			Log.e(TAG+"-ANIMATING", "CurrentPostion: "	+ position);
			// With 4 pages, position 3 meets 4 - 1 and wraps to 0; with no adapter the threshold
			// is -1, so every run goes to page 0.
			if (position >= ((SmartViewPager.this.getAdapter() == null ? 0 : SmartViewPager.this.getAdapter().getCount()) - 1) ) {
				position = 0;
			} else {
				position++;
			}
			setCurrentItem(position, true);
			h.postDelayed(animateViewPager,ANIM_VIEWPAGER_DELAY);
		}
	};


	
}
