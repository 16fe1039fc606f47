/*
 * Carries subscription details as four nullable strings, flightNumber, origin, destination and
 * stad, which Moshi maps from JSON keys of the same names. It is parcelled as four strings in
 * constructor order with no flags, since Parcel strings encode null themselves. The Creator passes
 * four reads straight to the constructor, so both sides must keep that order. equals compares the
 * four fields in turn, and hashCode folds them with the factor 31.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSubscriptionsDetails implements Parcelable {
    public static final Parcelable.Creator<NotificationSubscriptionsDetails> CREATOR = new NotificationSubscriptionsDetailsCreator();
    @Json(name = "destination")
    private final String destination;
    @Json(name = "flightNumber")
    private final String flightNumber;
    @Json(name = "origin")
    private final String origin;
    @Json(name = "stad")
    private final String stad;

    /**
     * The argument order flightNumber, origin, destination, stad is also the parcel order.
     * Swapping two of these same-typed parameters would compile yet silently swap fields read back
     * from a parcel.
     */
    public NotificationSubscriptionsDetails(String flightNumber, String origin, String destination, String stad) {
        this.flightNumber = flightNumber;
        this.origin = origin;
        this.destination = destination;
        this.stad = stad;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getStad() {
        return this.stad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof NotificationSubscriptionsDetails)) {
            return false;
        }

        NotificationSubscriptionsDetails notificationSubscriptionsDetails = (NotificationSubscriptionsDetails) other;
        if (!Intrinsics.areEqual(this.flightNumber, notificationSubscriptionsDetails.flightNumber)) return false;
        if (!Intrinsics.areEqual(this.origin, notificationSubscriptionsDetails.origin)) return false;
        if (!Intrinsics.areEqual(this.destination, notificationSubscriptionsDetails.destination)) return false;
        if (!Intrinsics.areEqual(this.stad, notificationSubscriptionsDetails.stad)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null field hashes to 0. The rest of the method folds the values as ((flightNumber*31 +
        // origin)*31 + destination)*31 + stad.
        int flightNumberHash = this.flightNumber == null ? 0 : this.flightNumber.hashCode();
        int originHash = this.origin == null ? 0 : this.origin.hashCode();
        int destinationHash = this.destination == null ? 0 : this.destination.hashCode();
        int i = 0;
        String stad = this.stad;
        if (stad != null) {
            i = stad.hashCode();
        }

        // Worked example: hashes 1, 2, 3 and 4 for flightNumber, origin, destination and stad give
        // result (2 + 31)*31 = 1023. Destination then becomes (3 + 1023)*31 = 31806, and the
        // return value is 31806 + 4 = 31810.
        int result = ((originHash + (flightNumberHash * 31)) * 31);
        destinationHash = ((destinationHash + result) * 31);
        return (destinationHash + i);
    }

    @Override
    public String toString() {
        return "NotificationSubscriptionsDetails(flightNumber=" + this.flightNumber + ", origin=" + this.origin + ", destination=" + this.destination + ", stad=" + this.stad + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the four readString calls in the Creator and the
        // constructor's parameter order.
        out.writeString(this.flightNumber);
        out.writeString(this.origin);
        out.writeString(this.destination);
        out.writeString(this.stad);
    }

    private static final class NotificationSubscriptionsDetailsCreator implements Parcelable.Creator<NotificationSubscriptionsDetails> {
        @Override
        public final NotificationSubscriptionsDetails createFromParcel(Parcel parcel) {
            // Java evaluates the four readString calls left to right, so they fill flightNumber,
            // origin, destination and stad in the written order.
            return new NotificationSubscriptionsDetails(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString());
        }

        @Override
        public final NotificationSubscriptionsDetails[] newArray(int size) {
            return new NotificationSubscriptionsDetails[size];
        }
    }
}
