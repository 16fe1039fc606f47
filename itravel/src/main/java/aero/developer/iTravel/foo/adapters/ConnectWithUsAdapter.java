/*
 * Lists social network entries given as string keys, each shown as an icon and a label in the
 * platform's activity_list_item layout. getView maps each key to a drawable through
 * Functions.getImageResource. It then picks the label by matching that drawable against four known
 * network icons. Rows are recycled through a Holder stored as the row's tag.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ConnectWithUsAdapter extends BaseAdapter {


	private LayoutInflater mInflater;
	private List<String> mObjects; 
	private Context _ctx;

	public ConnectWithUsAdapter(List<String> mObjects , Context _ctx) {
		this.mInflater = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.mObjects = mObjects;
		this._ctx = _ctx;

	}

	@Override
	public int getCount() { 
		return mObjects.size(); 
	} 


	@Override
	public String getItem(int position) { 
		return mObjects.get(position); 
	} 


	@Override
	public long getItemId(int position) { 
		return position; 
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;

		if (convertView == null)
		{
			holder = new Holder();
			
			convertView = mInflater.inflate( android.R.layout.activity_list_item, null);

			holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
			holder.icon = (ImageView) convertView.findViewById(android.R.id.icon);

			convertView.setTag(holder);

			// The padding is applied only when a row is first inflated, and recycled rows keep it;
			// getDimension already returns pixels, so no conversion is needed.
			int dp = (int) _ctx.getResources().getDimension(R.dimen.activity_horizontal_margin);
			convertView.setPadding(dp, dp, dp, dp);
		}
		else
		{
			holder = (Holder)convertView.getTag();
		}

		String key = getItem(position);
		// With a null key, the row's icon and text are not set.
		if(key != null)
		{
			int res = Functions.getImageResource(key);

			holder.icon.setImageResource(res);

			holder.text1.setTextAppearance(_ctx, R.style.text_medium_darkgry);
			// setTextAppearance can also set a colour from the style, so black is applied after it
			// in order to take effect.
			holder.text1.setTextColor(Color.BLACK);

			// The label follows the drawable, not the key: a key that maps to the facebook
			// drawable shows the facebook string, and a drawable outside these four cases gets no
			// label here.
			switch (res) {
			case R.drawable.facebook:
				holder.text1.setText(R.string.facebook);
				break;

			case R.drawable.twitter:
				holder.text1.setText(R.string.twiiter);
				break;
			case R.drawable.youtube:
				holder.text1.setText(R.string.youtube);
				break;

			case R.drawable.google:
				holder.text1.setText(R.string.googleplus);
				break;
			}

		}

		return convertView;
	}

	private static class Holder
	{
		public ImageView icon;
		public TextView text1;
	}
}
