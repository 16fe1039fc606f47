/*
 * Collects the voucher screens' drawable resource ids as constants; the private constructor
 * prevents any instances.
 */
package com.mh.mobileapp.voucher;

/** The voucher screens' images. */
public final class VoucherDrawableRes {
    public static final int backIcon = R.drawable.ic_back;
    public static final int emptyVoucher = R.drawable.voucher_empty;
    public static final int ic_help = R.drawable.voucher_ic_help;

    private VoucherDrawableRes() {
    }
}
