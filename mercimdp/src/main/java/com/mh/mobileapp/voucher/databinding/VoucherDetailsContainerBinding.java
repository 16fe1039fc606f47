/*
 * Holds the views of a layout whose root is a ScrollView wrapping one VoucherDetails view, so
 * callers reach that view without looking it up. The inflate overloads build the layout and pass
 * its root to bind, which finds the child and fails at once if it is absent.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.mh.mobileapp.uiKit.VoucherDetails;
import com.mh.mobileapp.voucher.R;

/** View binding of layout voucher_details_container. */
public final class VoucherDetailsContainerBinding {
    private final ScrollView rootView;
    public final VoucherDetails voucherDetails;

    private VoucherDetailsContainerBinding(ScrollView rootView, VoucherDetails voucherDetails) {
        this.rootView = rootView;
        this.voucherDetails = voucherDetails;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static VoucherDetailsContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoucherDetailsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so bind always receives the layout's own root, then
        // attaches by hand; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.voucher_details_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoucherDetailsContainerBinding bind(View rootView) {
        VoucherDetails voucherDetails = rootView.findViewById(R.id.voucherDetails);
        if (voucherDetails == null) {
            throw new NullPointerException("Missing required view with ID: voucherDetails");
        }
        // The cast assumes the layout's root is a ScrollView; any other root throws
        // ClassCastException.
        return new VoucherDetailsContainerBinding((ScrollView) rootView, voucherDetails);
    }
}
