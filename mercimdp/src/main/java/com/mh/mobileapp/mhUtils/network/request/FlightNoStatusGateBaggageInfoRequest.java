/*
 * Wraps a non-null list of FlightNoStatusRequest entries so the whole batch can be compared,
 * hashed and parceled as one object. The parcel holds the element count followed by each element's
 * own fields, and the Creator rebuilds the list by calling FlightNoStatusRequest.CREATOR once per
 * counted element.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FlightNoStatusGateBaggageInfoRequest implements Parcelable {

    public static final Parcelable.Creator<FlightNoStatusGateBaggageInfoRequest> CREATOR = new Creator();

    /**
     * Equality and hashing follow list rules, so two wrappers holding the same entries in a
     * different order are not equal.
     */
    private final ArrayList<FlightNoStatusRequest> request;

    /**
     * The list reference is stored without copying.
     */
    public FlightNoStatusGateBaggageInfoRequest(ArrayList<FlightNoStatusRequest> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightNoStatusGateBaggageInfoRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.request, ((FlightNoStatusGateBaggageInfoRequest) obj).request)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.request.hashCode();
    }

    public String toString() {
        return "FlightNoStatusGateBaggageInfoRequest(request=" + this.request + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * No presence marker is written because the constructor rules out a null list; an empty list
     * writes only the count 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        ArrayList<FlightNoStatusRequest> list = this.request;
        parcel.writeInt(list.size());
        for (FlightNoStatusRequest item : list) {
            item.writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<FlightNoStatusGateBaggageInfoRequest> {
        public FlightNoStatusGateBaggageInfoRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the count first and then exactly that many elements, mirroring writeToParcel,
            // so a count of 0 gives an empty list.
            int readInt = parcel.readInt();
            ArrayList list = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                i++;
                list.add(FlightNoStatusRequest.CREATOR.createFromParcel(parcel));
            }
            return new FlightNoStatusGateBaggageInfoRequest(list);
        }

        public FlightNoStatusGateBaggageInfoRequest[] newArray(int size) {
            return new FlightNoStatusGateBaggageInfoRequest[size];
        }
    }
}
