/*
 * Wraps a non-null list of FlightStatusRequest entries so a batch of lookups can be compared,
 * hashed and parceled as one object. The parcel holds the element count followed by each element's
 * four strings, and the Creator rebuilds the list by calling FlightStatusRequest.CREATOR once per
 * counted element.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusGateBaggageInfoRequest implements Parcelable {

    public static final Parcelable.Creator<FlightStatusGateBaggageInfoRequest> CREATOR = new Creator();

    /**
     * Equality and hashing follow list rules, so element order matters.
     */
    private final ArrayList<FlightStatusRequest> request;

    public FlightStatusGateBaggageInfoRequest(ArrayList<FlightStatusRequest> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightStatusGateBaggageInfoRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request, ((FlightStatusGateBaggageInfoRequest) obj).request)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.request.hashCode();
    }

    public String toString() {
        return "FlightStatusGateBaggageInfoRequest(request=" + this.request + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The list can never be null here, so only its size is written before the elements; two
     * entries write 2 followed by eight strings.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        ArrayList<FlightStatusRequest> list = this.request;
        parcel.writeInt(list.size());
        for (FlightStatusRequest item : list) {
            item.writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<FlightStatusGateBaggageInfoRequest> {
        public FlightStatusGateBaggageInfoRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The count read here limits the loop, so reading stops exactly where writeToParcel's
            // elements end.
            int readInt = parcel.readInt();
            ArrayList list = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                i++;
                list.add(FlightStatusRequest.CREATOR.createFromParcel(parcel));
            }
            return new FlightStatusGateBaggageInfoRequest(list);
        }

        public FlightStatusGateBaggageInfoRequest[] newArray(int size) {
            return new FlightStatusGateBaggageInfoRequest[size];
        }
    }
}
