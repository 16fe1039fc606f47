package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

/**
 * Three strings in the order deviceToken, platform, tag. Every method below follows that order.
 */
public final class NotificationRegisterRequest implements Parcelable {
    @g_2(name = "deviceToken")
    private final String deviceToken;

    @g_2(name = "platform")
    private final  String platform;

    @g_2(name = "tag")
    private final String tag;

    public NotificationRegisterRequest(String deviceToken, String platform, String tag) {
        k_2.f(deviceToken, "deviceToken");
        k_2.f(platform, "platform");
        k_2.f(tag, "tag");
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
        if (!k_2.a(deviceToken, request.deviceToken)) {
            return false;
        }
        if (!k_2.a(platform, request.platform)) {
            return false;
        }
        return k_2.a(tag, request.tag);
    }

    @Override
    public int hashCode() {
        // Combines deviceToken, platform and tag hashes, multiplying by 31 at each step. Changing
        // the order changes the result for every instance.
        return (deviceToken.hashCode() * 31 + platform.hashCode()) * 31 + tag.hashCode();
    }

    /**
     * The device token is printed in full, so logging this object writes the token out.
     */
    @Override
    public String toString() {
        return "NotificationRegisterRequest(deviceToken=" + deviceToken + ", platform=" + platform + ", tag=" + tag
                + ")";
    }

    /**
     * Writes are in constructor order. createFromParcel passes three reads positionally, so
     * swapping writes would swap platform, tag or token on the way back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        k_2.f(out, "out");
        out.writeString(deviceToken);
        out.writeString(platform);
        out.writeString(tag);
    }

    public static final Creator<NotificationRegisterRequest> CREATOR = new Creator<NotificationRegisterRequest>() {
        @Override
        public NotificationRegisterRequest createFromParcel(Parcel parcel) {
            k_2.f(parcel, "parcel");
            return new NotificationRegisterRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public NotificationRegisterRequest[] newArray(int i) {
            return new NotificationRegisterRequest[i];
        }
    };
}
