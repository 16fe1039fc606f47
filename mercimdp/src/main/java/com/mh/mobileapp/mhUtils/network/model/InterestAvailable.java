/*
 * Carries the same category, subcategory and value strings as Interest plus a text string, all
 * nullable and mapped from the JSON keys of the same names, and passes them between Android
 * components as a Parcelable. Fields are written to the parcel in declaration order and read back
 * in that order through the four-argument constructor. A new field therefore has to be added to
 * the constructor, both parcel methods, equals, hashCode and toString. Because text takes part in
 * equals, two entries with equal category, subcategory and value but different text are not equal.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class InterestAvailable implements Parcelable {
    @Json(name = "category")
    private final String category;
    @Json(name = "subCategory")
    private final String subCategory;
    @Json(name = "value")
    private final String value;
    /**
     * Declared last, so it is the last value written to and read from the parcel.
     */
    @Json(name = "text")
    private final String text;

    public static final Parcelable.Creator<InterestAvailable> CREATOR = new Parcelable.Creator<InterestAvailable>() {
        @Override
        public final InterestAvailable createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The argument order category, subCategory, value, text must match the writes in
            // writeToParcel.
            return new InterestAvailable(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final InterestAvailable[] newArray(int size) {
            return new InterestAvailable[size];
        }
    };

    public InterestAvailable(String category, String subCategory, String value, String text) {
        this.category = category;
        this.subCategory = subCategory;
        this.value = value;
        this.text = text;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getSubCategory() {
        return this.subCategory;
    }

    public final String getText() {
        return this.text;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InterestAvailable)) {
            return false;
        }
        InterestAvailable interestAvailable = (InterestAvailable) object;
        // Each field pair is compared with the null-safe Intrinsics.areEqual, and the first
        // difference ends the check.
        if (!Intrinsics.areEqual(this.category, interestAvailable.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subCategory, interestAvailable.subCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, interestAvailable.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, interestAvailable.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String category = this.category;
        // Folds the four hashes with multiplier 31, using 0 for null; an instance whose fields are
        // all null hashes to 0.
        int result = (category != null ? category.hashCode() : 0) * 31;
        String subCategory = this.subCategory;
        result = (result + (subCategory != null ? subCategory.hashCode() : 0)) * 31;
        String value = this.value;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InterestAvailable(category=" + this.category + ", subCategory=" + this.subCategory + ", value=" + this.value + ", text=" + this.text + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fails fast on a null parcel before any field is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.category);
        parcel.writeString(this.subCategory);
        parcel.writeString(this.value);
        parcel.writeString(this.text);
    }
}
