/*
 * Ties the views of the voucher_details_item layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id and fails fast with a
 * NullPointerException naming the first one absent. The one-argument inflate passes a null parent
 * and does not attach, so the caller must add the root itself. Every field is final and set once
 * in the private constructor, so a binding either holds all its views or is never made.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout voucher_details_item. */
public final class VoucherDetailsItemBinding {
    /**
     * The layout's top view, returned by getRoot. bind casts whatever view it is given to
     * ConstraintLayout, so passing a root of another type throws ClassCastException.
     */
    private final ConstraintLayout rootView;
    /**
     * Found with findViewById, which also matches the root itself, so this can be the same object
     * as rootView when the root carries this id.
     */
    public final ConstraintLayout voucherDetailsItemParent;
    public final ImageView labelIV;
    public final ImageView endIV;
    public final TextView labelTxt;
    public final TextView valueTxt;
    public final View bottomLineView;

    private VoucherDetailsItemBinding(ConstraintLayout rootView, ConstraintLayout voucherDetailsItemParent, ImageView labelIV, ImageView endIV, TextView labelTxt, TextView valueTxt, View bottomLineView) {
        this.rootView = rootView;
        this.voucherDetailsItemParent = voucherDetailsItemParent;
        this.labelIV = labelIV;
        this.endIV = endIV;
        this.labelTxt = labelTxt;
        this.valueTxt = valueTxt;
        this.bottomLineView = bottomLineView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoucherDetailsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoucherDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
        // params. The view is added below only when asked, and in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.voucher_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoucherDetailsItemBinding bind(View rootView) {
        // The checks run in field order, so the exception reports the first id that is missing,
        // even when later ones are missing too.
        ConstraintLayout voucherDetailsItemParent = rootView.findViewById(R.id.voucherDetailsItemParent);
        if (voucherDetailsItemParent == null) {
            throw new NullPointerException("Missing required view with ID: voucherDetailsItemParent");
        }
        ImageView labelIV = rootView.findViewById(R.id.labelIV);
        if (labelIV == null) {
            throw new NullPointerException("Missing required view with ID: labelIV");
        }
        ImageView endIV = rootView.findViewById(R.id.endIV);
        if (endIV == null) {
            throw new NullPointerException("Missing required view with ID: endIV");
        }
        TextView labelTxt = rootView.findViewById(R.id.labelTxt);
        if (labelTxt == null) {
            throw new NullPointerException("Missing required view with ID: labelTxt");
        }
        TextView valueTxt = rootView.findViewById(R.id.valueTxt);
        if (valueTxt == null) {
            throw new NullPointerException("Missing required view with ID: valueTxt");
        }
        View bottomLineView = rootView.findViewById(R.id.bottomLineView);
        if (bottomLineView == null) {
            throw new NullPointerException("Missing required view with ID: bottomLineView");
        }
        // The root cast comes after every lookup has passed, so a missing child is reported before
        // a wrong root type.
        return new VoucherDetailsItemBinding((ConstraintLayout) rootView, voucherDetailsItemParent, labelIV, endIV, labelTxt, valueTxt, bottomLineView);
    }
}
