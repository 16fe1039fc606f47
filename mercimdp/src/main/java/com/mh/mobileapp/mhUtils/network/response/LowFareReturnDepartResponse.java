/*
 * Holds the departure leg of a return low-fare result as four nullable strings: departure date,
 * fare amount, tax amount and currency. There are three constructors: one takes all four values, a
 * mask constructor replaces flagged parameters with empty strings, and a no-argument constructor
 * flags all four. The parcel layout is the four strings in field order, read back by the nested
 * Creator in that same order. equals, hashCode and toString work over all four fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LowFareReturnDepartResponse implements Parcelable {
    private final String dateOfDeparture;
    private final String totalFareAmount;
    private final String totalTaxAmount;
    private final String currency;

    /**
     * The static lookup point for Parcel reconstruction; the work is done by the nested Creator
     * below.
     */
    public static final Parcelable.Creator<LowFareReturnDepartResponse> CREATOR = new Creator();

    /**
     * No null checks are made, so any of the four values may be null.
     */
    public LowFareReturnDepartResponse(String dateOfDeparture, String totalFareAmount, String totalTaxAmount, String currency) {
        this.dateOfDeparture = dateOfDeparture;
        this.totalFareAmount = totalFareAmount;
        this.totalTaxAmount = totalTaxAmount;
        this.currency = currency;
    }

    public final String getTotalFareAmount() {
        return this.totalFareAmount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDateOfDeparture() {
        return this.dateOfDeparture;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public LowFareReturnDepartResponse(String dateOfDeparture, String totalFareAmount, String totalTaxAmount, String currency, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to the date, 2 to the fare, 4 to the tax and 8 to the currency. For example,
        // mask 6 replaces the fare and tax with "" and keeps the other two arguments.
        this((mask & 1) != 0 ? "" : dateOfDeparture,
                (mask & 2) != 0 ? "" : totalFareAmount,
                (mask & 4) != 0 ? "" : totalTaxAmount,
                (mask & 8) != 0 ? "" : currency);
    }

    public LowFareReturnDepartResponse() {
        // 15 = 1+2+4+8 flags every parameter, so all four fields become "".
        this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LowFareReturnDepartResponse)) {
            return false;
        } else {
            LowFareReturnDepartResponse other = (LowFareReturnDepartResponse)object;
            if (!Intrinsics.areEqual(this.dateOfDeparture, other.dateOfDeparture)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalFareAmount, other.totalFareAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalTaxAmount, other.totalTaxAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currency, other.currency)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the four fields in declaration order, multiplying by 31 between steps and counting
     * null as 0. When all four fields are null, the result is 0.
     */
    public int hashCode() {
        int currencyHash = 0;
        int fieldHash = this.dateOfDeparture == null ? 0 : this.dateOfDeparture.hashCode();
        int prime = 31;
        int result = fieldHash * prime;
        fieldHash = this.totalFareAmount == null ? 0 : this.totalFareAmount.hashCode();
        result = (result + fieldHash) * prime;
        fieldHash = this.totalTaxAmount == null ? 0 : this.totalTaxAmount.hashCode();
        result = (result + fieldHash) * prime;
        if (this.currency != null) {
            currencyHash = this.currency.hashCode();
        }

        result += currencyHash;
        return result;
    }

    public String toString() {
        return "LowFareReturnDepartResponse(dateOfDeparture=" + this.dateOfDeparture + ", totalFareAmount=" + this.totalFareAmount + ", totalTaxAmount=" + this.totalTaxAmount + ", currency=" + this.currency + ")";
    }

    /**
     * No presence flags are needed because writeString carries null itself. The order must match
     * the Creator's reads exactly.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeString(this.dateOfDeparture);
        parcel.writeString(this.totalFareAmount);
        parcel.writeString(this.totalTaxAmount);
        parcel.writeString(this.currency);
    }

    private static final class Creator implements Parcelable.Creator<LowFareReturnDepartResponse> {
        public LowFareReturnDepartResponse createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            // Reads in write order. Swapping any two reads would silently move values into the
            // wrong fields, because every entry is a string.
            return new LowFareReturnDepartResponse(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public LowFareReturnDepartResponse[] newArray(int size) {
            return new LowFareReturnDepartResponse[size];
        }
    }
}
