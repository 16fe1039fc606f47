/*
 * Holds eighteen values read from JSON by Moshi (image references, dates, codes, terms and
 * redemption data) and passes them between Android components as a Parcelable. Sixteen fields are
 * strings that may be null. redeemByMerchant is a boolean and type is an int, and these two need
 * their own handling in the parcel, equality and hash code. writeToParcel and
 * CREATOR.createFromParcel walk the fields in one shared order, so any added, removed or reordered
 * field must be changed in the constructor, both parcel methods, equals, hashCode and toString
 * together. All fields are final, so an instance never changes after construction.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class DataObj implements Parcelable {
    @Json(name = "barCodeImage")
    private final String barCodeImage;
    @Json(name = "campaignEndDate")
    private final String campaignEndDate;
    @Json(name = "expiryDate")
    private final String expiryDate;
    @Json(name = "findOutMore")
    private final String findOutMore;
    @Json(name = "outletId")
    private final String outletId;
    @Json(name = "pinCode")
    private final String pinCode;
    @Json(name = "programName")
    private final String programName;
    @Json(name = "qrCodeImage")
    private final String qrCodeImage;
    /**
     * A primitive, so unlike the string fields it is never null; the parcel carries it as the int
     * 1 or 0.
     */
    @Json(name = "redeemByMerchant")
    private final boolean redeemByMerchant;
    @Json(name = "redeemMessage")
    private final String redeemMessage;
    @Json(name = "redeemedDate")
    private final String redeemedDate;
    @Json(name = "redemptionURL")
    private final String redemptionURL;
    @Json(name = "referenceNumber")
    private final String referenceNumber;
    @Json(name = "termsAndCond")
    private final String termsAndCond;
    @Json(name = "thumbnailImage")
    private final String thumbnailImage;
    /**
     * A plain int, compared with != in equals and added directly in hashCode rather than through a
     * hash call.
     */
    @Json(name = "type")
    private final int type;
    @Json(name = "voucherCode")
    private final String voucherCode;
    @Json(name = "voucherIcon")
    private final String voucherIcon;

    public static final Parcelable.Creator<DataObj> CREATOR = new Parcelable.Creator<DataObj>() {
        @Override
        public final DataObj createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read strictly in write order: eight strings, then the boolean as an
            // int where any non-zero value counts as true, then six strings, then type as an int,
            // then two strings. Reading one item too few or too many shifts every later field.
            return new DataObj(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readString(), parcel.readString());
        }

        @Override
        public final DataObj[] newArray(int size) {
            return new DataObj[size];
        }
    };

    /**
     * Stores every argument as given, with no null or range checks; the string fields may be null.
     */
    public DataObj(String barCodeImage, String campaignEndDate, String expiryDate, String findOutMore, String outletId, String pinCode, String programName, String qrCodeImage, boolean redeemByMerchant, String redeemMessage, String redeemedDate, String redemptionURL, String referenceNumber, String termsAndCond, String thumbnailImage, int type, String voucherCode, String voucherIcon) {
        this.barCodeImage = barCodeImage;
        this.campaignEndDate = campaignEndDate;
        this.expiryDate = expiryDate;
        this.findOutMore = findOutMore;
        this.outletId = outletId;
        this.pinCode = pinCode;
        this.programName = programName;
        this.qrCodeImage = qrCodeImage;
        this.redeemByMerchant = redeemByMerchant;
        this.redeemMessage = redeemMessage;
        this.redeemedDate = redeemedDate;
        this.redemptionURL = redemptionURL;
        this.referenceNumber = referenceNumber;
        this.termsAndCond = termsAndCond;
        this.thumbnailImage = thumbnailImage;
        this.type = type;
        this.voucherCode = voucherCode;
        this.voucherIcon = voucherIcon;
    }

    public final String getBarCodeImage() {
        return this.barCodeImage;
    }

    public final String getCampaignEndDate() {
        return this.campaignEndDate;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final String getFindOutMore() {
        return this.findOutMore;
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final String getQrCodeImage() {
        return this.qrCodeImage;
    }

    public final boolean getRedeemByMerchant() {
        return this.redeemByMerchant;
    }

    public final String getRedeemMessage() {
        return this.redeemMessage;
    }

    public final String getRedeemedDate() {
        return this.redeemedDate;
    }

    public final String getRedemptionURL() {
        return this.redemptionURL;
    }

    public final String getReferenceNumber() {
        return this.referenceNumber;
    }

    public final String getTermsAndCond() {
        return this.termsAndCond;
    }

    public final String getThumbnailImage() {
        return this.thumbnailImage;
    }

    /**
     * No range is enforced: any int given to the constructor or read from the parcel comes back
     * unchanged.
     */
    public final int getType() {
        return this.type;
    }

    public final String getVoucherCode() {
        return this.voucherCode;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so the flags are 0.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DataObj)) {
            return false;
        }
        DataObj dataObj = (DataObj) object;
        // Each string pair is compared with the null-safe Intrinsics.areEqual, so two nulls count
        // as equal. The first mismatch returns false without checking later fields.
        if (!Intrinsics.areEqual(this.barCodeImage, dataObj.barCodeImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignEndDate, dataObj.campaignEndDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryDate, dataObj.expiryDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.findOutMore, dataObj.findOutMore)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outletId, dataObj.outletId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pinCode, dataObj.pinCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programName, dataObj.programName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrCodeImage, dataObj.qrCodeImage)) {
            return false;
        }
        // Primitive fields cannot be null, so they are compared directly with !=.
        if (this.redeemByMerchant != dataObj.redeemByMerchant) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redeemMessage, dataObj.redeemMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redeemedDate, dataObj.redeemedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redemptionURL, dataObj.redemptionURL)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referenceNumber, dataObj.referenceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsAndCond, dataObj.termsAndCond)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailImage, dataObj.thumbnailImage)) {
            return false;
        }
        if (this.type != dataObj.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voucherCode, dataObj.voucherCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voucherIcon, dataObj.voucherIcon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String barCodeImage = this.barCodeImage;
        // A 31-multiplier fold in field order: for each field, the running result is increased by
        // that field's hash (0 for null) and then multiplied by 31.
        int result = (barCodeImage == null ? 0 : barCodeImage.hashCode()) * 31;
        String campaignEndDate = this.campaignEndDate;
        result = (result + (campaignEndDate == null ? 0 : campaignEndDate.hashCode())) * 31;
        String expiryDate = this.expiryDate;
        result = (result + (expiryDate == null ? 0 : expiryDate.hashCode())) * 31;
        String findOutMore = this.findOutMore;
        result = (result + (findOutMore == null ? 0 : findOutMore.hashCode())) * 31;
        String outletId = this.outletId;
        result = (result + (outletId == null ? 0 : outletId.hashCode())) * 31;
        String pinCode = this.pinCode;
        result = (result + (pinCode == null ? 0 : pinCode.hashCode())) * 31;
        String programName = this.programName;
        result = (result + (programName == null ? 0 : programName.hashCode())) * 31;
        String qrCodeImage = this.qrCodeImage;
        result = (result + (qrCodeImage == null ? 0 : qrCodeImage.hashCode())) * 31;
        // The boolean adds 1 when true and 0 when false. For example, with every string null, type
        // 0 and redeemByMerchant true, the result is 0 up to here and becomes 31 at this step. It
        // is then multiplied by 31 eight more times and ends as 31 to the ninth power, which
        // overflows and wraps in int arithmetic.
        result = (result + (this.redeemByMerchant ? 1 : 0)) * 31;
        String redeemMessage = this.redeemMessage;
        result = (result + (redeemMessage == null ? 0 : redeemMessage.hashCode())) * 31;
        String redeemedDate = this.redeemedDate;
        result = (result + (redeemedDate == null ? 0 : redeemedDate.hashCode())) * 31;
        String redemptionURL = this.redemptionURL;
        result = (result + (redemptionURL == null ? 0 : redemptionURL.hashCode())) * 31;
        String referenceNumber = this.referenceNumber;
        result = (result + (referenceNumber == null ? 0 : referenceNumber.hashCode())) * 31;
        String termsAndCond = this.termsAndCond;
        result = (result + (termsAndCond == null ? 0 : termsAndCond.hashCode())) * 31;
        String thumbnailImage = this.thumbnailImage;
        // Two steps in one line: thumbnailImage's hash is added and multiplied by 31, then type is
        // added and multiplied by 31 again, which keeps type in its declaration position.
        result = ((result + (thumbnailImage == null ? 0 : thumbnailImage.hashCode())) * 31 + this.type) * 31;
        String voucherCode = this.voucherCode;
        result = (result + (voucherCode == null ? 0 : voucherCode.hashCode())) * 31;
        String voucherIcon = this.voucherIcon;
        return result + (voucherIcon != null ? voucherIcon.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all eighteen fields in declaration order; null fields print as the word null.
        return "DataObj(barCodeImage=" + this.barCodeImage + ", campaignEndDate=" + this.campaignEndDate + ", expiryDate=" + this.expiryDate + ", findOutMore=" + this.findOutMore + ", outletId=" + this.outletId + ", pinCode=" + this.pinCode + ", programName=" + this.programName + ", qrCodeImage=" + this.qrCodeImage + ", redeemByMerchant=" + this.redeemByMerchant + ", redeemMessage=" + this.redeemMessage + ", redeemedDate=" + this.redeemedDate + ", redemptionURL=" + this.redemptionURL + ", referenceNumber=" + this.referenceNumber + ", termsAndCond=" + this.termsAndCond + ", thumbnailImage=" + this.thumbnailImage + ", type=" + this.type + ", voucherCode=" + this.voucherCode + ", voucherIcon=" + this.voucherIcon + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fails fast on a null parcel before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.barCodeImage);
        parcel.writeString(this.campaignEndDate);
        parcel.writeString(this.expiryDate);
        parcel.writeString(this.findOutMore);
        parcel.writeString(this.outletId);
        parcel.writeString(this.pinCode);
        parcel.writeString(this.programName);
        parcel.writeString(this.qrCodeImage);
        // The boolean is written as the int 1 or 0, and createFromParcel maps it back with != 0.
        parcel.writeInt(this.redeemByMerchant ? 1 : 0);
        parcel.writeString(this.redeemMessage);
        parcel.writeString(this.redeemedDate);
        parcel.writeString(this.redemptionURL);
        parcel.writeString(this.referenceNumber);
        parcel.writeString(this.termsAndCond);
        parcel.writeString(this.thumbnailImage);
        // type goes in as a raw int between thumbnailImage and voucherCode, matching its readInt
        // position in CREATOR.
        parcel.writeInt(this.type);
        parcel.writeString(this.voucherCode);
        parcel.writeString(this.voucherIcon);
    }
}
