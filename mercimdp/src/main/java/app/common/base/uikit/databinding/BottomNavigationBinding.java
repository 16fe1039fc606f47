/*
 * Holds the views of layout bottom_navigation: the root ConstraintLayout, the bottomNavigation
 * view and fabCenter. The inflate overloads inflate without attaching, call parent.addView only
 * when attachToParent is true, and hand the root to bind(). bind() looks up each child by id and
 * throws a NullPointerException that names the first missing id. As a result, a binding that is
 * returned always has both fields set.
 */
package app.common.base.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.joooonho.SelectableRoundedImageView;

import app.common.base.uikit.R;

/** View binding of layout bottom_navigation. */
public final class BottomNavigationBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final SelectableRoundedImageView fabCenter;

    private BottomNavigationBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, SelectableRoundedImageView fabCenter) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fabCenter = fabCenter;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params from a parent are applied, and the view is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a parent is needed only
        // when attachToParent is true, since that path calls parent.addView.
        View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomNavigationBinding bind(View rootView) {
        // The lookups run in order, so with both views absent the exception names
        // bottomNavigation.
        BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
        if (bottomNavigation == null) {
            throw new NullPointerException("Missing required view with ID: bottomNavigation");
        }
        SelectableRoundedImageView fabCenter = rootView.findViewById(R.id.fabCenter);
        if (fabCenter == null) {
            throw new NullPointerException("Missing required view with ID: fabCenter");
        }
        return new BottomNavigationBinding((ConstraintLayout) rootView, bottomNavigation, fabCenter);
    }
}
