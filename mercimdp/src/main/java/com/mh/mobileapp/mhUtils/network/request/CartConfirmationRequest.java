/*
 * Wraps a CartData as the body of a confirmation request, and Moshi maps the field to the JSON key
 * "data". Parcelling is fully delegated: writeToParcel hands the parcel to CartData, and the
 * creator reads it back with CartData.CREATOR, so this class writes nothing of its own.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class CartConfirmationRequest implements Parcelable {
    public static final Parcelable.Creator<CartConfirmationRequest> CREATOR;
    @Json(name = "data")
    private final CartData data;

    static {
        final class CartConfirmationRequestCreator implements Parcelable.Creator<CartConfirmationRequest> {
            @Override
            public final CartConfirmationRequest createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CartConfirmationRequest(CartData.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final CartConfirmationRequest[] newArray(int size) {
                return new CartConfirmationRequest[size];
            }
        }
        CREATOR = new CartConfirmationRequestCreator();
    }

    public CartConfirmationRequest(CartData cartData) {
        // A null CartData is rejected here, so writeToParcel can call it without a check.
        Intrinsics.checkNotNullParameter(cartData, "data");
        this.data = cartData;
    }

    /**
     * Delegates to CartData.equals, which compares mode and the orders list by content.
     */
    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof CartConfirmationRequest) {
            if (!Intrinsics.areEqual(this.data, ((CartConfirmationRequest) other).data)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        CartData cartData = this.data;
        // Equals the wrapped CartData's hash, because there is only one field.
        return cartData != null ? cartData.hashCode() : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CartConfirmationRequest(data=");
        sb.append(this.data);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.data.writeToParcel(out, flags);
    }

    public int describeContents() {
        return 0;
    }
}
