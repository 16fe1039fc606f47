/*
 * Wraps the list of flight status entries that Moshi reads from the JSON key "response", and lets
 * the wrapper be passed between Android components as a Parcelable. Writing stores the list size
 * and then each entry in turn. The nested creator reads the same layout back in the same order and
 * rebuilds the wrapper through the constructor.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusGateBaggageInfoResponse implements Parcelable {
    public static final Parcelable.Creator<FlightStatusGateBaggageInfoResponse> CREATOR;
    @Json(name = "response")
    private final List<FlightStatusInfoResponse> response;

    public FlightStatusGateBaggageInfoResponse(List<FlightStatusInfoResponse> response) {
        // A null list is rejected with an exception here, so hashCode and writeToParcel can use
        // the list without their own null checks.
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
    }

    public final List<FlightStatusInfoResponse> getResponse() {
        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightStatusGateBaggageInfoResponse)) {
            return false;
        }
        // Two wrappers are equal when their lists are equal, which compares the entries pair by
        // pair in order.
        return Intrinsics.areEqual(this.response, ((FlightStatusGateBaggageInfoResponse) obj).response);
    }

    @Override
    public int hashCode() {
        return this.response.hashCode();
    }

    @Override
    public String toString() {
        return "FlightStatusGateBaggageInfoResponse(response=" + this.response + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<FlightStatusInfoResponse> list = this.response;
        // The count must come before the entries because createFromParcel reads it first. For
        // example, two entries are written as 2, then entry one's fields, then entry two's fields.
        parcel.writeInt(list.size());
        for (FlightStatusInfoResponse item : list) {
            item.writeToParcel(parcel, flags);
        }
    }

    private static final class FlightStatusGateBaggageInfoResponseCreator implements Parcelable.Creator<FlightStatusGateBaggageInfoResponse> {
        @Override
        public final FlightStatusGateBaggageInfoResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            // This loop runs exactly readInt times, so a count of 0 yields an empty list.
            while (i != readInt) {
                arrayList.add(FlightStatusInfoResponse.CREATOR.createFromParcel(parcel));
                i++;
            }
            return new FlightStatusGateBaggageInfoResponse(arrayList);
        }

        @Override
        public final FlightStatusGateBaggageInfoResponse[] newArray(int size) {
            return new FlightStatusGateBaggageInfoResponse[size];
        }
    }

    static {
        // Android finds this creator through the static field named CREATOR when it unparcels the
        // class.
        FlightStatusGateBaggageInfoResponseCreator flightStatusGateBaggageInfoResponseCreator = new FlightStatusGateBaggageInfoResponseCreator();
        CREATOR = flightStatusGateBaggageInfoResponseCreator;
    }
}
