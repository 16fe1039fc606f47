/*
 * Describes a one-way low-fare result: a reference number, departure date, fare amount, tax amount
 * and currency as strings, plus a nullable isLowFare flag. refNo is checked non-null at
 * construction; the other fields may be null. The mask constructor and the no-argument constructor
 * fill flagged fields with empty strings and false. The parcel layout is the five strings, then a
 * two-int encoding of the Boolean, which CREATOR reads back in the same order. equals, hashCode
 * and toString cover all six fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LowFareOneWayResponse implements Parcelable {

    /**
     * Every constructor path reaches the null check on refNo, which is why hashCode can call
     * refNo.hashCode() without a null test.
     */
    private final String refNo;
    private final String dateOfDeparture;
    private final String totalFareAmount;
    private final String totalTaxAmount;
    private final String currency;
    /**
     * The flag has three states (null, true, false), and the parcel encoding keeps all three.
     */
    private final Boolean isLowFare;

    public static final Parcelable.Creator<LowFareOneWayResponse> CREATOR = new Parcelable.Creator<LowFareOneWayResponse>() {
        public LowFareOneWayResponse createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            // The first int decides presence: 0 gives null, and otherwise a second int is read,
            // with non-zero meaning true. For example, the ints 1, 0 give false.
            return new LowFareOneWayResponse(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? in.readInt() != 0 : null);
        }

        public LowFareOneWayResponse[] newArray(int size) {
            return new LowFareOneWayResponse[size];
        }
    };

    public final String getTotalFareAmount() { return this.totalFareAmount; }

    public final String getCurrency() { return this.currency; }

    public final String getDateOfDeparture() { return this.dateOfDeparture; }

    public final Boolean getLowFare() { return this.isLowFare; }

    public LowFareOneWayResponse(String refNo, String dateOfDeparture, String totalFareAmount, String totalTaxAmount, String currency, Boolean isLowFare) {
        // Throws when refNo is null; the other arguments are accepted as null.
        Intrinsics.checkParameterIsNotNull(refNo, "refNo");
        this.refNo = refNo;
        this.dateOfDeparture = dateOfDeparture;
        this.totalFareAmount = totalFareAmount;
        this.totalTaxAmount = totalTaxAmount;
        this.currency = currency;
        this.isLowFare = isLowFare;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public LowFareOneWayResponse(String refNo, String dateOfDeparture, String totalFareAmount, String totalTaxAmount, String currency, Boolean isLowFare, int mask, DefaultConstructorMarker marker) {
        // The "" default for refNo passes the null check in the delegated constructor.
        this((mask & 1) != 0 ? "" : refNo,
                (mask & 2) != 0 ? "" : dateOfDeparture,
                (mask & 4) != 0 ? "" : totalFareAmount,
                (mask & 8) != 0 ? "" : totalTaxAmount,
                (mask & 16) != 0 ? "" : currency,
                (mask & 32) != 0 ? Boolean.FALSE : isLowFare);
    }

    /**
     * 63 = 1+2+4+8+16+32 sets every bit, so the five strings become "" and isLowFare becomes
     * false; the null arguments are never used.
     */
    public LowFareOneWayResponse() { this((String)null, (String)null, (String)null, (String)null, (String)null, (Boolean)null, 63, (DefaultConstructorMarker)null); }

    public int describeContents() { return 0; }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LowFareOneWayResponse)) {
            return false;
        } else {
            LowFareOneWayResponse other = (LowFareOneWayResponse)object;
            if (!Intrinsics.areEqual(this.refNo, other.refNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateOfDeparture, other.dateOfDeparture)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalFareAmount, other.totalFareAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalTaxAmount, other.totalTaxAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currency, other.currency)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isLowFare, other.isLowFare)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 between steps, with 0 for null
     * fields. The int arithmetic may overflow and wrap, which still gives a usable hash.
     */
    public int hashCode() {
        int refNoHash = this.refNo.hashCode();
        byte prime = 31;
        int result = refNoHash * prime;
        int fieldHash = this.dateOfDeparture == null ? 0 : this.dateOfDeparture.hashCode();
        result = (result + fieldHash) * prime;
        fieldHash = this.totalFareAmount == null ? 0 : this.totalFareAmount.hashCode();
        result = (result + fieldHash) * prime;
        fieldHash = this.totalTaxAmount == null ? 0 : this.totalTaxAmount.hashCode();
        result = (result + fieldHash) * prime;
        fieldHash = this.currency == null ? 0 : this.currency.hashCode();
        result = (result + fieldHash) * prime;
        fieldHash = this.isLowFare == null ? 0 : this.isLowFare.hashCode();
        result += fieldHash;
        return result;
    }

    public String toString() {

        return "LowFareOneWayResponse(refNo=" + this.refNo + ", dateOfDeparture=" + this.dateOfDeparture + ", totalFareAmount=" + this.totalFareAmount + ", totalTaxAmount=" + this.totalTaxAmount + ", currency=" + this.currency + ", isLowFare=" + this.isLowFare + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeString(this.refNo);
        parcel.writeString(this.dateOfDeparture);
        parcel.writeString(this.totalFareAmount);
        parcel.writeString(this.totalTaxAmount);
        parcel.writeString(this.currency);
        // Encodes null as a single 0, true as 1, 1 and false as 1, 0, matching what CREATOR reads.
        Boolean isLowFare = this.isLowFare;
        if (isLowFare != null) {
            parcel.writeInt(1);
            parcel.writeInt(isLowFare ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

    }
}
