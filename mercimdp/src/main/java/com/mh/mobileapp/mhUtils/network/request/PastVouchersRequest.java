/*
 * Immutable pair of a device id and an enrich id, both required to be non-null, that can be passed
 * through a Parcel. Equality, hashing and the parcel layout all use the two fields in the same
 * order, deviceId then enrichId.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PastVouchersRequest implements Parcelable {
    public static final Parcelable.Creator<PastVouchersRequest> CREATOR = new Parcelable.Creator<PastVouchersRequest>() {
        public PastVouchersRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow the write order in writeToParcel; swapping them would silently
            // exchange the two ids because both are plain strings.
            return new PastVouchersRequest(parcel.readString(), parcel.readString());
        }

        public PastVouchersRequest[] newArray(int size) {
            return new PastVouchersRequest[size];
        }
    };
    private final String deviceId;
    private final String enrichId;

    public int describeContents() {
        return 0;
    }

    public PastVouchersRequest(String deviceId, String enrichId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(enrichId, "enrichId");
        this.deviceId = deviceId;
        this.enrichId = enrichId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PastVouchersRequest)) {
            return false;
        }
        PastVouchersRequest pastVouchersRequest = (PastVouchersRequest) obj;
        return Intrinsics.areEqual(this.deviceId, pastVouchersRequest.deviceId) && Intrinsics.areEqual(this.enrichId, pastVouchersRequest.enrichId);
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination, so swapping the values generally changes the
        // hash: ids "a" and "b" give 97*31+98 = 3105, while reversed they give 98*31+97 = 3135.
        return (this.deviceId.hashCode() * 31) + this.enrichId.hashCode();
    }

    public String toString() {
        return "PastVouchersRequest(deviceId=" + this.deviceId + ", enrichId=" + this.enrichId + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.deviceId);
        out.writeString(this.enrichId);
    }
}
