/*
 * Wraps one url string declared non-null, with equality and hash taken from url alone. The
 * no-argument constructor passes mask 1, so url defaults to the empty string rather than null. The
 * Parcel form is that single string.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SsoUrlResponse implements Parcelable {
    public static final Parcelable.Creator<SsoUrlResponse> CREATOR = new Creator();
    @NotNull
    private final String url;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<SsoUrlResponse> {
        @NotNull
        public final SsoUrlResponse createFromParcel(@NotNull Parcel parcel) {
            // Reads back the one string writeToParcel wrote, with no presence flag before it.
            return new SsoUrlResponse(parcel.readString());
        }

        @NotNull
        public final SsoUrlResponse[] newArray(int i) {
            return new SsoUrlResponse[i];
        }
    }

    public SsoUrlResponse() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public SsoUrlResponse(@NotNull String url) {
        this.url = url;
    }

    // A set bit 1 in i replaces url with its default ("").
    public SsoUrlResponse(String url, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "" : url);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SsoUrlResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((SsoUrlResponse) obj).url);
    }

    public int hashCode() {
        // url is declared @NotNull, so it is hashed with no null branch, unlike the nullable
        // fields of the other responses here.
        return this.url.hashCode();
    }

    @NotNull
    public String toString() {
        return "SsoUrlResponse(url=" + this.url + ")";
    }

    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.url);
    }
}
