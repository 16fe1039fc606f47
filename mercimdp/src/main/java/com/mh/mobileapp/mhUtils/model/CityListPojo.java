/*
 * Value holder for four non-null strings that can be carried inside an Android Parcel, with
 * equals, hashCode and toString covering all four fields. The no-argument constructor goes through
 * the masked constructor to fill every field with an empty string. CREATOR rebuilds an instance by
 * reading the strings back in the order writeToParcel wrote them.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityListPojo implements Parcelable {

    /**
     * Android finds this static field by name to recreate instances from a Parcel; it is assigned
     * in the static block at the end of the class.
     */
    public static final Parcelable.Creator<CityListPojo> CREATOR;

    private String airportName;

    private String iataCode;
    private String city;
    private String countryCode;

    /**
     * A null argument makes its check throw before any field is assigned.
     */
    public CityListPojo(String airportName, String iataCode, String city, String countryCode) {
        Intrinsics.checkNotNullParameter(airportName, "airportName");
        Intrinsics.checkNotNullParameter(iataCode, "iataCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.airportName = airportName;
        this.iataCode = iataCode;
        this.city = city;
        this.countryCode = countryCode;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getIataCode() {
        return this.iataCode;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public CityListPojo(String airportName, String iataCode, String city, String countryCode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : airportName, (mask & 2) != 0 ? "" : iataCode, (mask & 4) != 0 ? "" : city, (mask & 8) != 0 ? "" : countryCode);
    }

    public CityListPojo() {
        // Mask 15 is binary 1111, so all four bits are set and every field becomes an empty
        // string; the nulls passed here are never stored.
        this(null, null, null, null, 15, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CityListPojo)) {
            return false;
        }
        CityListPojo cityListPojo = (CityListPojo) other;
        if (!Intrinsics.areEqual((Object) this.airportName, (Object) cityListPojo.airportName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.iataCode, (Object) cityListPojo.iataCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.city, (Object) cityListPojo.city)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.countryCode, (Object) cityListPojo.countryCode);
    }

    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in int arithmetic, wrapping on overflow:
        // with hashes a, b, c, d the result is ((a*31+b)*31+c)*31+d.
        return (((((this.airportName.hashCode() * 31) + this.iataCode.hashCode()) * 31) + this.city.hashCode()) * 31) + this.countryCode.hashCode();
    }

    public String toString() {
        return "CityListPojo(airportName=" + this.airportName + ", iataCode=" + this.iataCode + ", city=" + this.city + ", countryCode=" + this.countryCode + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A Parcel carries no field names, so this write order must match the read order in
        // createFromParcel.
        out.writeString(this.airportName);
        out.writeString(this.iataCode);
        out.writeString(this.city);
        out.writeString(this.countryCode);
    }

    static {
        CREATOR = new Parcelable.Creator<CityListPojo>() {
            @Override
            public CityListPojo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates these reads left to right, matching the write order; a null
                // string read back fails the constructor's non-null check.
                return new CityListPojo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public CityListPojo[] newArray(int i) {
                return new CityListPojo[i];
            }
        };
    }
}
