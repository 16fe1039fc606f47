/*
 * Backs an airport auto-complete field, filtering by case-insensitive code prefix and drawing
 * two-line rows: "code: name" and "city,country". tempList is a copy of the initial airports and
 * is the fixed source every filter run searches. entries is the same list the ArrayAdapter holds,
 * and it is cleared and refilled with each set of matches. Picking a suggestion writes only the
 * airport code into the field, through convertResultToString.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.Airport;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

	public class AutoCompleteCustomAdapter extends ArrayAdapter<Airport> implements Filterable
	{

		private Activity							activity;
		private List<Airport>						entries;
		private List<Airport>						tempList;
		private List<Airport>						suggestions	= new ArrayList<Airport>();

		public final String							left_P		= "  (";
		public final String							right_P		= ")  ";

		public static class ViewHolder
		{
			public TextView	text_line_1;
			public TextView	text_line_2;
		}

		public AutoCompleteCustomAdapter(Activity a, int textViewResourceId, List<Airport> suggestions_result )
		{
			super(a, textViewResourceId, suggestions_result);
			// The base ArrayAdapter keeps this same list object, so clear() and add() in
			// publishResults change entries, and getView reads the current matches from it.
			this.entries = suggestions_result;
			// The copy is taken before any filtering; without it, the airports removed from
			// entries by earlier filters could not match again.
			this.tempList = new ArrayList<Airport>(suggestions_result);
			this.suggestions = new ArrayList<Airport>();
			activity = a;
			mContext= a.getApplicationContext();
			
		}

		private Context	mContext;

		@Override
		public Airport getItem(int position)
		{
			return super.getItem(position);
		}

		@Override
		public long getItemId(int position)
		{
			return super.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			ViewHolder holder= null;
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.book_autocomplete_item, null);
				holder = new ViewHolder();
				holder.text_line_1 = (TextView) v.findViewById(R.id.text_line_one);
				holder.text_line_2 = (TextView) v.findViewById(R.id.text_line_two);
				v.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) v.getTag();
			}

			String line_1 = null;
			String line_2 = null;
			// A position past the end of entries gets a "Refresh" placeholder row.
			if (entries.size() > position)
			{
				line_1 = entries.get(position).getCode() + ": " + entries.get(position).getName();
				line_2 = entries.get(position).getCity() + "," + entries.get(position).getCountry();
			}
			else
			{
				line_1 = "Refresh";
				line_2 = "";
			}
			
			
			if (line_1 != null && line_2 != null)
			{
				holder.text_line_1.setText(line_1);
				holder.text_line_2.setText(line_2);
			}
			return v;
		}

		@Override
		public Filter getFilter()
		{
			return nameFilter;
		}

		Filter	nameFilter	= new Filter()
							{

								@Override
								public String convertResultToString(Object resultValue)
								{
									// Only the code, not the full row text, is put into the text
									// field.
									String str= ((Airport) resultValue).getCode();
									return str;
								}

								@Override
								protected FilterResults performFiltering(CharSequence constraint)
								{
									// This runs on a worker thread. A null constraint returns
									// empty results with a count of 0. Otherwise a constraint of
									// "ab" matches the codes "ABC" and "abd" but not "XAB".
									if (constraint != null)
									{
										List<Airport> suggestions = new ArrayList<Airport>();
										List<Airport> temp = new ArrayList<Airport>();
										temp.addAll(tempList);
										for (Airport airport : temp)
										{
											if (airport.getCode().toLowerCase().startsWith(constraint.toString().toLowerCase()) )
												suggestions.add(airport);
										}
										FilterResults filterResults = new FilterResults();
										filterResults.values = suggestions;
										filterResults.count = suggestions.size();
										return filterResults;
									}
									else
									{
										return new FilterResults();
									}
								}

								@Override
								protected void publishResults(CharSequence constraint, FilterResults results)
								{
									// Zero matches leave the previous list on screen instead of
									// emptying it.
									if ( results != null && results.count > 0)
									{
										// The cast relies on performFiltering always storing an
										// ArrayList.
										ArrayList<Airport> filteredList = (ArrayList<Airport>) results.values;
										ArrayList<Airport> filter = new ArrayList<Airport>();
										// The adapter's list is emptied and then refilled one
										// airport at a time; notifyDataSetChanged afterwards
										// redraws the dropdown.
										clear();
										for (Airport c : filteredList)
										{
											filter.add(c);
										}
										Iterator<Airport> airportIterator = filter.iterator();
										while (airportIterator.hasNext())
										{
											Airport airport = airportIterator.next();
											add(airport);
										}
										notifyDataSetChanged();
									}
								}
							};
	}
