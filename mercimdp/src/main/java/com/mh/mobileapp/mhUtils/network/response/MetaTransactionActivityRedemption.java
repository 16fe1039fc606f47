/*
 * Four paging numbers: pageNumber, limit, count and totalPages. Moshi fills them from their @Json
 * names, and they are parcelled as four ints in that order.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * Paging of the member's redemption activity list.
 */
public final class MetaTransactionActivityRedemption implements Parcelable {
    public static final Parcelable.Creator<MetaTransactionActivityRedemption> CREATOR = new Parcelable.Creator<MetaTransactionActivityRedemption>() {
        @Override
        public MetaTransactionActivityRedemption createFromParcel(Parcel parcel) {
            // The four reads run left to right in the order writeToParcel writes, so pageNumber,
            // limit, count and totalPages each get back their own value.
            return new MetaTransactionActivityRedemption(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public MetaTransactionActivityRedemption[] newArray(int size) {
            return new MetaTransactionActivityRedemption[size];
        }
    };

    @Json(name = "pageNumber")
    private final int pageNumber;
    @Json(name = "limit")
    private final int limit;
    @Json(name = "count")
    private final int count;
    @Json(name = "totalPages")
    private final int totalPages;

    /**
     * Values are stored as given, with no range checks. For example, a totalPages of 0 or a
     * negative count is kept unchanged.
     */
    public MetaTransactionActivityRedemption(int pageNumber, int limit, int count, int totalPages) {
        this.pageNumber = pageNumber;
        this.limit = limit;
        this.count = count;
        this.totalPages = totalPages;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.pageNumber);
        parcel.writeInt(this.limit);
        parcel.writeInt(this.count);
        parcel.writeInt(this.totalPages);
    }

    @Override
    public String toString() {
        return "MetaTransactionActivityRedemption(pageNumber=" + pageNumber + ", limit=" + limit + ", count=" + count + ", totalPages=" + totalPages + ")";
    }
}
