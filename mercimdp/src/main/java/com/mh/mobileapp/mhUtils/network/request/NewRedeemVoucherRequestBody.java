/*
 * Parcelable wrapper around a single required VoucherOrders value. equals, hashCode and toString
 * all defer to that value. The parcel holds only the VoucherOrders data, written by its own
 * writeToParcel and read by its own CREATOR, so this class adds no bytes of its own.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NewRedeemVoucherRequestBody implements Parcelable {
    private final VoucherOrders data;

    public NewRedeemVoucherRequestBody(VoucherOrders data) {
        // Throws on null, so the later direct calls to data.hashCode() and data.writeToParcel need
        // no guard.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewRedeemVoucherRequestBody)) {
            return false;
        }
        NewRedeemVoucherRequestBody body = (NewRedeemVoucherRequestBody) o;
        return Intrinsics.areEqual(data, body.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "NewRedeemVoucherRequestBody(data=" + data + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Delegates the whole layout to VoucherOrders; flags are forwarded as given.
        data.writeToParcel(out, flags);
    }

    public static final Creator<NewRedeemVoucherRequestBody> CREATOR = new Creator<NewRedeemVoucherRequestBody>() {
        @Override
        public NewRedeemVoucherRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes exactly what VoucherOrders wrote, so the two types' formats must stay in
            // step.
            return new NewRedeemVoucherRequestBody(
                    VoucherOrders.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        public NewRedeemVoucherRequestBody[] newArray(int i) {
            return new NewRedeemVoucherRequestBody[i];
        }
    };
}
