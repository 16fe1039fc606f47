package app.shared.ui.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout date_selector (the date selector of the search form). */
public final class DayCell {
    private final ConstraintLayout rootView;
    public final TextView titleView;
    public final ConstraintLayout dateLayout;
    public final ConstraintLayout dateSelectorView;
    public final TextView depDateView;
    public final TextView depMonthYearView;
    public final TextView depDayView;
    public final TextView arrDateView;
    public final TextView arrMonthYearView;
    public final TextView arrDayView;
    public final FrameLayout dateHyphen;
    public final TextView commaView;
    public final TextView deptEmpty;
    public final TextView arrEmpty;
    public final TextView emptyView;
    public final ImageView arrowView;

    private DayCell(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.dateSelectorView = rootView;
        this.titleView = find(rootView, R.id.titleView, "titleView");
        this.dateLayout = find(rootView, R.id.dateLayout, "dateLayout");
        this.depDateView = find(rootView, R.id.depDateView, "depDateView");
        this.depMonthYearView = find(rootView, R.id.depMonthYearView, "depMonthYearView");
        this.depDayView = find(rootView, R.id.depDayView, "depDayView");
        this.arrDateView = find(rootView, R.id.arrDateView, "arrDateView");
        this.arrMonthYearView = find(rootView, R.id.arrMonthYearView, "arrMonthYearView");
        this.arrDayView = find(rootView, R.id.arrDayView, "arrDayView");
        this.dateHyphen = find(rootView, R.id.dateHyphen, "dateHyphen");
        this.commaView = find(rootView, R.id.commaView, "commaView");
        this.deptEmpty = find(rootView, R.id.deptEmpty, "deptEmpty");
        this.arrEmpty = find(rootView, R.id.arrEmpty, "arrEmpty");
        this.emptyView = find(rootView, R.id.emptyView, "emptyView");
        this.arrowView = find(rootView, R.id.arrowView, "arrowView");
    }

    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DayCell inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DayCell bind(View rootView) {
        return new DayCell((ConstraintLayout) rootView);
    }
}
