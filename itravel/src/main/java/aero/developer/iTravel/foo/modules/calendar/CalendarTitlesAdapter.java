/*
 * Supplies the seven weekday labels for a header grid. The labels are copied once, in the
 * constructor, from the default locale's short weekday names, and each is drawn as a centred
 * TextView.
 */
package aero.developer.iTravel.foo.modules.calendar;

import aero.developer.iTravel.foo.R;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormatSymbols;

/**
 * Weekday header of the month grid: seven short day names in the default locale, starting on
 * Sunday like CalendarAdapter's columns (FIRST_DAY_OF_WEEK 0).
 */
public class CalendarTitlesAdapter extends BaseAdapter {

	/**
	 * The activity is used to create the TextViews and to resolve the text colour.
	 */
	private FragmentActivity act;
	private String[] days = new String[7];

	public CalendarTitlesAdapter(FragmentActivity act) {
		this.act = act;
		// getShortWeekdays is indexed by Calendar.SUNDAY (1) .. Calendar.SATURDAY (7).
		String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
		for (int i = 0; i < 7; i++) {
			// The copy is shifted by one: days[0] is weekdays[1] (Sunday) and days[6] is
			// weekdays[7] (Saturday). Index 0 of the source array is not used.
			days[i] = weekdays[i + 1];
		}
	}

	@Override
	public int getCount() {
		return days.length;
	}

	@Override
	public String getItem(int position) {
		return days[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view keeps its gravity and colour and only has its text changed. Those two
		// properties are set just once, when a new TextView is made.
		TextView title = (TextView) convertView;
		if (title == null) {
			title = new TextView(act);
			title.setGravity(Gravity.CENTER);
			title.setTextColor(act.getResources().getColor(R.color.calendar_item_text_enabled_bg));
		}
		title.setText(days[position]);
		return title;
	}
}
