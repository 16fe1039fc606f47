/*
 * Holds a label and an amount string as an immutable Android Parcelable, so the pair can travel
 * between components. The double constructor turns the number into text, and writeToParcel and the
 * nested creator must keep the same order: label first, then amount.
 */
package com.dalrotia.amadeuscheckout;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AMAmountDetail implements Parcelable {
  private final String amount;
  private final String label;

  public final String getAmount() {
    return this.amount;
  }

  public final String getLabel() {
    return this.label;
  }

  public AMAmountDetail(String label, String amount) {
    Intrinsics.checkNotNullParameter(label, "label");
    Intrinsics.checkNotNullParameter(amount, "amount");
    this.label = label;
    this.amount = amount;
  }

  public AMAmountDetail(String label, double amount) {
    // String.valueOf gives "12.5" for 12.5, but values of 10 million or more come out in exponent
    // form, such as "1.0E7".
    this(label, String.valueOf(amount));
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.label);
    parcel.writeString(this.amount);
  }

  public static final class AmountDetailCreator implements Creator<AMAmountDetail> {
    @Override
    public final AMAmountDetail createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      // Java evaluates arguments left to right, so the first read is the label and the second the
      // amount, matching the write order. A null read is rejected by the constructor's checks.
      return new AMAmountDetail(in.readString(), in.readString());
    }

    @Override
    public final AMAmountDetail[] newArray(int size) {
      return new AMAmountDetail[size];
    }
  }

  public static final Creator<AMAmountDetail> CREATOR = new AmountDetailCreator();
}
