/*
 * Immutable Parcelable request carrying a device token, a platform and a tag, all non-null. The
 * @Json annotations fix the key names Moshi uses when it handles this class. equals compares the
 * fields in declaration order, and hashCode combines them the same way. writeToParcel and CREATOR
 * share one three-string layout whose order is the only thing tying each value to its field.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRegisterRequest implements Parcelable {
    /**
     * The JSON key equals the field name, so renaming the Java field leaves the key unchanged.
     */
    @Json(name = "deviceToken")
    private final String deviceToken;

    @Json(name = "platform")
    private final  String platform;

    @Json(name = "tag")
    private final String tag;

    public NotificationRegisterRequest(String deviceToken, String platform, String tag) {
        // Any null argument throws before assignment, which is what lets hashCode call each
        // field's hashCode directly.
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.deviceToken = deviceToken;
        this.platform = platform;
        this.tag = tag;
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
        if (!(o instanceof NotificationRegisterRequest)) {
            return false;
        }
        NotificationRegisterRequest request = (NotificationRegisterRequest) o;
        if (!Intrinsics.areEqual(deviceToken, request.deviceToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(platform, request.platform)) {
            return false;
        }
        return Intrinsics.areEqual(tag, request.tag);
    }

    @Override
    public int hashCode() {
        // Example: fields "x", "y", "z" hash to 120, 121, 122, giving (120*31+121)*31+122 =
        // 119193.
        return (deviceToken.hashCode() * 31 + platform.hashCode()) * 31 + tag.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationRegisterRequest(deviceToken=" + deviceToken + ", platform=" + platform + ", tag=" + tag
                + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Written as token, platform, tag; CREATOR reads them back positionally in the same order.
        out.writeString(deviceToken);
        out.writeString(platform);
        out.writeString(tag);
    }

    public static final Creator<NotificationRegisterRequest> CREATOR = new Creator<NotificationRegisterRequest>() {
        @Override
        public NotificationRegisterRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation maps the three reads onto deviceToken, platform
            // and tag.
            return new NotificationRegisterRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public NotificationRegisterRequest[] newArray(int i) {
            return new NotificationRegisterRequest[i];
        }
    };
}
