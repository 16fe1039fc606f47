/*
 * Holds one airport record of four strings (name, code, city, country code) and carries it in an
 * Android Parcel. writeToParcel and ParcelCreator.createFromParcel must use the same field order.
 * The constructors require every field to be non-null, and the no-argument form falls back to
 * empty strings. equals and hashCode compare all four fields.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AiportLstPojo implements Parcelable {
    public static final Parcelable.Creator<AiportLstPojo> CREATOR;
    private String city;
    private String countryCode;
    private String iataCode;
    private String airportName;


    public final String getAirportName() {
        return this.airportName;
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

    /**
     * The alias getters return the same fields as getIataCode and getCity, not separate values.
     */
    public final String getIataCodeAlias() {
        return this.iataCode;
    }

    public final String getCityAlias() {
        return this.city;
    }

    // Each set bit of mask replaces the matching argument with an empty string.
    public AiportLstPojo(String airportName, String iataCode, String city, String countryCode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : airportName, (mask & 2) != 0 ? "" : iataCode, (mask & 4) != 0 ? "" : city,
                (mask & 8) != 0 ? "" : countryCode);
    }

    public AiportLstPojo() {
        // 15 is 1|2|4|8, so every field starts as an empty string and the null arguments are never
        // used.
        this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order name, code, city, country code, and createFromParcel reads back in that
     * same order, so changing one side alone would swap fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.airportName);
        out.writeString(this.iataCode);
        out.writeString(this.city);
        out.writeString(this.countryCode);
    }

    public AiportLstPojo(String airportName, String iataCode, String city, String countryCode) {
        Intrinsics.checkNotNullParameter(airportName, "airportName");
        Intrinsics.checkNotNullParameter(iataCode, "iataCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.airportName = airportName;
        this.iataCode = iataCode;
        this.city = city;
        this.countryCode = countryCode;
    }

    static {
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Parcelable.Creator<AiportLstPojo> {
        @Override
        public final AiportLstPojo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the four readString calls left to right, which matches the write
            // order; a null read string fails the constructor's non-null check.
            return new AiportLstPojo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final AiportLstPojo[] newArray(int size) {
            // newArray only allocates; its slots stay null until filled.
            return new AiportLstPojo[size];
        }
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AiportLstPojo(airportName=").append(this.airportName).append(", iataCode=").append(this.iataCode).append(", city=").append(this.city).append(", countryCode=").append(this.countryCode).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Folds each field's hash as h = h*31 + next, starting from airportName, so two equal
        // records always hash alike.
        return (((this.airportName.hashCode() * 31 + this.iataCode.hashCode()) * 31 + this.city.hashCode()) * 31 + this.countryCode.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be an
        // AiportLstPojo with all four strings equal.
        if (this != other) {
            if (other instanceof AiportLstPojo) {
                AiportLstPojo pojo = (AiportLstPojo) other;
                if (Intrinsics.areEqual(this.airportName, pojo.airportName) && Intrinsics.areEqual(this.iataCode, pojo.iataCode) && Intrinsics.areEqual(this.city, pojo.city) && Intrinsics.areEqual(this.countryCode, pojo.countryCode)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
