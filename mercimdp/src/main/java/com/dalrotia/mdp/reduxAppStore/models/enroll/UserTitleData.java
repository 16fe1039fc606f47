/*
 * Holds one int selection, which can be changed through setSelection, and passes it between
 * Android components through Parcelable as a single int. equals, hashCode and toString all depend
 * on selection alone.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserTitleData implements Parcelable {
    public static final Parcelable.Creator<UserTitleData> CREATOR = new Creator();
    private int selection;

    public UserTitleData() {
        // Mask 1 sets bit 0, so selection becomes 0 whatever is passed.
        this(0, 1, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserTitleData)) {
            return false;
        }
        if (this.selection != ((UserTitleData) obj).selection) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is selection itself, so it changes whenever setSelection is called.
        return this.selection;
    }

    public String toString() {
        return "UserTitleData(selection=" + this.selection + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes a single int, which createFromParcel reads back with readInt.
        parcel.writeInt(this.selection);
    }

    public static final class Creator implements Parcelable.Creator<UserTitleData> {
        @Override
        public final UserTitleData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserTitleData(parcel.readInt());
        }

        public final UserTitleData[] newArray(int size) {
            return new UserTitleData[size];
        }
    }

    public UserTitleData(int selection) {
        this.selection = selection;
    }

    public final void setSelection(int selection) {
        // Changing selection changes both equals and hashCode for this instance.
        this.selection = selection;
    }

    // A set bit 0 in mask replaces selection with its default value.
    public UserTitleData(int selection, int mask, DefaultConstructorMarker marker) {
        // Example: (7, 1, null) yields selection 0, and (7, 0, null) yields 7. The marker is not
        // read.
        this((mask & 1) != 0 ? 0 : selection);
    }
}
