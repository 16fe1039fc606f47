/*
 * Holds one required partner code as an immutable value that Moshi maps to the JSON key "code" and
 * that can travel between Android components as a Parcelable. The parcel carries only that single
 * string, so writeToParcel and CREATOR must stay in step.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Partner implements Parcelable {
    public static final Parcelable.Creator<Partner> CREATOR = new Parcelable.Creator<Partner>() {
        public Partner createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel makes the constructor's check throw rather than
            // produce a Partner with a null code.
            return new Partner(parcel.readString());
        }

        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };
    @Json(name = "code")
    private final String code;

    public int describeContents() {
        return 0;
    }

    public Partner(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Partner)) {
            return false;
        }
        return Intrinsics.areEqual(this.code, ((Partner) obj).code);
    }

    public int hashCode() {
        return this.code.hashCode();
    }

    public String toString() {
        return "Partner(code=" + this.code + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.code);
    }
}
