/*
 * Holds a category, device id and enrich id as an immutable value that can be sent through an
 * Android Parcel, compared by content and printed. writeToParcel writes the three strings in the
 * order category, deviceId, enrichId. The nested creator in the static block reads them back in
 * that same order. Both sides must change together, because a Parcel carries no field names and a
 * reordered read would silently swap values.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveVouchersCategoryBasedRequest implements Parcelable {
    /**
     * Parcelable requires this public static field, and the platform looks it up by name to
     * unmarshal instances.
     */
    public static final Parcelable.Creator<ActiveVouchersCategoryBasedRequest> CREATOR;
    private final String category;
    private final String deviceId;
    private final String enrichId;

    static {
        final class ActiveVouchersCategoryBasedRequestCreator implements Parcelable.Creator<ActiveVouchersCategoryBasedRequest> {
            @Override
            public final ActiveVouchersCategoryBasedRequest createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates the arguments left to right, so the three reads match the write
                // order. A null string read from the parcel is rejected by the constructor's
                // checks.
                return new ActiveVouchersCategoryBasedRequest(parcel.readString(), parcel.readString(),
                        parcel.readString());
            }

            @Override
            public final ActiveVouchersCategoryBasedRequest[] newArray(int size) {
                return new ActiveVouchersCategoryBasedRequest[size];
            }
        }
        CREATOR = new ActiveVouchersCategoryBasedRequestCreator();
    }

    /**
     * A null argument is rejected before any field is set, so every instance holds three non-null
     * strings.
     */
    public ActiveVouchersCategoryBasedRequest(String category, String deviceId, String enrichId) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(enrichId, "enrichId");
        this.category = category;
        this.deviceId = deviceId;
        this.enrichId = enrichId;
    }

    /**
     * An instance is equal only to another instance of this class whose three strings are all
     * equal in content.
     */
    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof ActiveVouchersCategoryBasedRequest) {
            ActiveVouchersCategoryBasedRequest activeVouchersCategoryBasedRequest = (ActiveVouchersCategoryBasedRequest) other;
            if (!Intrinsics.areEqual(this.category, activeVouchersCategoryBasedRequest.category)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceId, activeVouchersCategoryBasedRequest.deviceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.enrichId, activeVouchersCategoryBasedRequest.enrichId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Combines the three string hashes with the usual multiplier of 31. For "a", "b", "c" the
     * result is (97*31+98)*31+99 = 96354. The null branches give 0 for a missing field, which the
     * constructor does not allow.
     */
    public int hashCode() {
        String category = this.category;
        int result = 0;
        int result2 = (category != null ? category.hashCode() : 0) * 31;
        String deviceId = this.deviceId;
        int result3 = (result2 + (deviceId != null ? deviceId.hashCode() : 0)) * 31;
        String enrichId = this.enrichId;
        if (enrichId != null) {
            result = enrichId.hashCode();
        }
        return result3 + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActiveVouchersCategoryBasedRequest(category=");
        sb.append(this.category);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", enrichId=");
        sb.append(this.enrichId);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.category);
        out.writeString(this.deviceId);
        out.writeString(this.enrichId);
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
