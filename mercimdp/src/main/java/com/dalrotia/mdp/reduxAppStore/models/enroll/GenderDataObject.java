/*
 * Holds a name and value string pair and carries it across an Android Parcel, writing name then
 * value and reading them back in that order through CREATOR. Both fields must be non-null, and the
 * no-argument constructor sets both to "" through the mask constructor.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenderDataObject implements Parcelable {

    public static final Creator<GenderDataObject> CREATOR = new Creator<GenderDataObject>() {
        @Override
        public final GenderDataObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments evaluate left to right, so the first read becomes name, matching
            // writeToParcel; a null read fails the constructor's null check.
            return new GenderDataObject(parcel.readString(), parcel.readString());
        }

        @Override
        public final GenderDataObject[] newArray(int size) {
            return new GenderDataObject[size];
        }
    };
    private String name;
    private String value;

    public GenderDataObject(String name, String value) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public GenderDataObject(String name, String value, int mask, DefaultConstructorMarker marker) {
        // Mask 3 sets both bits, so both fields become ""; mask 1 would replace only name.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : value);
    }

    public GenderDataObject() {
        this(null, null, 3, null);
    }

    @Override
    public String toString() {
        return "GenderDataObject(name=" + this.name + ", value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always hash alike; no
        // null branch is needed because both fields are non-null.
        return this.name.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GenderDataObject)) {
            return false;
        } else {
            GenderDataObject object = (GenderDataObject)other;
            if (!Intrinsics.areEqual(this.name, object.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.value, object.value);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        // Writing value after name is the order createFromParcel relies on.
        out.writeString(this.value);
    }
}
