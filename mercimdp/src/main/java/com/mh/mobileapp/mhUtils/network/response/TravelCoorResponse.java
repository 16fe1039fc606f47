/*
 * Holds a count and a list of coordinator entries decoded from the JSON keys count and
 * travelCoordinators, and moves them through a Parcel. The count is stored as given and is
 * independent of the list length. Both are written, count first, and read back in that order
 * before the list is rebuilt.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TravelCoorResponse implements Parcelable {

    @Json(name = "count")
    private final int count;

    @Json(name = "travelCoordinators")
    private final List<TravelCoorListData> travelCoorList;

    public final List<TravelCoorListData> getTravelCoorList() {
        return this.travelCoorList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TravelCoorResponse)) {
            return false;
        } else {
            TravelCoorResponse response = (TravelCoorResponse) other;
            if (this.count != response.count) {
                return false;
            } else {
                return Intrinsics.areEqual(this.travelCoorList, response.travelCoorList);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.count;
        // Starts from count and folds in the list hash: a count of 3 with a list hash of 10 gives
        // 3 * 31 + 10 = 103.
        return result * 31 + this.travelCoorList.hashCode();
    }

    @Override
    public String toString() {
        return "TravelCoorResponse(count=" + this.count + ", travelCoorList=" + this.travelCoorList + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.count);
        List coordinators = this.travelCoorList;
        // The size comes before the entries because the creator sizes its loop from it. Entries
        // carry no presence marker and each one's writeToParcel is called directly, so every
        // element must be non-null here.
        out.writeInt(coordinators.size());
        Iterator iterator = coordinators.iterator();

        while (iterator.hasNext()) {
            TravelCoorListData coordinator = (TravelCoorListData) iterator.next();
            coordinator.writeToParcel(out, flags);
        }

    }

    public static final Parcelable.Creator<TravelCoorResponse> CREATOR = new TravelCoorResponse.TravelCoorResponseCreator();

    public TravelCoorResponse(int count, List<TravelCoorListData> travelCoorList) {
        Intrinsics.checkNotNullParameter(travelCoorList, "travelCoorList");
        this.count = count;
        this.travelCoorList = travelCoorList;
    }

    private static final class TravelCoorResponseCreator implements Parcelable.Creator<TravelCoorResponse> {
        @Override
        public final TravelCoorResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int count = parcel.readInt();
            int size = parcel.readInt();
            ArrayList<TravelCoorListData> list = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                // Each pass delegates to the element creator, which must read exactly what that
                // element's writeToParcel wrote, or later entries would be read out of alignment.
                list.add(TravelCoorListData.CREATOR.createFromParcel(parcel));
            }
            return new TravelCoorResponse(count, list);
        }

        @Override
        public final TravelCoorResponse[] newArray(int size) {
            return new TravelCoorResponse[size];
        }
    }
}
