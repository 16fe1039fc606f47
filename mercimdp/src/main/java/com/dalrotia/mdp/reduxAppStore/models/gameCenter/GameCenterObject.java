/*
 * Holds one immutable entry of four values (an order number, an image name, a name and an enabled
 * flag) with value-based equality and a way to pass it through an Android Parcel. The no-argument
 * constructor goes through the mask constructor with every bit set, so a bare instance gets order
 * 1, two empty strings and enabled true. The parcel carries no field names, so writeToParcel and
 * CREATOR must agree on one order: int, string, string, int.
 */
package com.dalrotia.mdp.reduxAppStore.models.gameCenter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameCenterObject implements Parcelable {
    private final int order;
    private final String imageName;
    private final String name;
    private final boolean isEnabled;

    public GameCenterObject(int order, String imageName, String name, boolean isEnabled) {
        // Both strings must be non-null and a null argument throws here, which lets hashCode call
        // their hashCode without a null check.
        Intrinsics.checkNotNullParameter(imageName, "imageName");
        Intrinsics.checkNotNullParameter(name, "name");
        this.order = order;
        this.imageName = imageName;
        this.name = name;
        this.isEnabled = isEnabled;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public GameCenterObject(int order, String imageName, String name, boolean isEnabled, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (bits 2 and 4) keeps the given order and flag but replaces both
        // strings with empty ones.
        this((mask & 1) != 0 ? 1 : order,
                (mask & 2) != 0 ? "" : imageName,
                (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? true : isEnabled);
    }

    public GameCenterObject() {
        // Mask 15 sets all four bits, so the placeholder arguments passed here are never used.
        this(0, (String)null, (String)null, false, 15, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof GameCenterObject)) {
            return false;
        } else {
            GameCenterObject that = (GameCenterObject)other;
            if(this.order != that.order) {
                return false;
            } else if(!Intrinsics.areEqual(this.imageName, that.imageName)) {
                return false;
            } else if(!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return this.isEnabled == that.isEnabled;
            }
        }
    }

    public int hashCode() {
        // Each field is folded in by multiplying by 31 and adding; order 2 with both strings empty
        // gives ((2*31+0)*31+0)*31 = 59582, and the flag then adds 1 if enabled.
        int result = ((this.order * 31 + this.imageName.hashCode()) * 31 + this.name.hashCode()) * 31;
        boolean enabled = this.isEnabled;
        int enabledHash = enabled?1:0;
        return result + enabledHash;
    }

    public String toString() {
        return "GameCenterObject(order=" + this.order + ", imageName=" + this.imageName + ", name=" + this.name + ", isEnabled=" + this.isEnabled + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.order);
        out.writeString(this.imageName);
        out.writeString(this.name);
        // The flag travels as 1 or 0 and is read back as true for any non-zero int.
        out.writeInt(this.isEnabled?1:0);
    }

    public static final Creator<GameCenterObject> CREATOR = (Creator<GameCenterObject>)( new Creator<GameCenterObject>() {
        public GameCenterObject createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates arguments left to right, so the reads happen in the same order
            // writeToParcel wrote the fields.
            return new GameCenterObject(in.readInt(), in.readString(), in.readString(), in.readInt() != 0);
        }

        public GameCenterObject[] newArray(int size) {
            return new GameCenterObject[size];
        }
    });
}
