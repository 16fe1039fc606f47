/*
 * Describes a tab by type and title, with index, additionalInfo and isDisabled as extra state set
 * outside the constructor. Only type and title define identity: equals, hashCode, toString and the
 * parcel form all use just those two. As a result, index, additionalInfo and isDisabled are
 * ignored in comparisons and lost on a parcel round trip.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TabViewObject implements Parcelable {
    public static final Creator<TabViewObject> CREATOR = new TabViewObjectCreator();
    private String additionalInfo;
    private int index;
    private boolean isDisabled;
    private String title;
    private String type;

    public TabViewObject() {
        // Mask 3 sets both bits, giving an empty type and title, index -1, an empty additionalInfo
        // and isDisabled false.
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    public final void setDisabled(boolean disabled) {
        this.isDisabled = disabled;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public TabViewObject(String type, String title) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.title = title;
        // No constructor argument sets these two, so every new tab starts with index -1 and an
        // empty additionalInfo.
        this.index = -1;
        this.additionalInfo = "";
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TabViewObject(String type, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? "" : title);
    }

    public final TabViewObject copy() {
        // Starts from the all-defaults instance and overwrites all five fields. Unlike a parcel
        // round trip, the copy keeps index, additionalInfo and isDisabled.
        TabViewObject tabViewObject = new TabViewObject(null, null, 3, null);
        tabViewObject.type = this.type;
        tabViewObject.title = this.title;
        tabViewObject.index = this.index;
        tabViewObject.additionalInfo = this.additionalInfo;
        tabViewObject.isDisabled = this.isDisabled;
        return tabViewObject;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabViewObject)) {
            return false;
        }
        TabViewObject tabViewObject = (TabViewObject) obj;
        // Two tabs with the same type and title are equal even when index, additionalInfo or
        // isDisabled differ, and hashCode uses the same two fields to stay consistent with this.
        return Intrinsics.areEqual(this.type, tabViewObject.type) && Intrinsics.areEqual(this.title, tabViewObject.title);
    }

    @Override
    public int hashCode() {
        return (this.type.hashCode() * 31) + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "TabViewObject(type=" + this.type + ", title=" + this.title + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // TabViewObjectCreator reads these two strings back in this order through the two-argument
        // constructor, which resets index to -1 and additionalInfo to empty.
        parcel.writeString(this.type);
        parcel.writeString(this.title);
    }

    private static final class TabViewObjectCreator implements Creator<TabViewObject> {
        @Override
        public final TabViewObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TabViewObject(parcel.readString(), parcel.readString());
        }

        @Override
        public final TabViewObject[] newArray(int i) {
            return new TabViewObject[i];
        }
    }
}
