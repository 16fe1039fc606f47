/*
 * Pairs an integer amount with a currency string for a voucher order and flattens them to a Parcel
 * as an int followed by a string. VoucherOrder writes and reads it inline, so this two-slot layout
 * must stay in step with both this creator and VoucherOrder's creator. equals and hashCode cover
 * both fields.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherOrderPrice implements Parcelable {
    private final int value;
    private final String currency;

    public static final Parcelable.Creator<VoucherOrderPrice> CREATOR = new Parcelable.Creator<VoucherOrderPrice>() {
        @Override
        public VoucherOrderPrice createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the int before the string, the same order writeToParcel uses.
            return new VoucherOrderPrice(parcel.readInt(), parcel.readString());
        }

        @Override
        public VoucherOrderPrice[] newArray(int size) {
            return new VoucherOrderPrice[size];
        }
    };

    public VoucherOrderPrice(int value, String currency) {
        // Only currency is checked for null; value can be any int, including zero or negative.
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.value = value;
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof VoucherOrderPrice)) {
                return false;
            }

            if (this.value != ((VoucherOrderPrice) o).value) {
                return false;
            }

            if (!Intrinsics.areEqual(this.currency, ((VoucherOrderPrice) o).currency)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, value 100 with a currency hash of 7 gives 100 * 31 + 7 = 3107.
        int result = this.value;

        return result * 31 + this.currency.hashCode();
    }

    @Override
    public String toString() {
        return "VoucherOrderPrice(value=" + this.value + ", currency=" + this.currency + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Changing this order also changes what VoucherOrder's creator reads after the quantity.
        out.writeInt(this.value);
        out.writeString(this.currency);
    }
}
