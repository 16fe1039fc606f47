/*
 * Gives constant names to the view ids of the checkout's layouts. Each constant copies the R.id
 * field of the same name, keeping its spelling, which mixes snake case and camel case. Renaming an
 * id in a layout therefore means renaming it here as well.
 */
package com.dalrotia.amadeuscheckout;

/** View ids of the checkout's layouts. */
public final class ResId {
    public static final int details_section = R.id.details_section;
    public static final int credit_card_form_container = R.id.credit_card_form_container;
    public static final int payment_methods_container = R.id.payment_methods_container;
    public static final int address_view = R.id.address_view;
    public static final int address_form_container = R.id.address_form_container;
    public static final int booking_details_view = R.id.booking_details_view;
    public static final int terms_conditions_view = R.id.terms_conditions_view;
    public static final int progressBar = R.id.progressBar;
    public static final int amount_details_button = R.id.amount_details_button;
    /**
     * flight_details_btn, flight_details, passenger_details_btn and passenger_details are the same
     * R.id fields that BookingDetailsLayoutBinding looks up.
     */
    public static final int flight_details_btn = R.id.flight_details_btn;
    public static final int passenger_details_btn = R.id.passenger_details_btn;
    public static final int fadeBackground = R.id.fadeBackground;
    public static final int flight_details = R.id.flight_details;
    public static final int passenger_details = R.id.passenger_details;
    public static final int footer = R.id.footer;
    public static final int terms_conditions_layout = R.id.terms_conditions_layout;
    /**
     * payButton, progressBar and fadeBackground keep the camel case of their layout ids.
     */
    public static final int payButton = R.id.payButton;
    public static final int terms_conditions_checkbox = R.id.terms_conditions_checkbox;
    public static final int terms_conditions_text = R.id.terms_conditions_text;
    public static final int amount_details_container = R.id.amount_details_container;
    public static final int dialog_message = R.id.dialog_message;
    public static final int redirection_webView = R.id.redirection_webView;

    /**
     * The private constructor allows no instances.
     */
    private ResId() {
    }
}
