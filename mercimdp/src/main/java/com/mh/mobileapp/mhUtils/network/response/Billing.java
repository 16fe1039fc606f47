/*
 * Immutable holder of four nullable billing fields that Moshi fills from the JSON keys named in
 * the @Json annotations, and that can also travel through an Android Parcel. A Parcel is read back
 * by position, so writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order and with the same null markers. equals, hashCode and toString cover all four fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public final class Billing implements Parcelable {
    /**
     * Rebuilds a Billing by reading back exactly what writeToParcel wrote. Java evaluates the
     * constructor arguments left to right, which keeps the method, amount and currency reads in
     * the written order.
     */
    public static final Creator<Billing> CREATOR = new Creator<Billing>() {
        @Override
        public Billing createFromParcel(Parcel parcel) {
            // A leading 0 means ownership was null; otherwise the next int holds the value, so
            // (1,1) gives true and (1,0) gives false.
            Boolean ownership = null;
            if (parcel.readInt() != 0) {
                ownership = parcel.readInt() != 0;
            }
            return new Billing(
                    ownership,
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    parcel.readString()
            );
        }

        @Override
        public Billing[] newArray(int size) {
            return new Billing[size];
        }
    };
    @Json(name = "ownership")
    private final Boolean ownership;
    @Json(name = "method")
    private final String method;
    @Json(name = "amount")
    private final Double amount;
    @Json(name = "currency")
    private final String currency;

    public Billing(Boolean ownership, String method, Double amount, String currency) {
        this.ownership = ownership;
        this.method = method;
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Billing)) return false;
        final Billing billing = (Billing) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ownership, billing.ownership)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(method, billing.method)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(amount, billing.amount)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(currency, billing.currency)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        hash = 0;
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. For
        // ownership true (hash 1231) and the rest null, the result is 1231 * 29791 = 36672721.
        hash = 31 * hash + (ownership != null ? ownership.hashCode() : 0);
        hash = 31 * hash + (method != null ? method.hashCode() : 0);
        hash = 31 * hash + (amount != null ? amount.hashCode() : 0);
        hash = 31 * hash + (currency != null ? currency.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "Billing(ownership=" + ownership + ", method=" + method + ", amount=" + amount + ", currency=" + currency + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Nullable boxed values get a 0/1 presence int before the payload. Strings need none,
        // because Parcel.writeString records null itself.
        if (ownership == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(ownership ? 1 : 0);
        }
        out.writeString(method);
        if (amount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(amount);
        }
        out.writeString(currency);
    }
}
