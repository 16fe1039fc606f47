/*
 * Represents a redeem result made of a date string, a nullable list of Order, a status string and
 * a TotalPrice, and can travel as a Parcelable. The wire layout is the date, the flagged and
 * counted order list, the status, and then the flagged total price. writeToParcel produces this
 * layout and CREATOR consumes it in the same order, so a field added to one method must be added
 * to the other at the same position. equals, hashCode and toString cover all four fields.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewRedeemVoucher
  implements Parcelable
{
  public static final Parcelable.Creator<NewRedeemVoucher> CREATOR;
  private final String date;
  private final List<Order> orders;
  private final String status;
  private final TotalPrice totalPrice;
  
  static
  {
    CREATOR = new Parcelable.Creator<NewRedeemVoucher>()
    {
      @Override
      public final NewRedeemVoucher createFromParcel(Parcel parcel)
      {
        String date = parcel.readString();
        ArrayList<Order> orders;
        // Null and empty lists stay distinct: flag 0 means null, while flag 1 with count 0
        // produces an empty ArrayList.
        if (parcel.readInt() == 0)
        {
          orders = null;
        }
        else
        {
          int size = parcel.readInt();
          orders = new ArrayList<>(size);
          for (int i = 0; i != size; i++) {
            // Each Order reads its own flagged price, flagged quantity and sku, so the position
            // after the loop is exactly where the status string begins.
            orders.add(Order.CREATOR.createFromParcel(parcel));
          }
        }
        String status = parcel.readString();
        // Flag 0 yields a null total price; any other flag lets TotalPrice.CREATOR read the
        // remaining bytes.
        TotalPrice totalPrice = (TotalPrice) (parcel.readInt() != 0 ? TotalPrice.CREATOR.createFromParcel(parcel) : null);
        NewRedeemVoucher voucher = new NewRedeemVoucher(date, orders, status, totalPrice);
        return voucher;
      }
      
      @Override
      public final NewRedeemVoucher[] newArray(int size)
      {
        return new NewRedeemVoucher[size];
      }
    };
  }
  
  public NewRedeemVoucher()
  {
    // Mask 15 (binary 1111) defaults all four parameters, so every field is null.
    this(null, null, null, null, 15, null);
  }
  
  /**
   * References are stored as given, so the orders list stays shared with the caller.
   */
  public NewRedeemVoucher(String date, List<Order> orders, String status, TotalPrice totalPrice)
  {
    this.date = date;
    this.orders = orders;
    this.status = status;
    this.totalPrice = totalPrice;
  }
  
  // Default-argument constructor: each set bit in mask replaces the matching argument with null.
  public NewRedeemVoucher(String date, List<Order> orders, String status, TotalPrice totalPrice, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : orders, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : totalPrice);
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
    if (!(other instanceof NewRedeemVoucher)) {
      return false;
    }
    NewRedeemVoucher voucher = (NewRedeemVoucher)other;
    if (!Intrinsics.areEqual(this.date, voucher.date)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.orders, voucher.orders)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.status, voucher.status)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.totalPrice, voucher.totalPrice)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Uses the same 31-multiplier fold as the other models, with null counting as 0; the list's
    // hash depends on the order of the orders.
    int result = this.date == null ? 0 : this.date.hashCode();
    result = result * 31 + (this.orders == null ? 0 : this.orders.hashCode());
    result = result * 31 + (this.status == null ? 0 : this.status.hashCode());
    return result * 31 + (this.totalPrice == null ? 0 : this.totalPrice.hashCode());
  }
  
  @Override
  public String toString()
  {
    return "NewRedeemVoucher(date=" + this.date + ", orders=" + this.orders + ", status=" + this.status + ", totalPrice=" + this.totalPrice + ")";
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.date);
    if (this.orders == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      out.writeInt(this.orders.size());
      // Each Order writes its fields inline with no per-element flag, so a null element would
      // throw NullPointerException here.
      for (Order order : this.orders) {
        order.writeToParcel(out, flags);
      }
    }
    out.writeString(this.status);
    if (this.totalPrice == null)
    {
      out.writeInt(0);
    }
    else
    {
      // Flag 1 tells createFromParcel that TotalPrice bytes follow; flag 0 alone stands for a null
      // total.
      out.writeInt(1);
      this.totalPrice.writeToParcel(out, flags);
    }
  }
}
