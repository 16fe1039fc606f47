/*
 * Holds a category, a subcategory and a value, each a nullable string mapped from the JSON key of
 * the same name, and passes them between Android components as a Parcelable. writeToParcel and
 * CREATOR use the same three-field order. equals and hashCode both cover all three fields and
 * count null as a value of its own.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Interest implements Parcelable {
    @Json(name = "category")
    private final String category;
    @Json(name = "subCategory")
    private final String subCategory;
    @Json(name = "value")
    private final String value;

    public static final Parcelable.Creator<Interest> CREATOR = new Parcelable.Creator<Interest>() {
        @Override
        public final Interest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads category, subCategory and value in the order writeToParcel wrote them; any of
            // them may be null.
            return new Interest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Interest[] newArray(int size) {
            return new Interest[size];
        }
    };

    public Interest(String category, String subCategory, String value) {
        this.category = category;
        this.subCategory = subCategory;
        this.value = value;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getSubCategory() {
        return this.subCategory;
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
        if (!(object instanceof Interest)) {
            return false;
        }
        Interest interest = (Interest) object;
        // The comparison is null-safe: two nulls match, so two instances whose fields are all null
        // are equal.
        if (!Intrinsics.areEqual(this.category, interest.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subCategory, interest.subCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, interest.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String category = this.category;
        // The hash is ((h(category) * 31) + h(subCategory)) * 31 + h(value), with 0 for null. For
        // category "a", subCategory null and value "b", that is 97 * 961 + 98 = 93315.
        int result = (category != null ? category.hashCode() : 0) * 31;
        String subCategory = this.subCategory;
        result = (result + (subCategory != null ? subCategory.hashCode() : 0)) * 31;
        String value = this.value;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Interest(category=" + this.category + ", subCategory=" + this.subCategory + ", value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order fixes the parcel layout that CREATOR depends on.
        parcel.writeString(this.category);
        parcel.writeString(this.subCategory);
        parcel.writeString(this.value);
    }
}
