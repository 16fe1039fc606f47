/*
 * Binds the menu_item layout into one holder with public final fields: a ConstraintLayout root
 * with one inner container, two image views and six text views. inflate builds the tree and calls
 * bind, which fetches each child through required. Each result is cast to its expected type and
 * handed to the private constructor in field order.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.R;

/** View binding of layout menu_item. */
public final class MenuItemBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout mainContainer;
    public final ImageView ivImageMenuItem;
    public final ImageView ivActionMenuItem;
    public final TextView tvTitle1MenuItem;
    public final TextView tvTitle2MenuItem;
    public final TextView tvTitle3MenuItem;
    public final TextView tvTitle2SideMenuItem;
    public final TextView tvSubtitleMenuItem;
    public final TextView tvProgressMenuItem;

    /**
     * Parameter order must match the argument order in bind exactly. Several adjacent parameters
     * share the TextView type, so a swap would still compile and bind the wrong text view to a
     * field.
     */
    private MenuItemBinding(ConstraintLayout rootView, ConstraintLayout mainContainer, ImageView ivImageMenuItem, ImageView ivActionMenuItem, TextView tvTitle1MenuItem, TextView tvTitle2MenuItem, TextView tvTitle3MenuItem, TextView tvTitle2SideMenuItem, TextView tvSubtitleMenuItem, TextView tvProgressMenuItem) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.ivImageMenuItem = ivImageMenuItem;
        this.ivActionMenuItem = ivActionMenuItem;
        this.tvTitle1MenuItem = tvTitle1MenuItem;
        this.tvTitle2MenuItem = tvTitle2MenuItem;
        this.tvTitle3MenuItem = tvTitle3MenuItem;
        this.tvTitle2SideMenuItem = tvTitle2SideMenuItem;
        this.tvSubtitleMenuItem = tvSubtitleMenuItem;
        this.tvProgressMenuItem = tvProgressMenuItem;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MenuItemBinding bind(View rootView) {
        // Arguments are evaluated left to right. If both tvTitle3MenuItem and tvSubtitleMenuItem
        // are absent, the exception names only tvTitle3MenuItem. A view that is found under an ID
        // but has another type fails its cast with ClassCastException instead.
        return new MenuItemBinding((ConstraintLayout) rootView,
                (ConstraintLayout) required(rootView, R.id.mainContainer),
                (ImageView) required(rootView, R.id.ivImageMenuItem),
                (ImageView) required(rootView, R.id.ivActionMenuItem),
                (TextView) required(rootView, R.id.tvTitle1MenuItem),
                (TextView) required(rootView, R.id.tvTitle2MenuItem),
                (TextView) required(rootView, R.id.tvTitle3MenuItem),
                (TextView) required(rootView, R.id.tvTitle2SideMenuItem),
                (TextView) required(rootView, R.id.tvSubtitleMenuItem),
                (TextView) required(rootView, R.id.tvProgressMenuItem));
    }

    /**
     * Every lookup in bind goes through this helper. Because it throws here instead of returning
     * null, a constructed binding never holds a null child.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
