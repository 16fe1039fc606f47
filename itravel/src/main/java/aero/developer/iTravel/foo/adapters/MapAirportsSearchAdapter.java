/*
 * Shows airports as two-line rows, code and name over city and country, with an optional
 * "preferred" label. Its filter narrows the rows to airports whose code, city, country or name
 * starts with the typed text, ignoring case. The first filter pass copies the current list into
 * mOriginalValues, and every later pass searches that copy. publishResults then swaps arrayList
 * for the result and asks the list to redraw. The list passed to the constructor is stored as
 * given.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.Airport;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MapAirportsSearchAdapter extends BaseAdapter implements
		Filterable {
	private Context mContext;
	private Activity activity;
	/**
	 * Rows currently shown. Each published filter result replaces this list, so getCount, getItem
	 * and getView always reflect the latest query.
	 */
	List<Airport> arrayList;
	LayoutInflater inflater;
	/**
	 * Full set that every query searches. It stays null until the first filter pass and is never
	 * rebuilt after that, so a shorter query can widen the results again.
	 */
	List<Airport> mOriginalValues;
	List<Airport> mainList;
	public final String left_P = "  (";
	public final String right_P = ")  ";

	public MapAirportsSearchAdapter(Activity act,
			List<Airport> suggestions_result) {
		arrayList = suggestions_result;
		activity = act;
		mContext = act.getApplicationContext();
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Airport getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so the same airport gets a different id after filtering
		// moves it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;

		ViewHolder holder;

		// A row is inflated only when no recycled view is offered. Otherwise the holder kept in
		// its tag is reused, which avoids a findViewById lookup per row.
		if (null == v) {
			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.book_autocomplete_item, null);

			holder = new ViewHolder();
			holder.text_line_1 = (TextView) v.findViewById(R.id.text_line_one);
			holder.text_line_2 = (TextView) v.findViewById(R.id.text_line_two);

			holder.sep_preferedView = v.findViewById(R.id.sep_preferedView);
			holder.tv_preferedText = (TextView) v.findViewById(R.id.tv_preferedText);

			
			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		
		// Visibility is set in both branches because a recycled row may still show the label of an
		// earlier airport. INVISIBLE keeps the label's space, so rows keep the same height.
		if(arrayList.get(position).isPrefered()){
			holder.tv_preferedText.setVisibility(View.VISIBLE);
			holder.tv_preferedText.setText(arrayList.get(position).getPreferedText());
		}
		else
			holder.tv_preferedText.setVisibility(View.INVISIBLE);

		String line_1;
		String line_2;
		if (arrayList.size() > position) 
		{
			// For example, code LHR, name Heathrow, city London and country United Kingdom give
			// "LHR: Heathrow" over "London, United Kingdom".
			line_1 = arrayList.get(position).getCode() + ": "+ arrayList.get(position).getName();
			line_2 = arrayList.get(position).getCity() + ", "+ arrayList.get(position).getCountry();

		} else {
			line_1 = "Refresh";
			line_2 = "";
		}

		if (line_1 != null && line_2 != null) {
			holder.text_line_1.setText(line_1);
			holder.text_line_2.setText(line_2);
		}
		return v;
	}

	@Override
	public Filter getFilter() {
		// A new Filter is built on each call. The Android Filter class runs performFiltering on a
		// worker thread and publishResults on the UI thread.
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// When the query is empty the snapshot list itself is published, so arrayList then
				// points at mOriginalValues.
				arrayList = (List<Airport>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				List<Airport> FilteredArrList = new ArrayList<Airport>();

				// The snapshot is taken lazily, from whatever arrayList holds at the first query.
				if (mOriginalValues == null) {
					mOriginalValues = new ArrayList<Airport>(arrayList);
				}

				/********
				 * 
				 * If constraint(CharSequence that is received) is null returns
				 * the mOriginalValues(Original) values else does the Filtering
				 * and returns FilteredArrList(Filtered)
				 * 
				 ********/
				if (constraint == null || constraint.length() == 0) {

					results.count = mOriginalValues.size();
					results.values = mOriginalValues;
				} else {

					// The query is lowercased once, and each field is lowercased before the prefix
					// test. Because the tests are chained with else-if, an airport is added at
					// most once even when several fields match. For example, "lo" keeps both code
					// "LOS" and city "London".
					constraint = constraint.toString().toLowerCase();
					for (int i = 0; i < mOriginalValues.size(); i++) {
						Airport data = mOriginalValues.get(i);

						if (data.getCode().toLowerCase()
								.startsWith(constraint.toString())) {
							FilteredArrList.add(data);
						}
						else if (data.getCity().toLowerCase()
								.startsWith(constraint.toString())) {
							FilteredArrList.add(data);
						}
						else if (data.getCountry().toLowerCase()
								.startsWith(constraint.toString())) {
							FilteredArrList.add(data);
						}
						else if (data.getCity().toLowerCase()
								.startsWith(constraint.toString())) {
							FilteredArrList.add(data);
						}
						else if (data.getName().toLowerCase()
								.startsWith(constraint.toString())) {
							FilteredArrList.add(data);
						}
					}

					results.count = FilteredArrList.size();
					results.values = FilteredArrList;
				}
				return results;
			}
		};
		return filter;
	}

	/**
	 * Row views looked up once at inflation and stored in the row's tag.
	 */
	public static class ViewHolder {
		public View sep_preferedView;
		public TextView tv_preferedText;
		public TextView text_line_1;
		public TextView text_line_2;
		public View preferedView;
	}
}
