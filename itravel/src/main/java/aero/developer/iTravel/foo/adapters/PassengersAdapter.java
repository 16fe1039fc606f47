/*
 * Shows the traveler entries for a booking as rows. Each row gives the full name, a passenger type
 * worked out from age, a selected or unselected icon, and the frequent-flyer program and number.
 * An entry with no user is drawn as an "ADD NEW PASSENGER" row instead. getView recycles rows
 * through a holder, and completeView fills them. Callers can read or replace the list and count
 * the selected entries.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PassengersAdapter extends BaseAdapter {

	/**
	 * This empty list is replaced by the one passed to the constructor.
	 */
	List<AdapterTravelerInfo> travelerList = new ArrayList<AdapterTravelerInfo>();
	private LayoutInflater mInflater;

	Activity act;

	public PassengersAdapter(Activity act, List<AdapterTravelerInfo> oboList) {
		this.act = act;
		travelerList = oboList;
		mInflater = act.getLayoutInflater();
	}

	public int getCount() {
		return travelerList.size();
	}

	public AdapterTravelerInfo getItem(int index) {
		return travelerList.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int position, View convertView, ViewGroup container) {

		AdapterTravelerInfo userInfo = getItem(position);
		viewHolder holder;
		// A row is inflated and its views looked up only when no recycled view is given. Otherwise
		// the holder is read back from the tag.
		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(
					R.layout.book_flight_add_passengers_item, null);
			holder.tv_user_fullName = (TextView) convertView
					.findViewById(R.id.tv_user_fullName);
			holder.iv_user_add = (ImageView) convertView
					.findViewById(R.id.iv_user_add);

			holder.tv_user_type = (TextView) convertView
					.findViewById(R.id.tv_user_type);

			holder.tv_user_enrich_text = (TextView) convertView
					.findViewById(R.id.tv_user_enrich_text);

			holder.tv_user_enrich_val = (TextView) convertView
					.findViewById(R.id.tv_user_enrich_val);
			holder.ll_line_2_container = convertView.findViewById(R.id.ll_line_2_container);

			convertView.setTag(holder);

		} else
			holder = (viewHolder) convertView.getTag();

		completeView(userInfo, convertView, holder);

		return convertView;
	}

	/**
	 * Both branches set visibility, background and icon, because a recycled row still carries the
	 * state of whatever entry it showed before.
	 */
	private void completeView(AdapterTravelerInfo userItem, View convertView,
			viewHolder holder) {
		TravelerInfo user = userItem.getUser();

		boolean mainUser = userItem.isMainUser();
		boolean selected = userItem.isSelected();
		String MidNameChar;

		if (user != null) {
			holder.ll_line_2_container.setVisibility(View.VISIBLE);
			MidNameChar = user.getNameDetails().getMiddleName();
			// The middle name is cut to its initial: "Anne" gives "A.". A null or blank middle
			// name gives "", which leaves two spaces between the first and last names.
			if (MidNameChar == null || MidNameChar.trim().length() == 0)
				MidNameChar = "";
			else
				MidNameChar = MidNameChar.charAt(0) + ".";

			String fullName = user.getNameDetails().getFirstName() + " "
					+ MidNameChar + " " + user.getNameDetails().getLastName();
			holder.tv_user_fullName.setText(fullName);

			convertView
					.setBackgroundResource(R.drawable.container_wht_bg_blk_bordr);
			// An age of -1 shows "--". Otherwise under 2 gives userType_0, under 12 gives
			// userType_1 and 12 or over gives userType_2. For example, age 1, 11 and 12 map to
			// those three in turn.
			int age = Functions.getAge(user.getBirthDate(), null, null);
			String userType;
			if (age == -1)
				userType = "--";
			else if (age < 2)
				userType = act.getString(R.string.userType_0); // INF
			else if (age < 12)
				userType = act.getString(R.string.userType_1); // CHD
			else
				userType = act.getString(R.string.userType_2); // ADT

			holder.tv_user_type.setText(userType);
			holder.tv_user_type.setText(userType);

			String enrichN = user.getEnrichNumber();

			// The icon depends only on the selected flag; mainUser changes only the log text.
			if (mainUser && selected) {
				Log.e("ADAPTER", "SELECED-M: " + fullName);
				holder.iv_user_add.setImageResource(R.drawable.user_selected);
			} else if (mainUser) {
				Log.e("ADAPTER", "DE-SELECED-M: " + fullName);
				holder.iv_user_add.setImageResource(R.drawable.user_unselected);
			} else if (selected) {
				Log.e("ADAPTER", "SELECED-C: " + fullName);
				holder.iv_user_add.setImageResource(R.drawable.user_selected);
			} else {
				Log.e("ADAPTER", "DE-SELECED-C: " + fullName);
				holder.iv_user_add.setImageResource(R.drawable.user_unselected);
			}

			// With no enrich number both fields are hidden INVISIBLE, so the row's line keeps its
			// space.
			if (enrichN == null || enrichN.length() == 0) {
				holder.tv_user_enrich_val.setText("NA");
				
				holder.tv_user_enrich_text.setVisibility(View.INVISIBLE);
				holder.tv_user_enrich_val.setVisibility(View.INVISIBLE);

			} else {
				holder.tv_user_enrich_val.setText(enrichN);
				
				// The label is the program title up to the first '#', or the whole title if it has
				// none. For example, "Miles#Gold" gives "Miles".
				String enrich_text = user.getAllowedFFProgram().getTitle().split("#")[0];
				holder.tv_user_enrich_text.setText(enrich_text);
				
				holder.tv_user_enrich_text.setVisibility(View.VISIBLE);
				holder.tv_user_enrich_val.setVisibility(View.VISIBLE);
			}

		} else {
			// The add row hides the second line entirely with GONE and gets its own background and
			// icon.
			holder.ll_line_2_container.setVisibility(View.GONE);
			holder.tv_user_fullName.setText("ADD NEW PASSENGER");
			convertView.setBackgroundResource(R.drawable.container_lightblu_bg_blk_bordr);
			holder.iv_user_add.setImageResource(R.drawable.user_add);
			holder.tv_user_enrich_text.setVisibility(View.INVISIBLE);
			holder.tv_user_enrich_val.setVisibility(View.INVISIBLE);

		}

	}

	private static class viewHolder {
		public TextView tv_user_fullName;
		public ImageView iv_user_add;
		public TextView tv_user_type;
		public TextView tv_user_enrich_text;
		public TextView tv_user_enrich_val;
		public View ll_line_2_container;

	}

	// Returns the count of the 'selected' travelers
	public int getCountOfSelected() {
		
		// Counts entries whose selected flag is set; an empty list gives 0.
		int c = 0;
		for (int i = 0; i < travelerList.size(); i++)
			c += travelerList.get(i).isSelected() ? 1 : 0;

		return c;
	}

	/**
	 * Returns the live list, so changes made by the caller change what the adapter shows.
	 */
	public List<AdapterTravelerInfo> getAdapterList() {
		return travelerList;
	}

	public void updateAdapterList(List<AdapterTravelerInfo> l) {
		// Swaps the list without calling notifyDataSetChanged, so the view redraws only when the
		// caller notifies it.
		travelerList = l;
	}

}
