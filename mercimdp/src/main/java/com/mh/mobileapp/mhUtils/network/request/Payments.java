/*
 * Immutable payment entry pairing a required subType string with a required Monetary amount, under
 * the Moshi JSON keys "subType" and "monetary". It parcels the string first and then hands the
 * same Parcel to Monetary's own writeToParcel. CREATOR reads back in that order through
 * Monetary.CREATOR, so the nested object's layout becomes part of this one's.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Payments implements Parcelable {
    public static final Parcelable.Creator<Payments> CREATOR = new Parcelable.Creator<Payments>() {
        public Payments createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The string must be consumed before Monetary.CREATOR reads, since the nested fields
            // follow it directly in the parcel.
            return new Payments(parcel.readString(), Monetary.CREATOR.createFromParcel(parcel));
        }

        public Payments[] newArray(int size) {
            return new Payments[size];
        }
    };
    @Json(name = "monetary")
    private final Monetary monetary;
    @Json(name = "subType")
    private final String subType;

    public int describeContents() {
        return 0;
    }

    public Payments(String subType, Monetary monetary) {
        Intrinsics.checkNotNullParameter(subType, "subType");
        Intrinsics.checkNotNullParameter(monetary, "monetary");
        this.subType = subType;
        this.monetary = monetary;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Payments)) {
            return false;
        }
        Payments payments = (Payments) obj;
        return Intrinsics.areEqual(this.subType, payments.subType) && Intrinsics.areEqual(this.monetary, payments.monetary);
    }

    public int hashCode() {
        // Equality and hashing rely on Monetary's own equals and hashCode for the nested value.
        return (this.subType.hashCode() * 31) + this.monetary.hashCode();
    }

    public String toString() {
        return "Payments(subType=" + this.subType + ", monetary=" + this.monetary + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.subType);
        this.monetary.writeToParcel(out, flags);
    }
}
