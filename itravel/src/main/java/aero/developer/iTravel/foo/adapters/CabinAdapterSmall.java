/*
 * Lists cabin names in one of two row layouts, chosen by the resource id passed in. The navigation
 * item layout shows the name with a ">" marker and hides the icon. Any other layout must provide a
 * CheckedTextView at android.R.id.text1, whose background marks the selected index. idOfSelected
 * starts as cabinIndex and can be changed through the setter; the caller must call
 * notifyDataSetChanged for the highlight to move.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.List;

public class CabinAdapterSmall extends BaseAdapter
{

	private LayoutInflater	mInflater;
	private List<String>	mObjects;
	private int	mViewResourceId;
	private Context	_ctx;
	
	
	/**
	 * -1 highlights no row, since no position equals it.
	 */
	private int idOfSelected = -1;
	public CabinAdapterSmall(Context ctx, int viewResourceId,List<String> Objects, int cabinIndex)
	{
		this.mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this._ctx = ctx;
		this.mObjects = Objects;
		this.mViewResourceId = viewResourceId;
		this.idOfSelected = cabinIndex;
	}

	@Override
	public int getCount()
	{
		return mObjects.size();
	}

	@Override
	public String getItem(int position)
	{
		return mObjects.get(position);
	}

	public int getIdOfSelected() {
		return idOfSelected;
	}
	
	public void setIdOfSelected(int idOfSelected) {
		this.idOfSelected = idOfSelected;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		String item=getItem(position);
		
		{
			// A new view is inflated on every call and convertView is ignored, so no highlight is
			// carried over from a recycled row.
			View view = mInflater.inflate(mViewResourceId, null);
				// Any layout other than the navigation item must contain android.R.id.text1 as a
				// CheckedTextView, or the cast fails.
				if (R.layout.main_navigation_item != mViewResourceId)
				{
					CheckedTextView item_title = (CheckedTextView) view
							.findViewById(android.R.id.text1);
					item_title.setTextAppearance(_ctx, R.style.text_large_over);
					item_title.setTextColor(Color.WHITE);
					// The check mark is removed, so selection is shown only by the background
					// colour.
					item_title.setCheckMarkDrawable(null);
					item_title.setText(item);
					if (idOfSelected == position)
					{
						item_title.setBackgroundColor(_ctx.getResources()
								.getColor(R.color.mh_day_light_blue));
						Log.e("CABINADAPTER", "SELECTED");
					} else
					{
						item_title.setBackgroundColor(_ctx.getResources()
								.getColor(R.color.transparent));
						Log.e("CABINADAPTER", "NOTSELECTED");
					}
				}
				else
				{
					ImageView NavItemIcon = (ImageView) view.findViewById(R.id.NavItemIcon);
					NavItemIcon.setVisibility(android.view.View.GONE);
					CTextView NavItemtitle = (CTextView) view.findViewById(R.id.titletext);
					CTextView NavItemcount = (CTextView) view.findViewById(R.id.NavItemcount);
					NavItemcount.setBackgroundDrawable(null);
					NavItemcount.setText(">");
					NavItemtitle.setText(item);
				}
			
			
			return view;
		}
	}

	
}
