/*
 * Binds the redeem_button layout: a ConstraintLayout root containing an info view, an exclamation
 * image, upper and lower texts, a SlideToActView and a ConstraintLayout Group. The inflate
 * overloads create the tree and call bind, which resolves all six children in order and fails on
 * the first absent one. The holder then exposes them as public final fields next to the root
 * returned by getRoot.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.mh.mobileapp.uiKit.R;
import com.mh.mobileapp.uiKit.SlideToActView;

/** View binding of layout redeem_button. */
public final class RedeemButtonBinding {
    private final ConstraintLayout rootView;
    public final View infoView;
    public final ImageView exclamationIV;
    public final TextView upperTV;
    public final TextView lowerTV;
    public final SlideToActView slideBtn;
    /**
     * A ConstraintLayout Group is itself a View found by ID. Setting its visibility applies to
     * every view it references, so this one field controls several views at once.
     */
    public final Group swipeUpperBgGroup;

    private RedeemButtonBinding(ConstraintLayout rootView, View infoView, ImageView exclamationIV, TextView upperTV, TextView lowerTV, SlideToActView slideBtn, Group swipeUpperBgGroup) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.exclamationIV = exclamationIV;
        this.upperTV = upperTV;
        this.lowerTV = lowerTV;
        this.slideBtn = slideBtn;
        this.swipeUpperBgGroup = swipeUpperBgGroup;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RedeemButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedeemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.redeem_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six checks must pass before the constructor runs, so a returned binding never holds a
     * null child.
     */
    public static RedeemButtonBinding bind(View rootView) {
        View infoView = rootView.findViewById(R.id.infoView);
        if (infoView == null) {
            throw new NullPointerException("Missing required view with ID: infoView");
        }
        ImageView exclamationIV = rootView.findViewById(R.id.exclamationIV);
        if (exclamationIV == null) {
            throw new NullPointerException("Missing required view with ID: exclamationIV");
        }
        TextView upperTV = rootView.findViewById(R.id.upperTV);
        if (upperTV == null) {
            throw new NullPointerException("Missing required view with ID: upperTV");
        }
        TextView lowerTV = rootView.findViewById(R.id.lowerTV);
        if (lowerTV == null) {
            throw new NullPointerException("Missing required view with ID: lowerTV");
        }
        // The lookup result is assigned to the SlideToActView type. If the view under this ID is a
        // different class, the implicit cast throws ClassCastException rather than yielding null.
        SlideToActView slideBtn = rootView.findViewById(R.id.slideBtn);
        if (slideBtn == null) {
            throw new NullPointerException("Missing required view with ID: slideBtn");
        }
        Group swipeUpperBgGroup = rootView.findViewById(R.id.swipeUpperBgGroup);
        if (swipeUpperBgGroup == null) {
            throw new NullPointerException("Missing required view with ID: swipeUpperBgGroup");
        }
        return new RedeemButtonBinding((ConstraintLayout) rootView, infoView, exclamationIV, upperTV, lowerTV, slideBtn, swipeUpperBgGroup);
    }
}
