/*
 * Holds an airport record with name, code, city and country code plus a list of CityListPojo
 * entries, and carries it in an Android Parcel. writeToParcel writes the four strings, then the
 * list size, then each city in place. createFromParcel reads in the same order and rebuilds the
 * list by count. The constructors require every value to be non-null, and the no-argument form
 * uses empty strings and an empty list.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirportListPojo implements Parcelable {
    public static final Parcelable.Creator<AirportListPojo> CREATOR;
    private String airportName;
    private String iataCode;
    private String city;
    private String countryCode;
    /**
     * getCities hands out this list itself, so a caller that changes it also changes this object
     * and its hash.
     */
    private ArrayList<CityListPojo> cities;

    public final String getAirportName() {
        return this.airportName;
    }

    public final ArrayList<CityListPojo> getCities() {
        return this.cities;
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

    // Each set bit of mask replaces the matching argument with its default value.
    public AirportListPojo(String airportName, String iataCode, String city, String countryCode, ArrayList<CityListPojo> cities, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : airportName, (mask & 2) != 0 ? "" : iataCode, (mask & 4) != 0 ? "" : city,
                (mask & 8) != 0 ? "" : countryCode, (mask & 16) != 0 ? new ArrayList<CityListPojo>() : cities);
    }

    public AirportListPojo() {
        // 31 sets all five mask bits, so the strings start empty and cities gets a new empty list.
        this((String) null, (String) null, (String) null, (String) null, (ArrayList<CityListPojo>) null, 31, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.airportName);
        out.writeString(this.iataCode);
        out.writeString(this.city);
        out.writeString(this.countryCode);
        ArrayList<CityListPojo> cityList = this.cities;
        // The count must come first, since the reader has no other way to know where the city
        // entries end.
        out.writeInt(cityList.size());
        Iterator<CityListPojo> iterator = cityList.iterator();

        while (iterator.hasNext()) {
            CityListPojo item = iterator.next();
            // Each city writes its own fields straight into this parcel with no type header, which
            // is why the reader calls CityListPojo.CREATOR directly.
            item.writeToParcel(out, flags);
        }

    }

    public AirportListPojo(String airportName, String iataCode, String city, String countryCode, ArrayList<CityListPojo> cities) {
        Intrinsics.checkNotNullParameter(airportName, "airportName");
        Intrinsics.checkNotNullParameter(iataCode, "iataCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(cities, "cities");
        this.airportName = airportName;
        this.iataCode = iataCode;
        this.city = city;
        this.countryCode = countryCode;
        this.cities = cities;
    }

    static {
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Parcelable.Creator<AirportListPojo> {
        @Override
        public final AirportListPojo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String airportName = parcel.readString();
            String iataCode = parcel.readString();
            String city = parcel.readString();
            String countryCode = parcel.readString();
            int size = parcel.readInt();
            // The list is presized to the read count; with three cities the loop runs for index 0,
            // 1 and 2 and stops when index equals 3. A negative count would make the ArrayList
            // constructor throw.
            ArrayList<CityListPojo> cities = new ArrayList<>(size);

            for (int index = 0; index != size; ++index) {
                cities.add(CityListPojo.CREATOR.createFromParcel(parcel));
            }

            return new AirportListPojo(airportName, iataCode, city, countryCode, cities);
        }

        @Override
        public final AirportListPojo[] newArray(int size) {
            return new AirportListPojo[size];
        }
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AirportListPojo(airportName=").append(this.airportName).append(", iataCode=").append(this.iataCode).append(", city=").append(this.city).append(", countryCode=").append(this.countryCode).append(", cities=").append(this.cities).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Applies the same h*31 + next folding over five values; the list part uses
        // ArrayList.hashCode, which depends on each city in order.
        return ((((this.airportName.hashCode() * 31 + this.iataCode.hashCode()) * 31 + this.city.hashCode()) * 31 + this.countryCode.hashCode()) * 31 + this.cities.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AirportListPojo) {
                AirportListPojo pojo = (AirportListPojo) other;
                // The cities comparison uses ArrayList.equals, so two lists match only with equal
                // elements in the same order.
                if (Intrinsics.areEqual(this.airportName, pojo.airportName) && Intrinsics.areEqual(this.iataCode, pojo.iataCode) && Intrinsics.areEqual(this.city, pojo.city) && Intrinsics.areEqual(this.countryCode, pojo.countryCode) && Intrinsics.areEqual(this.cities, pojo.cities)) {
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
