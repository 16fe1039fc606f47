/*
 * Immutable request holding a single required merchant code, passed through a Parcel as one
 * string; equals, hashCode and toString all derive from that code alone.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RedeemVoucherRequest implements Parcelable {
    public static final Parcelable.Creator<RedeemVoucherRequest> CREATOR = new Parcelable.Creator<RedeemVoucherRequest>() {
        public RedeemVoucherRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read back here fails the constructor's non-null check instead of
            // yielding a request without a merchant code.
            return new RedeemVoucherRequest(parcel.readString());
        }

        public RedeemVoucherRequest[] newArray(int size) {
            return new RedeemVoucherRequest[size];
        }
    };
    private final String merchantCode;

    public int describeContents() {
        return 0;
    }

    public RedeemVoucherRequest(String merchantCode) {
        Intrinsics.checkNotNullParameter(merchantCode, "merchantCode");
        this.merchantCode = merchantCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedeemVoucherRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.merchantCode, ((RedeemVoucherRequest) obj).merchantCode);
    }

    public int hashCode() {
        // Equal codes always give equal hashes, because equality and hashing both use only
        // merchantCode.
        return this.merchantCode.hashCode();
    }

    public String toString() {
        return "RedeemVoucherRequest(merchantCode=" + this.merchantCode + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.merchantCode);
    }
}
