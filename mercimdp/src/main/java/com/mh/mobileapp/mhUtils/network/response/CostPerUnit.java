/*
 * Holds a monetary amount and a currency code that Moshi fills from the JSON keys monetaryAmount
 * and currencyCode; either value may be null. A Parcel has no null double, so writeToParcel puts a
 * 0/1 marker int before the amount and writes the double only when the marker is 1. The creator
 * reads the marker, then the double if present, then the currency string. These write and read
 * sequences must stay in step for the fields to land correctly.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class CostPerUnit implements Parcelable {
    public static final Parcelable.Creator<CostPerUnit> CREATOR;

    @Json(name = "currencyCode")
    private final String currencyCode;
    @Json(name = "monetaryAmount")
    private final Double monetaryAmount;

    static final class CostPerUnitCreator implements Creator<CostPerUnit> {
        CostPerUnitCreator() {
        }

        public final CostPerUnit createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Example: a parcel holding 1, 2.5 and then a currency string gives an amount of 2.5.
            // A leading 0 means no double follows, so the next read is already the currency
            // string.
            return new CostPerUnit(parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    parcel.readString());
        }

        public final CostPerUnit[] newArray(int i) {
            return new CostPerUnit[i];
        }
    }

    /**
     * Takes the amount before the currency, which is the order the creator uses, although the
     * fields are declared the other way round.
     */
    public CostPerUnit(Double monetaryAmount, String currencyCode) {
        this.monetaryAmount = monetaryAmount;
        this.currencyCode = currencyCode;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final Double getMonetaryAmount() {
        return this.monetaryAmount;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CostPerUnit)) {
            return false;
        }
        CostPerUnit costPerUnit = (CostPerUnit) obj;
        if (!Intrinsics.areEqual((Object) this.monetaryAmount, (Object) costPerUnit.monetaryAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.currencyCode, (Object) costPerUnit.currencyCode)) {
            return false;
        }
        return true;
    }

    /**
     * Returns amountHash*31 + currency hash, with nulls counting as 0. Double.hashCode separates
     * 0.0 from -0.0, which matches Double.equals as used through areEqual.
     */
    public int hashCode() {
        int i = 0;
        Double monetaryAmount = this.monetaryAmount;
        int amountHash = (monetaryAmount == null ? 0 : monetaryAmount.hashCode()) * 31;
        String currencyCode = this.currencyCode;
        if (currencyCode != null) {
            i = currencyCode.hashCode();
        }
        return amountHash + i;
    }

    public String toString() {
        return "CostPerUnit(monetaryAmount=" + this.monetaryAmount + ", currencyCode=" + this.currencyCode + ')';
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Double monetaryAmount = this.monetaryAmount;
        // A null amount writes only the marker 0, so no double bytes follow it.
        if (monetaryAmount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(monetaryAmount.doubleValue());
        }
        parcel.writeString(this.currencyCode);
    }

    static {
        CREATOR = new CostPerUnitCreator();
    }
}
