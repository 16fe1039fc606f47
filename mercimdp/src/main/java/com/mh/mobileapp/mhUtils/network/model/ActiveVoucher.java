/*
 * Immutable voucher record whose fields Moshi fills by their @Json names, and which can be written
 * to a Parcel. writeToParcel lays the fields down in declaration order: an int id, eight strings,
 * then the swipe flag as an int. CREATOR reads them back in that same order through the
 * constructor. All date fields stay as text, so any comparison or formatting happens in the code
 * that reads them.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * One voucher of the member, as the voucher lists and the redeem screen show it. Dates come as
 * "yyyy-MM-dd HH:mm:ss" strings.
 */
public final class ActiveVoucher implements Parcelable {
    public static final Parcelable.Creator<ActiveVoucher> CREATOR = new Parcelable.Creator<ActiveVoucher>() {
        @Override
        public ActiveVoucher createFromParcel(Parcel parcel) {
            // The final readInt turns the stored int back into the boolean; any non-zero value
            // counts as true.
            return new ActiveVoucher(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public ActiveVoucher[] newArray(int size) {
            return new ActiveVoucher[size];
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
    @Json(name = "redeemByDate")
    private final String redeemByDate;
    @Json(name = "redeemedDate")
    private final String redeemedDate;
    @Json(name = "termsAndConditions")
    private final String termsAndConditions;
    @Json(name = "findOutMoreText")
    private final String findOutMoreText;
    @Json(name = "swipeRequired")
    private final boolean swipeRequired;

    /**
     * Takes the values in the same order CREATOR passes them from the parcel, so the constructor
     * signature and the parcel layout must change together.
     */
    public ActiveVoucher(int id, String voucherCode, String title, String imageUrl, String campaignExpiryDate, String redeemByDate, String redeemedDate, String termsAndConditions, String findOutMoreText, boolean swipeRequired) {
        this.id = id;
        this.voucherCode = voucherCode;
        this.title = title;
        this.imageUrl = imageUrl;
        this.campaignExpiryDate = campaignExpiryDate;
        this.redeemByDate = redeemByDate;
        this.redeemedDate = redeemedDate;
        this.termsAndConditions = termsAndConditions;
        this.findOutMoreText = findOutMoreText;
        this.swipeRequired = swipeRequired;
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

    public final String getRedeemByDate() {
        return this.redeemByDate;
    }

    public final String getRedeemedDate() {
        return this.redeemedDate;
    }

    public final String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public final String getFindOutMoreText() {
        return this.findOutMoreText;
    }

    public final boolean isSwipeRequired() {
        return this.swipeRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The eight strings must stay in this order. A Parcel carries no field names, so swapping
        // two writes would silently exchange values such as title and imageUrl on the reading
        // side.
        parcel.writeInt(this.id);
        parcel.writeString(this.voucherCode);
        parcel.writeString(this.title);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.campaignExpiryDate);
        parcel.writeString(this.redeemByDate);
        parcel.writeString(this.redeemedDate);
        parcel.writeString(this.termsAndConditions);
        parcel.writeString(this.findOutMoreText);
        // Parcel has no boolean write here, so the flag goes out as an int: true becomes 1 and
        // false becomes 0.
        parcel.writeInt(this.swipeRequired ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ActiveVoucher(id=" + id + ", voucherCode=" + voucherCode + ", title=" + title + ", imageUrl=" + imageUrl + ", campaignExpiryDate=" + campaignExpiryDate + ", redeemByDate=" + redeemByDate + ", redeemedDate=" + redeemedDate + ", termsAndConditions=" + termsAndConditions + ", findOutMoreText=" + findOutMoreText + ", swipeRequired=" + swipeRequired + ")";
    }
}
