/*
 * Immutable Parcelable request that holds a single flyer identifier. The constructor refuses null.
 * equals and hashCode use only that identifier. The parcel layout is one string, written by
 * writeToParcel and read back by CREATOR through the same constructor, so the null rule holds for
 * unparceled copies too.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GetTravelPreferencesRequest implements Parcelable {
    private final String flyerId;

    public GetTravelPreferencesRequest(String flyerId) {
        Intrinsics.checkNotNullParameter(flyerId, "flyerId");
        // After the check the field is guaranteed non-null, which the unguarded flyerId.hashCode()
        // call relies on.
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
        if (!(o instanceof GetTravelPreferencesRequest)) {
            return false;
        }
        GetTravelPreferencesRequest request = (GetTravelPreferencesRequest) o;
        return Intrinsics.areEqual(flyerId, request.flyerId);
    }

    @Override
    public int hashCode() {
        return flyerId.hashCode();
    }

    @Override
    public String toString() {
        return "GetTravelPreferencesRequest(flyerId=" + flyerId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        
        // The single string written here is the only thing createFromParcel reads, so the two must
        // change together.
        parcel.writeString(this.flyerId);
    }
    public static final Parcelable.Creator<GetTravelPreferencesRequest> CREATOR = new Creator<GetTravelPreferencesRequest>() {
        @Override
        public GetTravelPreferencesRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null read from the parcel is passed to the constructor and makes it throw.
            return new GetTravelPreferencesRequest(
                    parcel.readString()
            );
        }

        @Override
        public GetTravelPreferencesRequest[] newArray(int i) {
            return new GetTravelPreferencesRequest[i];
        }
    };
}
