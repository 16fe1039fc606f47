/*
 * Binds the redeem_modal layout: a header text, a body view, a content text and two buttons.
 * inflate builds the tree, optionally attaches it to a parent, and hands it to bind. bind resolves
 * all five views by id in order and throws a NullPointerException naming the first id it cannot
 * find, then casts the root to LinearLayout.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.mobileapp.voucher.R;

/** View binding of layout redeem_modal. */
public final class RedeemModalBinding {
    private final LinearLayout rootView;
    public final TextView headerText;
    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    public final View modalBody;
    public final TextView contentText;
    /**
     * This binding gives the two buttons no roles; it only exposes them.
     */
    public final Button button1;
    public final Button button2;

    private RedeemModalBinding(LinearLayout rootView, TextView headerText, View modalBody, TextView contentText, Button button1, Button button2) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.modalBody = modalBody;
        this.contentText = contentText;
        this.button1 = button1;
        this.button2 = button2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RedeemModalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedeemModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params at inflation; attaching with attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.redeem_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedeemModalBinding bind(View rootView) {
        TextView headerText = rootView.findViewById(R.id.headerText);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: headerText");
        }
        // findViewById searches the whole tree, so contentText can sit inside modalBody or beside
        // it, and the binding works either way.
        View modalBody = rootView.findViewById(R.id.modalBody);
        if (modalBody == null) {
            throw new NullPointerException("Missing required view with ID: modalBody");
        }
        TextView contentText = rootView.findViewById(R.id.contentText);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: contentText");
        }
        Button button1 = rootView.findViewById(R.id.button1);
        if (button1 == null) {
            throw new NullPointerException("Missing required view with ID: button1");
        }
        Button button2 = rootView.findViewById(R.id.button2);
        if (button2 == null) {
            throw new NullPointerException("Missing required view with ID: button2");
        }
        // The cast to LinearLayout comes after all five checks, so a missing child is reported
        // before a wrong root type.
        return new RedeemModalBinding((LinearLayout) rootView, headerText, modalBody, contentText, button1, button2);
    }
}
