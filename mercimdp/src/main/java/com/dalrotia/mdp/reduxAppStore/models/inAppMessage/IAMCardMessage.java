/*
 * Carries a card message made of three required strings and a string-to-string metadata map, with
 * value equality and Android Parcel support. The map is written as a count followed by alternating
 * key and value strings, and the reader rebuilds it into a LinkedHashMap in the order written. The
 * no-argument constructor gives three empty strings and a new empty HashMap. The constructor
 * stores the given map by reference, so later changes to that map show up in this object's
 * equality, hash and parcel output.
 */
package com.dalrotia.mdp.reduxAppStore.models.inAppMessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IAMCardMessage implements Parcelable {
    private String actionUrl;
    private String imageUrl;
    private String campaignName;
    private Map<String, String> metaData;

    public IAMCardMessage(String actionUrl, String imageUrl, String campaignName, Map<String, String> metaData) {
        Intrinsics.checkNotNullParameter(actionUrl, "actionUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(campaignName, "campaignName");
        // All four must be non-null, so hashCode can call each field's hashCode directly.
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        this.actionUrl = actionUrl;
        this.imageUrl = imageUrl;
        this.campaignName = campaignName;
        this.metaData = metaData;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public IAMCardMessage(String actionUrl, String imageUrl, String campaignName, Map metaData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : actionUrl,
                (mask & 2) != 0 ? "" : imageUrl,
                (mask & 4) != 0 ? "" : campaignName,
                (mask & 8) != 0 ? new HashMap() : metaData);
    }

    public IAMCardMessage() {
        // Mask 15 sets all four bits, so every argument here is replaced by its default.
        this((String)null, (String)null, (String)null, (Map)null, 15, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof IAMCardMessage)) {
            return false;
        } else {
            IAMCardMessage that = (IAMCardMessage)other;
            if(!Intrinsics.areEqual(this.actionUrl, that.actionUrl)) {
                return false;
            } else if(!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
                return false;
            } else if(!Intrinsics.areEqual(this.campaignName, that.campaignName)) {
                return false;
            } else {
                // Map equality compares entries, not order or map class, so a HashMap and a
                // LinkedHashMap holding the same pairs are equal.
                return Intrinsics.areEqual(this.metaData, that.metaData);
            }
        }
    }

    public int hashCode() {
        // With three empty strings and an empty map every term is 0, so the hash is 0.
        return ((this.actionUrl.hashCode() * 31 + this.imageUrl.hashCode()) * 31 + this.campaignName.hashCode()) * 31 + this.metaData.hashCode();
    }

    public String toString() {
        return "IAMCardMessage(actionUrl=" + this.actionUrl + ", imageUrl=" + this.imageUrl + ", campaignName=" + this.campaignName + ", metaData=" + this.metaData + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.actionUrl);
        out.writeString(this.imageUrl);
        out.writeString(this.campaignName);
        Map<String, String> map = this.metaData;
        // The count goes first so the reader knows how many pairs to read; entries follow in the
        // map's own iteration order, each key before its value.
        out.writeInt(map.size());
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }

    }

    public static final Creator<IAMCardMessage> CREATOR = (Creator<IAMCardMessage>)(new Creator<IAMCardMessage>() {
        public IAMCardMessage createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            String actionUrl = in.readString();
            String imageUrl = in.readString();
            String campaignName = in.readString();
            int size = in.readInt();
            // A LinkedHashMap keeps the pairs in the order they were written, so a
            // written-then-read message iterates its metadata the same way.
            Map<String, String> metaData = new LinkedHashMap<String, String>(size);
            int index = 0;

            // Reads exactly size pairs, each key then its value; a count of 0 skips the loop and
            // leaves an empty map, and a repeated key keeps the later value.
            while(index != size) {
                String key = in.readString();
                String value = in.readString();
                metaData.put(key, value);
                ++index;
            }

            return new IAMCardMessage(actionUrl, imageUrl, campaignName, metaData);
        }

        public IAMCardMessage[] newArray(int size) {
            return new IAMCardMessage[size];
        }
    });
}
