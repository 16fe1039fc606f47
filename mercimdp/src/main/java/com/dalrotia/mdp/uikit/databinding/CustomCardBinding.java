/*
 * Ties the views of layout custom_card to typed fields. inflate creates the layout and passes its
 * root to bind, which finds each required child by id, fails on the first missing one and then
 * builds the binding. The root is a LinearLayout and also serves as customCardLayout.
 */
package com.dalrotia.mdp.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.joooonho.SelectableRoundedImageView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout custom_card. */
public final class CustomCardBinding {
    /**
     * The same object as customCardLayout.
     */
    private final LinearLayout rootView;
    public final LinearLayout customCardLayout;
    public final SelectableRoundedImageView customCardImage;
    public final LinearLayout customCardTextLayout;
    public final TextView customCardTitle;
    public final TextView customCardDesc;
    public final ActionButton actionbutton;

    private CustomCardBinding(LinearLayout rootView, LinearLayout customCardLayout, SelectableRoundedImageView customCardImage, LinearLayout customCardTextLayout, TextView customCardTitle, TextView customCardDesc, ActionButton actionbutton) {
        this.rootView = rootView;
        this.customCardLayout = customCardLayout;
        this.customCardImage = customCardImage;
        this.customCardTextLayout = customCardTextLayout;
        this.customCardTitle = customCardTitle;
        this.customCardDesc = customCardDesc;
        this.actionbutton = actionbutton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no LayoutParams from the root's layout attributes. The
     * view gets the container's default params when it is added.
     */
    public static CustomCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because attaching would make it return the parent
        // instead of this layout's root; the view is added by hand instead. Passing attachToParent
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.custom_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast at the end throws ClassCastException.
     */
    public static CustomCardBinding bind(View rootView) {
        SelectableRoundedImageView customCardImage = rootView.findViewById(R.id.customCardImage);
        // The message names the missing id. The checks run in field order, so only the first gap
        // is reported.
        if (customCardImage == null) {
            throw new NullPointerException("Missing required view with ID: customCardImage");
        }
        LinearLayout customCardTextLayout = rootView.findViewById(R.id.customCardTextLayout);
        if (customCardTextLayout == null) {
            throw new NullPointerException("Missing required view with ID: customCardTextLayout");
        }
        TextView customCardTitle = rootView.findViewById(R.id.customCardTitle);
        if (customCardTitle == null) {
            throw new NullPointerException("Missing required view with ID: customCardTitle");
        }
        TextView customCardDesc = rootView.findViewById(R.id.customCardDesc);
        if (customCardDesc == null) {
            throw new NullPointerException("Missing required view with ID: customCardDesc");
        }
        ActionButton actionbutton = rootView.findViewById(R.id.actionbutton);
        if (actionbutton == null) {
            throw new NullPointerException("Missing required view with ID: actionbutton");
        }
        // rootView fills both the root and customCardLayout, which needs no lookup.
        return new CustomCardBinding((LinearLayout) rootView, (LinearLayout) rootView, customCardImage, customCardTextLayout, customCardTitle, customCardDesc, actionbutton);
    }
}
