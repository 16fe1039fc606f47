/*
 * Binds the field_selector layout under a ConstraintLayout root: a preceding text, a divider, an
 * EditText, an icon, an iconFrame and an arrow image. The inflate overloads create the tree, and
 * bind looks up each child by ID and throws on the first missing one. The private constructor then
 * stores the results in final fields. Like the bottom-line field selector, it takes its layout and
 * IDs from the R class imported here.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout field_selector. */
public final class FieldSelectorBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView fieldSelectorPreceedingText;
    /**
     * Plain View type, so any view class in the layout fits this ID.
     */
    public final View divider;
    public final EditText fieldSelectorEditText;
    /**
     * Kept apart from iconFrame. Both are looked up from the root, and the code does not check
     * that the icon sits inside the frame.
     */
    public final ImageView icon;
    public final FrameLayout iconFrame;
    public final ImageView fieldSelectorArrow;

    private FieldSelectorBinding(ConstraintLayout rootView, AppCompatTextView fieldSelectorPreceedingText, View divider, EditText fieldSelectorEditText, ImageView icon, FrameLayout iconFrame, ImageView fieldSelectorArrow) {
        this.rootView = rootView;
        this.fieldSelectorPreceedingText = fieldSelectorPreceedingText;
        this.divider = divider;
        this.fieldSelectorEditText = fieldSelectorEditText;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.fieldSelectorArrow = fieldSelectorArrow;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent and no attach.
     */
    public static FieldSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView does so when asked, and then parent must be non-null.
     */
    public static FieldSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.field_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in order, and the exception names only the first missing ID. findViewById
     * also tests the root itself.
     */
    public static FieldSelectorBinding bind(View rootView) {
        AppCompatTextView fieldSelectorPreceedingText = rootView.findViewById(R.id.fieldSelectorPreceedingText);
        if (fieldSelectorPreceedingText == null) {
            throw new NullPointerException("Missing required view with ID: fieldSelectorPreceedingText");
        }
        View divider = rootView.findViewById(R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: divider");
        }
        EditText fieldSelectorEditText = rootView.findViewById(R.id.fieldSelectorEditText);
        if (fieldSelectorEditText == null) {
            throw new NullPointerException("Missing required view with ID: fieldSelectorEditText");
        }
        ImageView icon = rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: icon");
        }
        FrameLayout iconFrame = rootView.findViewById(R.id.iconFrame);
        if (iconFrame == null) {
            throw new NullPointerException("Missing required view with ID: iconFrame");
        }
        ImageView fieldSelectorArrow = rootView.findViewById(R.id.fieldSelectorArrow);
        if (fieldSelectorArrow == null) {
            throw new NullPointerException("Missing required view with ID: fieldSelectorArrow");
        }
        // The root cast follows all lookups. A non-ConstraintLayout root fails with
        // ClassCastException only after every child was found.
        return new FieldSelectorBinding((ConstraintLayout) rootView, fieldSelectorPreceedingText, divider, fieldSelectorEditText, icon, iconFrame, fieldSelectorArrow);
    }
}
