/*
 * Adapts a list of AppGST records to rows that show each record's name in a CheckedTextView,
 * reusing a recycled row when one is offered.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.AppGST;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {



	private Context context;
	private LayoutInflater inflater;
	private List<AppGST> companies = new ArrayList<AppGST>();



	/**
	 * The given list is kept as is, and count and items are read straight from it.
	 */
	public CompanyAdapter(Context context, List<AppGST> appGSTs) {
		super();
		this.context = context;
		this.companies = appGSTs;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return companies.size();
	}

	@Override
	public AppGST getItem(int position) {
		return companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v;

		// A new row is inflated only when none is offered for reuse.
		if (convertView == null) {
			v = inflater.inflate(R.layout.company_list_item, null);
		}
		else
		{
			v = convertView;
		}

		CheckedTextView wordName = (CheckedTextView) v.findViewById(R.id.title);
		AppGST company = getItem(position);
		// The text is set only when both the record and its name are non-null.
		if ((company != null) && (company.getName() != null)) {
			wordName.setText(company.getName());

		}
		return v;
	}
}
