/*
 * Groups two reward lists, detailed entries and available balances, which Moshi fills from the
 * JSON keys named in @Json. It is carried between components as a Parcelable. Each list is
 * parcelled as a presence int, then a size, then every element written by that element's own
 * writeToParcel, with detailed first and available second. createFromParcel reads them back in
 * that order and passes them to the constructor in the same detailed-then-available order. equals
 * and hashCode compare both lists by content.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Awards implements Parcelable {
    public static final Parcelable.Creator<Awards> CREATOR = new Parcelable.Creator<Awards>() {
        public final Awards createFromParcel(Parcel parcel) {
            ArrayList detailedList = null;
            // A 0 flag leaves detailedList null and moves straight on to the flag for the
            // available list.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                detailedList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    detailedList.add(Detailed.CREATOR.createFromParcel(parcel));
                }
            }
            ArrayList availableList = null;
            if (parcel.readInt() != 0) {
                int availableCount = parcel.readInt();
                availableList = new ArrayList(availableCount);
                // The loop runs exactly availableCount times, so a written size of 3 reads three
                // BalanceAvailable records. An empty list is written with flag 1 and size 0, so it
                // comes back as an empty list, not null.
                for (int i = 0; i != availableCount; i++) {
                    availableList.add(BalanceAvailable.CREATOR.createFromParcel(parcel));
                }
            }
            return new Awards(detailedList, availableList);
        }

        public final Awards[] newArray(int size) {
            return new Awards[size];
        }
    };
    @Json(name = "available")
    private final List<BalanceAvailable> available;
    @Json(name = "detailed")
    private final List<Detailed> detailed;

    public Awards(List<Detailed> detailed, List<BalanceAvailable> available) {
        this.detailed = detailed;
        this.available = available;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Awards) {
                Awards awards = (Awards) obj;
                if (Intrinsics.areEqual(this.detailed, awards.detailed) && Intrinsics.areEqual(this.available, awards.available)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<Detailed> detailedList = this.detailed;
        int availableHash = 0;
        // The detailed hash is multiplied by 31 before the available hash is added. For example,
        // detailed null and available hashing to 5 gives 0*31+5 = 5.
        int hashCode = (detailedList == null ? 0 : detailedList.hashCode()) * 31;
        List<BalanceAvailable> availableList = this.available;
        if (availableList != null) {
            availableHash = availableList.hashCode();
        }
        return hashCode + availableHash;
    }

    public String toString() {
        return "Awards(detailed=" + this.detailed + ", available=" + this.available + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        List<Detailed> detailedList = this.detailed;
        if (detailedList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(detailedList.size());
            Iterator<Detailed> it = detailedList.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(parcel, flags);
            }
        }
        List<BalanceAvailable> availableList = this.available;
        if (availableList == null) {
            parcel.writeInt(0);
            // Nothing more is written after the 0 flag, which matches the reader skipping this
            // list when it sees 0.
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(availableList.size());
        Iterator<BalanceAvailable> availableIterator = availableList.iterator();
        while (availableIterator.hasNext()) {
            availableIterator.next().writeToParcel(parcel, flags);
        }
    }
}
