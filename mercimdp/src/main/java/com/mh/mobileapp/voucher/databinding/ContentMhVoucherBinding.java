/*
 * Binds the content_mh_voucher layout's tab view and view pager. It is used on its own through
 * inflate, or nested by the two voucher activity bindings, which pass it the section's view. bind
 * throws a NullPointerException naming the first missing id, checking tabView before viewPager.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.dalrotia.mdp.uikit.tabview.TabView;
import com.mh.mobileapp.voucher.R;

/** View binding of layout content_mh_voucher. */
public final class ContentMhVoucherBinding {
    private final LinearLayout rootView;
    public final TabView tabView;
    public final ViewPager viewPager;

    private ContentMhVoucherBinding(LinearLayout rootView, TabView tabView, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContentMhVoucherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentMhVoucherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true, and in that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.content_mh_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentMhVoucherBinding bind(View rootView) {
        TabView tabView = rootView.findViewById(R.id.tabView);
        if (tabView == null) {
            throw new NullPointerException("Missing required view with ID: tabView");
        }
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: viewPager");
        }
        // The view handed in must be a LinearLayout or the cast throws ClassCastException. The
        // nesting bindings pass the view they found under contentMhVoucher.
        return new ContentMhVoucherBinding((LinearLayout) rootView, tabView, viewPager);
    }
}
