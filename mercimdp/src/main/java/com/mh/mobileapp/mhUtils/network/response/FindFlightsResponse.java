/*
 * Holds a flight search result as three strings: a required response, plus an optional encrypted
 * response and an optional error. The main constructor rejects a null response. The no-argument
 * constructor goes through the masked constructor, which swaps every argument for an empty string
 * so that the check passes. Parcel data is just the three strings in field order, written by
 * writeToParcel and read back by the creator.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FindFlightsResponse implements Parcelable {
    private final String response;
    private final String encryptedResponse;
    private final String error;

    public static final Parcelable.Creator<FindFlightsResponse> CREATOR = new FindFlightsResponseCreator();

    private static final class FindFlightsResponseCreator implements Parcelable.Creator<FindFlightsResponse> {
        @Override
        public FindFlightsResponse createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "parcel");
            // The response is read first; if that slot holds null, the constructor's not-null
            // check rejects it instead of building the object.
            return new FindFlightsResponse(
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString()
            );
        }

        @Override
        public FindFlightsResponse[] newArray(int size) {
            return new FindFlightsResponse[size];
        }
    }

    public FindFlightsResponse(String response, String encryptedResponse, String error) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        this.encryptedResponse = encryptedResponse;
        this.error = error;
    }

    /**
     * Default-argument constructor; each set bit in {@code mask} replaces the matching argument with an empty string.
     */
    public FindFlightsResponse(String response, String encryptedResponse, String error, int mask,
            DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 cover response, encryptedResponse and error, and each set bit
        // substitutes an empty string; with mask 1, for example, a null response becomes an empty
        // one and passes the constructor check.
        this((mask & 1) != 0 ? "" : response, (mask & 2) != 0 ? "" : encryptedResponse, (mask & 4) != 0 ? "" : error);
    }

    public FindFlightsResponse() {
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
        if (!(other instanceof FindFlightsResponse)) return false;

        FindFlightsResponse findFlightsResponse = (FindFlightsResponse) other;

        if (!Intrinsics.areEqual(this.response, findFlightsResponse.response)) return false;
        if (!Intrinsics.areEqual(this.encryptedResponse, findFlightsResponse.encryptedResponse)) return false;
        if (!Intrinsics.areEqual(this.error, findFlightsResponse.error)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // response is hashed without a null guard because the constructor keeps it non-null; the
        // other two fields count as 0 when null.
        int responseHash = response.hashCode();
        int encryptedResponseHash = encryptedResponse == null ? 0 : encryptedResponse.hashCode();
        int errorHash = error == null ? 0 : error.hashCode();

        return ((responseHash * 31) + encryptedResponseHash) * 31 + errorHash;
    }

    @Override
    public String toString() {
        return "FindFlightsResponse(" +
            "response=" + response + ", " +
            "encryptedResponse=" + encryptedResponse + ", " +
            "error=" + error +
            ")";
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        Intrinsics.checkNotNullParameter(outParcel, "out");
        // The write order must match the three readString calls in the creator, since the parcel
        // carries no field names.
        outParcel.writeString(response);
        outParcel.writeString(encryptedResponse);
        outParcel.writeString(error);
    }
}
