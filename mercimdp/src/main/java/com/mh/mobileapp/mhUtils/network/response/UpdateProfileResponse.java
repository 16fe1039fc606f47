/*
 * Holds two Strings from JSON, errorCode and processStatus, and passes them between components as
 * a Parcelable. Neither field has a getter here, so the values are reachable only through equals,
 * hashCode, toString and the parcel form. The constructor rejects null for both, which hashCode
 * depends on. The creator reads the two Strings back in the order writeToParcel wrote them.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two-String result with no getters.
 */
public final class UpdateProfileResponse implements Parcelable {

    @Json(name = "errorCode")
    private final String errorCode;

    @Json(name = "processStatus")
    private final String processStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateProfileResponse)) {
            return false;
        } else {
            UpdateProfileResponse response = (UpdateProfileResponse) other;
            // areEqual compares by content. If errorCode matches, the processStatus comparison is
            // returned as the result.
            if (!Intrinsics.areEqual(this.errorCode, response.errorCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.processStatus, response.processStatus);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: errorCode "a" (97) and processStatus "b" (98) give 97 * 31 + 98 = 3105.
        // Swapping the two values gives 98 * 31 + 97 = 3135, so order matters.
        return this.errorCode.hashCode() * 31 + this.processStatus.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateProfileResponse(errorCode=" + this.errorCode + ", processStatus=" + this.processStatus + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // errorCode is written first and read first by the creator. The two Strings are told apart
        // only by position.
        out.writeString(this.errorCode);
        out.writeString(this.processStatus);
    }

    public static final Parcelable.Creator<UpdateProfileResponse> CREATOR = new UpdateProfileResponse.UpdateProfileResponseCreator();

    public UpdateProfileResponse(String errorCode, String processStatus) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(processStatus, "processStatus");
        this.errorCode = errorCode;
        this.processStatus = processStatus;
    }

    private static final class UpdateProfileResponseCreator implements Parcelable.Creator<UpdateProfileResponse> {
        @Override
        public final UpdateProfileResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation makes the first readString errorCode and the
            // second processStatus. Swapping the constructor parameters would swap the values on a
            // round trip with no error, since both are Strings.
            return new UpdateProfileResponse(parcel.readString(), parcel.readString());
        }

        @Override
        public final UpdateProfileResponse[] newArray(int size) {
            // Returns an array of size null slots, as Parcelable.Creator requires.
            return new UpdateProfileResponse[size];
        }
    }
}
