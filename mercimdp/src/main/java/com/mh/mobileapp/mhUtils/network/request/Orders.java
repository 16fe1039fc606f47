/*
 * Immutable Parcelable aggregate of a list of Payments, a Partner and a Product, with JSON key
 * names pinned for Moshi. The parcel layout is a count, then each payment's own data, then the
 * partner's data, then the product's data. CREATOR reads the count, rebuilds a new ArrayList by
 * calling Payments.CREATOR that many times, and then reads the partner and the product in the same
 * order.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Orders implements Parcelable {
    @Json(name = "payments")
    private final List<Payments> payments;
    @Json(name = "partner")
    private final Partner partner;
    @Json(name = "product")
    private final Product product;

    public Orders(List<Payments> payments, Partner partner, Product product) {
        // The list itself must be non-null, but the constructor does not check its elements.
        Intrinsics.checkNotNullParameter(payments, "payments");
        Intrinsics.checkNotNullParameter(partner, "partner");
        Intrinsics.checkNotNullParameter(product, "product");
        this.payments = payments;
        this.partner = partner;
        this.product = product;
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
        if (!(o instanceof Orders)) {
            return false;
        }
        Orders orders = (Orders) o;
        // List equality compares elements pairwise in order, so the same payments in a different
        // order make two Orders unequal.
        if (!Intrinsics.areEqual(payments, orders.payments)) {
            return false;
        }
        if (!Intrinsics.areEqual(partner, orders.partner)) {
            return false;
        }
        return Intrinsics.areEqual(product, orders.product);
    }

    @Override
    public int hashCode() {
        return (payments.hashCode() * 31 + partner.hashCode()) * 31 + product.hashCode();
    }

    @Override
    public String toString() {
        return "Orders(payments=" + payments + ", partner=" + partner + ", product=" + product + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<Payments> list = payments;
        // The count prefix tells the reader how many payment records follow; an empty list writes
        // 0 and no records.
        out.writeInt(list.size());
        for (Payments payments : list) {
            payments.writeToParcel(out, flags);
        }
        // Partner and product follow the last payment, so the reader finds them only after
        // consuming exactly size payments.
        partner.writeToParcel(out, flags);
        product.writeToParcel(out, flags);
    }

    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            // Pre-sizes the list to the stored count; a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            ArrayList arrayList = new ArrayList(size);
            // For a count of 2, this reads two payment records and leaves the parcel positioned at
            // the partner data.
            for (int i = 0; i != size; i++) {
                arrayList.add(Payments.CREATOR.createFromParcel(parcel));
            }
            // Argument order matters: the partner must be read before the product to match
            // writeToParcel.
            return new Orders(
                    arrayList,
                    Partner.CREATOR.createFromParcel(parcel),
                    Product.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };
}
