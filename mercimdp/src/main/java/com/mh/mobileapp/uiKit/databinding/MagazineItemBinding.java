/*
 * Binds the magazine_item layout: a ConstraintLayout root plus six required children, namely one
 * container, two images and three texts. inflate creates the view tree and delegates to bind,
 * which resolves every child through the shared required helper and passes the results straight
 * into the private constructor. Because the lookups sit in the constructor's argument list, Java
 * evaluates them left to right, so the first missing ID in that order is the one reported.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.R;

/** View binding of layout magazine_item. */
public final class MagazineItemBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout mainContainer;
    public final ImageView ivImageMagazineItem;
    public final ImageView ivActionMagazineItem;
    public final TextView tvTitle1MagazineItem;
    public final TextView tvTitle2MagazineItem;
    public final TextView tvProgressMagazineItem;

    private MagazineItemBinding(ConstraintLayout rootView, ConstraintLayout mainContainer, ImageView ivImageMagazineItem, ImageView ivActionMagazineItem, TextView tvTitle1MagazineItem, TextView tvTitle2MagazineItem, TextView tvProgressMagazineItem) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.ivImageMagazineItem = ivImageMagazineItem;
        this.ivActionMagazineItem = ivActionMagazineItem;
        this.tvTitle1MagazineItem = tvTitle1MagazineItem;
        this.tvTitle2MagazineItem = tvTitle2MagazineItem;
        this.tvProgressMagazineItem = tvProgressMagazineItem;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parent only supplies layout params here. Attaching is done afterwards with addView, so the
     * method returns the inflated root rather than the parent. A null parent with attachToParent
     * true throws at addView.
     */
    public static MagazineItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.magazine_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MagazineItemBinding bind(View rootView) {
        return new MagazineItemBinding((ConstraintLayout) rootView,
                (ConstraintLayout) required(rootView, R.id.mainContainer),
                (ImageView) required(rootView, R.id.ivImageMagazineItem),
                (ImageView) required(rootView, R.id.ivActionMagazineItem),
                (TextView) required(rootView, R.id.tvTitle1MagazineItem),
                (TextView) required(rootView, R.id.tvTitle2MagazineItem),
                (TextView) required(rootView, R.id.tvProgressMagazineItem));
    }

    /**
     * Resolves one child or throws, so a built binding never holds a null field. The message uses
     * getResourceName, which gives the qualified package:type/entry name rather than the short ID.
     * A view of the wrong class still passes here and fails at the caller's cast.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
