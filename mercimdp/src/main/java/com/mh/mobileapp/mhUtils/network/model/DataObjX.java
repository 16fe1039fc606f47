/*
 * Immutable record of a voucher's id, code, title, image URL and campaign expiry date. Moshi fills
 * it from the @Json names, and it can be written to a Parcel. Its parcel layout is an int followed
 * by four strings in field order, and CREATOR reads them back in that order through the
 * constructor.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * One voucher of the list fetched for a booking (deviceId, lastName and pnr).
 */
public final class DataObjX implements Parcelable {
    public static final Parcelable.Creator<DataObjX> CREATOR = new Parcelable.Creator<DataObjX>() {
        @Override
        public DataObjX createFromParcel(Parcel parcel) {
            // The arguments follow the write order exactly. Because a Parcel has no field names, a
            // swapped pair of strings would read back into the wrong fields without any error.
            return new DataObjX(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public DataObjX[] newArray(int size) {
            return new DataObjX[size];
        }
    };

    @Json(name = "id")
    private final int id;
    @Json(name = "voucherCode")
    private final String voucherCode;
    @Json(name = "title")
    private final String title;
    @Json(name = "imageUrl")
    private final String imageUrl;
    @Json(name = "campaignExpiryDate")
    private final String campaignExpiryDate;

    public DataObjX(int id, String voucherCode, String title, String imageUrl, String campaignExpiryDate) {
        this.id = id;
        this.voucherCode = voucherCode;
        this.title = title;
        this.imageUrl = imageUrl;
        this.campaignExpiryDate = campaignExpiryDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getVoucherCode() {
        return this.voucherCode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getCampaignExpiryDate() {
        return this.campaignExpiryDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null strings are allowed: writeString records a null, and readString returns it as null
        // on the reading side.
        parcel.writeInt(this.id);
        parcel.writeString(this.voucherCode);
        parcel.writeString(this.title);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.campaignExpiryDate);
    }

    @Override
    public String toString() {
        return "DataObjX(id=" + id + ", voucherCode=" + voucherCode + ", title=" + title + ", imageUrl=" + imageUrl + ", campaignExpiryDate=" + campaignExpiryDate + ")";
    }
}
