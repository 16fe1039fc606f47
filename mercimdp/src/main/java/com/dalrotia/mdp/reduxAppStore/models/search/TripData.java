/*
 * Keeps a list of trip-type tabs and one selected tab, and keeps that selection in step with the
 * shared TripSelectionStore. The constructor takes the store's selection when its index is not -1,
 * otherwise the list's first tab, and then renumbers every tab by position. copy() and the parcel
 * creator both build through that constructor, so the selection they end up with depends on what
 * the store holds at that moment. Only the list is parcelled, compared and hashed.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Holds the available trip types and the currently selected one.
 */
public final class TripData implements Parcelable {
    private ArrayList<TabViewObject> tripTypeList;
    private TabViewObject selectedTrip;

    public TripData(ArrayList<TabViewObject> tripTypeList) {
        Intrinsics.checkNotNullParameter((Object)tripTypeList, "tripTypeList");
        this.tripTypeList = tripTypeList;
        // Default used only when the store's index is -1 and the list is empty; the no-argument
        // constructor reaches it when the store holds no selection.
        this.selectedTrip = new TabViewObject(null, null, 3, null);
        int index;
        if((index = TripSelectionStore.getSelectedTrip().getIndex()) != -1) {
            this.selectedTrip = TripSelectionStore.getSelectedTrip();
        } else if(!this.tripTypeList.isEmpty()) {
            // The first tab object itself is selected, not a copy, so the renumbering below also
            // gives the selection index 0.
            Object first = this.tripTypeList.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "tripTypeList[0]");
            this.selectedTrip = (TabViewObject)first;
        }

        // Number the trip types by their position in the list
        index = 0;
        Iterator<TabViewObject> iterator = this.tripTypeList.iterator();

        while(iterator.hasNext()) {
            ((TabViewObject)iterator.next()).setIndex(index++);
        }

    }

    /**
     * Copies every trip type and stores a copy of the selected trip.
     */
    public final TripData copy() {
        Iterable<TabViewObject> tripTypes = this.tripTypeList;
        ArrayList<TabViewObject> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tripTypes, 10));
        Iterator<TabViewObject> iterator = tripTypes.iterator();

        while(iterator.hasNext()) {
            TabViewObject tab = iterator.next();
            copies.add(tab.copy());
        }

        // Must run before the constructor call below, which reads the store: a copied selection
        // whose index is not -1 becomes the new instance's selection, while an index of -1 makes
        // it fall back to the first copied tab.
        TripSelectionStore.setSelectedTrip(this.selectedTrip.copy());
        return new TripData(copies);
    }

    public final TabViewObject getSelectedTrip() {
        return this.selectedTrip;
    }

    public final void setSelectedTrip(TabViewObject selectedTrip) {
        Intrinsics.checkNotNullParameter((Object)selectedTrip, "<set-?>");
        this.selectedTrip = selectedTrip;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object and its
     * equality.
     */
    public final ArrayList<TabViewObject> getTripTypeList() {
        return this.tripTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the tab count and then each tab; the selection is not parcelled and is rebuilt
     * by the constructor on read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter((Object)out, "out");
        ArrayList<TabViewObject> tripTypes = this.tripTypeList;
        out.writeInt(tripTypes.size());

        for (TabViewObject tabViewObject : tripTypes) {
            tabViewObject.writeToParcel(out, flags);
        }

    }

    /**
     * Equality and hashCode look only at tripTypeList, so two instances with the same tabs but
     * different selections are equal.
     */
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof TripData)) {
                return false;
            }

            TripData data = (TripData)other;
            if(!Intrinsics.areEqual(this.tripTypeList, data.tripTypeList)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.tripTypeList.hashCode();
    }

    @Override
    public String toString() {
        return "TripData(tripTypeList=" + this.tripTypeList + ')';
    }

    // Default-argument constructor: bit 0 of the mask replaces tripTypeList with an empty list
    public TripData(ArrayList tripTypeList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : tripTypeList);
    }

    /**
     * Mask 1 sets bit 0, so this starts with an empty list.
     */
    public TripData() {
        this((ArrayList)null, 1, (DefaultConstructorMarker)null);
    }

    public static final Parcelable.Creator<TripData> CREATOR = new Parcelable.Creator<TripData>() {
        @Override
        public TripData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter((Object)parcel, "parcel");
            int size = parcel.readInt();
            ArrayList<TabViewObject> list = new ArrayList<>(size);

            for(int i = 0; i != size; ++i) {
                list.add((TabViewObject)TabViewObject.CREATOR.createFromParcel(parcel));
            }

            return new TripData(list);
        }

        @Override
        public TripData[] newArray(int size) {
            return new TripData[size];
        }
    };
}
