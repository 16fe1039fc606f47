package aero.developer.iTravel.foo.customViews;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Date picker dialog limited to a range. Either bound may be null, which leaves that side open.
 */
public class DatePickerDialogRange extends DatePickerDialog {

	public DatePickerDialogRange(Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth, Calendar minDate, Calendar maxDate) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		if (minDate != null) {
			// The earliest day counts from its start: the calendar of the picker refuses a minimum
			// later in the day than the date it shows (e.g. "today" given as now).
			Calendar day = (Calendar) minDate.clone();
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			getDatePicker().setMinDate(day.getTimeInMillis());
		}
		if (maxDate != null)
			getDatePicker().setMaxDate(maxDate.getTimeInMillis());
	}
}
