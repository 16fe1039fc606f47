/*
 * Gives constant names to the checkout's drawable resource ids, each one copying the R.drawable
 * field with an am_ prefix. The first twenty are payment-method images, one for each name. The
 * last four are expand and collapse icons.
 */
package com.dalrotia.amadeuscheckout;

/** Icons of the payment methods and of the checkout's expand/collapse buttons. */
public final class PaymentMethodIcons {
    /**
     * Each constant's name matches the R.drawable field without its am_pm_ prefix, so paypal maps
     * to am_pm_paypal.
     */
    public static final int paypal = R.drawable.am_pm_paypal;
    public static final int klarna = R.drawable.am_pm_klarna;
    public static final int sofort = R.drawable.am_pm_sofort;
    public static final int bancontact = R.drawable.am_pm_bancontact;
    public static final int nordea = R.drawable.am_pm_nordea;
    public static final int seb = R.drawable.am_pm_seb;
    public static final int alipay = R.drawable.am_pm_alipay;
    public static final int cup = R.drawable.am_pm_cup;
    public static final int wechat = R.drawable.am_pm_wechat;
    public static final int ideal = R.drawable.am_pm_ideal;
    public static final int boost = R.drawable.am_pm_boost;
    public static final int cimbclicks = R.drawable.am_pm_cimbclicks;
    public static final int fpx = R.drawable.am_pm_fpx;
    public static final int grabpay = R.drawable.am_pm_grabpay;
    public static final int installment = R.drawable.am_pm_installment;
    public static final int maybank = R.drawable.am_pm_maybank;
    public static final int touchngo = R.drawable.am_pm_touchngo;
    public static final int humm = R.drawable.am_pm_humm;
    public static final int poli = R.drawable.am_pm_poli;
    public static final int fnpl = R.drawable.am_pm_fnpl;
    /**
     * There are two pairs of expand and collapse icons: a general pair and a pair whose names
     * include "amount".
     */
    public static final int ic_expand = R.drawable.am_ic_expand;
    public static final int ic_collapse = R.drawable.am_ic_collapse;
    public static final int ic_amount_expand = R.drawable.am_ic_amount_expand;
    public static final int ic_amount_collapse = R.drawable.am_ic_amount_collapse;

    /**
     * The private constructor allows no instances, so the class is used only through its
     * constants.
     */
    private PaymentMethodIcons() {
    }
}
