/*
 * Holds one reply about active vouchers, made of a voucher list, an error code, error and success
 * messages and a total count, and moves it through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the five fields in the same order: dataObj, errorCode,
 * errorMessage, successMessage, totalCount. A Parcel carries no field names, so order is the only
 * link between writer and reader. Nullable Integers and the List are preceded by a 0/1 presence
 * int, while Strings go through writeString, which handles null by itself. equals and hashCode
 * cover all five fields, so two replies with equal contents match.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveVouchersResponse implements Parcelable {
    public static final Parcelable.Creator<ActiveVouchersResponse> CREATOR =
        new Parcelable.Creator<ActiveVouchersResponse>() {
            @Override
            public final ActiveVouchersResponse createFromParcel(Parcel parcel) {
                // The first int is the presence flag for the voucher list. A 0 means writeToParcel
                // saw a null list and wrote nothing else for it.
                int readInt = parcel.readInt();
                ArrayList arrayList = null;
                if (readInt != 0) {
                    // The element count sizes the ArrayList and bounds the loop. Each voucher then
                    // reads its own fields from the current parcel position, so a count of 2 reads
                    // two voucher records back to back.
                    int count = parcel.readInt();
                    arrayList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        arrayList.add(com.mh.mobileapp.mhUtils.network.model.ActiveVoucher.CREATOR.createFromParcel(parcel));
                    }
                }
                Integer num = null;
                // errorCode and totalCount use the same pattern: a flag int, then the value only
                // when the flag is non-zero. The two readString calls must stay between them to
                // match the write order.
                Integer errorCode = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String errorMessage = parcel.readString();
                String successMessage = parcel.readString();
                if (parcel.readInt() != 0) {
                    num = Integer.valueOf(parcel.readInt());
                }
                return new ActiveVouchersResponse(arrayList, errorCode, errorMessage, successMessage, num);
            }

            @Override

            public final ActiveVouchersResponse[] newArray(int size) {
                return new ActiveVouchersResponse[size];
            }
        };
    /**
     * Every field may be null, and the no-argument constructor leaves all five null.
     */
    private final List<ActiveVoucher> dataObj;
    private final Integer errorCode;
    private final String errorMessage;
    private final String successMessage;
    private final Integer totalCount;

    public ActiveVouchersResponse(
        List<ActiveVoucher> dataObj,
        Integer errorCode,
        String errorMessage,
        String successMessage,
        Integer totalCount) {
        this.dataObj = dataObj;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.successMessage = successMessage;
        this.totalCount = totalCount;
    }

    public ActiveVouchersResponse() {
        this(null, null, null, null, null);
    }

    public final List<ActiveVoucher> getDataObj() {
        return this.dataObj;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActiveVouchersResponse) {
                ActiveVouchersResponse activeVouchersResponse = (ActiveVouchersResponse) obj;
                if (Intrinsics.areEqual(this.dataObj, activeVouchersResponse.dataObj) &&
                    Intrinsics.areEqual(this.errorCode, activeVouchersResponse.errorCode) &&
                    Intrinsics.areEqual(this.errorMessage, activeVouchersResponse.errorMessage) &&
                    Intrinsics.areEqual(this.successMessage, activeVouchersResponse.successMessage) &&
                    Intrinsics.areEqual(this.totalCount, activeVouchersResponse.totalCount)
                ) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<ActiveVoucher> list = this.dataObj;
        // Chains the five field hashes with multiplier 31, using 0 for null. For example, a reply
        // with only errorCode=7 set gives ((7*31)*31)*31 = 7*29791 = 208537.
        int hashCode = ((((list != null ? list.hashCode() : 0) * 31
                + (this.errorCode != null ? this.errorCode.hashCode() : 0)) * 31
                + (this.errorMessage != null ? this.errorMessage.hashCode() : 0)) * 31
                + (this.successMessage != null ? this.successMessage.hashCode() : 0)) * 31;
        Integer num = this.totalCount;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    public String toString() {
        return "ActiveVouchersResponse(dataObj=" + this.dataObj + ", errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ", successMessage=" + this.successMessage + ", totalCount=" + this.totalCount + ")";
    }

    /**
     * Writes in exactly the order createFromParcel reads. Each voucher writes itself right after
     * the count, so list order survives the round trip.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        List<ActiveVoucher> list = this.dataObj;
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (ActiveVoucher voucher : list) {
                voucher.writeToParcel(parcel, flags);
            }
        }
        Integer num = this.errorCode;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        parcel.writeString(this.errorMessage);
        parcel.writeString(this.successMessage);
        Integer total = this.totalCount;
        if (total == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(total.intValue());
        }
    }
}
