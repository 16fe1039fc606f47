/*
 * Holds a code, a message and a description string decoded by Moshi, and passes them between
 * Android components as a Parcelable. The parcel carries the three strings in declaration order,
 * and the CREATOR reads them back in the same order. Only the code has a getter, but equality,
 * hashing and toString still use all three fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class InflightMenuError implements Parcelable {

    @Json(name = "code")
    private final String code;
    @Json(name = "message")
    private final String message;
    @Json(name = "description")
    private final String description;
    public static final Parcelable.Creator<InflightMenuError> CREATOR;

    static {
        final class ParcelCreator implements Parcelable.Creator<InflightMenuError> {
            @Override
            public final InflightMenuError createFromParcel(Parcel parcel) {
                // Arguments evaluate left to right, so code, message and description are read in
                // the order writeToParcel writes them.
                return new InflightMenuError(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final InflightMenuError[] newArray(int size) {
                return new InflightMenuError[size];
            }
        }
        CREATOR = new ParcelCreator();
    }

    public InflightMenuError(String code, String message, String description) {
        this.code = code;
        this.message = message;
        this.description = description;
    }

    public final String getCode() {
        return this.code;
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
        if (!(o instanceof InflightMenuError)) {
            return false;
        }
        InflightMenuError other = (InflightMenuError) o;
        // Intrinsics.areEqual treats two nulls as equal, so errors with matching missing fields
        // compare equal.
        if (!Intrinsics.areEqual(this.code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, other.description);
    }

    @Override
    public int hashCode() {
        // A base-31 fold with null fields counted as 0; when all three are null, the result is 0.
        String value = this.code;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.message;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.description;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InflightMenuError(code=" + this.code + ", message=" + this.message + ", description=" + this.description + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must stay aligned with the CREATOR's reads, or the message and the
        // description would swap.
        out.writeString(this.code);
        out.writeString(this.message);
        out.writeString(this.description);
    }
}
