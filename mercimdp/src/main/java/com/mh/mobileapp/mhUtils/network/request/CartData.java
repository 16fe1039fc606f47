/*
 * Holds a mode string and a list of Orders, with Moshi @Json annotations naming the JSON keys
 * "mode" and "orders". In a parcel the layout is the mode, then the number of orders, then each
 * order written in list order by Orders.writeToParcel. The nested creator reads that layout back
 * and uses the count to know how many times to call Orders.CREATOR, so the count must be written
 * before the elements.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CartData implements Parcelable {
    public static final Parcelable.Creator<CartData> CREATOR;
    @Json(name = "mode")
    private final String mode;
    @Json(name = "orders")
    private final List<Orders> orders;

    static {
        final class CartDataCreator implements Parcelable.Creator<CartData> {
            @Override
            public final CartData createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String mode = parcel.readString();
                int size = parcel.readInt();
                // The list is pre-sized to the count. An empty cart writes 0 and reads back as an
                // empty list, with the loop body never run.
                List<Orders> orders = new ArrayList<>(size);
                int index = 0;
                // For a count of 2 the loop calls Orders.CREATOR twice, and each call consumes one
                // order's fields from the parcel.
                while (index != size) {
                    orders.add(Orders.CREATOR.createFromParcel(parcel));
                    index++;
                }
                return new CartData(mode, orders);
            }

            @Override
            public final CartData[] newArray(int size) {
                return new CartData[size];
            }
        }
        CREATOR = new CartDataCreator();
    }

    public CartData(String mode, List<Orders> orders) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(orders, "orders");
        this.mode = mode;
        this.orders = orders;
    }

    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof CartData) {
            CartData cartData = (CartData) other;
            if (!Intrinsics.areEqual(this.mode, cartData.mode)) {
                return false;
            }
            // The lists are compared with List.equals, so the same orders in a different sequence
            // make the two instances unequal.
            if (!Intrinsics.areEqual(this.orders, cartData.orders)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        String mode = this.mode;
        int hashCode = (mode != null ? mode.hashCode() : 0) * 31;
        List<Orders> orders = this.orders;
        return hashCode + (orders != null ? orders.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CartData(mode=");
        sb.append(this.mode);
        sb.append(", orders=");
        sb.append(this.orders);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.mode);
        List<Orders> orders = this.orders;
        // The creator's loop counts against this size prefix. Without it the reader could not tell
        // where the list ends and the next data begins.
        out.writeInt(orders.size());
        for (Orders order : orders) {
            order.writeToParcel(out, flags);
        }
    }

    public int describeContents() {
        return 0;
    }
}
