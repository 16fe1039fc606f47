/*
 * Binding for billing_address_layout. DataBinderMapperImpl creates it only for a view tagged
 * "layout/billing_address_layout_0". The constructor finds each field once under the root.
 */
package com.dalrotia.amadeuscheckout.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrotia.amadeuscheckout.R;
import com.dalrotia.amadeuscheckout.util.TextBoundView;

/** Binding of billing_address_layout. */
public class BillingAddressLayoutBinding extends ViewDataBinding {
    public final TextBoundView addressLine1;
    public final TextBoundView addressLine2;
    public final TextBoundView addressCity;
    public final TextBoundView addressZip;
    /**
     * The country is a Spinner, while the four text fields above are TextBoundView.
     */
    public final Spinner addressCountry;

    public BillingAddressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, root, 0);
        addressLine1 = root.findViewById(R.id.address_line1);
        addressLine2 = root.findViewById(R.id.address_line2);
        addressCity = root.findViewById(R.id.address_city);
        addressZip = root.findViewById(R.id.address_zip);
        addressCountry = root.findViewById(R.id.address_country);
    }
}
