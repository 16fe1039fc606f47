package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request pairing an enrich ID with a location. Unlike the other requests it can also be built
 * with defaults.
 */
public final class ClaimBadgeRequest implements Parcelable {
    public static final Parcelable.Creator<ClaimBadgeRequest> CREATOR;
    private final String enrichId;
    private final String location;

    static {
        /**
         * The creator used to restore a <code>ClaimBadgeRequest</code> from a {@link Parcel}.
         *
         * @see Parcelable
         */
        final class ClaimBadgeRequestCreator implements Parcelable.Creator<ClaimBadgeRequest> {

            @Override
            public final ClaimBadgeRequest createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // Reads follow writeToParcel: enrichId, then location.
                return new ClaimBadgeRequest(in.readString(), in.readString());
            }

            @Override
            public final ClaimBadgeRequest[] newArray(int size) {
                return new ClaimBadgeRequest[size];
            }
        }
        CREATOR = new ClaimBadgeRequestCreator();
    }

    /**
     * Initializes a new instance of <code>ClaimBadgeRequest</code>.
     *
     * @param enrichId The Enrich ID of the request.
     * @param location The location of the request.
     */
    public ClaimBadgeRequest(String enrichId, String location) {
        Intrinsics.checkNotNullParameter(enrichId, "enrichId");
        Intrinsics.checkNotNullParameter(location, "location");
        this.enrichId = enrichId;
        this.location = location;
    }

    /**
     * Uses an empty string for each argument whose bit is set in the mask.
     */
    public ClaimBadgeRequest(String enrichId, String location, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 replaces enrichId and bit 2 replaces location, whatever argument was passed for
        // it. The marker is never read. A mask of 0 keeps both arguments, and a mask of 3 ignores
        // both.
        this((defaultsMask & 1) != 0 ? "" : enrichId, (defaultsMask & 2) != 0 ? "" : location);
    }

    public ClaimBadgeRequest() {
        // Mask 3 sets both bits, so the nulls passed here are never used and both fields start as
        // empty strings.
        this(null, null, 3, null);
    }

    @Override
    public int hashCode() {
        // enrichId's hash is multiplied by 31 and location's hash is added. For example, hashes 4
        // and 9 give 4*31 + 9 = 133.
        return this.enrichId.hashCode() * 31 + this.location.hashCode();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param other The object to compare with the current object.
     * @return true if the specified object is equal to the current object; otherwise, false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ClaimBadgeRequest) {
                ClaimBadgeRequest claimBadgeRequest = (ClaimBadgeRequest) other;
                if (!Intrinsics.areEqual(this.enrichId, claimBadgeRequest.enrichId)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.location, claimBadgeRequest.location)) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Creates and returns a string representation of the current object.
     *
     * @return A string representation of the current object.
     */
    @Override
    public String toString() {
        return "ClaimBadgeRequest(enrichId=" + this.enrichId + ", location=" + this.location + ")";
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the reads in createFromParcel. Both are strings, so a swap
        // would go unnoticed.
        out.writeString(this.enrichId);
        out.writeString(this.location);
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
