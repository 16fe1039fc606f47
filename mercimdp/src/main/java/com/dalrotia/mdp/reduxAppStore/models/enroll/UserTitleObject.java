/*
 * Holds a name/value string pair and passes it between Android components through Parcelable. Both
 * constructors without explicit values put in empty strings, then go through the two-argument
 * constructor, which rejects nulls. The parcel stores name then value, and createFromParcel reads
 * them back in that order.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserTitleObject implements Parcelable {
    public static final Parcelable.Creator<UserTitleObject> CREATOR = new Creator();
    private String name;
    private String value;

    public UserTitleObject() {
        // Mask 3 sets both bits, so name and value both start as "".
        this(null, null, 3, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserTitleObject)) {
            return false;
        }
        UserTitleObject userTitleObject = (UserTitleObject) obj;
        // Compares name, then value, with null-safe equality.
        if (!Intrinsics.areEqual(this.name, userTitleObject.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, userTitleObject.value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes name.hashCode() * 31 + value.hashCode(), which depends on both fields being
        // non-null.
        return (this.name.hashCode() * 31) + this.value.hashCode();
    }

    public String toString() {
        return "UserTitleObject(name=" + this.name + ", value=" + this.value + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // name is written first because createFromParcel reads the first string into name.
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }

    public static final class Creator implements Parcelable.Creator<UserTitleObject> {
        @Override
        public final UserTitleObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's null check.
            return new UserTitleObject(parcel.readString(), parcel.readString());
        }

        public final UserTitleObject[] newArray(int size) {
            return new UserTitleObject[size];
        }
    }

    public UserTitleObject(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UserTitleObject(String name, String value, int mask, DefaultConstructorMarker marker) {
        // Bit 0 blanks name and bit 1 blanks value; for example, mask 2 keeps the given name and
        // sets value to "".
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : value);
    }
}
