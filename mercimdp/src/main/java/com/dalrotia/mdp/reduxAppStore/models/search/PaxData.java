/*
 * Represents the passenger part of a search: a title, a list of PaxObject entries and a list of
 * PaxInfoType entries. In a Parcel the title is written first, then the entry count and each
 * PaxObject, then the count and each PaxInfoType; CREATOR reads the same layout using each element
 * type's own creator. copy builds fresh outer lists filled with per-element copies.
 * getPassengerCount sums each entry's count rather than counting list items. The getters return
 * the live lists, so changes made through them alter this object's equality and hash.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PaxData implements Parcelable {
    private List<PaxInfoType> paxInfoTypes;
    private ArrayList<PaxObject> paxList;
    private String title;
    public static final Parcelable.Creator<PaxData> CREATOR = new Parcelable.Creator<PaxData>() {
        @Override
        public PaxData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            int paxCount = parcel.readInt();
            // paxCount serves as both the initial capacity and the number of entries to read. Each
            // PaxObject.CREATOR call consumes that entry's bytes, so the info-type count is read
            // only after all entries. A count of 0 gives an empty list.
            ArrayList paxList = new ArrayList(paxCount);
            int index = 0;
            while (index != paxCount) {
                paxList.add(PaxObject.CREATOR.createFromParcel(parcel));
                index++;
            }
            int infoTypeCount = parcel.readInt();
            ArrayList infoTypes = new ArrayList(infoTypeCount);
            int infoIndex = 0;
            while (infoIndex != infoTypeCount) {
                infoTypes.add(PaxInfoType.CREATOR.createFromParcel(parcel));
                infoIndex++;
            }
            // Both lists pass the primary constructor's non-null checks; the title read must also
            // be non-null.
            return new PaxData(title, paxList, infoTypes);
        }

        @Override
        public PaxData[] newArray(int size) {
            return new PaxData[size];
        }
    };

    public PaxData() {
        // Mask 7 sets bits 1, 2 and 4, so the title becomes "" and each list is a new empty
        // ArrayList. Default instances therefore never share a list.
        this(null, null, null, 7, null);
    }

    public PaxData(String title, ArrayList<PaxObject> paxList, List<PaxInfoType> paxInfoTypes) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(paxList, "paxList");
        Intrinsics.checkNotNullParameter(paxInfoTypes, "paxInfoTypes");
        this.title = title;
        this.paxList = paxList;
        this.paxInfoTypes = paxInfoTypes;
    }

    // Returns a copy in which every passenger entry and info type is copied as well.
    public final PaxData copy() {
        ArrayList paxList = this.paxList;
        // For a collection, collectionSizeOrDefault returns its size (the 10 applies only to
        // non-collections), so the new list is presized to the source.
        ArrayList paxCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(paxList, 10));
        Iterator iterator = paxList.iterator();
        while (iterator.hasNext()) {
            // The mask 1023 covers all ten PaxObject arguments, and the nulls, zeros and falses
            // passed here are placeholders.
            paxCopies.add(PaxObject.copy$default((PaxObject) iterator.next(), null, null, null, 0, false, false, null, false, false, false, 1023, null));
        }
        List infoTypes = this.paxInfoTypes;
        ArrayList infoTypeCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(infoTypes, 10));
        Iterator infoIterator = infoTypes.iterator();
        while (infoIterator.hasNext()) {
            // The mask 127 covers all seven PaxInfoType arguments in the same way.
            infoTypeCopies.add(PaxInfoType.copy$default((PaxInfoType) infoIterator.next(), null, null, null, null, null, null, false, 127, null));
        }
        // The title string is shared, but both lists are new. Adding or removing entries on the
        // copy leaves this object's lists unchanged.
        return new PaxData(this.title, paxCopies, infoTypeCopies);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaxData)) {
            return false;
        }
        PaxData paxData = (PaxData) other;
        // List equality is element-by-element and order-sensitive, so the same passengers in a
        // different order are not equal.
        return !(Intrinsics.areEqual(this.title, paxData.title) ^ true) && !(Intrinsics.areEqual(this.paxList, paxData.paxList) ^ true) && !(Intrinsics.areEqual(this.paxInfoTypes, paxData.paxInfoTypes) ^ true);
    }

    public final int getPassengerCount() {
        Iterator<PaxObject> iterator = this.paxList.iterator();
        int total = 0;
        while (iterator.hasNext()) {
            // For example, entries with counts 2 and 1 give 3, and an empty list gives 0.
            total += iterator.next().getCount();
        }
        return total;
    }

    public final List<PaxInfoType> getPaxInfoTypes() {
        return this.paxInfoTypes;
    }

    public final ArrayList<PaxObject> getPaxList() {
        return this.paxList;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // This equals ((title*31) + paxList)*31 + paxInfoTypes, the same field order that equals
        // uses.
        return this.paxInfoTypes.hashCode() + ((this.paxList.hashCode() + (this.title.hashCode() * 31)) * 31);
    }

    public final void setPaxInfoTypes(List<PaxInfoType> paxInfoTypes) {
        Intrinsics.checkNotNullParameter(paxInfoTypes, "<set-?>");
        this.paxInfoTypes = paxInfoTypes;
    }

    public final void setPaxList(ArrayList<PaxObject> paxList) {
        Intrinsics.checkNotNullParameter(paxList, "<set-?>");
        this.paxList = paxList;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PaxData(title=");
        builder.append(this.title);
        builder.append(", paxList=");
        builder.append(this.paxList);
        builder.append(", paxInfoTypes=");
        builder.append(this.paxInfoTypes);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.title);
        ArrayList<PaxObject> paxList = this.paxList;
        // The size is written before the entries so that CREATOR knows how many PaxObject records
        // to read.
        parcel.writeInt(paxList.size());
        Iterator<PaxObject> iterator = paxList.iterator();
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, flags);
        }
        List<PaxInfoType> infoTypes = this.paxInfoTypes;
        parcel.writeInt(infoTypes.size());
        Iterator<PaxInfoType> infoIterator = infoTypes.iterator();
        while (infoIterator.hasNext()) {
            infoIterator.next().writeToParcel(parcel, flags);
        }
    }

    // Uses the default value for every argument whose bit is set in mask.
    public PaxData(String title, ArrayList paxList, List paxInfoTypes, int mask, DefaultConstructorMarker marker) {
        // Bit 1 makes the title "", and bits 2 and 4 each create a new empty ArrayList for their
        // list.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? new ArrayList() : paxList, (mask & 4) != 0 ? new ArrayList() : paxInfoTypes);
    }
}
