/*
 * Immutable Parcelable value that pairs an amount and a currency with an AssociatedMember object.
 * The @Json names set the keys Moshi uses when the class goes through a Moshi adapter. The parcel
 * layout is a double, then a string, then the member's own parcel data. Reading goes through
 * AssociatedMember.CREATOR in the same position, so the nested type's format is part of this one.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Monetary implements Parcelable {
    @Json(name = "amount")
    private final double amount;
    @Json(name = "currency")
    private final String currency;
    @Json(name = "associatedMember")
    private final AssociatedMember associatedMember;

    public Monetary(double amount, String currency, AssociatedMember associatedMember) {
        // The primitive double amount needs no null check; only the two reference fields are
        // guarded.
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(associatedMember, "associatedMember");
        this.amount = amount;
        this.currency = currency;
        this.associatedMember = associatedMember;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Monetary)) {
            return false;
        }
        Monetary monetary = (Monetary) o;
        // Boxing makes this a Double.equals comparison, so two NaN amounts count as equal, while
        // 0.0 and -0.0 do not.
        if (!Intrinsics.areEqual((Double) amount, (Double) monetary.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(currency, monetary.currency)) {
            return false;
        }
        return Intrinsics.areEqual(associatedMember, monetary.associatedMember);
    }

    @Override
    public int hashCode() {
        // Double.hashCode agrees with the boxed equality above, so the 0.0 versus -0.0 case also
        // gives different hashes.
        return (Double.hashCode(amount) * 31 + currency.hashCode()) * 31 + associatedMember.hashCode();
    }

    @Override
    public String toString() {
        return "Monetary(amount=" + amount + ", currency=" + currency + ", associatedMember=" + associatedMember + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeDouble(amount);
        out.writeString(currency);
        // The member writes its fields straight into the same parcel after the currency, and flags
        // are passed through unchanged.
        associatedMember.writeToParcel(out, flags);
    }

    public static final Creator<Monetary> CREATOR = new Creator<Monetary>() {
        @Override
        public Monetary createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the double, then the string, then lets AssociatedMember.CREATOR consume the
            // member's fields, mirroring writeToParcel exactly.
            return new Monetary(
                    parcel.readDouble(), 
                    parcel.readString(), 
                    AssociatedMember.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        public Monetary[] newArray(int i) {
            return new Monetary[i];
        }
    };
}
