/*
 * A value type of two strings with null-safe equality, a hash over both fields and a Parcel form,
 * so it can be compared, used as a map key and passed in bundles.
 */
package com.dalrotia.mdp.reduxAppStore.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A country as the profile keeps it (nationality, address country): name and code, parcelled name first.
 */
public final class CountryObject implements Parcelable {
    public static final Parcelable.Creator<CountryObject> CREATOR = new Parcelable.Creator<CountryObject>() {
        @Override
        public CountryObject createFromParcel(Parcel parcel) {
            // The constructor takes name then code, the order writeToParcel writes them, so the
            // two reads land in the right fields.
            return new CountryObject(parcel.readString(), parcel.readString());
        }

        @Override
        public CountryObject[] newArray(int size) {
            return new CountryObject[size];
        }
    };

    private String name;
    private String code;

    public CountryObject(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CountryObject)) return false;
        CountryObject that = (CountryObject) other;
        // Both fields must match: two objects with the same code but different names are not
        // equal, and a null field equals only a null field.
        return Objects.equals(name, that.name) && Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, code);
    }

    @Override
    public String toString() {
        return "CountryObject(name=" + name + ", code=" + code + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(code);
    }
}
