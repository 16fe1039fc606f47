/*
 * Wraps a list of VoucherOrder entries so the whole set can be passed in one Parcel. writeToParcel
 * stores the list size followed by each order's inline fields. CREATOR reads that count, then that
 * many orders, into a new ArrayList. equals and hashCode delegate to the list, so entry order
 * matters: the same orders in a different order are not equal.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherOrders implements Parcelable {
    /**
     * The constructor keeps the caller's list reference, so later changes to that list show up in
     * this object.
     */
    private final List<VoucherOrder> orders;

    public static final Parcelable.Creator<VoucherOrders> CREATOR = new Parcelable.Creator<VoucherOrders>() {
        @Override
        public VoucherOrders createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The count written first by writeToParcel sets both the list's initial capacity and
            // the number of loop iterations; a count of 0 yields an empty list.
            int length = parcel.readInt();
            List orders = new ArrayList(length);

            for (int counter = 0; counter != length; ++counter) {
                // Each iteration consumes one full VoucherOrder (SKU, quantity, price value,
                // currency) from the current parcel position.
                orders.add(VoucherOrder.CREATOR.createFromParcel(parcel));
            }

            return new VoucherOrders((List) orders);
        }

        @Override
        public VoucherOrders[] newArray(int size) {
            return new VoucherOrders[size];
        }
    };

    public VoucherOrders(List<VoucherOrder> orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        this.orders = orders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof VoucherOrders)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.orders, ((VoucherOrders) o).orders)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element order, which matches the order-sensitive equals above.
        return this.orders.hashCode();
    }

    @Override
    public String toString() {
        return "VoucherOrders(orders=" + this.orders + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<VoucherOrder> orders = this.orders;
        // size first, so createFromParcel knows how many entries to read
        out.writeInt(orders.size());

        // Orders are written back to back with no separators, so the reader relies on the leading
        // count and each entry's fixed layout to find the boundaries.
        Iterator<VoucherOrder> iterator = orders.iterator();

        while (iterator.hasNext()) {
            VoucherOrder order = iterator.next();
            order.writeToParcel(out, flags);
        }
    }
}
