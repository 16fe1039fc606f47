/*
 * Resolves Android data binding objects for three layouts of this module. A static table turns a
 * layout resource id into a local index from 1 to 3. getDataBinder then checks the root view's tag
 * against the expected layout tag before building the matching binding class. Layout ids not in
 * the table yield null, and collectDependencies names the base adapters mapper as the one
 * dependency. The view-array overload only checks the tag and returns null.
 */
package com.dalrotia.amadeuscheckout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrotia.amadeuscheckout.databinding.BillingAddressLayoutBinding;
import com.dalrotia.amadeuscheckout.databinding.BookingDetailsLayoutBinding;
import com.dalrotia.amadeuscheckout.databinding.CreditCardFormLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    // Maps layout resource ids to the local binding index used below.
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(BindingLayoutIds.billing_address_layout, 1);
        layoutIds.put(BindingLayoutIds.booking_details_layout, 2);
        layoutIds.put(BindingLayoutIds.fragment_credit_card_form, 3);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        List<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not in this
        // table. The > 0 test below depends on the indexes starting at 1.
        int localizedLayoutId = layoutIds.get(layoutId);

        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A view with no tag cannot be matched, so this throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            case 1: {
                // The tag must equal this exact string. Any other tag, even for a known layout id,
                // throws instead of falling through to null.
                if ("layout/billing_address_layout_0".equals(tag)) {
                    return new BillingAddressLayoutBinding(bindingComponent, view);
                    }
                throw new IllegalArgumentException("The tag for billing_address_layout is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/booking_details_layout_0".equals(tag)) {
                    return new BookingDetailsLayoutBinding(bindingComponent, view);
                    }
                throw new IllegalArgumentException("The tag for booking_details_layout is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/fragment_credit_card_form_0".equals(tag)) {
                    return new CreditCardFormLayoutBinding(bindingComponent, view);
                    }
                throw new IllegalArgumentException("The tag for fragment_credit_card_form is invalid. Received: " + tag);
            }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // A known layout with a tagged first view also ends here, so this overload returns null
        // for every input that does not throw.
        return null;
    }
}
