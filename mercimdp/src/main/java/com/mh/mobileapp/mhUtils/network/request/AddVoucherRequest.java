/*
 * Holds three non-null strings and moves them through an Android Parcel. writeToParcel writes
 * deviceId, lastName and pnr in that order, and the creator stored in CREATOR reads them back in
 * the same order into the constructor, which rejects null. equals, hashCode and toString all rest
 * on those three fields, so two requests with the same strings compare equal and hash alike.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request built from a device ID, a last name and a pnr. Equality and hash cover all three fields.
 */
public final class AddVoucherRequest implements Parcelable {
    /**
     * Android finds this public static field by name to rebuild instances from a parcel. It is
     * assigned once, in the static block below.
     */
    public static final Parcelable.Creator<AddVoucherRequest> CREATOR;
    private final String deviceId;
    private final String lastName;
    private final String pnr;

    static {
        final class AddVoucherRequestCreator implements Parcelable.Creator<AddVoucherRequest> {
            @Override
            public final AddVoucherRequest createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Argument order is deviceId, lastName, pnr, the order writeToParcel writes them.
                // All are strings, so a mismatch would not fail but would swap values silently.
                return new AddVoucherRequest(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final AddVoucherRequest[] newArray(int size) {
                return new AddVoucherRequest[size];
            }
        }
        CREATOR = new AddVoucherRequestCreator();
    }

    /**
     * Each argument is checked before any field is set, so a null throws and no half-built request
     * exists. A parcel that yields a null string therefore fails in createFromParcel as well.
     */
    public AddVoucherRequest(String deviceId, String lastName, String pnr) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(pnr, "pnr");
        this.deviceId = deviceId;
        this.lastName = lastName;
        this.pnr = pnr;
    }

    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. The fields are then
        // compared in declaration order, and the first mismatch returns false.
        if (other instanceof AddVoucherRequest) {
            AddVoucherRequest addVoucherRequest = (AddVoucherRequest) other;
            if (!Intrinsics.areEqual(this.deviceId, addVoucherRequest.deviceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastName, addVoucherRequest.lastName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pnr, addVoucherRequest.pnr)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        String deviceId = this.deviceId;
        int result = 0;
        // Same 31-based fold as the other requests. With field hashes 1, 2, 3 the result is (1*31
        // + 2)*31 + 3 = 1026.
        int result2 = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        String lastName = this.lastName;
        int result3 = (result2 + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String pnr = this.pnr;
        // The constructor is the only way to build an instance and it rejects null, so this branch
        // always runs and the 0 fallback is never used.
        if (pnr != null) {
            result = pnr.hashCode();
        }
        return result3 + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddVoucherRequest(deviceId=");
        sb.append(this.deviceId);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", pnr=");
        sb.append(this.pnr);
        sb.append(")");
        return sb.toString();
    }

    /**
     * flags is not read. Each field becomes one string entry, so the parcel body is exactly three
     * strings.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.deviceId);
        out.writeString(this.lastName);
        out.writeString(this.pnr);
    }

    /**
     * Returning 0 means the content holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
