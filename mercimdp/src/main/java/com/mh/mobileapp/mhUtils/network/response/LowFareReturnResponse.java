/*
 * Holds a return low-fare result: departure date, fare amount, tax amount and currency as nullable
 * strings, plus a required list of ReturnDetail entries. The constructor rejects a null list, and
 * hashCode and writeToParcel use the list without null checks because of that. The parcel layout
 * is the four strings, the list size, then each ReturnDetail written by its own writeToParcel. The
 * nested Creator reads the same sequence and rebuilds the list. equals, hashCode and toString
 * cover all five fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.ReturnDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LowFareReturnResponse implements Parcelable {
    private final String dateOfDeparture;
    private final String totalFareAmount;
    private final String totalTaxAmount;
    private final String currency;
    /**
     * Never null, because the constructor checks it.
     */
    private final List<ReturnDetail> returnDetail;

    public static final Parcelable.Creator<LowFareReturnResponse> CREATOR = new Creator();

    public LowFareReturnResponse(String dateOfDeparture, String totalFareAmount, String totalTaxAmount, String currency, List<ReturnDetail> returnDetail) {
        // Throws before any field is set when returnDetail is null.
        Intrinsics.checkParameterIsNotNull(returnDetail, "returnDetail");
        this.dateOfDeparture = dateOfDeparture;
        this.totalFareAmount = totalFareAmount;
        this.totalTaxAmount = totalTaxAmount;
        this.currency = currency;
        this.returnDetail = returnDetail;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDateOfDeparture() {
        return this.dateOfDeparture;
    }

    /**
     * Returns the stored list reference itself, so changes through it change this object's state.
     */
    public final List<ReturnDetail> getReturnDetail() {
        return this.returnDetail;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LowFareReturnResponse)) {
            return false;
        } else {
            LowFareReturnResponse other = (LowFareReturnResponse)object;
            if (!Intrinsics.areEqual(this.dateOfDeparture, other.dateOfDeparture)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalFareAmount, other.totalFareAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalTaxAmount, other.totalTaxAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currency, other.currency)) {
                return false;
            } else if (!Intrinsics.areEqual(this.returnDetail, other.returnDetail)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 between steps, with null strings as
     * 0. For example, four null strings and an empty list give 1, since an empty List hashes to 1.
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

        // The list is hashed without a null check; this depends on the constructor having rejected
        // null.
        result = (result + currencyHash) * prime + this.returnDetail.hashCode();
        return result;
    }

    public String toString() {
        return "LowFareReturnResponse(dateOfDeparture=" + this.dateOfDeparture + ", totalFareAmount=" + this.totalFareAmount + ", totalTaxAmount=" + this.totalTaxAmount + ", currency=" + this.currency + ", returnDetail=" + this.returnDetail + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeString(this.dateOfDeparture);
        parcel.writeString(this.totalFareAmount);
        parcel.writeString(this.totalTaxAmount);
        parcel.writeString(this.currency);
        List<ReturnDetail> returnDetail = this.returnDetail;
        // No presence flag is written before the size because the list cannot be null; an empty
        // list writes just 0.
        parcel.writeInt(returnDetail.size());
        Iterator<ReturnDetail> iterator = returnDetail.iterator();

        while(iterator.hasNext()) {
            ReturnDetail detail = iterator.next();
            detail.writeToParcel(parcel, flags);
        }

    }

    private static final class Creator implements Parcelable.Creator<LowFareReturnResponse> {
        public LowFareReturnResponse createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            String dateOfDeparture = in.readString();
            String totalFareAmount = in.readString();
            String totalTaxAmount = in.readString();
            String currency = in.readString();
            // The size is read directly, with no flag. A count of 0 yields an empty list, which
            // still passes the constructor's non-null check.
            int size = in.readInt();
            ArrayList details = new ArrayList(size);

            for(int i = 0; i != size; ++i) {
                details.add(ReturnDetail.CREATOR.createFromParcel(in));
            }

            // The freshly built ArrayList is passed on, so the rebuilt object owns a list separate
            // from the one that was written.
            return new LowFareReturnResponse(dateOfDeparture, totalFareAmount, totalTaxAmount, currency, (List)details);
        }

        public LowFareReturnResponse[] newArray(int size) {
            return new LowFareReturnResponse[size];
        }
    }
}
