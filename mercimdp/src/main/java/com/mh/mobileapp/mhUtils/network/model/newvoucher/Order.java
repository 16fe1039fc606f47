/*
 * Represents one ordered line as a price, an optional quantity and a sku, and can travel as a
 * Parcelable. writeToParcel emits the flagged price, the flagged quantity and then the sku, and
 * CREATOR reads them back in that order. Orders are nested inside NewRedeemVoucher's list
 * encoding, so changing this layout also shifts everything NewRedeemVoucher reads after its
 * orders.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Order
  implements Parcelable
{
  public static final Parcelable.Creator<Order> CREATOR;
  private final Price price;
  private final Integer quantity;
  private final String sku;
  
  static
  {
    CREATOR = new Parcelable.Creator<Order>()
    {
      @Override
      public final Order createFromParcel(Parcel parcel)
      {
        Price price = (Price) (parcel.readInt() == 0 ? null : Price.CREATOR.createFromParcel(parcel));
        // Flag 0 gives null; a nonzero flag means the next int is the quantity, so the pair 1, 3
        // yields 3.
        Integer quantity = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
        // sku is read inside the argument list, and Java evaluates arguments left to right, so it
        // is read only after price and quantity, matching the write order.
        Order order = new Order(price, quantity, parcel.readString());
        return order;
      }
      
      @Override
      public final Order[] newArray(int size)
      {
        return new Order[size];
      }
    };
  }
  
  public Order()
  {
    // Mask 7 defaults all three parameters: price and sku become null, and quantity becomes 0
    // rather than null.
    this(null, null, null, 7, null);
  }
  
  public Order(Price price, Integer quantity, String sku)
  {
    this.price = price;
    this.quantity = quantity;
    this.sku = sku;
  }
  
  // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
  public Order(Price price, Integer quantity, String sku, int mask, DefaultConstructorMarker marker)
  {
    // Bit 1 is price, bit 2 is quantity and bit 4 is sku; for example mask 2 keeps price and sku
    // and sets quantity to 0.
    this((mask & 1) != 0 ? null : price, (mask & 2) != 0 ? Integer.valueOf(0) : quantity, (mask & 4) != 0 ? null : sku);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Order)) {
      return false;
    }
    Order order = (Order)other;
    if (!Intrinsics.areEqual(this.price, order.price)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.quantity, order.quantity)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.sku, order.sku)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // For example, a null price, quantity 2 and a null sku give 0, then 0*31+2 = 2, then 2*31+0 =
    // 62.
    int result = this.price == null ? 0 : this.price.hashCode();
    result = result * 31 + (this.quantity == null ? 0 : this.quantity.hashCode());
    return result * 31 + (this.sku == null ? 0 : this.sku.hashCode());
  }
  
  @Override
  public String toString()
  {
    return "Order(price=" + this.price + ", quantity=" + this.quantity + ", sku=" + this.sku + ")";
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    if (this.price == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      this.price.writeToParcel(out, flags);
    }
    // The presence flag keeps a quantity of 0 distinct from a null quantity when the order is read
    // back.
    if (this.quantity == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      out.writeInt(this.quantity.intValue());
    }
    out.writeString(this.sku);
  }
}
