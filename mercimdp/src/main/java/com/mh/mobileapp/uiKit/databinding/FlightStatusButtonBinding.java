/*
 * Inflates or wraps the flight_status_button layout, whose root is a LinearLayout, and keeps a
 * reference to its single required TextView. The inflate overloads create the view and hand it to
 * bind, which does the lookup and throws a NullPointerException if the text view is absent.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout flight_status_button. */
public final class FlightStatusButtonBinding {
    private final LinearLayout rootView;
    public final TextView flightTimeStatus;

    private FlightStatusButtonBinding(LinearLayout rootView, TextView flightTimeStatus) {
        this.rootView = rootView;
        this.flightTimeStatus = flightTimeStatus;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FlightStatusButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FlightStatusButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_status_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. Any other root type makes the final cast throw
     * ClassCastException, and that only happens after the flightTimeStatus lookup has succeeded.
     */
    public static FlightStatusButtonBinding bind(View rootView) {
        TextView flightTimeStatus = rootView.findViewById(R.id.flightTimeStatus);
        if (flightTimeStatus == null) {
            throw new NullPointerException("Missing required view with ID: flightTimeStatus");
        }
        return new FlightStatusButtonBinding((LinearLayout) rootView, flightTimeStatus);
    }
}
