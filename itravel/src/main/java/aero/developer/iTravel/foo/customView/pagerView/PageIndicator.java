/*
 * Contract for an indicator that follows a ViewPager's page changes, can select a page and passes
 * page-change events on to another listener.
 */
package aero.developer.iTravel.foo.customView.pagerView;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener{
	 
    public void setViewPager(ViewPager view);
    
    public void setViewPager(ViewPager viewPager, int Id);
    
    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    
    public void notifyDataSetChanged();
 
}
