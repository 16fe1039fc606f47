/*
 * Holds an optional Created object and an optional LastModified object, and parcels each one
 * behind a presence flag. writeToParcel writes 0 for a missing object, or 1 followed by the
 * object's own parcel form. CREATOR reads the flag before deciding whether to build the object.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * Change stamps of a catalogue item.
 */
public final class Meta implements Parcelable {
    public static final Parcelable.Creator<Meta> CREATOR = new Parcelable.Creator<Meta>() {
        @Override
        public Meta createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the created flag and object are read
            // before the lastModified ones, matching the write order.
            return new Meta(parcel.readInt() == 0 ? null : Created.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : LastModified.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Meta[] newArray(int size) {
            return new Meta[size];
        }
    };

    @Json(name = "created")
    private final Created created;
    @Json(name = "lastModified")
    private final LastModified lastModified;

    public Meta(Created created, LastModified lastModified) {
        this.created = created;
        this.lastModified = lastModified;
    }

    public final Created getCreated() {
        return this.created;
    }

    public final LastModified getLastModified() {
        return this.lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flag lets a null survive the round trip. Without it, the reader could not tell a
        // missing object from the start of the next one.
        if (this.created == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.created.writeToParcel(parcel, flags);
        }
        if (this.lastModified == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.lastModified.writeToParcel(parcel, flags);
        }
    }

    @Override
    public String toString() {
        return "Meta(created=" + created + ", lastModified=" + lastModified + ")";
    }
}
