/*
 * A view binding for layout splash_screen. inflate creates the root view and passes it to bind.
 * bind casts the root and looks up the centre text, throwing when that text is absent. The root
 * ConstraintLayout serves as both the binding's root and its mainBackground.
 */
package com.dalrotia.mdp.splashscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout splash_screen. */
public final class SplashScreenBinding {
    private final ConstraintLayout rootView;
    public final TextView centerTextView;
    public final ConstraintLayout mainBackground;

    private SplashScreenBinding(ConstraintLayout rootView, TextView centerTextView, ConstraintLayout mainBackground) {
        this.rootView = rootView;
        this.centerTextView = centerTextView;
        this.mainBackground = mainBackground;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and adds the view afterwards, so the root still gets layout
     * params from parent; parent must be non-null when attachToParent is true.
     */
    public static SplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashScreenBinding bind(View rootView) {
        // The root itself is the background, so a root that is not a ConstraintLayout fails here
        // with a ClassCastException.
        ConstraintLayout mainBackground = (ConstraintLayout) rootView;
        TextView centerTextView = rootView.findViewById(R.id.centerTextView);
        // A layout without centerTextView fails at once instead of producing a binding with a null
        // field.
        if (centerTextView == null) {
            throw new NullPointerException("Missing required view with ID: centerTextView");
        }
        return new SplashScreenBinding(mainBackground, centerTextView, mainBackground);
    }
}
