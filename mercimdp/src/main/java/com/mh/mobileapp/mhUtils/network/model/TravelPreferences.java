/*
 * Holds one travel preference entry as three strings, mapped from the JSON keys "category",
 * "subCategory" and "value". It is immutable and Parcelable. writeToParcel writes the three
 * strings in declaration order, and CREATOR reads them back in that order. equals, hashCode and
 * toString each use all three fields.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class TravelPreferences implements Parcelable {

    @Json(name = "category")
    private final String category;
    @Json(name = "subCategory")
    private final String subCategory;
    @Json(name = "value")
    private final String value;

    public TravelPreferences(String category, String subCategory, String value) {
        this.category = category;
        this.subCategory = subCategory;
        this.value = value;
    }


    @Override
    public int describeContents() { return 0; }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TravelPreferences)) {
            return false;
        }
        TravelPreferences other = (TravelPreferences) obj;
        // Fields are checked in order with null-safe Intrinsics.areEqual; the first mismatch
        // returns false, and null matches only null.
        if (!Intrinsics.areEqual(this.category, other.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subCategory, other.subCategory)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, other.value);
    }

    @Override
    public int hashCode() {
        String str = this.category;
        int i = 0;
        // Computes (categoryHash * 31 + subCategoryHash) * 31 + valueHash, treating a null field
        // as 0, so swapping two field values usually changes the hash.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.subCategory;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.value;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return result2 + i;
    }

    @Override
    public String toString() {
        return "TravelPreferences(category=" + this.category + ", subCategory=" + this.subCategory + ", value=" + this.value + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must stay in step with createFromParcel, because the parcel holds the bare
        // strings without field names. A null field round-trips as null.
        out.writeString(this.category);
        out.writeString(this.subCategory);
        out.writeString(this.value);
    }

    public static final Parcelable.Creator<TravelPreferences> CREATOR = new Parcelable.Creator<TravelPreferences>() {
        @Override
        public TravelPreferences createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TravelPreferences(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public TravelPreferences[] newArray(int size) { return new TravelPreferences[size]; }
    };
}
