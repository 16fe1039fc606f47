/*
 * Carries a reply whose only content is a nullable StatusResponse from the JSON key "status". Its
 * Parcel form is a 0/1 presence flag followed, when the flag is 1, by the StatusResponse's own
 * parcel data. writeToParcel and the Creator must keep that pairing.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatusOnlyResponse implements Parcelable {
    public static final Parcelable.Creator<StatusOnlyResponse> CREATOR = new Creator();
    @Json(name = "status")
    @Nullable
    private final StatusResponse status;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<StatusOnlyResponse> {
        @NotNull
        public final StatusOnlyResponse createFromParcel(@NotNull Parcel parcel) {
            // A flag of 0 gives a null status and reads no further bytes. Otherwise
            // StatusResponse.CREATOR reads the message and code in its own order.
            return new StatusOnlyResponse(parcel.readInt() == 0 ? null : StatusResponse.CREATOR.createFromParcel(parcel));
        }

        @NotNull
        public final StatusOnlyResponse[] newArray(int i) {
            return new StatusOnlyResponse[i];
        }
    }

    public StatusOnlyResponse(@Nullable StatusResponse status) {
        this.status = status;
    }

    @Nullable
    public final StatusResponse getStatus() {
        return this.status;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusOnlyResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.status, ((StatusOnlyResponse) obj).status);
    }

    /**
     * A null status hashes to 0, which agrees with equals treating two null statuses as equal.
     */
    public int hashCode() {
        StatusResponse statusResponse = this.status;
        if (statusResponse == null) {
            return 0;
        }
        return statusResponse.hashCode();
    }

    @NotNull
    public String toString() {
        return "StatusOnlyResponse(status=" + this.status + ")";
    }

    /**
     * Returns right after writing 0 for a null status, so nothing follows the flag, which is what
     * the Creator expects.
     */
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        StatusResponse statusResponse = this.status;
        if (statusResponse == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        statusResponse.writeToParcel(parcel, i);
    }
}
