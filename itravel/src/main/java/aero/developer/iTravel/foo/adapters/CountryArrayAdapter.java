/*
 * Backs a country list or spinner. It holds Country objects sorted at construction and draws each
 * row with the country's name, its abbreviation and a flag image read from the app's assets. Both
 * getView and getDropDownView fill the same row layout through a cached ViewHolder and call
 * getCountryImage for the flag. The filter narrows the rows by name prefix: on its first run it
 * copies the list into mOriginalValues, and it replaces arrayList with each result, so getCount
 * and getItem read the most recent filter result.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.Country;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryArrayAdapter extends BaseAdapter implements Filterable {
	private static final String tag = "CountryArrayAdapter";
	/**
	 * The rows currently shown. Each filter result replaces this whole list, so its size drives
	 * getCount and its indices drive getItem.
	 */
	List<Country> arrayList;
	/**
	 * Unfiltered copy, null until the first filtering pass fills it from arrayList. Every later
	 * search runs against this copy, which is why clearing the text brings back entries that an
	 * earlier filter removed.
	 */
	List<Country> mOriginalValues;
	private Context context;
	private static final String ASSETS_DIR = "flags/";

	public CountryArrayAdapter(Context context, int textViewResourceId,
                               List<Country> objects) {
		this.context = context;

		// Sorts the caller's list in place by Country's natural order, so the caller also sees the
		// new order; a null list is stored as is.
		if (objects != null) {
			Collections.sort(objects);
		}

		arrayList = objects;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Country getItem(final int index) {
		return arrayList.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vHolder = new ViewHolder();
		View row = convertView;

		// A new row is inflated against the parent without being attached to it. Its three child
		// views are kept in a ViewHolder stored as the row's tag, so recycled rows skip the
		// findViewById lookups.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.country_listitem, parent, false);
			vHolder.countryIcon = (ImageView) row
					.findViewById(R.id.country_icon);
			vHolder.countryName = (TextView) row
					.findViewById(R.id.country_name);
			vHolder.countryAbbrev = (TextView) row
					.findViewById(R.id.country_abbrev);
			row.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) row.getTag();
		}

		Country country = getItem(position);
		vHolder.countryName.setText(country.getName());

		Bitmap bitmap = getCountryImage(country);
		// When the flag cannot be loaded, the icon view is left as it was.
		if (bitmap != null) {
			vHolder.countryIcon.setImageBitmap(bitmap);
		}

		vHolder.countryAbbrev.setText(country.getAbbreviation());
		vHolder.countryAbbrev.setText(country.getAbbreviation());

		return row;

	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return initView(position, convertView);
	}

	private View initView(int position, View convertView) {

		ViewHolder vHolder = new ViewHolder();
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates with no parent, unlike getView; the rest mirrors getView.
			row = inflater.inflate(R.layout.country_listitem, null);
			vHolder.countryIcon = (ImageView) row
					.findViewById(R.id.country_icon);
			vHolder.countryName = (TextView) row
					.findViewById(R.id.country_name);
			vHolder.countryAbbrev = (TextView) row
					.findViewById(R.id.country_abbrev);
			row.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) row.getTag();
		}

		Country country = getItem(position);
		vHolder.countryName.setText(country.getName());

		Bitmap bitmap = getCountryImage(country);
		if (bitmap != null) {
			vHolder.countryIcon.setImageBitmap(bitmap);
		}

		vHolder.countryAbbrev.setText(country.getAbbreviation());

		return row;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

				arrayList = (List<Country>) results.values; // has the filtered
															// values
				notifyDataSetChanged(); // notifies the data with new filtered
										// values
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults(); // Holds the results
																// of a filtering
																// operation in
																// values
				List<Country> FilteredArrList = new ArrayList<Country>();
				// The copy is taken only once, from whatever arrayList holds at the first call.
				// Android runs performFiltering on a worker thread and publishResults on the UI
				// thread.
				if (mOriginalValues == null) {
					mOriginalValues = new ArrayList<Country>(arrayList); 
				}

				/********
				 *
				 * If constraint(CharSequence that is received) is null returns
				 * the mOriginalValues(Original) values else does the Filtering
				 * and returns FilteredArrList(Filtered)
				 *
				 ********/
				if (constraint == null || constraint.length() == 0) {

					// set the Original result to return
					results.count = mOriginalValues.size();
					results.values = mOriginalValues;
				} else {
					// Matching is a case-insensitive prefix test on the name, so "ger" keeps
					// "Germany" but not "Algeria"; kept entries stay in the copy's order.
					constraint = constraint.toString().toLowerCase();
					for (int i = 0; i < mOriginalValues.size(); i++) {
						Country data = mOriginalValues.get(i);
						if (data.getName().toLowerCase()
								.startsWith(constraint.toString())) {
							FilteredArrList.add(data);
						}
					}
					// set the Filtered result to return
					results.count = FilteredArrList.size();
					results.values = FilteredArrList;
				}
				return results;
			}
		};
		return filter;
	}

	/**
	 * Appends the country's resource id to "flags/", opens that asset and decodes it. Returns null
	 * if the asset cannot be opened or decoded, and the finally block closes the stream either
	 * way.
	 */
	public Bitmap getCountryImage(Country country) {

		String imgFilePath = ASSETS_DIR + country.getResourceId();
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(imgFilePath);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	private static class ViewHolder {
		private ImageView countryIcon;
		private TextView countryName;
		private TextView countryAbbrev;
	}

}
