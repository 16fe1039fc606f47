/*
 * Holds an int count and two Strings from JSON; tpStatus is read under the all-lowercase key
 * "tpstatus". The constructor rejects null for both Strings but accepts any int, including zero or
 * a negative count. equals, hashCode and toString cover all three fields, so error takes part in
 * comparisons even though it has no getter. The parcel order (int, error, tpStatus) matches the
 * constructor's parameter order, which lets the creator pass its reads straight through.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an active count, an error String and a status String. error has no getter.
 */
public final class TravelPassStatus implements Parcelable {

    @Json(name = "activeCount")
    private final int activeCount;

    @Json(name = "error")
    private final String error;

    /**
     * The JSON key differs in case from the field name. Renaming the field leaves the key
     * unchanged.
     */
    @Json(name = "tpstatus")
    private final String tpStatus;

    public final int getActiveCount() {
        return this.activeCount;
    }


    public final String getTpStatus() {
        return this.tpStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TravelPassStatus)) {
            return false;
        } else {
            TravelPassStatus status = (TravelPassStatus) other;
            // The int is compared first with !=. The two Strings then go through areEqual, which
            // compares their content.
            if (this.activeCount != status.activeCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.error, status.error)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.tpStatus, status.tpStatus);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: activeCount 2, error "a" (97) and tpStatus "b" (98) give (2 * 31 + 97) * 31 +
        // 98 = 5027.
        int result = this.activeCount;
        result = result * 31 + this.error.hashCode();
        result = result * 31 + this.tpStatus.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TravelPassStatus(activeCount=" + this.activeCount + ", error=" + this.error + ", tpStatus=" + this.tpStatus + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is the int, then error, then tpStatus. The creator calls readInt first, then
        // two readString calls, in that same order.
        out.writeInt(this.activeCount);
        out.writeString(this.error);
        out.writeString(this.tpStatus);
    }

    public static final Parcelable.Creator<TravelPassStatus> CREATOR = new TravelPassStatus.TravelPassStatusCreator();

    public TravelPassStatus(int activeCount, String error, String tpStatus) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(tpStatus, "tpStatus");
        this.activeCount = activeCount;
        this.error = error;
        this.tpStatus = tpStatus;
    }

    private static final class TravelPassStatusCreator implements Parcelable.Creator<TravelPassStatus> {
        @Override
        public final TravelPassStatus createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so readInt runs before both readString calls
            // and the first String read becomes error, matching the write order.
            return new TravelPassStatus(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final TravelPassStatus[] newArray(int size) {
            // Returns an array of size null slots, as Parcelable.Creator requires.
            return new TravelPassStatus[size];
        }
    }
}
