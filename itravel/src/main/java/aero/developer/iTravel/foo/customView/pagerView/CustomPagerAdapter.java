package aero.developer.iTravel.foo.customView.pagerView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over views that the caller has already built: page i is views.get(i). The list is kept
 * by reference.
 */
public class CustomPagerAdapter extends PagerAdapter {

	private Context mContext;
	private List<View> views;

	public CustomPagerAdapter(Context ctx, List<View> views) {
		this.mContext = ctx;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = views.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
