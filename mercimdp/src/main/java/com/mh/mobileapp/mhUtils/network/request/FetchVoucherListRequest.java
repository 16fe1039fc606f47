/*
 * Bundles a device id, a last name and a pnr value into an immutable request that can be compared,
 * hashed and parceled. All three must be non-null, and writeToParcel and createFromParcel both
 * keep the order deviceId, lastName, pnr.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FetchVoucherListRequest implements Parcelable {

    public static final Parcelable.Creator<FetchVoucherListRequest> CREATOR = new Creator();

    private final String deviceId;
    private final String lastName;
    private final String pnr;

    /**
     * The null checks run before any assignment, and the same checks reject a null string read
     * back from a parcel.
     */
    public FetchVoucherListRequest(String deviceId, String lastName, String pnr) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(pnr, "pnr");
        this.deviceId = deviceId;
        this.lastName = lastName;
        this.pnr = pnr;
    }

    /**
     * Equality compares all three strings by content, stopping at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchVoucherListRequest)) {
            return false;
        }
        FetchVoucherListRequest fetchVoucherListRequest = (FetchVoucherListRequest) obj;
        if (!Intrinsics.areEqual(this.deviceId, fetchVoucherListRequest.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, fetchVoucherListRequest.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pnr, fetchVoucherListRequest.pnr)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three hashes with multiplier 31: for "a", "b" and "c" (97, 98, 99) it gives (97 *
     * 31 + 98) * 31 + 99 = 96354.
     */
    public int hashCode() {
        return (((this.deviceId.hashCode() * 31) + this.lastName.hashCode()) * 31) + this.pnr.hashCode();
    }

    public String toString() {
        return "FetchVoucherListRequest(deviceId=" + this.deviceId + ", lastName=" + this.lastName + ", pnr=" + this.pnr + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.deviceId);
        parcel.writeString(this.lastName);
        parcel.writeString(this.pnr);
    }

    public static final class Creator implements Parcelable.Creator<FetchVoucherListRequest> {
        /**
         * Constructor arguments are evaluated left to right, so the three reads land in deviceId,
         * lastName and pnr, the order writeToParcel wrote them.
         */
        public FetchVoucherListRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FetchVoucherListRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        public FetchVoucherListRequest[] newArray(int size) {
            return new FetchVoucherListRequest[size];
        }
    }
}
