/*
 * Models an order confirmation returned as JSON: ten strings (invoice number, order id, total,
 * currency, payment method, transaction status, payment reference, date, version and user message)
 * plus a nested StatusResponse. Moshi maps each field from its @Json key. All eleven fields are
 * final and nullable and are set only through the constructor. The object is parcelled as the ten
 * strings in constructor order followed by a 0/1 flag for the status, and the Creator rebuilds it
 * by reading in the same sequence. The constructor, writeToParcel and createFromParcel must
 * therefore change together. equals and hashCode cover all eleven fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationResponse implements Parcelable {
    public static final Parcelable.Creator<OrderConfirmationResponse> CREATOR = new OrderConfirmationResponseCreator();
    /**
     * The Java field name differs from the JSON key "version". Moshi uses the annotation, so
     * renaming the field leaves the JSON key unchanged.
     */
    @Json(name = "version")
    private final String apiVersion;
    @Json(name = "currency")
    private final String currency;
    @Json(name = "date")
    private final String date;
    @Json(name = "invoiceNo")
    private final String invoiceNumber;
    @Json(name = "orderId")
    private final String orderId;
    @Json(name = "paymentMethod")
    private final String paymentMethod;
    /**
     * The JSON key is spelled paymentRefID, while the constructor parameter and the getter use
     * paymentRefId. Only the annotation decides the key.
     */
    @Json(name = "paymentRefID")
    private final String paymentRefID;
    @Json(name = "status")
    private final StatusResponse status;
    @Json(name = "total")
    private final String total;
    @Json(name = "transactionStatus")
    private final String transactionStatus;
    @Json(name = "userMessage")
    private final String userMessage;

    /**
     * The parameter order differs from the field declaration order and is the order the parcel
     * uses. The first ten parameters are all Strings, so a swap compiles and silently misplaces
     * values both here and when read from a parcel.
     */
    public OrderConfirmationResponse(String invoiceNumber, String orderId, String total, String currency, String paymentMethod, String transactionStatus, String paymentRefId, String date, String apiVersion, String userMessage, StatusResponse statusResponse) {
        this.invoiceNumber = invoiceNumber;
        this.orderId = orderId;
        this.total = total;
        this.currency = currency;
        this.paymentMethod = paymentMethod;
        this.transactionStatus = transactionStatus;
        this.paymentRefID = paymentRefId;
        this.date = date;
        this.apiVersion = apiVersion;
        this.userMessage = userMessage;
        this.status = statusResponse;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    public final String getPaymentRefId() {
        return this.paymentRefID;
    }

    public final StatusResponse getStatus() {
        return this.status;
    }

    public final String getTotal() {
        return this.total;
    }

    public final String getTransactionStatus() {
        return this.transactionStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The checks run in constructor order and return false at the first field that differs.
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal.
        if (this == other) return true;

        if (!(other instanceof OrderConfirmationResponse)) {
            return false;
        }

        OrderConfirmationResponse orderConfirmationResponse = (OrderConfirmationResponse) other;
        if (!Intrinsics.areEqual(this.invoiceNumber, orderConfirmationResponse.invoiceNumber)) return false;
        if (!Intrinsics.areEqual(this.orderId, orderConfirmationResponse.orderId)) return false;
        if (!Intrinsics.areEqual(this.total, orderConfirmationResponse.total)) return false;
        if (!Intrinsics.areEqual(this.currency, orderConfirmationResponse.currency)) return false;
        if (!Intrinsics.areEqual(this.paymentMethod, orderConfirmationResponse.paymentMethod)) return false;
        if (!Intrinsics.areEqual(this.transactionStatus, orderConfirmationResponse.transactionStatus)) return false;
        if (!Intrinsics.areEqual(this.paymentRefID, orderConfirmationResponse.paymentRefID)) return false;
        if (!Intrinsics.areEqual(this.date, orderConfirmationResponse.date)) return false;
        if (!Intrinsics.areEqual(this.apiVersion, orderConfirmationResponse.apiVersion)) return false;
        if (!Intrinsics.areEqual(this.userMessage, orderConfirmationResponse.userMessage)) return false;
        if (!Intrinsics.areEqual(this.status, orderConfirmationResponse.status)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with result = result*31 + hash, with null counting
        // as 0. For example, an invoiceNumber hash of 1 and an orderId hash of 2 give 1*31 + 2 =
        // 33 after the next line. With every other field null, 33 is then multiplied by 31 nine
        // more times, and int overflow simply wraps.
        int result = this.invoiceNumber == null ? 0 : this.invoiceNumber.hashCode();
        result = result * 31 + (this.orderId == null ? 0 : this.orderId.hashCode());
        result = result * 31 + (this.total == null ? 0 : this.total.hashCode());
        result = result * 31 + (this.currency == null ? 0 : this.currency.hashCode());
        result = result * 31 + (this.paymentMethod == null ? 0 : this.paymentMethod.hashCode());
        result = result * 31 + (this.transactionStatus == null ? 0 : this.transactionStatus.hashCode());
        result = result * 31 + (this.paymentRefID == null ? 0 : this.paymentRefID.hashCode());
        result = result * 31 + (this.date == null ? 0 : this.date.hashCode());
        result = result * 31 + (this.apiVersion == null ? 0 : this.apiVersion.hashCode());
        result = result * 31 + (this.userMessage == null ? 0 : this.userMessage.hashCode());
        return result * 31 + (this.status == null ? 0 : this.status.hashCode());
    }

    @Override
    public String toString() {
        return "OrderConfirmationResponse(invoiceNumber=" + this.invoiceNumber + ", orderId=" + this.orderId + ", total=" + this.total + ", currency=" + this.currency + ", paymentMethod=" + this.paymentMethod + ", transactionStatus=" + this.transactionStatus + ", paymentRefID=" + this.paymentRefID + ", date=" + this.date + ", apiVersion=" + this.apiVersion + ", userMessage=" + this.userMessage + ", status=" + this.status + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The ten strings need no flags because Parcel.writeString encodes null itself. Their
        // order must match the constructor parameters that the Creator fills.
        out.writeString(this.invoiceNumber);
        out.writeString(this.orderId);
        out.writeString(this.total);
        out.writeString(this.currency);
        out.writeString(this.paymentMethod);
        out.writeString(this.transactionStatus);
        out.writeString(this.paymentRefID);
        out.writeString(this.date);
        out.writeString(this.apiVersion);
        out.writeString(this.userMessage);
        StatusResponse statusResponse = this.status;
        // The status flag is the last value written, so returning right after 0 leaves no status
        // bytes in the parcel.
        if (statusResponse == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        statusResponse.writeToParcel(out, flags);
    }

    private static final class OrderConfirmationResponseCreator implements Parcelable.Creator<OrderConfirmationResponse> {
        @Override
        public final OrderConfirmationResponse createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the ten readString calls take the
            // strings in the written order before the status flag is read. A flag of 0 yields a
            // null status without reading further.
            return new OrderConfirmationResponse(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : StatusResponse.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final OrderConfirmationResponse[] newArray(int size) {
            return new OrderConfirmationResponse[size];
        }
    }
}
