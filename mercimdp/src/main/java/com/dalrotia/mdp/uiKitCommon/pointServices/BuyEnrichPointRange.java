/*
 * Parcelable value describing a purchasable point range as five strings: minimum, maximum, rate
 * per point, currency code and validity, any of which may be null. The constructor stores them,
 * and nothing in this class changes them afterwards. writeToParcel and CREATOR move the five
 * strings through a Parcel in one fixed order. equals, hashCode and toString all cover the same
 * five fields.
 */
package com.dalrotia.mdp.uiKitCommon.pointServices;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class BuyEnrichPointRange implements Parcelable {
    private String minValue;
    /**
     * Reads the five strings in exactly the order writeToParcel writes them. Reordering or adding
     * a field in one place without the other shifts every later value into the wrong constructor
     * argument.
     */
    public static final Creator<BuyEnrichPointRange> CREATOR = new Creator<BuyEnrichPointRange>() {
        @Override
        public BuyEnrichPointRange createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BuyEnrichPointRange(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public BuyEnrichPointRange[] newArray(int size) {
            return new BuyEnrichPointRange[size];
        }
    };

    public BuyEnrichPointRange(String min, String max, String ratePerPoint, String currencyCode, String validity) {
        this.minValue = min;
        this.maxValue = max;
        this.ratePerPoint = ratePerPoint;
        this.currencyCode = currencyCode;
        this.validity = validity;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Two ranges are equal when all five strings match. The comparison is null-safe, so two null
     * values count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuyEnrichPointRange)) {
            return false;
        }
        BuyEnrichPointRange buyEnrichPointRange = (BuyEnrichPointRange) obj;
        if (!Intrinsics.areEqual(this.minValue, buyEnrichPointRange.minValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxValue, buyEnrichPointRange.maxValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratePerPoint, buyEnrichPointRange.ratePerPoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, buyEnrichPointRange.currencyCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.validity, buyEnrichPointRange.validity);
    }

    /**
     * Standard 31-multiplier hash with null counted as 0, matching equals field for field. For
     * example, with only minValue "a" (hash 97) set, the steps give 97 * 31^4 = 89581537, and
     * all-null fields give 0.
     */
    public int hashCode() {
        String str = this.minValue;
        int validityHash = 0;
        int hash = (str ==null ?0:str.hashCode())*31;
        String str2 = this.maxValue;
        int hash2 = (hash+(str2 ==null ?0:str2.hashCode()))*31;
        String str3 = this.ratePerPoint;
        int hash3 = (hash2+(str3 ==null ?0:str3.hashCode()))*31;
        String str4 = this.currencyCode;
        int hash4 = (hash3+(str4 ==null ?0:str4.hashCode()))*31;
        String str5 = this.validity;
        if( str5 !=null ) {
            validityHash = str5.hashCode();
        }
        return hash4+validityHash;
    }

    public String toString() {
        return "BuyEnrichPointRange(min=" + this.minValue + ", max=" + this.maxValue + ", ratePerPoint=" + this.ratePerPoint + ", currencyCode=" + this.currencyCode + ", validity=" + this.validity + ')';
    }

    /**
     * The write order must mirror createFromParcel, and a null string is written so that it reads
     * back as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.minValue);
        parcel.writeString(this.maxValue);
        parcel.writeString(this.ratePerPoint);
        parcel.writeString(this.currencyCode);
        parcel.writeString(this.validity);
    }

    private String maxValue;

    private String ratePerPoint;

    private String currencyCode;

    private String validity;
}
