/*
 * Holds a server status: a non-null message and an optional numeric code, bound to the JSON keys
 * "message" and "code". Other responses here embed it and call its writeToParcel and CREATOR, so
 * its Parcel layout becomes part of theirs. That layout is the message string first, then a 0/1
 * flag, then the code when the flag is 1.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatusResponse implements Parcelable {
    public static final Parcelable.Creator<StatusResponse> CREATOR = new Creator();
    @Json(name = "code")
    @Nullable
    private final Integer code;
    @Json(name = "message")
    @NotNull
    private final String message;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<StatusResponse> {
        @NotNull
        public final StatusResponse createFromParcel(@NotNull Parcel parcel) {
            // Reads the message and then the flag, and reads the code value only when the flag is
            // 1. A null code therefore comes back as null rather than 0.
            return new StatusResponse(parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @NotNull
        public final StatusResponse[] newArray(int i) {
            return new StatusResponse[i];
        }
    }

    public StatusResponse(@NotNull String message, @Nullable Integer code) {
        this.message = message;
        this.code = code;
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusResponse)) {
            return false;
        }
        StatusResponse statusResponse = (StatusResponse) obj;
        if (!Intrinsics.areEqual(this.message, statusResponse.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.code, statusResponse.code);
    }

    /**
     * Gives 31 * hash(message) + hash(code), with a null code adding 0. The message is declared
     * non-null, so it is hashed directly.
     */
    public int hashCode() {
        int hashCode = this.message.hashCode();
        Integer code = this.code;
        return (hashCode * 31) + (code == null ? 0 : code.hashCode());
    }

    @NotNull
    public String toString() {
        return "StatusResponse(message=" + this.message + ", code=" + this.code + ")";
    }

    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.message);
        Integer code = this.code;
        // Returns after writing the 0 flag for a null code, so no value int follows it.
        if (code == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(code.intValue());
    }
}
