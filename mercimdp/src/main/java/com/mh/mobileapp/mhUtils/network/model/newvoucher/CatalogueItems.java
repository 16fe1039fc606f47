/*
 * Carries a nullable list of CatalogueItem as a Parcelable. writeToParcel emits a presence int,
 * then the element count, then each item's own encoding. CREATOR rebuilds an ArrayList by reading
 * the flag, the count and that many items in order. equals and hashCode delegate to the list, so
 * element order matters for both.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogueItems
  implements Parcelable
{
  public static final Parcelable.Creator<CatalogueItems> CREATOR;
  private final List<CatalogueItem> catalogueItems;
  
  static
  {
    CREATOR = new Parcelable.Creator<CatalogueItems>()
    {
      @Override
      public final CatalogueItems createFromParcel(Parcel parcel)
      {
        ArrayList<CatalogueItem> items;
        if (parcel.readInt() == 0)
        {
          items = null;
        }
        else
        {
          // The count sizes the ArrayList up front; a negative count makes the ArrayList
          // constructor throw IllegalArgumentException.
          int size = parcel.readInt();
          items = new ArrayList<>(size);
          // Reads exactly size items; for example flag 1 and count 2 are followed by two item
          // encodings, and an empty list round-trips as flag 1 with count 0.
          for (int i = 0; i != size; i++) {
            items.add(CatalogueItem.CREATOR.createFromParcel(parcel));
          }
        }
        return new CatalogueItems(items);
      }
      
      @Override
      public final CatalogueItems[] newArray(int size)
      {
        return new CatalogueItems[size];
      }
    };
  }
  
  public CatalogueItems()
  {
    // Mask 1 defaults the single parameter, so the no-argument form holds a null list, which is
    // distinct from an empty one.
    this(null, 1, null);
  }
  
  public CatalogueItems(List<CatalogueItem> catalogueItems)
  {
    this.catalogueItems = catalogueItems;
  }
  
  // Default-argument constructor: bit 1 of mask replaces catalogueItems with null.
  public CatalogueItems(List<CatalogueItem> catalogueItems, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? null : catalogueItems);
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
    if (!(other instanceof CatalogueItems)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.catalogueItems, ((CatalogueItems)other).catalogueItems)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    return this.catalogueItems == null ? 0 : this.catalogueItems.hashCode();
  }
  
  @Override
  public String toString()
  {
    return "CatalogueItems(catalogueItems=" + this.catalogueItems + ")";
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    if (this.catalogueItems == null)
    {
      out.writeInt(0);
      return;
    }
    out.writeInt(1);
    out.writeInt(this.catalogueItems.size());
    // No per-element flag is written, so every element must be non-null, or item.writeToParcel
    // throws NullPointerException.
    for (CatalogueItem item : this.catalogueItems) {
      item.writeToParcel(out, flags);
    }
  }
}
