/*
 * Gives constant names to fourteen string resource ids of the checkout, each copying the R.string
 * field of the same name.
 */
package com.dalrotia.amadeuscheckout;

/** Texts of the checkout. */
public final class ResString {
    public static final int am_base_price = R.string.am_base_price;
    public static final int am_pay_amount = R.string.am_pay_amount;
    public static final int am_label_fees = R.string.am_label_fees;
    public static final int am_error_invalid_form = R.string.am_error_invalid_form;
    public static final int am_error_terms_not_accepted = R.string.am_error_terms_not_accepted;
    /**
     * A case such as session timeout has separate ids for its message, its title and its button:
     * am_error_session_timeout, am_session_timeout_title and am_session_timeout_button.
     */
    public static final int am_error_session_timeout = R.string.am_error_session_timeout;
    public static final int am_checkout_title = R.string.am_checkout_title;
    public static final int am_retry_title = R.string.am_retry_title;
    public static final int am_retry_button = R.string.am_retry_button;
    public static final int am_error_unreachable_network = R.string.am_error_unreachable_network;
    public static final int am_error_generic = R.string.am_error_generic;
    public static final int am_session_timeout_title = R.string.am_session_timeout_title;
    public static final int am_session_timeout_button = R.string.am_session_timeout_button;
    public static final int am_redirection_title = R.string.am_redirection_title;

    /**
     * The private constructor allows no instances.
     */
    private ResString() {
    }
}
