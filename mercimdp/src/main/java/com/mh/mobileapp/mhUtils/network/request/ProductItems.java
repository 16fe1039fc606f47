/*
 * Line item with eleven optional fields (ids, names, codes, a quantity and three money amounts),
 * any of which may be null because the constructor checks nothing. Moshi maps each field to the
 * JSON key of the same name. Parcelling writes the seven strings and then the four numbers in
 * constructor order, putting an int flag before each number, and CREATOR reads the same sequence
 * back and passes the values straight into the constructor. Equality and hashing treat two nulls
 * as equal and give a null field a hash of 0.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItems implements Parcelable {
    public static final Parcelable.Creator<ProductItems> CREATOR = new Parcelable.Creator<ProductItems>() {
        public ProductItems createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each nullable number is read as a flag and then, only if the flag is non-zero, as a
            // value. When the flag is 0 no value follows, so reading one unconditionally would
            // shift every later field. Java evaluates arguments left to right, which keeps these
            // reads in the order they were written.
            return new ProductItems(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()));
        }

        public ProductItems[] newArray(int size) {
            return new ProductItems[size];
        }
    };
    @Json(name = "awardOperationType")
    private final String awardOperationType;
    @Json(name = "awardsCode")
    private final String awardsCode;
    @Json(name = "catalogueReference")
    private final String catalogueReference;
    @Json(name = "productId")
    private final String productId;
    @Json(name = "productName")
    private final String productName;
    @Json(name = "quantity")
    private final Integer quantity;
    @Json(name = "sku")
    private final String sku;
    @Json(name = "subTotal")
    private final Double subTotal;
    @Json(name = "subType")
    private final String subType;
    @Json(name = "total")
    private final Double total;
    @Json(name = "unitPrice")
    private final Double unitPrice;

    public int describeContents() {
        return 0;
    }

    /**
     * The parameter order, not the field declaration order, defines the parcel layout and the
     * order used by equals, hashCode and toString.
     */
    public ProductItems(String productId, String productName, String catalogueReference, String subType, String awardsCode, String awardOperationType, String sku, Integer quantity, Double subTotal, Double total, Double unitPrice) {
        this.productId = productId;
        this.productName = productName;
        this.catalogueReference = catalogueReference;
        this.subType = subType;
        this.awardsCode = awardsCode;
        this.awardOperationType = awardOperationType;
        this.sku = sku;
        this.quantity = quantity;
        this.subTotal = subTotal;
        this.total = total;
        this.unitPrice = unitPrice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductItems)) {
            return false;
        }
        ProductItems productItems = (ProductItems) obj;
        // Intrinsics.areEqual tests for null before calling equals, so two null fields match, and
        // the Double amounts follow Double.equals, under which 0.0 and -0.0 differ.
        return Intrinsics.areEqual(this.productId, productItems.productId) && Intrinsics.areEqual(this.productName, productItems.productName) && Intrinsics.areEqual(this.catalogueReference, productItems.catalogueReference) && Intrinsics.areEqual(this.subType, productItems.subType) && Intrinsics.areEqual(this.awardsCode, productItems.awardsCode) && Intrinsics.areEqual(this.awardOperationType, productItems.awardOperationType) && Intrinsics.areEqual(this.sku, productItems.sku) && Intrinsics.areEqual(this.quantity, productItems.quantity) && Intrinsics.areEqual(this.subTotal, productItems.subTotal) && Intrinsics.areEqual(this.total, productItems.total) && Intrinsics.areEqual(this.unitPrice, productItems.unitPrice);
    }

    public int hashCode() {
        String productId = this.productId;
        int unitPriceHash = 0;
        // Builds the hash field by field in constructor order, multiplying each partial result by
        // 31 before the next field is added; a null field adds 0. With only productId set, the
        // result is productId.hashCode() times 31 to the tenth power, wrapped by int overflow.
        // With every field null it is 0.
        int upToProductName = (((productId == null ? 0 : productId.hashCode()) * 31) + (this.productName == null ? 0 : this.productName.hashCode())) * 31;
        String catalogueReference = this.catalogueReference;
        int upToSubType = (((upToProductName + (catalogueReference == null ? 0 : catalogueReference.hashCode())) * 31) + (this.subType == null ? 0 : this.subType.hashCode())) * 31;
        String awardsCode = this.awardsCode;
        int upToAwardOperationType = (((upToSubType + (awardsCode == null ? 0 : awardsCode.hashCode())) * 31) + (this.awardOperationType == null ? 0 : this.awardOperationType.hashCode())) * 31;
        String sku = this.sku;
        int upToQuantity = (((upToAwardOperationType + (sku == null ? 0 : sku.hashCode())) * 31) + (this.quantity == null ? 0 : this.quantity.hashCode())) * 31;
        Double subTotal = this.subTotal;
        int upToTotal = (((upToQuantity + (subTotal == null ? 0 : subTotal.hashCode())) * 31) + (this.total == null ? 0 : this.total.hashCode())) * 31;
        Double unitPrice = this.unitPrice;
        // unitPrice is the last field, so its hash is added without a further multiplication.
        if (unitPrice != null) {
            unitPriceHash = unitPrice.hashCode();
        }
        return upToTotal + unitPriceHash;
    }

    public String toString() {
        return "ProductItems(productId=" + this.productId + ", productName=" + this.productName + ", catalogueReference=" + this.catalogueReference + ", subType=" + this.subType + ", awardsCode=" + this.awardsCode + ", awardOperationType=" + this.awardOperationType + ", sku=" + this.sku + ", quantity=" + this.quantity + ", subTotal=" + this.subTotal + ", total=" + this.total + ", unitPrice=" + this.unitPrice + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.productId);
        out.writeString(this.productName);
        out.writeString(this.catalogueReference);
        out.writeString(this.subType);
        out.writeString(this.awardsCode);
        out.writeString(this.awardOperationType);
        out.writeString(this.sku);
        // Each nullable number is preceded by a presence flag (0 = null, 1 = value follows)
        if (this.quantity == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.quantity.intValue());
        }
        if (this.subTotal == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(this.subTotal.doubleValue());
        }
        if (this.total == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(this.total.doubleValue());
        }
        if (this.unitPrice == null) {
            out.writeInt(0);
            // Returning here skips the value write for a null unitPrice, leaving the 0 flag as the
            // last int in the parcel.
            return;
        }
        out.writeInt(1);
        out.writeDouble(this.unitPrice.doubleValue());
    }
}
