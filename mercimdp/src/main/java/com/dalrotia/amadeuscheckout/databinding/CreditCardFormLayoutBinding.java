/*
 * Binding for the layout fragment_credit_card_form, created by DataBinderMapperImpl as its case 3.
 * It holds two TextViews and four TextBoundView inputs for the card fields.
 */
package com.dalrotia.amadeuscheckout.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrotia.amadeuscheckout.R;
import com.dalrotia.amadeuscheckout.util.TextBoundView;

/** Binding of fragment_credit_card_form. */
public class CreditCardFormLayoutBinding extends ViewDataBinding {
    public final TextView cardFormTitle;
    public final TextView cardVendor;
    public final TextBoundView cardNumber;
    public final TextBoundView cardExpiry;
    public final TextBoundView cardCvv;
    public final TextBoundView cardHolder;

    public CreditCardFormLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding that no local fields are observed.
        super(bindingComponent, root, 0);
        // Each view is looked up once by id under the root.
        cardFormTitle = root.findViewById(R.id.card_form_title);
        cardVendor = root.findViewById(R.id.card_vendor);
        cardNumber = root.findViewById(R.id.card_number);
        cardExpiry = root.findViewById(R.id.card_expiry);
        cardCvv = root.findViewById(R.id.card_cvv);
        cardHolder = root.findViewById(R.id.card_holder);
    }
}
