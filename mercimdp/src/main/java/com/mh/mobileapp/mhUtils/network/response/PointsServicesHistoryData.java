/*
 * Holds one entry of the member's points-services order history as six strings. Moshi fills it
 * from a JSON response through the @Json names, and it travels between screens as a Parcelable. A
 * Parcel stores the strings by position only, so writeToParcel and CREATOR must keep the same
 * field order, which is also the constructor's argument order.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * One points-services order of the member: invoice, order, date, status and total.
 */
public final class PointsServicesHistoryData implements Parcelable {
    /**
     * Rebuilds an entry by reading the six strings in the order writeToParcel wrote them. Java
     * evaluates arguments left to right, so the first read lands in orderId and the last in
     * currency. Adding or moving a field means changing both sides together.
     */
    public static final Parcelable.Creator<PointsServicesHistoryData> CREATOR = new Parcelable.Creator<PointsServicesHistoryData>() {
        @Override
        public PointsServicesHistoryData createFromParcel(Parcel parcel) {
            return new PointsServicesHistoryData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public PointsServicesHistoryData[] newArray(int size) {
            return new PointsServicesHistoryData[size];
        }
    };

    @Json(name = "orderId")
    private final String orderId;
    /**
     * The JSON key is "invoiceNo" while the field and getter use invoiceNumber, so only the
     * annotation ties the two together.
     */
    @Json(name = "invoiceNo")
    private final String invoiceNumber;
    @Json(name = "date")
    private final String date;
    @Json(name = "status")
    private final String status;
    @Json(name = "amount")
    private final String amount;
    @Json(name = "currency")
    private final String currency;

    public PointsServicesHistoryData(String orderId, String invoiceNumber, String date, String status, String amount, String currency) {
        this.orderId = orderId;
        this.invoiceNumber = invoiceNumber;
        this.date = date;
        this.status = status;
        this.amount = amount;
        this.currency = currency;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.orderId);
        parcel.writeString(this.invoiceNumber);
        parcel.writeString(this.date);
        parcel.writeString(this.status);
        parcel.writeString(this.amount);
        parcel.writeString(this.currency);
    }

    @Override
    public String toString() {
        return "PointsServicesHistoryData(orderId=" + orderId + ", invoiceNumber=" + invoiceNumber + ", date=" + date + ", status=" + status + ", amount=" + amount + ", currency=" + currency + ")";
    }
}
