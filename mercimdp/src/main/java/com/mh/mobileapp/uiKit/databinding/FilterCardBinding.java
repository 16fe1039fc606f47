/*
 * Inflates or wraps the filter_card layout and keeps direct references to its ConstraintLayout
 * root and three required children, so callers skip repeated findViewById calls. Both inflate
 * overloads end in bind, which checks each child and builds the holder; bind also accepts a tree
 * inflated elsewhere.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout filter_card. */
public final class FilterCardBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout parentCL;
    public final ImageView categoryIV;
    public final TextView categoryNameTV;

    private FilterCardBinding(ConstraintLayout rootView, ConstraintLayout parentCL, ImageView categoryIV, TextView categoryNameTV) {
        this.rootView = rootView;
        this.parentCL = parentCL;
        this.categoryIV = categoryIV;
        this.categoryNameTV = categoryNameTV;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FilterCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build parent-specific
        // layout params while still returning the inflated root that bind needs. Attaching is then
        // done by hand, and a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.filter_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up parentCL, categoryIV and categoryNameTV in that order and throws at the first null,
     * so only one missing view is reported per call. The root cast to ConstraintLayout runs last.
     */
    public static FilterCardBinding bind(View rootView) {
        ConstraintLayout parentCL = rootView.findViewById(R.id.parentCL);
        if (parentCL == null) {
            throw new NullPointerException("Missing required view with ID: parentCL");
        }
        ImageView categoryIV = rootView.findViewById(R.id.categoryIV);
        if (categoryIV == null) {
            throw new NullPointerException("Missing required view with ID: categoryIV");
        }
        TextView categoryNameTV = rootView.findViewById(R.id.categoryNameTV);
        if (categoryNameTV == null) {
            throw new NullPointerException("Missing required view with ID: categoryNameTV");
        }
        return new FilterCardBinding((ConstraintLayout) rootView, parentCL, categoryIV, categoryNameTV);
    }
}
