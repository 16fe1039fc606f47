/*
 * Holds a name and code string pair and carries it across an Android Parcel, writing name before
 * code and reading them back in that order through CREATOR. Construction rejects null for either
 * field, and the no-argument constructor sets both to "" through the mask constructor.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NationalityDataObject implements Parcelable {

    public static final Creator<NationalityDataObject> CREATOR = new Creator<NationalityDataObject>() {
        @Override
        public final NationalityDataObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation makes the first read name and the second code,
            // matching the write order; a null read fails the constructor's check.
            return new NationalityDataObject(parcel.readString(), parcel.readString());
        }

        @Override
        public final NationalityDataObject[] newArray(int size) {
            return new NationalityDataObject[size];
        }
    };
    private String name;
    private String code;

    public NationalityDataObject(String name, String code) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        this.name = name;
        this.code = code;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public NationalityDataObject(String name, String code, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults name and bit 2 defaults code, so mask 3 from the no-argument constructor
        // empties both.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : code);
    }

    public NationalityDataObject() {
        this(null, null, 3, null);
    }

    @Override
    public String toString() {
        return "NationalityDataObject(name=" + this.name + ", code=" + this.code + ")";
    }

    @Override
    public int hashCode() {
        // Combines name and code with multiplier 31, the same fields equals compares, so equal
        // objects produce equal hashes.
        return this.name.hashCode() * 31 + this.code.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NationalityDataObject)) {
            return false;
        } else {
            NationalityDataObject object = (NationalityDataObject)other;
            if (!Intrinsics.areEqual(this.name, object.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.code, object.code);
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
        // Code is written second, so createFromParcel must read it second.
        out.writeString(this.code);
    }
}
