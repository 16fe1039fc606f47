/*
 * Wraps an optional Categories value from the response's "data" key and makes it Parcelable. The
 * parcel holds an int flag, 1 or 0, followed by the Categories payload only when the flag is 1.
 * createFromParcel mirrors that order to rebuild the value or leave it null. Equality and hashing
 * depend only on the wrapped categories, and null hashes to 0.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherCategoryResponse implements Parcelable {
    public static final Parcelable.Creator<VoucherCategoryResponse> CREATOR;

    @Json(name = "data")
    private final Categories data;

    static {
        final class VoucherCategoryResponseCreator implements Parcelable.Creator<VoucherCategoryResponse> {
            @Override // android.os.Parcelable.Creator
            public final VoucherCategoryResponse createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Flag 0 gives null data with nothing more to read. Otherwise Categories.CREATOR
                // reads the nested payload that writeToParcel wrote right after the flag.
                return new VoucherCategoryResponse(parcel.readInt() == 0 ? null : Categories.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final VoucherCategoryResponse[] newArray(int size) {
                return new VoucherCategoryResponse[size];
            }
        }

        CREATOR = new VoucherCategoryResponseCreator();
    }

    public VoucherCategoryResponse() {
        // Mask 1 tells the masked constructor to discard its argument, so the no-argument form
        // produces null data.
        this(null, 1, null);
    }

    public VoucherCategoryResponse(Categories categories) {
        this.data = categories;
    }

    public VoucherCategoryResponse(Categories categories, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, null replaces the given categories. When it is clear, the
        // argument is stored as is.
        this((mask & 1) != 0 ? null : categories);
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
        if (!(o instanceof VoucherCategoryResponse)) {
            return false;
        }
        VoucherCategoryResponse voucherCategoryResponse = (VoucherCategoryResponse) o;
        return Intrinsics.areEqual(this.data, voucherCategoryResponse.data);
    }

    @Override
    public int hashCode() {
        Categories categories = this.data;
        // Null maps to 0, keeping hashCode consistent with equals for two empty responses.
        return categories == null ? 0 : categories.hashCode();
    }

    @Override
    public String toString() {
        return "VoucherCategoryResponse(data=" + this.data + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Categories categories = this.data;
        // Without categories, only the 0 flag is written, which tells the creator not to read a
        // payload.
        if (categories == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        categories.writeToParcel(parcel, flags);
    }
}
