/*
 * Wraps the inflated custom_travel_pass_box layout so callers reach its header, card background,
 * recommended row, info and learn-more texts and two action buttons through typed fields instead
 * of repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by ID and stops at the first missing one; only after that does it construct
 * the instance. Every field is final, so a binding stays tied to the tree it was made from.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout custom_travel_pass_box. */
public final class CustomTravelPassBoxBinding {
    /**
     * Root of the bound tree, which is the view bind received, cast to LinearLayout. It is private
     * and reached only through getRoot, so callers cannot swap it.
     */
    private final LinearLayout rootView;
    public final TextView customTravelPassHeader;
    public final SelectableRoundedImageView travelPassCardBg;
    public final LinearLayout llRecommended;
    public final TextView recommendedTv;
    public final TextView travelPassInfoTv;
    public final TextView customTravelPassLearnMore;
    public final ActionButton travelFirstBtnView;
    public final ActionButton travelSecondBtnView;

    /**
     * Private so that instances come only from bind, which has already checked that no view
     * argument is null.
     */
    private CustomTravelPassBoxBinding(LinearLayout rootView, TextView customTravelPassHeader, SelectableRoundedImageView travelPassCardBg, LinearLayout llRecommended, TextView recommendedTv, TextView travelPassInfoTv, TextView customTravelPassLearnMore, ActionButton travelFirstBtnView, ActionButton travelSecondBtnView) {
        this.rootView = rootView;
        this.customTravelPassHeader = customTravelPassHeader;
        this.travelPassCardBg = travelPassCardBg;
        this.llRecommended = llRecommended;
        this.recommendedTv = recommendedTv;
        this.travelPassInfoTv = travelPassInfoTv;
        this.customTravelPassLearnMore = customTravelPassLearnMore;
        this.travelFirstBtnView = travelFirstBtnView;
        this.travelSecondBtnView = travelSecondBtnView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a standalone tree. It passes a null parent and no attach, so the result has no
     * parent and the caller must add getRoot to a container.
     */
    public static CustomTravelPassBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, even when a parent is given, so the parent only
     * guides layout parameters. The explicit addView below then attaches the root once. A true
     * attachToParent needs a non-null parent, since addView is called on it.
     */
    public static CustomTravelPassBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_travel_pass_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null, so the exception names only the first
     * missing ID. findViewById searches rootView and all its descendants.
     */
    public static CustomTravelPassBoxBinding bind(View rootView) {
        TextView customTravelPassHeader = rootView.findViewById(R.id.customTravelPassHeader);
        if (customTravelPassHeader == null) {
            throw new NullPointerException("Missing required view with ID: customTravelPassHeader");
        }
        SelectableRoundedImageView travelPassCardBg = rootView.findViewById(R.id.travelPassCardBg);
        if (travelPassCardBg == null) {
            throw new NullPointerException("Missing required view with ID: travelPassCardBg");
        }
        LinearLayout llRecommended = rootView.findViewById(R.id.llRecommended);
        if (llRecommended == null) {
            throw new NullPointerException("Missing required view with ID: llRecommended");
        }
        TextView recommendedTv = rootView.findViewById(R.id.recommendedTv);
        if (recommendedTv == null) {
            throw new NullPointerException("Missing required view with ID: recommendedTv");
        }
        TextView travelPassInfoTv = rootView.findViewById(R.id.travelPassInfoTv);
        if (travelPassInfoTv == null) {
            throw new NullPointerException("Missing required view with ID: travelPassInfoTv");
        }
        TextView customTravelPassLearnMore = rootView.findViewById(R.id.customTravelPassLearnMore);
        if (customTravelPassLearnMore == null) {
            throw new NullPointerException("Missing required view with ID: customTravelPassLearnMore");
        }
        ActionButton travelFirstBtnView = rootView.findViewById(R.id.travelFirstBtnView);
        if (travelFirstBtnView == null) {
            throw new NullPointerException("Missing required view with ID: travelFirstBtnView");
        }
        ActionButton travelSecondBtnView = rootView.findViewById(R.id.travelSecondBtnView);
        if (travelSecondBtnView == null) {
            throw new NullPointerException("Missing required view with ID: travelSecondBtnView");
        }
        // The cast runs after all lookups. A root that is not a LinearLayout raises
        // ClassCastException here rather than a missing-view error.
        return new CustomTravelPassBoxBinding((LinearLayout) rootView, customTravelPassHeader, travelPassCardBg, llRecommended, recommendedTv, travelPassInfoTv, customTravelPassLearnMore, travelFirstBtnView, travelSecondBtnView);
    }
}
