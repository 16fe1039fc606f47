/*
 * Immutable request value of three required strings (a pnr, an api key and a last name) that can
 * be sent through a Parcel. The fields are declared in a different order from the constructor, but
 * the parcel, equals, hashCode and toString all follow the constructor order: pnr, apiKey,
 * lastName.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PlusGradeRequest implements Parcelable {
    public static final Parcelable.Creator<PlusGradeRequest> CREATOR = new Parcelable.Creator<PlusGradeRequest>() {
        public PlusGradeRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The three reads map by position onto the constructor parameters, so they must match
            // the writes in writeToParcel; any null string read here makes the constructor throw.
            return new PlusGradeRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        public PlusGradeRequest[] newArray(int size) {
            return new PlusGradeRequest[size];
        }
    };
    private final String apiKey;
    private final String lastName;
    private final String pnr;

    public int describeContents() {
        return 0;
    }

    /**
     * Every argument is checked before any field is set, so a null in any position fails without
     * creating an instance.
     */
    public PlusGradeRequest(String pnr, String apiKey, String lastName) {
        Intrinsics.checkNotNullParameter(pnr, "pnr");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.pnr = pnr;
        this.apiKey = apiKey;
        this.lastName = lastName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlusGradeRequest)) {
            return false;
        }
        PlusGradeRequest plusGradeRequest = (PlusGradeRequest) obj;
        return Intrinsics.areEqual(this.pnr, plusGradeRequest.pnr) && Intrinsics.areEqual(this.apiKey, plusGradeRequest.apiKey) && Intrinsics.areEqual(this.lastName, plusGradeRequest.lastName);
    }

    public int hashCode() {
        // Folds the hashes as ((pnr*31)+apiKey)*31+lastName, with int overflow wrapping silently.
        return (((this.pnr.hashCode() * 31) + this.apiKey.hashCode()) * 31) + this.lastName.hashCode();
    }

    public String toString() {
        return "PlusGradeRequest(pnr=" + this.pnr + ", apiKey=" + this.apiKey + ", lastName=" + this.lastName + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.pnr);
        out.writeString(this.apiKey);
        out.writeString(this.lastName);
    }
}
