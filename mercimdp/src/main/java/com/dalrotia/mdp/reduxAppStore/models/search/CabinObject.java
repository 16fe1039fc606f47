/*
 * Holds one cabin choice: a code, a display name, a disabled flag and an optional reason for
 * disabling it. The object can travel through an Android Parcel: writeToParcel writes code, name,
 * the flag as an int and the reason, and CREATOR reads them back in that same order. The
 * no-argument constructor goes through the mask constructor, so code and name become empty
 * strings, the flag false and the reason null. After construction only the disabled flag can
 * change.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CabinObject implements Parcelable {
    private String code;
    private boolean isDisabled;
    private String name;
    private String reasonToDisable;
    public static final Parcelable.Creator<CabinObject> CREATOR = new Parcelable.Creator<CabinObject>() {
        @Override
        public CabinObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads must follow writeToParcel's order exactly. A nonzero int means disabled.
            // Code and name pass through the primary constructor's non-null checks, so a null
            // string read for either one throws.
            return new CabinObject(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public CabinObject[] newArray(int size) {
            return new CabinObject[size];
        }
    };

    public CabinObject() {
        // Mask 15 is 1|2|4|8, so all four arguments take their defaults and the null and false
        // values passed here are ignored.
        this(null, null, false, null, 15, null);
    }

    public CabinObject(String code, String name, boolean isDisabled, String reasonToDisable) {
        // Code and name must not be null; reasonToDisable may be null.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getIsDisabled() {
        return this.isDisabled;
    }

    public final void setIsDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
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
        if (!(other instanceof CabinObject)) {
            return false;
        }
        CabinObject cabinObject = (CabinObject) other;
        // Each `!(x ^ true)` reduces to x, so all four fields must match. Intrinsics.areEqual also
        // compares a null reason without throwing.
        return !(Intrinsics.areEqual(this.code, cabinObject.code) ^ true) && !(Intrinsics.areEqual(this.name, cabinObject.name) ^ true) && this.isDisabled == cabinObject.isDisabled && !(Intrinsics.areEqual(this.reasonToDisable, cabinObject.reasonToDisable) ^ true);
    }

    @Override
    public int hashCode() {
        // Code and name are known to be non-null here, so hashCode is called on them directly.
        int hashCode = ((this.code.hashCode() * 31) + this.name.hashCode()) * 31;
        int disabledHash = this.isDisabled ? 1 : 0;
        int result = (hashCode + disabledHash) * 31;
        String reason = this.reasonToDisable;
        // A null reason adds 0, so two objects that differ only in null versus an empty-hash
        // reason can still collide, but equals tells them apart.
        return result + (reason == null ? 0 : reason.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CabinObject(code=");
        builder.append(this.code);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", isDisabled=");
        builder.append(this.isDisabled);
        builder.append(", reasonToDisable=");
        builder.append(this.reasonToDisable);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        // The boolean is stored as 1 or 0 and read back with `!= 0`.
        parcel.writeInt(this.isDisabled ? 1 : 0);
        parcel.writeString(this.reasonToDisable);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public CabinObject(String code, String name, boolean isDisabled, String reasonToDisable, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? false : isDisabled, (mask & 8) != 0 ? null : reasonToDisable);
    }
}
