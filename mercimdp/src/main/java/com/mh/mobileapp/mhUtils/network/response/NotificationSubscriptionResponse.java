/*
 * Holds a JSON response made of a list of NotificationSubscriptionData items and a StatusResponse.
 * Moshi fills the fields through their @Json keys, and the object travels between Android
 * components as a Parcelable. writeToParcel and the private Creator must stay in step. Each
 * nullable part is preceded by an int flag, 0 for null and 1 for present, and the reader takes
 * flags and values in the same order the writer put them down. equals and hashCode compare both
 * fields by value, with two nulls counting as equal through Intrinsics.areEqual.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSubscriptionResponse implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances from a
     * parcel, so it must keep that name and stay non-null.
     */
    public static final Parcelable.Creator<NotificationSubscriptionResponse> CREATOR = new NotificationSubscriptionResponseCreator();
    @Json(name = "data")
    private final List<NotificationSubscriptionData> data;
    @Json(name = "status")
    private final StatusResponse status;

    public NotificationSubscriptionResponse(List<NotificationSubscriptionData> data, StatusResponse status) {
        this.data = data;
        this.status = status;
    }

    public final List<NotificationSubscriptionData> getData() {
        return data;
    }

    public final StatusResponse getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationSubscriptionResponse)) {
            return false;
        }

        NotificationSubscriptionResponse notificationSubscriptionResponse = (NotificationSubscriptionResponse) other;
        if (!Intrinsics.areEqual(this.data, notificationSubscriptionResponse.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, notificationSubscriptionResponse.status)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as data*31 + status, with 0 for a null field. For example,
        // a null list and a status hashing to 7 give 0*31 + 7 = 7. The list hash depends on its
        // elements and their order.
        int result = this.data == null ? 0 : this.data.hashCode();
        int i = 0;
        StatusResponse statusResponse = this.status;
        if (statusResponse != null) {
            i = statusResponse.hashCode();
        }

        return ((result * 31) + i);
    }

    @Override
    public String toString() {
        return "NotificationSubscriptionResponse(data=" + this.data + ", status=" + this.status + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        List<NotificationSubscriptionData> notificationSubscriptionData = this.data;
        if (notificationSubscriptionData == null) {
            out.writeInt(0);
        } else {
            // An empty list is written as 1 then 0, so it comes back as an empty list rather than
            // as null.
            out.writeInt(1);
            out.writeInt(notificationSubscriptionData.size());
            // Each element writes its own fields, so the list must hold no null elements.
            for (NotificationSubscriptionData item : notificationSubscriptionData) {
                item.writeToParcel(out, flags);
            }
        }

        // The status flag comes after every list item, which matches the order in which the
        // Creator reads.
        StatusResponse statusResponse = this.status;
        if (statusResponse == null) {
            out.writeInt(0);
            return;
        }

        out.writeInt(1);
        statusResponse.writeToParcel(out, flags);
    }

    private static final class NotificationSubscriptionResponseCreator implements Parcelable.Creator<NotificationSubscriptionResponse> {
        @Override
        public final NotificationSubscriptionResponse createFromParcel(Parcel parcel) {
            List<NotificationSubscriptionData> list;
            // A leading 0 marks a null list, otherwise the size and items follow
            if (parcel.readInt() == 0) {
                list = null;
            } else {
                // The size sets both the capacity and the number of items read. Each item consumes
                // its own bytes from the parcel, so any change to NotificationSubscriptionData's
                // parcel layout shifts everything read after it, including the status flag.
                int size = parcel.readInt();
                list = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    list.add(NotificationSubscriptionData.CREATOR.createFromParcel(parcel));
                }
            }
            // A non-zero flag means a StatusResponse follows. Zero yields a null status and
            // nothing more is read.
            StatusResponse statusResponse = parcel.readInt() != 0
                    ? StatusResponse.CREATOR.createFromParcel(parcel) : null;
            return new NotificationSubscriptionResponse(list, statusResponse);
        }

        @Override
        public final NotificationSubscriptionResponse[] newArray(int size) {
            return new NotificationSubscriptionResponse[size];
        }
    }
}
