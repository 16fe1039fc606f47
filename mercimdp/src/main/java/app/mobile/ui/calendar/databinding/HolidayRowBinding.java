package app.mobile.ui.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout holiday_row. */
public final class HolidayRowBinding {
    private final LinearLayout rootView;
    public final TextView holidayDate;
    public final TextView holidayName;

    private HolidayRowBinding(LinearLayout rootView, TextView holidayDate, TextView holidayName) {
        this.rootView = rootView;
        this.holidayDate = holidayDate;
        this.holidayName = holidayName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static HolidayRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.holiday_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HolidayRowBinding bind(View rootView) {
        TextView holidayDate = rootView.findViewById(R.id.holidayDate);
        if (holidayDate == null) {
            throw new NullPointerException("Missing required view with ID: holidayDate");
        }
        TextView holidayName = rootView.findViewById(R.id.holidayName);
        if (holidayName == null) {
            throw new NullPointerException("Missing required view with ID: holidayName");
        }
        return new HolidayRowBinding((LinearLayout) rootView, holidayDate, holidayName);
    }
}
