package aero.developer.iTravel.foo.customViews;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Date picker dialog limited to a range of days. Either bound may be null, which leaves that side
 * open. The bounds are whole days: the first bound counts from the start of its day, the last to
 * its end (the picker's calendar refuses a lower bound later in the day than the date it shows).
 */
public class DatePickerDialogRange extends DatePickerDialog {

	public DatePickerDialogRange(Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth, Calendar minDate, Calendar maxDate) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		if (minDate != null)
			getDatePicker().setMinDate(day(minDate, 0, 0, 0, 0).getTimeInMillis());
		if (maxDate != null)
			getDatePicker().setMaxDate(day(maxDate, 23, 59, 59, 999).getTimeInMillis());
	}

	private static Calendar day(Calendar date, int hour, int minute, int second, int milli) {
		Calendar c = (Calendar) date.clone();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, milli);
		return c;
	}
}
