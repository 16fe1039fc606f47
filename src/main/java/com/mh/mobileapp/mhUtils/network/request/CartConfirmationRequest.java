package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

/**
 * Top-level wrapper holding a single CartData.
 */
public final class CartConfirmationRequest implements Parcelable {
    public static final Parcelable.Creator<CartConfirmationRequest> CREATOR;
    @g_2(name = "data")
    private final CartData data;

    static {
        final class CartConfirmationRequestCreator implements Parcelable.Creator<CartConfirmationRequest> {
            @Override
            public final CartConfirmationRequest createFromParcel(Parcel parcel) {
                k_2.f(parcel, "parcel");
                // The whole parcel body is CartData's own layout, with nothing before or after it.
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
        k_2.f(cartData, "data");
        this.data = cartData;
    }

    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof CartConfirmationRequest) {
            if (!k_2.a(this.data, ((CartConfirmationRequest) other).data)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        CartData cartData = this.data;
        // The hash is exactly CartData's hash, or 0 when data is null.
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
        k_2.f(out, "out");
        // Delegates entirely to CartData, so any change to CartData's parcel layout changes this
        // one too.
        this.data.writeToParcel(out, flags);
    }

    public int describeContents() {
        return 0;
    }
}
