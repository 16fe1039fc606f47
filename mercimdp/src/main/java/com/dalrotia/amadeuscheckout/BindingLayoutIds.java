package com.dalrotia.amadeuscheckout;

/** Layouts of the checkout that its web view and its forms inflate. */
public final class BindingLayoutIds {
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int billing_address_layout = R.layout.billing_address_layout;
    public static final int booking_details_layout = R.layout.booking_details_layout;
    public static final int fragment_credit_card_form = R.layout.fragment_credit_card_form;

    private BindingLayoutIds() {
    }
}
