/*
 * Tracks the cabin chosen for a search as a Parcelable, holding three int selections and a
 * trip-type string. selectCabin stores a choice in the multi-city slot or the default slot,
 * depending on the type it is given, and getSelectedCabin turns the stored trip type and slot into
 * a CabinObject by indexing lists held by SearchGlobalLists. The two methods decide by different
 * inputs: selectCabin uses its type argument, while getSelectedCabin uses the selectedTripType
 * field, so that field must match for a choice to be read back. Of the four fields, only
 * selectedTripType is checked for null.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import shared.app.core.store.state.search.SearchGlobalLists;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CabinData implements Parcelable {
    public static final Parcelable.Creator<CabinData> CREATOR = new ParcelCreator();
    private int defaultSelection;
    private int multiCitySelection;
    private String selectedTripType;
    private int selection;

    private static final class ParcelCreator implements Parcelable.Creator<CabinData> {
        ParcelCreator() {
        }

        @Override
        public CabinData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the selection, trip type, multi-city selection and default selection in the
            // order writeToParcel writes them, which is also the constructor's parameter order.
            return new CabinData(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public CabinData[] newArray(int size) {
            return new CabinData[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CabinData(int selection, String selectedTripType, int multiCitySelection, int defaultSelection) {
        Intrinsics.checkNotNullParameter(selectedTripType, "selectedTripType");
        this.selection = selection;
        this.selectedTripType = selectedTripType;
        this.multiCitySelection = multiCitySelection;
        this.defaultSelection = defaultSelection;
    }

    public final String getSelectedTripType() {
        return this.selectedTripType;
    }

    public final void setSelectedTripType(String selectedTripType) {
        Intrinsics.checkNotNullParameter(selectedTripType, "<set-?>");
        this.selectedTripType = selectedTripType;
    }

    public final int getMultiCitySelection() {
        return this.multiCitySelection;
    }

    public final int getDefaultSelection() {
        return this.defaultSelection;
    }

    public final void setDefaultSelection(int defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    // Each set bit of the mask keeps this object's value for the matching argument.
    public static CabinData copy$default(CabinData cabinData, int selection, String selectedTripType, int multiCitySelection, int defaultSelection, int mask, Object marker) {
        // For example, mask 8 keeps this object's defaultSelection and takes the other three
        // values from the arguments.
        if ((mask & 1) != 0) {
            selection = cabinData.selection;
        }
        if ((mask & 2) != 0) {
            selectedTripType = cabinData.selectedTripType;
        }
        if ((mask & 4) != 0) {
            multiCitySelection = cabinData.multiCitySelection;
        }
        if ((mask & 8) != 0) {
            defaultSelection = cabinData.defaultSelection;
        }
        return cabinData.copy(selection, selectedTripType, multiCitySelection, defaultSelection);
    }

    public final CabinData copy(int selection, String selectedTripType, int multiCitySelection, int defaultSelection) {
        Intrinsics.checkNotNullParameter(selectedTripType, "selectedTripType");
        return new CabinData(selection, selectedTripType, multiCitySelection, defaultSelection);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CabinData) {
            CabinData cabinData = (CabinData) obj;
            if (this.selection != cabinData.selection || !Intrinsics.areEqual((Object) this.selectedTripType, (Object) cabinData.selectedTripType) || this.multiCitySelection != cabinData.multiCitySelection || this.defaultSelection != cabinData.defaultSelection) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The ints enter the hash directly; only the trip type goes through hashCode, which relies
        // on that field never being null.
        return (((((this.selection * 31) + this.selectedTripType.hashCode()) * 31) + this.multiCitySelection) * 31) + this.defaultSelection;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CabinData(selection=");
        sb.append(this.selection);
        sb.append(", selectedTripType=");
        sb.append(this.selectedTripType);
        sb.append(", multiCitySelection=");
        sb.append(this.multiCitySelection);
        sb.append(", defaultSelection=");
        sb.append(this.defaultSelection);
        sb.append(')');
        return sb.toString();
    }

    // Multi-city trips ("M") keep their own selection; every other trip type shares the default one.
    public final void selectCabin(int selection, String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // For example, selectCabin(2, "M") sets multiCitySelection and selection to 2 and leaves
        // defaultSelection as it was; selectCabin(2, "R") sets defaultSelection and selection
        // instead.
        if (Intrinsics.areEqual((Object) type, (Object) "M")) {
            this.multiCitySelection = selection;
        } else {
            this.defaultSelection = selection;
        }
        // After each call, selection holds the value just chosen whatever the type, while each
        // slot keeps the last choice made for its kind of trip.
        this.selection = selection;
    }

    public final CabinObject getSelectedCabin() {
        // When cabinCffList has no entries, this returns a CabinObject built with mask 15, so no
        // index is read from either list.
        if (SearchGlobalLists.INSTANCE.getCabinCffList().isEmpty()) {
            return new CabinObject(null, null, false, null, 15, null);
        }
        if (Intrinsics.areEqual((Object) this.selectedTripType, (Object) "M")) {
            // For trip type "M" the index is multiCitySelection, and it reads cabinList rather
            // than cabinCffList.
            Object obj = SearchGlobalLists.INSTANCE.getCabinList().get(this.multiCitySelection);
            Intrinsics.checkNotNullExpressionValue(obj, "SearchGlobalLists.cabinList[multiCitySelection]");
            return (CabinObject) obj;
        }
        // Any other trip type, including the default "R", indexes cabinCffList by
        // defaultSelection, so that index must lie within the list.
        Object obj2 = SearchGlobalLists.INSTANCE.getCabinCffList().get(this.defaultSelection);
        Intrinsics.checkNotNullExpressionValue(obj2, "SearchGlobalLists.cabinCffList[defaultSelection]");
        return (CabinObject) obj2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.selection);
        parcel.writeString(this.selectedTripType);
        parcel.writeInt(this.multiCitySelection);
        parcel.writeInt(this.defaultSelection);
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public CabinData(int selection, String selectedTripType, int multiCitySelection, int defaultSelection, int mask, DefaultConstructorMarker marker) {
        // For example, the no-argument constructor's mask 15 gives selection 0, trip type "R" and
        // both slots 0, which replaces its null trip type before the null check runs.
        this((mask & 1) != 0 ? 0 : selection, (mask & 2) != 0 ? "R" : selectedTripType, (mask & 4) != 0 ? 0 : multiCitySelection, (mask & 8) != 0 ? 0 : defaultSelection);
    }

    public CabinData() {
        this(0, (String) null, 0, 0, 15, (DefaultConstructorMarker) null);
    }
}
