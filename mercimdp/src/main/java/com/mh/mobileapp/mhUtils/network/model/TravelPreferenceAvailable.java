/*
 * Models a travel preference category read from JSON: a title plus a map from string keys to
 * TravelPreferenceAvailableSubCategory values, taken from the key "subcategory". As a Parcelable
 * it writes the title, then a presence flag, then the entry count. After that come each key and
 * its subcategory's own parcel data. CREATOR reads the same sequence back into a LinkedHashMap, so
 * entries keep the order in which they were written. Equality and hashing use both the title and
 * the map.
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

public final class TravelPreferenceAvailable implements Parcelable {

    @Json(name = "title")
    private final String title;
    @Json(name = "subcategory")
    private final Map<String, TravelPreferenceAvailableSubCategory> subcategory;

    public TravelPreferenceAvailable(String title, Map<String, TravelPreferenceAvailableSubCategory> subcategory){
        this.title = title;
        this.subcategory = subcategory;
    }

    public final Map<String, TravelPreferenceAvailableSubCategory> getSubcategory() {
        return subcategory;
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
        if (!(obj instanceof TravelPreferenceAvailable)) {
            return false;
        }
        TravelPreferenceAvailable other = (TravelPreferenceAvailable) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {

            return false;
        }
        // Map equality compares entries, not iteration order, so maps holding the same pairs in a
        // different order are still equal.
        return Intrinsics.areEqual(this.subcategory, other.subcategory);
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Combines the two fields as titleHash * 31 + mapHash, each 0 when null; a null title with
        // a null map gives 0.
        int result = (str != null ? str.hashCode() : 0) * 31;
        Map<String, TravelPreferenceAvailableSubCategory> map = this.subcategory;
        if (map != null) {
            i = map.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "TravelPreferenceAvailable(title=" + this.title + ", subcategory=" + this.subcategory + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        Map<String, TravelPreferenceAvailableSubCategory> map = this.subcategory;
        // The 0/1 flag separates a null map from an empty one. Null writes only 0, while an empty
        // map writes 1 and size 0 and comes back as an empty LinkedHashMap.
        if (map == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(map.size());
            Iterator<Entry<String, TravelPreferenceAvailableSubCategory>> iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, TravelPreferenceAvailableSubCategory> entry = iterator.next();
                out.writeString(entry.getKey());
                // Each value writes its own data inline right after its key, so every value must
                // be non-null. createFromParcel must read that data with the matching CREATOR at
                // the same point.
                entry.getValue().writeToParcel(out, flags);
            }
        }

    }

    public static final Creator<TravelPreferenceAvailable> CREATOR = new Creator<TravelPreferenceAvailable>() {
        @Override
        public TravelPreferenceAvailable createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            Map<String, TravelPreferenceAvailableSubCategory> map;
            if (parcel.readInt() == 0) {
                map = null;
            } else {
                int size = parcel.readInt();

                // LinkedHashMap keeps insertion order, so after the round trip the map iterates in
                // the order the source map's entries were written.
                map = new LinkedHashMap<String, TravelPreferenceAvailableSubCategory>(size);
                int index = 0;

                while (index != size) {
                    ++index;
                    // The key is read before its value, matching writeToParcel; for size 2 the
                    // parcel holds key1, the data for value1, key2, then the data for value2.
                    String key = parcel.readString();
                    map.put(key, TravelPreferenceAvailableSubCategory.CREATOR.createFromParcel(parcel));
                }
            }

            return new TravelPreferenceAvailable(title, map);
        }

        @Override
        public TravelPreferenceAvailable[] newArray(int size) { return new TravelPreferenceAvailable[size]; }
    };
}
