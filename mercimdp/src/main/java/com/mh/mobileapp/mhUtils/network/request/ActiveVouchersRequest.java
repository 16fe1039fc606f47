/*
 * Holds a device id, a hot-deals flag and an enrich id as an immutable value that can travel in an
 * Android Parcel, be compared by content and be printed. writeToParcel writes deviceId, then the
 * flag as an int, then enrichId. The nested creator reads them back in that same order, so the two
 * must be changed together.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveVouchersRequest implements Parcelable {
    public static final Parcelable.Creator<ActiveVouchersRequest> CREATOR;
    private final String deviceId;
    private final boolean hotDeals;
    private final String enrichId;

    static {
        final class ActiveVouchersRequestCreator implements Parcelable.Creator<ActiveVouchersRequest> {
            @Override
            public final ActiveVouchersRequest createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads deviceId, the flag and enrichId in the order writeToParcel writes them. A
                // null string would be rejected by the constructor.
                return new ActiveVouchersRequest(parcel.readString(), parcel.readInt() != 0, parcel.readString());
            }

            @Override
            public final ActiveVouchersRequest[] newArray(int size) {
                return new ActiveVouchersRequest[size];
            }
        }
        CREATOR = new ActiveVouchersRequestCreator();
    }

    /**
     * Only the two strings are checked for null, because a boolean cannot be null.
     */
    public ActiveVouchersRequest(String deviceId, boolean hotDeals, String enrichId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(enrichId, "enrichId");
        this.deviceId = deviceId;
        this.hotDeals = hotDeals;
        this.enrichId = enrichId;
    }

    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof ActiveVouchersRequest) {
            ActiveVouchersRequest activeVouchersRequest = (ActiveVouchersRequest) other;
            if (!Intrinsics.areEqual(this.deviceId, activeVouchersRequest.deviceId)) {
                return false;
            }
            if (this.hotDeals != activeVouchersRequest.hotDeals) {
                return false;
            }
            if (!Intrinsics.areEqual(this.enrichId, activeVouchersRequest.enrichId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Folds the three fields together with a multiplier of 31, counting the flag as 1 or 0. For
     * "a", true, "c" the result is (97*31+1)*31+99 = 93347.
     */
    public int hashCode() {
        String deviceId = this.deviceId;
        int result = 0;
        int hashCode = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        boolean hotDeals = this.hotDeals;
        if (hotDeals) {
            hotDeals = true;
        }
        int result2 = (hashCode + (hotDeals ? 1 : 0)) * 31;
        String enrichId = this.enrichId;
        if (enrichId != null) {
            result = enrichId.hashCode();
        }
        return result2 + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActiveVouchersRequest(deviceId=");
        sb.append(this.deviceId);
        sb.append(", hotDeals=");
        sb.append(this.hotDeals);
        sb.append(", enrichId=");
        sb.append(this.enrichId);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.deviceId);
        // The flag is stored as an int, 1 for true and 0 for false. The creator turns any non-zero
        // value back into true.
        out.writeInt(this.hotDeals ? 1 : 0);
        out.writeString(this.enrichId);
    }

    /**
     * Returns 0 because only strings and an int are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
