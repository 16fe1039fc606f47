/*
 * Describes one voucher line, made of a SKU, a quantity and a VoucherOrderPrice, that can travel
 * in a Parcel. The price is flattened into the same Parcel right after the quantity by its own
 * writeToParcel and read back through VoucherOrderPrice.CREATOR. This makes the price's layout
 * part of this class's layout. equals and hashCode combine all three fields, and price is compared
 * through VoucherOrderPrice.equals.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherOrder implements Parcelable {
    private final String sku;
    private final int quantity;
    private final VoucherOrderPrice price;

    public static final Parcelable.Creator<VoucherOrder> CREATOR = new Parcelable.Creator<VoucherOrder>() {
        @Override
        public VoucherOrder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in write order: the SKU string, the quantity int, then the price's own int and
            // string from the current parcel position.
            return new VoucherOrder(parcel.readString(), parcel.readInt(), VoucherOrderPrice.CREATOR.createFromParcel(parcel));
        }

        @Override
        public VoucherOrder[] newArray(int size) {
            return new VoucherOrder[size];
        }
    };

    public VoucherOrder(String sku, int quantity, VoucherOrderPrice price) {
        // sku and price must be non-null; quantity is not checked, so zero or negative counts are
        // accepted.
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(price, "price");
        this.sku = sku;
        this.quantity = quantity;
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof VoucherOrder)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.sku, ((VoucherOrder) o).sku)) {
                return false;
            }

            if (this.quantity != ((VoucherOrder) o).quantity) {
                return false;
            }

            if (!Intrinsics.areEqual(this.price, ((VoucherOrder) o).price)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.sku.hashCode();

        // For example, a sku hash of 5 and quantity 2 give 5 * 31 + 2 = 157, and the result is
        // then 157 * 31 plus the price hash.
        result = result * 31 + this.quantity;

        return result * 31 + this.price.hashCode();
    }

    @Override
    public String toString() {
        return "VoucherOrder(sku=" + this.sku + ", quantity=" + this.quantity + ", price=" + this.price + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sku);
        out.writeInt(this.quantity);
        // The price is written inline instead of with writeParcelable, so no class name is stored,
        // and createFromParcel must read it with VoucherOrderPrice.CREATOR at exactly this point.
        this.price.writeToParcel(out, flags);
    }
}
