package com.dalrotia.amadeuscheckout;

/** Colours of the checkout. */
public final class ResColor {
    public static final int am_link_color = R.color.am_link_color;

    private ResColor() {
    }
}
