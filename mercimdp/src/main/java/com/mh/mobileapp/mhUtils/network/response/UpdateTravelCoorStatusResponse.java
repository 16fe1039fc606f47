/*
 * Carries a single non-null message from the JSON "message" key and makes it Parcelable. The
 * parcel form is just that one string: writeToParcel writes it and the creator reads it back in
 * the same position. equals, hashCode and toString depend only on the message, so two responses
 * with the same text are interchangeable.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTravelCoorStatusResponse implements Parcelable {
    /**
     * Android uses this static field to rebuild instances. The static block assigns it before any
     * use.
     */
    public static final Parcelable.Creator<UpdateTravelCoorStatusResponse> CREATOR;

    @Json(name = "message")
    private final String message;

    static {
        final class UpdateTravelCoorStatusResponseCreator implements Parcelable.Creator<UpdateTravelCoorStatusResponse> {
            @Override // android.os.Parcelable.Creator
            public final UpdateTravelCoorStatusResponse createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null string read from the parcel reaches the constructor, and the constructor
                // throws on it.
                return new UpdateTravelCoorStatusResponse(parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final UpdateTravelCoorStatusResponse[] newArray(int size) {
                return new UpdateTravelCoorStatusResponse[size];
            }
        }

        CREATOR = new UpdateTravelCoorStatusResponseCreator();
    }

    public UpdateTravelCoorStatusResponse(String message) {
        // Because of this guard, message is never null. hashCode relies on that.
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
        if (!(o instanceof UpdateTravelCoorStatusResponse)) {
            return false;
        }
        UpdateTravelCoorStatusResponse updateTravelCoorStatusResponse = (UpdateTravelCoorStatusResponse) o;
        return Intrinsics.areEqual(this.message, updateTravelCoorStatusResponse.message);
    }

    @Override
    public int hashCode() {
        // This is consistent with equals, since both look only at message.
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateTravelCoorStatusResponse(message=" + this.message + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.message);
    }
}
