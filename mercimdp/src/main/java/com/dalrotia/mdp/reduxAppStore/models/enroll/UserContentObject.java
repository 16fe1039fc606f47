/*
 * Holds a key/value string pair and passes it between Android components through Parcelable. Both
 * constructors without explicit values fill in defaults and then go through the two-argument
 * constructor, which rejects nulls. writeToParcel writes key then value, and createFromParcel
 * reads them back in that order.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserContentObject implements Parcelable {
    public static final Parcelable.Creator<UserContentObject> CREATOR = new Creator();
    private String key;
    private String value;

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserContentObject)) {
            return false;
        }
        UserContentObject userContentObject = (UserContentObject) obj;
        if (!Intrinsics.areEqual(this.key, userContentObject.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, userContentObject.value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes key.hashCode() * 31 + value.hashCode(), matching the two fields equals
        // compares; both fields are non-null by construction.
        return (this.key.hashCode() * 31) + this.value.hashCode();
    }

    public String toString() {
        return "UserContentObject(key=" + this.key + ", value=" + this.value + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // key must be written before value, because createFromParcel reads them in that order.
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    public static final class Creator implements Parcelable.Creator<UserContentObject> {
        @Override
        public final UserContentObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the first string read becomes key.
            return new UserContentObject(parcel.readString(), parcel.readString());
        }

        public final UserContentObject[] newArray(int size) {
            return new UserContentObject[size];
        }
    }

    public UserContentObject(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UserContentObject(String key, String value, int mask, DefaultConstructorMarker marker) {
        // Bit 0 sets key to "PIN_NUMBER" and bit 1 sets value to "". The marker is ignored.
        this((mask & 1) != 0 ? "PIN_NUMBER" : key, (mask & 2) != 0 ? "" : value);
    }

    public UserContentObject() {
        // Mask 3 sets both bits, giving key "PIN_NUMBER" and an empty value.
        this(null, null, 3, null);
    }
}
