/*
 * Builds tab views for a scrolling tab strip, one per position, from a list of titles.
 */
package aero.developer.iTravel.foo.customView.pagerView;

import aero.developer.iTravel.foo.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.List;

public class ScrollingTabsAdapter implements TabsAdapter{

	private List<String> tabs;
	private Context mContext;
	
	public ScrollingTabsAdapter(Context ctx,List<String> tbs){
		mContext=ctx;
		tabs=tbs;
	}

	@Override
	public View getView(int position) {
		// A new Button is inflated on every call, so the layout's root must be a Button for this
		// cast.
		Button tab = (Button) ((LayoutInflater) mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_scrolling, null);
		
		// Positions past the list end keep the layout's own text.
		if(position<tabs.size()){
			tab.setText(tabs.get(position));
		}

		return tab;
	}
	
	
}
