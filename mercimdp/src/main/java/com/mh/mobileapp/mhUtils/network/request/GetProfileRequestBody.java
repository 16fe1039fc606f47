/*
 * Immutable Parcelable body that carries one flyer identifier. The constructor enforces a non-null
 * value. equals, hashCode and toString all derive from that identifier alone. writeToParcel and
 * CREATOR agree on a parcel layout of one string, so an instance survives a parcel round trip
 * unchanged.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GetProfileRequestBody implements Parcelable {
    private final String flyerId;

    public GetProfileRequestBody(String flyerId) {
        Intrinsics.checkNotNullParameter(flyerId, "flyerId");
        // Only reached after the null check, so the field is never null and hashCode can
        // dereference it directly.
        this.flyerId = flyerId;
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
        if (!(o instanceof GetProfileRequestBody)) {
            return false;
        }
        GetProfileRequestBody body = (GetProfileRequestBody) o;
        // Two bodies are equal when their identifiers are equal by String.equals; identical text
        // gives the same hashCode as well.
        return Intrinsics.areEqual(flyerId, body.flyerId);
    }

    @Override
    public int hashCode() {
        return flyerId.hashCode();
    }

    @Override
    public String toString() {
        return "GetProfileRequestBody(flyerId=" + flyerId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(flyerId);
    }

    public static final Creator<GetProfileRequestBody> CREATOR = new Creator<GetProfileRequestBody>() {
        @Override
        public GetProfileRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the single string slot; a null there fails the constructor check.
            return new GetProfileRequestBody(parcel.readString());
        }

        @Override
        public GetProfileRequestBody[] newArray(int i) {
            return new GetProfileRequestBody[i];
        }
    };
}
