package app.mobile.ui.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrotia.mdp.calendarkit.calendar.MonthView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout month_view (its root is the MonthView, which finds its own views). */
public final class MonthViewBinding {
    private final MonthView rootView;

    private MonthViewBinding(MonthView rootView) {
        this.rootView = rootView;
    }

    public MonthView getRoot() {
        return rootView;
    }

    public static MonthViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.month_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MonthViewBinding bind(View rootView) {
        return new MonthViewBinding((MonthView) rootView);
    }
}
