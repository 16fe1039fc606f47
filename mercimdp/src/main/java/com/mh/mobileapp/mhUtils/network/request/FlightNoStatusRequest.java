/*
 * Describes one flight lookup by id, flight number and stad as an immutable Parcelable value. id
 * and stad must be non-null, while flightNo may be null, which hashCode handles by using 0 for it.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FlightNoStatusRequest implements Parcelable {

    public static final Parcelable.Creator<FlightNoStatusRequest> CREATOR = new Creator();

    private final String id;
    private final String flightNo;
    private final String stad;

    /**
     * flightNo is not checked, so a null string in the second parcel position is accepted while
     * one in the first or third makes createFromParcel fail.
     */
    public FlightNoStatusRequest(String id, String flightNo, String stad) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(stad, "stad");
        this.id = id;
        this.flightNo = flightNo;
        this.stad = stad;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightNoStatusRequest)) {
            return false;
        }
        FlightNoStatusRequest flightNoStatusRequest = (FlightNoStatusRequest) obj;
        if (!Intrinsics.areEqual(this.id, flightNoStatusRequest.id)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two requests that both lack a flight
        // number can still match.
        if (!Intrinsics.areEqual(this.flightNo, flightNoStatusRequest.flightNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stad, flightNoStatusRequest.stad)) {
            return false;
        }
        return true;
    }

    /**
     * Example: id "a" (97), null flightNo (0) and stad "b" (98) give (97 * 31 + 0) * 31 + 98 =
     * 93315.
     */
    public int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        String number = this.flightNo;
        return ((hashCode + (number == null ? 0 : number.hashCode())) * 31) + this.stad.hashCode();
    }

    public String toString() {
        return "FlightNoStatusRequest(id=" + this.id + ", flightNo=" + this.flightNo + ", stad=" + this.stad + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A null flightNo is written as a null string and comes back as null from readString.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.flightNo);
        parcel.writeString(this.stad);
    }

    public static final class Creator implements Parcelable.Creator<FlightNoStatusRequest> {
        public FlightNoStatusRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FlightNoStatusRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        public FlightNoStatusRequest[] newArray(int size) {
            return new FlightNoStatusRequest[size];
        }
    }
}
