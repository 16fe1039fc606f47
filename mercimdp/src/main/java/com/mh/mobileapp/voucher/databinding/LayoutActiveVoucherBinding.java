/*
 * Binds the layout_active_voucher layout, a FrameLayout holding a progress bar, a RecyclerView for
 * the vouchers and an EmptyView, each found by id in bind. The one-argument inflate leaves the
 * root unattached for the caller to place, while the three-argument form adds it when asked. A
 * missing view raises a NullPointerException naming the first absent id, in field order.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.mh.mobileapp.voucher.R;

/** View binding of layout layout_active_voucher. */
public final class LayoutActiveVoucherBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView voucherRV;
    /**
     * bind only finds this view and sets nothing on it, so showing or hiding it against the list
     * is up to the caller.
     */
    public final EmptyView filterEmptyVoucher;

    private LayoutActiveVoucherBinding(FrameLayout rootView, ProgressBar progressBar, RecyclerView voucherRV, EmptyView filterEmptyVoucher) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.voucherRV = voucherRV;
        this.filterEmptyVoucher = filterEmptyVoucher;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutActiveVoucherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutActiveVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params here even though the view is not attached yet; attaching
        // with a null parent throws below.
        View root = inflater.inflate(R.layout.layout_active_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutActiveVoucherBinding bind(View rootView) {
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        RecyclerView voucherRV = rootView.findViewById(R.id.voucherRV);
        if (voucherRV == null) {
            throw new NullPointerException("Missing required view with ID: voucherRV");
        }
        EmptyView filterEmptyVoucher = rootView.findViewById(R.id.filterEmptyVoucher);
        if (filterEmptyVoucher == null) {
            throw new NullPointerException("Missing required view with ID: filterEmptyVoucher");
        }
        // The root cast to FrameLayout happens after the lookups; a root of a different type
        // throws ClassCastException.
        return new LayoutActiveVoucherBinding((FrameLayout) rootView, progressBar, voucherRV, filterEmptyVoucher);
    }
}
