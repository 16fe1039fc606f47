/*
 * Holds seven nullable values that Moshi fills from the JSON keys in the annotations: six strings
 * and a nested StatusResponse. It can be passed in a Parcel: the six strings are written in
 * constructor order, then a 0/1 marker, and only when the marker is 1 the status's own parcel
 * form. The creator reads them in the same sequence. Getters cover authCode, invoiceNumber,
 * orderId, ppId and status. apiVersion and userMessage are used only in equals, hashCode, toString
 * and parceling.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderResponse implements Parcelable {
    public static final Parcelable.Creator<CreateOrderResponse> CREATOR;

    @Json(name = "authCode")
    private final String authCode;
    /**
     * The JSON key invoiceNo fills this field, so renaming the field leaves the wire key
     * unchanged.
     */
    @Json(name = "invoiceNo")
    private final String invoiceNumber;
    @Json(name = "orderId")
    private final String orderId;
    @Json(name = "ppId")
    private final String ppId;
    @Json(name = "status")
    private final StatusResponse status;
    @Json(name = "userMessage")
    private final String userMessage;
    /**
     * The JSON key version fills apiVersion; the annotation, not the field name, decides the key.
     */
    @Json(name = "version")
    private final String apiVersion;

    static final class CreateOrderResponseCreator implements Creator<CreateOrderResponse> {
        CreateOrderResponseCreator() {
        }

        public final CreateOrderResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the six readString calls fill
            // invoiceNumber, orderId, authCode, ppId, apiVersion and userMessage in
            // writeToParcel's order. The final int is the status marker: 0 gives null, and
            // anything else reads a nested StatusResponse.
            return new CreateOrderResponse(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : StatusResponse.CREATOR.createFromParcel(parcel));
        }

        public final CreateOrderResponse[] newArray(int i) {
            return new CreateOrderResponse[i];
        }
    }

    /**
     * Parameter order differs from the field declaration order and is the order the parcel uses; a
     * new field has to be placed consistently here, in the creator and in writeToParcel.
     */
    public CreateOrderResponse(String invoiceNumber, String orderId, String authCode, String ppId, String apiVersion, String userMessage, StatusResponse status) {
        this.invoiceNumber = invoiceNumber;
        this.orderId = orderId;
        this.authCode = authCode;
        this.ppId = ppId;
        this.apiVersion = apiVersion;
        this.userMessage = userMessage;
        this.status = status;
    }

    public final String getAuthCode() {
        return this.authCode;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPpId() {
        return this.ppId;
    }

    public final StatusResponse getStatus() {
        return this.status;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares all seven fields null-safely, the same set hashCode uses, so equal objects always
     * hash alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateOrderResponse)) {
            return false;
        }
        CreateOrderResponse createOrderResponse = (CreateOrderResponse) obj;
        if (!Intrinsics.areEqual((Object) this.invoiceNumber, (Object) createOrderResponse.invoiceNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.orderId, (Object) createOrderResponse.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.authCode, (Object) createOrderResponse.authCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.ppId, (Object) createOrderResponse.ppId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.apiVersion, (Object) createOrderResponse.apiVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.userMessage, (Object) createOrderResponse.userMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.status, (Object) createOrderResponse.status)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the seven hashes with the multiply-by-31 pattern, each null counting as 0. If only
     * status is set, every earlier term is 0 and the result equals status.hashCode().
     */
    public int hashCode() {
        String invoiceNumber = this.invoiceNumber;
        int i = 0;
        int invoiceHash = (invoiceNumber == null ? 0 : invoiceNumber.hashCode()) * 31;
        String orderId = this.orderId;
        int orderHash = (invoiceHash + (orderId == null ? 0 : orderId.hashCode())) * 31;
        String authCode = this.authCode;
        int authHash = (orderHash + (authCode == null ? 0 : authCode.hashCode())) * 31;
        String ppId = this.ppId;
        int ppIdHash = (authHash + (ppId == null ? 0 : ppId.hashCode())) * 31;
        String apiVersion = this.apiVersion;
        int versionHash = (ppIdHash + (apiVersion == null ? 0 : apiVersion.hashCode())) * 31;
        String userMessage = this.userMessage;
        int messageHash = (versionHash + (userMessage == null ? 0 : userMessage.hashCode())) * 31;
        StatusResponse statusResponse = this.status;
        if (statusResponse != null) {
            i = statusResponse.hashCode();
        }
        return messageHash + i;
    }

    public String toString() {
        return "CreateOrderResponse(invoiceNumber=" + this.invoiceNumber + ", orderId=" + this.orderId + ", authCode=" + this.authCode + ", ppId=" + this.ppId + ", apiVersion=" + this.apiVersion + ", userMessage=" + this.userMessage + ", status=" + this.status + ')';
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.invoiceNumber);
        parcel.writeString(this.orderId);
        parcel.writeString(this.authCode);
        parcel.writeString(this.ppId);
        parcel.writeString(this.apiVersion);
        parcel.writeString(this.userMessage);
        StatusResponse statusResponse = this.status;
        // A null status writes marker 0 and returns early, so no StatusResponse bytes follow.
        // Otherwise marker 1 precedes the nested write, and createFromParcel checks that marker
        // before calling StatusResponse.CREATOR.
        if (statusResponse == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        statusResponse.writeToParcel(parcel, i);
    }

    static {
        CREATOR = new CreateOrderResponseCreator();
    }
}
