/*
 * Holds the non-null message string that Moshi maps from the JSON "message" key, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes only that
 * string, and the nested creator reads that one string back, so the two must stay in step if a
 * field is added. Equality, hashing and toString all come from the message alone.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTravelCoorAccessResponse implements Parcelable {
    /**
     * Android finds the creator through this public static field. It is assigned once, in the
     * static block below.
     */
    public static final Parcelable.Creator<UpdateTravelCoorAccessResponse> CREATOR;

    @Json(name = "message")
    private final String message;

    static {
        final class UpdateTravelCoorAccessResponseCreator implements Parcelable.Creator<UpdateTravelCoorAccessResponse> {
            @Override // android.os.Parcelable.Creator
            public final UpdateTravelCoorAccessResponse createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The string read here goes straight to the constructor. That constructor's null
                // check throws if the parcel held a null string.
                return new UpdateTravelCoorAccessResponse(parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final UpdateTravelCoorAccessResponse[] newArray(int size) {
                return new UpdateTravelCoorAccessResponse[size];
            }
        }

        CREATOR = new UpdateTravelCoorAccessResponseCreator();
    }

    public UpdateTravelCoorAccessResponse(String message) {
        // Rejecting null here is what lets hashCode call message.hashCode() with no null check of
        // its own.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateTravelCoorAccessResponse)) {
            return false;
        }
        UpdateTravelCoorAccessResponse updateTravelCoorAccessResponse = (UpdateTravelCoorAccessResponse) o;
        return Intrinsics.areEqual(this.message, updateTravelCoorAccessResponse.message);
    }

    @Override
    public int hashCode() {
        // Equal messages give equal hashes, which matches equals comparing only the message.
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateTravelCoorAccessResponse(message=" + this.message + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.message);
    }
}
