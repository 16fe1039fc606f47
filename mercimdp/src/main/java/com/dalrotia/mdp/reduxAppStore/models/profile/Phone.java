/*
 * Holds a phone number as a country calling code and a number, both nullable strings, and writes
 * and reads the two strings through Android Parcels in the same order. The masked constructor lets
 * the no-argument constructor start with both fields null, and equals, hashCode and toString each
 * cover both fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Phone implements Parcelable {
    public static final Parcelable.Creator<Phone> CREATOR = new Creator();

    private String countryCallingCode;

    private String number;

    static class Creator implements Parcelable.Creator<Phone> {
        Creator() {
        }

        @Override
        public final Phone createFromParcel(Parcel in) {
            // Throws before reading if the parcel is null.
            Intrinsics.checkNotNullParameter(in, "parcel");

            // Reads countryCallingCode first and number second, the same order writeToParcel
            // writes them.
            return new Phone(in.readString(), in.readString());
        }

        @Override
        public final Phone[] newArray(int size) {
            return new Phone[size];
        }
    }

    public Phone(String countryCallingCode, String number) {
        this.countryCallingCode = countryCallingCode;
        this.number = number;
    }

    public final String getCountryCallingCode() {
        return this.countryCallingCode;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setCountryCallingCode(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    // Each set bit of mask replaces the matching argument with null.
    public Phone(
            String countryCallingCode,
            String number,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        // Bit 1 nulls countryCallingCode and bit 2 nulls number.
        this((mask & 1) != 0 ? null : countryCallingCode, (mask & 2) != 0 ? null : number);
    }

    public Phone() {
        // 3 sets both bits, so a new Phone starts with both fields null.
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types; the calling codes are then compared
        // null-safely, and the numbers after them.
        if (!(obj instanceof Phone) || !Intrinsics.areEqual(this.countryCallingCode, ((Phone) obj).countryCallingCode)) {
            return false;
        }

        return Intrinsics.areEqual(this.number, ((Phone) obj).number);
    }

    @Override
    public int hashCode() {
        String countryCallingCode = this.countryCallingCode;
        // Example: with countryCallingCode null and number "1", the hash is 0*31 + 49 = 49; with
        // both fields null it is 0.
        int hashCode = (countryCallingCode == null ? 0 : countryCallingCode.hashCode()) * 31;
        String number = this.number;
        return hashCode + (number == null ? 0 : number.hashCode());
    }

    @Override
    public String toString() {
        return "Phone(countryCallingCode=" + this.countryCallingCode + ", number=" + this.number + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // This write order is the format createFromParcel reads back by position.
        out.writeString(this.countryCallingCode);
        out.writeString(this.number);
    }
}
