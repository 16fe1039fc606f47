/*
 * Adapts a list of airports for a spinner, labelling each one "code: name". The closed spinner
 * view is built fresh as a styled CTextView on every call. Drop-down rows reuse convertView with
 * the platform single-choice row layout. The list is held by reference, so a caller's changes
 * appear after notifyDataSetChanged.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.Airport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AirPortsSpinnerAdapter extends BaseAdapter
{

	private LayoutInflater	mInflater;
	private List<Airport>	mStrings;
	private Context	_ctx;

	public AirPortsSpinnerAdapter(Context ctx, List<Airport> airports)
	{
		this.mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mStrings = airports;
		this._ctx = ctx;
	}

	@Override
	public int getCount()
	{
		// The list passed to the constructor must be non-null.
		return mStrings.size();
	}

	@Override
	public Airport getItem(int position)
	{
		return mStrings.get(position);
	}


	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
			// convertView is not reused here; every call creates a new text view.
			CTextView Item = new CTextView(_ctx);
			Item.setTextAppearance(_ctx, R.style.text_medium_darkgry);
			Item.setTypeface(_ctx.getString(R.string.Font_AvenirNextDemiCn));
			Airport ItemRow = mStrings.get(position);
			Item.setText(ItemRow.getCode()+": "+ ItemRow.getName());
			return Item;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View Item = initView(position, convertView);
		return Item;
	}

	private View initView(int position, View convertView)
	{
		// Inflating with a null parent means the root layout params from the XML are not applied.
		if (convertView == null)
			convertView = mInflater.inflate(android.R.layout.select_dialog_singlechoice, null);

		TextView NavItemtitle = (TextView) convertView.findViewById(android.R.id.text1);
		Airport Item = mStrings.get(position);
		NavItemtitle.setText(Item.getCode()+": "+Item.getName());
		return convertView;
	}

}
