/*
 * Maps the UI kit's colour roles to colour resource ids, which are passed as the fallback when a
 * theme key has no colour.
 */
package com.mh.mobileapp.uiKit;

/** Colour resources the UI kit falls back to when the theme has no colour for a key. */
public final class ColorResources {
    /**
     * The first two are general fallbacks. The rest serve single widgets: chip background and text
     * in normal and checked state, the redeem message card, and voucher details, expiry and swipe.
     */
    public static final int fallbackColor = R.color.uikit_fallback;
    public static final int alternateFallbackColor = R.color.uikit_alternate_fallback;
    public static final int chipBackground = R.color.uikit_chip_bg;
    public static final int chipCheckedBackground = R.color.uikit_chip_checked_bg;
    public static final int chipText = R.color.uikit_chip_text;
    public static final int chipCheckedText = R.color.uikit_chip_checked_text;
    public static final int redeemMessageCardBg = R.color.uikit_redeem_message_bg;
    public static final int redeemMessageCardStroke = R.color.uikit_redeem_message_stroke;
    public static final int voucherDetailsDivider = R.color.uikit_divider;
    public static final int voucherExpiryBg = R.color.uikit_voucher_expiry_bg;
    public static final int voucherSwipeBg = R.color.uikit_voucher_swipe_bg;
    public static final int voucherSwipeButtonBg = R.color.uikit_voucher_swipe_button_bg;

    private ColorResources() {
    }
}
