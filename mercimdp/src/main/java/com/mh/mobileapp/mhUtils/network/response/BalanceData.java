/*
 * Wraps the Awards object found under the JSON key awards and parcels it as a presence int,
 * followed, when the flag is 1, by the Awards' own lists. equals and hashCode defer entirely to
 * that Awards, and a null Awards hashes to 0. A BalanceData therefore hashes the same as the
 * Awards it holds.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceData implements Parcelable {
    public static final Parcelable.Creator<BalanceData> CREATOR = new Parcelable.Creator<BalanceData>() {
        public final BalanceData createFromParcel(Parcel parcel) {
            // A 0 flag gives null without calling the Awards creator, so no list data is read.
            return new BalanceData(parcel.readInt() == 0 ? null : Awards.CREATOR.createFromParcel(parcel));
        }

        public final BalanceData[] newArray(int size) {
            return new BalanceData[size];
        }
    };
    @Json(name = "awards")
    private final Awards awards;

    public BalanceData(Awards awards) {
        this.awards = awards;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BalanceData && Intrinsics.areEqual(this.awards, ((BalanceData) obj).awards)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Awards awardsValue = this.awards;
        if (awardsValue != null) {
            return awardsValue.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "BalanceData(awards=" + this.awards + ")";
    }

    /**
     * Writing a single int for null keeps the layout in step with createFromParcel, which reads
     * nothing more after a 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Awards awardsValue = this.awards;
        if (awardsValue == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        awardsValue.writeToParcel(parcel, flags);
    }
}
