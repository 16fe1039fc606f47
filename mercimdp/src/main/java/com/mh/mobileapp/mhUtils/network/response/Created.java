/*
 * Pairs a non-null string at with a non-null By value, which Moshi fills from the JSON keys at and
 * by. The pair is parcelled as the string followed by the By's own parcel form, and
 * createFromParcel reads it back in that order through By.CREATOR. The constructor rejects either
 * null, so hashCode and writeToParcel call methods on both fields without checks.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Created implements Parcelable {
    public static final Parcelable.Creator<Created> CREATOR;

    @Json(name = "at")
    private final String at;
    @Json(name = "by")
    private final By by;

    static final class CreatedCreator implements Creator<Created> {
        CreatedCreator() {
        }

        public final Created createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // No presence marker is read before by, because writeToParcel always writes a By and
            // the constructor never admits a null one.
            return new Created(parcel.readString(), By.CREATOR.createFromParcel(parcel));
        }

        public final Created[] newArray(int i) {
            return new Created[i];
        }
    }

    public Created(String at, By by) {
        // Both checks throw NullPointerException on null, which is what lets the other methods
        // skip null handling.
        Intrinsics.checkNotNullParameter(at, "at");
        Intrinsics.checkNotNullParameter(by, "by");
        this.at = at;
        this.by = by;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Created)) {
            return false;
        }
        Created created = (Created) obj;
        if (!Intrinsics.areEqual((Object) this.at, (Object) created.at)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.by, (Object) created.by)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Returns the hash of at times 31 plus the hash of by; no null handling is needed because
        // the constructor forbids nulls.
        return (this.at.hashCode() * 31) + this.by.hashCode();
    }

    public String toString() {
        return "Created(at=" + this.at + ", by=" + this.by + ')';
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.at);
        this.by.writeToParcel(parcel, i);
    }

    static {
        CREATOR = new CreatedCreator();
    }
}
