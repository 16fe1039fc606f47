package com.dalrotia.amadeuscheckout;

/** Layouts of the checkout's screens. */
public final class ResLayout {
    public static final int activity_checkout = R.layout.activity_checkout;

    private ResLayout() {
    }
}
