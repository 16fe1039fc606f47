/*
 * Carries an "at" string and an optional By value, mapped by Moshi from the JSON keys "at" and
 * "by", and makes them Parcelable. The parcel layout is the at string, then a presence flag, then
 * the By data only when the flag is 1. CREATOR reads them back in that order. equals and hashCode
 * both use the two fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class LastModified implements Parcelable {

    @Json(name="at")
    private final String at;
    @Json(name="by")
    private final By by;

    public static final Parcelable.Creator<LastModified> CREATOR = new Parcelable.Creator<LastModified>() {
        public LastModified createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            // Java evaluates arguments left to right, so the string is read before the flag, as
            // writeToParcel wrote them. A flag of 0 yields a null by without reading further.
            return new LastModified(in.readString(), in.readInt() == 0 ? null : By.CREATOR.createFromParcel(in));
        }

        public LastModified[] newArray(int size) {
            return new LastModified[size];
        }
    };

    public LastModified(String at, By by) {
        this.at = at;
        this.by = by;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LastModified)) {
            return false;
        } else {
            LastModified other = (LastModified)object;
            if (!Intrinsics.areEqual(this.at, other.at)) {
                return false;
            } else if (!Intrinsics.areEqual(this.by, other.by)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Computes atHash * 31 + byHash, with 0 for a null field, so equal objects get equal hashes.
     */
    public int hashCode() {
        int byHash = 0;
        int atHash = this.at == null ? 0 : this.at.hashCode();
        int result = atHash * 31;
        if (this.by != null) {
            byHash = this.by.hashCode();
        }

        result += byHash;
        return result;
    }

    public String toString() {
        return "LastModified(at=" + this.at + ", by=" + this.by + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        // writeString handles null on its own, so at needs no presence flag, unlike by.
        parcel.writeString(this.at);

        By by = this.by;
        // A single 0 marks a missing by; 1 is followed by the By's own data.
        if (by == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            by.writeToParcel(parcel, flags);
        }

    }
}
