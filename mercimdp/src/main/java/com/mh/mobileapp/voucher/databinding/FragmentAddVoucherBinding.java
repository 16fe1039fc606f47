/*
 * Binds the fragment_add_voucher layout: a title, a code input, an add button and a message line,
 * each looked up by id and stored in a final field. inflate builds the tree, using the parent only
 * for layout params, and adds it to the parent when asked. bind then checks every view in
 * declaration order and throws a NullPointerException naming the first one missing. The root must
 * be a LinearLayout.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.mobileapp.voucher.R;

/** View binding of layout fragment_add_voucher. */
public final class FragmentAddVoucherBinding {
    private final LinearLayout rootView;
    public final TextView addVoucherTitle;
    public final EditText voucherCodeInput;
    public final Button addVoucherButton;
    public final TextView addVoucherMessage;

    private FragmentAddVoucherBinding(LinearLayout rootView, TextView addVoucherTitle, EditText voucherCodeInput, Button addVoucherButton, TextView addVoucherMessage) {
        this.rootView = rootView;
        this.addVoucherTitle = addVoucherTitle;
        this.voucherCodeInput = voucherCodeInput;
        this.addVoucherButton = addVoucherButton;
        this.addVoucherMessage = addVoucherMessage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAddVoucherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, the call throws at addView below.
        View root = inflater.inflate(R.layout.fragment_add_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The binding only finds these views and never reads or writes their content, so the text in
     * voucherCodeInput and addVoucherMessage is left to the caller.
     */
    public static FragmentAddVoucherBinding bind(View rootView) {
        TextView addVoucherTitle = rootView.findViewById(R.id.addVoucherTitle);
        if (addVoucherTitle == null) {
            throw new NullPointerException("Missing required view with ID: addVoucherTitle");
        }
        EditText voucherCodeInput = rootView.findViewById(R.id.voucherCodeInput);
        if (voucherCodeInput == null) {
            throw new NullPointerException("Missing required view with ID: voucherCodeInput");
        }
        Button addVoucherButton = rootView.findViewById(R.id.addVoucherButton);
        if (addVoucherButton == null) {
            throw new NullPointerException("Missing required view with ID: addVoucherButton");
        }
        TextView addVoucherMessage = rootView.findViewById(R.id.addVoucherMessage);
        if (addVoucherMessage == null) {
            throw new NullPointerException("Missing required view with ID: addVoucherMessage");
        }
        // The root cast happens last, so a root of another type throws ClassCastException only
        // after all four lookups have passed.
        return new FragmentAddVoucherBinding((LinearLayout) rootView, addVoucherTitle, voucherCodeInput, addVoucherButton, addVoucherMessage);
    }
}
