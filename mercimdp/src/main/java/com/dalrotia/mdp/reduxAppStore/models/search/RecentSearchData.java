/*
 * Groups a tripType string, a list of BoundData, a PaxData, a CabinObject and the
 * isFlexDateEnabled flag into one Parcelable value with structural equality. writeToParcel
 * delegates to each nested object's own writeToParcel. RecentSearchDataCreator reads the nested
 * objects back through each nested type's CREATOR in the same order, so each nested type's read
 * and write sides must agree too. There are no getters or setters, so the fields are set only by
 * the constructors.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchData implements Parcelable {
    public static final Creator<RecentSearchData> CREATOR = new RecentSearchDataCreator();
    private ArrayList<BoundData> boundList;
    private CabinObject cabin;
    private boolean isFlexDateEnabled;
    private PaxData paxData;
    private String tripType;

    public RecentSearchData() {
        // Mask 31 sets all five bits, so every field gets a fresh default: an empty tripType, a
        // new empty list, new PaxData and CabinObject instances, and a false flag.
        this(null, null, null, null, false, 31, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RecentSearchData(String tripType, ArrayList<BoundData> boundList, PaxData paxData, CabinObject cabin, boolean isFlexDateEnabled) {
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        Intrinsics.checkNotNullParameter(boundList, "boundList");
        Intrinsics.checkNotNullParameter(paxData, "paxData");
        Intrinsics.checkNotNullParameter(cabin, "cabin");
        this.tripType = tripType;
        // The list is stored by reference, so later changes to the caller's list show up in this
        // object's equals, hashCode and parcel output.
        this.boundList = boundList;
        this.paxData = paxData;
        this.cabin = cabin;
        this.isFlexDateEnabled = isFlexDateEnabled;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RecentSearchData(String tripType, ArrayList boundList, PaxData paxData, CabinObject cabin, boolean isFlexDateEnabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : tripType, (mask & 2) != 0 ? new ArrayList() : boundList, (mask & 4) != 0 ? new PaxData(null, null, null, 7, null) : paxData, (mask & 8) != 0 ? new CabinObject(null, null, false, null, 15, null) : cabin, (mask & 16) != 0 ? false : isFlexDateEnabled);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentSearchData)) {
            return false;
        }
        RecentSearchData recentSearchData = (RecentSearchData) obj;
        return Intrinsics.areEqual(this.tripType, recentSearchData.tripType) && Intrinsics.areEqual(this.boundList, recentSearchData.boundList) && Intrinsics.areEqual(this.paxData, recentSearchData.paxData) && Intrinsics.areEqual(this.cabin, recentSearchData.cabin) && this.isFlexDateEnabled == recentSearchData.isFlexDateEnabled;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((this.tripType.hashCode() * 31) + this.boundList.hashCode()) * 31) + this.paxData.hashCode()) * 31) + this.cabin.hashCode()) * 31;
        return hashCode + (this.isFlexDateEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RecentSearchData(tripType=" + this.tripType + ", boundList=" + this.boundList + ", paxData=" + this.paxData + ", cabin=" + this.cabin + ", isFlexDateEnabled=" + this.isFlexDateEnabled + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.tripType);
        ArrayList<BoundData> arrayList = this.boundList;
        // The size goes first so the reader knows how many BoundData entries follow; each element
        // then writes itself inline with the same flags argument.
        parcel.writeInt(arrayList.size());
        for (BoundData boundData : arrayList) {
            boundData.writeToParcel(parcel, i);
        }
        this.paxData.writeToParcel(parcel, i);
        this.cabin.writeToParcel(parcel, i);
        parcel.writeInt(this.isFlexDateEnabled ? 1 : 0);
    }

    private static final class RecentSearchDataCreator implements Creator<RecentSearchData> {
        @Override
        public final RecentSearchData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            int readInt = parcel.readInt();
            // The list is sized to the read count, and the loop reads exactly that many BoundData
            // entries before PaxData. A count that disagrees with what was written misaligns
            // everything after it.
            ArrayList arrayList = new ArrayList(readInt);
            for (int i = 0; i != readInt; i++) {
                arrayList.add(BoundData.CREATOR.createFromParcel(parcel));
            }
            // PaxData and CabinObject are read after the list and before the final flag int,
            // exactly where they were written.
            return new RecentSearchData(readString, arrayList, PaxData.CREATOR.createFromParcel(parcel), CabinObject.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }

        @Override
        public final RecentSearchData[] newArray(int i) {
            return new RecentSearchData[i];
        }
    }
}
