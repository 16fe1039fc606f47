/*
 * Immutable Parcelable request holding five required strings and a double amount. The @Json
 * annotations pin the JSON keys Moshi uses. equals short-circuits field by field in declaration
 * order, comparing the amount as a boxed Double. hashCode folds all six fields with the
 * multiply-by-31 pattern. writeToParcel and CREATOR follow one fixed sequence of four strings, a
 * double and a final string, and that sequence is the entire parcel format.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationRequest implements Parcelable {
    /**
     * Each key matches its field name, so the wire names stay stable even if a field is renamed.
     */
    @Json(name = "authCode")
    private final String authCode;

    @Json(name = "invoiceNo")
    private final String invoiceNo;

    @Json(name = "orderId")
    private final String orderId;

    @Json(name = "orderStatus")
    private final String orderStatus;

    @Json(name = "amount")
    private final double amount;

    @Json(name = "ppId")
    private final String ppId;

    public OrderConfirmationRequest(
            String authCode,
            String invoiceNo,
            String orderId,
            String orderStatus,
            double amount,
            String ppId
    ) {
        // Only the five string parameters are checked; amount is a primitive and cannot be null.
        Intrinsics.checkNotNullParameter(authCode, "authCode");
        Intrinsics.checkNotNullParameter(invoiceNo, "invoiceNo");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
        Intrinsics.checkNotNullParameter(ppId, "ppId");
        this.authCode = authCode;
        this.invoiceNo = invoiceNo;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.amount = amount;
        this.ppId = ppId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderConfirmationRequest)) {
            return false;
        }
        OrderConfirmationRequest request = (OrderConfirmationRequest) o;
        if (!Intrinsics.areEqual(authCode, request.authCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(invoiceNo, request.invoiceNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(orderId, request.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(orderStatus, request.orderStatus)) {
            return false;
        }
        // Boxed comparison uses Double.equals, so NaN equals NaN and 0.0 differs from -0.0, in
        // line with Double.hashCode below.
        if (!Intrinsics.areEqual((Double) amount, (Double) request.amount)) {
            return false;
        }
        return Intrinsics.areEqual(ppId, request.ppId);
    }

    @Override
    public int hashCode() {
        // Starting from authCode, each step multiplies the running value by 31 and adds the next
        // field's hash, and int overflow simply wraps. Equal requests therefore always hash alike,
        // while field order affects the result.
        return ((((authCode.hashCode() * 31 + invoiceNo.hashCode()) * 31 + orderId.hashCode()) * 31
                + orderStatus.hashCode()) * 31 + Double.hashCode(amount)) * 31 + ppId.hashCode();
    }

    @Override
    public String toString() {
        return "OrderConfirmationRequest(authCode=" + authCode + ", invoiceNo=" + invoiceNo + ", orderId=" + orderId
                + ", orderStatus=" + orderStatus + ", amount=" + amount + ", ppId=" + ppId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order here must match the reads in CREATOR exactly, because the parcel records no
        // field names or types.
        out.writeString(authCode);
        out.writeString(invoiceNo);
        out.writeString(orderId);
        out.writeString(orderStatus);
        // The double sits between orderStatus and ppId, so CREATOR must call readDouble at exactly
        // the fifth position.
        out.writeDouble(amount);
        out.writeString(ppId);
    }

    public static final Creator<OrderConfirmationRequest> CREATOR = new Creator<OrderConfirmationRequest>() {
        @Override
        public OrderConfirmationRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads run in write order: four strings, the double, then ppId; a null string in
            // any slot makes the constructor throw.
            return new OrderConfirmationRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString()
            );
        }

        @Override
        public OrderConfirmationRequest[] newArray(int i) {
            return new OrderConfirmationRequest[i];
        }
    };
}
