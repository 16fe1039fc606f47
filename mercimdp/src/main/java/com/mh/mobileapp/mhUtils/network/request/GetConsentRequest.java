/*
 * Holds one flyer identifier as an immutable value that Android can pass between components as a
 * Parcelable. The constructor rejects a null identifier. equals and hashCode depend only on that
 * identifier. writeToParcel and CREATOR write and read back the single string as a matched pair.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GetConsentRequest implements Parcelable {
    private final String flyerId;

    public GetConsentRequest(String flyerId) {
        // Throws at once on a null flyerId, which is why hashCode can call flyerId.hashCode()
        // without a null guard.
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
        if (!(o instanceof GetConsentRequest)) {
            return false;
        }
        GetConsentRequest request = (GetConsentRequest) o;
        return Intrinsics.areEqual(flyerId, request.flyerId);
    }

    @Override
    public int hashCode() {
        return flyerId.hashCode();
    }

    @Override
    public String toString() {
        return "GetConsentRequest(flyerId=" + flyerId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(flyerId);
    }

    public static final Creator<GetConsentRequest> CREATOR = new Creator<GetConsentRequest>() {
        @Override
        public GetConsentRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readString returns null if a null was written at this slot; the constructor check
            // then throws rather than building a request with no identifier.
            return new GetConsentRequest(parcel.readString());
        }

        @Override
        public GetConsentRequest[] newArray(int i) {
            return new GetConsentRequest[i];
        }
    };
}
