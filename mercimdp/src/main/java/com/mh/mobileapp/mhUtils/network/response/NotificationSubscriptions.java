/*
 * Models one notification subscription: a tag, an expiry string and an optional
 * NotificationSubscriptionsDetails, each mapped from its JSON key by Moshi. It is parcelled as two
 * strings, then a 0/1 flag, then the details' own fields when the flag is 1. The Creator reads
 * back in exactly that order. Because the constructor takes tag before expiry, the two readString
 * calls land in the right fields. equals and hashCode use all three fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSubscriptions implements Parcelable {
    public static final Parcelable.Creator<NotificationSubscriptions> CREATOR = new NotificationSubscriptionsCreator();
    @Json(name = "details")
    private final NotificationSubscriptionsDetails details;
    @Json(name = "expiry")
    private final String expiry;
    @Json(name = "tag")
    private final String tag;

    /**
     * The argument order is tag, expiry, details, which differs from the field declaration order.
     * The Creator relies on this order, and both strings share a type, so a swap would compile yet
     * misplace values.
     */
    public NotificationSubscriptions(String tag, String expiry, NotificationSubscriptionsDetails details) {
        this.tag = tag;
        this.expiry = expiry;
        this.details = details;
    }

    public final NotificationSubscriptionsDetails getDetails() {
        return this.details;
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof NotificationSubscriptions)) return false;

        NotificationSubscriptions notificationSubscriptions = (NotificationSubscriptions) other;

        if (!Intrinsics.areEqual(this.tag, notificationSubscriptions.tag)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.expiry, notificationSubscriptions.expiry)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.details, notificationSubscriptions.details)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (tag*31 + expiry)*31 + details, with null fields counting as 0. For example,
        // a tag hash of 1, an expiry hash of 2 and null details give (31 + 2)*31 = 1023.
        int result = this.tag == null ? 0 : this.tag.hashCode();

        int expiryHash = this.expiry == null ? 0 : this.expiry.hashCode();
        int i = 0;
        NotificationSubscriptionsDetails notificationSubscriptionsDetails = this.details;
        if (notificationSubscriptionsDetails != null) {
            i = notificationSubscriptionsDetails.hashCode();
        }

        return (((result * 31) + expiryHash) * 31) + i;
    }

    @Override
    public String toString() {
        return "NotificationSubscriptions(tag=" + this.tag + ", expiry=" + this.expiry + ", details=" + this.details + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The strings need no presence flag because Parcel.writeString records null itself and
        // readString returns it.
        out.writeString(this.tag);
        out.writeString(this.expiry);
        NotificationSubscriptionsDetails notificationSubscriptionsDetails = this.details;
        // A 0 flag ends the record here, so the reader must not try to read details after it.
        if (notificationSubscriptionsDetails == null) {
            out.writeInt(0);
            return;
        }

        out.writeInt(1);
        notificationSubscriptionsDetails.writeToParcel(out, flags);
    }

    private static final class NotificationSubscriptionsCreator implements Parcelable.Creator<NotificationSubscriptions> {
        @Override
        public final NotificationSubscriptions createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so tag, then expiry, then the flag are read
            // in the order they were written.
            return new NotificationSubscriptions(parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null
                    : NotificationSubscriptionsDetails.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final NotificationSubscriptions[] newArray(int size) {
            return new NotificationSubscriptions[size];
        }
    }
}
