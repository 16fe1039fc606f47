/*
 * Holds a code and name string pair and carries it across an Android Parcel; unlike the two-field
 * classes around it, code comes first in the constructor, the parcel, equals and the hash. Both
 * fields must be non-null, and the no-argument constructor sets both to "" through the mask
 * constructor.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StateDataObject implements Parcelable {

    public static final Creator<StateDataObject> CREATOR = new Creator<StateDataObject>() {
        @Override
        public final StateDataObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first read becomes code because arguments evaluate left to right, matching
            // writeToParcel; swapping the reads would exchange the two values silently.
            return new StateDataObject(parcel.readString(), parcel.readString());
        }

        @Override
        public final StateDataObject[] newArray(int size) {
            return new StateDataObject[size];
        }
    };
    private String code;
    private String name;

    public StateDataObject(String code, String name) {
        super();
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public StateDataObject(String code, String name, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults code and bit 2 defaults name, so mask 3 empties both.
        this((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : name);
    }

    public StateDataObject() {
        this(null, null, 3, null);
    }

    @Override
    public String toString() {
        return "StateDataObject(code=" + this.code + ", name=" + this.name + ")";
    }

    @Override
    public int hashCode() {
        // Hash starts from code and then folds in name with multiplier 31, covering the same
        // fields equals compares.
        return this.code.hashCode() * 31 + this.name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StateDataObject)) {
            return false;
        } else {
            StateDataObject object = (StateDataObject)other;
            if (!Intrinsics.areEqual(this.code, object.code)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, object.name);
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
        // This order, code then name, is the contract with createFromParcel.
        out.writeString(this.code);
        out.writeString(this.name);
    }
}
