/*
 * Carries the inputs for managing an airport search as a Parcelable: an ordered set of routes,
 * each a pair of strings, plus an action string and the paxTypes and cabins string lists. All four
 * fields are non-null: the main constructor checks them, and the no-argument constructor fills
 * them with an empty set, "" and two empty lists. In a parcel the routes travel as a count
 * followed by one serialized Pair each, then the action and the two string lists, and the creator
 * reads them back in that same order.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirportSearchManagementData implements Parcelable {
    public static final Parcelable.Creator<AirportSearchManagementData> CREATOR = new ParcelCreator();
    private String action;
    private ArrayList<String> cabins;
    private ArrayList<String> paxTypes;
    private LinkedHashSet<Pair<String, String>> routes;

    private static final class ParcelCreator implements Parcelable.Creator<AirportSearchManagementData> {
        ParcelCreator() {
        }

        @Override
        public AirportSearchManagementData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            // LinkedHashSet keeps insertion order, so the routes come back in the order they were
            // iterated when written.
            LinkedHashSet linkedHashSet = new LinkedHashSet(size);
            for (int i = 0; i != size; i++) {
                // readSerializable returns Object, so the set is built without a type argument;
                // each element is the Pair that writeToParcel wrote.
                linkedHashSet.add(parcel.readSerializable());
            }
            String action = parcel.readString();
            // createStringArrayList reads the layout that writeStringList produces, so paxTypes
            // must be read before cabins to match the write order.
            ArrayList<String> paxTypes = parcel.createStringArrayList();
            ArrayList<String> cabins = parcel.createStringArrayList();
            return new AirportSearchManagementData(linkedHashSet, action, paxTypes, cabins);
        }

        @Override
        public AirportSearchManagementData[] newArray(int size) {
            return new AirportSearchManagementData[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AirportSearchManagementData(LinkedHashSet<Pair<String, String>> routes, String action, ArrayList<String> paxTypes, ArrayList<String> cabins) {
        Intrinsics.checkNotNullParameter(routes, "routes");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(paxTypes, "paxTypes");
        Intrinsics.checkNotNullParameter(cabins, "cabins");
        this.routes = routes;
        this.action = action;
        this.paxTypes = paxTypes;
        this.cabins = cabins;
    }

    public final LinkedHashSet<Pair<String, String>> getRoutes() {
        // Returns the stored set itself, so adding or removing routes through it changes this
        // object's equals and hashCode, which matters while the object sits in a hash-based
        // collection.
        return this.routes;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    public final ArrayList<String> getPaxTypes() {
        return this.paxTypes;
    }

    public final ArrayList<String> getCabins() {
        return this.cabins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AirportSearchManagementData) {
            AirportSearchManagementData airportSearchManagementData = (AirportSearchManagementData) obj;
            if (!Intrinsics.areEqual((Object) this.routes, (Object) airportSearchManagementData.routes) || !Intrinsics.areEqual((Object) this.action, (Object) airportSearchManagementData.action) || !Intrinsics.areEqual((Object) this.paxTypes, (Object) airportSearchManagementData.paxTypes) || !Intrinsics.areEqual((Object) this.cabins, (Object) airportSearchManagementData.cabins)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The set's hash is the sum of its elements' hashes and set equality ignores order, so two
        // instances whose routes differ only in order are equal and hash the same, while the order
        // of the two lists does matter.
        return (((((this.routes.hashCode() * 31) + this.action.hashCode()) * 31) + this.paxTypes.hashCode()) * 31) + this.cabins.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AirportSearchManagementData(routes=");
        sb.append(this.routes);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", paxTypes=");
        sb.append(this.paxTypes);
        sb.append(", cabins=");
        sb.append(this.cabins);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The creator reads this count first to know how many routes follow.
        parcel.writeInt(this.routes.size());
        Iterator it = this.routes.iterator();
        while (it.hasNext()) {
            // Each Pair is written with Java serialization, which kotlin.Pair supports, and its
            // two strings travel with it.
            parcel.writeSerializable((Serializable) it.next());
        }
        parcel.writeString(this.action);
        parcel.writeStringList(this.paxTypes);
        parcel.writeStringList(this.cabins);
    }

    // Each set bit of the mask replaces the matching argument with an empty value.
    public AirportSearchManagementData(LinkedHashSet routes, String action, ArrayList paxTypes, ArrayList cabins, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new LinkedHashSet() : routes, (mask & 2) != 0 ? "" : action, (mask & 4) != 0 ? new ArrayList() : paxTypes, (mask & 8) != 0 ? new ArrayList() : cabins);
    }

    public AirportSearchManagementData() {
        // Mask 15 sets all four bits, so each null here is replaced by a new empty set, "" or a
        // new empty list before the null checks run.
        this((LinkedHashSet<Pair<String, String>>) null, (String) null, (ArrayList<String>) null, (ArrayList<String>) null, 15, (DefaultConstructorMarker) null);
    }
}
