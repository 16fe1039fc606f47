/*
 * Holds one phone contact as six non-null strings and passes it between Android components through
 * Parcelable. The no-argument and mask constructors fill in defaults and then delegate to the
 * six-argument constructor, which rejects nulls. The parcel stores the strings by position, so
 * writeToParcel and Creator.createFromParcel must list the fields in the same order. equals and
 * hashCode both cover all six fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserContactObject implements Parcelable {
    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<UserContactObject> CREATOR = new Creator();
    private String phoneAreaCode;
    private String phoneIntCode;
    private String phoneNumber;
    private String phonePreferred;
    private String phoneType;
    private String valid;

    public UserContactObject() {
        // Mask 63 sets bits 0 through 5, so every argument takes its default: the three phone
        // number parts become "", phonePreferred and valid become "T", and phoneType becomes
        // "CEL".
        this(null, null, null, null, null, null, 63, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserContactObject)) {
            return false;
        }
        UserContactObject userContactObject = (UserContactObject) obj;
        // Fields are compared in declaration order with null-safe equality, and the first mismatch
        // returns false.
        if (!Intrinsics.areEqual(this.phoneAreaCode, userContactObject.phoneAreaCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneIntCode, userContactObject.phoneIntCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, userContactObject.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phonePreferred, userContactObject.phonePreferred)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneType, userContactObject.phoneType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valid, userContactObject.valid)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the h * 31 + next scheme over the same fields as equals. It calls hashCode directly
        // on each field, so it needs the constructor's non-null guarantee.
        return (((((((((this.phoneAreaCode.hashCode() * 31) + this.phoneIntCode.hashCode()) * 31) + this.phoneNumber.hashCode()) * 31) + this.phonePreferred.hashCode()) * 31) + this.phoneType.hashCode()) * 31) + this.valid.hashCode();
    }

    public String toString() {
        return "UserContactObject(phoneAreaCode=" + this.phoneAreaCode + ", phoneIntCode=" + this.phoneIntCode + ", phoneNumber=" + this.phoneNumber + ", phonePreferred=" + this.phonePreferred + ", phoneType=" + this.phoneType + ", valid=" + this.valid + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The order of these writes must match the reads in createFromParcel.
        parcel.writeString(this.phoneAreaCode);
        parcel.writeString(this.phoneIntCode);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.phonePreferred);
        parcel.writeString(this.phoneType);
        parcel.writeString(this.valid);
    }

    public static final class Creator implements Parcelable.Creator<UserContactObject> {
        @Override
        public final UserContactObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the strings back in write order. A null read from the parcel fails the
            // constructor's null checks.
            return new UserContactObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final UserContactObject[] newArray(int size) {
            return new UserContactObject[size];
        }
    }

    public UserContactObject(String phoneAreaCode, String phoneIntCode, String phoneNumber, String phonePreferred, String phoneType, String valid) {
        // Rejects a null for any field, so hashCode and toString never see one.
        Intrinsics.checkNotNullParameter(phoneAreaCode, "phoneAreaCode");
        Intrinsics.checkNotNullParameter(phoneIntCode, "phoneIntCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(phonePreferred, "phonePreferred");
        Intrinsics.checkNotNullParameter(phoneType, "phoneType");
        Intrinsics.checkNotNullParameter(valid, "valid");
        this.phoneAreaCode = phoneAreaCode;
        this.phoneIntCode = phoneIntCode;
        this.phoneNumber = phoneNumber;
        this.phonePreferred = phonePreferred;
        this.phoneType = phoneType;
        this.valid = valid;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UserContactObject(String phoneAreaCode, String phoneIntCode, String phoneNumber, String phonePreferred, String phoneType, String valid, int mask, DefaultConstructorMarker marker) {
        // Example: mask 16 replaces only phoneType with "CEL"; mask 7 blanks the area code,
        // international code and number.
        this((mask & 1) != 0 ? "" : phoneAreaCode, (mask & 2) != 0 ? "" : phoneIntCode, (mask & 4) != 0 ? "" : phoneNumber, (mask & 8) != 0 ? "T" : phonePreferred, (mask & 16) != 0 ? "CEL" : phoneType, (mask & 32) != 0 ? "T" : valid);
    }
}
