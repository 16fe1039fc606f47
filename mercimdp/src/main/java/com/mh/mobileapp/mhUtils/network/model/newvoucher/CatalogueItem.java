/*
 * Holds one catalogue entry as thirteen immutable, nullable fields and lets it cross Android
 * component boundaries as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild an equal object, so the
 * two methods must always be changed together. Boxed and nested values travel behind a 0/1
 * presence int, while strings and the banner list rely on Parcel's own encoding. equals, hashCode
 * and toString cover all thirteen fields, so two items with matching field values are
 * interchangeable as map keys or list entries.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogueItem
  implements Parcelable
{
  /**
   * Factory the Android framework finds through this public static field to rebuild items from a
   * Parcel; CatalogueItemDetails and CatalogueItems also call it for their nested reads.
   */
  public static final Parcelable.Creator<CatalogueItem> CREATOR;
  private final List<String> bannerImagesURL;
  private final String branchLocationUrl;
  private final String category;
  private final String description;
  private final String endDate;
  private final Price price;
  private final Integer quantityLimit;
  private final Redemption redemption;
  private final String sku;
  private final String startDate;
  private final String termsAndConditions;
  private final String thumbnailImageURL;
  private final String title;
  
  static
  {
    CREATOR = new Parcelable.Creator<CatalogueItem>()
    {
      @Override
      public final CatalogueItem createFromParcel(Parcel parcel)
      {
        // Reads must follow the exact sequence writeToParcel uses; moving one line shifts every
        // later read onto the wrong bytes.
        String sku = parcel.readString();
        String category = parcel.readString();
        String title = parcel.readString();
        String description = parcel.readString();
        String thumbnailImageURL = parcel.readString();
        String termsAndConditions = parcel.readString();
        // The banner list has no separate presence flag here because it is decoded with Parcel's
        // string-list format, mirroring writeStringList on the write side.
        List<String> bannerImagesURL = parcel.createStringArrayList();
        String startDate = parcel.readString();
        String endDate = parcel.readString();
        // The first int is a presence flag: 0 yields null without consuming another int, and any
        // other value means the next int is the limit, so the pair 1, 5 gives 5.
        Integer quantityLimit = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String branchLocationUrl = parcel.readString();
        // Price and Redemption use the same flag scheme, then hand the parcel position to their
        // own CREATOR, which must consume exactly the bytes their writeToParcel produced.
        Price price = (Price) (parcel.readInt() == 0 ? null : Price.CREATOR.createFromParcel(parcel));
        Redemption redemption = (Redemption) (parcel.readInt() != 0 ? Redemption.CREATOR.createFromParcel(parcel) : null);
        CatalogueItem catalogueItem = new CatalogueItem(sku, category, title, description, thumbnailImageURL, termsAndConditions, bannerImagesURL, startDate, endDate, quantityLimit, branchLocationUrl, price, redemption);
        return catalogueItem;
      }
      
      @Override
      public final CatalogueItem[] newArray(int size)
      {
        // Parcel calls this when it needs a typed array of items; every slot starts out null.
        return new CatalogueItem[size];
      }
    };
  }
  
  public CatalogueItem()
  {
    // Mask 8191 is 0x1FFF, with all thirteen low bits set, so every argument is replaced by its
    // default: each field ends up null except quantityLimit, which becomes 0.
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
  }
  
  /**
   * References are stored as given, so the banner list stays shared with the caller, and later
   * changes to it alter this item's equality and hash code.
   */
  public CatalogueItem(String sku, String category, String title, String description, String thumbnailImageURL, String termsAndConditions, List<String> bannerImagesURL, String startDate, String endDate, Integer quantityLimit, String branchLocationUrl, Price price, Redemption redemption)
  {
    this.sku = sku;
    this.category = category;
    this.title = title;
    this.description = description;
    this.thumbnailImageURL = thumbnailImageURL;
    this.termsAndConditions = termsAndConditions;
    this.bannerImagesURL = bannerImagesURL;
    this.startDate = startDate;
    this.endDate = endDate;
    this.quantityLimit = quantityLimit;
    this.branchLocationUrl = branchLocationUrl;
    this.price = price;
    this.redemption = redemption;
  }
  
  // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
  public CatalogueItem(String sku, String category, String title, String description, String thumbnailImageURL, String termsAndConditions, List<String> bannerImagesURL, String startDate, String endDate, Integer quantityLimit, String branchLocationUrl, Price price, Redemption redemption, int mask, DefaultConstructorMarker marker)
  {
    // Bit i, from 0 to 12, matches the i-th parameter; for example mask 0x201 nulls sku and sets
    // quantityLimit to 0 while keeping the other arguments. Bit 0x1000 is tested with the opposite
    // comparison, but a set bit still picks null.
    this((mask & 1) != 0 ? null : sku, (mask & 2) != 0 ? null : category, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : description,
        (mask & 0x10) != 0 ? null : thumbnailImageURL, (mask & 0x20) != 0 ? null : termsAndConditions, (mask & 0x40) != 0 ? null : bannerImagesURL,
        (mask & 0x80) != 0 ? null : startDate, (mask & 0x100) != 0 ? null : endDate,
        (mask & 0x200) != 0 ? Integer.valueOf(0) : quantityLimit, (mask & 0x400) != 0 ? null : branchLocationUrl,
        (mask & 0x800) != 0 ? null : price, (mask & 0x1000) == 0 ? redemption : null);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object other)
  {
    // After the identity shortcut, every field is compared with null-safe equality, so two nulls
    // match and a null never equals a value.
    if (this == other) {
      return true;
    }
    if (!(other instanceof CatalogueItem)) {
      return false;
    }
    // The first mismatching field returns false; the order of the checks affects only speed, not
    // the result.
    CatalogueItem item = (CatalogueItem)other;
    if (!Intrinsics.areEqual(this.sku, item.sku)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.category, item.category)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, item.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.description, item.description)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.thumbnailImageURL, item.thumbnailImageURL)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.termsAndConditions, item.termsAndConditions)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.bannerImagesURL, item.bannerImagesURL)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.startDate, item.startDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.endDate, item.endDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.quantityLimit, item.quantityLimit)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.branchLocationUrl, item.branchLocationUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.price, item.price)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.redemption, item.redemption)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Folds the same thirteen fields that equals compares with a multiplier of 31, and a null
    // field contributes 0, so equal items always hash equal; products may overflow and wrap, which
    // only changes the number.
    int result = this.sku == null ? 0 : this.sku.hashCode();
    result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
    result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
    result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
    result = result * 31 + (this.thumbnailImageURL == null ? 0 : this.thumbnailImageURL.hashCode());
    result = result * 31 + (this.termsAndConditions == null ? 0 : this.termsAndConditions.hashCode());
    result = result * 31 + (this.bannerImagesURL == null ? 0 : this.bannerImagesURL.hashCode());
    result = result * 31 + (this.startDate == null ? 0 : this.startDate.hashCode());
    result = result * 31 + (this.endDate == null ? 0 : this.endDate.hashCode());
    result = result * 31 + (this.quantityLimit == null ? 0 : this.quantityLimit.hashCode());
    result = result * 31 + (this.branchLocationUrl == null ? 0 : this.branchLocationUrl.hashCode());
    result = result * 31 + (this.price == null ? 0 : this.price.hashCode());
    return result * 31 + (this.redemption == null ? 0 : this.redemption.hashCode());
  }
  
  @Override
  public String toString()
  {
    // Every field is printed, including the terms text and all URLs, so logging an item prints the
    // whole record.
    return "CatalogueItem(sku=" + this.sku + ", category=" + this.category + ", title=" + this.title + ", description=" + this.description + ", thumbnailImageURL=" + this.thumbnailImageURL + ", termsAndConditions=" + this.termsAndConditions + ", bannerImagesURL=" + this.bannerImagesURL + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", quantityLimit=" + this.quantityLimit + ", branchLocationUrl=" + this.branchLocationUrl + ", price=" + this.price + ", redemption=" + this.redemption + ")";
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.sku);
    out.writeString(this.category);
    out.writeString(this.title);
    out.writeString(this.description);
    out.writeString(this.thumbnailImageURL);
    out.writeString(this.termsAndConditions);
    // Uses Parcel's string-list format with no separate presence flag, matching
    // createStringArrayList on the read side.
    out.writeStringList(this.bannerImagesURL);
    out.writeString(this.startDate);
    out.writeString(this.endDate);
    // Writing the flag before the boxed limit keeps null and 0 distinct: null writes only 0, while
    // a limit of 5 writes 1 and then 5.
    if (this.quantityLimit == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      out.writeInt(this.quantityLimit.intValue());
    }
    out.writeString(this.branchLocationUrl);
    if (this.price == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      // Nested objects append their own bytes right after the flag, and the flags argument is
      // passed through unchanged.
      this.price.writeToParcel(out, flags);
    }
    if (this.redemption == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      this.redemption.writeToParcel(out, flags);
    }
  }
}
