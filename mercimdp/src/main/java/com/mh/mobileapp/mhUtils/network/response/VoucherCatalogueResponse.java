/*
 * Wraps two optional parts of a voucher catalogue response: the items under "data" and the paging
 * details under "pagination". Both are Parcelable. writeToParcel writes them in a fixed order,
 * each as an int presence flag followed, only when the flag is 1, by that part's own parcel data.
 * createFromParcel reads the flags and payloads back in exactly that order. equals compares both
 * parts, and hashCode combines them, counting a null part as 0.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.newvoucher.CatalogueItems;
import com.mh.mobileapp.mhUtils.network.model.newvoucher.Pagination;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherCatalogueResponse implements Parcelable {
    public static final Parcelable.Creator<VoucherCatalogueResponse> CREATOR;

    @Json(name = "data")
    private final CatalogueItems data;

    @Json(name = "pagination")
    private final Pagination pagination;

    static {
        final class VoucherCatalogueResponseCreator implements Parcelable.Creator<VoucherCatalogueResponse> {
            @Override // android.os.Parcelable.Creator
            public final VoucherCatalogueResponse createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated left to right, so the data flag and payload are read
                // before the pagination flag. This matches the write order. Reading them the other
                // way round would misread the parcel.
                return new VoucherCatalogueResponse(parcel.readInt() == 0 ? null : CatalogueItems.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Pagination.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final VoucherCatalogueResponse[] newArray(int size) {
                return new VoucherCatalogueResponse[size];
            }
        }

        CREATOR = new VoucherCatalogueResponseCreator();
    }

    public VoucherCatalogueResponse() {
        // Mask 3 sets bits 1 and 2, so the masked constructor replaces both arguments with null.
        this(null, null, 3, null);
    }

    public VoucherCatalogueResponse(CatalogueItems catalogueItems, Pagination pagination) {
        this.data = catalogueItems;
        this.pagination = pagination;
    }

    public VoucherCatalogueResponse(CatalogueItems catalogueItems, Pagination pagination, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each bit defaults one argument: bit 1 nulls the items and bit 2 nulls the pagination.
        // For example, mask 2 keeps the items but sets pagination to null.
        this((mask & 1) != 0 ? null : catalogueItems, (mask & 2) != 0 ? null : pagination);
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
        if (!(o instanceof VoucherCatalogueResponse)) {
            return false;
        }
        VoucherCatalogueResponse voucherCatalogueResponse = (VoucherCatalogueResponse) o;
        return Intrinsics.areEqual(this.data, voucherCatalogueResponse.data) && Intrinsics.areEqual(this.pagination, voucherCatalogueResponse.pagination);
    }

    @Override
    public int hashCode() {
        CatalogueItems catalogueItems = this.data;
        int paginationHash = 0;
        // The result is 31 times the items hash plus the pagination hash. For example, an items
        // hash of 5 and a pagination hash of 2 give 5*31+2 = 157, and both parts null give 0.
        int hashCode = (catalogueItems == null ? 0 : catalogueItems.hashCode()) * 31;
        Pagination pagination = this.pagination;
        if (pagination != null) {
            paginationHash = pagination.hashCode();
        }
        return hashCode + paginationHash;
    }

    @Override
    public String toString() {
        return "VoucherCatalogueResponse(data=" + this.data + ", pagination=" + this.pagination + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        CatalogueItems catalogueItems = this.data;
        // A null items part writes only 0. The method then goes on to pagination rather than
        // returning, because both flags must always be present.
        if (catalogueItems == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            catalogueItems.writeToParcel(parcel, flags);
        }
        Pagination pagination = this.pagination;
        // The return is only safe here because pagination is the last thing written.
        if (pagination == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        pagination.writeToParcel(parcel, flags);
    }
}
