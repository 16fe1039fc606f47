/*
 * Holds six non-null strings and an isSelected flag as one value, with field-wise equality, a
 * string form in field order, and Parcel support. Instances come from the full constructor, the
 * mask constructor behind the no-argument constructor, copy or copy$default, or PaxInfoCreator
 * reading a parcel. Every one of these paths ends in the seven-argument constructor, which rejects
 * null strings. Only isSelected can change after construction. Because isSelected takes part in
 * equals and hashCode, changing it changes the instance's hash.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxInfoType implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel; it reads the
     * values in the order writeToParcel writes them.
     */
    public static final Creator<PaxInfoType> CREATOR = new PaxInfoCreator();
    private String id;
    private String infoMsgString;
    private boolean isSelected;
    private String moreInfoMsgString;
    private String moreInfoURL;
    private String stringName;
    private String type;

    /**
     * Mask 127 sets all seven low bits, so every string becomes empty and isSelected becomes
     * false; the null arguments are never used.
     */
    public PaxInfoType() {
        this(null, null, null, null, null, null, false, 127, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInfoMsgString() {
        return this.infoMsgString;
    }

    public final String getMoreInfoMsgString() {
        return this.moreInfoMsgString;
    }

    public final String getMoreInfoURL() {
        return this.moreInfoURL;
    }

    public final String getStringName() {
        return this.stringName;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Since isSelected feeds equals and hashCode, changing it while the object sits in a
     * hash-based collection leaves it filed under its old hash there.
     */
    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Each string must be non-null. checkNotNullParameter throws, naming the parameter, before any
     * field is assigned.
     */
    public PaxInfoType(String id, String infoMsgString, String stringName, String type, String moreInfoMsgString, String moreInfoURL, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(infoMsgString, "infoMsgString");
        Intrinsics.checkNotNullParameter(stringName, "stringName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(moreInfoMsgString, "moreInfoMsgString");
        Intrinsics.checkNotNullParameter(moreInfoURL, "moreInfoURL");
        this.id = id;
        this.infoMsgString = infoMsgString;
        this.stringName = stringName;
        this.type = type;
        this.moreInfoMsgString = moreInfoMsgString;
        this.moreInfoURL = moreInfoURL;
        this.isSelected = isSelected;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PaxInfoType(String id, String infoMsgString, String stringName, String type, String moreInfoMsgString, String moreInfoURL, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) gives an empty id and stringName and keeps the other
        // five passed values.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : infoMsgString, (mask & 4) != 0 ? "" : stringName, (mask & 8) != 0 ? "" : type, (mask & 16) != 0 ? "" : moreInfoMsgString, (mask & 32) != 0 ? "" : moreInfoURL, (mask & 64) != 0 ? false : isSelected);
    }

    // Each set bit in mask keeps the source object's value for the matching argument.
    public static PaxInfoType copy$default(PaxInfoType paxInfoType, String id, String infoMsgString, String stringName, String type, String moreInfoMsgString, String moreInfoURL, boolean isSelected, int mask, Object obj) {
        // Mask 64 takes only isSelected from the source and the passed strings for the rest; mask
        // 127 yields a copy equal to the source. The trailing obj argument is never read.
        if ((mask & 1) != 0) {
            id = paxInfoType.id;
        }
        if ((mask & 2) != 0) {
            infoMsgString = paxInfoType.infoMsgString;
        }
        if ((mask & 4) != 0) {
            stringName = paxInfoType.stringName;
        }
        if ((mask & 8) != 0) {
            type = paxInfoType.type;
        }
        if ((mask & 16) != 0) {
            moreInfoMsgString = paxInfoType.moreInfoMsgString;
        }
        if ((mask & 32) != 0) {
            moreInfoURL = paxInfoType.moreInfoURL;
        }
        if ((mask & 64) != 0) {
            isSelected = paxInfoType.isSelected;
        }
        return paxInfoType.copy(id, infoMsgString, stringName, type, moreInfoMsgString, moreInfoURL, isSelected);
    }

    /**
     * Returns a new instance built only from the arguments; this instance's fields are neither
     * read nor changed.
     */
    public final PaxInfoType copy(String id, String infoMsgString, String stringName, String type, String moreInfoMsgString, String moreInfoURL, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(infoMsgString, "infoMsgString");
        Intrinsics.checkNotNullParameter(stringName, "stringName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(moreInfoMsgString, "moreInfoMsgString");
        Intrinsics.checkNotNullParameter(moreInfoURL, "moreInfoURL");
        return new PaxInfoType(id, infoMsgString, stringName, type, moreInfoMsgString, moreInfoURL, isSelected);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaxInfoType)) {
            return false;
        }
        PaxInfoType paxInfoType = (PaxInfoType) obj;
        // Intrinsics.areEqual tolerates nulls, but every constructor path keeps these strings
        // non-null.
        return Intrinsics.areEqual(this.id, paxInfoType.id) && Intrinsics.areEqual(this.infoMsgString, paxInfoType.infoMsgString) && Intrinsics.areEqual(this.stringName, paxInfoType.stringName) && Intrinsics.areEqual(this.type, paxInfoType.type) && Intrinsics.areEqual(this.moreInfoMsgString, paxInfoType.moreInfoMsgString) && Intrinsics.areEqual(this.moreInfoURL, paxInfoType.moreInfoURL) && this.isSelected == paxInfoType.isSelected;
    }

    @Override
    public int hashCode() {
        // Folds the six string hashes in declaration order with multiplier 31, then adds 1 when
        // selected. Two instances that differ only in isSelected therefore hash exactly 1 apart.
        int hashCode = ((((((((((this.id.hashCode() * 31) + this.infoMsgString.hashCode()) * 31) + this.stringName.hashCode()) * 31) + this.type.hashCode()) * 31) + this.moreInfoMsgString.hashCode()) * 31) + this.moreInfoURL.hashCode()) * 31;
        return hashCode + (this.isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaxInfoType(id=" + this.id + ", infoMsgString=" + this.infoMsgString + ", stringName=" + this.stringName + ", type=" + this.type + ", moreInfoMsgString=" + this.moreInfoMsgString + ", moreInfoURL=" + this.moreInfoURL + ", isSelected=" + this.isSelected + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order is six strings, then isSelected as the int 1 or 0. It must match the
        // read order in PaxInfoCreator, since Parcel values carry no names and a reorder on one
        // side silently swaps fields.
        parcel.writeString(this.id);
        parcel.writeString(this.infoMsgString);
        parcel.writeString(this.stringName);
        parcel.writeString(this.type);
        parcel.writeString(this.moreInfoMsgString);
        parcel.writeString(this.moreInfoURL);
        parcel.writeInt(this.isSelected ? 1 : 0);
    }

    private static final class PaxInfoCreator implements Creator<PaxInfoType> {
        @Override
        public final PaxInfoType createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the six readString calls land on id,
            // infoMsgString, stringName, type, moreInfoMsgString and moreInfoURL in write order. A
            // null string in the parcel fails the constructor's null check, and any nonzero int
            // reads as selected.
            return new PaxInfoType(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final PaxInfoType[] newArray(int i) {
            return new PaxInfoType[i];
        }
    }
}
