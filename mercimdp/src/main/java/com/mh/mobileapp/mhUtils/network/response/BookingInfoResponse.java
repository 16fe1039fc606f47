/*
 * Immutable response carrying a nullable disruption flag, a nested Error and a message. It is
 * built by Moshi from the keys in @Json, or by the no-argument constructor with all fields null,
 * and callers read it through the three getters. writeToParcel emits the flag behind a presence
 * int, then a presence int plus the Error's own parcel data, then the message. CREATOR reads these
 * back in the same order, so the two methods must change together.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public final class BookingInfoResponse implements Parcelable {
    /**
     * Constructor arguments are evaluated left to right, so the reads below follow the write
     * order: flag, Error, message. When the Error's presence int is 0, Error.CREATOR is never
     * called and no further data is consumed for it.
     */
    public static final Creator<BookingInfoResponse> CREATOR = new Creator<BookingInfoResponse>() {
        @Override
        public BookingInfoResponse createFromParcel(Parcel parcel) {
            return new BookingInfoResponse(
                    parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                    parcel.readInt() == 0 ? null : Error.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            );
        }

        @Override
        public BookingInfoResponse[] newArray(int size) {
            return new BookingInfoResponse[size];
        }
    };
    @Json(name = "disruptionStatus")
    private final Boolean disruptionStatus;
    @Json(name = "error")
    private final Error error;
    @Json(name = "message")
    private final String message;

    public BookingInfoResponse(Boolean disruptionStatus, Error error, String message) {
        this.disruptionStatus = disruptionStatus;
        this.error = error;
        this.message = message;
    }

    /**
     * Gives an instance with every field null, which equals any other such instance and hashes to
     * 0.
     */
    public BookingInfoResponse() {
        this(null, null, null);
    }

    public final Boolean getDisruptionStatus() {
        return this.disruptionStatus;
    }

    public final Error getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BookingInfoResponse)) return false;
        final BookingInfoResponse bookingInfoResponse = (BookingInfoResponse) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(disruptionStatus, bookingInfoResponse.disruptionStatus))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(error, bookingInfoResponse.error)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(message, bookingInfoResponse.message)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        hash = 0;
        // For example, disruptionStatus false (hash 1237) with error and message null gives 1237 *
        // 31 * 31 = 1188757.
        hash = 31 * hash + (disruptionStatus != null ? disruptionStatus.hashCode() : 0);
        hash = 31 * hash + (error != null ? error.hashCode() : 0);
        hash = 31 * hash + (message != null ? message.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "BookingInfoResponse(disruptionStatus=" + disruptionStatus + ", error=" + error + ", message=" + message + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (disruptionStatus == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(disruptionStatus ? 1 : 0);
        }
        if (error == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The Error is written inline with no class name, which is why the reader calls
            // Error.CREATOR directly.
            error.writeToParcel(out, flags);
        }
        out.writeString(message);
    }
}
