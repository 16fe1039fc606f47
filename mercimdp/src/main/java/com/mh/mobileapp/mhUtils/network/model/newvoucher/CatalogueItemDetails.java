/*
 * Wraps at most one CatalogueItem so it can travel as a Parcelable. It writes a 0/1 presence int
 * and, when the item is present, the item's own encoding, which CREATOR reads back in the same
 * way. Equality and hashing delegate to the wrapped item, and a null item hashes to 0.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogueItemDetails
  implements Parcelable
{
  public static final Parcelable.Creator<CatalogueItemDetails> CREATOR;
  private final CatalogueItem catalogueItem;
  
  static
  {
    CREATOR = new Parcelable.Creator<CatalogueItemDetails>()
    {
      @Override
      public final CatalogueItemDetails createFromParcel(Parcel parcel)
      {
        CatalogueItem catalogueItem = null;
        // Flag 0 means the item was null and nothing more follows; any other flag hands the parcel
        // position to CatalogueItem.CREATOR.
        if (parcel.readInt() != 0) {
          catalogueItem = (CatalogueItem)CatalogueItem.CREATOR.createFromParcel(parcel);
        }
        return new CatalogueItemDetails(catalogueItem);
      }
      
      @Override
      public final CatalogueItemDetails[] newArray(int size)
      {
        return new CatalogueItemDetails[size];
      }
    };
  }
  
  public CatalogueItemDetails()
  {
    // Mask 1 sets the only default bit, so the no-argument form wraps null.
    this(null, 1, null);
  }
  
  public CatalogueItemDetails(CatalogueItem catalogueItem)
  {
    this.catalogueItem = catalogueItem;
  }
  
  // Default-argument constructor: bit 1 of mask replaces catalogueItem with null.
  public CatalogueItemDetails(CatalogueItem catalogueItem, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? null : catalogueItem);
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
    if (!(other instanceof CatalogueItemDetails)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.catalogueItem, ((CatalogueItemDetails)other).catalogueItem)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    return this.catalogueItem == null ? 0 : this.catalogueItem.hashCode();
  }
  
  @Override
  public String toString()
  {
    return "CatalogueItemDetails(catalogueItem=" + this.catalogueItem + ")";
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    // Returning right after the 0 flag leaves the stream in the shape createFromParcel expects for
    // an absent item, with no further bytes.
    if (this.catalogueItem == null)
    {
      out.writeInt(0);
      return;
    }
    out.writeInt(1);
    this.catalogueItem.writeToParcel(out, flags);
  }
}
