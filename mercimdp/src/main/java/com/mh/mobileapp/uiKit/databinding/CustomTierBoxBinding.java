/*
 * Binds the custom_tier_box layout, a ConstraintLayout holding a header and value text for the
 * tier and another pair for enrich. inflate creates the tree and hands it to bind. bind resolves
 * all five child views by id before building the binding, so a binding never holds a null view.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout custom_tier_box. */
public final class CustomTierBoxBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout mainView;
    public final TextView customEnrichHeader;
    public final TextView customEnrichValue;
    public final TextView customTierHeader;
    public final TextView customTierValue;

    private CustomTierBoxBinding(LinearLayout rootView, ConstraintLayout mainView, TextView customEnrichHeader, TextView customEnrichValue, TextView customTierHeader, TextView customTierValue) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.customEnrichHeader = customEnrichHeader;
        this.customEnrichValue = customEnrichValue;
        this.customTierHeader = customTierHeader;
        this.customTierValue = customTierValue;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomTierBoxBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from the XML are dropped and the
        // caller sets layout params when adding it.
        return inflate(inflater, null, false);
    }

    public static CustomTierBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. The root is added only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.custom_tier_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomTierBoxBinding bind(View rootView) {
        // Each lookup throws NullPointerException naming the missing id, so a layout edit that
        // drops or renames a view fails at bind time rather than on first use.
        ConstraintLayout mainView = rootView.findViewById(R.id.mainView);
        if (mainView == null) {
            throw new NullPointerException("Missing required view with ID: mainView");
        }
        TextView customEnrichHeader = rootView.findViewById(R.id.customEnrichHeader);
        if (customEnrichHeader == null) {
            throw new NullPointerException("Missing required view with ID: customEnrichHeader");
        }
        TextView customEnrichValue = rootView.findViewById(R.id.customEnrichValue);
        if (customEnrichValue == null) {
            throw new NullPointerException("Missing required view with ID: customEnrichValue");
        }
        TextView customTierHeader = rootView.findViewById(R.id.customTierHeader);
        if (customTierHeader == null) {
            throw new NullPointerException("Missing required view with ID: customTierHeader");
        }
        TextView customTierValue = rootView.findViewById(R.id.customTierValue);
        if (customTierValue == null) {
            throw new NullPointerException("Missing required view with ID: customTierValue");
        }
        return new CustomTierBoxBinding((LinearLayout) rootView, mainView, customEnrichHeader, customEnrichValue, customTierHeader, customTierValue);
    }
}
