/*
 * Wraps an optional CatalogueItemDetails taken from the response's "data" key and makes it
 * Parcelable. In the parcel, an int presence flag comes before the nested details: 1 means the
 * details follow, 0 means nothing follows. createFromParcel reads that flag to choose between
 * CatalogueItemDetails.CREATOR and null, so the read order must match writeToParcel exactly.
 * equals and hashCode follow the wrapped details, and null data hashes to 0.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.newvoucher.CatalogueItemDetails;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherCatalogueDetailsResponse implements Parcelable {
    public static final Parcelable.Creator<VoucherCatalogueDetailsResponse> CREATOR;

    @Json(name = "data")
    private final CatalogueItemDetails data;

    static {
        final class VoucherCatalogueDetailsResponseCreator implements Parcelable.Creator<VoucherCatalogueDetailsResponse> {
            @Override // android.os.Parcelable.Creator
            public final VoucherCatalogueDetailsResponse createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A flag of 0 means writeToParcel found no details and wrote nothing after the
                // flag, so null is used. Any other value means the nested payload follows at this
                // position.
                return new VoucherCatalogueDetailsResponse(parcel.readInt() == 0 ? null : CatalogueItemDetails.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final VoucherCatalogueDetailsResponse[] newArray(int size) {
                return new VoucherCatalogueDetailsResponse[size];
            }
        }

        CREATOR = new VoucherCatalogueDetailsResponseCreator();
    }

    public VoucherCatalogueDetailsResponse() {
        // Passes mask 1 to the masked constructor. Bit 1 makes that constructor ignore its
        // argument and use null, so this form always yields empty data.
        this(null, 1, null);
    }

    public VoucherCatalogueDetailsResponse(CatalogueItemDetails catalogueItemDetails) {
        this.data = catalogueItemDetails;
    }

    public VoucherCatalogueDetailsResponse(CatalogueItemDetails catalogueItemDetails, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 of mask chooses the default. With mask 1 the given details are dropped and data is
        // null; with mask 0 they are kept. The marker argument is not read.
        this((mask & 1) != 0 ? null : catalogueItemDetails);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoucherCatalogueDetailsResponse)) {
            return false;
        }
        VoucherCatalogueDetailsResponse voucherCatalogueDetailsResponse = (VoucherCatalogueDetailsResponse) o;
        return Intrinsics.areEqual(this.data, voucherCatalogueDetailsResponse.data);
    }

    @Override
    public int hashCode() {
        CatalogueItemDetails catalogueItemDetails = this.data;
        // Null data hashes to 0, so two empty responses get the same hash and are also equal.
        return catalogueItemDetails == null ? 0 : catalogueItemDetails.hashCode();
    }

    @Override
    public String toString() {
        return "VoucherCatalogueDetailsResponse(data=" + this.data + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        CatalogueItemDetails catalogueItemDetails = this.data;
        // Null data writes only the flag 0 and returns early, leaving no payload for
        // createFromParcel to read.
        if (catalogueItemDetails == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // The flag 1 has to come before the nested write, because the creator checks it first.
        catalogueItemDetails.writeToParcel(parcel, flags);
    }
}
