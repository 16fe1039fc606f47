/*
 * An immutable payment method entry (id, type, optional config and display label) that can be
 * parcelled to pass between Android components. writeToParcel writes the id, the type name, a
 * presence flag followed by the config, and then the label. The creator reads them back in exactly
 * that order, so any change on one side must be mirrored on the other.
 */
package com.dalrotia.amadeuscheckout.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.amadeuscheckout.PaymentMethodType;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethod implements Parcelable {
  private final PaymentMethodType type;
  private final String id;
  private final com.dalrotia.amadeuscheckout.datamodel.PaymentMethodConfig config;
  private final String label;

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.id);
    // The enum is written as its constant name, not its display name, because the creator rebuilds
    // it with valueOf. valueOf throws IllegalArgumentException for a name that matches no
    // constant.
    parcel.writeString(this.type.name());
    com.dalrotia.amadeuscheckout.datamodel.PaymentMethodConfig paymentMethodConfig = this.config;
    if (paymentMethodConfig != null) {
      // 1 means a config follows and 0 means it was null; the creator treats any non-zero value as
      // present.
      parcel.writeInt(1);
      paymentMethodConfig.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    parcel.writeString(this.label);
  }

  public static final class PaymentMethodCreator implements Creator<PaymentMethod> {
    @Override
    public final PaymentMethod createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      // Arguments are evaluated left to right, so the reads run id, type, flag, optional config,
      // label, matching writeToParcel. The config is read only when the flag is non-zero, so the
      // label read stays aligned.
      return new PaymentMethod(in.readString(), PaymentMethodType.valueOf(in.readString()), in.readInt() != 0 ? (PaymentMethodConfig) PaymentMethodConfig.CREATOR.createFromParcel(in) : null, in.readString());
    }

    @Override
    public final PaymentMethod[] newArray(int size) {
      return new PaymentMethod[size];
    }
  }

  public static final Creator<PaymentMethod> CREATOR = new PaymentMethodCreator();

  public PaymentMethod(String id, PaymentMethodType type, PaymentMethodConfig config, String label) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(label, "label");
    this.id = id;
    this.type = type;
    // Only config may be null; id, type and label are checked above.
    this.config = config;
    this.label = label;
  }

  public final String getLabel() {
    return this.label;
  }

  public final com.dalrotia.amadeuscheckout.datamodel.PaymentMethodConfig getConfig() {
    return this.config;
  }

  public final String getId() {
    return this.id;
  }

  public final PaymentMethodType getType() {
    return this.type;
  }
}
