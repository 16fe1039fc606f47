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
		if (minDate != null)
			getDatePicker().setMinDate(minDate.getTimeInMillis());
		if (maxDate != null)
			getDatePicker().setMaxDate(maxDate.getTimeInMillis());
	}
}
