/*
 * Binds the activity_voucher_redeem layout, exposing a progress bar, a page header, a RedeemButton
 * slide control and a details section wrapped in a nested VoucherDetailsContainerBinding. inflate
 * creates the tree, and bind resolves each view by id in a fixed order, throwing a
 * NullPointerException for the first missing one. bind then casts the root to ConstraintLayout.
 * Every view is set once through the private constructor.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.uiKit.RedeemButton;
import com.mh.mobileapp.voucher.R;

/** View binding of layout activity_voucher_redeem. */
public final class ActivityVoucherRedeemBinding {
    private final ConstraintLayout rootView;
    /**
     * Looked up by id from the root. findViewById also matches the root itself, so this can be the
     * very same object as rootView when the root carries that id.
     */
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final PageHeader pageHeader;
    public final RedeemButton slideSection;
    public final VoucherDetailsContainerBinding voucherDetailsBinding;

    private ActivityVoucherRedeemBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ProgressBar progressBar, PageHeader pageHeader, RedeemButton slideSection, VoucherDetailsContainerBinding voucherDetailsBinding) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.pageHeader = pageHeader;
        this.slideSection = slideSection;
        this.voucherDetailsBinding = voucherDetailsBinding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityVoucherRedeemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVoucherRedeemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; a non-null parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.activity_voucher_redeem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVoucherRedeemBinding bind(View rootView) {
        // The checks run in this order: rootLayout, progressBar, pageHeader, slideSection, then
        // the details section. The first one absent is the one reported.
        ConstraintLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: rootLayout");
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        PageHeader pageHeader = rootView.findViewById(R.id.pageHeader);
        if (pageHeader == null) {
            throw new NullPointerException("Missing required view with ID: pageHeader");
        }
        RedeemButton slideSection = rootView.findViewById(R.id.slideSection);
        if (slideSection == null) {
            throw new NullPointerException("Missing required view with ID: slideSection");
        }
        // The details section is fetched as a plain View, and only the nested binding below
        // decides whether its contents fit.
        View voucherDetailsBindingView = rootView.findViewById(R.id.voucherDetailsBinding);
        if (voucherDetailsBindingView == null) {
            throw new NullPointerException("Missing required view with ID: voucherDetailsBinding");
        }
        VoucherDetailsContainerBinding voucherDetailsBinding = VoucherDetailsContainerBinding.bind(voucherDetailsBindingView);
        // The cast comes after all lookups, so a missing view is reported before a wrong root
        // type.
        return new ActivityVoucherRedeemBinding((ConstraintLayout) rootView, rootLayout, progressBar, pageHeader, slideSection, voucherDetailsBinding);
    }
}
