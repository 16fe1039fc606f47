/*
 * Parcelable value object holding seven trip fields, with field-by-field equals, hashCode and
 * toString. Fields can only be set through the constructors and have no setters. writeToParcel and
 * TripObjectCreator.createFromParcel must keep the same field order: bookingRef, lastName,
 * depCity, arrCity, arrivalDate, arrivalTimeGMT, tripType. The no-argument constructor goes
 * through the mask constructor with every bit set, so every field starts as null or 0.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RatingNotificationTripObject implements Parcelable {
    /**
     * Android locates this by the field name CREATOR when unparcelling, so the name and static
     * modifier must stay.
     */
    public static final Creator<RatingNotificationTripObject> CREATOR = new TripObjectCreator();
    private String arrCity;
    private String arrivalDate;
    /**
     * The only primitive field, so it defaults to 0 rather than null.
     */
    private long arrivalTimeGMT;
    private String bookingRef;
    private String depCity;
    private String lastName;
    private String tripType;

    public RatingNotificationTripObject(String bookingRef, String lastName, String depCity, String arrCity, String arrivalDate, long arrivalTimeGMT, String tripType) {
        this.bookingRef = bookingRef;
        this.lastName = lastName;
        this.depCity = depCity;
        this.arrCity = arrCity;
        this.arrivalDate = arrivalDate;
        this.arrivalTimeGMT = arrivalTimeGMT;
        this.tripType = tripType;
    }

    public final String getArrCity() {
        return this.arrCity;
    }

    public final String getArrivalDate() {
        return this.arrivalDate;
    }

    public final long getArrivalTimeGMT() {
        return this.arrivalTimeGMT;
    }

    public final String getBookingRef() {
        return this.bookingRef;
    }

    public final String getDepCity() {
        return this.depCity;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getTripType() {
        return this.tripType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingNotificationTripObject)) {
            return false;
        }
        RatingNotificationTripObject ratingNotificationTripObject = (RatingNotificationTripObject) obj;
        // Comparisons are null-safe, so two instances built with the no-argument constructor are
        // equal.
        return Intrinsics.areEqual(this.bookingRef, ratingNotificationTripObject.bookingRef) && Intrinsics.areEqual(this.lastName, ratingNotificationTripObject.lastName) && Intrinsics.areEqual(this.depCity, ratingNotificationTripObject.depCity) && Intrinsics.areEqual(this.arrCity, ratingNotificationTripObject.arrCity) && Intrinsics.areEqual(this.arrivalDate, ratingNotificationTripObject.arrivalDate) && this.arrivalTimeGMT == ratingNotificationTripObject.arrivalTimeGMT && Intrinsics.areEqual(this.tripType, ratingNotificationTripObject.tripType);
    }

    @Override
    public int hashCode() {
        String bookingRef = this.bookingRef;
        int tripTypeHash = 0;
        // Uses the 31-multiplier chain, with null fields adding 0 and overflow wrapping silently.
        // For the all-default object, every part is 0, so the hash is 0.
        int bookingRefPart = (bookingRef != null ? bookingRef.hashCode() : 0) * 31;
        String lastName = this.lastName;
        int lastNamePart = (bookingRefPart + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String depCity = this.depCity;
        int depCityPart = (lastNamePart + (depCity != null ? depCity.hashCode() : 0)) * 31;
        String arrCity = this.arrCity;
        int arrCityPart = (depCityPart + (arrCity != null ? arrCity.hashCode() : 0)) * 31;
        String arrivalDate = this.arrivalDate;
        int arrivalDatePart = (arrCityPart + (arrivalDate != null ? arrivalDate.hashCode() : 0)) * 31;
        // Long.hashCode XORs the high and low 32 bits, so 0 hashes to 0.
        int arrivalTimeHash = Long.hashCode(this.arrivalTimeGMT);
        int arrivalTimePart = (arrivalDatePart + arrivalTimeHash) * 31;
        String tripType = this.tripType;
        if (tripType != null) {
            tripTypeHash = tripType.hashCode();
        }
        return arrivalTimePart + tripTypeHash;
    }

    @Override
    public String toString() {
        return "RatingNotificationTripObject(bookingRef=" + this.bookingRef + ", lastName=" + this.lastName + ", depCity=" + this.depCity + ", arrCity=" + this.arrCity + ", arrivalDate=" + this.arrivalDate + ", arrivalTimeGMT=" + this.arrivalTimeGMT + ", tripType=" + this.tripType + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the read order in createFromParcel; swapping two strings in only
        // one place would silently exchange their values.
        out.writeString(this.bookingRef);
        out.writeString(this.lastName);
        out.writeString(this.depCity);
        out.writeString(this.arrCity);
        out.writeString(this.arrivalDate);
        out.writeLong(this.arrivalTimeGMT);
        out.writeString(this.tripType);
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default
    public RatingNotificationTripObject(String bookingRef, String lastName, String depCity, String arrCity, String arrivalDate, long arrivalTimeGMT, String tripType, int mask, DefaultConstructorMarker marker) {
        // Bit values: 1 bookingRef, 2 lastName, 4 depCity, 8 arrCity, 16 arrivalDate, 32
        // arrivalTimeGMT, 64 tripType. For example, mask 32 keeps all strings and sets
        // arrivalTimeGMT to 0, and 127 resets all seven.
        this((mask & 1) != 0 ? null : bookingRef, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : depCity, (mask & 8) != 0 ? null : arrCity, (mask & 16) != 0 ? null : arrivalDate, (mask & 32) != 0 ? 0 : arrivalTimeGMT, (mask & 64) != 0 ? null : tripType);
    }

    public RatingNotificationTripObject() {
        // Mask 127 sets every bit, so the passed placeholders are ignored.
        this(null, null, null, null, null, 0, null, 127, null);
    }

    private static final class TripObjectCreator implements Parcelable.Creator<RatingNotificationTripObject> {
        @Override
        public final RatingNotificationTripObject createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads happen in the order the fields
            // were written.
            return new RatingNotificationTripObject(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public final RatingNotificationTripObject[] newArray(int size) {
            // The array slots are null; callers fill them.
            return new RatingNotificationTripObject[size];
        }
    }
}
