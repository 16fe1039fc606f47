/*
 * Binds layout custom_header to typed fields. inflate builds the view tree and hands its root to
 * bind, which looks up the four child views by id and stops with an exception at the first one
 * missing. The root ConstraintLayout doubles as customHeaderContainer.
 */
package com.dalrotia.mdp.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout custom_header. */
public final class CustomHeaderBinding {
    /**
     * The same object as customHeaderContainer.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout customHeaderContainer;
    public final ImageView appLogo;
    public final TextView customHeaderTitle;
    public final TextView customHeaderContent;
    public final ImageView customHeaderBottomStrip;

    private CustomHeaderBinding(ConstraintLayout rootView, ConstraintLayout customHeaderContainer, ImageView appLogo, TextView customHeaderTitle, TextView customHeaderContent, ImageView customHeaderBottomStrip) {
        this.rootView = rootView;
        this.customHeaderContainer = customHeaderContainer;
        this.appLogo = appLogo;
        this.customHeaderTitle = customHeaderTitle;
        this.customHeaderContent = customHeaderContent;
        this.customHeaderBottomStrip = customHeaderBottomStrip;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no LayoutParams are made from the root's layout attributes, so the
     * container's defaults apply when the view is added.
     */
    public static CustomHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added manually because inflating with attach set to true would return the
        // parent, not this root. A null parent with attachToParent set to true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.custom_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast below throws ClassCastException.
     */
    public static CustomHeaderBinding bind(View rootView) {
        ImageView appLogo = rootView.findViewById(R.id.appLogo);
        if (appLogo == null) {
            // The message names the missing id, and the later lookups are not tried.
            throw new NullPointerException("Missing required view with ID: appLogo");
        }
        TextView customHeaderTitle = rootView.findViewById(R.id.customHeaderTitle);
        if (customHeaderTitle == null) {
            throw new NullPointerException("Missing required view with ID: customHeaderTitle");
        }
        TextView customHeaderContent = rootView.findViewById(R.id.customHeaderContent);
        if (customHeaderContent == null) {
            throw new NullPointerException("Missing required view with ID: customHeaderContent");
        }
        ImageView customHeaderBottomStrip = rootView.findViewById(R.id.customHeaderBottomStrip);
        if (customHeaderBottomStrip == null) {
            throw new NullPointerException("Missing required view with ID: customHeaderBottomStrip");
        }
        // The root itself is the container, so it needs no lookup.
        ConstraintLayout customHeaderContainer = (ConstraintLayout) rootView;
        return new CustomHeaderBinding(customHeaderContainer, customHeaderContainer, appLogo, customHeaderTitle, customHeaderContent, customHeaderBottomStrip);
    }
}
