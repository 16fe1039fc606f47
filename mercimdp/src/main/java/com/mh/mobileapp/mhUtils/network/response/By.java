/*
 * Immutable pair of an id and a type string, named "id" and "type" in JSON. It can be written to a
 * Parcel as two strings and read back by CREATOR in the same order.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * Who made a change of a catalogue item.
 */
public final class By implements Parcelable {
    public static final Parcelable.Creator<By> CREATOR = new Parcelable.Creator<By>() {
        @Override
        public By createFromParcel(Parcel parcel) {
            // The first string read is the id and the second is the type, matching writeToParcel.
            return new By(parcel.readString(), parcel.readString());
        }

        @Override
        public By[] newArray(int size) {
            return new By[size];
        }
    };

    @Json(name = "id")
    private final String id;
    @Json(name = "type")
    private final String type;

    public By(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.type);
    }

    @Override
    public String toString() {
        return "By(id=" + id + ", type=" + type + ")";
    }
}
