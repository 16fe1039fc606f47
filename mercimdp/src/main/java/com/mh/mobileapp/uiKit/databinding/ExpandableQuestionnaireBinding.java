/*
 * Binds the expandable_questionnaire layout: header and details texts, two images and a
 * ConstraintLayout Group. bind collects them through the required helper. Only the three-argument
 * inflate exists, so callers always pass a parent argument; it may be null when attachToParent is
 * false.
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

/** View binding of layout expandable_questionnaire. */
public final class ExpandableQuestionnaireBinding {
    private final ConstraintLayout rootView;
    public final TextView headerTV;
    public final TextView detailsTV;
    public final ImageView downIV;
    public final ImageView line1;
    /**
     * A ConstraintLayout Group sets the visibility of the views it references as a unit. Changing
     * this field's visibility therefore affects all of them.
     */
    public final Group questionnaireGroup;

    private ExpandableQuestionnaireBinding(ConstraintLayout rootView, TextView headerTV, TextView detailsTV, ImageView downIV, ImageView line1, Group questionnaireGroup) {
        this.rootView = rootView;
        this.headerTV = headerTV;
        this.detailsTV = detailsTV;
        this.downIV = downIV;
        this.line1 = line1;
        this.questionnaireGroup = questionnaireGroup;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ExpandableQuestionnaireBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expandable_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Java evaluates arguments left to right. The root cast runs first, then the lookups in listed
     * order, so the first missing ID is the one reported.
     */
    public static ExpandableQuestionnaireBinding bind(View rootView) {
        return new ExpandableQuestionnaireBinding((ConstraintLayout) rootView, (TextView) required(rootView, R.id.headerTV),
                (TextView) required(rootView, R.id.detailsTV), (ImageView) required(rootView, R.id.downIV),
                (ImageView) required(rootView, R.id.line1), (Group) required(rootView, R.id.questionnaireGroup));
    }

    /**
     * Returns the view for id or throws. The message uses getResourceName, which gives the full
     * package:type/name form rather than the bare ID. Callers cast the result, so a view of the
     * wrong type fails with ClassCastException in bind.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
