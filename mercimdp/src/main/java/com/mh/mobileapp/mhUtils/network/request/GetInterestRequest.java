/*
 * Wraps a single flyer identifier in an immutable Parcelable request value. Value equality,
 * hashing and the parcel format all rest on that one string. writeToParcel writes it, and CREATOR
 * reads the same slot back through the null-checking constructor.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GetInterestRequest implements Parcelable {
    private final String flyerId;

    public GetInterestRequest(String flyerId) {
        // Rejects null up front, so every instance holds a real string for equals, hashCode and
        // writeToParcel to use.
        Intrinsics.checkNotNullParameter(flyerId, "flyerId");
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
        if (!(o instanceof GetInterestRequest)) {
            return false;
        }
        GetInterestRequest request = (GetInterestRequest) o;
        return Intrinsics.areEqual(flyerId, request.flyerId);
    }

    @Override
    public int hashCode() {
        return flyerId.hashCode();
    }

    @Override
    public String toString() {
        return "GetInterestRequest(flyerId=" + flyerId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(flyerId);
    }

    public static final Creator<GetInterestRequest> CREATOR = new Creator<GetInterestRequest>() {
        @Override
        public GetInterestRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes exactly the one string that writeToParcel wrote; a null there makes the
            // constructor throw.
            return new GetInterestRequest(parcel.readString());
        }

        @Override
        public GetInterestRequest[] newArray(int i) {
            return new GetInterestRequest[i];
        }
    };
}
