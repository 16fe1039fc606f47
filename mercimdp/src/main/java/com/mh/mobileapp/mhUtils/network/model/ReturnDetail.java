/*
 * Holds four text values for a return journey as an immutable Parcelable: departure date, total
 * fare, total tax and currency. Callers either pass all four values or use the defaults-mask
 * constructor. The no-argument constructor relies on that mask constructor to fill every field
 * with an empty string. equals, hashCode and toString cover all four fields, and writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnDetail implements Parcelable {

    private final String dateOfDeparture;
    private final String totalFareAmount;
    private final String totalTaxAmount;
    private final String currency;

    public ReturnDetail(String dateOfDeparture, String totalFareAmount, String totalTaxAmount, String currency) {
        this.dateOfDeparture = dateOfDeparture;
        this.totalFareAmount = totalFareAmount;
        this.totalTaxAmount = totalTaxAmount;
        this.currency = currency;
    }

    // Each set bit of defaultsMask replaces the matching parameter with an empty string.
    public ReturnDetail(String dateOfDeparture, String totalFareAmount, String totalTaxAmount, String currency,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 picks dateOfDeparture, 2 picks totalFareAmount, 4 picks totalTaxAmount and 8 picks
        // currency. With mask 5 (1 + 4) the date and tax become "" while fare and currency keep
        // the values passed in.
        this((defaultsMask & 1) != 0 ? "" : dateOfDeparture, (defaultsMask & 2) != 0 ? "" : totalFareAmount,
                (defaultsMask & 4) != 0 ? "" : totalTaxAmount, (defaultsMask & 8) != 0 ? "" : currency);
    }

    /**
     * 15 sets all four bits, so every field becomes "" rather than null, and the null arguments
     * are ignored.
     */
    public ReturnDetail() {
        this(null, null, null, null, 15, null);
    }


    public final String getDateOfDeparture() { return dateOfDeparture; }

    public final String getTotalFareAmount() { return totalFareAmount; }

    @Override
    public int describeContents() { return 0; }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ReturnDetail) {

            ReturnDetail other = (ReturnDetail)obj;

            // Fields are compared one at a time with null-safe Intrinsics.areEqual, so two
            // instances are equal only when all four match, with null matching only null.
            if (!Intrinsics.areEqual(this.dateOfDeparture, other.dateOfDeparture)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalFareAmount, other.totalFareAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalTaxAmount, other.totalTaxAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currency, other.currency)) {
                return false;
            } else return true;

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes in declaration order as ((h1 * 31 + h2) * 31 + h3) * 31 +
        // h4, using 0 for a null field. The no-argument instance hashes to 0 because the hash of
        // "" is 0.
        String field = this.dateOfDeparture;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.totalFareAmount;
        int result2 = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.totalTaxAmount;

        return (result2 + (field != null ? field.hashCode() : 0)) * 31 + (this.currency != null ? this.currency.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReturnDetail(dateOfDeparture=" + this.dateOfDeparture + ", totalFareAmount=" + this.totalFareAmount + ", totalTaxAmount=" + this.totalTaxAmount + ", currency=" + this.currency + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");

        // Written in declaration order, and createFromParcel reads the same four strings in the
        // same order, so reordering either side swaps fields. writeString also accepts null, which
        // readString returns as null.
        parcel.writeString(this.dateOfDeparture);
        parcel.writeString(this.totalFareAmount);
        parcel.writeString(this.totalTaxAmount);
        parcel.writeString(this.currency);
    }

    public static final Creator<ReturnDetail> CREATOR = new Creator<ReturnDetail>() {
        @Override
        public ReturnDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ReturnDetail(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public ReturnDetail[] newArray(int size) { return new ReturnDetail[size]; }
    };
}
