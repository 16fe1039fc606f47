/*
 * Binds the activity_mh_voucher layout: a page header plus a content section. bind wraps the
 * content section in its own ContentMhVoucherBinding, so the tab view and pager are reached
 * through that nested binding. The lookups throw a NullPointerException for the first missing id,
 * and the root must be a LinearLayout.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.voucher.R;

/** View binding of layout activity_mh_voucher. */
public final class ActivityMhVoucherBinding {
    private final LinearLayout rootView;
    public final PageHeader pageHeader;
    public final ContentMhVoucherBinding contentMhVoucher;

    private ActivityMhVoucherBinding(LinearLayout rootView, PageHeader pageHeader, ContentMhVoucherBinding contentMhVoucher) {
        this.rootView = rootView;
        this.pageHeader = pageHeader;
        this.contentMhVoucher = contentMhVoucher;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMhVoucherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMhVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is consulted here only for layout params. Attaching happens next, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_mh_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMhVoucherBinding bind(View rootView) {
        PageHeader pageHeader = rootView.findViewById(R.id.pageHeader);
        if (pageHeader == null) {
            throw new NullPointerException("Missing required view with ID: pageHeader");
        }
        View contentMhVoucherView = rootView.findViewById(R.id.contentMhVoucher);
        if (contentMhVoucherView == null) {
            throw new NullPointerException("Missing required view with ID: contentMhVoucher");
        }
        // The section is bound by ContentMhVoucherBinding.bind, which checks its own children and
        // casts the section to LinearLayout. A missing tabView or viewPager therefore fails here
        // as well.
        ContentMhVoucherBinding contentMhVoucher = ContentMhVoucherBinding.bind(contentMhVoucherView);
        return new ActivityMhVoucherBinding((LinearLayout) rootView, pageHeader, contentMhVoucher);
    }
}
