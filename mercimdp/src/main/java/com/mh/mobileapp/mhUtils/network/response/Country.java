/*
 * Holds two non-null strings, value and name, mapped from JSON by Moshi and passed between Android
 * components as a Parcelable. writeToParcel writes value before name, and the constructor takes
 * value before name, so the creator can pass its two readString results straight into the
 * constructor. equals compares value and then name, the same order hashCode folds them in.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Country implements Parcelable {
    public static final Parcelable.Creator<Country> CREATOR;

    @Json(name = "name")
    private final String name;
    @Json(name = "value")
    private final String value;

    static final class CountryCreator implements Creator<Country> {
        CountryCreator() {
        }

        public final Country createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first read becomes value and the second becomes name; reversing these reads or
            // the constructor parameters would swap the fields without any error.
            return new Country(parcel.readString(), parcel.readString());
        }

        public final Country[] newArray(int i) {
            return new Country[i];
        }
    }

    /**
     * The parameter order is value then name, the reverse of the field declarations. The creator
     * depends on this because value is written first.
     */
    public Country(String value, String name) {
        // A null argument throws here, so a parcel carrying null strings fails at construction
        // rather than later in hashCode.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(name, "name");
        this.value = value;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Country)) {
            return false;
        }
        Country country = (Country) obj;
        if (!Intrinsics.areEqual((Object) this.value, (Object) country.value)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) country.name)) {
            return false;
        }
        return true;
    }

    /**
     * Assumes both fields are non-null. For example, value "a" and name "b" give 97 * 31 + 98 =
     * 3105.
     */
    public int hashCode() {
        return (this.value.hashCode() * 31) + this.name.hashCode();
    }

    public String toString() {
        return "Country(value=" + this.value + ", name=" + this.name + ')';
    }

    /**
     * The flags argument is not used; only the two strings are written, with no presence marker,
     * because neither can be null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.value);
        parcel.writeString(this.name);
    }

    static {
        CREATOR = new CountryCreator();
    }
}
