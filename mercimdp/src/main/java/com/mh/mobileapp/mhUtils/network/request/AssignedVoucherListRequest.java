/*
 * Wraps a single device id as an immutable value that can be parcelled, compared and printed.
 * writeToParcel writes the one string, and the nested creator reads it back and passes it to the
 * constructor, which rejects null.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AssignedVoucherListRequest implements Parcelable {
    public static final Parcelable.Creator<AssignedVoucherListRequest> CREATOR;
    private final String deviceId;

    static {
        final class AssignedVoucherListRequestCreator implements Parcelable.Creator<AssignedVoucherListRequest> {
            @Override
            public final AssignedVoucherListRequest createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null string read from the parcel fails the constructor's null check, so no
                // instance without an id is produced.
                return new AssignedVoucherListRequest(parcel.readString());
            }

            @Override
            public final AssignedVoucherListRequest[] newArray(int size) {
                return new AssignedVoucherListRequest[size];
            }
        }
        CREATOR = new AssignedVoucherListRequestCreator();
    }

    public AssignedVoucherListRequest(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.deviceId = deviceId;
    }

    /**
     * Equality and the hash depend only on deviceId, so two requests for the same device act alike
     * as map keys or set members.
     */
    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof AssignedVoucherListRequest) {
            if (!Intrinsics.areEqual(this.deviceId, ((AssignedVoucherListRequest) other).deviceId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        String deviceId = this.deviceId;
        // The result is the string's own hash. The null branch is never reached for instances
        // built through the constructor.
        return deviceId != null ? deviceId.hashCode() : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AssignedVoucherListRequest(deviceId=");
        sb.append(this.deviceId);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.deviceId);
    }

    public int describeContents() {
        return 0;
    }
}
