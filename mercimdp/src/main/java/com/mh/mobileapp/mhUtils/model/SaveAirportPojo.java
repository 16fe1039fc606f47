/*
 * Holds four non-null strings for one airport (name, IATA code, city and country code) and passes
 * them through a Parcel. The Parcel layout follows the constructor's parameter order rather than
 * the field declaration order. The CREATOR feeds its four reads straight back into that
 * constructor. equals, hashCode and toString use the same four fields in that same order.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SaveAirportPojo implements Parcelable {
    public static final Parcelable.Creator<SaveAirportPojo> CREATOR;
    private String airportName;
    private String countryCode;
    private String city;
    private String iataCode;

    /**
     * The parameter order (airportName, iataCode, city, countryCode) differs from the field
     * declaration order. Callers and the Parcel layout follow the parameters, and any null throws.
     */
    public SaveAirportPojo(String airportName, String iataCode, String city, String countryCode) {
        Intrinsics.checkNotNullParameter(airportName, "airportName");
        Intrinsics.checkNotNullParameter(iataCode, "iataCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.airportName = airportName;
        this.iataCode = iataCode;
        this.city = city;
        this.countryCode = countryCode;
    }

    /**
     * Bit n of the mask replaces argument n with an empty string. Mask 15 blanks all four; mask 4
     * blanks only city.
     */
    public SaveAirportPojo(String str, String str2, String str3, String str4, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes in constructor order, not field order, because createFromParcel passes its reads
        // directly to the constructor.
        parcel.writeString(this.airportName);
        parcel.writeString(this.iataCode);
        parcel.writeString(this.city);
        parcel.writeString(this.countryCode);
    }

    public SaveAirportPojo() {
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SaveAirportPojo) {
                SaveAirportPojo saveAirportPojo = (SaveAirportPojo) obj;
                if (Intrinsics.areEqual(this.airportName, saveAirportPojo.airportName) && Intrinsics.areEqual(this.iataCode, saveAirportPojo.iataCode) && Intrinsics.areEqual(this.city, saveAirportPojo.city) && Intrinsics.areEqual(this.countryCode, saveAirportPojo.countryCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the four fields with a multiplier of 31 in constructor order. No null guard is
        // needed because the constructor rejects nulls.
        return (((((this.airportName.hashCode() * 31) + this.iataCode.hashCode()) * 31) + this.city.hashCode()) * 31) + this.countryCode.hashCode();
    }

    public String toString() {
        return "SaveAirportPojo(airportName=" + this.airportName + ", iataCode=" + this.iataCode + ", city=" + this.city + ", countryCode=" + this.countryCode + ")";
    }

    static {
        final class SaveAirportCreator implements Creator<SaveAirportPojo> {
            @Override
            public final SaveAirportPojo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Left-to-right argument evaluation maps the four reads onto airportName,
                // iataCode, city and countryCode in the order they were written.
                return new SaveAirportPojo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final SaveAirportPojo[] newArray(int size) {
                // Part of the Creator contract: returns an array of the given length with every
                // slot null.
                return new SaveAirportPojo[size];
            }
        }
        CREATOR = new SaveAirportCreator();
    }
}
