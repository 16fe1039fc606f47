/*
 * Holds the referral details returned by the server, a link, referral and booking values, a
 * message, a share message and a maximum, all stored as nullable Strings bound to JSON keys by
 * @Json names. The no-argument constructor passes mask 127 to the mask constructor, so all seven
 * fields start null. Because every field is a String, the Parcel form is seven writeString calls
 * read back by seven readString calls, with no presence flags. That order follows the main
 * constructor's parameters, not the field declarations, and must match exactly on both sides.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReferralResponse implements Parcelable {
    public static final Parcelable.Creator<ReferralResponse> CREATOR = new Creator();
    /**
     * The fields are declared alphabetically. The constructor, equals, hashCode, toString and the
     * Parcel form all use a different order: referralLink, referralAccepted, referralPoints,
     * bookingPoints, message, shareMessage, maxReferrals.
     */
    @Json(name = "bookingPoints")
    @Nullable
    private final String bookingPoints;
    @Json(name = "maxReferrals")
    @Nullable
    private final String maxReferrals;
    @Json(name = "message")
    @Nullable
    private final String message;
    @Json(name = "referralAccepted")
    @Nullable
    private final String referralAccepted;
    @Json(name = "referralLink")
    @Nullable
    private final String referralLink;
    @Json(name = "referralPoints")
    @Nullable
    private final String referralPoints;
    @Json(name = "shareMessage")
    @Nullable
    private final String shareMessage;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<ReferralResponse> {
        @NotNull
        public final ReferralResponse createFromParcel(@NotNull Parcel parcel) {
            // The seven reads feed the main constructor by position, so the first string read
            // becomes referralLink and the last becomes maxReferrals. A null that was written
            // comes back as null.
            return new ReferralResponse(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @NotNull
        public final ReferralResponse[] newArray(int i) {
            return new ReferralResponse[i];
        }
    }

    public ReferralResponse() {
        // 127 is binary 1111111, setting bits 1 through 64, one for each of the seven parameters,
        // so every field defaults to null.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 127, (DefaultConstructorMarker) null);
    }

    public ReferralResponse(@Nullable String referralLink, @Nullable String referralAccepted, @Nullable String referralPoints, @Nullable String bookingPoints, @Nullable String message, @Nullable String shareMessage, @Nullable String maxReferrals) {
        this.referralLink = referralLink;
        this.referralAccepted = referralAccepted;
        this.referralPoints = referralPoints;
        this.bookingPoints = bookingPoints;
        this.message = message;
        this.shareMessage = shareMessage;
        this.maxReferrals = maxReferrals;
    }

    @Nullable
    public final String getBookingPoints() {
        return this.bookingPoints;
    }

    @Nullable
    public final String getMaxReferrals() {
        return this.maxReferrals;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getReferralAccepted() {
        return this.referralAccepted;
    }

    @Nullable
    public final String getReferralLink() {
        return this.referralLink;
    }

    @Nullable
    public final String getReferralPoints() {
        return this.referralPoints;
    }

    @Nullable
    public final String getShareMessage() {
        return this.shareMessage;
    }

    // Each set bit of i replaces the matching argument with its default (null).
    public ReferralResponse(String referralLink, String referralAccepted, String referralPoints, String bookingPoints, String message, String shareMessage, String maxReferrals, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : referralLink, (i & 2) != 0 ? null : referralAccepted, (i & 4) != 0 ? null : referralPoints, (i & 8) != 0 ? null : bookingPoints, (i & 16) != 0 ? null : message, (i & 32) != 0 ? null : shareMessage, (i & 64) != 0 ? null : maxReferrals);
    }

    /**
     * Compares field by field in constructor order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReferralResponse)) {
            return false;
        }
        ReferralResponse referralResponse = (ReferralResponse) obj;
        if (!Intrinsics.areEqual(this.referralLink, referralResponse.referralLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referralAccepted, referralResponse.referralAccepted)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referralPoints, referralResponse.referralPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingPoints, referralResponse.bookingPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, referralResponse.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shareMessage, referralResponse.shareMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.maxReferrals, referralResponse.maxReferrals);
    }

    public int hashCode() {
        String referralLink = this.referralLink;
        int i = 0;
        // Uses the same 31-based fold, with null counting as 0. If only maxReferrals is set, the
        // result is its hash unchanged, because the last field is added with no multiplication. A
        // lone referralLink, by contrast, is multiplied by 31 six times.
        int hashCode = (referralLink == null ? 0 : referralLink.hashCode()) * 31;
        String referralAccepted = this.referralAccepted;
        int hashCode2 = (hashCode + (referralAccepted == null ? 0 : referralAccepted.hashCode())) * 31;
        String referralPoints = this.referralPoints;
        int hashCode3 = (hashCode2 + (referralPoints == null ? 0 : referralPoints.hashCode())) * 31;
        String bookingPoints = this.bookingPoints;
        int hashCode4 = (hashCode3 + (bookingPoints == null ? 0 : bookingPoints.hashCode())) * 31;
        String message = this.message;
        int hashCode5 = (hashCode4 + (message == null ? 0 : message.hashCode())) * 31;
        String shareMessage = this.shareMessage;
        int hashCode6 = (hashCode5 + (shareMessage == null ? 0 : shareMessage.hashCode())) * 31;
        String maxReferrals = this.maxReferrals;
        if (maxReferrals != null) {
            i = maxReferrals.hashCode();
        }
        return hashCode6 + i;
    }

    @NotNull
    public String toString() {
        return "ReferralResponse(referralLink=" + this.referralLink + ", referralAccepted=" + this.referralAccepted + ", referralPoints=" + this.referralPoints + ", bookingPoints=" + this.bookingPoints + ", message=" + this.message + ", shareMessage=" + this.shareMessage + ", maxReferrals=" + this.maxReferrals + ")";
    }

    /**
     * Writes nothing but the seven strings, so a new field needs a matching readString at the same
     * position in the Creator, or every later field shifts.
     */
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.referralLink);
        parcel.writeString(this.referralAccepted);
        parcel.writeString(this.referralPoints);
        parcel.writeString(this.bookingPoints);
        parcel.writeString(this.message);
        parcel.writeString(this.shareMessage);
        parcel.writeString(this.maxReferrals);
    }
}
