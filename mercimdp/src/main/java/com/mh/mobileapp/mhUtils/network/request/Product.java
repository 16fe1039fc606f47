/*
 * Immutable product entry with three required strings (catalogue reference, reference date,
 * subType) and a required CartAwards value, each mapped by Moshi to the JSON key of the same name.
 * The strings are parcelled first, and the CartAwards then writes itself into the same Parcel, so
 * CREATOR must read the strings before delegating to CartAwards.CREATOR. Equality and hashing
 * cover all four fields, relying on CartAwards' equals and hashCode for the nested value.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Product implements Parcelable {
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        public Product createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments arrive in constructor order, which matches the write order. The three
            // string reads are positional and indistinguishable by type, so reordering them would
            // go unnoticed until values land in the wrong fields.
            return new Product(parcel.readString(), parcel.readString(), parcel.readString(), CartAwards.CREATOR.createFromParcel(parcel));
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    @Json(name = "awards")
    private final CartAwards awards;
    @Json(name = "catalogueReference")
    private final String catalogueReference;
    @Json(name = "referenceDate")
    private final String referenceDate;
    @Json(name = "subType")
    private final String subType;

    public int describeContents() {
        return 0;
    }

    public Product(String catalogueReference, String referenceDate, String subType, CartAwards awards) {
        Intrinsics.checkNotNullParameter(catalogueReference, "catalogueReference");
        Intrinsics.checkNotNullParameter(referenceDate, "referenceDate");
        Intrinsics.checkNotNullParameter(subType, "subType");
        Intrinsics.checkNotNullParameter(awards, "awards");
        this.catalogueReference = catalogueReference;
        this.referenceDate = referenceDate;
        this.subType = subType;
        this.awards = awards;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Product)) {
            return false;
        }
        Product product = (Product) obj;
        return Intrinsics.areEqual(this.catalogueReference, product.catalogueReference) && Intrinsics.areEqual(this.referenceDate, product.referenceDate) && Intrinsics.areEqual(this.subType, product.subType) && Intrinsics.areEqual(this.awards, product.awards);
    }

    public int hashCode() {
        // Each field hash is folded in with a 31 multiplier, so catalogueReference ends up scaled
        // by 31 cubed (29791) before int overflow wraps.
        return (((((this.catalogueReference.hashCode() * 31) + this.referenceDate.hashCode()) * 31) + this.subType.hashCode()) * 31) + this.awards.hashCode();
    }

    public String toString() {
        return "Product(catalogueReference=" + this.catalogueReference + ", referenceDate=" + this.referenceDate + ", subType=" + this.subType + ", awards=" + this.awards + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.catalogueReference);
        out.writeString(this.referenceDate);
        out.writeString(this.subType);
        this.awards.writeToParcel(out, flags);
    }
}
