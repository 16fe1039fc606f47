/*
 * Builds a full-screen, auto-sliding pager tour from a string-array resource. Each array entry is
 * a JSON object that Gson turns into a PagerObject. The list goes to a QuickTipPageAdapter on a
 * JazzyViewPager, which uses a stack transition and has a circle indicator bound to it. onDestroy
 * drops the pager, adapter and context references.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.adapters.QuickTipPageAdapter;
import aero.developer.iTravel.foo.customView.pagerView.CirclePageIndicator;
import aero.developer.iTravel.foo.customViews.jViewPager.JazzyViewPager;
import aero.developer.iTravel.foo.objects.PagerObject;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class QuickTourGuide extends Fragment{
	
	JazzyViewPager mPager;	
	QuickTipPageAdapter ProfilePagerAdapter;	
 
    private final String TAG = "QUICKTOURGUIDE";
    private Context context;
	   
   
    @Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
       
    	Log.e(TAG, "ONCREATE");
    	
    	// A themed wrapper around the activity, so the layout and the adapter (which receives this
    	// context) use AppTheme.
    	context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
    	LayoutInflater localinflater = inflater.cloneInContext(context);
        View Layout = localinflater.inflate(R.layout.quick_tour_guide, container, false);
        
     
        // IMAGES ARRAY TO DISPLAY
        String[] quick_tour_guide = getResources().getStringArray(R.array.quick_tour_guide);
        
        List<PagerObject> HomeImages = new ArrayList<PagerObject>();
        
        // With HTML escaping disabled, characters such as < and & in page text are kept as they
        // are rather than escaped.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        
        for(int i = 0; i < quick_tour_guide.length; i++){
        	
        	String cntent = quick_tour_guide[i];
        	// Each entry must be valid JSON for PagerObject. A malformed entry makes fromJson
        	// throw, and onCreateView fails.
        	PagerObject po = gson.fromJson(cntent, PagerObject.class);
    		HomeImages.add(po);
    		Log.e(TAG, po.getImageResource());
        }
        
        // The pager and indicator are only set up when the array has at least one entry.
        if(HomeImages != null && HomeImages.size() > 0){
        	 
        	// Keep every page off screen
            int TabsLimit = HomeImages.size();
            
        	// Initiate ViewPager
        	mPager = (JazzyViewPager) Layout.findViewById(R.id.pager_QuickTourGuide);       
       
        	// The adapter is given both this fragment and the pager it serves.
        	ProfilePagerAdapter = new QuickTipPageAdapter(this, context, HomeImages, mPager);
            mPager.setAdapter(ProfilePagerAdapter);
     
            // Setting Up the ViewPager Widget
            mPager.setOffscreenPageLimit(TabsLimit);
            mPager.setTagString("QuickTourGuide");
            mPager.setCurrentItem(0);
            mPager.setPageMargin(0);
            mPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
            
            // The pager switches pages automatically at this interval once Start is called, after
            // the adapter and the effects are in place.
            mPager.setSwitchTime(3000);
            mPager.setAutoSlide(true);
            mPager.Start();
            
            //ViewPager Indicator
            CirclePageIndicator mIndicator = (CirclePageIndicator) Layout.findViewById(R.id.indicator_QuickTourGuide);
            // The indicator is bound after the adapter is set, so it can read the page count.
            mIndicator.setViewPager(mPager);       
        }
        
        
        return Layout;
    }
    
    
    @Override
   public void onDestroy() {
    	
    	context = null;
    	ProfilePagerAdapter = null;
    	// setNull is called on the pager before the reference is dropped, so the pager can release
    	// its own state.
    	mPager.setNull();
    	mPager = null;
    	
    	super.onDestroy();
    }
}
