/*
 * Holds a device token, a platform string and a list of NotificationSubscriptions. Moshi fills it
 * from the @Json names, and it can be written to a Parcel. writeToParcel sends the two strings,
 * then the list as a count followed by each subscription's own parcel form. CREATOR reads them in
 * the same order, with readNotificationSubscriptionsList rebuilding the list.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;


import com.squareup.moshi.Json;

/**
 * The notification subscriptions of one device.
 */
public final class NotificationSubscriptionData implements Parcelable {
    public static final Parcelable.Creator<NotificationSubscriptionData> CREATOR = new Parcelable.Creator<NotificationSubscriptionData>() {
        @Override
        public NotificationSubscriptionData createFromParcel(Parcel parcel) {
            return new NotificationSubscriptionData(parcel.readString(), parcel.readString(), readNotificationSubscriptionsList(parcel));
        }

        @Override
        public NotificationSubscriptionData[] newArray(int size) {
            return new NotificationSubscriptionData[size];
        }
    };

    @Json(name = "deviceToken")
    private final String deviceToken;
    @Json(name = "platform")
    private final String platform;
    @Json(name = "subscriptions")
    private final List<NotificationSubscriptions> subscriptions;

    public NotificationSubscriptionData(String deviceToken, String platform, List<NotificationSubscriptions> subscriptions) {
        this.deviceToken = deviceToken;
        this.platform = platform;
        this.subscriptions = subscriptions;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final String getPlatform() {
        return this.platform;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public final List<NotificationSubscriptions> getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceToken);
        parcel.writeString(this.platform);
        // -1 marks a null list, so it comes back as null. An empty list writes 0 and comes back
        // empty, and three subscriptions write 3 followed by the three items.
        if (this.subscriptions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.subscriptions.size());
            for (NotificationSubscriptions item : this.subscriptions) {
                item.writeToParcel(parcel, flags);
            }
        }
    }

    private static List<NotificationSubscriptions> readNotificationSubscriptionsList(Parcel parcel) {
        int size = parcel.readInt();
        // Any negative count is treated as the null marker.
        if (size < 0) {
            return null;
        }
        // Each element is rebuilt with NotificationSubscriptions.CREATOR, so this loop depends on
        // that class reading exactly what its own writeToParcel wrote.
        List<NotificationSubscriptions> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(NotificationSubscriptions.CREATOR.createFromParcel(parcel));
        }
        return list;
    }

    @Override
    public String toString() {
        return "NotificationSubscriptionData(deviceToken=" + deviceToken + ", platform=" + platform + ", subscriptions=" + subscriptions + ")";
    }
}
