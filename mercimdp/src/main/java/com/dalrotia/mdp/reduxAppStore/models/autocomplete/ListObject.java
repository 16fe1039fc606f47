/*
 * Mutable, cloneable record holding primary and secondary names, a code name, a position, four
 * flags and a list of Destination values. Its parcel form carries none of these: writing puts one
 * int and reading builds a fresh default object, so state set through the setters does not survive
 * being parcelled.
 */
package com.dalrotia.mdp.reduxAppStore.models.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.search.Destination;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class ListObject implements Cloneable, Parcelable {
    public static final Creator<ListObject> CREATOR = new Creator<ListObject>() {
        @Override
        public final ListObject createFromParcel(Parcel in) {
            // Only a marker is parcelled; the object comes back with default values
            in.readInt();
            return new ListObject();
        }

        @Override
        public final ListObject[] newArray(int size) {
            return new ListObject[size];
        }
    };
    private String codeName;
    private List<Destination> destinationsList;
    private boolean isFavorite;
    private boolean isHeader;
    private boolean isRecent;
    private boolean isValidForToday;
    private int position;
    private String primaryName;
    private String secondaryName;

    public final String getCodeName() {
        return this.codeName;
    }

    public final List<Destination> getDestinationsList() {
        return this.destinationsList;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the same destinationsList instance
        // and Destination objects with the original.
        return super.clone();
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getPrimaryName() {
        return this.primaryName;
    }

    public final String getSecondaryName() {
        return this.secondaryName;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    public final boolean isRecent() {
        return this.isRecent;
    }

    public final boolean isValidForToday() {
        return this.isValidForToday;
    }

    public final void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public final void setDestinationsList(List<Destination> destinationsList) {
        this.destinationsList = destinationsList;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public final void setRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    public final void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public final void setValidForToday(boolean isValidForToday) {
        this.isValidForToday = isValidForToday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This single int must match the single readInt in CREATOR; any mismatch would shift every
        // value read after this object from the same parcel.
        out.writeInt(1);
    }

    public ListObject() {
        super();
        // Starts with Kotlin's read-only empty list instead of null, so getDestinationsList does
        // not return null unless a setter stores null; adding to this default list is not
        // supported.
        this.destinationsList = CollectionsKt.emptyList();
    }
}
