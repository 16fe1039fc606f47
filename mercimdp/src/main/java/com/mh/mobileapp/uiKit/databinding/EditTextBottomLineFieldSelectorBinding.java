/*
 * Binds the edit_text_bottom_line_field_selector layout under its ConstraintLayout root. bind
 * looks up a preceding text, an EditText and a chevron image by ID and stores them with the root.
 * The layout and every ID resolve through the R class imported here, not the uiKit R used by the
 * travel-pass and deals bindings.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout edit_text_bottom_line_field_selector. */
public final class EditTextBottomLineFieldSelectorBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView fieldSelectorPreceedingText;
    public final EditText fieldSelectorEditText;
    public final ImageView imgChevronDown;

    private EditTextBottomLineFieldSelectorBinding(ConstraintLayout rootView, AppCompatTextView fieldSelectorPreceedingText, EditText fieldSelectorEditText, ImageView imgChevronDown) {
        this.rootView = rootView;
        this.fieldSelectorPreceedingText = fieldSelectorPreceedingText;
        this.fieldSelectorEditText = fieldSelectorEditText;
        this.imgChevronDown = imgChevronDown;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached.
     */
    public static EditTextBottomLineFieldSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done through addView rather than by the inflater. attachToParent true with a
     * null parent throws NullPointerException.
     */
    public static EditTextBottomLineFieldSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_text_bottom_line_field_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first missing ID, and findViewById would also match the root itself.
     */
    public static EditTextBottomLineFieldSelectorBinding bind(View rootView) {
        AppCompatTextView fieldSelectorPreceedingText = rootView.findViewById(R.id.fieldSelectorPreceedingText);
        if (fieldSelectorPreceedingText == null) {
            throw new NullPointerException("Missing required view with ID: fieldSelectorPreceedingText");
        }
        EditText fieldSelectorEditText = rootView.findViewById(R.id.fieldSelectorEditText);
        if (fieldSelectorEditText == null) {
            throw new NullPointerException("Missing required view with ID: fieldSelectorEditText");
        }
        ImageView imgChevronDown = rootView.findViewById(R.id.imgChevronDown);
        if (imgChevronDown == null) {
            throw new NullPointerException("Missing required view with ID: imgChevronDown");
        }
        // A root that is not a ConstraintLayout fails here with ClassCastException, after all
        // three children were found.
        return new EditTextBottomLineFieldSelectorBinding((ConstraintLayout) rootView, fieldSelectorPreceedingText, fieldSelectorEditText, imgChevronDown);
    }
}
