/*
 * Carries the customer names, email, currency, beneficiary id, tier and item list for an order
 * request, mapped to JSON keys through Moshi and passed between Android components as a
 * Parcelable. Every field may be null, so hashCode and writeToParcel guard each one. The item list
 * is parceled by calling each ProductItems element's own writeToParcel and read back through
 * ProductItems.CREATOR, so the element format is defined by that type.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderRequest implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CreateOrderRequest> CREATOR = new Creator();

    @Json(name = "customerFirstName")
    private final String customerFirstName;

    @Json(name = "customerLastName")
    private final String customerLastName;

    @Json(name = "customerEmail")
    private final String customerEmail;

    @Json(name = "currency")
    private final String currency;

    @Json(name = "beneficiaryId")
    private final String beneficiaryId;

    @Json(name = "customerTier")
    private final String customerTier;

    /**
     * The list is sent under the JSON key "items", not under the field name productItems.
     */
    @Json(name = "items")
    private final List<ProductItems> productItems;

    /**
     * Nothing is checked here: any argument may be null, and the list reference is stored without
     * copying.
     */
    public CreateOrderRequest(String customerFirstName, String customerLastName, String customerEmail, String currency, String beneficiaryId, String customerTier, List<ProductItems> productItems) {
        this.customerFirstName = customerFirstName;
        this.customerLastName = customerLastName;
        this.customerEmail = customerEmail;
        this.currency = currency;
        this.beneficiaryId = beneficiaryId;
        this.customerTier = customerTier;
        this.productItems = productItems;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateOrderRequest)) {
            return false;
        }
        CreateOrderRequest createOrderRequest = (CreateOrderRequest) obj;
        if (!Intrinsics.areEqual(this.customerFirstName, createOrderRequest.customerFirstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerLastName, createOrderRequest.customerLastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerEmail, createOrderRequest.customerEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, createOrderRequest.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beneficiaryId, createOrderRequest.beneficiaryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerTier, createOrderRequest.customerTier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productItems, createOrderRequest.productItems)) {
            return false;
        }
        return true;
    }

    /**
     * Each null field adds 0 before the next multiply by 31. For example, with every string null
     * and an empty list, every step stays 0 and the result is the empty list's hash, which the
     * List contract fixes at 1.
     */
    public int hashCode() {
        String firstName = this.customerFirstName;
        int listHash = 0;
        int hash1 = (firstName == null ? 0 : firstName.hashCode()) * 31;
        String lastName = this.customerLastName;
        int hash2 = (hash1 + (lastName == null ? 0 : lastName.hashCode())) * 31;
        String email = this.customerEmail;
        int hash3 = (hash2 + (email == null ? 0 : email.hashCode())) * 31;
        String currencyCode = this.currency;
        int hash4 = (hash3 + (currencyCode == null ? 0 : currencyCode.hashCode())) * 31;
        String beneficiary = this.beneficiaryId;
        int hash5 = (hash4 + (beneficiary == null ? 0 : beneficiary.hashCode())) * 31;
        String tier = this.customerTier;
        int hash6 = (hash5 + (tier == null ? 0 : tier.hashCode())) * 31;
        List<ProductItems> list = this.productItems;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hash6 + listHash;
    }

    public String toString() {
        return "CreateOrderRequest(customerFirstName=" + this.customerFirstName + ", customerLastName=" + this.customerLastName + ", customerEmail=" + this.customerEmail + ", currency=" + this.currency + ", beneficiaryId=" + this.beneficiaryId + ", customerTier=" + this.customerTier + ", productItems=" + this.productItems + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeString and readString carry null values themselves, so only the list needs an explicit
     * presence marker.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.customerFirstName);
        parcel.writeString(this.customerLastName);
        parcel.writeString(this.customerEmail);
        parcel.writeString(this.currency);
        parcel.writeString(this.beneficiaryId);
        parcel.writeString(this.customerTier);
        List<ProductItems> list = this.productItems;
        // A null list is written as a single 0, with nothing after it.
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        // A present list is written as marker 1, the element count, then each element's fields; a
        // two-item list writes 1, 2 and then both items in list order.
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        for (ProductItems item : list) {
            item.writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<CreateOrderRequest> {
        public CreateOrderRequest createFromParcel(Parcel parcel) {
            ArrayList productItems;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String customerFirstName = parcel.readString();
            String customerLastName = parcel.readString();
            String customerEmail = parcel.readString();
            String currency = parcel.readString();
            String beneficiaryId = parcel.readString();
            String customerTier = parcel.readString();
            // Reads the marker written by writeToParcel: 0 gives a null list, and any other value
            // means a count and the elements follow.
            if (parcel.readInt() == 0) {
                productItems = null;
            } else {
                int readInt = parcel.readInt();
                // The loop reads exactly the stored count of items, so a count of 0 yields an
                // empty list rather than null.
                ArrayList items = new ArrayList(readInt);
                int i = 0;
                while (i != readInt) {
                    i++;
                    items.add(ProductItems.CREATOR.createFromParcel(parcel));
                }
                productItems = items;
            }
            return new CreateOrderRequest(customerFirstName, customerLastName, customerEmail, currency, beneficiaryId, customerTier, productItems);
        }

        public CreateOrderRequest[] newArray(int size) {
            return new CreateOrderRequest[size];
        }
    }
}
