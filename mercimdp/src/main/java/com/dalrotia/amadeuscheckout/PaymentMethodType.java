/*
 * Lists the payment methods the checkout knows, each with a display name and a drawable resource
 * id, where 0 means no icon was given. toString returns the display name, so the constants print
 * as their label rather than their constant name. isCard and isTokenized pick out the two card
 * kinds, and @Keep stops the shrinker from renaming constants, which PaymentMethod relies on when
 * it parcels them by name.
 */
package com.dalrotia.amadeuscheckout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public enum PaymentMethodType {
  PAYMENT_CARD("Credit Card"),
  PAYMENT_TOKENIZED_CARD("Credit Card Tokenized"),
  AMOP_PAYPAL("PayPal", PaymentMethodIcons.paypal),
  AMOP_KNET("KNET"),
  AMOP_KLARNA("Klarna", PaymentMethodIcons.klarna),
  AMOP_SOFORT("Sofort", PaymentMethodIcons.sofort),
  AMOP_BANCONTACT("Bancontact", PaymentMethodIcons.bancontact),
  AMOP_NORDEA("Nordea", PaymentMethodIcons.nordea),
  AMOP_SEB("SEB", PaymentMethodIcons.seb),
  AMOP_SWISH("Swish"),
  AMOP_ALIPAY("Aliapy", PaymentMethodIcons.alipay),
  AMOP_CUP("China UnionPay", PaymentMethodIcons.cup),
  AMOP_WECHAT("WeChat", PaymentMethodIcons.wechat),
  AMOP_IDEAL("iDEAL", PaymentMethodIcons.ideal),
  AMOP_BOOST("Boost", PaymentMethodIcons.boost),
  AMOP_CIMBCLICKS("CIMB Clicks", PaymentMethodIcons.cimbclicks),
  AMOP_FPX("FPX", PaymentMethodIcons.fpx),
  AMOP_GRABPAY("GrabPay", PaymentMethodIcons.grabpay),
  AMOP_INSTALLMENT("Instalment payment", PaymentMethodIcons.installment),
  AMOP_MAYBANK("Maybank2u", PaymentMethodIcons.maybank),
  AMOP_TOUCHNGO("TouchnGO", PaymentMethodIcons.touchngo),
  AMOP_HUMM("Humm", PaymentMethodIcons.humm),
  AMOP_POLI("Poli", PaymentMethodIcons.poli),
  AMOP_FNPL("FlyNow PayLater", PaymentMethodIcons.fnpl),
  /**
   * AMOP goes through the no-argument constructor, so it has an empty name and a drawable of 0.
   */
  AMOP();

  @NonNull private final String methodName;
  private final int drawable;

  PaymentMethodType() {
    this("");
  }

  PaymentMethodType(@NonNull final String methodName, @DrawableRes final int drawable) {
    this.methodName = methodName;
    this.drawable = drawable;
  }

  PaymentMethodType(@NonNull final String methodName) {
    // 0 is never a valid Android resource id, so it serves as the no-icon marker.
    this(methodName, 0);
  }

  @Override
  @NonNull
  public String toString() {
    return methodName;
  }

  @NonNull
  public String getMethodName() {
    return methodName;
  }

  public boolean isCard() {
    return this == PAYMENT_CARD;
  }

  public boolean isTokenized() {
    return this == PAYMENT_TOKENIZED_CARD;
  }

  @DrawableRes
  public int toDrawable$amadeuscheckout_release() {
    return drawable;
  }
}
