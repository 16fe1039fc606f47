/*
 * Binds the activity_mh_voucher_help layout the same way as the main voucher screen's binding: a
 * page header plus a content section wrapped in a nested ContentMhVoucherBinding that exposes its
 * tab view and pager. bind throws a NullPointerException naming the first missing id and casts the
 * root to LinearLayout.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.voucher.R;

/** View binding of layout activity_mh_voucher_help. */
public final class ActivityMhVoucherHelpBinding {
    private final LinearLayout rootView;
    public final PageHeader pageHeader;
    public final ContentMhVoucherBinding contentMhVoucher;

    private ActivityMhVoucherHelpBinding(LinearLayout rootView, PageHeader pageHeader, ContentMhVoucherBinding contentMhVoucher) {
        this.rootView = rootView;
        this.pageHeader = pageHeader;
        this.contentMhVoucher = contentMhVoucher;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMhVoucherHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMhVoucherHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null; otherwise parent only shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_mh_voucher_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMhVoucherHelpBinding bind(View rootView) {
        PageHeader pageHeader = rootView.findViewById(R.id.pageHeader);
        if (pageHeader == null) {
            throw new NullPointerException("Missing required view with ID: pageHeader");
        }
        View contentMhVoucherView = rootView.findViewById(R.id.contentMhVoucher);
        if (contentMhVoucherView == null) {
            throw new NullPointerException("Missing required view with ID: contentMhVoucher");
        }
        // The nested bind repeats the null checks on the section's own views, so the help layout
        // must hold a tabView and a viewPager inside that section.
        ContentMhVoucherBinding contentMhVoucher = ContentMhVoucherBinding.bind(contentMhVoucherView);
        return new ActivityMhVoucherHelpBinding((LinearLayout) rootView, pageHeader, contentMhVoucher);
    }
}
