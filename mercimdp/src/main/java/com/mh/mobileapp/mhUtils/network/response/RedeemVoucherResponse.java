/*
 * Carries the reply to a voucher redemption: an optional DataObj payload, an optional error code
 * and message, an optional success message and an optional total count, any of which may be null.
 * The no-argument constructor goes through the mask constructor so every field starts null.
 * writeToParcel and the Creator share one field order. A 0/1 flag precedes the DataObj and each
 * Integer, while the Strings are written directly because Parcel's writeString and readString
 * carry null themselves.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.DataObj;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RedeemVoucherResponse implements Parcelable {
    public static final Parcelable.Creator<RedeemVoucherResponse> CREATOR = new Creator();
    @Nullable
    private final DataObj dataObj;
    @Nullable
    private final Integer errorCode;
    @Nullable
    private final String errorMessage;
    @Nullable
    private final String successMessage;
    @Nullable
    private final Integer totalCount;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<RedeemVoucherResponse> {
        @NotNull
        public final RedeemVoucherResponse createFromParcel(@NotNull Parcel parcel) {
            // Reads in write order: the DataObj flag and object, the errorCode flag and value,
            // errorMessage, successMessage, then the totalCount flag and value. Each value readInt
            // sits inside its own conditional, so it runs only when its flag was 1.
            return new RedeemVoucherResponse(parcel.readInt() == 0 ? null : DataObj.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @NotNull
        public final RedeemVoucherResponse[] newArray(int i) {
            return new RedeemVoucherResponse[i];
        }
    }

    public RedeemVoucherResponse() {
        // 31 is binary 11111, one bit for each of the five parameters, so all five take their null
        // default.
        this((DataObj) null, (Integer) null, (String) null, (String) null, (Integer) null, 31, (DefaultConstructorMarker) null);
    }

    public RedeemVoucherResponse(@Nullable DataObj dataObj, @Nullable Integer errorCode, @Nullable String errorMessage, @Nullable String successMessage, @Nullable Integer totalCount) {
        this.dataObj = dataObj;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.successMessage = successMessage;
        this.totalCount = totalCount;
    }

    @Nullable
    public final DataObj getDataObj() {
        return this.dataObj;
    }

    @Nullable
    public final Integer getErrorCode() {
        return this.errorCode;
    }

    // Each set bit of i replaces the matching argument with its default (null).
    public RedeemVoucherResponse(DataObj dataObj, Integer errorCode, String errorMessage, String successMessage, Integer totalCount, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : dataObj, (i & 2) != 0 ? null : errorCode, (i & 4) != 0 ? null : errorMessage, (i & 8) != 0 ? null : successMessage, (i & 16) != 0 ? null : totalCount);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedeemVoucherResponse)) {
            return false;
        }
        RedeemVoucherResponse redeemVoucherResponse = (RedeemVoucherResponse) obj;
        if (!Intrinsics.areEqual(this.dataObj, redeemVoucherResponse.dataObj)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, redeemVoucherResponse.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, redeemVoucherResponse.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.successMessage, redeemVoucherResponse.successMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.totalCount, redeemVoucherResponse.totalCount);
    }

    public int hashCode() {
        DataObj dataObj = this.dataObj;
        int i = 0;
        // Folds the fields in declaration order with the multiplier 31, counting null as 0. With
        // only errorCode = 5 set: 0*31 = 0, then (0+5)*31 = 155, then 155*31 = 4805, then 4805*31
        // = 148955, and adding 0 for totalCount gives 148955.
        int hashCode = (dataObj == null ? 0 : dataObj.hashCode()) * 31;
        Integer errorCode = this.errorCode;
        int hashCode2 = (hashCode + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String errorMessage = this.errorMessage;
        int hashCode3 = (hashCode2 + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        String successMessage = this.successMessage;
        int hashCode4 = (hashCode3 + (successMessage == null ? 0 : successMessage.hashCode())) * 31;
        Integer totalCount = this.totalCount;
        if (totalCount != null) {
            i = totalCount.hashCode();
        }
        return hashCode4 + i;
    }

    @NotNull
    public String toString() {
        return "RedeemVoucherResponse(dataObj=" + this.dataObj + ", errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ", successMessage=" + this.successMessage + ", totalCount=" + this.totalCount + ")";
    }

    /**
     * A null Integer cannot go to writeInt, so errorCode and totalCount each get a presence flag,
     * and the raw int follows only when the flag is 1.
     */
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        DataObj dataObj = this.dataObj;
        if (dataObj == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            dataObj.writeToParcel(parcel, i);
        }
        Integer errorCode = this.errorCode;
        if (errorCode == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(errorCode.intValue());
        }
        // These two strings need no flag, since a null written here is read back as null.
        parcel.writeString(this.errorMessage);
        parcel.writeString(this.successMessage);
        Integer totalCount = this.totalCount;
        if (totalCount == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(totalCount.intValue());
    }
}
