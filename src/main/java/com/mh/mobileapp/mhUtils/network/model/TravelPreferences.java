package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

/**
 * Three nullable strings. equals, hashCode and the parcel all use category, subCategory and value
 * in that order.
 */
public final class TravelPreferences implements Parcelable {

    @g_2(name = "category")
    private final String category;
    @g_2(name = "subCategory")
    private final String subCategory;
    @g_2(name = "value")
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
        if (!k_2.a(this.category, other.category)) {
            return false;
        }
        if (!k_2.a(this.subCategory, other.subCategory)) {
            return false;
        }
        return k_2.a(this.value, other.value);
    }

    @Override
    public int hashCode() {
        String str = this.category;
        int i = 0;
        // Computes (h1*31 + h2)*31 + h3, with null fields counted as 0. For example, hashes 1, 2
        // and 3 give 1026.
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
        k_2.f(out, "out");
        // This write order is the wire format. createFromParcel must read the three strings in the
        // same order.
        out.writeString(this.category);
        out.writeString(this.subCategory);
        out.writeString(this.value);
    }

    public static final Parcelable.Creator<TravelPreferences> CREATOR = new Parcelable.Creator<TravelPreferences>() {
        @Override
        public TravelPreferences createFromParcel(Parcel parcel) {
            k_2.f(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads map to category, subCategory and
            // value.
            return new TravelPreferences(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public TravelPreferences[] newArray(int size) { return new TravelPreferences[size]; }
    };
}
