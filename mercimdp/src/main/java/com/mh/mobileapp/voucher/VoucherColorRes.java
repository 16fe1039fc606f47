package com.mh.mobileapp.voucher;

/** The voucher screens' colours when the theme names none. */
public final class VoucherColorRes {
    public static final int primaryColor = R.color.voucher_primary;
    public static final int primary = R.color.voucher_primary;
    public static final int linkColor = R.color.voucher_link;

    private VoucherColorRes() {
    }
}
