/*
 * Wraps the point_services_button layout, a LinearLayout root with a header TextView and an
 * ImageView, into a holder of direct references. Either inflate overload produces the view and
 * passes it to bind. bind checks headerTV first and downIV second, so a layout missing both
 * reports only headerTV.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout point_services_button. */
public final class PointServicesButtonBinding {
    private final LinearLayout rootView;
    public final TextView headerTV;
    public final ImageView downIV;

    private PointServicesButtonBinding(LinearLayout rootView, TextView headerTV, ImageView downIV) {
        this.rootView = rootView;
        this.headerTV = headerTV;
        this.downIV = downIV;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PointServicesButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false still lets the inflater create parent-specific layout
     * params. Adding the view by hand keeps the return value as the inflated root that bind
     * expects.
     */
    public static PointServicesButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.point_services_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PointServicesButtonBinding bind(View rootView) {
        TextView headerTV = rootView.findViewById(R.id.headerTV);
        if (headerTV == null) {
            throw new NullPointerException("Missing required view with ID: headerTV");
        }
        ImageView downIV = rootView.findViewById(R.id.downIV);
        if (downIV == null) {
            throw new NullPointerException("Missing required view with ID: downIV");
        }
        return new PointServicesButtonBinding((LinearLayout) rootView, headerTV, downIV);
    }
}
