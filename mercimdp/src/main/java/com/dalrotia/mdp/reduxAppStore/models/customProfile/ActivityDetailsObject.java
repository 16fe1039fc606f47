/*
 * Holds one nullable token and carries it through Android Parcels, with value-based equality,
 * hashing and a text form. writeToParcel writes the token as a single string, and the nested
 * creator reads a single string back into a new instance, so the two sides must keep the same
 * count and order. A null token survives the round trip as null.
 */
package com.dalrotia.mdp.reduxAppStore.models.customProfile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
    Customer Profile activity details parcelable data class
 */
public final class ActivityDetailsObject implements Parcelable {
    /**
     * Android looks up this static field by the exact name CREATOR when rebuilding an instance
     * from a Parcel, so it must stay public, static and keep this name.
     */
    public static final Parcelable.Creator<ActivityDetailsObject> CREATOR = new ActivityDetailsCreator();
    private String token;

    public ActivityDetailsObject(String token) {
        this.token = token;
    }

    // Default-argument constructor: a set bit in mask means the argument is left at its default
    public ActivityDetailsObject(String token, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : token);
    }

    public ActivityDetailsObject() {
        // Leaves the token null, the same result as the mask constructor with bit 1 set.
        this(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityDetailsObject)) {
            return false;
        }
        ActivityDetailsObject object = (ActivityDetailsObject) other;
        // areEqual treats two nulls as equal, so two instances built with no token compare equal.
        if (!Intrinsics.areEqual(this.token, object.token)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.token;
        // A null token hashes to 0, so any two instances that equals accepts also share a hash.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "ActivityDetailsObject(token=" + this.token + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.token);
    }

    /*
        Creator class to generate object from parcel
     */
    private static final class ActivityDetailsCreator implements Parcelable.Creator<ActivityDetailsObject> {
        @Override
        public final ActivityDetailsObject createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // readString returns null when null was written, which restores an empty token as
            // null.
            return new ActivityDetailsObject(in.readString());
        }

        @Override
        public final ActivityDetailsObject[] newArray(int size) {
            return new ActivityDetailsObject[size];
        }
    }
}
