package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the structure of Error in response.
 *
 * @property code      The error code.
 * @property dapiCode  The API response code.
 * @property message   The error description.
 *
 */
public final class Error implements Parcelable {

    @Json(name = "code")
    private final Integer code;
    @Json(name = "dapiCode")
    private final String dapiCode;
    @Json(name = "message")
    private final String message;

    public static final Parcelable.Creator<Error> CREATOR = new ErrorCreator();

    private static final class ErrorCreator implements Parcelable.Creator<Error> {
        @Override
        public Error createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "parcel");
            // Arguments are evaluated left to right, so the flag and code are read before the two
            // strings. This matches the order in writeToParcel.
            return new Error(
                inParcel.readInt() == 0 ? null : inParcel.readInt(),
                inParcel.readString(),
                inParcel.readString()
            );
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    }

    /**
     * Constructor to create an instance of {@code Error}.
     *
     * @param code       {@code Integer}, the error code.
     * @param dapiCode   {@code String}, the API response code.
     * @param message    {@code String}, the error description.
     */
    public Error(
        Integer code,
        String dapiCode,
        String message
    ) {
        this.code = code;
        this.dapiCode = dapiCode;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Default-argument constructor; each set bit in {@code mask} replaces the matching argument with null.
     */
    public Error(Integer code, String dapiCode, String message, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls code, bit 2 nulls dapiCode and bit 4 nulls message. For example, mask 5
        // keeps only dapiCode.
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : dapiCode, (mask & 4) != 0 ? null : message);
    }

    public Error() {
        // Mask 7 sets all three bits, so every field ends up null whatever arguments are passed.
        this(null, null, null, 7, null);
    }

    /**
     * The method to describe contents.
     *
     * @return The number. Zero if none.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Error)) return false;

        Error error = (Error) other;

        if (!Intrinsics.areEqual(this.code, error.code)) return false;
        if (!Intrinsics.areEqual(this.dapiCode, error.dapiCode)) return false;
        if (!Intrinsics.areEqual(this.message, error.message)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int codeHash = code == null ? 0 : code.hashCode();
        int dapiCodeHash = dapiCode == null ? 0 : dapiCode.hashCode();
        int messageHash = message == null ? 0 : message.hashCode();

        // Null fields contribute 0, so Error() hashes to 0.
        return ((codeHash * 31 + dapiCodeHash) * 31 + messageHash);
    }

    @Override
    public String toString() {
        return "Error(code=" + code + ", dapiCode=" + dapiCode + ", message=" + message + ")";
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        Intrinsics.checkNotNullParameter(outParcel, "out");
        // Presence flag for the nullable Integer: 0 means null and nothing follows, 1 means the
        // int follows.
        if (code == null) {
            outParcel.writeInt(0);
        } else {
            outParcel.writeInt(1);
            outParcel.writeInt(code);
        }

        outParcel.writeString(dapiCode);
        outParcel.writeString(message);
    }
}
