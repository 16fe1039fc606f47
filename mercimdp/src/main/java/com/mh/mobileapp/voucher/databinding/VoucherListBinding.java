/*
 * Holds the views of the voucher_list layout: a LinearLayout root with an app bar, a PageHeader
 * and a nested active-voucher layout. bind looks each one up under the root and stops at the first
 * missing ID with a NullPointerException. The nested layout is wrapped in its own
 * LayoutActiveVoucherBinding, so its views are reached through layoutActiveVoucher. The inflate
 * overloads only inflate and then delegate to bind.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.voucher.R;

/** View binding of layout voucher_list. */
public final class VoucherListBinding {
    private final LinearLayout rootView;
    /**
     * Kept as a plain View, so only generic View members are available through this field.
     */
    public final View appBarLayout;
    public final PageHeader pageHeader;
    public final LayoutActiveVoucherBinding layoutActiveVoucher;

    private VoucherListBinding(LinearLayout rootView, View appBarLayout, PageHeader pageHeader, LayoutActiveVoucherBinding layoutActiveVoucher) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.pageHeader = pageHeader;
        this.layoutActiveVoucher = layoutActiveVoucher;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static VoucherListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoucherListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root itself; attaching happens afterwards,
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.voucher_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoucherListBinding bind(View rootView) {
        View appBarLayout = rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: appBarLayout");
        }
        PageHeader pageHeader = rootView.findViewById(R.id.pageHeader);
        if (pageHeader == null) {
            throw new NullPointerException("Missing required view with ID: pageHeader");
        }
        // The included layout is found by its ID first, so a missing include is reported here with
        // its own message.
        View layoutActiveVoucherView = rootView.findViewById(R.id.layoutActiveVoucher);
        if (layoutActiveVoucherView == null) {
            throw new NullPointerException("Missing required view with ID: layoutActiveVoucher");
        }
        // Binding the include on its own means its required views are checked again by
        // LayoutActiveVoucherBinding.bind.
        LayoutActiveVoucherBinding layoutActiveVoucher = LayoutActiveVoucherBinding.bind(layoutActiveVoucherView);
        return new VoucherListBinding((LinearLayout) rootView, appBarLayout, pageHeader, layoutActiveVoucher);
    }
}
