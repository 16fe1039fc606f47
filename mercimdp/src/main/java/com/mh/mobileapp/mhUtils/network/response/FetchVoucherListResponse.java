/*
 * Carries the result of a voucher list request: an optional list of DataObjX items, an optional
 * error code and message, an optional success message and an optional total count. All fields are
 * final and may be null, and the no-argument constructor yields an instance with every field null.
 * writeToParcel and the nested creator follow one parcel layout in field order. Each nullable
 * Integer and the list are preceded by a 0/1 presence flag, and the list also by its size before
 * each DataObjX writes itself.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.DataObjX;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FetchVoucherListResponse implements Parcelable {
    private final List<DataObjX> dataObj;
    private final Integer errorCode;
    private final String errorMessage;
    private final String successMessage;
    private final Integer totalCount;

    public static final Parcelable.Creator<FetchVoucherListResponse> CREATOR = new FetchVoucherListResponseCreator();

    private static final class FetchVoucherListResponseCreator implements Parcelable.Creator<FetchVoucherListResponse> {
        @Override
        public FetchVoucherListResponse createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "parcel");
            // dataObj stays null when the flag is 0, so a null list and an empty list survive the
            // round trip as different values: an empty list writes flag 1 and size 0.
            List<DataObjX> dataObj = null;
            if (inParcel.readInt() != 0) {
                int size = inParcel.readInt();
                dataObj = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // Each element is read back through DataObjX.CREATOR in the same order
                    // writeToParcel emitted them, so the list keeps its order.
                    dataObj.add(DataObjX.CREATOR.createFromParcel(inParcel));
                }
            }
            // Arguments are evaluated left to right, which keeps each presence flag read directly
            // before its integer and matches the write order.
            return new FetchVoucherListResponse(
                dataObj,
                inParcel.readInt() == 0 ? null : inParcel.readInt(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readInt() == 0 ? null : inParcel.readInt()
            );
        }

        @Override
        public FetchVoucherListResponse[] newArray(int size) {
            return new FetchVoucherListResponse[size];
        }
    }

    public FetchVoucherListResponse(
        List<DataObjX> dataObj,
        Integer errorCode,
        String errorMessage,
        String successMessage,
        Integer totalCount
    ) {
        this.dataObj = dataObj;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.successMessage = successMessage;
        this.totalCount = totalCount;
    }

    /**
     * Default-argument constructor; each set bit in {@code mask} replaces the matching argument with null.
     */
    public FetchVoucherListResponse(List dataObj, Integer errorCode, String errorMessage, String successMessage,
            Integer totalCount, int mask, DefaultConstructorMarker marker) {
        // Bits map to parameters in order, from 1 for dataObj up to 0x10 for totalCount; for
        // example, mask 6 nulls errorCode and errorMessage and keeps the other three arguments.
        this((mask & 1) != 0 ? null : dataObj, (mask & 2) != 0 ? null : errorCode, (mask & 4) != 0 ? null : errorMessage,
                (mask & 8) != 0 ? null : successMessage, (mask & 0x10) != 0 ? null : totalCount);
    }

    public FetchVoucherListResponse() {
        // 31 is 0x1F, with all five bits set, so every field starts as null whatever arguments are
        // passed.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * The method to describe contents.
     *
     * @return The number. Zero if none.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FetchVoucherListResponse)) return false;

        FetchVoucherListResponse response = (FetchVoucherListResponse) other;

        // List equality compares element by element in order, so two responses holding the same
        // vouchers in a different order are not equal.
        if (!Intrinsics.areEqual(this.dataObj, response.dataObj)) return false;
        if (!Intrinsics.areEqual(this.errorCode, response.errorCode)) return false;
        if (!Intrinsics.areEqual(this.errorMessage, response.errorMessage)) return false;
        if (!Intrinsics.areEqual(this.successMessage, response.successMessage)) return false;
        if (!Intrinsics.areEqual(this.totalCount, response.totalCount)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int dataObjHash = dataObj == null ? 0 : dataObj.hashCode();
        int errorCodeHash = errorCode == null ? 0 : errorCode.hashCode();
        int errorMessageHash = errorMessage == null ? 0 : errorMessage.hashCode();
        int successMessageHash = successMessage == null ? 0 : successMessage.hashCode();
        int totalCountHash = totalCount == null ? 0 : totalCount.hashCode();

        return ((((((dataObjHash * 31) + errorCodeHash) * 31 + errorMessageHash) * 31 + successMessageHash) * 31) + totalCountHash);
    }

    @Override
    public String toString() {
        return "FetchVoucherListResponse(" +
            "dataObj=" + dataObj + ", " +
            "errorCode=" + errorCode + ", " +
            "errorMessage=" + errorMessage + ", " +
            "successMessage=" + successMessage + ", " +
            "totalCount=" + totalCount +
            ")";
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        Intrinsics.checkNotNullParameter(outParcel, "out");
        if (dataObj == null) {
            outParcel.writeInt(0);
        } else {
            outParcel.writeInt(1);
            // The size is written ahead of the items so the reader knows how many DataObjX entries
            // to pull before reaching the errorCode flag.
            outParcel.writeInt(dataObj.size());
            for (DataObjX dataObjXItem : this.dataObj) {
                dataObjXItem.writeToParcel(outParcel, flags);
            }
        }
        if (errorCode == null) {
            outParcel.writeInt(0);
        } else {
            outParcel.writeInt(1);
            outParcel.writeInt(errorCode);
        }

        outParcel.writeString(errorMessage);
        outParcel.writeString(successMessage);

        if (totalCount == null) {
            outParcel.writeInt(0);
        } else {
            outParcel.writeInt(1);
            outParcel.writeInt(totalCount);
        }
    }
}
