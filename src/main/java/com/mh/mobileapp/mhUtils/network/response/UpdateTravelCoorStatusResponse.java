package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

/**
 * Parcelable holder for one message string. It has the same shape as the access response, but the
 * two are distinct types and never equal each other.
 */
public final class UpdateTravelCoorStatusResponse implements Parcelable {
    public static final Parcelable.Creator<UpdateTravelCoorStatusResponse> CREATOR;

    @g_2(name = "message")
    private final String message;

    static {
        final class UpdateTravelCoorStatusResponseCreator implements Parcelable.Creator<UpdateTravelCoorStatusResponse> {
            @Override // android.os.Parcelable.Creator
            public final UpdateTravelCoorStatusResponse createFromParcel(Parcel parcel) {
                k_2.f(parcel, "parcel");
                // The single readString must mirror the single writeString in writeToParcel.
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
        k_2.f(message, "message");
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
        return k_2.a(this.message, updateTravelCoorStatusResponse.message);
    }

    @Override
    public int hashCode() {
        // There is no null branch here, so message is expected to be non-null whenever the hash is
        // taken.
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateTravelCoorStatusResponse(message=" + this.message + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k_2.f(parcel, "out");
        parcel.writeString(this.message);
    }
}
