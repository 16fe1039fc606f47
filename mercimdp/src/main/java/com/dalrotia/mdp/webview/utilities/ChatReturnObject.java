/*
 * Carries a chat result as a type string plus a string-keyed map, so it can go through Gson and
 * also be passed between Android components as a Parcelable. writeToParcel and CREATOR share one
 * field order, so a change to one must be mirrored in the other.
 */
package com.dalrotia.mdp.webview.utilities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A dataClass that is used as a result object for the chat services
 */
public final class ChatReturnObject implements Parcelable {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("chat_data_map")
    private HashMap<String, Object> chatDataMap;

    public int describeContents() {
        return 0;
    }

    /**
     * The caller's map reference is stored as is, so later changes the caller makes to that map
     * show up in this object.
     */
    public ChatReturnObject(String type, HashMap<String, Object> chatDataMap) {
        this.type = type;
        this.chatDataMap = (HashMap) chatDataMap;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.type);
        HashMap<String, Object> chatDataMap = this.chatDataMap;
        // A leading 0 or 1 marks whether the map was null, so the reader can restore null rather
        // than an empty map.
        if (chatDataMap == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(chatDataMap.size());
            for (Map.Entry<String, Object> entry : chatDataMap.entrySet()) {
                out.writeString(entry.getKey());
                // Keys and values alternate in this order, and writeValue records each value's
                // type so readValue can rebuild it.
                out.writeValue(entry.getValue());
            }
        }
    }

    /**
     * Default-argument bridge: bit 1 of mask replaces type with null and bit 2 replaces the map
     * with a new empty HashMap. For example, mask 3 gives (null, empty map).
     */
    public ChatReturnObject(String type, HashMap chatDataMap, int mask, DefaultConstructorMarker maski) {
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? new HashMap() : chatDataMap);
    }

    /**
     * Produces a null type with an empty, non-null map, so callers can add entries without a null
     * check.
     */
    public ChatReturnObject() {
        this(null, null, 3, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatReturnObject)) {
            return false;
        } else {
            ChatReturnObject otherObject = (ChatReturnObject) other;
            // areEqual treats two nulls as equal, so two objects with both fields null compare
            // equal.
            if (!Intrinsics.areEqual(this.type, otherObject.type)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.chatDataMap, otherObject.chatDataMap);
            }
        }
    }

    public int hashCode() {
        // Null fields contribute 0. For example, a null type with an empty map hashes to 0 * 31 +
        // 0 = 0.
        int result = this.type == null ? 0 : this.type.hashCode();
        result = result * 31 + (this.chatDataMap == null ? 0 : this.chatDataMap.hashCode());
        return result;
    }

    public String toString() {
        return "ChatReturnObject(type=" + this.type + ", chatDataMap=" + this.chatDataMap + ")";
    }

    public static final Parcelable.Creator<ChatReturnObject> CREATOR = new Parcelable.Creator<ChatReturnObject>() {
        public ChatReturnObject createFromParcel(Parcel parcel) {
            String type = parcel.readString();
            HashMap<String, Object> chatDataMap;
            if (parcel.readInt() == 0) {
                chatDataMap = null;
            } else {
                int size = parcel.readInt();
                HashMap<String, Object> map = new HashMap<>(size);

                for (int i = 0; i != size; ++i) {
                    // Each pair is read key first, then value, matching writeToParcel. The class's
                    // own loader lets readValue resolve this app's classes.
                    map.put(parcel.readString(), parcel.readValue(ChatReturnObject.class.getClassLoader()));
                }
                chatDataMap = map;
            }

            return new ChatReturnObject(type, chatDataMap);
        }

        public ChatReturnObject[] newArray(int size) {
            return new ChatReturnObject[size];
        }
    };
}
