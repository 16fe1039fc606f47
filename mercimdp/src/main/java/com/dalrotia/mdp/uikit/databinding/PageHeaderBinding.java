/*
 * Binds layout page_header to typed fields. inflate builds the tree and hands its root to bind,
 * which looks up nine required views: four icons, the logo, the bottom strip, two texts and the
 * badge. Any missing view stops binding with an exception. The root RelativeLayout also serves as
 * headerLayout.
 */
package com.dalrotia.mdp.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dalrotia.mdp.uikit.pageheader.badgeIcon.BadgeIcon;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout page_header. */
public final class PageHeaderBinding {
    /**
     * The same object as headerLayout.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout headerLayout;
    public final ImageView headerIcon;
    public final ImageView headerIcon1;
    public final ImageView headerIcon2;
    public final ImageView headerIcon3;
    public final ImageView headerLogo;
    public final ImageView bottomStrip;
    public final TextView headerText;
    public final TextView headerTopIndicator;
    /**
     * Typed as BadgeIcon, so the view with id headerBadgeIcon must be a BadgeIcon or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    public final BadgeIcon headerBadgeIcon;

    private PageHeaderBinding(RelativeLayout rootView, RelativeLayout headerLayout, ImageView headerIcon, ImageView headerIcon1, ImageView headerIcon2, ImageView headerIcon3, ImageView headerLogo, ImageView bottomStrip, TextView headerText, TextView headerTopIndicator, BadgeIcon headerBadgeIcon) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.headerIcon1 = headerIcon1;
        this.headerIcon2 = headerIcon2;
        this.headerIcon3 = headerIcon3;
        this.headerLogo = headerLogo;
        this.bottomStrip = bottomStrip;
        this.headerText = headerText;
        this.headerTopIndicator = headerTopIndicator;
        this.headerBadgeIcon = headerBadgeIcon;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no LayoutParams come from the root's layout attributes, and the container
     * gives defaults when the view is added.
     */
    public static PageHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand because inflating with attach set to true would return the
        // parent, and bind needs this layout's root. attachToParent set to true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.page_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All nine views are required, and findViewById searches every descendant of rootView, not
     * only its direct children.
     */
    public static PageHeaderBinding bind(View rootView) {
        ImageView headerIcon = rootView.findViewById(R.id.headerIcon);
        // Throws with the missing id named, and the later lookups are not tried.
        if (headerIcon == null) {
            throw new NullPointerException("Missing required view with ID: headerIcon");
        }
        ImageView headerIcon1 = rootView.findViewById(R.id.headerIcon1);
        if (headerIcon1 == null) {
            throw new NullPointerException("Missing required view with ID: headerIcon1");
        }
        ImageView headerIcon2 = rootView.findViewById(R.id.headerIcon2);
        if (headerIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: headerIcon2");
        }
        ImageView headerIcon3 = rootView.findViewById(R.id.headerIcon3);
        if (headerIcon3 == null) {
            throw new NullPointerException("Missing required view with ID: headerIcon3");
        }
        ImageView headerLogo = rootView.findViewById(R.id.headerLogo);
        if (headerLogo == null) {
            throw new NullPointerException("Missing required view with ID: headerLogo");
        }
        ImageView bottomStrip = rootView.findViewById(R.id.bottomStrip);
        if (bottomStrip == null) {
            throw new NullPointerException("Missing required view with ID: bottomStrip");
        }
        TextView headerText = rootView.findViewById(R.id.headerText);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: headerText");
        }
        TextView headerTopIndicator = rootView.findViewById(R.id.headerTopIndicator);
        if (headerTopIndicator == null) {
            throw new NullPointerException("Missing required view with ID: headerTopIndicator");
        }
        BadgeIcon headerBadgeIcon = rootView.findViewById(R.id.headerBadgeIcon);
        if (headerBadgeIcon == null) {
            throw new NullPointerException("Missing required view with ID: headerBadgeIcon");
        }
        // rootView fills both the root and headerLayout, and it must be a RelativeLayout for the
        // cast to succeed.
        return new PageHeaderBinding((RelativeLayout) rootView, (RelativeLayout) rootView, headerIcon, headerIcon1, headerIcon2, headerIcon3, headerLogo, bottomStrip, headerText, headerTopIndicator, headerBadgeIcon);
    }
}
