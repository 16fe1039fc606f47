/*
 * Holds the single RedeemCard of a voucher list row, whose root is a FrameLayout. The inflate
 * overloads inflate the row and pass the root to bind, which looks up the card and throws if it is
 * missing.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.mh.mobileapp.uiKit.RedeemCard;
import com.mh.mobileapp.voucher.R;

/** View binding of layout voucher_list_item. */
public final class VoucherListItemBinding {
    private final FrameLayout rootView;
    public final RedeemCard redeemCard;

    private VoucherListItemBinding(FrameLayout rootView, RedeemCard redeemCard) {
        this.rootView = rootView;
        this.redeemCard = redeemCard;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static VoucherListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached; a RecyclerView adapter calls this with attachToParent false and
     * lets the list attach the row itself.
     */
    public static VoucherListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voucher_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoucherListItemBinding bind(View rootView) {
        RedeemCard redeemCard = rootView.findViewById(R.id.redeemCard);
        if (redeemCard == null) {
            throw new NullPointerException("Missing required view with ID: redeemCard");
        }
        // The cast requires a FrameLayout root; any other root type throws ClassCastException.
        return new VoucherListItemBinding((FrameLayout) rootView, redeemCard);
    }
}
