/*
 * Pairs a label with a value, both non-null strings mapped from the JSON keys "label" and "value",
 * and passes the pair between Android components as a Parcelable. Because the constructor rejects
 * nulls, hashCode can call hashCode on both fields directly.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class EnquiryCategory implements Parcelable {
    @Json(name = "label")
    private final String label;
    @Json(name = "value")
    private final String value;

    public static final Parcelable.Creator<EnquiryCategory> CREATOR = new Parcelable.Creator<EnquiryCategory>() {
        @Override
        public final EnquiryCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string in the parcel reaches the constructor's checks and makes reading fail,
            // rather than producing an instance with a null field.
            return new EnquiryCategory(parcel.readString(), parcel.readString());
        }

        @Override
        public final EnquiryCategory[] newArray(int size) {
            return new EnquiryCategory[size];
        }
    };

    public EnquiryCategory(String label, String value) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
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
        if (!(object instanceof EnquiryCategory)) {
            return false;
        }
        EnquiryCategory enquiryCategory = (EnquiryCategory) object;
        if (!Intrinsics.areEqual(this.label, enquiryCategory.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, enquiryCategory.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, label "a" (hash 97) and value "b" (hash 98) give 97 * 31 + 98 = 3105.
        return (this.label.hashCode() * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "EnquiryCategory(label=" + this.label + ", value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Label first, then value, which is the order createFromParcel reads them.
        parcel.writeString(this.label);
        parcel.writeString(this.value);
    }
}
