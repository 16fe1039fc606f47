/*
 * Carries the lookup data for a form: three lists of title strings, lists of airlines, countries
 * and country codes, and a map from a string key to a list of state codes. Moshi fills the fields
 * from the @Json keys, and the class crosses Android component boundaries as a Parcelable.
 * writeToParcel and the CREATOR share a strict layout: the three string lists, then each typed
 * list as a count followed by its records, then the map behind a null marker. Any added field must
 * be written and read at the same position on both sides.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FormData implements Parcelable {

    @Json(name = "title")
    private final List<String> title;
    @Json(name = "titleMale")
    private final List<String> titleMale;
    @Json(name = "titleFemale")
    private final List<String> titleFemale;
    @Json(name = "airlines")
    private final List<Airlines> airlines;
    @Json(name = "country")
    private final List<Country> country;
    @Json(name = "countrycode")
    private final List<Countrycode> countrycode;
    @Json(name = "stateCodes")
    private final Map<String, List<StateCode>> stateCodes;
    public static final Parcelable.Creator<FormData> CREATOR;

    static {
        final class ParcelCreator implements Parcelable.Creator<FormData> {
            @Override
            public final FormData createFromParcel(Parcel parcel) {
                // createStringArrayList reads what writeStringList wrote, and that pairing also
                // carries a null list, so the three title lists need no marker of their own.
                ArrayList<String> title = parcel.createStringArrayList();
                ArrayList<String> titleMale = parcel.createStringArrayList();
                ArrayList<String> titleFemale = parcel.createStringArrayList();
                // The typed lists carry no null marker: the count is read at once and the loop
                // reads that many records, so a count of 3 reads three Airlines before the country
                // count.
                int airlinesSize = parcel.readInt();
                ArrayList<Airlines> airlines = new ArrayList<>(airlinesSize);
                for (int index = 0; index != airlinesSize; index++) {
                    airlines.add(Airlines.CREATOR.createFromParcel(parcel));
                }
                int countrySize = parcel.readInt();
                ArrayList<Country> country = new ArrayList<>(countrySize);
                for (int index = 0; index != countrySize; index++) {
                    country.add(Country.CREATOR.createFromParcel(parcel));
                }
                int countrycodeSize = parcel.readInt();
                ArrayList<Countrycode> countrycode = new ArrayList<>(countrycodeSize);
                for (int index = 0; index != countrycodeSize; index++) {
                    countrycode.add(Countrycode.CREATOR.createFromParcel(parcel));
                }
                LinkedHashMap<String, List<StateCode>> stateCodes;
                // a leading 0 marks a null map
                if (parcel.readInt() == 0) {
                    stateCodes = null;
                } else {
                    int mapSize = parcel.readInt();
                    // LinkedHashMap keeps entries in the order they were read, so the map's
                    // iteration order survives the round trip.
                    stateCodes = new LinkedHashMap<>(mapSize);
                    for (int index = 0; index != mapSize; index++) {
                        // Each entry is laid out as a key string, a list size, then that many
                        // records; the inner loop must finish before the next key is read.
                        String key = parcel.readString();
                        int codesSize = parcel.readInt();
                        ArrayList<StateCode> codes = new ArrayList<>(codesSize);
                        for (int codeIndex = 0; codeIndex != codesSize; codeIndex++) {
                            codes.add(StateCode.CREATOR.createFromParcel(parcel));
                        }
                        stateCodes.put(key, codes);
                    }
                }
                return new FormData(title, titleMale, titleFemale, airlines, country, countrycode, stateCodes);
            }

            @Override
            public final FormData[] newArray(int size) {
                return new FormData[size];
            }
        }
        CREATOR = new ParcelCreator();
    }

    /**
     * Stores each argument as given, so the lists and the map stay shared with the caller and
     * later changes to them show through the getters.
     */
    @SuppressWarnings("unchecked")
    public FormData(List<String> title, List<String> titleMale, List<String> titleFemale, List<Airlines> airlines, List<Country> country, List<Countrycode> countrycode, Map<String, ? extends List<StateCode>> stateCodes) {
        this.title = title;
        this.titleMale = titleMale;
        this.titleFemale = titleFemale;
        this.airlines = airlines;
        this.country = country;
        this.countrycode = countrycode;
        // The double cast through the raw Map turns the wildcard value type into List<StateCode>;
        // every stored value is still a List of StateCode, so reads through the field work as
        // typed.
        this.stateCodes = (Map<String, List<StateCode>>) (Map) stateCodes;
    }

    public final List<Airlines> getAirlines() {
        return this.airlines;
    }

    public final List<Country> getCountry() {
        return this.country;
    }

    public final List<Countrycode> getCountrycode() {
        return this.countrycode;
    }

    public final Map<String, List<StateCode>> getStateCodes() {
        return this.stateCodes;
    }

    public final List<String> getTitle() {
        return this.title;
    }

    public final List<String> getTitleFemale() {
        return this.titleFemale;
    }

    public final List<String> getTitleMale() {
        return this.titleMale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormData)) {
            return false;
        }
        FormData other = (FormData) o;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleMale, other.titleMale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleFemale, other.titleFemale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.airlines, other.airlines)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, other.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countrycode, other.countrycode)) {
            return false;
        }
        return Intrinsics.areEqual(this.stateCodes, other.stateCodes);
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in declaration order as a base-31 polynomial; the title lists and
        // the map count as 0 when null, while airlines, country and countrycode are hashed
        // directly.
        List<String> titles = this.title;
        int result = (titles != null ? titles.hashCode() : 0) * 31;
        titles = this.titleMale;
        result = (result + (titles != null ? titles.hashCode() : 0)) * 31;
        titles = this.titleFemale;
        result = (result + (titles != null ? titles.hashCode() : 0)) * 31;
        result += this.airlines.hashCode();
        result = result * 31 + this.country.hashCode();
        result = result * 31 + this.countrycode.hashCode();
        Map<String, List<StateCode>> stateCodes = this.stateCodes;
        return result * 31 + (stateCodes != null ? stateCodes.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FormData(title=" + this.title + ", titleMale=" + this.titleMale + ", titleFemale=" + this.titleFemale + ", airlines=" + this.airlines + ", country=" + this.country + ", countrycode=" + this.countrycode + ", stateCodes=" + this.stateCodes + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(this.title);
        out.writeStringList(this.titleMale);
        out.writeStringList(this.titleFemale);
        List<Airlines> airlines = this.airlines;
        // The count precedes the records so the CREATOR can size its list and knows where the next
        // field starts.
        out.writeInt(airlines.size());

        for (Airlines airline : airlines) {
            airline.writeToParcel(out, flags);
        }

        List<Country> countries = this.country;
        out.writeInt(countries.size());

        for (Country entry : countries) {
            entry.writeToParcel(out, flags);
        }

        List<Countrycode> countrycodes = this.countrycode;
        out.writeInt(countrycodes.size());

        for (Countrycode code : countrycodes) {
            code.writeToParcel(out, flags);
        }

        Map<String, List<StateCode>> stateCodes = this.stateCodes;
        // Writes 0 for a null map; otherwise it writes 1, the entry count, and then for each entry
        // its key, its list size and its records.
        if (stateCodes == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(stateCodes.size());

            // Entries are written in the map's iteration order, and the LinkedHashMap rebuilt on
            // read keeps that order.
            for (Map.Entry<String, List<StateCode>> entry : stateCodes.entrySet()) {
                out.writeString(entry.getKey());
                List<StateCode> codes = entry.getValue();
                out.writeInt(codes.size());

                for (StateCode code : codes) {
                    code.writeToParcel(out, flags);
                }
            }
        }

    }
}
