/*
 * Describes one flight lookup by id, origin, destination and stad, all required non-null, as an
 * immutable value that can be compared, hashed and parceled. FlightStatusGateBaggageInfoRequest
 * parcels a batch of these one after another through writeToParcel and reads them back through
 * CREATOR, so the four-string layout here also fixes that batch's element format.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request for Flight Gate/Baggage information
 */
public final class FlightStatusRequest implements Parcelable {

    /**
     * FlightStatusGateBaggageInfoRequest's Creator calls this directly to read each batch element.
     */
    public static final Parcelable.Creator<FlightStatusRequest> CREATOR = new Creator();

    private final String id;

    private final String origin;

    private final String destination;

    private final String stad;

    /**
     * All four checks must pass; a parcel holding a null string in any of the four positions makes
     * createFromParcel fail here.
     */
    public FlightStatusRequest(String id, String origin, String destination, String stad) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(stad, "stad");
        this.id = id;
        this.origin = origin;
        this.destination = destination;
        this.stad = stad;
    }

    /**
     * Compares id, origin, destination and stad in that order and returns false at the first
     * difference.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof FlightStatusRequest)) {
                return false;
            } else {
                FlightStatusRequest flightStatusRequest = (FlightStatusRequest) object;
                if (!Intrinsics.areEqual(this.id, flightStatusRequest.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.origin, flightStatusRequest.origin)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.destination, flightStatusRequest.destination)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.stad, flightStatusRequest.stad)) {
                    return false;
                } else {
                    return true;
                }

            }

        }

    }

    /**
     * Example: "a", "b", "c" and "d" (97 to 100) fold to ((97 * 31 + 98) * 31 + 99) * 31 + 100 =
     * 2987074.
     */
    public int hashCode() {
        return ((this.id.hashCode() * 31 + this.origin.hashCode()) * 31 + this.destination.hashCode()) * 31 + this.stad.hashCode();
    }

    public String toString() {
        return "FlightStatusRequest(id=" + this.id + ", origin=" + this.origin + ", destination=" + this.destination + ", stad=" + this.stad + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in constructor order; createFromParcel reads them back in the same
     * order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.origin);
        parcel.writeString(this.destination);
        parcel.writeString(this.stad);
    }

    public static final class Creator implements Parcelable.Creator<FlightStatusRequest> {
        /**
         * The four reads are evaluated left to right, matching the order writeToParcel used.
         */
        public FlightStatusRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FlightStatusRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public FlightStatusRequest[] newArray(int size) {
            return new FlightStatusRequest[size];
        }
    }
}
