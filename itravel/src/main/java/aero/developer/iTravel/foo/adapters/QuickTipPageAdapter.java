/*
 * Feeds a JazzyViewPager with one full-screen image per PagerObject. Each image comes from
 * Functions.getAssetImage using the object's image resource name with "tour_guide" and "png".
 * Every created image is recorded in the pager by position; destroyItem later looks it up there to
 * remove it. isViewFromObject allows for pages wrapped in an OutlineContainer. Tapping any image
 * pops the host fragment's back stack.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.jViewPager.JazzyViewPager;
import aero.developer.iTravel.foo.customViews.jViewPager.OutlineContainer;
import aero.developer.iTravel.foo.objects.PagerObject;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.util.List;

public class QuickTipPageAdapter extends PagerAdapter {

    Context context;
    List<PagerObject> homeImages;
    String packageName;
	private JazzyViewPager mJazzy;
	Fragment dFrag;
    
    public QuickTipPageAdapter(Fragment dFragment,Context context, List<PagerObject> HomeImages,JazzyViewPager mJazzy) {
    	this.context=context;
    	this.homeImages=HomeImages;
    	dFrag=dFragment;
        packageName =  context.getResources().getResourcePackageName(R.id.used_for_package_name_retrieval);
        this.mJazzy=mJazzy;
    }
    
    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // The page count follows the list; positions at or past its size get no page.
        return homeImages.size();
    }

    @Override
	public Object instantiateItem(View v, int position) {
    	ImageView imageView = new ImageView(context);
    	if(homeImages.size() > position && imageView!=null){
        	try {
				imageView.setImageDrawable(Functions.getAssetImage(context, homeImages.get(position).getImageResource(),"tour_guide", "png"));
				ViewGroup.LayoutParams vgParams= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	        	imageView.setLayoutParams(vgParams);
	        	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        	// Any tap on a tip image closes the tips by popping the top back-stack entry of
	        	// the host fragment's activity.
	        	imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dFrag!=null){
			        		FragmentActivity act=dFrag.getActivity();
			        		FragmentManager fm = act.getSupportFragmentManager();
			        		FragmentTransaction ft = fm.beginTransaction();
		        			ft.setCustomAnimations(R.anim.slide_out_down, R.anim.slide_out_down);
		        			// The pop runs at once, and the transaction holding only the
		        			// slide-down animations is committed after it.
		        			fm.popBackStackImmediate();
		        			ft.commit();
		        		}		        				
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

	    	((ViewPager) v).addView(imageView, 0);
	    	// The pager records the image under its position; destroyItem needs this record,
	    	// because it removes by position rather than by the object passed in.
	    	mJazzy.setObjectForPosition(imageView, position);
    	}
    	else{
    		// An out-of-range position returns null and adds nothing to the pager.
    		imageView=null;
    	}

        return imageView;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returns no saved state, and restoreState ignores its input, so nothing about the pages
        // survives a state save.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		// Removes the view the pager recorded for this position; obj is not used.
		container.removeView(mJazzy.findViewFromObject(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// The pager may wrap a page in an OutlineContainer, so the wrapper's first child is what
		// must match the object from instantiateItem.
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == obj;
		} else {
			return view == obj;
		}
	}
}
