/*
 * Describes one subcategory of a travel preference: a title and a map of string keys to string
 * values, read from the JSON key "codes". writeToParcel writes the title, a 0/1 flag for whether
 * the map is present and the entry count. It then writes each key and value as plain strings.
 * CREATOR reads that sequence back into a LinkedHashMap, so entry order survives the round trip.
 * Equality and hashing combine the title and the map.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import kotlin.jvm.internal.Intrinsics;

public final class TravelPreferenceAvailableSubCategory implements Parcelable {

    @Json(name = "title")
    private final String title;
    @Json(name = "codes")
    private final Map<String, String> codes;

    public TravelPreferenceAvailableSubCategory(String title, Map<String, String> codes){
        this.title = title;
        this.codes = codes;
    }

    public final Map<String, String> getCodes() { return codes; }

    public final String getTitle() { return this.title; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TravelPreferenceAvailableSubCategory)) {
            return false;
        }
        TravelPreferenceAvailableSubCategory other = (TravelPreferenceAvailableSubCategory) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        // Both fields use null-safe Intrinsics.areEqual, and the map comparison goes by entries,
        // so the same pairs in another order still match.
        return Intrinsics.areEqual(this.codes, other.codes);
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Computes titleHash * 31 + codesHash, with 0 standing for a null field.
        int result = (str != null ? str.hashCode() : 0) * 31;
        Map<String, String> map = this.codes;
        if (map != null) {
            i = map.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "TravelPreferenceAvailableSubCategory(title=" + this.title + ", codes=" + this.codes + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        Map<String, String> map = this.codes;
        // A null map writes only the flag 0. An empty map writes 1 and count 0, so the reader
        // restores an empty map rather than null.
        if (map == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(map.size());
            Iterator<Entry<String, String>> iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                out.writeString(entry.getKey());
                // Values here are strings written with writeString, which accepts null, so a null
                // value round-trips as null.
                out.writeString(entry.getValue());
            }
        }

    }

    public static final Creator<TravelPreferenceAvailableSubCategory> CREATOR = new Creator<TravelPreferenceAvailableSubCategory>() {
        @Override
        public TravelPreferenceAvailableSubCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            Map<String, String> map;
            if (parcel.readInt() == 0) {
                map = null;
            } else {
                int size = parcel.readInt();

                // The count serves only as the initial capacity, and the loop still reads exactly
                // size key/value pairs; a count of 3 consumes six strings after the flag and
                // count.
                map = new LinkedHashMap<String, String>(size);
                int index = 0;

                while(index != size) {
                    ++index;
                    String key = parcel.readString();
                    // The key must be read before the value to mirror the write order; swapping
                    // the two reads would swap keys and values.
                    String value = parcel.readString();

                    map.put(key, value);
                }
            }

            return new TravelPreferenceAvailableSubCategory(title, map);
        }

        @Override
        public TravelPreferenceAvailableSubCategory[] newArray(int size) { return new TravelPreferenceAvailableSubCategory[size]; }
    };
}
