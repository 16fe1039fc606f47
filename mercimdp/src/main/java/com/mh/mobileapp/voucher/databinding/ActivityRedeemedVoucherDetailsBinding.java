/*
 * Binds the activity_redeemed_voucher_details layout: a page header above a details section. bind
 * hands the details section to VoucherDetailsContainerBinding, so callers reach the section's
 * views through that nested binding. A missing id ends in a NullPointerException naming the first
 * absent one, with the header checked first, and the root is cast to LinearLayout.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.voucher.R;

/** View binding of layout activity_redeemed_voucher_details. */
public final class ActivityRedeemedVoucherDetailsBinding {
    private final LinearLayout rootView;
    public final PageHeader pageHeader;
    /**
     * ActivityVoucherRedeemBinding holds the same type, so both screens expose the details section
     * through one binding class.
     */
    public final VoucherDetailsContainerBinding voucherDetailsBinding;

    private ActivityRedeemedVoucherDetailsBinding(LinearLayout rootView, PageHeader pageHeader, VoucherDetailsContainerBinding voucherDetailsBinding) {
        this.rootView = rootView;
        this.pageHeader = pageHeader;
        this.voucherDetailsBinding = voucherDetailsBinding;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRedeemedVoucherDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRedeemedVoucherDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout params at this point; adding to it happens below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_redeemed_voucher_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRedeemedVoucherDetailsBinding bind(View rootView) {
        PageHeader pageHeader = rootView.findViewById(R.id.pageHeader);
        if (pageHeader == null) {
            throw new NullPointerException("Missing required view with ID: pageHeader");
        }
        View voucherDetailsBindingView = rootView.findViewById(R.id.voucherDetailsBinding);
        if (voucherDetailsBindingView == null) {
            throw new NullPointerException("Missing required view with ID: voucherDetailsBinding");
        }
        // Whatever VoucherDetailsContainerBinding.bind throws for the section passes out of this
        // method unchanged.
        VoucherDetailsContainerBinding voucherDetailsBinding = VoucherDetailsContainerBinding.bind(voucherDetailsBindingView);
        return new ActivityRedeemedVoucherDetailsBinding((LinearLayout) rootView, pageHeader, voucherDetailsBinding);
    }
}
